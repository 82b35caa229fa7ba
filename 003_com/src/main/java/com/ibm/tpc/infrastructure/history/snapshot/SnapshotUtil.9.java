package com.ibm.tpc.infrastructure.history.snapshot;

import java.util.Hashtable;

public class SnapshotUtil {

    static private Hashtable<String, String> pmSnapshotWhereClauseCondition;

    // Fills the map with the WHERE condition that limits each snapshot table to one device,
    // keyed by table name plus device kind (_PM_SUBSYSTEM_, _PM_SWITCH_, _PM_SONAS_, _PM_IFS_).
    private static void genPmSnapshotWhereClauseCondition(Hashtable<String, String> pmSnapshotWhereClauseCondition){   
        
        // Every value starts with " AND ", so it can only be appended to a statement that already
        // has a WHERE clause. It also relies on the snapshot table being aliased L. Each value
        // holds exactly one "?", so the caller binds a single device id whether the filter is
        // direct or a subquery.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        // The node table is filtered on SYSTEM_ID rather than SUBSYSTEM_ID, and the "?" still
        // takes the subsystem's id.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE+"_PM_SUBSYSTEM_", " AND L.SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        // This table has no subsystem column of its own, so its rows are reached through the port
        // table's SUBSYSTEM_ID. The single "?" sits inside the subquery.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE+"_PM_SUBSYSTEM_", " AND L.PORT_ID IN " + "(SELECT PORT_ID FROM " + SnapshotBase.PORT_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");        
        // I/O groups are matched through the redundancy table, which carries the SUBSYSTEM_ID
        // column.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.IO_GROUP_TABLE+"_PM_SUBSYSTEM_", " AND L.IO_GROUP_ID IN " + "(SELECT IO_GROUP_ID FROM " + SnapshotBase.REDUNDANCY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        // The volume key table joins on the volume table's SVID column, not on a column named
        // VOLUME_ID.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_VOLUME_TABLE+"_PM_SUBSYSTEM_", " AND L.VOLUME_ID IN " + "(SELECT SVID FROM " + SnapshotBase.STORAGE_VOLUME_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLUME2EXTENT_TABLE+"_PM_SUBSYSTEM_", " AND L.STORAGE_EXTENT_ID IN " + "(SELECT STORAGE_EXTENT_ID FROM " + SnapshotBase.STORAGE_EXTENT_TABLE + " WHERE SUBSYSTEM_ID = ? )");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLMAP_TABLE+"_PM_SUBSYSTEM_", " AND L.MASKING_INFO_ID IN " + "(SELECT MASKING_INFO_ID FROM " + SnapshotBase.MASKING_INFO_TABLE + " WHERE SUBSYSTEM_ID = ? )");        
        // This entry filters on SSID instead of SUBSYSTEM_ID, so the bound id must match that
        // column.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SS_VOLUME_GROUP_TABLE+"_PM_SUBSYSTEM_", " AND L.SSID = ?");
        
        // For switches the bound value is a switch WWN, not a numeric subsystem id.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_TABLE+"_PM_SWITCH_", " AND L.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH2PORT_TABLE+"_PM_SWITCH_", " AND L.SWITCH_WWN = ?");
        // The same port table is keyed separately per device kind, and here it is reached through
        // the switch-to-port mapping. Each put() replaces any earlier value for its key, so two
        // entries with identical keys would silently keep only the later condition.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE+"_PM_SWITCH_", " AND L.PORT_ID IN " + "(SELECT PORT_ID FROM " + SnapshotBase.SWITCH2PORT_TABLE + " WHERE SWITCH_WWN = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SWITCH_TABLE+"_PM_SWITCH_", " AND L.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE+"_PM_SWITCH_", " AND L.PORT_ID IN " + "(SELECT PORT_ID FROM " + SnapshotBase.SWITCH2PORT_TABLE + " WHERE SWITCH_WWN = ? )");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_BLADE_TABLE+"_PM_SWITCH_", " AND L.SWITCH_WWN = ?");        
        // Blade ports are matched through the blade table, which holds the SWITCH_WWN column.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.BLADE2PORT_TABLE+"_PM_SWITCH_", " AND L.SWITCH_BLADE_ID IN " + "(SELECT SWITCH_BLADE_ID FROM " + SnapshotBase.SWITCH_BLADE_TABLE + " WHERE SWITCH_WWN = ? )");
        
        // SONAS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE+"_PM_SONAS_",   " AND L.SUBSYSTEM_ID = ?");
        // Logical disks take two keys, _LGDISK and _PLGDISK, because one key can hold only one
        // condition. This one selects the disks backing the device's NSDs; the next one selects
        // their parent disks. A key then reads LOGICAL_DISK_TABLE + "_LGDISK_PM_SONAS_".
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_",
                                           " AND L.LOGICAL_DISK_ID IN " +
                                           "(SELECT LD.LOGICAL_DISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + " LD, " + SnapshotBase.SONAS_NSD_TABLE  + " NSD " +
                                           "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )");
        // A PARENT_LOGDISK_ID of -1 is filtered out inside the subquery, so disks whose parent id
        // is -1 add no row to the IN list.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_",
                								" AND L.LOGICAL_DISK_ID IN " +
                								"(SELECT LD.PARENT_LOGDISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + " LD, " + SnapshotBase.SONAS_NSD_TABLE  + " NSD " +
                								"WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )");

        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.WCACHE_CLIENT_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE+"_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        // Host-side tables carry no SUBSYSTEM_ID column, so they are limited through the
        // COMPUTER_IDs listed for the device in the device personality table.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.HOST_TABLE+"_PM_SONAS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.FILESYSTEM_TABLE+"_PM_SONAS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLGROUP_TABLE+"_PM_SONAS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_TABLE+"_PM_SONAS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_", " AND L.SUBSYSTEM_ID = ?");
        
        // IFS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE+"_PM_IFS_", " AND L.SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_PORT_TABLE+"_PM_IFS_", " AND L.PORT_ID IN " + "(SELECT PORT_ID FROM " + SnapshotBase.PORT_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.IO_GROUP_TABLE+"_PM_IFS_", " AND L.IO_GROUP_ID IN " + "(SELECT IO_GROUP_ID FROM " + SnapshotBase.REDUNDANCY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_VOLUME_TABLE+"_PM_IFS_", " AND L.VOLUME_ID IN " + "(SELECT SVID FROM " + SnapshotBase.STORAGE_VOLUME_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLUME2EXTENT_TABLE+"_PM_IFS_", " AND L.STORAGE_EXTENT_ID IN " + "(SELECT STORAGE_EXTENT_ID FROM " + SnapshotBase.STORAGE_EXTENT_TABLE + " WHERE SUBSYSTEM_ID = ? )");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");        
        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE+"_PM_IFS_",   " AND L.SUBSYSTEM_ID = ?");
        // These have the same _LGDISK/_PLGDISK pair as the SONAS entries, with the same queries
        // keyed under _PM_IFS_.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_",
                                           " AND L.LOGICAL_DISK_ID IN " +
                                           "(SELECT LD.LOGICAL_DISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + " LD, " + SnapshotBase.SONAS_NSD_TABLE  + " NSD " +
                                           "WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_",
                								" AND L.LOGICAL_DISK_ID IN " +
                								"(SELECT LD.PARENT_LOGDISK_ID FROM " + SnapshotBase.LOGICAL_DISK_TABLE + " LD, " + SnapshotBase.SONAS_NSD_TABLE  + " NSD " +
                								"WHERE LD.PARENT_LOGDISK_ID != -1 AND LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? )");
        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.HOST_TABLE+"_PM_IFS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.FILESYSTEM_TABLE+"_PM_IFS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLGROUP_TABLE+"_PM_IFS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_TABLE+"_PM_IFS_", " AND L.COMPUTER_ID IN " + "(SELECT COMPUTER_ID FROM " + SnapshotBase.DEVICE_PERSONALITY_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        
        // These pairs register one condition under both suffixes. Because the keys are distinct,
        // their position among the other puts does not matter.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE+"_PM_SUBSYSTEM_", " AND L.SUBSYSTEM_ID = ?");
        // Physical volume extents follow the same extent-table subquery as VOLUME2EXTENT_TABLE.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE+"_PM_IFS_", " AND L.STORAGE_EXTENT_ID IN " + "(SELECT STORAGE_EXTENT_ID FROM " + SnapshotBase.STORAGE_EXTENT_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE+"_PM_SUBSYSTEM_", " AND L.STORAGE_EXTENT_ID IN " + "(SELECT STORAGE_EXTENT_ID FROM " + SnapshotBase.STORAGE_EXTENT_TABLE + " WHERE SUBSYSTEM_ID = ? )");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE+"_PM_IFS_", " AND L.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VOLMAP_TABLE+"_PM_IFS_", " AND L.MASKING_INFO_ID IN " + "(SELECT MASKING_INFO_ID FROM " + SnapshotBase.MASKING_INFO_TABLE + " WHERE SUBSYSTEM_ID = ? )");        
    }
}
