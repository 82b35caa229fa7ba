package com.ibm.tpc.perf.sched;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RunJobs;
import com.ibm.tpc.infrastructure.database.objects.Runs;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.collector.IPerfCollectionState;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.ScheduleIdTpc;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * @see ISchedStatusService.
 * 
 */
public class SchedStatusServiceTpc implements ISchedStatusService {

    /**
     * Logging service.
     */
    private static final ILoggingService LOG_SERVICE = PmControl.getInstance().getLoggingService();

    /**
     * Constant for index of schedule identifier in return value of {@link #getScheduleIDs(IScheduleId)}.
     */
    private static final int SCHEDULE_ID = 0;

    /**
     * Constant for index of schedule run in return value of {@link #getScheduleIDs(IScheduleId)}.
     */
    private static final int SCHEDULE_RUN = 1;

    /**
     * Constant for index of run job in return value of {@link #getScheduleIDs(IScheduleId)}.
     */
    private static final int RUN_JOB = 2;

    /**
     * Number of scheduler identifiers.
     */
    private static final int NUM_IDS = 3;

    /**
     * Constant for unknown start time.
     */
    private static final long RUN_JOB_UNKNOWN_TIME = -1;

    /**
     * Constant for unknown device server job run ID.
     */
    private static final int DEVICE_SERVER_JOB_UNKNOWN = -1;

    /**
     * Constructor.
     * 
     * @param config
     *            configuration properties for the job scheduler.
     */
    public SchedStatusServiceTpc(Properties config) {
    }

    /**
     * @see ISchedStatusService#createStatusEntry
     */
    public synchronized IScheduleId createStatusEntry(DeviceId did, IScheduleId sid, IPerfCollectionState ipcsState,
            String strLogfileName) throws InvalidParameterException, SchedStatusException {

        // This method is synchronized, so only one call per instance runs at a time. The other
        // public methods are not synchronized.
        String strMethNam = "createStatusEntry";

        LOG_SERVICE.traceEntry(this, strMethNam, did.getInternalName(), sid.getScheduleEntry() + " "
                + sid.getScheduleRun() + " " + sid.getRunJob(), IPerfCollectionState.STATE_TEXT[ipcsState.getState()]
                + " " + IPerfCollectionState.COMP_CODE_TEXT[ipcsState.getCompletionCode()], strLogfileName);

        DBConnection connection = null; // a connection from the pool
        RunJobs.RunJobsCursor rjCursor = null; // look in T_RUN_JOBS entry
        Hashtable htWhereCls = null; // where clause for query
        RunJobs rjRow = null; // row in T_RUN_JOBS related to the jobrun
        RunJobs rjOrig = null; // pristine row for reference later in the code
        int[] ids = null; // array containing the split IDs.
        boolean b1stDevice = true;
        boolean bStatusChg = false; // T_RUNS status should be updated
        TPCMessage tpcmsg = null; // messages to application level
        short sDevType;
        long lCurTime;

        // convert the various IDs (schedule, schedule run, job activity)
        // into integers (for later use)
        try {
            // NumberFormatException from the id parsing becomes InvalidParameterException. The
            // current time is taken once so the timestamp and submit time agree.
            ids = getScheduleIDs(sid);
            sDevType = did.getDeviceType();
            lCurTime = System.currentTimeMillis();
        } catch (NumberFormatException e) {
            // The ID was invalid for casting into an integer.
            // Construct an error message and throw an exception.
            tpcmsg = MsgUtil.getMsg(5400, 'E', sid.getScheduleEntry(), sid.getScheduleRun(), sid
                    .getRunJob());
            LOG_SERVICE.traceMsg(this, strMethNam, "The specified schedulerID is invalid: " + tpcmsg.getMessage());
            LOG_SERVICE.logCollectorMsg(tpcmsg, did);
            throw new InvalidParameterException(2, tpcmsg);
        }

        try {

            // get a database connection from the pool
            LOG_SERVICE.traceMsg(this, strMethNam, "Requesting a database connection.");
            try {
                DBConnPoolDataSource dataSource = DBConnPoolDataSource.getInstance();
                connection = (DBConnection) dataSource.getPooledConnection();
            } catch (SQLException e) {
                LOG_SERVICE.traceException(this, strMethNam, e, "Failed to get a database connection.");
                tpcmsg = MsgUtil.getMsg(5401, 'E', e.getLocalizedMessage());
                LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                throw new SchedStatusException(tpcmsg, e);
            }

            // query T_RUN_JOBS for info about row related to the jobrun

            htWhereCls = new Hashtable();
            htWhereCls.put(RunJobs.getColumnInfo("SCHEDULE_ID"), "" + ids[SCHEDULE_ID]);
            htWhereCls.put(RunJobs.getColumnInfo("SID_RUN_NUMBER"), "" + ids[SCHEDULE_RUN]);
            htWhereCls.put(RunJobs.getColumnInfo("JOB_RUN_NUMBER"), "" + ids[RUN_JOB]);

            // Any failure in the lookup, including next() returning false, ends with rjRow set to
            // null. It is then reported as an invalid schedule id rather than as a database error.
            try {
                rjCursor = RunJobs.getCursor(connection, htWhereCls, null);
                rjCursor.next();
                rjRow = rjCursor.getObject();
                // rjOrig is the same object as rjRow until rjRow is replaced by a new row. The
                // process id is then copied from this reference.
                rjOrig = rjRow; // save original row info
            } catch (Exception exc) {
                rjRow = null;
                LOG_SERVICE.traceException(this, strMethNam, exc);
            }

            // confirm that the entry from T_RUN_JOBS was found.

            if (rjRow == null) {
                // The prior row wasn't found.
                // Construct an error message for the trace
                // log and throw an exception.
                LOG_SERVICE.traceMsg(this, strMethNam, "Expected row in T_RUN_JOBS was not found.");

                // get a message for InvalidParameterException
                tpcmsg = MsgUtil.getMsg(5400, 'E', sid.getScheduleEntry(), sid.getScheduleRun(), sid
                        .getRunJob());

                LOG_SERVICE.logCollectorMsg(tpcmsg, did);

                throw new InvalidParameterException(2, tpcmsg);
            }

            // A device server run id other than -1 means the row is already in use. The status
            // then goes into a new row that keeps the schedule id and run number but gets a fresh
            // job run number. The ScheduleIdTpc built from it is what the caller gets back, so
            // later updateStatus calls must pass this returned id.
            if (rjRow.getDeviceServerRunId() != DEVICE_SERVER_JOB_UNKNOWN) {
                b1stDevice = false;
                bStatusChg = true;
                /*
                 * get a new row.
                 */
                rjRow = new RunJobs();
                /*
                 * this row keeps the schedule id and the schedule run number of its original, but gets a new job
                 * run number.
                 */
                try {
                    ids[RUN_JOB] = AutoIdentifier.getIdentifier(2, 1);

                    //
                    // generate new coded strings associated with
                    // with the new row.
                    //
                    sid = new ScheduleIdTpc(ids[SCHEDULE_ID], ids[SCHEDULE_RUN], ids[RUN_JOB]);

                    rjRow.setScheduleId(ids[SCHEDULE_ID]);
                    rjRow.setSidRunNumber(ids[SCHEDULE_RUN]);
                    rjRow.setJobRunNumber(ids[RUN_JOB]);
                    rjRow.setTimeStamp(lCurTime);

                    /*
                     * use the process id from the original row.
                     */
                    rjRow.setProcessId(rjOrig.getProcessId());

                } catch (SQLException se) {

                    LOG_SERVICE.traceException(this, strMethNam, se,
                            "Failed to get auto-identifier for new run job entry.");

                    tpcmsg = MsgUtil.getMsg(5402, 'E', se.getLocalizedMessage());
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                    throw new SchedStatusException(tpcmsg, se);

                }
            }

            // set the resource type in accordance with the device type.
            if (sDevType == 6) {
                rjRow.setResourceType((short) 121);
            } else if ((sDevType == 5) || (sDevType == 2) || (sDevType == 3)
                    || (sDevType == 1) || (sDevType == 7) || (sDevType == 4)) {
                rjRow.setResourceType((short) 117);
            }

            // set the computer and device ids
            rjRow.setComputerId(did.getDeviceKey());

            rjRow.setDeviceId(did.getDeviceKey());

            // Each field that changes marks the T_RUNS aggregate as stale. A newly inserted row
            // always marks it, because bStatusChg is set when the new row is made.
            if (rjRow.getSubmitStatus() != getSubmitStats(ipcsState))
                bStatusChg = true;

            rjRow.setSubmitStatus(getSubmitStats(ipcsState));

            if (rjRow.getReturnCode() != getReturnCode(ipcsState))
                bStatusChg = true;

            rjRow.setReturnCode(getReturnCode(ipcsState));

            rjRow.setStartTime(ipcsState.getStartTime() != null ? ipcsState.getStartTime().getTimeInMillis() : RUN_JOB_UNKNOWN_TIME);

            // test if finish time is null pointer before saving it.
            // if null, use RUN_JOB_UNKNOWN_TIME to save it.
            long stopTime = RUN_JOB_UNKNOWN_TIME;
            if (ipcsState.getStopTime() != null) {
                stopTime = ipcsState.getStopTime().getTimeInMillis();
            }
            if (rjRow.getFinishTime() != stopTime)
                bStatusChg = true;
            rjRow.setFinishTime(stopTime);

            rjRow.setSubmitMillis(lCurTime);

            // the device server job run number is zero.
            rjRow.setDeviceServerRunId(0);

            // set the job log file name
            rjRow.setLogFileName(strLogfileName);

            LOG_SERVICE.traceMsg(this, strMethNam, "Populating RunJobs with schedule ID " + ids[SCHEDULE_ID]
                    + ", run number " + ids[SCHEDULE_RUN] + ", job number " + ids[RUN_JOB] + "; return code "
                    + rjRow.getReturnCode() + ", submit status " + rjRow.getSubmitStatus() + ".");

            // The first device updates the existing row, while later devices insert the new row
            // made above. Either way the update or insert must touch exactly one row, or the work
            // is rolled back.
            if (b1stDevice) {
                // try to update the row in table
                try {
                    if (rjRow.update(connection) != 1) {
                        LOG_SERVICE.traceMsg(this, strMethNam, "Update attempt for T_RUN_JOBS failed.");
                        // Construct an error message, throw an exception.
                        tpcmsg = MsgUtil.getMsg(5406, 'E', "" + ids[RUN_JOB]);
                        LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                        connection.rollback();
                        throw new SchedStatusException(tpcmsg);
                    }

                    connection.commit();
                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, strMethNam, se,
                            "Update, Rollback, or Commit failed for T_RUN_JOBS entry.");
                    tpcmsg = MsgUtil.getMsg(5403, 'E', Integer.toString(ids[RUN_JOB]), se
                            .getLocalizedMessage());
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                    throw new SchedStatusException(tpcmsg, se);
                }
            } else {
                // try to insert a new row in table
                try {
                    if (!rjRow.insert(connection)) {
                        // The insert failed. Construct an error message,
                        // the trace log and an exception.
                        LOG_SERVICE.traceMsg(this, strMethNam, "Insert attempt for T_RUN_JOBS failed.");
                        tpcmsg = MsgUtil.getMsg(5405, 'E', "" + ids[RUN_JOB]);
                        LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                        connection.rollback();
                        throw new SchedStatusException(tpcmsg);
                    }

                    connection.commit();
                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, strMethNam, se,
                            "Insert, Rollback, or Commit failed for T_RUN_JOBS entry.");
                    tpcmsg = MsgUtil.getMsg(5402, 'E', se.getLocalizedMessage());
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                    throw new SchedStatusException(tpcmsg, se);
                }
            }

            // do we need to update the status entry in
            // the T_RUNS table?
            if (bStatusChg) {
                try {
                    updateRunTable(connection, ids[SCHEDULE_ID], ids[SCHEDULE_RUN]);
                    connection.commit();
                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, strMethNam, se, "Update attempt for T_RUNS entry failed.");
                    tpcmsg = MsgUtil.getMsg(5408, 'E', "" + ids[SCHEDULE_RUN]);
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                    throw new SchedStatusException(tpcmsg, se);
                }
            }

        } finally {

            if (rjCursor != null) {
                try {
                    rjCursor.close();
                } catch (SQLException se) {
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                }
            }

            // close the connection before
            // leaving this method.
            if (connection != null) {

                try {
                    connection.close();
                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, strMethNam, se, "Failed to close the database connection.");
                    tpcmsg = MsgUtil.getMsg(5404, 'E', se.getLocalizedMessage());
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                }
            }
        }

        LOG_SERVICE.traceExit(this, strMethNam);

        return sid;
    } // end createStatusEntry()

    /**
     * @see ISchedStatusService#updateStatus
     */
    public void updateStatus(DeviceId did, IScheduleId sid, IPerfCollectionState ipcsState)
            throws InvalidParameterException, SchedStatusException {

        // for logging
        String strMethNam = "updateStatus";

        LOG_SERVICE.traceEntry(this, strMethNam, did.getInternalName(), sid.getScheduleEntry() + " "
                + sid.getScheduleRun() + " " + sid.getRunJob(), IPerfCollectionState.STATE_TEXT[ipcsState.getState()]
                + " " + IPerfCollectionState.COMP_CODE_TEXT[ipcsState.getCompletionCode()]);

        // private variables
        DBConnection connection = null; // a connection from the pool
        RunJobs.RunJobsCursor rjCursor = null; // look in T_RUN_JOBS entry
        Hashtable htWhereCls = null; // where clause for query
        Hashtable htUpdatCls = null; // hash table countaining info you want
        // to update.
        RunJobs rjRow = null; // row in T_RUN_JOBS related to the jobrun
        int[] ids = null; // array containing the split IDs.
        int iRetCode = 0; // temporary variables for return code,
        int iSubStat = 0; // submit status.
        TPCMessage tpcmsg = null; // message to be thrown

        // convert the various IDs (schedule, schedule run, job activity)
        // into integers (for later use)
        try {
            ids = getScheduleIDs(sid);
        } catch (NumberFormatException e) {
            // The ID was invalid for casting into an integer.
            // Construct an error message and throw an exception.
            tpcmsg = MsgUtil.getMsg(5400, 'E', sid.getScheduleEntry(), sid.getScheduleRun(), sid
                    .getRunJob());
            LOG_SERVICE.traceMsg(this, strMethNam, "The specified schedulerID is invalid: " + tpcmsg.getMessage());
            LOG_SERVICE.logCollectorMsg(tpcmsg, did);
            throw new InvalidParameterException(2, tpcmsg);
        }

        try {

            // get a connection from the pool
            try {
                DBConnPoolDataSource dataSource = DBConnPoolDataSource.getInstance();
                connection = (DBConnection) dataSource.getPooledConnection();
            } catch (SQLException e) {
                LOG_SERVICE.traceException(this, strMethNam, e, "Failed to get a database connection.");
                tpcmsg = MsgUtil.getMsg(5401, 'E', e.getLocalizedMessage());
                LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                throw new SchedStatusException(tpcmsg, e);
            }

            // find the row in T_RUN_JOBS

            htWhereCls = new Hashtable();
            htWhereCls.put(RunJobs.getColumnInfo("SCHEDULE_ID"), "" + ids[SCHEDULE_ID]);
            htWhereCls.put(RunJobs.getColumnInfo("SID_RUN_NUMBER"), "" + ids[SCHEDULE_RUN]);
            htWhereCls.put(RunJobs.getColumnInfo("JOB_RUN_NUMBER"), "" + ids[RUN_JOB]);

            try {
                rjCursor = RunJobs.getCursor(connection, htWhereCls, null);
                rjCursor.next();
                rjRow = rjCursor.getObject();
            } catch (Exception exc) {
                rjRow = null;
                LOG_SERVICE.traceException(this, strMethNam, exc);
            }

            // confirm that the entry from T_RUN_JOBS was found.

            if (rjRow == null) {
                // The prior row wasn't found. Construct an error
                // message for the log and throw an exception.
                LOG_SERVICE.traceMsg(this, strMethNam, "Expected row in T_RUN_JOBS was not found.");

                // get a message for InvalidParameterException
                tpcmsg = MsgUtil.getMsg(5400, 'E', sid.getScheduleEntry(), sid.getScheduleRun(), sid
                        .getRunJob());

                LOG_SERVICE.logCollectorMsg(tpcmsg, did);

                throw new InvalidParameterException(2, tpcmsg);
            }

            // collect all update information
            iRetCode = getReturnCode(ipcsState);
            iSubStat = getSubmitStats(ipcsState);
            htUpdatCls = new Hashtable();
            // Only columns whose values differ are put in the map. When nothing differs, neither
            // T_RUN_JOBS nor T_RUNS is touched.
            if (rjRow.getReturnCode() != iRetCode) {
                htUpdatCls.put(RunJobs.getColumnInfo("RETURN_CODE"), Integer.toString(iRetCode));
            }

            if (rjRow.getSubmitStatus() != iSubStat) {
                htUpdatCls.put(RunJobs.getColumnInfo("SUBMIT_STATUS"), Integer.toString(iSubStat));
            }

            // The finish time is set only for states 1 and 6 that have a stop time, and reset to
            // -1 only for states 2 and 3 that have none. Any other mix leaves it unchanged.
            if ((ipcsState.getStopTime() != null)
                    && ((ipcsState.getState() == 6) || (ipcsState.getState() == 1))) {
                htUpdatCls.put(RunJobs.getColumnInfo("FINISH_TIME"), Long.toString(ipcsState.getStopTime()
                        .getTimeInMillis()));
            } else if ((ipcsState.getStopTime() == null)
                    && ((ipcsState.getState() == 3) || (ipcsState.getState() == 2))) {
                htUpdatCls.put(RunJobs.getColumnInfo("FINISH_TIME"), Long.toString(RUN_JOB_UNKNOWN_TIME));
            }

            if (rjRow.getComputerId() != did.getDeviceKey()) {
                htUpdatCls.put(RunJobs.getColumnInfo("COMPUTER_ID"), Integer.toString(did.getDeviceKey()));
            }

            // The resource type is filled in only while it still holds 1.
            if (rjRow.getResourceType() == 1) {
                short sDevType = did.getDeviceType();

                if (sDevType == 6) {
                    htUpdatCls.put(RunJobs.getColumnInfo("RESOURCE_TYPE"),
                            Short.toString((short) 121));
                } else if ((sDevType == 5) || (sDevType == 2) || (sDevType == 3)
                        || (sDevType == 1) || (sDevType == 7) || (sDevType == 4)) {
                    htUpdatCls.put(RunJobs.getColumnInfo("RESOURCE_TYPE"),
                            Short.toString((short) 117));
                }
            }

            // fill in submit and start times that were never assigned.

            if (rjRow.getSubmitMillis() == 0.0) {
                // use the current time for the submit time.

                htUpdatCls.put(RunJobs.getColumnInfo("SUBMIT_MILLIS"), Long.toString(System.currentTimeMillis()));
            }

            // A start time of -1 means it was never assigned. It is filled from the collection
            // start time, or from the current time when that is missing.
            if (rjRow.getStartTime() == RUN_JOB_UNKNOWN_TIME) {
                // use the collection start time if known,
                // otherwise the current time.

                if (ipcsState.getStartTime() != null) {
                    htUpdatCls.put(RunJobs.getColumnInfo("START_TIME"), Long.toString(ipcsState.getStartTime()
                            .getTimeInMillis()));
                } else {
                    htUpdatCls.put(RunJobs.getColumnInfo("START_TIME"), Long.toString(System.currentTimeMillis()));
                }
            }

            if ((htUpdatCls != null) && (htUpdatCls.size() > 0)) {

                LOG_SERVICE.traceMsg(this, strMethNam, "Updating RunJobs for schedule ID " + ids[SCHEDULE_ID]
                        + ", run number " + ids[SCHEDULE_RUN] + ", job number " + ids[RUN_JOB] + "; with return code "
                        + iRetCode + ", submit status " + iSubStat + ".");

                // run the update
                try {

                    // The update uses the same where clause as the lookup and must match exactly
                    // one row.
                    if (RunJobs.update(connection, htUpdatCls, htWhereCls) != 1) {
                        // The update attempt failed.
                        // Construct an error message for the log
                        // and throw an exception.
                        LOG_SERVICE.traceMsg(this, strMethNam, "Update attempt for T_RUN_JOBS failed.");
                        tpcmsg = MsgUtil.getMsg(5407, 'E', "" + ids[RUN_JOB]);
                        LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                        connection.rollback();
                        throw new SchedStatusException(tpcmsg);
                    }

                    connection.commit();
                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, strMethNam, se,
                            "Update, Rollback, or Commit failed for T_RUN_JOBS entry.");
                    tpcmsg = MsgUtil.getMsg(5403, 'E', Integer.toString(ids[RUN_JOB]), se
                            .getLocalizedMessage());
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                    throw new SchedStatusException(tpcmsg, se);
                }

                // now, update the T_RUNS entry...
                try {
                    // T_RUNS is recomputed only when the job row was actually updated.
                    updateRunTable(connection, ids[SCHEDULE_ID], ids[SCHEDULE_RUN]);
                    connection.commit();
                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, strMethNam, se, "Update attempt for T_RUNS entry failed.");
                    tpcmsg = MsgUtil.getMsg(5408, 'E', "" + ids[SCHEDULE_RUN]);
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                    throw new SchedStatusException(tpcmsg, se);
                }
            }

        } finally {

            if (rjCursor != null) {
                try {
                    rjCursor.close();
                } catch (SQLException se) {
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                }
            }

            // close the connection before
            // leaving this method.
            if (connection != null) {

                try {
                    connection.close();
                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, strMethNam, se, "Failed to close the database connection.");
                    tpcmsg = MsgUtil.getMsg(5404, 'E', se.getLocalizedMessage());
                    LOG_SERVICE.logCollectorMsg(tpcmsg, did);
                }
            }
        }

        // for logging
        LOG_SERVICE.traceExit(this, strMethNam);

    } // end updateStatus

    /**
     * This method updates the row in the T_RUNS table associated with a job
     * activity. It is called following the insertion or alteration of a row in
     * the T_RUN_JOBS table.
     * 
     * @param con
     *            live database connection
     * @param iSchId
     *            schedule identifier
     * @param iSRunNum
     *            schedule run number
     * @throws SQLException
     *             Thrown for any failures encountered while updating the status
     *             of the schedule run.
     */
    private void updateRunTable(DBConnection con, int iSchId, int iSRunNum) throws SQLException {

        // variables for logging.
        final String METHOD = "updateRunTable";
        LOG_SERVICE.traceEntry(this, METHOD, "" + iSchId, "" + iSRunNum);

        RunJobs rjRow = null;
        RunJobs.RunJobsCursor rCursor = null;
        boolean bAutoComm = false; // database is currently in auto commit mode
        int iTransIso = java.sql.Connection.TRANSACTION_READ_COMMITTED; // transaction isolation level

        // local variables
        int iJobCount = 0; // total number of jobs
        int iSuccess = 0; // successful jobs
        short sAggStat = -1; // aggregate status
        // The maximum starts at -1, so a run with no rows, or with every finish time unknown,
        // records -1 as its finish time.
        double dMaxTime = RUN_JOB_UNKNOWN_TIME; // maximum run end time

        // job status values - learn from status from the run jobs
        boolean bRunning = false; // any state other than 0, 1 and 3
        boolean bWarning = false; // state 3
        boolean bSuccess = false; // state 1
        boolean bFailed = false; // state 0

        // Hashtables used in the table queries
        Hashtable whereHash;
        Hashtable wHash;
        Hashtable inputHash;

        // error handling - exists if thrown
        Throwable thrw = null;

        // Auto-commit and isolation are saved here and put back in the finally block. The
        // connection is then returned in its earlier state, even though this method commits its
        // own work.
        try {

            // set the database up for this transaction.
            bAutoComm = con.getAutoCommit();
            iTransIso = con.getTransactionIsolation();
            con.setAutoCommit(false);
            // Repeatable read keeps the job rows that were read stable while the aggregate is
            // computed and written.
            con.setTransactionIsolation(java.sql.Connection.TRANSACTION_REPEATABLE_READ);

            // Query the table to find all rows related to the
            // given schedule ID and schedule run.

            wHash = new Hashtable();

            wHash.put(RunJobs.getColumnInfo("SCHEDULE_ID"), Integer.toString(iSchId));
            wHash.put(RunJobs.getColumnInfo("SID_RUN_NUMBER"), Integer.toString(iSRunNum));

            rCursor = RunJobs.getCursor(con, wHash, null);

            while (rCursor.next()) {

                rjRow = rCursor.getObject();

                // get the status from the row
                int iStatus = rjRow.getSubmitStatus();
                int iRetCode = rjRow.getReturnCode();
                double dFinish = rjRow.getFinishTime();

                // a finished job with a definite return code is
                // counted as succeeded (return code 0) or failed.
                if ((dFinish != -1) && (iRetCode != -2)
                        && (iRetCode != -1)) {
                    if (iRetCode == 0)
                        iStatus = 1;
                    else
                        iStatus = 0;
                }

                // based on the status, set the corresponding indicator.
                switch (iStatus) {
                case 0:
                    // the job failed - update accordingly.
                    bFailed = true;
                    break;
                case 1:
                    // the job succeeded - update accordingly.
                    bSuccess = true;
                    iSuccess++;
                    break;
                case 3:
                    bWarning = true;
                    break;
                default:
                    // all the other states count as running
                    bRunning = true;
                    break;
                }

                // check for the Maximum End Time
                if (dMaxTime < dFinish) {
                    dMaxTime = dFinish;
                }

                // Increment Number of Jobs for each new row
                iJobCount++;
            }

            // Assign the value for aggregate status
            if ((bRunning == false) && (bWarning == false) && (bSuccess == true) && (bFailed == false)) {
                sAggStat = 1;
            } else if (((bRunning == false) && (bWarning == false) && (bSuccess == false) && (bFailed == false))
                    || ((bRunning == false) && (bWarning == false) && (bSuccess == false) && (bFailed == true))
                    || ((bRunning == false) && (bWarning == false) && (bSuccess == true) && (bFailed == true))) {
                sAggStat = 0;
            } else if (((bRunning == true) && (bWarning == false) && (bSuccess == false) && (bFailed == false))
                    || ((bRunning == true) && (bWarning == false) && (bSuccess == true) && (bFailed == false))) {
                sAggStat = 2;
            } else {
                sAggStat = 3;
            }

            LOG_SERVICE.traceMsg(this, METHOD, "NumberOfJobs = " + iJobCount + ", " + "SuccessJobs = " + iSuccess
                    + ", " + "FinishTime = " + dMaxTime + ", " + "Status = " + sAggStat);

            // Update The T_RUNS Entry
            inputHash = new Hashtable();

            // populate the data update
            inputHash.put(Runs.getColumnInfo("NUMBER_JOBS"), Integer.toString(iJobCount));
            inputHash.put(Runs.getColumnInfo("STATUS"), Short.toString(sAggStat));

            // The finish time and success count are written only when no job is running and none
            // has a warning. Otherwise both are written as -1 so that readers see the run as
            // unfinished.
            if ((bRunning == false) && (bWarning == false)) {
                inputHash.put(Runs.getColumnInfo("FINISH_TIME"), Double.toString(dMaxTime));
                inputHash.put(Runs.getColumnInfo("SUCCESSFUL_JOBS"), Integer.toString(iSuccess));
            } else if ((bRunning == true) || (bWarning == true)) {
                inputHash.put(Runs.getColumnInfo("FINISH_TIME"), Double.toString(RUN_JOB_UNKNOWN_TIME));
                inputHash.put(Runs.getColumnInfo("SUCCESSFUL_JOBS"), Integer.toString(-1));
            }

            // the identification of
            // the entry to be updated.
            whereHash = new Hashtable();
            whereHash.put(Runs.getColumnInfo("SCHEDULE_ID"), Integer.toString(iSchId));
            whereHash.put(Runs.getColumnInfo("RUN_NUMBER"), Integer.toString(iSRunNum));

            Runs.update(con, inputHash, whereHash);
            con.commit();

        } catch (SQLException se) {
            LOG_SERVICE.traceException(this, METHOD, se);
            thrw = se;
            throw se;
        } catch (RuntimeException re) {
            thrw = re;
            throw re;
        } catch (Error er) {
            thrw = er;
            throw er;
        } finally {
            // in the case that this method is exiting with an
            // exception, perform a rollback
            if (thrw != null) {
                // Rollback the transaction
                if (con != null) {
                    try {
                        con.rollback();
                    } catch (SQLException exc) {
                        LOG_SERVICE.traceException(this, METHOD, exc);
                    }
                }

                LOG_SERVICE.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName());
            }
            if (rCursor != null) {
                try {
                    rCursor.close();

                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, METHOD, se);

                }
            }
            // set the connection settings back to the prior state
            if (con != null) {
                con.setTransactionIsolation(iTransIso);
                con.setAutoCommit(bAutoComm);
            }
        }

        LOG_SERVICE.traceExit(this, METHOD);

    } // end updateRunTable

    /**
     * Take the incoming schedule IDs and convert them from flat strings to a
     * more useful integer format.
     * 
     * @param sid
     *            the <code>IScheduleId</code> instance containingthe schedule
     *            identifiers.
     * @return an array of integers representing the identifiers.
     * @throws NumberFormatException
     */
    private int[] getScheduleIDs(IScheduleId sid) throws NumberFormatException {

        // define and load the array elements.
        int[] ids = new int[NUM_IDS];
        // Each part must parse as a decimal int, or NumberFormatException is thrown. For example,
        // "12", "3" and "7" give {12, 3, 7} at the SCHEDULE_ID, SCHEDULE_RUN and RUN_JOB indexes.
        ids[SCHEDULE_ID] = Integer.parseInt(sid.getScheduleEntry());
        ids[SCHEDULE_RUN] = Integer.parseInt(sid.getScheduleRun());
        ids[RUN_JOB] = Integer.parseInt(sid.getRunJob());

        return ids;
    }

    /**
     * This method converts various values from the IPerfCollectionState
     * class into the state codes as returned by the perfmgr.
     * 
     * The logic here converts the IPerfCollectionCodes into the values set
     * in the returncode column of the T_RUN_JOBS table.
     * 
     * 
     * @param ipcsState
     *            the state of collection to be converted.
     * @return the <b>return code</b> to be stored in the T_RUN_JOB entry. Will
     *         be -2 if no corresponding return code exists.
     */
    private short getReturnCode(IPerfCollectionState ipcsState) {

        // start with the return value at -2 and only replace it with a valid
        // value later.
        short sRStatus = -2;

        short sState = ipcsState.getState();
        short sCode = ipcsState.getCompletionCode();

        // States 1 and 6 map by completion code: codes 0 and 3 give 8, and codes 1, 2, 4 and 5
        // give 0. States 2, 3 and 5 give -1 and state 4 gives 4. Everything else gives -2. This
        // follows the same branches as getSubmitStats, so the two columns stay in step.
        switch (sState) {
        case 1:
        case 6:

            if ((sCode == 3) || (sCode == 0)) {
                sRStatus = 8;
            } else if ((sCode == 1) || (sCode == 2) || (sCode == 4) || (sCode == 5)) {
                sRStatus = 0;
            }

            break;
        case 2:
        case 3:
        case 5:
            sRStatus = -1;
            break;
        case 4:
            sRStatus = 4;
            break;
        default:
            break;
        }

        return sRStatus;
    }

    /**
     * This method converts various values from the IPerfCollectionState class
     * into the state codes as returned by the perfmgr.
     * 
     * Thus logic here converts the IPerfCollectionCodes into the values set in
     * the submit status column of the T_RUN_JOBS table.
     * 
     * @param ipcsState
     *            the state of collection as determined by the IPerfCollectionState instance associated with the job.
     * @return the <b>submit status</b> to be stored in the T_RUN_JOB entry. Will be -2 if submit status cannot be
     *         determined
     */
    private short getSubmitStats(IPerfCollectionState ipcsState) {
        short sRStatus = -2;

        short sState = ipcsState.getState();
        short sCode = ipcsState.getCompletionCode();

        // These are the same branches as getReturnCode: 0 or 1 for finished states depending on
        // the code, 2 for states 2, 3 and 5, 3 for state 4, and -2 otherwise.
        switch (sState) {
        case 1:
        case 6:

            if ((sCode == 3) || (sCode == 0)) {
                // the status indicates failure of some type
                sRStatus = 0;
            } else if ((sCode == 1) || (sCode == 2) || (sCode == 4) || (sCode == 5)) {
                // no failure to report
                sRStatus = 1;
            }

            break;
        case 2:
        case 3:
        case 5:
            sRStatus = 2;
            break;
        case 4:
            sRStatus = 3;
            break;
        default:
            break;
        }

        return sRStatus;
    }

    /**
     * @see ISchedStatusService#cleanupRunJobs()
     */
    public void cleanupRunJobs() throws SchedStatusException {

        // for logging and error handling
        String strMethNam = "cleanupRunJobs";
        LOG_SERVICE.traceEntry(this, strMethNam);

        // Private Variables
        DBConnection connection = null;
        DBPreparedStatement smt = null;
        TPCMessage tpcmsg = null;
        DBResultSet resultSet = null;
        int numOfUpdateRow = 0;
        Vector schId = new Vector();
        Vector runId = new Vector();

        try {

            // get a connection from the data pool.
            try {
                DBConnPoolDataSource dataSource = DBConnPoolDataSource.getInstance();
                connection = (DBConnection) dataSource.getPooledConnection();
            } catch (SQLException e) {
                LOG_SERVICE.traceException(this, strMethNam, e, "Failed to get a database connection.");
                tpcmsg = MsgUtil.getMsg(3000, 'E', e.getLocalizedMessage());
                LOG_SERVICE.logMsg(tpcmsg, "");
                throw new SchedStatusException(tpcmsg, e);
            }

            // Every job of type R or S still in submit status 2 or 3 is marked failed with return
            // code 8 and the current time. Under updateRunTable this counts as a failed job.
            String updateRunJobsStatusSql = "update T_RUN_JOBS set SUBMIT_STATUS="
                    + Integer.toString(0) + ", RETURN_CODE="
                    + Integer.toString(8) + ", FINISH_TIME="
                    + Long.toString(System.currentTimeMillis())
                    + " where SCHEDULE_ID in(select sched.SCHEDULE_ID from T_SCHEDULE sched where sched.JOB_TYPE in('"
                    + "R" + "','" + "S" + "')) " + "and SUBMIT_STATUS in ("
                    + Integer.toString(2) + ","
                    + Integer.toString(3) + ")";

            // update the status of all the results
            // with certain job types
            LOG_SERVICE.debugMax(this, strMethNam, updateRunJobsStatusSql);
            LOG_SERVICE.traceMsg(this, strMethNam, "Updating T_RUN_JOBS table ");

            try {
                smt = connection.prepareStatement(updateRunJobsStatusSql);
                numOfUpdateRow = smt.executeUpdate();

                connection.commit();
            } catch (SQLException se) {
                // catch any sql exceptions throw an execption
                LOG_SERVICE.traceException(this, strMethNam, se, "Update, Rollback, or Commit failed for T_RUN_JOBS entry.");
                tpcmsg = MsgUtil.getMsg(4503, 'E');
                throw new SchedStatusException(tpcmsg, se);
            } finally {
                if (smt != null) {
                    try {
                        smt.close();
                    } catch (SQLException se) {
                        LOG_SERVICE.traceException(this, strMethNam, se);
                    }
                }
            }

            // If numOfUpdateRow is greater than zero, which means the status of
            // one or more results are updated in T_RUN_JOBS table, then update
            // run status accordingly in T_RUNS
            LOG_SERVICE.traceMsg(this, strMethNam, numOfUpdateRow + " row(s) of T_RUN_JOBS got updated. ");
            // When nothing was changed, T_RUNS is left alone. Otherwise every R or S run is
            // recomputed, not only the ones touched.
            if (numOfUpdateRow > 0) {
                // update run status in T_RUNS table accordingly.
                String queryPMJobs = "select distinct jobs.SCHEDULE_ID, jobs.SID_RUN_NUMBER from T_RUN_JOBS jobs, "
                        + "T_SCHEDULE sched where jobs.SCHEDULE_ID=sched.SCHEDULE_ID and sched.JOB_TYPE in('"
                        + "R" + "','" + "S" + "')";

                try {
                    resultSet = ComplexQuery.sqlQuery(connection, queryPMJobs, null);

                } catch (SQLException e) {
                    // catch any sql exceptions throw an execption
                    LOG_SERVICE.traceException(this, strMethNam, e, "Query from T_RUN_JOBS failed.");
                    tpcmsg = MsgUtil.getMsg(4508, 'E');
                    throw new SchedStatusException(tpcmsg, e);
                }
                if (resultSet != null) {
                    try {
                        while (resultSet.next()) {
                            schId.add(resultSet.getObject(1));
                            runId.add(resultSet.getObject(2));
                        }
                    } catch (SQLException e) {
                        // catch any sql exceptions throw an execption
                        LOG_SERVICE.traceException(this, strMethNam, e, "Error in result set of T_RUN_JOBS");
                        tpcmsg = MsgUtil.getMsg(4510, 'E');
                        throw new SchedStatusException(tpcmsg, e);
                    }
                }

                LOG_SERVICE.traceMsg(this, strMethNam, "Updating T_RUNS table ");
                try {
                    for (int i = 0; i < schId.size(); i++) {
                        // The ids are unboxed from the result set objects, so these columns must
                        // come back as Integer. Any other type throws ClassCastException.
                        updateRunTable(connection, (Integer) schId.get(i), (Integer) runId.get(i));
                        connection.commit();
                    }
                } catch (SQLException se) {
                    // catch any sql exceptions throw an execption
                    LOG_SERVICE.traceException(this, strMethNam, se, "Update attempt for T_RUNS entry failed.");
                    tpcmsg = MsgUtil.getMsg(4503, 'E');
                    throw new SchedStatusException(tpcmsg, se);
                }
            }
        } finally {

            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, strMethNam, se);
                }
            }

            // close the connection before
            // leaving this method.
            if (connection != null) {

                try {
                    connection.close();
                } catch (SQLException se) {
                    LOG_SERVICE.traceException(this, strMethNam, se, "Failed to close the database connection.");
                    tpcmsg = MsgUtil.getMsg(5404, 'E', se.getLocalizedMessage());
                    LOG_SERVICE.traceException(this, strMethNam, se);
                }
            }
        }

        LOG_SERVICE.traceExit(this, strMethNam);

    } // end cleanupRunJobs()
}
