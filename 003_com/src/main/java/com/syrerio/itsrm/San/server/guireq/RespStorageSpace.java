package com.syrerio.itsrm.San.server.guireq;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.util.HashSet;

/**
 * This class contains all the data for a GUI storage space response.
 */

public class RespStorageSpace implements Serializable, Packable, Cloneable
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp\n" +
    "5608-VC3\n" +
    "(C)Copyright Example Corp. 2008 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Fixed so that packed or serialized instances stay compatible; changing fields without keeping
   * this value breaks deserialization of older data.
   */
  static final long serialVersionUID = 3848822296266753951L;

  /**
   * Excluded from serialization, so a deserialized object always has no successor; the chain has
   * to be rebuilt after transfer.
   */
  transient public RespStorageSpace rssNext;

  public int id;                           ///< unique ID (primary key)

  public String rssCreator;                ///< creator name
  public String rssName;                   ///< name
  /**
   * Raw set created per instance; clone() copies the field shallowly, so a clone shares this same
   * set with its source.
   */
  public HashSet rssGroupList = new HashSet();///< group list

  //------------------
  // to Group
  //------------------

  public int rssNumFSLV;                   ///< number of filesystems and/or logical volumes
  public int rssNumDisk;                   ///< number of physical volumes

  //------------------
  // to value_type
  //------------------

  public String rssVolGroupName;           ///< logical volume group name
  public short rssVolGroupType;            ///< volume group type
  public long rssVGSpace;                  ///< logical volume group total space
  public long rssVGConsumedSpace;          ///< logical volume group consumed space
  public long rssVGAvailableSpace;         ///< logical volume group available space

  //------------------
  // to Subsystem
  //------------------

  public int rssSubsystemID;               ///< subsystem unique ID
  public String rssSubsystemSerialNumber;  ///< subsystem serial number
  public String rssSubsystemName;          ///< subsystem name
  public short rssSubsystemType;           ///< subsystem type
  public String rssManufacturer;           ///< manufacturer name
  public String rssModel;                  ///< model description

  //------------------
  // to Computer
  //------------------

  public int rssComputerID;                ///< computer unique ID
  public String rssComputer;               ///< computer name
  public short rssOSType;                  ///< operating system type

  //------------------
  // to Volume
  //------------------

  public int rssPhysicalVolumeID;          ///< physical volume ID
  public String rssDiskPath;               ///< physical disk path
  public String rssSerialNumber;           ///< disk serial number
  public long rssDiskSpace;                ///< disk total space
  public long rssDiskConsumedSpace;        ///< disk consumed space
  public long rssDiskAvailableSpace;       ///< disk available space
  public long rssSizeOnDisk;               ///< size on disk
  public int rssPrimaryDefects;            ///< primary defects
  public int rssGrownDefects;              ///< grown defects

  //------------------
  // logical volume/filesystem
  //------------------

  public int rssLogicalVolID;              ///< logical volume ID
  public int rssParentLogicalVolID;        ///< parent logical volume ID
  public String rssFSLVPath;               ///< filesystem and/or logical volume path
  public int rssPathType;                  ///< filesystem or logical volume
  public long rssLVSpace;                  ///< logical volume total space
  public long rssFSLVConsumedSpace;        ///< filesystem or logical volume consumed space
  public long rssFSLVAvailableSpace;       ///< filesystem and/or logical volume available space
  public long rssLVUnavailableSpace;       ///< unavailable space of the logical volume

  //------------
  // Filesystem
  //------------

  public int rssFilesystemID;              ///< filesystem ID
  public short rssFSType;                  ///< filesystem type code

  //------------------
  // hypervisor to VMFS MOUNT POINT
  //------------------

  public int rssHypervisorFSID;            ///< hypervisor file system ID
  public String rssVMFSMountPoint;         ///< vmfs mount point

  //------------------
  // hypervisor to Virtual Disk File
  //------------------

  public int rssVMDiskFileID;              ///< virtual disk file ID
  public String rssVMDiskName;             ///< virtual disk file path

  //------------------
  // hypervisor to HYPERVISOR
  //------------------

  public int rssHypervisorID;              ///< hypervisor ID
  public String rssHypervisorName;         ///< hypervisor name

  //------------------
  // hypervisor to VMFS DISK
  //------------------

  public int rssVMFSDiskID;                ///< vmfs disk ID
  public String rssVMFSDiskName;           ///< vmfs disk name

  //------------------
  public boolean rssIsCorrelated = false;    ///< correlated flag

  public boolean rssIsExternal = false;      ///< external flag

  public boolean rssIsFibreAttached = false; ///< fibre attached flag

  public boolean rssIsUnknown = false;       ///< unknown flag

  public boolean rssIsVirtual = false;       ///< virtual flag
  public boolean rssIsHypervisor = false;    ///< hypervisor flag
  public boolean rssIsOverallocated = false; ///< overallocated flag
  public boolean rssIsShared = false;        ///< shared flag
  public boolean rssTotalRow = false;        ///< total row flag
  public boolean rssIsVMDirectAttach = false; ///< indicates this is a direct attached LUN for a VM

  /**
   * Values expected in rssPathType: 0 marks a logical volume, 1 a file system.
   */
  public static final int LOGICAL_VOLUME = 0;    ///< complex path type
  public static final int FILE_SYSTEM = 1;       ///< simple path type

  /**
   * This method clones the object.
   *
   * @return Object.
   */
  public Object clone()
  {
    // Clones the object shallowly: strings, the group set and rssNext are shared with the copy
    // rather than duplicated.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RespStorageSpace.class.getName(), "clone", "");

    Object object = null;
    try
    {
      object = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RespStorageSpace.class.getName(), "clone", e);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(RespStorageSpace.class.getName(), "clone");
      // The class implements Cloneable, so this branch is not expected; it becomes an unchecked
      // exception so callers need no throws clause.
      throw new RuntimeException();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RespStorageSpace.class.getName(), "clone", object);
    return object;
  }

  /**
   * This method gets the next object.
   *
   * @return Packable.
   */
  public Packable getNext()
  {
    // Returns null at the end of the chain.
    return (Packable)rssNext;
  }

  /**
   * This method sets the next object.
   *
   * @param p
   */
  public void setNext(Packable p)
  {
    // The cast throws ClassCastException if any other Packable type is passed; null ends the
    // chain.
    rssNext = (RespStorageSpace)p;
  }

  /**
   * This method gets the name of the space item.
   *
   * @return String.
   */
  public String getName()
  {
    // Trace entries are logged under RespEndToEnd's class name, not this class.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RespEndToEnd.class.getName(), "getName", "");

    // Returns the translated form of rssName; setName stores the untranslated value as given.
    String itemName = Util.getTranslatedName(rssName);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RespEndToEnd.class.getName(), "getName", itemName);
    return itemName;
  }

  /**
   * This method sets the name of space item.
   *
   * @param n
   */
  public void setName(String n)
  {
    rssName = n;
  }
}
