package com.ibm.tpc.optimization.engine;

import com.ibm.log.util.LogException;
import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.srm.deviceserver.utils.logging.LogPurgingHelper;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.disk.api.VolumeMigrationData;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.entities.OptimizationInputs;
import com.ibm.tpc.planner.util.ReservationManager;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Recommendation Execution Engine abstract class. This class parses the pre-existing recommendation in order to create
 * recommendations for execution and then initiates the process of the recommendation execution through
 * EPs.
 *
 */
public abstract class RecommendationExecutionEngine
{
	protected String className = "com.ibm.tpc.optimization.engine.RecommendationExecutionEngine";
	private	int 	   scheduleID = -1;
	private int 	   sidRunNumber = -1;
	private String 	   jobName = "";
	private int 	   executionDataServerRunNumber = -1;
	private String	   jobFileName = null;
	private String	   jobFilePath = null;

	
	protected ITracer jobTracer = LogAndTraceManager.getProcessTracer();
	protected ILogger lat = null;
	
	
	/**
	 * Constructor takes the scheduler info (scheduler id, scheduler run number, job name) as parameters.
	 * @param scheduleID Scheduler id
	 * @param runNumber Scheduler run number
	 * @param jobName Job name
	 */
	public RecommendationExecutionEngine(int scheduleID, int runNumber, String jobName)
	{
		this.scheduleID = scheduleID;
		this.sidRunNumber = runNumber;
		this.jobName = jobName;		
	}

	/**
	 * This method initiates the processing of recommendation for execution.
	 * Upon completion, the process will set overall job results. 
	 * @return Return code of the execution
	 */
	public int performExecution()
	{
		final String methodName = "performExecution";
		
		int rc = 0;
		int status = 1;
		DBConnection conn = null;
		int deviceServerRunNumber = -1;
		
		try
		{
			try
			{	
				//Get DB connection
				conn = OptimizationAnalysisUtil.getTPCDBConnection();

				//Get the Data Server job run number
				executionDataServerRunNumber =  OptimizationDataHelper.getDataServerJobRunNumber(scheduleID, sidRunNumber, conn);

				lat = DeviceServerLogAndTraceManager.getJobLogger(scheduleID, sidRunNumber, executionDataServerRunNumber);
				jobFileName = lat.getLogFileName();
				String logDirName = DeviceServerLogAndTraceManager.getLogDirectory();
				// A trailing slash is added so the prefix test below and the substring length
				// match a path of the form dir/file.
				if (!logDirName.endsWith("/")) logDirName = logDirName + "/";
				// Leaves jobFileName as a bare name and jobFilePath as dir plus name, whether the
				// logger gave back a full path or only a name. For example, with dir "/logs/" and
				// name "/logs/a.log", the path stays "/logs/a.log" and the name becomes "a.log".
				if (!jobFileName.startsWith(logDirName))
				{
					jobFilePath = logDirName + jobFileName;
				}
				else
				{
					jobFilePath = jobFileName;
					jobFileName = jobFileName.substring(logDirName.length());
				}
			}
			catch (SQLException sqlE)
			{
				// Which setup step failed is found from whichever of conn, the run number and lat
				// is still unset, checked in that order. If none is unset, rc stays 0 while status
				// becomes 0.
				if (conn == null)
				{
					jobTracer.error(className, methodName, "Can not get DB connection", sqlE);
					rc = 10003;
				}
				else if (executionDataServerRunNumber == -1)
				{
					jobTracer.error(className, methodName, "Couldn't get the Data Server job run number for schedule " + scheduleID + ", and SID run number " + sidRunNumber, sqlE);
					rc = 10000;
				}
				else if (lat == null)
				{
					jobTracer.error(className, methodName, "Couldn't instantiate job logger and tracer for schedule " + scheduleID + ", and SID run number " + sidRunNumber + ", and execution job run number " + executionDataServerRunNumber, sqlE);
					rc = 10000;
				}
				status = 0;

				// Returning here still runs the finally block, so the job record and completed
				// result are written with deviceServerRunNumber still -1.
				return rc;
			}
			catch (IOException ioE)
			{
				LogAndTraceManager.getProcessTracer().error(className, methodName, "Couldn't get the Data Server job run number for schedule " + scheduleID + ", and SID run number " + sidRunNumber + ", and job run number " + sidRunNumber, ioE);
				rc = 10000;
				status = 0;
				return rc;
			}

			//Create a device server job for this recommendation execution.
			if (rc == 0)
			{
				// This is only reached with rc 0, since every setup failure above has already
				// returned.
				deviceServerRunNumber = ServiceUtils.getJobIdentifier(true, 7);
				createDeviceServerJobEntry(deviceServerRunNumber, conn);
				
				if (lat != null) lat.log("HWN023000I");
				jobTracer.debug(className, methodName, "Created device server job entry with run number:", new Object[]{deviceServerRunNumber});
			}
			
			//Retrieve recommendations from DB, and set up for execution in accordance with optimization settings
			int analysisRunNumber = retrieveAnalysisRunNumber(conn, scheduleID);
			
			OptimizationInputs inputs = new OptimizationInputs();
			OptimizationAnalysisUtil.getOptimizationConfigDataSettings(conn, inputs);
			TransformData transformInput = OptimizationDataHelper.retrieveTransformInput(executionDataServerRunNumber);
			
			HashMap<Integer, HashMap<Integer, VirtualizerExecutableRecommendationData>> recommendationsPerSubsystem = OptimizationRecommendUtil.automationPersistWithRetrievalBySubsystem(analysisRunNumber, executionDataServerRunNumber, conn);
			
			int totalNumberOfRecommendations = 0;
			
			for (int subsystemID : recommendationsPerSubsystem.keySet())
			{
				totalNumberOfRecommendations += recommendationsPerSubsystem.get(subsystemID).size();
			}
			
			if (lat != null) lat.log("HWN023003I", totalNumberOfRecommendations);
			
			// The per-task concurrent sync limit is split evenly across subsystems with integer
			// division. A limit of 10 over 3 subsystems gives 3 each, and it drops to 0 once there
			// are more subsystems than the limit.
			if (recommendationsPerSubsystem.size() > 1)
			{
				//If multiple EPs are running migrations, then adjust the max number of concurrent syncs allowed per task per EP down.
				inputs.setMaxConcurrentSyncPerTask(inputs.getMaxConcurrentSyncPerTask() / recommendationsPerSubsystem.size());
			}
			
			for (int subsystemID : recommendationsPerSubsystem.keySet())
			{
				// Only one recommendation per subsystem gets the transform criteria, config
				// defaults and parent log settings. An empty inner map would make next() throw.
				VirtualizerExecutableRecommendationData rd = recommendationsPerSubsystem.get(subsystemID).values().iterator().next();
				if (transformInput != null) rd.setTransformCriteria(transformInput);
				
				rd.setConfigDefaults(inputs);
				rd.setParentJobLogFileName(jobFileName);
				rd.setParentJobLogFileDirectory(LogAndTraceManager.getLogDirectory());
			}
			
			try
			{
				// This commit is made before the EP jobs start, so the persisted recommendations
				// are in the database when the EPs read them.
				conn.commit();
			}
			catch (SQLException ignore)
			{
				jobTracer.error(className, methodName, "Failed to close DB connection", ignore);
			}

			//Send recommendations and initiate migrations through EP jobs
			HashMap<Integer, TPCAsyncResult> subsystemIDsToStatus = createEPJobs(recommendationsPerSubsystem);
			
			// Delete reservations made by this task
			ReservationManager.deleteAllReservationsForTask(conn, scheduleID);
			// Reservations for the schedule are deleted right after the EP jobs are created,
			// before they are monitored.
			conn.commit();
			
			//Monitor EP jobs until they have all completed.
			status = monitorEPJobs(subsystemIDsToStatus, recommendationsPerSubsystem);
			
			// Any EP job status other than 1 marks the whole run failed with rc 10001.
			if (status != 1) rc = 10001;
		}
		catch (Exception e)
		{
			jobTracer.error(className, methodName, "Recommendation execution failed", e);
			rc = 10001;
			status = 0;
		}
		finally
		{			
			try
			{
				if (conn != null) conn.close();
			}
			catch (Exception ignore) {}
			
			jobTracer.debug(className, methodName, "Exit", new Object[] { rc });
			
			//Update job info in DB
			ServiceUtils.updateJobRecord(deviceServerRunNumber, executionDataServerRunNumber, status, rc);
			
			//Create result and store it as the completed job result.
			TPCAsyncResult result = new TPCAsyncResult(0, status, null);
			// A nonzero rc turns into result code 10007; status is passed through as it is.
			if (rc != 0)
			{
				result = new TPCAsyncResult(10007, status, null);
			}
			result.setJobId(new Integer(executionDataServerRunNumber).toString());
			// The result is stored under the data server run number, which is -1 if setup failed
			// before that number was read.
			ServiceUtils.completedJobResults.put(new Integer(executionDataServerRunNumber).toString(), result);
			
			//Log the outcome, and close job specific logger/tracer.
			if (lat != null)
			{
				if (rc == 0)
				{
					lat.log("HWN023002I", deviceServerRunNumber);
				}
				else if (lat!= null)
				{
					lat.log("HWN023001E");
				}
				lat.closeLogger();
			}
			
		}
		return rc;
	}

	/**
	 * This method monitors all EP jobs that are started when Migrations are sent down
	 * to the EPs. The status of the migrations as well as the EEs themselves will be
	 * updated.
	 * @param subsystemIDsToStatus Map containing the subsystem ID for each recommendation, and the async start result returned when initiating the migrations
	 * @param recommendationsPerSubsystem Recommendations grouped by subsystem
	 * @return Completion status (OK or not OK)
	 */
	protected int monitorEPJobs(HashMap<Integer, TPCAsyncResult> subsystemIDsToStatus, HashMap<Integer, HashMap<Integer, VirtualizerExecutableRecommendationData>> recommendationsPerSubsystem)
	{
		// Polls once a minute until every EP job is inactive and complete. The returned status is
		// 1, or the last non-1 status an EP job reported.
		DBConnection conn = null;
		int status = 1;
		try
		{
			conn = OptimizationAnalysisUtil.getTPCDBConnection();
			boolean allEPsCompleted = false;

			//Repeat loop until all EEs are complete
			while (!allEPsCompleted)
			{
				//sleep for a minute between polling calls.
				try {TimeUnit.MINUTES.sleep(1);} catch (InterruptedException ignore) {}
				
				allEPsCompleted = true;

				for (int subsystemID : subsystemIDsToStatus.keySet())
				{
					TPCAsyncResult currentResult = subsystemIDsToStatus.get(subsystemID);
					
					if (currentResult != null)
					{				
						String epJobID = currentResult.getJobId();
						
						//Check to see if EP is complete if it is not active
						if (!ControlEngine.instance().isJobActive(epJobID) && ServiceUtils.isJobComplete(epJobID))
						{
							// Setting the entry to null marks the subsystem as finished, so later
							// passes skip it. The map is changed through put on an existing key
							// only, which is allowed while iterating keySet.
							subsystemIDsToStatus.put(subsystemID, null);
							
							//Get final results from EE
							TPCAsyncResult result = ControlEngine.instance().getJobResults(epJobID);
							if (result.getStatus() != 1) status = result.getStatus();
						}
						else
						{
							allEPsCompleted = false;
							
							//Update the migration and EE status values in the DB from the recommendation file
							updateRecommendationStatusValues(currentResult, conn, recommendationsPerSubsystem.get(subsystemID));
							
							// Get the current status of the EE so that if the status has changed to cancelling, we can update the Optimization Engine status.
							TPCAsyncResult result = ControlEngine.instance().getActiveJobResults(epJobID);
							int subStatus = result.getStatus();
							// Status 5 on an active EP job is passed up to the execution job; the
							// code's own comment calls it cancelling.
							if (subStatus == 5)
							{  
								ServiceUtils.updateJobRunStatus(this.executionDataServerRunNumber, 5);

							}
						}
					}
				}
			}
		}
		catch (SQLException e)
		{
			jobTracer.error(className, "monitorEPJobs", "Can not get DB connection", e);
			status = 0;
		}
		finally
		{
			try
			{
				if (conn != null) conn.close();
			}
			catch (Exception ignore) {}
		}
		
		return status;
	}
	
	
	/**
	 * This method updates the status values for each migration in the DB based on the contents of the recommendation file
	 * associated with the EE job that is running the recommendations.
	 * @param currentResult TPCAsyncResult containing the EP Job ID
	 * @param conn DB connection
	 * @param recommendations HashMap containing the migration recommendations being managed by the EP job
	 */
	protected void updateRecommendationStatusValues(TPCAsyncResult currentResult, DBConnection conn, HashMap<Integer, VirtualizerExecutableRecommendationData> recommendations)
	{
		final String methodName = "updateRecommendationStatusValues";
		DBPreparedStatement ps = null;
		String resultsFileName = null;
		// Only log names matching this pattern are mapped to a results file. Other names leave the
		// job state at 2.
		String regex = ".*msg\\.control\\.\\d++\\.\\d++.{1}\\d++.*"; 
		
		try
		{
			String jobID = currentResult.getJobId();
			
			// jobID is joined into the SQL text, not bound as a parameter, so it has to be a plain
			// numeric id.
			ps = conn.prepareStatement("select log_file_name from T_RUN_JOBS where schedule_id = " + scheduleID + " and device_server_run_id = " + jobID);
			// This result set is never closed here; only the statement is closed in finally.
			DBResultSet rs = ps.executeQuery();
			
			int overallJobState = 2;
			if (rs.next())
			{
				String fileName = rs.getString(1);
				
				if (fileName.matches(regex))
				{
					// The pattern is a regex, so the '.' matches any character; a name ending in
					// "_job.log" becomes the same name ending in "_results.txt".
					resultsFileName = fileName.replaceAll("_job.log", "_results.txt");
					
					HashMap<Integer, Integer> results = OptimizationRecommendUtil.readResultsFromFile(resultsFileName);
					int updatedRecommendationCount = 0;
	
					if (results != null)
					{
						//Process each recommendation id reported in the results file
						for (Integer recommendationID : results.keySet())
						{	
							ExecutableRecommendationData recommendation = recommendations.get(recommendationID);
							if (recommendation != null)
							{
								// 22: migration outcome is cancelling
								if (results.get(recommendationID).equals(22) && overallJobState == 2) overallJobState = 5;
		
								//Update the individual recommendation in the DB
								updatedRecommendationCount += OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
							}
							else
							{
								jobTracer.info(className, methodName, "received a recommendation id (" + recommendationID + ") from results file (" + resultsFileName + ") which could not be found.");
							}
						}
						if (updatedRecommendationCount > 0)
						{
							if (overallJobState != 5 && lat != null) lat.log("HWN023005I", updatedRecommendationCount);
						}
					}
				}
			}
			
			// Update Control Engine and OptEngine jobs.
			if (overallJobState == 5)
			{
				ServiceUtils.updateJobRunStatus(executionDataServerRunNumber, overallJobState);
			}
			else
			{
				// The extra 5 argument goes to the three-argument overload of updateJobRunStatus.
				ServiceUtils.updateJobRunStatus(executionDataServerRunNumber, overallJobState, 5);
			}
		}
		catch (SQLException e)
		{
			jobTracer.error(className, methodName, "Failed to update status for recommendations: " + recommendations, e);
		}
		catch (IOException e)
		{
			jobTracer.error(className, methodName, "Unable to parse recommendation file: " + resultsFileName, e);
		}
		finally
		{
			try
			{
				if (ps != null) ps.close();
			}
			catch (Exception ignore) {}
		}
	}

	/**
	 * This method is resposible for sending the migration requests to DiskManager and DiskManager sends to EPs
	 * for subsytem-specific migrations.
	 * @param recommendationsPerSubsystem Map containing subsystems and a map of recommendations 
	 * @return HashMap containing the async results from sending the migrations to the EPs.
	 */
	protected HashMap<Integer, TPCAsyncResult> createEPJobs(HashMap<Integer, HashMap<Integer, VirtualizerExecutableRecommendationData>> recommendationsPerSubsystem)
	{
		// One DiskManager migrateVolumes call is made per subsystem, and the async result is keyed
		// by subsystem id so monitorEPJobs can track that EP job.
		HashMap<Integer, TPCAsyncResult> subsystemIDToStatus = new HashMap<Integer, TPCAsyncResult>();
		
		for (int subsystemID: recommendationsPerSubsystem.keySet())
		{
			HashMap<Integer, VirtualizerExecutableRecommendationData> recommendations = recommendationsPerSubsystem.get(subsystemID);
			
			ArrayList<VolumeMigrationData> migrationCommands = new ArrayList<VolumeMigrationData>();
	
			for (int recommendationID : recommendations.keySet())
			{
				VirtualizerExecutableRecommendationData recommendation = recommendations.get(recommendationID);
				VolumeMigrationData vmd = new VolumeMigrationData();
				// The volume id sent to DiskManager is the recommendation's svid written as a
				// decimal string.
				vmd.setVolumeID(Integer.toString(recommendation.getSvid()));
				vmd.setRecommendation(recommendation);	
				
				migrationCommands.add(vmd);
			}
			
	        TPCAsyncResult result = DiskManager.get().migrateVolumes(migrationCommands);
			subsystemIDToStatus.put(subsystemID, result);
		}
		
		return subsystemIDToStatus;
	}
	
	protected abstract int retrieveAnalysisRunNumber(DBConnection conn, int scheduleID) throws SQLException;

	/**
	 * This method updates the Data Server job record with the job log file path and purges log files of previous runs.
	 * @param deviceServerRunNumber Device server run number 
	 * @param conn DB connection
	 * @return Whether the job record was updated
	 * @throws LogException
	 * @throws IOException
	 * @throws SQLException
	 */
	private boolean createDeviceServerJobEntry(int deviceServerRunNumber,  DBConnection conn) throws LogException, IOException, SQLException
	{
	    //Update the job logfile name
	    boolean updated = ServiceUtils.updateDataServerJobRecord(this.executionDataServerRunNumber, this.getJobFilePath());
	    
	    //Purge any log files for previous run
	    LogPurgingHelper.purgeLogFiles(this.scheduleID, this.sidRunNumber, jobTracer);
	    
	    return updated;
	}
	
	/**
	 * Gets schedule ID.
	 * @return scheduler ID
	 */
    public int getScheduleID() 
    {
		return scheduleID;
	}

    /**
     * Sets schedule ID.
     * @param scheduleID Id of the scheduler
     */
	public void setScheduleID(int scheduleID) 
	{
		this.scheduleID = scheduleID;
	}

	/**
	 * Gets the scheduler run number.
	 * @return scheduler run number
	 */
	public int getRunNumber() 
	{
		return sidRunNumber;
	}

	/**
	 * Sets the scheduler run number.
	 * @param runNumber Run number of the scheduler 
	 */
	public void setRunNumber(int runNumber) 
	{
		this.sidRunNumber = runNumber;
	}

	/**
	 * Gets the job name.
	 * @return The name of the job
	 */
	public String getJobName() 
	{
		return jobName;
	}

	/**
	 * Sets the job name.
	 * @param jobName The name of the job
	 */
	public void setJobName(String jobName) 
	{
		this.jobName = jobName;
	}
	
	/**
	 * Gets the EP job log file path 
	 * @return The EP job log file path
	 */
	public String getJobFilePath() {
		return jobFilePath;
	}

	public int getExecutionDataServerRunNumber() {
		return executionDataServerRunNumber;
	}

	
}
