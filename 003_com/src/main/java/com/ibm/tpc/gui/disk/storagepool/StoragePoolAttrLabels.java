/*
 * Supplies the display strings for storage pool attributes as public constants that the pool
 * panels read directly. Each value is looked up by key through GuiUtil.getString once, when the
 * class is first initialized, so the text is fixed for the rest of the run. Only the two RAID
 * constants are fixed literals rather than lookups, and one constant is built by joining two
 * others.
 */
package com.ibm.tpc.gui.disk.storagepool;

import com.syrerio.itsrm.gui.GuiUtil;

public class StoragePoolAttrLabels {


	/**
	 * The pool name label reuses the generic disk name key rather than a pool-specific one.
	 */
	public static final String POOL_NAME = GuiUtil
			.getString("DISK_NAME_LABEL");
	public static final String STORAGE_SUBSYSTEM_NAME = GuiUtil
			.getString("FabricDetails_StorageSubsystem");

	public static final String OPERATIONAL_STATUS = GuiUtil
			.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS");

	/**
	 * The capacity labels from here down are shown beside values in gigabytes, as the field names'
	 * GB suffix marks.
	 */
	public static final String POOL_SPACE_GB = GuiUtil
			.getString("TOPO_LABEL_ATTR_POOL_TOTAL_SPACE");

	public static final String CONFIG_REAL_SPACE_GB = GuiUtil
			.getString("TOPO_LABEL_ATTR_POOL_CONFIGURED_REAL_SPACE");

	public static final String AVAIL_SPACE_GB = GuiUtil
			.getString("TOPO_LABEL_ATTR_COMMON_SPACE_AVAILABLE");

	public static final String AVAIL_REAL_SPACE_GB = GuiUtil
			.getString("TOPO_LABEL_ATTR_POOL_AVAILABLE_REAL_SPACE");

	public static final String EASY_TIER = GuiUtil
			.getString("DISK_SUBSYSTEMS_EASY_TIER");

	public static final String EASY_TIER_STATUS = GuiUtil
			.getString("DISK_SUBSYSTEMS_EASY_TIER_STATUS");

	public static final String TIERS = GuiUtil
			.getString("DISK_SUBSYSTEMS_TIERS_LABEL");

	public static final String TIERS_DISK_COUNTS = GuiUtil
			.getString("DISK_SUBSYSTEMS_TIER_DISK_COUNTS");

	public static final String TIERS_CAPACITIES_GB = GuiUtil
			.getString("DISK_SUBSYSTEM_COLUMN_TIER_CAPACITIES_LABEL");

	public static final String TIERS_FREE_CAPACITIES_GB = GuiUtil
			.getString("DISK_SUBSYSTEM_COLUMN_TIER_FREE_CAPACITIES_LABEL");

	public static final String RAID_LEVEL = GuiUtil
			.getString("TOPO_LABEL_ATTR_POOL_RAIDLEVEL");

	public static final String NUM_OF_VIRTUAL_DISKS = GuiUtil
			.getString("DISK_NUM_OF_VIRTUAL_DISKS");

	public static final String NUM_OF_MANAGED_DISKS = GuiUtil
			.getString("DISK_NUM_OF_MANAGED_DISKS");

	public static final String NUM_OF_VDISKS = GuiUtil
			.getString("DISK_NUM_OF_VDISKS");

	public static final String NUM_OF_MDISKS = GuiUtil
			.getString("DISK_NUM_OF_MDISKS");

	public static final String NUM_OF_DISKS = GuiUtil
			.getString("TOPO_LABEL_ATTR_POOL_NUMOFDISKS");

	public static final String IS_ENCRYPTABLE = GuiUtil
			.getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTABLE");

	public static final String IS_ENCRYPTED = GuiUtil
			.getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTED");

	public static final String TYPES_OF_DISK = GuiUtil
			.getString("DISK_TYPES_OF_DISK");

	public static final String BACKEND_STORAGE_SUBSYSTEM_INFO = GuiUtil
			.getString("DISK_POOL_BACKEND_STORAGE_SUBSYSTEM_SUBPANEL_TITLE");

	public static final String BACKEND_STORAGE_SUBSYSTEM_DESCRIPTION = GuiUtil
			.getString("DISK_POOL_BACKEND_STORAGE_SUBSYSTEM_DESCRIPTION");

	public static final String BACKEND_INTERNAL_DISKS_ONLY_DESCRIPTION = GuiUtil
			.getString("DISK_POOL_BACKEND_INTERNAL_DISKS_ONLY_DESCRIPTION");

	public static final String BACKEND_TYPE = GuiUtil
			.getString("DISK_POOL_BACKEND_TYPE");

	public static final String BACKEND_RAID_TYPE = GuiUtil
			.getString("DISK_POOL_BACKEND_RAIDTYPE");

	public static final String BACKEND_DISK_TYPE = GuiUtil
			.getString("DISK_POOL_BACKEND_DISKTYPE");

	public static final String BACKEND_DISK_COUNT = GuiUtil
			.getString("DISK_POOL_BACKEND_DISK_COUNT");

	/**
	 * The text for this constant comes from the read I/O capability key.
	 */
	public static final String BACKEND_THEORETICAL_IO_CAPABILITY = GuiUtil
			.getString("DISK_POOL_BACKEND_READ_IO_CAPABILITY");

	public static final String DISK_IO_PER_SECOND = GuiUtil
			.getString("DISK_IO_PER_SECOND");

	/**
	 * Joins the two constants above, so if they resolved to "Capability" and "IO/s" the result
	 * would be "Capability (IO/s)". Static fields initialize in textual order, so both parts must
	 * stay declared above this line.
	 */
	public static final String BACKEND_THEORETICAL_IO_CAPABILITY_WITH_UNIT = BACKEND_THEORETICAL_IO_CAPABILITY
			+ " (" + DISK_IO_PER_SECOND + ")";

	/**
	 * Plain literals in two cases, not looked up by key, so they read the same in every locale.
	 */
	public static final String LABEL_RAID_UPPERCASE = "RAID";

	public static final String LABEL_RAID_LOWERCASE = "raid";

	/**
	 * Yes, no, unknown and default texts are for attribute values, not for attribute names.
	 */
	public static final String LABEL_YES = GuiUtil
			.getString("DISK_YES_LABEL");

	public static final String LABEL_NO = GuiUtil
			.getString("DISK_NO_LABEL");

	public static final String DISK_COMMON_UNKNOWN = GuiUtil
			.getString("DISK_COMMON_UNKNOWN");

	public static final String LABEL_DEFAULT = GuiUtil
			.getString("DISK_DEFAULT");

	/**
	 * The display text for an internal back-end type, next to the BACKEND_TYPE label.
	 */
	public static final String BACKEND_TYPE_INTERNAL = GuiUtil
			.getString("DISK_POOL_BACKEND_TYPE_INTERNAL");

}
