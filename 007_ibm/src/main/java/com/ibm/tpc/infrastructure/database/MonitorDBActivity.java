package com.ibm.tpc.infrastructure.database;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Environment;

import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Monitors long running database activity and traces details about it
 * while profiling is enabled.
 *
 */

public class MonitorDBActivity extends Thread {

    private static String className = MonitorDBActivity.class.getName();

    private static boolean running = false;

    private static ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.DATABASE);

    // Monitor will watch for unit of works which take more than 30 seconds to complete.
    // When such unit of work are discovered the logic will try to capture information about any database activity which is contributing to slow down.
    private static long UOW_TOTALTIME_THRESHOLD   = 30;
    private static long LOCKWAIT_THRESHOLD        = 5;

    private Hashtable<String,Thread> inUseConnections = new Hashtable<String, Thread>();

    // keeps most of statements, to reduce the need to recompile.
    private HashMap<String,Statement>savedStatements = new HashMap<String,Statement>();

    private DBConnection dbCon;

    private volatile boolean active = false;


    private String getConnectionName(Connection con) {
        String methodName = "getConnectionName"; //$NON-NLS-1$
        String name = ""; //$NON-NLS-1$
        try {
            // Uses the client ApplicationName as the map key. Connections that share a name
            // overwrite each other's thread entry.
            name = con.getClientInfo("ApplicationName");   //$NON-NLS-1$
        } catch(SQLException sqlEx) {
            traceException(methodName, sqlEx);
        }
        return name;
    }


    /**
     * Adds connection to in use connections list.
     * @param con
     * @param thread
     */
    public void addInUseConnection(Connection con,Thread thread){
        // Tracking happens only while the monitor is active, so the table stays empty when
        // profiling is off.
        if (active) {
            inUseConnections.put(getConnectionName(con),thread);
        }
    }

    /**
     * Removes connection from in use connections list.
     * @param con
     */
    public void removeInUseConnection(Connection con){
        if (active) {
            inUseConnections.remove(getConnectionName(con));
        }
    }


    private static synchronized boolean isRunning() {
        return running;
    }

    private static synchronized void setRunning(boolean value) {
        running = value;
    }


    private void init() throws SQLException {
        // Set first, so connections checked out from now on are recorded while the monitors are
        // created.
        active = true;
        // If creation fails, the error propagates and enabling is skipped. end() then still runs
        // the disable lists.
        executeStatements(CREATE_THREASHOLD_EV_MONS, true);
        executeStatements(ENABLE_THREASHOLD, true);
    }


    private void end() {
        String methodName = "end"; //$NON-NLS-1$
        // Does the database cleanup only once per monitor() call. running is reset on every call.
        if (active) {
            active = false;
            try {
                executeStatements(DISABLE_EV_MONS,false);
            } catch(SQLException sqlEx) {
                traceException(methodName,sqlEx);
            }
            try {
                executeStatements(DISABLE_THRESHOLDS,false);
            } catch(SQLException sqlEx) {
                traceException(methodName,sqlEx);
            }

            // close and remove all statements.
            for(Statement st: savedStatements.values()){
                if (st != null){
                    try {
                        st.close();
                    } catch(SQLException e){
                    }
                }
            }
            inUseConnections.clear();
            savedStatements.clear();

        }
        setRunning(false);
    }


    private boolean isProfilingOn(){
        return tracer.isProfileEnabled();
    }

    /*
     * Top level method to run the monitor. Returns right away if it is not running
     * inside a device server. While profiling is off it sleeps for 60 seconds before
     * checking again. When profiling is enabled it calls the monitor method to watch
     * for the time window during which profiling is enabled.
     *
     */
    public void run() {
        String methodName = "run"; //$NON-NLS-1$

        // only 1 thread can run. try to make sure only one instance and it will detect any other instance.
        if (isRunning()) {
            return;
        }

        // only running inside the device server.
        if (Environment.getEnvironment() != Environment.DEVICE_SERVER){
            return;
        }

        // Set before acquiring the connection. Every path after this clears it again, through
        // end() or the catch below.
        setRunning(true);

        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

        boolean stop = false;
        try {
            // One pooled connection is held for the monitor's whole life. All saved statements
            // belong to it and are closed in end().
            dbCon = (DBConnection) ds.getPooledConnection();
            // Auto-commit makes each DDL, state change and delete take effect immediately, with no
            // explicit commits.
            dbCon.setAutoCommit(true);
        } catch(SQLException ex){
            traceException(methodName, ex);
            setRunning(false);
            return;
        }

        // main loop.
        try {
            // monitor returns true only on interrupt. interrupted() clears the flag, so stop
            // carries that exit out of the loop.
            while(!stop && !interrupted()) {

                // wait for the trace profiling enabled.
                while(!isProfilingOn()) {
                    // Polls the profiling flag once a minute. An interrupt during sleep leaves
                    // through InterruptedException.
                    sleep(60*1000);
                }

                // start capture.
                // monitor returns false when profiling is turned off, so the loop waits for it again.
                // it returns true when the thread is interrupted.
                stop = monitor();
            }
        }
        catch(InterruptedException e) {
            // when the thread is interrupted, stop.
        }
        catch(SQLException sqlEx) {
            traceException(methodName,sqlEx);
        } finally {
            // end() turns off the database monitors and clears running. It runs on every exit
            // after the connection was obtained, so it must not throw.
            end();
            try{
                dbCon.close();
            } catch(SQLException ex) {
            }
        }
    }


    /*
     * Sets up the monitor and collects information about long running activities
     * while profiling is enabled. Returns false when profiling is turned off and
     * true when the thread is interrupted.
     */
    public boolean monitor() throws InterruptedException, SQLException {

        // prepare for monitoring.
        init();

        // init has already created and enabled the objects. Object-already-exists errors (-601)
        // are ignored by executeStatement, so repeated calls after end() work.
        while(!interrupted()) {

            Timestamp latestTVTS = null;        // time stamp of latest occurrences of Threshold Violation events.
            TreeMap<String,Map>      tvRS       = new TreeMap<String,Map>();
            // get all thresholds violations.

            for(;;) {

                if (interrupted()) return true; // interrupted, stop monitoring.
                // The query fetches at most one row, so rowCount is 0 or 1. The TreeMap is reused
                // across polls but only gets filled once a violation exists.
                int rowCount = executeQuery(QUERY_THRESHOLD_VIOLATION,tvRS);
                if (rowCount == 0) {  // no violation found, wait and check again.
                    // The poll interval is the same 30 seconds as the unit-of-work threshold.
                    Thread.sleep(UOW_TOTALTIME_THRESHOLD*1000);
                    if (!isProfilingOn()) {
                        end();
                        return false;
                    } else {
                        continue;
                    }
                }

                // tvRS has at most one entry, the newest violation. Its time is the starting point
                // for latestTVTS.
                Iterator<Map> iterator = tvRS.values().iterator();
                if (iterator.hasNext()) {
                    Map<String,Object> tv = (Map<String,Object>)iterator.next();
                    // get time of first TV. used to clean-up old TV after processing.
                    latestTVTS = (Timestamp) tv.get("TIME_OF_VIOLATION");  //$NON-NLS-1$
                }

                // found threshold violation, start looking for activities/waits that are executing.
                executeStatements(ENABLE_EV_MONS, true);

                boolean newActivities = false;
                short activeCount = 10;
                short inactiveCount = 0;

                for(;;) {
                    if (interrupted())  return true; // already stopped, no need to continue.
                    newActivities = false;
                    TreeMap <String,Map> activitiesRS = new TreeMap<String,Map>();
                    executeQuery(QUERY_EXECUTING_ACTIVITIES,activitiesRS);

                    for(String key: activitiesRS.keySet()){
                        newActivities = true;
                        // The key has the form AGENT_ID:UOW_ID:ACTIVITY_ID, built by getRowKey.
                        // The procedure needs all three parts. A row with no ACTIVITY_ID would
                        // make ids[2] missing and throw ArrayIndexOutOfBoundsException.
                        String ids[] = key.split(":",-1);
                        Timestamp ts = (Timestamp) activitiesRS.get(key).get("TIME_OF_VIOLATION");  //$NON-NLS-1$
                        try {
                            // error -4702 from the capture procedure is ignored.
                            executeCallableStatement("{call WLM_CAPTURE_ACTIVITY_IN_PROGRESS(?,?,?)}", new Object[] {new Long(ids[0]),new Integer(ids[1]),new Integer(ids[2])});
                        } catch(SQLException sqlEx){
                            // Only error code -4702 from the capture procedure is tolerated. Any
                            // other failure ends the monitor through run's SQLException handler.
                            if (sqlEx.getErrorCode() != -4702) {
                                throw sqlEx;
                            }
                        }
                        // latestTVTS can only move forward. The later delete then removes every
                        // violation up to the newest one seen in this round. compareTo fails if
                        // latestTVTS is still null, which happens when the first violation row had
                        // no TIME_OF_VIOLATION.
                        if ((ts != null) && (ts.compareTo(latestTVTS) > 0)){
                            latestTVTS = ts;
                        }
                    }
                    if (newActivities) {
                        ++activeCount;
                    } else {
                        ++inactiveCount;
                    }
                    Thread.sleep(1500);

                    // if user disable tracing, restart the loop waiting for tracing to be enabled.
                    if (!isProfilingOn()){
                        end();
                        return false;
                    }
                    else{
                        // activeCount starts at 10, so the sampling keeps going through up to 10
                        // empty polls before it stops. It also stops after 90 polls at most, since
                        // 10 + 90 = 100. At 1.5 seconds per poll that caps one round at about 135
                        // seconds.
                        if ((activeCount <= inactiveCount) || (activeCount + inactiveCount >= 100)) break;
                    }
                }

                // get details about the activities found.
                TreeMap<String,Map> actDetailsRS =  new TreeMap<String,Map>();

                executeQuery(QUERY_ACTIVITY_DETAILS, actDetailsRS);

                // get details about the lock contention.
                executeQuery(QUERY_LOCK_DETAILS, actDetailsRS);

                // trace all activities.
                trace(actDetailsRS);
                // Failures from deleting old violations and from disabling the detail monitors are
                // chained together. They are thrown only when the disable step fails. A failure of
                // the delete alone is dropped.
                SQLException sqlEx = null;

                try{
                    // cleanup old thresholds. No need to keep previous thresholds.
                    executeStatement(DELETE_OLD_THRESHOLD_VIOLATIONS, new Object[]{latestTVTS});
                }catch(SQLException sqlExIn){
                    sqlEx = sqlExIn;
                }

                try{
                    // code to clean up monitoring.
                    executeStatements(DISABLE_EV_MONS,false);                // continues with the remaining statements on failure.
                } catch(SQLException sqlExIn){
                    if (sqlEx != null)
                        sqlEx.setNextException(sqlExIn);
                    else
                        sqlEx = sqlExIn;
                    throw sqlEx;
                }
                // user may have disabled tracing while running long query or lock wait
                if (!isProfilingOn()) {
                    end();
                    return false;
                }
                // One round is done. The outer loop starts a new violation scan with fresh state.
                break;
            }

        }
        // Reached only when the thread is interrupted between rounds.
        return true;
    }

    // trace all activities captured to log file.
    private void trace(TreeMap<String,Map>actDetailsRS) {
        String methodName = "trace"; //$NON-NLS-1$
        String conName   = ""; //$NON-NLS-1$
        for(String key: actDetailsRS.keySet()){
            // Keys sort as strings, so rows for the same agent are adjacent. The header is printed
            // once per agent id, before that agent's rows.
            if (!conName.equals(key.split(":",-1)[0])){  //$NON-NLS-1$
                conName = key.split(":",-1)[0];  //$NON-NLS-1$
                // Activity rows give the name as APPL_NAME, lock rows as APPLICATION_NAME after
                // upper-casing. The name is matched against the names recorded by
                // addInUseConnection.
                String appName = (String)actDetailsRS.get(key).get("APPL_NAME");  //$NON-NLS-1$
                if (appName == null)
                    appName = (String)actDetailsRS.get(key).get("APPLICATION_NAME");  //$NON-NLS-1$
                Thread th = null;
                if (appName != null)
                    th = inUseConnections.get(appName);
                if (th != null) {
                    traceMessage(methodName, "DB Connection {0} in use by thread {1} is executing following long running activities.", new Object[] {appName,th});  //$NON-NLS-1$
                }
                else
                    traceMessage(methodName, "DB Connection {0} executed following long running activities.", appName);   //$NON-NLS-1$
            }
            traceMessage(methodName,"Activity ( times are in milliseconds ): {0}",actDetailsRS.get(key));   //$NON-NLS-1$
        }
    }


    // call to route sql to execute query.
    private int executeQuery(String sql, TreeMap<String,Map>rs) throws SQLException{
        Statement st  = null;
        ResultSet dbRS = null;
        int rowCount = 0;
        try {

            // A single shared Statement serves every query. Running a new query on it closes the
            // previous ResultSet, so callers must finish with each result before the next query.
            st = savedStatements.get("QueryStatement"); //$NON-NLS-1$
            if (st == null){
                st = dbCon.getConnection().createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                savedStatements.put("QueryStatement",st);   //$NON-NLS-1$
            }
            dbRS = st.executeQuery(sql);
            if ((dbRS != null) && dbRS.next())
            {
                ResultSetMetaData rsmd= dbRS.getMetaData();
                int colCount = rsmd.getColumnCount();
                rowCount = 0;
                do{

                    // fill the column values into a HashMap.
                    ++rowCount;
                    HashMap<String,Object> row= new HashMap<String,Object>();
                    for (int i=1;i<=colCount;i++){
                        // Labels are upper-cased so lookups like "TIME_OF_VIOLATION" work whatever
                        // case the SQL alias used.
                        String name = rsmd.getColumnLabel(i).toUpperCase();

                            if (name.equals("STMT_TEXT")) //$NON-NLS-1$
                            {
                                Clob clob = dbRS.getClob(i);
                                // Keeps the first 100 characters of the statement text. Clob
                                // positions are 1-based. A longer text gets a "...." marker and
                                // roughly its last 100 characters.
                                String stmt = clob.getSubString(1,100);
                                int stmtLen = (int)clob.length();
                                // The tail is added only above 210 characters, so the head and
                                // tail cannot overlap. Example: a 500-character text becomes
                                // characters 1-100, "....", then characters 400-500.
                                if (stmtLen > 210)
                                    stmt = stmt+"...."+clob.getSubString(stmtLen-100,101);   //$NON-NLS-1$
                            row.put(name,stmt);
                            }
                            else{
                            Object value = dbRS.getObject(i);
                            row.put(name,value);
                            }
                    }

                    // based on the primary keys compute row key.
                    String key = getRowKey(row);

                    // rows without a key are ignored.
                    if (!key.equals(""))   //$NON-NLS-1$
                    {
                        // store row, if we already a row with same key combine data.
                        Map prev = rs.get(key);
                        if (prev == null)
                        {
                            rs.put(key, row);
                        }
                        else{
                            for(String k:row.keySet()){
                                prev.put(k,row.get(k));
                            }
                        }
                    }
                } while(dbRS.next());
            }
        }
        finally
        {
            if (dbRS != null) {
                try {
                    dbRS.close();
                } catch(SQLException e){
                }
            }
        }

            // This counts every row read, including rows skipped because they have no key.
            return rowCount;
    }

    // creates a key, uses multiple columns
    private String getRowKey(Map<String,Object> row){
        String key = ""; //$NON-NLS-1$
        // AGENT_ID takes priority over APPLICATION_HANDLE. Lock rows only have the handle, which
        // gives the same key format as activity rows.
        if (row.get("AGENT_ID") != null)    //$NON-NLS-1$
            key = (((Long)row.get("AGENT_ID")).toString());    //$NON-NLS-1$
        else if (row.get("APPLICATION_HANDLE") != null)    //$NON-NLS-1$
            key = (((Long)row.get("APPLICATION_HANDLE")).toString());    //$NON-NLS-1$
        else
            return ""; //$NON-NLS-1$
        if (row.get("UOW_ID") != null)    //$NON-NLS-1$
            key += ":"+(((Integer)row.get("UOW_ID")).toString());    //$NON-NLS-1$
        if (row.get("ACTIVITY_ID") != null){    //$NON-NLS-1$
            Object actID = row.get("ACTIVITY_ID");    //$NON-NLS-1$
            // ACTIVITY_ID can come back as Long or Integer depending on the source table. Both
            // produce the same decimal text.
            if (actID instanceof Long)
                key += ":"+(((Long)actID).toString());    //$NON-NLS-1$
            else
                key += ":"+(((Integer)actID).toString());    //$NON-NLS-1$
            }
        return key;
    }

    // execute a statement with parameters.
    private void executeStatement(String sql,Object[] params) throws SQLException{
        PreparedStatement pSt  = null;
        try {
                // Prepared statements are cached by their SQL text and reused with new parameters.
                pSt = (PreparedStatement)savedStatements.get(sql);
                if (pSt == null){
                    pSt = dbCon.getConnection().prepareStatement(sql);
                    savedStatements.put(sql,pSt);
                }

                // initialize parameters.
                if (params != null){
                    for(int i=0;i<params.length;i++){
                        pSt.setObject(i+1, params[i]);
                    }
                }
            pSt.executeUpdate();

        } catch(SQLException sqlEx) {
            // -601 (object already exists) is ignored, so the CREATE statements can run again on
            // every init.
            if (sqlEx.getErrorCode() != -601) throw sqlEx;    // Ignore object already exists error.
        }
    }

    // execute a statement.
    private void executeStatement(String sql) throws SQLException{
        executeStatement(sql,null);
    }

    // execute a list of statements, optionally ignoring exception
    private void executeStatements(String sqls[], boolean stopOnFirstException) throws SQLException {
        // When stopOnFirstException is false, every statement is attempted and the failures are
        // chained onto the first one.
        SQLException cumSqlEx = null;
        for(int i=0;i<sqls.length;i++) {
            try {
                executeStatement(sqls[i]);
            } catch(SQLException sqlEx) {
                if (stopOnFirstException){
                    throw sqlEx;
                }
                else {
                    if (cumSqlEx == null){
                        cumSqlEx = sqlEx;
                    }
                    else {
                        cumSqlEx.setNextException(sqlEx);
                    }
                }
            }
        }

        // throw exception, if there was one and execution was requested to continue ignoring exception.
        if (cumSqlEx != null) throw cumSqlEx;
    }

    // executes callable statement with some parameters.
    private void executeCallableStatement(String procedureCall, Object[] params) throws SQLException{
        CallableStatement cSt  = null;
            // Cached by call text like the other statements. The parameters are reset on each
            // call.
            cSt = (CallableStatement)savedStatements.get(procedureCall);
            if (cSt == null){
                cSt = dbCon.getConnection().prepareCall(procedureCall);
                savedStatements.put(procedureCall, cSt);
            }

            // fill the parameter values.
            if (params != null){
                for(int i=0;i<params.length;i++){
                    cSt.setObject(i+1, params[i]);
                }
            }
        cSt.executeUpdate();
    }

    // display all exceptions in the list.
    private void traceException(String methodName,Exception ex) {
        if (!(ex instanceof SQLException)) {
            tracer.error(className,methodName,ex.getMessage(), ex);
        }
        else {
            // Follows the whole chain built by executeStatements, logging each SQLException.
            for(SQLException sqlEx = (SQLException)ex;sqlEx != null;sqlEx = sqlEx.getNextException()) {
                tracer.error(className, methodName, sqlEx.getMessage(), sqlEx);
            }
            }
        }

    // message formatting trace method.
    private void traceMessage(String methodName,String message,Object[] parameters) {
        if (parameters == null) {
            tracer.profile(className,methodName,message, new Object[0]);
        } else {
            // Braces in the message are MessageFormat placeholders. Message text must escape
            // literal quotes and braces.
            MessageFormat form = new MessageFormat(message);
            String text = form.format(parameters);
            tracer.profile(className, methodName, text, new Object[0]);
        }
    }

    // message formatting trace method.
    private void traceMessage(String methodName, String message, Object param) {
        traceMessage(methodName, message, new Object [] {param});
    }

    // trace no message parameter.
    private void traceMessage(String methodName,String message) {
        traceMessage(methodName, message, (Object [])null);
    }

    // creates necessary thresholds and event monitors.
    private static String[] CREATE_THREASHOLD_EV_MONS = {
        "CREATE WORKLOAD  SC_WL APPLNAME ( 'DVS*', 'DTS*', 'db2jcc*', 'ALS*', 'WBS*') COLLECT LOCK WAIT DATA NONE", // monitor only data service agents.    //$NON-NLS-1$
        "CREATE THRESHOLD SC_UOW_T  FOR WORKLOAD SC_WL ACTIVITIES ENFORCEMENT DATABASE WHEN UOWTOTALTIME > "+UOW_TOTALTIME_THRESHOLD + " SECONDS CONTINUE",  //$NON-NLS-1$ //$NON-NLS-2$
        "CREATE EVENT MONITOR SC_TV_EVM FOR THRESHOLD VIOLATIONS WRITE TO TABLE MANUALSTART",   //$NON-NLS-1$
        "CREATE EVENT MONITOR SC_ACT_EVM FOR ACTIVITIES WRITE TO TABLE MANUALSTART",  //$NON-NLS-1$
        "CREATE EVENT MONITOR sc_LOCK_evm FOR LOCKING WRITE TO TABLE lock, lock_participants, LOCK_PARTICIPANT_ACTIVITIES MANUALSTART"  //$NON-NLS-1$
    };

    // statements to enable created monitors and thresholds. this script must be executed once all necessary monitors have been created.
    private static String[] ENABLE_THREASHOLD = {
        "ALTER WORKLOAD SC_WL ENABLE ",  //$NON-NLS-1$
        "ALTER THRESHOLD SC_UOW_T  ENABLE", //$NON-NLS-1$
        "SET EVENT MONITOR SC_TV_EVM STATE 1" //$NON-NLS-1$
    };

    //  enable detail monitors.
    private static String[] ENABLE_EV_MONS = {
        "SET EVENT MONITOR sc_LOCK_evm STATE 1", //$NON-NLS-1$
        "ALTER WORKLOAD SC_WL COLLECT LOCK WAIT DATA FOR LOCKS WAITING MORE THAN "+LOCKWAIT_THRESHOLD+" SECONDS WITH HISTORY ", //$NON-NLS-1$ //$NON-NLS-2$
        "ALTER WORKLOAD SC_WL ENABLE ",  //$NON-NLS-1$
        "SET EVENT MONITOR SC_ACT_EVM STATE 1" //$NON-NLS-1$
    };


    /**
     * Sorting descending with fetch first 1 row returns only the newest UowTotalTime violation.
     */
    private static String QUERY_THRESHOLD_VIOLATION =
        "SELECT TV.AGENT_ID, TV.UOW_ID, TV.APPLICATION_NAME appl_name, TV.THRESHOLD_MAXVALUE, TV.TIME_OF_VIOLATION "  //$NON-NLS-1$
        + " FROM THRESHOLDVIOLATIONS_SC_TV_EVM TV "    //$NON-NLS-1$
        + " WHERE TV.THRESHOLD_PREDICATE = 'UowTotalTime' " //$NON-NLS-1$
        + " order by TV.TIME_OF_VIOLATION desc fetch first 1 row only ";    // pick the latest one so that we will not to deal with too much data.  //$NON-NLS-1$



    /**
     * Joins the recorded violations to the activities still running for that application handle
     * and unit of work.
     */
    private static String QUERY_EXECUTING_ACTIVITIES =
        "SELECT   TV.AGENT_ID, TV.UOW_ID,  WLOACTS.ACTIVITY_ID, TV.APPLICATION_NAME appl_name, TV.THRESHOLD_MAXVALUE, TV.TIME_OF_VIOLATION,  " //$NON-NLS-1$
        + " WLOACTS.ACTIVITY_STATE, WLOACTS.ACTIVITY_TYPE   "    //$NON-NLS-1$
        + " FROM THRESHOLDVIOLATIONS_SC_TV_EVM TV,       "    //$NON-NLS-1$
        + " TABLE(WLM_GET_WORKLOAD_OCCURRENCE_ACTIVITIES(NULL, -2)) AS WLOACTS "    //$NON-NLS-1$
        + " where   TV.AGENT_ID = WLOACTS.APPLICATION_HANDLE and TV.UOW_ID = WLOACTS.UOW_ID and  "    //$NON-NLS-1$
        + " TV.THRESHOLD_PREDICATE = 'UowTotalTime' "    //$NON-NLS-1$
        ;


    /**
     * act_exec_time and total_cpu_time are divided by 1000. Each percentage column checks
     * total_act_time first to avoid dividing by zero, and gives 0 instead.
     */
    private static String QUERY_ACTIVITY_DETAILS =
        "select        act.agent_id, act.uow_id, act.activity_id, tv.application_name appl_name, act.act_exec_time/1000 act_exec_time, "  //$NON-NLS-1$
        + " act.activity_type, act.time_started,       act.time_completed, act.query_cost_estimate,     "
        + " metrics.lock_wait_time, metrics.total_act_wait_time, metrics.lock_waits, metrics.total_act_time,     "
        + " metrics.total_cpu_time/1000 total_cpu_time, metrics.stmt_exec_time, metrics.lock_escals,       "
        + " stmt_isolation, stmt.stmt_text,     "
        + " case when metrics.total_act_time != 0 then (metrics.total_act_time - metrics.total_act_wait_time)*100/(metrics.total_act_time) else 0 end pct_active_time,     "
        + " case when metrics.total_act_time != 0 then decimal((total_act_wait_time / double(total_act_time)) * 100, 5, 2 ) else 0 end pct_wait_time,     "
        + " case when metrics.total_act_time != 0 then decimal((metrics.lock_wait_time / double(metrics.total_act_time)) * 100, 5, 2) else 0 end  pct_lock,     "
        + " case when metrics.total_act_time != 0 then decimal((metrics.total_extended_latch_wait_time / double(metrics.total_act_time)) * 100, 5, 2) else 0 end pct_latch,     "
        + " case when metrics.total_act_time != 0 then decimal((metrics.log_disk_wait_time / double(metrics.total_act_time)) * 100, 5, 2) else 0 end pct_log_disk,     "
        + " case when metrics.total_act_time != 0 then decimal((metrics.log_buffer_wait_time/double(metrics.total_act_time)) * 100, 5, 2) else 0 end as pct_log_buff,     "
        + " case when metrics.total_act_time != 0 then decimal((metrics.pool_write_time / double(metrics.total_act_time)) * 100, 5, 2) else 0 end as pct_pool_write,     "
        + " case when metrics.total_act_time != 0 then decimal((metrics.pool_read_time / double(metrics.total_act_time)) * 100, 5,2) else 0 end as pct_pool_read,     "
        + " case when metrics.total_act_time != 0 then decimal((metrics.direct_write_time / double(metrics.total_act_time)) * 100, 5, 2) else 0 end as pct_direct_write,     "
        + " case when metrics.total_act_time != 0 then decimal((metrics.direct_read_time / double(metrics.total_act_time)) * 100, 5, 2) else 0 end as pct_direct_read,     "
        + " stmt.stmt_first_use_time, stmt.stmt_last_use_time "    //$NON-NLS-1$
        + " from ACTIVITY_SC_ACT_EVM act, ACTIVITYMETRICS_SC_ACT_EVM metrics, ACTIVITYSTMT_SC_ACT_EVM stmt, THRESHOLDVIOLATIONS_SC_TV_EVM TV "    //$NON-NLS-1$
        + " where  act.appl_id = metrics.appl_id and        act.uow_id  = metrics.uow_id and        act.activity_id = metrics.activity_id and        act.appl_id = stmt.appl_id and        act.uow_id  = stmt.uow_id and        act.activity_id = stmt.activity_id and        act.agent_id = tv.agent_id and        act.uow_id  = tv.uow_id " //$NON-NLS-1$
        + " order by metrics.total_act_time desc,  pct_active_time desc fetch first 10 rows only"; //$NON-NLS-1$

    /**
     * Deletes violations at or before the newest time handled, so the same violation is not
     * captured again.
     */
    private static String DELETE_OLD_THRESHOLD_VIOLATIONS =
        "delete  from THRESHOLDVIOLATIONS_SC_TV_EVM where TIME_OF_VIOLATION <= ?"; //$NON-NLS-1$



    // these detial tables to be cleared first.
    private static String[] DISABLE_EV_MONS = {
        "ALTER WORKLOAD sc_wl COLLECT LOCK WAIT DATA NONE", //$NON-NLS-1$
        "SET EVENT MONITOR sc_LOCK_evm STATE 0",  //$NON-NLS-1$
        "delete from LOCK_SC_LOCK_evm ",  //$NON-NLS-1$
        "delete from LOCK_PARTICIPANTS_SC_LOCK_evm ",  //$NON-NLS-1$
        "delete from LOCK_PARTICIPANT_ACTIVITIES_SC_LOCK_evm ", //$NON-NLS-1$
        "SET EVENT MONITOR SC_ACT_EVM STATE 0 ", //$NON-NLS-1$
        "delete from ACTIVITY_SC_ACT_EVM ",   //$NON-NLS-1$
        "delete from ACTIVITYMETRICS_SC_ACT_EVM ",   //$NON-NLS-1$
        "delete from ACTIVITYSTMT_SC_ACT_EVM  " //$NON-NLS-1$
    };

    // turn off event monitor and thresholds.
    private static String[] DISABLE_THRESHOLDS = {
        "SET EVENT MONITOR SC_TV_EVM STATE 0", //$NON-NLS-1$
        "ALTER THRESHOLD SC_UOW_T DISABLE ",  //$NON-NLS-1$
        "delete  from THRESHOLDVIOLATIONS_SC_TV_EVM ",   //$NON-NLS-1$
        "delete from CONTROL_SC_TV_EVM " //$NON-NLS-1$
    };

    // lock contention details.
    private static String QUERY_LOCK_DETAILS =
        "with LOCK_EVENT(event_id, event_timestamp, member, participant_no_holding_lk, LOCK_WAIT_VAL) as  " //$NON-NLS-1$
        + "(select lock.event_id, lock.event_timestamp, lock.member, part.participant_no_holding_lk, max(part.LOCK_WAIT_VAL)  " //$NON-NLS-1$
        + " FROM LOCK_SC_LOCK_evm lock " //$NON-NLS-1$
        + "  JOIN LOCK_PARTICIPANTS_SC_LOCK_evm part on lock.event_id = part.event_id and lock.event_timestamp = part.event_timestamp and lock.member = part.member  " //$NON-NLS-1$
        + " WHERE lock.event_type='LOCKWAIT' and participant_type='REQUESTER' group by lock.event_id, lock.event_timestamp, lock.member, part.participant_no_holding_lk ) , " //$NON-NLS-1$
        + " LOCK_OWN(appl_name, application_handle, uow_id, activity_id, event_id, event_timestamp, member, participant_no) as " //$NON-NLS-1$
        + " (select part.appl_name, part.application_handle, act.uow_id, act.activity_id, part.event_id, part.event_timestamp, part.member, part.participant_no " //$NON-NLS-1$
        + " FROM LOCK_SC_LOCK_evm lock JOIN LOCK_PARTICIPANTS_SC_LOCK_evm part on lock.event_id = part.event_id and lock.event_timestamp = part.event_timestamp and lock.member = part.member " //$NON-NLS-1$
        + "  JOIN LOCK_PARTICIPANT_ACTIVITIES_SC_LOCK_evm act on act.event_id = part.event_id and act.event_timestamp = part.event_timestamp and act.member = part.member and act.participant_no = part.participant_no " //$NON-NLS-1$
        + " WHERE lock.event_type='LOCKWAIT' and participant_type='OWNER' ), " //$NON-NLS-1$
        + " ACTIVITY_WAIT_TIME(application_handle, uow_id, activity_id, wait_time) as " //$NON-NLS-1$
        + " ( select part.application_handle, act.uow_id, act.activity_id, sum(part.LOCK_WAIT_VAL)  " //$NON-NLS-1$
        + " FROM LOCK_SC_LOCK_evm lock JOIN LOCK_PARTICIPANTS_SC_LOCK_evm part on lock.event_id = part.event_id and lock.event_timestamp = part.event_timestamp and lock.member = part.member " //$NON-NLS-1$
        + " JOIN LOCK_PARTICIPANT_ACTIVITIES_SC_LOCK_evm act on act.event_id = part.event_id and act.event_timestamp = part.event_timestamp and act.member = part.member and act.participant_no = part.participant_no " //$NON-NLS-1$
        + " WHERE lock.event_type='LOCKWAIT'  group by part.application_handle, act.uow_id, act.activity_id ), " //$NON-NLS-1$
        + " LOCK_ROGUE ( application_handle, uow_id, activity_id, WAIT_TIME,  ACTIVE_TIME, LOCK_WAIT_EVENTS_CAUSED ) " //$NON-NLS-1$
        + " as ( select LOCK_OWN.application_handle, LOCK_OWN.uow_id, LOCK_OWN.activity_id, " //$NON-NLS-1$
        + "                             ACTIVITY_WAIT_TIME.wait_time, " //$NON-NLS-1$
        + "                             sum(LOCK_EVENT.LOCK_WAIT_VAL) ACTIVE_TIME, count(*) LOCK_WAIT_EVENTS_CAUSED from " //$NON-NLS-1$
        + "  LOCK_OWN, ACTIVITY_WAIT_TIME, LOCK_EVENT where " //$NON-NLS-1$
        + "                                   LOCK_OWN.application_handle = ACTIVITY_WAIT_TIME.application_handle and " //$NON-NLS-1$
        + "                                         LOCK_OWN.uow_id = ACTIVITY_WAIT_TIME.uow_id and " //$NON-NLS-1$
        + "                                         LOCK_OWN.activity_id = ACTIVITY_WAIT_TIME.activity_id and " //$NON-NLS-1$
        + "                                         LOCK_OWN.event_id = LOCK_EVENT.event_id and " //$NON-NLS-1$
        + "                                         LOCK_OWN.event_timestamp = LOCK_EVENT.event_timestamp and  " //$NON-NLS-1$
        + "                                         LOCK_OWN.member = LOCK_EVENT.member and " //$NON-NLS-1$
        + "                                         LOCK_OWN.participant_no = LOCK_EVENT.participant_no_holding_lk group by  " //$NON-NLS-1$
        + "             LOCK_OWN.application_handle, LOCK_OWN.uow_id, LOCK_OWN.activity_id, ACTIVITY_WAIT_TIME.wait_time  " //$NON-NLS-1$
        + "            having sum(LOCK_EVENT.LOCK_WAIT_VAL)  > WAIT_TIME " //$NON-NLS-1$
        + "              order by sum(LOCK_EVENT.LOCK_WAIT_VAL), count(*)  " //$NON-NLS-1$
        + "     ) " //$NON-NLS-1$
        + " select  part.appl_name, part.application_handle, " //$NON-NLS-1$
        + "        LOCK_ROGUE.uow_id, LOCK_ROGUE.activity_id, LOCK_ROGUE.wait_time, LOCK_ROGUE.active_time, " //$NON-NLS-1$
        + "          LOCK_ROGUE.active_time*100/( LOCK_ROGUE.active_time + LOCK_ROGUE.wait_time ) active_time_proc, " //$NON-NLS-1$
        + "        LOCK_ROGUE.LOCK_WAIT_EVENTS_CAUSED, effective_isolation, " //$NON-NLS-1$
        + "  stmt_text " //$NON-NLS-1$
        + " FROM LOCK_ROGUE JOIN LOCK_PARTICIPANTS_SC_LOCK_evm part on lock_rogue.application_handle = part.application_handle and part.participant_type='OWNER' " //$NON-NLS-1$
        + " JOIN LOCK_PARTICIPANT_ACTIVITIES_SC_LOCK_evm act on " //$NON-NLS-1$
        + "        act.event_id = part.event_id and act.event_timestamp = part.event_timestamp and act.member = part.member and act.participant_no = part.participant_no and " //$NON-NLS-1$
        + "       act.uow_id = lock_rogue.uow_id and act.activity_id = lock_rogue.activity_id " //$NON-NLS-1$
        + " order by LOCK_ROGUE.LOCK_WAIT_EVENTS_CAUSED desc, active_time_proc desc fetch first 10 rows only"; //$NON-NLS-1$

}
