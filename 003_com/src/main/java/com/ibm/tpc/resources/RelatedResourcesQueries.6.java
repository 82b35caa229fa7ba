package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

public class RelatedResourcesQueries
{

	// Maps UI column names (keyed as "RESOURCE:COLUMN") to the SQL column expressions
	// used in the generated queries.
	private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String, String>();

	public static String getPoolToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, "
			+ RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME") + " "
			+ "FROM "
			+ " T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID "
			+ (bTimeRange ? joinSnapshotRange(new String[] { "DG", "SE" }, startTime, endTime) : " ")
			+ "WHERE "
			+ " SE.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "ARRAY", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getPoolToArray

	public static String getPoolToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", "
			+ "SV.NAME_FORMAT,"
			+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ (bTimeRange ? joinSnapshotRange("SV", startTime, endTime) : " ")
			+ "WHERE "
			+ " SV.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		String orderByClause;

		orderByClause = getOrderByClause(sortMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (orderByClause != null && !orderByClause.equals(""))
			sql += "ORDER BY " + orderByClause;

		return sql;
	} // END: getPoolToVolume

	public static String getPoolToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, PV.NAME, PV.DISPLAY_NAME, "
			+ " PV.PROPAGATED_STATUS, PV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV")
			+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")
			+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E")
			+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"
			+ (bTimeRange ? getSnapshotRange("P2E") : " ")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID"
			+ (bTimeRange ? getSnapshotRange("SE") : " ")
			+ "  JOIN T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
			+ "    ON P.POOL_ID = SE.POOL_ID "
			+ (bTimeRange ? getSnapshotRange("P") : " ")
			+ "WHERE "
			+ " P.POOL_ID IN (" + ids + ")";

		return sql;
	} // END: getPoolToDisk

	public static String getPoolToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
			+ "  MI.COLLECTION_NAME, VG.NAME "
			+ "FROM "
			+ " T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI")
			+ (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")
			+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG")
			+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"
			+ "       MI.HOST_CAPTION = VG.ID "
			+ (bTimeRange ? getSnapshotRange("VG") : " ")
			+ "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM")
			+ "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID"
			+ (bTimeRange ? getSnapshotRange("VM") : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.SVID = VM.SVID "
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "WHERE "
			+ " SV.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "HOST_CONNECTION", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getPoolToHostConnection

	public static String getMDiskGroupToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + ", "
			+ "R.NAME_FORMAT,"
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM "
			+ " T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
			+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID "
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "WHERE "
			+ " SV.POOL_ID IN (" + ids + ")";

		String filterClause;

		filterClause = getFilterClause(filterMap, "NODE", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += " AND " + filterClause + " ";

		return sql;
	} // END: getMDiskGroupToNode

	public static String getMDiskGroupToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME") + " "
			+ "FROM "
			+ " T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
			+ (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID "
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "WHERE "
			+ " SV.POOL_ID IN (" + ids + ")";

		String filterClause;

		filterClause = getFilterClause(filterMap, "IO_GROUP", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += " AND " + filterClause + " ";

		return sql;
	} // END: getMDiskGroupToIoGroup

	public static String getMDiskGroupToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
			+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ (bTimeRange ? joinSnapshotRange("SE", startTime, endTime) : " ")
			+ "WHERE "
			+ " SE.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "MDISK", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getMDiskGroupToMDisk

	public static String getMDiskGroupToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", "
			+ "PV.DISPLAY_NAME,"
			+ "  PV.PROPAGATED_STATUS, PV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV")
			+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")
			+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E")
			+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"
			+ (bTimeRange ? getSnapshotRange("P2E") : " ")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID"
			+ (bTimeRange ? getSnapshotRange("SE") : " ")
			+ "  JOIN T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
			+ "    ON P.POOL_ID = SE.POOL_ID "
			+ (bTimeRange ? getSnapshotRange("P") : " ")
			+ "WHERE "
			+ " P.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "DISK", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getMDiskGroupToDisk

	public static String getMDiskToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME") + " "
			+ "FROM "
			+ " T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
			+ (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.POOL_ID = SV.POOL_ID "
			+ (bTimeRange ? getSnapshotRange("SE") : " ")
			+ "WHERE "
			+ " SE.STORAGE_EXTENT_ID IN (" + ids + ")";

		String filterClause;

		filterClause = getFilterClause(filterMap, "IO_GROUP", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += " AND " + filterClause + " ";

		return sql;
	} // END: getMDiskToIoGroup

	public static String getMDiskToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + ", "
			+ "R.NAME_FORMAT,"
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM "
			+ " T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
			+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID"
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.POOL_ID = SV.POOL_ID "
			+ (bTimeRange ? getSnapshotRange("SE") : " ")
			+ "WHERE "
			+ " SE.STORAGE_EXTENT_ID IN (" + ids + ")";

		String filterClause;

		filterClause = getFilterClause(filterMap, "NODE", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += " AND " + filterClause + " ";

		return sql;
	} // END: getMDiskToNode

	public static String getMDiskToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", "
			+ "P.PRIMORDIAL,"
			+ "  P.PROPAGATED_STATUS, P.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.POOL_ID = P.POOL_ID "
			+ (bTimeRange ? joinSnapshotRange(new String[] { "P", "SE" }, startTime, endTime) : " ")
			+ "WHERE "
			+ " SE.STORAGE_EXTENT_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "POOL", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getMDiskToPool

	/**
	 * Query used to find the Volumes (VDisks) that use the given MDisks.
	 * <p>
	 * Input: MDisk ID list<br>
	 * Output: Volume list
	 */
	public static String getMDiskToVDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", "
			+ "SV.NAME_FORMAT,"
			+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
			+ "    ON V2E.VOLUME_ID = SV.SVID "
			+ (bTimeRange ? joinSnapshotRange(new String[] { "SV", "V2E" }, startTime, endTime) : " ")
			+ "WHERE "
			+ " V2E.STORAGE_EXTENT_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		String orderByClause;

		orderByClause = getOrderByClause(sortMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (orderByClause != null && !orderByClause.equals(""))
			sql += "ORDER BY " + orderByClause;

		return sql;
	} // END: getMDiskToVDisk
	
	public static String getMDiskToBackendVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", "
			+ "SV.NAME_FORMAT,"
			+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.STORAGE_EXTENT_ID = SV.MDISK_ID "
			+ (bTimeRange ? joinSnapshotRange(new String[] { "SV", "SE" }, startTime, endTime) : " ")
			+ "WHERE "
			+ " SE.STORAGE_EXTENT_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		String orderByClause;

		orderByClause = getOrderByClause(sortMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (orderByClause != null && !orderByClause.equals(""))
			sql += "ORDER BY " + orderByClause;

		return sql;
	} // END: getMDiskToBackendVolume
}
