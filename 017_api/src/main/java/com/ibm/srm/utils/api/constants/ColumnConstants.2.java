package com.ibm.srm.utils.api.constants;

/**
 * Column names, each annotated with its Cassandra type and metric ID.
 */
public interface ColumnConstants {

	@ColumnMetadata(cassandraType = "bigint", metric = 1500)
	public static final String SCM_AVAILABLE_CAPACITY_BYTES = "scm_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1424)
	public static final String TIER_0_FLASH_AVAILABLE_CAPACITY_BYTES = "t0_flash_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1425)
	public static final String TIER_1_FLASH_AVAILABLE_CAPACITY_BYTES = "t1_flash_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1498)
	public static final String TIER_2_FLASH_AVAILABLE_CAPACITY_BYTES = "t2_flash_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1426)
	public static final String ENTERPRISE_HDD_AVAILABLE_CAPACITY_BYTES = "ent_hdd_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1427)
	public static final String NEARLINE_HDD_AVAILABLE_CAPACITY_BYTES = "nl_hdd_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1428)
	public static final String EXTENT_SIZE_BYTES = "extent_size_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1429)
	public static final String WRITTEN_CAPACITY_BYTES = "written_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1430)
	public static final String UNUSED_CAPACITY_BYTES = "unused_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1431)
	public static final String GRAIN_SIZE_BYTES = "grain_size_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1432)
	public static final String TOTAL_MIRRORING_MEMORY_BYTES = "total_mirror_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1433)
	public static final String USED_MIRRORING_MEMORY_BYTES = "used_mirror_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1434)
	public static final String TOTAL_FLASHCOPY_MEMORY_BYTES = "total_flashcopy_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1435)
	public static final String USED_FLASHCOPY_MEMORY_BYTES = "used_flashcopy_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1436)
	public static final String TOTAL_REMOTE_COPY_MEMORY_BYTES = "total_remote_copy_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1437)
	public static final String USED_REMOTE_COPY_MEMORY_BYTES = "used_remote_copy_mem_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1439, snapshot = true)
	public static final String DDM_CAPACITY_BYTES = "ddm_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1442)
	public static final String DRIVE_CAPACITY_BYTES = "drive_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1469)
	public static final String DRIVE_CAPACITY_FROM_STORAGE_SYSTEM_BYTES = "drive_cap_from_stor_sys_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1443)
	public static final String MAPPED_SAN_CAPACITY_BYTES = "mapped_san_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1444)
	public static final String USED_SAN_CAPACITY_BYTES = "used_san_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1445)
	public static final String AVAILABLE_DRIVE_CAPACITY_BYTES = "avail_drive_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1446)
	public static final String FILE_SYSTEM_CAPACITY_BYTES = "file_sys_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1447)
	public static final String FILE_SYSTEM_CAPACITY_FROM_STORAGE_SYSTEMS_BYTES = "file_sys_cap_from_stor_sys_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1448)
	public static final String AVAILABLE_FILE_SYSTEM_CAPACITY_BYTES = "avail_file_sys_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1449)
	public static final String SWAP_CAPACITY_BYTES = "swap_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1450)
	public static final String TRACE_FILE_SIZE_BYTES = "trace_file_size_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1451)
	public static final String RAM_BYTES = "ram_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1453)
	public static final String VOLUME_GROUP_CAPACITY_BYTES = "volume_group_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1455)
	public static final String EXTERNAL_POOL_USED_CAPACITY_BYTES = "external_pool_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1456)
	public static final String PHYSICAL_CAPACITY_BYTES = "phy_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1456)
	public static final String AVAILABLE_PHYSICAL_CAPACITY_BYTES = "avail_phy_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1457)
	public static final String CAPACITY_QUOTA_BYTES = "cap_quota_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1458)
	public static final String LOGICAL_VOLUME_CAPACITY_BYTES = "logical_vol_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1459)
	public static final String USED_FILE_SYSTEM_CAPACITY_BYTES = "used_file_sys_cap_bytes";

	@ColumnMetadata(cassandraType = "float", metric = 1659)
	public static final String USED_FILE_SYSTEM_CAPACITY_PERCENT = "used_file_sys_cap_per";

	@ColumnMetadata(cassandraType = "bigint", metric = 1462)
	public static final String INACTIVE_USED_CAPACITY_BYTES = "inactive_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1452)
	public static final String SOFT_CAPACITY_BYTES = "soft_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1454)
	public static final String AVAILABLE_SOFT_CAPACITY_BYTES = "avail_soft_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1463)
	public static final String SOFT_QUOTA_BYTES = "soft_quota_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1464)
	public static final String HARD_QUOTA_BYTES = "hard_quota_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1465)
	public static final String CAPACITY_SOFT_LIMIT_BYTES = "cap_soft_limit_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1466)
	public static final String CAPACITY_HARD_LIMIT_BYTES = "cap_hard_limit_bytes";

	@ColumnMetadata(cassandraType = "boolean", snapshot = true)
	public static final String IS_DATA_REDUCTION = "is_data_reduction";

	@ColumnMetadata(cassandraType = "bigint", metric = 1467)
	public static final String DATA_REDUCTION_SAVINGS_BYTES = "data_reduct_sav_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1530)
	public static final String UNALLOCATABLE_VOLUME_SPACE_BYTES = "unalloc_vol_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1531)
	public static final String REMAINING_UNALLOCATED_VOLUME_SPACE_BYTES = "remain_unalloc_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1468)
	public static final String OVERHEAD_CAPACITY_BYTES = "overhead_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1404)
	public static final String REPOSITORY_CAPACITY_BYTES = "repository_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1405)
	public static final String AVAILABLE_REPOSITORY_CAPACITY_BYTES = "avail_repository_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1406)
	public static final String WRITTEN_CAPACITY_LIMIT_BYTES = "written_cap_limit_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1438)
	public static final String USED_WRITTEN_CAPACITY_BYTES = "used_written_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1441)
	public static final String AVAILABLE_VOLUME_CAPACITY_BYTES = "avail_vol_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1440)
	public static final String AVAILABLE_WRITTEN_CAPACITY_BYTES = "avail_written_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1460)
	public static final String EXTERNAL_USED_CAPACITY_BYTES = "external_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1494)
	public static final String COMPRESSION_SAVINGS_BYTES = "comp_sav_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1533)
	public static final String DRIVE_COMPRESSION_SAVINGS_BYTES = "drive_comp_sav_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1674)
	public static final String POOL_COMPRESSION_SAVINGS_BYTES = "pool_compression_sav_bytes";

	@ColumnMetadata(cassandraType = "float", metric = 1675)
	public static final String POOL_COMPRESSION_SAVINGS_PERCENT = "pool_compression_sav_per";

	@ColumnMetadata(cassandraType = "float", metric = 1672)
	public static final String DRIVE_COMPRESSION_RATIO = "drive_compression_ratio";

	@ColumnMetadata(cassandraType = "float", metric = 1673)
	public static final String POOL_COMPRESSION_RATIO = "pool_compression_ratio";

	@ColumnMetadata(cassandraType = "float", metric = 1671)
	public static final String TOTAL_COMPRESSION_RATIO = "total_compression_ratio";

	@ColumnMetadata(cassandraType = "bigint", metric = 1495)
	public static final String DEDUPLICATION_SAVINGS_BYTES = "dedup_sav_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1563)
	public static final String TOTAL_CAPACITY_BYTES = "total_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1501)
	public static final String CAPACITY_TO_BE_LICENSED_BYTES = "cap_to_be_licensed_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1502)
	public static final String MONITORED_BACK_END_CAPACITY_BYTES = "monitored_back_end_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1503)
	public static final String UNMONITORED_BACK_END_CAPACITY_BYTES = "unmonitored_back_end_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1504)
	public static final String SOURCE_ALLOCATED_BYTES = "source_allocated_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1505)
	public static final String TARGET_ALLOCATED_BYTES = "target_allocated_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1506)
	public static final String VOLUME_CAPACITY_BYTES = "vol_capacity_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1507)
	public static final String USED_VOLUME_SPACE_BYTES = "used_vol_space_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1508)
	public static final String BLOCK_CAPACITY_BYTES = "block_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1509)
	public static final String FILE_CAPACITY_BYTES = "file_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1510)
	public static final String OBJECT_CAPACITY_BYTES = "object_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1513)
	public static final String PRIMARY_DATA_BYTES = "primary_data_bytes";
	
	@ColumnMetadata(cassandraType = "bigint", metric = 1514)
	public static final String PROTECTED_BYTES = "protected_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1515)
	public static final String PROTECTED_LOCALLY_BYTES = "protected_locally_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1524)
	public static final String SYNCHRONOUS_BYTES = "sync_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1525)
	public static final String ASYNCHRONOUS_BYTES = "async_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1526)
	public static final String VDISK_MIRROR_BYTES = "vdisk_mirror_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1527)
	public static final String HYPER_SWAP_BYTES = "hyper_swap_bytes";
	
	@ColumnMetadata(cassandraType = "bigint", metric = 1528)
	public static final String PROTECTED_HYPER_SWAP_BYTES = "protected_hyper_swap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1516)
	public static final String PROTECTED_SYNCHRONOUS_BYTES = "protected_sync_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1517)
	public static final String PROTECTED_ASYNCHRONOUS_BYTES = "protected_async_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1518)
	public static final String NOT_PROTECTED_BYTES = "not_protected_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1519)
	public static final String COPIES_OF_LOCAL_DATA_BYTES = "copies_of_local_data_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1529)
	public static final String COPIES_OF_REMOTE_DATA_BYTES = "copies_of_remote_data_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1520)
	public static final String FLASH_COPY_BYTES = "flash_copy_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1542)
	public static final String RECLAIMABLE_CAPACITY_BYTES = "reclaimable_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1546)
	public static final String NON_RECLAIMABLE_CAPACITY_BYTES = "non_reclaimable_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1548)
	public static final String TOTAL_ALLOCATED_CAPACITY_BYTES = "total_allocated_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1549)
	public static final String RECLAIMABLE_TIER_0_CAPACITY_BYTES = "reclaimable_tier_0_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1550)
	public static final String RECLAIMABLE_TIER_1_CAPACITY_BYTES = "reclaimable_tier_1_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1551)
	public static final String RECLAIMABLE_TIER_2_CAPACITY_BYTES = "reclaimable_tier_2_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1552)
	public static final String RECLAIMABLE_TIER_3_CAPACITY_BYTES = "reclaimable_tier_3_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1553)
	public static final String RECLAIMABLE_TIER_4_CAPACITY_BYTES = "reclaimable_tier_4_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1554)
	public static final String RECLAIMABLE_TIER_5_CAPACITY_BYTES = "reclaimable_tier_5_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1555)
	public static final String RECLAIMABLE_TIER_6_CAPACITY_BYTES = "reclaimable_tier_6_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1556)
	public static final String RECLAIMABLE_TIER_7_CAPACITY_BYTES = "reclaimable_tier_7_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1557)
	public static final String RECLAIMABLE_TIER_8_CAPACITY_BYTES = "reclaimable_tier_8_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1558)
	public static final String RECLAIMABLE_TIER_9_CAPACITY_BYTES = "reclaimable_tier_9_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1559)
	public static final String RECLAIMABLE_NOT_TIERED_CAPACITY_BYTES = "reclaimable_not_tiered_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1543)
	public static final String INACTIVE_CAPACITY_BYTES = "inactive_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1544)
	public static final String ORPHANED_CAPACITY_BYTES = "orphaned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1560)
	public static final String BLOCK_AVAILABLE_CAPACITY_BYTES = "block_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1561)
	public static final String BLOCK_USED_CAPACITY_BYTES = "block_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1562)
	public static final String BLOCK_PROVISIONED_CAPACITY_BYTES = "block_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1565)
	public static final String FLASHCOPY_USED_CAPACITY_BYTES = "flashcopy_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1566)
	public static final String FLASHCOPY_PROVISIONED_CAPACITY_BYTES = "flashcopy_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1567)
	public static final String PRIMARY_USED_CAPACITY_BYTES = "primary_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1568)
	public static final String PRIMARY_PROVISIONED_CAPACITY_BYTES = "primary_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1569)
	public static final String REMOTE_MIRRORS_USED_CAPACITY_BYTES = "remote_mirrors_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1570)
	public static final String REMOTE_MIRRORS_PROVISIONED_CAPACITY_BYTES = "remote_mirrors_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1571)
	public static final String VDISK_MIRRORS_USED_CAPACITY_BYTES = "vdisk_mirrors_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1572)
	public static final String VDISK_MIRRORS_PROVISIONED_CAPACITY_BYTES = "vdisk_mirrors_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1573)
	public static final String COPY_USED_CAPACITY_BYTES = "copy_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1574)
	public static final String COPY_PROVISIONED_CAPACITY_BYTES = "copy_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1575)
	public static final String FILE_USED_CAPACITY_BYTES = "file_used_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1576)
	public static final String FILE_PROVISIONED_CAPACITY_BYTES = "file_provisioned_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1582)
	public static final String TIER_0_AVAILABLE_CAPACITY_BYTES = "tier_0_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1583)
	public static final String TIER_1_AVAILABLE_CAPACITY_BYTES = "tier_1_avail_cap_bytes";

	@ColumnMetadata(cassandraType = "bigint", metric = 1584)
	public static final String TIER_2_AVAILABLE_CAPACITY_BYTES = "tier_2_avail_cap_bytes";
	
	@ColumnMetadata(cassandraType = "bigint", metric = 1585)
	public static final String TIER_3_AVAILABLE_CAPACITY_BYTES = "tier_3_avail_cap_bytes";
    
}
