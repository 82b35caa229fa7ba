package com.ibm.tpc.infrastructure.history.snapshot;
import java.util.Hashtable;

public class SnapshotUtil {

    /**
     * Shared static map of WHERE clauses. It is declared here, but the shown code never assigns
     * it. The generator below fills whichever Hashtable it is handed, because its parameter has
     * the same name and hides this field.
     */
    private static Hashtable<String, String> pmSnapshotWhereClauseCondition3;

    /*
     * Fills the given table with SQL WHERE clauses, keyed by table name plus PM type
     * (subsystem, switch, SONAS, IFS).
     */
    private static void genPmSnapshotWhereClauseCondition3(Hashtable<String, String> pmSnapshotWhereClauseCondition3) {
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.PORT_TABLE + "_PM_SUBSYSTEM_", " WHERE SUBSYSTEM_ID = ?");
        // Node rows are filtered on SYSTEM_ID, not SUBSYSTEM_ID. The value bound here is the same
        // id, but the column name differs.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.NODE_TABLE + "_PM_SUBSYSTEM_", " WHERE SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        // A subquery clause names a second table followed by the literal <<SNAPSHOT_TABLE_TOKEN>>.
        // The string is not runnable SQL until that token is replaced. Any new subquery entry has
        // to carry the same token after each inner table name.
        pmSnapshotWhereClauseCondition3
                .put(
                        SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_",
                        new StringBuilder().append(" WHERE PORT_ID IN (SELECT PORT_ID FROM ").append(
                                SnapshotBase.PORT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_POOL_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.DISK_GROUP_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        // IO group rows have no direct filter. The filter goes through the redundancy table's
        // IO_GROUP_ID for the subsystem.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_",
                new StringBuilder().append(" WHERE IO_GROUP_ID IN (SELECT IO_GROUP_ID FROM ").append(
                        SnapshotBase.REDUNDANCY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3
                .put(SnapshotBase.REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        // The volume id is matched against SVID in the storage volume table, so the column names
        // differ across the subquery.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_",
                new StringBuilder().append(" WHERE VOLUME_ID IN (SELECT SVID FROM ").append(
                        SnapshotBase.STORAGE_VOLUME_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_",
                new StringBuilder().append(" WHERE STORAGE_EXTENT_ID IN (SELECT STORAGE_EXTENT_ID FROM ").append(
                        SnapshotBase.STORAGE_EXTENT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.MASKING_INFO_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SUBSYSTEM_ID = ?");
        // Volume map rows are reached through the masking info of the subsystem.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_",
                new StringBuilder().append(" WHERE MASKING_INFO_ID IN (SELECT MASKING_INFO_ID FROM ").append(
                        SnapshotBase.MASKING_INFO_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        // Volume groups are keyed by SSID, so the bound value must be an SSID.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_",
                " WHERE SSID = ?");

        // The switch entries all bind a switch WWN. Port rows are reached through
        // SWITCH2PORT_TABLE.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.SWITCH_TABLE + "_PM_SWITCH_", " WHERE SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.SWITCH2PORT_TABLE + "_PM_SWITCH_", " WHERE SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.PORT_TABLE + "_PM_SWITCH_",
                new StringBuilder().append(" WHERE PORT_ID IN (SELECT PORT_ID FROM ").append(
                        SnapshotBase.SWITCH2PORT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SWITCH_WWN = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.CIMKEY_SWITCH_TABLE + "_PM_SWITCH_",
                " WHERE SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_",
                new StringBuilder().append(" WHERE PORT_ID IN (SELECT PORT_ID FROM ").append(
                        SnapshotBase.SWITCH2PORT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SWITCH_WWN = ? )").toString());
        pmSnapshotWhereClauseCondition3
                .put(SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_", " WHERE SWITCH_WWN = ?");
        // Blade-to-port rows are reached through the blades of the switch.
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_",
                new StringBuilder().append(" WHERE SWITCH_BLADE_ID IN (SELECT SWITCH_BLADE_ID FROM ").append(
                        SnapshotBase.SWITCH_BLADE_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                        .append(" WHERE SWITCH_WWN = ? )").toString());

        // SONAS entries bind SUBSYSTEM_ID. Host, filesystem, volume group and export rows are
        // reached through COMPUTER_ID in DEVICE_PERSONALITY_TABLE.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.REDUNDANCY_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        // LOGICAL_DISK_TABLE has two keys under one PM type. The extra "_LGDISK" / "_PLGDISK"
        // infix lets both clauses coexist instead of one overwriting the other. This entry selects
        // the logical disks joined to an NSD of the subsystem. Both inner tables carry the token,
        // aliased LD and NSD. The single "?" binds NSD.SUBSYSTEM_ID.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_",
                new StringBuilder().append(" WHERE LOGICAL_DISK_ID IN (SELECT LD.LOGICAL_DISK_ID FROM ").append(
                        SnapshotBase.LOGICAL_DISK_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(" LD, ").append(
                        SnapshotBase.SONAS_NSD_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                        .append(" NSD ").append("WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )").toString());
        // This entry selects the parents of those logical disks instead. Rows with
        // PARENT_LOGDISK_ID = -1 are left out of the subquery, so no parent id of -1 is matched.
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_",
                new StringBuilder().append(" WHERE LOGICAL_DISK_ID IN (SELECT LD.PARENT_LOGDISK_ID FROM ").append(
                        SnapshotBase.LOGICAL_DISK_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(" LD, ").append(
                        SnapshotBase.SONAS_NSD_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                        .append(" NSD ").append("WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.HOST_TABLE + "_PM_SONAS_",
                new StringBuilder().append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ").append(
                        SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_",
                new StringBuilder().append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ").append(
                        SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_",
                new StringBuilder().append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ").append(
                        SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(
                SnapshotBase.EXPORT_TABLE + "_PM_SONAS_",
                new StringBuilder().append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ").append(
                        SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>").append(
                        " WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_",
                " WHERE SUBSYSTEM_ID = ?");
        
        
        
/*	IFS entries */
    
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PORT_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        // IFS entries mostly mirror the subsystem set, including the node filter on SYSTEM_ID.
        // They also include the NSD, logical disk and NAS entries of the SONAS set.
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.NODE_TABLE + "_PM_IFS_", " WHERE SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE PORT_ID IN (SELECT PORT_ID FROM ").append(SnapshotBase.PORT_TABLE)
                .append("<<SNAPSHOT_TABLE_TOKEN>>").append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.STORAGE_POOL_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.DISK_GROUP_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE IO_GROUP_ID IN (SELECT IO_GROUP_ID FROM ").append(SnapshotBase.REDUNDANCY_TABLE)
                .append("<<SNAPSHOT_TABLE_TOKEN>>").append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.REDUNDANCY_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE VOLUME_ID IN (SELECT SVID FROM ").append(SnapshotBase.STORAGE_VOLUME_TABLE)
                .append("<<SNAPSHOT_TABLE_TOKEN>>").append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE STORAGE_EXTENT_ID IN (SELECT STORAGE_EXTENT_ID FROM ")
                .append(SnapshotBase.STORAGE_EXTENT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.MASKING_INFO_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        // Same two-key scheme as the SONAS logical disk entries, under the _PM_IFS_ suffix.
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_",
                new StringBuilder().append(" WHERE LOGICAL_DISK_ID IN (SELECT LD.LOGICAL_DISK_ID FROM ")
                .append(SnapshotBase.LOGICAL_DISK_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" LD, ").append(SnapshotBase.SONAS_NSD_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" NSD ").append("WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )")
                .toString());
        // The parent variant also excludes PARENT_LOGDISK_ID = -1.
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_", new StringBuilder()
                .append(" WHERE LOGICAL_DISK_ID IN (SELECT LD.PARENT_LOGDISK_ID FROM ")
                .append(SnapshotBase.LOGICAL_DISK_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" LD, ").append(SnapshotBase.SONAS_NSD_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" NSD ").append("WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(	SnapshotBase.HOST_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ")
                .append(SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(	SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ")
                .append(SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ")
                .append(SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.EXPORT_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE COMPUTER_ID IN (SELECT COMPUTER_ID FROM ")
                .append(SnapshotBase.DEVICE_PERSONALITY_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        // This key uses the _PM_SUBSYSTEM_ suffix even though it sits among the IFS lines. The key
        // differs from the one above, so neither entry overwrites the other, and the position in
        // the method does not matter.
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        // Subsystem-type entry placed among the IFS lines. It is a separate key, so it does not
        // overwrite the one above.
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_", " WHERE SUBSYSTEM_ID = ?");
        // Physical-volume-to-extent rows are reached through the storage extents of the subsystem,
        // for both IFS and subsystem keys.
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE STORAGE_EXTENT_ID IN (SELECT STORAGE_EXTENT_ID FROM ")
                .append(SnapshotBase.STORAGE_EXTENT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", new StringBuilder()
                .append(" WHERE STORAGE_EXTENT_ID IN (SELECT STORAGE_EXTENT_ID FROM ")
                .append(SnapshotBase.STORAGE_EXTENT_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_", " WHERE SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition3.put	(SnapshotBase.VOLMAP_TABLE + "_PM_IFS_", new StringBuilder()
                .append(" WHERE MASKING_INFO_ID IN (SELECT MASKING_INFO_ID FROM ")
                .append(SnapshotBase.MASKING_INFO_TABLE).append("<<SNAPSHOT_TABLE_TOKEN>>")
                .append(" WHERE SUBSYSTEM_ID = ? )").toString());
    }

}
