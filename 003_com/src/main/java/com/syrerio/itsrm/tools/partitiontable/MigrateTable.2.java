package com.syrerio.itsrm.tools.partitiontable;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the per-table migration settings in static maps that the constructor fills. Every table in
 * the migration list appears in exactly one of the partition-key or organize-key maps. Each
 * constructor call adds the same 60 names to the table list again, while the maps only overwrite
 * their entries.
 */
public class MigrateTable
{
    // define the partition keys for all the tables to be migrated
    private static Hashtable   _hPartitionBy = new Hashtable();

    // define the organize keys for all the tables
    private static Hashtable     _hOrganizeBy = new Hashtable();
    /**
     * One array instance is shared by every table that organizes on SNAPSHOT_ID. Changing its
     * contents changes the organize key of all those tables at once.
     */
    private static final String saSnapshotId[] = {"SNAPSHOT_ID"};

    // list of tables to migrate
    private static Vector _vTablesToMigrate = new Vector(60, 5);

    // defintion of all new index keys
    private static Hashtable _hIndexKeys = new Hashtable();

    /**
     * Keeps this default schema when retrieveDbParms returns null. In that case the constructor
     * returns before replacing it.
     */
    private static String   _dbSchema = "TPC";
    /**
     * Stays null if the parameters could not be retrieved. The constructor then stops before
     * connecting.
     */
    private static Database _dbParms;
    private static final MigrateLogger _logger = MigrateLogger.getLogger();

    /**
     * Fills the partition keys, organize keys, table list and index
     * definitions, then connects to the database and initializes it.
     */
    public MigrateTable()
    {
        // initialize the partition keys
        // PRF_ component
        _hPartitionBy.put("T_PRF_TIMESTAMP", "DEV_ID");
        // System-level PRF_ tables are partitioned by ELEMENT_ID. The component-level ones are
        // partitioned by DEV_ID.
        _hPartitionBy.put("T_PRF_DSSYSTEM", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_DSPORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSRANK", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSVOL", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSARRAY", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSCONTROLLER", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSDEV_ADAPTER", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSSYSTEM", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_T_DSPORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSRANK", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSVOL", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSARRAY", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSCONTROLLER", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSDEV_ADAPTER", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_SYSTEM", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_SVC_PORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_IOG", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_COMM", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_NODE", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_NODE_MDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_NODE_VDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_MDISK_GROUP", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_MDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_VDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_SYSTEM", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_T_SVC_PORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_IOG", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_NODE", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_MDISK_GROUP", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_MDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_VDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_SWITCH", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_SWITCH_PORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SWITCH", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_T_SWITCH_PORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_BSP_STATS", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_BSP_STATS", "DEV_ID");
        // RES_ component
        _hPartitionBy.put("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_STORAGE_POOL_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_STORAGE_EXTENT_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_STORAGE_VOLUME_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_IO_GROUP_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_REDUNDANCY_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_SWITCH_SNAPSHOT", "SWITCH_ID");

        // define the organize keys for all the tables that contain SNAPSHOT_ID
        _hOrganizeBy.put("T_RES_DISK_GROUP_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_VOLUME2EXTENT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_PORT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_NODE_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_CIMKEY_PORT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_CIMKEY_VOLUME_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_SWITCH2PORT_SNAPSHOT", saSnapshotId);

        // define the organize keys for all the tables that contain other PK
        _hOrganizeBy.put("T_RES_CIMKEY_SWITCH_SNAPSHOT",
                new String[] {"CIMKEY_SWITCH_ID"});
        _hOrganizeBy.put("T_RES_SWITCH_BLADE_SNAPSHOT",
                new String[] {"SWITCH_BLADE_ID"});
        _hOrganizeBy.put("T_RES_BLADE2PORT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",
                new String[] {"TAPE_MEDIA_CHANGER_ID"});
        _hOrganizeBy.put("T_RES_TAPE_DRIVE_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_TAPE_CARTRIDGE_SNAPSHOT", saSnapshotId);

        // initialize the table list to migrate
        // PRF_ components
        _vTablesToMigrate.add("T_PRF_TIMESTAMP");
        _vTablesToMigrate.add("T_PRF_DSSYSTEM");
        _vTablesToMigrate.add("T_PRF_DSPORT");
        _vTablesToMigrate.add("T_PRF_DSRANK");
        _vTablesToMigrate.add("T_PRF_DSVOL");
        _vTablesToMigrate.add("T_PRF_DSARRAY");
        _vTablesToMigrate.add("T_PRF_DSCONTROLLER");
        _vTablesToMigrate.add("T_PRF_DSDEV_ADAPTER");
        _vTablesToMigrate.add("T_PRF_T_DSSYSTEM");
        _vTablesToMigrate.add("T_PRF_T_DSPORT");
        _vTablesToMigrate.add("T_PRF_T_DSRANK");
        _vTablesToMigrate.add("T_PRF_T_DSVOL");
        _vTablesToMigrate.add("T_PRF_T_DSARRAY");
        _vTablesToMigrate.add("T_PRF_T_DSCONTROLLER");
        _vTablesToMigrate.add("T_PRF_T_DSDEV_ADAPTER");
        _vTablesToMigrate.add("T_PRF_SVC_SYSTEM");
        _vTablesToMigrate.add("T_PRF_SVC_PORT");
        _vTablesToMigrate.add("T_PRF_SVC_IOG");
        _vTablesToMigrate.add("T_PRF_SVC_COMM");
        _vTablesToMigrate.add("T_PRF_SVC_NODE");
        _vTablesToMigrate.add("T_PRF_SVC_NODE_MDISK");
        _vTablesToMigrate.add("T_PRF_SVC_NODE_VDISK");
        _vTablesToMigrate.add("T_PRF_SVC_MDISK_GROUP");
        _vTablesToMigrate.add("T_PRF_SVC_MDISK");
        _vTablesToMigrate.add("T_PRF_SVC_VDISK");
        _vTablesToMigrate.add("T_PRF_T_SVC_SYSTEM");
        _vTablesToMigrate.add("T_PRF_T_SVC_PORT");
        _vTablesToMigrate.add("T_PRF_T_SVC_IOG");
        _vTablesToMigrate.add("T_PRF_T_SVC_NODE");
        _vTablesToMigrate.add("T_PRF_T_SVC_MDISK_GROUP");
        _vTablesToMigrate.add("T_PRF_T_SVC_MDISK");
        _vTablesToMigrate.add("T_PRF_T_SVC_VDISK");
        _vTablesToMigrate.add("T_PRF_SWITCH");
        _vTablesToMigrate.add("T_PRF_SWITCH_PORT");
        _vTablesToMigrate.add("T_PRF_T_SWITCH");
        _vTablesToMigrate.add("T_PRF_T_SWITCH_PORT");
        _vTablesToMigrate.add("T_PRF_BSP_STATS");
        _vTablesToMigrate.add("T_PRF_T_BSP_STATS");
        // RES_ component
        _vTablesToMigrate.add("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_POOL_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_EXTENT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_DISK_GROUP_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_VOLUME_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_VOLUME2EXTENT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_NODE_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_IO_GROUP_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_REDUNDANCY_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_SWITCH_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_SWITCH2PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_SWITCH_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_SWITCH_BLADE_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_BLADE2PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_TAPE_DRIVE_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_TAPE_CARTRIDGE_SNAPSHOT");

        // initialize the index keys
        _hIndexKeys.put("T_PRF_TIMESTAMP", new String[] {
            "ALTER TABLE T_PRF_TIMESTAMP_TEMP "
            + "ADD PRIMARY KEY (TIME_ID)",
            "CREATE UNIQUE INDEX T_PRF_TIMESTP_IX2_TEMP ON T_PRF_TIMESTAMP_TEMP "
            + "(START_DATE_DEV ASC, START_TIME_DEV ASC, SNAPSHOT_ID ASC, "
            + "DEV_TYPE ASC, DEV_ID ASC, COMP_TYPE ASC, SUMM_TYPE ASC) ALLOW " +
            "REVERSE SCANS",
            "CREATE INDEX T_PRF_TIMESTP_IX3_TEMP ON T_PRF_TIMESTAMP_TEMP "
            + "(COMP_TYPE ASC, SUMM_TYPE ASC, DEV_TYPE ASC, DEV_ID ASC, "
            + "SNAPSHOT_ID ASC, START_TIME_SRV ASC, START_DATE_SRV ASC, "
            + "TIME_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_PRF_TIMESTP_IX4_TEMP ON T_PRF_TIMESTAMP_TEMP "
            + "(DEV_ID ASC, " +
            		"SNAPSHOT_ID DESC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_PRF_TIMESTP_IX5_TEMP ON T_PRF_TIMESTAMP_TEMP "
            + "(DEV_ID ASC, SUMM_TYPE ASC, START_DATE_UTC ASC, "
            + "START_TIME_UTC ASC) ALLOW REVERSE SCANS"});
        // Plain PRF_ tables use the key (TIME_ID, ELEMENT_ID).
        _hIndexKeys.put("T_PRF_DSSYSTEM", new String[] {
            "ALTER TABLE T_PRF_DSSYSTEM_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSPORT", new String[] {
            "ALTER TABLE T_PRF_DSPORT_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSRANK", new String[] {
            "ALTER TABLE T_PRF_DSRANK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSVOL", new String[] {
            "ALTER TABLE T_PRF_DSVOL_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSARRAY", new String[] {
            "ALTER TABLE T_PRF_DSARRAY_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSCONTROLLER", new String[] {
            "ALTER TABLE T_PRF_DSCONTROLLER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSDEV_ADAPTER", new String[] {
            "ALTER TABLE T_PRF_DSDEV_ADAPTER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        // The T_ variants of the tables add INTERVAL_LEN and ZONE to the key. The column order is
        // not the same for every table; T_PRF_T_DSPORT puts ELEMENT_ID last.
        _hIndexKeys.put("T_PRF_T_DSSYSTEM", new String[] {
            "ALTER TABLE T_PRF_T_DSSYSTEM_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_DSPORT", new String[] {
            "ALTER TABLE T_PRF_T_DSPORT_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, INTERVAL_LEN, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_DSRANK", new String[] {
            "ALTER TABLE T_PRF_T_DSRANK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_DSVOL", new String[] {
            "ALTER TABLE T_PRF_T_DSVOL_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_DSARRAY", new String[] {
            "ALTER TABLE T_PRF_T_DSARRAY_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_DSCONTROLLER", new String[] {
            "ALTER TABLE T_PRF_T_DSCONTROLLER_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)"});
        _hIndexKeys.put("T_PRF_T_DSDEV_ADAPTER", new String[] {
            "ALTER TABLE T_PRF_T_DSDEV_ADAPTER_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_SVC_SYSTEM", new String[] {
            "ALTER TABLE T_PRF_SVC_SYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_PORT", new String[] {
            "ALTER TABLE T_PRF_SVC_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_IOG", new String[] {
            "ALTER TABLE T_PRF_SVC_IOG_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_COMM", new String[] {
            "ALTER TABLE T_PRF_SVC_COMM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, NODE_ID)" });
        _hIndexKeys.put("T_PRF_SVC_NODE", new String[] {
            "ALTER TABLE T_PRF_SVC_NODE_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_NODE_MDISK", new String[] {
            "ALTER TABLE T_PRF_SVC_NODE_MDISK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, MDISK_ID)" });
        _hIndexKeys.put("T_PRF_SVC_NODE_VDISK", new String[] {
            "ALTER TABLE T_PRF_SVC_NODE_VDISK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, VDISK_ID)" });
        _hIndexKeys.put("T_PRF_SVC_MDISK_GROUP", new String[] {
            "ALTER TABLE T_PRF_SVC_MDISK_GROUP_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_MDISK", new String[] {
            "ALTER TABLE T_PRF_SVC_MDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_VDISK", new String[] {
            "ALTER TABLE T_PRF_SVC_VDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        // The T_SVC tables key on (TIME_ID, ZONE, ELEMENT_ID) and have no INTERVAL_LEN.
        _hIndexKeys.put("T_PRF_T_SVC_SYSTEM", new String[] {
            "ALTER TABLE T_PRF_T_SVC_SYSTEM_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)"});
        _hIndexKeys.put("T_PRF_T_SVC_PORT", new String[] {
            "ALTER TABLE T_PRF_T_SVC_PORT_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_IOG", new String[] {
            "ALTER TABLE T_PRF_T_SVC_IOG_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_NODE", new String[] {
            "ALTER TABLE T_PRF_T_SVC_NODE_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_MDISK_GROUP", new String[] {
            "ALTER TABLE T_PRF_T_SVC_MDISK_GROUP_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_MDISK", new String[] {
            "ALTER TABLE T_PRF_T_SVC_MDISK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_VDISK", new String[] {
            "ALTER TABLE T_PRF_T_SVC_VDISK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SWITCH", new String[] {
            "ALTER TABLE T_PRF_SWITCH_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SWITCH_PORT", new String[] {
            "ALTER TABLE T_PRF_SWITCH_PORT_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SWITCH", new String[] {
            "ALTER TABLE T_PRF_T_SWITCH_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_SWITCH_PORT", new String[] {
            "ALTER TABLE T_PRF_T_SWITCH_PORT_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_BSP_STATS", new String[] {
            "ALTER TABLE T_PRF_BSP_STATS_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, COMP_TYPE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_BSP_STATS", new String[] {
            "ALTER TABLE T_PRF_T_BSP_STATS_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, COMP_TYPE, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        // In the RES_ tables, SNAPSHOT_ID is part of every primary key given here. Most of them
        // also get a unique index on (object id, SNAPSHOT_ID).
        _hIndexKeys.put("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY (NAME, NAME_FORMAT, SNAPSHOT_ID)",
            "CREATE INDEX I_SS_SSID_SID_TEMP ON " +
            "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_SUBSNAP_SSSNAPID_TEMP ON " +
            "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SUBSYSTEM_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_SS_SNP_IX4_TEMP ON " +
            "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SUBSYSTEM_ID ASC, " +
            "SNAPSHOT_TO_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_STORAGE_POOL_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_STORAGE_POOL_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID, CLASS_NAME_ID)",
            "CREATE UNIQUE INDEX I_SPSNAP_SPSNAPID_TEMP ON " +
            "T_RES_STORAGE_POOL_SNAPSHOT_TEMP (POOL_ID ASC, SNAPSHOT_ID ASC) ALLOW " +
            "REVERSE SCANS",
            "CREATE INDEX I_SP_SPID_SID_TEMP ON " +
            "T_RES_STORAGE_POOL_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" });
        _hIndexKeys.put("T_RES_STORAGE_EXTENT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY (DEVICE_ID, SUBSYSTEM_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_SESNAP_SESNAPID_TEMP ON " +
            "T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP (STORAGE_EXTENT_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE INDEX I_SE_SEID_SID_TEMP ON " +
            "T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_DISK_GROUP_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_DISK_GROUP_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(TAG, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_DGSNAP_DGSNAPID_TEMP ON " +
            "T_RES_DISK_GROUP_SNAPSHOT_TEMP (DISK_GROUP_ID ASC, SNAPSHOT_ID\tASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_DSKG_SNP_IX4_TEMP ON " +
            "T_RES_DISK_GROUP_SNAPSHOT_TEMP (DISK_GROUP_ID ASC, TAG ASC, " +
            "SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS" });
        _hIndexKeys.put("T_RES_STORAGE_VOLUME_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(NAME, NAME_FORMAT, SUBSYSTEM_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_SVSNAP_SVSNAPID_TEMP ON " +
            "T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SVID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_SV_SNP_IX4_TEMP ON " +
            "T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, POOL_ID ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_SV_SNP_IX5_TEMP ON " +
            "T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP " +
            "(SVID ASC, NAME_FORMAT ASC, DISPLAY_NAME ASC, VOLUME_ID ASC, NAME ASC, " +
            "SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX I_SV_SVID_SID_TEMP ON " +
            "T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_VOLUME2EXTENT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_VOLUME2EXTENT_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(VOLUME_ID, STORAGE_EXTENT_ID, SNAPSHOT_ID)"});
        _hIndexKeys.put("T_RES_PORT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_PORT_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(NAME, NAME_FORMAT, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_PORT_SS1_TEMP ON T_RES_PORT_SNAPSHOT_TEMP " +
            "(PORT_ID ASC, SNAPSHOT_ID DESC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_PORT_SS2_TEMP ON T_RES_PORT_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, PORT_ID ASC)" +
            " INCLUDE (INDEX, PORT_NUMBER, NAME_FORMAT, DISPLAY_NAME, NAME) " +
            "ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_PSNAP_PSNAPID_TEMP ON " +
            "T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_PORT_SNP_IX6_TEMP ON " +
            "T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, NAME_FORMAT ASC, " +
            "DISPLAY_NAME ASC, NAME ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_NODE_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_NODE_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(NAME, NAME_FORMAT, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_NSNAP_NSNAPID_TEMP ON " +
            "T_RES_NODE_SNAPSHOT_TEMP (NODE_ID ASC, SNAPSHOT_ID ASC) ALLOW " +
            "REVERSE SCANS"});
        _hIndexKeys.put("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY (SUBSYSTEM_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_CSS_CSSID_SID_TEMP ON " +
            "T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_CSYSSN_CSSNID_TEMP ON " +
            "T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP " +
            "(CIMKEY_SUBSYSTEM_ID ASC, SNAPSHOT_ID ASC) ALLOW " +
            "REVERSE SCANS"});
        _hIndexKeys.put("T_RES_CIMKEY_PORT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_CIMKEY_PORT_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(PORT_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_CPRTSN_CPRTSNID_TEMP ON " +
            "T_RES_CIMKEY_PORT_SNAPSHOT_TEMP (CIMKEY_PORT_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS" });
        _hIndexKeys.put("T_RES_CIMKEY_VOLUME_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_CIMKEY_VOLUME_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(VOLUME_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)"});
        _hIndexKeys.put("T_RES_IO_GROUP_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_IO_GROUP_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(GROUP_ID, SUBSYSTEM_ID, SNAPSHOT_ID)",
            "CREATE INDEX  I_IG_IGID_SID_TEMP ON T_RES_IO_GROUP_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_IOGSN_IOGID_TEMP ON " +
            "T_RES_IO_GROUP_SNAPSHOT_TEMP (IO_GROUP_ID ASC, SNAPSHOT_ID ASC) ALLOW " +
            "REVERSE SCANS"});
        _hIndexKeys.put("T_RES_REDUNDANCY_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_REDUNDANCY_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(SUBSYSTEM_ID, COMPONENT_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_RE_REID_SID_TEMP ON T_RES_REDUNDANCY_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_RED_REDSNAPID_TEMP ON " +
            "T_RES_REDUNDANCY_SNAPSHOT_TEMP (REDUNDANCY_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_SWITCH_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_SWITCH_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(SWITCH_WWN, SNAPSHOT_ID)",
            "CREATE INDEX I_SWITCH_ID_SID_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_SWITCH_SS_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, SWITCH_WWN ASC)" +
            "INCLUDE (SWITCH_ID) " +
            "ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_SWSNAP_SWSNAPID_TEMP ON " +
            "T_RES_SWITCH_SNAPSHOT_TEMP (SWITCH_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX T_RES_SW_SNP_IX5_TEMP ON " +
            "T_RES_SWITCH_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, SWITCH_ID ASC) INCLUDE (SNAPSHOT_TO_ID) ALLOW REVERSE SCANS" });
        _hIndexKeys.put("T_RES_SWITCH2PORT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_SWITCH2PORT_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(SWITCH_WWN, PORT_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_S2PSN_S2PSID_TEMP ON " +
            "T_RES_SWITCH2PORT_SNAPSHOT_TEMP " +
            "(SWITCH2PORT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX I_S2PSNAP_PORTID_TEMP ON " +
            "T_RES_SWITCH2PORT_SNAPSHOT_TEMP " +
            "(PORT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX I_SWITCH2PORT_SS_TEMP ON " +
            "T_RES_SWITCH2PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID ASC, " +
            "SWITCH_WWN ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_CIMKEY_SWITCH_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY (SWITCH_WWN, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_CSW_CSWID_SID_TEMP ON " +
            "T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_CSWSN_CSWSNID_TEMP ON " +
            "T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP " +
            "(CIMKEY_SWITCH_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        // These statements add no primary key for this table, only secondary indexes.
        _hIndexKeys.put("T_RES_SWITCH_BLADE_SNAPSHOT", new String[] {
            "CREATE INDEX I_SWBL_ID_SID_TEMP ON " +
            "T_RES_SWITCH_BLADE_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_SWBL_SNP_IX2_TEMP ON " +
            "T_RES_SWITCH_BLADE_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, " +
            "SWITCH_BLADE_ID ASC) ALLOW REVERSE SCANS" });
        // Only a non-unique index is created for this table; there is no primary key statement.
        _hIndexKeys.put("T_RES_BLADE2PORT_SNAPSHOT", new String[] {
            "CREATE INDEX I_BLADE2PORT_SS_TEMP ON " +
            "T_RES_BLADE2PORT_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, PORT_ID ASC, SWITCH_BLADE_ID ASC) " +
            "ALLOW REVERSE SCANS" });
        // From this table on, the primary key is added as a named constraint. The constraint name
        // has no _TEMP suffix.
        _hIndexKeys.put("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT_TEMP " +
            "ADD CONSTRAINT PK_T_RES_PV2EXT_SS PRIMARY KEY " +
            "(PHYSICAL_VOLUME_ID, STORAGE_EXTENT_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_PVE_PV2SEID_SID_TEMP ON " +
            "T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT_TEMP " +
            "(PHYSICAL_VOLUME_ID ASC, STORAGE_EXTENT_ID ASC, " +
            "SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP " +
            "ADD CONSTRAINT PK_T_RES_TMC_SS PRIMARY KEY " +
            "(TAPE_LIBRARY_ID, DEVICE_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_MEDIA_CHNGR_SID_TEMP ON " +
            "T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX I_TAPE_MEDIA_SID_TEMP ON " +
            "T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP (TAPE_LIBRARY_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_TAPE_DRIVE_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_TAPE_DRIVE_SNAPSHOT_TEMP " +
            "ADD CONSTRAINT PK_T_RES_TPDRV_SS PRIMARY KEY " +
            "(TAPE_LIBRARY_ID, DEVICE_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_TAPEDRV_SID_TEMP ON " +
            "T_RES_TAPE_DRIVE_SNAPSHOT_TEMP (TAPE_LIBRARY_ID ASC, " +
            "SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_TAPE_CARTRIDGE_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_TAPE_CARTRIDGE_SNAPSHOT_TEMP " +
            "ADD CONSTRAINT PK_T_RES_TPCT_SS PRIMARY KEY " +
            "(TAG, TAPE_LIBRARY_ID, SNAPSHOT_ID)"});

        // print the banner
        _logger.logMessage("HWNMG0001I", "1.0");
        // retrieve the database parameters
        _dbParms = retrieveDbParms();
        // A null result ends construction early. The table maps are already filled, but no
        // connection is opened.
        if (_dbParms == null) {
            return;
        } else {
            // Replaces the default schema with the one from the retrieved parameters.
            _dbSchema = _dbParms.getSchema();
        }

        // try to connect to the database
        Connection connect = null;
        try {
            // Any exception thrown here is caught below and stops construction.
            connect = _dbParms.getConnection(false);
        } catch (Exception e) {
            // The error is always logged. The stack trace is logged only in debug mode.
            _logger.logMessage("HWNMG0004E");
            if (isDebug()) {
                _logger.traceException(e);
            }
            // Returns without running checkDatabase or initialize.
            return;
        }

        // initializes the database configuration
        if (connect != null) {
            // stop if the database check fails
            if (!checkDatabase(connect))
                return;

            // run the initialization queries
            initialize(connect);
        }
    }
}
