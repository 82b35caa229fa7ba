package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

/**
 * SQL builders that join storage subsystems to their virtualizers, switches,
 * hosts, fabrics and elastic nodes, and the DS controller pool, array and
 * volume queries, with optional snapshot time ranges, filters and ordering.
 */
public class RelatedResourcesQueries {
	//this map should contain all column names used by grid types
	private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String, String>();

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getSubsystemToVirtualizer(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " + 
						" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS" +
						" FROM" +
						"  T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS") + (bTimeRange ?(joinSnapshotRange("SS", startTime, endTime)):" ")+ 
						"  JOIN T_RES_BACKEND_CONTROLLER BC" + 
						"    ON BC.OWNING_SUBSYSTEM_ID = SS.SUBSYSTEM_ID "+ 
						"  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot?"_SNAPSHOT SE":" SE") + 
						"    ON SE.BACKEND_CONTROLLER_ID = BC.BACKEND_CONTROLLER_ID" + (bTimeRange ?(getSnapshotRange("SE")):" ")+ 
						"WHERE" + 
						"  BC.REFERENCED_SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getSubsystemToSwitch(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {

		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME, " + 
						" S.PROPAGATED_STATUS, S.ACK_STATUS" +
						" FROM" + 
						"  T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S")+ (bTimeRange ?(joinSnapshotRange("S", startTime, endTime)):" ")+ 
						"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P":" S2P") + 
						"    ON S2P.SWITCH_WWN = S.SWITCH_WWN "+ (bTimeRange ?(getSnapshotRange("S2P")):" ")+ 
						"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") + 
						"    ON P2P.PORT_ID2 = S2P.PORT_ID AND" + 
						"       P2P.DETECTABLE = 1" + (bTimeRange ?(getSnapshotRange("P2P")):" ")+ 
						"  JOIN T_RES_PORT"+ (bSnapshot?"_SNAPSHOT P":" P") + "" + 
						"    ON P.PORT_ID = P2P.PORT_ID1 "+ (bTimeRange ?(getSnapshotRange("P")):" ")+ 
						"WHERE" + 
						"  P.SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * List of unmanaged hosts connected to the storage subsystem.
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * 
	 */
	public static String getSubsystemToUnamanagedHostConnection(String ids) {
		String sql = "SELECT DISTINCT controller.computer_id, hostConn.masking_info_id FROM (" +
				getSubsystemToHostConnection(ids, false, null, null, null, null) + " ) as hostConn " +
				" inner join t_res_storage_volmap volmap on volmap.masking_info_id = hostConn.masking_info_id " +
				" left outer join t_res_controller controller on controller.wwn_str = hostConn.wwpn " + 
				" where controller.computer_id is null";

		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * 
	 */
	//computer id IN (select hypervisor id from T_RES_HYPERVISOR)
	public static String getSubsystemToHypervisor(String ids) {
		String sql = " SELECT DISTINCT hosts.computer_id " +  
				" FROM  ( " + getSubsystemToManagedHostConnection(ids) + " ) as hosts " + 
				" where hosts.computer_id in (select hypervisor_id from T_RES_HYPERVISOR) ";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * 
	 */
	//computer id NOT IN (select hypervisor id from T_RES_HYPERVISOR)
	public static String getSubsystemToServer(String ids) {
		String sql = " SELECT DISTINCT hosts.computer_id " +  
				" FROM  ( " + getSubsystemToManagedHostConnection(ids) + " ) as hosts " + 
				" where hosts.computer_id not in (select hypervisor_id from T_RES_HYPERVISOR) ";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * 
	 */
	public static String getSubsystemToFabric(String ids) {
		String sql = 
				"SELECT distinct " + 
						"SWITCH2SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " + 
						"SWITCH2FABRIC.FABRIC_ID FABRIC_ID " + 
						"FROM " + 
						"   ( SELECT SWITCH.SWITCH_ID SWITCH_ID, FABRIC.FABRIC_ID FABRIC_ID, " +  
						"     FABRIC2SWITCH.DETECTABLE FABRIC2SWITCH_DETECTABLE, " + 
						"\t\t\tFABRIC.DETECTABLE FABRIC_DETECTABLE, SWITCH.DETECTABLE SWITCH_DETECTABLE " + 
						"          FROM T_RES_FABRIC2SWITCH FABRIC2SWITCH, " + 
						"\t\t\tT_RES_FABRIC FABRIC, T_RES_SWITCH SWITCH " + 
						"\t\t\tWHERE SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN " + 
						"\t\t\tand FABRIC2SWITCH.FABRIC_WWN = FABRIC.FABRIC_WWN " + 
						"\t  ) AS SWITCH2FABRIC, " + 
						"   ( SELECT SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, SUBSYSTEM2PORT.PORT_ID SUBSYSTEM_PORT_ID, " + 
						"       SWITCH2PORT.PORT_ID SWITCH_PORT_ID, SWITCH.SWITCH_ID SWITCH_ID, PORT2PORT.DETECTABLE PORT2PORT_DETECTABLE, " + 
						"       SWITCH2PORT.DETECTABLE SWITCH_PORT_DETECTABLE, " + 
						"       PORT2PORT.PORT2PORT_ID PORT2PORT_ID FROM T_VIEW_SUBSYSTEM2PORT SUBSYSTEM2PORT, T_VIEW_PORT2PORT PORT2PORT, " + 
						"       T_RES_SWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH " + 
						"       WHERE SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN " + 
						"       and SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1 " + 
						"and PORT2PORT.PORT_ID2 = SUBSYSTEM2PORT.PORT_ID " + 
						"  ) AS SWITCH2SUBSYSTEM " + 
						"WHERE SWITCH2FABRIC.SWITCH_ID = SWITCH2SUBSYSTEM.SWITCH_ID " + 
						"    AND ((SWITCH2SUBSYSTEM.PORT2PORT_DETECTABLE = 1 AND SWITCH2SUBSYSTEM.SWITCH_PORT_DETECTABLE = 1 " +  
						"        AND SWITCH2FABRIC.SWITCH_DETECTABLE = 1 " + 
						"        AND SWITCH2FABRIC.FABRIC2SWITCH_DETECTABLE = 1 AND SWITCH2FABRIC.FABRIC_DETECTABLE = 1) " + 
						"    OR (SWITCH2SUBSYSTEM.PORT2PORT_DETECTABLE = 0 AND SWITCH2SUBSYSTEM.SWITCH_PORT_DETECTABLE = 0 " + 
						"        AND SWITCH2FABRIC.SWITCH_DETECTABLE = 0 " + 
						"        AND SWITCH2FABRIC.FABRIC2SWITCH_DETECTABLE = 0 AND SWITCH2FABRIC.FABRIC_DETECTABLE = 0)) " + 
						"    AND SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of virtualizer id
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getVirtualizerToSubsystem(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT " + 
						"  SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " + 
						" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS, BC.BACKEND_CONTROLLER_ID " +
						" FROM " +
						"  T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS")+ (bTimeRange ?(joinSnapshotRange("SS", startTime, endTime)):" ")+ 
						"  JOIN T_RES_BACKEND_CONTROLLER BC" + 
						"    ON BC.REFERENCED_SUBSYSTEM_ID = SS.SUBSYSTEM_ID "+ 
						"  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot?"_SNAPSHOT SE":" SE") + 
						"    ON SE.BACKEND_CONTROLLER_ID = BC.BACKEND_CONTROLLER_ID" + (bTimeRange ?(getSnapshotRange("SE")):" ")+ 
						" WHERE " + 
						"  BC.OWNING_SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of elastic ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getElasticToSubsystem(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT " + 
						" SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " + 
						" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS, NULL AS BACKEND_CONTROLLER_ID ," + 
						" NSD.SUBSYSTEM_ID AS OWNING_SUBSYSTEM_ID " + 
						" FROM " + 
						"  T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS")+ (bTimeRange ?(joinSnapshotRange("SS", startTime, endTime)):" ")+ 
						"  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT VOL":" VOL") + 
						"    ON SS.SUBSYSTEM_ID = VOL.SUBSYSTEM_ID "+ (bTimeRange ?(getSnapshotRange("VOL")):" ")+ 
						"  JOIN T_RES_SONAS_NSD" + (bSnapshot?"_SNAPSHOT NSD":" NSD") + 
						"    ON NSD.SVID = VOL.SVID "+ (bTimeRange ?(getSnapshotRange("NSD")):" ")+ 
						" WHERE " + 
						"  NSD.DETECTABLE = 1 AND " + 
						"  NSD.SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystem ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getSubsystemToElastic(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = "" + 
				"SELECT DISTINCT " + 
				" SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " + 
				" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS, NULL AS BACKEND_CONTROLLER_ID ," + 
				" VOL.SUBSYSTEM_ID AS REFERENCING_SUBSYSTEM_ID " + 
				" FROM " + 
				" T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS")+ (bTimeRange ?(joinSnapshotRange("SS", startTime, endTime)):" ")+ 
				"  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT VOL":" VOL") + 
				"    ON SS.SUBSYSTEM_ID = VOL.SUBSYSTEM_ID "+ (bTimeRange ?(getSnapshotRange("VOL")):" ")+ 
				"  JOIN T_RES_SONAS_NSD " + (bSnapshot?"_SNAPSHOT NSD":" NSD") + 
				"    ON NSD.SVID = VOL.SVID "+ (bTimeRange ?(getSnapshotRange("NSD")):" ")+ 
				"WHERE" + 
				"  NSD.DETECTABLE = 1 AND " + 
				"  NSD.SUBSYSTEM_ID <> VOL.SUBSYSTEM_ID AND " + 
				"  VOL.SUBSYSTEM_ID IN (" + ids + ")"; 

		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of DS controller redundancy ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 * @param filterMap filter map
	 * @param sortMap sort map (not used)
	 */
	public static String getDsControllerToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " +
						UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", P.PRIMORDIAL," +
						"  P.PROPAGATED_STATUS, P.ACK_STATUS " +
						"FROM" + 
						"  T_RES_STORAGE_POOL" + (bSnapshot?"_SNAPSHOT P":" P") + 
						"  JOIN (SELECT DISTINCT" + 
						"          CASE MOD(SV.LSS, 2)" + 
						"            WHEN 0 THEN R.MIN" + 
						"            WHEN 1 THEN R.MAX" + 
						"          END AS REDUNDANCY_ID," + 
						"          SV.POOL_ID" + 
						"        FROM" + 
						"          T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + (bTimeRange ?(joinSnapshotRange("SV", startTime, endTime)):" ")+ 
						"          JOIN (SELECT" + 
						"                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
						"                FROM" + 
						"                  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R1":" R1") + (bTimeRange ?(joinSnapshotRange("R1", startTime, endTime)):" ")+ 
						"                GROUP BY SUBSYSTEM_ID) R" + 
						"            ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID) P2" + 
						"    ON P2.POOL_ID = P.POOL_ID " + (bTimeRange ?(joinSnapshotRange("P", startTime, endTime)):" ")+ 
						"WHERE" + 
						"  P2.REDUNDANCY_ID IN (" + ids + ") " ;

		String filter = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);

		if (filter != null && !filter.equals("")) {
			sql += "AND " + filter + " ";
		}

		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of DS controller redundancy ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 * @param filterMap filter map
	 * @param sortMap sort map (not used)
	 */
	public static String getDsControllerToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, " +
						UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME") + " " +
						"FROM" + 
						"  T_RES_DISK_GROUP" + (bSnapshot?"_SNAPSHOT DG":" DG") + 
						"  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot?"_SNAPSHOT SE":" SE") + 
						"    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID" + 
						"  JOIN (SELECT DISTINCT" + 
						"          CASE MOD(SV.LSS, 2)" + 
						"            WHEN 0 THEN R.MIN" + 
						"            WHEN 1 THEN R.MAX" + 
						"          END AS REDUNDANCY_ID," + 
						"          SV.POOL_ID" + 
						"        FROM" + 
						"          T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV ":" SV ") +  (bTimeRange ?(joinSnapshotRange("SV", startTime, endTime)):" ")+ 
						"          JOIN (SELECT" + 
						"                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
						"                FROM" + 
						"                  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R1 ":" R1 ") + (bTimeRange ?(joinSnapshotRange("R1", startTime, endTime)):" ")+ 
						"                GROUP BY SUBSYSTEM_ID) R" + 
						"            ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID) P" + 
						"    ON P.POOL_ID = SE.POOL_ID " + (bTimeRange?joinSnapshotRange(new String[]{"DG","SE"}, startTime, endTime):" ")+ 
						"WHERE" + 
						"  P.REDUNDANCY_ID IN (" + ids + ") " ;

		String filter = getFilterClause(filterMap, "ARRAY", UICOLUMN2SQLCOLUMN_MAP);

		if (filter != null && !filter.equals("")) {
			sql += "AND " + filter + " ";
		}

		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of DS controller redundancy ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 * @param filterMap filter map
	 * @param sortMap sort map
	 */
	public static String getDsControllerToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, " +
						UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", SV.NAME_FORMAT," +
						"  SV.PROPAGATED_STATUS, SV.ACK_STATUS " +
						"FROM" + 
						"  T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + 
						"  JOIN (SELECT DISTINCT" + 
						"          CASE MOD(V.LSS, 2)" + 
						"            WHEN 0 THEN R.MIN" + 
						"            WHEN 1 THEN R.MAX" + 
						"          END AS REDUNDANCY_ID," + 
						"          V.SVID" + 
						"        FROM" + 
						"          T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT V":" V") +  (bTimeRange ?(joinSnapshotRange("V", startTime, endTime)):" ")+ 
						"          JOIN (SELECT" + 
						"                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
						"                FROM" + 
						"                  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R1 ":" R1 ") + (bTimeRange ?(joinSnapshotRange("R1", startTime, endTime)):" ")+ 
						"                GROUP BY SUBSYSTEM_ID) R" + 
						"            ON R.SUBSYSTEM_ID = V.SUBSYSTEM_ID) SV2" + 
						"    ON SV2.SVID = SV.SVID " + (bTimeRange ?(joinSnapshotRange("SV", startTime, endTime)):" ")+ 
						"WHERE" + 
						"  SV2.REDUNDANCY_ID IN (" + ids + ") " ;

		String filter = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);

		if (filter != null && !filter.equals("")) {
			sql += "AND " + filter + " ";
		}

		String order = getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if (order != null && !order.equals("")) {
			sql += "ORDER BY " + order;
		}

		return sql;
	}

}
