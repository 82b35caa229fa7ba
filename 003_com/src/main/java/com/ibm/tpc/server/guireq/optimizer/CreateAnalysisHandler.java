/*
 * Serves GUI requests that create, run, read and delete storage-optimizer analyses and the
 * optimization reports built from them. handle() borrows a database connection and dispatches on
 * the request data: a NameList selects a delete by nlID3, and an OptimizerInvoker selects a save,
 * retrieve, run or delete by its type. Its finally block always releases any held lock and returns
 * the connection. The handlers share state through instance fields: dbc, response and requestData,
 * resourceName for the lock, and perfSubsystem, ssName and dataType, which the performance-data
 * check fills for handleSave's error message. Retrieval handlers write their results into
 * requestData, which goes back to the GUI as the response data. Methods called outside handle()
 * need dbc set first through setDbc or testLogFileDelete.
 */
package com.ibm.tpc.server.guireq.optimizer;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.gui.optimizer.OptimizerInvoker;
import com.ibm.tpc.gui.optimizer.SelectionGraphModel;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputPool;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL2;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.infrastructure.database.objects.RunJobs;
import com.ibm.tpc.optimizer.test.TestUtils;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponseImpl;
import com.ibm.tpc.server.guireq.topology.views.ViewerConstants;
import com.ibm.tpc.server.guireq.topology.views.ViewerSubsystemL2;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.THeatMapInputs;
import com.syrerio.itsrm.repository.TOptimizerInputs;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.repository.TViewOptimizationReports;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.SchHistoryJobNode;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Handle optimizer analysis creation, save, retrieval, and delete requests
 * coming from the GUI.
 *
 * @see com.ibm.tpc.gui.optimizer.OptimizerInvoker
 */
public class CreateAnalysisHandler implements RequestHandler, ThrowAway {
    //Class name for logging and tracing
    private String className = CreateAnalysisHandler.class.getName();

    /**
     * Job type string passed to TSchedule and used as the LockManager resource class.
     * handleDeleteHelper compares its jobType argument against it to decide which statistics
     * tables to clear.
     */
    public static final String OPT_ANALYZER_JOB_TYPE = "OPT_ANALYZER";
    public static final String OPT_ANALYZER_JOB_TYPE_LABEL = "OPT_ANALYZER";

    /**
     * Sentinel for handleRetrieve meaning "look up the highest run number stored in
     * t_optimizer_inputs" rather than use a given run.
     */
    public final static int NO_HIGH_RUN_NUMBER = -1;

    /**
     * Response object returned to GUI
     */
    private Response response;

    /**
     * Storage to contain request data for retrieving a storage analysis object
     * from the database and Response data to return to GUI with processing
     * status
     */
    private OptimizerInvoker requestData;

    /**
     * Connection every database method here works on; handle() sets it from Server and hands it
     * back in finally.
     */
    private Connection dbc;
    /**
     * Schedule id, as text, of the analysis currently locked; when non-null, handle()'s finally
     * unlocks it and clears it, so any handler that locks must store the id here.
     */
    private String resourceName = null;
    /**
     * Comma-separated display names of subsystems with no performance data in the chosen interval,
     * built by isExistsPerformanceDataForPerformanceTimeInterval; a non-null value makes that
     * check fail and is quoted in handleSave's error message.
     */
    private String perfSubsystem;
    /**
     * Display name set as a side effect of getSubSystemId; the performance-data check reads it
     * right after each lookup to name a failing subsystem.
     */
    private String ssName = null;
    /**
     * Localized label of the chosen summary level, set by the performance-data check for the
     * HWNOP0034E message.
     */
    private String dataType = null;

    /**
     * Compared with perfInputs.dataType. createPerfTimeRangeUserArr compares summary levels
     * against the same constants: level 1 (sample) equals HOURLY and level 2 (hourly) equals
     * SAMPLE, so both take the per-day branch, while level 3 (daily) falls through to the
     * single-range branch.
     */
    public static int SAMPLE = 2;
    public static int HOURLY = 1;
    public static int DAILY = 0;

    /**
     * Returns run numbers and log file names of every t_run_jobs row for one schedule;
     * cleanLogFiles uses only column 2.
     */
    private static final String QUERY_AGED_JOBS = "select JOB_RUN_NUMBER, LOG_FILE_NAME from "
            + RunJobs.getTablename() + " where " + "SCHEDULE_ID" + "=?";
    /**
     * Same query narrowed to one job run number, used when only a single analysis run is deleted.
     */
    private static final String QUERY_AGED_JOBS_BY_ID_AND_RUN = "select JOB_RUN_NUMBER, LOG_FILE_NAME from "
            + RunJobs.getTablename()
            + " where "
            + "SCHEDULE_ID"
            + "=?"
            + " and " + "JOB_RUN_NUMBER" + "=?";

    /**
     * t_runs is keyed by run_number, so callers pass the schedule's run number here, not a job
     * number.
     */
    private static final String DELETE_FROM_T_RUNS_WITH_ID_AND_RUN = "delete from t_runs where schedule_id = ? and run_number = ?";
    /**
     * t_run_jobs is keyed by job_run_number, so callers pass the job number obtained from getJobs,
     * which differs from the run number used for t_runs.
     */
    private static final String DELETE_FROM_T_RUN_JOBS_WITH_ID_AND_JOB_RUN = "delete from t_run_jobs where schedule_id = ? and job_run_number = ?";
    /**
     * Column order matches the positional getters in getSubSystemId: type, name, name format,
     * display name, OS type.
     */
    private static final String STORAGE_SUBSYSTEM_INFO = "select TYPE, NAME, NAME_FORMAT, DISPLAY_NAME, OS_TYPE from t_res_storage_subsystem where subsystem_id = ?";

    /**
     * Delete the rows with the given Schedule ID and run number from the
     * t_runs table
     * 
     * @param scheduleID
     *            Common Schedule ID
     * @throws GeneralException
     * @throws SQLException
     */
    public void deleteTRunsByIdAndRun(int scheduleID, int jobRun)
            throws GeneralException, SQLException {
        // Deletes on dbc without committing; handleDeleteAnalysisRun commits right after the call.
        String methodName = "deleteOptimizerAggVolWpdByIdAndRun";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "scheduleID");
        PreparedStatement deleteStmt = null;
        deleteStmt = dbc.prepareStatement(DELETE_FROM_T_RUNS_WITH_ID_AND_RUN);
        deleteStmt.setInt(1, scheduleID);
        deleteStmt.setInt(2, jobRun);
        deleteStmt.executeUpdate();
        deleteStmt.close();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName);
        return;
    }

    /**
     * Counterpart for t_run_jobs; jobRun is the job_run_number, which handleDeleteAnalysisRun
     * takes from the first job row returned by getJobs.
     */
    public void deleteTRunJobsByIdAndRun(int scheduleID, int jobRun)
            throws GeneralException, SQLException {
        String methodName = "deleteOptimizerAggVolWpdByIdAndRun";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "scheduleID");
        PreparedStatement deleteStmt = null;
        deleteStmt = dbc
                .prepareStatement(DELETE_FROM_T_RUN_JOBS_WITH_ID_AND_JOB_RUN);
        deleteStmt.setInt(1, scheduleID);
        deleteStmt.setInt(2, jobRun);
        deleteStmt.executeUpdate();
        deleteStmt.close();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName);
        return;
    }

    /**
     * Best-effort deletion: a false return from File.delete or any Throwable, including the
     * NullPointerException from a null name, is only traced. Nothing is thrown, so callers go on
     * to the next file and to the row deletes.
     */
    private void deleteLogFile(String fileName) {
        String methodName = "deleteLogFile";
        if (TraceLogger.enableTrace)
            TraceLogger
                    .entry(className, "deleteLogFile", "fileName: " + fileName);
        boolean bSuccess = false;
        Throwable thrErr = null;
        try {
            bSuccess = new File(fileName).delete();
        } catch (Throwable thr) {
            bSuccess = false;
            thrErr = thr;
        }
        if (!bSuccess) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(
                        1,
                        className,
                        "deleteLogFile",
                        "Unable to delete orphaned log file " + fileName + ".");
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "deleteLogFile");
    }

    /**
     * Deletes the log files of all jobs run for the specified schedule ID.
     * 
     * @param scheduleId
     *            schedule ID of storage analysis run
     */
    private void cleanLogFiles(int scheduleId) {
        // Deletes the log file named in each t_run_jobs row of the schedule. SQL errors are traced
        // and swallowed so that a failed lookup never blocks deleting the schedule itself. Closing
        // the statement in finally also closes its result set under JDBC rules.
        String methodName = "cleanLogFiles";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "cleanLogFiles", "scheduleId="
                    + scheduleId);
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = dbc.prepareStatement(QUERY_AGED_JOBS);
            ps.setInt(1, scheduleId);
            rs = ps.executeQuery();
            while (rs.next())
                deleteLogFile(rs.getString(2));
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, "cleanLogFiles", e);
        } finally {
            // Close statements
            if (ps != null)
                try {
                    ps.close();
                } catch (SQLException se) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(className, "cleanLogFiles", se);
                }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "cleanLogFiles");
    }

    /**
     * Same cleanup as cleanLogFiles but limited to the rows of one job run number, so the logs of
     * other runs of the same analysis stay on disk.
     */
    private void cleanLogFilesByIdAndRun(int scheduleId, int runNumber) {
        String methodName = "cleanLogFiles";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "cleanLogFiles", "scheduleId="
                    + scheduleId);
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = dbc.prepareStatement(QUERY_AGED_JOBS_BY_ID_AND_RUN);
            ps.setInt(1, scheduleId);
            ps.setInt(2, runNumber);
            rs = ps.executeQuery();
            while (rs.next())
                deleteLogFile(rs.getString(2));
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, "cleanLogFiles", e);
        } finally {
            // Close statements
            if (ps != null)
                try {
                    ps.close();
                } catch (SQLException se) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(className, "cleanLogFiles", se);
                }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "cleanLogFiles");
    }

    // For testing only
    public void testLogFileDelete(Connection iDbc, int scheduleId) {
        // Sets the connection directly because this entry point bypasses handle(), which normally
        // supplies dbc.
        dbc = iDbc;
        cleanLogFiles(scheduleId);
    }

    // Delete a schedule ID. If the schedule ID is an analysis job
    // this deletes the pool, subsystem and volume statistics. If the
    // schedule ID is an optimization report, this deletes all the
    // optimization plans
    private void handleDeleteHelper(int scheduleId, String jobType)
            throws GeneralException, SQLException {
        // Log files are located before the schedule rows go, and each accessor commits on its own.
        // If a later delete throws, the earlier deletes have already been committed.
        TSchedule tSchedule = new TSchedule(dbc);
        TOptimizerInputs tOptInputs = new TOptimizerInputs(dbc);
        // Clean up the log files of the jobs for this schedule
        cleanLogFiles(scheduleId);
        tSchedule.deleteByID(scheduleId, jobType, true);
        tSchedule.commit();
        tOptInputs.deleteOptimizerInputsById(scheduleId);
        tOptInputs.commit();
        // The job type picks the extra cleanup: an analysis also clears its pool, subsystem and
        // aggregated volume statistics, "OPT_REPORT" clears its optimization plans, and any other
        // type clears only the schedule and inputs rows.
        if (jobType.equals(OPT_ANALYZER_JOB_TYPE)) {
            THeatMapInputs tHMInputs = new THeatMapInputs(dbc, 0, 0);
            tHMInputs.deleteOptimizerPoolStatsById(scheduleId);
            tHMInputs.commit();
            tHMInputs.deleteOptimizerSubsystemStatsById(scheduleId);
            tHMInputs.commit();
            tHMInputs.deleteOptimizerAggVolWpdById(scheduleId);
            tHMInputs.commit();
        } else if (jobType.equals("OPT_REPORT")) {
            TViewOptimizationReports tViewOptRpts = new TViewOptimizationReports(
                    dbc);
            tViewOptRpts.deleteOptimizerPlanById(scheduleId);
            tViewOptRpts.commit();
        }
    }

    /**
     * Delete storage analysis with the indicated Schedule ID together with
     * the optimization reports created from it.
     * 
     * @param nl
     *            Data specifying requested storage analysis run for which data
     *            is to be removed
     * @throws GeneralException
     * @throws SQLException
     */
    public void handleDelete(NameList nl) throws GeneralException, SQLException {
        // Deletes an analysis (schedule id in nlID) and then every optimization report listed for
        // it. The report ids are read before any of the analysis's rows are deleted.
        String methodName = "handleDelete";

        // Make the call to get all optimization report ids
        int analysisScheduleId = nl.nlID;
        TOptimizerInputs inputPerfAccessor = new TOptimizerInputs(dbc);

        List scheduleIdList = inputPerfAccessor
                .getReportIDSByID(analysisScheduleId);

        // Lock this schedule ID
        resourceName = Integer.toString(analysisScheduleId);
        // Storing the id in resourceName before locking ensures handle()'s finally releases this
        // lock even if a delete below throws.
        LockManager.lock((short) 0, OPT_ANALYZER_JOB_TYPE,
                resourceName, (byte) 1, true);

        handleDeleteHelper(analysisScheduleId, OPT_ANALYZER_JOB_TYPE);

        // Delete all optimization reports stored for this analysis
        for (Iterator iter = scheduleIdList.iterator(); iter.hasNext();) {
            Integer scheduleId = (Integer) iter.next();
            handleDeleteHelper(scheduleId, "OPT_REPORT");
        }
    }

    /**
     * Deletes one run of an analysis: nlID is the schedule id, nlID2 the run number. When getJobs
     * finds no job row it returns null and the dereference below throws, which handle() reports as
     * status 12.
     */
    private void handleDeleteAnalysisRun(NameList nl) throws GeneralException,
            SQLException {
        String methodName = "handleDeleteAnalysisRun";

        // Make the call to get all optimization report ids
        int analysisScheduleId = nl.nlID;
        int analysisRunId = nl.nlID2;

        SchHistoryJobNode jobNode1 = getJobs(analysisScheduleId, analysisRunId);
        int analysisJobId = jobNode1.jobNumber;

        TOptimizerInputs tOptInputs = new TOptimizerInputs(dbc);

        List scheduleIdList = tOptInputs.getReportIDSByIDAndRun(
                analysisScheduleId, analysisJobId);

        // Lock this schedule ID
        resourceName = Integer.toString(analysisScheduleId);
        LockManager.lock((short) 0, OPT_ANALYZER_JOB_TYPE,
                resourceName, (byte) 1, true);

        //
        // All log files belonging to the specified analysis run id will be deleted
        //
        cleanLogFilesByIdAndRun(analysisScheduleId, analysisJobId);

        //
        // Delete the specified run from t_runs and the specified job
        // from t_run_jobs
        //
        deleteTRunsByIdAndRun(analysisScheduleId, analysisRunId);
        // Each table delete is committed on its own, so the t_runs removal stands even if the
        // t_run_jobs delete fails.
        dbc.commit();
        deleteTRunJobsByIdAndRun(analysisScheduleId, analysisJobId);
        dbc.commit();

        // Example: if stored runs go up to 5, deleting run 5 leaves its inputs row in place, while
        // deleting run 4 removes row 4.
        int highRunNumber = tOptInputs.getMaxHighRunNumber(analysisScheduleId);

        // Keep the t_optimizer_inputs entry of the highest run number,
        // since that entry is still used.
        if (highRunNumber != analysisRunId) {
            tOptInputs.deleteOptimizerInputsByIdAndRun(analysisScheduleId,
                    analysisRunId);
            tOptInputs.commit();
        }

        // The statistics tables are keyed by the job number, not the run number, hence
        // analysisJobId here.
        THeatMapInputs tHMInputs = new THeatMapInputs(dbc, 0, 0);
        tHMInputs.deleteOptimizerPoolStatsByIdAndRun(analysisScheduleId,
                analysisJobId);
        tHMInputs.commit();
        tHMInputs.deleteOptimizerSubsystemStatsByIdAndRun(analysisScheduleId,
                analysisJobId);
        tHMInputs.commit();
        tHMInputs.deleteOptimizerAggVolWpdByIdAndRun(analysisScheduleId,
                analysisJobId);
        tHMInputs.commit();

        // Delete all optimization reports stored for this analysis run
        for (Iterator iter = scheduleIdList.iterator(); iter.hasNext();) {
            Integer scheduleId = (Integer) iter.next();
            handleDeleteHelper(scheduleId, "OPT_REPORT");
        }
    }

    /**
     * Reloads the stored analysis into requestData, trims it to the subsystems named as source
     * entities and saves it again so that it runs once. The invoker argument is the same object as
     * requestData when called from handle().
     */
    private void handleRunNow(OptimizerInvoker invoker)
            throws GeneralException, SQLException, TPCRemoteException {
        String methodName = "handleRunNow";

        // Force a retrieve to get the data model set up
        handleRetrieve(NO_HIGH_RUN_NUMBER);
        Hashtable entityStore = requestData.storageInputs.optimizerInputModel
                .getStore();
        // Hashtable key enumerations are not fail-fast, so removing non-subsystem entries while
        // walking the keys does not throw.
        for (Enumeration keys = entityStore.keys(); keys.hasMoreElements();) {
            GraphEntity.Type graphType = (GraphEntity.Type) keys.nextElement();
            if (!graphType.equals(GraphSubsystem.TYPE)) {
                entityStore.remove(graphType);
            }
        }

        // Set of the source entity ids
        String[] ssList = parseEntity(requestData.optimizationReportInputs.sourceEntities);
        HashSet ht = new HashSet();
        for (int i = 0; i < ssList.length; i++) {
            ht.add(ssList[i]);
        }

        // Keep only the subsystems that are source entities
        Enumeration subEnum = requestData.storageInputs.optimizerInputModel
                .enumerate(GraphSubsystem.TYPE);
        while (subEnum.hasMoreElements()) {
            GraphSubsystem subsystem = (GraphSubsystem) subEnum.nextElement();
            // Prefix plus suffix rebuilds the same "subsystem:12" form that parseEntity yields, so
            // ids from the model and from the stored string compare equal.
            String subsystemid = subsystem.getEntityID().getIDPrefix()
                    + subsystem.getEntityID().getIDSufix();
            if (!ht.contains(subsystemid))
                requestData.storageInputs.optimizerInputModel.remove(subsystem
                        .getEntityID());

        }

        // A repeating schedule is run once, starting now
        if (requestData.scheduleType == 2) {
            requestData.scheduleType = 1;
            Calendar cal = Calendar.getInstance();

            // Set starting date and time fields from the current
            // system date and time
            requestData.startYear = (short) cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1 to store a 1–12 month.
            requestData.startMonth = (short) (cal.get(Calendar.MONTH) + 1);
            requestData.startDay = (short) cal.get(Calendar.DATE);
            requestData.startHour = (short) cal.get(Calendar.HOUR_OF_DAY);
            requestData.startMinute = (short) cal.get(Calendar.MINUTE);
        }
        // Saving runs the performance-data check and schedule replacement exactly as a normal save
        // request does.
        handleSave();
    }

    /*
     * Compares the Performance Data for SelectionGraphModel of the comparing
     * time interval
     * 
     * @returns: true, if Performance Data for all subsystem id present else when
     * Performance Data for the subsystem id missing returns false.
     */
    private boolean isExistsPerformanceDataForPerformanceTimeInterval(
            SelectionGraphModel graphModel, Calendar startDate, Calendar endDate)
            throws SQLException, TPCRemoteException {
        // Subsystems are checked one at a time so that each one lacking data can be named. Returns
        // true only when perfSubsystem is still null after the loop. If the performance service
        // cannot be bound, the method logs SRV0450E and returns false, so handleSave refuses the
        // save.
        int[] subSystemIdArr = getEntitiesArr(graphModel);

        DeviceRequest dr = new DeviceRequest();
        DeviceRequestHndlr.initDeviceServerComm(dr);
        IPerfReportingService cPerfReportingService = (IPerfReportingService) ServiceRegistry
                .bind(dr.deviceServerHost, dr.deviceServerPort,
                        "PerformanceManagerService",
                        IPerfReportingService.class);
        if (cPerfReportingService == null) {
            MessageLog.logMessage("SRV0450E",
                    IPerfReportingService.class.getName());
            return false;
        }

        // DETERMINE THE SUMMARY LEVEL

        short perfSummaryLevel = 3;
        if (requestData.perfInputs.dataType == CreateAnalysisHandler.DAILY) {
            dataType = GuiUtil
                    .getString("STG9425L");
        } else if (requestData.perfInputs.dataType == CreateAnalysisHandler.HOURLY) {
            dataType = GuiUtil
                    .getString("STG9427L");
            perfSummaryLevel = 2;
        } else if (requestData.perfInputs.dataType == CreateAnalysisHandler.SAMPLE) {
            dataType = GuiUtil
                    .getString("STG9426L");
            perfSummaryLevel = 1;
        }

        // Builds the user's requested windows once; every subsystem's available ranges are tested
        // against this same array.
        PerfTimeRange[] userTR = createPerfTimeRangeUserArr(perfSummaryLevel,
                startDate, endDate);
        if (TraceLogger.enableTrace) {
            if (userTR != null) {
                for (int p = 0; p < userTR.length; p++) {
                    TraceLogger.traceMessage(3,
                            "CreateAnalysisHandler",
                            "isExistsPerformanceDataForPerformanceTimeInterval",
                            "ptr[" + p + "] = " + userTR[p].toString());
                }
            }
        }
        if (subSystemIdArr != null) {
            for (int i = 0; i < subSystemIdArr.length; i++) {
                // gets SubsystemId object
                SubsystemId[] dIdList = new SubsystemId[1];
                // Besides building the id, this lookup sets ssName, which the failure branch below
                // appends to perfSubsystem.
                dIdList[0] = getSubSystemId(subSystemIdArr[i]);

                PerfTimeRange[] pTR = null;
                pTR = cPerfReportingService.getTimeRangesWithPerfData(
                        perfSummaryLevel,
                        (short) 1, dIdList,
                        (short) 2, null);
                boolean isExist = false;
                // A null answer from the service counts as no data, so the subsystem is listed as
                // missing.
                if (pTR != null)
                    isExist = checkPerfTimeRange(pTR, userTR);

                if (isExist == false) {
                    if (perfSubsystem == null)
                        perfSubsystem = ssName;
                    else
                        perfSubsystem += ", " + ssName;
                }
            }
        }
        if (perfSubsystem == null)
            return true;
        return false;
    }

    /**
     * Returns true as soon as any available range overlaps any requested range, treating both end
     * points as inclusive. Example: an available hourly range starting at 0 ms with duration 3600
     * s ends at 3,599,000 ms. An hourly user range starting at 3,600,000 ms does not overlap it,
     * because its start exceeds 3,599,000.
     */
    private boolean checkPerfTimeRange(PerfTimeRange[] perfApiTR,
            PerfTimeRange[] userTR) {
        for (int i = 0; i < perfApiTR.length; i++) {
            // durations are in seconds, times in milliseconds
            long perfApiStartTime = perfApiTR[i].getStartInMillis();
            long perfApiEndTime = perfApiStartTime
                    + (perfApiTR[i].getDuration() - 1L) * 1000L;
            for (int j = 0; j < userTR.length; j++) {
                long userStartDateTime = userTR[j].getStartInMillis();
                long userEndDateTime;

                // Daily ranges end one second before the next day starts
                if (requestData.perfInputs.dataType == CreateAnalysisHandler.DAILY) {
                    userEndDateTime = userStartDateTime
                            + (userTR[j].getDuration() - 1L) * 1000L;
                    
                } else {
                    userEndDateTime = userStartDateTime
                            + userTR[j].getDuration() * 1000L;
                }

                if (userEndDateTime >= perfApiStartTime
                        && userStartDateTime <= perfApiEndTime)
                    return true;
            }
        }
        return false;
    }

    /**
     * Sample and hourly requests get one range per calendar day, each starting at the start time
     * of day on successive days and each carrying the whole interval's length in seconds; daily
     * gets one range. Example: day 1 10:00 to day 2 10:00 gives 1.0 day, so one range; day 1 10:00
     * to day 3 08:00 ends at an earlier clock time, so 46/24 + 1 rounds up to 3 ranges.
     */
    private PerfTimeRange[] createPerfTimeRangeUserArr(short summaryLevel,
            Calendar startDate, Calendar endDate) {
        int shour = startDate.get(Calendar.HOUR_OF_DAY);
        int smin = startDate.get(Calendar.MINUTE);
        int ehour = endDate.get(Calendar.HOUR_OF_DAY);
        int emin = endDate.get(Calendar.MINUTE);
        int numOfPerfTR = 0;
        // get start in millis for start date
        long sdms = startDate.getTimeInMillis();
        long edms = endDate.getTimeInMillis();
        long duration = 0;
        // duration is calculated in seconds so converting millis in seconds
        duration = ((edms - sdms) / 1000);

        // Summary levels 1 and 2 match the SAMPLE and HOURLY constants by value, so only level 3
        // reaches the daily branch.
        if (summaryLevel == CreateAnalysisHandler.SAMPLE
                || summaryLevel == CreateAnalysisHandler.HOURLY) {
            if (ehour < shour || ehour == shour && emin < smin) {
                // must create an extra perf time range object
                double diffDays = ((edms - sdms) / 86400000.0) + 1;
                numOfPerfTR = (int) Math.ceil(diffDays);
            } else {
                // no need to create an extra perf time range object
                double diffDays = ((edms - sdms) / 86400000.0);
                numOfPerfTR = (int) Math.ceil(diffDays);
            }
        } else {
            // this is for daily
            numOfPerfTR = 1;
        }

        PerfTimeRange[] perfTimeRange = new PerfTimeRange[numOfPerfTR];
        Calendar scal = Calendar.getInstance();
        scal.setTimeInMillis(startDate.getTimeInMillis());

        for (int i = 0; i < perfTimeRange.length; i++) {
            perfTimeRange[i] = new PerfTimeRange();
            perfTimeRange[i].setStart(scal);
            // Duration is whole seconds of the full span, truncated to int.
            perfTimeRange[i].setDuration((int) duration);
            // Advancing the copy by one calendar day keeps the same time of day for the next
            // range.
            scal.add(Calendar.DATE, 1);
        }

        return perfTimeRange;
    }

    /**
     * Save storage analysis data to the database:
     * <p>
     * Create or replace analysis input data for the indicated Schedule ID in
     * the t_optimizer_inputs table. Create or replace the schedule row in the
     * t_schedule table.
     * 
     * @throws GeneralException
     * @throws SQLException
     */
    private void handleSave() throws GeneralException, SQLException,
            TPCRemoteException {

        // Order matters: performance data is checked before any lock or write, then the schedule
        // row is replaced, then the inputs row is inserted, then the schedule is queued. A failure
        // in the inputs step deletes what was already saved.
        String methodName = "save";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");

        String checkerWarning = null;

        // Setting status 12 before throwing matters because handle() only raises statuses of 4 or
        // below, so the code survives and the message reaches the GUI.
        if (isExistsPerformanceDataForPerformanceTimeInterval(
                requestData.storageInputs, requestData.perfInputs.startDate,
                requestData.perfInputs.endDate) == false) {

            // Throw exception when performance data does not exists

            String msg = MessageLog.getMessageNoID("HWNOP0034E",
                    dataType, perfSubsystem);
            GeneralException e = new GeneralException(msg);
            response.status = 12;
            throw e;
        }

        // A new analysis (ID of 0 or less) has no id to lock yet and starts from high run number
        // 0. An existing one is locked under its id, which handle() releases.
        if (requestData.ID <= 0) {
            resourceName = null;
            requestData.highRunNumber = 0;
        } else {
            resourceName = Integer.toString(requestData.ID);
            LockManager.lock((short) 0, OPT_ANALYZER_JOB_TYPE,
                    resourceName, (byte) 1, true);
        }

        boolean rowExists;
        if (requestData.ID <= 0) {
            // A fresh identifier is drawn for a new analysis, and rowExists false later routes it
            // to addCreate.
            requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
            rowExists = false;
        } else {
            // check for race condition, this row could have been
            // updated or deleted after the user last retrieved the data
            // from the database
            RaceConditionChecker checker = new RaceConditionChecker(dbc,
                    "t_schedule", TSchedule.ID_COLUMN_NAME,
                    requestData, MessageLog.getMessageNoID("STG9338L"));
            // A warning message from the checker is kept and returned with status 4 once the save
            // succeeds; a deleted row is re-inserted and queued as a create.
            checker.check();
            checkerWarning = checker.message;
            rowExists = !checker.wasDeleted;
            checker = null;
        }

        TSchedule parentAccessor = new TSchedule(dbc);
        // Delete existing row
        if (rowExists) {
            // Replace is done as delete plus insert, both committed together by the commit below.
            parentAccessor.deleteByID(requestData.ID,
                    OPT_ANALYZER_JOB_TYPE);
        }

        // Runs on requestData before the insert; the highRunNumber it leaves there, plus
        // intervalNumber, keys the inputs row below.
        ScheduleQueue.routine.getHighRunNumber(requestData);

        // Insert new row
        parentAccessor.insert(requestData, OPT_ANALYZER_JOB_TYPE);
        parentAccessor.commit();
        parentAccessor = null;
        try {
            TOptimizerInputs inputAccessor = new TOptimizerInputs(dbc);

            String sourceEntities = getEntities(requestData.storageInputs);

            // Run key is highRunNumber + intervalNumber; for example, 4 and 1 store the inputs
            // under run 5. Target entities are null and job status 0 for an analysis, and the
            // interval is stored as epoch milliseconds.
            inputAccessor.insertSave(requestData.ID, requestData.highRunNumber
                    + requestData.intervalNumber,
                    0,
                    0,
                    sourceEntities, // source entities
                    null, // target entities
                    0, // job status
                    requestData.perfInputs.startDate.getTimeInMillis(),
                    requestData.perfInputs.endDate.getTimeInMillis(),
                    requestData.perfInputs.threshold,
                    requestData.perfInputs.dataType);
            inputAccessor.commit();
            inputAccessor = null;
            // The schedule is queued enabled with job type 178; an existing row is queued as an
            // edit, a new one as a create.
            requestData.enabled = true;
            requestData.jobType = 178;
            if (rowExists)
                ScheduleQueue.routine.addEdit(requestData);
            else
                ScheduleQueue.routine.addCreate(requestData);
            if (checkerWarning != null) {
                // Status 4 marks success with a warning, which handle() later keeps, because it
                // only raises a status that is already 4 or lower.
                response.status = 4;
                response.errorMessage = checkerWarning;
            }
        } catch (GeneralException se) {
            // There was an error inserting row
            // Roll back database changes, delete containing schedule
            NameList nl = new NameList();
            nl.nlID = requestData.ID;
            handleDelete(nl);
            // Preserve error code
            throw se;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
        return;
    }

    /**
     * Retrieve optimizer data existing in the database for the indicated
     * Schedule ID:
     * <p>
     * Retrieve the analysis inputs from the t_optimizer_inputs table and the
     * schedule's job state attributes from the t_schedule table, then build
     * the storage input model from the source entities.
     * 
     * @throws GeneralException
     */
    private void handleRetrieve(int highRunNumber) throws GeneralException {
        // Fills requestData from the database: schedule attributes from t_schedule, then the
        // inputs of the chosen run, then a fresh storage model built from the stored source
        // entities. The given run number is used unless it is NO_HIGH_RUN_NUMBER, in which case
        // the highest stored run is looked up.
        String methodName = "retrieve";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        TOptimizerInputs inputPerfAccessor = new TOptimizerInputs(dbc);
        // Retrieve necessary fields from t_schedule
        if (requestData != null) {
            TSchedule parentAccessor = new TSchedule(dbc);
            parentAccessor.retrieve(requestData, OPT_ANALYZER_JOB_TYPE);
            parentAccessor.closeSelect();
            parentAccessor = null;
        }
        if (highRunNumber == NO_HIGH_RUN_NUMBER) {
            requestData.highRunNumber = inputPerfAccessor
                    .getMaxHighRunNumber(requestData.ID);
        } else {
            requestData.highRunNumber = highRunNumber;
        }
        // Reset the schedule fields not retrieved from t_schedule
        requestData.scheduleType = 1;
        requestData.startYear = 0;
        requestData.startMonth = 0;
        requestData.startDay = 0;
        requestData.startHour = 0;
        requestData.startMinute = 0;
        OptimizerInvoker userRequestData = inputPerfAccessor.getEntitiesByID(
                requestData.ID, requestData.highRunNumber);
        // Type 2 marks the returned object as a retrieve response.
        requestData.type = 2;
        requestData.optimizationReportInputs = userRequestData.optimizationReportInputs;
        requestData.perfInputs = userRequestData.perfInputs;

        inputPerfAccessor.closeSelect();
        inputPerfAccessor = null;

        // Each parsed subsystem id is expanded into its topology view and merged into one model.
        String[] ssList = parseEntity(requestData.optimizationReportInputs.sourceEntities);
        SelectionGraphModel storageInputs = new SelectionGraphModel();
        for (int i = 0; i < ssList.length; i++) {
            appendToModel(storageInputs, ssList[i]);
        }
        requestData.storageInputs = storageInputs;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
        return;
    }

    /**
     * Turns the stored "id(...)" list into bare ids by splitting on commas and cutting each item
     * at its first '('. Example: "subsystem:12(),subsystem:15()" gives "subsystem:12" and
     * "subsystem:15". An item without '(' throws StringIndexOutOfBoundsException, and a null
     * string throws NullPointerException.
     */
    private String[] parseEntity(String entity) {
        String entities = entity;
        String[] ss = entities.split(",");
        String[] subsystemList = new String[ss.length];
        for (int i = 0; i < ss.length; i++) {
            String temp = ss[i].substring(0, ss[i].indexOf('('));
            subsystemList[i] = temp;

        }
        return subsystemList;
    }

    /**
     * Maps the analysis run number to its first job number, reads the schedule ids of the reports
     * produced by that job, and links each report's history list into requestData.jobHistory in
     * order.
     */
    private void handleRetrieveHistoryOptimizationReports(int analysisID,
            int analysisJobNumber) throws GeneralException {
        String methodName = "retrieve";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        SchHistoryJobNode jobNode1 = getJobs(analysisID, analysisJobNumber);
        int analysisJobId = jobNode1.jobNumber;
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName,
                    "HistoryRetrieve: 1 inputsAnalysisID" + analysisID
                            + "Analysis Number " + analysisJobNumber
                            + " Analysis JobID:" + analysisJobId);
        // Get the optimization report schedule ids of this analysis job
        TOptimizerInputs inputPerfAccessor = new TOptimizerInputs(dbc);
        List historyListId = inputPerfAccessor.getReportIDS(analysisID,
                analysisJobId);

        if (historyListId != null) {
            for (Iterator iter = historyListId.iterator(); iter.hasNext();) {
                iter.next();
            }
        }

        // Chain the history of each optimization report
        NameList curNode = requestData.jobHistory;
        for (Iterator iter = historyListId.iterator(); iter.hasNext();) {
            // Parsing through toString accepts whatever numeric type the accessor returned in the
            // list.
            int optScheduleId = Integer.parseInt(iter.next().toString());

            NameList jobNode = inputPerfAccessor.getHistory(optScheduleId);
            // The first report's history becomes the head when jobHistory is empty; each later one
            // is linked after the node added just before it.
            if (curNode == null)
                requestData.jobHistory = jobNode;
            else
                curNode.setNext(jobNode);
            curNode = jobNode;
        }

        inputPerfAccessor.closeSelect();
        inputPerfAccessor = null;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
        return;
    }

    /**
     * Stores one I/O group's name keyed by its Integer id; requestData.iogroupName must already
     * exist, as handleRetrieveAnalysisData creates it.
     */
    private void handleRetrieveIOGroupName(int iogroupID, int scheduleId,
            int jobRunNumber) throws GeneralException {
        String methodName = "retrievePools";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        THeatMapInputs parentAccessor = new THeatMapInputs(dbc, scheduleId,
                jobRunNumber);
        String name = parentAccessor.getIOGROUPName(iogroupID);
        requestData.iogroupName.put(new Integer(iogroupID), name);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    /**
     * Fetches the pools of one subsystem and I/O group pair and files them under the key
     * "ssid/iogroupID" and in the flat pool list; the caller must create both collections first.
     */
    private void handleRetrieveIOPools(int ssid, int iogroupID,
            int scheduleId, int jobRunNumber) throws GeneralException {
        String methodName = "retrievePools";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        THeatMapInputs parentAccessor = new THeatMapInputs(dbc, scheduleId,
                jobRunNumber);
            HashMap poolList = parentAccessor.getByIOID(ssid, iogroupID);
            requestData.subsysPoolListHashMap.put(ssid + "/" + iogroupID, poolList);
            requestData.subSystemPoolList.add(poolList);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    /**
     * Variant keyed by the Integer subsystem id alone, used by the type 4 request for subsystems
     * without I/O group detail.
     */
    private void handleRetrievePools(int ssid, int scheduleId, int jobRunNumber)
            throws GeneralException {
        String methodName = "retrievePools";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");

        THeatMapInputs parentAccessor = new THeatMapInputs(dbc, scheduleId,
                jobRunNumber);
            HashMap poolList = parentAccessor.getByID(ssid);
            requestData.subsysPoolListHashMap.put(new Integer(ssid), poolList);
            requestData.subSystemPoolList.add(poolList);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    /**
     * Replaces requestData with the stored report inputs, then decodes the source and target
     * entity strings into subsystem-to-pool maps. It gathers each distinct "subsystemId/ioGroupId"
     * pair, loads the pools of those pairs from the analysis run the report came from, and loads
     * the plan entries with their initiator ports. Because requestData is replaced, handle()
     * returns this new object.
     */
    private void handleRetrieveOptimizationViewReport(OptimizerInvoker invoker)
            throws GeneralException {
        String methodName = "retrieveReport";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        TOptimizerInputs inputPerfAccessor = new TOptimizerInputs(dbc);
        // Retrieve the optimization report inputs
        requestData = inputPerfAccessor.getEntitiesByID(
                invoker.perfInputs.scheduleId,
                CreateOptimizationHandler.OPTIMIZER_OPT_REPORT_JOB_ID);
        inputPerfAccessor.closeSelect();
        inputPerfAccessor = null;
        // A TreeSet removes pairs shared by source and target and sorts them as strings; for
        // example, "12/0" sorts before "9/1".
        Set subSystemSet = new TreeSet();
        requestData.subSystemIdList = new ArrayList();
        requestData.subSystemPoolList = new ArrayList();
        requestData.planEntryList = new HashMap();
        if (requestData != null) {
            OptimizerJobListHandlr ojh = new OptimizerJobListHandlr (dbc);
            requestData.optimizationReportInputs.sourceSubsystemIDS = ojh
                    .getEntityMapFromEntityStr(requestData.optimizationReportInputs.sourceEntities);
            requestData.optimizationReportInputs.targetSubsystemIDS = ojh
                    .getEntityMapFromEntityStr(requestData.optimizationReportInputs.targetEntities);
        for (Iterator siter = requestData.optimizationReportInputs.sourceSubsystemIDS.keySet().iterator(); siter.hasNext();) {
            Integer ssid = (Integer)siter.next();
            List poolList = (List)requestData.optimizationReportInputs.sourceSubsystemIDS.get(ssid);
            for (Iterator siter1 = poolList.iterator(); siter1.hasNext();) {
                StorageOptimizerInputPool soip = (StorageOptimizerInputPool) siter1.next();
                int poolID = soip.getPoolId().intValue();
                int ioID = soip.getIoGroupId();
                subSystemSet.add(ssid + "/" + ioID);
            }
        }
        for (Iterator titer = requestData.optimizationReportInputs.targetSubsystemIDS.keySet().iterator(); titer.hasNext();) {
            Integer ssid = (Integer)titer.next();
            List poolList = (List)requestData.optimizationReportInputs.targetSubsystemIDS.get(ssid);
            for (Iterator titer1 = poolList.iterator(); titer1.hasNext();) {
                StorageOptimizerInputPool soip = (StorageOptimizerInputPool) titer1.next();
                int poolID = soip.getPoolId().intValue();
                int ioID = soip.getIoGroupId();
                subSystemSet.add(ssid + "/" + ioID);
            }
        }
        requestData.subSystemIdList.addAll(subSystemSet);
        } else {            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(1, className,
                        methodName, "requestData is null");
        }

        TViewOptimizationReports inputReportAccessor = new TViewOptimizationReports(
                dbc);
            ArrayList tempList = new ArrayList();

            Iterator iter = requestData.subSystemIdList.iterator();
            requestData.subsysPoolListHashMap = new HashMap();
            // Each entry is "subsystemId/ioGroupId"
            while (iter.hasNext()) {
                String ssiogroupID = iter.next().toString();
                 String[] ssiogroup = ssiogroupID.split("/");
                 int ssid = Integer.parseInt(ssiogroup[0]);
                 int iogroupID = Integer.parseInt(ssiogroup[1]);
                 // Pools come from the originating analysis schedule and job, not from the
                 // report's own schedule.
                 handleRetrieveIOPools(ssid, iogroupID, requestData.optimizationReportInputs.analysisScheduleID,
                            requestData.optimizationReportInputs.analysisJobID);
            }
           //Load all data into planentrylist
            requestData.planEntryList = inputReportAccessor.getSourceByID(requestData.optimizationReportInputs.analysisScheduleID, requestData.optimizationReportInputs.analysisJobID, 
                    invoker.perfInputs.scheduleId, invoker.perfInputs.jobRunNumber);
            //Insert initiator ports into planentrylist
            inputReportAccessor.addInitiatorPorts(requestData.planEntryList);
              
            tempList = requestData.subSystemPoolList;
            requestData.type = 7;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");

        return;
    }

    /**
     * Builds poolVolMap for one pool: each volume's attribute map from getPoolInfo gains its host
     * names under "hn" and is stored by Integer volume id. The run number is mapped to a job
     * number first because the pool statistics are stored per job.
     */
    private void handlePoolView(OptimizerInvoker invoker)
            throws GeneralException {
        String methodName = "poolViewReport";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        SchHistoryJobNode jobNode1 = getJobs(invoker.ID, invoker.highRunNumber);
        int JobId = jobNode1.jobNumber;
        THeatMapInputs parentAccessor = new THeatMapInputs(dbc, invoker.ID,
                invoker.highRunNumber);
        requestData.poolVolMap = new HashMap();
        HashMap pVMap = parentAccessor.getPoolInfo(invoker.ID, JobId,
                invoker.poolid);
        for (Iterator iter = pVMap.keySet().iterator(); iter.hasNext();) {
            int vol_id = Integer.parseInt(iter.next().toString());
            // The lookup uses an Integer key, so getPoolInfo's map must be keyed by Integer volume
            // ids.
            HashMap pvm = (HashMap) pVMap.get(new Integer(vol_id));
            String hns = parentAccessor.getHostInfo(vol_id);
            pvm.put("hn", hns);
            requestData.poolVolMap.put(new Integer(vol_id), pvm);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
        return;
    }

    /**
     * Serializes every entity of every type in the model as "id()" joined by commas, the format
     * parseEntity reverses; for example, two subsystems give "subsystem:12(),subsystem:15()". An
     * empty model yields null.
     */
    private String getEntities(SelectionGraphModel inputs) {
        SelectionGraphModel storageInputs = inputs;
        String sourceEntities = null;
        for (Enumeration keys = storageInputs.optimizerInputModel
                .enumerateType(); keys.hasMoreElements();) {
            GraphEntity.Type gType = (GraphEntity.Type) keys.nextElement();
            int numSubSystems = 0;
            for (Enumeration values = storageInputs.optimizerInputModel
                    .enumerate(gType); values.hasMoreElements();) {
                values.nextElement();
                numSubSystems++;
            }

            int[] subSystemIdList = new int[numSubSystems];
            int i = 0;
            for (Enumeration values = storageInputs.optimizerInputModel
                    .enumerate(gType); values.hasMoreElements();) {
                GraphEntity.ID entityId = ((GraphEntity) values
                        .nextElement()).getEntityID();

                String[] parts = ((String) entityId.getID()).split(":");
                // The text after ':' must be numeric, otherwise NumberFormatException ends the
                // save.
                subSystemIdList[i] = new Integer(parts[1]).intValue();

                // Entity string format: id()
                String sEntities = entityId.getID().toString() + "(" + ""
                        + ")";
                if (sourceEntities == null)
                    sourceEntities = sEntities;
                else
                    sourceEntities += "," + sEntities;
            }
        }
        return sourceEntities;
    }

    /**
     * Loads the subsystem id list of one analysis job and empties the pool list. Callers then fill
     * the pool list per entry.
     */
    private void handleRetrieveSubSystems(int scheduleId, int jobRunNumber)
            throws GeneralException {
        String methodName = "retrieveSubsystems";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");

        THeatMapInputs parentAccessor = new THeatMapInputs(dbc, scheduleId,
                jobRunNumber);
        requestData.subSystemIdList = new ArrayList();
        requestData.subSystemPoolList = new ArrayList();
        requestData.subSystemIdList = parentAccessor.getSSID();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    /**
     * Loads a completed analysis: inputs for the requested run, the run's first job, its subsystem
     * and I/O group entries with names and pools, and the report history. Subsystems present in
     * the statistics but absent from the saved source entities are added to the model.
     */
    private void handleRetrieveAnalysisData() throws GeneralException,
            Exception {

        int scheduleId = requestData.ID;
        // Uses the run number sent by the GUI, not the highest one, so older runs can be viewed.
        handleRetrieve(requestData.highRunNumber);
        // Assumes this is a completed analysis job (already ran)
        requestData.type = 5;

        requestData.jobData = getJobs(scheduleId, requestData.highRunNumber);
        handleRetrieveSubSystems(scheduleId,
                requestData.jobData.jobNumber);
        Iterator iter = requestData.subSystemIdList.iterator();
        requestData.subsysPoolListHashMap = new HashMap();
        // Both maps are recreated here because handleRetrieveIOGroupName and handleRetrieveIOPools
        // only put into them.
        requestData.iogroupName = new HashMap();

        // add subsystem to model
        while (iter.hasNext()) {
            // Each entry is "subsystemId/ioGroupId"
            String ssiogroupID = iter.next().toString();
        	String[] ssiogroup = ssiogroupID.split("/");
        	int ssid = Integer.parseInt(ssiogroup[0]);
        	int iogroupID = Integer.parseInt(ssiogroup[1]);
            handleRetrieveIOGroupName(iogroupID, scheduleId,
                        requestData.jobData.jobNumber);
        	handleRetrieveIOPools(ssid, iogroupID, scheduleId,
        			requestData.jobData.jobNumber);
            // Don't add anything already in the model
            if(!isMemberOfSourceEntities(ssid,requestData.optimizationReportInputs.sourceEntities)){
            	appendToModel(requestData.storageInputs, "subsystem:"
                         + String.valueOf(ssid));
             }
        }

        handleRetrieveHistoryOptimizationReports(requestData.ID,
                requestData.highRunNumber);
    }



	/**
	 * Parses the entity string again on every call and compares exact "subsystem:<id>" strings, so
	 * "subsystem:1" does not match "subsystem:12".
	 */
	private boolean isMemberOfSourceEntities(int ssid, String sourceEntities) {
		String[] subSystemList = parseEntity(sourceEntities);
    	String subSysId =  "subsystem:" + String.valueOf(ssid);
		for(int i = 0; i < subSystemList.length; i++){
    		if(subSysId.equals(subSystemList[i])){
    			return true;
    		}
		}
		return false;
	}

	/**
	 * Fetches the level-2 topology view of one subsystem and merges it into the model, creating
	 * the model if it has none yet. An SQLException is only traced, so that subsystem is simply
	 * left out.
	 */
	private void appendToModel(SelectionGraphModel storageInputs, String ssid) {
        String methodName = "appendToModel";

        GraphSubsystem.ID id = new GraphSubsystem.ID(ssid);
        GraphSubsystem gs = new GraphSubsystem(id);
        GraphModelSubsystemL2.ID modelId = new GraphModelSubsystemL2.ID(gs);
        // Topology nodes need no performance or zone data here
        modelId.setNeedPerfData(false);
        modelId.setNeedZoneData(false);
        ViewerRequest vr = new ViewerRequestImpl(modelId);

        ViewerSubsystemL2 vsl2 = new ViewerSubsystemL2();
        ViewerResponse resp = new ViewerResponseImpl();
        try {
            if (storageInputs.optimizerInputModel != null)
                storageInputs.optimizerInputModel
                        .appendModel(vsl2.getView(dbc, vr, resp,
                                ViewerConstants.INVALID_SNAPSHOT_ID));

            else
                storageInputs.optimizerInputModel = vsl2.getView(dbc, vr,
                        resp, ViewerConstants.INVALID_SNAPSHOT_ID);

        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(1, className,
                        methodName, "");
        }
    }

    /**
     * Handles optimizer analysis save, retrieve, run and delete requests.
     * 
     * @param request
     *            contains the request data, either a NameList for deletes or
     *            an OptimizerInvoker with the request type
     * @param transceiver
     *            allows sending multiple responses for a single request
     * @return response object containing the request data returned by this
     *         handler
     */
    public Response handle(Request request, Transceiver transceiver) {
        // Request types: NameList nlID3 9 deletes an analysis and 11 deletes one run.
        // OptimizerInvoker type 1 saves, 2 retrieves, 3 lists subsystems, 4 lists pools, 5 loads
        // analysis data, 6 loads report history, 7 loads a report, 8 runs now, 10 deletes reports
        // and 12 views a pool. Any other value yields status 12.
        String methodName = "CreateAnalysisHandler.handle";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "handle",
                    "request, transceiver");
        // Status starts at 0; handlers may raise it to 4 for a warning or 12 for an error before
        // returning or throwing.
        response = Response.getResponse((short) 0, request.requestData);
        try {
            dbc = Server.getConnection();
            // Check the type of the request data
            if (request.requestData instanceof NameList) {
                NameList nl = (NameList) request.requestData;
                // Check the type of the request
                switch (nl.nlID3) {
                case 9:
                    handleDelete(nl);
                    break;
                case 11:
                    handleDeleteAnalysisRun (nl);
                    break;
                default:
                    // Unrecognized request type
                    response = Response.getResponse((short) 12,
                            request.requestData);
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1, className,
                                methodName, "type not found");
                    }
                    break;
                }
            } else if (request.requestData instanceof OptimizerInvoker) {
                requestData = (OptimizerInvoker) request.requestData;
                // Check the type of the request
                switch (requestData.type) {
                case 1:
                    handleSave();
                    break;
                case 2:
                    handleRetrieve(NO_HIGH_RUN_NUMBER);
                    break;
                case 3:
                    handleRetrieveSubSystems(requestData.ID,
                            requestData.jobData.jobNumber);
                    break;
                case 4:
                    if (requestData.subSystemIdList != null) {
                        for (Iterator iter = requestData.subSystemIdList.iterator(); iter
                                .hasNext();) {
                            int ssid = Integer.parseInt(iter.next().toString());

                            handleRetrievePools(ssid, requestData.ID,
                                    requestData.jobData.jobNumber);
                        }
                    }
                    break;
                case 5:
                    handleRetrieveAnalysisData();
                    break;
                case 6:
                    handleRetrieveHistoryOptimizationReports(requestData.ID,
                            requestData.highRunNumber);
                    break;
                case 7:
                    handleRetrieveOptimizationViewReport((OptimizerInvoker) request.requestData);
                    break;
                case 8:
                    handleRunNow(requestData);
                    break;
                case 10:
                    // Delete the selected optimization reports
                    for (int i = 0; i < requestData.jobID.length; i++) {
                        handleDeleteHelper(requestData.jobID[i], "OPT_REPORT");
                    }
                    break;
                case 12:
                    handlePoolView(requestData);
                    break;
                default:
                    response = Response.getResponse((short) 12,
                            request.requestData);
                    if (TraceLogger.enableTrace)
                        TraceLogger.entry(className, "handle",
                                "OptimizerInvoker Instance Not Found");
                    break;
                }
                // Only OptimizerInvoker requests return requestData; for type 7 this is the
                // replacement object built by the report handler.
                response.responseData = requestData;
            }
        } catch (GeneralException e) {
            // Make a check of current response status to see if an
            // unexpected error occurred not handled by request handle methods
            if (response.status <= 4)
                response.status = 12;
            response.errorMessage = e.getMessage();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
        } catch (SQLException e) {
            // Make a check of current response status to see if an
            // unexpected error occurred not handled by request handle methods
            if (response.status <= 4)
                response.status = 12;
            response.errorMessage = e.getMessage();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
        } catch (Throwable t) {
            // Unexpected errors always become status 12 and carry no error message.
            response.status = 12;
            t.printStackTrace();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, t);
            }
        }
        // Release the lock and the connection whether or not an
        // exception occurs
        finally {
            // Runs for every outcome, so a lock taken by handleSave or a delete never outlives the
            // request, and the connection is always returned.
            if (resourceName != null) {
                LockManager.unLock((short) 0, OPT_ANALYZER_JOB_TYPE,
                        resourceName);
                resourceName = null;
            }
            Server.returnConnection(dbc);
        }
        return response;
    }

    /**
     * Given a scheduleID and run number pulls out the matching job records
     */
    private SchHistoryJobNode getJobs(int scheduleId, int sidRunNumber) {
        // Builds a linked list of all t_run_jobs rows for a schedule and schedule run number,
        // left-joined to t_res_host for the OS type of the cluster resource group. Returns the
        // head, or null when no row matches or the query fails; the SQL error message is built but
        // not thrown.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "getJobs", "queryNode");
        // Root of list of retrieved job rows from the t_run_jobs
        // table to return to the caller
        SchHistoryJobNode jobHdr = null;
        // Node in list of retrieved job rows
        SchHistoryJobNode jobNode = null;
        // Used to help convert long int Date and Time values in DB into
        // printable string form
        Date date = new Date();
        DateFormat df = DateFormat.getDateTimeInstance();
        // Statement supporting select on t_run_jobs and t_res_host tables
        Statement statement = null;
        // Results returned by select on t_run_jobs and t_res_host tables
        ResultSet results = null;
        try {
            // Get all job rows from the t_run_jobs table corresponding to
            // the indicated schedule ID and run number
            String stmt = "select    job_run_number                    ,"
                    + "           j.computer_id                ,"
                    + "           submit_status                ,"
                    + "           return_code                  ,"
                    + "           start_time                   ,"
                    + "           finish_time                  ,"
                    + "           log_file_name                ,"
                    + "           device_server_run_id         ,"
                    + "           resource_type                ,"
                    + "           h.os_type                    ,"
                    + "           j.cluster_rg_id                " +
                      "from      t_run_jobs j left join t_res_host h on j.cluster_rg_id = h.computer_id " +
                      "where     (schedule_id =     "
                    + Integer.toString(scheduleId)
                    + " and      sid_run_number =  "
                    + Integer.toString(sidRunNumber)
                    + " ) ";
            statement = dbc.createStatement();

            results = statement.executeQuery(stmt);
            // Create next schedule history job link
            while (results.next()) {
                // Create next node in list of jobs to return
                if (jobHdr == null) {
                    jobHdr = new SchHistoryJobNode();
                    // First time through, need to initialize root
                    // of list
                    jobNode = jobHdr;
                } else {
                    jobNode.next = new SchHistoryJobNode();
                    jobNode = jobNode.next;
                }
                jobNode.jobNumber = results.getInt(1);
                jobNode.computerID = results.getInt(2);
                int submitStatus = results.getInt(3);
                jobNode.returnCode = results.getInt(4);
                jobNode.startTime = results.getLong(5);
                jobNode.finishTime = results.getLong(6);
                jobNode.logFileName = results.getString(7);
                jobNode.deviceRunNumber = results.getInt(8);
                jobNode.resourceType = results.getShort(9);
                short osType = results.getShort(10);
                // Mark this as a cluster resource group if appropriate
                if (Constants.isClusterResourceGroup(osType)) {
                    jobNode.isClusterResourceGroup = true;
                    jobNode.clusterResourceGroupID = results.getInt(11);
                } else if (jobNode.resourceType == 121
                        || jobNode.resourceType == 117) {
                    jobNode.computer = new Integer(jobNode.computerID)
                            .toString();
                }
                // Zero or negative times have no display string; others use the default locale's
                // date-time format.
                if (jobNode.startTime > 0) {
                    date.setTime(jobNode.startTime);
                    jobNode.startTimeString = df.format(date);
                } else
                    jobNode.startTimeString = null;
                // Convert long int time into a printable form
                if (jobNode.finishTime > 0) {
                    date.setTime(jobNode.finishTime);
                    jobNode.finishTimeString = df.format(date);
                } else
                    jobNode.finishTimeString = null;
                // A submit status of -1 or -2 replaces the return code, so the list shows
                // submission failures through returnCode.
                if (submitStatus == -1)
                    jobNode.returnCode = -1;
                else if (submitStatus == -2)
                    jobNode.returnCode = -2;
            }
        } catch (SQLException e3) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, "getJobs", e3);
            Object[] args = { "t_run_jobs" };
            SQLUtil.getSQLExceptionMsg("SRV0082E", e3, args);
        } finally {
            if (results != null) {
                try {
                    results.close();
                } catch (Exception ignored) {
                }
            }
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception ignored) {
                }
            }
        }
        SchHistoryJobNode traceResult = jobHdr;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "getJobs", traceResult);
        return traceResult;
    }

    /**
     * Collects the numeric part after ':' of each entity id. Each entity type rebuilds the array,
     * so with several types only the last one enumerated is returned; with no types the result is
     * null.
     */
    private int[] getEntitiesArr(SelectionGraphModel inputs) {
        SelectionGraphModel storageInputs = inputs;
        int[] subSystemIdList = null;
        for (Enumeration keys = storageInputs.optimizerInputModel
                .enumerateType(); keys.hasMoreElements();) {
            GraphEntity.Type gType = (GraphEntity.Type) keys.nextElement();
            int numSubSystems = 0;
            for (Enumeration values = storageInputs.optimizerInputModel
                    .enumerate(gType); values.hasMoreElements();) {
                values.nextElement();
                numSubSystems++;
            }
            subSystemIdList = new int[numSubSystems];
            int i = 0;
            for (Enumeration values = storageInputs.optimizerInputModel
                    .enumerate(gType); values.hasMoreElements();) {
                GraphEntity.ID entityId = ((GraphEntity) values
                        .nextElement()).getEntityID();
                String[] parts = ((String) entityId.getID()).split(":");
                subSystemIdList[i++] = new Integer(parts[1]).intValue();
            }
        }
        return subSystemIdList;
    }

    /*
     * Returns the SubsystemId for the given storage subsystem database id.
     */
    private SubsystemId getSubSystemId(int id) throws SQLException {
        // Looks up one subsystem row and builds its SubsystemId, setting ssName as a side effect;
        // returns null when no row exists. SQL errors are traced and rethrown, and the nested
        // finally blocks close the statement even if closing the result set fails.
        String methodName = "getSubSystemId";
        SubsystemId dId = null;
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, Integer.toString(id));
        PreparedStatement selectStmt = null;
        ResultSet resultSet = null;
        try {
            selectStmt = dbc
                    .prepareStatement(STORAGE_SUBSYSTEM_INFO);
            selectStmt.setInt(1, id);
            resultSet = selectStmt.executeQuery();
            // type, name, nameFormat, displayName, osType
            if (resultSet.next()) {
                String type = resultSet.getString(1);
                String name = resultSet.getString(2);
                short nameFormat = resultSet.getShort(3);
                ssName = resultSet.getString(4);
                short osType = resultSet.getShort(5);
                // The stored type string is mapped to the internal subsystem type expected by the
                // performance service.
                dId = new SubsystemId(-1, ConversionUtil
                        .getInternalSubsystemType(type), id, osType, name,
                        null, nameFormat);
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);
            throw e;
        } finally {
            try {
                try {
                    if (resultSet != null) {
                        resultSet.close();
                    }
                    resultSet = null;
                } catch (Exception ignore) {
                    resultSet = null;
                }
            } finally {
                try {
                    if (selectStmt != null) {
                        selectStmt.close();
                    }
                    selectStmt = null;
                } catch (Exception ignore) {
                    selectStmt = null;
                }
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName);
        return dId;
    }

    /*
     * Returns the PerfTimeRange array for the days on which performance
     * data exists.
     */
    private PerfTimeRange[] getPerformanceTimeRangesForSubsystemList(
            SelectionGraphModel graphModel) throws SQLException,
            TPCRemoteException {
        // Asks the performance service once, for all model subsystems together, which time ranges
        // hold data. Returns null when the model has no entities or the service cannot be bound.
        String methodName = "getPerformanceTimeRangesForSubsystemList";
        PerfTimeRange[] pTR = null;
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, methodName);
        int[] subSystemIdArr = getEntitiesArr(graphModel);
        if (subSystemIdArr != null) {
            SubsystemId[] dIdList = new SubsystemId[subSystemIdArr.length];
            for (int i = 0; i < subSystemIdArr.length; i++) {
                // gets SubsystemId object
                dIdList[i] = getSubSystemId(subSystemIdArr[i]);
            }
            DeviceRequest dr = new DeviceRequest();
            DeviceRequestHndlr.initDeviceServerComm(dr);
            IPerfReportingService cPerfReportingService = (IPerfReportingService) ServiceRegistry
                    .bind(dr.deviceServerHost, dr.deviceServerPort,
                            "PerformanceManagerService",
                            IPerfReportingService.class);
            if (cPerfReportingService == null) {
                MessageLog.logMessage("SRV0450E",
                        IPerfReportingService.class.getName());
                return null;
            } else {
                pTR = cPerfReportingService.getTimeRangesWithPerfData(
                        (short) 3,
                        (short) 12, dIdList,
                        (short) 2, null);
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName);
        return pTR;
    }

    // For testing
    public static void main(String[] args) {
        // Test driver: sets system properties, opens a test database through TestUtils, and
        // assigns the connection directly because handle() is bypassed. It then deletes one
        // optimization report schedule.
        System.setProperty("tpc.environment", "Device_Server");
        System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
        System.setProperty("tsnm.logDebug", "true");
        CreateAnalysisHandler cah = new CreateAnalysisHandler();

        TestUtils tu = new TestUtils();
        try {

            tu.dbSetup(1);
            tu.dbConnectionTest();
            cah.dbc = tu.getConnection().getConnection();
            NameList nl = new NameList();
            nl.nlID = 167481;
            nl.nlID2 = 4;
            cah.handleDeleteHelper(173309, "OPT_REPORT");
            tu.releaseDBConnection();
        } catch (Exception e) {
            e.printStackTrace();
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, CreateAnalysisHandler.class
                        .getName(), "main", "");
            }
        }
    }

    /**
     * @param dbc
     *            The dbc to set.
     */
    public void setDbc(Connection dbc) {
        // Lets code that calls methods outside handle() supply the connection; handle() overwrites
        // it with a pooled one.
        this.dbc = dbc;
    }

}
