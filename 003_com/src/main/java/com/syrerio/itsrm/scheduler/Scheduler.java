/*
 * Runs the scheduler as a service provider with type code 3. startup resets shared SchCommon
 * state, records the start time and logs startup. It then loads configuration and job type names,
 * builds the submitted and running run tables, and starts the build thread plus a configured
 * number of submit threads. Finally it waits until every submit thread reports it is initialized
 * or a stop is flagged. shutdown reverses this by setting stop flags, closing completion tasks,
 * and interrupting and joining the worker threads, while static helpers test a failed connection
 * and start a bounce thread.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.logging.TraceLoggerFactory;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.RequestManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ServiceProvider;
import com.syrerio.itsrm.server.ServiceQueue;
import com.syrerio.itsrm.server.SvpThreadGroup;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;

public class Scheduler extends ServiceProvider 
{  	
	static final String copyright="Licensed Materials - Property of Example Corp\n"+
	"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
	"(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static ServiceQueue serviceQueue;
	public static SvpThreadGroup threadGroup;
	public static RequestManager requestManagerRoutine;
	/**
	 * The single service name is taken from index 3 of RequestCode.serviceNames, the same number
	 * getTypeCode returns.
	 */
	static final String[] serviceTable=
	{
		RequestCode.serviceNames[3]
	};

	FileOutputStream logStream;
	PrintWriter logWriter;
	ScheduleComplete completeTask;
	ScheduleSubmit submitTask;

	/**
	 * The constructor only traces entry and exit; all setup happens in startup.
	 */
	public Scheduler(String[] args) throws Exception {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Scheduler.class.getName(), "Scheduler", "args");
		
	    if (TraceLogger.enableTrace)
			TraceLogger.exit(Scheduler.class.getName(), "Scheduler");
	}


	@Override
	public short getTypeCode() {
		// The same code selects the trace logger and the message log in startup, and the logger
		// stopped in shutdown.
		return 3;
	}


	@Override
	public void startup(ServiceQueue sQueue) throws Exception {  //main scheduler startup

		TraceLoggerFactory.startLogger("tpcd.logger.trace.Scheduler", 
		                               (short) 3);
	
	    if (TraceLogger.enableTrace)
			TraceLogger.entry(Scheduler.class.getName(), "startup", "sQueue");
	    
		serviceQueue = sQueue;
		// Shared SchCommon state is cleared first, before this instance registers itself and the
		// start time is recorded.
		SchCommon.clear();          

		SchCommon.scheduler = this;

		try {
			// If the start time cannot be read, startup fails without starting any threads.
			SchCommon.startMillis = CurrentTime.getTimestamp().getTime();
		} catch (Exception exc) {
			exc.printStackTrace();
			
			if (TraceLogger.enableTrace)
				TraceLogger.exception(Scheduler.class.getName(), "startup", exc);
			
			throw exc;
		}

		// startup message
		logWriter = Server.initMessageLog((short) 3);

		MessageLog.logMessage("JSS0001I");
		if (SchCommon.autoRestart)
		{
			MessageLog.logMessage("JSS0076I");
		}
		
		// get configuration parameters
		new ScheduleConfig();

	    // The array holds indexes 0 to 273, and any job type code without an assignment below
	    // stays null.
	    int maxJobTypeCode = 274;
	    SchCommon.jobTypeNames = new String[maxJobTypeCode];

		SchCommon.jobTypeNames[15] = MessageLog.getMessageNoID("STS0099L",null);
		SchCommon.jobTypeNames[16] = MessageLog.getMessageNoID("STS0106L",null);
		SchCommon.jobTypeNames[17] = MessageLog.getMessageNoID("STS0107L",null);
		SchCommon.jobTypeNames[19] = MessageLog.getMessageNoID("STS0108L",null);
		SchCommon.jobTypeNames[31] = MessageLog.getMessageNoID("STS0127L",null);
		SchCommon.jobTypeNames[32] = MessageLog.getMessageNoID("STS0122L",null);
		SchCommon.jobTypeNames[36] = MessageLog.getMessageNoID("STS0155L",null);
		SchCommon.jobTypeNames[67] = MessageLog.getMessageNoID("JSS0072L",null);
		SchCommon.jobTypeNames[73] = MessageLog.getMessageNoID("STS0170L");
		SchCommon.jobTypeNames[75] = MessageLog.getMessageNoID("NAS0007L");
		
		// These entries reuse names already loaded above, so each source index must be assigned
		// before the line that copies it.
		SchCommon.jobTypeNames[37] = SchCommon.jobTypeNames[36];
		SchCommon.jobTypeNames[38] = SchCommon.jobTypeNames[32];
		SchCommon.jobTypeNames[39] = SchCommon.jobTypeNames[16];
		SchCommon.jobTypeNames[40] = SchCommon.jobTypeNames[15];
		SchCommon.jobTypeNames[42] = SchCommon.jobTypeNames[19];
		SchCommon.jobTypeNames[65] = SchCommon.jobTypeNames[32];		

		SchCommon.jobTypeNames[83] = MessageLog.getMessageNoID("STS0304L");
		SchCommon.jobTypeNames[88] = MessageLog.getMessageNoID("STS0173L");
		SchCommon.jobTypeNames[102]= MessageLog.getMessageNoID("STG4233T");
		SchCommon.jobTypeNames[167]= MessageLog.getMessageNoID("STG7862T");
		
		SchCommon.jobTypeNames[104] = SchCommon.jobTypeNames[32];
		SchCommon.jobTypeNames[105] = SchCommon.jobTypeNames[32];
		SchCommon.jobTypeNames[106] = SchCommon.jobTypeNames[32];
		
		SchCommon.jobTypeNames[165] = MessageLog.getMessageNoID("STS0933L",null);
		SchCommon.jobTypeNames[178] = MessageLog.getMessageNoID("STS0934L",null);
		SchCommon.jobTypeNames[199] = MessageLog.getMessageNoID("STS0935L",null);
		
		SchCommon.jobTypeNames[144] = MessageLog.getMessageNoID("STS1027L",null);
		SchCommon.jobTypeNames[181] = MessageLog.getMessageNoID("STS0193L",null);
		SchCommon.jobTypeNames[203] = MessageLog.getMessageNoID("STS1049L",null);

		SchCommon.jobTypeNames[261] = MessageLog.getMessageNoID("STS1071L",null);
		
		threadGroup = new SvpThreadGroup("Scheduler", serviceTable);

		// The submitted and running tables are created before the build and submit threads are
		// started.
		SchCommon.submittedRoutine = new ScheduleSubmitted();
		SchCommon.runningRoutine = new ScheduleRunning();
		SchCommon.buildTask = ScheduleBuild.GetScheduleBuild(threadGroup, "ScheduleBuild");

		// Each submit thread is pushed onto the front of SchCommon.submitHdr and started at once,
		// so the list ends in reverse creation order; with three threads it reads ScheduleSubmit2,
		// 1, 0. If submitThreads is zero or less, no thread is started and the wait loop below
		// finishes immediately.
		for (int x = 0; x < SchCommon.submitThreads; x++) {
			submitTask = new ScheduleSubmit(threadGroup, "ScheduleSubmit"+x);
			submitTask.next = SchCommon.submitHdr;
			SchCommon.submitHdr = submitTask;

			submitTask.start();
		}
		
		SchCommon.buildTask.start();

		submitTask = SchCommon.submitHdr;
		
		// update running device jobs
		DeviceJobHndlr.updateRunningDeviceJobs();

		// check for successful startup
		while (!SchCommon.stopped && (submitTask != null)) {
			// Polls each submit thread every 50 ms. An interrupt is only traced and polling
			// continues, so the loop ends only when the thread is initialized or SchCommon.stopped
			// is set.
			while (!SchCommon.stopped && 
					!submitTask.initialized) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException exc){
					if (TraceLogger.enableTrace)
						TraceLogger.exception(Scheduler.class.getName(), "startup", exc);
				}
			}
			submitTask = submitTask.next;
		}
		// A stop during startup is reported as JSS0074E when a bounce task has been created, and
		// as JSS0002E otherwise; both are thrown as GeneralException.
		if (SchCommon.stopped) {
			if (SchCommon.bounceTask != null) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(Scheduler.class.getName(), "startup");
				
				throw new GeneralException(MessageLog.getMessage("JSS0074E",null));
			}
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Scheduler.class.getName(), "startup");
			
			GeneralException e = new GeneralException(MessageLog.getMessage("JSS0002E",null));

			throw e;
		}

		MessageLog.logMessage("JSS0003I");		

		if (TraceLogger.enableTrace)
		    TraceLogger.exit(Scheduler.class.getName(), "startup");
	}

	// add complete list
	public synchronized void addComplete(ScheduleComplete complete)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Scheduler.class.getName(), "addComplete", "complete");

		// Completion tasks form a singly linked stack at SchCommon.completeHdr, newest first,
		// guarded by the Scheduler instance's monitor; shutdown walks this stack to close each
		// one.
		complete.next = SchCommon.completeHdr;
		SchCommon.completeHdr = complete;
		
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(Scheduler.class.getName(), "addComplete");
	}

	// main shutdown for all scheduler services
	@Override
	public void shutdown(byte shutdownType) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Scheduler.class.getName(), "shutdown", "shutdownType");

		SchCommon.shutDown = true;      //Indicate that a shutdown is in progress
		SchCommon.stopped = true;
		// Any shutdownType other than -67 also sets SchCommon.killed.
		if (shutdownType != -67)
			SchCommon.killed = true;
		
		TraceLoggerFactory.stopLogger(getTypeCode());

		// shutting down message
		MessageLog.logMessage("JSS0004I");

		ScheduleComplete complete = SchCommon.completeHdr;
		while (complete != null) {
			complete.close();
			complete = complete.next;
		}

		// The request manager is stopped and its reference cleared, so a repeated shutdown skips
		// this step.
		if (requestManagerRoutine != null)
		{
			requestManagerRoutine.stopThreads();
			requestManagerRoutine = null;
		}

		// The build thread is interrupted and given up to 120000 ms (two minutes) to end. Failures
		// from finalize are only traced, and the reference is cleared so a second shutdown skips
		// this block.
		if (SchCommon.buildTask != null) {
			SchCommon.buildTask.interrupt();
			try
			{
				SchCommon.buildTask.join(120000);
			}
			catch (InterruptedException exc)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(Scheduler.class.getName(), "shutdown", exc);
			}

			try {
				SchCommon.buildTask.finalize();
				} catch (Throwable tExc) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(Scheduler.class.getName(), "shutdown", tExc);
				}
			SchCommon.buildTask.destroy();
			SchCommon.buildTask = null;
		}

		submitTask = SchCommon.submitHdr;
		// Each submit thread is interrupted and joined in turn for up to two minutes, so with four
		// threads that never end the loop can wait about eight minutes. Clearing submitHdr
		// afterwards leaves a later walk of the list with no threads.
		while (submitTask != null) {
			submitTask.interrupt();
			try
			{
				submitTask.join(120000);
			}
			catch (InterruptedException exc)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(Scheduler.class.getName(), "shutdown", exc);
			}
			submitTask = submitTask.next;
		}
		SchCommon.submitHdr = null;

        // shutdown complete
		MessageLog.logMessage("JSS0005I");
		
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(Scheduler.class.getName(), "shutdown");
	}
	
    // tests a connection which caused an error condition
	public static boolean connectBad(Connection dbc) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Scheduler.class.getName(), "connectBad", "dbc");

		// Returns true only when rolling back dbc throws SQLException; a null connection or a
		// successful rollback gives false.
		boolean result = false;
		
		if (dbc != null) {
			try {
				dbc.rollback();
			} catch (SQLException sqlExc) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(Scheduler.class.getName(), "connectBad", sqlExc);

				result = true;
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Scheduler.class.getName(), "connectBad", result);
		return result;
	}

    // logs a warning and starts the bounce task
	public static void bounce() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Scheduler.class.getName(), "bounce", "");

		MessageLog.logMessage("JSS0075W");

		// The new thread is placed in the threadGroup created by startup, and the stored
		// bounceTask is what makes a stopped startup report JSS0074E.
		SchCommon.bounceTask = new ScheduleBounce(threadGroup, "ScheduleBounce");
		SchCommon.bounceTask.start();
	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Scheduler.class.getName(), "bounce");
	}
}
