package com.ibm.tpc.infrastructure.history.snapshot;

import java.util.Hashtable;

/**
 * Holds a static table of SQL where-clause conditions for performance-monitoring snapshots,
 * keyed by table and source, and the method that fills such a table.
 */
public class SnapshotUtil {

    /**
     * Static table that genPmSnapshotWhereClauseCondition2 can fill. Each key is a table constant,
     * an underscore, then a source suffix such as "PM_SUBSYSTEM_". Each value is a SQL fragment
     * with exactly one "?" placeholder, so a caller binds one parameter per condition.
     */
    private static Hashtable<String, String> pmSnapshotWhereClauseCondition2;

    /**
     * Adds one entry per table and source to the given table. Keys are built as TABLE + "_" +
     * "PM_xxx_", and every key except the two logical-disk ones uses that form, so a lookup must
     * build the key the same way. Every value starts with " AND " so it can be appended to a where
     * clause that already has a condition. Hashtable.put replaces any earlier value for the same
     * key, so adding a duplicate key silently overwrites. A null map throws NullPointerException
     * on the first put.
     */
    private static void genPmSnapshotWhereClauseCondition2(
                    Hashtable<String, String> pmSnapshotWhereClauseCondition) {

        // The same table can map to different columns under different sources. For example, the
        // port table filters on SUBSYSTEM_ID here but on a subselect over SWITCH2PORT_TABLE under
        // PM_SWITCH_.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        // The node table is filtered on SYSTEM_ID, not SUBSYSTEM_ID. The value bound to "?" must
        // still be the identifier for this source.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_"
                        + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        // "<<SNAPSHOT_TABLE_TOKEN>>" is appended directly to the table name with no separator, so
        // it must be replaced in the text before the statement is prepared. Otherwise the
        // subselect names a table that does not exist. The "?" sits inside the subselect, so it is
        // still the only parameter.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "PORT_ID IN " + "(" + "SELECT " + "PORT_ID" + " FROM "
                                        + SnapshotBase.PORT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_"
                        + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        // The IO-group rows are selected through REDUNDANCY_TABLE rather than by a column of their
        // own. IO-group rows are kept only when the redundancy table for the same subsystem holds
        // their IO_GROUP_ID.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.IO_GROUP_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "IO_GROUP_ID IN " + "(" + "SELECT " + "IO_GROUP_ID" + " FROM "
                                        + SnapshotBase.REDUNDANCY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_"
                        + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        // Matches VOLUME_ID against the SVID column of the storage volume table. The two columns
        // have different names, so a rename on either side must update this subselect.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_VOLUME_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "VOLUME_ID IN " + "(" + "SELECT " + "SVID" + " FROM "
                                        + SnapshotBase.STORAGE_VOLUME_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLUME2EXTENT_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "STORAGE_EXTENT_ID IN " + "(" + "SELECT " + "STORAGE_EXTENT_ID"
                                        + " FROM "
                                        + SnapshotBase.STORAGE_EXTENT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLMAP_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "MASKING_INFO_ID IN " + "(" + "SELECT " + "MASKING_INFO_ID"
                                        + " FROM "
                                        + SnapshotBase.MASKING_INFO_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        // This entry filters on SSID rather than SUBSYSTEM_ID.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SS_VOLUME_GROUP_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "SSID = ?");

        // PM_SWITCH
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "SWITCH_WWN = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH2PORT_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "SWITCH_WWN = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "PORT_ID IN " + "(" + "SELECT " + "PORT_ID" + " FROM "
                                        + SnapshotBase.SWITCH2PORT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SWITCH_WWN" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SWITCH_TABLE + "_" + "PM_SWITCH_",
                        " AND SWITCH_WWN = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "PORT_ID IN " + "(" + "SELECT " + "PORT_ID" + " FROM "
                                        + SnapshotBase.SWITCH2PORT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SWITCH_WWN" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_BLADE_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "SWITCH_WWN = ?");

        // Blade-to-port rows are reached through the blade table's SWITCH_BLADE_ID for the given
        // switch.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.BLADE2PORT_TABLE + "_" + "PM_SWITCH_",
                        " AND " + "SWITCH_BLADE_ID IN " + "(" + "SELECT " + "SWITCH_BLADE_ID"
                                        + " FROM "
                                        + SnapshotBase.SWITCH_BLADE_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SWITCH_WWN" + " "
                                        + "= ?"
                                        + " )");
        // PM_SONAS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_"
                        + "PM_SONAS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_" + "PM_SONAS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE + "_" + "PM_SONAS_", " AND " + "SUBSYSTEM_ID = ?");

        // This key carries an extra "_LGDISK" before the source suffix, so LOGICAL_DISK_TABLE can
        // hold two conditions under one source. A lookup must include that infix. The subselect
        // joins the logical disk and SONAS_NSD tables, each with its own
        // "<<SNAPSHOT_TABLE_TOKEN>>", so every occurrence of the token must be replaced, not just
        // the first.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_"
                        + "PM_SONAS_",
                        " AND " + "LOGICAL_DISK_ID" + " IN (SELECT " + "LD.LOGICAL_DISK_ID" + " FROM "
                                        + SnapshotBase.LOGICAL_DISK_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " LD, "
                                        + SnapshotBase.SONAS_NSD_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " NSD " + "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID"
                                        + " AND " + "NSD.SUBSYSTEM_ID" + " " + "= ?" + " )");

        // The "_PLGDISK" variant selects the parents of the NSD-backed logical disks. The
        // PARENT_LOGDISK_ID != -1 test drops rows where -1 is stored as the parent id. Without it,
        // a logical disk whose id is -1 could match.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_"
                        + "PM_SONAS_",
                        " AND " + "LOGICAL_DISK_ID" + " IN (SELECT " + "LD.PARENT_LOGDISK_ID" + " FROM "
                                        + SnapshotBase.LOGICAL_DISK_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " LD, "
                                        + SnapshotBase.SONAS_NSD_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " NSD "
                                        + "WHERE LD.PARENT_LOGDISK_ID != -1" + " AND "
                                        + "LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID" + " AND "
                                        + "NSD.SUBSYSTEM_ID" + " " + "= ?" + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.WCACHE_CLIENT_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_" + "PM_SONAS_",
                        " AND SUBSYSTEM_ID = ?");

        // Host, filesystem, volume group and export entries for this source all use the same
        // subselect. They reach COMPUTER_ID through DEVICE_PERSONALITY_TABLE, so the listed rows
        // depend on the device personality table containing entries for the subsystem.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.HOST_TABLE + "_" + "PM_SONAS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.FILESYSTEM_TABLE + "_" + "PM_SONAS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLGROUP_TABLE + "_" + "PM_SONAS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_TABLE + "_" + "PM_SONAS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_" + "PM_SONAS_",
                        " AND " + "SUBSYSTEM_ID = ?");
        // PM_IFS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        // As with PM_SUBSYSTEM_, the node table binds SYSTEM_ID here.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE + "_" + "PM_IFS_",
                        " AND SYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE + "_" + "PM_IFS_",
                        " AND " + "PORT_ID IN " + "(" + "SELECT " + "PORT_ID" + " FROM "
                                        + SnapshotBase.PORT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>" + " WHERE "
                                        + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.IO_GROUP_TABLE + "_" + "PM_IFS_",
                        " AND " + "IO_GROUP_ID IN " + "(" + "SELECT " + "IO_GROUP_ID" + " FROM "
                                        + SnapshotBase.REDUNDANCY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_VOLUME_TABLE + "_" + "PM_IFS_",
                        " AND " + "VOLUME_ID IN " + "(" + "SELECT " + "SVID" + " FROM "
                                        + SnapshotBase.STORAGE_VOLUME_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLUME2EXTENT_TABLE + "_" + "PM_IFS_",
                        " AND " + "STORAGE_EXTENT_ID IN " + "(" + "SELECT " + "STORAGE_EXTENT_ID"
                                        + " FROM "
                                        + SnapshotBase.STORAGE_EXTENT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_" + "PM_IFS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE + "_"
                        + "PM_IFS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        // This is the same two-table join as the PM_SONAS_ "_LGDISK" entry. Both tokens must be
        // replaced before use.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_"
                        + "PM_IFS_",
                        " AND " + "LOGICAL_DISK_ID" + " IN (SELECT " + "LD.LOGICAL_DISK_ID" + " FROM "
                                        + SnapshotBase.LOGICAL_DISK_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " LD, "
                                        + SnapshotBase.SONAS_NSD_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " NSD "
                                        + "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID" + " AND "
                                        + "NSD.SUBSYSTEM_ID" + " "
                                        + "= ?" + " )");

        // Same parent-disk rule as the PM_SONAS_ "_PLGDISK" entry, including the exclusion of -1
        // parents.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_"
                        + "PM_IFS_",
                        " AND " + "LOGICAL_DISK_ID" + " IN (SELECT " + "LD.PARENT_LOGDISK_ID" + " FROM "
                                        + SnapshotBase.LOGICAL_DISK_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " LD, "
                                        + SnapshotBase.SONAS_NSD_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " NSD "
                                        + "WHERE LD.PARENT_LOGDISK_ID != -1" + " AND "
                                        + "LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID" + " AND "
                                        + "NSD.SUBSYSTEM_ID" + " "
                                        + "= ?" + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.HOST_TABLE + "_" + "PM_IFS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.FILESYSTEM_TABLE + "_" + "PM_IFS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLGROUP_TABLE + "_" + "PM_IFS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_TABLE + "_" + "PM_IFS_",
                        " AND " + "COMPUTER_ID IN " + "(" + "SELECT " + "COMPUTER_ID" + " FROM "
                                        + SnapshotBase.DEVICE_PERSONALITY_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        // The VDISK_COPY, PHYSICAL_VOLUME and PHYSICALVOLUME2EXTENT entries are put here for both
        // PM_IFS_ and PM_SUBSYSTEM_. The PM_SUBSYSTEM_ keys are added only at this point, after
        // the PM_SWITCH_, PM_SONAS_ and PM_IFS_ entries, not in the PM_SUBSYSTEM_ block above.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE + "_" + "PM_IFS_",
                        " AND " + "SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND " + "SUBSYSTEM_ID = ?");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_" + "PM_IFS_",
                        " AND SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_" + "PM_SUBSYSTEM_",
                        " AND SUBSYSTEM_ID = ?");

        // Physical-volume-to-extent rows are filtered the same way as VOLUME2EXTENT.
        // STORAGE_EXTENT_ID must appear in the storage extent table for the given subsystem.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_" + "PM_IFS_",
                        " AND " + "STORAGE_EXTENT_ID IN " + "(" + "SELECT " + "STORAGE_EXTENT_ID"
                                        + " FROM "
                                        + SnapshotBase.STORAGE_EXTENT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_"
                        + "PM_SUBSYSTEM_",
                        " AND " + "STORAGE_EXTENT_ID IN " + "(" + "SELECT " + "STORAGE_EXTENT_ID"
                                        + " FROM "
                                        + SnapshotBase.STORAGE_EXTENT_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE + "_" + "PM_IFS_",
                        " AND " + "SUBSYSTEM_ID = ?");

        // Volume-map rows are kept only when their MASKING_INFO_ID belongs to the subsystem's
        // masking info rows. This is a subselect with the same token replacement rule as the other
        // joins.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLMAP_TABLE + "_" + "PM_IFS_",
                        " AND " + "MASKING_INFO_ID IN " + "(" + "SELECT " + "MASKING_INFO_ID"
                                        + " FROM "
                                        + SnapshotBase.MASKING_INFO_TABLE + "<<SNAPSHOT_TABLE_TOKEN>>"
                                        + " WHERE " + "SUBSYSTEM_ID" + " "
                                        + "= ?"
                                        + " )");
    }

}
