package com.syrerio.itsrm.tools.partitiontable;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds per-table migration settings in static collections that the constructor fills. Each of the
 * 60 table names in _vTablesToMigrate is a key in _hIndexKeys and in exactly one of _hPartitionBy
 * or _hOrganizeBy. A table added to the list needs entries in both places.
 */
public class MigrateTable {
    /**
     * Maps a base table name to one partitioning column name, stored as a single String. Only the
     * T_PRF_* tables and eight T_RES_* snapshot tables appear here.
     */
    private static Hashtable _hPartitionBy = new Hashtable();
    /**
     * Maps a base table name to a String[] of organizing columns. Its keys never overlap with
     * _hPartitionBy, so a table is either partitioned or organized, not both.
     */
    private static Hashtable _hOrganizeBy = new Hashtable();
    /**
     * This one array instance is stored as the value for many _hOrganizeBy entries. Changing an
     * element would change the organize key of every table that shares it.
     */
    private static final String saSnapshotId[] = { "SNAPSHOT_ID" };
    /**
     * Initial capacity 60 matches the 60 names added below, so the first construction does not
     * grow the Vector. A growth step of 5 applies only past that.
     */
    private static Vector _vTablesToMigrate = new Vector(60, 5);
    /**
     * Maps a base table name to the DDL statements for its *_TEMP copy. The key has no _TEMP
     * suffix, but every statement names the _TEMP table.
     */
    private static Hashtable _hIndexKeys = new Hashtable();
    /**
     * One logger shared by all instances, fetched once when the class loads.
     */
    private static final MigrateLogger _logger = MigrateLogger.getLogger();

    /**
     * Everything registered below goes into static fields, so each construction writes to the same
     * collections. Hashtable.put replaces the value for an existing key, but Vector.add appends,
     * so each additional construction adds all 60 names to _vTablesToMigrate again. The
     * collections are filled before the connection is checked, so they are populated even when
     * conn is null.
     */
    public MigrateTable(Connection conn) {

        //Table: T_PRF_TIMESTAMP
        _hPartitionBy.put("T_PRF_TIMESTAMP", "DEV_ID");
        
        //Table: T_PRF_DSSYSTEM
        _hPartitionBy.put("T_PRF_DSSYSTEM", "ELEMENT_ID");
        
        //Table: T_PRF_DSPORT
        _hPartitionBy.put("T_PRF_DSPORT", "DEV_ID");
        
        //Table: T_PRF_DSRANK
        _hPartitionBy.put("T_PRF_DSRANK", "DEV_ID");
        
        //Table: T_PRF_DSVOL
        _hPartitionBy.put("T_PRF_DSVOL", "DEV_ID");
        
        //Table: T_PRF_DSARRAY
        _hPartitionBy.put("T_PRF_DSARRAY", "DEV_ID");
        
        //Table: T_PRF_DSCONTROLLER
        _hPartitionBy.put("T_PRF_DSCONTROLLER", "DEV_ID");
        
        //Table: T_PRF_DSDEV_ADAPTER
        _hPartitionBy.put("T_PRF_DSDEV_ADAPTER", "DEV_ID");
        
        //Table: T_PRF_T_DSSYSTEM
        _hPartitionBy.put("T_PRF_T_DSSYSTEM", "ELEMENT_ID");
        
        //Table: T_PRF_T_DSPORT
        _hPartitionBy.put("T_PRF_T_DSPORT", "DEV_ID");
        
        //Table: T_PRF_T_DSRANK
        _hPartitionBy.put("T_PRF_T_DSRANK", "DEV_ID");
        
        //Table: T_PRF_T_DSVOL
        _hPartitionBy.put("T_PRF_T_DSVOL", "DEV_ID");
        
        //Table: T_PRF_T_DSARRAY
        _hPartitionBy.put("T_PRF_T_DSARRAY", "DEV_ID");
        
        //Table: T_PRF_T_DSCONTROLLER
        _hPartitionBy.put("T_PRF_T_DSCONTROLLER", "DEV_ID");
        
        //Table: T_PRF_T_DSDEV_ADAPTER
        _hPartitionBy.put("T_PRF_T_DSDEV_ADAPTER", "DEV_ID");
        
        //Table: T_PRF_SVC_SYSTEM
        _hPartitionBy.put("T_PRF_SVC_SYSTEM", "ELEMENT_ID");
        
        //Table: T_PRF_SVC_PORT
        _hPartitionBy.put("T_PRF_SVC_PORT", "DEV_ID");
        
        //Table: T_PRF_SVC_IOG
        _hPartitionBy.put("T_PRF_SVC_IOG", "DEV_ID");
        
        //Table: T_PRF_SVC_COMM
        _hPartitionBy.put("T_PRF_SVC_COMM", "DEV_ID");
        
        //Table: T_PRF_SVC_NODE
        _hPartitionBy.put("T_PRF_SVC_NODE", "DEV_ID");
        
        //Table: T_PRF_SVC_NODE_MDISK
        _hPartitionBy.put("T_PRF_SVC_NODE_MDISK", "DEV_ID");
        
        //Table: T_PRF_SVC_NODE_VDISK
        _hPartitionBy.put("T_PRF_SVC_NODE_VDISK", "DEV_ID");
        
        //Table: T_PRF_SVC_MDISK_GROUP
        _hPartitionBy.put("T_PRF_SVC_MDISK_GROUP", "DEV_ID");
        
        //Table: T_PRF_SVC_MDISK
        _hPartitionBy.put("T_PRF_SVC_MDISK", "DEV_ID");
        
        //Table: T_PRF_SVC_VDISK
        _hPartitionBy.put("T_PRF_SVC_VDISK", "DEV_ID");
        
        //Table: T_PRF_T_SVC_SYSTEM
        _hPartitionBy.put("T_PRF_T_SVC_SYSTEM", "ELEMENT_ID");
        
        //Table: T_PRF_T_SVC_PORT
        _hPartitionBy.put("T_PRF_T_SVC_PORT", "DEV_ID");
        
        //Table: T_PRF_T_SVC_IOG
        _hPartitionBy.put("T_PRF_T_SVC_IOG", "DEV_ID");
        
        //Table: T_PRF_T_SVC_NODE
        _hPartitionBy.put("T_PRF_T_SVC_NODE", "DEV_ID");
        
        //Table: T_PRF_T_SVC_MDISK_GROUP
        _hPartitionBy.put("T_PRF_T_SVC_MDISK_GROUP", "DEV_ID");
        
        //Table: T_PRF_T_SVC_MDISK
        _hPartitionBy.put("T_PRF_T_SVC_MDISK", "DEV_ID");
        
        //Table: T_PRF_T_SVC_VDISK
        _hPartitionBy.put("T_PRF_T_SVC_VDISK", "DEV_ID");
        
        //Table: T_PRF_SWITCH
        _hPartitionBy.put("T_PRF_SWITCH", "ELEMENT_ID");
        
        //Table: T_PRF_SWITCH_PORT
        _hPartitionBy.put("T_PRF_SWITCH_PORT", "DEV_ID");
        
        //Table: T_PRF_T_SWITCH
        _hPartitionBy.put("T_PRF_T_SWITCH", "ELEMENT_ID");
        
        //Table: T_PRF_T_SWITCH_PORT
        _hPartitionBy.put("T_PRF_T_SWITCH_PORT", "DEV_ID");
        
        //Table: T_PRF_BSP_STATS
        _hPartitionBy.put("T_PRF_BSP_STATS", "DEV_ID");
        
        //Table: T_PRF_T_BSP_STATS
        _hPartitionBy.put("T_PRF_T_BSP_STATS", "DEV_ID");
        
        //Table: T_RES_STORAGE_SUBSYSTEM_SNAPSHOT
        _hPartitionBy.put("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_STORAGE_POOL_SNAPSHOT
        _hPartitionBy.put("T_RES_STORAGE_POOL_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_STORAGE_EXTENT_SNAPSHOT
        _hPartitionBy.put("T_RES_STORAGE_EXTENT_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_STORAGE_VOLUME_SNAPSHOT
        _hPartitionBy.put("T_RES_STORAGE_VOLUME_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT
        _hPartitionBy.put("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_IO_GROUP_SNAPSHOT
        _hPartitionBy.put("T_RES_IO_GROUP_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_REDUNDANCY_SNAPSHOT
        _hPartitionBy.put("T_RES_REDUNDANCY_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_SWITCH_SNAPSHOT
        _hPartitionBy.put("T_RES_SWITCH_SNAPSHOT", "SWITCH_ID");
        
        //Table: T_RES_DISK_GROUP_SNAPSHOT
        _hOrganizeBy.put("T_RES_DISK_GROUP_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_VOLUME2EXTENT_SNAPSHOT
        _hOrganizeBy.put("T_RES_VOLUME2EXTENT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_PORT_SNAPSHOT
        _hOrganizeBy.put("T_RES_PORT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_NODE_SNAPSHOT
        _hOrganizeBy.put("T_RES_NODE_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_CIMKEY_PORT_SNAPSHOT
        _hOrganizeBy.put("T_RES_CIMKEY_PORT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_CIMKEY_VOLUME_SNAPSHOT
        _hOrganizeBy.put("T_RES_CIMKEY_VOLUME_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_SWITCH2PORT_SNAPSHOT
        _hOrganizeBy.put("T_RES_SWITCH2PORT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_CIMKEY_SWITCH_SNAPSHOT
        String[] saOrganizeKey0 = { "CIMKEY_SWITCH_ID" }; 
        // This table and the two like it below use their own ID column instead of the shared
        // SNAPSHOT_ID key. A fresh array is built for each of them, so these arrays are not
        // shared.
        _hOrganizeBy.put("T_RES_CIMKEY_SWITCH_SNAPSHOT", saOrganizeKey0);
        
        //Table: T_RES_SWITCH_BLADE_SNAPSHOT
        String[] saOrganizeKey1 = { "SWITCH_BLADE_ID" }; 
        // Organized by SWITCH_BLADE_ID. Its index list below contains no primary key statement.
        _hOrganizeBy.put("T_RES_SWITCH_BLADE_SNAPSHOT", saOrganizeKey1);
        
        //Table: T_RES_BLADE2PORT_SNAPSHOT
        _hOrganizeBy.put("T_RES_BLADE2PORT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT
        _hOrganizeBy.put("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT
        String[] saOrganizeKey2 = { "TAPE_MEDIA_CHANGER_ID" }; 
        // Organized by TAPE_MEDIA_CHANGER_ID rather than SNAPSHOT_ID.
        _hOrganizeBy.put("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT", saOrganizeKey2);
        
        //Table: T_RES_TAPE_DRIVE_SNAPSHOT
        _hOrganizeBy.put("T_RES_TAPE_DRIVE_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_TAPE_CARTRIDGE_SNAPSHOT
        _hOrganizeBy.put("T_RES_TAPE_CARTRIDGE_SNAPSHOT", saSnapshotId);

        // Vector keeps insertion order, so this sequence is the order in which tables come out of
        // _vTablesToMigrate. It is not the order of the maps above. For example,
        // T_RES_DISK_GROUP_SNAPSHOT comes between the extent and volume snapshots here, while it
        // is registered later in _hOrganizeBy.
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
        // T_RES_* snapshot tables begin here. From this point, partitioned and organized tables
        // are mixed in the list.
        _vTablesToMigrate.add("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_POOL_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_EXTENT_SNAPSHOT");
        // Listed between the partitioned extent and volume tables even though this table is
        // organized by SNAPSHOT_ID.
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

        //Table: T_PRF_TIMESTAMP;
        String[] saTempString1 = { 
        		"ALTER TABLE T_PRF_TIMESTAMP_TEMP ADD PRIMARY KEY (TIME_ID)",
        		"CREATE UNIQUE INDEX T_PRF_TIMESTP_IX2_TEMP ON T_PRF_TIMESTAMP_TEMP (START_DATE_DEV ASC, START_TIME_DEV ASC, SNAPSHOT_ID ASC, DEV_TYPE ASC, DEV_ID ASC, COMP_TYPE ASC, SUMM_TYPE ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_PRF_TIMESTP_IX3_TEMP ON T_PRF_TIMESTAMP_TEMP (COMP_TYPE ASC, SUMM_TYPE ASC, DEV_TYPE ASC, DEV_ID ASC, SNAPSHOT_ID ASC, START_TIME_SRV ASC, START_DATE_SRV ASC, TIME_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_PRF_TIMESTP_IX4_TEMP ON T_PRF_TIMESTAMP_TEMP (DEV_ID ASC, SNAPSHOT_ID DESC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_PRF_TIMESTP_IX5_TEMP ON T_PRF_TIMESTAMP_TEMP (DEV_ID ASC, SUMM_TYPE ASC, START_DATE_UTC ASC, START_TIME_UTC ASC) ALLOW REVERSE SCANS" }; 
        // In each array the primary key statement, where there is one, comes first, followed by
        // the index statements. The clauses ALLOW REVERSE SCANS and INCLUDE (...) are DB2 index
        // syntax, so these statements assume a DB2 database.
        _hIndexKeys.put("T_PRF_TIMESTAMP", saTempString1);
        
        //Table: T_PRF_DSSYSTEM;
        String[] saTempString2 = { "ALTER TABLE T_PRF_DSSYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        // The plain T_PRF_DS* tables use a primary key of (TIME_ID, ELEMENT_ID).
        _hIndexKeys.put("T_PRF_DSSYSTEM", saTempString2);
        
        //Table: T_PRF_DSPORT;
        String[] saTempString3 = { "ALTER TABLE T_PRF_DSPORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSPORT", saTempString3);
        
        //Table: T_PRF_DSRANK;
        String[] saTempString4 = { "ALTER TABLE T_PRF_DSRANK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSRANK", saTempString4);
        
        //Table: T_PRF_DSVOL;
        String[] saTempString5 = { "ALTER TABLE T_PRF_DSVOL_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSVOL", saTempString5);
        
        //Table: T_PRF_DSARRAY;
        String[] saTempString6 = { "ALTER TABLE T_PRF_DSARRAY_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSARRAY", saTempString6);
        
        //Table: T_PRF_DSCONTROLLER;
        String[] saTempString7 = { "ALTER TABLE T_PRF_DSCONTROLLER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSCONTROLLER", saTempString7);
        
        //Table: T_PRF_DSDEV_ADAPTER;
        String[] saTempString8 = { "ALTER TABLE T_PRF_DSDEV_ADAPTER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSDEV_ADAPTER", saTempString8);
        
        //Table: T_PRF_T_DSSYSTEM;
        String[] saTempString9 = { "ALTER TABLE T_PRF_T_DSSYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        // The T_PRF_T_* tables add INTERVAL_LEN and ZONE to the key. The column order differs
        // between tables: T_DSPORT puts ELEMENT_ID last.
        _hIndexKeys.put("T_PRF_T_DSSYSTEM", saTempString9);
        
        //Table: T_PRF_T_DSPORT;
        String[] saTempString10 = { "ALTER TABLE T_PRF_T_DSPORT_TEMP ADD PRIMARY KEY (TIME_ID, INTERVAL_LEN, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_DSPORT", saTempString10);
        
        //Table: T_PRF_T_DSRANK;
        String[] saTempString11 = { "ALTER TABLE T_PRF_T_DSRANK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSRANK", saTempString11);
        
        //Table: T_PRF_T_DSVOL;
        String[] saTempString12 = { "ALTER TABLE T_PRF_T_DSVOL_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSVOL", saTempString12);
        
        //Table: T_PRF_T_DSARRAY;
        String[] saTempString13 = { "ALTER TABLE T_PRF_T_DSARRAY_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSARRAY", saTempString13);
        
        //Table: T_PRF_T_DSCONTROLLER;
        String[] saTempString14 = { "ALTER TABLE T_PRF_T_DSCONTROLLER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSCONTROLLER", saTempString14);
        
        //Table: T_PRF_T_DSDEV_ADAPTER;
        String[] saTempString15 = { "ALTER TABLE T_PRF_T_DSDEV_ADAPTER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSDEV_ADAPTER", saTempString15);
        
        //Table: T_PRF_SVC_SYSTEM;
        String[] saTempString16 = { "ALTER TABLE T_PRF_SVC_SYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_SYSTEM", saTempString16);
        
        //Table: T_PRF_SVC_PORT;
        String[] saTempString17 = { "ALTER TABLE T_PRF_SVC_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_PORT", saTempString17);
        
        //Table: T_PRF_SVC_IOG;
        String[] saTempString18 = { "ALTER TABLE T_PRF_SVC_IOG_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_IOG", saTempString18);
        
        //Table: T_PRF_SVC_COMM;
        String[] saTempString19 = { "ALTER TABLE T_PRF_SVC_COMM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, NODE_ID)" }; 
        // The key adds NODE_ID here, and MDISK_ID or VDISK_ID on the two node tables that follow.
        // This gives them a three-column primary key instead of two.
        _hIndexKeys.put("T_PRF_SVC_COMM", saTempString19);
        
        //Table: T_PRF_SVC_NODE;
        String[] saTempString20 = { "ALTER TABLE T_PRF_SVC_NODE_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_NODE", saTempString20);
        
        //Table: T_PRF_SVC_NODE_MDISK;
        String[] saTempString21 = { "ALTER TABLE T_PRF_SVC_NODE_MDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, MDISK_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_NODE_MDISK", saTempString21);
        
        //Table: T_PRF_SVC_NODE_VDISK;
        String[] saTempString22 = { "ALTER TABLE T_PRF_SVC_NODE_VDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, VDISK_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_NODE_VDISK", saTempString22);
        
        //Table: T_PRF_SVC_MDISK_GROUP;
        String[] saTempString23 = { "ALTER TABLE T_PRF_SVC_MDISK_GROUP_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_MDISK_GROUP", saTempString23);
        
        //Table: T_PRF_SVC_MDISK;
        String[] saTempString24 = { "ALTER TABLE T_PRF_SVC_MDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_MDISK", saTempString24);
        
        //Table: T_PRF_SVC_VDISK;
        String[] saTempString25 = { "ALTER TABLE T_PRF_SVC_VDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_VDISK", saTempString25);
        
        //Table: T_PRF_T_SVC_SYSTEM;
        String[] saTempString26 = { "ALTER TABLE T_PRF_T_SVC_SYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        // The T_PRF_T_SVC_* keys use the order (TIME_ID, ZONE, ELEMENT_ID) and have no
        // INTERVAL_LEN column, unlike the T_PRF_T_DS* keys.
        _hIndexKeys.put("T_PRF_T_SVC_SYSTEM", saTempString26);
        
        //Table: T_PRF_T_SVC_PORT;
        String[] saTempString27 = { "ALTER TABLE T_PRF_T_SVC_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_PORT", saTempString27);
        
        //Table: T_PRF_T_SVC_IOG;
        String[] saTempString28 = { "ALTER TABLE T_PRF_T_SVC_IOG_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_IOG", saTempString28);
        
        //Table: T_PRF_T_SVC_NODE;
        String[] saTempString29 = { "ALTER TABLE T_PRF_T_SVC_NODE_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_NODE", saTempString29);
        
        //Table: T_PRF_T_SVC_MDISK_GROUP;
        String[] saTempString30 = { "ALTER TABLE T_PRF_T_SVC_MDISK_GROUP_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_MDISK_GROUP", saTempString30);
        
        //Table: T_PRF_T_SVC_MDISK;
        String[] saTempString31 = { "ALTER TABLE T_PRF_T_SVC_MDISK_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_MDISK", saTempString31);
        
        //Table: T_PRF_T_SVC_VDISK;
        String[] saTempString32 = { "ALTER TABLE T_PRF_T_SVC_VDISK_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_VDISK", saTempString32);
        
        //Table: T_PRF_SWITCH;
        String[] saTempString33 = { "ALTER TABLE T_PRF_SWITCH_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SWITCH", saTempString33);
        
        //Table: T_PRF_SWITCH_PORT;
        String[] saTempString34 = { "ALTER TABLE T_PRF_SWITCH_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SWITCH_PORT", saTempString34);
        
        //Table: T_PRF_T_SWITCH;
        String[] saTempString35 = { "ALTER TABLE T_PRF_T_SWITCH_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_SWITCH", saTempString35);
        
        //Table: T_PRF_T_SWITCH_PORT;
        String[] saTempString36 = { "ALTER TABLE T_PRF_T_SWITCH_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_SWITCH_PORT", saTempString36);
        
        //Table: T_PRF_BSP_STATS;
        String[] saTempString37 = { "ALTER TABLE T_PRF_BSP_STATS_TEMP ADD PRIMARY KEY (TIME_ID, COMP_TYPE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_BSP_STATS", saTempString37);
        
        //Table: T_PRF_T_BSP_STATS;
        String[] saTempString38 = { "ALTER TABLE T_PRF_T_BSP_STATS_TEMP ADD PRIMARY KEY (TIME_ID, COMP_TYPE, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_BSP_STATS", saTempString38);
        
        //Table: T_RES_STORAGE_SUBSYSTEM_SNAPSHOT;
        String[] saTempString39 = { 
        		"ALTER TABLE T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP ADD PRIMARY KEY (NAME, NAME_FORMAT, SNAPSHOT_ID)",
        		"CREATE INDEX I_SS_SSID_SID_TEMP ON T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_SUBSNAP_SSSNAPID_TEMP ON T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SUBSYSTEM_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_SS_SNP_IX4_TEMP ON T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SUBSYSTEM_ID ASC, SNAPSHOT_TO_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        // The primary key is on (NAME, NAME_FORMAT, SNAPSHOT_ID). The unique index on
        // (SUBSYSTEM_ID, SNAPSHOT_ID) separately enforces one row per subsystem per snapshot.
        // SUBSYSTEM_ID is also this table's partition column.
        _hIndexKeys.put("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", saTempString39);
        
        //Table: T_RES_STORAGE_POOL_SNAPSHOT;
        String[] saTempString40 = { 
        		"ALTER TABLE T_RES_STORAGE_POOL_SNAPSHOT_TEMP ADD PRIMARY KEY (SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID, CLASS_NAME_ID)",
        		"CREATE UNIQUE INDEX I_SPSNAP_SPSNAPID_TEMP ON T_RES_STORAGE_POOL_SNAPSHOT_TEMP (POOL_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_SP_SPID_SID_TEMP ON T_RES_STORAGE_POOL_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_STORAGE_POOL_SNAPSHOT", saTempString40);
        
        //Table: T_RES_STORAGE_EXTENT_SNAPSHOT;
        String[] saTempString41 = { 
        		"ALTER TABLE T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP ADD PRIMARY KEY (DEVICE_ID, SUBSYSTEM_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_SESNAP_SESNAPID_TEMP ON T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP (STORAGE_EXTENT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_SE_SEID_SID_TEMP ON T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_STORAGE_EXTENT_SNAPSHOT", saTempString41);
        
        //Table: T_RES_DISK_GROUP_SNAPSHOT;
        String[] saTempString42 = { 
        		"ALTER TABLE T_RES_DISK_GROUP_SNAPSHOT_TEMP ADD PRIMARY KEY (TAG, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_DGSNAP_DGSNAPID_TEMP ON T_RES_DISK_GROUP_SNAPSHOT_TEMP (DISK_GROUP_ID ASC, SNAPSHOT_ID\tASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_DSKG_SNP_IX4_TEMP ON T_RES_DISK_GROUP_SNAPSHOT_TEMP (DISK_GROUP_ID ASC, TAG ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS" }; 
        // This statement contains a tab character between SNAPSHOT_ID and ASC. SQL treats it as
        // ordinary whitespace.
        _hIndexKeys.put("T_RES_DISK_GROUP_SNAPSHOT", saTempString42);
        
        //Table: T_RES_STORAGE_VOLUME_SNAPSHOT;
        String[] saTempString43 = { 
        		"ALTER TABLE T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP ADD PRIMARY KEY (NAME, NAME_FORMAT, SUBSYSTEM_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_SVSNAP_SVSNAPID_TEMP ON T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SVID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_SV_SNP_IX4_TEMP ON T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, POOL_ID ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_SV_SNP_IX5_TEMP ON T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SVID ASC, NAME_FORMAT ASC, DISPLAY_NAME ASC, VOLUME_ID ASC, NAME ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_SV_SVID_SID_TEMP ON T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_STORAGE_VOLUME_SNAPSHOT", saTempString43);
        
        //Table: T_RES_VOLUME2EXTENT_SNAPSHOT;
        String[] saTempString44 = { "ALTER TABLE T_RES_VOLUME2EXTENT_SNAPSHOT_TEMP ADD PRIMARY KEY (VOLUME_ID, STORAGE_EXTENT_ID, SNAPSHOT_ID)" }; 
        _hIndexKeys.put("T_RES_VOLUME2EXTENT_SNAPSHOT", saTempString44);
        
        //Table: T_RES_PORT_SNAPSHOT;
        String[] saTempString45 = { 
        		"ALTER TABLE T_RES_PORT_SNAPSHOT_TEMP ADD PRIMARY KEY (NAME, NAME_FORMAT, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_PORT_SS1_TEMP ON T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID DESC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_PORT_SS2_TEMP ON T_RES_PORT_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, PORT_ID ASC) INCLUDE (INDEX, PORT_NUMBER, NAME_FORMAT, DISPLAY_NAME, NAME) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_PSNAP_PSNAPID_TEMP ON T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_PORT_SNP_IX6_TEMP ON T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, NAME_FORMAT ASC, DISPLAY_NAME ASC, NAME ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS" }; 
        // Port snapshots get three unique indexes over PORT_ID and SNAPSHOT_ID in different orders
        // and directions, plus one with INCLUDE columns. The table is organized by SNAPSHOT_ID.
        _hIndexKeys.put("T_RES_PORT_SNAPSHOT", saTempString45);
        
        //Table: T_RES_NODE_SNAPSHOT;
        String[] saTempString46 = { 
        		"ALTER TABLE T_RES_NODE_SNAPSHOT_TEMP ADD PRIMARY KEY (NAME, NAME_FORMAT, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_NSNAP_NSNAPID_TEMP ON T_RES_NODE_SNAPSHOT_TEMP (NODE_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_NODE_SNAPSHOT", saTempString46);
        
        //Table: T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT;
        String[] saTempString47 = { 
        		"ALTER TABLE T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP ADD PRIMARY KEY (SUBSYSTEM_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_CSS_CSSID_SID_TEMP ON T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_CSYSSN_CSSNID_TEMP ON T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP (CIMKEY_SUBSYSTEM_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", saTempString47);
        
        //Table: T_RES_CIMKEY_PORT_SNAPSHOT;
        String[] saTempString48 = { 
        		"ALTER TABLE T_RES_CIMKEY_PORT_SNAPSHOT_TEMP ADD PRIMARY KEY (PORT_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_CPRTSN_CPRTSNID_TEMP ON T_RES_CIMKEY_PORT_SNAPSHOT_TEMP (CIMKEY_PORT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_CIMKEY_PORT_SNAPSHOT", saTempString48);
        
        //Table: T_RES_CIMKEY_VOLUME_SNAPSHOT;
        String[] saTempString49 = { "ALTER TABLE T_RES_CIMKEY_VOLUME_SNAPSHOT_TEMP ADD PRIMARY KEY (VOLUME_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)" }; 
        _hIndexKeys.put("T_RES_CIMKEY_VOLUME_SNAPSHOT", saTempString49);
        
        //Table: T_RES_IO_GROUP_SNAPSHOT;
        String[] saTempString50 = { 
        		"ALTER TABLE T_RES_IO_GROUP_SNAPSHOT_TEMP ADD PRIMARY KEY (GROUP_ID, SUBSYSTEM_ID, SNAPSHOT_ID)",
        		"CREATE INDEX  I_IG_IGID_SID_TEMP ON T_RES_IO_GROUP_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_IOGSN_IOGID_TEMP ON T_RES_IO_GROUP_SNAPSHOT_TEMP (IO_GROUP_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_IO_GROUP_SNAPSHOT", saTempString50);
        
        //Table: T_RES_REDUNDANCY_SNAPSHOT;
        String[] saTempString51 = { 
        		"ALTER TABLE T_RES_REDUNDANCY_SNAPSHOT_TEMP ADD PRIMARY KEY (SUBSYSTEM_ID, COMPONENT_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_RE_REID_SID_TEMP ON T_RES_REDUNDANCY_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_RED_REDSNAPID_TEMP ON T_RES_REDUNDANCY_SNAPSHOT_TEMP (REDUNDANCY_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_REDUNDANCY_SNAPSHOT", saTempString51);
        
        //Table: T_RES_SWITCH_SNAPSHOT;
        String[] saTempString52 = { 
        		"ALTER TABLE T_RES_SWITCH_SNAPSHOT_TEMP ADD PRIMARY KEY (SWITCH_WWN, SNAPSHOT_ID)",
        		"CREATE INDEX I_SWITCH_ID_SID_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_SWITCH_SS_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, SWITCH_WWN ASC)INCLUDE (SWITCH_ID) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_SWSNAP_SWSNAPID_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP (SWITCH_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX T_RES_SW_SNP_IX5_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, SWITCH_ID ASC) INCLUDE (SNAPSHOT_TO_ID) ALLOW REVERSE SCANS" }; 
        // This entry has no space between the column list and INCLUDE. The statement is passed as
        // written.
        _hIndexKeys.put("T_RES_SWITCH_SNAPSHOT", saTempString52);
        
        //Table: T_RES_SWITCH2PORT_SNAPSHOT;
        String[] saTempString53 = { 
        		"ALTER TABLE T_RES_SWITCH2PORT_SNAPSHOT_TEMP ADD PRIMARY KEY (SWITCH_WWN, PORT_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_S2PSN_S2PSID_TEMP ON T_RES_SWITCH2PORT_SNAPSHOT_TEMP (SWITCH2PORT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_S2PSNAP_PORTID_TEMP ON T_RES_SWITCH2PORT_SNAPSHOT_TEMP (PORT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_SWITCH2PORT_SS_TEMP ON T_RES_SWITCH2PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID ASC, SWITCH_WWN ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_SWITCH2PORT_SNAPSHOT", saTempString53);
        
        //Table: T_RES_CIMKEY_SWITCH_SNAPSHOT;
        String[] saTempString54 = { 
        		"ALTER TABLE T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP ADD PRIMARY KEY (SWITCH_WWN, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_CSW_CSWID_SID_TEMP ON T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_CSWSN_CSWSNID_TEMP ON T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP (CIMKEY_SWITCH_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_CIMKEY_SWITCH_SNAPSHOT", saTempString54);
        
        //Table: T_RES_SWITCH_BLADE_SNAPSHOT;
        String[] saTempString55 = { 
        		"CREATE INDEX I_SWBL_ID_SID_TEMP ON T_RES_SWITCH_BLADE_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_SWBL_SNP_IX2_TEMP ON T_RES_SWITCH_BLADE_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, SWITCH_BLADE_ID ASC) ALLOW REVERSE SCANS" }; 
        // Unlike the other entries, there is no ALTER TABLE ... PRIMARY KEY statement for this
        // table or the next one. Only non-unique indexes are built for them.
        _hIndexKeys.put("T_RES_SWITCH_BLADE_SNAPSHOT", saTempString55);
        
        //Table: T_RES_BLADE2PORT_SNAPSHOT;
        String[] saTempString56 = { "CREATE INDEX I_BLADE2PORT_SS_TEMP ON T_RES_BLADE2PORT_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, PORT_ID ASC, SWITCH_BLADE_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_BLADE2PORT_SNAPSHOT", saTempString56);
        
        //Table: T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT;
        String[] saTempString57 = { 
        		"ALTER TABLE T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT_TEMP ADD CONSTRAINT PK_T_RES_PV2EXT_SS PRIMARY KEY (PHYSICAL_VOLUME_ID, STORAGE_EXTENT_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_PVE_PV2SEID_SID_TEMP ON T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT_TEMP (PHYSICAL_VOLUME_ID ASC, STORAGE_EXTENT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        // The primary key constraint is given an explicit name without a _TEMP suffix, while the
        // index name keeps the suffix. This also applies to the three tape tables below.
        _hIndexKeys.put("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", saTempString57);
        
        //Table: T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT;
        String[] saTempString58 = { 
        		"ALTER TABLE T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP ADD CONSTRAINT PK_T_RES_TMC_SS PRIMARY KEY (TAPE_LIBRARY_ID, DEVICE_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_MEDIA_CHNGR_SID_TEMP ON T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_TAPE_MEDIA_SID_TEMP ON T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP (TAPE_LIBRARY_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT", saTempString58);
        
        //Table: T_RES_TAPE_DRIVE_SNAPSHOT;
        String[] saTempString59 = { 
        		"ALTER TABLE T_RES_TAPE_DRIVE_SNAPSHOT_TEMP ADD CONSTRAINT PK_T_RES_TPDRV_SS PRIMARY KEY (TAPE_LIBRARY_ID, DEVICE_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_TAPEDRV_SID_TEMP ON T_RES_TAPE_DRIVE_SNAPSHOT_TEMP (TAPE_LIBRARY_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_TAPE_DRIVE_SNAPSHOT", saTempString59);
        
        //Table: T_RES_TAPE_CARTRIDGE_SNAPSHOT;
        String[] saTempString60 = { "ALTER TABLE T_RES_TAPE_CARTRIDGE_SNAPSHOT_TEMP ADD CONSTRAINT PK_T_RES_TPCT_SS PRIMARY KEY (TAG, TAPE_LIBRARY_ID, SNAPSHOT_ID)" }; 
        _hIndexKeys.put("T_RES_TAPE_CARTRIDGE_SNAPSHOT", saTempString60);
        
        // Logged on every construction, before the connection is checked.
        _logger.logMessage("HWNMG0001I", "1.0");

        
        // With no connection, the error is logged and the constructor returns without calling
        // initialize. The static collections filled above stay populated.
        if (conn == null) {
            _logger.logMessage("HWNMG0005E");
            return;
        }

        // Reached only with a non-null connection, after all the table settings above have been
        // registered.
        initialize(conn);
    }

}
