/*
 * Plain mutable record of one logical volume's space figures, ids, path and virtualization
 * details, with no behaviour of its own. lvNext links instances into a singly linked list.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;

public class LogicalVolumeInfo {
public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n(C)Copyright Example Corp. All Rights Reserved.";
public long lvAllocatedSpace = 0;
public long lvAvailableSpace;
public boolean lvIsFibreAttached;
public long lvFSSpace;
public boolean lvIsCorrelated;
public long lvConsumedSpace;
public boolean lvIsUnknown;
/**
 * The lvLast fields come in pairs per quantity (available, consumed, total, unavailable): one
 * RespStorageSpace reference and one LogicalVolumeInfo reference. Nothing here sets or reads them.
 */
public RespStorageSpace lvLastDiskLVAvailableSpace;
public LogicalVolumeInfo lvLastLVAvailableSpace;
public RespStorageSpace lvLastDiskLVConsumedSpace;
public LogicalVolumeInfo lvLastLVConsumedSpace;
public RespStorageSpace lvLastDiskLVSpace;
public LogicalVolumeInfo lvLastLVSpace;
public RespStorageSpace lvLastDiskLVUnavailableSpace;
public LogicalVolumeInfo lvLastLVUnavailableSpace;
public int lvLogicalVolumeID;
/**
 * Fields given an explicit 0 start the same as the unset numeric ones, since Java defaults them to
 * zero anyway.
 */
public int lvParentLogicalVolumeID = 0;
/**
 * Next node in the chain, or null at the end.
 */
public LogicalVolumeInfo lvNext;
public int lvPhysicalVolumeID;
public int lvFileSystemID = 0;
public long lvFSAvailableSpace;
public long lvFSTotalSpace;
public boolean lvResetAvailableSpace;
public long lvRemainingConsumedSpace = 0;
public long lvRemainingAvailableSpace = 0;
public long lvRemainingUnavailableSpace = 0;
public long lvRemainingSpace = 0;
public boolean lvShared;
public long lvSizeOnDisk = 0; // Physical Size on Disk
public long lvSpace;
public String lvSubsystemSerialNumber;
public short lvSubsystemType;
public String lvPathName;
public int lvPathType = 0;
public String lvVMFSMountPoint;
public int lvHypervisorFSID;
public int lvVMDiskFileID;
public String lvVMDiskName;
public int lvHypervisorID;
public String lvHypervisorName;
public int lvVMFSDiskID;
public String lvVMFSDiskName;
public String lvSerialNumber;
public String lvVMFSManufacturer;
public boolean lvVMDirectAttach;
public long lvDiskSpace;
public long lvDiskAvailableSpace;
public long lvUnavailableSpace;
public long lvFSAllocatedSpace;
} // end class
