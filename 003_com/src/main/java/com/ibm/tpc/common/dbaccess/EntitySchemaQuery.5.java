package com.ibm.tpc.common.dbaccess;

/**
 * Holds SQL text as string constants and has no methods. The MERGE constants are only the WHEN
 * clauses, so callers must prepend the MERGE INTO ... USING ... ON part. That prefix must bind the
 * aliases each fragment names, or the statement will not parse.
 */
public class EntitySchemaQuery {

    /**
     * Selects capacity rows keyed per volume or per volume copy. Each volume joins to every
     * T_RES_VDISK_COPY row with its SVID, so a volume with three copies yields three rows. A
     * volume with no copies still yields one row, with VC columns null. When VC.IS_PRIMARY is 0
     * the row takes the copy's ID and timestamp. Otherwise, including when VC is null (null = 0 is
     * not true), it takes the volume's SVID and timestamp. So a primary copy and the volume itself
     * both report ID = SV.SVID, and only non-primary copies get distinct IDs. The VC2 join matches
     * detectable copies of the same volume with the same IS_PRIMARY value as VC. COALESCE turns a
     * missing VC into -1, so a copy-less volume matches only copies whose IS_PRIMARY is -1. If
     * several detectable copies share that value, each VC row is repeated once per match.
     * VOLUME_CAPACITY_COLUMNS is spliced between "AS ID," and ",  CASE", so it must neither start
     * nor end with a comma. Any alias it uses must be one of SV, SS, VC or VC2.
     */
    public static String SELECT_VOLUME_CAPACITY_DETAILS =
        "SELECT  CASE " +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID" +
        "\t ELSE SV.SVID" +
        "  END AS ID," +
        VOLUME_CAPACITY_COLUMNS +
        ",  CASE " +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.UPDATE_TIMESTAMP " +
        "   ELSE SV.UPDATE_TIMESTAMP" +
        "  END AS UPDATE_TIMESTAMP" +
        " FROM T_RES_STORAGE_VOLUME SV " +
        " LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = SV.SUBSYSTEM_ID " +
        " LEFT OUTER JOIN T_RES_VDISK_COPY VC ON VC.SVID = SV.SVID " +
        " LEFT OUTER JOIN T_RES_VDISK_COPY VC2 ON SV.SVID = VC2.SVID AND VC2.DETECTABLE = 1 AND VC2.IS_PRIMARY = COALESCE(VC.IS_PRIMARY, -1)";

    /**
     * WHEN MATCHED clause for a capacity-only MERGE. The caller's prefix must alias the target as
     * VOLUME_TGT and the source as VOLUME_CAPACITY_SRC. There is no WHEN NOT MATCHED branch, so
     * source rows without a matching target row are dropped rather than inserted. Only the columns
     * listed here change. Other columns set by SELECT_VOLUME_MERGE are left as they were on a
     * matched row, such as SSD_RI_ALLOCATED_SPACE, SCM_ALLOCATED_SPACE and
     * TIER2FLASH_ALLOCATED_SPACE. The source must provide every VOLUME_CAPACITY_SRC column named,
     * with the same names. UPDATE_TIMESTAMP is copied from the source, not set to the current
     * time.
     */
    public static String SELECT_VOLUME_CAPACITY_MERGE =
        "\tWHEN MATCHED THEN UPDATE SET" +
        "\t\t  VOLUME_TGT.CAPACITY = VOLUME_CAPACITY_SRC.CAPACITY," +
        "\t\t  VOLUME_TGT.USED_SPACE = VOLUME_CAPACITY_SRC.USED_SPACE," +
        "\t\t  VOLUME_TGT.SVC_UNUSED_SPACE = VOLUME_CAPACITY_SRC.SVC_UNUSED_SPACE," +
        "\t\t  VOLUME_TGT.UNCOMPRESSED_USED_SPACE = VOLUME_CAPACITY_SRC.UNCOMPRESSED_USED_SPACE," +
        "\t\t  VOLUME_TGT.ALLOCATED_SPACE = VOLUME_CAPACITY_SRC.ALLOCATED_SPACE," +
        "\t\t  VOLUME_TGT.UNALLOCATED_SPACE = VOLUME_CAPACITY_SRC.UNALLOCATED_SPACE," +
        "\t\t  VOLUME_TGT.UNALLOCATABLE_SPACE = VOLUME_CAPACITY_SRC.UNALLOCATABLE_SPACE," +
        "\t\t  VOLUME_TGT.UNREDUCED_SPACE = VOLUME_CAPACITY_SRC.UNREDUCED_SPACE," +
        "\t\t  VOLUME_TGT.SSD_ALLOCATED_SPACE = VOLUME_CAPACITY_SRC.SSD_ALLOCATED_SPACE, " +
        "\t\t  VOLUME_TGT.ENTERPRISE_HDD_ALLOCATED_SPACE = VOLUME_CAPACITY_SRC.ENTERPRISE_HDD_ALLOCATED_SPACE," +
        "\t\t  VOLUME_TGT.NEARLINE_HDD_ALLOCATED_SPACE = VOLUME_CAPACITY_SRC.NEARLINE_HDD_ALLOCATED_SPACE," +
        "\t\t  VOLUME_TGT.PHYSICAL_ALLOCATION_PERCENT = VOLUME_CAPACITY_SRC.PHYSICAL_ALLOCATION_PERCENT," +
        "\t\t  VOLUME_TGT.USED_ALLOCATED_SPACE_PERCENT = VOLUME_CAPACITY_SRC.USED_ALLOCATED_SPACE_PERCENT, " +
        "\t\t  VOLUME_TGT.COMPRESSION_SAVING_PERCENT = VOLUME_CAPACITY_SRC.COMPRESSION_SAVING_PERCENT," +
        "\t\t  VOLUME_TGT.ALLOCATABLE_SPACE_PERCENT = VOLUME_CAPACITY_SRC.ALLOCATABLE_SPACE_PERCENT," +
        "\t\t  VOLUME_TGT.SHORTFALL_PERCENT = VOLUME_CAPACITY_SRC.SHORTFALL_PERCENT," +
        "\t\t  VOLUME_TGT.VIRTUAL_ALLOCATION_PERCENT = VOLUME_CAPACITY_SRC.VIRTUAL_ALLOCATION_PERCENT," +
        "\t\t  VOLUME_TGT.SSD_ALLOCATED_SPACE_PERCENT = VOLUME_CAPACITY_SRC.SSD_ALLOCATED_SPACE_PERCENT," +
        "\t\t  VOLUME_TGT.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT = VOLUME_CAPACITY_SRC.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT," +
        "\t\t  VOLUME_TGT.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT = VOLUME_CAPACITY_SRC.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT," +
        "\t\t  VOLUME_TGT.NUM_BLOCKS = VOLUME_CAPACITY_SRC.NUM_BLOCKS," +
        "\t\t  VOLUME_TGT.NUM_CONSUMABLE_BLOCKS = VOLUME_CAPACITY_SRC.NUM_CONSUMABLE_BLOCKS," +
        "\t\t  VOLUME_TGT.UPDATE_TIMESTAMP = VOLUME_CAPACITY_SRC.UPDATE_TIMESTAMP";

    /**
     * Full upsert body for a volume row, with the source aliased as VOLUME by the caller's prefix.
     * It holds four parallel lists that are matched by position, not by name. These are the SET
     * target columns, the VOLUME.* values they take, the INSERT column list and the VALUES list.
     * Adding, removing or reordering a column means editing all four in the same place. A mismatch
     * either fails on count or silently writes a value into the wrong column. ID appears only in
     * the INSERT and VALUES lists, as their first entry, so an existing row's ID is never
     * rewritten. This fits ID being part of the caller's ON condition. The update uses the
     * row-value form SET (a, b, ...) = (x, y, ...), so both parentheses must hold the same number
     * of entries. Every column here must exist under the same name in the source, including
     * SGCOPY_* and TIER2FLASH_*, or the MERGE fails to compile. Doubled spaces after some entries
     * are harmless to the SQL.
     */
    public static final String SELECT_VOLUME_MERGE =
        "WHEN MATCHED THEN UPDATE SET (" +
        "PRIMARY_VOLUME_ID, " +
        "UPDATE_ID, " +
        "NAME, " +
        "CONSOLIDATED_STATUS, " +
        "ACK_STATUS, " +
        "IS_ASSIGNED, " +
        "IS_COMPRESSED, " +
        "IS_RESERVED, " +
        "IS_FORMATTED, " +
        "IS_AUTOEXPAND, " +
        "IS_PRIMARY, " +
        "IS_META, " +
        "IS_PRIVATE, " +
        "ENCRYPTION, " +
        "RAID_LEVEL, " +
        "THIN_PROVISIONED, " +
        "FORMAT, " +
        "VDISK_TYPE, " +
        "DEVICE_ID, " +
        "VOLUME_NUMBER, " +
        "LOGICAL_SS_OR_CONTROL_UNIT, " +
        "STORAGE_SYSTEM_ID, " +
        "STORAGE_SYSTEM_OS_TYPE, " +
        "STORAGE_SYSTEM_NAME, " +
        "POOL_ID, " +
        "POOL_NAME, " +
        "POOL_NUM_CHILD_POOLS, " +
        "FILE_POOL_NAME, " +
        "FILE_POOL_ID, " +
        "CHILD_POOL_ID, " +
        "STORAGE_VIRTUAL_MACHINE_ID, " +
        "STORAGE_VIRTUAL_MACHINE_NAME, " +
        "NUM_HOSTS, " +
        "CONNECTED_DEVICE_ID, " +
        "CONNECTED_DEVICE_NAME, " +
        "CONNECTED_DEVICE_OS_TYPE, " +
        "CONNECTED_DEVICE_IS_VM, " +
        "ASSIGNED_NODE_ID, " +
        "ASSIGNED_NODE_NAME, " +
        "ASSIGNED_IO_GROUP_ID, " +
        "ASSIGNED_IO_GROUP_NAME, " +
        "VIRTUALIZER_NAME, " +
        "VIRTUALIZER_ID, " +
        "VIRTUALIZER_TYPE, " +
        "VIRTUALIZER_DISK_NAME, " +
        "VIRTUALIZER_DISK_ID, " +
        "FAST_WRITE_STATE, " +
        "NUM_MIRROR_COPIES, " +
        "FLASH_COPY_RELATIONSHIP, " +
        "BLOCK_SIZE, " +
        "GRAIN_SIZE, " +
        "WARNING_LEVEL, " +
        "NAME_FORMAT, " +
        "VPD_PAGE83_DATA, " +
        "LOGICAL_DISK_ID, " +
        "COPY_ID, " +
        "SYNC, " +
        "SYNC_RATE, " +
        "EASY_TIER, " +
        "EASY_TIER_STATUS, " +
        "USER_ATTRIB1, " +
        "USER_ATTRIB2, " +
        "USER_ATTRIB3, " +
        "CAPACITY, " +
        "USED_SPACE, " +
        "SVC_UNUSED_SPACE, " +
        "UNCOMPRESSED_USED_SPACE, " +
        "ALLOCATED_SPACE, " +
        "UNALLOCATED_SPACE, " +
        "UNALLOCATABLE_SPACE, " +
        "UNREDUCED_SPACE, " +
        "SSD_ALLOCATED_SPACE, " +
        "SSD_RI_ALLOCATED_SPACE, " +
        "ENTERPRISE_HDD_ALLOCATED_SPACE, " +
        "NEARLINE_HDD_ALLOCATED_SPACE, " +
        "PHYSICAL_ALLOCATION_PERCENT, " +
        "USED_ALLOCATED_SPACE_PERCENT, " +
        "COMPRESSION_SAVING_PERCENT, " +
        "SHORTFALL_PERCENT, " +
        "VIRTUAL_ALLOCATION_PERCENT, " +
        "SSD_ALLOCATED_SPACE_PERCENT, " +
        "SSD_RI_ALLOCATED_SPACE_PERCENT, " +
        "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "SERVICE_CLASS_ID, " +
        "SERVICE_CLASS_NAME, " +
        "TICKET_ID, " +
        "UPDATE_TIMESTAMP, " +
        "DETAILED_STATUS, " +
        "REMOTE_COPY_RELATIONSHIP, " +
        "IS_DATAREDUCTION, " +
        "IS_IN_DRP_POOL, " +
        "SCM_ALLOCATED_SPACE, " +
        "SCM_ALLOCATED_SPACE_PERCENT, " +
        "CUSTOM_VOLUME_NAME, " +
        "TIER2FLASH_ALLOCATED_SPACE, " +
        "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
        "VOLSER, " +
        "SGCOPY_PROTECTED, " +
        "SGCOPY_ALLOC_CAPACITY, " +
        "SGCOPY_POOL_ID, " +
        "SGCOPY_POOL_NAME " +
        ") = (" +
        "VOLUME.PRIMARY_VOLUME_ID, " +
        "VOLUME.UPDATE_ID, " +
        "VOLUME.NAME, " +
        "VOLUME.CONSOLIDATED_STATUS, " +
        "VOLUME.ACK_STATUS, " +
        "VOLUME.IS_ASSIGNED, " +
        "VOLUME.IS_COMPRESSED, " +
        "VOLUME.IS_RESERVED, " +
        "VOLUME.IS_FORMATTED, " +
        "VOLUME.IS_AUTOEXPAND, " +
        "VOLUME.IS_PRIMARY, " +
        "VOLUME.IS_META, " +
        "VOLUME.IS_PRIVATE, " +
        "VOLUME.ENCRYPTION, " +
        "VOLUME.RAID_LEVEL, " +
        "VOLUME.THIN_PROVISIONED, " +
        "VOLUME.FORMAT, " +
        "VOLUME.VDISK_TYPE, " +
        "VOLUME.DEVICE_ID, " +
        "VOLUME.VOLUME_NUMBER, " +
        "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, " +
        "VOLUME.STORAGE_SYSTEM_ID, " +
        "VOLUME.STORAGE_SYSTEM_OS_TYPE, " +
        "VOLUME.STORAGE_SYSTEM_NAME, " +
        "VOLUME.POOL_ID, " +
        "VOLUME.POOL_NAME, " +
        "VOLUME.POOL_NUM_CHILD_POOLS, " +
        "VOLUME.FILE_POOL_NAME, " +
        "VOLUME.FILE_POOL_ID, " +
        "VOLUME.CHILD_POOL_ID, " +
        "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, " +
        "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, " +
        "VOLUME.NUM_HOSTS, " +
        "VOLUME.CONNECTED_DEVICE_ID, " +
        "VOLUME.CONNECTED_DEVICE_NAME, " +
        "VOLUME.CONNECTED_DEVICE_OS_TYPE, " +
        "VOLUME.CONNECTED_DEVICE_IS_VM, " +
        "VOLUME.ASSIGNED_NODE_ID, " +
        "VOLUME.ASSIGNED_NODE_NAME, " +
        "VOLUME.ASSIGNED_IO_GROUP_ID, " +
        "VOLUME.ASSIGNED_IO_GROUP_NAME, " +
        "VOLUME.VIRTUALIZER_NAME, " +
        "VOLUME.VIRTUALIZER_ID, " +
        "VOLUME.VIRTUALIZER_TYPE, " +
        "VOLUME.VIRTUALIZER_DISK_NAME, " +
        "VOLUME.VIRTUALIZER_DISK_ID, " +
        "VOLUME.FAST_WRITE_STATE, " +
        "VOLUME.NUM_MIRROR_COPIES, " +
        "VOLUME.FLASH_COPY_RELATIONSHIP, " +
        "VOLUME.BLOCK_SIZE, " +
        "VOLUME.GRAIN_SIZE, " +
        "VOLUME.WARNING_LEVEL, " +
        "VOLUME.NAME_FORMAT, " +
        "VOLUME.VPD_PAGE83_DATA, " +
        "VOLUME.LOGICAL_DISK_ID, " +
        "VOLUME.COPY_ID, " +
        "VOLUME.SYNC, " +
        "VOLUME.SYNC_RATE, " +
        "VOLUME.EASY_TIER, " +
        "VOLUME.EASY_TIER_STATUS, " +
        "VOLUME.USER_ATTRIB1, " +
        "VOLUME.USER_ATTRIB2, " +
        "VOLUME.USER_ATTRIB3, " +
        "VOLUME.CAPACITY, " +
        "VOLUME.USED_SPACE, " +
        "VOLUME.SVC_UNUSED_SPACE, " +
        "VOLUME.UNCOMPRESSED_USED_SPACE, " +
        "VOLUME.ALLOCATED_SPACE, " +
        "VOLUME.UNALLOCATED_SPACE, " +
        "VOLUME.UNALLOCATABLE_SPACE, " +
        "VOLUME.UNREDUCED_SPACE, " +
        "VOLUME.SSD_ALLOCATED_SPACE, " +
        "VOLUME.SSD_RI_ALLOCATED_SPACE, " +
        "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, " +
        "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, " +
        "VOLUME.PHYSICAL_ALLOCATION_PERCENT, " +
        "VOLUME.USED_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.COMPRESSION_SAVING_PERCENT, " +
        "VOLUME.SHORTFALL_PERCENT, " +
        "VOLUME.VIRTUAL_ALLOCATION_PERCENT, " +
        "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.SERVICE_CLASS_ID, " +
        "VOLUME.SERVICE_CLASS_NAME, " +
        "VOLUME.TICKET_ID, " +
        "VOLUME.UPDATE_TIMESTAMP, " +
        "VOLUME.DETAILED_STATUS, " +
        "VOLUME.REMOTE_COPY_RELATIONSHIP, " +
        "VOLUME.IS_DATAREDUCTION, " +
        "VOLUME.IS_IN_DRP_POOL, " +
        "VOLUME.SCM_ALLOCATED_SPACE, " +
        "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.CUSTOM_VOLUME_NAME, " +
        "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
        "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.VOLSER,  " +
        "VOLUME.SGCOPY_PROTECTED,  " +
        "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
        "VOLUME.SGCOPY_POOL_ID, " +
        "VOLUME.SGCOPY_POOL_NAME " +
        ") " +
        "WHEN NOT MATCHED THEN INSERT (" +
        "ID, " +
        "PRIMARY_VOLUME_ID, " +
        "UPDATE_ID, " +
        "NAME, " +
        "CONSOLIDATED_STATUS, " +
        "ACK_STATUS, " +
        "IS_ASSIGNED, " +
        "IS_COMPRESSED, " +
        "IS_RESERVED, " +
        "IS_FORMATTED, " +
        "IS_AUTOEXPAND, " +
        "IS_PRIMARY, " +
        "IS_META, " +
        "IS_PRIVATE, " +
        "ENCRYPTION, " +
        "RAID_LEVEL, " +
        "THIN_PROVISIONED, " +
        "FORMAT, " +
        "VDISK_TYPE, " +
        "DEVICE_ID, " +
        "VOLUME_NUMBER, " +
        "LOGICAL_SS_OR_CONTROL_UNIT, " +
        "STORAGE_SYSTEM_ID, " +
        "STORAGE_SYSTEM_OS_TYPE, " +
        "STORAGE_SYSTEM_NAME, " +
        "POOL_ID, " +
        "POOL_NAME, " +
        "POOL_NUM_CHILD_POOLS, " +
        "FILE_POOL_NAME, " +
        "FILE_POOL_ID, " +
        "CHILD_POOL_ID, " +
        "STORAGE_VIRTUAL_MACHINE_ID, " +
        "STORAGE_VIRTUAL_MACHINE_NAME, " +
        "NUM_HOSTS, " +
        "CONNECTED_DEVICE_ID, " +
        "CONNECTED_DEVICE_NAME, " +
        "CONNECTED_DEVICE_OS_TYPE, " +
        "CONNECTED_DEVICE_IS_VM, " +
        "ASSIGNED_NODE_ID, " +
        "ASSIGNED_NODE_NAME, " +
        "ASSIGNED_IO_GROUP_ID, " +
        "ASSIGNED_IO_GROUP_NAME, " +
        "VIRTUALIZER_NAME, " +
        "VIRTUALIZER_ID, " +
        "VIRTUALIZER_TYPE, " +
        "VIRTUALIZER_DISK_NAME, " +
        "VIRTUALIZER_DISK_ID, " +
        "FAST_WRITE_STATE, " +
        "NUM_MIRROR_COPIES, " +
        "FLASH_COPY_RELATIONSHIP, " +
        "BLOCK_SIZE, " +
        "GRAIN_SIZE, " +
        "WARNING_LEVEL, " +
        "NAME_FORMAT, " +
        "VPD_PAGE83_DATA, " +
        "LOGICAL_DISK_ID, " +
        "COPY_ID, " +
        "SYNC, " +
        "SYNC_RATE, " +
        "EASY_TIER, " +
        "EASY_TIER_STATUS, " +
        "USER_ATTRIB1, " +
        "USER_ATTRIB2, " +
        "USER_ATTRIB3, " +
        "CAPACITY, " +
        "USED_SPACE, " +
        "SVC_UNUSED_SPACE, " +
        "UNCOMPRESSED_USED_SPACE, " +
        "ALLOCATED_SPACE, " +
        "UNALLOCATED_SPACE, " +
        "UNALLOCATABLE_SPACE, " +
        "UNREDUCED_SPACE, " +
        "SSD_ALLOCATED_SPACE, " +
        "SSD_RI_ALLOCATED_SPACE, " +
        "ENTERPRISE_HDD_ALLOCATED_SPACE, " +
        "NEARLINE_HDD_ALLOCATED_SPACE, " +
        "PHYSICAL_ALLOCATION_PERCENT, " +
        "USED_ALLOCATED_SPACE_PERCENT, " +
        "COMPRESSION_SAVING_PERCENT, " +
        "SHORTFALL_PERCENT, " +
        "VIRTUAL_ALLOCATION_PERCENT, " +
        "SSD_ALLOCATED_SPACE_PERCENT, " +
        "SSD_RI_ALLOCATED_SPACE_PERCENT, " +
        "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "SERVICE_CLASS_ID, " +
        "SERVICE_CLASS_NAME, " +
        "TICKET_ID, " +
        "UPDATE_TIMESTAMP, " +
        "DETAILED_STATUS, " +
        "REMOTE_COPY_RELATIONSHIP, " +
        "IS_DATAREDUCTION, " +
        "IS_IN_DRP_POOL, " +
        "SCM_ALLOCATED_SPACE, " +
        "SCM_ALLOCATED_SPACE_PERCENT, " +
        "CUSTOM_VOLUME_NAME, " +
        "TIER2FLASH_ALLOCATED_SPACE, " +
        "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
        "VOLSER, " +
        "SGCOPY_PROTECTED, " +
        "SGCOPY_ALLOC_CAPACITY, " +
        "SGCOPY_POOL_ID, " +
        "SGCOPY_POOL_NAME " +
        ") " +
        "VALUES (" +
        "VOLUME.ID, " +
        "VOLUME.PRIMARY_VOLUME_ID, " +
        "VOLUME.UPDATE_ID, " +
        "VOLUME.NAME, " +
        "VOLUME.CONSOLIDATED_STATUS, " +
        "VOLUME.ACK_STATUS, " +
        "VOLUME.IS_ASSIGNED, " +
        "VOLUME.IS_COMPRESSED, " +
        "VOLUME.IS_RESERVED, " +
        "VOLUME.IS_FORMATTED, " +
        "VOLUME.IS_AUTOEXPAND, " +
        "VOLUME.IS_PRIMARY, " +
        "VOLUME.IS_META, " +
        "VOLUME.IS_PRIVATE, " +
        "VOLUME.ENCRYPTION, " +
        "VOLUME.RAID_LEVEL, " +
        "VOLUME.THIN_PROVISIONED, " +
        "VOLUME.FORMAT, " +
        "VOLUME.VDISK_TYPE, " +
        "VOLUME.DEVICE_ID, " +
        "VOLUME.VOLUME_NUMBER, " +
        "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, " +
        "VOLUME.STORAGE_SYSTEM_ID, " +
        "VOLUME.STORAGE_SYSTEM_OS_TYPE, " +
        "VOLUME.STORAGE_SYSTEM_NAME, " +
        "VOLUME.POOL_ID, " +
        "VOLUME.POOL_NAME, " +
        "VOLUME.POOL_NUM_CHILD_POOLS, " +
        "VOLUME.FILE_POOL_NAME, " +
        "VOLUME.FILE_POOL_ID, " +
        "VOLUME.CHILD_POOL_ID, " +
        "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, " +
        "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, " +
        "VOLUME.NUM_HOSTS, " +
        "VOLUME.CONNECTED_DEVICE_ID, " +
        "VOLUME.CONNECTED_DEVICE_NAME, " +
        "VOLUME.CONNECTED_DEVICE_OS_TYPE, " +
        "VOLUME.CONNECTED_DEVICE_IS_VM, " +
        "VOLUME.ASSIGNED_NODE_ID, " +
        "VOLUME.ASSIGNED_NODE_NAME, " +
        "VOLUME.ASSIGNED_IO_GROUP_ID, " +
        "VOLUME.ASSIGNED_IO_GROUP_NAME, " +
        "VOLUME.VIRTUALIZER_NAME, " +
        "VOLUME.VIRTUALIZER_ID, " +
        "VOLUME.VIRTUALIZER_TYPE, " +
        "VOLUME.VIRTUALIZER_DISK_NAME, " +
        "VOLUME.VIRTUALIZER_DISK_ID, " +
        "VOLUME.FAST_WRITE_STATE, " +
        "VOLUME.NUM_MIRROR_COPIES, " +
        "VOLUME.FLASH_COPY_RELATIONSHIP, " +
        "VOLUME.BLOCK_SIZE, " +
        "VOLUME.GRAIN_SIZE, " +
        "VOLUME.WARNING_LEVEL, " +
        "VOLUME.NAME_FORMAT, " +
        "VOLUME.VPD_PAGE83_DATA, " +
        "VOLUME.LOGICAL_DISK_ID, " +
        "VOLUME.COPY_ID, " +
        "VOLUME.SYNC, " +
        "VOLUME.SYNC_RATE, " +
        "VOLUME.EASY_TIER, " +
        "VOLUME.EASY_TIER_STATUS, " +
        "VOLUME.USER_ATTRIB1, " +
        "VOLUME.USER_ATTRIB2, " +
        "VOLUME.USER_ATTRIB3, " +
        "VOLUME.CAPACITY, " +
        "VOLUME.USED_SPACE, " +
        "VOLUME.SVC_UNUSED_SPACE, " +
        "VOLUME.UNCOMPRESSED_USED_SPACE, " +
        "VOLUME.ALLOCATED_SPACE, " +
        "VOLUME.UNALLOCATED_SPACE, " +
        "VOLUME.UNALLOCATABLE_SPACE, " +
        "VOLUME.UNREDUCED_SPACE, " +
        "VOLUME.SSD_ALLOCATED_SPACE, " +
        "VOLUME.SSD_RI_ALLOCATED_SPACE, " +
        "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, " +
        "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, " +
        "VOLUME.PHYSICAL_ALLOCATION_PERCENT, " +
        "VOLUME.USED_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.COMPRESSION_SAVING_PERCENT, " +
        "VOLUME.SHORTFALL_PERCENT, " +
        "VOLUME.VIRTUAL_ALLOCATION_PERCENT, " +
        "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.SERVICE_CLASS_ID, " +
        "VOLUME.SERVICE_CLASS_NAME, " +
        "VOLUME.TICKET_ID, " +
        "VOLUME.UPDATE_TIMESTAMP, " +
        "VOLUME.DETAILED_STATUS, " +
        "VOLUME.REMOTE_COPY_RELATIONSHIP, " +
        "VOLUME.IS_DATAREDUCTION, " +
        "VOLUME.IS_IN_DRP_POOL, " +
        "VOLUME.SCM_ALLOCATED_SPACE, " +
        "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.CUSTOM_VOLUME_NAME, " +
        "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
        "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.VOLSER, " +
        "VOLUME.SGCOPY_PROTECTED,  " +
        "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
        "VOLUME.SGCOPY_POOL_ID, " +
        "VOLUME.SGCOPY_POOL_NAME  " +
        ")";
}
