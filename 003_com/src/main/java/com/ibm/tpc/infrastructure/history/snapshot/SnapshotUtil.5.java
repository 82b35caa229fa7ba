package com.ibm.tpc.infrastructure.history.snapshot;
import com.syrerio.sanmgmt.logging.ILogger;
import java.util.ArrayList;
import java.util.Hashtable;

public class SnapshotUtil
{
  /**
   * Mappings of resource table name to the WHERE clause template used for snapshot
   * creation.
   */
  static private final String[][] snapshotCreationStmtTemplates =
    new String[][]
    {
        // TABLE_NAME, WHERE clause
        {
         SnapshotBase.PORT_TABLE, "WHERE L.PORT_ID = ? "},
        {
         SnapshotBase.NODE_TABLE, "WHERE L.NODE_ID = ? "},
        {
         SnapshotBase.NODE2HBA_TABLE, "WHERE L.NODE2HBA_ID = ? "},
        {
         SnapshotBase.PE2NODE_TABLE, "WHERE L.PE2NODE_ID = ? "},
        {
         SnapshotBase.TAPE_LIBRARY_TABLE, "WHERE L.TAPE_LIBRARY_ID = ? "},
        {
         SnapshotBase.SWITCH_BLADE_TABLE, "WHERE L.SWITCH_BLADE_ID = ? "},
        {
         SnapshotBase.BLADE2PORT_TABLE, "WHERE L.BLADE2PORT_ID = ? "},
        {
         SnapshotBase.PHY_PE_TABLE, "WHERE L.PHY_PE_ID = ? "},
        {
         SnapshotBase.STORAGE_SUBSYSTEM_TABLE, "WHERE L.SUBSYSTEM_ID = ? "},
        {
         SnapshotBase.SWITCH2PORT_TABLE, "WHERE L.SWITCH2PORT_ID = ? "},
        {
         SnapshotBase.CONTROLLER_TABLE, "WHERE L.COMPUTER_ID = ? "},
        {
         SnapshotBase.VENDOR_TABLE, "WHERE L.VENDOR_ID = ? "},
        {
         SnapshotBase.MODEL_TABLE, "WHERE L.MODEL_ID = ? "},
        {
         SnapshotBase.PORT2PORT_TABLE, "WHERE L.PORT2PORT_ID = ? "},
        {
         SnapshotBase.FABRIC2SWITCH_TABLE, "WHERE L.FABRIC2SWITCH_ID = ? "},
        {
         SnapshotBase.FABRIC_TABLE, "WHERE L.FABRIC_ID = ? "},
        {
         SnapshotBase.ZSET2ZONE_TABLE, "WHERE L.ZSET2ZONE_ID = ? "},
        {
         SnapshotBase.ZONE_TABLE, "WHERE L.ZONE_ID = ? "},
        {
         SnapshotBase.ZONE2MEMBER_TABLE, "WHERE L.ZONE2MEMBER_ID = ? "},
        {
         SnapshotBase.ZONE2ALIAS_TABLE, "WHERE L.ZONE2ALIAS_ID = ? "},
        {
         SnapshotBase.ALIAS_TABLE, "WHERE L.ALIAS_ID = ? "},
        {
         SnapshotBase.ALIAS2MEMBER_TABLE, "WHERE L.ALIAS2MEMBER_ID = ? "},
        {
         SnapshotBase.ZONE_MEMBER_TABLE, "WHERE L.ZONE_MEMBER_ID = ? "},
        {
         SnapshotBase.ZSET_TABLE, "WHERE L.ZSET_ID = ? "},
        {
         SnapshotBase.GROUP_TABLE, "WHERE L.GROUP_ID = ? "},
        {
         SnapshotBase.GROUP2RES_TABLE, "WHERE L.ANCESTORS = ? "},
        {
         SnapshotBase.GROUP2PROFILE_TABLE, "WHERE L.GROUP_ID = ? "},
        {
         SnapshotBase.HOST_TABLE, "WHERE L.COMPUTER_ID = ? "},
        {
         SnapshotBase.SWITCH_TABLE, "WHERE L.SWITCH_ID = ? "},
        {
         SnapshotBase.PHYSICAL_VOLUME_TABLE, "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {
         SnapshotBase.STORAGE_VOLUME_TABLE, "WHERE L.SVID = ? "},
        {
         SnapshotBase.DEV_ACCESS_TABLE, "WHERE L.CONTROLLER_ID = ? "},
        {
         SnapshotBase.STORAGE_POOL_TABLE, "WHERE L.POOL_ID = ? "},
        {
         SnapshotBase.STORAGE_EXTENT_TABLE, "WHERE L.STORAGE_EXTENT_ID = ? "},
        {
         SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE, "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {
         SnapshotBase.DISK_GROUP_TABLE, "WHERE L.DISK_GROUP_ID = ? "},
        {
         SnapshotBase.VOLUME2EXTENT_TABLE, "WHERE L.STORAGE_EXTENT_ID = ? "},
        {
         SnapshotBase.IO_GROUP_TABLE, "WHERE L.IO_GROUP_ID = ? "},
        {
         SnapshotBase.REDUNDANCY_TABLE, "WHERE L.REDUNDANCY_ID = ? "},
        {
         SnapshotBase.TIERING_INFO_TABLE, "WHERE L.TIERING_INFO_ID = ? "},
        {
         SnapshotBase.DEVICE_AGENT_TABLE, "WHERE L.DEVICE_AGENT_ID = ? "},
        {
         SnapshotBase.AGENT_TABLE, "WHERE L.COMPUTER_ID = ? "},
        {
         SnapshotBase.HBA_TABLE, "WHERE L.HBA_ID = ? "},
        {
         SnapshotBase.FILESYSTEM_TABLE, "WHERE L.FILESYSTEM_ID = ? "},
        {
         SnapshotBase.HYPERVISOR_TABLE, "WHERE L.HYPERVISOR_ID = ? "},
        {
         SnapshotBase.VMWARE_VM_TABLE, "WHERE L.VM_ID = ? "},
        {
         SnapshotBase.VMWARE_VMDISK_TABLE, "WHERE L.VMDISK_ID = ? "},
        {
         SnapshotBase.VMWARE_FILE_TABLE, "WHERE L.VMWARE_FILE_ID = ? "},
        
        {SnapshotBase.TAPE_MEDIA_CHANGER_TABLE, "WHERE L.DEVICE_ID = ? "},
        {SnapshotBase.TAPE_DRIVE_TABLE, "WHERE L.DEVICE_ID = ? "},
        {SnapshotBase.TAPE_FRAME_TABLE, "WHERE L.TAG = ? "},
        {SnapshotBase.TAPE_CARTRIDGE_TABLE, "WHERE L.TAG = ? "},
        {SnapshotBase.VDISK_COPY_TABLE, "WHERE L.VDISK_COPY_ID = ? "},
        {SnapshotBase.TAPE_MEDIA_LOCATION_TABLE, "WHERE L.TAG = ? "},

        /*
         *  _PM_SUBSYSTEM_ entries:
         */
        
        {SnapshotBase.PORT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.NODE_TABLE + "_PM_SUBSYSTEM_", "WHERE L.NODE_ID = ? "},
        {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", "WHERE L.SUBSYSTEM_ID = ? "},
        {SnapshotBase.VENDOR_TABLE + "_PM_SUBSYSTEM_", "WHERE L.VENDOR_ID = ? "},
        {SnapshotBase.MODEL_TABLE + "_PM_SUBSYSTEM_", "WHERE L.MODEL_ID = ? "},
        {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.CIMKEY_PORT_ID = ? "},
        {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", "WHERE L.CIMKEY_SUBSYSTEM_ID = ? "},
        {SnapshotBase.STORAGE_POOL_TABLE + "_PM_SUBSYSTEM_", "WHERE L.POOL_ID = ? "},
        {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.STORAGE_EXTENT_ID = ? "},
        {SnapshotBase.DISK_GROUP_TABLE + "_PM_SUBSYSTEM_", "WHERE L.DISK_GROUP_ID = ? "},
        {SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_", "WHERE L.IO_GROUP_ID = ? "},
        {SnapshotBase.REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", "WHERE L.REDUNDANCY_ID = ? "},
        {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_SUBSYSTEM_", "WHERE L.SVID = ? "},
        {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_", "WHERE L.CIM_NAMESPACE_ID = ? "},
        {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.STORAGE_EXTENT_ID = ? "},
        {SnapshotBase.MASKING_INFO_TABLE + "_PM_SUBSYSTEM_", "WHERE L.MASKING_INFO_ID = ? "},
        {SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_", "WHERE L.VDISK_COPY_ID = ? "},
        {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_", "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_", "WHERE L.TIERING_INFO_ID = ? "},
        {SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_", "WHERE L.MASKING_INFO_ID = ? "},
        {SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_", "WHERE L.VGID = ? "},
        
        {SnapshotBase.SWITCH_TABLE + "_PM_SWITCH_","WHERE L.SWITCH_ID = ? "},
        {SnapshotBase.SWITCH2PORT_TABLE +"_PM_SWITCH_", "WHERE L.SWITCH2PORT_ID = ? "},
        {SnapshotBase.PORT_TABLE + "_PM_SWITCH_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.CIMKEY_SWITCH_TABLE + "_PM_SWITCH_", "WHERE L.CIMKEY_SWITCH_ID = ? "},
        {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_", "WHERE L.CIMKEY_PORT_ID = ? "},
        {SnapshotBase.VENDOR_TABLE + "_PM_SWITCH_", "WHERE L.VENDOR_ID = ? "},
        {SnapshotBase.MODEL_TABLE + "_PM_SWITCH_", "WHERE L.MODEL_ID = ? "},
        {SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_","WHERE L.SWITCH_BLADE_ID = ? "},
        {SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_","WHERE L.BLADE2PORT_ID = ? "},
        
        /*
         *  _PM_SONAS_ entries:
         */
        {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SONAS_", "WHERE L.SUBSYSTEM_ID = ? "},
        {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_", "WHERE L.DEVICE_PERSONALITY_ID = ? "},
        {SnapshotBase.REDUNDANCY_TABLE + "_PM_SONAS_", "WHERE L.REDUNDANCY_ID = ? "},
        {SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_", "WHERE L.NAS_FILESET_ID = ? "},
        {SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_", "WHERE L.WCACHE_CLIENT_ID = ? "},
        {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_", "WHERE L.EXPORT_PROTOCOL_ID = ? "},
        {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_", "WHERE L.PROTOCOL_OPTIONS_ID = ? "},
        {SnapshotBase.HOST_TABLE + "_PM_SONAS_", "WHERE L.COMPUTER_ID = ? "},
        {SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_", "WHERE L.FILESYSTEM_ID = ? "},
        {SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_", "WHERE L.VOLGROUP_ID = ? "},
        {SnapshotBase.EXPORT_TABLE + "_PM_SONAS_", "WHERE L.EXPORT_ID = ? "},
        {SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_", "WHERE L.NASFS_SNAPSHOTS_ID = ? "},
        
        /*
         * _PM_IFS_ entries:
         */
        
        {SnapshotBase.PORT_TABLE + "_PM_IFS_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.NODE_TABLE + "_PM_IFS_", "WHERE L.NODE_ID = ? "},
        {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_IFS_", "WHERE L.SUBSYSTEM_ID = ? "},
        {SnapshotBase.VENDOR_TABLE + "_PM_IFS_", "WHERE L.VENDOR_ID = ? "},
        {SnapshotBase.MODEL_TABLE + "_PM_IFS_", "WHERE L.MODEL_ID = ? "},
        {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_", "WHERE L.CIMKEY_PORT_ID = ? "},
        {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_IFS_", "WHERE L.CIMKEY_SUBSYSTEM_ID = ? "},
        {SnapshotBase.STORAGE_POOL_TABLE + "_PM_IFS_", "WHERE L.POOL_ID = ? "},
        {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_IFS_", "WHERE L.STORAGE_EXTENT_ID = ? "},
        {SnapshotBase.DISK_GROUP_TABLE + "_PM_IFS_", "WHERE L.DISK_GROUP_ID = ? "},
        {SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_", "WHERE L.IO_GROUP_ID = ? "},
        {SnapshotBase.REDUNDANCY_TABLE + "_PM_IFS_", "WHERE L.REDUNDANCY_ID = ? "},
        {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_", "WHERE L.PORT_ID = ? "},
        {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_IFS_", "WHERE L.SVID = ? "},
        {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_", "WHERE L.CIM_NAMESPACE_ID = ? "},
        {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_", "WHERE L.STORAGE_EXTENT_ID = ? "},
        {SnapshotBase.MASKING_INFO_TABLE + "_PM_IFS_", "WHERE L.MASKING_INFO_ID = ? "},
        {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_", "WHERE L.DEVICE_PERSONALITY_ID = ? "},
        {SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_", "WHERE L.LOGICAL_DISK_ID = ? "},
        {SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_", "WHERE L.NAS_FILESET_ID = ? "},
        {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_", "WHERE L.EXPORT_PROTOCOL_ID = ? "},
        {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_", "WHERE L.PROTOCOL_OPTIONS_ID = ? "},
        {SnapshotBase.HOST_TABLE + "_PM_IFS_", "WHERE L.COMPUTER_ID = ? "},
        {SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_", "WHERE L.FILESYSTEM_ID = ? "},
        {SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_", "WHERE L.VOLGROUP_ID = ? "},
        {SnapshotBase.EXPORT_TABLE + "_PM_IFS_", "WHERE L.EXPORT_ID = ? "},
        
        {SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_", "WHERE L.VDISK_COPY_ID = ? "},
        
        {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_", "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_", "WHERE L.PHYSICAL_VOLUME_ID = ? "},
        {SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_", "WHERE L.TIERING_INFO_ID = ? "},
        {SnapshotBase.VOLMAP_TABLE + "_PM_IFS_", "WHERE L.MASKING_INFO_ID = ? "}
      };

  /**
   * In the SQL queries, certain words are reserved by the database and are converted
   * to their quoted form.
   */
  final private static String reservedDBWords[][] =
    { { "PARTITION", "\"partition\"" },
     {"partition", "\"partition\""},
     {"Partition", "\"partition\""}
    };
  /**
   * The trace traceLogger for this class.
   */
  static private ILogger traceLogger;

  /**
   * Name of this class, for use in trace output.
   */
  static private final String CLASSNAME;
  /**
   * Controls whether trace output is written. It is not final, so its value can change while the
   * class is in use.
   */
  static private boolean TRACE;

  /*-----------------------------------------------------------------------
   |  Caches for various SQL statements.
   +---------------------------------------------------------------------*/

  /**
   * Cache for SQL statements that update the *SNPSHT table and assign a Snapshot ID.
   */
  private static Hashtable<String, String> snapshotUpdateSnapshotToIdSqlHtab;

  /**
   * Cache for Unique ID Column Types.
   */
  private static Hashtable<String, String[]> snapshotUniqueIdColTypeHtab;

  /**
   * SQL statements that select IDs of changed resources.
   */
  private static Hashtable<String, String> snapshotDeltaDetectionSqlHtab;

  /**
   * SQL statements that select IDs of added DB entities.
   */
  private static Hashtable<String, String> snapshotAddedEntitiesDetectionSqlHtab;

  /**
   * SQL statements that select IDs of deleted DB entities.
   */
  private static Hashtable<String, String> snapshotDeletedEntitiesDetectSqlHtab;

  /**
   * SQL statements for entity snapshots.
   */
  private static Hashtable<String, String> snapshotSqlHtab;

  /**
   * SQL statements that select the snapshot IDs to be deleted.
   */
  private static Hashtable<String, String> snapshotIdToBeDeletedSqlHtab;

  /**
   * SQL statements that select the snapshot-to IDs to be deleted.
   */
  private static Hashtable<String, String> snapshotToIdToBeDeletedSqlHtab;

  /**
   * SQL statements that delete rows with a given snapshot ID.
   */
  private static Hashtable<String, String> snapshotIdDeletedSqlHab;

  /**
   * SQL statements that select the snapshot IDs to be deleted, for shared snapshot tables.
   */
  private static Hashtable<String, String> sharedSnapshotIdToBeDeletedSqlHtab;

  /**
   * SQL statements that select the snapshot-to IDs to be deleted, for shared snapshot tables.
   */
  private static Hashtable<String, String> sharedSnapshotToIdToBeDeletedSqlHtab;

  /**
   * SQL statements that delete rows with a given snapshot ID, for shared snapshot tables.
   */
  private static Hashtable<String, String> sharedSnapshotIdDeletedSqlHab;

  /**
   * SQL statements that delete rows of a given snapshot via the system ID.
   */
  private static Hashtable<String, String> snapshotIdDeletedViaSystemIdSqlHab;

  /**
   * SQL statements that select IDs of changed resources within chunk range.
   */
  private static Hashtable<String, String> snapshotChunkedDeltaDetectionSqlHtab;
  /**
   * SQL statements that determine the Low and High Chunk Values
   */
  private static Hashtable<String, String> snapshotChunkRangeDeterminantSqlHtab;
  
  /**
   * Lookup from a reserved word to its quoted form. It is presumably filled from the reserved-word
   * table above, so both should list the same spellings.
   */
  private static Hashtable<String, String> convertReservedDBWordHtab;
  
  /**
   * Four separate caches of WHERE clause conditions for performance-monitoring (PM) snapshots,
   * keyed by table name. The code here does not show how they differ, so check their callers
   * before merging or reusing any of them.
   */
  private static Hashtable<String, String> pmSnapshotWhereClauseCondition;
  private static Hashtable<String, String> pmSnapshotWhereClauseCondition2;
  private static Hashtable<String, String> pmSnapshotWhereClauseCondition3;
  private static Hashtable<String, String> pmSnapshotWhereClauseCondition4;

  /*
   * PM table names that need a subquery.
   */
  private static Hashtable<String, String> pmTabNeedSubQueryMap;
  /**
   * List of PM tables that need a subquery, kept alongside pmTabNeedSubQueryMap. Keep the list and
   * the map in step. The list is protected and mutable, so subclasses and other classes in the
   * same package can change it directly.
   */
  protected static ArrayList<String> pmTabNeedSuQueryList;
}
