/*
 * Runs as one scheduler thread that turns due interval nodes into schedule nodes, each holding one
 * run node per target computer. It records them in t_schedule, t_run_jobs and t_runs, then passes
 * the run nodes to the submitted routine. On start it waits for the router and for agent upgrades,
 * reloads and resubmits job rows left with submit_status -2, prepares its statements and waits for
 * the completion threads. Each pass of its main loop then asks the interval routine for a schedule
 * node, passing database time plus a lookahead. Schedule nodes sit on a doubly linked list headed
 * by scheduleHdr; deleteSchedule records each run's outcome, prunes old rows and recycles nodes
 * onto capped free stacks that addSchedule and addRestart draw from.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentUpgrader;
import com.syrerio.itsrm.server.RequestManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * The instance methods addSchedule, deleteSchedule and displaySchedules, and the main block of
 * addRestart, lock this object, so they share one lock over scheduleHdr and the two free stacks.
 * Job run numbers are handed out separately under the static mutex.
 */
public class ScheduleBuild extends TSThread
  {
	/**
	 * Static so that the static next-runtime helpers can reach it; it is assigned only in run(),
	 * so those helpers depend on the thread having started.
	 */
	private static ScheduleInterval intervalRoutine;
    /**
     * Guards currentRunNumber and highRunNumber while getRunNumber and resetRunNumber fetch or
     * replace a block of job run numbers.
     */
    private static Object          mutex = new Object();
    /**
     * 1000*60*60*24*7 = 604,800,000 milliseconds, which still fits in an int.
     */
    private static int WEEK = 1000 * 60 * 60 * 24 * 7;

    /**
     * Taken from the server pool in run() and handed back by close(); every statement below is
     * prepared on it.
     */
    Connection         connection;
	/**
	 * Prepared once in run(), before the main loop, and reused by insertRows, syncScheduleAndTRuns
	 * and deleteSchedule for every schedule.
	 */
	PreparedStatement  runNumberStmt;
	PreparedStatement  insertStmt;
    PreparedStatement  insertJobStmt;
    PreparedStatement  updateStmt;
    PreparedStatement  deleteRunStmt;
    PreparedStatement  deleteJobStmt;
    /**
     * Prepared lazily by finishScheduleNode and closed and reset to null at the end of
     * initRestart, so it exists only during that reload.
     */
    PreparedStatement  selectJobStmt     =    null;
    /**
     * Results of selectJobStmt; kept as a field so that initRestart's finally block can close the
     * last set opened by finishScheduleNode.
     */
    ResultSet          selectResults;
	PrintWriter        logWriter;

    ScheduleRunning    runningRoutine;
    ScheduleSubmitted  submittedRoutine;

    /**
     * Head of the doubly linked list (next and prev) of schedule nodes in memory; new nodes are
     * always pushed at the head.
     */
    SchScheduleNode    scheduleHdr;
	/**
	 * Free list of cleared schedule nodes, linked through next; deleteSchedule keeps at most 30,
	 * and scheduleCount tracks the size.
	 */
	SchScheduleNode    scheduleStack;
	/**
	 * Free list of cleared run nodes, linked through next; deleteSchedule keeps at most 300, and
	 * runCount tracks the size.
	 */
	SchRunNode         runStack;

	/**
	 * Lookahead added to database time to form maxMillis; run() sets it to
	 * SchCommon.millisAdvanced plus 50 ms.
	 */
	long               addMillis;
	long               maxMillis;
	long               currentMillis;

	int                scheduleCount;
	int                runCount;

	/**
	 * Loop indices for addSchedule's walk over the computer array; they are fields, so only one
	 * walk may use them at a time, which the method lock provides.
	 */
	int                CIDindex;
	int                TZindex;

	/**
	 * Current block of job run numbers: currentRunNumber is the next one to hand out and
	 * highRunNumber the last in the block. Starting at 1 and 0 makes the first getRunNumber call
	 * fetch a block.
	 */
	int                currentRunNumber     =    1;
	int                highRunNumber        =    0;

	/**
	 * Message insert values (operation, table, method) passed with SQL error messages; run() and
	 * insertRows overwrite args[0] and args[1] step by step so that a failure names the table in
	 * use.
	 */
	Object             args[]               =    {"update", "t_schedule", "ScheduleBuild.run"};
	Object             args2[]              =    {"update", "t_runs",     "ScheduleBuild.deleteSchedule"};
	Object             args3[]              =    {"update", "t_runs",     "ScheduleBuild.addRestart"};
    /**
     * Filled per failure with run number, job type name, creator.name and, in deleteSchedule, a
     * status text.
     */
    Object             args4[]              =    new Object[4];
	Object             args5[]              =    {"select", "t_run_jobs", "ScheduleBuild.initRestart"};
	Object             args6[]              =    {"select", "t_run_jobs", "ScheduleBuild.finishScheduleNode"};

	/**
	 * The single instance handed out by GetScheduleBuild; destroy() resets it to null.
	 */
	private static ScheduleBuild scheduleBuild = null;
	
	/**
	 * Lazily creates the single instance under the class lock; on later calls group and name are
	 * ignored and the existing thread is returned.
	 */
	public static synchronized ScheduleBuild GetScheduleBuild(ThreadGroup group, String name)
	{
		if (scheduleBuild == null)
		{
			scheduleBuild = new ScheduleBuild(group, name);
		}
		return scheduleBuild;
	}	

	/**
	 * Private so that instances can only come from GetScheduleBuild.
	 */
	private ScheduleBuild(ThreadGroup group, String name)
    {
		super(group, name);
		if (TraceLogger.enableTrace) TraceLogger.entry( ScheduleBuild.class.getName(), "ScheduleBuild", "group, name" );
		if (TraceLogger.enableTrace) TraceLogger.exit ( ScheduleBuild.class.getName(), "ScheduleBuild");
    }


    /*************************************************************************
     * This is the main execution thread for the ScheduleBuild thread.
     ************************************************************************/
	@Override
	public void run()
      {
	    if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), "run", "");

	    //................................................
		// Set up to log messages.
		// .................................................

		logWriter  =  MessageLog.getThreadLog();
		// Installs the writer fetched above as this thread's message log; logWriter is the writer
		// every SQL error message in this class goes to.
		MessageLog.setThreadLog(logWriter);

        //.................................................
        // Wait for the router to be initialized.
        //.................................................
        Server.getServiceManager().waitForRouterInit();
    	
        /*
         * Wait for any agent upgrades to finish before we schedule any jobs.
         */
		AgentUpgrader.waitForUpgrades();

		//.................................................
		// Get a connection to the database.
		//.................................................
		connection  =  null;
        // A DBConnectRuntimeException is swallowed here; the null connection it leaves is handled
        // just below.
        try
          {
            connection  =  Server.getConnection("ScheduleBuild");
          }
        catch ( DBConnectRuntimeException ignore ) {}

		// With no connection, setting stopped skips all setup and scheduling, and control falls to
		// the bounce, error or shutdown dispatch at the end of run().
		if (connection == null)
		  {
    	    MessageLog.logMessage( "JSS0006E", args );

			SchCommon.stopped  =  true;
		  }
		else
		  {
			//.................................................
			// Allocate other base constructs.
			//.................................................
			intervalRoutine  =  new ScheduleInterval();

			// stopped is tested again right after init, so a stop raised during interval setup
			// skips restart loading and scheduling entirely.
			intervalRoutine.init(this);  // Give the interval routine a reference to this thread.

			if (!SchCommon.stopped)
			  {
				runningRoutine    =  SchCommon.runningRoutine;
				submittedRoutine  =  SchCommon.submittedRoutine;

				// Example: with millisAdvanced at 60,000, each pass looks 60,050 ms past the
				// database clock when asking for the next schedule.
				addMillis  =  SchCommon.millisAdvanced+50;

				//.................................................
				// Reload and submit the jobs that were not yet
				// submitted.
				//.................................................
				initRestart();

				//.................................................
				// Prepare SQL statements.
				//.................................................
				try
				  {
                    // args is changed between prepares so that if one fails, the JSS0007E message
                    // names its table; for example, a failure on the t_run_jobs insert reports
                    // {"insert", "t_run_jobs", "ScheduleBuild.run"}.
                    runNumberStmt  =  connection.prepareStatement("update t_schedule set high_run_number = ? where schedule_id = ?");

					args[1]        =  "t_runs";
                    updateStmt     =  connection.prepareStatement("update t_runs set successful_jobs = ?, finish_time = ?, status = ? where schedule_id = ? and run_number = ?");
					args[0]        =  "insert";

                    insertStmt     =    connection.prepareStatement("insert into t_runs (time_stamp, schedule_id, run_number, number_jobs) values (?,?,?,?)");

					args[1]        =  "t_run_jobs";
                    insertJobStmt  =    connection.prepareStatement("insert into t_run_jobs (time_stamp, schedule_id, sid_run_number, computer_id, job_run_number, submit_status, submit_millis, resource_type, device_id) values (?,?,?,?,?,-2,?,-1,?)");

					args[0]        =  "delete";
					args[1]        =  "t_runs";
                    // Deletes t_runs rows of one schedule whose run number is below a limit;
                    // deleteSchedule supplies the limit from the retention setting.
                    deleteRunStmt  =    connection.prepareStatement("delete                                                                              from   t_runs                                                                       where  schedule_id = ? and run_number < ?");

					args[1]        =  "t_run_jobs";
                    // The matching delete for t_run_jobs, keyed on sid_run_number, so a schedule's
                    // job rows are pruned at the same limit as its runs.
                    deleteJobStmt  =    connection.prepareStatement("delete                                                                              from   t_run_jobs                                                                   where  schedule_id = ? and sid_run_number < ?");
				  }
				catch (SQLException e)
				  {
		            if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "run", e);

				    // A prepare failure stops the scheduler; with stopped set, the main loop below
				    // never runs.
				    String msg    =  SQLUtil.getSQLExceptionMsg("JSS0007E", e, args);

                    logWriter.println(msg);

					SchCommon.stopped  =  true;
				  }

				// Resets args to the values insertRows expects for its first step.
				args[1]  =  "t_schedule";
				args[2]  =  "ScheduleBuild.insertRows";
				
				// The job completion request manager is created here and stored in Scheduler
				// before its threads are started below.
				Scheduler.requestManagerRoutine = new RequestManager(ScheduleSvpHandlers.handlerTable, Scheduler.serviceQueue, Scheduler.threadGroup, "Scheduler job completion", 5, SchCommon.completeThreads/2, SchCommon.completeThreads, 15);
				
			// If the threads cannot start, the scheduler stops; otherwise each completion task on
			// the SchCommon.completeHdr list is awaited in turn.
			if (Scheduler.requestManagerRoutine.startThreads())
				  {
					//.................................................
					// Wait for the completion threads to be
					// initialized.
					//.................................................
					ScheduleComplete completeTask = SchCommon.completeHdr;

					// Polls every 50 ms until the current completion task reports initialized,
					// then moves to the next; an interrupt is only traced and polling continues,
					// and a stop ends the wait.
					while (!SchCommon.stopped && completeTask != null)
					  {
						while (!SchCommon.stopped && !completeTask.initialized)
						  {
							try
							  {
								Thread.sleep(50);
							  }
							catch (InterruptedException e)
							  {
						        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "run", e);
							  }
						  }

						completeTask = completeTask.next;
					  }
				  }
				else
				  {
					SchCommon.stopped  =  true;
				  }

				//.................................................
				// Throw a RuntimeException if we are not
				// shutting down.
				//.................................................
				SchCommon.autoRestart = false;

				// A stop that is neither a shutdown nor a bounce is an error, so the thread ends with
				// an exception instead of scheduling.
				if (SchCommon.stopped && ! SchCommon.shutDown && ! SchCommon.bounceNeeded)
				  {
			        // Trace exit is written here because the throw below leaves run() without
			        // reaching the exit at the end of the method.
			        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "run");

					throw new RuntimeException(MessageLog.getMessage("JSS0002E", null));
				  }

				//=================================================
				// Drop into the main scheduling loop.
				// Each loop adds a group of schedule runs to
				// the schedule queue.
				//=================================================
				while (!SchCommon.stopped)
				  {
					try
					  {
					    // maxMillis uses the database clock rather than the local one; any failure
					    // reading it returns from run() at once, skipping the bounce, error and
					    // close handling at the end.
					    maxMillis  =  SQLUtil.getTimestamp(connection).getTime()+addMillis;
					  }
					catch (Exception e)
					  {
						e.printStackTrace();

				        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "run", e);
						return;
					  }

					// A null result means nothing is ready; the loop below then polls once a
					// second, refreshing maxMillis from the database clock before each retry.
					SchScheduleNode schedulePtr  =  intervalRoutine.getNext(maxMillis);

					while (schedulePtr == null && !SchCommon.stopped)
					  {
						try
						  {
						    sleep(1000);
						  }
						catch (InterruptedException e)
						  {
					        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "run", e);
						  }

						try
						  {
						    maxMillis  =  SQLUtil.getTimestamp(connection).getTime()+addMillis;
						  }
						catch (Exception e)
						  {
							e.printStackTrace();

					        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "run", e);
							return;
						  }

						schedulePtr  =  intervalRoutine.getNext(maxMillis);
					  }

					// stopped may have been set while waiting, in which case schedulePtr can still
					// be null; this test keeps it from being used.
					if (!SchCommon.stopped)
					  {
				        boolean ok;

				        //------------------------------
				        // Internal jobs have no rows to
				        // insert into tables, so
				        // simulate the insert activity.
				        //------------------------------
				        if ( ScheduleQueue.isInternal(schedulePtr.SID ) )
				          ok  =  true;
				        else
				          ok  =  insertRows(schedulePtr);

						// On success the run nodes are submitted; on failure nothing is submitted,
						// the node stays on the scheduleHdr list and JSS0014E is logged with run
						// number, job type name and creator.name.
						if (ok)
						  submit(schedulePtr);
						else
	              		  {
	              		  	args4[0]  =  Integer.toString(schedulePtr.runNumber);
          				  	args4[1]  =  SchCommon.jobTypeNames[schedulePtr.jobType];
            				args4[2]  =  schedulePtr.creator+"."+schedulePtr.getName();

	              		    MessageLog.logMessage("JSS0014E", args4);
	              		  }
					  }
				  }
			  }
		  }

		// Bounce takes precedence; otherwise any stop that is not a shutdown ends the thread with
		// a RuntimeException, and only a shutdown reaches close().
		if (SchCommon.bounceNeeded)
		  {
		    Scheduler.bounce();
		  }
		else if (! SchCommon.shutDown)
		  {
	        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "run");

    		throw new RuntimeException(MessageLog.getMessageNoTS("JSS0078E"));
		  }
		else
		  {
	        close();
		  }

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "run");
      }


    /*************************************************************************
     * This method is called to add an interval node to the schedule queue
     * and create a run node for each of its computers.
     * @param interval   This is the interval node to be added.
     * @return SchScheduleNode   This is the schedule node queued.
     ************************************************************************/
	synchronized
    public SchScheduleNode addSchedule(SchIntervalNode interval)
	  {
	    // Builds a schedule node for the interval's next run and pushes it on scheduleHdr, with
	    // one run node per computer, under the instance lock.
	    if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), "addSchedule", "interval");

	    // Each call advances the interval's run counter, so successive schedule nodes get
	    // consecutive run numbers; for example, 41 becomes 42, which is copied to runNumber below.
	    interval.highRunNumber++;

	    SchScheduleNode  schedulePtr;

		// A recycled node from the free stack is used when one exists, so the stack shrinks by one
		// and scheduleCount is decremented to match.
		if (scheduleStack == null)
		  schedulePtr  =  new SchScheduleNode();
		else
		  {
		    schedulePtr     =  scheduleStack;
		    scheduleStack   =  scheduleStack.next;
		    scheduleCount--;
		  }

		// Push at the head of the doubly linked list: the old head's prev points back to the new
		// node before the head moves.
		if (scheduleHdr != null) scheduleHdr.prev  =  schedulePtr;

		schedulePtr.next  =  scheduleHdr;
		scheduleHdr       =  schedulePtr;

		// These are reference assignments, so pingList, arguments and jobData are the same objects
		// the interval holds, not copies.
		schedulePtr.pingList        =  interval.pingList;
		schedulePtr.SID             =  interval.SID;
		schedulePtr.creator         =  interval.creator;
		schedulePtr.setName(interval.getTrueName());
		schedulePtr.jobType         =  interval.jobType;
        schedulePtr.arguments       =  interval.arguments;
        schedulePtr.alertID         =  interval.alertID;
		schedulePtr.scriptName      =  interval.scriptName;

		schedulePtr.runNumber       =  interval.highRunNumber;
        schedulePtr.jobData         =  interval.jobData;
        schedulePtr.alertLogID      =  interval.alertLogID;
		// Only internal interval nodes carry a request, which is copied across for the schedule
		// node.
		if (interval instanceof InternalIntervalNode)
		{
			InternalIntervalNode castInterval = (InternalIntervalNode) interval;
			schedulePtr.request          = castInterval.request;
		}

		CIDindex   =  0;

		// Run nodes are prepended, so runHdr lists computers in reverse array order; for example,
		// CIDarray {7, 9} yields runHdr 9 followed by 7.
		while (CIDindex < interval.CIDarray.length)
		  {
			SchRunNode  runPtr;

			if (runStack == null)
			  runPtr  =  new SchRunNode();
			else
			  {
				runPtr     =  runStack;
				runStack   =  runStack.next;
				runCount--;
			  }

			runPtr.next    =  schedulePtr.runHdr;
			schedulePtr.runHdr  =  runPtr;

			runPtr.back         =  schedulePtr;
			runPtr.CID          =  interval.CIDarray[CIDindex];
			
			// timezone type 2 marks a global job
			if(interval.timezoneType == 2) {
				runPtr.globalJob = true;
			}else{
				runPtr.globalJob = false;
			}

			// Submit time: runNow gives 0; with no timezone array all computers share
			// interval.submitMillis; otherwise each computer's entry in CIDTZarray picks its own
			// time, e.g. CIDTZarray[1] = 2 uses submitMillisArray[2].
			if (interval.runNow)
			  runPtr.submitMillis  =  0;
			else if (interval.TZarray == null)
			  runPtr.submitMillis  =  interval.submitMillis;
			else
			  {
				TZindex  =  interval.CIDTZarray[CIDindex];

				runPtr.submitMillis  =  interval.submitMillisArray[TZindex];
			  }

			// This count becomes number_jobs when insertRows writes the t_runs row.
			schedulePtr.numberRuns++;

			CIDindex++;
		  }
	
        SchScheduleNode traceResult = schedulePtr;

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "addSchedule", traceResult);
        return traceResult;
      }


    /*************************************************************************
     * This routine is called to reload all jobs marked as not yet
     * submitted in T_RUN_JOBS and submit them.
     ************************************************************************/
	public void initRestart()
      {
		// Rebuilds schedule nodes for job rows still marked unsubmitted and hands every node on
		// scheduleHdr to submit; a database failure logs, may request a bounce and returns early.
		Statement     statement   =  null;
		ResultSet     results     =  null;

		try
		  {
			// Without a statement nothing can be reloaded; if the connection itself is bad the
			// scheduler is stopped and a bounce requested.
			statement  =  connection.createStatement();
		  }
		catch (SQLException e)
		  {
	        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "initRestart", e);

		    if (Scheduler.connectBad(connection) )
		      {
				SchCommon.stopped     =  true;
				SchCommon.bounceNeeded  =  true;
		      }

		    String msg  =  SQLUtil.getSQLExceptionMsg("JSS0019E", e, args5);

            logWriter.println(msg);

		    return;
		  }

		try
		  {
			// -2 is the submit_status insertRows writes for new job rows. Ordering by schedule_id
			// and sid_run_number keeps each schedule run's rows together, so one pass can build
			// one node per run.
			String            stmt           =  "select computer_id, job_run_number, submit_millis,       schedule_id, sid_run_number from  t_run_jobs where submit_status  = -2 order by schedule_id, sid_run_number";
			// Sentinel values, so the first row read opens a new group.
			int               prevScheduleID = -777;
			int               prevRunNumber = -777;
			// Placeholder that is never linked into scheduleHdr; the first group change passes it
			// to finishScheduleNode, and its counts are then dropped.
			SchScheduleNode   schedulePtr    =  new SchScheduleNode();

			results  =  statement.executeQuery(stmt);

			while (results.next())
			  {
			    // Fresh run nodes are built here rather than taken from runStack.
			    SchRunNode runPtr  =  new SchRunNode();

				runPtr.CID         =  results.getInt(1);
				runPtr.runNumber   =  results.getInt(2);
				runPtr.submitMillis=  results.getLong(3);
				// The row already exists in t_run_jobs, so the node is marked as inserted.
				runPtr.rowInserted =  true;

				// set log file for db column.  just put in a blank so the string isnt null on insert
	           	runPtr.logFileName = " ";
				
		    	int scheduleID     =  results.getInt(4);
				int runNumber  =  results.getInt(5);
				
				// On a new schedule run, the previous node's counts are finished and a new node is
				// made; getScheduleNode returns null for an unknown schedule, and that group's
				// rows are then skipped.
				if(scheduleID != prevScheduleID || runNumber != prevRunNumber)
				  {
				    prevScheduleID    =  scheduleID;
					prevRunNumber = runNumber;
					finishScheduleNode(schedulePtr);

					schedulePtr    =  getScheduleNode(scheduleID, runNumber);
				  }

				if (schedulePtr != null)
				  {
				    runPtr.next         =  schedulePtr.runHdr;
					schedulePtr.runHdr  =  runPtr;
					runPtr.back         =  schedulePtr;
				  }
			  }

		    // The loop only finishes a group when the next one starts, so the last group is
		    // finished here.
		    finishScheduleNode(schedulePtr);

			// Walks the whole scheduleHdr list, so every node linked at this point is submitted.
			schedulePtr  =  scheduleHdr;

			while (schedulePtr != null)
			  {
			    submit(schedulePtr);

				schedulePtr  =  schedulePtr.next;
			  }
		  }
		catch (SQLException e)
		  {
	        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "initRestart", e);

		    if (Scheduler.connectBad(connection))
		      {
				SchCommon.stopped     =  true;
				SchCommon.bounceNeeded  =  true;
		      }

            String msg  =  SQLUtil.getSQLExceptionMsg("JSS0010E", e, args5);

            logWriter.println(msg);

		    return;
		  }
		finally
		  {
            // Besides this method's own statement, the finally block closes selectJobStmt and its
            // results and resets selectJobStmt to null, so a later finishScheduleNode prepares it
            // again.
            try { if (results   != null) results.close();   } catch (SQLException ignore) {}
            try { if (statement != null) statement.close(); } catch (SQLException ignore) {}

            try { if (selectResults  != null) selectResults.close();   } catch (SQLException ignore) {}
            try { if (selectJobStmt  != null) selectJobStmt.close();   selectJobStmt = null;   } catch (SQLException ignore) {}
		  }

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "initRestart");
      }


    /*************************************************************************
     * This method is called to set the job and warning counts, both
     * completed and successful. The run node chain is counted to set
     * the remaining jobs.
     ************************************************************************/
	private void finishScheduleNode(SchScheduleNode schedulePtr)
      {
		// A null node is ignored, which covers both the null that getScheduleNode returns for
		// unknown schedules and a group with no node.
		if (schedulePtr != null)
		  {
			if (selectJobStmt == null)
			  {
				try
				  {
   		            // Prepared on first use and reused for every group in one initRestart pass; a
   		            // prepare failure logs, may request a bounce and leaves the node's counts
   		            // unset.
   		            selectJobStmt  =  connection.prepareStatement("select return_code         from   t_run_jobs where schedule_id = ? and   sid_run_number = ? and   submit_status <> -2");
				  }
				catch (SQLException e)
				  {
			        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "finishScheduleNode", e);

				    if (Scheduler.connectBad(connection) )
				      {
						SchCommon.stopped     =  true;
						SchCommon.bounceNeeded  =  true;
				      }

					String msg  =  SQLUtil.getSQLExceptionMsg("JSS0007E", e, args6);

		            logWriter.println(msg);

					return;
				  }
			  }

			try
			  {
				selectJobStmt.setInt(1, schedulePtr.SID);
				selectJobStmt.setInt(2, schedulePtr.runNumber);

				selectResults  =  selectJobStmt.executeQuery();

				// Each row here is a job already past submission. A return code of 4 or less
				// counts as successful, and nonzero within that range marks a warning; for
				// example, codes 0, 4 and 8 give 2 successful, 3 completed and anyWarnings true.
				while (selectResults.next())
				  {
					int returnCode  =  selectResults.getInt(1);

					if (returnCode <= 4)
					  {
					    schedulePtr.successfulRuns++;

					    if (returnCode != 0) schedulePtr.anyWarnings  =  true;
					  }

					schedulePtr.completedRuns++;
				  }
			  }
			catch (SQLException e)
			  {
		        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "finishScheduleNode", e);

			    if (Scheduler.connectBad(connection))
			      {
					SchCommon.stopped     =  true;
					SchCommon.bounceNeeded  =  true;
			      }

                String msg  =  SQLUtil.getSQLExceptionMsg("JSS0010E", e, args6);

                logWriter.println(msg);

			    return;
			  }

			// Run nodes chained here are the still-unsubmitted jobs, so the total is completed
			// plus pending; for example, 3 completed and 2 chained gives numberRuns 5.
			int                count = 0;
			SchRunNode         runPtr  =  schedulePtr.runHdr;

			while (runPtr != null)
			  {
				count++;

				runPtr  =  runPtr.next;
			  }

			schedulePtr.numberRuns  =  schedulePtr.completedRuns+count;
		  }
      }
    
    /*
     * Wrapper function
     */
    public static SchIntervalNode getSchInterval(int scheduleID)
    {
    	// Delegates to the shared interval routine; getScheduleNode shows that a null result is
    	// handled as an unknown schedule.
    	return intervalRoutine.getIntervalNode(scheduleID);
    }
    
    /*
     * Wrapper method to get next runtime for a job with ID scheduleID.
     */
    public static long getScheduleNextRuntime(int scheduleID)
    {
    	// Same as the two-argument form with disabled schedules left as they are, so a disabled
    	// schedule reports its stored nextMillis.
    	return getScheduleNextRuntime(scheduleID, false);
    }
    
    /*
     * Get next runtime for job with ID scheduleID.
     * If the param getNextRuntimeForDisabledSchedules is true, then returns the next runtime based on current time even if
     * the job is disabled.
     */
    public static long getScheduleNextRuntime(int scheduleID, boolean getNextRuntimeForDisabledSchedules)
    {
    	// -1 is returned when no interval node exists for the ID.
    	SchIntervalNode intervalNode = getSchInterval(scheduleID);
    	long nextRun = -1;
    	if(intervalNode!=null)
    	{
    		// The node is cloned so that setupRepeatedly or setupOnce recompute nextMillis on the
    		// copy and the live node keeps its disabled state. Type 3 goes to setupRepeatedly and
    		// type 2 to setupOnce; any other type returns the copy's nextMillis unchanged.
    		if(getNextRuntimeForDisabledSchedules && intervalNode.onDisabledList)
    		{
    			// create a copy of the intervalNode for the purpose of using the setupOnce/setupRepeatedly methods which acts as the mutator for the object upon which it is called on
    			intervalNode = (SchIntervalNode)intervalNode.clone();
    			// re-calc the setupOnce/setupRepeatedly based on present time and disabled logic gets evaded
    			if(intervalNode.scheduleType == 3)
    			{		
    				intervalRoutine.setupRepeatedly(intervalNode);
    			}
    			else if(intervalNode.scheduleType == 2)
    			{
    				intervalRoutine.setupOnce(intervalNode);
    			}

    			nextRun = intervalNode.nextMillis; 
    		}
    		else
    		{
    			nextRun = intervalNode.nextMillis;
    		}  		
    	}
    	return nextRun;
    }
    
    
    /*
     * This function calculates the next 7 days worth of run times for all
     * the schedules passed in.
     * @param schedules The list of schedules to find run times for.
     * @param conn The connection used to read the current time.
     * @return A HashMap of all schedules and their run times, or null if there are none.
     */
    public static HashMap<ScheduleHeader, ArrayList<RunInterval>> getWeeksRuntime(ArrayList<ScheduleHeader> schedules,Connection conn)throws SQLException
	  {
			// Builds, for each schedule whose next run falls within a week of database time, a
			// list of its run times over that week, and returns null when none qualify.
			String  methodname  =  "getWeeksRuntime";
		 if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), methodname, "schedules[]");
			HashMap<ScheduleHeader,ArrayList<RunInterval>> runhm = new HashMap<ScheduleHeader,ArrayList<RunInterval>>();
			ArrayList<ScheduleHeader> schedArr = new ArrayList<ScheduleHeader>();
			// All week tests measure from this single database timestamp.
			long currTime = SQLUtil.getTimestamp(conn).getTime();
			
			for(ScheduleHeader sched : schedules)
			{
				ArrayList<RunInterval> run = new ArrayList<RunInterval>();
				// Only schedules with a positive next run within the week get a list, seeded with
				// that first run; since isWithinAWeek tests only the upper bound, a positive time
				// before currTime also passes.
				Long nextrun = new Long(getScheduleNextRuntime(sched.ID)); 
				if(nextrun>0 && isWithinAWeek(currTime,nextrun))
				{
					run.add(new RunInterval(nextrun, sched.jobType));
					runhm.put(sched, run);
					schedArr.add(sched);  //arraylist is used for main computation, hashmaps do not stay in order
	    		}
	    	}
			if(runhm.size()!=0)
			{
				ArrayList<RunInterval> timesList = null;
				// The calendar is reset to currTime on every pass, so now.getTimeInMillis() always
				// equals currTime inside the loop.
				Calendar now = Calendar.getInstance();
	    		now.setTimeZone(TimeZone.getDefault());
	    		
	    		for(ScheduleHeader sched : schedArr)
	    		{
	    			timesList = runhm.get(sched);
	    			boolean cont = true;
	    			int index = 0;
	    			
	    			// Extends one schedule's list: type 2 is dropped if its run is already past,
	    			// type 1 is always dropped, and any other type keeps adding computed runs
	    			// until one leaves the week.
	    			while(cont)
	    			{
	    				now.setTimeInMillis(currTime);
	    				// Copied on every pass, so times[times.length-1] is always the latest
	    				// entry appended.
	    				RunInterval[] times = (timesList.toArray(new RunInterval[ timesList.size() ]));
	    				// Switches on the low byte of scheduleType; index only advances in the
	    				// default branch, so case 2 always reads the first entry.
	    				switch(new Long(sched.scheduleType).byteValue())
	    				{
	    				case 2:
	    					if(now.getTimeInMillis() > times[index].lastRunStart)
	    						runhm.remove(sched);
	    					cont = false;
	    					break;
	    				case 1:
	    					runhm.remove(sched);
	    					cont = false;
	    					break;
	    				default:
	    					// Example: a daily schedule first due Monday 02:00, with currTime
	    					// Monday 00:00, gains Tuesday through Sunday at 02:00; the next Monday
	    					// 02:00 is 7 days 2 hours out, fails the week test and ends the loop
	    					// with 7 entries.
	    					Long nextRun = ScheduleQueue.computeNextRuntime(sched, times[times.length-1].lastRunStart, currTime);
	    					if(nextRun>0 && now.getTimeInMillis() < nextRun && isWithinAWeek(new Long(now.getTimeInMillis()),nextRun))
	    					{
	    						timesList.add(new RunInterval(nextRun,sched.jobType));
	    						index++;
	    					}
	    					else if(nextRun>0 && now.getTimeInMillis() < nextRun)
	    						cont = false;
	    					else if(nextRun>0 && now.getTimeInMillis() > nextRun)  //error case
	    					{
	    						// A computed run earlier than now is handled by passing a
	    						// RunInterval for the last entry's start to remove, appending
	    						// nextRun, and looping again from it.
	    						RunInterval removeTime = new RunInterval(times[times.length-1].lastRunStart,sched.jobType);
	    						timesList.remove(removeTime);
	    						timesList.add(new RunInterval(nextRun,sched.jobType));
	    					}
	    					else
	    						cont = false;
	    					break;
	    				}
	    			}
	    		}
			}
			 if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), methodname);
			// Callers get null rather than an empty map when no schedule remains.
			if (runhm.size()!=0) return runhm;
			else return null;
	    }
    
    /**
     * Inclusive: a gap of exactly 604,800,000 ms counts as within a week, and a negative gap (next
     * before start) also returns true.
     */
    private static boolean isWithinAWeek(Long start, Long next){
    	Long diff = next - start;
    	if(diff<=WEEK)
    		return true;
    	else
    		return false;
    	
    }

    /*************************************************************************
     * This method is called to create a schedule node for the given
     * schedule and run number and add it to the schedule list.
     ************************************************************************/
	private SchScheduleNode getScheduleNode(int scheduleID, int runNumber)
      {
		// Unlike addSchedule, always allocates a new node, leaves interval.highRunNumber untouched
		// and uses the run number from the t_run_jobs row; numberRuns is left for
		// finishScheduleNode to set.
		SchIntervalNode     intervalPtr    =  intervalRoutine.getIntervalNode(scheduleID);
		SchScheduleNode     schedulePtr    =  null;

		if (intervalPtr == null)
		  MessageLog.logMessage("JSS0020E", Integer.toString(scheduleID));
		else
		  {
            schedulePtr    =  new SchScheduleNode();
	        if (scheduleHdr != null) scheduleHdr.prev  =  schedulePtr;
	        schedulePtr.next  =  scheduleHdr;
	        scheduleHdr             =  schedulePtr;

			schedulePtr.pingList    =  intervalPtr.pingList;
	        schedulePtr.SID         =  intervalPtr.SID;
	        schedulePtr.creator     =  intervalPtr.creator;
	        schedulePtr.setName(intervalPtr.getTrueName());
	        schedulePtr.arguments   =  intervalPtr.arguments;
			schedulePtr.jobData     =  intervalPtr.jobData;
	        schedulePtr.jobType     =  intervalPtr.jobType;
	        schedulePtr.alertID     =  intervalPtr.alertID;
            schedulePtr.alertLogID  =  intervalPtr.alertLogID;
			schedulePtr.scriptName  =  intervalPtr.scriptName;

	        schedulePtr.runNumber   =  runNumber;

	        if (intervalPtr instanceof InternalIntervalNode)
	        {
	        	InternalIntervalNode castInterval = (InternalIntervalNode)intervalPtr;
	        	schedulePtr.request = castInterval.request;
	        }
		  }

		return schedulePtr;
      }
    

    /*************************************************************************
     * This method is called to add a schedule node for a run which is
     * not in memory. The run nodes of the schedule run are loaded from
     * T_RUN_JOBS and those still running are added to the running queue.
     * @param   runNumber   The run number to be added.
     ************************************************************************/
    public void addRestart(int runNumber)
      {
	    // Loads into memory the schedule run that owns the given job run number, putting jobs
	    // still running back on the running routine; it returns at once if that job run is already
	    // running.
	    if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), "addRestart", "runNumber");

		ResultSet          results     =  null;
		SchScheduleNode    schedulePtr;

		Statement          statement   =  null;

		boolean            ok          =  true; 

		// This block holds the same instance lock as addSchedule and deleteSchedule, because it
		// pops a node from scheduleStack and links it into scheduleHdr.
		synchronized (this) {
    		SchRunNode         runPtr      =  runningRoutine.getRun(runNumber);
    		
    		if (runPtr != null)
    		{
	          if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "addRestart");
	          return;
    		}
    		
    		// The node is linked into scheduleHdr before any database read, so a failed read
    		// leaves it on the list with only the fields set so far.
    		if (scheduleStack == null)
    		  schedulePtr  =  new SchScheduleNode();
    		
    		
    		else
    		{
    		  schedulePtr     =  scheduleStack;
    		  scheduleStack   =  scheduleStack.next;
    		  scheduleCount--;
    		}	
    		if (scheduleHdr != null) scheduleHdr.prev  =  schedulePtr;
    		
    		schedulePtr.next  =  scheduleHdr;
    		scheduleHdr       =  schedulePtr;
    		
    		//........................................
    		// Look up the schedule id and number
    		// of computers on the run.
    		//........................................
    		try
    		  {
    		    statement  =  connection.createStatement();
    		  }
    		catch (SQLException e)
    		  {
    	        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "addRestart", e);
    		
    		    if (Scheduler.connectBad(connection))
    		      {
    		        SchCommon.stopped       =  true;
    		        SchCommon.bounceNeeded  =  true;
    		      }
    		
    			String msg  =  SQLUtil.getSQLExceptionMsg("JSS0019E", e, args3);
    		
    		    logWriter.println(msg);
    		
    			ok  =  false;		
    		  }
    		if (ok)
    		{
    			 args3[1]  =  "t_run_jobs";
    			
    			 try
    			{
    			    // Self-join: row b locates the schedule run that owns this job run number, and
    			    // rows a are every job row of that same run.
    			    String stmt  =  ( "select a.schedule_id, a.sid_run_number, a.computer_id, "
    			                    +   "a.job_run_number, a.submit_status, a.return_code "
    			                    +   "from   t_run_jobs a, t_run_jobs b "
    			                    +   "where (b.job_run_number = "+Integer.toString(runNumber)+") and "
    			                    +       "(a.schedule_id    = b.schedule_id) and "
    			                    +       "(a.sid_run_number = b.sid_run_number)"
    			
    			                    );
    			
    			    results  =  statement.executeQuery(stmt);
    			
    			    while (results.next())
    			      {
    			        // Every row of the join carries the same schedule and run, so these are
    			        // rewritten with equal values on each pass.
    			        schedulePtr.SID     =  results.getInt(1);
    			        schedulePtr.runNumber  =  results.getInt(2);
    			
    			        if (runStack == null)
    			          runPtr  =  new SchRunNode();
    			        else
    			          {
    			            runPtr     =  runStack;
    			            runStack   =  runStack.next;
    			            runCount--;
    			          }
    			
    			        runPtr.next         =  schedulePtr.runHdr;
    			        schedulePtr.runHdr  =  runPtr;
    			
    			        runPtr.back         =  schedulePtr;
    			        runPtr.CID          =  results.getInt(3);
    			        runPtr.runNumber    =  results.getInt(4);
    			
    			        int submitStatus    =  results.getInt(5);
    			        runPtr.returnCode   =  results.getInt(6);
    			        runPtr.rowInserted  =  true;
    			
    			        schedulePtr.numberRuns++;
    			
    					// Only status -1 goes back to the running routine; every other status,
    					// including -2, is counted as completed, and a return code of 4 or less
    					// also counts as successful.
    					if (submitStatus == -1)  //still marked as running
    					  SchCommon.runningRoutine.addRun(runPtr);
    			        else
    			          {
    			            schedulePtr.completedRuns++;
    			
    			            if (runPtr.returnCode <= 4) schedulePtr.successfulRuns++;
    			          }
    			      }
    			  }
    			catch (SQLException e)
    			  {
    		        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "addRestart", e);
    		
    			    if (Scheduler.connectBad(connection))
    			      {
    			        SchCommon.stopped       =  true;
    			        SchCommon.bounceNeeded  =  true;
    			      }
    		
                    String msg  =  SQLUtil.getSQLExceptionMsg("JSS0010E", e, args3);
    		
                    logWriter.println(msg);
    		
    			    ok  =  false;
    			  }
    			finally
    			  {
                    try { if (results   != null) results.close();  } catch (SQLException ignore) {}
    			  }
    		}
    		if (ok)
    		{
    			args3[1]  =  "t_runs";
			
			    try
			    {
			        // t_runs holds the job total for the run; any difference from the rows found
			        // is added to completedRuns. For example, number_jobs 5 with 3 rows found adds
			        // 2 completed and sets numberRuns to 5.
			        String stmt  =  ( "select number_jobs "
			                        +   "from   t_runs "
			                        +   "where  schedule_id = "+Integer.toString(schedulePtr.SID)
			                        +   " and run_number = "+Integer.toString(schedulePtr.runNumber)
			
			                    );
			
			        // Reuses the statement from the first query; its earlier result set was closed
			        // in that query's finally block.
			        results  =  statement.executeQuery(stmt);
			
			        if (results.next())
			          {
			            int numberRuns  =  results.getInt(1);
			
			            if (numberRuns != schedulePtr.numberRuns)
			              {
			                schedulePtr.completedRuns += numberRuns-schedulePtr.numberRuns;
			                schedulePtr.numberRuns     =  numberRuns;
			              }
			          }
			      }
			    catch (SQLException e)
			      {
		            if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "addRestart", e);
		
			        if (Scheduler.connectBad(connection))
			          {
			            SchCommon.stopped       =  true;
			            SchCommon.bounceNeeded  =  true;
			          }
		
                    String msg  =  SQLUtil.getSQLExceptionMsg("JSS0010E", e, args3);
		
                    logWriter.println(msg);
			      }
    		}
    		
    		// The statement is closed here, inside the lock, whether or not the queries succeeded.
    		try { if (results   != null) results.close();   } catch (SQLException ignore) { if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "addRestart", ignore); }
    		try { if (statement != null) statement.close(); } catch (SQLException ignore) { if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "addRestart", ignore); }
		}
		//...................................................
		// Copy the schedule details from its interval
		// node.
		//...................................................
		if (ok)
          {
        	// Runs after the lock is released; it fills creator, name, job type and alert ID from
        	// the interval, or logs JSS0020E if the schedule has no interval node.
        	SchIntervalNode interval = SchCommon.intervalRoutine.getIntervalNode(schedulePtr.SID);
   				
			if(interval == null)
	      	    MessageLog.logMessage("JSS0020E", Integer.toString(schedulePtr.SID));
			else
			{
				schedulePtr.creator  =  interval.creator;
				schedulePtr.setName(interval.getTrueName());
				schedulePtr.jobType         =  interval.jobType;
				schedulePtr.alertID         =  interval.alertID;
			}
          }

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "addRestart");
      }
	

    /*************************************************************************
     * This method is called to insert the rows required to load the queue
     * with the schedule and associated runs.
     * @param schedulePtr  This will be the schedule node added to the queue.
     ************************************************************************/
	private boolean insertRows(SchScheduleNode schedulePtr)
      {
	    // Writes the schedule's high run number, one t_run_jobs row per run node and then one
	    // t_runs row, stopping at the first failed stage; returns whether all succeeded.
	    if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), "insertRows", "schedulePtr");

	    boolean worked  =  true;

		//...................................................
		// Store the schedule's high run number in
		// T_SCHEDULE.
		//...................................................
	    args[1]  =  "t_schedule";

        // The high run number is stored and committed first; if this fails, no job rows or run row
        // are written.
        try
          {
            runNumberStmt.setInt(1, schedulePtr.runNumber);
            runNumberStmt.setInt(2, schedulePtr.SID);

            runNumberStmt.executeUpdate();

            connection.commit();
          }
        catch (SQLException e)
          {
	        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "insertRows", e);

            if (Scheduler.connectBad(connection))
              {
                SchCommon.stopped     =  true;
                SchCommon.bounceNeeded  =  true;
              }

    		String msg  =  SQLUtil.getSQLExceptionMsg("JSS0009E", e, args);

            logWriter.println(msg);

    		worked  =  false;
          }

		//...................................................
		// Insert a row into T_RUN_JOBS for each run
		// associated with the current schedule.
		//...................................................
		if (worked)
		  {
			args[1]     =  "t_run_jobs";

			SchRunNode  runPtr  =  schedulePtr.runHdr;
			boolean reset = false;
			int resetcount = 0;

			while (runPtr != null)
			  {
				// Each run node gets a fresh job run number from the current block before its row
				// is inserted.
				runPtr.runNumber  =  getRunNumber();

				try
				  {
					// time_stamp is taken from the database clock for each row; submit_status -2
					// and resource_type -1 are fixed in the statement text, and a negative
					// computer ID is stored as device_id -1.
					insertJobStmt.setLong(1, SQLUtil.getTimestamp(connection).getTime());
					insertJobStmt.setInt(2, schedulePtr.SID);
					insertJobStmt.setInt(3, schedulePtr.runNumber);
					insertJobStmt.setInt(4, runPtr.CID);
					insertJobStmt.setInt(5, runPtr.runNumber);
					insertJobStmt.setLong(6, runPtr.submitMillis);
					if (runPtr.CID < 0)
						insertJobStmt.setInt(7, -1);
					else
						insertJobStmt.setInt(7, runPtr.CID);

					insertJobStmt.executeUpdate();

					runPtr.rowInserted  =  true;

				  }
				catch (SQLException e)
				  {
	            	// A duplicate key (SQLSTATE 23505) is retried with a new job run number, up to five times
	            	if((e.getMessage().indexOf("SQLSTATE: 23505") < 0) && (e.getMessage().indexOf("SQLSTATE=23505") < 0)||(resetcount>=5))
		           	{
						if (Scheduler.connectBad(connection))
						  {
							SchCommon.stopped     =  true;
							SchCommon.bounceNeeded  =  true;
						  }

						String msg  =  SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);

						logWriter.println(msg);

						worked  =  false;
		           	}
	            	else
		           	{
	            		//resend the request with a new run_number
	            		int newRunNo = resetRunNumber();
	            		reset = true;
	            		resetcount = resetcount+1;
	            		
	            		String msg  =  SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
	            		logWriter.println(msg);
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, ScheduleBuild.class.getName(), "insertRows", "JOB_RUN_NUMBER conflict detected. JOB_RUN_NUMBER was reset. New value is " + newRunNo);
		           	}
				  }
				// After a retry the same run node is processed again; otherwise the loop advances.
				if (reset)
				  	reset = false;
				else
					runPtr  =  runPtr.next;
			  }

			// No commit is issued between the job row inserts; the next commit here is the one
			// that follows the t_runs insert.
			if (worked)
			  {
				//...................................................
				// Insert a row into T_RUNS for the current schedule.
				//...................................................
				args[1]  =  "t_runs";

				try
				  {
			        currentMillis  =  SQLUtil.getTimestamp(connection).getTime();

				    insertStmt.setLong(1, currentMillis);
					insertStmt.setInt(2, schedulePtr.SID);
					insertStmt.setInt(3, schedulePtr.runNumber);
					insertStmt.setInt(4, schedulePtr.numberRuns);

					insertStmt.executeUpdate();

					connection.commit();
				  }
				catch (SQLException e)
				  {
			        if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "insertRows", e);

					// A duplicate t_runs key leads to a resync that moves the run to a higher
					// number, but worked is still set false, so run() logs JSS0014E and does not
					// submit this node.
					if( SQLUtil.isDuplicateKeyViolation(e) )
					{
						syncScheduleAndTRuns(schedulePtr);
					}
			        else if (Scheduler.connectBad(connection))
			          {
					SchCommon.stopped       =  true;
					SchCommon.bounceNeeded  =  true;
			          }
					
					String msg  =  SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);

					logWriter.println(msg);
					
					worked  =  false;
				  }
			  }
		  }
		
        boolean traceResult = worked;

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "insertRows", traceResult);
        return traceResult;
      }
	
	/*
	 * This code retrieves the highest run number in T_RUNS for the passed
	 * in schedule, moves the schedule run to the next run number and
	 * rebuilds the schedule queue to re-synchronize T_SCHEDULE with T_RUNS.
	 * @param schedulePtr  The schedule to be used to re-synchronize T_SCHEDULE with
	 *        T_RUNS.
	 */
	public void syncScheduleAndTRuns(SchScheduleNode schedulePtr)
	{
		// Moves a schedule run whose t_runs insert hit a duplicate key to one past the highest run
		// number stored, points its t_run_jobs rows at it, updates t_schedule and then rebuilds
		// the schedule queue.
		PreparedStatement tmpPS = null;
		ResultSet tmpRS = null;

		try
		{
		    String stmt  =  "select max( run_number ) from t_runs where schedule_id = ?";
		    tmpPS = connection.prepareStatement(stmt);
		    tmpPS.setInt(1, schedulePtr.SID);
			tmpRS = tmpPS.executeQuery();
			// For a schedule with no t_runs rows, max returns SQL NULL, which getInt reads as 0,
			// so the new run number is 1.
			tmpRS.next();
			int runNumber = tmpRS.getInt(1);
			// Reuses insertStmt from the failed insert in insertRows, keeping its time stamp,
			// schedule ID and job count and changing only the run number; for example, a stored
			// maximum of 57 gives run 58.
			insertStmt.setInt(3,   ++runNumber );
			insertStmt.executeUpdate();
			
			schedulePtr.runNumber = runNumber;
			// The new number is also written to the interval held at
			// ScheduleQueue.routine.change.interval, so the next addSchedule counts on from it.
			ScheduleQueue.routine.change.interval.highRunNumber = runNumber;
		
			runNumberStmt.setInt(1, runNumber);
            runNumberStmt.setInt(2, schedulePtr.SID);
            runNumberStmt.executeUpdate();
			
			stmt = "update t_run_jobs set sid_run_number = ? where job_run_number = ?";
			tmpPS = connection.prepareStatement( stmt );

			tmpPS.setInt(1, runNumber);
			// The job rows of every run node are moved to the new run number.
			for (SchRunNode runPtr = schedulePtr.runHdr; runPtr != null; runPtr = runPtr.next)
			{
				tmpPS.setInt(2, runPtr.runNumber);
				tmpPS.executeUpdate();
			}
			
			connection.commit();
			
		}
		catch (SQLException ignore) 
		{
	    	if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "syncScheduleAndTRuns", ignore);
		}
	    catch (NullPointerException ignoreNPE) 
	    {
	      if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "syncScheduleAndTRuns", ignoreNPE);
	    }
		finally
		{
		    try
		    {
		        if (tmpPS != null)    tmpPS.close();
		        if (tmpRS != null)    tmpRS.close();
		    }
		    catch (SQLException ignore) {}
		}
		// The queue is rebuilt on every call, whether or not the resync succeeded.
		ScheduleQueue.routine.rebuild();
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, ScheduleBuild.class.getName(), "syncScheduleAndTRuns", "RUN_NUMBER conflict detected in T_RUNS. RUN_NUMBER was reset and the schedule queue was rebuilt.");
        	
	}
	
   /**
    * This method is called to reset the job_run_number value
    *
    * @return the new run number
    */
	public int resetRunNumber()
	{
		// Replaces the current block unconditionally, unlike getRunNumber. On failure the
		// scheduler stops and currentRunNumber becomes -2; with IDsToGet 20 the block then ends at
		// 17.
		synchronized (mutex)
		{		
			try
			{
				currentRunNumber = AutoIdentifier.getIdentifier( 2, SchCommon.IDsToGet );
			}
			catch (SQLException ignore)
			{
		        if (Scheduler.connectBad(connection))
		          {
		            SchCommon.bounceNeeded  =  true;
		          }
		        
				MessageLog.logMessage( "JSS0023E", "ScheduleBuild.insertRows" );

				SchCommon.stopped  =  true;
				currentRunNumber = -2;
			}
			
			highRunNumber = currentRunNumber + SchCommon.IDsToGet - 1;
		}

		return currentRunNumber;
	}

    /*************************************************************************
     * This method is called to get the job run number
     *
     * @return the run number
     ************************************************************************/
	public int getRunNumber()
      {
		// Fetches a new block only when the current one is used up; for example, with IDsToGet 20,
		// current 21 and high 20, a fetch returning 41 sets high to 60.
		synchronized (mutex)
		  {
			if (currentRunNumber > highRunNumber)
			  {
				try
				{
					currentRunNumber = AutoIdentifier.getIdentifier(2, SchCommon.IDsToGet);
				}
				catch (SQLException ignore)
				{
			        if (Scheduler.connectBad(connection))
			          {
				        SchCommon.bounceNeeded  =  true;
			          }
			        
					MessageLog.logMessage("JSS0023E", "ScheduleBuild.insertRows");
	
					SchCommon.stopped = true;
					currentRunNumber = -2;
				}
				highRunNumber    =  currentRunNumber+SchCommon.IDsToGet-1;
			  }
		  }

		// Post-increment returns the number and advances to the next one in the block.
		return currentRunNumber++;
      }
	

    /*************************************************************************
     * This method is called to chain the run nodes of a schedule for
     * submission and hand them to the submitted queue.
     * @param schedulePtr  This is the schedule node.
     ************************************************************************/
	private void submit(SchScheduleNode schedulePtr)
      {
	    // Chains the run nodes through submitNext and submitPrev in runHdr order and passes the
	    // head to the submitted routine; the schedule node stays on scheduleHdr.
	    if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), "submit", "schedulePtr");

		SchRunNode  endPtr           =  null;
		SchRunNode  runPtr           =  schedulePtr.runHdr;

		while (runPtr != null)
		  {
			runPtr.submitNext   =  runPtr.next;
			runPtr.submitPrev   =  endPtr;

			endPtr              =  runPtr;

			runPtr              =  runPtr.next;
		  }

		submittedRoutine.addRunNodes(schedulePtr.runHdr);

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "submit");
      }


    /*************************************************************************
     * This routine is called to remove a schedule from the queue.
     * @param   schedulePtr   This is the schedule node to be deleted.
     ************************************************************************/
	synchronized
    public void deleteSchedule(SchScheduleNode schedulePtr)
      {
	    // Records the run's result in t_runs and prunes old rows (except for internal schedules),
	    // then clears the run nodes and the schedule node, unlinks it and keeps nodes for reuse up
	    // to the stack limits.
	    if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), "deleteSchedule", "schedulePtr");

        if (! ScheduleQueue.isInternal(schedulePtr.SID) )
          {
	        try
	          {
	            // Writes successful jobs, database finish time and state into the run's t_runs
	            // row.
	            updateStmt.setInt(1, schedulePtr.successfulRuns);
	            updateStmt.setLong(2, SQLUtil.getTimestamp(connection).getTime());
	            SQLUtil.setByte(updateStmt, 3, (byte) schedulePtr.state);
	            updateStmt.setInt(4, schedulePtr.SID);
	            updateStmt.setInt(5, schedulePtr.runNumber);
	            updateStmt.executeUpdate();
	
	            connection.commit();
	          }
	        catch (SQLException e)
	          {
                if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "deleteSchedule", e);

		        if (Scheduler.connectBad(connection))
		          {
					SchCommon.stopped       =  true;
					SchCommon.bounceNeeded  =  true;
		          }
		
				String msg  =  SQLUtil.getSQLExceptionMsg("JSS0009E", e, args2);
		
		        logWriter.println(msg);
		
              	args4[0]  =  Integer.toString(schedulePtr.runNumber);
		  	    args4[1]  =  SchCommon.jobTypeNames[schedulePtr.jobType];
		    	args4[2]  =  schedulePtr.creator+"."+schedulePtr.getName();
		        	
				String  msgID;
		    	
  		    	// State 1 and state 3 select their own status texts, and every other state uses
  		    	// JSS0017L; the text fills the fourth insert of JSS0015E.
  		    	switch (schedulePtr.state)
		    	  {
					case  1:
						msgID    =  "JSS0016L";
						break;

					case  3:
						msgID    =  "JSS2000L";
						break;

					default:
						msgID    =  "JSS0017L";
				  }
		
				args4[3]    =  MessageLog.getMessageNoID(msgID, null);

	    		MessageLog.logMessage("JSS0015E", args4);
	          }

	        // Rows below runNumber - retention + 1 are deleted; for example, run 42 with 5 copies
	        // retained gives 38, keeping runs 38 to 42. Run rows are deleted and committed before
	        // job rows.
	        int       retention       =  Server.getSettings().csRetainCopies; //number of runs to keep
	        int       firstRunNumber  =  schedulePtr.runNumber-retention+1;


	        try
	          {
	            deleteRunStmt.setInt(1, schedulePtr.SID);
	            deleteRunStmt.setInt(2, firstRunNumber);

	            deleteRunStmt.executeUpdate();
	
	            connection.commit();

	            deleteJobStmt.setInt(1, schedulePtr.SID);
	            deleteJobStmt.setInt(2, firstRunNumber);

	            deleteJobStmt.executeUpdate();
	
	            connection.commit();
			  }
	        catch (SQLException e)
	          {
                if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "deleteSchedule", e);

		        if (Scheduler.connectBad(connection))
		          {
					SchCommon.stopped       =  true;
					SchCommon.bounceNeeded  =  true;
		          }

	            // args4[0] and args4[3] keep whatever values they held before this message.
	            args4[1]  =  SchCommon.jobTypeNames[schedulePtr.jobType];
	            args4[2]  =  schedulePtr.creator+"."+schedulePtr.getName();

	    		String msg  =  SQLUtil.getSQLExceptionMsg("JSS0027E", e, args4);

		        logWriter.println(msg);
	          }
          }


	    // Every run node is cleared; the first ones to fit are pushed on runStack until it holds
	    // 300, and any others are released.
	    SchRunNode         runPtr  =  schedulePtr.runHdr;
		SchRunNode         nextRun;

		while (runPtr != null)
		  {
			nextRun  =  runPtr.next;

			runPtr.clear();

			if (runCount < 300)
			  {
				runPtr.next   =  runStack;
				runStack      =  runPtr;
				runCount++;
			  }

			runPtr  =  nextRun;
		  }

		// Unlinks from the doubly linked list; a node with no prev is the head, so scheduleHdr
		// moves to its successor.
		SchScheduleNode prevSchedulePtr  =  schedulePtr.prev;
		SchScheduleNode nextSchedulePtr  =  schedulePtr.next;

		if (prevSchedulePtr == null)
		  scheduleHdr  =  nextSchedulePtr;
		else
		  prevSchedulePtr.next  =  nextSchedulePtr;

		if (nextSchedulePtr != null) nextSchedulePtr.prev  =  prevSchedulePtr;

		schedulePtr.clear();

		// Cleared schedule nodes are kept for reuse until the stack holds 30.
		if (scheduleCount < 30)
		  {
			schedulePtr.next  =  scheduleStack;
			scheduleStack     =  schedulePtr;
			scheduleCount++;
		  }

		schedulePtr  =  null;

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "deleteSchedule");
      }


    /*************************************************************************
     * This is a debug routine included to list all the schedules being
     * maintained in the queue.
     ************************************************************************/
	synchronized
    public void displaySchedules()
      {
	    if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), "displaySchedules", "");

		// Logs each schedule's name, from the head of the list onward, under the instance lock.
		SchScheduleNode  schedulePtr  =  scheduleHdr;

		while (schedulePtr != null)
		  {
			String msg  =  "schedule "+schedulePtr.getName();

			MessageLog.logMessage("JSS0018E", msg);

			schedulePtr  =  schedulePtr.next;
		  }

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "displaySchedules");
      }


    /*************************************************************************
     * This routine is called to close prepared statements and return
     * the connection to the pool.
     ************************************************************************/
	private void close()
      {
	    // Closes runNumberStmt, insertStmt, insertJobStmt and updateStmt and returns the
	    // connection to the pool; each is set to null, so a second call, as from finalize, does
	    // nothing.
	    if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), "close", "");

		if (runNumberStmt != null)
		  {
			try
			  {
				runNumberStmt.close();
			  }
			catch (SQLException ignore)
			  {
	            if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "close", ignore);
			  }

			runNumberStmt  =  null;
		  }

		if (insertStmt != null)
		  {
			try
			  {
				insertStmt.close();
			  }
			catch (SQLException ignore)
			  {
	            if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "close", ignore);
			  }

			insertStmt  =  null;
		  }

		if (insertJobStmt != null)
		  {
			try
			  {
				insertJobStmt.close();
			  }
			catch (SQLException ignore)
			  {
	            if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "close", ignore);
			  }

			insertJobStmt  =  null;
		  }

		if (updateStmt != null)
		  {
			try
			  {
				updateStmt.close();
			  }
			catch (SQLException ignore)
			  {
	            if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "close", ignore);
			  }

			updateStmt  =  null;
		  }

		if (connection != null)
		  {
			Server.returnConnection(connection);

			connection  =  null;
		  }

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "close");
      }
    
    /**
     * Returns the live head of the list, not a copy.
     */
    public SchScheduleNode getScheduleHeader(){
    	return scheduleHdr;
    }


    /**
     * Calls close(); because close() nulls what it releases, this does nothing when run() has
     * already closed.
     */
    @Override
	protected void finalize() throws Throwable
      {
        if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleBuild.class.getName(), "finalize", "");

		close();

        if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleBuild.class.getName(), "finalize");
      }

    /**
     * A run start time with an expected duration in milliseconds, picked from the job type, used
     * for run-time lists and overlap scoring.
     */
    public static class RunInterval 
    {  
        // Expected run lengths in minutes
        public final int PROBE_RUN = 120;
        public final int PING_RUN = 15;
        public final int SCAN_RUN = 120;
    	public final int SO_RUN = 60;
    	public final int OTHER_RUN = 10;

    	/**
    	 * Start time in milliseconds; the constructor and setTimeInMillis replace it.
    	 */
    	public Long lastRunStart = new Long(0);
        public int runTime = 0;
    	
        /**
         * The callers shown pass the schedule's jobType. Type 15 gives 7,200,000 ms, 16 the same,
         * 17 gives 900,000, 178 and 199 give 3,600,000, and any other type 600,000.
         */
        public RunInterval(Long lastrun, short schedType)
    	{
    		this.lastRunStart = lastrun;
    		switch(schedType)
    		{
    		case 15:
    			this.runTime = PROBE_RUN * 60 * 1000;
    			break;
    		case 16:
    			this.runTime = SCAN_RUN * 60 * 1000;
    			break;
    		case 17:
    			this.runTime = PING_RUN * 60 * 1000;
    			break;
    		case 178:
    		case 199:
    			this.runTime = SO_RUN * 60 * 1000;
    			break;
    		default: 
    			this.runTime = OTHER_RUN * 60 * 1000;
    			break;
    		
    		}

    	}
        
    	/**
    	 * Two intervals match when both start time and run length are equal.
    	 */
    	public boolean equals(RunInterval ri){
    		if(this.lastRunStart.equals(ri.lastRunStart) && this.runTime == ri.runTime)
    			return true;
    		else
    			return false;
    	}
    	
        @Override
		public int hashCode() 
    	{
    	    // Combines the same two fields that equals compares, using the usual multiplier of 31.
    	    final int prime = 31;
    	    int result = 1;
    	    result = prime * result + lastRunStart.hashCode();
    	    result = prime * result + runTime;
    	    return result;
    	}

    	/**
    	 * End = start + run length; for example, a start of 1,000,000 with a 600,000 ms run ends
    	 * at 1,600,000.
    	 */
    	public Long getRunEnd()
    	{
    		Long runtime = new Long(lastRunStart.longValue() + runTime);
    		return runtime;
    	}

    	public void setTimeInMillis(long time)
    	{
    		this.lastRunStart = new Long(time);
    	}
    	
    	/**
    	 * Scores 4 for each entry that contains the job and 2 for each that partly overlaps it at
    	 * either end; for example, a 10:00–10:10 job inside a 09:00–11:00 run scores 4, and an
    	 * entry equal to the job also scores 4.
    	 */
    	public static int overlaps (RunInterval job, RunInterval[] runlist)
    	{
    		int overlapscore = 0;
    		for(RunInterval jobrun : runlist)
    		{
    			if(jobrun.lastRunStart <= job.lastRunStart && job.getRunEnd() <= jobrun.getRunEnd())
    				overlapscore = overlapscore + 4; //job lies within jobrun
    			else
    				if (jobrun.lastRunStart <= job.lastRunStart && job.lastRunStart <= jobrun.getRunEnd() && jobrun.getRunEnd() <= job.getRunEnd())
    					overlapscore = overlapscore + 2; //job starts later than jobrun and runs over
    				else
    					if (job.lastRunStart <= jobrun.lastRunStart && jobrun.lastRunStart <= job.getRunEnd() && job.getRunEnd() <= jobrun.getRunEnd())
    						overlapscore = overlapscore + 2; //job starts earlier and runs into jobrun time
    		}
    		return overlapscore ;
    	}

    }


	/**
	 * Only clears the singleton reference, so the next GetScheduleBuild call creates a new thread;
	 * this thread and its connection are left as they are.
	 */
	public void destroy() 
	{
		scheduleBuild = null;
		
	}
  }
