package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

public class RelatedResourcesQueries {
	/** All keys must be upper cased */
	private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String, String>();
	
	/**
	 * @return String representation of query.
	 */
	public static String getGroupToController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + " AS DISPLAY_NAME, R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID" + (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)"
				+ "WHERE"
				+ "  R.REDUNDANCY_ID = (SELECT"
				+ "                       CASE MOD(SV.LSS, 2)"
				+ "                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
				+ "                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
				+ "                       END"
				+ "                     FROM T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ") + (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")
				+ "                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ")";
		
		// Append filter clauses. Only handles added AND logic at this point.
		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}
		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") +" AS DISPLAY_NAME, R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID"
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"R", "SV"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ")";
		
		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}

		return sql;
	}
	
	/**
	 * @return String representation of query.
	 */
	public static String getGroupToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME") + " "
				+ "FROM"
				+ "  T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG") + (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID" + (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)"
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ")";
		
		// Append filter clauses for UI columns
		String filterClause = getFilterClause(filterMap, "IO_GROUP", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {	
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", P.PRIMORDIAL,"
				+ "  P.PROPAGATED_STATUS, P.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.POOL_ID = P.POOL_ID"
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"P", "SV"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  GROUP_ID IN (" + ids + ") ";

		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
				+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS, SS.DISPLAY_NAME DISPLAYED_NAME, SV.SVID SVID "				
				+ "FROM"
				+ "  T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "  on SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SVIDORIG = V2E.VOLUME_ID "
				+ "  JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT SS" : " SS")
				+ "    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"
				// subsystem OS type codes whose extents are listed
				+ "       SS.OS_TYPE IN (" + 21 + ", " + 38 + ", " + 44 + ", " + 54 + ")"
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"SE", "V2E", "SV", "SS"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") ";

		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	
	/**
	 * @return String representation of query.
	 */
	public static String getGroupToExternalDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		String sql = "SELECT DISTINCT "
				+ " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
				+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.POOL_ID = SE.POOL_ID "
				+ "  JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT SS" : " SS")
				+ "    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"
				+ "       (SS.OS_TYPE IN ( " + 14 + ", " + 53 + ") "
								+ " \t\t\tAND SE.IS_VIRTUAL = 1) "
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"SE", "SV", "SS"}, startTime, endTime) : " ")				
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") "
				
				// extents reached through the thin child pools of thick volumes
				+ " UNION SELECT DISTINCT"
				+ "  SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
				+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV_THICK" : " SV_THICK")
				+ "    ON SV_THICK.POOL_ID = SE.POOL_ID "
				+ "  JOIN T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT POOL_THIN" : " POOL_THIN")
				+ "    ON POOL_THIN.POOL_ID = SV_THICK.CHILD_POOL_ID "
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV_THIN" : " SV_THIN")
				+ "    ON SV_THIN.POOL_ID = POOL_THIN.POOL_ID "
				+ "  JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT SS" : " SS")
				+ "    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"
				+ "       (SS.OS_TYPE = " + 53  + " \t\t\tAND SE.IS_VIRTUAL = 1 AND SV_THIN.IS_SE_VOLUME = 1) "
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV_THIN.SVIDORIG AND (SV_THIN.DETECTABLE IS NULL OR SV_THIN.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"SE", "SV_THICK", "POOL_THIN", "SV_THIN", "SS"}, startTime, endTime) : " ")				
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") ";
		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {		
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME") + " AS ARRAY, SE.PROPAGATED_STATUS, SE.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID"
				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "  on SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SVIDORIG = V2E.VOLUME_ID "
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"DG", "SE", "V2E", "SV"}, startTime, endTime) : " ")				
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") ";
		
		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "ARRAY", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", PV.DISPLAY_NAME,"
				+ "  PV.PROPAGATED_STATUS, PV.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV") + (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")
				+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E")
				+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID" + (bTimeRange ? getSnapshotRange("P2E") : " ")
				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "    ON P2E.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID  " + (bTimeRange ? getSnapshotRange("V2E") : " ")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SVIDORIG = V2E.VOLUME_ID " + (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)"
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") ";
		
		// Append filter clauses for UI columns
		String filterClause = getFilterClause(filterMap, "DISK", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME "
				+ "FROM"
				+ "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI") + (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")
				+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG")
				+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"
				+ "       MI.HOST_CAPTION = VG.ID " + (bTimeRange ? getSnapshotRange("VG") : " ")
				+ "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM")
				+ "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID" + (bTimeRange ? getSnapshotRange("VM") : " ")
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = VM.SVID "
				+ "WHERE"
				+ "  GROUP_ID IN (" + ids + ") ";

		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

}
