/*
 * Runs and cancels optimization automation jobs against the TPC database. performAutomation opens
 * a connection, looks up the automation run number for the schedule and SID run, and records it in
 * the static automationRuns_ map under a key of the form jobName+scheduleId+sidRunNumber. It then
 * builds the job log path, registers it through createDeviceServerJobEntry, and filters, executes
 * and checks the executable recommendations for that run. cancelAutomation repeats the same setup
 * and asks RecommendationProcessor to cancel the run number stored in the schedule's task inputs.
 * Both map their internal return codes to a reported code and run status, update the job record,
 * and store a TPCAsyncResult in ServiceUtils.completedJobResults.
 */
package com.ibm.tpc.optimization.engine;

import com.ibm.log.util.LogException;
import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.srm.deviceserver.utils.logging.LogPurgingHelper;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.automation.RecommendationProcessor;
import com.ibm.tpc.optimization.automation.RecommendationThread;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.planner.util.ReservationManager;
import com.syrerio.itsrm.repository.TPlanOptimizationTaskInput;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @deprecated
 * The class performs the automation tasks.
 * */
@Deprecated
public class OptimizationAutomationEngine 
{
	/**
	 * Fully qualified class name, passed as the source on every trace call in this class.
	 */
	private static String className = OptimizationAutomationEngine.class.getName();

	/**
	 * Used only as the initial capacity of automationRuns_; the map grows past it as needed.
	 */
	private static int DEFAULT_NUM_JOBS = 5;

	/**
	 * Per-instance process tracer; every method here logs entry, exit and failures through it.
	 */
	private ITracer traceLogger_ = LogAndTraceManager.getProcessTracer();

	/* Maps job keys (job name, schedule ID and SID run number) to automation run numbers */
	protected static ConcurrentHashMap <String, Integer> automationRuns_ = new ConcurrentHashMap(DEFAULT_NUM_JOBS);
	
	/**
	 * Bare log file name without the directory, written by the setup of performAutomation and
	 * cancelAutomation.
	 */
	private String jobFileName = null;
	/**
	 * Full log file path, written during setup and read by createDeviceServerJobEntry, so the log
	 * setup must finish before that call.
	 */
	private String jobFilePath = null;
 
	/**
	 * Get the run number for a particular automation job
	 * @param scheduleId the schedule ID of the job
	 * @param sidRunNumber the SID run number of the job
	 * @param jobName the name of the job
	 * @return the automation run number
	 */
	public int getAutomationRunNumber (int scheduleId, int sidRunNumber, String jobName)
	{
		// The key must be built exactly as in performAutomation and cancelAutomation, e.g.
		// "nightly+12+3" for job "nightly", schedule 12, SID run 3; a null jobName yields
		// "null+12+3". If no run was recorded under the key, get returns null and unboxing it to
		// int throws NullPointerException.
		String jobKey = jobName + "+" + scheduleId + "+" + sidRunNumber;
		return OptimizationAutomationEngine.automationRuns_.get(jobKey);
	}
	
	/**
	 * Get the fully-qualified name of the log file for an automation job
	 * @return the log file path
	 */
	public String getJobFilePath()
	{
		// Holds the path from the most recent setup on this instance, or null if neither
		// performAutomation nor cancelAutomation has reached the log setup.
		return this.jobFilePath;
	}
	
	/**
	 * Returns the reported code after mapping: 0 on success, 4 for skipped recommendations,
	 * warnings or cancellation, and 8 for errors. The setup failure paths return 10000 or 10003
	 * directly, because the return value is fixed before the finally block remaps rc.
	 */
	public int performAutomation(int scheduleId, int sidRunNumber, String jobName)
	{
		String methodName = "performAutomation";
		traceLogger_.debug(	className,
				methodName, 
				"Entry", 
				scheduleId, sidRunNumber, jobName);		
		int rc = 0;		
		// Same key format as getAutomationRunNumber, so callers can look the run number up while
		// this job is running.
		String jobKey = jobName + "+" + scheduleId + "+" + sidRunNumber;
		DBConnection tpcConn = null;
		Connection dbConnection =null;
		// Stays -1 if setup fails, and the finally block still passes it to updateJobRecord in
		// that case.
		int deviceServerRunNumber = -1;
		int automationRunNumber = -1;
		int analysisRunNumber = -1;
		
		ILogger jobLogger = null;

		ITracer traceLogger = LogAndTraceManager.getProcessTracer();
		
		try {
			try
			{
				tpcConn =  OptimizationAnalysisUtil.getTPCDBConnection();
				dbConnection = tpcConn.getConnection();
				automationRunNumber = OptimizationDataHelper.getDataServerJobRunNumber(scheduleId, sidRunNumber, tpcConn);
				// Publishes the run number in the shared static map before the job logger exists,
				// so it stays visible to other instances even if the later setup fails.
				OptimizationAutomationEngine.automationRuns_.put (jobKey, automationRunNumber);
				
				jobLogger = DeviceServerLogAndTraceManager.getJobLogger(scheduleId, sidRunNumber, automationRunNumber);
				jobFileName = jobLogger.getLogFileName ();
				String logDirName = DeviceServerLogAndTraceManager.getLogDirectory();
				// Normalises the directory so the prefix test works: "logs" becomes "logs/", a
				// logger name "logs/job_1.log" then keeps that as jobFilePath and is cut to
				// "job_1.log", while a bare "job_1.log" becomes "logs/job_1.log".
				if (!logDirName.endsWith("/"))
					logDirName += "/";
				if (!jobFileName.startsWith(logDirName))		// in the case where the ILogger is a proxy logger, the get methods will not return fully qualified path names
				{
					jobFilePath = logDirName + jobFileName;
				}
				else
				{
					jobFilePath = jobFileName;
					jobFileName = jobFileName.substring (logDirName.length());		// we really just need the file name
				}
			}
			catch (SQLException sqlE)
			{
				// Both handles set means the failure came after the connection was obtained:
				// either the run-number lookup or the logger setup failed.
				if (tpcConn != null && dbConnection != null)
				{
					if (automationRunNumber == -1)	
					{
						traceLogger_.error(className, methodName, "Couldn't get the Data Server automation job run number for schedule " + 
								scheduleId + " and SID run number " + sidRunNumber, sqlE);
						rc = 10000;
						return rc;
					}
					// If the job logger already exists, rc is left at 0 and that value is
					// returned.
					if (jobLogger == null)
					{
						traceLogger_.error(className, methodName, "Couldn't instantiate job logger and tracer for schedule " + 
								scheduleId + ", SID run number " + sidRunNumber + " and automation run number " + automationRunNumber, sqlE);
						rc = 10000;
					}
					return rc;
				}
				else 
				{	
					traceLogger_.error( className,methodName,"Can not get DB connection",sqlE);					
					rc = 10003;
					return rc;
				}
			}
			catch (IOException ioE)
			{
				traceLogger_.error(className, methodName, "Couldn't instantiate job logger and tracer for schedule " + 
						scheduleId + ", SID run number " + sidRunNumber + " and automation run number " + automationRunNumber, ioE);
				rc = 10000;
				return rc;
			}

			// Device server job id reported in the final updateJobRecord call; it must be obtained
			// before any step that can fail into the outer catch, or the record is updated with
			// -1.
			deviceServerRunNumber = ServiceUtils.getJobIdentifier(true, 7);
			// Needs jobFilePath from the setup above; any LogException, IOException or
			// SQLException from it lands in the outer catch and sets rc to 10001.
			createDeviceServerJobEntry (scheduleId, sidRunNumber, automationRunNumber);		
			// Re-reads the run number recorded under jobKey from the shared map, then marks the
			// job in progress; the finally block removes that mark on every exit path.
			automationRunNumber = OptimizationAutomationEngine.automationRuns_.get (jobKey);
			
			RecommendationProcessor.setJobInProgress(automationRunNumber,jobName);
			TPlanOptimizationTaskInput inputs = new TPlanOptimizationTaskInput(dbConnection);
			// The analysis run whose results are persisted for this automation run, read from the
			// schedule's task inputs and narrowed to int.
			analysisRunNumber = (int) inputs.getValueByID(scheduleId, 
														OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.ANALYSIS_RUN_JOB_NUMBER.getValue());
			ReservationManager.deleteAllReservationsForTask(tpcConn,	scheduleId);
			// Commits the reservation deletion before the recommendations are persisted, read and
			// executed.
			tpcConn.commit();
			TransformData transformInput = OptimizationDataHelper.retrieveTransformInput(automationRunNumber);
			// Runs before retrieveExecutableRecommendations so the retrieval by
			// automationRunNumber follows the persist step for the analysis run.
			OptimizationRecommendUtil.automationPersist(analysisRunNumber, automationRunNumber, tpcConn);
			jobLogger.log ("HWN023004I");
			Vector<VirtualizerExecutableRecommendationData> recommendations = OptimizationRecommendUtil.retrieveExecutableRecommendations(automationRunNumber);			
			// Counts recommendations before filtering; a null vector counts as 0 and skips the
			// loop.
			int noOfRecommendations = 0;
			if (recommendations != null)
				noOfRecommendations = recommendations.size();
			jobLogger.log ("HWN023003I", noOfRecommendations);
			for (int recIndex=0; recommendations != null && recIndex<recommendations.size(); recIndex++)
			{
				VirtualizerExecutableRecommendationData recommendation = (VirtualizerExecutableRecommendationData)recommendations.get(recIndex);
				// The target pool check comes first, so a recommendation failing both checks gets
				// status 40, not 41.
				if ((recommendation.getTargetPoolNativeStatus() == 0) || (recommendation.getTargetPoolNativeStatus() == 3))
				{
					jobLogger.log ("HWN024105W", recommendation.getVolume_name(), recommendation.getSourcePoolName(), recommendation.getTargetPoolName());
					recommendation.setStatus (40);
					rc = -10004;
					traceLogger.info(className, methodName, "Skipping recommendation " + 
							"-> JobId: " + recommendation.getJobId() + " Status: " + recommendation.getStatus() 
							+ " Volume native status: " + recommendation.getVolumeNativeStatus()
							+ " Target Pool Native Status: " + recommendation.getTargetPoolNativeStatus());
					recommendations.removeElementAt (recIndex);								// remove the recommendation from the vector of recommendations to process
					// Stepping back keeps the next element from being skipped: with 3 elements,
					// removing index 1 shifts the old index 2 down to 1, recIndex drops to 0 and
					// the loop increment revisits 1.
					recIndex--;
				}
				else if (recommendation.getVolumeNativeStatus() == 0)
				{			
					jobLogger.log ("HWN024107W", recommendation.getVolume_name(), recommendation.getSourcePoolName(), recommendation.getTargetPoolName());
					recommendation.setStatus (41);
					rc = -10004;
					traceLogger.info(className, methodName, "Skipping recommendation " + 
							"-> JobId: " + recommendation.getJobId() + " Status: " + recommendation.getStatus() 
							+ " Volume native status: " + recommendation.getVolumeNativeStatus());
					recommendations.removeElementAt (recIndex);								// remove the recommendation from the vector of recommendations to process
					recIndex--;
				}
				else
				{
					recommendation.setStatus (2);
					traceLogger.info(className, methodName, "Execution of the recommendation " + 
							"-> JobId: " + recommendation.getJobId() + " Recommend Id: " 
							+ recommendation.getRecommendId() + " is in progress. ");
				}

					
				// Runs for skipped recommendations too, so their skip status and execution ids are
				// still written even though they were removed from the vector.
				recommendation.setExecutionScheduleID (scheduleId);
				recommendation.setExecutionJobID (automationRunNumber);

				OptimizationRecommendUtil.updateExecutableRecommendationData (recommendation);
			}
			jobLogger.log ("HWN023005I", noOfRecommendations);		// log the number of recommendations of the job (not the number of recommendations to process!) 
				
			// When every recommendation was skipped, nothing runs and rc stays -10004 from the
			// filter.
			if (recommendations != null && recommendations.size() > 0)
			{
				RecommendationThread rt = new RecommendationThread(automationRunNumber, jobLogger);	
				try
				{
					// Execution replaces the vector with the returned one, whose statuses drive
					// the checks below.
					recommendations = rt.executeRecommendation(null, recommendations, transformInput, automationRunNumber);
	
					/* Check the status of the recommendations.  We will issue message HWN023034E or HWN023035W if
					 * any of the recommendations have a status that would warrant these messages.  If there is both a
					 * warning and an error, we only issue the error message, which takes precedence.  A canceled
					 * recommendation stops the check and takes precedence over both.
					 */
					boolean issueErrorMessage = false, issueWarningMessage = false, issueCancelMessage = false;
					// Gathers the CLI subjob error messages of every failing recommendation; the
					// HashSet keeps one copy of each text.
					Set<String> cliSubjobErrorMessages = new HashSet<String>();
	
					for (int recIndex=0; recIndex<recommendations.size(); recIndex++)
					{
						ExecutableRecommendationData recommendation = (ExecutableRecommendationData)recommendations.get(recIndex);
						int status = recommendation.getStatus();
						if (status == 14 || status == 10 || status == 5
								|| status == 6 || status == 9 
								|| status == 16 || status == 13)
						{
							issueErrorMessage = true;
							traceLogger.info(className, methodName, " ExecutableRecommendationData" + " failed with status: "+recommendation.getStatus());

							Set<String> recCliSubjobErrorMessages = recommendation.getCliSubjobErrorMessages();
							if (null != recCliSubjobErrorMessages && recCliSubjobErrorMessages.size() > 0)
							{
								cliSubjobErrorMessages.addAll (recCliSubjobErrorMessages);
							}
						}
						// After the first error status, no later recommendation sets the warning
						// flag; an rc of -10004 left by the filter flags a warning on the first
						// recommendation examined.
						if (!issueErrorMessage && (status == 8 || status == 7
								|| status == 12 || status == 15 || 
								status == 11 || rc == -10004))
						{
							issueWarningMessage = true;
							traceLogger.info(className, methodName, " ExecutableRecommendationData" + " failed with status: "+recommendation.getStatus());
						}
						if(status == 21)
						{
							issueCancelMessage = true;
							traceLogger.info(className, methodName, " ExecutableRecommendationData" + " was canceled");
							break;
						}
					}
					// If no flag was set, rc keeps its earlier value, 0 or -10004 from the filter.
					if (issueCancelMessage)
					{
						jobLogger.log ("HWN023054W");
						rc = -10008;
					}
					else if (issueErrorMessage)
					{
						jobLogger.log ("HWN023034E");
						rc = 10001;
					}
					else if (issueWarningMessage)
					{
						jobLogger.log ("HWN023035W");
						rc = -10004;
					}
				}
				catch(Exception e)
				{
					traceLogger_.error(className,methodName,"Automation task " +automationRunNumber+ " failed due to Exception " + e.toString() 
							+ " for Optimization Automation job "
							+ jobName, e);
					jobLogger.log ("HWN023001E");
					rc = 10001;
				}
				finally
				{
					// Shutdown runs whether execution succeeded or threw.
					if (null != rt)
					{
						rt.shutdown(automationRunNumber);
					}
				}
			}
			
		} 
		catch (Exception e) 
		{
			// Catches any failure after setup, including from createDeviceServerJobEntry or
			// recommendation retrieval; the job logger may still be null here if setup failed.
			traceLogger_.error( 	className,
					methodName, 
					className, 
					methodName, "Automation failed due to Exception "  + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n for Optimization Automation job "
					+ jobName);
			if (jobLogger != null)
				jobLogger.log ("HWN023001E");
			rc = 10001;
		}
		finally 
		{
			//Close resources
			try {
				// Each close is wrapped separately so a failure closing one handle does not stop
				// the other close or the job record update below.
				if(dbConnection!=null && !dbConnection.isClosed())
					dbConnection.close(); }
			catch (Exception e) {}
			try {
				if(tpcConn!=null && !tpcConn.isClosed())
					tpcConn.close(); }
			catch (Exception e) {}
						
			traceLogger_.debug(className, methodName, "Exit", rc);

			if (jobLogger != null)
			{
				jobLogger.log ("HWN023002I", jobName);
				jobLogger.closeLogger();
				// Job loggers that are also tracers have their tracer closed as well.
				if (jobLogger instanceof ITracer)
					((ITracer) jobLogger).closeTracer();
			}
			// Runs on every exit path, including setup failures where automationRunNumber is still
			// -1.
			RecommendationProcessor.removeJobInProgress(automationRunNumber);
			
			// Status stored in the TPCAsyncResult with the internal rc: 0 gives 1, -10008 gives 5,
			// -10004 gives 3, and anything else stays 0.
			int status = 0;
			if (rc == 0)
				status = 1;
			else if (rc == -10008)
				status = 5;
			else if(rc == -10004)
				status = 3;
			
			TPCAsyncResult result = new TPCAsyncResult(rc, status, null);
			// map the internal return code to the return code and run status reported to the DeviceServer
			if (rc == 0 )
				{
				rc = 0;
				status = 1;
				}
			else if (rc == -10004 )
				{
				rc = 4;
				status = 3;
				}
			else if (rc == -10008 )
				{
				rc = 4;
				status = 3;
				}
			else
			{
				rc = 8;
				status = 0;
			}
			// A cancelled run is therefore stored in completedJobResults as (-10008, 5) but
			// reported here as status 3 with rc 4.
			ServiceUtils.updateJobRecord(deviceServerRunNumber, automationRunNumber, status, rc);	
			result.setJobId (new Integer(automationRunNumber).toString());
			ServiceUtils.completedJobResults.put (new Integer(automationRunNumber).toString(), result);
			 
		}
			// Reached only when the try finished without an early return, so rc here is the mapped
			// code.
			traceLogger_.debug(className, methodName, "Exit", rc);
			return rc;
	}

	/**
	 * Performs the cancellation of an automation job, given the job instance name
	 * 
	 * @param scheduleId
	 * @param sidRunNumber
	 * @param jobName
	 * @return the return code of the cancellation
	 */
	
	public int cancelAutomation(int scheduleId, int sidRunNumber, String jobName)
	{
		// Unlike performAutomation, the job record update and result storage sit after the finally
		// block, so the setup failure returns below skip them.
		String methodName = "cancelAutomation";
		traceLogger_.debug( 	className, methodName,"Entry", scheduleId, sidRunNumber, jobName);		
		int rc = 0;	
		String jobKey = jobName + "+" + scheduleId + "+" + sidRunNumber;
		DBConnection tpcConn = null;
		Connection dbConnection = null;
		int deviceServerRunNumber = -1;
		int automationRunNumber = -1;
		int jobCancelRunNumber = -1;
		
		ILogger jobLogger = null;
		
		try {
			try
			{
				tpcConn = OptimizationAnalysisUtil.getTPCDBConnection();
				dbConnection = tpcConn.getConnection();
				automationRunNumber = OptimizationDataHelper.getDataServerJobRunNumber(scheduleId, sidRunNumber, tpcConn);
				OptimizationAutomationEngine.automationRuns_.put (jobKey, automationRunNumber);
				
				jobLogger = DeviceServerLogAndTraceManager.getJobLogger(scheduleId, sidRunNumber, automationRunNumber);
				jobFileName = jobLogger.getLogFileName ();
				String logDirName = DeviceServerLogAndTraceManager.getLogDirectory();
				if (!logDirName.endsWith("/"))
					logDirName += "/";
				if (!jobFileName.startsWith(logDirName))		// in the case where the ILogger is a proxy logger, the get methods will not return fully qualified path names
				{
					jobFilePath = logDirName + jobFileName;
				}
				else
				{
					jobFilePath = jobFileName;
					jobFileName = jobFileName.substring (logDirName.length());		// we really just need the file name
				}
			}
			catch (SQLException sqlE)
			{
				if (tpcConn != null && dbConnection != null)
				{
					// Whether or not the job logger was created, a lookup or logger failure after
					// connecting returns 10000.
					if (automationRunNumber == -1)	
					{
						traceLogger_.error(className, methodName, "Couldn't get the Data Server automation job run number for schedule " + 
								scheduleId + " and SID run number " + sidRunNumber, sqlE);
						rc = 10000;
						return rc;
					}
					if (jobLogger == null)
					{
						traceLogger_.error(className, methodName, "Couldn't instantiate job logger and tracer for schedule " + 
								scheduleId + ", SID run number " + sidRunNumber + " and automation run number " + automationRunNumber, sqlE);
					}
					rc = 10000;
					return rc;
				}
				else 
				{	
					traceLogger_.error( className, methodName,"Can not get DB connection",sqlE);					
					rc = 10003;
					return rc;
				}
			}
			catch (IOException ioE)
			{
				traceLogger_.error(className, methodName, "Couldn't instantiate job logger and tracer for schedule " + 
						scheduleId + ", SID run number " + sidRunNumber + " and automation run number " + automationRunNumber, ioE);
				rc = 10000;
				return rc;
			}
			// Same registration order as performAutomation: the job id first, then
			// createDeviceServerJobEntry, which reads jobFilePath.
			deviceServerRunNumber = ServiceUtils.getJobIdentifier(true, 7);
			createDeviceServerJobEntry (scheduleId, sidRunNumber, automationRunNumber);		
			automationRunNumber = OptimizationAutomationEngine.automationRuns_.get (jobKey);
			
			jobLogger.log ("HWN023048I", jobName);
							
			TPlanOptimizationTaskInput inputs = new TPlanOptimizationTaskInput(dbConnection);
			// The run to cancel is the automation run number saved in this schedule's task inputs,
			// not this cancel job's own run number.
			jobCancelRunNumber = (int) inputs.getValueByID(scheduleId, 
													OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.AUTOMATION_RUN_JOB_NUMBER.getValue());
			traceLogger_.info(	
					className, 
					methodName, 
					"Begin the cancellation of job run number: " +jobCancelRunNumber);
			// A null name means RecommendationProcessor knew no such job, which is reported as a
			// warning with rc -10004.
			String cancelJobName = RecommendationProcessor.cancelJob(jobCancelRunNumber);
			if ( cancelJobName != null)
			{
				traceLogger_.info(	
						className, 
						methodName, 
						"Job " + cancelJobName + "will be canceled.");
				jobLogger.log ("HWN023051I", cancelJobName);
				rc = 0;
			}
			else
			{
				traceLogger_.warning(	
						className,
						methodName,
						"Job does not exist.");	
				jobLogger.log ("HWN023052W");
				rc = -10004;				
			}				
	}
		catch (Exception e) 
	{				
			// Any failure after setup, including from createDeviceServerJobEntry or cancelJob,
			// yields 10001 and is then reported as rc 8 with status 0.
			traceLogger_.error(     className,
					methodName,
					"Automation failed due to Exception "  + e.toString() + " with stack trace:\n"+ e.getStackTrace().toString() + "\n for Optimization Automation job "
					+ jobName);
			if (jobLogger != null)
				jobLogger.log ("HWN023049E");
			rc = 10001;
	}
	finally 
	{
			//Close resources
			try {
				if(dbConnection!=null && !dbConnection.isClosed())
					dbConnection.close(); }
			catch (Exception e) {}
			try {
				if(tpcConn!=null && !tpcConn.isClosed())
					tpcConn.close(); }
			catch (Exception e) {}
			
			traceLogger_.debug(className, methodName, "Exit", rc);
			if (jobLogger != null)
				jobLogger.log ("HWN023050I", jobName);		
			}

			// Reached only when no early return occurred; 0 maps to status 1, -10004 to status 3,
			// anything else to 0.
			int status = 0;
			if (rc == 0)
				status = 1;
			else if(rc == -10004)
				status = 3;
			
			TPCAsyncResult result = new TPCAsyncResult(rc, status, null);
			// map the internal return code to the return code and run status reported to the DeviceServer
			if (rc == 0 )
				{
				rc = 0;
				status = 1;
				}
			else if (rc == -10004 )
				{
				rc = 4;
				status = 3;
				}
			else if (rc == -10008 )
				{
				// This branch reports -10008 as success, unlike performAutomation, which reports
				// it as rc 4 with status 3.
				rc = 0;
				status = 1;
				}
			else
			{
				rc = 8;
				status = 0;
			}
			// deviceServerRunNumber was set before any step that can reach the outer catch, so it
			// is valid here.
			ServiceUtils.updateJobRecord(deviceServerRunNumber, automationRunNumber, status, rc);	
			result.setJobId (new Integer(automationRunNumber).toString());
			ServiceUtils.completedJobResults.put (new Integer(automationRunNumber).toString(), result);
			 
		traceLogger_.debug(className, methodName, "Exit", rc);		
		return rc;
	}


    /**
     * Updates the Data Server job record with the path of the job log file and purges old log files.
     * @param scheduleId The ID of the schedule
     * @param sidRunNumber The SID run number
     * @param automationRunNumber The run number of the automation job
     * @return whether the job record was updated
     * @throws IOException An I/O exception occurred.
     * @throws LogException An exception in the logging framework occurred.
     * @throws SQLException An SQL exception occurred.
     */
    private boolean createDeviceServerJobEntry(int scheduleId, int sidRunNumber, int automationRunNumber)
            throws LogException, IOException, SQLException
    {

            // Reads jobFilePath, so it must be called after the log setup in performAutomation or
            // cancelAutomation. Log purging runs whatever the update returns; exceptions from
            // either call propagate to the caller's outer catch.
            boolean updated = ServiceUtils.updateDataServerJobRecord(automationRunNumber,jobFilePath);
    		
            // Housekeeping work - purge old job log files
            LogPurgingHelper.purgeLogFiles(scheduleId, sidRunNumber, traceLogger_);
            return updated;
    }
    
}
