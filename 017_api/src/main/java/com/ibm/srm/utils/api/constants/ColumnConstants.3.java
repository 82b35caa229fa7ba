package com.ibm.srm.utils.api.constants;

public interface ColumnConstants {

    @ColumnMetadata(cassandraType = "bigint",metric=1586)
    public static final String TIER_4_AVAILABLE_CAPACITY_BYTES = "tier_4_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1587)
    public static final String TIER_5_AVAILABLE_CAPACITY_BYTES = "tier_5_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1588)
    public static final String TIER_6_AVAILABLE_CAPACITY_BYTES = "tier_6_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1589)
    public static final String TIER_7_AVAILABLE_CAPACITY_BYTES = "tier_7_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1590)
    public static final String TIER_8_AVAILABLE_CAPACITY_BYTES = "tier_8_avail_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1591)
    public static final String TIER_9_AVAILABLE_CAPACITY_BYTES = "tier_9_avail_cap_bytes";

    // Tiered used capacity columns

    @ColumnMetadata(cassandraType = "bigint",metric=1592)
    public static final String TIER_0_USED_CAPACITY_BYTES = "tier_0_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1593)
    public static final String TIER_1_USED_CAPACITY_BYTES = "tier_1_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1594)
    public static final String TIER_2_USED_CAPACITY_BYTES = "tier_2_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1595)
    public static final String TIER_3_USED_CAPACITY_BYTES = "tier_3_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1596)
    public static final String TIER_4_USED_CAPACITY_BYTES = "tier_4_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1597)
    public static final String TIER_5_USED_CAPACITY_BYTES = "tier_5_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1598)
    public static final String TIER_6_USED_CAPACITY_BYTES = "tier_6_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1599)
    public static final String TIER_7_USED_CAPACITY_BYTES = "tier_7_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1600)
    public static final String TIER_8_USED_CAPACITY_BYTES = "tier_8_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1601)
    public static final String TIER_9_USED_CAPACITY_BYTES = "tier_9_used_cap_bytes";

    // Tiered used capacity primary columns

    @ColumnMetadata(cassandraType = "bigint",metric=1609)
    public static final String TIER_0_PRIMARY_USED_CAPACITY_BYTES = "tier_0_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1610)
    public static final String TIER_1_PRIMARY_USED_CAPACITY_BYTES = "tier_1_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1611)
    public static final String TIER_2_PRIMARY_USED_CAPACITY_BYTES = "tier_2_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1612)
    public static final String TIER_3_PRIMARY_USED_CAPACITY_BYTES = "tier_3_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1613)
    public static final String TIER_4_PRIMARY_USED_CAPACITY_BYTES = "tier_4_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1614)
    public static final String TIER_5_PRIMARY_USED_CAPACITY_BYTES = "tier_5_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1615)
    public static final String TIER_6_PRIMARY_USED_CAPACITY_BYTES = "tier_6_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1616)
    public static final String TIER_7_PRIMARY_USED_CAPACITY_BYTES = "tier_7_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1617)
    public static final String TIER_8_PRIMARY_USED_CAPACITY_BYTES = "tier_8_primary_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1618)
    public static final String TIER_9_PRIMARY_USED_CAPACITY_BYTES = "tier_9_primary_used_cap_bytes";

    // Tiered provisioned capacity primary columns

    @ColumnMetadata(cassandraType = "bigint",metric=1619)
    public static final String TIER_0_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_0_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1620)
    public static final String TIER_1_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_1_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1621)
    public static final String TIER_2_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_2_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1622)
    public static final String TIER_3_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_3_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1623)
    public static final String TIER_4_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_4_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1624)
    public static final String TIER_5_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_5_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1625)
    public static final String TIER_6_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_6_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1626)
    public static final String TIER_7_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_7_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1627)
    public static final String TIER_8_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_8_primary_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1628)
    public static final String TIER_9_PRIMARY_PROVISIONED_CAPACITY_BYTES = "tier_9_primary_provisioned_cap_bytes";

    // Tiered used capacity copy columns

    @ColumnMetadata(cassandraType = "bigint",metric=1629)
    public static final String TIER_0_COPY_USED_CAPACITY_BYTES = "tier_0_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1630)
    public static final String TIER_1_COPY_USED_CAPACITY_BYTES = "tier_1_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1631)
    public static final String TIER_2_COPY_USED_CAPACITY_BYTES = "tier_2_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1632)
    public static final String TIER_3_COPY_USED_CAPACITY_BYTES = "tier_3_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1633)
    public static final String TIER_4_COPY_USED_CAPACITY_BYTES = "tier_4_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1634)
    public static final String TIER_5_COPY_USED_CAPACITY_BYTES = "tier_5_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1635)
    public static final String TIER_6_COPY_USED_CAPACITY_BYTES = "tier_6_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1636)
    public static final String TIER_7_COPY_USED_CAPACITY_BYTES = "tier_7_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1637)
    public static final String TIER_8_COPY_USED_CAPACITY_BYTES = "tier_8_copy_used_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1638)
    public static final String TIER_9_COPY_USED_CAPACITY_BYTES = "tier_9_copy_used_cap_bytes";

    // Tiered provisioned capacity copy columns

    @ColumnMetadata(cassandraType = "bigint",metric=1639)
    public static final String TIER_0_COPY_PROVISIONED_CAPACITY_BYTES = "tier_0_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1640)
    public static final String TIER_1_COPY_PROVISIONED_CAPACITY_BYTES = "tier_1_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1641)
    public static final String TIER_2_COPY_PROVISIONED_CAPACITY_BYTES = "tier_2_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1642)
    public static final String TIER_3_COPY_PROVISIONED_CAPACITY_BYTES = "tier_3_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1643)
    public static final String TIER_4_COPY_PROVISIONED_CAPACITY_BYTES = "tier_4_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1644)
    public static final String TIER_5_COPY_PROVISIONED_CAPACITY_BYTES = "tier_5_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1645)
    public static final String TIER_6_COPY_PROVISIONED_CAPACITY_BYTES = "tier_6_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1646)
    public static final String TIER_7_COPY_PROVISIONED_CAPACITY_BYTES = "tier_7_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1647)
    public static final String TIER_8_COPY_PROVISIONED_CAPACITY_BYTES = "tier_8_copy_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1648)
    public static final String TIER_9_COPY_PROVISIONED_CAPACITY_BYTES = "tier_9_copy_provisioned_cap_bytes";

   // Tiered provisioned capacity columns

    @ColumnMetadata(cassandraType = "bigint",metric=1649)
    public static final String TIER_0_PROVISIONED_CAPACITY_BYTES = "tier_0_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1650)
    public static final String TIER_1_PROVISIONED_CAPACITY_BYTES = "tier_1_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1651)
    public static final String TIER_2_PROVISIONED_CAPACITY_BYTES = "tier_2_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1652)
    public static final String TIER_3_PROVISIONED_CAPACITY_BYTES = "tier_3_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1653)
    public static final String TIER_4_PROVISIONED_CAPACITY_BYTES = "tier_4_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1654)
    public static final String TIER_5_PROVISIONED_CAPACITY_BYTES = "tier_5_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1655)
    public static final String TIER_6_PROVISIONED_CAPACITY_BYTES = "tier_6_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1656)
    public static final String TIER_7_PROVISIONED_CAPACITY_BYTES = "tier_7_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1657)
    public static final String TIER_8_PROVISIONED_CAPACITY_BYTES = "tier_8_provisioned_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1658)
    public static final String TIER_9_PROVISIONED_CAPACITY_BYTES = "tier_9_provisioned_cap_bytes";

    // Snapshot and safeguarded capacity columns

    @ColumnMetadata(cassandraType = "bigint",metric=1665)
    public static final String SNAPSHOT_DATA_BYTES = "snapshot_data_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1664)
    public static final String SNAPSHOT_METADATA_BYTES = "snapshot_metadata_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1666)
    public static final String SNAPSHOT_CAPACITY_BYTES = "snapshot_cap_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1667)
    public static final String SAFEGUARDED_CAPACITY_BYTES = "safeguarded_cap_bytes";

    // Capacity limit columns
    @ColumnMetadata(cassandraType = "bigint",metric=1521)
    public static final String CAPACITY_LIMIT_BYTES = "cap_limit_bytes";

    @ColumnMetadata(cassandraType = "bigint",metric=1522)
    public static final String CAPACITY_TO_LIMIT_BYTES = "cap_to_limit_bytes";

    // Percentage columns
    @ColumnMetadata(cassandraType = "bigint",metric=1545)
    public static final String RECLAIMABLE_CAPACITY_PERCENT = "reclaimable_cap_per";

    @ColumnMetadata(cassandraType = "bigint",metric=1547)
    public static final String NON_RECLAIMABLE_CAPACITY_PERCENT = "non_reclaimable_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1470)
    public static final String WRITTEN_CAPACITY_PERCENT = "written_cap_per";


    @ColumnMetadata(cassandraType = "float",metric=1532)
    public static final String PROVISIONED_WRITTEN_CAPACITY_PERCENT = "provisioned_written_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1471)
    public static final String AVAILABLE_PHYSICAL_CAPACITY_PERCENT = "avail_phy_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1472 )
    public static final String USED_WRITTEN_CAPACITY_PERCENT = "used_written_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1473)
    public static final String DRIVE_COMPRESSION_SAVINGS_PERCENT = "drive_compression_savings_per";

    @ColumnMetadata(cassandraType = "float",metric=1474)
    public static final String PROVISIONED_CAPACITY_PERCENT = "provisioned_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1475)
    public static final String SHORTFALL_PERCENT = "shortfall_per";

    @ColumnMetadata(cassandraType = "float",metric=1476)
    public static final String COMPRESSION_SAVINGS_PERCENT = "comp_sav_per";

    @ColumnMetadata(cassandraType = "float",metric=1477)
    public static final String DEDUPLICATION_SAVINGS_PERCENT = "dedup_sav_per";

    @ColumnMetadata(cassandraType = "float",metric=1478)
    public static final String DATA_REDUCTION_SAVINGS_PERCENT = "data_reduct_sav_per";

    @ColumnMetadata(cassandraType = "float",metric=1479)
    public static final String MAPPED_CAPACITY_PERCENT = "mapped_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1608)
    public static final String UNMAPPED_CAPACITY_PERCENT = "unmapped_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1480)
    public static final String TIER_DISTRIBUTION_PERCENT = "tier_dist_per";

    @ColumnMetadata(cassandraType = "float",metric=1481)
    public static final String WARNING_LEVEL_PERCENT = "warn_level_per";

    @ColumnMetadata(cassandraType = "float",metric=1482)
    public static final String USED_CAPACITY_PERCENT = "used_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1483)
    public static final String FILE_SYSTEM_CAPACITY_PERCENT = "file_sys_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1484)
    public static final String CAPACITY_PERCENT = "cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1485)
    public static final String USED_INODES_PERCENT = "used_inodes_per";

    @ColumnMetadata(cassandraType = "float",metric=1486)
    public static final String INACTIVE_USED_CAPACITY_PERCENT = "inactive_used_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1487)
    public static final String CAPACITY_QUOTA_PERCENT = "cap_quota_per";

    @ColumnMetadata(cassandraType = "float",metric=1488)
    public static final String OBJECTS_QUOTA_PERCENT = "objects_quota_per";

    // Per drive class capacity percentage columns

    @ColumnMetadata(cassandraType = "float",metric=1489)
    public static final String SCM_AVAILABLE_CAPACITY_PERCENT = "scm_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1490)
    public static final String TIER_0_FLASH_AVAILABLE_CAPACITY_PERCENT = "t0_flash_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1491)
    public static final String TIER_1_FLASH_AVAILABLE_CAPACITY_PERCENT = "t1_flash_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1497)
    public static final String TIER_2_FLASH_AVAILABLE_CAPACITY_PERCENT = "t2_flash_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1492)
    public static final String ENTERPRISE_HDD_AVAILABLE_CAPACITY_PERCENT = "ent_hdd_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1493)
    public static final String NEARLINE_HDD_AVAILABLE_CAPACITY_PERCENT = "nl_hdd_avail_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1536)
    public static final String SCM_CAPACITY_PERCENT = "scm_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1537)
    public static final String TIER_0_FLASH_CAPACITY_PERCENT = "t0_flash_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1538)
    public static final String TIER_1_FLASH_CAPACITY_PERCENT = "t1_flash_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1539)
    public static final String TIER_2_FLASH_CAPACITY_PERCENT = "t2_flash_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1540)
    public static final String ENTERPRISE_HDD_CAPACITY_PERCENT = "ent_hdd_cap_per";

    @ColumnMetadata(cassandraType = "float",metric=1541)
    public static final String NEARLINE_HDD_CAPACITY_PERCENT = "nl_hdd_cap_per";

    // Growth rate columns
    @ColumnMetadata(cassandraType = "float",metric=1511)
    public static final String RECENT_GROWTH = "recent_growth";

    @ColumnMetadata(cassandraType = "float",metric=1512)
    public static final String RECENT_FILL_RATE = "recent_fill_rate";

    @ColumnMetadata(cassandraType = "float",metric=1602)
    public static final String CAPACITY_LIMIT_PERCENT = "cap_limit_per";

    @ColumnMetadata(cassandraType = "float",metric=1523)
    public static final String ADJUSTED_USED_CAPACITY_PERCENT = "adjusted_used_cap_per";

    // Inodes columns
    @ColumnMetadata(cassandraType = "bigint",metric=1607)
    public static final String USED_INODES = "used_inodes";

    @ColumnMetadata(cassandraType = "bigint",metric=1606)
    public static final String AVAILABLE_INODES = "avail_inodes";

    @ColumnMetadata(cassandraType = "float",metric=1661)
    public static final String AVAILABLE_INODES_PERCENT = "avail_inodes_per";

    // Flags
    @ColumnMetadata(cassandraType = "boolean",snapshot = true)
    public static final String COMPRESSED = "is_compressed";

    @ColumnMetadata(cassandraType = "boolean",snapshot = true)
    public static final String FCM_ENABLED = "is_fcm_enabled";

    // Address and type columns
    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String IP_ADDRESS = "ip_addr";

    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String IPV4_ADDRESS = "ipv4_addr";

    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String IPV6_ADDRESS = "ipv6_addr";

    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String FILER_IP_ADDRESS = "filer_ip_addr";

    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String VENDOR = "vendor";

    @ColumnMetadata(cassandraType = "text",snapshot = true)
    public static final String TYPE = "type";

    @ColumnMetadata(cassandraType = "smallint")
    public static final String TYPE_ICON = "type_icon";
}
