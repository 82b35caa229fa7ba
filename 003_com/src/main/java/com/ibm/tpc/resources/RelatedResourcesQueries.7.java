package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

// Builds SQL query strings for related-resource lookups.
public class RelatedResourcesQueries {

	private static HashMap<String,String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String,String>();

	public static String getMDiskToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", "
				+ "PV.DISPLAY_NAME,"
				+ "  PV.PROPAGATED_STATUS, PV.ACK_STATUS " 
				
				+ "FROM"
				+ "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV")
				+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")

				+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E")
				+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"
				+ (bTimeRange ? getSnapshotRange("P2E") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")

				+ "WHERE"
				+ "  SE.STORAGE_EXTENT_ID IN (" 
				+ ids + ") "; 

		String filterClause = getFilterClause(filterMap, "DISK", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}
		return sql;
	}

	public static String getMDiskToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME " 

				+ "FROM"
				+ "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI")
				+ (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")

				+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG")
				+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"
				+ "       MI.HOST_CAPTION = VG.ID "
				+ (bTimeRange ? getSnapshotRange("VG") : " ")
				
				+ "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM")
				+ "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID"
				+ (bTimeRange ? getSnapshotRange("VM") : " ")
				
				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "    ON V2E.VOLUME_ID = VM.SVID "
				+ (bTimeRange ? getSnapshotRange("V2E") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "   ON SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID" 
				+ (bTimeRange ? getSnapshotRange("SE") : " ")

				+ "WHERE"
				+ "  V2E.STORAGE_EXTENT_ID IN ("
				+ ids + ") "; 

		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}
		return sql;
	}

	public static String getArrayToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, IOG.NAME "
				
				+ "FROM"
				+ "  T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
				+ (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = SV.POOL_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				
				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ")"; 

		return sql;
	}

	public static String getArrayToDsController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS " 
				
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID"
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = SV.POOL_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				
				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  R.REDUNDANCY_ID = (SELECT"
				+ "                       CASE MOD(SV.LSS, 2)"
				+ "                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
				+ "                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
				+ "                       END"
				+ "                     FROM T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ")
				+ (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")
				+ "                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"

				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ")";

		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}
		return sql;
		
	}

	public static String getArrayToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, R.DISPLAY_NAME, R.NAME_FORMAT, "
				+ " R.PROPAGATED_STATUS, R.ACK_STATUS "
				
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID"
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = SV.POOL_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				
				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ")"; 

				return sql;
	}

	public static String getArrayToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", "
				+ "P.PRIMORDIAL,"
				+ "  P.PROPAGATED_STATUS, P.ACK_STATUS " 

				+ "FROM"
				+ "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")

				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = P.POOL_ID"

				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? joinSnapshotRange( new String[] { "P", "SE", "DG" }, startTime, endTime) : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ") "; 

		String filterClause = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}
		return sql;
	}

	public static String getArrayToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", "
				+ "SV.NAME_FORMAT,"
				+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS " 

				+ "FROM"
				+ "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")

				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "    ON V2E.VOLUME_ID = SV.SVID"

				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "
				+ (bTimeRange ? joinSnapshotRange(new String[] { "SV", "V2E", "DG" }, startTime, endTime) : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ") "; 

		String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		String orderByClause = getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if (orderByClause != null && !orderByClause.equals("")) {
			sql += "ORDER BY " + orderByClause;
		}

		return sql;
	}

	public static String getArrayToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, PV.NAME, PV.DISPLAY_NAME, "
				+ " PV.PROPAGATED_STATUS, PV.ACK_STATUS "

				+ "FROM"
				+ "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV")
				+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")

				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.DISK_GROUP_ID = PV.DISK_GROUP_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ")"; 
		
		return sql;
	}

	public static String getArrayToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME " 

				+ "FROM"
				+ "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI")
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

				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = SV.POOL_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")

				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ") "; 
		
		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}
		return sql;
	}

	public static String getVolumeToDsController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS " 

				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID "
				+ (bTimeRange ? getSnapshotRange("SV") : " ")

				+ "WHERE"
				+ "  R.REDUNDANCY_ID = (SELECT"
				+ "                       CASE MOD(SV.LSS, 2)"
				+ "                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
				+ "                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
				+ "                       END"
				+ "                     FROM T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ")
				+ (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")

				+ "                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"

				+ "  SV.SVID IN (" 
				+ ids + ")";

		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}
		return sql;
		
	}

	public static String getVolumeToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS " 
				
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID "
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				
				+ "WHERE"
				+ "  SV.SVID IN ("
				+ ids + ")";

		String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}
		return sql;

	}

}
