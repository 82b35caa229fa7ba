package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.BatchReporting.BRDataCollector;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;

/**
 * this is started by the JobHndlr
 */
public class JobHndlrThread implements Runnable {

	private VMJobResults jobResults = null;
	private String fullClassName = null;
	private String[] parms = null;
	private String className = null;

	public JobHndlrThread(String fullClassName, VMJobResults jobResults, String[] parms, String className) {
		this.jobResults = jobResults;
		this.fullClassName = fullClassName;
		this.parms = parms;
		this.className = className;
	}

    /** Instantiates the job class and runs it, then records the job completion
     */
	@Override
	public void run() {


		// default return code
		int completionCode = 8;

        // Set up thread specific logging information
		jobResults.setThreadLog();

		Connection dbc = null;
		JobRun jobRun = jobResults.getJobRun();

		try {

			// get database connection
			dbc = Server.getConnection();

			// Dynamically instantiate a ServerJob using the class name;
			// its constructor takes the database connection
			Class clazz = Class.forName(fullClassName);
			// Every job class must have a public constructor taking exactly one
			// java.sql.Connection.
			Class[] argsClass = { Class.forName("java.sql.Connection") }; //$NON-NLS-1$

			Constructor constructor = clazz.getConstructor(argsClass);

			Object[] args = { dbc };

			if (TraceLogger.enableAudit) {
				String userName = null;
				userName = jobRun.user;

				// * if username is null use default
				if (userName == null || userName.length() == 0) {
					// Audit only: the user name falls back to a default when the job run has none.
					userName = "TPCUser";
				}

				StringBuffer auditMsgBuffer = new StringBuffer("Username=" + userName); //$NON-NLS-1$
				auditMsgBuffer.append("\n Running " + fullClassName); //$NON-NLS-1$
				TraceLogger.auditMessage(JobHndlr.class.getName(), "handle",
						auditMsgBuffer.toString()); //$NON-NLS-1$
			}

			ServerJob job = (ServerJob) constructor.newInstance(args);

			completionCode = job.run(jobResults, parms);

		} catch (ClassNotFoundException e) { 
			if (TraceLogger.enableTrace)
				TraceLogger.exception(JobHndlr.class.getName(), "handle", e); //$NON-NLS-1$
			MessageLog.logMessage("STS0079E", className); //$NON-NLS-1$
			MessageLog.logMessage("STS0080E"); //$NON-NLS-1$
		} catch (NoSuchMethodException e) { 
			if (TraceLogger.enableTrace)
				TraceLogger.exception(JobHndlr.class.getName(), "handle", e); //$NON-NLS-1$
			MessageLog.logMessage("STS0079E", className); //$NON-NLS-1$
			// the job class has no constructor taking a Connection
			MessageLog.logException("STS0081E", e, null); //$NON-NLS-1$
		} catch (InstantiationException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(JobHndlr.class.getName(), "handle", e); //$NON-NLS-1$
			MessageLog.logException("STS0079E", e, className); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(JobHndlr.class.getName(), "handle", e); //$NON-NLS-1$
			MessageLog.logException("STS0079E", e, className); //$NON-NLS-1$
		} catch (IllegalAccessException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(JobHndlr.class.getName(), "handle", e); //$NON-NLS-1$
			MessageLog.logException("STS0079E", e, className); //$NON-NLS-1$
		} catch (UndeclaredThrowableException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(JobHndlr.class.getName(), "handle", e); //$NON-NLS-1$
			MessageLog.logException("SRV0703E", e, className); //$NON-NLS-1$
		} catch (DBConnectRuntimeException rte) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(JobHndlr.class.getName(), "handle", rte); //$NON-NLS-1$
			MessageLog.logException("GEN0050E", rte, className); //$NON-NLS-1$
		} catch (RuntimeException rte) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(JobHndlr.class.getName(), "handle", rte); //$NON-NLS-1$
			MessageLog.logMessage("STS0079E", rte.getMessage(), className); //$NON-NLS-1$
			// Matches when the short job name is a suffix of the class name, as with
			// "BRDataCollector".
			if ((BRDataCollector.class.getName()).endsWith(className)){
				rte.printStackTrace();
				MessageLog.logMessage("STS0079E", rte.getMessage());
			}
		} finally {
			// close database connection
			Server.returnConnection(dbc);
            
			// Remove the thread specific thread log
			jobResults.restoreThreadLog();

			// record completion unless the job returned -4096
			if (completionCode != -4096) {
				jobResults.jobCompleted(completionCode);

				// * remove from job table
				JobHndlr.removeFromJobTable(jobRun);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(JobHndlr.class.getName(), "handle", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
