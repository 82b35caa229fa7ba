/*
 * Serializable row of dashboard data: capacity and space totals, entity counts, per-category alert
 * counts, and fields used only by user, filesystem or computer-type rows. dtrStatisticType tells
 * which kind of row it is, taking one of the short constants at the end. Rows can be chained
 * through dtrNext into a linked list. Sizes and counts are stored as given; nothing here derives
 * one total from another.
 */
package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.TStorm.common.SpaceHistory;

import java.io.Serializable;

/**
  * This class represents a row of dashboard totals data.
  */

public class DashTotalsRow  implements Serializable {
	static final long serialVersionUID = 8902880704585869733L;

	  
  // instance data

  public DashTotalsRow dtrNext;
  /**
   * Expected to hold TOTALS_ROW, USER_ALERT_ROW, USER_SPACE_ROW, FS_PERCENT_ROW or COMP_TYPE_ROW;
   * nothing here checks it.
   */
  public short dtrStatisticType; 
  public long dtrUpdateTime;
  public long dtrFilesystemCapacity;
  public long dtrUsedSpace;
  public long dtrFreeSpace;

  public long dtrOverhead;  
  public long dtrDiskCapacity;
  public long dtrDiskUnallocated;
  public long dtrLunCapacity;
  public long dtrUsableLunCap;
  public long dtrFCCap;
  public long dtrRawDiskCapacity;
    
  // disk space totals
  public long dtrUnavDiskCapacity;
  public long dtrFibreDiskCapacity;
  public long dtrOtherDiskCapacity;

  public int dtrTotalAgents;
  public int dtrTotalComputers;
  public int dtrTotalUsers;
  public int dtrTotalDisks;
  public int dtrTotalFilesystems;
  public int dtrTotalDirectories;
  /**
   * The file count is a long, unlike the other int counts, so it can go past Integer.MAX_VALUE.
   */
  public long dtrTotalFiles;  
  public int dtrTotalAgentsDown;
  
  public int dtrTotalStorageSubsystems;
  public int dtrTotalLUNs;
  
  // used to show totals
  
  public int dtrAllAlerts;				// all alerts, including external
  /**
   * Per-category counts sit beside dtrAllAlerts; nothing here makes them sum to it.
   */
  public int dtrComputerAlerts;
  public int dtrHardDiskAlerts;
  public int dtrFilesystemAlerts;
  public int dtrDirectoryAlerts;
  public int dtrUserQuotaAlerts;
  public int dtrGroupQuotaAlerts;
  public int dtrUserAlerts;  
  public int dtrStorageSubsystemAlerts;
  public int dtrSwitchAlerts;
  public int dtrFabricAlerts;
  public int dtrEndpointDeviceAlerts;
  public int dtrExternalAlerts;
  public int dtrTapeLibraryAlerts;
  public int dtrHypervisorAlerts;
  public int dtrAuthConfigAlerts;
  public int dtrReplicationAlerts;
  public int dtrConfigurationAnalysisAlerts;
  public int dtrNasNodeAlerts;
  public int dtrNasFilesetAlerts;
  public int dtrExportAlerts;
  
  // for computer types
  public short dtrComputerType;
  
  // used for user quota views
  
  public String dtrUserName;
  
  // used for filesystem 

  public String dtrFilesystemName;
  
  // used for user space history

  public SpaceHistory[] dtrSpaceHistory;
  
  /**
   * Transient, so it is dropped when the row is serialized and reads 0 on the receiving side.
   */
  public transient int dtrDomainID;

  /**
   * The explicit zero initializers match Java's defaults, so each of these fields reads 0 until
   * set.
   */
  public long ruFSCapacity = 0L;
  public long ruFSFreeSpace = 0L;
  public long ruFSUsedSpace = 0L;
  public long ruCompFibreAttachedDiskSpace = 0L;
  public long ruCompNonFibreAttachedDiskSpace = 0L;
  public long ruCompDiskCapacity = 0L;
  public long ruCompDiskUnallocated = 0L;
  public long ruSSDiskCapacity = 0L;
  public long ruSSDiskUnallocated = 0L;
  public long ruLunCapacity = 0L;
  public long ruUsableLunCapacity = 0L;
  public int ruMonitoredTPCServers = 0;
  public int ruMonitoredServers = 0;
  public int ruStorageSubsystems = 0;

  // constants for dynamicQueryVector number rows
  public static final int NUMBER_USERS = 10;
  public static final int NUMBER_FILESYSTEMS = 10;

  // constants for statistic types
  public static final short TOTALS_ROW = 1; 
  public static final short USER_ALERT_ROW = 2; 
  public static final short USER_SPACE_ROW = 3;   
  public static final short FS_PERCENT_ROW = 4;
  public static final short COMP_TYPE_ROW = 5;
    
}
