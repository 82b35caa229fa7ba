/*
 * Builds and removes per-snapshot copies of resource-table rows for CR, shared-device and
 * vendor/model snapshots. It does this by calling the inherited createEntitySnapshot and
 * deleteEntitySnapshot once per table, in a fixed order. The creation methods pass a processed-row
 * counter through every call and commit once at the end, only if the count is positive. Every
 * public method rolls the connection back and rethrows on SQLException. The system type and the
 * crProcess flag choose which tables take part, and placeTableSpecificUniqueIdSqlParam maps each
 * table name to its key columns. Inherited locks and thread counters coordinate CR creation with
 * CR deletion, and PM deletion with creation.
 */
package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TGroup2profileTable;
import com.ibm.tpc.infrastructure.database.tables.TGroup2resTable;
import com.ibm.tpc.infrastructure.database.tables.TGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResAgentTable;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResAliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResBlade2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResControllerTable;
import com.ibm.tpc.infrastructure.database.tables.TResDevAccessTable;
import com.ibm.tpc.infrastructure.database.tables.TResDeviceAgentTable;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportProtocolTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResHbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisorTable;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResModelTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasfsSnapshotsTable;
import com.ibm.tpc.infrastructure.database.tables.TResNode2hbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPe2nodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhyPeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2redundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResProtocolOptionsTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.infrastructure.database.tables.TResSonasNsdTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolmapTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSubsystemVolumeGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeCartridgeTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeFrameTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaLocationTable;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;
import com.ibm.tpc.infrastructure.database.tables.TResVendorTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareFileTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmdiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResWcacheClientTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds only static members, so callers use it without an instance. It uses createEntitySnapshot,
 * deleteEntitySnapshot, updateSharedInstrumentation, the locks crDeleteTableLock_,
 * crSwitchPortLock_ and crSwitchBladePortLock_, the flag crDeleteThreadActive_, the counters
 * pmDeleteThreadCount_ and createThreadCount_, and the deviceInstrumentation_ map. None of these
 * are declared in this class, so they come through SnapshotCommon. All of them are static, because
 * static methods here use them unqualified.
 */
public class SnapshotBase extends SnapshotCommon
{

  /**
   * Table names are read once, when the class initialises, from each table class. They serve two
   * roles: the name passed to createEntitySnapshot or deleteEntitySnapshot to pick the table, and
   * the key compared with equals in placeTableSpecificUniqueIdSqlParam. A constant whose rows are
   * keyed through that method also needs a matching branch there, or the method throws
   * IllegalArgumentException for it.
   */
  protected static final String PORT_TABLE = TResPortTable.getTablename();
  protected static final String NODE_TABLE = TResNodeTable.getTablename();
  protected static final String SWITCH_BLADE_TABLE = TResSwitchBladeTable
      .getTablename();
  protected static final String BLADE2PORT_TABLE = TResBlade2portTable
      .getTablename();
  protected static final String STORAGE_SUBSYSTEM_TABLE = TResStorageSubsystemTable
      .getTablename();
  protected static final String SWITCH2PORT_TABLE = TResSwitch2portTable
      .getTablename();
  protected static final String VENDOR_TABLE = TResVendorTable.getTablename();
  protected static final String MODEL_TABLE = TResModelTable.getTablename();
  protected static final String SWITCH_TABLE = TResSwitchTable.getTablename();
  protected static final String STORAGE_POOL_TABLE = TResStoragePoolTable
      .getTablename();
  protected static final String STORAGE_EXTENT_TABLE = TResStorageExtentTable
      .getTablename();
  protected static final String DISK_GROUP_TABLE = TResDiskGroupTable
      .getTablename();
  protected static final String VOLUME2EXTENT_TABLE = TResVolume2extentTable
      .getTablename();
  protected static final String STORAGE_VOLUME_TABLE = TResStorageVolumeTable
      .getTablename();
  protected static final String TIERING_INFO_TABLE = TResTieringInfoTable
      .getTablename();
  protected static final String PHYSICAL_VOLUME_TABLE = TResPhysicalVolumeTable
      .getTablename();
  protected static final String PHYSICALVOLUME2EXTENT_TABLE = TResPhysicalvolume2extentTable
      .getTablename();
  protected static final String DEVICE_PERSONALITY_TABLE = TResDevicePersonalityTable
      .getTablename();
  protected static final String NAS_FILESET_TABLE = TResNasFilesetTable
      .getTablename();
  protected static final String SONAS_NSD_TABLE = TResSonasNsdTable
      .getTablename();
  protected static final String EXPORT_PROTOCOL_TABLE = TResExportProtocolTable
      .getTablename();
  protected static final String PROTOCOL_OPTIONS_TABLE = TResProtocolOptionsTable
      .getTablename();
  protected static final String EXPORT_TABLE = TResExportTable.getTablename();
  protected static final String LOGICAL_DISK_TABLE = TResLogicalDiskTable
      .getTablename();
  protected static final String VOLGROUP_TABLE = TResVolgroupTable
      .getTablename();
  protected static final String VDISK_COPY_TABLE = TResVdiskCopyTable
      .getTablename();
  protected static final String WCACHE_CLIENT_TABLE = TResWcacheClientTable
      .getTablename();
  protected static final String NASFS_SNAPSHOTS_TABLE = TResNasfsSnapshotsTable
      .getTablename();
  protected static final String CIMKEY_SUBSYSTEM_TABLE = TResCimkeySubsystemTable
      .getTablename();
  protected static final String CIMKEY_SWITCH_TABLE = TResCimkeySwitchTable
      .getTablename();
  protected static final String CIMKEY_PORT_TABLE = TResCimkeyPortTable
      .getTablename();
  protected static final String IO_GROUP_TABLE = TResIoGroupTable
      .getTablename();
  protected static final String REDUNDANCY_TABLE = TResRedundancyTable
      .getTablename();
  protected static final String PORT2REDUNDANCY_TABLE = TResPort2redundancyTable
      .getTablename();
  protected static final String CIMKEY_VOLUME_TABLE = TResCimkeyVolumeTable
      .getTablename();
  protected static final String MASKING_INFO_TABLE = TResMaskingInfoTable
      .getTablename();
  protected static final String VOLMAP_TABLE = TResStorageVolmapTable
      .getTablename();
  protected static final String SS_VOLUME_GROUP_TABLE = TResSubsystemVolumeGroupTable
      .getTablename();
  protected static final String NODE2HBA_TABLE = TResNode2hbaTable
      .getTablename();
  protected static final String PE2NODE_TABLE = TResPe2nodeTable.getTablename();
  protected static final String TAPE_LIBRARY_TABLE = TResTapeLibraryTable
      .getTablename();
  protected static final String PHY_PE_TABLE = TResPhyPeTable.getTablename();
  protected static final String CONTROLLER_TABLE = TResControllerTable
      .getTablename();
  protected static final String PORT2PORT_TABLE = TResPort2portTable
      .getTablename();
  protected static final String FABRIC2SWITCH_TABLE = TResFabric2switchTable
      .getTablename();
  protected static final String FABRIC_TABLE = TResFabricTable.getTablename();
  protected static final String ZSET2ZONE_TABLE = TResZset2zoneTable
      .getTablename();
  protected static final String ZONE_TABLE = TResZoneTable.getTablename();
  protected static final String ZONE2MEMBER_TABLE = TResZone2memberTable
      .getTablename();
  protected static final String ZONE2ALIAS_TABLE = TResZone2aliasTable
      .getTablename();
  protected static final String ALIAS_TABLE = TResAliasTable.getTablename();
  protected static final String ALIAS2MEMBER_TABLE = TResAlias2memberTable
      .getTablename();
  protected static final String ZONE_MEMBER_TABLE = TResZoneMemberTable
      .getTablename();
  protected static final String ZSET_TABLE = TResZsetTable.getTablename();
  protected static final String GROUP_TABLE = TGroupTable.getTablename();
  protected static final String GROUP2RES_TABLE = TGroup2resTable
      .getTablename();
  protected static final String GROUP2PROFILE_TABLE = TGroup2profileTable
      .getTablename();
  protected static final String HOST_TABLE = TResHostTable.getTablename();
  protected static final String HBA_TABLE = TResHbaTable.getTablename();
  protected static final String FILESYSTEM_TABLE = TResFilesystemTable
      .getTablename();
  protected static final String HYPERVISOR_TABLE = TResHypervisorTable
      .getTablename();
  protected static final String VMWARE_VM_TABLE = TResVmwareVmTable
      .getTablename();
  protected static final String VMWARE_VMDISK_TABLE = TResVmwareVmdiskTable
      .getTablename();
  protected static final String VMWARE_FILE_TABLE = TResVmwareFileTable
      .getTablename();
  protected static final String DEV_ACCESS_TABLE = TResDevAccessTable
      .getTablename();
  protected static final String DEVICE_AGENT_TABLE = TResDeviceAgentTable
      .getTablename();
  protected static final String AGENT_TABLE = TResAgentTable.getTablename();
  protected static final String TAPE_MEDIA_CHANGER_TABLE = TResTapeMediaChangerTable
      .getTablename();
  protected static final String TAPE_DRIVE_TABLE = TResTapeDriveTable
      .getTablename();
  protected static final String TAPE_FRAME_TABLE = TResTapeFrameTable
      .getTablename();
  protected static final String TAPE_CARTRIDGE_TABLE = TResTapeCartridgeTable
      .getTablename();
  protected static final String TAPE_MEDIA_LOCATION_TABLE = TResTapeMediaLocationTable
      .getTablename();
  protected static final String SS_METADATA_TABLE = TResSnapshotMetadataTable
      .getTablename();
  /**
   * These suffixes are appended to LOGICAL_DISK_TABLE to form two distinct names, and each is
   * passed separately to createEntitySnapshot and deleteEntitySnapshot. In
   * placeTableSpecificUniqueIdSqlParam both suffixed names, and the bare name, map to the same
   * LOGICAL_DISK_ID column.
   */
  protected static final String LGDISK = "_LGDISK";
  protected static final String PLGDISK = "_PLGDISK";

  //trace support
  private static ILogger traceLogger = null;
  /**
   * Used as the source class in every trace record. Every traceLogger call in this class is
   * guarded by TRACE, so a null logger is never dereferenced.
   */
  private static final String CLASSNAME = SnapshotBase.class.getName();
  /**
   * Stays false unless the static block finds a trace logger that reports it is logging.
   */
  private static boolean TRACE = false;

  /**
   * Runs once when the class loads. If the factory returns null, TRACE keeps its false default;
   * otherwise it takes the logger's isLogging state at that moment. TRACE is never assigned again,
   * so turning the trace logger on or off later does not change which trace calls this class
   * makes.
   */
  static
  {
    traceLogger = LogManagerFactory
        .getTraceLogger("san.logger.trace.ChangeRoverTraceLogger");
    if (null != traceLogger)
    {
      TRACE = traceLogger.isLogging();
    }
  }

  /**
   * Change rover snapshot creation.
   * 
   * @param sqlConn
   * @param snapshotId
   * @param systemType_
   * @param viewInst_
   * @param deviceKey
   * @param crUpperBound
   * @throws SQLException
   */
  public static void createCRSnapshot(DBConnection sqlConn, int snapshotId,
                                      short systemType_, Instrumenter viewInst_,
                                      String deviceKey, int crUpperBound)
    throws SQLException
  {
    // The name embeds the snapshot id, system type and device key, so the entry, info, exception
    // and exit records show which run they belong to. The string is built even when tracing is
    // off.
    String methodName = " create( " + snapshotId + ", " + systemType_ + ", "
                        + deviceKey + " )";

    // Running count handed to each createEntitySnapshot call and replaced by its return value.
    // After the last table, this value decides whether the final commit runs. Starting at 0 means
    // nothing is committed unless some call returns a positive count.
    int numProcessedSinceLastCommit = 0;
    // Holds the start time now and is overwritten with the elapsed milliseconds after the lock
    // section. For example, a start of 1,000 and a finish of 1,250 gives a reported wait of 250.
    // The figure also includes the trace entry call, not only the lock wait.
    long waitTime = System.currentTimeMillis();

    if (TRACE)
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
    }

    try
    {
      // The lock is only touched while a CR delete is flagged active; otherwise creation starts at
      // once. The flag is read once here, so a delete that becomes active after this check does
      // not make this thread wait.
      if (crDeleteThreadActive_.get())
      {
        // CR Delete thread active: Try to lock
        try
        {
          // tryLock succeeds at once when no delete holds the lock; if it fails, lock() blocks
          // until the holder releases it. Either way this thread holds the lock exactly once on
          // entering the finally block, which the unconditional unlock there requires.
          if (!crDeleteTableLock_.tryLock())
          {
            if (TRACE)
            {
              traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                               " Waiting for deletion of shared CR tables.");
            }

            // Block until the CR delete releases the shared tables.
            crDeleteTableLock_.lock();
          }
        } finally
        {
          // The lock is released right after it is acquired. It therefore works as a barrier that
          // waits for an active CR delete to finish; the table inserts below run without holding
          // it.
          if (TRACE)
          {
            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                             " Unlocking deletion of shared CR tables.");
          }

          crDeleteTableLock_.unlock();
        }
      }

      waitTime = System.currentTimeMillis() - waitTime;
      // Printed to standard output regardless of TRACE, once per call, even when the lock section
      // was skipped. In that case the figure is just the time since the start stamp.
      System.out.println("CR Snapshot (" + snapshotId
                         + ") create wait time for CR delete : " + waitTime
                         + " milliseconds ");

      // Tables are snapshotted in this fixed order, 32 in all, from NODE2HBA to
      // TAPE_MEDIA_LOCATION. Each call gets the same snapshot id, system type, caller instrumenter
      // and CR upper bound. NODE, PORT, HOST and FILESYSTEM, which deleteCRSnapshot also removes,
      // are created by createSnapshot4VendorModel when nodePort is true, not here.
      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         NODE2HBA_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         PE2NODE_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         TAPE_LIBRARY_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         PHY_PE_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         CONTROLLER_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      // deleteCRSnapshot deletes these same 32 tables in the same relative order, so a table added
      // or moved here has a matching place in that list.
      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         PORT2PORT_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         FABRIC2SWITCH_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         FABRIC_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         ZSET2ZONE_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         ZONE_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         ZONE2MEMBER_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         ZONE2ALIAS_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         ALIAS_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         ALIAS2MEMBER_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         ZONE_MEMBER_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         ZSET_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      // In placeTableSpecificUniqueIdSqlParam, GROUP2RES rows are keyed by four values and
      // GROUP2PROFILE rows by three, read from the id list in a fixed order.
      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         GROUP_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         GROUP2RES_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         GROUP2PROFILE_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         HBA_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         HYPERVISOR_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         VMWARE_VM_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         VMWARE_VMDISK_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         VMWARE_FILE_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      // DEV_ACCESS is the one table whose key parameters placeTableSpecificUniqueIdSqlParam builds
      // through ComplexQuery.generateHashtable, from four columns, instead of direct puts.
      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         DEV_ACCESS_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         DEVICE_AGENT_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         AGENT_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      // The five tape tables that close the list are each keyed in
      // placeTableSpecificUniqueIdSqlParam by a device id or tag paired with TAPE_LIBRARY_ID. The
      // library table itself was snapshotted third.
      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         TAPE_MEDIA_CHANGER_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         TAPE_DRIVE_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         TAPE_FRAME_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         TAPE_CARTRIDGE_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         TAPE_MEDIA_LOCATION_TABLE,
                                                         systemType_, viewInst_,
                                                         deviceKey,
                                                         crUpperBound,
                                                         numProcessedSinceLastCommit);

      // One commit covers the work left uncommitted by the calls above, and it is skipped when the
      // final count is 0. An SQLException from commit itself still reaches the rollback in the
      // catch block.
      if (numProcessedSinceLastCommit > 0)
      {
        //--------------------------------
        //commit the creation transaction
        //--------------------------------
        sqlConn.commit();
      }

      // For ending the snapshot creation instrumentation.
      if (TRACE)
      {
        // The end timestamp is recorded only when tracing is on. With TRACE false, this method
        // never calls viewInst_ itself and only hands it to createEntitySnapshot.
        viewInst_.setEndTs(sqlConn);
      }

    } catch (SQLException sqlEx)
    {
      // Rollback only affects work since the last commit on this connection. A failure of the
      // rollback itself is swallowed, so the SQLException rethrown is the one that caused the
      // failure.
      try
      {
        sqlConn.rollback();
      } catch (SQLException sqlEx1)
      {
        //ignore and throw sqlEx
      }
      if (TRACE)
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName,
                              sqlEx);
      }
      // Rethrown unchanged after tracing, so the caller sees the original SQLState and message;
      // the finally block still writes the exit record.
      throw sqlEx;
    } finally
    {
      if (TRACE)
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
      }
    }
  }

  /**
   * 
   * @param sqlConn
   * @param snapshotId
   * @param systemType_
   * @param viewInst_
   * @param deviceKey
   * @param crProcess - CR process : Skip unneeded entities.
   * @param upperBounds - shared upper bound at index 0, PM upper bound at index 1
   * @throws SQLException
   */
  public static Instrumenter createSharedSnapshot(DBConnection sqlConn,
                                                  int snapshotId,
                                                  short systemType_,
                                                  Instrumenter viewInst_,
                                                  String deviceKey,
                                                  boolean crProcess,
                                                  int[] upperBounds)
    throws SQLException
  {
    String methodName = " createSharedSnapshot( " + snapshotId + ", "
                        + systemType_ + ", " + deviceKey + " )";

    int numProcessedSinceLastCommit = 0;

    if (TRACE)
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
    }

    // upperBounds must have at least two elements. These reads come before the try block, so a
    // shorter array throws ArrayIndexOutOfBoundsException with no rollback attempted. For example,
    // with upperBounds {500, 900}, tables called with sharedUpperBound get 500, and the CIMKEY,
    // PORT2REDUNDANCY, masking, volume map and volume group tables get 900.
    int sharedUpperBound = upperBounds[0];
    int pmUpperBound = upperBounds[1];

    Instrumenter sharedInst = null;

    try
    {
      // A fresh instrumenter is created and restarted on every call, and it becomes the return
      // value. Most device tables are passed sharedInst. TIERING_INFO, PHYSICALVOLUME2EXTENT,
      // PHYSICAL_VOLUME, NODE, BLADE2PORT, PORT, HOST, FILESYSTEM and every table given the PM
      // bound are passed the caller's viewInst_ instead.
      sharedInst = new Instrumenter("Device Instrumentation View");
      // Created and restarted inside the try block, so a failure here is handled like a table
      // failure: rollback, trace, rethrow, and nothing is returned.
      sharedInst.restart(sqlConn);

      // System types 1 and 7 share the subsystem, pool, extent, disk group, volume and
      // extent-mapping tables. These are created even when crProcess is true, and all use
      // sharedUpperBound. Type 6 creates STORAGE_SUBSYSTEM in its own block further down, so each
      // type snapshots that table at most once per call.
      if ((systemType_ == 1)
          || (systemType_ == 7))
      {
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           STORAGE_SUBSYSTEM_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           STORAGE_POOL_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           STORAGE_EXTENT_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           DISK_GROUP_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           VOLUME2EXTENT_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           STORAGE_VOLUME_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        // TIERING_INFO is passed the caller's viewInst_ while the storage tables around it get
        // sharedInst.
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           TIERING_INFO_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           VDISK_COPY_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           PHYSICALVOLUME2EXTENT_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           PHYSICAL_VOLUME_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);
      }

      // This block is skipped for CR processing. REDUNDANCY and IO_GROUP here are limited to type
      // 1. Type 7 gets REDUNDANCY with the shared bound, and IO_GROUP with the PM bound, in the
      // 6/7 block below.
      if (((systemType_ == 1)
           || (systemType_ == 7)) && !crProcess)
      {
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           NODE_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        /*
         *    Using upper bound for PM.
         */
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           CIMKEY_SUBSYSTEM_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           pmUpperBound,
                                                           numProcessedSinceLastCommit);

        if (systemType_ == 1)
        {
          numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                             snapshotId,
                                                             REDUNDANCY_TABLE,
                                                             systemType_,
                                                             viewInst_,
                                                             deviceKey,
                                                             pmUpperBound,
                                                             numProcessedSinceLastCommit);

          numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                             snapshotId,
                                                             IO_GROUP_TABLE,
                                                             systemType_,
                                                             viewInst_,
                                                             deviceKey,
                                                             pmUpperBound,
                                                             numProcessedSinceLastCommit);
        }

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           PORT2REDUNDANCY_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           pmUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           CIMKEY_VOLUME_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           pmUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           MASKING_INFO_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           pmUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           VOLMAP_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           pmUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           SS_VOLUME_GROUP_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           pmUpperBound,
                                                           numProcessedSinceLastCommit);
      }

      // Switches (type 2) snapshot the switch, switch-to-port and blade tables in every mode, with
      // sharedInst and the shared bound. For example, type 2 with crProcess true creates exactly
      // these 3 tables. With crProcess false it also creates BLADE2PORT, CIMKEY_SWITCH, PORT and
      // CIMKEY_PORT, 7 in all.
      if (systemType_ == 2)
      {
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           SWITCH_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           SWITCH2PORT_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           SWITCH_BLADE_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        if (!crProcess)
        {
          numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                             snapshotId,
                                                             BLADE2PORT_TABLE,
                                                             systemType_,
                                                             viewInst_,
                                                             deviceKey,
                                                             sharedUpperBound,
                                                             numProcessedSinceLastCommit);
        }
      }

      // CIMKEY_SWITCH gets the PM bound, and deleteSharedSnapshot removes it with the PM boundary,
      // also only outside CR mode.
      if ((systemType_ == 2) && !crProcess)
      {
        /*
         *    Using upper bound for PM.
         */
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           CIMKEY_SWITCH_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           pmUpperBound,
                                                           numProcessedSinceLastCommit);
      }

      // Types 1, 2 and 7 create PORT and CIMKEY_PORT only outside CR mode. PORT uses the shared
      // bound and CIMKEY_PORT the PM bound, the same split deleteSharedSnapshot uses for them when
      // crProcess is false.
      if ((systemType_ == 1) || (systemType_ == 2)
          || (systemType_ == 7))
      {
        if (!crProcess)
        {
          numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                             snapshotId,
                                                             PORT_TABLE,
                                                             systemType_,
                                                             viewInst_,
                                                             deviceKey,
                                                             sharedUpperBound,
                                                             numProcessedSinceLastCommit);

          numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                             snapshotId,
                                                             CIMKEY_PORT_TABLE,
                                                             systemType_,
                                                             viewInst_,
                                                             deviceKey,
                                                             pmUpperBound,
                                                             numProcessedSinceLastCommit);
        }
      }

      // Types 6 and 7 share the logical-disk, NAS and export tables, created in every mode with
      // sharedInst and the shared bound; inside this block only IO_GROUP depends on crProcess. For
      // example, type 6 with crProcess true creates 13 tables, from STORAGE_SUBSYSTEM through
      // EXPORT.
      if ((systemType_ == 6)
          || (systemType_ == 7))
      {
        if (systemType_ == 6)
        {
          numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                             snapshotId,
                                                             STORAGE_SUBSYSTEM_TABLE,
                                                             systemType_,
                                                             sharedInst,
                                                             deviceKey,
                                                             sharedUpperBound,
                                                             numProcessedSinceLastCommit);
        }
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           DEVICE_PERSONALITY_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           REDUNDANCY_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        if ((systemType_ == 7) && !crProcess)
        {
          numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                             snapshotId,
                                                             IO_GROUP_TABLE,
                                                             systemType_,
                                                             viewInst_,
                                                             deviceKey,
                                                             pmUpperBound,
                                                             numProcessedSinceLastCommit);
        }

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           SONAS_NSD_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        // The logical disk table goes in twice, under the LGDISK and then the PLGDISK name.
        // deleteSharedSnapshot removes them in the opposite order, PLGDISK first.
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           LOGICAL_DISK_TABLE
                                                               + LGDISK,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        /*
         *  Subtype logical disk
         */
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           LOGICAL_DISK_TABLE
                                                               + PLGDISK,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           NAS_FILESET_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           NASFS_SNAPSHOTS_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           WCACHE_CLIENT_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           EXPORT_PROTOCOL_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           PROTOCOL_OPTIONS_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           VOLGROUP_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn,
                                                           snapshotId,
                                                           EXPORT_TABLE,
                                                           systemType_,
                                                           sharedInst,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);
      }
      // HOST and FILESYSTEM are passed viewInst_ and the shared bound, and are created for types 6
      // and 7 only outside CR mode.
      if (((systemType_ == 6)
           || (systemType_ == 7)) && !crProcess)
      {

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           HOST_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           FILESYSTEM_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           sharedUpperBound,
                                                           numProcessedSinceLastCommit);

      }

      //--------
      //Advance
      //--------
      viewInst_.advanceCounters(sharedInst);

      // advanceCounters, called just above on every successful path, needs a non-null viewInst_.
      // One commit then covers all the tables and is skipped when the count is 0. That happens for
      // a system type matched by no branch, such as 3, which creates nothing yet still returns a
      // restarted sharedInst.
      if (numProcessedSinceLastCommit > 0)
      {
        //------------------------------------------
        // commit the share snapshot creation transaction
        //-----------------------------------------
        sqlConn.commit();
      }
    } catch (SQLException sqlEx)
    {
      try
      {
        sqlConn.rollback();
      } catch (SQLException sqlEx1)
      {
        //ignore and throw sqlEx
      }
      if (TRACE)
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName,
                              sqlEx);
      }
      throw sqlEx;
    } finally
    {
      if (TRACE)
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
      }
    }

    // Reached only on success, because every failure path rethrows; the caller therefore gets
    // sharedInst only after the commit, or after no commit was needed.
    return sharedInst;
  }

  /**
   * Snapshots VENDOR and MODEL with the single upperBound. When nodePort is set, it also folds the
   * shared CR instrumentation into viewInst_ and snapshots NODE, PORT, BLADE2PORT, HOST and
   * FILESYSTEM. systemType_ is only passed on, never tested here, and every table gets the
   * caller's viewInst_.
   */
  public static void createSnapshot4VendorModel(DBConnection sqlConn,
                                                int snapshotId,
                                                short systemType_,
                                                Instrumenter viewInst_,
                                                String deviceKey,
                                                boolean nodePort, int upperBound)
    throws SQLException
  {
    // Unlike the other methods, the traced name also includes the upper bound.
    String methodName = " createSnapshot4VendorModel( " + snapshotId + ", "
                        + systemType_ + ", " + deviceKey + ", " + upperBound
                        + " )";

    int numProcessedSinceLastCommit = 0;

    if (TRACE)
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
    }

    try
    {
      // Vendor rows go before model rows, and both are created whatever nodePort is.
      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         VENDOR_TABLE,
                                                         systemType_,
                                                         viewInst_, deviceKey,
                                                         upperBound,
                                                         numProcessedSinceLastCommit);

      numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                         MODEL_TABLE,
                                                         systemType_,
                                                         viewInst_, deviceKey,
                                                         upperBound,
                                                         numProcessedSinceLastCommit);

      if (nodePort)
      {
        // This runs before the map lookup below, with a null third argument. A SQLException from
        // it is handled like a table failure.
        updateSharedInstrumentation(sqlConn, viewInst_, null, snapshotId);

        // Looked up by the exact key "CR Shared Tables". If no entry exists, the lookup gives null
        // and the counters are not advanced, but the five tables below are still created.
        Instrumenter sharedInst = deviceInstrumentation_
            .get("CR Shared Tables");
        if (sharedInst != null)
        {
          viewInst_.advanceCounters(sharedInst);
        }

        // These five tables use viewInst_ and upperBound exactly like VENDOR and MODEL. With
        // nodePort false, the method creates only the two vendor and model tables.
        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           NODE_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           upperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           PORT_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           upperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           BLADE2PORT_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           upperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           HOST_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           upperBound,
                                                           numProcessedSinceLastCommit);

        numProcessedSinceLastCommit = createEntitySnapshot(sqlConn, snapshotId,
                                                           FILESYSTEM_TABLE,
                                                           systemType_,
                                                           viewInst_,
                                                           deviceKey,
                                                           upperBound,
                                                           numProcessedSinceLastCommit);
      }

      // As in the other creation methods, one commit runs at the end only when the count is
      // positive. For example, a call with nodePort false whose two snapshots return 0 commits
      // nothing.
      if (numProcessedSinceLastCommit > 0)
      {
        //--------------------------------
        //commit the creation transaction
        //--------------------------------
        sqlConn.commit();
      }

    } catch (SQLException sqlEx)
    {
      try
      {
        sqlConn.rollback();
      } catch (SQLException sqlEx1)
      {
        //ignore and throw sqlEx
      }
      if (TRACE)
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName,
                              sqlEx);
      }
      throw sqlEx;
    } finally
    {

      if (TRACE)
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
      }
    }
  }

  /**
   * delete the records in table
   * @param sqlConn - the SQLconnection
   * @param snapshotId - snapshot id
   * @throws SQLException
   */
  public static void deleteCRSnapshot(DBConnection sqlConn, int snapshotId,
                                      Instrumenter viewInst_, int[] crBoundary)
    throws SQLException
  {
    String methodName = "delete(" + snapshotId + ")";
    // Deletes the CR rows of 36 tables for one snapshot, using the caller's crBoundary for every
    // table. The fixed system type 99 and device key "-1" go to every call below, whereas in
    // deleteSharedSnapshot the caller supplies both.
    short systemType_ = 99;
    String deviceKey = String.valueOf( -1);

    if (TRACE)
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
    }

    try
    {
      try
      {
        // PORT rows are deleted while holding crSwitchPortLock_, the same lock
        // deleteSharedSnapshot takes for type 2 PORT deletion in CR mode, so those two deletions
        // never overlap. The finally block releases the lock even when the delete throws, and the
        // exception then reaches the outer catch.
        crSwitchPortLock_.lock();
        deleteEntitySnapshot(sqlConn, snapshotId, PORT_TABLE,
                             systemType_, deviceKey, viewInst_,
                             crBoundary);
      } finally
      {
        crSwitchPortLock_.unlock();
      }

      // The remaining tables follow createCRSnapshot's order, with NODE, HOST and FILESYSTEM
      // placed among them. They are deleted without taking any lock in this method.
      deleteEntitySnapshot(sqlConn, snapshotId, NODE_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, NODE2HBA_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, PE2NODE_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, TAPE_LIBRARY_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, PHY_PE_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, CONTROLLER_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, PORT2PORT_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, FABRIC2SWITCH_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, FABRIC_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, ZSET2ZONE_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, ZONE_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, ZONE2MEMBER_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, ZONE2ALIAS_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, ALIAS_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, ALIAS2MEMBER_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, ZONE_MEMBER_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, ZSET_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, GROUP_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, GROUP2RES_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);
      deleteEntitySnapshot(sqlConn, snapshotId, GROUP2PROFILE_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, HOST_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, HBA_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, FILESYSTEM_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, HYPERVISOR_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, VMWARE_VM_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, VMWARE_VMDISK_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, VMWARE_FILE_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, DEV_ACCESS_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, DEVICE_AGENT_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, AGENT_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId,
                           TAPE_MEDIA_CHANGER_TABLE, systemType_,
                           deviceKey, viewInst_, crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, TAPE_DRIVE_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId, TAPE_FRAME_TABLE,
                           systemType_, deviceKey, viewInst_,
                           crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId,
                           TAPE_CARTRIDGE_TABLE, systemType_,
                           deviceKey, viewInst_, crBoundary);

      deleteEntitySnapshot(sqlConn, snapshotId,
                           TAPE_MEDIA_LOCATION_TABLE, systemType_,
                           deviceKey, viewInst_, crBoundary);

    } catch (SQLException sqlEx)
    {
      // This method issues no commit. On SQLException the connection is rolled back, which undoes
      // the deletions made since the last commit, and the original exception is rethrown after
      // tracing.
      try
      {
        sqlConn.rollback();
      } catch (SQLException sqlEx1)
      {
        //ignore and throw sqlEx
      }
      if (TRACE)
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName,
                              sqlEx);
      }
      throw sqlEx;
    } finally
    {

      if (TRACE)
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
      }
    }
  }

  /**
   * Deletes one device's shared snapshot rows, choosing tables by system type and crProcess,
   * largely in the reverse of createSharedSnapshot's order. No commit is issued here; on
   * SQLException it rolls back and rethrows.
   */
  public static void deleteSharedSnapshot(DBConnection sqlConn,
                                          short systemType_, String deviceKey,
                                          int snapshotId, boolean crProcess,
                                          int[][] snapshotBoundary,
                                          Instrumenter viewInst_)
    throws SQLException
  {
    String methodName = "deleteSharedSnapshot(" + systemType_ + ", "
                        + deviceKey + ", " + snapshotId + ")";

    if (TRACE)
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, ""
                                                                       + deviceKey);
    }

    // snapshotBoundary must hold at least two arrays: row 0 is the shared boundary and row 1 the
    // PM boundary. For most tables these follow the same split as the two upper bounds in
    // createSharedSnapshot. Both rows are read before the try block, so a shorter array throws
    // before any rollback logic.
    int[] sharedBoundary = snapshotBoundary[0];
    int[] pmBoundary = snapshotBoundary[1];

    try
    {

      // Types 6 and 7 first delete the NAS, export and logical-disk tables, largely in the reverse
      // of their creation order. HOST and FILESYSTEM come first, and DEVICE_PERSONALITY and, for
      // type 6 only, STORAGE_SUBSYSTEM come last.
      if ((systemType_ == 6)
          || (systemType_ == 7))
      {
        deleteEntitySnapshot(sqlConn, snapshotId, FILESYSTEM_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);
        
        deleteEntitySnapshot(sqlConn, snapshotId, HOST_TABLE, systemType_,
                             deviceKey, viewInst_, sharedBoundary);
        
        deleteEntitySnapshot(sqlConn, snapshotId, VOLGROUP_TABLE, systemType_,
                             deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, EXPORT_TABLE, systemType_,
                             deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, PROTOCOL_OPTIONS_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, EXPORT_PROTOCOL_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, NASFS_SNAPSHOTS_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, NAS_FILESET_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, WCACHE_CLIENT_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        /*
         * LDisk Subtype Table.
         */
        deleteEntitySnapshot(sqlConn, snapshotId, LOGICAL_DISK_TABLE + PLGDISK,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        /*
         *  Supertype for above logical disk subtypes.
         */
        deleteEntitySnapshot(sqlConn, snapshotId, LOGICAL_DISK_TABLE + LGDISK,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        // NSD rows are removed after both logical disk names, the reverse of creation, where
        // SONAS_NSD comes first.
        deleteEntitySnapshot(sqlConn, snapshotId, SONAS_NSD_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        // For type 7, IO_GROUP uses the PM boundary and is skipped in CR mode, as on creation.
        if ((systemType_ == 7) && !crProcess)
        {
          deleteEntitySnapshot(sqlConn, snapshotId, IO_GROUP_TABLE,
                               systemType_, deviceKey, viewInst_, pmBoundary);
        }

        // REDUNDANCY here uses the shared boundary for both types 6 and 7. Type 1 removes its
        // REDUNDANCY rows with the PM boundary further down.
        deleteEntitySnapshot(sqlConn, snapshotId, REDUNDANCY_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, DEVICE_PERSONALITY_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        // Type 6 removes its subsystem row and returns here. In createSharedSnapshot, type 6
        // creates rows only in the 6/7 block and the HOST/FILESYSTEM block, so none of the port,
        // storage or switch sections below apply to it. The return still runs the finally block,
        // so the trace exit record is written.
        if (systemType_ == 6)
          deleteEntitySnapshot(sqlConn, snapshotId, STORAGE_SUBSYSTEM_TABLE,
                               systemType_, deviceKey, viewInst_, sharedBoundary);

        /*
         * Nothing further to delete for this system type.
         */
        if (systemType_ == 6)
          return;
      }

      // Reached by types 1, 2 and 7 and by any other value. CIMKEY_PORT is deleted with the PM
      // boundary and only outside CR mode.
      if (!crProcess)
      {
        deleteEntitySnapshot(sqlConn, snapshotId, CIMKEY_PORT_TABLE,
                             systemType_, deviceKey, viewInst_, pmBoundary);
      }

      /*
       * PORT_TABLE is shared by storage subsystems and switches.
       */
      if ((systemType_ == 2) && crProcess)
      {
        // In CR mode, switch PORT rows are deleted with the PM boundary while holding
        // crSwitchPortLock_. This is the lock deleteCRSnapshot holds for its own PORT deletion.
        try
        {
          crSwitchPortLock_.lock();
          deleteEntitySnapshot(sqlConn, snapshotId, PORT_TABLE, systemType_,
                               deviceKey, viewInst_, pmBoundary);
        } finally
        {
          crSwitchPortLock_.unlock();
        }
      } else
      {
        // Outside a CR process PORT rows are deleted with the shared boundary, matching creation.
        deleteEntitySnapshot(sqlConn, snapshotId, PORT_TABLE, systemType_,
                             deviceKey, viewInst_, crProcess ? pmBoundary : sharedBoundary);
      }

      // Storage types 1 and 7 continue here. The pool and extent id lists are read once, before
      // anything in this block is deleted, and reused below.
      if ((systemType_ == 1)
          || (systemType_ == 7))
      {
        // deviceKey must parse as a decimal int. Otherwise Integer.parseInt throws
        // NumberFormatException, which is not an SQLException and so passes straight to the
        // caller.
        ArrayList<Integer> poolList = SnapshotUtil.getIdList(sqlConn, Integer
            .parseInt(deviceKey), STORAGE_POOL_TABLE);
        ArrayList<Integer> extentList = SnapshotUtil.getIdList(sqlConn, Integer
            .parseInt(deviceKey), STORAGE_EXTENT_TABLE);

        // Extent mapping rows are deleted per extent: each extent id, as a string, takes the place
        // of the device key. For example, extents {11, 12} give four deletes, VOLUME2EXTENT and
        // PHYSICALVOLUME2EXTENT with "11", then both again with "12".
        Iterator<Integer> itr = extentList.iterator();
        while (itr.hasNext())
        {
          String subKey = itr.next().toString();
          deleteEntitySnapshot(sqlConn, snapshotId, VOLUME2EXTENT_TABLE,
                               systemType_, subKey, viewInst_, sharedBoundary);

          deleteEntitySnapshot(sqlConn, snapshotId,
                               PHYSICALVOLUME2EXTENT_TABLE, systemType_,
                               subKey, viewInst_, sharedBoundary);
        }

        // Outside CR mode, CIMKEY_VOLUME is deleted once per pool id with the PM boundary. One
        // more call follows, under the name suffixed _NULL_POOL_ and keyed by the device. For
        // example, pools {3, 5} give three calls, with keys "3", "5" and deviceKey.
        if (!crProcess)
        {
          itr = poolList.iterator();
          while (itr.hasNext())
          {
            deleteEntitySnapshot(sqlConn, snapshotId, CIMKEY_VOLUME_TABLE,
                                 systemType_, itr.next().toString(), viewInst_,
                                 pmBoundary);
          }
          deleteEntitySnapshot(sqlConn, snapshotId, CIMKEY_VOLUME_TABLE
                                                    + "_NULL_POOL_", 
                               systemType_, deviceKey, viewInst_, pmBoundary);
        }

        deleteEntitySnapshot(sqlConn, snapshotId, TIERING_INFO_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, VDISK_COPY_TABLE, systemType_,
                             deviceKey, viewInst_, sharedBoundary);

        // STORAGE_VOLUME follows the same per-pool pattern with the shared boundary, using a new
        // iterator over the same poolList. An empty pool list leaves only the _NULL_POOL_ call.
        itr = poolList.iterator();
        while (itr.hasNext())
        {
          deleteEntitySnapshot(sqlConn, snapshotId, STORAGE_VOLUME_TABLE,
                               systemType_, itr.next().toString(), viewInst_,
                               sharedBoundary);
        }

        deleteEntitySnapshot(sqlConn, snapshotId, STORAGE_VOLUME_TABLE
                                                  + "_NULL_POOL_",
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        // NODE uses the shared boundary but is skipped in CR mode. Creation also skips NODE when
        // crProcess is true.
        if (!crProcess)
        {
          deleteEntitySnapshot(sqlConn, snapshotId, NODE_TABLE, systemType_,
                               deviceKey, viewInst_, sharedBoundary);
        }

        // Physical volumes, disk groups, pools, extents and finally the subsystem are removed
        // after the volume and mapping rows keyed by pool and extent ids.
        deleteEntitySnapshot(sqlConn, snapshotId, PHYSICAL_VOLUME_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, DISK_GROUP_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, STORAGE_POOL_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, STORAGE_EXTENT_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, STORAGE_SUBSYSTEM_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        // PM tables for types 1 and 7, all deleted with pmBoundary and only outside CR mode.
        // IO_GROUP and REDUNDANCY here are for type 1 only, as on creation; type 7 removed them in
        // its own block above. The 1-or-7 test around SS_VOLUME_GROUP always holds here, because
        // the enclosing block already requires it.
        if (!crProcess)
        {
          deleteEntitySnapshot(sqlConn, snapshotId, CIMKEY_SUBSYSTEM_TABLE,
                               systemType_, deviceKey, viewInst_, pmBoundary);

          if (systemType_ == 1)
          {
            deleteEntitySnapshot(sqlConn, snapshotId, IO_GROUP_TABLE,
                                 systemType_, deviceKey, viewInst_, pmBoundary);

            deleteEntitySnapshot(sqlConn, snapshotId, REDUNDANCY_TABLE,
                                 systemType_, deviceKey, viewInst_, pmBoundary);
          }

          deleteEntitySnapshot(sqlConn, snapshotId, PORT2REDUNDANCY_TABLE,
                               systemType_, deviceKey, viewInst_, pmBoundary);

          deleteEntitySnapshot(sqlConn, snapshotId, VOLMAP_TABLE, systemType_,
                               deviceKey, viewInst_, pmBoundary);

          deleteEntitySnapshot(sqlConn, snapshotId, MASKING_INFO_TABLE,
                               systemType_, deviceKey, viewInst_, pmBoundary);

          if ((systemType_ == 1) || (systemType_ == 7))
          {
            deleteEntitySnapshot(sqlConn, snapshotId, SS_VOLUME_GROUP_TABLE,
                                 systemType_, deviceKey, viewInst_, pmBoundary);
          }
        }
      }

      /*
       * Delete switch related tables 
       */
      if (systemType_ == 2)
      {
        // For type 2, BLADE2PORT goes first, holding crSwitchBladePortLock_ in CR mode and with no
        // lock otherwise. Both paths use the shared boundary.
        if (crProcess)
        {
          try
          {
            crSwitchBladePortLock_.lock();
            deleteEntitySnapshot(sqlConn, snapshotId, BLADE2PORT_TABLE,
                                 systemType_, deviceKey, viewInst_,
                                 sharedBoundary);
          } finally
          {
            crSwitchBladePortLock_.unlock();
          }
        } else
        {
          deleteEntitySnapshot(sqlConn, snapshotId, BLADE2PORT_TABLE,
                               systemType_, deviceKey, viewInst_,
                               sharedBoundary);
        }

        // Blade, switch-to-port and switch rows follow with the shared boundary in every mode.
        // CIMKEY_SWITCH is deleted last, only outside CR mode, with the PM boundary.
        deleteEntitySnapshot(sqlConn, snapshotId, SWITCH_BLADE_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, SWITCH2PORT_TABLE,
                             systemType_, deviceKey, viewInst_, sharedBoundary);

        deleteEntitySnapshot(sqlConn, snapshotId, SWITCH_TABLE, systemType_,
                             deviceKey, viewInst_, sharedBoundary);

        if (!crProcess)
        {
          deleteEntitySnapshot(sqlConn, snapshotId, CIMKEY_SWITCH_TABLE,
                               systemType_, deviceKey, viewInst_, pmBoundary);

        }
      }
    } catch (SQLException ex)
    {
      // As elsewhere, a failed rollback is ignored so that the original exception is the one
      // rethrown.
      try
      {
        sqlConn.rollback();
      } catch (SQLException sqlEx1)
      {
        //ignore and throw sqlEx
      }
      if (TRACE)
      {
        // Only in this method's failure path, and only when tracing, is the end timestamp set on
        // viewInst_, after the rollback and before the exception is logged.
        viewInst_.setEndTs(sqlConn);
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName,
                              ex);
      }
      throw ex;
    } finally
    {
      if (TRACE)
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
      }
    }
  }

  /**
   * Assign the table columns to the specified values.
   * 
   * @param tableName
   * @param entityIdAryLst
   * @return the column to value parameters for the table
   * @throws IllegalArgumentException
   */
  protected static Hashtable placeTableSpecificUniqueIdSqlParam(String tableName,
                                                                ArrayList<Object> entityIdAryLst)
    throws IllegalArgumentException
  {
    // Built before anything else and calls entityIdAryLst.toString(), so a null list throws
    // NullPointerException here for every table name. The string appears in both exception
    // messages below, so they include the ids that were passed.
    String methodName = "placeTableSpecificUniqueIdSqlParams(" + tableName
                        + ", " + entityIdAryLst.toString() + ")";
    // Hashtable rejects null values, so a null element in the list makes put throw
    // NullPointerException.
    Hashtable<ColumnInfo, String> sqlParams = new Hashtable<ColumnInfo, String>();
    // One iterator is consumed in order by whichever branch matches, so the caller must supply ids
    // in exactly the order that branch reads them. Extra elements are ignored, and too few make
    // next() throw NoSuchElementException. Each element is cast to String. For example, for
    // CONTROLLER_TABLE the list ["7", "3"] maps COMPUTER_ID to "7" and CONTROLLER_ID to "3".
    Iterator<Object> s = entityIdAryLst.iterator();

    // Names are compared with equals from top to bottom, so only the names tested below are
    // accepted. Any other string, including suffixed names such as those ending in _NULL_POOL_,
    // falls through to IllegalArgumentException.
    if (tableName.equals(PORT_TABLE))
    {
      sqlParams.put(TResPortTable.getColumnInfo("PORT_ID"), (String) s.next());
    } else if (tableName.equals(NODE_TABLE))
    {
      sqlParams.put(TResNodeTable.getColumnInfo("NODE_ID"), (String) s.next());
    } else if (tableName.equals(NODE2HBA_TABLE))
    {
      sqlParams.put(TResNode2hbaTable.getColumnInfo("NODE2HBA_ID"),
                    (String) s.next());
    } else if (tableName.equals(PE2NODE_TABLE))
    {
      sqlParams.put(TResPe2nodeTable.getColumnInfo("PE2NODE_ID"),
                    (String) s.next());
    } else if (tableName.equals(TAPE_LIBRARY_TABLE))
    {
      sqlParams.put(TResTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"),
                    (String) s.next());
    } else if (tableName.equals(SWITCH_BLADE_TABLE))
    {
      sqlParams.put(TResSwitchBladeTable.getColumnInfo("SWITCH_BLADE_ID"),
                    (String) s.next());
    } else if (tableName.equals(BLADE2PORT_TABLE))
    {
      sqlParams.put(TResBlade2portTable.getColumnInfo("BLADE2PORT_ID"),
                    (String) s.next());
    } else if (tableName.equals(PHY_PE_TABLE))
    {
      sqlParams.put(TResPhyPeTable.getColumnInfo("PHY_PE_ID"),
                    (String) s.next());
    } else if (tableName.equals(STORAGE_SUBSYSTEM_TABLE))
    {
      sqlParams
          .put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"),
               (String) s.next());
    } else if (tableName.equals(MASKING_INFO_TABLE))
    {
      sqlParams.put(TResMaskingInfoTable.getColumnInfo("MASKING_INFO_ID"),
                    (String) s.next());
    } else if (tableName.equals(VOLMAP_TABLE))
    {
      // VOLMAP reads two values from the list: the first becomes MASKING_INFO_ID and the second
      // SVID, both columns of the storage volmap table.
      sqlParams.put(TResStorageVolmapTable.getColumnInfo("MASKING_INFO_ID"),
                    (String) s.next());
      sqlParams.put(TResStorageVolmapTable.getColumnInfo("SVID"),
                    (String) s.next());
    } else if (tableName.equals(SS_VOLUME_GROUP_TABLE))
    {
      sqlParams.put(TResSubsystemVolumeGroupTable.getColumnInfo("VGID"),
                    (String) s.next());
    } else if (tableName.equals(SWITCH2PORT_TABLE))
    {
      sqlParams.put(TResSwitch2portTable.getColumnInfo("SWITCH2PORT_ID"),
                    (String) s.next());
    } else if (tableName.equals(CONTROLLER_TABLE))
    {
      sqlParams
          .put(TResControllerTable.getColumnInfo("COMPUTER_ID"), (String) s.next());
      sqlParams.put(TResControllerTable.getColumnInfo("CONTROLLER_ID"),
                    (String) s.next());
    } else if (tableName.equals(VENDOR_TABLE))
    {
      sqlParams.put(TResVendorTable.getColumnInfo("VENDOR_ID"), (String) s.next());
    } else if (tableName.equals(MODEL_TABLE))
    {
      sqlParams.put(TResModelTable.getColumnInfo("MODEL_ID"), (String) s.next());
    } else if (tableName.equals(PORT2PORT_TABLE))
    {
      sqlParams.put(TResPort2portTable.getColumnInfo("PORT2PORT_ID"),
                    (String) s.next());
    } else if (tableName.equals(FABRIC2SWITCH_TABLE))
    {
      sqlParams.put(TResFabric2switchTable.getColumnInfo("FABRIC2SWITCH_ID"),
                    (String) s.next());
    } else if (tableName.equals(FABRIC_TABLE))
    {
      sqlParams
          .put(TResFabricTable.getColumnInfo("FABRIC_ID"), (String) s.next());
    } else if (tableName.equals(ZSET2ZONE_TABLE))
    {
      sqlParams.put(TResZset2zoneTable.getColumnInfo("ZSET2ZONE_ID"),
                    (String) s.next());
    } else if (tableName.equals(ZONE_TABLE))
    {
      sqlParams
          .put(TResZoneTable.getColumnInfo("ZONE_ID"), (String) s.next());
    } else if (tableName.equals(ZONE2MEMBER_TABLE))
    {
      sqlParams.put(TResZone2memberTable.getColumnInfo("ZONE2MEMBER_ID"),
                    (String) s.next());
    } else if (tableName.equals(ZONE2ALIAS_TABLE))
    {
      sqlParams.put(TResZone2aliasTable.getColumnInfo("ZONE2ALIAS_ID"),
                    (String) s.next());
    } else if (tableName.equals(ALIAS_TABLE))
    {
      sqlParams.put(TResAliasTable.getColumnInfo("ALIAS_ID"), (String) s.next());
    } else if (tableName.equals(ALIAS2MEMBER_TABLE))
    {
      sqlParams.put(TResAlias2memberTable.getColumnInfo("ALIAS2MEMBER_ID"),
                    (String) s.next());
    } else if (tableName.equals(ZONE_MEMBER_TABLE))
    {
      sqlParams.put(TResZoneMemberTable.getColumnInfo("ZONE_MEMBER_ID"),
                    (String) s.next());
    } else if (tableName.equals(ZSET_TABLE))
    {
      sqlParams.put(TResZsetTable.getColumnInfo("ZSET_ID"), (String) s.next());
    } else if (tableName.equals(GROUP_TABLE))
    {
      sqlParams.put(TGroupTable.getColumnInfo("GROUP_ID"), (String) s.next());
    } else if (tableName.equals(GROUP2RES_TABLE))
    {
      // GROUP2RES reads four values, in the order ANCESTORS, GROUP_ID, RESOURCE_ID, RES_INDICATOR,
      // and the list must follow that order.
      sqlParams
          .put(TGroup2resTable.getColumnInfo("ANCESTORS"), (String) s.next());
      sqlParams.put(TGroup2resTable.getColumnInfo("GROUP_ID"),
                    (String) s.next());
      sqlParams.put(TGroup2resTable.getColumnInfo("RESOURCE_ID"),
                    (String) s.next());
      sqlParams.put(TGroup2resTable.getColumnInfo("RES_INDICATOR"),
                    (String) s.next());
    } else if (tableName.equals(GROUP2PROFILE_TABLE))
    {
      sqlParams.put(TGroup2profileTable.getColumnInfo("GROUP_ID"),
                    (String) s.next());
      sqlParams.put(TGroup2profileTable.getColumnInfo("PROFILE_ID"),
                    (String) s.next());
      sqlParams.put(TGroup2profileTable.getColumnInfo("PROFILE_TYPE"),
                    (String) s.next());
    } else if (tableName.equals(HOST_TABLE))
    {
      sqlParams
          .put(TResHostTable.getColumnInfo("COMPUTER_ID"), (String) s.next());
    } else if (tableName.equals(SWITCH_TABLE))
    {
      sqlParams
          .put(TResSwitchTable.getColumnInfo("SWITCH_ID"), (String) s.next());
    } else if (tableName.equals(CIMKEY_PORT_TABLE))
    {
      sqlParams.put(TResCimkeyPortTable.getColumnInfo("CIMKEY_PORT_ID"),
                    (String) s.next());
    } else if (tableName.equals(CIMKEY_SWITCH_TABLE))
    {
      sqlParams.put(TResCimkeySwitchTable.getColumnInfo("CIMKEY_SWITCH_ID"),
                    (String) s.next());
    } else if (tableName.equals(CIMKEY_SUBSYSTEM_TABLE))
    {
      sqlParams.put(
                    TResCimkeySubsystemTable
                        .getColumnInfo("CIMKEY_SUBSYSTEM_ID"),
                    (String) s.next());
    } else if (tableName.equals(STORAGE_POOL_TABLE))
    {
      sqlParams
          .put(TResStoragePoolTable.getColumnInfo("POOL_ID"), (String) s.next());
    } else if (tableName.equals(STORAGE_EXTENT_TABLE))
    {
      sqlParams.put(TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"),
                    (String) s.next());
    } else if (tableName.equals(PHYSICALVOLUME2EXTENT_TABLE))
    {
      sqlParams.put(
                    TResPhysicalvolume2extentTable
                        .getColumnInfo("PHYSICAL_VOLUME_ID"),
                    (String) s.next());
      sqlParams.put(TResPhysicalvolume2extentTable
          .getColumnInfo("STORAGE_EXTENT_ID"), (String) s.next());
    } else if (tableName.equals(DISK_GROUP_TABLE))
    {
      sqlParams.put(TResDiskGroupTable.getColumnInfo("DISK_GROUP_ID"),
                    (String) s.next());
    } else if (tableName.equals(VOLUME2EXTENT_TABLE))
    {
      sqlParams.put(TResVolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID"),
                    (String) s.next());
      sqlParams.put(TResVolume2extentTable.getColumnInfo("VOLUME_ID"),
                    (String) s.next());
    } else if (tableName.equals(IO_GROUP_TABLE))
    {
      sqlParams.put(TResIoGroupTable.getColumnInfo("IO_GROUP_ID"),
                    (String) s.next());
    } else if (tableName.equals(REDUNDANCY_TABLE))
    {
      sqlParams.put(TResRedundancyTable.getColumnInfo("REDUNDANCY_ID"),
                    (String) s.next());
    } else if (tableName.equals(TIERING_INFO_TABLE))
    {
      sqlParams.put(TResTieringInfoTable.getColumnInfo("TIERING_INFO_ID"),
                    (String) s.next());
    } else if (tableName.equals(PORT2REDUNDANCY_TABLE))
    {
      // PORT2REDUNDANCY reads three values: PORT_ID, then REDUNDANCY_ID, then SUBSYSTEM_ID.
      sqlParams.put(TResPort2redundancyTable.getColumnInfo("PORT_ID"),
                    (String) s.next());
      sqlParams.put(TResPort2redundancyTable.getColumnInfo("REDUNDANCY_ID"),
                    (String) s.next());
      sqlParams.put(TResPort2redundancyTable.getColumnInfo("SUBSYSTEM_ID"),
                    (String) s.next());
    } else if (tableName.equals(CIMKEY_VOLUME_TABLE))
    {
      // CIMKEY_VOLUME reads the namespace id first and the volume id second.
      sqlParams.put(TResCimkeyVolumeTable.getColumnInfo("CIM_NAMESPACE_ID"),
                    (String) s.next());
      sqlParams.put(TResCimkeyVolumeTable.getColumnInfo("VOLUME_ID"),
                    (String) s.next());
    } else if (tableName.equals(STORAGE_VOLUME_TABLE))
    {
      sqlParams.put(TResStorageVolumeTable.getColumnInfo("SVID"),
                    (String) s.next());
    } else if (tableName.equals(HBA_TABLE))
    {
      sqlParams.put(TResHbaTable.getColumnInfo("HBA_ID"), (String) s.next());
    } else if (tableName.equals(FILESYSTEM_TABLE))
    {
      sqlParams.put(TResFilesystemTable.getColumnInfo("FILESYSTEM_ID"),
                    (String) s.next());
    } else if (tableName.equals(HYPERVISOR_TABLE))
    {
      sqlParams.put(TResHypervisorTable.getColumnInfo("HYPERVISOR_ID"),
                    (String) s.next());
    } else if (tableName.equals(VMWARE_VM_TABLE))
    {
      sqlParams.put(TResVmwareVmTable.getColumnInfo("VM_ID"), (String) s.next());
    } else if (tableName.equals(VMWARE_VMDISK_TABLE))
    {
      sqlParams.put(TResVmwareVmdiskTable.getColumnInfo("VMDISK_ID"),
                    (String) s.next());
    } else if (tableName.equals(VMWARE_FILE_TABLE))
    {
      sqlParams.put(TResVmwareFileTable.getColumnInfo("VMWARE_FILE_ID"),
                    (String) s.next());
    } else if (tableName.equals(PHYSICAL_VOLUME_TABLE))
    {
      sqlParams.put(TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"),
                    (String) s.next());
    } else if (tableName.equals(DEV_ACCESS_TABLE))
    {
      // Build the parameters from the controller, device, LUN and target columns.
      Vector<ColumnInfo> hashKeys = new Vector<ColumnInfo>();
      // Keys and values are collected in two parallel vectors, matched by index: 0 CONTROLLER_ID,
      // 1 DEVICE_ID, 2 LUN, 3 TARGET. The result of generateHashtable replaces the empty table
      // created at the start.
      Vector<String> hashValues = new Vector<String>();

      hashKeys
          .add(TResDevAccessTable.getColumnInfo("CONTROLLER_ID"));
      hashValues.add((String) s.next());

      hashKeys.add(TResDevAccessTable.getColumnInfo("DEVICE_ID"));
      hashValues.add((String) s.next());

      hashKeys.add(TResDevAccessTable.getColumnInfo("LUN"));
      hashValues.add((String) s.next());

      hashKeys.add(TResDevAccessTable.getColumnInfo("TARGET"));
      hashValues.add((String) s.next());

      try
      {
        sqlParams = ComplexQuery.generateHashtable(hashKeys, hashValues);
      } catch (SQLException e)
      {
        // This method declares only IllegalArgumentException, so the checked SQLException is
        // rethrown in that form. The new exception carries only the SQLSTATE in its message, not
        // the original exception as a cause.
        throw new IllegalArgumentException(methodName + ": SQL Exception: SQLSTATE ("
                                           + e.getSQLState() + ")");
      }
    } else if (tableName.equals(DEVICE_AGENT_TABLE))
    {
      sqlParams.put(TResDeviceAgentTable.getColumnInfo("DEVICE_AGENT_ID"),
                    (String) s.next());
    } else if (tableName.equals(AGENT_TABLE))
    {
      sqlParams.put(TResAgentTable.getColumnInfo("COMPUTER_ID"),
                    (String) s.next());
    } else if (tableName.equals(TAPE_MEDIA_CHANGER_TABLE))
    {
      sqlParams.put(TResTapeMediaChangerTable.getColumnInfo("DEVICE_ID"),
                    (String) s.next());
      sqlParams.put(TResTapeMediaChangerTable.getColumnInfo("TAPE_LIBRARY_ID"),
                    (String) s.next());
    } else if (tableName.equals(TAPE_MEDIA_LOCATION_TABLE))
    {
      sqlParams.put(TResTapeMediaLocationTable.getColumnInfo("TAG"),
                    (String) s.next());
      sqlParams.put(TResTapeMediaLocationTable.getColumnInfo("TAPE_LIBRARY_ID"),
                    (String) s.next());
    } else if (tableName.equals(TAPE_DRIVE_TABLE))
    {
      sqlParams.put(TResTapeDriveTable.getColumnInfo("DEVICE_ID"),
                    (String) s.next());
      sqlParams.put(TResTapeDriveTable.getColumnInfo("TAPE_LIBRARY_ID"),
                    (String) s.next());
    } else if (tableName.equals(TAPE_FRAME_TABLE))
    {
      sqlParams.put(TResTapeFrameTable.getColumnInfo("TAG"), (String) s.next());
      sqlParams.put(TResTapeFrameTable.getColumnInfo("TAPE_LIBRARY_ID"),
                    (String) s.next());
    } else if (tableName.equals(TAPE_CARTRIDGE_TABLE))
    {
      sqlParams
          .put(TResTapeCartridgeTable.getColumnInfo("TAG"), (String) s.next());
      sqlParams.put(TResTapeCartridgeTable.getColumnInfo("TAPE_LIBRARY_ID"),
                    (String) s.next());
    } else if (tableName.equals(DEVICE_PERSONALITY_TABLE))
    {
      sqlParams.put(TResDevicePersonalityTable
          .getColumnInfo("DEVICE_PERSONALITY_ID"), (String) s.next());
    } else if (tableName.equals(NAS_FILESET_TABLE))
    {
      sqlParams.put(TResNasFilesetTable.getColumnInfo("NAS_FILESET_ID"),
                    (String) s.next());
    } else if (tableName.equals(WCACHE_CLIENT_TABLE))
    {
      sqlParams.put(TResWcacheClientTable.getColumnInfo("WCACHE_CLIENT_ID"),
                    (String) s.next());
    } else if (tableName.equals(SONAS_NSD_TABLE))
    {
      sqlParams
          .put(TResSonasNsdTable.getColumnInfo("LOGICAL_DISK_ID"), (String) s.next());
    } else if (tableName.equals(EXPORT_PROTOCOL_TABLE))
    {
      sqlParams.put(
                    TResExportProtocolTable
                        .getColumnInfo("EXPORT_PROTOCOL_ID"),
                    (String) s.next());
    } else if (tableName.equals(PROTOCOL_OPTIONS_TABLE))
    {
      sqlParams.put(TResProtocolOptionsTable
          .getColumnInfo("PROTOCOL_OPTIONS_ID"), (String) s.next());
    } else if (tableName.equals(EXPORT_TABLE))
    {
      sqlParams.put(TResExportTable.getColumnInfo("EXPORT_ID"), (String) s.next());
    } else if (tableName.equals(LOGICAL_DISK_TABLE))
    {
      // The bare logical disk name and both suffixed names all map to the one LOGICAL_DISK_ID
      // column, so the LGDISK and PLGDISK variants differ only in the name passed around, not in
      // their key.
      sqlParams.put(TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_ID"),
                    (String) s.next());
    } else if (tableName.equals(LOGICAL_DISK_TABLE + LGDISK))
    {
      sqlParams.put(TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_ID"),
                    (String) s.next());
    } else if (tableName.equals(LOGICAL_DISK_TABLE + PLGDISK))
    {
      sqlParams.put(TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_ID"),
                    (String) s.next());
    } else if (tableName.equals(VOLGROUP_TABLE))
    {
      sqlParams.put(TResVolgroupTable.getColumnInfo("VOLGROUP_ID"),
                    (String) s.next());
    } else if (tableName.equals(VDISK_COPY_TABLE))
    {
      sqlParams
          .put(TResVdiskCopyTable.getColumnInfo("VDISK_COPY_ID"), (String) s.next());
    } else if (tableName.equals(NASFS_SNAPSHOTS_TABLE))
    {
      sqlParams
          .put(TResNasfsSnapshotsTable.getColumnInfo("NASFS_SNAPSHOTS_ID"),
               (String) s.next());
    } else
    {
      // Reached for any name with no branch above, before the iterator is read.
      throw new IllegalArgumentException(methodName
                                         + ": Invalid/Unsupported table name.");
    }

    // Every matched branch except DEV_ACCESS has put at least one column before this return.
    return sqlParams;
  }

  /**
   * Process waiting.
   * 
   * Waits while a PM snapshot deletion is in progress.
   */
  protected static void waitForPMDelete()
  {
    String methodName = "waitForPMDelete";
    int numberTimesWaiting = 0;
    // Loops while the inherited PM delete count is above zero, waiting on the counter object for
    // up to 10 seconds at a time. It wakes when another thread notifies that object or when the
    // timeout ends, then re-reads the count. For example, a count that drops to 0 at 25 seconds
    // with no notify is seen on the third wake, at about 30 seconds.
    while (pmDeleteThreadCount_.get() > 0)
    {
      // Only feeds the trace message; the loop has no limit on how many times it waits.
      numberTimesWaiting++;
      try
      {
        if (TRACE)
        {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                           " Wait Number "
                               + new Integer(numberTimesWaiting).toString()
                               + " : Need to suspend thread due to PM snapshot deletion.");
        }
        // wait must be called while holding the object's monitor, hence the synchronized block.
        // Because the count is read outside the monitor, the timeout also ensures a re-check at
        // least every 10 seconds.
        synchronized (pmDeleteThreadCount_)
        {
          // wait 10 secs to check.
          pmDeleteThreadCount_.wait(10000);
        }
      } catch (InterruptedException e)
      {
        // An interruption is only logged, and the loop keeps waiting while deletes are counted.
        // Catching InterruptedException clears the thread's interrupt status, so the caller cannot
        // see the interrupt afterwards.
        if (TRACE)
        {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                           " Thread interrupted.");
        }
      }
    }
  }

  /**
   * Process waiting.
   * 
   * Waits while a CR/PM snapshot creation is in progress.
   */
  protected static void waitForCreate()
  {
    String methodName = "waitForCreate";
    int numberTimesWaiting = 0;
    // The same timed-wait loop as waitForPMDelete, but it blocks while createThreadCount_ is above
    // zero. That same object is both the counter and the monitor, so a thread that notifies it
    // ends the current wait early.
    while (createThreadCount_.get() > 0)
    {
      numberTimesWaiting++;
      try
      {
        if (TRACE)
        {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                           " Wait Number "
                               + new Integer(numberTimesWaiting).toString()
                               + " : Need to suspend PM thread due to CR/PM snapshot creation.");
        }
        // As in waitForPMDelete, wait needs this object's monitor, and the 10-second timeout
        // ensures a re-check of the count even if no notify arrives.
        synchronized (createThreadCount_)
        {
          // wait 10 secs to check.
          createThreadCount_.wait(10000);
        }
      } catch (InterruptedException e)
      {
        // The interrupt is swallowed here too, and waiting continues while any creation is
        // counted.
        if (TRACE)
        {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                           " PM thread interrupted.");
        }
      }
    }
  }
}
