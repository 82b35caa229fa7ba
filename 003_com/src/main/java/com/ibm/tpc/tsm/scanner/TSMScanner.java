/*
 * Runs one worker thread that takes discovery jobs from its own named job queue and probes a TSM
 * server for each job. Each job's request carries a Map with host, port, user name, password and a
 * list of query mappings. For each job the loop connects an admin client, writes the server's
 * platform, version, release, level, sublevel and type into that same Map, runs
 * QueryMappingHelper.performProbe, stores its result list there and wraps the Map in an
 * ObjectResponse. Any validation, connection or query failure ends the job with return code -1.
 * The constructor registers the queue and starts the thread, and shutdown() stops it by setting a
 * flag, interrupting the thread and joining it.
 */
package com.ibm.tpc.tsm.scanner;

import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.tsm.client.TSMAdminClientWrapper;
import com.ibm.tpc.tsm.client.thread.TSMException;
import com.ibm.tpc.util.queue.DefaultJobQueue;
import com.ibm.tpc.util.queue.QueueController;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.List;
import java.util.Map;

public class TSMScanner extends Thread {
	/**
	 * Name under which the job queue is registered with QueueController and from which run() takes
	 * jobs; a job reaches this scanner only if it is queued under this name.
	 */
	public static final String queueName = "TSMScanner";
	/**
	 * Set by shutdown() and tested by the run loop both before and after each wait for a job.
	 */
	private boolean shutdown = false;
	/**
	 * The thread executing run(), recorded when it starts so shutdown() can interrupt and join it;
	 * it stays null if shutdown() is called before run() begins.
	 */
	private Thread thread = null;
	private static String className = TSMScanner.class.getName();
    public static ILogger msgLogger = null;
    public static ILogger traceLogger = null;
    public static final String MESSAGE_NAME = "san.TSMScannerMsgLogger";
    public static final String TRACE_NAME = "san.logger.trace.TSMScannerTraceLogger";
    public static String MSG_FILE = "com.ibm.tpc.tsm.parser.resources.MsgLoggingTMS";
    static {
        // The loggers are created once when the class loads and are shared by all instances; the
        // message logger takes its text from MSG_FILE.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
    }

	/**
	 * Constructor
	 */
	public TSMScanner () {
		this.setName( "TSMScanner (" + getName() +")");
		// The queue is registered before start(), so run() cannot ask QueueController for a queue
		// that does not exist yet.
		QueueController.getInstance().addQueue(queueName, new DefaultJobQueue() );

		// Starting the thread here means that constructing a TSMScanner is enough to begin
		// consuming jobs.
		start();
	}

	public void shutdown () {
		final String methodName = "shutdown";
		shutdown = true;
		if (thread != null) {
			try {
				thread.interrupt();
				// Waits at most 30 seconds for a running job to finish; if the thread is still
				// running after that, the reference is cleared anyway and shutdown returns.
				thread.join(30000);
				thread = null;
			}
			catch (Exception e) {
				if (Configuration.debug)
					e.printStackTrace();
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
	}

	/**
	 * Main processing loop
	 */
	public void run () {
		final String methodName = "run";
		thread = Thread.currentThread();
		// The client and the success flag live outside the loop so the finally block and the
		// failure check after it can see them.
		TSMAdminClientWrapper mClient = null;
		boolean mJobSucceeded = true;

		while (!shutdown) {
            if (Configuration.debug) System.out.println("TSMScanner: waiting for a job");
            if (traceLogger.isLogging())
            {
               String msg =  "TSMScanner: waiting for a job";
               traceLogger.text(IRecordType.TYPE_INFO, className, methodName, msg);
            }
            JobInfo job = QueueController.getInstance().getNextJob(queueName);

			// When shutdown() interrupts the wait, the loop can reach this point with the flag
			// set; any job it received is then dropped without being completed, and the loop exits
			// at the next test.
			if (shutdown) {
                String msg =  "TSMScanner:Shutting down TSMScanner";

                if (traceLogger.isLogging())
                   traceLogger.text(IRecordType.TYPE_INFO, className, methodName, msg);
				continue;
			}
			// A null job is logged and skipped, and the loop goes back to waiting.
			if (job == null) {
                String msg = "TSMScanner:Error - got a NULL job from the queue";
				if (traceLogger.isLogging())
                   traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, msg);
				continue;
			}

			try {
			   if (Configuration.debug) System.out.println("TSMScanner: performing TSM scan");
			   if (traceLogger.isLogging())
		       {
		            String msg =  "TSMScanner: performing TSM scan";
		            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, msg);
               }
				// Get request from job and validate it
			    Response resp = job.getRequest();
				// Each early-exit path below completes the job as failed itself and then
				// continues; the continue still runs the finally block but skips the failure check
				// at the end of the loop, so the job is not completed twice.
				if (resp == null) {
				   String msg = "TSMScanner:Error got a NULL scope parameter";
				   if (Configuration.debug) System.out.println(msg);
					if (traceLogger.isLogging())
			               traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, msg);
					job.setReturnCode(-1);
					job.complete(false);
					continue;
				}

				// The request data must be a Map; any other type throws ClassCastException, which
				// the generic catch turns into a failed job.
				Map mParams = (Map) resp.getData();
				if ( mParams == null) {
					String msg = null;
					msg =  "TSMScanner:Error got a NULL parameter for the TSM scanner";
				    if (Configuration.debug) System.out.println(msg);
					if (traceLogger.isLogging())
			               traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, msg);
					job.setReturnCode(-1);
					job.complete(false);
					continue;
				}

				// Reset here, after validation, because a failure in the previous job leaves it
				// false.
				mJobSucceeded = true;
				List mMappingParams = (List) mParams.get("PARAM_SCANNER_INFO");
				String mHost = (String) mParams.get("PARAM_HOST");
				Integer mPort = (Integer) mParams.get("PARAM_PORT");
				String mUserName = (String) mParams.get("PARAM_USERNAME");
				String mPassword = (String) mParams.get("PARAM_PASSWORD");

				// All five values are required; the casts above throw ClassCastException if a
				// value has another type, for example a port given as a String.
				if (  mMappingParams == null || mHost==null || mPort==null ||mUserName == null || mPassword == null){
					String msg = null;
					msg =  "TSMScanner:Error missing parameter for the TSM scanner";
			        if (Configuration.debug) System.out.println(msg);
				    if (traceLogger.isLogging())
				         traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, msg);
					job.setReturnCode(-1);
					job.complete(false);
					continue;
				}
				// Initialize client stub
				mClient = new TSMAdminClientWrapper(mHost, mPort ,mUserName, mPassword);
				mClient.setTimeout("login", 20000L);  // 20 secs timeout for the login
				mClient.setTimeout("execute", 2000000L); // 2000 secs for the TSM query
				mClient.login();
				// An unconnected client after login only marks the job failed; the finally block
				// still disconnects it, and the check after that completes the job.
				if (mClient.isConnected() == false) {
					mJobSucceeded = false;
				    String bFullMsg = "TSMScanner : TSMScanner failed, no connection to TSM server.";
				    if (Configuration.debug) System.out.println(bFullMsg);
				    if (traceLogger.isLogging())
					   traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, bFullMsg);

				}
				else {
				    // The server identity is read before the probe and written into the request
				    // Map itself, so the response carries both the input parameters and these
				    // values.
				    String mServerPlatform = mClient.getServerPlatform();
				    String mServerVersion = mClient.getServerVersion();
				    String mServerRelease = mClient.getServerRelease();
				    String mServerLevel = mClient.getServerLevel();
				    String mServerSubLevel = mClient.getServerSubLevel();
				    // The type is one letter: E when the client reports an Express server,
				    // otherwise T.
				    String mServertType = mClient.isExpress() ? "E" : "T";

				    mParams.put("PARAM_PLATFORM", mServerPlatform);
				    mParams.put("PARAM_VERSION", mServerVersion);
				    mParams.put("PARAM_RELEASE", mServerRelease);
				    mParams.put("PARAM_LEVEL", mServerLevel);
				    mParams.put("PARAM_SUBLEVEL", mServerSubLevel);
				    mParams.put("PARAM_TYPE", mServertType);
			    // Runs the configured query mappings against the server; the resulting list is
			    // stored under PARAM_SCANNER_RESULT in the same Map.
			    List mResults = QueryMappingHelper.performProbe(mClient, mMappingParams);
			    mParams.put("PARAM_SCANNER_RESULT", mResults);
			    ObjectResponse oResp = new ObjectResponse(mParams, job);
			    job.setResponse(oResp);

			    // Job completed, so return status and result
				job.setReturnCode(0);
				// mJobSucceeded stays true on this path, so the failure block after the finally
				// leaves this job alone.
				job.queryComplete(true);
				}
			}
			catch (TSMException e) {
				// Exceptions are only logged here; the job is completed as failed after the
				// finally block has disconnected the client.
				mJobSucceeded = false;
				String bReason = e.getReasonID();
				String bMsg = e.getMessage();
			    String bFullMsg = "TSMScanner : TSMScanner failed with reason: " + bReason + ", Message: " + bMsg ;
			    if (Configuration.debug) System.out.println(bFullMsg);
			    if (traceLogger.isLogging())
				   traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, bFullMsg);
			} catch (Exception be) {
				mJobSucceeded = false;
				String bFullMsg = "TSMScanner TSMScanner failed: " + be;
				if (Configuration.debug) System.out.println(bFullMsg);
			    if (traceLogger.isLogging())
				   traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, bFullMsg);
			} finally {
				// Disconnect client stub
				if (mClient != null) {
					// Runs on every path, including the continue statements in the validation
					// checks, so a client is never reused across jobs.
					mClient.disconnect();
					mClient = null;
				}
			}
			// Job failed, so return status to scheduler
			if ( !mJobSucceeded ) {
			    job.setReturnCode(-1);
			    job.complete(false);
			}
		}
	}

}
