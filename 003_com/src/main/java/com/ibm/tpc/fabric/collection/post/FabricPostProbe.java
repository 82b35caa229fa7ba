/*
 * Recomputes the derived summary columns of one T_RES_FABRIC row, mostly by running queries over
 * the switch, port, trunk, zoneset, schedule and run tables and then updating that row. The
 * constructor fixes the row by its fabric WWN. A static map ties each derived column name to the
 * public postProcess method that fills it, so a caller can fetch the method for a field through
 * getPostProcessMethod and invoke it with a connection. Most postProcess methods call a private
 * getter that runs one query with a single ? marker, commits and closes its statement, and then
 * write the result with Fabric.update and commit again. On failure a method logs through tracer,
 * attempts a rollback and rethrows, so columns committed by earlier calls stay in place.
 */
package com.ibm.tpc.fabric.collection.post;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class FabricPostProbe
		extends FabricDBTablePostProbeProcess<Fabric> {
	/**
	 * Resolved once when the class is initialized, from the Fabric object's own table name, and
	 * handed out by getTableName.
	 */
	protected static final String mTableName = Fabric.getTablename();
	static {
		// traceLogger is not declared in this class, so this assigns an inherited static field.
		// Because it is static, the new logger is seen by every class that reads that field once
		// this class has been initialized.
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.DiscoverRouterTraceLogger");
	}

	/**
	 * Keys are T_RES_FABRIC column names. Several keys share one method because that method writes
	 * all of those columns in a single update; for example, PRINCIPAL_SWITCH_NAME,
	 * PRINCIPAL_SWITCH_ID and PRINCIPAL_SWITCH_IS_VIRTUAL all lead to postProcessPrincipalSwitch.
	 * The map is a HashMap, so the order of its keys is unspecified.
	 */
	protected static final Map<String, Method> mField2PostProcessMethodMap = createField2PostProcessMethodMap();
	/**
	 * Process tracer used for all error and info logging in this class; every use is guarded by a
	 * null check.
	 */
	static ITracer tracer = null;
	static {
		tracer = LogAndTraceManager.getProcessTracer();
	}

	// Trunks between native switches that form an ISC
	private static final String SELECT_TRUNKS_FROM_NATIVE_SWITCH = " SELECT DISTINCT T.TRUNK_ID AS ISC_ID FROM T_RES_FABRIC_TRUNK T INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH1_WWN OR SW1.PARENT_SWITCH_WWN = T.SWITCH1_WWN)  LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN  LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S2 ON ((F2S2.SWITCH_WWN = T.SWITCH2_WWN OR F2S2.FABRIC_WWN = F.FABRIC_WWN) AND F2S2.SWITCH_WWN <> SW1.SWITCH_WWN)  LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON (  \t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.MODE = 3) OR \t\t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND  \t\t(F.IS_PHYSICAL IS NULL OR F.IS_PHYSICAL = 1)) OR \t\t(SW2.PARENT_SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND  \t\tF.IS_PHYSICAL = 0) OR \t\t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_DATA_SOURCE_TYPE = 'brocade_rest' AND F.IS_PHYSICAL = 0)) LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P ON S2P.SWITCH_WWN = SW1.SWITCH_WWN  LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.SWITCH_WWN = SW2.SWITCH_WWN  LEFT OUTER JOIN T_RES_PORT AS P1 ON (P1.PORT_ID = S2P.PORT_ID AND P1.TRUNK_ID = T.TRUNK_ID)  LEFT OUTER JOIN T_VIEW_PORT2PORT AS P2P ON (P2P.PORT_ID1 = P1.PORT_ID AND P2P.DETECTABLE = P1.DETECTABLE)  LEFT OUTER JOIN T_RES_PORT AS P2 ON (P2.PORT_ID = P2P.PORT_ID2 AND P2.PORT_ID = S2P2.PORT_ID AND P2.TRUNK_ID = T.TRUNK_ID)  LEFT OUTER JOIN      (SELECT TRUNK_ID      FROM T_RES_FABRIC_TRUNK T      WHERE T.TYPE IN (4,5,7)       minus ( SELECT DISTINCT TRUNK_ID FROM T_RES_PORT WHERE TRUNK_ID IS NOT NULL)       UNION      SELECT T.TRUNK_ID      FROM T_RES_FABRIC_TRUNK T           INNER JOIN T_RES_PORT P ON T.TRUNK_ID = P.TRUNK_ID and T.DETECTABLE = P.DETECTABLE            INNER JOIN T_VIEW_SWITCH_PORT_NOT_IN_TRUNK PORT_NOT_IN_TRUNK ON P.PORT_ID = PORT_NOT_IN_TRUNK.PORT_ID OR                       (SELECT MAX(DETECTABLE) FROM T_RES_PORT2PORT P2P2 WHERE (P2P2.PORT_ID1 = P.PORT_ID OR P2P2.PORT_ID2 = P.PORT_ID)) = 0      WHERE  T.TYPE IN (4,5,7)      GROUP BY T.TRUNK_ID HAVING COUNT(P.PORT_ID)  > 0  ) AS TRUNK_IN_MISCONFIG ON TRUNK_IN_MISCONFIG.TRUNK_ID = T.TRUNK_ID  WHERE (  (\t(SW2.DETECTABLE IS NULL OR SW2.DETECTABLE = 1)       \t\t\tAND ( SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1) \t\t\t )   OR  (\t (SW2.DETECTABLE IS NULL OR SW2.DETECTABLE = 0)       \t\t\tAND ( SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0) \t\t\t )\t  OR\t(\t(SW2.DETECTABLE = 1)       \t\t\tAND ( SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0) \t\t\t )   OR  (\t (SW2.DETECTABLE = 0)       \t\t\tAND ( SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1) \t\t   ))  AND ( (SELECT COUNT(PORT.PORT_ID)   \tFROM T_RES_PORT PORT      INNER JOIN T_RES_SWITCH2PORT SWITCH2PORT ON SWITCH2PORT.PORT_ID = PORT.PORT_ID     WHERE PORT.TRUNK_ID = T.TRUNK_ID       AND SWITCH2PORT.SWITCH_WWN = SW1.SWITCH_WWN       AND ((PORT.DETECTABLE = 1 AND T.DETECTABLE = 1 AND SWITCH2PORT.DETECTABLE = 1)         OR (PORT.DETECTABLE = 0 AND T.DETECTABLE = 0 AND SWITCH2PORT.DETECTABLE = 0)) )  > 0 )  AND (T.SWITCH2_WWN IS NULL OR T.SWITCH2_WWN = '' OR SW2.SWITCH_ID IS NOT NULL)  AND (  T.TYPE IN (4,7)  \tOR (T.TYPE IN (0,1,2,5) AND SW2.SWITCH_ID IS NOT NULL AND SW2.SWITCH_ID > 0 \t\t\tAND P1.PORT_ID IS NOT NULL AND P2.PORT_ID IS NOT NULL)  \tOR (T.TYPE IN (2,5) AND SW2.SWITCH_ID IS NULL AND SW1.MODE = 3)  )"; //$NON-NLS-1$
	// Trunks without any ports
	private static final String SELECT_EMPTY_TRUNKS = " SELECT DISTINCT T.TRUNK_ID AS ISC_ID FROM T_RES_FABRIC_TRUNK T       INNER JOIN T_RES_SWITCH AS SW1 ON SW1.SWITCH_WWN = T.SWITCH1_WWN  INNER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN INNER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN  WHERE  (( SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1 AND T.DETECTABLE = 1 )  OR        ( SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0 AND T.DETECTABLE = 0 ) OR        ( F2S.FABRIC_WWN IS NULL AND F.FABRIC_ID IS NULL AND SW1.MODE = 3  AND (  (SW1.DETECTABLE = 0 AND T.DETECTABLE = 0) OR (SW1.DETECTABLE = 1 AND T.DETECTABLE = 1)) ))      \tAND T.TRUNK_ID NOT IN (SELECT DISTINCT P.TRUNK_ID FROM T_RES_PORT P WHERE TRUNK_ID IS NOT NULL AND P.DETECTABLE = T.DETECTABLE)\t\t\tAND T.TYPE IN (4,5,7)    AND COALESCE(F.IS_PHYSICAL, 1) = 1 "; //$NON-NLS-1$
	// Single port-to-port links that are not part of a trunk
	private static final String SELECT_SINGLE_ISC = " SELECT DISTINCT P2P.PORT2PORT_ID AS ISC_ID   FROM T_RES_FABRIC F INNER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.FABRIC_WWN = F.FABRIC_WWN INNER JOIN T_RES_SWITCH AS SW1 ON SW1.SWITCH_WWN = F2S.SWITCH_WWN\tINNER JOIN T_RES_SWITCH2PORT AS S2P1 ON S2P1.SWITCH_WWN = SW1.SWITCH_WWN  INNER JOIN T_RES_PORT AS P1 ON P1.PORT_ID = S2P1.PORT_ID INNER JOIN T_RES_PORT2PORT P2P ON (P2P.PORT_ID1 = P1.PORT_ID OR P2P.PORT_ID2 = P1.PORT_ID) INNER JOIN T_RES_PORT AS P2 ON ((P2.PORT_ID = P2P.PORT_ID2 OR P2.PORT_ID = P2P.PORT_ID1) AND P2.PORT_ID <> P1.PORT_ID) LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.PORT_ID = P2.PORT_ID LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = S2P2.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC2SWITCH AS F2S2 ON F2S2.SWITCH_WWN = SW2.SWITCH_WWN LEFT OUTER JOIN T_RES_SWITCH_BLADE SWBLD1 ON SWBLD1.SWITCH_BLADE_ID = P1.BLADE_ID  LEFT OUTER JOIN T_RES_SWITCH_BLADE SWBLD2 ON SWBLD2.SWITCH_BLADE_ID = P2.BLADE_ID  LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T1 ON T1.TRUNK_ID = P1.TRUNK_ID LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T2 ON T2.TRUNK_ID = P2.TRUNK_ID WHERE ((SW1.DETECTABLE = 1 AND S2P1.DETECTABLE = 1 AND P1.DETECTABLE = 1               AND P2P.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1) OR\t       (SW1.DETECTABLE = 0 AND S2P1.DETECTABLE = 0 AND P1.DETECTABLE = 0               AND P2P.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0))    AND ((F2S2.FABRIC_WWN IS NOT NULL AND F2S2.FABRIC_WWN = F2S.FABRIC_WWN AND F2S2.DETECTABLE = F2S.DETECTABLE)        OR (SW2.SWITCH_ID IS NULL AND (P1.TYPE = 14 OR P1.TYPE = 18001))) \t  AND ((P1.TYPE IN (1, 14, 18001) AND P2.TYPE IN (1, 14, 18001))  \tOR \t\t(SW1.MODE=3 AND P1.TYPE IN (10,22222,22224) AND P2.TYPE IN (15,22223)) \tOR \t\t(SW2.MODE=3 AND P1.TYPE IN (15,22223) AND P2.TYPE IN (10,22222,22224)))     AND (T1.TRUNK_ID IS NULL  \tOR (T2.TRUNK_ID IS NULL and SW2.SWITCH_ID IS NOT NULL)     OR (T1.TRUNK_ID IS NOT NULL AND T1.DETECTABLE = 0 AND SW1.DETECTABLE = 1)) "; //$NON-NLS-1$
	// Switches of the fabric that are not in an enabled probe whose last run succeeded
	private static final String SELECT_SWITCH_IDS_NOT_IN_PROBES = " SELECT SW.SWITCH_ID  FROM T_RES_SWITCH SW   INNER JOIN T_RES_FABRIC2SWITCH F2S on SW.SWITCH_WWN = F2S.SWITCH_WWN   INNER JOIN T_RES_FABRIC FABR on FABR.FABRIC_WWN = F2S.FABRIC_WWN   WHERE ((SW.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND FABR.DETECTABLE = 1) OR   \t   (SW.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND FABR.DETECTABLE = 0)) AND FABR.FABRIC_ID = FBR.FABRIC_ID  EXCEPT  SELECT ATTR.RESOURCE_ID  FROM T_RES_ATTRIBUTE ATTR  INNER JOIN T_SCHEDULE SCH ON ATTR.ATTRIBUTE_ID = SCH.SCHEDULE_ID  INNER JOIN T_RES_SWITCH SW  ON ATTR.RESOURCE_ID =  SW.SWITCH_ID  INNER JOIN T_RES_FABRIC2SWITCH F2S on SW.SWITCH_WWN = F2S.SWITCH_WWN   INNER JOIN T_RES_FABRIC FABR on FABR.FABRIC_WWN = F2S.FABRIC_WWN   JOIN (  SELECT STATUS, JOBS.RESOURCE_ID AS DEVICE_ID, RS.SCHEDULE_ID AS SCH_ID, RJ.JOB_RUN_NUMBER FROM T_RUNS RS  INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = RS.SCHEDULE_ID  INNER JOIN ( SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID FROM T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 GROUP BY RESOURCE_ID )JOBS ON JOBS.TIME_STAMP = RS.TIME_STAMP AND JOBS.RESOURCE_ID = ATT.RESOURCE_ID  LEFT OUTER JOIN ( SELECT MIN(JOB_RUN_NUMBER) AS JOB_RUN_NUMBER, SCHEDULE_ID, SID_RUN_NUMBER FROM T_RUN_JOBS GROUP BY SCHEDULE_ID, SID_RUN_NUMBER ) RJ ON RJ.SID_RUN_NUMBER = RS.RUN_NUMBER AND RJ.SCHEDULE_ID = RS.SCHEDULE_ID        ) as last_probe_run on last_probe_run.sch_id = sch.schedule_id and last_probe_run.device_id = ATTR.resource_id  WHERE ((SW.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND FABR.DETECTABLE = 1) OR   \t   (SW.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND FABR.DETECTABLE = 0)) AND FABR.FABRIC_ID = FBR.FABRIC_ID  AND SCH.ENABLED = 1  AND ATTR.ATTRIBUTE_TYPE = 16 AND last_probe_run.STATUS <> '2' "; //$NON-NLS-1$

	/**
	 * Looks each target up by its name and a single DBConnection parameter. getDeclaredMethod
	 * finds only methods declared in this class, of any access, so every target must stay in this
	 * class with exactly that signature. Renaming one of them without changing its string here
	 * raises NoSuchMethodException.
	 */
	private static Map<String, Method> createField2PostProcessMethodMap() {
		String methodName = "createField2PostProcessMethodMap";

		Map<String, Method> field2Method = new HashMap<String, Method>();

		try {
			field2Method.put("FABRIC_TYPE",
					FabricPostProbe.class.getDeclaredMethod("postProcessFabricType", DBConnection.class));
			field2Method.put("PRINCIPAL_SWITCH_NAME",
					FabricPostProbe.class.getDeclaredMethod("postProcessPrincipalSwitch", DBConnection.class));
			field2Method.put("PRINCIPAL_SWITCH_ID",
					FabricPostProbe.class.getDeclaredMethod("postProcessPrincipalSwitch", DBConnection.class));
			field2Method.put("PRINCIPAL_SWITCH_IS_VIRTUAL",
					FabricPostProbe.class.getDeclaredMethod("postProcessPrincipalSwitch", DBConnection.class));
			field2Method.put("SWITCH_COUNT",
					FabricPostProbe.class.getDeclaredMethod("postProcessSwitchCount", DBConnection.class));
			field2Method.put("SWITCH_PORTS_COUNT",
					FabricPostProbe.class.getDeclaredMethod("postProcessSwitchPorts", DBConnection.class));
			field2Method.put("CONN_SWITCH_PORTS_COUNT",
					FabricPostProbe.class.getDeclaredMethod("postProcessSwitchPorts", DBConnection.class));
			field2Method.put("CONN_NPV_SWITCHES_COUNT",
					FabricPostProbe.class.getDeclaredMethod("postProcessNPVSwitches", DBConnection.class));
		    field2Method.put("PARENT_FABRIC_DETECTABLE",
		                     FabricPostProbe.class.getDeclaredMethod("postProcessParentFabric", DBConnection.class));
		    field2Method.put("PARENT_FABRIC_DISPLAY_NAME",
		                     FabricPostProbe.class.getDeclaredMethod("postProcessParentFabric", DBConnection.class));
		    field2Method.put("PARENT_FABRIC_ID",
		                     FabricPostProbe.class.getDeclaredMethod("postProcessParentFabric", DBConnection.class));
			field2Method.put("PROBE_STATUS_MSGKEY",
					FabricPostProbe.class.getDeclaredMethod("postProcessJobRunAndStatusFabric", DBConnection.class));
			field2Method.put("PROBE_JOB_RUN_NUMBER",
					FabricPostProbe.class.getDeclaredMethod("postProcessJobRunAndStatusFabric", DBConnection.class));
			field2Method.put("DATA_SOURCE_COUNT",
					FabricPostProbe.class.getDeclaredMethod("postProcessDataSourceCount", DBConnection.class));
			field2Method.put("ISC_COUNT",
					FabricPostProbe.class.getDeclaredMethod("postProcessISCCount", DBConnection.class));
			field2Method.put("ACT_ZONESET_NAME",
					FabricPostProbe.class.getDeclaredMethod("postProcessActiveZoneset", DBConnection.class));
			field2Method.put("ACT_ZONESET_ID",
					FabricPostProbe.class.getDeclaredMethod("postProcessActiveZoneset", DBConnection.class));
			field2Method.put("PROBE_DEFINED",
					FabricPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
			field2Method.put("PROBE_ENABLED",
					FabricPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
			field2Method.put("PROBE_SCHEDULE_ID",
					FabricPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
			field2Method.put("PROBE_SCHEDULE_MSGKEY",
					FabricPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
			field2Method.put("PROBE_NEXT_TIME",
					FabricPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
			field2Method.put("PROBE_INTERVAL_NUMBER",
					FabricPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
			field2Method.put("PROBE_ALL_SWITCHES_IN_PROBE",
					FabricPostProbe.class.getDeclaredMethod("postProcessProbeDefinedForAllSwitches", DBConnection.class));
			field2Method.put("DISPLAY_NAME",
					FabricPostProbe.class.getDeclaredMethod("postProcessDisplayName", DBConnection.class));
			field2Method.put("PROBE_AUTOMATIC",
					FabricPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));

		} catch (NoSuchMethodException e) {
			// The catch wraps all of the puts, so one failed lookup ends the whole sequence: the
			// returned map keeps only the entries added before it, and every field listed after it
			// has no post-process method.
			if (tracer != null)
				tracer.error("FabricPostProbe", "createField2PostProcessMethodMap", "", e);
		}

		return field2Method;
	}

	/**
	 * The row is identified by a Hashtable that maps the FABRIC_WWN column to the given WWN and is
	 * handed to initialize. Hashtable rejects null values, so a null fabricWwn throws
	 * NullPointerException at the put, before initialize runs. dbTable is assigned before that
	 * call so that initialize has a Fabric object to work on.
	 */
	public FabricPostProbe(String fabricWwn) {
		this.dbTable = new Fabric();
		Hashtable<ColumnInfo, Object> ht = new Hashtable<ColumnInfo, Object>();
		ht.put(TResFabricTable.getColumnInfo("FABRIC_WWN"), fabricWwn);
		initialize(ht);
	}

	@Override
	public String getTableName() {
		return mTableName;
	}

	/**
	 * Returns the live key set of the shared static map rather than a copy, so every instance sees
	 * the same fields in the same unspecified order.
	 */
	@Override
	public Set<String> getPostProcessFields() {
		return mField2PostProcessMethodMap.keySet();
	}

	/**
	 * Returns null for a field name that is not a key of the map.
	 */
	@Override
	protected Method getPostProcessMethod(String field) {
		return mField2PostProcessMethodMap.get(field);
	}

	/**
	 * Needs no query because the type depends only on the WWN held in dbTable. It writes
	 * FABRIC_TYPE and returns the same string, which getJobRunNumberAndProbeStatusDetails later
	 * reads back from the table.
	 */
	public String postProcessFabricType(DBConnection con) throws Exception { // $JL-EXC$

		String methodName = "postProcessFabricType";

		String fabricType = getFabricType();

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			// getFabricType never returns null, so the value written is always Cisco, Brocade or
			// Unknown, and the fallback here never applies.
			updateColumns.put(TResFabricTable.getColumnInfo("FABRIC_TYPE"), (fabricType != null) ? fabricType : "Unknown");
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			// Each postProcess method commits its own update, so a later failing field does not
			// undo this column.
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName,
						"Error when update table: " + TResFabricTable.getTablename() + " fabricType= " + fabricType, e);

			// A failure during rollback is swallowed so that the original exception, not the
			// rollback error, is the one rethrown.
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return fabricType;
	}

	/**
	 * Cisco is tested first, so a WWN that both checks would accept is typed Cisco. A WWN that
	 * neither accepts stays Unknown.
	 */
	public String getFabricType() {
		String fabricWwn = this.dbTable.getFabricWwn();
		String fabricType = "Unknown";
		if (FabricDbAccess.isCiscoWWN(fabricWwn)) {
			fabricType = "Cisco";
		} else if (FabricDbAccess.isBrocadeWWN(fabricWwn)) {
			fabricType = "Brocade";
		}
		return fabricType;
	}

	/**
	 * Starts from the values stored when nothing usable is read: an empty name, id -1 and a
	 * virtual flag of 0. The getter either throws or returns a map with all three keys filled in,
	 * so the emptiness guard passes whenever it is reached. The map is returned as read, as
	 * strings, rather than as the parsed values that were written.
	 */
	public HashMap<String, String> postProcessPrincipalSwitch(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessPrincipalSwitch";

		String principalSwitchName = "";
		Integer principalSwitchId = -1;
		Short principalSwitchIsVirtual = 0;
		HashMap<String, String> principalSwitchDetails = getPrincipalSwitchDetails(con);
		if (principalSwitchDetails != null && (!principalSwitchDetails.isEmpty())) {
			principalSwitchName = principalSwitchDetails.get("principalSwitchName");

			try {
				// Integer.valueOf and Short.valueOf throw NumberFormatException for null as well
				// as for non-numeric text. Either way the default stays, and the failure is only
				// logged.
				principalSwitchId = Integer.valueOf(principalSwitchDetails.get("principalSwitchId"));
			} catch (NumberFormatException nfe) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", nfe);
			}
			try {
				principalSwitchIsVirtual = Short.valueOf(principalSwitchDetails.get("principalSwitchIsVirtual"));
			} catch (NumberFormatException nfe) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", nfe);
			}
		}
		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			// A Hashtable cannot hold a null value, so a Null object is put in place of a missing
			// name.
			updateColumns.put(TResFabricTable.getColumnInfo("PRINCIPAL_SWITCH_NAME"),
					(principalSwitchName != null) ? principalSwitchName : new Null());
			updateColumns.put(TResFabricTable.getColumnInfo("PRINCIPAL_SWITCH_ID"), principalSwitchId);
			updateColumns.put(TResFabricTable.getColumnInfo("PRINCIPAL_SWITCH_IS_VIRTUAL"), principalSwitchIsVirtual);
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when update table: {0}, principalSwitchName={1}, principalSwitchId={2}. principalSwitchIsVirtual={3}", //$NON-NLS-1$
						new Object[] {TResFabricTable.getTablename(), principalSwitchName, principalSwitchId, principalSwitchIsVirtual }, e);
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return principalSwitchDetails;
	}

	/**
	 * Always returns a map with the keys principalSwitchName, principalSwitchId and
	 * principalSwitchIsVirtual. The defaults are kept when no fabric row matches the WWN.
	 */
	private HashMap<String, String> getPrincipalSwitchDetails(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "getPrincipalSwitchDetails";

		// Treats the switch whose SWITCH_WWN equals the fabric WWN as the principal switch. A
		// fabric with IS_PHYSICAL = 1 yields '' and -1. Otherwise the name is the switch's display
		// name, then its logical name, then its WWN, and it is '' when no switch matches. When
		// IS_PHYSICAL is NULL, the name and id still come from the switch, because NULL = 1 is not
		// true, yet the virtual flag is 0. For example, a NULL fabric with switch 42 gives name,
		// 42 and 0.
		String query = "SELECT DISTINCT "	//$NON-NLS-1$
				+ "CASE WHEN (FBR.IS_PHYSICAL = 1) THEN '' "	//$NON-NLS-1$
				+ "ELSE (COALESCE((CASE WHEN (PRINCSW.DISPLAY_NAME IS NOT NULL AND PRINCSW.DISPLAY_NAME <> '') " 	//$NON-NLS-1$
				+ "THEN PRINCSW.DISPLAY_NAME WHEN (PRINCSW.LOGICAL_NAME IS NOT NULL AND PRINCSW.LOGICAL_NAME <> '') " 	//$NON-NLS-1$
				+ "THEN PRINCSW.LOGICAL_NAME ELSE PRINCSW.SWITCH_WWN END),'')) END AS PRINCIPAL_SWITCH_NAME, " 	//$NON-NLS-1$
				+ "CASE WHEN FBR.IS_PHYSICAL = 1 THEN -1 ELSE COALESCE(PRINCSW.SWITCH_ID, -1) " 	//$NON-NLS-1$
				+ "END AS PRINCIPAL_SWITCH_ID, "	//$NON-NLS-1$
				+ " CASE WHEN FBR.IS_PHYSICAL IS NULL OR FBR.IS_PHYSICAL = 1 THEN 0 ELSE 1 END AS PRINCIPAL_SWITCH_IS_VIRTUAL "	//$NON-NLS-1$
				+ " FROM T_RES_FABRIC FBR "	//$NON-NLS-1$
				+ " LEFT OUTER JOIN T_RES_SWITCH PRINCSW "	//$NON-NLS-1$
				+ "ON PRINCSW.SWITCH_WWN = FBR.FABRIC_WWN "	//$NON-NLS-1$
				+ " WHERE FABRIC_WWN = ?"; //$NON-NLS-1$
		HashMap<String, String> principalSwitchDetails = new HashMap<String, String>();
		principalSwitchDetails.put("principalSwitchName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		principalSwitchDetails.put("principalSwitchId", "-1"); //$NON-NLS-1$ //$NON-NLS-2$
		principalSwitchDetails.put("principalSwitchIsVirtual", "0"); //$NON-NLS-1$ //$NON-NLS-2$

		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			// Reads in a loop, so if the DISTINCT query returns several rows, the values of the
			// last row win.
			while (dbr.next()) {
				principalSwitchDetails.put("principalSwitchName", dbr.getString(1)); //$NON-NLS-1$
				principalSwitchDetails.put("principalSwitchId", dbr.getString(2)); //$NON-NLS-1$
				principalSwitchDetails.put("principalSwitchIsVirtual", dbr.getString(3)); //$NON-NLS-1$
			}
			// The commit ends the read transaction on the shared connection before the caller
			// issues its update.
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query, e); //$NON-NLS-1$
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			// The statement is closed in finally on both paths. A failure to close is logged and
			// never thrown, so it cannot hide the query's result or its exception.
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
			}
		}

		return principalSwitchDetails;
	}

	/**
	 * getSwitchCount returns a primitive int that is boxed here, so switchCount is never null and
	 * the Null branch below is never taken.
	 */
	public Integer postProcessSwitchCount(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessSwitchCount";

		Integer switchCount = getSwitchCount(con);

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			updateColumns.put(Fabric.getColumnInfo("SWITCH_COUNT"), (switchCount != null) ? switchCount : new Null()); //$NON-NLS-1$
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when update table:  {0}, switchCount={1}", //$NON-NLS-1$
						new Object[] {TResFabricTable.getTablename(), switchCount }, e);
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return switchCount;
	}

	private int getSwitchCount(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "getSwitchCount";

		// Counts the switches mapped to the fabric through T_RES_FABRIC2SWITCH, with a single ?
		// for the fabric WWN. A switch is left out only when it is undetectable and its parent
		// switch is detectable. For example, among 5 mapped switches, one with DETECTABLE 0 and
		// PARENT_SWITCH_DETECTABLE 1 gives a count of 4, while one with a NULL parent flag is
		// still counted.
		String query = "SELECT COUNT(SW.SWITCH_WWN) AS SWITCH_COUNT "	//$NON-NLS-1$
				+ "FROM T_RES_SWITCH SW "	//$NON-NLS-1$
				+ "INNER JOIN T_RES_FABRIC2SWITCH F2S " 	//$NON-NLS-1$
				+ "ON SW.SWITCH_WWN = F2S.SWITCH_WWN " 	//$NON-NLS-1$
				+ "INNER JOIN T_RES_FABRIC FBR " 	//$NON-NLS-1$
				+ "ON FBR.FABRIC_WWN = F2S.FABRIC_WWN " 	//$NON-NLS-1$
				+ "WHERE FBR.FABRIC_WWN = ? " 	//$NON-NLS-1$
				// skip undetectable switches whose parent switch is detectable
				+ " and NOT(Sw.DETECTABLE = 0 AND Sw.PARENT_SWITCH_DETECTABLE = 1 AND Sw.PARENT_SWITCH_DETECTABLE IS NOT NULL) "; //$NON-NLS-1$

		DBResultSet dbr = null;
		int switchCount = 0;
		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			// An aggregate without GROUP BY returns one row even when nothing matches, with COUNT
			// equal to 0, so the default of 0 here only holds if no row comes back at all.
			if (dbr.next()) {
				switchCount = dbr.getInt(1);
			}
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query, e); //$NON-NLS-1$
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
			}
		}

		return switchCount;
	}

	/**
	 * Writes both port counts in one update. The getter always returns both keys, so get never
	 * yields null here, and the Null branches do not apply.
	 */
	public HashMap<String, Integer> postProcessSwitchPorts(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessSwitchPorts";

		Integer switchPortsCount = 0;
		Integer connSwitchPortsCount = 0;

		HashMap<String, Integer> switchPorts = getSwitchPortsCount(con);
		if (switchPorts != null && (!switchPorts.isEmpty())) {
			switchPortsCount = switchPorts.get("switchPortsCount");	//$NON-NLS-1$
			connSwitchPortsCount = switchPorts.get("connSwitchPortsCount"); //$NON-NLS-1$
		}

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			updateColumns.put(Fabric.getColumnInfo("SWITCH_PORTS_COUNT"), (switchPortsCount != null) ? switchPortsCount : new Null()); //$NON-NLS-1$
			updateColumns.put(Fabric.getColumnInfo("CONN_SWITCH_PORTS_COUNT"), (connSwitchPortsCount != null) ? connSwitchPortsCount : new Null()); //$NON-NLS-1$
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when update table:  {0}, switchPortsCount={1}, connSwitchPortsCount={2}", //$NON-NLS-1$
						new Object[] {TResFabricTable.getTablename(), switchPortsCount, connSwitchPortsCount });
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return switchPorts;
	}

	/**
	 * Counts the total number of switch ports in the fabric, as well as the
	 * total number of switch ports that are physically connected.
	 * 
	 * @param con
	 *            a valid database connection
	 * @return a hash table with (key, value) pairs as follows: (
	 *            "switchPortsCount", <total switch ports>), (
	 *            "connSwitchPortsCount", <total physically-connected switch
	 *            ports>)
	 */
	private HashMap<String, Integer> getSwitchPortsCount(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "getSwitchPortsCount";

		// SWITCH_PORTS collects each distinct port owned by a switch of the fabric, filtered by
		// DBConstants.fabricPortDetectability, and marks it DETECTABLE 1 only when the fabric,
		// mapping, switch, switch-to-port and port rows are all detectable. The outer query counts
		// those rows. The subquery counts the distinct ports that appear as PORT_ID1 in
		// T_VIEW_PORT2PORT with a matching DETECTABLE. For example, 10 ports of which 4 have such
		// a link give 10 and 4.
		String query = "WITH SWITCH_PORTS AS ( "	//$NON-NLS-1$
				+ "\tSELECT DISTINCT P.PORT_ID AS PORT_ID, "	//$NON-NLS-1$
				+ "\tCASE WHEN (F.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND S.DETECTABLE = 1 AND S2P.DETECTABLE = 1 AND P.DETECTABLE = 1) THEN 1 "	//$NON-NLS-1$
				+ "ELSE 0 " //$NON-NLS-1$
				+ "END AS DETECTABLE"	//$NON-NLS-1$
				// report starts from fabric
				+ "\tFROM T_RES_FABRIC F "	//$NON-NLS-1$
				// fabric contains a set of switches
				+ "\tINNER JOIN T_RES_FABRIC2SWITCH F2S ON F2S.FABRIC_WWN = F.FABRIC_WWN "	//$NON-NLS-1$
				+ "\tINNER JOIN T_RES_SWITCH S ON S.SWITCH_WWN = F2S.SWITCH_WWN "	//$NON-NLS-1$
				// get all the ports owned by these switches
				+ "\tINNER JOIN T_RES_SWITCH2PORT S2P ON S2P.SWITCH_WWN = S.SWITCH_WWN "	//$NON-NLS-1$
				+ "\tINNER JOIN T_RES_PORT P ON P.PORT_ID = S2P.PORT_ID "	//$NON-NLS-1$
				+ "\tWHERE F.FABRIC_WWN = ? AND " //$NON-NLS-1$
				+ DBConstants.fabricPortDetectability("F", "F2S", "S", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						"S2P", "P") //$NON-NLS-1$ //$NON-NLS-2$
				+ ") SELECT COUNT(SP.PORT_ID) AS SWITCH_PORTS_COUNT, " //$NON-NLS-1$
				+ "(SELECT COUNT(DISTINCT SP1.PORT_ID) FROM SWITCH_PORTS SP1 " //$NON-NLS-1$
				+ "INNER JOIN T_VIEW_PORT2PORT P2P ON P2P.PORT_ID1 = SP1.PORT_ID " //$NON-NLS-1$
				+ "    WHERE P2P.DETECTABLE = SP1.DETECTABLE) AS CONN_SWITCH_PORTS_COUNT FROM SWITCH_PORTS SP " //$NON-NLS-1$
		;

		DBResultSet dbr = null;
		// Both keys start at 0 so the caller finds them even if the query returns no row.
		HashMap<String, Integer> switchPorts = new HashMap<String, Integer>();
		switchPorts.put("switchPortsCount", 0); //$NON-NLS-1$
		switchPorts.put("connSwitchPortsCount", 0); //$NON-NLS-1$

		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			// The single aggregate row carries the total in column 1 and the connected count in
			// column 2, matching the order of the select list.
			if (dbr.next()) {
	 			switchPorts.put("switchPortsCount", dbr.getInt(1));	//$NON-NLS-1$
	 			switchPorts.put("connSwitchPortsCount", dbr.getInt(2));	//$NON-NLS-1$
			}

			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query); //$NON-NLS-1$
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
			}
		}

		return switchPorts;
	}

	/**
	 * Stores the number of NPV switches of the fabric in the
	 * CONN_NPV_SWITCHES_COUNT column.
	 * 
	 * @param con
	 *            a valid database connection
	 * @return the value for CONN_NPV_SWITCHES_COUNT in the fabric
	 */
	public Integer postProcessNPVSwitches(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessNPVSwitches";

		// The getter returns a boxed value that starts at 0, so it is never null and the update
		// always writes a number.
		Integer conNPVSwitchesCount = getConnNPVSwitchesCount(con);

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			updateColumns.put(Fabric.getColumnInfo("CONN_NPV_SWITCHES_COUNT"), //$NON-NLS-1$
					(conNPVSwitchesCount != null) ? conNPVSwitchesCount : new Null());
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer
						.error(getClass().getName(), methodName,
								"Error when update table:  {0}, conNPVSwitchesCount={1}", //$NON-NLS-1$
								new Object[] {TResFabricTable.getTablename(), conNPVSwitchesCount });
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return conNPVSwitchesCount;
	}

	/**
	 * Counts the NPV switches of the fabric whose detectability matches the
	 * fabric's.
	 */
	private Integer getConnNPVSwitchesCount(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "getConnNPVSwitchesCount";

		// Groups T_VIEW_FABRIC2NPVSWITCH by fabric and detectability and keeps only the group
		// whose detectability equals the fabric's own. For example, a detectable fabric with 3
		// detectable and 2 undetectable NPV rows yields 3. A fabric with no matching group
		// produces no row, so the default of 0 is returned.
		String query = "SELECT FBR_NPVSWITCH_COUNT.COUNT FROM T_RES_FABRIC FBR JOIN " //$NON-NLS-1$
				+ "(SELECT " //$NON-NLS-1$
				+ "\tCOUNT(f2npvs.SWITCH_WWN) AS COUNT, f2npvs.FABRIC_WWN, f2npvs.DETECTABLE " //$NON-NLS-1$
				+ "\tFROM T_VIEW_FABRIC2NPVSWITCH f2npvs " //$NON-NLS-1$
				+ "\tGROUP BY f2npvs.FABRIC_WWN, f2npvs.DETECTABLE ) AS FBR_NPVSWITCH_COUNT " //$NON-NLS-1$
				+ "ON FBR_NPVSWITCH_COUNT.FABRIC_WWN = FBR.FABRIC_WWN " //$NON-NLS-1$
				+ "AND ((FBR_NPVSWITCH_COUNT.DETECTABLE = 1 AND FBR.DETECTABLE = 1) OR " //$NON-NLS-1$
				+ "(FBR_NPVSWITCH_COUNT.DETECTABLE = 0 AND FBR.DETECTABLE = 0)) " //$NON-NLS-1$
				+ "WHERE FBR.FABRIC_WWN = ? ";	//$NON-NLS-1$

		DBResultSet dbr = null;
		Integer conNPVSwitchesCount = 0;

		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			if (dbr.next()) {
				conNPVSwitchesCount = dbr.getInt(1);
			}

			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query); //$NON-NLS-1$
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
			}
		}

		return conNPVSwitchesCount;
	}

	/**
	 * Starts from the values stored when there is no parent: id -1, an empty name and a detectable
	 * flag of 0. The getter always fills all three keys, so only a value that cannot be parsed
	 * keeps its default, and that failure is logged.
	 */
	public HashMap<String, String> postProcessParentFabric(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessParentFabric";

		Integer parentFabricId = -1;
		String parentFabricName = "";
		Short parentFabricIsDetectable = 0;
		HashMap<String, String> parentFabricDetails = getParentFabricDetails(con);
		if (parentFabricDetails != null 
				&& (!parentFabricDetails.isEmpty())) {
			try {
				parentFabricId = Integer.valueOf(parentFabricDetails.get("parentFabricId"));	//$NON-NLS-1$
			} catch (NumberFormatException nfe) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", nfe); //$NON-NLS-1$
			}
			parentFabricName = parentFabricDetails.get("parentFabricName"); //$NON-NLS-1$
			try {
				parentFabricIsDetectable = Short.valueOf(parentFabricDetails.get("parentFabricIsDetectable"));	//$NON-NLS-1$
			} catch (NumberFormatException nfe) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", nfe); //$NON-NLS-1$
			}
		}

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			updateColumns.put(TResFabricTable.getColumnInfo("PARENT_FABRIC_ID"), parentFabricId);
			updateColumns.put(TResFabricTable.getColumnInfo("PARENT_FABRIC_DISPLAY_NAME"), (parentFabricName != null) ? parentFabricName : new Null());
			updateColumns.put(TResFabricTable.getColumnInfo("PARENT_FABRIC_DETECTABLE"), parentFabricIsDetectable);
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when update table: {0}, parentFabricId={1}, parentFabricName={2}, parentFabricIsDetectable={3}",
						new Object[] {TResFabricTable.getTablename(), parentFabricId, parentFabricName, parentFabricIsDetectable });
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return parentFabricDetails;
	}

	private HashMap<String, String> getParentFabricDetails(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "getParentFabricDetails";

		// Joins the fabric to the fabric whose FABRIC_WWN equals its PARENT_FABRIC_WWN. Without a
		// parent, the outer join gives -1, '' and 0. The parent's name is its display name, else
		// its NAME, else ''. Its detectable flag is copied as stored, or 0 when NULL.
		String query = "SELECT COALESCE(P_FBR.FABRIC_ID, -1) AS PARENT_FABRIC_ID, "	//$NON-NLS-1$
				+ "CASE WHEN (P_FBR.DISPLAY_NAME IS NOT NULL AND P_FBR.DISPLAY_NAME <> '') " //$NON-NLS-1$
				+ "THEN P_FBR.DISPLAY_NAME " 	//$NON-NLS-1$
				+ "WHEN (P_FBR.NAME IS NOT NULL " 	//$NON-NLS-1$
				+ " AND P_FBR.NAME <> '') " 	//$NON-NLS-1$
				+ "THEN P_FBR.NAME " 	//$NON-NLS-1$
				+ "ELSE '' END AS PARENT_FABRIC_DISPLAY_NAME, "	//$NON-NLS-1$
				+ " CASE WHEN P_FBR.DETECTABLE IS NULL THEN 0 ELSE P_FBR.DETECTABLE END AS PARENT_FABRIC_DETECTABLE " //$NON-NLS-1$
				+ " FROM T_RES_FABRIC FBR " 	//$NON-NLS-1$
				+ " LEFT OUTER JOIN T_RES_FABRIC P_FBR " 	//$NON-NLS-1$
				+ "ON P_FBR.FABRIC_WWN = FBR.PARENT_FABRIC_WWN " 	//$NON-NLS-1$
				+ " WHERE FBR.FABRIC_WWN = ?"; //$NON-NLS-1$

		// The defaults match what the query itself yields for a fabric without a parent, so the
		// result is the same whether no row or a parent-less row comes back.
		HashMap<String, String> parentFabricDetails = new HashMap<String, String>();
		parentFabricDetails.put("parentFabricId","-1");	//$NON-NLS-1$ //$NON-NLS-2$
		parentFabricDetails.put("parentFabricName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		parentFabricDetails.put("parentFabricIsDetectable", "0"); //$NON-NLS-1$ //$NON-NLS-2$

		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			// If several rows were returned, the last one wins.
			while (dbr.next()) {
				parentFabricDetails.put("parentFabricId", dbr.getString(1)); //$NON-NLS-1$
				parentFabricDetails.put("parentFabricName", dbr.getString(2)); //$NON-NLS-1$
				parentFabricDetails.put("parentFabricIsDetectable", dbr.getString(3)); //$NON-NLS-1$
			}
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query); //$NON-NLS-1$
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
			}
		}

		return parentFabricDetails;
	}

	/**
	 * getDataSourceCount returns a primitive short, so dataSourceCount is never null here.
	 */
	public Short postProcessDataSourceCount(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessDataSourceCount";

		Short dataSourceCount = getDataSourceCount(con);

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			updateColumns.put(Fabric.getColumnInfo("DATA_SOURCE_COUNT"), (dataSourceCount != null) ? dataSourceCount : new Null());
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when update table: {0}, dataSourceCount={1}",
						new Object[] {TResFabricTable.getTablename(), dataSourceCount });
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return dataSourceCount;
	}

	private String SELECT_FABRIC_DATA_SOURCE_COUNT(String fabricWwn) {
		// Splits each SCANNER_ID of the fabric's switches at its first ':' into a prefix and a
		// remainder. Prefixes DS2, PFSZ and PFST map to the id of the registered CIMOM whose
		// SERVICE_URL equals the remainder, cast to text. PO2 and PO4 map to the IP target address
		// equal to the remainder. Any other prefix yields NULL. COUNT(DISTINCT LCASE(...)) skips
		// NULLs and folds case, so two switches scanned through the same CIMOM count once.
		String query =
				// data sources are derived from T_RES_ELEMENT_PROBE_STATUS.SCANNER_ID
				"WITH DATA_SOURCE AS ( "+
				" SELECT DISTINCT  F.FABRIC_ID AS ENTITY_ID, " +
				" CASE WHEN SUBSTR(EPS.SCANNER_ID,1,LOCATE(':',EPS.SCANNER_ID)-1) IN ('DS2', 'PFSZ','PFST' ) "+
				"   THEN (SELECT CAST(RC.REG_CIMOM_ID AS CHAR(30)) "+
				"   FROM T_RES_REGISTERED_CIMOM RC "+
				"   WHERE RC.SERVICE_URL = SUBSTR(EPS.SCANNER_ID,LOCATE(':',EPS.SCANNER_ID)+1)) " +
				" ELSE CASE WHEN SUBSTR(EPS.SCANNER_ID,1,LOCATE(':',EPS.SCANNER_ID)-1) IN ('PO2', 'PO4') "+ 
				"   THEN (SELECT IPT.IP_ADDRESS "+
				"   FROM T_RES_IP_TARGET IPT "+
				"   WHERE IPT.IP_ADDRESS = SUBSTR(EPS.SCANNER_ID,LOCATE(':',EPS.SCANNER_ID)+1)) END " +  
				" END AS DATA_SOURCE_ID " +
				" FROM T_RES_ELEMENT_PROBE_STATUS EPS "+
				" JOIN T_RES_SWITCH SW ON EPS.ELEMENT_ID = SW.SWITCH_ID "+
				" JOIN T_RES_FABRIC2SWITCH F2S ON F2S.SWITCH_WWN = SW.SWITCH_WWN "+
				" JOIN T_RES_FABRIC F ON F2S.FABRIC_WWN = F.FABRIC_WWN "+
				" WHERE F.FABRIC_WWN = ?) " +
				" SELECT COUNT(DISTINCT LCASE(DS.DATA_SOURCE_ID)) FROM DATA_SOURCE DS ";
		return query;
	}

	private short getDataSourceCount(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "getDataSourceCount";

		// The query has a single ? for the fabric WWN, which is bound from the where clause below
		// rather than from the string passed to the builder.
		String query = SELECT_FABRIC_DATA_SOURCE_COUNT(this.dbTable.getFabricWwn());

		DBResultSet dbr = null;
		short dataSourceCount = 0;
		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			if (dbr.next()) {
				// COUNT returns one row, which is read as a short to match the DATA_SOURCE_COUNT
				// value written by the caller.
				dataSourceCount = dbr.getShort(1);
			}
			con.commit();
		} catch (Exception e) {
			if (tracer != null) {
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query); //$NON-NLS-1$
			}
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
				}
			} catch (Exception e) {
				if (tracer != null) {
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
				}
			}
		}

		return dataSourceCount;
	}

	public Integer postProcessISCCount(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessISCCount";

		// The getter's result starts at 0 and is boxed, so iscCount is never null.
		Integer iscCount = getISCCount(con);

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			updateColumns.put(Fabric.getColumnInfo("ISC_COUNT"), (iscCount != null) ? iscCount : new Null()); //$NON-NLS-1$
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null) {
				tracer.error(getClass().getName(), methodName, "Error when update table: {0}, iscCount={1}", //$NON-NLS-1$
						new Object[] {TResFabricTable.getTablename(), iscCount });
			}
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return iscCount;
	}

	private Integer getISCCount(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "getISCCount";

		// Appended to each of the three ISC selects. Each of them ends inside its own WHERE clause
		// and names its fabric table F, so this AND narrows every branch to the fabric chosen in
		// the SEL_FABRIC block. That block holds the single ? of the whole query. UNION removes
		// duplicate ids and COUNT(DISTINCT ISC_ID) counts what is left, so a trunk found by two
		// branches counts once.
		String whereClause = " AND F.FABRIC_WWN IN (SELECT SEL_FABRIC.FABRIC_WWN FROM SEL_FABRIC) "; //$NON-NLS-1$

		// ISCs of the fabric: trunks between native switches, trunks without ports and single port links
		String query = "WITH SEL_FABRIC AS (SELECT FABRIC_WWN FROM T_RES_FABRIC WHERE FABRIC_WWN = ?) "	//$NON-NLS-1$
				+ "SELECT COUNT(DISTINCT ISC_ID) AS ISC_COUNT FROM ( "	//$NON-NLS-1$
				+ SELECT_TRUNKS_FROM_NATIVE_SWITCH
				+ whereClause
				+ " UNION" //$NON-NLS-1$
				+ SELECT_EMPTY_TRUNKS
				+ whereClause
				+ " UNION" //$NON-NLS-1$
				+ SELECT_SINGLE_ISC
				+ whereClause
				+ " )"; //$NON-NLS-1$
	
		DBResultSet dbr = null;
		Integer iscCount = 0;

		try {
			// Although the query combines three large selects, it contains only the one ? in
			// SEL_FABRIC, so the same single-entry where clause as in the other getters binds it.
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			if (dbr.next()) {
				iscCount = dbr.getInt(1);
			}

			con.commit();
		} catch (Exception e) {
			if (tracer != null) {
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query); //$NON-NLS-1$
			}
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
				}
			} catch (Exception e) {
				if (tracer != null) {
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
				}
			}
		}

		return iscCount;
	}

	/**
	 * The returned map is null, not empty, when dbTable or its WWN is missing. In that case an
	 * info line is logged and '' and -1 are still written to the row.
	 */
	public HashMap<String, String> postProcessActiveZoneset(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessActiveZoneset";

		String activeZonesetName = "";
		Integer activeZonesetId = -1;
		HashMap<String, String> activeZonesetDetails = null;
		// The zoneset query runs only when an in-memory WWN exists. The update below still runs
		// and matches the row through getWhereClause.
		if ((dbTable != null) && (dbTable.getFabricWwn() != null)) {
			activeZonesetDetails = getActiveZonesetDetails(con);
		}

		if (activeZonesetDetails != null 
				&& (!activeZonesetDetails.isEmpty())) {
			activeZonesetName = activeZonesetDetails.get("activeZonesetName");	//$NON-NLS-1$
			try {
				activeZonesetId = Integer.valueOf(activeZonesetDetails.get("activeZonesetId")); //$NON-NLS-1$
			} catch (NumberFormatException nfe) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", nfe); //$NON-NLS-1$
			}
		} else {
			if (tracer != null)
				tracer.info(getClass().getName(), methodName, "activeZonesetDetails is empty", new Object[0]); //$NON-NLS-1$
		}

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			// The Null object stands in for a null name because a Hashtable cannot hold a null
			// value.
			updateColumns.put(TResFabricTable.getColumnInfo("ACT_ZONESET_NAME"), (activeZonesetName != null) ? activeZonesetName : new Null());
			updateColumns.put(TResFabricTable.getColumnInfo("ACT_ZONESET_ID"), activeZonesetId);
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null) {
				tracer.error(getClass().getName(), methodName, "Error when update table:  {0}, activeZonesetId={1}, activeZonesetName={2}", //$NON-NLS-1$
						new Object[] {TResFabricTable.getTablename(), activeZonesetId, activeZonesetName });
			}
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return activeZonesetDetails;
	}

	private HashMap<String, String> getActiveZonesetDetails(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "getActiveZonesetDetails";

		// Left-joins the fabric to its zonesets with ACTIVE = 1. A fabric without an active
		// zoneset still yields one row, with '' and -1 from the COALESCE calls.
		String query = "SELECT "	//$NON-NLS-1$
				+ "COALESCE(ZS.ZSET_NAME, '') AS ACT_ZONESET_NAME, "	//$NON-NLS-1$
				+ "COALESCE(ZS.ZSET_ID, -1) AS ACT_ZONESET_ID "	//$NON-NLS-1$
				+ "FROM T_RES_FABRIC FBR " //$NON-NLS-1$
				+ "LEFT OUTER JOIN T_RES_ZSET ZS " 	//$NON-NLS-1$
				+ "ON ZS.FABRIC_WWN = FBR.FABRIC_WWN " 	//$NON-NLS-1$
				+ "AND ZS.ACTIVE = 1 " 	//$NON-NLS-1$
				+ "WHERE FBR.FABRIC_WWN = ?"; //$NON-NLS-1$
		HashMap<String, String> activeZonesetDetails = new HashMap<String, String>();

		activeZonesetDetails.put("activeZonesetName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		activeZonesetDetails.put("activeZonesetId", "-1"); //$NON-NLS-1$ //$NON-NLS-2$

		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			// With more than one active zoneset for the fabric, the values of the last row
			// returned are the ones kept.
			while (dbr.next()) {
				activeZonesetDetails.put("activeZonesetName", dbr.getString(1)); //$NON-NLS-1$
				activeZonesetDetails.put("activeZonesetId", dbr.getString(2)); //$NON-NLS-1$
			}
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query, new Object[0]); //$NON-NLS-1$
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
			}
		}

		return activeZonesetDetails;
	}

	/**
	 * Parses the string map from getProbeScheduleDetails back into typed values and writes all
	 * seven probe columns in one update. Every key is always present in that map, so only values
	 * that cannot be parsed keep the local defaults, and those failures are logged.
	 */
	public HashMap<String, String> postProcessProbeSchedule(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessProbeSchedule";

		// probeDefined, probeEnabled, probeScheduleId, probeNextTime,
		// probeScheduleMsgKey, probeIntervalNumber, probeAutomatic
		Short probeDefined = 0;
		// These defaults mirror the getter's own, so a parse failure keeps the value the getter
		// would have used without a schedule row.
		Short probeEnabled = 0;
		Integer probeScheduleId = -1;
		Short intervalNumber = 1;
		Short automatic = 0;
		String probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.NOT_APPLICABLE_ABBR.getMsgKey();
		Timestamp probeNextTime = null;
		HashMap<String, String> psd = getProbeScheduleDetails(con);
		if (psd != null && (!psd.isEmpty())) {

			try {
				probeDefined = Short.valueOf(psd.get("probeDefined"));	//$NON-NLS-1$
			} catch (NumberFormatException nfe) {
				if (tracer != null) {
					tracer.error(getClass().getName(), methodName, "", nfe); //$NON-NLS-1$
				}
			}

			try {
				probeEnabled = Short.valueOf(psd.get("probeEnabled"));	//$NON-NLS-1$
			} catch (NumberFormatException nfe) {
				if (tracer != null) {
					tracer.error(getClass().getName(), methodName, "", nfe); //$NON-NLS-1$
				}
			}

			try {
				probeScheduleId = Integer.valueOf(psd.get("scheduleId"));	//$NON-NLS-1$
			} catch (NumberFormatException nfe) {
				if (tracer != null) {
					tracer.error(getClass().getName(), methodName, "", nfe); //$NON-NLS-1$
				}
			}

			try {
				intervalNumber = Short.valueOf(psd.get("intervalNumber"));	//$NON-NLS-1$
			} catch (NumberFormatException nfe) {
				if (tracer != null) {
					tracer.error(getClass().getName(), methodName, "", nfe); //$NON-NLS-1$
				}
			}

			// The string is produced by Timestamp.toString in the getter, so Timestamp.valueOf can
			// parse it back. This line is not inside a try block, so an IllegalArgumentException
			// here would reach the outer caller before any update.
			probeNextTime = Timestamp.valueOf(psd.get("probeNextTime"));	//$NON-NLS-1$

			probeScheduleMsgKey = psd.get("probeScheduleMsgKey");	//$NON-NLS-1$

			try {
				automatic = Short.valueOf(psd.get("probeAutomatic"));	//$NON-NLS-1$
			} catch (NumberFormatException nfe) {
				if (tracer != null) {
					tracer.error(getClass().getName(), methodName, "", nfe); //$NON-NLS-1$
				}
			}
		}
		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();

			// All columns go in one Fabric.update, so the seven probe values are committed
			// together or not at all.
			updateColumns.put(Fabric.getColumnInfo("PROBE_DEFINED"), probeDefined);	//$NON-NLS-1$
			updateColumns.put(Fabric.getColumnInfo("PROBE_ENABLED"), probeEnabled);	//$NON-NLS-1$
			updateColumns.put(Fabric.getColumnInfo("PROBE_SCHEDULE_ID"), probeScheduleId);	//$NON-NLS-1$
			updateColumns.put(Fabric.getColumnInfo("PROBE_INTERVAL_NUMBER"), intervalNumber);	//$NON-NLS-1$
			updateColumns.put(Fabric.getColumnInfo("PROBE_NEXT_TIME"), (probeNextTime != null) ? probeNextTime : new Null());	//$NON-NLS-1$
			updateColumns.put(Fabric.getColumnInfo("PROBE_SCHEDULE_MSGKEY"), (probeScheduleMsgKey != null) ? probeScheduleMsgKey : new Null());	//$NON-NLS-1$
			updateColumns.put(Fabric.getColumnInfo("PROBE_AUTOMATIC"), automatic);	//$NON-NLS-1$

			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null) {
				tracer.error(
						getClass().getName(),
						methodName,
						"Error when update table:  {0}, probeDefined={1}, probeEnabled={2}, probeScheduleId={3}, intervalNumber={4}, probeNextTime={5}, probeScheduleMsgKey={6}}, automatic={7}", //$NON-NLS-1$
						new Object[] {TResFabricTable.getTablename(), probeDefined, probeEnabled, probeScheduleId, intervalNumber, probeNextTime, probeScheduleMsgKey, automatic });
			}
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return psd;
	}

	// Get schedule details belongs to one FABRIC
	private HashMap<String, String> getProbeScheduleDetails(DBConnection con) throws Exception { // $JL-EXC$
		// Finds the fabric's probe schedule and returns every value as a string under fixed keys.
		// The keys are always present, filled with defaults when no schedule matches. Only the
		// first row is used, and the query has no ORDER BY, so when several schedules match, the
		// database's row order decides which one is used.
		String methodName = "getProbeScheduleDetails";

		HashMap<String, String> probeScheduleDetails = new HashMap<String, String>();
		Short probeDefined = 0;
		Short probeEnabled = 0;
		Integer scheduleId = -1;
		// The local default of 3 for the interval type makes the message-key checks below
		// consistent with the day-based calculation. It is never put into the returned map.
		Short intervalType = (short) 3;
		Short intervalNumber = (short) 1;
		Short automatic = (short) 0;
		String probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.NOT_APPLICABLE_ABBR.getMsgKey();
		// Starts as the current time and is only ever replaced by another Timestamp, so
		// probeNextTime is never null in the returned map.
		Timestamp nextRunTime = new Timestamp(System.currentTimeMillis());

		// Links schedules to the fabric through T_RES_ATTRIBUTE rows whose RESOURCE_ID is the
		// fabric's FABRIC_ID. It keeps attribute_type 16, job_type '3' and schedule_type '3'. The
		// column order here is the order in which the index counter below reads the columns.
		String query = " SELECT DISTINCT SCH.enabled               AS ENABLED, "	//$NON-NLS-1$
				+ "                 SCH.schedule_id           AS PROBE_SCHEDULE_ID, "	//$NON-NLS-1$
				+ "                 SCH.interval_type         AS INTERVAL_TYPE, "	//$NON-NLS-1$
				+ "                 SCH.interval_number       AS INTERVAL_NUMBER, "	//$NON-NLS-1$
				+ "                 SCH.START_YEAR            AS START_YEAR, "	//$NON-NLS-1$
				+ "                 SCH.START_MONTH           AS START_MONTH, "	//$NON-NLS-1$
				+ "                 SCH.START_DAY             AS START_DAY, "	//$NON-NLS-1$
				+ "                 SCH.START_HOUR            AS START_HOUR, "	//$NON-NLS-1$
				+ "                 SCH.START_MINUTE          AS START_MINUTE, "	//$NON-NLS-1$
				+ "                 SCH.AUTOMATIC\t\t        AS AUTOMATIC "	//$NON-NLS-1$
				+ "   FROM   t_schedule SCH "	//$NON-NLS-1$
				+ "   inner join t_res_attribute ATT on SCH.schedule_id = ATT.attribute_id "	//$NON-NLS-1$
				+ "   inner join t_res_fabric fbr on fbr.fabric_id = ATT.resource_id " +		//$NON-NLS-1$
				"        WHERE ATT.attribute_type = 16"	//$NON-NLS-1$
				+ "        AND SCH.job_type = '3'"	//$NON-NLS-1$
				+ "        AND SCH.schedule_type = '3'"	//$NON-NLS-1$
				+ "        AND FBR.FABRIC_WWN = ? ";	//$NON-NLS-1$

		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			if (dbr.next()) {
				// Any matching row marks the probe as defined. The columns are then read strictly
				// in select order, so adding or reordering a selected column requires changing
				// these reads to match.
				probeDefined = 1;
				int index = 1;
				probeEnabled = dbr.getShort(index++);
				scheduleId = dbr.getInt(index++);
				intervalType = dbr.getShort(index++);
				intervalNumber = dbr.getShort(index++);
				int startYear = dbr.getInt(index++);
				int startMonth = dbr.getInt(index++);
				int startDay = dbr.getInt(index++);
				int startHour = dbr.getInt(index++);
				int startMinute = dbr.getInt(index++);
				automatic = dbr.getShort(index++);

				con.commit();

				// daily schedule: next run is the first multiple of the interval after now
				if (intervalType == 3
						&& intervalNumber > 0) {
					short delta = intervalNumber;
					long now = System.currentTimeMillis();
					// Calendar.getInstance uses the default time zone. Starting from epoch 0 and
					// then overwriting minute, hour, day, month and year leaves seconds and
					// milliseconds at their epoch values. The stored month is 1-based and
					// Calendar's is 0-based, hence the - 1.
					Calendar calStart = Calendar.getInstance();
					calStart.setTimeInMillis(0);

					calStart.set(Calendar.MINUTE, startMinute);
					calStart.set(Calendar.HOUR_OF_DAY, startHour);
					calStart.set(Calendar.DATE, startDay);
					calStart.set(Calendar.MONTH, startMonth - 1);
					calStart.set(Calendar.YEAR, startYear);

					// Adding one minute to the elapsed time moves the next run past a run due
					// within the coming minute. For example, with start S and interval 3 days, now
					// = S + 3 days - 30 s gives 3 whole days, (3/3)+1 = 2, and next = S + 6 days
					// rather than S + 3 days.
					long deltaMillis = now - calStart.getTimeInMillis()
							+ (60 * 1000);
					long nextTimeMillis = calStart.getTimeInMillis();
					long deltaDays = 0;
					long oneDayInMillis = 24 * 60 * 60 * 1000;
					// When the start is still in the future, deltaMillis is not positive and the
					// next run is the start itself. Otherwise, for example, start Jan 1 02:00,
					// interval 3, now Jan 8 10:00 gives 7 whole days, (7/3)+1 = 3, and next =
					// start + 9 days = Jan 10 02:00.
					if (deltaMillis > 0) {
						deltaDays = deltaMillis / oneDayInMillis;
						nextTimeMillis = calStart.getTimeInMillis()
								+ ((deltaDays / delta) + 1)
								* delta * oneDayInMillis;
					}
					nextRunTime = new Timestamp(nextTimeMillis);
				}

				// Cisco WWNs keep NOT_APPLICABLE_ABBR. For other fabrics, a key is chosen only
				// when the probe is disabled or the interval type is 3 with a positive interval
				// number; any other combination also keeps NOT_APPLICABLE_ABBR.
				if (!FabricDbAccess.isCiscoWWN(this.dbTable.getFabricWwn())) {
					if (probeEnabled == 0) {
						probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.JOB_DISABLED
								.getMsgKey();
					} else if (intervalNumber == 1
							&& intervalType == 3) {
						// automatic is read from SCH.AUTOMATIC; any positive value selects the
						// automatic wording, and 0 or less selects the manual wording.
						if (automatic > 0) {
							probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_SINGULAR
									.getMsgKey();
						} else {
							probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.MANUAL_SCHEDULE_FORMAT_IN_DAY_SINGULAR
									.getMsgKey();
						}
					} else if (intervalNumber > 1
							&& intervalType == 3) {
						if (automatic > 0) {
							probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_PLURAL
									.getMsgKey();
						} else {
							probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.MANUAL_SCHEDULE_FORMAT_IN_DAY_PLURAL.getMsgKey();
						}
					}
				}
			}
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query, new Object[0]); //$NON-NLS-1$
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			try {
				// Unlike the other getters, a failure to close the statement is ignored here
				// without logging.
				if (dbr != null)
					dbr.getStatement().close();
			} catch (SQLException e) {
			}
		}

		// Values are turned into strings so that every getter returns the same kind of map;
		// postProcessProbeSchedule parses them back.
		probeScheduleDetails.put("probeDefined", probeDefined.toString());	//$NON-NLS-1$
		probeScheduleDetails.put("probeEnabled", probeEnabled.toString());	//$NON-NLS-1$
		probeScheduleDetails.put("scheduleId", scheduleId.toString());	//$NON-NLS-1$
		probeScheduleDetails.put("intervalNumber", intervalNumber.toString());	//$NON-NLS-1$
		probeScheduleDetails.put("probeNextTime", (nextRunTime != null) ? nextRunTime.toString() : null); //$NON-NLS-1$
		probeScheduleDetails.put("probeScheduleMsgKey", probeScheduleMsgKey);	//$NON-NLS-1$
		probeScheduleDetails.put("probeAutomatic", automatic.toString());	//$NON-NLS-1$

		return probeScheduleDetails;
	}

	/**
	 * Stores 1 if every switch of the fabric is in an enabled probe whose
	 * last run did not fail, otherwise 0.
	 */
	public Short postProcessProbeDefinedForAllSwitches(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "postProcessProbeDefinedForAllSwitches";

		// The getter starts from 0 and reads a SHORT column, so probeAllSwitches is never null.
		Short probeAllSwitches = getProbeDefinedForAllSwitches(con);

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			updateColumns.put(Fabric.getColumnInfo("PROBE_ALL_SWITCHES_IN_PROBE"), //$NON-NLS-1$
					(probeAllSwitches != null) ? probeAllSwitches : new Null());
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();

		} catch (Exception e) {

			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when update table:  {0}, probeAllSwitches={1}", //$NON-NLS-1$
						new Object[] {TResFabricTable.getTablename(), probeAllSwitches });
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return probeAllSwitches;
	}

	private Short getProbeDefinedForAllSwitches(DBConnection con) throws Exception { // $JL-EXC$
		String methodName = "getProbeDefinedForAllSwitches";

		// SELECT_SWITCH_IDS_NOT_IN_PROBES compares FABR.FABRIC_ID with FBR.FABRIC_ID but never
		// defines FBR; it takes that alias from this outer query, so it only works nested inside a
		// query that names the fabric FBR. It lists the fabric's switches EXCEPT those whose
		// enabled attribute-type-16 schedule had a last run with a status other than '2'. For
		// example, 4 switches with 3 such schedules leave one, so the result is 0; with all 4
		// covered it is 1.
		String query = 	
			"SELECT " +
			"CASE WHEN NOT EXISTS ( " + 
			SELECT_SWITCH_IDS_NOT_IN_PROBES +
			" ) THEN 1 ELSE 0 END AS ALL_SWITCHES_IN_PROBEDEF " + 
			"FROM T_RES_FABRIC FBR " + 
			"WHERE FBR.FABRIC_WWN = ?";

		DBResultSet dbr = null;
		Short probeDefinedForAllSwitches = 0;
		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			// No row comes back only when no fabric has the WWN, and then 0 is returned.
			if (dbr.next()) {
				probeDefinedForAllSwitches = dbr.getShort(1);
			}
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query, new Object[0]); //$NON-NLS-1$
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}
			throw e;
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
			}
		}

		return probeDefinedForAllSwitches;
	}

	/**
	 * Stores the job run number and probe status of the fabric.
	 */
	public HashMap<String, String> postProcessJobRunAndStatusFabric(
			DBConnection con) throws Exception {
		// Stores the job run number and a message key derived from a one-character status code.
		// Missing or unusable values fall back to -1 and "y".
		String methodName = "postProcessJobRunAndStatusFabric";

		Integer jobRunNumber = -1;
		String probeStatus = "y";

		HashMap<String, String> details = getJobRunNumberAndProbeStatusDetails(con);
		if (details != null && (!details.isEmpty())) {
			try {
				jobRunNumber = Integer.valueOf(details.get("jobRunNumber")); //$NON-NLS-1$
			} catch (NumberFormatException nfe) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", nfe); //$NON-NLS-1$
			}
			// A null or empty status is replaced below so that charAt(0) always has a character to
			// read.
			probeStatus = details.get("probeStatusCode"); //$NON-NLS-1$
			if (probeStatus == null || probeStatus.length() == 0) {
				probeStatus = "y";
			}
		}

		try {
			Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
			updateColumns.put(TResFabricTable.getColumnInfo("PROBE_JOB_RUN_NUMBER"), jobRunNumber);	//$NON-NLS-1$
			// Only the first character of the status code is passed to
			// DBConstants.ProbeStatusMsgKey.getProbeStatusMsgKey to pick the message key.
			updateColumns.put(TResFabricTable.getColumnInfo("PROBE_STATUS_MSGKEY"), DBConstants.ProbeStatusMsgKey.getProbeStatusMsgKey(probeStatus.charAt(0)).getMsgKey());	//$NON-NLS-1$
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Fabric.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when update table:  {0}, jobRunNumber={1}, probeStatus={2}",
						new Object[] {TResFabricTable.getTablename(), jobRunNumber, probeStatus });
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}

		return details;
	}

	// gets the job number and probe status belongs to one FABRIC.
	private HashMap<String, String> getJobRunNumberAndProbeStatusDetails(DBConnection con)
			throws Exception { // $JL-EXC$
		String methodName = "getJobRunNumberAndProbeStatusDetails";

		// PROBE_SCH_INFO keeps, for each resource, only its highest job_type '3' schedule id. It
		// attaches that resource's last run, meaning the run with the latest TIME_STAMP, together
		// with the lowest JOB_RUN_NUMBER of that run. The status column is 'x' when the fabric has
		// no schedule and '2' when the last run had '2'. It is also 'x' when the fabric's own
		// PROBE_STATUS is not '0', '1' or '2'; a NULL PROBE_STATUS fails those comparisons and
		// falls through. Otherwise it is the last run's status, or 'y' when there was no run.
		String query = "SELECT DISTINCT " + 	//$NON-NLS-1$
				"COALESCE(PROBE_SCH_INFO.PROBE_JOB_RUN_NUMBER, -1) AS PROBE_JOB_RUN_NUMBER, " +//$NON-NLS-1$
				"CASE WHEN PROBE_SCH_INFO.DEVICE_ID IS NULL THEN 'x' " +//$NON-NLS-1$
				  "WHEN PROBE_SCH_INFO.PROBE_SCHEDULE_ID IS NULL THEN 'z' ELSE " + //$NON-NLS-1$
				 "CASE WHEN (PROBE_SCH_INFO.STATUS = '2') THEN PROBE_SCH_INFO.STATUS " +   //$NON-NLS-1$
						 "WHEN ((fbr.PROBE_STATUS <> '2') " + //$NON-NLS-1$
							  "AND (fbr.PROBE_STATUS <> '1') " + //$NON-NLS-1$
 							  "AND (fbr.PROBE_STATUS <> '0')) THEN 'x' " +     //$NON-NLS-1$
						 "ELSE COALESCE(PROBE_SCH_INFO.STATUS, 'y') END END AS PROBE_STATUS, " + //$NON-NLS-1$
				" CASE WHEN PROBE_SCH_INFO.ENABLED IS NOT NULL THEN PROBE_SCH_INFO.ENABLED ELSE '0' END AS PROBE_ENABLED, " + //$NON-NLS-1$
				" CASE WHEN PROBE_SCH_INFO.DEVICE_ID IS NOT NULL THEN 1 ELSE 0 END AS PROBE_DEFINED, " +  //$NON-NLS-1$
				" fbr.FABRIC_TYPE" +  //$NON-NLS-1$
				" FROM T_RES_FABRIC fbr " +  //$NON-NLS-1$
				"LEFT OUTER JOIN ( " +  //$NON-NLS-1$
				" SELECT DISTINCT SCH.schedule_id AS PROBE_SCHEDULE_ID, " + //$NON-NLS-1$
				"    ATT.RESOURCE_ID AS DEVICE_ID, " + //$NON-NLS-1$
				"    last_probe_run.job_run_number as PROBE_JOB_RUN_NUMBER, " + //$NON-NLS-1$
				"    last_probe_run.status, SCH.enabled   " + //$NON-NLS-1$
				"   FROM t_schedule SCH " + //$NON-NLS-1$
				"    inner join t_res_attribute ATT on SCH.schedule_id = ATT.attribute_id LEFT OUTER " + //$NON-NLS-1$
				// last run of each probed resource
				"    JOIN ( " + 
				" SELECT STATUS, JOBS.RESOURCE_ID AS DEVICE_ID, RS.SCHEDULE_ID AS SCH_ID, RJ.JOB_RUN_NUMBER FROM T_RUNS RS " + 
				" INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = RS.SCHEDULE_ID " + 
				" INNER JOIN ( SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID FROM T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 GROUP BY RESOURCE_ID )JOBS ON JOBS.TIME_STAMP = RS.TIME_STAMP AND JOBS.RESOURCE_ID = ATT.RESOURCE_ID " + 
				" LEFT OUTER JOIN ( SELECT MIN(JOB_RUN_NUMBER) AS JOB_RUN_NUMBER, SCHEDULE_ID, SID_RUN_NUMBER FROM T_RUN_JOBS GROUP BY SCHEDULE_ID, SID_RUN_NUMBER ) RJ ON RJ.SID_RUN_NUMBER = RS.RUN_NUMBER AND RJ.SCHEDULE_ID = RS.SCHEDULE_ID " + 
				"    \t\t) as last_probe_run on last_probe_run.sch_id = sch.schedule_id and last_probe_run.device_id = ATT.resource_id " + //$NON-NLS-1$
				" WHERE ATT.attribute_type = 16 AND SCH.job_type = '3'" +//$NON-NLS-1$
				"      \t\tAND SCH.schedule_id IN " +  //$NON-NLS-1$
				// only the newest schedule of each resource
				" \t   \t( SELECT DISTINCT SCHID FROM ( " + //$NON-NLS-1$
				" \t         \tSELECT max(SCH2.schedule_id) AS SCHID , ATT2.RESOURCE_ID FROM t_schedule SCH2 " + 
				" \t         \t\tinner join t_res_attribute ATT2 on SCH2.schedule_id = ATT2.attribute_id  " + 
				" \t         \t\tLEFT OUTER JOIN (  SELECT STATUS, JOBS.RESOURCE_ID AS DEVICE_ID, RS.SCHEDULE_ID AS SCH_ID, RJ.JOB_RUN_NUMBER FROM T_RUNS RS " + 
				" INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = RS.SCHEDULE_ID " + 
				" INNER JOIN ( SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID FROM T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 GROUP BY RESOURCE_ID )JOBS ON JOBS.TIME_STAMP = RS.TIME_STAMP AND JOBS.RESOURCE_ID = ATT.RESOURCE_ID " + 
				" LEFT OUTER JOIN ( SELECT MIN(JOB_RUN_NUMBER) AS JOB_RUN_NUMBER, SCHEDULE_ID, SID_RUN_NUMBER FROM T_RUN_JOBS GROUP BY SCHEDULE_ID, SID_RUN_NUMBER ) RJ ON RJ.SID_RUN_NUMBER = RS.RUN_NUMBER AND RJ.SCHEDULE_ID = RS.SCHEDULE_ID " + 
				" \t         \t\t) as last_probe_run2 on last_probe_run2.sch_id = sch2.schedule_id and last_probe_run2.device_id = ATT2.resource_id " +
				" \t         WHERE ATT2.attribute_type = 16 AND SCH2.job_type = '3' " + 
				" \t         GROUP BY ATT2.resource_id " +  
				" \t     ) SINGLE_SCHED where SINGLE_SCHED.RESOURCE_ID = ATT.RESOURCE_ID " + 
				"    ) ) " +
				"AS PROBE_SCH_INFO ON fbr.FABRIC_ID = PROBE_SCH_INFO.DEVICE_ID " +	//$NON-NLS-1$
				" WHERE fbr.FABRIC_WWN = ?"; //$NON-NLS-1$

		// These defaults are returned unchanged when no fabric row matches the WWN.
		HashMap<String, String> probeDetails = new HashMap<String, String>();
        probeDetails.put("jobRunNumber", "-1"); //$NON-NLS-1$ //$NON-NLS-2$
        probeDetails.put("probeStatusCode", "y"); //$NON-NLS-1$ //$NON-NLS-2$

		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));

			if (dbr.next()) {
				probeDetails.put("jobRunNumber", dbr.getString(1)); //$NON-NLS-1$
				String status = dbr.getString(2);
				String probeEnabled = dbr.getString(3);
				Integer probeDefined = dbr.getInt(4);
				// FABRIC_TYPE is read from the table, so this check sees whatever
				// postProcessFabricType last committed for the row, not the type computed from the
				// in-memory WWN.
				String fabricType = dbr.getString(5);
				// Cisco fabrics report no job status; a defined but disabled probe is shown as paused
				if (fabricType != null
						&& fabricType.trim().equalsIgnoreCase("Cisco")) { //$NON-NLS-1$
					status = "y"; //$NON-NLS-1$
				} else if (probeEnabled != null
						&& !probeEnabled.trim().equals("1")	//$NON-NLS-1$
						&& probeDefined == 1) {
					// This check applies only to non-Cisco fabric types, and only when a probe is
					// defined (column 4 = 1) and its enabled flag, after trimming, is anything
					// other than "1". In that case it overrides whatever status the query
					// produced.
					status = "z"; //$NON-NLS-1$
				}
				probeDetails.put("probeStatusCode", status);	//$NON-NLS-1$
			}
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Error when running query: " + query, new Object[0]); //$NON-NLS-1$
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$							
			}			
			throw e;
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				if (tracer != null)
					tracer.error(getClass().getName(), methodName, "", e); //$NON-NLS-1$
			}
		}

		return probeDetails;
	}

	/**
	 * Returns false without writing anything when no row matches the where clause, and true
	 * otherwise, including when the display name is already correct or a user-provided name
	 * exists. Errors are logged, rolled back and rethrown.
	 */
	public Boolean postProcessDisplayName(DBConnection con) throws Exception {

		String methodName = "postProcessDisplayName"; //$NON-NLS-1$
		boolean ret = true;
		try {
			// The row is read back from the database, so the names compared below are the stored
			// ones rather than the values held in dbTable.
			Fabric actualFabric = Fabric.retrieve(con, getWhereClause());

			if (actualFabric == null) {
				if (tracer != null)
					tracer.info(getClass().getName(), methodName, "No valid fabric WWN", new Object[0]); //$NON-NLS-1$
				ret = false;
				return ret;
			}

			// A separate Fabric object carries only the WWN and the values changed below, and its
			// own update call writes them to the row.
			Fabric mUpdateFabric = new Fabric();
			String newFabricWwn = actualFabric.getFabricWwn();
			mUpdateFabric.setFabricWwn(newFabricWwn);

			if (tracer != null)
				tracer.info(getClass().getName(), methodName, "Update with fabricWWN: " + newFabricWwn, new Object[0]); //$NON-NLS-1$

			String mUserProvidedName = actualFabric.getUserProvidedName();
			// A non-blank user-provided name leaves the display name untouched; only the commit
			// below runs.
			if (mUserProvidedName == null || mUserProvidedName.trim().length() == 0) {
				String fabricName = actualFabric.getName();
				// A blank NAME falls back to the WWN itself. For example, a fabric with neither a
				// user-provided name nor a NAME gets its WWN as display name.
				if (fabricName == null || fabricName.trim().length() == 0) {
					fabricName = actualFabric.getFabricWwn();

					if (tracer != null)
						tracer.info(getClass().getName(), methodName, "fabricName is empty, update with fabricWWN: " + fabricName, //$NON-NLS-1$
								new Object[0]);
					mUpdateFabric.setName(fabricName);
				}

				// The comparison uses the full chosen name; the cut to 64 characters below affects
				// only the value written. For example, a 70-character name is stored as its first
				// 64 characters.
				if (!fabricName.equals(actualFabric.getDisplayName())) {
					if (tracer != null)
						tracer.info(getClass().getName(), methodName, "fabricName is different than dispalayName: fabricName= " + fabricName
								+ " getDisplayName=" + actualFabric.getDisplayName(), new Object[0]); //$NON-NLS-1$
					
					// Truncate the display name to 64 characters
					if (fabricName.length() > 64) {
						fabricName = fabricName.substring(0, 64);
					}

					if (tracer != null)
						tracer.info(getClass().getName(), methodName, "Update fabric displayName with : " + fabricName, new Object[0]); //$NON-NLS-1$
					
					mUpdateFabric.setDisplayName(fabricName);						
					mUpdateFabric.update(con);
					con.commit();
					
					// After the fabric's own display name has been committed, the new name is
					// passed, with the fabric id, to FabricDbAccess.updateRelatedFabricDisplayName
					// on the same connection.
					FabricDbAccess.updateRelatedFabricDisplayName(actualFabric.getFabricId() ,fabricName, con);
				}
			} 
			
			// Also reached when nothing was changed, so every successful path ends with a commit.
			con.commit();
		} catch (Exception e) {
			if (tracer != null)
				tracer.error(getClass().getName(), methodName, "Update T_RES_FABRIC table columns failed.", e); //$NON-NLS-1$

			ret = false;
			try {
				con.rollback();
			} catch (Exception ex) { // $JL-EXC$
			}

			throw e;
		}
		return ret;
	}
}
