package com.syrerio.itsrm.San.server.guireq;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** 
 * Holds the data that will be passed between the server and disks.
 * 
 * For more info, see the RespSANResourceManager class.
 * 
 *
 */
public class RespEndToEnd implements Serializable, Packable, Cloneable {

  /**
   * Unique ID for serialization
   */
  static final long serialVersionUID = 3848890396266753951L;
  
  /**
   * Link to the next entry in the list.
   */
  public transient RespEndToEnd reeNext;
  
  /** ID */
  public int id;
  
  /** creator of the disk or volume */
  public String reeCreator;
  
  /** name of the disk this volume is allocated on */
  private String reeName;
  
  /** Logical Disk ID for this volume */
  public int reeLogicalDiskID;
  
  /** disk computer name */
  public String reeComputer;
  
  /** RAID array device id */
  public String reeDiskArray;
  
  /** RAID Array Name */
  public String reeDiskArrayName;
  
  /** Local file system path */
  public String reeLVFSPath;
  
  /** array side path: vdisk is either array side path or comp lun path */
  public String reeArraySidePath;
  
  /** Computer LUN path */
  public String reeCompLUNPath;
  
  /** Disk Manufacturer: IBM, EMC, HDS */
  public String reeManufacturer;
  
  /** Disk Model, such as ESS800, DS4300 */
  public String reeModel;
  
  /** Disk Serial Number */
  public String reeSerialNumber;
  
  /** Disk or Volume allocated physical */
  public long reePhysicalAlloc;
  
  /** Local file system capacity */
  public long reeCapacity;
  
  /** Local file system free space */
  public long reeFreeSpace;
  
  /**
   * Operating system of the disk resource
   */
  public short reeOSType;
  
  /** Local file system ID to link back to Filesystems table */
  public long reeFilesystemID;
  
  /** LUN Capacity */
  public long reeLUNCapacity;
  
  /** WWN for LUN */
  public String reeLUNWWN;
  
  /** Unique ID for this disk or volume */
  public String reeUniqueID;
  
  /** Is the LUN or volume from a disk virtualization system (SVC or similar) */
  public boolean reeVirtual;

  /** OS type of the computer that hosts the volume */
  public short reeComputerOSType;
  
  /** ID of the computer that hosts the volume */
  public int reeComputerID;
  
  /** ID of the hypervisor when the host is a virtual machine */
  public int reeHypervisorIDforVM;
  public boolean reeIsVirtualized;

  /**
   * Returns a shallow copy of this instance.
   * 
   * @return A clone of this object.
   */
  @Override
  public Object clone() {
    
    try {
      // The copy is shallow, and it also keeps reeNext, so the clone points at the same next entry
      // as the original. Set a new link with setNext if the copy is going into another list.
      return super.clone();
    } catch(CloneNotSupportedException e) {
      // Returning null here instead of throwing means that callers who cast the result without a
      // null check would fail later with a NullPointerException.
      return null;
    }
  } // end of clone()
  
  
  /** retrieves the next data in the list */
  @Override public Packable getNext() {
    // A null result marks the end of the list. The link is transient, so a deserialized entry
    // always comes back with no next entry.
    return reeNext;
  }
  
  /** inserts data in the list */
  @Override public void setNext(Packable o) {
    // The cast throws ClassCastException if any Packable other than RespEndToEnd is passed in,
    // while a null argument simply ends the list.
    reeNext = (RespEndToEnd)o;
  }

  
  /**
   * This routine is used to get the translated name. Since a name may default
   * the system name, this routine will accomplish that defaulting.
   * 
   * @return The translated name
   */
  public String getName() {
    
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RespEndToEnd.class.getName(),
                        "getName", "");

    // Util.getTranslatedName supplies the default system name when the stored name calls for it,
    // which is why callers should read the name here and not rely on the raw value given to
    // setName.
    String result = Util.getTranslatedName(reeName);
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RespEndToEnd.class.getName(),
                       "getName", result);

    return result;
    
  } // end of getName()

  
  /**
   * Set the name of the end-to-end object
   * 
   * @param name  The name of the end-to-end object
   */
  public void setName(String name) {
    // The name is stored untranslated; translation happens on each call to getName.
    reeName = name;
  }
  
} // end of class RespEndToEnd
