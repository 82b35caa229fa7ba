/*
 * Records the outcome of a scheduler job run. process takes a run node and, if there is one, the
 * started job. It writes status, return code, process id, times and log name to the run's
 * t_run_jobs row, folds successful runs into the schedule's weighted average duration, and points
 * clustered scans at their node. It then lets the owning schedule node mark the run complete,
 * raises an alert when a completed schedule failed, and removes the schedule through the build
 * task. The constructor prepares statements on one connection that all methods share, so close,
 * which hands that connection back, must come last; the scratch fields pid, startedMillis,
 * finishedMillis and logFileName are reused by each call, and the synchronized methods keep calls
 * from interleaving.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentLessManagedNode;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.DeviceServerManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ScheduleComplete {

    public ScheduleComplete       next;

    /**
     * Set true at the end of the constructor whether or not the connection and statements were
     * obtained, so it does not show that the database setup worked.
     */
    boolean                    initialized           = false;

    Connection                     connection;
    /**
     * Row update statement; it stays null when no connection was obtained or its preparation
     * failed, and process then does no work at all.
     */
    PreparedStatement              updateStmt;
    /**
     * Prepared afresh inside each clustered-scan update, then closed and nulled in the finally
     * block of process, so they hold nothing between calls.
     */
    PreparedStatement              clusterRGSelectStmt;
    PreparedStatement              clusterRGUpdateStmt;
    PreparedStatement              selectScheduleInfo;    
    PreparedStatement              updateAverageDuration;
    PrintWriter                    logWriter;

    AgentManager                   agentRoutine;
    ScheduleAlerter                alertRtn;
    ScheduleBuild                  buildRoutine;

    /**
     * Per-call values written to the run row; process fills them either from the started job or,
     * for a run without one, from the database clock.
     */
    int                            pid;
    long                           startedMillis;
    long                           finishedMillis;
    String                         logFileName;
    /**
     * A single space, written as log_file_name when a run without a started job has no log file
     * name.
     */
    String                         noName;

    /**
     * Message arguments for the JSS database errors; the third slot names the failing step and is
     * switched to the process method once the constructor ends.
     */
    Object[]                       args                  = { "update", "t_run_jobs", "ScheduleComplete.constructor" };
    /**
     * Six arguments for JSS0018E: run number, host, schedule run number, job type name,
     * creator.name and return code.
     */
    Object[]                       args2                 = new Object[6];

    private static final String    CONFIG_GROUP          = "Scheduler";
    private static final String    CONFIG_NAME_WEIGHT_DURATION          = "Job.WeightOldDuration";
    
    // Default values to 80% old, 20% current.
    private int                  cCurrentMultiplier    = 20;
    private int                  cOldMultiplier        = 80;

    /**
     * Set once a weight value is found in the config service, even one outside 1..99 that keeps
     * the defaults, so the service is asked again only while the property is missing or the read
     * fails.
     */
    private boolean               mValuesRead           = false;

    public ScheduleComplete()
    {
        String method = "ScheduleComplete";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleComplete.class.getName(), method, "");

        // Registers with the scheduler before connecting, so the instance is registered even when
        // the database is unavailable.
        SchCommon.scheduler.addComplete(this);
        logWriter = MessageLog.getThreadLog();
        MessageLog.setThreadLog(logWriter);
        noName = " ";
        connection = null;

        try
        {
            connection = Server.getConnection("ScheduleComplete");
        }
        catch (DBConnectRuntimeException ex)
        {
        }

        // Without a connection the statements and alerter stay null, and the scheduler is flagged
        // to stop and to be restarted; later process calls then skip all work because updateStmt
        // is null.
        if (connection == null)
        {
            MessageLog.logMessage("JSS0006E", args);
            // Unable to connect to database.
            SchCommon.stopped = true;
            SchCommon.bounceNeeded = true;

        }
        else
        {
            agentRoutine = Server.getAgentManager();

            buildRoutine = SchCommon.buildTask;

            try
            {
                // All three statements are bound to this one connection, whose changes process
                // commits explicitly.
                updateStmt = connection.prepareStatement("update t_run_jobs set " + "submit_status  = ?, " + "return_code = ?, " + "process_id = ?, " + "start_time = ?, " + "finish_time = ?, " + "log_file_name = ? where job_run_number = ?");
                selectScheduleInfo = connection.prepareStatement("select sched.schedule_id, sched.average_duration from t_schedule sched inner join t_run_jobs jobs on sched.schedule_id = jobs.schedule_id where job_run_number = ?");
                updateAverageDuration = connection.prepareStatement("update t_schedule set average_duration = ? where schedule_id = ?");
            }
            catch (SQLException prepareEx)
            {
	            if (TraceLogger.enableTrace)
	            	TraceLogger.exception(ScheduleComplete.class.getName(), method, prepareEx);
                String msg = SQLUtil.getSQLExceptionMsg("JSS0007E", prepareEx, args);
                logWriter.println(msg);
                // A prepare failure stops the scheduler but, unlike a missing connection, does not
                // request a restart, and the alerter is still created below.
                SchCommon.stopped = true;
            }

            alertRtn = new ScheduleAlerter(connection);
        }

        initialized = true;

        // From here on, database error messages name process as the failing step.
        args[2] = "ScheduleComplete.process";

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleComplete.class.getName(), method);
    }

	/**
	 * Reads the Config Service and assigns the values of the weights inthe cCurrentMultiplier and cOldMultiplier
	 * Sets the flag mValuesRead to true if reading successfull. If failed, will leave default values.
	 */
	private void readDurationWeightSettings()
	{
		// A null service from a failed bind makes getProperty throw a NullPointerException, which
		// the catch takes, leaving mValuesRead false so the next qualifying completion tries
		// again; a non-integer value also ends there.
		ISANDBParmsServiceR2	mConfigService = contactConfigService();
		try
		{
			String mConfigString = mConfigService.getProperty(CONFIG_NAME_WEIGHT_DURATION,CONFIG_GROUP);

			if(mConfigString!=null)
			{
				int mValue = Integer.parseInt(mConfigString);

				// Only 1..99 is accepted, giving the old average that percentage and the current
				// run the rest; for example 70 yields 70 old and 30 current, while 0, 100 or
				// anything beyond keeps 80/20.
				if(mValue < 100 && mValue > 0)
				{
					cCurrentMultiplier = 100-mValue;
					cOldMultiplier = mValue;
				}
				mValuesRead = true;
			}
		}
		catch(Exception e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1, ScheduleComplete.class.getName(), "readDurationWeightSettings",
						"Failed to transform the predefined values from the T_RES_CONFIG_DATA "+ CONFIG_NAME_WEIGHT_DURATION);
		}
	}

    /**
     * Completes a run that has no started job: process then takes both times from the database
     * clock and uses process id 0.
     */
    public synchronized void processCancel(SchRunNode runPtr)
    {
        String method = "processCancel";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleComplete.class.getName(), method, "runPtr");

        process(runPtr, null);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleComplete.class.getName(), method);
    }

    /**
     * Works only when the row update statement exists and the run node has a schedule node behind
     * it; the database row is written only when the run's row was inserted, while completion,
     * alerting and schedule removal follow either way.
     */
    public synchronized void process(SchRunNode runPtr, StartedJob startedJob)
    {
        String method = "process";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleComplete.class.getName(), method, "runPtr, startedJob");

        if ((updateStmt != null) && (runPtr.back != null))
        {

            SchScheduleNode schedulePtr = runPtr.back;

            if (runPtr.rowInserted)
            {

                // A negative return code is stored as 12.
                if (runPtr.returnCode < 0)
                {
                    runPtr.returnCode = 12;
                }

                if (startedJob == null)
                {
                    pid = 0;

                    // The database clock supplies both start and finish, so such a run records
                    // zero duration; if the clock cannot be read, the method returns before
                    // updating the row or completing the run.
                    try
                    {
                        startedMillis = SQLUtil.getTimestamp(connection).getTime();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
 		                if (TraceLogger.enableTrace)
 		                	TraceLogger.exception(ScheduleComplete.class.getName(), method, e);
                        return;
                    }

                    finishedMillis = startedMillis;

                    if (runPtr.logFileName == null )
                    {
                        logFileName = noName;
                    } 
                    else
                    {
                        logFileName = runPtr.logFileName;
                    }
                }
                else
                {
                    runPtr.returnCode = startedJob.exitCode < 0 ? 12 : startedJob.exitCode;
                    pid = startedJob.pid;
                    startedMillis = startedJob.started;
                    logFileName = startedJob.logFileName;
                    
                    // Include data server processing time in finished milliseconds
                    if (startedJob.cpuTime > 0
                            && startedJob.logFileName != null
                            && (startedJob.logFileName
                                    .contains("Scan") || startedJob.logFileName
                                    .contains("scan")))
                    {
                        long dataServerProcessingTime = System
                                .currentTimeMillis() - startedJob.cpuTime;

                        if (dataServerProcessingTime > 0 )
                        {
                            finishedMillis = startedJob.finished
                                    + dataServerProcessingTime;
                        } 
                        else
                        {                            
                            if (TraceLogger.enableTrace)
                                TraceLogger
                                        .traceMessage(
                                                3,
                                                ScheduleComplete.class.getName(),
                                                method,
                                                "Processing time is not included since it is negative: "
                                                        + dataServerProcessingTime
                                                        + ". Processing started at: "
                                                        + startedJob.cpuTime);
                        }
                    }
                    else
                    {
                        finishedMillis = startedJob.finished;
                    }

                    // Update duration of scheduled jobs in Database if applicable
                    if (finishedMillis > 0 && runPtr.returnCode < 8)
                    {
                        if(!mValuesRead)
                        	readDurationWeightSettings();

                        try {

                            selectScheduleInfo.setInt(1, runPtr.runNumber);
                            ResultSet rs = selectScheduleInfo.executeQuery();

                            // Update duration
                            if (rs.next() )
                            {

                                int scheduleID = rs.getInt(1);
                                long averageDuration = rs.getLong(2);

                                // Only scheduled jobs (schedule_id != 0) without
                                // a process id update the average duration
                                if (scheduleID != 0 && pid == 0)
                                {
                                    // The duration uses the job's own start and finish, without
                                    // the added data server time. With 80/20 weights, an average
                                    // of 1,000 and a duration of 2,000 give (1,000*80 +
                                    // 2,000*20)/100 = 1,200, with integer division dropping any
                                    // fraction.
                                    long duration = (startedJob.finished - startedJob.started);
                                    // Use the current duration if no average recorded yet
                                    if (averageDuration <= 0)
                                        averageDuration = duration;
                                    else
                                    {

                                        averageDuration = (averageDuration * cOldMultiplier + duration * cCurrentMultiplier)
                                                / (cOldMultiplier + cCurrentMultiplier);
                                    }

                                    updateAverageDuration.setLong(1,
                                            averageDuration);
                                    updateAverageDuration.setInt(2, scheduleID);
                                    updateAverageDuration.execute();
                                }
                            }
                            else
                            {
                                if (TraceLogger.enableTrace)
                                    TraceLogger
                                            .traceMessage(
                                                    1,
                                                    ScheduleComplete.class.getName(),
                                                    method,
                                                    "Failed to find the job with run_number "
                                                            + startedJob.runNumber
                                                            + " in the database");
                            }
                            // Commits even when no row matched, ending the transaction on the
                            // shared connection.
                            connection.commit();
                        } 
                        catch (SQLException e)
                        {
                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger
                                        .traceMessage(
                                                1,
                                                ScheduleComplete.class.getName(),
                                                method,
                                                "Failed to update average duration for scheduled job with run_number "
                                                        + startedJob.runNumber);
                                TraceLogger.exception(
                                        ScheduleComplete.class.getName(),
                                        method, e);
                            }
                            
                        }

                    }

                }

                ResultSet clusterRGResult = null;
                try
                {

                    // Submit status -1 is written when the started job has status 69 and no finish
                    // time yet; otherwise it is 0.
                    if (startedJob != null && startedJob.jobStatus == 69 && startedJob.finished <= 0)
                    {
                        updateStmt.setInt(1, -1);
                    }
                    else
                    {
                        updateStmt.setInt(1, 0);
                    }

                    updateStmt.setInt(2, runPtr.returnCode);
                    updateStmt.setInt(3, pid);
                    updateStmt.setLong(4, startedMillis);
                    updateStmt.setLong(5, finishedMillis);
                    updateStmt.setString(6, logFileName);
                    updateStmt.setInt(7, runPtr.runNumber);
                    updateStmt.executeUpdate();
                    // Committed before the cluster step, so a later cluster failure leaves the run
                    // row written.
                    connection.commit();

                    // For a clustered scan the computer_id column points to the node
                    // and the cluster_rg_id column to the cluster resource group.
                    boolean isClusteredScan = false;
                    int crgCID = 0;
                    int nodeCID = 0;
                   	// For osType 0 the run's CID is looked up as an agentless node; if that node
                   	// is a cluster resource group, the CID is the group and sraCID names the node,
                   	// and a zero node id becomes an SQLException so the error path logs it.
                   	if (startedJob != null && startedJob.osType == 0 )
                    {
                    	AgentLessManagedNode crg = Server.agentMgr.getNasComputer(runPtr.CID);
                    	if (crg != null && Constants.isClusterResourceGroup(crg.osType))
                    	{
                    		isClusteredScan = true;
                    		crgCID = runPtr.CID;
                    		nodeCID = startedJob.sraCID;
                    		if (nodeCID == 0)
                    			throw new SQLException();
                    	}
                    }
                    else if (startedJob != null && Constants.isClusterResourceGroup(startedJob.osType))
                	{
                		isClusteredScan = true;
                		clusterRGSelectStmt = connection.prepareStatement("select computer_id from t_run_jobs where job_run_number = ?");
                		clusterRGSelectStmt.setInt(1, runPtr.runNumber);
                		clusterRGResult  = clusterRGSelectStmt.executeQuery();
                		if (clusterRGResult.next())
                			crgCID = clusterRGResult.getInt(1);
                		nodeCID = startedJob.clusterRGNodeID;                		
                	}                    
                    // Rewrites the row so that computer_id holds the node and cluster_rg_id holds
                    // the group.
                    if (isClusteredScan)
                    {
                		clusterRGUpdateStmt = connection.prepareStatement("update t_run_jobs set computer_id = ?, cluster_rg_id = ? where job_run_number = ?");
                        clusterRGUpdateStmt.setInt(1, nodeCID);
                        clusterRGUpdateStmt.setInt(2, crgCID);
                        clusterRGUpdateStmt.setInt(3, runPtr.runNumber);
                        clusterRGUpdateStmt.executeUpdate();
                        connection.commit();                    	
                    }                    
                }
                catch (SQLException sqlEx)
                {
                    if (TraceLogger.enableTrace)
                    	TraceLogger.exception(ScheduleComplete.class.getName(), method, sqlEx);

                    // A broken connection stops the scheduler and asks for a restart; other SQL
                    // errors are only logged.
                    if (Scheduler.connectBad(connection))
                    {
                        SchCommon.stopped = true;
                        SchCommon.bounceNeeded = true;
                    }

                    String msg = SQLUtil.getSQLExceptionMsg("JSS0009E", sqlEx, args);
                    logWriter.println(msg);
                    args2[0] = Integer.toString(runPtr.runNumber);

                    String name;

                    // Host for the message: a fixed message text when there is no computer id,
                    // otherwise the agent's host address, otherwise the id itself.
                    if (runPtr.CID < 1)
                    {
                        name = MessageLog.getMessageNoID("SRV0121E");
                    }
                    else
                    {
                        name = agentRoutine.getAgentHostAddress(runPtr.CID);

                        if (name == null)
                        {
                            name = Integer.toString(runPtr.CID);
                        }
                    }

                    args2[1] = name; // host address
                    args2[2] = Integer.toString(schedulePtr.runNumber);
                    args2[3] = SchCommon.jobTypeNames[schedulePtr.jobType];
                    args2[4] = schedulePtr.creator + "." + schedulePtr.getName();
                    args2[5] = Integer.toString(runPtr.returnCode);
                    MessageLog.logMessage("JSS0018E", args2);

                }
                finally
                {
                	// The per-call cluster result and statements are closed and nulled whatever
                	// happened above, so none outlives this call.
                	try
                	{
	                    if (clusterRGResult != null)
	                    	//release this resultset's cursor
	                    	clusterRGResult.close();
                	}
                	catch (SQLException ex)
                	{
                	   //nothing to do
                    }	
                	try
                	{
	                    if (clusterRGSelectStmt != null)
	                    	clusterRGSelectStmt.close();
                	}
                	catch (SQLException ex)
                	{
                	   //nothing to do
                    }
                	clusterRGSelectStmt = null;
                	try
                	{
	                    if (clusterRGUpdateStmt != null)
	                    	clusterRGUpdateStmt.close();
                	}
                	catch (SQLException ex)
                	{
                	   //nothing to do
                    }
                	clusterRGUpdateStmt = null;
                }
            }

            // The schedule node sees the completion unless the job has status 69 or has no finish
            // time yet; a run without a started job always reaches it.
            if (startedJob == null || startedJob.jobStatus != 69 && startedJob.finished > 0)
            {
                schedulePtr.processComplete(runPtr);
            }

            // When the schedule node reports itself completed, a failed schedule triggers an
            // alert, and the schedule is then deleted whether or not the alert succeeded.
            if (schedulePtr.completed)
            {
                if (schedulePtr.failed())
                {
                    try
                    {
                        alertRtn.alert(schedulePtr);
                    }
                    catch (GeneralException ge)
                    {
                        if (TraceLogger.enableTrace)
                        	TraceLogger.exception(ScheduleComplete.class.getName(), method, ge);

                        // An alert failure is logged with the job type name and creator.name of
                        // the schedule.
                        Object[] args3 = { SchCommon.jobTypeNames[schedulePtr.jobType], schedulePtr.creator + "." + schedulePtr.getName() };
                        MessageLog.logException("JSS0066E", ge, args3);
                    }
                }

                buildRoutine.deleteSchedule(schedulePtr);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleComplete.class.getName(), method);
    }

    /**
     * Releases the alerter, the three prepared statements and the connection, nulling the
     * statements and connection so a repeat call, such as the one from finalize, skips them.
     */
    public synchronized void close()
    {
        String method = "close";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleComplete.class.getName(), method, "");

        if (alertRtn != null)
        {
            alertRtn.close();
        }

        if (updateStmt != null)
        {
            try
            {
                updateStmt.close();
            }
            catch (SQLException ignored)
            {
   	            if (TraceLogger.enableTrace)
	            	TraceLogger.exception(ScheduleComplete.class.getName(), method, ignored);
           }

            updateStmt = null;
        }
        
        if (updateAverageDuration != null)
        {
            try
            {
                updateAverageDuration.close();
            }
            catch (SQLException ignored)
            {
   	            if (TraceLogger.enableTrace)
	            	TraceLogger.exception(ScheduleComplete.class.getName(), method, ignored);
           }

            updateAverageDuration = null;
        }

        if (selectScheduleInfo != null)
        {
            try
            {
            	selectScheduleInfo.close();
            }
            catch (SQLException ignored)
            {
   	            if (TraceLogger.enableTrace)
	            	TraceLogger.exception(ScheduleComplete.class.getName(), method, ignored);
	            }

            selectScheduleInfo = null;
        }

        if (connection != null)
        {
            // Hands the connection back through Server rather than closing it here.
            Server.returnConnection(connection);
            connection = null;
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleComplete.class.getName(), method);
    }

    /**
     * Runs close when the object is collected, covering the case where close was never called.
     */
    protected void finalize() throws Throwable
    {
        String method = "finalize";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleComplete.class.getName(), method, "");

        close();

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleComplete.class.getName(), method);
    }
    
	/**
	 * Binds to the config service of the device server.
	 * 
	 * @return The config service, or null if binding failed
	 */
	private IConfigService contactConfigService() {
		IConfigService configService = null;
		com.ibm.tpc.infrastructure.database.objects.Server deviceServer = DeviceServerManager
				.getDeviceServerManager().getDeviceServer();
		String methodName = "contactConfigService";
		try {
			// Sets the default security context from the device server's decrypted password before
			// binding to its ConfigService by server name and port; any failure in this block is
			// traced and null is returned.
			SecurityContext.setDefaultContext(new SystemSecurityContext(
					SRMCrypto.decrypt(deviceServer.getPassword())));
			configService = (IConfigService) ServiceRegistry.bind(
					deviceServer.getServerName(), deviceServer.getPortNumber(),
					"ConfigService", IConfigService.class);
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ScheduleComplete.class.getName(),
						methodName, e);
		}
		return configService;
	}
}
