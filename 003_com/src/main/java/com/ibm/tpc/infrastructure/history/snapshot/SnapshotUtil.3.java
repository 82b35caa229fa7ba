package com.ibm.tpc.infrastructure.history.snapshot;

public class SnapshotUtil {

    /*
     * table's unique id definition
     * 1 element is table name
     * 2 is number of unique columns
     * 3+ these are the unique id type
     */
    private static final String[][] snapshotTablesUniqueIdType =
    new String[][] {
            {SnapshotBase.PORT_TABLE, "1", "int"},
            {SnapshotBase.NODE_TABLE, "1", "int"},
            {SnapshotBase.NODE2HBA_TABLE, "1", "int"},
            {SnapshotBase.PE2NODE_TABLE, "1", "int"},
            {SnapshotBase.TAPE_LIBRARY_TABLE, "1", "int"},
            {SnapshotBase.SWITCH_BLADE_TABLE, "1", "int"},
            {SnapshotBase.BLADE2PORT_TABLE, "1", "int"},
            {SnapshotBase.PHY_PE_TABLE, "1", "int"},

            {SnapshotBase.STORAGE_SUBSYSTEM_TABLE, "1", "int"},
            {SnapshotBase.SWITCH2PORT_TABLE, "1", "int"},
            {SnapshotBase.CONTROLLER_TABLE, "2", "int", "int"},
            {SnapshotBase.VENDOR_TABLE, "1", "short"},
            {SnapshotBase.MODEL_TABLE, "1", "short"},
            {SnapshotBase.PORT2PORT_TABLE, "1", "int"},
            {SnapshotBase.FABRIC2SWITCH_TABLE, "1", "int"},
            {SnapshotBase.FABRIC_TABLE, "1", "int"},
            {SnapshotBase.ZSET2ZONE_TABLE, "1", "int"},
            {SnapshotBase.ZONE_TABLE, "1", "int"},
            {SnapshotBase.ZONE2MEMBER_TABLE, "1", "int"},
            {SnapshotBase.ZONE2ALIAS_TABLE, "1", "int"},
            {SnapshotBase.ALIAS_TABLE, "1", "int"},
            {SnapshotBase.ALIAS2MEMBER_TABLE, "1", "int"},
            {SnapshotBase.ZONE_MEMBER_TABLE, "1", "int"},
            {SnapshotBase.ZSET_TABLE, "1", "int"},

            {SnapshotBase.GROUP_TABLE, "1", "int"},
            {SnapshotBase.GROUP2RES_TABLE, "4", "String","int", "int", "short"},
            {SnapshotBase.GROUP2PROFILE_TABLE, "3", "int", "int", "short"},

            {SnapshotBase.HOST_TABLE, "1", "int"},
            {SnapshotBase.SWITCH_TABLE, "1", "int"},
            {SnapshotBase.PHYSICAL_VOLUME_TABLE, "1", "int"},
            {SnapshotBase.STORAGE_VOLUME_TABLE, "1", "int"},
            {SnapshotBase.DEV_ACCESS_TABLE, "4", "int", "int", "int","int"},
            {SnapshotBase.STORAGE_POOL_TABLE, "1", "int"},
            {SnapshotBase.STORAGE_EXTENT_TABLE, "1", "int"},
            {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE, "2", "int", "int"},
            {SnapshotBase.DISK_GROUP_TABLE, "1", "int"},
            {SnapshotBase.VOLUME2EXTENT_TABLE, "2", "int", "int"},
            {SnapshotBase.IO_GROUP_TABLE, "1", "int"},

            {SnapshotBase.REDUNDANCY_TABLE, "1", "int"},
            {SnapshotBase.TIERING_INFO_TABLE, "1", "int"},
            {SnapshotBase.DEVICE_AGENT_TABLE, "1", "int"},
            {SnapshotBase.AGENT_TABLE, "1", "int"},
            {SnapshotBase.HBA_TABLE, "1", "int"},

            //Filesystem Tables
            {SnapshotBase.FILESYSTEM_TABLE, "1", "int"},

            //Hypervisor tables for VMWare
            {SnapshotBase.HYPERVISOR_TABLE, "1", "int"},
            {SnapshotBase.VMWARE_VM_TABLE, "1", "int"},
            {SnapshotBase.VMWARE_VMDISK_TABLE, "1", "int"},
            {SnapshotBase.VMWARE_FILE_TABLE, "1", "int"},

            //Tape tables
            {SnapshotBase.TAPE_MEDIA_CHANGER_TABLE, "2", "String", "int"},
            {SnapshotBase.TAPE_DRIVE_TABLE, "2", "String", "int"},
            {SnapshotBase.TAPE_FRAME_TABLE, "2", "String", "int"},
            {SnapshotBase.TAPE_CARTRIDGE_TABLE, "2", "String", "int"},
            {SnapshotBase.VDISK_COPY_TABLE, "1", "int"},
            {SnapshotBase.TAPE_MEDIA_LOCATION_TABLE, "2", "String", "int"},

            {SnapshotBase.PORT_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.NODE_TABLE + "_PM_SUBSYSTEM_", "1", "int"},

            {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.VENDOR_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.MODEL_TABLE + "_PM_SUBSYSTEM_", "1", "int"},

            {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.STORAGE_POOL_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.DISK_GROUP_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", "3", "int", "int", "int"},

            {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_", "2", "int", "int"},
            {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", "2", "int", "int"},
            {SnapshotBase.MASKING_INFO_TABLE + "_PM_SUBSYSTEM_", "1", "int"},

            {SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_", "2", "int", "int"},
            {SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_", "1", "int"},
            {SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_", "2", "int", "int"},
            {SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_", "1", "int"},

            //Switch tables
            {SnapshotBase.SWITCH_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.SWITCH2PORT_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.PORT_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.CIMKEY_SWITCH_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.VENDOR_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.MODEL_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_", "1", "int"},
            {SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_", "1", "int"},


            //SONAS Tables
            {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.REDUNDANCY_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.HOST_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.EXPORT_TABLE + "_PM_SONAS_", "1", "int"},
            {SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_", "1", "int"},

            {SnapshotBase.PORT_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.NODE_TABLE + "_PM_IFS_", "1", "int"},

            {SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.VENDOR_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.MODEL_TABLE + "_PM_IFS_", "1", "int"},

            {SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.STORAGE_POOL_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.DISK_GROUP_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.REDUNDANCY_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_", "3", "int", "int", "int"},

            {SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_", "2", "int", "int"},
            {SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_", "2", "int", "int"},
            {SnapshotBase.MASKING_INFO_TABLE + "_PM_IFS_", "1", "int"},

            {SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_", "1", "int"},
            {SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_", "1", "int"},
            {SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.HOST_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.EXPORT_TABLE + "_PM_IFS_", "1", "int"},


            {SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_", "2", "int", "int"},
            {SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_", "1", "int"},
            {SnapshotBase.VOLMAP_TABLE + "_PM_IFS_", "2", "int", "int"},

    };
    
}
