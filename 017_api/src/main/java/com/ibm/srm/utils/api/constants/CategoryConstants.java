/*
 * Defines a two-level tree of integer category ids as interface constants, each tagged with a
 * runtime-retained CategoryType annotation that gives its parent id, whether it is the main entry
 * of its group, and message keys for its name and description. Top-level ids form two families: 1
 * to 4 for cat_ctr_* and 11 to 15 for cat_met_*. Each level-1 entry names its parent by constant.
 * In most entries a level-1 id is the parent id times 100 plus a small offset, so cat_ctr_disk 2
 * has children 201 to 290. CATEGORY_LIST at the end lists every id declared here exactly once,
 * top-level ids first and then each level-1 group in declaration order. The array is not built
 * from the annotations, so a new category has to be added both as a field and to that array.
 */
package com.ibm.srm.utils.api.constants;

/**
 * Interface fields are implicitly public, static and final, so each int initialised with a literal
 * is a compile-time constant. That is what lets later annotations pass a category such as
 * cat_ctr_vol as their parentId argument.
 */
public interface CategoryConstants {

	/**
	 * Main categories
	 */
	@CategoryType(parentId = 0, isMain = false, nameKey = "CAT_CTR_VOL_NAME", descKey = "CAT_CTR_VOL_DESC")
	int cat_ctr_vol = 1;

	/**
	 * Every top-level entry sets parentId to 0, the annotation's own default, and isMain to false.
	 * No category here uses 0 as its id, so a parent of 0 marks a root.
	 */
	@CategoryType(parentId = 0, isMain = false, nameKey = "CAT_CTR_DISK_NAME", descKey = "CAT_CTR_DISK_DESC")
	int cat_ctr_disk = 2;

	@CategoryType(parentId = 0, isMain = false, nameKey = "CAT_CTR_PORT_NAME", descKey = "CAT_CTR_PORT_DESC")
	int cat_ctr_port = 3;

	@CategoryType(parentId = 0, isMain = false, nameKey = "CAT_CTR_NODE_NAME", descKey = "CAT_CTR_NODE_DESC")
	int cat_ctr_node = 4;

	/**
	 * The second family starts at 11. With the parent-times-100 numbering, its level-1 ids run
	 * from 1101 to 1504, above the 101 to 490 range used under the first family.
	 */
	@CategoryType(parentId = 0, isMain = false, nameKey = "CAT_MET_VOL_NAME", descKey = "CAT_MET_VOL_DESC")
	int cat_met_vol = 11;

	@CategoryType(parentId = 0, isMain = false, nameKey = "CAT_MET_DISK_NAME", descKey = "CAT_MET_DISK_DESC")
	int cat_met_disk = 12;

	@CategoryType(parentId = 0, isMain = false, nameKey = "CAT_MET_PORT_NAME", descKey = "CAT_MET_PORT_DESC")
	int cat_met_port = 13;

	@CategoryType(parentId = 0, isMain = false, nameKey = "CAT_MET_NODE_NAME", descKey = "CAT_MET_NODE_DESC")
	int cat_met_node = 14;

	/**
	 * cat_met_filesystem has no counterpart among the cat_ctr_* roots, so the first family has
	 * four roots and the second has five.
	 */
	@CategoryType(parentId = 0, isMain = false, nameKey = "CAT_MET_FILESYSTEM_NAME", descKey = "CAT_MET_FILESYSTEM_DESC")
	int cat_met_filesystem = 15;

	/*
	Level 1 Volume Categories
	*/
	@CategoryType(parentId = cat_ctr_vol, isMain = true, nameKey = "CAT_CTR_VOL_KEY_NAME", descKey = "CAT_CTR_VOL_KEY_DESC")
	int cat_ctr_vol_key = 101;

	/**
	 * In each level-1 group, the entry ending in _key is numbered parent times 100 plus 1
	 * (cat_ctr_vol 1 gives 101) and is the only one with isMain true. The other entries of the
	 * group, starting here, count up from it.
	 */
	@CategoryType(parentId = cat_ctr_vol, isMain = false, nameKey = "CAT_CTR_VOL_IOS_NAME", descKey = "CAT_CTR_VOL_IOS_DESC")
	int cat_ctr_vol_ios = 102;

	@CategoryType(parentId = cat_ctr_vol, isMain = false, nameKey = "CAT_CTR_VOL_HITS_NAME", descKey = "CAT_CTR_VOL_HITS_DESC")
	int cat_ctr_vol_hits = 103;

	@CategoryType(parentId = cat_ctr_vol, isMain = false, nameKey = "CAT_CTR_VOL_DATA_NAME", descKey = "CAT_CTR_VOL_DATA_DESC")
	int cat_ctr_vol_data = 104;

	@CategoryType(parentId = cat_ctr_vol, isMain = false, nameKey = "CAT_CTR_VOL_RESP_NAME", descKey = "CAT_CTR_VOL_RESP_DESC")
	int cat_ctr_vol_resp = 105;

	@CategoryType(parentId = cat_ctr_vol, isMain = false, nameKey = "CAT_CTR_VOL_MIRR_NAME", descKey = "CAT_CTR_VOL_MIRR_DESC")
	int cat_ctr_vol_mirr = 106;

	@CategoryType(parentId = cat_ctr_vol, isMain = false, nameKey = "CAT_CTR_VOL_DMM_NAME", descKey = "CAT_CTR_VOL_DMM_DESC")
	int cat_ctr_vol_dmm = 107;

	@CategoryType(parentId = cat_ctr_node, isMain = false, nameKey = "CAT_CTR_VOL_CQT_NAME", descKey = "CAT_CTR_VOL_CQT_DESC")
	int cat_ctr_vol_cqt = 108;

	@CategoryType(parentId = cat_ctr_node, isMain = false, nameKey = "CAT_CTR_VOL_COMPR_NAME", descKey = "CAT_CTR_VOL_COMPR_DESC")
	int cat_ctr_vol_compr = 109;

	/**
	 * Misc entries sit at parent times 100 plus 90 (190 here, 290 for disks, 1490 for metric
	 * nodes). This leaves the numbers between a group's last specific entry and its misc entry
	 * unused.
	 */
	@CategoryType(parentId = cat_ctr_vol, isMain = false, nameKey = "CAT_CTR_VOL_MISC_NAME", descKey = "CAT_CTR_VOL_MISC_DESC")
	int cat_ctr_vol_misc = 190;

	/*
	Level 1 Disk Categories
	*/
	@CategoryType(parentId = cat_ctr_disk, isMain = true, nameKey = "CAT_CTR_DISK_KEY_NAME", descKey = "CAT_CTR_DISK_KEY_DESC")
	int cat_ctr_disk_key = 201;

	/**
	 * Both disk groups, 201 to 290 here and 1201 to 1290 under cat_met_disk, hold the same five
	 * kinds of entry: key, ios, data, resp and misc.
	 */
	@CategoryType(parentId = cat_ctr_disk, isMain = false, nameKey = "CAT_CTR_DISK_IOS_NAME", descKey = "CAT_CTR_DISK_IOS_DESC")
	int cat_ctr_disk_ios = 202;

	@CategoryType(parentId = cat_ctr_disk, isMain = false, nameKey = "CAT_CTR_DISK_DATA_NAME", descKey = "CAT_CTR_DISK_DATA_DESC")
	int cat_ctr_disk_data = 203;

	@CategoryType(parentId = cat_ctr_disk, isMain = false, nameKey = "CAT_CTR_DISK_RESP_NAME", descKey = "CAT_CTR_DISK_RESP_DESC")
	int cat_ctr_disk_resp = 204;

	@CategoryType(parentId = cat_ctr_disk, isMain = false, nameKey = "CAT_CTR_DISK_MISC_NAME", descKey = "CAT_CTR_DISK_MISC_DESC")
	int cat_ctr_disk_misc = 290;

	/*
	Level 1 Port Categories
	*/
	@CategoryType(parentId = cat_ctr_port, isMain = true, nameKey = "CAT_CTR_PORT_KEY_NAME", descKey = "CAT_CTR_PORT_KEY_DESC")
	int cat_ctr_port_key = 301;

	/**
	 * Port groups are the only ones with an errs entry (305 here, 1305 under cat_met_port). They
	 * share ios, data, resp and mirr with the volume groups but have no hits entry.
	 */
	@CategoryType(parentId = cat_ctr_port, isMain = false, nameKey = "CAT_CTR_PORT_IOS_NAME", descKey = "CAT_CTR_PORT_IOS_DESC")
	int cat_ctr_port_ios = 302;

	@CategoryType(parentId = cat_ctr_port, isMain = false, nameKey = "CAT_CTR_PORT_DATA_NAME", descKey = "CAT_CTR_PORT_DATA_DESC")
	int cat_ctr_port_data = 303;

	@CategoryType(parentId = cat_ctr_port, isMain = false, nameKey = "CAT_CTR_PORT_RESP_NAME", descKey = "CAT_CTR_PORT_RESP_DESC")
	int cat_ctr_port_resp = 304;

	@CategoryType(parentId = cat_ctr_port, isMain = false, nameKey = "CAT_CTR_PORT_ERRS_NAME", descKey = "CAT_CTR_PORT_ERRS_DESC")
	int cat_ctr_port_errs = 305;

	@CategoryType(parentId = cat_ctr_port, isMain = false, nameKey = "CAT_CTR_PORT_MIRR_NAME", descKey = "CAT_CTR_PORT_MIRR_DESC")
	int cat_ctr_port_mirr = 306;

	@CategoryType(parentId = cat_ctr_port, isMain = false, nameKey = "CAT_CTR_PORT_MISC_NAME", descKey = "CAT_CTR_PORT_MISC_DESC")
	int cat_ctr_port_misc = 390;

	/*
	Level 1 Node Categories
	*/
	@CategoryType(parentId = cat_ctr_node, isMain = true, nameKey = "CAT_CTR_NODE_KEY_NAME", descKey = "CAT_CTR_NODE_KEY_DESC")
	int cat_ctr_node_key = 401;

	/**
	 * Counter-node entries 402 and 403 match 1402 and 1403 under cat_met_node at the same offsets.
	 * The metric node group also has memory, cache-full and garbage-collection entries at 1404 to
	 * 1406.
	 */
	@CategoryType(parentId = cat_ctr_node, isMain = false, nameKey = "CAT_CTR_NODE_CPU_UTIL_NAME", descKey = "CAT_CTR_NODE_CPU_UTIL_DESC")
	int cat_ctr_node_cpu_util = 402;

	@CategoryType(parentId = cat_ctr_node, isMain = false, nameKey = "CAT_CTR_NODE_CPU_CORE_NAME", descKey = "CAT_CTR_NODE_CPU_CORE_DESC")
	int cat_ctr_node_cpu_core = 403;

	@CategoryType(parentId = cat_ctr_node, isMain = false, nameKey = "CAT_CTR_NODE_MISC_NAME", descKey = "CAT_CTR_NODE_MISC_DESC")
	int cat_ctr_node_misc = 490;

	/*
	Level 1 Volume Pool Categories
	*/
	@CategoryType(parentId = cat_met_vol, isMain = true, nameKey = "CAT_MET_VOL_KEY_NAME", descKey = "CAT_MET_VOL_KEY_DESC")
	int cat_met_vol_key = 1101;

	/**
	 * The cat_met_vol group uses the same offsets as the counter-volume group for ios, hits, data,
	 * resp, mirr and compr (1102 to 1106 and 1109, against 102 to 106 and 109). It adds cache and
	 * copy-cache entries at 1107 and 1108.
	 */
	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_IOS_NAME", descKey = "CAT_MET_VOL_IOS_DESC")
	int cat_met_vol_ios = 1102;

	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_HITS_NAME", descKey = "CAT_MET_VOL_HITS_DESC")
	int cat_met_vol_hits = 1103;

	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_DATA_NAME", descKey = "CAT_MET_VOL_DATA_DESC")
	int cat_met_vol_data = 1104;

	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_RESP_NAME", descKey = "CAT_MET_VOL_RESP_DESC")
	int cat_met_vol_resp = 1105;

	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_MIRR_NAME", descKey = "CAT_MET_VOL_MIRR_DESC")
	int cat_met_vol_mirr = 1106;

	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_CACHE_NAME", descKey = "CAT_MET_VOL_CACHE_DESC")
	int cat_met_vol_cache = 1107;

	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_COPY_CACHE_NAME", descKey = "CAT_MET_VOL_COPY_CACHE_DESC")
	int cat_met_vol_copy_cache = 1108;

	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_COMPR_NAME", descKey = "CAT_MET_VOL_COMPR_DESC")
	int cat_met_vol_compr = 1109;

	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_MISC_NAME", descKey = "CAT_MET_VOL_MISC_DESC")
	int cat_met_vol_misc = 1190;

	/**
	 * cat_met_vol_legacy is numbered 1195, past the misc entry 1190. CATEGORY_LIST likewise places
	 * it last in its group, after misc.
	 */
	@CategoryType(parentId = cat_met_vol, isMain = false, nameKey = "CAT_MET_VOL_LEGACY_NAME", descKey = "CAT_MET_VOL_LEGACY_DESC")
	int cat_met_vol_legacy = 1195;

	/*
	Level 1 Disk Pool Categories
	*/
	@CategoryType(parentId = cat_met_disk, isMain = true, nameKey = "CAT_MET_DISK_KEY_NAME", descKey = "CAT_MET_DISK_KEY_DESC")
	int cat_met_disk_key = 1201;

	@CategoryType(parentId = cat_met_disk, isMain = false, nameKey = "CAT_MET_DISK_IOS_NAME", descKey = "CAT_MET_DISK_IOS_DESC")
	int cat_met_disk_ios = 1202;

	@CategoryType(parentId = cat_met_disk, isMain = false, nameKey = "CAT_MET_DISK_DATA_NAME", descKey = "CAT_MET_DISK_DATA_DESC")
	int cat_met_disk_data = 1203;

	@CategoryType(parentId = cat_met_disk, isMain = false, nameKey = "CAT_MET_DISK_RESP_NAME", descKey = "CAT_MET_DISK_RESP_DESC")
	int cat_met_disk_resp = 1204;

	@CategoryType(parentId = cat_met_disk, isMain = false, nameKey = "CAT_MET_DISK_MISC_NAME", descKey = "CAT_MET_DISK_MISC_DESC")
	int cat_met_disk_misc = 1290;

	/*
	Level 1 Port Pool Categories
	*/
	@CategoryType(parentId = cat_met_port, isMain = true, nameKey = "CAT_MET_PORT_KEY_NAME", descKey = "CAT_MET_PORT_KEY_DESC")
	int cat_met_port_key = 1301;

	@CategoryType(parentId = cat_met_port, isMain = false, nameKey = "CAT_MET_PORT_IOS_NAME", descKey = "CAT_MET_PORT_IOS_DESC")
	int cat_met_port_ios = 1302;

	@CategoryType(parentId = cat_met_port, isMain = false, nameKey = "CAT_MET_PORT_DATA_NAME", descKey = "CAT_MET_PORT_DATA_DESC")
	int cat_met_port_data = 1303;

	@CategoryType(parentId = cat_met_port, isMain = false, nameKey = "CAT_MET_PORT_RESP_NAME", descKey = "CAT_MET_PORT_RESP_DESC")
	int cat_met_port_resp = 1304;

	@CategoryType(parentId = cat_met_port, isMain = false, nameKey = "CAT_MET_PORT_ERRS_NAME", descKey = "CAT_MET_PORT_ERRS_DESC")
	int cat_met_port_errs = 1305;

	@CategoryType(parentId = cat_met_port, isMain = false, nameKey = "CAT_MET_PORT_MIRR_NAME", descKey = "CAT_MET_PORT_MIRR_DESC")
	int cat_met_port_mirr = 1306;

	@CategoryType(parentId = cat_met_port, isMain = false, nameKey = "CAT_MET_PORT_MISC_NAME", descKey = "CAT_MET_PORT_MISC_DESC")
	int cat_met_port_misc = 1390;

	/*
	Level 1 Node Categories
	*/
	@CategoryType(parentId = cat_met_node, isMain = true, nameKey = "CAT_MET_NODE_KEY_NAME", descKey = "CAT_MET_NODE_KEY_DESC")
	int cat_met_node_key = 1401;

	@CategoryType(parentId = cat_met_node, isMain = false, nameKey = "CAT_MET_NODE_CPU_UTIL_NAME", descKey = "CAT_MET_NODE_CPU_UTIL_DESC")
	int cat_met_node_cpu_util = 1402;

	@CategoryType(parentId = cat_met_node, isMain = false, nameKey = "CAT_MET_NODE_CPU_CORE_NAME", descKey = "CAT_MET_NODE_CPU_CORE_DESC")
	int cat_met_node_cpu_core = 1403;

	@CategoryType(parentId = cat_met_node, isMain = false, nameKey = "CAT_MET_NODE_MEMORY_UTIL_NAME", descKey = "CAT_MET_NODE_MEMORY_UTIL_DESC")
	int cat_met_node_memory_util = 1404;

	/**
	 * cat_met_node_cache_full appears in CATEGORY_LIST between the memory and garbage collection
	 * node categories.
	 */
	@CategoryType(parentId = cat_met_node, isMain = false, nameKey = "CAT_MET_NODE_CACHE_FULL_NAME", descKey = "CAT_MET_NODE_CACHE_FULL_DESC")
	int cat_met_node_cache_full = 1405;

	/**
	 * Garbage collection at 1406 comes after cache_full at 1405 both by id and by position in
	 * CATEGORY_LIST.
	 */
	@CategoryType(parentId = cat_met_node, isMain = false, nameKey = "CAT_MET_NODE_GARBAGE_COLLECT_NAME", descKey = "CAT_MET_NODE_GARBAGE_COLLECT_DESC")
	int cat_met_node_garbage_collect = 1406;

	@CategoryType(parentId = cat_met_node, isMain = false, nameKey = "CAT_MET_NODE_MISC_NAME", descKey = "CAT_MET_NODE_MISC_DESC")
	int cat_met_node_misc = 1490;

	/*
	Level 1 FileSystem Pool Categories
	*/
	@CategoryType(parentId = cat_met_filesystem, isMain = true, nameKey = "CAT_MET_FILESYSTEM_KEY_NAME", descKey = "CAT_MET_FILESYSTEM_KEY_DESC")
	int cat_met_filesystem_key = 1501;

	/**
	 * The file-system group has only four entries and no misc entry; its ids stop at 1504, and it
	 * is the last group in CATEGORY_LIST.
	 */
	@CategoryType(parentId = cat_met_filesystem, isMain = false, nameKey = "CAT_MET_FILESYSTEM_IOS_NAME", descKey = "CAT_MET_FILESYSTEM_IOS_DESC")
	int cat_met_filesystem_ios = 1502;

	@CategoryType(parentId = cat_met_filesystem, isMain = false, nameKey = "CAT_MET_FILESYSTEM_DATA_NAME", descKey = "CAT_MET_FILESYSTEM_DATA_DESC")
	int cat_met_filesystem_data = 1503;

	/**
	 * The array after this field is kept by hand. Its order is the order written there, and
	 * nothing ties it to the annotations, so a field left out of it still carries its CategoryType
	 * but is absent from the list.
	 */
	@CategoryType(parentId = cat_met_filesystem, isMain = false, nameKey = "CAT_MET_FILESYSTEM_RESP_NAME", descKey = "CAT_MET_FILESYSTEM_RESP_DESC")
	int cat_met_filesystem_resp = 1504;

	/*
	  Ordered list of categories
	 */
	int[] CATEGORY_LIST = {cat_ctr_vol, cat_ctr_disk, cat_ctr_port, cat_ctr_node, cat_met_vol, cat_met_disk, cat_met_port, cat_met_node,cat_met_filesystem,
							cat_ctr_vol_key, cat_ctr_vol_ios, cat_ctr_vol_hits, cat_ctr_vol_data, cat_ctr_vol_resp, cat_ctr_vol_mirr, cat_ctr_vol_dmm, cat_ctr_vol_cqt, cat_ctr_vol_compr, cat_ctr_vol_misc,
							cat_ctr_disk_key, cat_ctr_disk_ios, cat_ctr_disk_data, cat_ctr_disk_resp, cat_ctr_disk_misc,
							cat_ctr_port_key, cat_ctr_port_ios, cat_ctr_port_data, cat_ctr_port_resp, cat_ctr_port_errs, cat_ctr_port_mirr, cat_ctr_port_misc,
							cat_ctr_node_key, cat_ctr_node_cpu_util, cat_ctr_node_cpu_core, cat_ctr_node_misc,
							cat_met_vol_key, cat_met_vol_ios, cat_met_vol_hits, cat_met_vol_data, cat_met_vol_resp, cat_met_vol_mirr, cat_met_vol_cache, cat_met_vol_copy_cache, cat_met_vol_compr, cat_met_vol_misc, cat_met_vol_legacy,
							cat_met_disk_key, cat_met_disk_ios, cat_met_disk_data, cat_met_disk_resp, cat_met_disk_misc,
							cat_met_port_key, cat_met_port_ios, cat_met_port_data, cat_met_port_resp, cat_met_port_errs, cat_met_port_mirr, cat_met_port_misc,
							cat_met_node_key, cat_met_node_cpu_util, cat_met_node_cpu_core, cat_met_node_memory_util, cat_met_node_cache_full, cat_met_node_garbage_collect, cat_met_node_misc,
							cat_met_filesystem_key, cat_met_filesystem_ios, cat_met_filesystem_data, cat_met_filesystem_resp};
}
