/*
 * Writes alerts into the alert log table and deletes aged rows from it on a background thread.
 * Callers take the single instance from getInstance. persistAlertToAlertLog opens a connection per
 * call and hands the alert's log entry to saveToAlertLog, which either folds it into a matching
 * row by UPDATE (for accumulating definitions) or INSERTs it under a new ID; it then writes one
 * attribute row per affected resource for newly inserted entries. triggerAlertLogDisposition stops
 * any live disposal thread and starts a new one, whose run reads the retention period in days
 * through readAlertRetentionPeriodSetting and deletes rows whose last alert time is older. The
 * retention value is stored in the config service under a fixed name and group:
 * writeAlertRetentionPeriodSetting writes it as decimal text, and the read falls back to 90 days.
 * The inner thread uses the outer instance's trace logger and shares its connection and thread
 * references between run and shutdown.
 */
package com.ibm.tpc.monitor.clientalert;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertLog;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Util class used handling the persistence of alerts in TPC's alert log
 */
public class AlertLogUtil
{
    /**
     * Inner thread class for cleaning the alert log table
     * Implemented as inner class since no other class should trigger a disposal of the alert log
     */
    class AlertLogDisposalThread extends Thread
    {        
       /**
        * SQL to drop old Alert Logs
        */
        final String DROP_OLD_ALERT_LOGS_SQL = "delete from t_alert_log where last_alert_time < ? ";
        
        /**
         * Database connection
         */
        DBConnection cConnection = null;
        
        /**
         * Reference to the running thread
         */
        private Thread cThread = null;
        
        /**
         * Constructor
         */
        public AlertLogDisposalThread()
        {
            // As a daemon thread, a disposal run still in progress does not keep the JVM from
            // exiting.
            setDaemon(true);
            setName("Alert Log Disposal Thread");
        }
        
        /**
         * Method for shutting down this thread
         */
        public void shutdown()
        {
            String mMethodName = "shutdown";
            // The null and isLogging guard keeps the entry record from being built when tracing is
            // off.
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName);
            
            // The join is bounded to 30000 ms because triggerAlertLogDisposition calls shutdown
            // while holding the instance lock, so an unbounded wait on a long DELETE would also
            // block every persist call for that time.
            final long WAIT_PERIOD = 30*1000; // 30 seconds time limit for the join operation
            try
            {
                // cThread is only set once run() has begun on the new thread, so a shutdown that
                // arrives before that finds null and skips both the interrupt and the join.
                if (cThread != null)
                {
                    try
                    {
                        // The interrupt flag is raised first; the join then returns either when
                        // run() finishes or when the wait period runs out, whichever comes first.
                        cThread.interrupt();
                        cThread.join(WAIT_PERIOD);
                        // Clearing the reference makes a repeated shutdown skip the interrupt and
                        // join.
                        cThread = null;          
                    }
                    catch (Exception e)
                    {
                        // An exception from the join, such as an InterruptedException when the
                        // calling thread is itself interrupted, is only traced here and is not
                        // rethrown to the caller.
                        if(cTraceLogger != null && cTraceLogger.isLogging())
                            cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, 
                                "AlertLogDisposalThread got a " + e.getMessage() + " while shutting down");        
                    }
                }            
            }
            finally
            {
                try
                {
                    // This finally block and the one in run() close the same shared connection
                    // field, so the connection is closed from the caller's side even when the join
                    // above timed out while run() is still working.
                    if (cConnection != null) cConnection.close();
                } catch(SQLException e)
                {
                    cTraceLogger.text(IRecordType.TYPE_WARN, this, mMethodName, "Could not close the DB connection.");
                }
                if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
            }
        }
        
        /**
         * Dropping all records from T_ALERT_LOG table based on configuration value
         */          
        public void run()
        {
            String mMethodName = "run";
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName);            
                  
            // Catching Throwable keeps any failure, including SQL errors from the delete, from
            // escaping the thread; it is traced, and the finally block still closes the
            // connection.
            try
            {
                // Save reference of this thread for potential shutdown
                cThread = Thread.currentThread();
                                       
                // Open shared connection for this thread's lifetime
                cConnection = ServiceUtils.getConnection();
                // With no connection the run ends at once, before the retention setting is read
                // and without deleting anything.
                if(cConnection == null)
                {
                    cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Database connection failed.");
                    return;
                }
                
                // Get config value q: "APIAlert.AlertLogRetentionTime", config group: "AlertManager"
                int mAlertLogRetentionPeriod = readAlertRetentionPeriodSetting();
                                                
                // Perform the database cleanup
                performAlertLogCleanup(cConnection, mAlertLogRetentionPeriod);                            
            }
            catch(Throwable bEx)
            {
                if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx);
            }
            finally
            {
                try
                {
                    // Each triggerAlertLogDisposition call creates a new thread object with its
                    // own connection, so the connection closed here is not reused by a later run.
                    if (cConnection != null) cConnection.close();
                } catch(SQLException e)
                {
                    cTraceLogger.text(IRecordType.TYPE_WARN, this, mMethodName, "Could not close the DB connection.");
                }
                if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);   
            }
        }
        
        /**
         * Handles the alert log cleanup
         * @param pConnection database connection to use
         * @param pAlertLogRetentionPeriod the configured retention period for alert logs
         * @throws SQLException
         */
        private int performAlertLogCleanup(DBConnection pConnection, int pAlertLogRetentionPeriod) throws SQLException
        {        
            String mMethodName = "performAlertLogCleanup";
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, 
                    new Object[] {pConnection, new Integer(pAlertLogRetentionPeriod)});

            // Starting at 0 means the exit trace in the finally block reports 0 rows when
            // prepareStatement or executeUpdate throws.
            int mReturn = 0;            
            try
            {
                // The statement has a single timestamp parameter; rows whose last_alert_time is
                // strictly before it are deleted.
                DBPreparedStatement mStmt = pConnection.prepareStatement(DROP_OLD_ALERT_LOGS_SQL);
                        
                // The timestamp treshold for getting rid of alert logs is now - max age        
                long mCurrTime = CurrentTime.getTimestamp().getTime();
                // The cast to long comes before the multiplications so the product is computed in
                // long arithmetic; in int, 25 days (2160000000 ms) would already overflow. For the
                // default of 90 days the difference is 90*86400000 = 7776000000 ms.
                long mDiffTime = (long)pAlertLogRetentionPeriod*24*60*60*1000;

                // Forever is now
                long mTresholdTime = mCurrTime - mDiffTime; 
                // A period longer than the time since the epoch would give a negative threshold,
                // which is clamped to 0 so the bound becomes the epoch itself. A period of 0 makes
                // the threshold the current time.
                mTresholdTime = mTresholdTime < 0 ? 0 : mCurrTime - mDiffTime;
                // The timestamp is built from the clamped milliseconds, not from the raw
                // difference.
                Timestamp mTresholdTimeStamp = new Timestamp(mTresholdTime);
            
                // Set query params
                mStmt.setTimestamp(1, mTresholdTimeStamp);        

                // Execute it
                mReturn = mStmt.executeUpdate();
                
                // executeUpdate returns the number of deleted rows; run() does not use the
                // returned count, so this trace line is where it shows up.
                if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "Alert log cleanup done. Affected records: " + mReturn);
                            
                return mReturn;
            }
            finally
            {
                if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);                
            }
        }
    };
    
    /**
     * Singleton instance
     */    
    private static AlertLogUtil cInstance = null;
    
    /**
     * Reference to the Alert Log disposal thread
     */
    private AlertLogDisposalThread cDisposalThread = null;
    
    /**
     * SAN Message Logger used for all message functions
     */
    private ILogger cMsgLogger = null;
    
    /**
     * SAN Logger used for all trace functions
     */
    private ILogger cTraceLogger = null;        
    
    /**
     * Config group
     */
    private final String CONFIG_GROUP = "AlertManager";
    
    /**    
     * Retention time for cleaning the alert log
     */
    private final String CONFIG_NAME_RETENTION_TIME = "APIAlert.AlertLogRetentionTime";
    
    /**
     * Default value for the Alert Log retention time
     */
    private final int DEFAULT_ALERT_RETENTION_TIME = 90;
    
    /**
     * Constructor
     */
    private AlertLogUtil()
    {
         // Obtain the trace logger
        cTraceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.dbparmsTrace");
        
        // Obtain the message logger
        cMsgLogger = LogManagerFactory.getMessageLogger("san.dbparmsLog");
        cMsgLogger.setMessageFile("com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsService");
    }
    
    /**
     * Return the singleton instance
     * @return
     */
    public synchronized static AlertLogUtil getInstance()
    {
        // Because getInstance is static synchronized, the null check and the construction run
        // under the class lock, so concurrent first callers all receive the same instance.
        if(cInstance == null)
            cInstance = new AlertLogUtil();
        
        return cInstance;
    }
    
    /**
     * Persists an alert into the alert log
     * @param pAlert Alert to be saved into the alert log 
     * @return true if successful
     */
    public synchronized boolean persistAlertToAlertLog(Alert pAlert) throws SQLException
    {
        String mMethodName = "persistAlertToAlertLog";
        if(cTraceLogger != null && cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pAlert);
        
        // mReturn stays false on every early return and is only set true at the end, once the log
        // row and any resource rows are written.
        boolean mReturn = false;
        DBConnection mConnection = null;
            
        try
        {
            // Each call obtains its own connection and closes it in the finally block, so no
            // connection is held between alerts.
            mConnection  = ServiceUtils.getConnection();
            
            // A missing connection yields false rather than an exception, whereas SQL errors from
            // the writes below propagate to the caller as SQLException.
            if(mConnection == null)
            {
                cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Database connection failed.");
                return mReturn;
            }
            
            // Retrieve the alert log object from the alert object and persist to T_ALERT_LOG
            AlertDefinition mAlertDef  = pAlert.getAlertDefinition();
            AlertLog mAlertLog = pAlert.getAlertLog();
            // Both parts are needed: the definition decides whether the entry accumulates, and the
            // log supplies every column value.
            if(mAlertDef == null || mAlertLog == null)
            {
                cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Alert was corrupt and could not be persisted.");
                return mReturn;
            }        
            else
            {           
                // saveToAlertLog also sets alAlertLogID on this log object: -1 after an
                // accumulating update, or the newly assigned ID after an insert. The resource step
                // below reads that value.
                if(saveToAlertLog(mConnection, mAlertLog, mAlertDef.accumulateAlertLog()) == false)
                {
                    cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Could not write to T_ALERT_LOG table.");
                    return mReturn;
                }
                // else Alert log successfully stored
            }
            
            // Handle affected resources if any
            if(pAlert.affectedResources == true && mAlertLog.alAlertLogID != -1)            
            {
                // Resource rows are only written when saveToAlertLog inserted a new row, because
                // an accumulating update leaves alAlertLogID at -1. Each resource row carries the
                // new log ID.
                if(handleAffectedResources(
                    mConnection, pAlert, mAlertLog.alAlertLogID) == false)
                {
                    cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Could not write to T_RES_ATTRIBUTE table.");
                    return mReturn;                                        
                }
            }
                
            return mReturn = true;
        }
        finally
        {
            // A failure to close is traced as a warning and does not change the returned result.
            try
            { if (mConnection != null) mConnection.close(); } 
            catch(SQLException e) { cTraceLogger.text(IRecordType.TYPE_WARN, this, mMethodName, "Could not close the DB connection."); }
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);    
        }
    }

    /**
     * This method initiates the asynchronous alert log disposition process
     * Lazy startup
     * @return always true
     */    
    public synchronized boolean triggerAlertLogDisposition()
    {        
        String mMethodName = "triggerAlertLogDisposition";
        if(cTraceLogger != null && cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName);
        
        // mReturn only becomes true after start(); if anything in the try block throws, the
        // exception propagates and the exit trace reports false.
        boolean mReturn = false;
        
        try
        {
            // Check for old thread
            if(cDisposalThread != null && cDisposalThread.isAlive())
                // terminate it
                cDisposalThread.shutdown();
        
            // .. reset it
            cDisposalThread = new AlertLogDisposalThread();        
            // start() returns immediately and the delete runs on the new daemon thread, whose
            // outcome is only traced, so a true result means the run was launched, not that any
            // rows were removed. The previous thread was given at most 30 seconds by shutdown
            // before this one starts.
            cDisposalThread.start();
            
            return mReturn = true;
        }
        finally
        {
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);
        }
    }
       
    /**
     * Persists an alert log object into the T_ALERT_LOG table
     * @param pConnection the database connection to use
     * @param pAlertLog AlertLog object to be persisted
     * @param pCumulativeLogEntry true if the log entry if for cumulative Alerts, false if it's for non-cumulative Alerts
     * @return true if successful
     */
    private boolean saveToAlertLog(DBConnection pConnection, AlertLog pAlertLog, boolean pCumulativeLogEntry) throws SQLException
    {
        String mMethodName = "saveToAlertLog";
        if(cTraceLogger != null && cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, 
                new Object[] {pConnection, pAlertLog, new Boolean(pCumulativeLogEntry)});
            
        boolean mReturn = false;
        
        try
        {
            // mUpdateCount stays 0 for non-cumulative entries, which routes them straight to the
            // insert branch.
            int mUpdateCount = 0;
                        
            if(pCumulativeLogEntry == true)
            {
                // An accumulated entry gets no new ID
                pAlertLog.alAlertLogID = -1;
                
                // Prepare parameters for the UPDATE statement
                Hashtable<ColumnInfo,Object> mAlertUpdateAttrs  = extractUpdateAttrs(pAlertLog);
                // The WHERE map holds the columns that identify a repeated occurrence: the alert,
                // computer, resource and violator IDs and types, the condition, the truncated
                // message and the state. The SET map carries the values that change between
                // occurrences, such as the violating value, last alert time and count.
                Hashtable<ColumnInfo,Object> mAlertUpdateWhereAttrs  = extractUpdateWhereAttrs(pAlertLog);            
                                
                // Try UPDATING an existing record to see if one exists that can be accumulated into
                mUpdateCount = com.ibm.tpc.infrastructure.database.objects.AlertLog.update(pConnection, mAlertUpdateAttrs, mAlertUpdateWhereAttrs);
                // If any matching row was updated (several may match the WHERE columns), the
                // method returns true without inserting, and alAlertLogID stays -1.
                if(mUpdateCount > 0)
                {
                    cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "Successfully updated record in T_ALERT_LOG");
                    return mReturn = true;
                }
                else
                    cTraceLogger.text(IRecordType.TYPE_WARN, this, mMethodName, "Failed to update record in T_ALERT_LOG");                    
            }
            
            // Reached for every non-cumulative entry, and for a cumulative one when no existing
            // row matched, so the first occurrence of an accumulating alert becomes a new row.
            if(mUpdateCount == 0) // always for non-cumulative alerts
            {                
                // Figure out if we can insert a row for the given data
                pAlertLog.alAlertLogID = AutoIdentifier.getIdentifier(1, 1);
                
                // The new ID is assigned before the insert map is built so that ALERT_LOG_ID
                // carries it. It also stays on the AlertLog object for the resource step in
                // persistAlertToAlertLog.
                Hashtable<ColumnInfo,Object> mAlertInsertAttrs  = extractInsertAttrs(pAlertLog);
                
                // Insert the row
                mReturn = new com.ibm.tpc.infrastructure.database.objects.AlertLog().insert(pConnection, mAlertInsertAttrs);
                // On this path the boolean from insert becomes the method's result.
                if(mReturn)
                    cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "Successfully inserted record in T_ALERT_LOG");
                else
                    cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Failed to insert record in T_ALERT_LOG");
                    

            }
            
            return mReturn;
        }
        finally
        {
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);
        }        
    }
    
    /**
     * Extracts the required attributes for the UPDATE SQL into a Hashmap
     * @param pAlertLog
     * @return
     */
    private Hashtable<ColumnInfo,Object> extractUpdateAttrs(AlertLog pAlertLog)
    {
        String mMethodName = "extractUpdateAttrs";
        if(cTraceLogger != null && cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pAlertLog);            
        
        Hashtable<ColumnInfo,Object> mReturn = new Hashtable<ColumnInfo,Object>();
        
        try
        {
            // Only the columns that change between repeated occurrences go into the SET map.
            // Hashtable rejects null values, which is why the nullable strings here are replaced
            // by a single space.
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("VIOLATING_VALUE"), new Double(pAlertLog.alViolatingValue));                                
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("NOTIFY_USER"), (pAlertLog.alNotifyUser != null ? pAlertLog.alNotifyUser : " "));
            // Subtracting the remainder drops the milliseconds so the stored time is whole
            // seconds: 1234567 ms becomes 1234567 - 567 = 1234000.
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("LAST_ALERT_TIME"), new Timestamp(pAlertLog.alLastAlertTime - (pAlertLog.alLastAlertTime%1000)));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("SCRIPT_COMPUTER_ID"), new Integer(pAlertLog.alScriptComputerID));            
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("SCRIPT_LOG_FILE"), (pAlertLog.alScriptLogFile != null ? pAlertLog.alScriptLogFile : " "));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("SCRIPT_NAME"), (pAlertLog.alScriptName != null ? pAlertLog.alScriptName : " "));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("THRESHOLD_VALUE"), new Double(pAlertLog.alThresholdValue));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("ALERT_COUNT"), new Integer(pAlertLog.alAlertCount));
            
            return mReturn;
        }
        finally
        {
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);            
        }        
    }

    /**
     * Extracts the required attributes for the UPDATE SQL query into a Hashmap
     * @param pAlertLog
     * @return
     */
    private Hashtable<ColumnInfo,Object> extractUpdateWhereAttrs(AlertLog pAlertLog)
    {
        String mMethodName = "extractUpdateWhereAttrs";
        if(cTraceLogger != null && cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pAlertLog);            
        
        Hashtable<ColumnInfo,Object> mReturn = new Hashtable<ColumnInfo,Object>();
        
        try
        {
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("ALERT_ID"), new Integer(pAlertLog.alAlertID));                        
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("COMPUTER_ID"), new Integer(pAlertLog.alComputerID));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("RESOURCE_ID"), new Integer(pAlertLog.alResourceID));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("RESOURCE_TYPE"), new Short(pAlertLog.alResourceType));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("ALERT_CONDITION"), new Short(pAlertLog.alAlertCondition));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("VIOLATOR_ID"), new Integer(pAlertLog.alViolatorID));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("VIOLATOR_TYPE"), new Short(pAlertLog.alViolatorType));
            // The message goes through the same truncation as in the insert map, so a stored row
            // and a later occurrence with the same long text compare equal in the WHERE clause.
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("MSG"), truncateAlertMessage(pAlertLog.alMessage));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("STATE"), new Byte(pAlertLog.alState));
            
            return mReturn;
        }
        finally
        {
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);            
        }        
    }

    /**
     * Extracts the required attributes for INSERTING an AlertLog object
     * @param pAlertLog
     * @return
     */
    private Hashtable<ColumnInfo,Object> extractInsertAttrs(AlertLog pAlertLog)
    {
        String mMethodName = "extractInsertAttrs";
        if(cTraceLogger != null && cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pAlertLog);            
        
        Hashtable<ColumnInfo,Object> mReturn = new Hashtable<ColumnInfo,Object>();
        
        try
        {
            // ALERT_LOG_ID is the identifier assigned in saveToAlertLog just before this map is
            // built.
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("ALERT_LOG_ID"), new Integer(pAlertLog.alAlertLogID));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("ALERT_ID"), new Integer(pAlertLog.alAlertID));                        
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("COMPUTER_ID"), new Integer(pAlertLog.alComputerID));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("RESOURCE_ID"), new Integer(pAlertLog.alResourceID));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("RESOURCE_TYPE"), new Short(pAlertLog.alResourceType));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("ALERT_CONDITION"), new Short(pAlertLog.alAlertCondition));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("VIOLATOR_ID"), new Integer(pAlertLog.alViolatorID));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("VIOLATOR_TYPE"), new Short(pAlertLog.alViolatorType));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("MSG"), truncateAlertMessage(pAlertLog.alMessage));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("NOTIFY_USER"), (pAlertLog.alNotifyUser != null ? pAlertLog.alNotifyUser : " "));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("PRODUCT_ID"), new Integer(pAlertLog.alProductID));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("THRESHOLD_TYPE"), String.valueOf(pAlertLog.alThresholdType));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("THRESHOLD_VALUE"), new Double(pAlertLog.alThresholdValue));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("VIOLATING_VALUE"), new Double(pAlertLog.alViolatingValue));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("PREVIOUS_VALUE"), new Double(pAlertLog.alPreviousValue));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("LAST_ALERT_TIME"), new Timestamp(pAlertLog.alLastAlertTime - (pAlertLog.alLastAlertTime%1000)));            
            // First and last alert times are both cut to whole seconds in the same way as in the
            // update map.
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("FIRST_ALERT_TIME"), new Timestamp(pAlertLog.alFirstAlertTime - (pAlertLog.alFirstAlertTime%1000)));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("STATE"), String.valueOf(pAlertLog.alState));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("SCRIPT_COMPUTER_ID"), new Integer(pAlertLog.alScriptComputerID));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("SCRIPT_LOG_FILE"), (pAlertLog.alScriptLogFile != null ? pAlertLog.alScriptLogFile : " "));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("SCRIPT_NAME"), (pAlertLog.alScriptName != null ? pAlertLog.alScriptName : " "));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("DBMS_TYPE"), String.valueOf(pAlertLog.alDbmsType));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("PARENT_ID"), new Integer(pAlertLog.alParentID));
            // Always left blank
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("JOB_LOG_FILE"), new String(" "));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("RESOURCE_NAME"), (pAlertLog.alResourceName != null ? pAlertLog.alResourceName : " "));
            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("ALERT_COUNT"), new Integer(pAlertLog.alAlertCount));
            
            // Severity is handled as text; when it is blank after trimming, it is derived from the
            // message instead.
            String sev = new String(""+pAlertLog.alSeverity);
            if(sev.trim().equals("")) {
              String msg = pAlertLog.alMessage;
              // Default severity; otherwise taken from the character before the first ':' or ' '
              sev = "I";
              // A null message leaves the default "I". Otherwise the character just before the
              // first ':' is used if that colon sits at index 1 to 10; index 0 is excluded because
              // no character precedes it. Failing that, the same rule is applied to the first
              // space. For "ABC1234E disk full" there is no colon, the space is at index 8, and
              // the result is "E". When neither position qualifies, "I" remains.
              if(msg != null) {
                int ndx = msg.indexOf(':');
                if(ndx>0 && ndx<=10)
                  sev = msg.substring(ndx-1, ndx);
                else {
                  ndx = msg.indexOf(' ');
                  if(ndx>0 && ndx<=10)
                    sev = msg.substring(ndx-1, ndx);
                }
              }
            }
            if(sev.equalsIgnoreCase("M") || sev.equalsIgnoreCase("T"))
              sev = "I";
            else if(sev.equalsIgnoreCase("E"))
              sev = "C";

            mReturn.put(com.ibm.tpc.infrastructure.database.objects.AlertLog.getColumnInfo("SEV"), sev);
            
            return mReturn;
        }
        finally
        {
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);            
        }        
    }
    
    /**
     * Truncate the alert message if required
     * @param pMsg
     * @return
     */
    private String truncateAlertMessage(String pMsg) 
    {
      // The limit counts bytes in the platform default charset, because getBytes() is called
      // without a charset, not characters. A message of 300 two-byte characters (600 bytes) is
      // therefore cut to 256 characters (512 bytes).
      final int MAX_MSG_LENGTH = 512;
      
      // The loop removes one character per pass and re-encodes each time, and it stops at one
      // character. A null message becomes a single space because both the WHERE and insert
      // Hashtables need a non-null value.
      if(pMsg != null) 
      {
        // Trim one character at a time so multi-byte characters are never split
        while (pMsg.length() > 1 && pMsg.getBytes().length > MAX_MSG_LENGTH)
          pMsg = pMsg.substring(0, pMsg.length() - 1);
      }
      else
        pMsg = " ";
      
      return pMsg;
    }
    
    /**
     * Writes all associated resources of a given Alert to the T_RES_ATTRIBUTE table
     * @param pConnection db connection to be used
     * @param pAlert Alert object
     * @param pAlertLogID log ID of alert
     * @return true if successful
     * @throws SQLException
     */
    private boolean handleAffectedResources(DBConnection pConnection, Alert pAlert, int pAlertLogID) throws SQLException
    {
        String mMethodName = "handleAffectedResources";
        if(cTraceLogger != null && cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, new Object[] {pConnection, pAlert, Integer.valueOf(pAlertLogID)});            
            
        // Starting at true means an empty affectedRes list returns true. The &= keeps the result
        // false once any insert fails, while the loop still attempts the remaining resources.
        boolean mReturn = true;  // true if nothing to do
                    
        try
        {                        
            // Insert each resource as normal row
            for (int a_res : pAlert.affectedRes) 
            {
                Attribute mToBeInserted = new Attribute();
                
                // Prepare parameters for the INSERT statement
                Hashtable<ColumnInfo,Object> mInsertAttrs  = new Hashtable<ColumnInfo,Object>();
                // Every row shares the alert log ID as ATTRIBUTE_ID and uses the same fixed values
                // for ATTRIBUTE_TYPE, RESOURCE_TYPE and EXCLUDE; only RESOURCE_ID varies per
                // resource.
                mInsertAttrs.put(Attribute.getColumnInfo("ATTRIBUTE_ID"), new Integer(pAlertLogID));
                mInsertAttrs.put(Attribute.getColumnInfo("ATTRIBUTE_TYPE"), new Short((short)140));
                mInsertAttrs.put(Attribute.getColumnInfo("RESOURCE_ID"), new Integer(a_res));
                mInsertAttrs.put(Attribute.getColumnInfo("RESOURCE_TYPE"), new Short((short)1));
                mInsertAttrs.put(Attribute.getColumnInfo("EXCLUDE"), new String("0"));
                
                // Execute the insert query                
                mReturn &= mToBeInserted.insert(pConnection, mInsertAttrs);                        
            }
            
            return mReturn;
        }
        finally
        {
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);                                    
        }            
    }
    
    /**
     * Read out the alert log retention period option from the config table.
     * If a value has not yet been set, a default value is being returned.
     * @return
     */
    public int readAlertRetentionPeriodSetting()
    {
        String mMethodName = "readAlertRetentionPeriodSetting";
        if(cTraceLogger != null && cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName);
        
        // The 90-day default is returned when the property is missing or not an integer. Failures
        // from the service lookup itself propagate to the caller.
        int mReturn = DEFAULT_ALERT_RETENTION_TIME;
        
        try
        {          
            // Get config value q: "APIAlert.AlertLogRetentionTime", config group: "AlertManager"
            ISANDBParmsServiceR2 mConfigService = 
                (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", 
                    ISANDBParmsServiceR2.class);
            // The config service is looked up by name on every call rather than cached.
            String mRetentionTime = mConfigService.getProperty(CONFIG_NAME_RETENTION_TIME, CONFIG_GROUP); 
            if(mRetentionTime == null)
            {
                if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_WARN, this, mMethodName, "Alert log retention time has been set to default value of 90 days");
            }
            else
            {
                try
                {
                    // parseInt accepts only an optional sign and decimal digits, so " 30" with a
                    // leading space throws and the default of 90 is kept. A parsed value is
                    // returned without a range check, so "0" yields 0.
                    mReturn = Integer.parseInt(mRetentionTime);
                    if(cTraceLogger != null && cTraceLogger.isLogging())
                        cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "Alert log retention time is currently set to " + mReturn);                    
                }
                catch(NumberFormatException bEx)
                {
                    if(cTraceLogger != null && cTraceLogger.isLogging())
                        cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx,
                            "Invalid config value for " + CONFIG_NAME_RETENTION_TIME);
                    if(cTraceLogger != null && cTraceLogger.isLogging())
                        cTraceLogger.text(IRecordType.TYPE_WARN, this, mMethodName, "Alert log retention time has been set to default value of 90 days");                                            
                }
            }
            
            return mReturn;            
        }
        finally
        {
            if(cTraceLogger != null && cTraceLogger.isLogging())
                cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);
        }
    }
    
    /**
     * Sets the retention time for the alert log
     * @param pRetentionTime  retention time in days
     * @return true if successful
     */
    public boolean writeAlertRetentionPeriodSetting(int pRetentionTime)
    {
        String mMethodName = "writeAlertRetentionPeriodSetting";
        if(cTraceLogger != null && cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, new Integer(pRetentionTime));
            
        boolean mReturn = false;
                    
        // Zero and negative periods are rejected before the config service is contacted, so this
        // method writes only values of at least one day.
        try
        {
            // Validation of the parameter
            if(pRetentionTime <= 0)
            {
                if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, 
                        "Alert log retention time of " + pRetentionTime + " could not be set");
                return mReturn;                    
            }
            
            ISANDBParmsServiceR2 mConfigService = 
                (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", 
                    ISANDBParmsServiceR2.class);
            // The value is stored as decimal text, which readAlertRetentionPeriodSetting parses
            // back with parseInt.
            int status  = mConfigService.setProperty(CONFIG_NAME_RETENTION_TIME, CONFIG_GROUP, String.valueOf(pRetentionTime));
            
            // A status of 0 counts as success; any other status leaves the result false.
            if(status != 0)
            {
                if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Alert log retention time of " + pRetentionTime + " could not be set");                                                                
            }
            else
            {
                if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Alert log retention time of " + pRetentionTime + " has been set" );                    
                mReturn = true;
            }
            
            return mReturn;
        }
        finally
        {
            if(cTraceLogger != null && cTraceLogger.isLogging())
                    cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);
        }
    }
}
