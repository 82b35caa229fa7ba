/*
 * Carries out one optimization automation job on its own thread. run registers the thread in
 * OptimizationThread's shared counter, opens a job log and writes an initial job run status. It
 * lets updateStatus advance each recommendation's mirror state and hands the list to a
 * RecommendationThread for execution. It then rereads the recommendations, folds their statuses
 * into a cancel, error or warning outcome, and maps that to a return code and status written
 * through ServiceUtils.updateJobRecord, updateJobRunStatus and updateJobRuns. The constructor
 * passes its arguments to run through static fields, and the outer finally decrements the counter
 * and notifies a waiter when it reaches zero.
 */
package com.ibm.tpc.optimization.service;

import com.ibm.tpc.JobLogDeletionHandler;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.resources.DMJobMessages;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.automation.RecommendationProcessor;
import com.ibm.tpc.optimization.automation.RecommendationThread;
import com.ibm.tpc.optimization.automation.VolumeMigration;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Vector;

public class OptimizationJobThread implements Runnable {

	/**
	 * Static, so every construction replaces the values that run reads for all instances; run
	 * copies them into locals on entry.
	 */
	private static Vector<VirtualizerExecutableRecommendationData> recommendations_ = null;
	private static final String className = OptimizationJobThread.class.getName();
	private static Integer jobRunNumber_ = null;
	private static TransformData transformInput_ = null;

	/**
	 * Constructor for volume optimizer execution thread.
	 * 
	 * @param jobRunNumber
	 *            the job run number for this thread
	 * @param recommendations
	 *            the list of recommendations for this thread
	 * @param transformInput
	 * 			  the Transform data
	 */
	public OptimizationJobThread(Integer jobRunNumber,
			Vector<VirtualizerExecutableRecommendationData> recommendations,
			TransformData transformInput) {
		jobRunNumber_ = jobRunNumber;
		recommendations_ = recommendations;
		transformInput_ = transformInput;
	}

	/**
	 * Runs the optimization job execution thread
	 */
	public void run() {
		ILogger traceLogger = OptimizationDaemon.getTraceLogger();
		boolean traceLogging = traceLogger.isLogging();
		final String methodName = "run";
		int status = 0;
		int rc = 0;
		// Taken once here; every later step of run uses these locals rather than the static
		// fields.
		Vector<VirtualizerExecutableRecommendationData> recommendations = recommendations_;
		Integer jobRunNumber = jobRunNumber_;
		TransformData transformInput = transformInput_;

		// The matching finally runs on any exit, including an exception thrown before the inner
		// try, so the counter incremented below is decremented again.
		try { //..assure jobThreads are decremented on exit
			// Initialize job thread
			Integer jobThreadCount = new Integer(0);

			// find my thread number - job run id
			jobThreadCount = new Integer(OptimizationThread.jobThreads_
					.incrementAndGet());
			// The shared counter now includes this thread. notify must be called while holding the
			// monitor of initJobVariables_, hence the synchronized block, and it wakes at most one
			// thread waiting on that object.
			synchronized (OptimizationThread.initJobVariables_) {
				// set local boolean or passed in parm, and notify main thread
				OptimizationThread.initJobVariables_.set(true);
				OptimizationThread.initJobVariables_.notify();
			}

			if (traceLogging) {
				// Assemble the parameters
				Object[] params = { jobRunNumber, recommendations };
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
						params);
			}

			// A second entry record follows the one above, this time paired with a text record of
			// the counter value after the increment.
			if (traceLogging) {
				String threadCount = null;
				threadCount = jobThreadCount.toString();
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						" Job Thread counts incremented:" + "  jobThreads(" + threadCount
						+ ")");
			}

			// find the run for the job that launched the recommendation(s)
			String deviceRunNumber = null;
			try {

				// On failure the id stays null and only a trace record is written.
				deviceRunNumber = OptimizationDataHelper.retrieveDeviceRunId(jobRunNumber);
			} catch (Exception e) {
				if (traceLogging) {
					traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e,
							"Unable to retrieve device run id");
				}

			}
			// parseInt throws NumberFormatException for a null or non-numeric id, for example
			// after a failed lookup above; run then ends through the outer finally without writing
			// any job result.
			int deviceServerRunNumber = Integer.parseInt(deviceRunNumber);

			int automationRunNumber = jobRunNumber;
			ILogger jobLogger = null;
			try {

				// The job log is keyed by the device server run number and the automation run
				// number as strings; if it cannot be obtained jobLogger stays null, and each later
				// job log call checks for that.
				jobLogger = LogManagerFactory.getJobLogger(
						"RunOptimizeAutomationJob", Integer
						.toString(deviceServerRunNumber), Integer
						.toString(automationRunNumber));
			} catch (Exception e) {
				if (traceLogging) {
					traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e,
							"Unable to retrieve log file");
				}
			}
			RecommendationProcessor.setJobInProgress(jobRunNumber, "Restart");

			// The message file is set before the first message so that message keys such as the
			// one below are looked up in DMJobMessages.
			if (jobLogger != null) {
				jobLogger.setMessageFile(DMJobMessages.class.getName());
				JobLogDeletionHandler.purgeLogFilesWithoutScheduleID();
				jobLogger
				.message(IRecordType.TYPE_INFO, className, methodName, "HWN023046I");
			}
			// An interim status written before any recommendation is processed; the finally below
			// overwrites it with the mapped final status.
			int jobStatus = 2;
			updateJobRunStatus(jobRunNumber, jobStatus);

			// Each recommendation first gets one state step from updateStatus, which may change
			// its status in memory and in storage; failures inside it are caught there and the
			// loop goes on.
			for (int k = 0; k < recommendations.size(); k++) {
				ExecutableRecommendationData recommendation = recommendations
				.get(k);
				this.updateStatus(jobRunNumber, jobLogger, recommendation);
			}

			// Created outside the try so the finally can shut it down whatever happens during
			// execution.
			RecommendationThread rt = new RecommendationThread(jobRunNumber, jobLogger);
			int deviceId = -1;
			DBConnection conn = null;
			try {
				conn = OptimizationAnalysisUtil.getTPCDBConnection();
				// The list passed in is executed, then reread by automation run number, so the
				// summary loop below works on the statuses as stored after execution.
				recommendations = rt.executeRecommendation(null,
						recommendations, transformInput, jobRunNumber);

				// The toggle picks the retrieval; only automationRetrieve takes conn, which the
				// finally closes either way.
				if (Toggles.OPTIMIZATION_RECOMMEND_SCHEMA_REDESIGN.isToggleOn())
					recommendations = OptimizationRecommendUtil.retrieveExecutableRecommendations(automationRunNumber);
				else
					recommendations = OptimizationRecommendUtil.automationRetrieve(automationRunNumber, conn);

				// For gathering the proper completion status of the recommendation and report the
				// job result.
				boolean issueErrorMessage = false;
				boolean issueWarningMessage = false;
				boolean issueCancelMessage= false;

				// Folds all statuses into three flags. The warning test runs only while no error
				// has been seen, but a warning set earlier stays set; status 21 sets cancel and
				// stops the loop. For statuses 7 then 14 both warning and error end up true and
				// the chain below picks error; for 14 then 21 it picks cancel.
				for (int k = 0; k < recommendations.size(); k++) {
					ExecutableRecommendationData recommendation = recommendations
					.get(k);
					deviceId = recommendation.getSubsystemId();
					status = recommendation.getStatus();
					if ((status == 14) || 
							(status == 10)  ||
							(status == 5) || 
							(status == 16) ||
							(status == 9) ||
							(status == 13))
					{
						issueErrorMessage = true;
					}
					if ( ! issueErrorMessage && ((status == 8) || 
							(status == 7) || (status == 6) || 
							(status == 12)|| 
							(status == 15) ||
							(status == 11
							)))
					{
						issueWarningMessage = true;
					}
					if (status == 21)
					{
						issueCancelMessage = true;
						break;
					}
				}

				// Precedence is cancel, then error, then warning; with no flag set rc stays 0.
				if (issueCancelMessage)
				{
					if (jobLogger != null)
					{
						jobLogger.message(IRecordType.TYPE_ERROR, className, methodName,
								"HWN023054W");
					}
					rc = -10008;
				}
				else if (issueErrorMessage)
				{
					if (jobLogger != null)
					{
						jobLogger.message(IRecordType.TYPE_ERROR, className, methodName,
								"HWN023034E");
					}
					rc = 10001;
				}
				else if (issueWarningMessage) {
					if (jobLogger != null) {
						jobLogger.message(IRecordType.TYPE_WARNING, className, methodName,
								"HWN023035W");
					}
					rc = -10004;
				}

			} catch (Exception e) {
				// Any exception from execution, rereading or the summary gives rc 10001, the same
				// as an error status, which the mapping below turns into return code 8 and status
				// 0.
				if (traceLogging) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
							"Automation failed due to Exception " + e.toString()
							+ " with stack trace:\n" + e.getStackTrace().toString()
							+ "\n" + " for Optimization Automation job "
							);

				}
				if (jobLogger != null)
				{
					jobLogger.message(IRecordType.TYPE_ERROR, className, methodName,
							"HWN023001E");
				}
				rc = 10001;
			}
			finally {
				// Close failures are ignored so the shutdown, logging and job record updates below
				// still run.
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception ignore) {
				}
				//..Shutdown the VOF jobs if present
				if (rt  != null) {
					rt.shutdown(jobRunNumber);
				}
				// The last job log message is written before the logger is handed back; no job log
				// call follows it.
				if (jobLogger != null) {
					jobLogger.message(IRecordType.TYPE_INFO, className, methodName,
							"HWN023047I");
					LogManagerFactory.returnJobLogger(jobLogger);
				}

				// Map the internal result code to the job return code and status
				if (rc == 0) {
					// Worked cases: rc 0 gives return code 0 and status 1; a warning (-10004) or a
					// cancel (-10008) both give 4 and 3; 10001 or any other value gives 8 and 0.
					rc = 0;
					status = 1;
				} else if (rc == -10004) {
					rc = 4;
					status = 3;
				} else if (rc == -10008) {
					rc = 4;
					status = 3;

				}
				else {
					rc = 8;
					status = 0;
				}
				// Written only after the mapping, so the record holds the final return code and
				// status rather than the internal codes.
				ServiceUtils.updateJobRecord(deviceServerRunNumber, automationRunNumber,
						status, rc);
				// Order matters: updateJobRunStatus writes SUBMIT_STATUS to this run's T_RUN_JOBS
				// row, and updateJobRuns then reads that row to copy its values to the other rows
				// of the same schedule.
				updateJobRunStatus(jobRunNumber, status);
				updateJobRuns(automationRunNumber);
			}
		} finally {
			//..assure jobThreads are decremented and notification sent to
			// main, if all jobThreads exit
			// decrement the job threads - job thread is exiting
			Integer jobThreadCount = new Integer(0);
			jobThreadCount = new Integer(OptimizationThread.jobThreads_
					.decrementAndGet());

			// The count is read outside the lock, then set to 0 inside it before notify, which
			// wakes at most one thread waiting on jobThreads_; a count below zero is reset to 0
			// here as well.
			if (OptimizationThread.jobThreads_.get() <= 0) {
				synchronized (OptimizationThread.jobThreads_) {
					// all job threads have exited, notify main thread
					OptimizationThread.jobThreads_.set(0);
					OptimizationThread.jobThreads_.notify();
				}
			}

			if (traceLogging) {
				String threadCount = null;
				threadCount = jobThreadCount.toString();
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						" Job Thread counts decremented:" + "  jobThreads(" + threadCount
						+ ")");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

	}

	/**
	 * Moves one recommendation at most one step along its mirror states. A copy source pool id
	 * above 0 with an instruction other than IGNORE uses the first switch, an id of 0 or below
	 * uses the second, and a positive id with IGNORE changes nothing. For example, status 2 in the
	 * first switch becomes 17 once primaryRemoved is true and stays there until the next call. Any
	 * exception is caught and, with tracing on, logged, so the caller never sees it.
	 */
	private void updateStatus(int jobRun, ILogger jobLogger,
			ExecutableRecommendationData recommendation) {
		ILogger traceLogger = OptimizationDaemon.getTraceLogger();
		boolean traceLogging = traceLogger.isLogging();
		final String methodName = "updateStatus";
		// The shared optimization thread supplies the synchronisation rate applied in the 3 and 18
		// cases.
		OptimizationThread optThread = OptimizationThread.getInstance();

		if (traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		try {
			if (recommendation.getCopySourcePoolId() > 0
					&& ! recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.IGNORE)) {
				switch (recommendation.getStatus()) {
				case 2:
					// Check to see if the primary is removed
					if (OptimizationDataHelper.primaryRemoved(recommendation)) {
						// The status changes in memory in every case; it is written to storage
						// only when jobRun is above 0.
						recommendation
						.setStatus(17);

						//Perform an update
						if (jobRun > 0) {
							// In this branch both the execution record and the recommendation data
							// are updated, after the execution job id is set on the object.
							OptimizationRecommendUtil
							.updateRecommendationExecution(jobRun,
									recommendation);

							//Update the object
							recommendation.setExecutionJobID(jobRun);
							OptimizationRecommendUtil
							.updateExecutableRecommendationData(
									recommendation);
						}
						if (jobLogger != null) {
							jobLogger.message(IRecordType.TYPE_INFO,
									className, methodName, "HWN023019I",
									recommendation.getVolume_name());

						}
					}
					break;
					// Apply the configured synchronisation rate to the primary copy
				case 3:
				// Status is left unchanged here: the volume's primary copy is read, its
				// synchronisation rate is replaced with the configured one, and the change is
				// applied for this job run.
				case 18: {
					SVCVolModificationData volPrimaryInfo = OptimizationDataHelper
					.getVDisk(recommendation.getSvid(),
							OptimizationDataHelper.CopyType.PRIMARY);
					volPrimaryInfo.setSyncronisationRate(optThread
							.getSyncRate());
					VolumeMigration.changeSyncRate(null, volPrimaryInfo, jobRun);
				}
				break;
				case 17:
					// Check to see if the secondary is added to the relation
					if (OptimizationDataHelper.secondaryAdded(recommendation)) {
						// Same steps as the primary-removed case, moving 17 to 18 once the
						// secondary is part of the relation.
						recommendation
						.setStatus(18);

						if (jobRun > 0) {
							OptimizationRecommendUtil
							.updateRecommendationExecution(jobRun,
									recommendation);
							//Update the object and set the id since we have updated the status
							recommendation.setExecutionJobID(jobRun);

							OptimizationRecommendUtil
							.updateExecutableRecommendationData(
									recommendation);
						}
						if (jobLogger != null) {
							jobLogger
							.message(IRecordType.TYPE_INFO, className,
									methodName, "HWN023016I", recommendation
									.getVolume_name());
						}
					}
					break;
				case 20:
					// Only the REVERT_SECONDARY_BACK_TO_SECONDARY instruction acts on status 20;
					// with any other instruction a status of 20 is left as it is.
					if (recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.REVERT_SECONDARY_BACK_TO_SECONDARY)) {
						// Check to see if the volume is the secondary
						if (OptimizationDataHelper
								.isSecondary(recommendation)) {
							recommendation
							.setStatus(19);
							//Perform an update
							if (jobRun > 0) {
								OptimizationRecommendUtil
								.updateRecommendationExecution(jobRun,
										recommendation);
								//Update the object
								recommendation.setExecutionJobID(jobRun);
								OptimizationRecommendUtil
								.updateExecutableRecommendationData(
										recommendation);
							}
							if (jobLogger != null) {
								jobLogger
								.message(IRecordType.TYPE_INFO,
										className, methodName,
										"HWN023021I",
										recommendation.getVolume_name());
							}
						}
					}
					break;
				default:
					break;
				}
			}
			else if (recommendation.getCopySourcePoolId() <= 0){
				switch (recommendation.getStatus()) {

				// Without a copy source pool, status 2 moves straight to 18 once the secondary is
				// added, skipping 17.
				case 2:
					// Check to see if the secondary is added to the relation
					if (OptimizationDataHelper.secondaryAdded(recommendation)) {
						recommendation
						.setStatus(18);
						// This branch writes only the execution record; it neither sets the
						// execution job id nor updates the recommendation data.
						if (jobRun > 0) {
							OptimizationRecommendUtil
							.updateRecommendationExecution(jobRun,
									recommendation);
						}
						if (jobLogger != null) {
							jobLogger
							.message(IRecordType.TYPE_INFO, className,
									methodName, "HWN023016I", recommendation
									.getVolume_name());
						}
					}
					break;
					// Apply the configured synchronisation rate to the primary copy
				case 3:
				case 18: {
					SVCVolModificationData volPrimaryInfo = OptimizationDataHelper
					.getVDisk(recommendation.getSvid(),
							OptimizationDataHelper.CopyType.PRIMARY);
					volPrimaryInfo.setSyncronisationRate(optThread
							.getSyncRate());
					VolumeMigration.changeSyncRate(null, volPrimaryInfo,
							jobRun);
				}
				break;
				// Here status 20 moves back to 17 once the secondary has been removed, with no
				// check of the mirror instruction.
				case 20:
					// Check to see if the secondary is removed
					if (OptimizationDataHelper.removedSecondary(recommendation)) {
						recommendation
						.setStatus(17);
						if (jobRun > 0) {
							OptimizationRecommendUtil
							.updateRecommendationExecution(jobRun,
									recommendation);
						}
						if (jobLogger != null) {
							jobLogger
							.message(IRecordType.TYPE_INFO,
									className, methodName,
									"HWN023019I",
									recommendation.getVolume_name());
						}
					}
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			// One failing recommendation does not stop the loop in run; without tracing the
			// failure leaves no record.
			if (traceLogging) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						"Automation failed due to Exception " + e.toString()
						+ " with stack trace:\n" + e.getStackTrace().toString()
						+ "\n" + " for Optimization Automation job "
						);

			}
		}

		if (traceLogging) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * update job run tables in main tpc database
	 * 
	 * @param jobRun the automation job run number
	 * 
	 */
	private void updateJobRuns(int jobRun){
		// Spreads this run's result to the other rows of its schedule, taking schedule id, finish
		// time, status, return code and device id from the T_RUN_JOBS row for jobRun; if no row
		// matches, nothing is written.
		final String methodName = "updateJobRuns";
		ILogger traceLogger = OptimizationDaemon.getTraceLogger();
		boolean traceLogging = traceLogger.isLogging();

		int scheduleId = -1, rc = -1,  status= -1, deviceId = -1;
		long finishTime = -1L;
		
		if (traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					Integer.valueOf(scheduleId));
		}

		DBConnection dbc = null;
		DBResultSet rs = null;
		DBPreparedStatement selectStmt = null;
		DBPreparedStatement	updateRunsStmt = null;
		DBPreparedStatement updateRunJobsStmt = null;
		DBPreparedStatement updateDataJobsStmt = null;

		// Only the first matching row is used; further rows with the same job run number are
		// ignored.
		final String selectSQL = "SELECT SCHEDULE_ID, FINISH_TIME, SUBMIT_STATUS, RETURN_CODE, DEVICE_ID "
			+ "FROM T_RUN_JOBS WHERE JOB_RUN_NUMBER = ? ";


		final String updateRunsSQL = "UPDATE T_RUNS SET "
		    + "STATUS = ?, "
		    + "FINISH_TIME = ? "
		    + "WHERE SCHEDULE_ID = ? ";

		// Touches rows of the schedule that have a positive device server run id and a device id
		// of 0 or below, filling device id and finish time as well as status and return code.
		final String updateRunJobsSQL = "UPDATE T_RUN_JOBS SET "
		    + "SUBMIT_STATUS = ?, "
		    + "RETURN_CODE = ?, "
		    + "RESOURCE_TYPE = 117, "
		    + "DEVICE_ID = ?, "
		    + "FINISH_TIME = ? "
		    + "WHERE SCHEDULE_ID = ? "
		    + "AND DEVICE_SERVER_RUN_ID > 0 "
		    + "AND DEVICE_ID <= 0 ";

		// Rows with a negative device server run id get status and return code only; rows where it
		// is 0 are matched by neither update.
		final String updateDataJobsSQL = "UPDATE T_RUN_JOBS SET "
		    + "SUBMIT_STATUS = ?, "
		    + "RETURN_CODE = ? "
		    + "WHERE SCHEDULE_ID = ? "
		    + "AND DEVICE_SERVER_RUN_ID < 0 ";

		try 
		{
			dbc = ServiceUtils.getConnection();

			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setInt(1, jobRun);
			rs = selectStmt.executeQuery();
			
			if (rs.next()) 
			{
				scheduleId = rs.getInt(1); // schedule id
				finishTime = rs.getLong(2); // finish time
				status = rs.getInt(3); // submit status
				rc = rs.getInt(4); // return code
				deviceId = rs.getInt(5); // device id

				// update T_RUNS table
				updateRunsStmt = dbc.prepareStatement(updateRunsSQL);
				updateRunsStmt.setInt(1, status); // status
				updateRunsStmt.setLong(2, finishTime); // finish time
				updateRunsStmt.setInt(3, scheduleId);  // where - schedule id
				updateRunsStmt.executeUpdate();
				// Each update is committed on its own, so an SQLException part way through leaves
				// the earlier updates committed and skips the rest.
				dbc.commit();

	        	// update T_RUN_JOBS record 
				updateRunJobsStmt = dbc.prepareStatement(updateRunJobsSQL);
				updateRunJobsStmt.setInt(1, status);       // status
				updateRunJobsStmt.setInt(2, rc);           // return code
				updateRunJobsStmt.setInt(3, deviceId);    // device id
				updateRunJobsStmt.setLong(4, finishTime); // finish time
				updateRunJobsStmt.setInt(5, scheduleId);           // where - schedule id
				updateRunJobsStmt.executeUpdate();
				dbc.commit();

				// update T_RUN_JOBS record for data job 
				updateDataJobsStmt = dbc.prepareStatement(updateDataJobsSQL);
				updateDataJobsStmt.setInt(1, status);		// status
				updateDataJobsStmt.setInt(2, rc);			// return code
				updateDataJobsStmt.setInt(3, scheduleId);	// where - schedule id
				updateDataJobsStmt.executeUpdate();
				dbc.commit();

			}
		}catch(SQLException e){
			// unexpected, not critical
			if (traceLogger != null && traceLogger.isLogging())
			{
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Unable to update T_RUN_JOBS due to Exception "
						+ e.toString() + " with stack trace:\n"
						+ e.getStackTrace().toString() + "\n");
			}
		}finally{
			// Statements, result set and connection are closed with each close error ignored, so
			// one failing close does not stop the others.
			if (updateRunsStmt != null) {
				try {
					updateRunsStmt.close();
				}
				catch (Exception Ignored) {
				}
			}
			if (updateRunJobsStmt != null) {
				try {
					updateRunJobsStmt.close();
				}
				catch (Exception Ignored) {
				}
			}
			if (updateDataJobsStmt != null) {
				try {
					updateDataJobsStmt.close();
				}
				catch (Exception Ignored) {
				}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				}
				catch (Exception Ignored) {
				}
			}
			if (rs != null) {  
				try {
					rs.close();
				}
				catch (Exception Ignored) {
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				}
				catch (Exception Ignored) {
				}
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Update status of T_RUN_JOBS and T_RUNS tables for the automation run
	 * 
	 * @param jobRun the automation job run number
	 * @param status the job status
	 * 
	 */
	private void updateJobRunStatus(int jobRun, int status){
		// Writes one status to the T_RUNS row of this run's schedule and to the T_RUN_JOBS row of
		// the run itself; if the run has no T_RUN_JOBS row, neither table changes. run calls it
		// with 2 at the start and with the mapped status at the end.
		final String methodName = "updateJobRunStatus";
		ILogger traceLogger = OptimizationDaemon.getTraceLogger();

		int scheduleId = -1;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					Integer.valueOf(scheduleId));
		}

		DBConnection dbc = null;
		DBResultSet rs = null;
		DBPreparedStatement selectStmt = null;
		DBPreparedStatement	updateRunsStmt = null;
		DBPreparedStatement updateRunJobsStmt = null;

		final String selectSQL = "SELECT SCHEDULE_ID "
			+ "FROM T_RUN_JOBS WHERE JOB_RUN_NUMBER = ? ";


		final String updateRunsSQL = "UPDATE T_RUNS SET "
		    + "STATUS = ? "
		    + "WHERE SCHEDULE_ID = ? ";

		// Unlike the T_RUNS update, this one matches by job run number, so other runs in the same
		// schedule keep their submit status.
		final String updateRunJobsSQL = "UPDATE T_RUN_JOBS SET "
		    + "SUBMIT_STATUS = ? "
		    + "WHERE JOB_RUN_NUMBER = ? ";

		try 
		{
			dbc = ServiceUtils.getConnection();
			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setInt(1, jobRun);
			rs = selectStmt.executeQuery();
			if (rs.next()) {
				scheduleId = rs.getInt(1); // schedule id
				// update T_RUNS table
				updateRunsStmt = dbc.prepareStatement(updateRunsSQL);
				updateRunsStmt.setInt(1, status);
				updateRunsStmt.setInt(2, scheduleId);
				updateRunsStmt.executeUpdate();
				dbc.commit();

				updateRunJobsStmt = dbc.prepareStatement(updateRunJobsSQL);
				updateRunJobsStmt.setInt(1, status);
				updateRunJobsStmt.setInt(2, jobRun);
				updateRunJobsStmt.executeUpdate();
				dbc.commit();
			}
		}catch(SQLException e){
			// unexpected, not critical
			if (traceLogger != null && traceLogger.isLogging())
			{
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Unable to update T_RUN_JOBS due to Exception "
						+ e.toString() + " with stack trace:\n"
						+ e.getStackTrace().toString() + "\n");
			}
		}finally{
			if (updateRunsStmt != null) {
				try {
					updateRunsStmt.close();
				}
				catch (Exception Ignored) {
				}
			}
			if (updateRunJobsStmt != null) {
				try {
					updateRunJobsStmt.close();
				}
				catch (Exception Ignored) {
				}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				}
				catch (Exception Ignored) {
				}
			}
			if (rs != null) {  
				try {
					rs.close();
				}
				catch (Exception Ignored) {
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				}
				catch (Exception Ignored) {
				}
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
}
