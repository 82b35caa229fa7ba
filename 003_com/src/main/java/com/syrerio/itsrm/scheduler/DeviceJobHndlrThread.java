/*
 * Runs one device request on its own thread: the device job handler submits the job, and the reply
 * goes back over the transceiver the request came in on. A run number below 1 counts as a failed
 * submission. In that case the thread adds or reuses a t_run_jobs row and its log file, appends
 * error text to that log, updates the t_runs row and replies with status 12. On success the reply
 * carries the run number and, when the request asks, is held until the device job finishes.
 * currentTime is set in run before addTRunJob reads it.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.agent.req.RunReq;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Class for running a device specific job handler in its own thread.  
 * 
 */
public class DeviceJobHndlrThread implements Runnable {

	/**
	 * The device request that was originally sent.
	 */
	private DeviceRequest	dr = null;

	/**
	 * The transceiver that was used to send the original device request.
	 */
	private Transceiver	transceiver = null;
	
	/**
	 * The device job handler that processes the request.
	 */
	private DeviceJobHndlr devJobHndlr = null;

	/**
	 * The current time
	 */
	private long currentTime = 0;


	/**
	 * Create a new DeviceJobHndlrThread instance.
	 * @param request The request to process.
	 * @param transceiver The transceiver used to send the request to the server.
	 * @param hndlr The device handler for the device.
	 */
	public DeviceJobHndlrThread(Request request, Transceiver transceiver, DeviceJobHndlr hndlr) {
		// The cast requires the request to be a DeviceRequest; any other Request type fails here
		// with ClassCastException.
		this.dr = (DeviceRequest) request;
		this.transceiver = transceiver;
		devJobHndlr =  hndlr;
	}

	public void run() {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(DeviceJobHndlrThread.class.getName(), "run", "void");

		// Starts with status 0 and no data; deviceAPI receives this object, and both later paths
		// send this same object.
		Response response = new Response((short) 0, null);

		try {

			// If deviceAPI throws, this assignment does not happen and dr.deviceRunNbr keeps
			// whatever value it had, which the check below then judges.
			dr.deviceRunNbr = devJobHndlr.deviceAPI(dr, response);
		}
		catch (Exception t) {

			MessageLog.logException("SRV0451E", t, "run");
			
			if (TraceLogger.enableTrace)
				TraceLogger.exception(DeviceJobHndlrThread.class.getName(), "run", t);
			
			t.printStackTrace();
		}
		catch (Throwable t) {

			// Errors that are not Exceptions are wrapped so logException can take them; the thread
			// then continues to the status check.
			MessageLog.logException("SRV0451E", new Exception(t), "run");
			
			if (TraceLogger.enableTrace)
				TraceLogger.exception(DeviceJobHndlrThread.class.getName(), "run", t);
			
			t.printStackTrace();
		}
			
		// Any run number below 1 is treated as failure, for example -1 from a rejected submission,
		// or 0.
		if (dr.deviceRunNbr < 1) {
						
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1, DeviceJobHndlrThread.class.getName(), "run",
					devJobHndlr.getClass().getName() + ".deviceAPI() failed");
			
			DeviceJobComplete djc = new DeviceJobComplete();
			
			// The identifiers are copied before addTRunJobEntry runs, since that method may
			// replace dr.deviceRunNbr with a newly allocated run number.
			djc.deviceJobID = dr.deviceRunNbr;
			djc.deviceServerID = dr.deviceServerID;
			djc.dataScheduleID = dr.dataScheduleID;
			djc.dataScheduleRunID = dr.dataScheduleRunNbr;
			djc.status = 0;

			// get the current time as a long.
			try {
				// currentTime must be set before addTRunJobEntry, because addTRunJob writes it
				// into the time_stamp, start_time and finish_time columns. If the timestamp query
				// throws, the log entry is skipped but updateComplete still runs.
				djc.finish_time = CurrentTime.getTimestamp().getTime();
				currentTime = djc.finish_time;
				addTRunJobEntry(response);
			} catch (SQLException e) {
			}

			updateComplete(djc);
			
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "run", false);
			
			// Status is set after addTRunJobEntry has read the response's error message, and
			// ReturnResponse also closes the transceiver before the early return.
			response.status = 12;			
			ReturnResponse(response);
			
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "run", false);
			
			return;
		}

		//save the device job ID in the response data.
		response.responseData = new Integer(dr.deviceRunNbr);

		//save the device job ID of the request
		DeviceJobHndlr.setDeviceJobID(dr);
		
		// The finally block makes the response get sent and the transceiver released even if
		// binding to the job service or waiting throws.
		try {
			// if waiting for job complete then wait for the job to complete.
			if (dr.waitForJobComplete) {
				//bind to the device job service
				IJobMgmtService iJob = (IJobMgmtService) ServiceRegistry.
					bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IJobMgmtService.class);

				// The response is passed in and the wait happens before the finally block, so the
				// reply goes out only after this call returns.
				DeviceJobHndlr.waitForDeviceJob(response, dr.deviceRunNbr, iJob);
			}
		}
		finally {

			ReturnResponse(response);
			
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "run", true);
		}
	}


	/**
	 * Return the response and cleanup the transceiver. 
	 *
	 */
	private void ReturnResponse(Response response) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(DeviceJobHndlrThread.class.getName(), "ReturnResponse", "Response");

		// A null response still leads to the transceiver being closed and returned below.
		if (response != null) {

			transceiver.transmitResponse(dr, response);

			// the response is not returned for the local transceiver
			if (! (transceiver instanceof VMTransceiver))
				response.returnResponse();
		}

		// run reaches this method once on each of its two paths, and after this the transceiver is
		// closed and handed back.
		transceiver.close();
		transceiver.returnTransceiver();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "ReturnResponse", true);
	}

	
	/**
	 * Makes sure the failed run has a t_run_jobs row and log file, then appends the error text to
	 * that log. An existing row for the same schedule, schedule run and device server reuses its
	 * log file; otherwise a new run number is allocated, a log name is generated and a row is
	 * inserted. The connection is returned to the pool in every case; SQL and connection failures
	 * end the method without rethrowing.
	 */
	private void addTRunJobEntry( Response response ) throws SQLException {
		
		String		logFileName = null;
		RunReq		runreq   = null;
		Connection		dbc = null;
		
		try {

			dbc = Server.getConnection();
			logFileName = checkTRunJobs(dbc);
			
			// checkTRunJobs also yields null on a query error, so an error leads to creating a new
			// entry.
			if (logFileName == null)
			{
				ScheduleBuild scheduleBuild = ScheduleBuild.GetScheduleBuild( null, null );
				// This overwrites dr.deviceRunNbr, so the inserted row and the generated log name
				// use the new run number rather than the failed one.
				dr.deviceRunNbr = scheduleBuild.getRunNumber();
				
				// (1) Construct a job
				runreq = new RunReq();
				
				runreq.computerID     = dr.deviceServerID;
				runreq.runNumber      = dr.deviceRunNbr;
				runreq.schedRunNumber = dr.dataScheduleRunNbr;
				runreq.serverPort     = dr.deviceServerPort;
				runreq.schedCreator   = dr.userName;

				// make dummy schedule name and job name
				runreq.setSchedName(GuiUtil.getString("DEFAULT_JOB"));
				runreq.jobName      = GuiUtil.getString("CONTROL_JOB");;
				
				// The log file lands in the working directory's log folder, e.g. a server started
				// in /opt/srv writes under /opt/srv/log.
				String homeDir = System.getProperty("user.dir");
				
				String logDirName =  homeDir + File.separator +  "log";
				
				// (2) create one log file 
				logFileName = JobUtil.generateLogFileName(runreq, logDirName);
				// If this insert throws, the outer catch returns before anything is written to the
				// log file.
				addTRunJob( dbc, logFileName );
			}
		
			// Write the error messages to the log file
			OutputStream	stream  = null;
			String		errorMessage = null;
			PrintWriter writer = null;
			try
			{
				// Opened in append mode so messages add to an existing log rather than replace it.
				stream = new FileOutputStream(logFileName, true);
				writer = new PrintWriter(stream, true);
				
				String jobType = getJobType(dbc, dr.dataScheduleID);
				String jobString = new String();
				
				// A missing schedule or failed lookup leaves jobString empty, so the message
				// argument is blank.
				if (jobType!=null){
					jobString=GuiUtil.getString(jobType);
				}	
				String[] args= {jobString};			
				errorMessage = MessageLog.getMessage("SRV0851E", args); 
				
				//write the response.getErrorMessage() if not blank
				if(!response.getErrorMessage().trim().equalsIgnoreCase("")){
					// The device's own error text is written only when non-blank, stamped with the
					// message log's date format; SRV0851E follows in either case.
					writer.println(MessageLog.getDateFormat().format(new Date()) + " " + response.getErrorMessage());
				}
				// write the SRV0851E message.
				writer.println(errorMessage);
				stream.flush();
			}
			catch (IOException e)
			{
				if (TraceLogger.enableTrace) TraceLogger.exception(DeviceJobHndlrThread.class.getName(), "handle", e);

				errorMessage = MessageLog.getMessageWithException("GEN0036E", e);
				// File errors go to the scheduler's log writer instead and do not propagate.
				ScheduleSubmit.logWriter.println(errorMessage);
			}
			finally
			{
				if (writer!=null)
				{
					try
					{
						// Closing the writer also closes the underlying stream.
						writer.close();
					}
					catch (Exception e3)
					{
					}
				}
			}
		} 
		catch (SQLException sqle) 
		{
			return;
		}
		catch (DBConnectRuntimeException e) 
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(DeviceJobHndlrThread.class.getName(), "addTRunJobEntry", e);
			return;
		}
		finally 
		{
			if (dbc != null)
			{
				Server.returnConnection(dbc);					
			}
		}
	}

	/**
	 * Nine placeholders: time_stamp, start_time and finish_time all receive currentTime, and
	 * submit_status is fixed at 0 in the SQL itself.
	 */
	private static final String INSERT_TRUNJOBS  = 
			"insert into t_run_jobs (time_stamp, schedule_id, sid_run_number, computer_id,  job_run_number, submit_status, return_code, log_file_name, start_time, finish_time ) values  "
		+	"(?,?,?,?,?,0,?,?,?,?)";	
	
	/**
	 * Inserts one t_run_jobs row for this request using currentTime, so run must set that field
	 * first. On failure it logs SRV0601E with the statement and the schedule, schedule-run and run
	 * numbers, then rethrows, so a normal return always yields 0. The caller owns the connection;
	 * this method commits and closes only its statement.
	 */
	public int addTRunJob(Connection dbc, String logFile) throws SQLException {
		int result = 0;
		PreparedStatement insTRunJobsPS = null;
		
		if(TraceLogger.enableTrace) 
			TraceLogger.entry(DeviceJobHndlrThread.class.getName(), "addTRunJob", "logFile = " + logFile);

		try {

		//insert the job into the t_run_jobs table
			insTRunJobsPS = dbc.prepareStatement(INSERT_TRUNJOBS);
			insTRunJobsPS.setLong(1, currentTime );		// TIMESTAMP
			insTRunJobsPS.setInt(2, dr.dataScheduleID);
			insTRunJobsPS.setInt(3, dr.dataScheduleRunNbr);	// SID_RUN_NUMBER
			insTRunJobsPS.setInt(4, -999999999);  //set the computer_id to -999999999
			insTRunJobsPS.setInt(5, dr.deviceRunNbr);	// JOB_RUN_NUMBER
			insTRunJobsPS.setInt(6, 8);
			insTRunJobsPS.setString(7, logFile);
			insTRunJobsPS.setLong(8, currentTime );		// TIMESTAMP
			insTRunJobsPS.setLong(9, currentTime );		// TIMESTAMP
			
			insTRunJobsPS.toString();
			insTRunJobsPS.executeUpdate();
			dbc.commit();
		}
		catch (SQLException sqle) {
			result = -1;
			String msg = "(" + dr.dataScheduleID    + ", " 
							 + dr.dataScheduleRunNbr + ", " 
							 + dr.deviceRunNbr 		 + ")";
			String args[] = {INSERT_TRUNJOBS, msg};
			MessageLog.logMessage("SRV0601E", args);
			if(TraceLogger.enableTrace) 
				TraceLogger.exception(DeviceJobHndlrThread.class.getName(),  "addTRunJob", sqle );
			throw sqle;
		}
		finally {
			try {
				if (insTRunJobsPS != null) {
					insTRunJobsPS.close();
				}
			} catch(SQLException ignoreE){}
		}
		if(TraceLogger.enableTrace) 
			TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "addTRunJob", result);
		
		return result;
	}


	/**
	 * Returns the log_file_name of the first t_run_jobs row matching this request's schedule id,
	 * schedule run number and device server id, or null when none matches. SQL errors are logged
	 * as SRV0601E and also give null, so callers cannot tell them apart from no row.
	 */
	public String checkTRunJobs(Connection dbc) throws SQLException {
		String result = null;
		String sqlString = "select log_file_name from t_run_jobs " + 
				           "where schedule_id = ? "                   +
				           " and sid_run_number =  ? "         +
				           "and computer_id = ?";
		PreparedStatement sqlStmt = null;
		
		if(TraceLogger.enableTrace) 
			TraceLogger.entry(DeviceJobHndlrThread.class.getName(), "checkTRunJobs", sqlString);
		
		try {
			sqlStmt = dbc.prepareStatement(sqlString);
			sqlStmt.setInt   (1, dr.dataScheduleID);
			sqlStmt.setInt   (2, dr.dataScheduleRunNbr);
			sqlStmt.setInt   (3, dr.deviceServerID);

			ResultSet resultset = sqlStmt.executeQuery();
			if (resultset.next()) {
				result = resultset.getString(1);
			}
			else {
				result = null;
			}
			resultset.close();
			dbc.commit();
		}
		catch (SQLException sqle) {
			result = null;
			String msg = "(" + dr.dataScheduleID    + ", " 
							 + dr.deviceServerID    + ", " 
							 + dr.deviceRunNbr 		 + ")";
			String args[] = {sqlString, msg};
			MessageLog.logMessage("SRV0601E", args);
			if(TraceLogger.enableTrace) 
				TraceLogger.exception(DeviceJobHndlrThread.class.getName(),  "checkTRunJobs", sqle );
		}
		finally {
			try {
				if (sqlStmt != null) {
					sqlStmt.close();
				}
			} catch(SQLException ignoreE){}
		}
		if(TraceLogger.enableTrace) 
			TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "checkTRunJobs", result);
		
		return result;
	}
	
	/**
	 * Reads the schedule's name from t_schedule, which the caller passes as a key to
	 * GuiUtil.getString; null when no row exists or the query fails, with the failure logged as
	 * SRV0799I.
	 */
	private String getJobType(Connection dbc, int scheduleNum) 
	{
		String jobType = new String();
		PreparedStatement sqlStmt = null;
		String sqlString = "select name from t_schedule where schedule_id = ?"; 

		if(TraceLogger.enableTrace) 
			TraceLogger.entry(DeviceJobHndlrThread.class.getName(), "getJobType", sqlString);

		try
		{
			sqlStmt = dbc.prepareStatement(sqlString);
			sqlStmt.setInt(1, scheduleNum);
			ResultSet resultset = sqlStmt.executeQuery();
			if (resultset.next())
			{
				jobType = resultset.getString(1);
			}
			else
			{
				jobType = null;
			}
			resultset.close();
			dbc.commit();
		}
		catch (SQLException sqle)
		{
			jobType = null;
			String msg = "(" + scheduleNum + ")";
			String args[] = {sqlString, msg};
			MessageLog.logMessage("SRV0799I", args);
			if(TraceLogger.enableTrace) 
				TraceLogger.exception(DeviceJobHndlrThread.class.getName(),  "getJobType", sqle );
		}
		finally
		{
			try
			{
				if (sqlStmt != null)
				{
					sqlStmt.close();
				}
			}
			catch(SQLException ignoreE){}
		}
		if(TraceLogger.enableTrace) 
			TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "getJobType", jobType);

		return jobType;
	}
	
	/**
	 * Update the t_runs record after the job completes.
	 * @param djc The DeviceJobComplete containing the update information.
	 */
	private static void updateComplete(DeviceJobComplete djc) {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DeviceJobHndlrThread.class.getName(), "updateComplete", "djc");

		Connection dbc = null;

		try {

			dbc = Server.getConnection();

			//update the finish time and the status fields in the t_runs record.
			//and device_server_id

			final String UPDATE_RUNS = "update t_runs set device_server_id = ?, finish_time = ?, status = ? " +
				" where schedule_id = ? and run_number = ?";

			// The row is keyed by schedule id and schedule run number; if no row matches, the
			// update changes nothing.
			PreparedStatement insertStmt = dbc.prepareStatement(UPDATE_RUNS);

			insertStmt.setInt(1, djc.deviceServerID);
			insertStmt.setLong(2, djc.finish_time);
			SQLUtil.setByte(insertStmt, 3, (byte) djc.status); // djc.status is an int but the column is a byte
			insertStmt.setInt(4, djc.dataScheduleID);
			insertStmt.setInt(5, djc.dataScheduleRunID);

			insertStmt.executeUpdate();
			insertStmt.close();
			dbc.commit();
		} 
		catch (SQLException e) { 
			// Errors are written to the scheduler's log writer and not rethrown, so run carries on
			// to send its response.
			Object[] args = {"update", "t_runs", "DeviceJobHndlrThread.updateComplete"};
			String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
			ScheduleSubmit.logWriter.println(msg);
		}
		catch (DBConnectRuntimeException e) {
			Object[] args = {"update", "t_runs", "DeviceJobHndlrThread.updateComplete"};
			// The connection failure carries its underlying SQLException, which supplies the
			// message text.
			String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e.getSQLException(), args);
			ScheduleSubmit.logWriter.println(msg);
		}
		finally {
			if (dbc != null)
				Server.returnConnection(dbc);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DeviceJobHndlrThread.class.getName(), "updateComplete");
	}
}
