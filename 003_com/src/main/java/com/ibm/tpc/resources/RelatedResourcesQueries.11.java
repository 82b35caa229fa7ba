package com.ibm.tpc.resources;

import java.util.Calendar;
import java.util.HashMap;

// Builds SQL text for queries relating switches, ports, hosts, servers, controllers, nodes and
// modules, with optional snapshot tables, time ranges and filter clauses.
public class RelatedResourcesQueries {
	private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String, String>();
	public static String getSwitchToFabricSwitch (String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT " +
			" S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME, " +
			" S.PROPAGATED_STATUS, S.ACK_STATUS " +
			"FROM " +
			" T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S") +
			(bTimeRange?joinSnapshotRange("S", startTime, endTime):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P1":" S2P1") +
			"    ON S2P1.SWITCH_WWN = S.SWITCH_WWN" + (bTimeRange?getSnapshotRange("S2P1"):" ") +
			"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") +
			"    ON P2P.PORT_ID1 = S2P1.PORT_ID AND" +
			"       P2P.DETECTABLE = 1" + (bTimeRange?getSnapshotRange("P2P"):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P2":" S2P2") +
			"    ON S2P2.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("S2P2"):" ") +
			"  JOIN T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S2":" S2") +
			"    ON S2.SWITCH_WWN = S2P2.SWITCH_WWN " + (bTimeRange?getSnapshotRange("S2"):" ") +
			"WHERE" +
			"  S2.SWITCH_ID IN (" + ids + ")";

		return sql;
	}
	
	public static String getSwitchToSubsystem (String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT " +
			" SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " +
			" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS " +
			"FROM " +
			" T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS") +
			(bTimeRange?joinSnapshotRange("SS", startTime, endTime):" ") +
			"  JOIN T_RES_PORT" + (bSnapshot?"_SNAPSHOT P":" P") +
			"    ON P.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + (bTimeRange?getSnapshotRange("P"):" ") +
			"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") +
			"    ON P2P.PORT_ID1 = P.PORT_ID AND" +
			"       P2P.DETECTABLE = 1" + (bTimeRange?getSnapshotRange("P2P"):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P":" S2P") +
			"    ON S2P.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("S2P"):" ") +
			"  JOIN T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S") +
			"    ON S.SWITCH_WWN = S2P.SWITCH_WWN " + (bTimeRange?getSnapshotRange("S"):" ") +
			"WHERE" +
			"  S.SWITCH_ID IN (" + ids + ")";

		return sql;
	}
	
	public static String getSwitchPortToSubsystemPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		boolean isFilterNeeded = false;
		String filterClause = getFilterClause(filterMap, "SUBSYSTEM_PORT", UICOLUMN2SQLCOLUMN_MAP);
		
		if ((filterClause != null) && !filterClause.equals("")) {
			isFilterNeeded = true;
		}
		// The subsystem table is joined only when a filter clause may refer to it
		String sql = 
			  "SELECT DISTINCT " 
			+ " P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, " 
			+ " P.PROPAGATED_STATUS, P.ACK_STATUS, P.DEVICE_ID, R.DISPLAY_NAME AS NODE_NAME, P.PORT_NUMBER "
			+ "FROM " 
			+ " T_RES_PORT" + (bSnapshot?"_SNAPSHOT P":" P") 
			+ (bTimeRange?joinSnapshotRange("P", startTime, endTime):" ")
			+ ((isFilterNeeded)?" JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT S ":" S ")
			+ "  ON P.SUBSYSTEM_ID = S.SUBSYSTEM_ID " + getSnapshotRange("S"): " ")
			+ "  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P")
			+ "    ON P2P.PORT_ID1 = P.PORT_ID AND"
			+ "       P2P.DETECTABLE = 1" + (bTimeRange?getSnapshotRange("P2P"):" ")
			+ "  JOIN T_RES_PORT" + (bSnapshot?"_SNAPSHOT P2":" P2")
			+ "    ON P2.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("P2"):" ")
			+ "  LEFT OUTER JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot?"_SNAPSHOT P2R":" P2R")
			+ "    ON P.PORT_ID=P2R.PORT_ID" + (bTimeRange?getSnapshotRange("P2R"):" ")
			+ "  LEFT OUTER JOIN T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R":" R")
			+ "    ON R.REDUNDANCY_ID=P2R.REDUNDANCY_ID " + (bTimeRange?getSnapshotRange("R"):" ")
			+ "WHERE"
			+ "  P2.PORT_ID IN (" + ids + ") ";
		
		if (isFilterNeeded) {
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;
	}
	
	public static String getSwitchPortToFabricPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		String sql = 
			"SELECT DISTINCT " +
			" S.SWITCH_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, " +
			" P.NAME_FORMAT, " + UICOLUMN2SQLCOLUMN_MAP.get("SWITCH_PORT:PORT_NUMBER") + ", P.INDEX, SB.SLOT," +
			"  P.PROPAGATED_STATUS, P.ACK_STATUS " +
			"FROM" +
			"  T_RES_PORT" + (bSnapshot?"_SNAPSHOT P1":" P1") +
			(bTimeRange?joinSnapshotRange("P1", startTime, endTime):" ") +
			"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") +
			"    ON P2P.PORT_ID1 = P1.PORT_ID AND" +
			"       P2P.DETECTABLE = 1" + (bTimeRange?getSnapshotRange("P2P"):" ") +
			"  JOIN T_RES_PORT" + (bSnapshot?"_SNAPSHOT P":" P") +
			"    ON P.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("P"):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P":" S2P") +
			"    ON S2P.PORT_ID = P.PORT_ID" + (bTimeRange?getSnapshotRange("S2P"):" ") +
			"  JOIN T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S") +
			"    ON S.SWITCH_WWN = S2P.SWITCH_WWN" + (bTimeRange?getSnapshotRange("S"):" ") +
			"  LEFT OUTER JOIN T_RES_BLADE2PORT" + (bSnapshot?"_SNAPSHOT B2P":" B2P") +
			"    ON P.PORT_ID = B2P.PORT_ID" + (bTimeRange?getSnapshotRange("B2P"):" ") +
			"  LEFT OUTER JOIN T_RES_SWITCH_BLADE" + (bSnapshot?"_SNAPSHOT SB":" SB") +
			"    ON SB.SWITCH_BLADE_ID = B2P.SWITCH_BLADE_ID " + (bTimeRange?getSnapshotRange("SB"):" ") +
			"WHERE" +
			"  P1.PORT_ID IN (" + ids + ") ";
		
		String filterClause = getFilterClause(filterMap, "SWITCH_PORT", UICOLUMN2SQLCOLUMN_MAP);
		if ((filterClause != null) && !filterClause.equals("")) {
			sql = sql + "AND " + filterClause + " ";
		}
		
		return sql;
	}
	
	public static String getHostToSubsystem (String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT " +
			" SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " +
			" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS " +
			"FROM " +
			" T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS") +
			"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
			"    ON SSL.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + 
			(bTimeRange?joinSnapshotRange("SS", startTime, endTime):" ") +
			"WHERE" +
			"  SSL.COMPUTER_ID IN (" + ids + ")";

		return sql;
	}
	
	public static String getServerToSubsystem(String ids) {
		String sql = 
			" SELECT DISTINCT " +
				"    SS.SUBSYSTEM_ID, " +
				"    SS.USER_PROVIDED_NAME, " +
				"    SS.DISPLAY_NAME, " +
				"    SS.NAME, " +
				"    PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER AS SUBSYSTEM_SERIAL_NUMBER, "+
				"    SS.PROPAGATED_STATUS, " +
				"    SS.ACK_STATUS, " +
				"    SS.OS_TYPE, " +
				"    HOST.COMPUTER_ID AS COMPUTER_ID, " +
				"    HOST.HOST_NAME AS HOST_NAME " +
				" FROM T_RES_HOST HOST " +
				" INNER JOIN T_RES_SHARE SHARE ON HOST.COMPUTER_ID = SHARE.COMPUTER_ID AND SHARE.RESOURCE_TYPE = 10 AND Year(SHARE.REMOVED_TIME) <= 1970 "+
				" INNER JOIN T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME ON SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID "+
				" LEFT OUTER JOIN T_RES_AUTODISCOVERED_DEVICES AD ON PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER = AD.NAME "+ 
				"   LEFT OUTER JOIN  (" +
				"SELECT " + 
				"  \t\tSUBSYSTEM.SUBSYSTEM_ID, " + 
				"  \t\tSUBSYSTEM.USER_PROVIDED_NAME, " + 
				"  \t\tSUBSYSTEM.DISPLAY_NAME, " + 
				"  \t\tSUBSYSTEM.NAME, " + 
				"  \t\tSUBSYSTEM.PROPAGATED_STATUS, " + 
				"  \t\tSUBSYSTEM.ACK_STATUS, " +
				"        SUBSYSTEM.OS_TYPE, " + 
				"  \t\tSUBSTR(VOLUME.UNIQUE_ID,1,LOCATE('/',VOLUME.UNIQUE_ID)-1) SERIAL_NUMBER "+ 
				"  FROM T_RES_STORAGE_SUBSYSTEM SUBSYSTEM INNER JOIN T_RES_STORAGE_VOLUME VOLUME ON VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID "+ 
				"  GROUP BY " + 
				"  \t\tSUBSYSTEM.SUBSYSTEM_ID, " + 
				"  \t\tSUBSYSTEM.USER_PROVIDED_NAME, " + 
				"  \t\tSUBSYSTEM.DISPLAY_NAME, " + 
				"  \t\tSUBSYSTEM.NAME, " + 
				"  \t\tSUBSYSTEM.PROPAGATED_STATUS, " + 
				"  \t\tSUBSYSTEM.ACK_STATUS, " + 
				"       SUBSYSTEM.OS_TYPE, " +
				"  \t\tSUBSTR(VOLUME.UNIQUE_ID,1,LOCATE('/',VOLUME.UNIQUE_ID)-1) "+ 
				") SS " + 
				" ON UPPER(SS.SERIAL_NUMBER) = UPPER(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER) "+
				"WHERE " +
				"  (SS.SUBSYSTEM_ID IS NOT NULL OR AD.AUTODISCOVER_ID IS NOT NULL) AND " +
				"    (HOST.COMPUTER_ID In (" + ids + ") And " +
				"    (HOST.DETECTABLE <> 0 Or " +
				" \tHOST.COMPUTER_ID In (Select " +
				"   \t\t\t\tT_STAT_COMPUTER.COMPUTER_ID " +
				" \t\t\t\tFrom T_STAT_COMPUTER))) " ;

		return sql;
	}
	
	public static String getHostToSwitch (String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT " +
			" S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME, " +
			" S.PROPAGATED_STATUS, S.ACK_STATUS " +
			"FROM " +
			" T_RES_CONTROLLER C " +
			" JOIN T_RES_PORT P" +
			"    ON P.NAME = C.WWN_STR" +
			"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") +
			"    ON (P2P.PORT_ID1 = P.PORT_ID AND" +
			"        P2P.DETECTABLE = 1)" + (bTimeRange?joinSnapshotRange("P2P", startTime, endTime):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P":" S2P") +
			"    ON S2P.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("S2P"):" ") +
			"  JOIN T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S") +
			"    ON S.SWITCH_WWN = S2P.SWITCH_WWN" + (bTimeRange?getSnapshotRange("S"):" ") +
			"WHERE" +
			"  C.COMPUTER_ID IN (" + ids + ")";

		return sql;
	}
	
	public static String getHostToController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		// Picks the controller by the parity of the volume's LSS
		String sql = 
			  "SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + " AS DISPLAY_NAME, R.NAME_FORMAT," 
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM"
			+ "  T_RES_REDUNDANCY"+ (bSnapshot?"_SNAPSHOT R":" R")
			+ (bTimeRange?joinSnapshotRange("R", startTime, endTime):" ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + 
			"    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID" + (bTimeRange?getSnapshotRange("SV"):" ")+
			"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
			"    ON SSL.SVID = SV.SVID "+
			"WHERE"+
			"  R.REDUNDANCY_ID = " +
			"(SELECT" +
			"                       CASE MOD(SV.LSS, 2)" +
			"                         WHEN 0 THEN MIN(REDUNDANCY_ID)" +
			"                         WHEN 1 THEN MAX(REDUNDANCY_ID)" +
			"                       END" +
			"                     FROM T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R1 ":" R1 ") +
			(bTimeRange?joinSnapshotRange("R1", startTime, endTime):" ")+
			"                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND" +
			"  SSL.COMPUTER_ID IN (" + ids + ")";
		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		if ((filterClause != null) && !filterClause.equals("")) {
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;
	}		
	
	public static String getHostToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + " AS DISPLAY_NAME, R.NAME_FORMAT,"
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM" 
			+ "  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R":" R")
			+ (bTimeRange?joinSnapshotRange("R", startTime, endTime):" ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + 
			"    ON SV.IO_GROUP_ID = R.IO_GROUP_ID" + (bTimeRange?getSnapshotRange("SV"):" ")+
			"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
			"    ON SSL.SVID = SV.SVID "+
			"WHERE"+
			"  SSL.COMPUTER_ID IN (" + ids + ")";	
		String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
		if ((filterClause != null) && !filterClause.equals("")) {
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;
	}
	
	public static String getHostToModule(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MODULE:DISPLAY_NAME") + " AS DISPLAY_NAME, R.NAME_FORMAT,"
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM" 
			+ "  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R":" R")
			+ (bTimeRange?joinSnapshotRange("R", startTime, endTime):" ")
			+ "  JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS") +
			"    ON SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID" + (bTimeRange?getSnapshotRange("SS"):" ")+
			"  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + 
			"    ON SV.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + (bTimeRange?getSnapshotRange("SV"):" ")+
			"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
			"    ON SSL.SVID = SV.SVID "+
			"WHERE"+
			"  SS.OS_TYPE = " + 36 + " AND" + 
			"  SSL.COMPUTER_ID IN (" + ids + ")";
		String filterClause = getFilterClause(filterMap, "MODULE", UICOLUMN2SQLCOLUMN_MAP);
		if ((filterClause != null) && !filterClause.equals("")) {
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;
	}

}
