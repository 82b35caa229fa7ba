/*
 * Recomputes the derived columns of one switch row after a probe. It reads related schedule,
 * fabric, port, trunk, monitor and parent-switch tables and writes the results back to that row
 * through Switch.update. A static map ties each derived column name to a public postProcess method
 * that takes a DBConnection, and getPostProcessFields and getPostProcessMethod expose that map so
 * the matching methods can be invoked reflectively. Most post-processors pair with a private
 * reader that runs one query, commits, and returns values pre-filled with defaults; the
 * post-processor then parses them, updates the row chosen by getWhereClause, commits, and on
 * failure rolls back and rethrows. All of them work on the switch whose WWN was passed to the
 * constructor.
 */
package com.ibm.tpc.fabric.collection.post;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Binds the generic post-probe process to the Switch row type. traceLogger, dbTable, initialize
 * and getWhereClause are inherited and shared by every method below, so each query and update aims
 * at the single switch fixed at construction. Each public postProcess method commits its own work,
 * so one method's failure does not undo what another already wrote.
 */
public final class SwitchPostProbe extends FabricDBTablePostProbeProcess<Switch> {

	/**
	 * The name of the dbTable.
	 */
	protected static final String mTableName = Switch.getTablename();
	
    /**
     * Map of post probe methods to call based on the updated columns name(s).
     */
    protected static final Map<String, Method> mField2PostProcessMethodMap;
    
    /**
     * Static initialization code. Sets up the trace logger and maps the post probe methods
     * to call based on the updated columns name(s).
     */
    static {
        // The logger has to be assigned before the map is built, because
        // createField2PostProcessMethodMap calls traceLogger.isLogging on its exit path and in its
        // catch block.
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.DiscoverRouterTraceLogger");
        mField2PostProcessMethodMap = createField2PostProcessMethodMap();
    }

    /**
     * Create the field/method map for post processing.
     */
    private static Map<String, Method> createField2PostProcessMethodMap() {
        // Each handler is found with getDeclaredMethod by name and a single DBConnection parameter
        // type. Renaming a handler or changing its signature is therefore only noticed when the
        // class loads, not at compile time.
        final String methodName = "createField2PostProcessMethodMap";
        Map<String, Method> field2Method = new HashMap<String, Method>();
        // All puts share one try block. If any lookup throws NoSuchMethodException, the puts after
        // it never run and the map is returned holding only the entries made before the failure.
        try {
        	// Both probe columns route to one method because postProcessJobRunAndStatusSwitch
        	// writes PROBE_JOB_RUN_NUMBER and PROBE_STATUS_MSGKEY together in a single update.
        	field2Method.put("PROBE_STATUS_MSGKEY", 		SwitchPostProbe.class.getDeclaredMethod("postProcessJobRunAndStatusSwitch", DBConnection.class));
        	field2Method.put("PROBE_JOB_RUN_NUMBER", 		SwitchPostProbe.class.getDeclaredMethod("postProcessJobRunAndStatusSwitch", DBConnection.class));
        	// The three principal-switch columns are produced by one query in
        	// getPrincipalSwitchDetails, so a change to any one of them re-runs the whole
        	// computation.
        	field2Method.put("PRINCIPAL_SWITCH_NAME", 		SwitchPostProbe.class.getDeclaredMethod("postProcessPrincipalSwitch", DBConnection.class));
        	field2Method.put("PRINCIPAL_SWITCH_ID", 		SwitchPostProbe.class.getDeclaredMethod("postProcessPrincipalSwitch", DBConnection.class));
        	field2Method.put("PRINCIPAL_SWITCH_IS_VIRTUAL", SwitchPostProbe.class.getDeclaredMethod("postProcessPrincipalSwitch", DBConnection.class));
        	// PM_DEFINED, PM_ENABLED, PM_SCHEDULE_ID and PERF_MON_INTERVAL come from one row of
        	// the monitor policy query and are rewritten as a group.
        	field2Method.put("PM_DEFINED", 					SwitchPostProbe.class.getDeclaredMethod("postProcessPMSchedule", DBConnection.class));
        	field2Method.put("PM_ENABLED", 					SwitchPostProbe.class.getDeclaredMethod("postProcessPMSchedule", DBConnection.class));
        	field2Method.put("PM_SCHEDULE_ID", 				SwitchPostProbe.class.getDeclaredMethod("postProcessPMSchedule", DBConnection.class));
        	field2Method.put("PERF_MON_INTERVAL", 			SwitchPostProbe.class.getDeclaredMethod("postProcessPMSchedule", DBConnection.class));
        	// DATA_SOURCE_COUNT has a handler of its own, which writes only this column.
        	field2Method.put("DATA_SOURCE_COUNT", 			SwitchPostProbe.class.getDeclaredMethod("postProcessDataSourceCount", DBConnection.class));
        	// All four ISC columns map to postProcessISCsCount, which writes them to the switch
        	// row and also to the switch blade rows.
        	field2Method.put("ISC_COUNT", 					SwitchPostProbe.class.getDeclaredMethod("postProcessISCsCount", DBConnection.class));
        	field2Method.put("ISC_ID", 						SwitchPostProbe.class.getDeclaredMethod("postProcessISCsCount", DBConnection.class));
        	field2Method.put("ISC_NAME", 					SwitchPostProbe.class.getDeclaredMethod("postProcessISCsCount", DBConnection.class));
        	field2Method.put("ISC_TYPE",					SwitchPostProbe.class.getDeclaredMethod("postProcessISCsCount", DBConnection.class));
        	// PORTS_COUNT and CONN_PORTS_COUNT use different handlers that run the same count
        	// query. The first writes both columns and the second writes only the connected count.
        	field2Method.put("PORTS_COUNT", 				SwitchPostProbe.class.getDeclaredMethod("postProcessPortsCount", DBConnection.class));
        	field2Method.put("CONN_PORTS_COUNT", 			SwitchPostProbe.class.getDeclaredMethod("postProcessConnPortsCount", DBConnection.class));
        	field2Method.put("PERF_MON_STATUS_MSGKEY", 		SwitchPostProbe.class.getDeclaredMethod("postProcessPerfMonitor", DBConnection.class));
        	field2Method.put("LAST_MONITOR_TIME", 			SwitchPostProbe.class.getDeclaredMethod("postProcessPerfMonitor", DBConnection.class));
        	field2Method.put("PM_JOB_RUN_NUMBER", 			SwitchPostProbe.class.getDeclaredMethod("postProcessPerfMonitor", DBConnection.class));
        	// CONN_FABRICS_COUNT and CONN_FABRIC_NAME are written together, because the name is
        	// only kept when the count is exactly one.
        	field2Method.put("CONN_FABRICS_COUNT", 			SwitchPostProbe.class.getDeclaredMethod("postProcessConnectedFabrics", DBConnection.class));
        	field2Method.put("CONN_FABRIC_NAME", 			SwitchPostProbe.class.getDeclaredMethod("postProcessConnectedFabrics", DBConnection.class));
        	// The probe schedule columns, together with PROBE_AUTOMATIC further down, are all
        	// recomputed from one schedule row by postProcessProbeSchedule.
        	field2Method.put("PROBE_ENABLED", 				SwitchPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
        	field2Method.put("PROBE_SCHEDULE_ID", 			SwitchPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
        	field2Method.put("PROBE_SCHEDULE_MSGKEY", 		SwitchPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
        	field2Method.put("PROBE_NEXT_TIME", 			SwitchPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
        	field2Method.put("PROBE_INTERVAL_NUMBER", 		SwitchPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
        	// Display name and location are handled together because both come from the same
        	// retrieved Switch and are written in one update.
        	field2Method.put("DISPLAY_NAME",				SwitchPostProbe.class.getDeclaredMethod("postProcessDisplayNameAndLocation", DBConnection.class));
        	field2Method.put("DISPLAY_LOCATION",			SwitchPostProbe.class.getDeclaredMethod("postProcessDisplayNameAndLocation", DBConnection.class));
        	// PROPAGATED_STATUS is only rewritten for one switch type; see postProcessPropStatus.
        	field2Method.put("PROPAGATED_STATUS",			SwitchPostProbe.class.getDeclaredMethod("postProcessPropStatus", DBConnection.class));
        	// FABRIC_ID is deliberately split from the other fabric columns. postProcessFabric
        	// compares and updates only what changed, while postProcessFabricID rewrites FABRIC_ID
        	// unconditionally from the switch WWN.
        	field2Method.put("FABRIC_DISPLAY_NAME", 		SwitchPostProbe.class.getDeclaredMethod("postProcessFabric", DBConnection.class));
        	field2Method.put("FABRIC_IS_PHYSICAL",  		SwitchPostProbe.class.getDeclaredMethod("postProcessFabric", DBConnection.class));
        	field2Method.put("FABRIC_ID", 					SwitchPostProbe.class.getDeclaredMethod("postProcessFabricID", DBConnection.class));
        	// IS_VIRTUAL belongs to the parent group because postProcessSwitchParent sets it to 1
        	// whenever a parent switch exists.
        	field2Method.put("PARENT_SWITCH_ID",			SwitchPostProbe.class.getDeclaredMethod("postProcessSwitchParent", DBConnection.class));
        	field2Method.put("PARENT_SWITCH_DETECTABLE",	SwitchPostProbe.class.getDeclaredMethod("postProcessSwitchParent", DBConnection.class));
        	field2Method.put("PARENT_SWITCH_DISPLAY_NAME",	SwitchPostProbe.class.getDeclaredMethod("postProcessSwitchParent", DBConnection.class));
        	field2Method.put("IS_VIRTUAL",					SwitchPostProbe.class.getDeclaredMethod("postProcessSwitchParent", DBConnection.class));
        	// This entry is placed after the other schedule columns, but HashMap lookups do not
        	// depend on insertion order.
        	field2Method.put("PROBE_AUTOMATIC",			SwitchPostProbe.class.getDeclaredMethod("postProcessProbeSchedule", DBConnection.class));
        } catch (NoSuchMethodException e) {
            // A lookup failure is only traced, not rethrown, so class initialisation still
            // succeeds with a partial map.
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, SwitchPostProbe.class.getSimpleName(), methodName, e);
            }
        }
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, SwitchPostProbe.class.getSimpleName(), methodName, field2Method);
        }
        // The HashMap is stored as is in the static field; getPostProcessFields later returns its
        // live key set rather than a copy.
        return field2Method;
    }
    
    /**
     * Main constructor.
     * @param switchWwn The WWN of the switch to post process.
     */
    public SwitchPostProbe(String switchWwn) {
        // The new Switch becomes the inherited dbTable. dbTable's WWN and id are later read by the
        // query helpers, and dbTable's presence is checked before those queries run.
        dbTable = new Switch();
        Hashtable<ColumnInfo, Object> ht = new Hashtable<ColumnInfo, Object>();
        ht.put(TResSwitchTable.getColumnInfo("SWITCH_WWN"), switchWwn);
        // Only SWITCH_WWN is passed to initialize, so every later lookup of this switch by where
        // clause or bound parameter is keyed by that WWN. updateChildSwitchesPM reads the WWN back
        // out of the where clause under this same column.
        initialize(ht);
    }
    
    /**
     * Get the name of the dbTable being treated.
     * @return The name of the dbTable being treated.
     */
    @Override
    public String getTableName() {
        return mTableName;
    }
 
    /**
     * Returns the key set of the static map, i.e. every column name whose change triggers one of
     * the handlers below.
     */
    @Override
    public Set<String> getPostProcessFields() {
        return mField2PostProcessMethodMap.keySet();
    }
    
    /**
     * A column name that is not in the map yields null.
     */
    @Override
    protected Method getPostProcessMethod(String field) {
        return mField2PostProcessMethodMap.get(field);
    }
    
    /**
     * Doubles single quotes so that a value can be embedded in an SQL string literal.
     */
    private static String escapeSqlLiteral(String value) {
        // Doubling quotes keeps a WWN inside its SQL literal: a'b becomes a''b, so the string
        // concatenations below still close the literal where intended. A null value is returned as
        // null, and string concatenation would then insert the four letters null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * This function will get the Probe Job Run Number and Status for the switch.
     * 
     * @param	con
     * 				The DBConnection to the database.
     * @return Map
     * 			HashMap containing the ProbeJobRunNumber and the Probe status code for the switch.
     * @throws Exception
     * 				An exception is thrown if the update fails.                              
     */
    public HashMap<String, String> postProcessJobRunAndStatusSwitch(DBConnection con) throws Exception {
        // Starts from -1 and x, overlays what getJobRunNumberAndProbeStatusDetails found, and
        // writes both probe columns in one update. It returns the reader's raw string map, not the
        // parsed values, so a caller sees exactly what the query produced.
        final String methodName = "postProcessJobRunAndStatusSwitch";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessJobRunAndStatusSwitch");
        }
        
        // These defaults are written when the reader's values are missing or do not parse, so the
        // row never keeps a stale job run number.
        Integer jobRunNumber = -1;
        String probeStatus = "x";
        // The reader either throws or returns a map whose two keys it filled before querying. For
        // a returned map, the null and empty check below therefore always passes.
        HashMap<String, String> details = getJobRunNumberAndProbeStatusDetails(con);
        
        if (details != null && !details.isEmpty()) {
            try {
            	String strJobNumber = details.get("jobRunNumber");
            	// A null arrives when the query's first column was read as null. The warning is
            	// logged and jobRunNumber stays -1.
            	if (strJobNumber != null) {
            		// For example, "57" becomes 57, while a non-numeric value such as "" throws
            		// NumberFormatException, is logged, and leaves -1.
            		jobRunNumber = Integer.valueOf(strJobNumber);
            	} else {
            		traceLogger.message(IRecordType.TYPE_WARNING, getClass().getName(), "postProcessJobRunAndStatusSwitch",
            						" jobRunNumber was null");

            	}
            } catch (NumberFormatException nfe) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessJobRunAndStatusSwitch", nfe);
            }
            
            // The reader can store a null status code when the query returns one, so this value is
            // checked before use.
            probeStatus = details.get("probeStatusCode");
            // Replacing null with x keeps the charAt(0) below from failing on null. A non-null
            // empty string is passed on unchanged, and charAt(0) then throws inside the update
            // try, which rolls back and rethrows.
            if(probeStatus == null) {
            	probeStatus = "x";
            }
        }

        try {
            Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
            
            updateColumns.put(TResSwitchTable.getColumnInfo("PROBE_JOB_RUN_NUMBER"), jobRunNumber);
            // Only the first character of the code selects the message key, so a code such as x or
            // z is mapped by DBConstants.ProbeStatusMsgKey to the text key stored in the column.
            updateColumns.put(TResSwitchTable.getColumnInfo("PROBE_STATUS_MSGKEY"),
            				  DBConstants.ProbeStatusMsgKey.getProbeStatusMsgKey((probeStatus.charAt(0))).getMsgKey());

            Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
            // Both columns go out in one update, so a reader never sees a new run number paired
            // with an old status.
            Switch.update(con, updateColumns, whereClause);
            con.commit();
            return details;
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessJobRunAndStatusSwitch",
        					"Error when update table:  {0}, jobRunNumber={1}, probeStatus={2}", 
        			new Object[] { TResSwitchTable.getTablename(), jobRunNumber, probeStatus });
            // A failing rollback is swallowed so that the original update exception, not the
            // rollback one, reaches the caller.
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
        }
    }

    /**
     * This function will get the Probe Job Run Number and Probe Status for the switch by WWN.
     * 
     * @param	con
     * 				The DBConnection to the database.
     * @return HashMap
     * 			Return a HashMap which contains jobRunNumber and ProbeStatusCode of the switch.
     * @throws Exception
     * 				The exception is thrown in case of an error.                              
     */
    private HashMap<String, String> getJobRunNumberAndProbeStatusDetails(DBConnection con) throws Exception {
        // Returns jobRunNumber and probeStatusCode as strings. It throws TPCServerException when
        // dbTable is null, returns -1 and x untouched for a null or empty WWN, and otherwise
        // overlays the values from the query rows.
        final String methodName = "getJobRunNumberAndProbeStatusDetails";
        String switchWWN = null;
        // Without dbTable there is no WWN to query, so the else branch at the end raises the
        // HWN020002E server exception instead of returning defaults.
        if(dbTable != null) {
        	switchWWN = dbTable.getSwitchWwn();
            HashMap<String, String> probeDetails = new HashMap<String, String>();
            // Pre-filling both keys lets every exit path return a complete map, including the
            // empty-WWN path and the error path that swallows the exception.
            probeDetails.put("jobRunNumber", "-1");
            probeDetails.put("probeStatusCode", "x");
            // An empty WWN would match nothing in the query, so it is answered with the defaults
            // without touching the database.
            if (switchWWN == null || switchWWN.equals("")) {
            	return probeDetails;
        	
            } else {
                // Joins the switch to its fabric and to the newest run of the highest probe
                // schedule id per resource, matching that schedule on the switch id or its fabric
                // id. The status column gives x when no schedule row matched and the switch was
                // never probed, 0 when it was probed but is not detectable, and z when the matched
                // schedule id is null. Otherwise it gives the run status when that is 2, x when
                // the fabric status is outside 0, 1 and 2 (except for the REST data-source type,
                // whose FAILED, SUCCESSFUL and RUNNING keys map to 0, 1 and 2), and else the run
                // status or x.
                String query = "SELECT DISTINCT  CASE WHEN PROBE_SCH_INFO.PROBE_SCHEDULE_ID IS NULL THEN -1 ELSE CASE WHEN (PROBE_SCH_INFO.STATUS = '2') THEN PROBE_SCH_INFO.PROBE_JOB_RUN_NUMBER WHEN ((f.PROBE_STATUS <> '2') AND (f.PROBE_STATUS <> '1') AND (f.PROBE_STATUS <> '0') ) THEN -1 ELSE COALESCE( PROBE_SCH_INFO.PROBE_JOB_RUN_NUMBER, -1) END END AS PROBE_JOB_RUN_NUMBER, "
                		+ " CASE WHEN PROBE_SCH_INFO.DEVICE_ID IS NULL THEN CASE WHEN s.LAST_PROBE_TIME IS NULL THEN 'x' ELSE CASE WHEN s.detectable = 0 THEN '0' ELSE 'x' END END WHEN PROBE_SCH_INFO.PROBE_SCHEDULE_ID IS NULL THEN 'z' ELSE CASE WHEN (PROBE_SCH_INFO.STATUS = '2') THEN PROBE_SCH_INFO.STATUS WHEN ((f.PROBE_STATUS <> '1') AND (f.PROBE_STATUS <> '0') AND (f.PROBE_STATUS <> '2') AND (  s.SWITCH_DATA_SOURCE_TYPE <> 'brocade_rest' )) THEN 'x' when (s.SWITCH_DATA_SOURCE_TYPE = 'brocade_rest') then case when (s.PROBE_STATUS_MSGKEY = 'FAILED') then '0' when (s.PROBE_STATUS_MSGKEY = 'SUCCESSFUL')then '1' when (s.PROBE_STATUS_MSGKEY = 'RUNNING')then '2' else 'x' end ELSE COALESCE( PROBE_SCH_INFO.STATUS, 'x') END END AS PROBE_STATUS, "
                		+ " CASE WHEN PROBE_SCH_INFO.ENABLED IS NOT NULL THEN PROBE_SCH_INFO.ENABLED ELSE '-1' END AS PROBE_ENABLED "
                		+ " FROM T_RES_SWITCH s "
                		+ " LEFT JOIN T_RES_FABRIC f ON s.FABRIC_ID=f.FABRIC_ID "
                		+ " LEFT OUTER JOIN "
                		+ " (   SELECT DISTINCT SCH.schedule_id AS PROBE_SCHEDULE_ID,     ATT.RESOURCE_ID AS DEVICE_ID,     last_probe_run.job_run_number as PROBE_JOB_RUN_NUMBER,     last_probe_run.status, SCH.enabled "
                		+ "     FROM t_schedule SCH     inner join t_res_attribute ATT on SCH.schedule_id = ATT.attribute_id LEFT OUTER     JOIN ( "
                		+ " SELECT STATUS, JOBS.RESOURCE_ID AS DEVICE_ID, RS.SCHEDULE_ID AS SCH_ID, RJ.JOB_RUN_NUMBER FROM T_RUNS RS "
                		+ " INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = RS.SCHEDULE_ID "
                		+ " INNER JOIN ( SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID FROM T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 GROUP BY RESOURCE_ID )JOBS ON JOBS.TIME_STAMP = RS.TIME_STAMP AND JOBS.RESOURCE_ID = ATT.RESOURCE_ID "
                		+ " LEFT OUTER JOIN ( SELECT MIN(JOB_RUN_NUMBER) AS JOB_RUN_NUMBER, SCHEDULE_ID, SID_RUN_NUMBER FROM T_RUN_JOBS GROUP BY SCHEDULE_ID, SID_RUN_NUMBER ) RJ ON RJ.SID_RUN_NUMBER = RS.RUN_NUMBER AND RJ.SCHEDULE_ID = RS.SCHEDULE_ID "
                		+ "    \t\t) as last_probe_run on last_probe_run.sch_id = sch.schedule_id and last_probe_run.device_id = ATT.resource_id "
                		+ " WHERE ATT.attribute_type = 16 AND SCH.job_type = '3' "
                		+ "     \t\tAND SCH.schedule_id IN "
                		+ " \t   \t( SELECT DISTINCT SCHID FROM ( "
                		+ " \t         \tSELECT max(SCH2.schedule_id) AS SCHID , ATT2.RESOURCE_ID FROM t_schedule SCH2 "
                		+ " \t         \t\tinner join t_res_attribute ATT2 on SCH2.schedule_id = ATT2.attribute_id "
                		+ "  \t         \t\tLEFT OUTER JOIN ( "
                		+ " SELECT STATUS, JOBS.RESOURCE_ID AS DEVICE_ID, RS.SCHEDULE_ID AS SCH_ID, RJ.JOB_RUN_NUMBER FROM T_RUNS RS "
                		+ " INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = RS.SCHEDULE_ID "
                		+ " INNER JOIN ( SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID FROM T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 GROUP BY RESOURCE_ID )JOBS ON JOBS.TIME_STAMP = RS.TIME_STAMP AND JOBS.RESOURCE_ID = ATT.RESOURCE_ID "
                		+ " LEFT OUTER JOIN ( SELECT MIN(JOB_RUN_NUMBER) AS JOB_RUN_NUMBER, SCHEDULE_ID, SID_RUN_NUMBER FROM T_RUN_JOBS GROUP BY SCHEDULE_ID, SID_RUN_NUMBER ) RJ ON RJ.SID_RUN_NUMBER = RS.RUN_NUMBER AND RJ.SCHEDULE_ID = RS.SCHEDULE_ID "
                		+ " \t         \t\t) as last_probe_run2 on last_probe_run2.sch_id = sch2.schedule_id and last_probe_run2.device_id = ATT2.resource_id "
                		+ " \t         WHERE ATT2.attribute_type = 16 AND SCH2.job_type = '3' "
                		+ " \t         GROUP BY ATT2.resource_id "
                		+ " \t     ) SINGLE_SCHED where SINGLE_SCHED.RESOURCE_ID = ATT.RESOURCE_ID "
                		+ "    ) "
                		+ " )  AS PROBE_SCH_INFO ON ( s.FABRIC_ID = PROBE_SCH_INFO.DEVICE_ID OR s.SWITCH_ID = PROBE_SCH_INFO.DEVICE_ID ) "
                		+ " WHERE s.SWITCH_WWN = '" + escapeSqlLiteral(switchWWN) + "'";
               
                DBResultSet dbr = null;
                try {
                    // The WWN is already inlined and quote-escaped in the SQL, so no parameters
                    // are bound and an empty table is passed.
                    dbr = ComplexQuery.sqlQuery(con, query, new Hashtable<>());
                    
                    // DISTINCT and the OR join on switch id or fabric id can return more than one
                    // row. Each row overwrites both keys, so the last row read wins.
                    while (dbr.next()) {
                        probeDetails.put("jobRunNumber", dbr.getString(1));
                        String probeStatusCode = dbr.getString(2);
                        String probeEnabled = dbr.getString(3);
                        //scenario: schedule exists, but disabled.
                        if(probeEnabled!=null){
                            // A disabled schedule (enabled 0) always becomes z. Any other value
                            // besides 1, including the -1 the query substitutes for a missing
                            // schedule, turns every status except x into z. For example, enabled
                            // -1 with status 0 gives z, while enabled -1 with status x stays x.
                            if(probeEnabled.trim().equals("0")){
                            	probeStatusCode = "z";
                            }else if(!probeEnabled.trim().equals("1") 
                                    && probeStatusCode!=null && !probeStatusCode.trim().equalsIgnoreCase("x")){
                            	probeStatusCode = "z";
                            }
                        }
                        // A null code can be stored here; postProcessJobRunAndStatusSwitch turns
                        // it into x before use.
                        probeDetails.put("probeStatusCode", probeStatusCode);                	
                    }
                    
                    // The commit ends the read transaction on the shared connection before the
                    // caller starts its update.
                    con.commit();
                } catch (Exception e) {
                	// Unlike the other readers, this one logs and rolls back but does not rethrow.
                	// The caller still gets the defaults, or the values of rows read before the
                	// error, and writes them.
                	traceLogger.text(IRecordType.TYPE_ERROR, this, "getJobRunNumberAndProbeStatusDetails", "Error when running query: " + query);
                    try {
                		con.rollback();
                	} catch (Exception e1) {}
                
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "getJobRunNumberAndProbeStatusDetails", e);
                    }
                } finally {
                    try {
                        if (dbr != null) {        
                            // Closing the statement also releases the result set. A failure to
                            // close is only traced, so it cannot mask the returned map.
                            dbr.getStatement().close();                    
                        }
                    } catch (Exception e1) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "getJobRunNumberAndProbeStatusDetails", e1);
                        }
                    }
                }
                
                return probeDetails;
            }
        } else {
        	// Reached only when dbTable is null.
        	throw new TPCServerException(new TPCMessage("HWN020002E", null));
        }
    }

    /**
     * This function will get the Parent Switch Name, WWN, and isVirtual
     * for the switch.
     * 
     * @param	con
     * 				The DBConnection to the database.
     * @return HashMap
     * 			Return a HashMap which contains parent switch Name, WWN, and isVirtual of the switch.
     * @throws Exception 
     */
	public HashMap<String, String> postProcessPrincipalSwitch(DBConnection con) throws Exception {

        // Parses the three strings from getPrincipalSwitchDetails into a name, an Integer id and a
        // Short virtual flag, keeping "", -1 and 0 for anything that fails to parse. It then
        // writes the three PRINCIPAL_SWITCH columns together and returns the reader's string map.
        final String methodName = "postProcessPrincipalSwitch";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessPrincipalSwitch");
        }
        
        String principalSwitchName = "";
        Integer principalSwitchId = -1;
        Short principalSwitchIsVirtual = 0;
        
        // The reader is called outside the try, so a query failure propagates from it without this
        // method's own update-error log or rollback.
        HashMap<String, String> principalSwitchDetails = getPrincipalSwitchDetails(con);

        // The reader pre-fills all three keys, so a returned map is never empty here.
        if (principalSwitchDetails != null && ! principalSwitchDetails.isEmpty()) {
        	
        	principalSwitchName = principalSwitchDetails.get("principalSwitchName");
        	
        	try {
        		// Integer.valueOf throws NumberFormatException for null as well as for non-numeric
        		// text. A null id left by the reader is therefore logged here and the -1 default
        		// kept.
        		principalSwitchId = Integer.valueOf(principalSwitchDetails.get("principalSwitchId"));
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessPrincipalSwitch", nfe);
        	}
        	
        	try {
        		// A flag of "1" becomes 1; the same null and parse rules as the id apply.
        		principalSwitchIsVirtual = Short.valueOf(principalSwitchDetails.get("principalSwitchIsVirtual"));
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessPrincipalSwitch", nfe);
        	}
        }
        
        try {
        	Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        	
        	// Hashtable rejects null values, so SQL NULL is requested with a Null object instead
        	// of a plain null.
        	updateColumns.put(TResSwitchTable.getColumnInfo("PRINCIPAL_SWITCH_NAME"), (principalSwitchName!=null) ? principalSwitchName : new Null());
        	updateColumns.put(TResSwitchTable.getColumnInfo("PRINCIPAL_SWITCH_ID"), principalSwitchId);
        	updateColumns.put(TResSwitchTable.getColumnInfo("PRINCIPAL_SWITCH_IS_VIRTUAL"), principalSwitchIsVirtual);
    
        	Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Switch.update(con, updateColumns, whereClause);
			con.commit();
			// The returned map carries strings, so the reader's adjustment of -1 to 0 described
			// further down is visible to the caller as "0".
			return principalSwitchDetails;
			
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessPrincipalSwitch",
        				    "Error when update table:  {0}, principalSwitchName={1}, principalSwitchId={2}, principalSwitchIsVirtual={3}", 
        			new Object[] { TResSwitchTable.getTablename(), principalSwitchName, principalSwitchId, principalSwitchIsVirtual });
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	// Rethrown after rollback so that the invoker sees the update failure.
        	throw e;
		}
	}

	/**
	 * This function will fetch the details of Parent Switch Name, WWN and isVirtual
     * for the switch from respective tables in the database.
     * 
     * @param	con:
     * 				DBConnection to the database.
     * @return HashMap
     * 				Return a HashMap which contains parent switch Name, WWN, and isVirtual of the switch.
     * @throws Exception 
	 */
    private HashMap<String, String> getPrincipalSwitchDetails(DBConnection con) throws Exception {
		// Runs one query over the switch, its fabric links, the fabric, and the switch row whose
		// WWN equals the fabric WWN (psw). It returns the three values as strings, pre-filled with
		// "", "-1" and "0", so an empty result keeps those.
		final String methodName = "getPrincipalSwitchDetails";
		// When the switch and link are not detectable but the fabric is, the name is "" and the id
		// is 0. For a physical fabric (IS_PHYSICAL non-null and non-zero) the name is "" and the
		// id is -1. Otherwise the name is psw's display name and the id is psw's id, or "" and -1
		// when psw is absent. For example, a fabric with IS_PHYSICAL 0 whose psw row has id 42
		// yields 42.
		String query = 
				"SELECT " +
				" CASE WHEN (sw.DETECTABLE = 0 AND f2s.DETECTABLE = 0 AND f.DETECTABLE = 1) THEN '' " +
				" WHEN (f.IS_PHYSICAL IS NOT NULL AND f.IS_PHYSICAL != 0) THEN '' " + 
				" ELSE coalesce(psw.DISPLAY_NAME, '') END AS PRINCIPAL_SWITCH_NAME, " +
				" CASE WHEN (sw.DETECTABLE = 0 AND f2s.DETECTABLE = 0 AND f.DETECTABLE = 1) THEN 0 " + 
				" WHEN (f.IS_PHYSICAL IS NULL OR f.IS_PHYSICAL = 0) THEN COALESCE(psw.SWITCH_ID, -1) " +
				" ELSE -1 END AS PRINCIPAL_SWITCH_ID, " +
				// A nonnull parent WWN on the principal switch row means it is virtual.
				" CASE WHEN psw.PARENT_SWITCH_WWN IS NULL THEN 0 ELSE 1 END AS PRINCIPAL_SWITCH_IS_VIRTUAL " +
				" FROM T_RES_SWITCH sw " +
				" LEFT OUTER JOIN T_RES_FABRIC2SWITCH f2s ON sw.SWITCH_WWN = f2s.SWITCH_WWN " +
				" LEFT OUTER JOIN T_RES_FABRIC f ON f.FABRIC_WWN = f2s.FABRIC_WWN " +
				" LEFT OUTER JOIN T_RES_SWITCH psw ON psw.SWITCH_WWN = f.FABRIC_WWN " +
				" WHERE sw.SWITCH_WWN = '"+ escapeSqlLiteral(dbTable.getSwitchWwn()) + "' " +
				// Only ever generate at most one row, preferring the detectable relationship:
				" ORDER BY " +
				" f2s.DETECTABLE DESC, f.LAST_PROBE_TIME DESC " +
				" FETCH FIRST ROW ONLY ";
        
        // The defaults cover a switch WWN with no row at all, since the query then returns nothing
        // and the loop below never runs.
        HashMap<String, String> principalSwitchDetails = new HashMap<String, String>();
        principalSwitchDetails.put("principalSwitchName", "");
        principalSwitchDetails.put("principalSwitchId", "-1");
        principalSwitchDetails.put("principalSwitchIsVirtual", "0");
         
        DBResultSet dbr = null;
        
        try {
            // The WWN is inlined with doubled quotes, so the parameter table stays empty.
            dbr = ComplexQuery.sqlQuery(con, query, new Hashtable<>());
            
            // The query is limited to a single row, so this loop copies at most one result over
            // the defaults.
            while (dbr.next()) {
            	principalSwitchDetails.put("principalSwitchName", dbr.getString(1));
        		principalSwitchDetails.put("principalSwitchId", dbr.getString(2));
        		principalSwitchDetails.put("principalSwitchIsVirtual", dbr.getString(3));
            }
            con.commit();
            
        } catch (Exception e) {
        	// The map still holds the defaults when this is logged. The exception is rethrown
        	// after rollback, so postProcessPrincipalSwitch writes nothing.
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "getPrincipalSwitchDetails", "Error when update table:  {0}, principalSwitchName={1}, principalSwitchId={2}, principalSwitchIsVirtual={3}", 
        				new Object[] { TResSwitchTable.getTablename(), 
        							   principalSwitchDetails.get("principalSwitchName"),
        							   principalSwitchDetails.get("principalSwitchId"),
        							   principalSwitchDetails.get("principalSwitchIsVirtual") });
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
        } finally {
            try {
                if (dbr != null) {               
                    dbr.getStatement().close();
                }
            } catch (Exception e1) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), 
                    					  "getPrincipalSwitchDetails", e1);
                }
            }
        }
        
        // Rest Brocade switches get principal switch id 0 instead of -1.
        if(FabricDbAccess.isRestBrocadeExistingSwitchByWwn(dbTable.getSwitchWwn()))
        {
        	// Only "-1" is changed, to "0". A null id is left in place and later fails
        	// Integer.valueOf in the caller, which then keeps -1.
        	if(principalSwitchDetails.get("principalSwitchId") != null)
        	{
        		if(principalSwitchDetails.get("principalSwitchId").equalsIgnoreCase("-1"))
        		{
        			principalSwitchDetails.put("principalSwitchId", "0");
        		} 
        	}
        }
        
		return principalSwitchDetails;
	}

	/**
	 * This function will get the PM enabled and PM defined for the switch.
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return HashMap
	 * 			Return a HashMap which contains PM enabled and PM defined of the switch.
	 * @throws Exception
	 * 				The exception is thrown in case of an error.
	 */
	public HashMap<String, String> postProcessPMSchedule(DBConnection con) throws Exception {
        // Writes the four PM columns from getPMScheduleDetails, keeping 0, 0, -1 and -1 for any
        // value that fails to parse. After committing, it copies PM_DEFINED to child switches in a
        // separate step. The reader's string map is returned.
        final String methodName = "postProcessPMSchedule";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessPMSchedule");
        }
        
        Short pmDefined = 0;
        Short pmEnabled = 0;
        Integer pmScheduleId = -1;
        Short perfMonInterval = -1;
        
        // The reader always fills all four keys, with perfMonInterval already divided by 60.
        HashMap<String, String> pms = getPMScheduleDetails(con);
        
        // True for every map the reader returns; each value below is parsed on its own, so one bad
        // value keeps only that column's default.
        if (pms != null && ! pms.isEmpty()) {
        	try {
        		pmDefined = Short.valueOf(pms.get("pmDefined"));
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessPMSchedule", nfe);
        	}

        	try {
        		pmEnabled = Short.valueOf(pms.get("pmEnabled"));
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessPMSchedule", nfe);
        	}

        	try {
        		pmScheduleId = Integer.valueOf(pms.get("pmScheduleId"));
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessPMSchedule", nfe);
        	}
        	
        	try {
        		// The divided interval arrives as text, for example "15", which becomes 15.
        		perfMonInterval = Short.valueOf(pms.get("perfMonInterval"));
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessPMSchedule", nfe);
        	}
		}
    
        try {
        	Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        	updateColumns.put(Switch.getColumnInfo("PM_DEFINED"), pmDefined);
        	updateColumns.put(Switch.getColumnInfo("PM_ENABLED"), pmEnabled);
        	updateColumns.put(Switch.getColumnInfo("PM_SCHEDULE_ID"), pmScheduleId);
        	updateColumns.put(Switch.getColumnInfo("PERF_MON_INTERVAL"), perfMonInterval);
        	
        	Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Switch.update(con, updateColumns, whereClause);
			// The switch row is committed before children are touched, so a failure in the child
			// step cannot undo it. updateChildSwitchesPM catches SQLException itself, so such a
			// failure never reaches the rollback below.
			con.commit();
			
			//updating the child switches if parent has been updated with pm info
			updateChildSwitchesPM(con, updateColumns, whereClause);
			
			// The reader's strings are returned, not the Short and Integer values written.
			return pms;
			
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessPMSchedule",
        					 "Error when update table:  {0}, pmDefined={1}, pmEnabled={2}, pmScheduleId={3}, perfMonInterval={4}", 
        			new Object[] { TResSwitchTable.getTablename(), pmDefined, pmEnabled, pmScheduleId, perfMonInterval});
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
		}
	}

	/**
	 * Copies the PM_DEFINED value of this switch to the switches that have it as parent.
	 * 
	 * @param con The DBConnection to the database.
	 * @param updateColumns The columns updated on this switch.
	 * @param whereClause The where clause identifying this switch.
	 */
	private void updateChildSwitchesPM(DBConnection con, Hashtable<ColumnInfo, Object> updateColumns, Hashtable<ColumnInfo, Object> whereClause) {
		
		// Sets PM_DEFINED on every row whose PARENT_SWITCH_WWN equals this switch's WWN. Both
		// values are taken back out of the tables the caller built, so it relies on the where
		// clause being keyed by SWITCH_WWN and on PM_DEFINED holding a Short.
		String parentSwitchWWN=null;
		
		// A where clause without a SWITCH_WWN entry means no parent WWN is known, and the method
		// does nothing.
		if((parentSwitchWWN = (String)whereClause.get(Switch.getColumnInfo("SWITCH_WWN"))) == null)
			return;
		
		Short pmDefined = null;

    	// The cast matches the Short that postProcessPMSchedule puts; a different type there would
    	// throw ClassCastException out of this method.
    	if((pmDefined = (Short)updateColumns.get(Switch.getColumnInfo("PM_DEFINED"))) == null)
    		return;
    	
    	// For pmDefined 1 and WWN w, this builds UPDATE followed by the switch table name, SET
    	// PM_DEFINED = 1 WHERE PARENT_SWITCH_WWN = 'w', with the WWN's quotes doubled.
    	String updateQuery = "UPDATE " + Switch.getTablename() +
    						" SET " + "PM_DEFINED" + " = " + pmDefined + 
    						" WHERE " + "PARENT_SWITCH_WWN" + " = " + "'" + escapeSqlLiteral(parentSwitchWWN) + "'";

    	try {
			// All values are inlined, so no parameter table is passed.
			ComplexQuery.sqlUpdate(con, updateQuery, null);
			con.commit();
		} catch (SQLException e) {
			// Only SQLException is caught; it is logged and rolled back without rethrowing.
			traceLogger.text(IRecordType.TYPE_ERROR, this, "updateChildSwitchesPM",
							 "Error when update table:  {0}, pmDefined={1}", 
					new Object[] { TResSwitchTable.getTablename(), pmDefined });
			try {
				// The parent's update is already committed, so this rollback only discards the
				// child update.
				con.rollback();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * This function will retrieve the details of PM enabled, PM defined, PM schedule ID, and monitoring interval.
	 * 
	 * @param	con
	 * 					The DBConnection to the database.
	 * @return PerfMon Schedule Details
	 * 					Return PerfMon Schedule Details as HashMap.
	 * @throws Exception
	 * 					The exception is thrown in case of an error.
	 */
	private HashMap<String, String> getPMScheduleDetails(DBConnection con) throws Exception {                                                                                              
        // Looks up this switch's monitor policy joined to the schedule of the same name. A row
        // sets pmDefined to 1 and supplies enabled, schedule id and interval; no row leaves 0, 0,
        // -1 and -1.
        final String methodName = "getPMScheduleDetails";
        
        HashMap<String, String> pmScheduleDetails = new HashMap<String, String>();
        Short pmDefined = 0;
        Short pmEnabled = 0;
        Integer pmScheduleId = -1;
        Short perfMonInterval = -1;
        
        // The single ? is bound to the switch WWN from the where clause.
        String query = "SELECT SCH.ENABLED AS ENABLED, SCH.SCHEDULE_ID AS PM_SCHEDULE_ID, PMP.INTERVAL AS PM_INTERVAL"
					+ " FROM T_PMM_MONITOR_POLICY PMP"
					+ " INNER JOIN T_SCHEDULE SCH ON SCH.NAME = PMP.NAME"
					+ " INNER JOIN T_RES_SWITCH S ON PMP.DEV_ID = S.SWITCH_ID"
					+ " WHERE S.SWITCH_WWN = ?";                              
        
        DBResultSet dbr = null;
        
        try {
        	// The where clause is copied into a TreeMap that serves as the parameter map, so its
        	// SWITCH_WWN entry fills the ?.
        	dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));
            // Only the first row is read; if several policies matched the switch, the others are
            // ignored.
            if (dbr.next()) {
            	pmDefined = 1; // pm exists
            	int index = 1;
    			pmEnabled = dbr.getShort(index++);
    			pmScheduleId = dbr.getInt(index++);
    			// The columns are read by position in the SELECT order: enabled, schedule id,
    			// interval.
    			perfMonInterval = dbr.getShort(index++);
            }
            
            con.commit();
            
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "getPMScheduleDetails", "Error when running query: " + query);
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	// Unlike getJobRunNumberAndProbeStatusDetails, this reader rethrows, so
        	// postProcessPMSchedule writes nothing after a query failure.
        	throw e;
        } finally {
            try {
                if (dbr != null) {        
                    dbr.getStatement().close();
                }
            } catch (SQLException e1) { /* ignore */
            }
        }
        
        pmScheduleDetails.put("pmDefined", pmDefined.toString());
        pmScheduleDetails.put("pmEnabled", pmEnabled.toString());
        pmScheduleDetails.put("pmScheduleId", pmScheduleId.toString());
        // The interval is divided by 60 with integer division. For example, 900 becomes 15 and 59
        // becomes 0, and the default -1 also becomes 0, so a switch without a policy gets
        // PERF_MON_INTERVAL 0, not -1.
        pmScheduleDetails.put("perfMonInterval", Integer.toString(perfMonInterval / 60));
        
        return pmScheduleDetails;
	}

	/**
	 * This function will get the count of the data sources for the switch from the T_RES_ELEMENT_PROBE_STATUS table.
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return Data Source Count
	 * 			Return Data Source Count as Short.
	 * @throws Exception
	 * 				The exception is thrown in case of an error.
	 */
	public Short postProcessDataSourceCount(DBConnection con) throws Exception {
        // Writes the count from getDataSourceCount into DATA_SOURCE_COUNT and returns it.
        final String methodName = "postProcessDataSourceCount";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessDataSourceCount");
        }
        
        // The reader returns a primitive short, boxed here; it is 0 when the count query returned
        // no row. A query failure propagates from outside the try.
        Short dataSourceCount = getDataSourceCount(con);
        
        try {
        	Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        	// The count is written as is; the surrounding try only covers the update.
        	updateColumns.put(Switch.getColumnInfo("DATA_SOURCE_COUNT"), (dataSourceCount != null) ? dataSourceCount : new Null());
    
        	Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Switch.update(con, updateColumns, whereClause);
			con.commit();
			return dataSourceCount;
			
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessDataSourceCount",
        					 "Error when update table:  {0}, dataSourceCount={1}", 
        			new Object[] { TResSwitchTable.getTablename(), dataSourceCount });
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
		}
	}

	/**
	 * For each probe status row of the switch, splits SCANNER_ID at the first colon. Three listed
	 * prefixes look up a registered CIMOM id by the part after the colon, two look up an equal IP
	 * target address, and any other prefix or missing match yields NULL. COUNT(DISTINCT
	 * LCASE(...)) skips NULLs and ignores case, so two rows resolving to the same id in different
	 * case count once.
	 */
	private String SELECT_SWITCH_DATA_SOURCE_COUNT = 
			"WITH DATA_SOURCE AS ("+
			"  SELECT DISTINCT "+
			" SW.SWITCH_ID AS ENTITY_ID, "+
			" CASE WHEN SUBSTR(EPS.SCANNER_ID,1,LOCATE(':',EPS.SCANNER_ID)-1) IN ('DS2', 'PFSZ','PFST' ) "+
			"   THEN (SELECT CAST(RC.REG_CIMOM_ID AS CHAR(30)) "+
			"   FROM T_RES_REGISTERED_CIMOM RC "+
			"   WHERE RC.SERVICE_URL = SUBSTR(EPS.SCANNER_ID,LOCATE(':',EPS.SCANNER_ID)+1)) "+
			" ELSE CASE WHEN SUBSTR(EPS.SCANNER_ID,1,LOCATE(':',EPS.SCANNER_ID)-1) IN ('PO2', 'PO4') "+
			"   THEN (SELECT IPT.IP_ADDRESS "+
			"   FROM T_RES_IP_TARGET IPT "+
			"   WHERE IPT.IP_ADDRESS = SUBSTR(EPS.SCANNER_ID,LOCATE(':',EPS.SCANNER_ID)+1)) END "+
			" END AS DATA_SOURCE_ID "+
			" FROM T_RES_ELEMENT_PROBE_STATUS EPS "+
			" JOIN T_RES_SWITCH SW ON EPS.ELEMENT_ID = SW.SWITCH_ID "+
			" WHERE SW.SWITCH_WWN = ? "+
			") SELECT COUNT(DISTINCT LCASE(DS.DATA_SOURCE_ID)) FROM DATA_SOURCE DS ";

    /**
	 * Retrieve the count of the data sources for the switch from the T_RES_ELEMENT_PROBE_STATUS table.
	 * @param con The db connection
	 * @return The count of data sources.
     * @throws Exception 
	 */
    private short getDataSourceCount(DBConnection con) throws Exception {
    	final String methodName = "getDataSourceCount";
        // The statement is a fixed instance field; only the WWN varies, through the bound ?.
        String query = SELECT_SWITCH_DATA_SOURCE_COUNT;

    	DBResultSet dbr = null;
        short dataSourceCount = 0;
        
        try {
            // The WWN is bound from a TreeMap copy of the where clause.
            dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));
            if (dbr.next()) {
            	// COUNT always returns one row, so this reads the count; 0 here means no data
            	// source resolved.
            	dataSourceCount = dbr.getShort(1);
            }
            
            con.commit();
            
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "getDataSourceCount", "Error when running query: " + query);
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
        } finally {
            try {
                if (dbr != null) {
                    dbr.getStatement().close();
                }
            } catch (Exception e1) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "getDataSourceCount", e1);
                }
            }
            
        }
        
        return dataSourceCount;
    }
	
	/**
	 * This function will get the count of the ISCs for the switch and store it in the switch and switch blade tables.
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return Count of ISCs
	 * 					Return Count of ISCs as Integer.
	 * @throws Exception
	 * 					The exception is thrown in case of an error.                                        
	 */
	public Integer postProcessISCsCount(DBConnection con) throws Exception {
        // Counts the connections returned by getIscDetails and, when there is exactly one, also
        // records its id, name and type. The same column set is written to the switch row and to
        // the switch blade rows under one commit.
        final String methodName = "postProcessISCsCount";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessISCsCount");
        }
        
    	// The list is read before the try; a query failure propagates from getIscDetails, which
    	// has already rolled back.
    	List<String[]> iscDetailsList = getIscDetails(con);
		// These defaults are what gets written whenever the count is not exactly one.
		int iscId = -1;
		short iscType = -1;
		String iscName = "";
        
        try {
        	Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        	
            // The list size is narrowed to short; three connections give ISC_COUNT 3.
            updateColumns.put(TResSwitchTable.getColumnInfo("ISC_COUNT"), (iscDetailsList != null) ? (short) iscDetailsList.size() : (short) 0);
            // With zero or several connections there is no single one to describe, so id -1, name
            // "" and type -1 are written.
            if(iscDetailsList != null && iscDetailsList.size() == 1)
            {
            	String[] details = iscDetailsList.get(0);
				// getIscDetails always builds three-element arrays, so this check passes for its
				// entries.
				if (details != null && details.length > 2) {
					try {
						// details[0] was produced by Integer.toString, so it parses back to the
						// same id.
						iscId = new Integer (details[0]);
					} catch (NumberFormatException nfe) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessISCsCount", nfe);
					}
					iscName = details[1];
					try {
						iscType = new Short (details[2]);
					} catch (NumberFormatException nfe) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessISCsCount", nfe);
					}
				}
            }
            
            // Written even when no single connection was found, so a row that earlier had one ISC
            // is reset to -1.
            updateColumns.put(TResSwitchTable.getColumnInfo("ISC_ID"), iscId);
            updateColumns.put(TResSwitchTable.getColumnInfo("ISC_NAME"), (iscName!=null) ? iscName : new Null());
            updateColumns.put(TResSwitchTable.getColumnInfo("ISC_TYPE"), iscType);

            Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
            // The switch row is updated first using the untouched where clause.
            Switch.update(con, updateColumns, whereClause);
            
            // Switch blades of a virtual switch are stored under the translated WWN.
            Iterator<ColumnInfo> iterator = whereClause.keySet().iterator();
        	// For each where-clause key, the first value of the clause is tested with
        	// FabricDbAccess.isDefinitelyVirtualSwitch. Only a result of 1 replaces that key's
        	// value with FabricDbAccess.xlateWWN's result in place; any other result leaves the
        	// clause as it was.
        	while(iterator.hasNext())
            {
            	ColumnInfo whereClauseKey = iterator.next();
            	String xlatedSwitchWWN = null;
            	String switchWWN = (String)(whereClause.values().toArray())[0];
            	short switchType = FabricDbAccess.isDefinitelyVirtualSwitch(switchWWN);
            	if(switchType == 1)
    			{
            		xlatedSwitchWWN = FabricDbAccess.xlateWWN(switchWWN);		
            		whereClause.replace(whereClauseKey, xlatedSwitchWWN);
    			}
            }
            
            // Blade rows receive the same ISC_COUNT, ISC_ID, ISC_NAME and ISC_TYPE values as the
            // switch row.
            SwitchBlade.update(con, updateColumns, whereClause);
            // One commit covers the switch and blade updates; a failure in either rolls back both.
            con.commit();
    		if(traceLogger.isLogging())
    		{
    			traceLogger.text(IRecordType.TYPE_INFO, this, "postProcessISCsCount",
    							 "Updated table: {0} with values: iscCount={1}, iscId={2}, iscName={3}, iscType={4}",
    							 new Object[] { TResSwitchTable.getTablename(), (iscDetailsList != null) ? iscDetailsList.size() : 0, iscId, iscName, iscType });
    		}
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessISCsCount",
        					 "Error when update table: {0}, iscCount={1}, iscId={2}, iscName={3}, iscType={4}",
            					new Object[] { TResSwitchTable.getTablename(), (iscDetailsList != null) ? iscDetailsList.size() : 0, iscId, iscName, iscType });
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
		}
        
		// The size is returned after the commit; it is the count before narrowing to short.
		return iscDetailsList.size();
	}
	
	// Trunks of all switches; getIscDetails restricts the result to one switch WWN.
	private final String queryTrunksForSwitch = 
			"WITH TRUNKS_FOR_SWITCH AS ( " +
			" SELECT DISTINCT T.TRUNK_ID AS ISC_ID, " +
			" SW1.switch_wwn AS SWITCH_WWN, " +
			" CASE WHEN (T.USER_SUPPLIED_NAME IS NOT NULL AND T.USER_SUPPLIED_NAME <> '') THEN T.USER_SUPPLIED_NAME WHEN (T.DISPLAY_NAME IS NOT NULL AND T.DISPLAY_NAME <> '') THEN T.DISPLAY_NAME WHEN (T.NAME IS NOT NULL AND T.NAME <> '') THEN T.NAME ELSE '' END AS NAME, " +
			" COALESCE(T.TYPE, -1) AS TYPE " +
			" FROM T_RES_FABRIC_TRUNK T INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH1_WWN OR SW1.PARENT_SWITCH_WWN = T.SWITCH1_WWN) " +
			" LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN " +
			" LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S2 ON ((F2S2.SWITCH_WWN = T.SWITCH2_WWN OR F2S2.FABRIC_WWN = F.FABRIC_WWN) AND F2S2.SWITCH_WWN <> SW1.SWITCH_WWN) " +
			" LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON ( " +
			" \t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.MODE = 3) OR \t\t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " +
			" \t\t(F.IS_PHYSICAL IS NULL OR F.IS_PHYSICAL = 1)) OR \t\t(SW2.PARENT_SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " +
			" \t\tF.IS_PHYSICAL = 0) OR \t\t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_DATA_SOURCE_TYPE = 'brocade_rest' AND F.IS_PHYSICAL = 0)) LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P ON S2P.SWITCH_WWN = SW1.SWITCH_WWN " +
			" LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.SWITCH_WWN = SW2.SWITCH_WWN " +
			" LEFT OUTER JOIN T_RES_PORT AS P1 ON (P1.PORT_ID = S2P.PORT_ID AND P1.TRUNK_ID = T.TRUNK_ID) " +
			" LEFT OUTER JOIN T_VIEW_PORT2PORT AS P2P ON (P2P.PORT_ID1 = P1.PORT_ID AND P2P.DETECTABLE = P1.DETECTABLE) " +
			" LEFT OUTER JOIN T_RES_PORT AS P2 ON (P2.PORT_ID = P2P.PORT_ID2 AND P2.PORT_ID = S2P2.PORT_ID AND P2.TRUNK_ID = T.TRUNK_ID) " +
			" LEFT OUTER JOIN      (SELECT TRUNK_ID      FROM T_RES_FABRIC_TRUNK T      WHERE T.TYPE IN (4,5,7)       minus ( SELECT DISTINCT TRUNK_ID FROM T_RES_PORT WHERE TRUNK_ID IS NOT NULL)       UNION      SELECT T.TRUNK_ID      FROM T_RES_FABRIC_TRUNK T           INNER JOIN T_RES_PORT P ON T.TRUNK_ID = P.TRUNK_ID and T.DETECTABLE = P.DETECTABLE            INNER JOIN T_VIEW_SWITCH_PORT_NOT_IN_TRUNK PORT_NOT_IN_TRUNK ON P.PORT_ID = PORT_NOT_IN_TRUNK.PORT_ID OR                       (SELECT MAX(DETECTABLE) FROM T_RES_PORT2PORT P2P2 WHERE (P2P2.PORT_ID1 = P.PORT_ID OR P2P2.PORT_ID2 = P.PORT_ID)) = 0      WHERE  T.TYPE IN (4,5,7)      GROUP BY T.TRUNK_ID HAVING COUNT(P.PORT_ID)  > 0 " +
			" ) AS TRUNK_IN_MISCONFIG ON TRUNK_IN_MISCONFIG.TRUNK_ID = T.TRUNK_ID " +
			" WHERE (  (\t(SW2.DETECTABLE IS NULL OR SW2.DETECTABLE = 1)       \t\t\tAND ( SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1) \t\t\t )   OR  (\t (SW2.DETECTABLE IS NULL OR SW2.DETECTABLE = 0)       \t\t\tAND ( SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0) \t\t\t )\t  OR\t(\t(SW2.DETECTABLE = 1)       \t\t\tAND ( SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0) \t\t\t )   OR  (\t (SW2.DETECTABLE = 0)       \t\t\tAND ( SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1) \t\t   )) " +
			" AND ( (SELECT COUNT(PORT.PORT_ID)   \tFROM T_RES_PORT PORT      INNER JOIN T_RES_SWITCH2PORT SWITCH2PORT ON SWITCH2PORT.PORT_ID = PORT.PORT_ID     WHERE PORT.TRUNK_ID = T.TRUNK_ID       AND SWITCH2PORT.SWITCH_WWN = SW1.SWITCH_WWN       AND ((PORT.DETECTABLE = 1 AND T.DETECTABLE = 1 AND SWITCH2PORT.DETECTABLE = 1)         OR (PORT.DETECTABLE = 0 AND T.DETECTABLE = 0 AND SWITCH2PORT.DETECTABLE = 0)) )  > 0 ) " +
			" AND (T.SWITCH2_WWN IS NULL OR T.SWITCH2_WWN = '' OR SW2.SWITCH_ID IS NOT NULL) " +
			" AND (  T.TYPE IN (4,7)  \tOR (T.TYPE IN (0,1,2,5) AND SW2.SWITCH_ID IS NOT NULL AND SW2.SWITCH_ID > 0 \t\t\tAND P1.PORT_ID IS NOT NULL AND P2.PORT_ID IS NOT NULL)  \tOR (T.TYPE IN (2,5) AND SW2.SWITCH_ID IS NULL AND SW1.MODE = 3)  ) UNION " +

			" SELECT DISTINCT T.TRUNK_ID AS ISC_ID, " +
			" SW1.switch_wwn AS SWITCH_WWN, " +
			" CASE WHEN (T.USER_SUPPLIED_NAME IS NOT NULL AND T.USER_SUPPLIED_NAME <> '') THEN T.USER_SUPPLIED_NAME WHEN (T.DISPLAY_NAME IS NOT NULL AND T.DISPLAY_NAME <> '') THEN T.DISPLAY_NAME WHEN (T.NAME IS NOT NULL AND T.NAME <> '') THEN T.NAME ELSE '' END AS NAME, " +
			" COALESCE(T.TYPE, -1) AS TYPE " +
			" FROM T_RES_FABRIC_TRUNK T INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH2_WWN OR SW1.PARENT_SWITCH_WWN = T.SWITCH2_WWN) " +
			" LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN " +
			" LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S2 ON (F2S2.FABRIC_WWN = F.FABRIC_WWN AND F2S2.SWITCH_WWN <> SW1.SWITCH_WWN) " +
			" LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON ( \t\t(SW2.SWITCH_WWN = T.SWITCH1_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " +
			" \t\t(F.IS_PHYSICAL IS NULL OR F.IS_PHYSICAL = 1)) OR \t\t(SW2.PARENT_SWITCH_WWN = T.SWITCH1_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " +
			" \t\tF.IS_PHYSICAL = 0) OR \t\t(SW2.SWITCH_WWN = T.SWITCH1_WWN AND SW2.SWITCH_DATA_SOURCE_TYPE = 'brocade_rest' AND F.IS_PHYSICAL = 0)) LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P ON S2P.SWITCH_WWN = SW1.SWITCH_WWN " +
			" LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.SWITCH_WWN = SW2.SWITCH_WWN " +
			" LEFT OUTER JOIN T_RES_PORT AS P1 ON (P1.PORT_ID = S2P.PORT_ID AND P1.TRUNK_ID = T.TRUNK_ID) " +
			" LEFT OUTER JOIN T_VIEW_PORT2PORT AS P2P ON (P2P.PORT_ID1 = P1.PORT_ID AND P2P.DETECTABLE = P1.DETECTABLE) " +
			" LEFT OUTER JOIN T_RES_PORT AS P2 ON (P2.PORT_ID = P2P.PORT_ID2 AND P2.PORT_ID = S2P2.PORT_ID AND P2.TRUNK_ID = T.TRUNK_ID) " +
			" LEFT OUTER JOIN      (SELECT TRUNK_ID      FROM T_RES_FABRIC_TRUNK T      WHERE T.TYPE IN (4,5,7)       minus ( SELECT DISTINCT TRUNK_ID FROM T_RES_PORT WHERE TRUNK_ID IS NOT NULL)       UNION      SELECT T.TRUNK_ID      FROM T_RES_FABRIC_TRUNK T           INNER JOIN T_RES_PORT P ON T.TRUNK_ID = P.TRUNK_ID and T.DETECTABLE = P.DETECTABLE            INNER JOIN T_VIEW_SWITCH_PORT_NOT_IN_TRUNK PORT_NOT_IN_TRUNK ON P.PORT_ID = PORT_NOT_IN_TRUNK.PORT_ID OR                       (SELECT MAX(DETECTABLE) FROM T_RES_PORT2PORT P2P2 WHERE (P2P2.PORT_ID1 = P.PORT_ID OR P2P2.PORT_ID2 = P.PORT_ID)) = 0      WHERE  T.TYPE IN (4,5,7)      GROUP BY T.TRUNK_ID HAVING COUNT(P.PORT_ID)  > 0 " +
			" ) AS TRUNK_IN_MISCONFIG ON TRUNK_IN_MISCONFIG.TRUNK_ID = T.TRUNK_ID " +
			" WHERE (  (\t(SW2.DETECTABLE IS NULL OR SW2.DETECTABLE = 1)       \t\t\tAND ( SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1) \t\t\t )   OR  (\t (SW2.DETECTABLE IS NULL OR SW2.DETECTABLE = 0)       \t\t\tAND ( SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0) \t\t\t )\t  OR\t(\t(SW2.DETECTABLE = 1)       \t\t\tAND ( SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0) \t\t\t )   OR  (\t (SW2.DETECTABLE = 0)       \t\t\tAND ( SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1) \t\t   )) " +
			" AND ( (SELECT COUNT(PORT.PORT_ID)   \tFROM T_RES_PORT PORT      INNER JOIN T_RES_SWITCH2PORT SWITCH2PORT ON SWITCH2PORT.PORT_ID = PORT.PORT_ID     WHERE PORT.TRUNK_ID = T.TRUNK_ID       AND SWITCH2PORT.SWITCH_WWN = SW1.SWITCH_WWN       AND ((PORT.DETECTABLE = 1 AND T.DETECTABLE = 1 AND SWITCH2PORT.DETECTABLE = 1)         OR (PORT.DETECTABLE = 0 AND T.DETECTABLE = 0 AND SWITCH2PORT.DETECTABLE = 0)) )  > 0 ) " +
			" AND SW1.MODE <> 3 " +
			" AND (T.SWITCH1_WWN IS NULL OR T.SWITCH1_WWN = '' OR SW2.SWITCH_ID IS NOT NULL) " +
			" AND T.TYPE IN (0,1,4,7) " +
			" AND (  T.TYPE IN (4,7)  \tOR (T.TYPE IN (0,1,2,5) AND SW2.SWITCH_ID IS NOT NULL AND SW2.SWITCH_ID > 0 \t\t\tAND P1.PORT_ID IS NOT NULL AND P2.PORT_ID IS NOT NULL)  \tOR (T.TYPE IN (2,5) AND SW2.SWITCH_ID IS NULL AND SW1.MODE = 3)  ) UNION " +

			" SELECT DISTINCT T.TRUNK_ID AS ISC_ID, " +
			" SW1.switch_wwn AS SWITCH_WWN, " +
			" CASE WHEN (T.USER_SUPPLIED_NAME IS NOT NULL AND T.USER_SUPPLIED_NAME <> '') THEN T.USER_SUPPLIED_NAME WHEN (T.DISPLAY_NAME IS NOT NULL AND T.DISPLAY_NAME <> '') THEN T.DISPLAY_NAME WHEN (T.NAME IS NOT NULL AND T.NAME <> '') THEN T.NAME ELSE '' END AS NAME, " +
			" COALESCE(T.TYPE, -1) AS TYPE " +
			" FROM T_RES_FABRIC_TRUNK T INNER JOIN T_RES_SWITCH AS SW1 ON SW1.SWITCH_WWN = T.SWITCH2_WWN " +
			" LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN " +
			" LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = T.SWITCH1_WWN " +
			" LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P ON S2P.SWITCH_WWN = SW1.SWITCH_WWN " +
			" LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.SWITCH_WWN = SW2.SWITCH_WWN " +
			" LEFT OUTER JOIN T_RES_PORT AS P1 ON (P1.PORT_ID = S2P.PORT_ID AND P1.TRUNK_ID = T.TRUNK_ID) " +
			" LEFT OUTER JOIN T_VIEW_PORT2PORT AS P2P ON (P2P.PORT_ID1 = P1.PORT_ID AND P2P.DETECTABLE = P1.DETECTABLE) " +
			" LEFT OUTER JOIN T_RES_PORT AS P2 ON (P2.PORT_ID = P2P.PORT_ID2 AND P2.PORT_ID = S2P2.PORT_ID AND P2.TRUNK_ID = T.TRUNK_ID) " +
			" LEFT OUTER JOIN      (SELECT TRUNK_ID      FROM T_RES_FABRIC_TRUNK T      WHERE T.TYPE IN (4,5,7)       minus ( SELECT DISTINCT TRUNK_ID FROM T_RES_PORT WHERE TRUNK_ID IS NOT NULL)       UNION      SELECT T.TRUNK_ID      FROM T_RES_FABRIC_TRUNK T           INNER JOIN T_RES_PORT P ON T.TRUNK_ID = P.TRUNK_ID and T.DETECTABLE = P.DETECTABLE            INNER JOIN T_VIEW_SWITCH_PORT_NOT_IN_TRUNK PORT_NOT_IN_TRUNK ON P.PORT_ID = PORT_NOT_IN_TRUNK.PORT_ID OR                       (SELECT MAX(DETECTABLE) FROM T_RES_PORT2PORT P2P2 WHERE (P2P2.PORT_ID1 = P.PORT_ID OR P2P2.PORT_ID2 = P.PORT_ID)) = 0      WHERE  T.TYPE IN (4,5,7)      GROUP BY T.TRUNK_ID HAVING COUNT(P.PORT_ID)  > 0 " +
			" ) AS TRUNK_IN_MISCONFIG ON TRUNK_IN_MISCONFIG.TRUNK_ID = T.TRUNK_ID " +
			" WHERE SW1.MODE = 3 " +
			" AND ( (SELECT COUNT(PORT.PORT_ID)   \tFROM T_RES_PORT PORT      INNER JOIN T_RES_SWITCH2PORT SWITCH2PORT ON SWITCH2PORT.PORT_ID = PORT.PORT_ID     WHERE PORT.TRUNK_ID = T.TRUNK_ID       AND SWITCH2PORT.SWITCH_WWN = SW1.SWITCH_WWN       AND ((PORT.DETECTABLE = 1 AND T.DETECTABLE = 1 AND SWITCH2PORT.DETECTABLE = 1)         OR (PORT.DETECTABLE = 0 AND T.DETECTABLE = 0 AND SWITCH2PORT.DETECTABLE = 0)) )  > 0 ) " +
			" AND T.TYPE IN (2,5,7) " +
			" AND (  T.TYPE IN (4,7)  \tOR (T.TYPE IN (0,1,2,5) AND SW2.SWITCH_ID IS NOT NULL AND SW2.SWITCH_ID > 0 \t\t\tAND P1.PORT_ID IS NOT NULL AND P2.PORT_ID IS NOT NULL)  \tOR (T.TYPE IN (2,5) AND SW2.SWITCH_ID IS NULL AND SW1.MODE = 3)  ) UNION " +

			" SELECT DISTINCT T.TRUNK_ID AS ISC_ID, " +
			" SW1.switch_wwn AS SWITCH_WWN, " +
			" CASE WHEN (T.USER_SUPPLIED_NAME IS NOT NULL AND T.USER_SUPPLIED_NAME <> '') THEN T.USER_SUPPLIED_NAME WHEN (T.DISPLAY_NAME IS NOT NULL AND T.DISPLAY_NAME <> '') THEN T.DISPLAY_NAME WHEN (T.NAME IS NOT NULL AND T.NAME <> '') THEN T.NAME ELSE '' END AS NAME, " +
			" COALESCE(T.TYPE, -1) AS TYPE " +
			" FROM T_RES_FABRIC_TRUNK T       INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH1_WWN OR\t\t\t((T.SWITCH1_WWN IS NULL OR T.SWITCH1_WWN = '') AND SW1.SWITCH_WWN = T.SWITCH2_WWN)) " +
			" LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN " +
			" WHERE  (( SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1 AND T.DETECTABLE = 1 ) " +
			" OR        ( SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0 AND T.DETECTABLE = 0 ) OR        ( F2S.FABRIC_WWN IS NULL AND F.FABRIC_ID IS NULL AND SW1.MODE = 3 " +
			" AND (  (SW1.DETECTABLE = 0 AND T.DETECTABLE = 0) OR (SW1.DETECTABLE = 1 AND T.DETECTABLE = 1)) ))" +
			"      \tAND T.TRUNK_ID NOT IN (SELECT DISTINCT P.TRUNK_ID FROM T_RES_PORT P WHERE TRUNK_ID IS NOT NULL AND P.DETECTABLE = T.DETECTABLE)" +
			"\t\t\tAND T.TYPE IN (4,5,7) ) " +
			" SELECT ISC_ID, NAME, TYPE FROM TRUNKS_FOR_SWITCH ";
	

	// ISLs of all switches; getIscDetails appends the condition on the switch WWN.
	private final String queryISLsForSwitch = 
			" SELECT DISTINCT P2P.PORT2PORT_ID AS ISC_ID, " +
			" \t\tCASE WHEN (P2P.USER_SUPPLIED_NAME IS NOT NULL AND P2P.USER_SUPPLIED_NAME <> '') THEN P2P.USER_SUPPLIED_NAME    \t\tWHEN (P2P.DISPLAY_NAME IS NOT NULL AND P2P.DISPLAY_NAME <> '') THEN P2P.DISPLAY_NAME    \t\tELSE '' END AS NAME, " +
			" CASE WHEN (P1.TYPE IN (10, 15, 22222, 22223, 22224)) THEN 8 ELSE 6 END AS TYPE " +
			" FROM T_RES_SWITCH SW1\tINNER JOIN T_RES_SWITCH2PORT AS S2P1 ON S2P1.SWITCH_WWN = SW1.SWITCH_WWN " +
			" INNER JOIN T_RES_PORT AS P1 ON P1.PORT_ID = S2P1.PORT_ID INNER JOIN T_RES_PORT2PORT P2P ON (P2P.PORT_ID1 = P1.PORT_ID OR P2P.PORT_ID2 = P1.PORT_ID) INNER JOIN T_RES_PORT AS P2 ON ((P2.PORT_ID = P2P.PORT_ID2 OR P2.PORT_ID = P2P.PORT_ID1) AND P2.PORT_ID <> P1.PORT_ID)" +
			" LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN " +
			" LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.PORT_ID = P2.PORT_ID LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = S2P2.SWITCH_WWN" +
			" LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S2 ON F2S2.SWITCH_WWN = SW2.SWITCH_WWN LEFT OUTER JOIN T_RES_SWITCH_BLADE SWBLD1 ON SWBLD1.SWITCH_BLADE_ID = P1.BLADE_ID " +
			" LEFT OUTER JOIN T_RES_SWITCH_BLADE SWBLD2 ON SWBLD2.SWITCH_BLADE_ID = P2.BLADE_ID " +
			" LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T1 ON T1.TRUNK_ID = P1.TRUNK_ID LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T2 ON T2.TRUNK_ID = P2.TRUNK_ID" +
			" WHERE ((SW1.DETECTABLE = 1 AND S2P1.DETECTABLE = 1 AND P1.DETECTABLE = 1               AND P2P.DETECTABLE = 1) OR\t       (SW1.DETECTABLE = 0 AND S2P1.DETECTABLE = 0 AND P1.DETECTABLE = 0               AND P2P.DETECTABLE = 0))" +
			"    AND (((F2S2.FABRIC_WWN IS NOT NULL AND F2S2.FABRIC_WWN = F2S.FABRIC_WWN AND F2S2.DETECTABLE = F2S.DETECTABLE  AND P2.TYPE = 18001)          OR (SW2.SWITCH_ID IS NULL AND P1.TYPE = 14 OR P1.TYPE = 18001) \t\t   OR (P2.TYPE = 14) \t\t   OR (SW1.MODE = 3 AND SW2.SWITCH_ID IS NOT NULL) OR (SW2.MODE = 3)))" +
			" \t  AND ((P1.TYPE IN (1, 14, 18001) AND P2.TYPE IN (1, 14, 18001)) " +
			" \tOR \t\t(SW1.MODE=3 AND P1.TYPE IN (10,22222,22224) AND P2.TYPE IN (15,22223)) \tOR \t\t(SW2.MODE=3 AND P1.TYPE IN (15,22223) AND P2.TYPE IN (10,22222,22224)))" +
			"     AND (T1.TRUNK_ID IS NULL  \tOR (T2.TRUNK_ID IS NULL and SW2.SWITCH_ID IS NOT NULL)     OR (T1.TRUNK_ID IS NOT NULL AND T1.DETECTABLE = 0 AND SW1.DETECTABLE = 1)) ";
	
	
	/**
	 * Get the ISCs (trunks and ISLs) attached to this switch.
	 * 
	 * @param con
	 * 				The DBConnection to the database.
	 * @return List of {ISC id, name, type} entries.
	 * @throws Exception
	 */
	private List<String []> getIscDetails(DBConnection con) throws Exception {
		// queryTrunksForSwitch unions four SELECTs over T_RES_FABRIC_TRUNK into rows of trunk id,
		// switch WWN, name and type. The first attaches trunks through SWITCH1_WWN, the second
		// through SWITCH2_WWN for switches not in MODE 3, the third through SWITCH2_WWN for MODE 3
		// switches, and the fourth takes trunks of types 4, 5 and 7 with no member port. Each
		// SELECT picks the user-supplied, display or plain name in that order and defaults the
		// type to -1.
		final String methodName = "getIscDetails";
		// An empty list, not null, is returned when the WWN is missing, so postProcessISCsCount
		// writes a count of 0.
		List<String []> ret = new ArrayList<String[]>();
		String switchWWN = null;
		if(dbTable != null)
		{
			switchWWN = dbTable.getSwitchWwn();
			if (switchWWN == null || switchWWN.equals(""))
			{	
				return ret;
			} else
			{
				// The escaped WWN is inlined three times below.
				String escapedSwitchWWN = escapeSqlLiteral(switchWWN);
				// The trunk part is filtered on its switch_wwn column. queryISLsForSwitch takes
				// port-to-port links seen from either port, names them from the user-supplied or
				// display name, gives type 8 for the listed P1 port types and 6 otherwise, and
				// keeps links whose ports are not covered by a matching trunk. It ends inside a
				// WHERE, so the AND on either end's WWN is appended here. The outer UNION drops
				// rows equal in id, name and type, so a link seen from both ends counts once.
				String query = 	queryTrunksForSwitch + " WHERE switch_wwn = " + " '"+ escapedSwitchWWN +"'" +" UNION "+ queryISLsForSwitch +" AND (SW1.switch_wwn = '"+ escapedSwitchWWN +"' OR SW2.switch_wwn = '"+ escapedSwitchWWN +"')";
				DBResultSet dbr = null;
				try {
					// All values are inlined, so no parameter table is passed.
					dbr = ComplexQuery.sqlQuery(con, query, null);
					while (dbr.next()) {
						String[] isc = new String[3];
						// Each entry is a String[3] of {id, name, type}; postProcessISCsCount
						// parses the id and type back into numbers.
						isc[0] = new Integer(dbr.getInt(1)).toString();
						isc[1] = dbr.getString(2);
						isc[2] = new Short(dbr.getShort(3)).toString();
						ret.add(isc);
					}
					con.commit();
				} catch (Exception e) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, "getIscDetails", "Error when running query: " + query);
					try {
		        		con.rollback();
		        	} catch (Exception e1) {}
		            
		        	throw e;
				} finally {
					try {
						if (dbr != null) {
							dbr.getStatement().close();
						}
					} catch (Exception e) {
					}
				}
			}
			return ret;
		} else
		{
			throw new TPCServerException(new TPCMessage("HWN020002E", null));
		}
	}
	
	/**
	 * This function will get the count of the ports for the switch from the T_RES_PORT table.
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return Ports Count
	 * 					Return the ports count and connected ports count as HashMap.
	 * @throws Exception
	 * 					The exception is thrown in case of an error.                                        
	 */
	public HashMap<String, Integer> postProcessPortsCount(DBConnection con) throws Exception {
        // Writes PORTS_COUNT and CONN_PORTS_COUNT from getPortsCount and returns its map.
        final String methodName = "postProcessPortsCount";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessPortsCount");
        }
        
        Integer portsCount = 0;
        Integer connPortsCount = 0;
        
        // A query failure propagates from here before any update.
        HashMap<String, Integer> ports = getPortsCount(con);
        
        if (ports != null && ! ports.isEmpty()) {
        	// The reader pre-fills both keys with 0 and stores only ints, so these reads return
        	// numbers.
        	portsCount = ports.get("portsCount");
        	connPortsCount = ports.get("connPortsCount");
        }
        
        try {
        	Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        	// Both counts go out in one update so the two columns always come from the same query
        	// run.
        	updateColumns.put(Switch.getColumnInfo("PORTS_COUNT"), (portsCount != null) ? portsCount : new Null());
        	updateColumns.put(Switch.getColumnInfo("CONN_PORTS_COUNT"), (connPortsCount != null) ? connPortsCount : new Null());

        	Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Switch.update(con, updateColumns, whereClause);
			con.commit();
			
			return ports;
			
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessPortsCount",
        					 "Error when update table:  {0}, portsCount={1}, connPortsCount={2}", 
        			new Object[] { TResSwitchTable.getTablename(), portsCount, connPortsCount });
            
        	try {
        		con.rollback();
        	} catch (Exception e1) {}
        	
        	throw e;
        }
	}
	
	/**
	 * This function will get the count of the connected ports for the switch.
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return Connected Ports Count
	 * 					Return the ports count and connected ports count as HashMap.
	 * @throws Exception
	 * 					The exception is thrown in case of an error.                                        
	 */
	public HashMap<String, Integer> postProcessConnPortsCount(DBConnection con) throws Exception {
        // Runs the same count query as postProcessPortsCount but writes only CONN_PORTS_COUNT,
        // leaving PORTS_COUNT as it is. It still returns both counts.
        final String methodName = "postProcessConnPortsCount";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessConnPortsCount");
        }
        
        Integer connPortsCount = 0;
        
        // Both counts are computed even though only the connected count is written.
        HashMap<String, Integer> ports = getPortsCount(con);
        
        if (ports != null && ! ports.isEmpty()) {
        	connPortsCount = ports.get("connPortsCount");
        }
        
        try {
        	Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        	// Only one column is updated, so a change to CONN_PORTS_COUNT alone does not rewrite
        	// the total.
        	updateColumns.put(Switch.getColumnInfo("CONN_PORTS_COUNT"), (connPortsCount != null) ? connPortsCount : new Null());

        	Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Switch.update(con, updateColumns, whereClause);
			con.commit();
			
			return ports;
			
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessConnPortsCount",
        					 "Error when update table:  {0}, portsCount={1}, connPortsCount={2}", 
        			new Object[] { TResSwitchTable.getTablename(), connPortsCount });
            
        	try {
        		con.rollback();
        	} catch (Exception e1) {}
        	
        	throw e;
        }
	}

	/**
	 * SWITCH_PORTS lists each port of the switch, flagging it detectable only when switch, link
	 * and port are all detectable, and filters by DBConstants.switchPortDetectability on the
	 * aliases S, S2P and P. PORTS_COUNT counts these ports, skipping any null PORT_ID row the
	 * outer joins produce. CONN_PORTS_COUNT counts distinct ports with a T_VIEW_PORT2PORT link of
	 * equal detectability whose switch matches its fabric's detectability, is in MODE 3, or has
	 * the REST data-source type. The string is built once when the class loads.
	 */
	private static String SELECT_PORT_COUNT = 
			"WITH SWITCH_PORTS AS ("+
			"  SELECT DISTINCT "+
			" S.SWITCH_ID, "+
			" P.PORT_ID AS PORT_ID, "+
			" CASE WHEN (S.DETECTABLE = 1 AND S2P.DETECTABLE = 1 AND P.DETECTABLE = 1) THEN 1 ELSE 0 END AS DETECTABLE "+
			" FROM T_RES_SWITCH S "+
			" LEFT OUTER JOIN T_RES_SWITCH2PORT S2P ON S.SWITCH_WWN = S2P.SWITCH_WWN "+
			" LEFT OUTER JOIN T_RES_PORT P ON S2P.PORT_ID = P.PORT_ID "+
			" WHERE S.SWITCH_WWN = ? "+
			" AND "+DBConstants.switchPortDetectability("S", "S2P", "P")+
			" ) "+
			" SELECT COUNT(SP.PORT_ID) AS PORTS_COUNT, "+
			" (SELECT COUNT(DISTINCT SP.PORT_ID) FROM SWITCH_PORTS SP "+
			" INNER JOIN T_VIEW_PORT2PORT P2P ON P2P.PORT_ID1 = SP.PORT_ID AND P2P.DETECTABLE = SP.DETECTABLE, "+
			" T_RES_SWITCH S, "+
			" T_RES_FABRIC F "+
			" WHERE SP.SWITCH_ID = S.SWITCH_ID "+
			" AND ((S.FABRIC_ID = F.FABRIC_ID "+
			"\t    AND ((SP.DETECTABLE = 1 AND S.DETECTABLE = 1 AND F.DETECTABLE = 1) "+
			"\t        OR (SP.DETECTABLE = 0 AND S.DETECTABLE = 0 AND F.DETECTABLE = 0))) "+
			" OR (SP.DETECTABLE = 1 AND S.DETECTABLE = 1 AND S.MODE = 3)"+
			" OR (SP.DETECTABLE = 1 AND S.DETECTABLE = 1 AND S.SWITCH_DATA_SOURCE_TYPE = 'brocade_rest' )"+
			" ) ) AS CONN_PORTS_COUNT "+
			" FROM SWITCH_PORTS SP ";

    /**
	 * Retrieve the count of the ports for the switch
	 * @param con The db connection
	 * @return The counts of ports.
     * @throws Exception 
	 */
    private HashMap<String, Integer> getPortsCount(DBConnection con) throws Exception {
    	// Runs SELECT_PORT_COUNT with the WWN bound to ? and returns portsCount and connPortsCount
    	// as Integers.
    	final String methodName = "getPortsCount";
        String query = SELECT_PORT_COUNT;
        
        DBResultSet dbr = null;
        HashMap<String, Integer> switchPorts = new HashMap<String, Integer>();
        // The 0 defaults remain only if no row comes back; the aggregate normally returns exactly
        // one.
        switchPorts.put("portsCount", 0);
        switchPorts.put("connPortsCount", 0);
        
        try {
            // The WWN is bound from a TreeMap copy of the where clause.
            dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));
            // Column 1 is the port total and column 2 the connected count, matching the SELECT
            // order.
            if (dbr.next()) {
            	switchPorts.put("portsCount", dbr.getInt(1));
            	switchPorts.put("connPortsCount", dbr.getInt(2));
            }
            
            con.commit();
            
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "getPortsCount", "Error when running query: " + query);
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
        } finally {
            try {
                if (dbr != null) {
                    dbr.getStatement().close();
                }
            } catch (Exception e1) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "getPortsCount", e1);
                }
            }
            
        }
        
        return switchPorts;
    }

	/**
	 * This function will fetch the details of Last Monitor Time and PM Job Run Number
     * for the switch from the T_PMM_MONITOR_STATE table.
     * 
     * @param	con:
     * 				DBConnection to the database.
     * @return HashMap
     * 			Return a HashMap which contains LastMonitorTime and PMJobRunNumber of the switch for which PM is enabled.
     * @throws Exception 
	 */
	public HashMap<String, Object> postProcessPerfMonitor(DBConnection con) throws Exception {
        // Writes PERF_MON_STATUS_MSGKEY, LAST_MONITOR_TIME and PM_JOB_RUN_NUMBER from
        // getPerfMonitorDetails and returns that map. Here the reader runs inside the try, so a
        // query failure is logged and rolled back by both methods before it propagates.
        final String methodName = "postProcessPerfMonitor";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessPerfMonitor");
        }
        
        // The empty map is replaced by the reader's result, which always holds all three keys.
        HashMap<String, Object> pmd = new HashMap<String, Object>();
        String pmMsgKey = "";
        Timestamp pmLastSuccTime = null;
        Integer pmJobRunNumber = null;
        
        try {
			// pmMsgKey is always set by the reader; pmLastSuccTime is null when no monitor state
			// row was found.
			pmd = getPerfMonitorDetails(con);
			pmMsgKey = (String)pmd.get("pmMsgKey");
            pmLastSuccTime = (Timestamp)pmd.get("pmLastSuccTime");
            pmJobRunNumber = (Integer)pmd.get("pmJobRunNumber");

	        Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
	        // Missing values are written as SQL NULL through Null, since Hashtable cannot store
	        // null.
	        updateColumns.put(Switch.getColumnInfo("PERF_MON_STATUS_MSGKEY"), (pmMsgKey!=null) ? pmMsgKey : new Null());
	    	updateColumns.put(Switch.getColumnInfo("LAST_MONITOR_TIME"), (pmLastSuccTime!=null) ? pmLastSuccTime : new Null());
	    	updateColumns.put(Switch.getColumnInfo("PM_JOB_RUN_NUMBER"), (pmJobRunNumber!=null) ? pmJobRunNumber : new Null());
	    	
	    	Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
	        // All three monitor columns go out in one update and one commit.
	        Switch.update(con, updateColumns, whereClause);
	        
	        con.commit();
	        
	        return pmd;
			
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessPerfMonitor", "Error when update table:  {0}, pmMsgKey={1}, pmLastSuccTime={2}, pmJobRunNumber={3}", 
        				new Object[] { TResSwitchTable.getTablename(), pmMsgKey, pmLastSuccTime, pmJobRunNumber});
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
		}
	}

	/**
	 * This method is to retrieve details of Last Monitor Time and PM Job Run Number
     * for the switch from the T_PMM_MONITOR_STATE table.
     * 
     * @param	con:
     * 				DBConnection to the database.
	 * @return performance monitor details
	 * @throws Exception 
	 */
	private HashMap<String, Object> getPerfMonitorDetails(DBConnection con) throws Exception {
		// Reads the newest monitor state row per device (largest start_time) together with its
		// policy and schedule. From it the method derives a status message key and a job run
		// number, and returns pmMsgKey, pmLastSuccTime and pmJobRunNumber.
		final String methodName = "getPerfMonitorDetails";
		HashMap<String, Object> perfMonitorDetails = new HashMap<String, Object>();
		Short pmEnabled = 0;
		Short pmCompletion = 0;
		Short pmState = 0;
		Timestamp pmLastSuccTime = null;
		String pmSchedulerId = null;
		
		// Uses the latest monitor state row of each device.
		String query = "SELECT sch.enabled  AS enabled, p.completion     AS completion, p.last_succ_time AS last_succ_time, p.state          AS state, p.SCHEDULER_ID AS scheduler_id, pmp.interval     AS interval "
						+ "FROM   T_PMM_MONITOR_STATE p "
						+ "JOIN   (SELECT MAX(start_time) AS start_time, dev_id FROM T_PMM_MONITOR_STATE GROUP BY dev_id) tmp ON tmp.dev_id = p.dev_id AND tmp.start_time = p.start_time "
						+ " RIGHT OUTER JOIN T_PMM_MONITOR_POLICY pmp ON pmp.dev_id = p.dev_id AND pmp.ORIGIN = 3 "
						+ "INNER JOIN T_SCHEDULE sch ON sch.NAME = pmp.NAME "
                        + "INNER JOIN T_RES_SWITCH S ON P.DEV_ID = S.SWITCH_ID "
                        + "WHERE S.SWITCH_WWN = ? ";      
		
		// The switch join and WHERE test P.DEV_ID, so rows where the RIGHT OUTER JOIN left no
		// state row are dropped. A policy without any state row therefore yields no result, and
		// the defaults below apply.
		DBResultSet dbr = null;
        try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));
				
			// Only the first row is read, with columns fetched by label rather than position.
			if (dbr.next()) { 
				pmEnabled = dbr.getShort("enabled");
				pmCompletion = dbr.getShort("completion");
				pmState = dbr.getShort("state");
				pmLastSuccTime = dbr.getTimestamp("last_succ_time");
				pmSchedulerId = dbr.getString("scheduler_id");
			}
			// The result set is closed and set to null before the commit, so the finally block
			// does not close it a second time.
			try {
				if (dbr != null)  {
					dbr.close();
					dbr = null;  
				}
			} catch (SQLException ignore) {};
			
	    	con.commit();
	    	
	    	// The key starts as DISABLED. With no row, pmEnabled stays 0, the key stays DISABLED,
	    	// the time stays null, and the job run number comes out as 0.
	    	String pmMsgKey = DBConstants.MonitorStatus.DISABLED.getMonitorStatusMsgKey();
            // Comparing the Short with 1 unboxes it, so this checks the numeric value.
            if(pmEnabled == 1)
				pmMsgKey = DBConstants.MonitorStatus.getMonitorStatus(pmState.shortValue(), pmCompletion.shortValue()).getMonitorStatusMsgKey();
            // For a null or badly formed scheduler id the helper returns 0, so a job run number of
            // 0 is written.
            Integer pmJobRunNumber = getJobRunNumberFromSchedulerId(pmSchedulerId);
            perfMonitorDetails.put("pmMsgKey", pmMsgKey);
            perfMonitorDetails.put("pmLastSuccTime", pmLastSuccTime);
            perfMonitorDetails.put("pmJobRunNumber", pmJobRunNumber);
            
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "getPerfMonitorDetails", "Error when running query: " + query);
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
        } finally {
            // Closes the result set again only if an exception struck before the early close.
            if (dbr != null) {
                try { dbr.close(); } catch (SQLException ignore) {};
            }
        }
        
        return perfMonitorDetails;
	}

    /**
     * This API extracts job run number from scheduler id
     *
     * @param schedulerId
     * @return the last number of the scheduler id, or 0 if the id does not have the expected format
     */
    public static int getJobRunNumberFromSchedulerId(final String schedulerId){
        // Accepts exactly three comma-separated runs of digits and returns the last one as an int,
        // otherwise 0. For example, "12,34,567" gives 567, while "12,34" or null gives 0. A last
        // part above Integer.MAX_VALUE, as in "1,2,9999999999", still matches the pattern and
        // makes parseInt throw NumberFormatException.
        final String COMMA_DELIMITER = ",";
        final String SCHEDULER_ID_PATTERN = "^[0-9]+,[0-9]+,[0-9]+$";

        // String.matches already requires the whole string to match, so the anchors only restate
        // that.
        if(schedulerId == null || !schedulerId.matches(SCHEDULER_ID_PATTERN)){
            return 0;
        }
        // The pattern guarantees at least one comma, so lastIndexOf never returns -1 here.
        return Integer.parseInt(schedulerId.substring(schedulerId.lastIndexOf(COMMA_DELIMITER)+1));
    }
    
	/**
	 * This method will set the value of the Switch attributes "Display Name" and
	 * "Display Location". The Display Name is modified only if it is not upto
	 * date with the switch Name. The Display Location is modified only if it is not
	 * upto date with the switch Location.
     * @param	con
     * 				The DBConnection to the database.
	 */
	public Boolean postProcessDisplayNameAndLocation(DBConnection con) throws Exception{
		// Re-reads the switch row and, only where no user-provided name or location exists, fills
		// DISPLAY_NAME (and LOGICAL_NAME when it is empty) and DISPLAY_LOCATION on a fresh Switch
		// keyed by WWN. It writes everything in one update and commits. It returns false when the
		// row is missing and true after a normal commit; on an exception it rolls back and
		// rethrows.
		final String methodName = "postProcessDisplayNameAndLocation";
		if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessDisplayNameAndLocation");
        }
		
		boolean ret = true;
		
		try {
			// The row is read fresh because the decisions below compare against the values
			// currently stored.
			Switch actualSwitch = Switch.retrieve(con, getWhereClause());
			// A missing row ends the method without any update or commit.
			if(actualSwitch == null){
				if (traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "The passed-in fabric WWN is not valid.");
		        }
				ret = false;
				return ret;
			}
		
			String mUserProvidedName = "";
			String mUserProvidedLocation = "";
			// The update object carries the WWN as its key plus only the fields set below.
			Switch mUpdateSwitch = new Switch();
			boolean updateNeeded = false;

			// Process the Display Name:
	        mUpdateSwitch.setSwitchWwn(actualSwitch.getSwitchWwn());
			// A user-provided name takes precedence, so a non-blank value skips the whole display
			// name block.
			mUserProvidedName = actualSwitch.getUserProvidedName();
	 		if (mUserProvidedName == null || mUserProvidedName.trim().length() == 0){
	 			if (traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "UserProvidedName is empty.");
		        }
	 		
	 			String switchName = actualSwitch.getLogicalName();
	 			// A blank logical name is replaced by the WWN, which is also written back to
	 			// LOGICAL_NAME.
	 			if(switchName == null || switchName.trim().length() == 0 ){
	 				switchName = actualSwitch.getSwitchWwn();
	 				mUpdateSwitch.setLogicalName(switchName);
	 				
	 				if (traceLogger.isLogging()) {
	 		            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "LogicalName was empty, update LOGICAL_NAME column with the value of switchWWN:" + switchName);
	 		        }
	 			} 
	 	
	 			// The comparison uses the untruncated name. For a 70-character name the stored
	 			// 64-character display name never equals it, so this branch runs on every call.
	 			if(!switchName.equals(actualSwitch.getDisplayName())){
	 				// The display name is cut to its first 64 characters.
	 				if(switchName.length()>64){
	 					switchName = switchName.substring(0,64);
	 				}
	 				mUpdateSwitch.setDisplayName(switchName);
	 			
	 				if (traceLogger.isLogging()) {
	 		            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Update the DISPLAY_NAME column with:" + switchName);
	 		        }
	 				updateNeeded = true;
	 				// Related switches get the truncated name through the same connection before
	 				// the main update runs.
	 				FabricDbAccess.updateRelatedSwitchDisplayName(actualSwitch.getSwitchId(), switchName, con);
	 				
	 			}
	 		}

	 		// Process the Display Location:
	 		mUserProvidedLocation = actualSwitch.getUserProvidedLocation();
			// Only applies when the user has not supplied a location; a null switch location
			// causes no update.
			if (mUserProvidedLocation == null || mUserProvidedLocation.trim().length() == 0){
				String switchLocation = actualSwitch.getLocation();
				if (switchLocation != null && !switchLocation.equals(actualSwitch.getDisplayName())){
					mUpdateSwitch.setDisplayLocation(switchLocation);
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "UserProvidedLocation was empty, update DISPLAY_LOCATION column with :" + switchLocation);
					}
					updateNeeded = true;
				}
			}
			
			// Nothing is written when neither block found a change, but the commit below still
			// runs.
			if(updateNeeded){
				mUpdateSwitch.update(con);
			}
			
			// The commit covers the main update and any work FabricDbAccess did on the same
			// connection.
			con.commit();
		} catch (Exception sql) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Update Switch table columns failed.");
            }
            ret = false;
            try {
        		con.rollback();
        	} catch (Exception se) {
        		
        	}
            
            // Rethrown after rollback, so the caller sees the failure instead of the false return
            // value.
            throw sql;
        }
		return ret;
	}
	
	/**
	 * This function will get the count of the connected full fabrics for the switch from the T_VIEW_FABRIC2NPVSWITCH table.
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return Connected Fabrics Count
	 * 					Return the connected fabrics count and name as HashMap.
	 * @throws Exception
	 * 					The exception is thrown in case of an error.                                        
	 */
	public HashMap<String, String> postProcessConnectedFabrics(DBConnection con) throws Exception {
        // Writes CONN_FABRICS_COUNT and CONN_FABRIC_NAME from getConnectedFabricsDetails. The name
        // is kept only when exactly one fabric is connected, otherwise "" is written. For example,
        // a count of "2" writes 2 and "".
        final String methodName = "postProcessConnectedFabrics";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessConnectedFabrics");
        }
        
        Short connFabricCount = 0;
        String connFabricName = "";
        
        // The reader pre-fills "0" and "", so the map is never empty and the name is never null.
        HashMap<String, String> connFabricDetails = getConnectedFabricsDetails(con);
        
        if (connFabricDetails != null && ! connFabricDetails.isEmpty()) {
        	try {
        		// A count that is not a number is logged and the 0 default kept.
        		connFabricCount = Short.valueOf(connFabricDetails.get("connFabricCount"));
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessConnectedFabrics", nfe);
        	}
        	
        	// The Short is unboxed for the comparison with 1.
        	if (connFabricCount == 1) {
        		connFabricName = connFabricDetails.get("connFabricName");
        	}
        }
        
        try {
        	Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        	updateColumns.put(TResSwitchTable.getColumnInfo("CONN_FABRICS_COUNT"), connFabricCount);
        	// With more than one fabric the name from MAX(FABRIC_NAME) would be just one of
        	// several, so "" is written instead.
        	updateColumns.put(TResSwitchTable.getColumnInfo("CONN_FABRIC_NAME"), (connFabricName!=null) ? connFabricName : new Null());

        	Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Switch.update(con, updateColumns, whereClause);
			con.commit();
			
			return connFabricDetails;
			
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessConnectedFabrics",
        					 "Error when update table:  {0}, connFabricCount={1}, connFabricName={2}", 
        			new Object[] { TResSwitchTable.getTablename(), connFabricCount, connFabricName });
            try {
        		con.rollback();
        	} catch (Exception e1) {}
        	
        	throw e;
        }
	}
	
	/**
	 * Lists the fabrics linked to this switch through T_VIEW_FABRIC2NPVSWITCH, but only for a
	 * switch in MODE 3 whose switch, link and fabric are all detectable or all not detectable. The
	 * aggregate always returns one row with the count and MAX(FABRIC_NAME), or "" when there is
	 * none.
	 */
	private static String SELECT_CONNECTED_FABRICS = 
			"WITH CONNECTED_FABRICS AS ("+
			"  SELECT fabric.fabric_id AS FABRIC_ID,"+
			"  fabric.DISPLAY_NAME AS FABRIC_NAME "+
			" FROM T_RES_SWITCH S "+
			" INNER JOIN T_VIEW_FABRIC2NPVSWITCH f2npvs ON "+
			" f2npvs.SWITCH_WWN = s.SWITCH_WWN "+
			" INNER JOIN T_RES_FABRIC fabric ON fabric.FABRIC_WWN = f2npvs.FABRIC_WWN "+
			" WHERE S.SWITCH_WWN = ? "+
			" AND S.MODE = 3 "+
			" AND ((s.DETECTABLE = 1 and fabric.DETECTABLE = 1 and f2npvs.DETECTABLE = 1) "+
			" OR (s.DETECTABLE = 0 and fabric.DETECTABLE = 0 and f2npvs.DETECTABLE = 0)) "+
			" ) "+
			" SELECT COUNT(F.FABRIC_ID) AS CONN_FABRICS_COUNT, "+
			" COALESCE(MAX(F.FABRIC_NAME), '') AS CONN_FABRIC_NAME "+
			" FROM CONNECTED_FABRICS F ";

    /**
	 * Retrieve the count of the connected fabrics for the switch and also the name of the connected full fabric.
	 * @param con The db connection
	 * @return Map containing the count of fabrics and name of the connected fabric.
     * @throws Exception 
	 */
	private HashMap<String, String> getConnectedFabricsDetails(DBConnection con) throws Exception {
		// Returns the count and name as strings for postProcessConnectedFabrics to parse.
		final String methodName = "getConnectedFabricsDetails";
		String query = SELECT_CONNECTED_FABRICS;
		HashMap<String, String> connFabricDetails = new HashMap<String, String>();
        // The defaults are kept only if the aggregate returns no row.
        connFabricDetails.put("connFabricCount", "0");
        connFabricDetails.put("connFabricName", "");

		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(con, query, new TreeMap<>(getWhereClause()));
			// The loop reads the single aggregate row.
			while (dbr.next()) {
				connFabricDetails.put("connFabricCount", dbr.getString(1));
				connFabricDetails.put("connFabricName", dbr.getString(2));
			}
			con.commit();
		} catch (Exception e) {
			traceLogger.text(IRecordType.TYPE_ERROR, this, "getConnectedFabricsDetails", "Error when running query: " + query);
			try {
				con.rollback();
			} catch (Exception e1) {
			}

			throw e;
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
				}
			} catch (Exception e1) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "getConnectedFabricsDetails", e1);
				}
			}
		}

		return connFabricDetails;
	}

	
	/**
	 * This function will get the schedule id, status, next probe time, enable value, automatic
	 * schedule and interval number of probe
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return 	probeScheduleId
	 * 				Return schedule id of the probe
	 * @return 	probeScheduleMsgKey
	 * 				Return schedule msg key of the probe
	 * @return 	probeNextTime
	 * 				Return next probe time value
	 * @return 	probeEnabled
	 * 				Return enable value of the probe
	 * @return 	probeAutomatic
	 * 				Return if the schedule is automatic
	 * @return 	intervalNumber
	 * 				Return interval number of the probe
	 * @throws Exception
	 * 					The exception is thrown in case of an error.                                        
	 *
	 */
	public HashMap<String, Object> postProcessProbeSchedule(DBConnection con) throws Exception {
        // Writes six probe-schedule columns from getProbeScheduleDetails and returns that map. The
        // defaults here apply only if the map were empty, which the reader never returns after a
        // successful query.
        final String methodName = "postProcessProbeSchedule";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessProbeSchedule");
        }
        
        Short probeEnabled = 0;
        Integer probeScheduleId = -1;
        Short probeAutomatic = 0;
        Short intervalNumber = 1;
        String probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.JOB_DISABLED.getMsgKey();
        Timestamp probeNextTime = null;
        
        // A query failure propagates from the reader before the update try.
        HashMap<String, Object> psd = getProbeScheduleDetails(con);
        
        if (psd != null && ! psd.isEmpty()) {
        	try {
        		// The reader stores boxed Short and Integer values, so these lines cast them back
        		// rather than parse text.
        		probeEnabled = (Short) psd.get("probeEnabled");
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessProbeSchedule", nfe);
        	}
        	
        	try {
        		probeScheduleId = (Integer) psd.get("scheduleId");
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessProbeSchedule", nfe);
        	}
        	
        	try {
        		probeAutomatic = (Short) psd.get("probeAutomatic");
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessProbeSchedule", nfe);
        	}
        	
        	try {
        		intervalNumber = (Short) psd.get("intervalNumber");
        	} catch (NumberFormatException nfe) {
        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessProbeSchedule", nfe);
        	}

        	// probeNextTime holds Timestamp.toString text, which Timestamp.valueOf parses back.
        	// The reader always sets it because nextRunTime starts at the current time.
        	probeNextTime = Timestamp.valueOf((String) psd.get("probeNextTime"));
        	probeScheduleMsgKey = (String) psd.get("probeScheduleMsgKey");
        }
        
        try {
        	Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        	updateColumns.put(Switch.getColumnInfo("PROBE_ENABLED"), probeEnabled);
        	updateColumns.put(Switch.getColumnInfo("PROBE_SCHEDULE_ID"), probeScheduleId);
        	updateColumns.put(Switch.getColumnInfo("PROBE_AUTOMATIC"), probeAutomatic);
        	updateColumns.put(Switch.getColumnInfo("PROBE_INTERVAL_NUMBER"), intervalNumber);
        	// Null and a missing message key become SQL NULL through Null.
        	updateColumns.put(Switch.getColumnInfo("PROBE_NEXT_TIME"), (probeNextTime!=null) ? probeNextTime : new Null());
        	updateColumns.put(Switch.getColumnInfo("PROBE_SCHEDULE_MSGKEY"), (probeScheduleMsgKey!=null) ? probeScheduleMsgKey : new Null());
        	
        	Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Switch.update(con, updateColumns, whereClause);
			con.commit();
			
			return psd;
			
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessProbeSchedule",
        					 "Error when update table:  {0}, probeEnabled={1}, probeScheduleId={2}, probeAutomatic={3}, intervalNumber={4}, probeNextTime={5}, probeScheduleMsgKey={6}}", 
        			new Object[] { TResSwitchTable.getTablename(), 
        						   probeEnabled,
        						   probeScheduleId,
        						   probeAutomatic,
        						   intervalNumber,
        						   probeNextTime,
        						   probeScheduleMsgKey});
            try {
        		con.rollback();
        	} catch (Exception e1) {}
        	
        	throw e;
		}
	}

	/**
	 * Finds the probe schedule (attribute type 16, job type and schedule type '3') attached to the
	 * switch id or to a fabric that lists the switch, and reads its first row. When the interval
	 * type is 3 with a positive count, it computes the next run time and a message key. With no
	 * row, the next time is now and the key is JOB_DISABLED.
	 */
	private HashMap<String, Object> getProbeScheduleDetails(DBConnection con) throws Exception {
		final String methodName = "getProbeScheduleDetails";
		HashMap<String, Object> probeScheduleDetails = new HashMap<String, Object>();
		Short probeEnabled = 0;
		Integer scheduleId = -1;
		// The default interval type of 3 never enters the calculation, because the calculation
		// happens only when a row was read.
		Short intervalType = 3;
		Short intervalNumber = 1;
		String probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.JOB_DISABLED.getMsgKey();
		// The current time is kept as the next run time when there is no row or no valid interval.
		Timestamp nextRunTime = new Timestamp(System.currentTimeMillis());
		Short probeAutomatic = 0;
		
		// The join on switch id or fabric-linked WWN can match the same schedule through both
		// paths, which is why DISTINCT is used.
		String query = " SELECT DISTINCT SCH.enabled               AS ENABLED,                  SCH.schedule_id           AS PROBE_SCHEDULE_ID,                 SCH.interval_type         AS INTERVAL_TYPE,                  SCH.interval_number       AS INTERVAL_NUMBER,                  SCH.START_YEAR            AS START_YEAR,                  SCH.START_MONTH           AS START_MONTH,                  SCH.START_DAY             AS START_DAY,                  SCH.START_HOUR            AS START_HOUR,                  SCH.START_MINUTE          AS START_MINUTE, \t\t\t\t  SCH.automatic\t\t\t\tAS AUTOMATIC   FROM   t_schedule SCH   inner join t_res_attribute ATT on SCH.schedule_id = ATT.attribute_id   left outer join t_res_fabric fbr on fbr.fabric_id = ATT.resource_id   left outer join t_res_fabric2switch f2s on f2s.fabric_wwn = fbr.fabric_wwn   join t_res_switch s on (s.switch_id = ATT.resource_id or s.switch_wwn = f2s.switch_wwn)        WHERE ATT.attribute_type = 16        AND SCH.job_type = '3'        AND SCH.schedule_type = '3'        AND S.SWITCH_ID = ?";
		
		DBResultSet dbr = null;
        Hashtable<ColumnInfo, Object> params = new Hashtable<ColumnInfo, Object>(1);
        // This reader binds SWITCH_ID from dbTable rather than the WWN where clause.
        params.put(TResSwitchTable.getColumnInfo("SWITCH_ID"), dbTable.getSwitchId());
        
		try {
            dbr = ComplexQuery.sqlQuery(con, query, params);
            
            // There is no ORDER BY, so when a switch has several schedules the database decides
            // which row comes first.
            if (dbr.next()) {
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
				probeAutomatic = dbr.getShort(index++);
    			
    			// Only intervals counted in days are supported.
    			if(intervalType == 3 && intervalNumber > 0){
    				// delta is the cycle length in whole days, and it is positive here.
    				short delta = intervalNumber;
    				long now = System.currentTimeMillis();
    				Calendar calStart = Calendar.getInstance();
    				// Starting from time zero and then setting the fields defines the start time
    				// only by the five stored fields, in the default time zone.
    				calStart.setTimeInMillis(0);
    				calStart.set(Calendar.MINUTE, startMinute);
    				calStart.set(Calendar.HOUR_OF_DAY, startHour);	 		
    				calStart.set(Calendar.DAY_OF_MONTH, startDay);
    				// Calendar months count from 0, so a stored month of 1 to 12 becomes 0 to 11.
    				calStart.set(Calendar.MONTH, startMonth-1);
    				calStart.set(Calendar.YEAR, startYear);
    				 		
    				// The extra minute means a run due less than a minute from now is skipped in
    				// favour of the following one.
    				long deltaMillis = now-calStart.getTimeInMillis()+1*60*1000;
    				long nextTimeMillis = calStart.getTimeInMillis();
    				long deltaDays = 0;
    		        // The product 86,400,000 fits in an int before it is widened to long.
    		        long oneDayInMillis = 1000*60*60*24;
    		        // If the start is more than a minute in the future, deltaMillis is not
    		        // positive and the start itself is the next run.
    		        if(deltaMillis > 0){
    		        	deltaDays = deltaMillis/oneDayInMillis;
    		        	// Example: with a start at 10:00 on day 0, delta 2, and now at 09:30 on
    		        	// day 5, deltaDays is 4. The next run is start + (4/2+1)*2 days, i.e.
    		        	// 10:00 on day 6, the first multiple of two days after now.
    		        	nextTimeMillis = calStart.getTimeInMillis() + (deltaDays/delta+1)*delta*oneDayInMillis;  
    		        }
    		        	
    		        nextRunTime = new Timestamp(nextTimeMillis); 
    		        
    		        // Inside this block the interval type is 3 and the count positive, so one of
    		        // the three branches always sets the key.
    		        if (probeEnabled == 0) {
    		        	probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.JOB_DISABLED.getMsgKey();
    		        } else if (intervalNumber == 1 && intervalType == 3) {
    		        	if (probeAutomatic>0)
    		        		probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_SINGULAR.getMsgKey();
    		        	else
    		        		probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.MANUAL_SCHEDULE_FORMAT_IN_DAY_SINGULAR.getMsgKey();
    		        } else if (intervalNumber > 1 && intervalType == 3) {
    		        	if (probeAutomatic>0)
    		        		probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_PLURAL.getMsgKey();
    		        	else
    		        		probeScheduleMsgKey = DBConstants.ProbeSchedMsgKey.MANUAL_SCHEDULE_FORMAT_IN_DAY_PLURAL.getMsgKey();
    		        }
    			}
            }
            
            con.commit();
            
            probeScheduleDetails.put("probeEnabled", probeEnabled);
            probeScheduleDetails.put("scheduleId", scheduleId);
            probeScheduleDetails.put("intervalNumber", intervalNumber);
            // The time is stored as text; postProcessProbeSchedule converts it back with
            // Timestamp.valueOf.
            probeScheduleDetails.put("probeNextTime", (nextRunTime!=null)?nextRunTime.toString():null);
            probeScheduleDetails.put("probeScheduleMsgKey", probeScheduleMsgKey);
            probeScheduleDetails.put("probeAutomatic", probeAutomatic);
            
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "getProbeScheduleDetails", "Error when running query: " + query);
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
        } finally {
            try {
                if (dbr != null) {               
                    dbr.getStatement().close();
                }
            } catch (SQLException e1) { /* ignore */
            }
        }
        
        return probeScheduleDetails;
	}
	/**
	 * This function will get the Fabric display name and whether or not that fabric is physical.
	 * It will set this info on the current switch object.
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return Boolean
	 * 			Return false if the switch or its referenced fabric was not found.
	 * @throws Exception 
	 */
	public Boolean postProcessFabric(DBConnection con) throws Exception {
        // Re-reads the switch and resolves its fabric, first by FABRIC_ID and, failing that, by
        // the fabric WWN FabricDbAccess finds for the switch WWN. It updates FABRIC_ID,
        // FABRIC_IS_PHYSICAL and FABRIC_DISPLAY_NAME only where they differ. It returns false if
        // the switch is missing or its stored FABRIC_ID matched no fabric, even when the WWN
        // lookup then found one.
        final String methodName = "postProcessFabric";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessFabric");
        }
        
        // ret turns false for a missing row, a dangling fabric id, or an exception; only the first
        // two reach the return.
        boolean ret = true;
       
        int fabric_id;
        Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        
        Fabric.FabricCursor fabCur = null;
        try {
			// The stored values are compared below, so only differing columns are written.
			Switch currentSwitch = Switch.retrieve(con, getWhereClause());
			if(currentSwitch == null){
				ret = false;
				if (traceLogger.isLogging()) {
		        	traceLogger.text(IRecordType.TYPE_INFO, this, methodName,"CurrentSwitch is null.");
				}
				return ret;
			}
			//------------------------------------------------------------------------
			// Validate the switch fabric reference
			//------------------------------------------------------------------------
			fabric_id =  currentSwitch.getFabricId();
			
			// Check if there is no fabric reference
			boolean hasFabric = true;
			// Ids of 0 or below count as no fabric, so the id lookup is skipped and the WWN lookup
			// is tried.
			if(fabric_id < 1){
				if (traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No fabric for switch.");
				}
				hasFabric = false;
			}
			
			// Create the switch object that will be used to carry the new values to update in the database
			Switch mUpdateSwitch = new Switch();
			String swwn = currentSwitch.getSwitchWwn(); 
	        mUpdateSwitch.setSwitchWwn(swwn);
			boolean updateNeeded = false;
			
			if(hasFabric){
				/* Validate the fabric reference */
				Hashtable<ColumnInfo, Object> whereClause = new Hashtable<ColumnInfo, Object>();
				whereClause.put(Fabric.getColumnInfo("FABRIC_ID"), fabric_id);
				Vector<String> columns = new Vector<String>(Fabric.getColumns().keySet());
				// All fabric columns are fetched, because the raw IS_PHYSICAL is inspected below.
				fabCur = Fabric.getCursor(con, whereClause, columns);
				
				// No fabric with the reference id, log the problem and mark the fabric reference as non-existent.
				if(!fabCur.next()){
					if (traceLogger.isLogging()) {
			            traceLogger.text(IRecordType.TYPE_WARNING, getClass().getName(), methodName, "No fabric found in DB with id "+ fabric_id);
			        }
					// A dangling id makes the method report false, while the WWN fallback below
					// may still repair the row.
					ret = false;
					hasFabric = false;
					fabCur.close();
				} 
			}
			
			if(!hasFabric){
				// Look up the fabric of the switch by its WWN
				if (traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "The switch has no fabric reference: "+ swwn +". Attempting to find it's fabric...");
				}
				// The fallback uses FabricDbAccess instead of the row's FABRIC_ID.
				String fwwn = FabricDbAccess.getFabricWWNForSwitchWWN(swwn);
				if(fwwn != null && !fwwn.isEmpty()){
					Hashtable<ColumnInfo, Object> whereClause = new Hashtable<ColumnInfo, Object>();
					whereClause.put(Fabric.getColumnInfo("FABRIC_WWN"), fwwn);
					Vector<String> columns = new Vector<String>(Fabric.getColumns().keySet());
					fabCur = Fabric.getCursor(con, whereClause, columns);
					// A hit leaves the cursor on the found fabric, which getAttributes below
					// reads.
					if(fabCur.next()){
						if (traceLogger.isLogging()) {
				            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "A fabric has been found for: "+ swwn +". The fabric is: "+ fwwn);
						}
						hasFabric = true;
					} else {
						fabCur.close();
					}
				}
			}
			
			if(hasFabric){				
				// Retrieve the fabric information for the first row (only entry)
				Fabric currentFabric = fabCur.getAttributes();
				
				// Check if the switch is connected to a known fabric different from the previous
				int fabricId = currentFabric.getFabricId();
				// Only a positive id that differs from the stored one is written; for example,
				// stored 7 and found 9 writes 9.
				if(fabricId > 0 && fabricId!=currentSwitch.getFabricId()){
					// Update the fabric id
					updateColumns.put(Switch.getColumnInfo("FABRIC_ID"), fabricId);
					updateNeeded = true;
					if (traceLogger.isLogging()) {
			            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Update Switch.FABRIC_ID column: "+ fabricId +".");
					}
				}

				// Verify if the isPhysical property must be updated
				Vector<String> isPhysAtt = new Vector<String>();
				isPhysAtt.add("IS_PHYSICAL");
				// Reading the raw value lets a NULL IS_PHYSICAL in the fabric row leave the
				// switch's copy unchanged.
				Object[] isPhysObj = fabCur.getAttribute(isPhysAtt);
				if(isPhysObj[0] != null){	
					if(currentFabric.getIsPhysical() != currentSwitch.getFabricIsPhysical()){
						// Update the fabric isPhysical property
						updateColumns.put(Switch.getColumnInfo("FABRIC_IS_PHYSICAL"), currentFabric.getIsPhysical());
						updateNeeded = true;
						if (traceLogger.isLogging()) {
				            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Update Switch.FABRIC_IS_PHYSICAL column: "+ currentFabric.getIsPhysical() +".");
						}
					}
				}

				String fabricDisplayName = currentFabric.getDisplayName();
				// A missing display name falls back to the fabric name; a blank result is never
				// written.
				if (fabricDisplayName==null) {
					fabricDisplayName = currentFabric.getName();
				}
					
				// Equal names are skipped so that no update is issued when nothing changed.
				if (fabricDisplayName != null && fabricDisplayName.trim().length()>0 && 
						!fabricDisplayName.equals(currentSwitch.getFabricDisplayName())) {
					// Update the fabric display name
					updateColumns.put(Switch.getColumnInfo("FABRIC_DISPLAY_NAME"), fabricDisplayName);
					updateNeeded = true;
					if (traceLogger.isLogging()) {
			            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Update Switch.FABRIC_DISPLAY_NAME column: "+ fabricDisplayName +".");
					}
				}
			} else {
				// Without a fabric, only a MODE 3 switch has its fabric columns reset; other
				// switches keep them.
				if(currentSwitch.getMode() == 3){
					// Switch in mode 3 without a fabric: clear the fabric reference and mark it physical
					updateColumns.put(Switch.getColumnInfo("FABRIC_DISPLAY_NAME"), new Null());
					updateColumns.put(Switch.getColumnInfo("FABRIC_IS_PHYSICAL"), (short) 1);
					updateColumns.put(Switch.getColumnInfo("FABRIC_ID"), new Null());
					updateNeeded = true;
					
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
								"Update Switch.FABRIC_IS_PHYSICAL=1, " +
								"Switch.FABRIC_DISPLAY_NAME=Null, " +
								"Switch.FABRIC_ID=Null .");
					}
				}
			}
			
			// The update only runs when some column changed, but the commit always runs.
			if(updateNeeded){
				Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
				Switch.update(con, updateColumns, whereClause);
			}
			
			// The commit also ends the cursor reads on this connection.
			con.commit();
		} catch (Exception sql) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Update Switch table columns failed.");
            }
            ret = false;
            try {
        		con.rollback();
        	} catch (Exception se) {}
            
            throw sql;
        } finally {
        	if(fabCur != null)
        		try{
        			fabCur.close();
        		}
        		catch(SQLException e){
        			//do nothing
        		}
        }
        return ret;
	}
	
	/**
	 * This function will set the fabric id of the switch from the fabric found for its WWN.
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return Boolean
	 * 			Return false if the switch was not found.
	 * @throws Exception 
	 */
	public Boolean postProcessFabricID(DBConnection con) throws Exception {
        // Recomputes FABRIC_ID purely through FabricDbAccess: the fabric WWN for the switch WWN,
        // then its id. A positive id is written, and SQL NULL otherwise, with no comparison
        // against the stored value. It returns false only when the switch row is missing.
        final String methodName = "postProcessFabricID";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessFabricID");
        }
        
        boolean ret = true;
       
        Integer fabric_id;
        Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        
        Fabric.FabricCursor fabCur = null;
        try {
			Switch currentSwitch = Switch.retrieve(con, getWhereClause());
			if(currentSwitch == null){
				ret = false;
				// The early return still passes through finally, which traces the exit with false.
				return ret;
			}
			//------------------------------------------------------------------------
			// Validate the switch fabric reference
			//------------------------------------------------------------------------
			fabric_id =  null;
			
			// The WWN is taken from the freshly read row, not from dbTable.
			String fwwn = FabricDbAccess.getFabricWWNForSwitchWWN(currentSwitch.getSwitchWwn());
			if(fwwn != null && !fwwn.isEmpty()){
				// Only a non-empty fabric WWN is turned into an id; otherwise fabric_id stays null
				// and NULL is written.
				fabric_id = FabricDbAccess.getFabricIdFromWWN(fwwn);
			}
			
			// Check if there is a fabric reference
			boolean hasFabric = ( fabric_id !=null && fabric_id > 0 );
			
			// Create the switch object that will be used to carry the new values to update in the database
			Switch mUpdateSwitch = new Switch();
	        mUpdateSwitch.setSwitchWwn(currentSwitch.getSwitchWwn());
			
			// Example: an id of 5 writes 5; a null or 0 id clears FABRIC_ID.
			if(hasFabric){				
				updateColumns.put(Switch.getColumnInfo("FABRIC_ID"), fabric_id);
			} else {
				updateColumns.put(Switch.getColumnInfo("FABRIC_ID"), new Null());
			}
			
			Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			// The update runs on every call, even when the id is unchanged.
			Switch.update(con, updateColumns, whereClause);
			con.commit();
		} catch (Exception e) {
            ret = false;
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
            throw e;
        } finally {
        	if(fabCur != null){
        		try{
        			fabCur.close();
        		}
        		catch(SQLException e){
        			//do nothing
        		}
        	}
        	// Placed in finally, so the exit trace is written on normal, early and exceptional
        	// paths alike.
        	if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), "postProcessFabricID", ret);
            }
        }
        return ret;
	}
	
	/**
	 * This function will get the Parent Switch details
	 * for the switch: parent switch id, detectability, switch display name 
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return HashMap
	 * 			Return a HashMap which contains parent switch details 
	 * 			for the switch: parent switch id, detectability, switch display name 
	 * @throws Exception 
	 */
	public HashMap<String, Object> postProcessSwitchParent(DBConnection con) throws Exception {
        // Writes the PARENT_SWITCH columns and IS_VIRTUAL. With a parent found, it copies the
        // parent's id, detectability and display name and sets IS_VIRTUAL 1. Without one, it
        // clears the three columns and sets IS_VIRTUAL from checkIfFabricIsVirtual for WWNs
        // accepted by FabricDbAccess's vendor check, and 0 for all others.
        final String methodName = "postProcessSwitchParent";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessSwitchParent");
        }
        
        // A query failure propagates from the reader before this method's try.
        HashMap<String, Object> psd = getSwitchParentDetails(con);
        Integer parentSwitchId = null;
        Short parentIsDetectable = null;
        String parentSwitchDisplayName = null;
        short is_virtual = 0;
        
        try {
        	Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
        	// The reader fills the map only when PARENT_SWITCH_WWN is non-blank, so an empty map
        	// means the switch has no parent.
        	if (psd != null && ! psd.isEmpty()) {
	    		// A parent WWN with no matching switch row still counts as a parent; the values
	    		// then come from the outer join's NULL columns as read by DBResultSet.
	    		parentSwitchId = (Integer) psd.get("parentSwitchId");
	    		parentIsDetectable = (Short) psd.get("parentIsDetectable");
	    		parentSwitchDisplayName = (String) psd.get("parentSwitchDisplayName");
	    		

	    		updateColumns.put(Switch.getColumnInfo("PARENT_SWITCH_ID"), (parentSwitchId!=null)?parentSwitchId:new Null());
	    		if (parentSwitchDisplayName == null) {
	    			updateColumns.put(Switch.getColumnInfo("PARENT_SWITCH_DISPLAY_NAME"), new Null());
	    		} else {
	    			updateColumns.put(Switch.getColumnInfo("PARENT_SWITCH_DISPLAY_NAME"), parentSwitchDisplayName);
	    			
	    		}
	    		updateColumns.put(Switch.getColumnInfo("PARENT_SWITCH_DETECTABLE"), (parentIsDetectable!=null)?parentIsDetectable:new Null());
	    		
	    		// A switch with a parent switch is virtual.
	    		is_virtual = 1;
	    		// Each branch writes IS_VIRTUAL, so the column is recomputed on every call.
	    		updateColumns.put(Switch.getColumnInfo("IS_VIRTUAL"), is_virtual);
        	}
        	else {
        		updateColumns.put(Switch.getColumnInfo("PARENT_SWITCH_ID"), new Null());
        		updateColumns.put(Switch.getColumnInfo("PARENT_SWITCH_DISPLAY_NAME"), new Null());
        		updateColumns.put(Switch.getColumnInfo("PARENT_SWITCH_DETECTABLE"), new Null());
        		
        		// Without a parent, a Cisco switch is virtual if its fabric is not physical.
        		if (FabricDbAccess.isCiscoWWN(dbTable.getSwitchWwn())) {
        			// The fabric check runs only on the no-parent path and only for WWNs that pass
        			// the vendor check.
        			is_virtual = checkIfFabricIsVirtual(con);
        		}
        		// Other switches without a parent get 0.
        		updateColumns.put(Switch.getColumnInfo("IS_VIRTUAL"), is_virtual);
        	}
        		
    		Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
			Switch.update(con, updateColumns, whereClause);
			con.commit();
			return psd;
			
        } catch (Exception e) {
        	traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessSwitchParent",
        					 "Error when update table:  {0}, parentSwitchId={1}, parentSwitchDisplayName={2}, parentIsDetectable={3}, is_virtual={4}", 
        			new Object[] { TResSwitchTable.getTablename(), parentSwitchId, parentSwitchDisplayName, parentIsDetectable, is_virtual });
            try {
        		con.rollback();
        	} catch (Exception e1) {}
        	
        	throw e;
		}
	}
	
	/**
	 * This function will get the details for parent switch
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return HashMap
	 * 			Return a HashMap which contains information about parent switch; it is empty if
	 * 			the switch has no parent switch.
	 * @throws Exception 
	 */
	private HashMap<String, Object> getSwitchParentDetails(DBConnection con) throws Exception {
		// Reads the parent WWN, with NULL turned into "" by COALESCE, together with the parent row
		// matched by that WWN, looking the switch up by SWITCH_ID. The map is filled only when the
		// trimmed WWN is non-empty.
		final String methodName = "getSwitchParentDetails";
		HashMap<String, Object> details = new HashMap<String, Object>();
		String parentSwitchWWN = null;
		
		// The COALESCE makes the first column non-null, so the trim below cannot hit null.
		String query = " SELECT COALESCE(S.PARENT_SWITCH_WWN, ''), "
        				+" P.SWITCH_ID , P.DETECTABLE, P.DISPLAY_NAME " + 
        				" FROM T_RES_switch S " +
        				"LEFT OUTER JOIN T_RES_SWITCH P " +
        				"ON P.SWITCH_WWN = S.PARENT_SWITCH_WWN " +
        				" WHERE S.SWITCH_ID = ?";
		
		DBResultSet dbr = null;
		Hashtable<ColumnInfo, Object> params = new Hashtable<ColumnInfo, Object>(1);
        // The switch id from dbTable is bound to the single ?.
        params.put(TResSwitchTable.getColumnInfo("SWITCH_ID"), dbTable.getSwitchId());
        
        try {
        	dbr = ComplexQuery.sqlQuery(con, query, params);
        	// Only the first row is read.
        	if (dbr.next()) { 
    			int index = 1;
    			parentSwitchWWN = dbr.getString(index++);
    			// A WWN of only spaces counts as no parent, just like "".
    			if (!parentSwitchWWN.trim().isEmpty()) {
    				Integer parentSwitchId = dbr.getInt(index++);
    				Short parentIsDetectable = dbr.getShort(index++);
    				String parentSwitchDisplayName = dbr.getString(index++);
    				
    				details.put("parentSwitchId", parentSwitchId);
    				details.put("parentIsDetectable", parentIsDetectable);
    				details.put("parentSwitchDisplayName", parentSwitchDisplayName);
    			}
    		}
			
	    	con.commit();
	    } catch (Exception e) {
	    	traceLogger.text(IRecordType.TYPE_ERROR, this, "getSwitchParentDetails", "Error when running query: " + query);
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
        } finally {
            try {
                if (dbr != null) {               
                    dbr.getStatement().close();
                }
            } catch (SQLException e1) { /* ignore */
            }
        }
	    
	    return details;
	}
	
	
	/**
	 * This function will get the details for the fabric that the passed in switch is part of
	 * and check if that fabric is virtual or not
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return isSwichVirtual
	 * 			Return 1 if switch is virtual(meaning part of virtual fabric), else 0
	 * @throws Exception 
	 */
	private short checkIfFabricIsVirtual(DBConnection con) throws Exception {
		// Returns 1 only when the first row's fabric IS_PHYSICAL is 0. A missing link or fabric
		// gives -1 through COALESCE, and any non-zero value gives 0.
		final String methodName = "checkIfFabricIsVirtual";
		short isSwichVirtual = 0;
		
		// With several fabric links the query returns several rows; there is no ORDER BY, so the
		// database decides which one is read.
		String query = " SELECT COALESCE( f.is_physical, -1) " +
				" FROM t_res_switch s "+
				"LEFT OUTER "+
				"JOIN t_res_fabric2switch f2s ON s.switch_wwn = f2s.switch_wwn "+
				" LEFT OUTER"+
				" JOIN t_res_fabric f ON f2s.fabric_wwn = f.fabric_wwn"+
				"  WHERE S.SWITCH_ID = ?";
		
		DBResultSet dbr = null;
		Hashtable<ColumnInfo, Object> params = new Hashtable<ColumnInfo, Object>(1);
        params.put(TResSwitchTable.getColumnInfo("SWITCH_ID"), dbTable.getSwitchId());
        
        try {
        	dbr = ComplexQuery.sqlQuery(con, query, params);
        	// No row at all, as for an unknown switch id, also returns 0.
        	if (dbr.next()) { 
    			int isFabricPhysical = dbr.getInt(1);
    			// Only the exact value 0 marks the fabric as virtual; -1 from the COALESCE does
    			// not.
    			if(isFabricPhysical == 0)//signifying virtual fabric
    				isSwichVirtual = 1;
    		}
			
	    	con.commit();
	    } catch (Exception e) {
	    	traceLogger.text(IRecordType.TYPE_ERROR, this, "checkIfFabricIsVirtual", "Error when running query: " + query);
            try {
        		con.rollback();
        	} catch (Exception e1) {}
            
        	throw e;
        } finally {
            try {
                if (dbr != null) {               
                    dbr.getStatement().close();
                }
            } catch (SQLException e1) { /* ignore */
            }
        }
	    
	    return isSwichVirtual;
	}
	
	/**
	 * This function will convert the consolidated status of a Cisco switch into
	 * propagated status and set the value into PROPAGATED_STATUS column
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return propagated status - converted from Consolidated status, or null if the switch is not a Cisco switch
	 * @throws Exception 
	 */
	public String postProcessPropStatus(DBConnection con) throws Exception{
		// Reads the switch's status columns. Only when SWITCH_TYPE equals the one literal checked
		// does it convert CONSOLIDATED_STATUS through DBConstants.PropagatedStatus and write
		// PROPAGATED_STATUS. Any other type, or a missing row, changes nothing and returns null.
		final String methodName = "postProcessPropStatus";
		String convertedPropStatus = null;
		Integer switchId = null;
		String switchType = null;
		Short detectable = null;
		Integer operationalStatus = null;
		Short consolidatedStatus = null;
		Short propagatedStatus = null;
		
		if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessPropStatus");
        }
		// A query failure propagates from the reader before the update try.
		HashMap<String, Object> switchStatusDetails = getSwitchStatusDetails(con);
        
        if (switchStatusDetails != null && ! switchStatusDetails.isEmpty()) {
    		switchId = (Integer) switchStatusDetails.get("switchId");
    		switchType = (String) switchStatusDetails.get("switchType");
    		detectable = (Short) switchStatusDetails.get("detectable");
    		operationalStatus = (Integer) switchStatusDetails.get("operationalStatus");
    		consolidatedStatus = (Short) switchStatusDetails.get("consolidatedStatus");
    		propagatedStatus = (Short) switchStatusDetails.get("propagatedStatus");
    	}
		
		try {
			// Calling equals on the literal lets a null switchType, as from a missing row, simply
			// fail the test.
			if ("Cisco".equals(switchType)) {
				Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();
				// The short is passed as decimal text, for example 2 becomes "2". The returned
				// string must parse as a Short on the next line, or the update is abandoned with a
				// rollback and rethrow.
				convertedPropStatus = DBConstants.PropagatedStatus.convertConsolidatedStatusToPropagatedStatus(String.valueOf(consolidatedStatus));
				updateColumns.put(Switch.getColumnInfo("PROPAGATED_STATUS"), Short.valueOf(convertedPropStatus));
				Hashtable<ColumnInfo, Object> whereClause = getWhereClause();
				Switch.update(con, updateColumns, whereClause);
				con.commit();
			}
			// null is returned when the switch type did not match, and the converted status string
			// when it did.
			return convertedPropStatus;

		} catch (Exception e) {
			traceLogger.text(IRecordType.TYPE_ERROR, this, "postProcessPropStatus", "Error when update table:  {0}, propagatedStatus={1}",
					new Object[] { TResSwitchTable.getTablename(), convertedPropStatus });
			try {
				con.rollback();
			} catch (Exception e1) {
			}

			throw e;
		}
	}
	
	/**
	 * This function will be used to fetch status details of the switch from DB
	 * 
	 * @param	con
	 * 				The DBConnection to the database.
	 * @return Switch Status Details
	 * @throws Exception
	 */
	private HashMap<String, Object> getSwitchStatusDetails(DBConnection con) throws Exception {
		// Reads six status columns by SWITCH_ID and returns them boxed under fixed keys. An empty
		// map means no row was found.
		final String methodName = "getSwitchStatusDetails";
		HashMap<String, Object> details = new HashMap<String, Object>();
		String parentSwitchWWN = null;

		String query = " SELECT S.SWITCH_ID"
						+ ", S.SWITCH_TYPE"
						+ ", S.DETECTABLE"
						+ ", S.OPERATIONAL_STATUS"
						+ ", S.CONSOLIDATED_STATUS"
						+ ", S.PROPAGATED_STATUS"
						+ " FROM T_RES_SWITCH S"
						+ " WHERE S.SWITCH_ID = ?";

		DBResultSet dbr = null;
		Hashtable<ColumnInfo, Object> params = new Hashtable<ColumnInfo, Object>(1);
		// The switch id from dbTable is bound to the single ?.
		params.put(TResSwitchTable.getColumnInfo("SWITCH_ID"), dbTable.getSwitchId());
		Integer switchId = null;
		String switchType = null;
		Short detectable = null;
		Integer operationalStatus = null;
		Short consolidatedStatus = null;
		Short propagatedStatus = null;

		try {
			dbr = ComplexQuery.sqlQuery(con, query, params);
			// The map is filled only when a row is found, so the caller's isEmpty check tells a
			// missing switch apart.
			if (dbr.next()) {
				int index = 1;
				switchId = dbr.getInt(index++);
				switchType = dbr.getString(index++);
				detectable = dbr.getShort(index++);
				operationalStatus = dbr.getInt(index++);
				consolidatedStatus = dbr.getShort(index++);
				propagatedStatus = dbr.getShort(index++);
				
				details.put("switchId", switchId);
				details.put("switchType", switchType);
				details.put("detectable", detectable);
				details.put("operationalStatus", operationalStatus);
				details.put("consolidatedStatus", consolidatedStatus);
				details.put("propagatedStatus", propagatedStatus);
			}

			con.commit();
		} catch (Exception e) {
			traceLogger.text(IRecordType.TYPE_ERROR, this, "getSwitchStatusDetails", "Error when running query: " + query);
			try {
				con.rollback();
			} catch (Exception e1) {
			}

			throw e;
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
				}
			} catch (SQLException e1) {
				/* ignore */
			}
		}

		// All six keys are present whenever the map is not empty.
		return details;
	}	
	
}
