package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.BatchReporting.BRDataCollector;
import com.syrerio.itsrm.backend.BRJobUtil;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Tracks one running job from start to finish. The constructor stamps the start time. createJobLog
 * or setJobLog opens the job's log file, and setThreadLog points the thread's message log at it
 * until restoreThreadLog puts the old one back. jobCompleted closes the log and sends the finished
 * StartedJob as a two-phase SCHED request.
 */
public class VMJobResults implements Serializable
{
	/**
	 * Carries the start time, log file name, finish time and exit code that jobCompleted
	 * transmits.
	 */
	private StartedJob startedJob;
	private JobRun jobRun;
	private String logFileName;
	/**
	 * Holds the thread log that was active before setThreadLog, so restoreThreadLog can put it
	 * back.
	 */
	private PrintWriter myLogWriter;
	/**
	 * Null whenever no log file is open, so every writer use checks for null first.
	 */
	public PrintWriter jobLogWriter;
	private static final String homeDir = System.getProperty("user.dir");
	private static final String logDir = homeDir + File.separator + "log";
	/**
	 * Resolved once when the class loads and used only when setThreadLog purges old batch reports.
	 */
	private static final String batchReportsDir = BRDataCollector.getBRTempLocation();
	
	
	public VMJobResults(JobRun jobRun, boolean performStartTimeUpdate) {
		this.jobRun = jobRun;
		this.startedJob = new StartedJob(jobRun);
		try {
			// If the timestamp can't be read, the constructor returns early, so the start time
			// keeps its default value and the database row is never updated.
			this.startedJob.started = CurrentTime.getTimestamp().getTime();
		} catch (Exception e) {
			e.printStackTrace();
			if (TraceLogger.enableTrace) TraceLogger.exception(VMJobResults.class.getName(), "VMJobResults", e);
			return;
		}
		// Writes the same millisecond value just stored in startedJob, so the database row and the
		// transmitted result agree.
		if (performStartTimeUpdate == true) 
			updateStartTimeInTRunJobs(getStartedJob().started, jobRun.runNumber);
	}
	
	public JobRun getJobRun() {
		return this.jobRun;
	}
	
	/**
	 * Creates the job log, redirects the thread log to it and returns the
	 * name of the log file so the caller can open it.
	 * 
	 * @return the log file name, or null if no log could be created
	 */
	public String setJobLog() {
		// createJobLog opens the writer first, truncating the file. setThreadLog then finds the
		// writer already open and doesn't reopen it in append mode.
		createJobLog();
		setThreadLog();
		return logFileName;
	}
	
	public String createJobLog() {
		return createJobLog(null);
	}
	
	public String createJobLog(String qualifier) {
		
		if (TraceLogger.enableTrace) TraceLogger.entry(VMJobResults.class.getName(),"createJobLog","" );
		
		// With no working directory there is nowhere to put the log, so null is returned and
		// logFileName is left unchanged.
		if (homeDir == null) {
			MessageLog.logMessage("GEN0126W");
			MessageLog.logMessage("GEN0127W", jobRun.schedCreator, jobRun.getSchedName());
			String result = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(),"createJobLog", result);
			return result;
		}
		
		logFileName = JobUtil.generateLogFileName(jobRun, logDir, qualifier);
		// If the file can't be opened, makeJobLogWriter sets logFileName to null, so both
		// startedJob and the caller get null.
		makeJobLogWriter(false);
		startedJob.logFileName = logFileName;
		String result = logFileName;
		if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(),"createJobLog", result);
		return result;
	}
	
	public void setThreadLog() {
		if (TraceLogger.enableTrace) TraceLogger.entry(VMJobResults.class.getName(),"setThreadLog","" );
		
		// Runs only after a log name exists. It reopens a closed log in append mode, for example
		// after closeJobLog, so earlier contents are kept.
		if (logFileName != null) {
			if (jobLogWriter == null) {
				makeJobLogWriter(true);
			}
		
			if (jobLogWriter != null) {
				myLogWriter = MessageLog.getThreadLog();
			
				MessageLog.setThreadLog(jobLogWriter);
			}
			// Old logs and batch reports are purged whenever a name exists, even if the writer
			// couldn't be opened.
			JobUtil.purgeLogFiles(jobRun, logDir);
			BRJobUtil.purgeBatchReports(jobRun, batchReportsDir);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(),"setThreadLog");
	}

	public void restoreThreadLog() {
		if (TraceLogger.enableTrace) TraceLogger.entry(VMJobResults.class.getName(),"restoreThreadLog","" );
		if (myLogWriter != null) {
			MessageLog.setThreadLog(myLogWriter);
			// Cleared so a second restore call does nothing.
			myLogWriter = null;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(),"restoreThreadLog");
	}
	
	public Response jobCompleted(int completionCode) {
		if (TraceLogger.enableTrace) TraceLogger.entry(VMJobResults.class.getName(),"jobCompleted", "completionCode");
		// Clearing the name makes any later setThreadLog a no-op. A single space marks "no log"
		// when none was ever created.
		logFileName = null;
		if (startedJob.logFileName == null)
			startedJob.logFileName = " ";
		closeJobLog();	

		try {
			startedJob.finished = CurrentTime.getTimestamp().getTime();
		} catch (Exception e) {
			e.printStackTrace();
			if (TraceLogger.enableTrace) TraceLogger.exception(VMJobResults.class.getName(), "jobCompleted", e);
			// If no finish time can be read, no request is sent and null is returned.
			return null;
		}
		startedJob.exitCode = completionCode;
		startedJob.jobStatus = 67;
		JobRun jobRun = startedJob.jobRun;
		// The run is detached from startedJob before it is transmitted. The local copy is kept for
		// the failure message below.
		startedJob.jobRun = null;

		// build request
		Request request = new Request();
		request.typeCode = RequestCode.SCHED;
		request.subType = 1;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.flags = Request.TWO_PHASE;

		// send request and capture response
		VMTransceiver comm = new VMTransceiver();
		Response response = comm.transmitRequest(request, startedJob);
		comm.close();
		// A missing response or a status above 4 counts as failure. The message names the
		// schedule, the job and the run number, but the response is still returned unchanged.
		if (response == null || response.status > 4) {
			MessageLog.logMessage("GEN0105E", jobRun.getSchedName(), jobRun.jobName, new Integer(jobRun.runNumber));
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(),"jobCompleted", response);
		return response;
	}
	
	
	/**
	 * close the job log
	 */
	public void closeJobLog() {
		if (TraceLogger.enableTrace) TraceLogger.entry(VMJobResults.class.getName(),"closeJobLog", "" );
		if (jobLogWriter != null) {
			jobLogWriter.close();
			// Nulling the writer lets setThreadLog reopen the same file in append mode later.
			jobLogWriter = null;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(),"closeJobLog");
	}
	
	public void logMessage(String msgID, Object[] parms) {
		if (TraceLogger.enableTrace) TraceLogger.entry(VMJobResults.class.getName(),"logMessage", "msgID, args");
		// Messages are dropped when no job log is open.
		if (jobLogWriter != null)
			jobLogWriter.println(MessageLog.getMessage(msgID, parms));
		if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(),"logMessage");
		
	}
	
	/**
	 * create a jobLogWriter and point it to the the log file
	 */
	private void makeJobLogWriter(boolean keepContents) {
		if (TraceLogger.enableTrace) TraceLogger.entry(VMJobResults.class.getName(),"makeJobLogWriter", "append");
		
		OutputStream os = null;
		
		try {
			// The flag picks append (true) or truncate (false) for an existing file.
			os = new FileOutputStream(logFileName, keepContents);
		}
		catch (IOException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(VMJobResults.class.getName(), "makeJobLogWriter", e);
			MessageLog.logException("GEN0036E", e);
			MessageLog.logMessage("GEN0127W", jobRun.schedCreator, jobRun.getSchedName());
			logFileName = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(),"makeJobLogWriter");
			return;
		}
		// Autoflush is on, so each println reaches the file at once.
		jobLogWriter = new PrintWriter(os, true);
		if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(),"makeJobLogWriter");
	}

	/*
	 * @return returns the logDir.
	 */
	public static String getLogDir() {
		return logDir;
	}

	/*
	 * @return returns the logFileName.
	 */
	public String getLogFileName() {
		return logFileName;
	}

	/*
	 * @return returns the startedJob.
	 */
	public StartedJob getStartedJob() {
		return startedJob;
	}
	/**
	 * @param logFileNameArg The logFileName to set.
	 */
	public void setLogFileName(String logFileNameArg) {
		logFileName = logFileNameArg;
	}
	
	/**
	 * This method updates the start time of the job in t_run_jobs and
	 * commits the update on its own connection.
	 */
	private static void updateStartTimeInTRunJobs(long startedMillis, int jobRunNumber) {
		if (TraceLogger.enableTrace) TraceLogger.entry(VMJobResults.class.getName(), "updateStartTimeInTRunJobs");		
		
		Connection dbc = null;
		PreparedStatement updateRunStmt = null;
		
		try {
 			// A failed connection is ignored and the update is skipped.
 			dbc = Server.getConnection();
		} catch (DBConnectRuntimeException e) {
		}

		if (dbc != null) {
			try {
				// start_time is stored as epoch milliseconds from the timestamp taken in the
				// constructor.
				String updSql = "update t_run_jobs set start_time = ? where job_run_number = ?";
				updateRunStmt = dbc.prepareStatement(updSql);
				updateRunStmt.setLong(1, startedMillis);
				updateRunStmt.setInt(2, jobRunNumber);
				updateRunStmt.executeUpdate();
				// The update is committed explicitly before the connection goes back to the pool.
				dbc.commit();
			} catch (SQLException e) {
			    if (TraceLogger.enableTrace) TraceLogger.exception(VMJobResults.class.getName(),"updateStartTimeInTRunJobs", e);
				MessageLog.logMessage("SRV0601E");
			} finally {
				if (updateRunStmt != null) {
				    try {updateRunStmt.close();} catch (Exception e) {}
				}
				// Runs whether the update succeeded or not, so a connection that was obtained is
				// always returned.
				Server.returnConnection(dbc);
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(VMJobResults.class.getName(), "updateStartTimeInTRunJobs");
	}
}
