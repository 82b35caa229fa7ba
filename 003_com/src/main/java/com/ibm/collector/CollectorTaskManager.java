package com.ibm.collector;

import com.ibm.log.Level;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.infrastructure.database.objects.CollectorEp;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.ExternalProcessResult;
import com.ibm.tpc.saas.request.RequestProperties;
import com.ibm.tpc.saas.request.RequestType;
import com.ibm.tpc.saas.request.ResolveIPRequest;
import com.ibm.tpc.saas.request.ResolveIpResult;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.request.ResultRequest;
import com.ibm.tpc.saas.request.ServiceToolResult;
import com.ibm.tpc.saas.request.ZipUtil;
import com.ibm.tpc.saas.service.ICollectorService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * CollectorTaskManager is a singleton which a process can use to: queue tasks for completion by a
 * collector, wait for task completion, get task results, wait for other unmanaged requests, and
 * wait for other synchronous requests.
 *
 */
public class CollectorTaskManager extends Thread implements ICollectorTaskMgmt {

	/** 600000 ms (10 minutes) */
	private static final int DEFAULT_OVERALL_TIMEOUT = 10 * 60 * 1000;

	/** 60000 ms (1 minute) */
	private static final int THREAD_JOIN_TIME = 60 * 1000;

	/** 60000 ms (1 minute) */
	public static final int EXTRA_TIMEOUT = 60 * 1000;

	/** The one and only instance of CollectorTaskManager. */
	private static CollectorTaskManager instance = null;

	/** Trace Logger. */
	private ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.CollectorTraceLogger");

	/** The thread that removes completed and uncompleted tasks from the hash maps. */
	private Cleaner cleaner = null;

	/** Whether shutdown is in progress. */
	private boolean shutdownInProgress = false;
	//
	// The shared resources.
	//
	/** The object for synchronizing access to the shared resources. */
	private Object syncObj = new Object();
	/** Tasks completed during this session: Process ID to Result. */
	private HashMap<Integer, Result> completedTaskResults = new HashMap<Integer, Result>();
	/** Threads waiting for a task to complete: Process ID to CountDown Latch. */
	private HashMap<Integer, CountDownLatch> waitingThreads = new HashMap<Integer, CountDownLatch>();
	/**
	 * <ul>
	 *   <li>"Creation" time of a task to be completed: Process ID to long creation time in ms.</li>
	 *   <li>"Completion" time of a task that has completed: Process ID to long completion time in ms.</li>
	 *   <li>For tasks without a completion time, the creation time is stored as a negative number</li>
	 * </ul>
	 */
	private HashMap<Integer, Long> creationOrCompletionTime = new HashMap<Integer, Long>();
	/**
	 * A reference to the collector service.
	 */
	ICollectorService collectorServiceProxy = (ICollectorService) ServiceRegistry.bindLocal("CollectorService", ICollectorService.class);

	LoggingConfigurationUtil loggingConfigurationUtil = new LoggingConfigurationUtil(
			new File(ExternalProcessMgrUtils.getServerBaseDir()
					+ "/conf/DataStore.properties"), new File(
							ExternalProcessMgrUtils.getServerBaseDir() + "/conf/pm.conf"));

	/**
	 * Constructor.
	 */
	private CollectorTaskManager() {
	}

	/**
	 * Returns the one and only instance of this class.
	 *
	 * @return The one and only instance of this class
	 */
	public static synchronized CollectorTaskManager getInstance() {

		// The listener thread is started on first access, so responses are only collected once
		// some caller has obtained the instance.
		if (instance == null) {
			instance = new CollectorTaskManager();
			instance.start();
		}

		return instance;
	}

	/**
	 * Shutdown this interface to the collector.  Interrupts threads that are running or waiting
	 * within CollectorTaskManager.
	 */
	public void shutdown() {

		// This flag is read without synchronization by both loops; the interrupts that follow wake
		// their blocking calls so the flag is checked again.
		shutdownInProgress = true;

		if (instance != null) {
			instance.interrupt();
		}

		if (cleaner != null) {
			cleaner.interrupt();
		}

		// The join is repeated until the thread is dead, so shutdown blocks for as long as the
		// listener thread keeps running. An interrupt of the calling thread is ignored here.
		while ((instance != null) && (instance.isAlive())) {
			try {
				instance.join(THREAD_JOIN_TIME);
			}
			catch (InterruptedException ie) {
			}
		}

		while ((cleaner != null) && (cleaner.isAlive())) {
			try {
				cleaner.join(THREAD_JOIN_TIME);
			}
			catch (InterruptedException ie) {
			}
		}
	}

	/**
	 * Issue a request to a collector to resolve a host name to its primary IP address.
	 *
	 * @param hostname The host name to resolve
	 * @return The primary IP address, or a null value if the request could not be satisfied
	 */
	public String resolveIP(String hostname) {

		String ip = null;

		int processID = ExternalProcessMgrUtils.getNextProcessId();
		ResolveIPRequest request = new ResolveIPRequest(processID, hostname);

		//
		// Issue the request to the unmanaged pool.
		//
		Result result = issueUnmanagedSynchronousRequest(request, processID);
		if ((result != null) && (result instanceof ResolveIpResult)) {
			ResolveIpResult resolveIpResult = (ResolveIpResult) result;
			ip = resolveIpResult.getPrimaryIp();
		}

		return ip;
	}

	/**
	 * Issue a request to the collector to run a service tool and get its results.
	 *
	 * @param collectorIdName The collector to run the tool on, or null for any collector
	 * @return A <code>ServiceToolResult</code> object, or a null value if the request could not be
	 * 		satisfied
	 */
	public ServiceToolResult runCollectorServiceTool(String collectorIdName) {

		ServiceToolResult serviceToolResult = null;

		int processID = ExternalProcessMgrUtils.getNextProcessId();
		BaseRequest request = new BaseRequest(processID, RequestType.SERVICE_TOOL);

		//
		// Issue the request to the unmanaged pool.
		//
		Result result = issueUnmanagedSynchronousRequest(request, processID, collectorIdName);
		if ((result != null) && (result instanceof ServiceToolResult)) {
			serviceToolResult = (ServiceToolResult) result;
		}

		return serviceToolResult;
	}

	/**
	 * Runs a test connection task and waits for it; the result names the collector that ran it.
	 */
	public Result testConnectionTaskRequest(CollectorTask ct) throws IOException, SQLException {
		return synchronousTaskRequest(ct);
	}

	/**
	 * Send a request for external process execution.  This method waits for the task to complete or
	 * for the task request to be identified as incomplete.
	 *
	 * @param ct a CollectorTask object
	 * @return the result
	 */
	public Result synchronousTaskRequest(CollectorTask ct) throws IOException, SQLException {

	 	BasicExternalProcess ep = ct.getEP();
		int processID = ep.getProcessId();

		Result result = issueTaskRequest(ct);

		// If there's an exception from issueTaskRequest, then we won't get
		// this far in the code.
		// Need to add a small amount of time to account for the request queue.
		int timeout = ct.getEP().getOverallTimeout() + EXTRA_TIMEOUT;
		result = waitOnTask(processID,timeout);

		return result;
	}

	/**
	 * Queue a task to be run by the collector.  This method does not wait for task completion.
	 *
	 * @param ct A {@link CollectorTask}
	 * @return The {@link Result} object for the task, completed=false
	 *
	 * @throws IOException
	 * @throws SQLException
	 */
	public Result issueTaskRequest(CollectorTask ct) throws IOException, SQLException {

		// Consolidate inputAttachments into one inputAttachment if needed.
		CollectorTaskManagerUtils.consolidateCollectorTask(ct);

		BasicExternalProcess ep = ct.getEP();
		String jobID = ep.getJobId();
		int processId = ct.getProcessId();
		ep.getSubJobId();

		//
		// (1) Set up the working directory for the external process.
		//
		String workingDirectory = ExternalProcessMgrUtils.getWorkDir(jobID, processId);
		ep.setWorkingDir(workingDirectory);

		//
		// (2a) Send the working directory as a request property.
		//
		String relativeWorkingDirectory = jobID + '/' + processId;
		BaseRequest br = ct.buildRequestObject(
				relativeWorkingDirectory,
				loggingConfigurationUtil.getLoggingConfiguration());

		//
		// (2b) Gather the logger, bundle and inputAttachments.
		//
		br.setAttachments(ep.buildAttachments(br.getInputProperties()));

		//
		// (3) Put the request in the database.
		//
		CollectorTaskManagerUtils.insertTaskIntoDB(ct);

		//
		// (4) Save a negative task 'completion' time in case the getLatch method is called to wait
		//     for this task request to be completed.
		//
		long currentTimeMillis = System.currentTimeMillis();
		synchronized(this.syncObj) {
			// The entry is made before the request is queued, so a fast response already finds a
			// matching request and is not discarded as unknown.
			creationOrCompletionTime.put(processId, -currentTimeMillis);
		}

		//
		// (5) Queue the request to the collector.
		//
		// A process with a primary collector runs there; others on the next collector that asks.
		RegisteredCollector primary = ep.getPrimaryCollectorID() > 0
				? CollectorTaskManagerUtils.getRegisteredCollector(ep.getPrimaryCollectorID()) : null;
		collectorServiceProxy.queueRequestToCollector(br, primary != null ? primary.getIdentificationName() : null);

		// The returned Result is not a completed result; callers wait with waitOnTask or getLatch
		// using this process ID.
		return new Result(processId, relativeWorkingDirectory, true); // Task is not completed
	}

	/**
	 * Queue a request to be run on the specified collector.  This request may not have anything to
	 * do with External Process Manager tasks.  This method waits for the request to complete.
	 *
	 * @param request A request
	 * @param processID Process ID
	 * @param collectorIdName
	 * @return The {@link Result} object for the request.
	 */
	public Result issueUnmanagedSynchronousRequest(BaseRequest request, int processID, String collectorIdName) {

		// The entry is made before the request is queued, as in issueTaskRequest, so a fast
		// response already finds a matching request and is not discarded as unknown.
		synchronized(this.syncObj) {
			creationOrCompletionTime.put(processID, -System.currentTimeMillis());
		}

		//
		// Queue the request to the collector.
		//
		if (collectorIdName != null) {
			collectorServiceProxy.queueRequestToCollector(request, collectorIdName);
		}
		else {
			collectorServiceProxy.queueRequestToCollector(request);
		}

		//
		// Wait for the request to complete.
		//
		CollectorTaskManager taskMgr = CollectorTaskManager.getInstance();
		Result result = taskMgr.waitOnTask(processID, 3 * 60 * 1000);

		return result;
	}

	/**
	 * Queue a request to be run on an available collector.  This request may not have anything to do
	 * with External Process Manager tasks.  This method waits for the request to complete.
	 *
	 * @param request A request
	 * @param processID Process ID
	 * @return The {@link Result} object for the request.
	 */
	public Result issueUnmanagedSynchronousRequest(BaseRequest request, int processID) {

		return issueUnmanagedSynchronousRequest(request, processID, null);
	}

	/**
	 * Queue a request to be run on a specified collector.  This request may not have anything to do with
	 * External Process Manager tasks.  This method does not wait for the request to complete.
	 *
	 * @param br A request
	 * @param collectorIdName
	 */
	public void issueUnmanagedRequest(BaseRequest br, String collectorIdName) {

		//
		// Queue the request to the collector
		//
		if (collectorIdName != null) {
			collectorServiceProxy.queueRequestToCollector(br, collectorIdName);
		}
		else {
			collectorServiceProxy.queueRequestToCollector(br);
		}
	}

	/**
	 * Queue a request to be run on an available collector.  This request may not have anything to do
	 * with External Process Manager tasks.  This method does not wait for the request to complete.
	 *
	 * @param br A request
	 */
	public void issueUnmanagedRequest(BaseRequest br) {

		issueUnmanagedRequest(br, null);
	}

	/**
	 * Wait for a response to an asynchronous task request.
	 *
	 * @param processID The internal ID of the request
	 * @param timeout The milliseconds to wait for the task to be completed
	 * @return The result of the task, maybe completed=false
	 *
	 * @see ICollectorTaskMgmt#getLatch(int,boolean)
	 */
	public Result waitOnTask(int processID, int timeout) {

		CountDownLatch latch = getLatch(processID, true);
		boolean hasResults = false;
		try {
			// A timeout of zero or less falls back to the 10-minute default. An interrupt is
			// treated the same as a timeout.
			hasResults =
				latch.await((timeout > 0) ? timeout : DEFAULT_OVERALL_TIMEOUT, TimeUnit.MILLISECONDS);
		} catch (InterruptedException ignore) {}

		Result result;
		if (hasResults) {
			// poll the field passed to the countdown to get the result object.
			result = getTaskResult(processID);
		} else {
			// if we timeout, first check to see if the request is still in the collector queue and
			// has not been processed instead of generating a timeout.
			//
			if (collectorServiceProxy.removeRequestFromCollectorQueue(processID)) {
				result = new Result(processID, "", com.ibm.tpc.saas.request.InternalError.REQUEST_NOT_RETRIEVED);
			} else {
				result = new Result(processID, "", com.ibm.tpc.saas.request.InternalError.TIMEOUT);
			}
		}

		return result;
	}

	/**
	 * @see com.ibm.collector.ICollectorTaskMgmt#getLatch(int,boolean)
	 */
	protected CountDownLatch getLatch(int processID, boolean create) {

		synchronized(this.syncObj) {

			long currentTimeMillis = System.currentTimeMillis();

			// The sign of the stored time records the state: a negative value means the task is
			// still waiting and holds its creation time, a non-negative value means a response
			// arrived. Calling this refreshes the timestamp but keeps the sign, so waiting on a
			// task again restarts the Cleaner's retention window for it.
			Long storedTimeMillies = this.creationOrCompletionTime.get(processID);
			if ((storedTimeMillies != null) && (storedTimeMillies >= 0)) {
				this.creationOrCompletionTime.put(processID, currentTimeMillis);
			} else {
				this.creationOrCompletionTime.put(processID, -currentTimeMillis);
			}

			CountDownLatch latch = this.waitingThreads.get(processID);
			// The latch may be created here by the waiter or by handleResponse, whichever comes
			// first; both use the same map under syncObj, so a response that arrives before anyone
			// waits still counts down the latch a later waiter will find.
			if ((latch == null) && create) {
				latch = new CountDownLatch(1);
				this.waitingThreads.put(processID, latch);
			}
			return latch;
		}
	}

	/**
	 * @see com.ibm.collector.ICollectorTaskMgmt#getTaskResult(int)
	 */
	public Result getTaskResult(int processID) {

		synchronized(this.syncObj) {
			return this.completedTaskResults.get(processID);
		}
	}

	/**
	 * Handle a response to a task.
	 *
	 * @param response The response
	 */
	private void handleResponse(BaseRequest response) {
		String method = "handleResponse";
		traceLogger.entry(Level.DEBUG_MAX, this.getClass(), method);

		if (response instanceof ResultRequest) {

			ResultRequest resultRequest = (ResultRequest) response;
			Result result = resultRequest.getResult();
			CollectorIdentification collectorIdentification =
				resultRequest.getCollectorIdentification();
			int processID = response.getProcessID();
			long currentTimeMillis = System.currentTimeMillis();

			synchronized(this.syncObj) {
				// A response is accepted only if a time entry exists for its process ID; one
				// arriving after the Cleaner dropped the entry, or for an ID never registered, is
				// ignored and no latch is released.
				if (this.creationOrCompletionTime.get(processID) == null) {

					traceLogger.text(
						Level.DEBUG_MIN,
						this.getClass(),
						method,
						"Received a response which had no corresponding request.  "
						+ "Ignoring: " + response);
					traceLogger.exit(Level.DEBUG_MAX, this.getClass(), method);
					return;
				}

				// Storing the positive completion time moves the entry from the 48-hour to the
				// 24-hour retention rule in the Cleaner.
				this.creationOrCompletionTime.put(processID, currentTimeMillis);
			}

			CollectorTask.TASKSTATUS status = CollectorTask.TASKSTATUS.FAILED;
			// Status defaults to FAILED. WARNING needs a non-successful ExternalProcessResult with
			// no internal error and no cause whose return code is at or below -100000.
			if (result.isSuccess()) {
				status = CollectorTask.TASKSTATUS.SUCCESS;
			} else if (    (result.getInternalError() == null)
					    && (result.getCause()         == null)
					    && (result instanceof ExternalProcessResult)
					    && (((ExternalProcessResult)result).getReturnCode()
					    		 <= -100000))
			{
				status = CollectorTask.TASKSTATUS.WARNING;
			}

			// For results that are not ExternalProcessResult, the return code is PROGRESS_SUCCESS
			// on success and -1 otherwise.
			int rc = (result instanceof ExternalProcessResult) ?
				((ExternalProcessResult)result).getReturnCode() :
				result.isSuccess() ? EPStatus.PROGRESS_SUCCESS : -1;

			synchronized(this.syncObj) {
				this.completedTaskResults.put(response.getProcessID(), result);
			}

			if (response.getAttachments() != null) {
				try {
					writeAttachments((ResultRequest) response);
				} catch (FileNotFoundException e) {
					traceLogger.exception(
						Level.ERROR,
						this.getClass(),
						method,
						e,
						"Unable to write to log directory.");
				} catch (IOException e) {
					traceLogger.exception(
						Level.ERROR,
						this.getClass(),
						method,
						e,
						"Unable to write to a log file.");
				}
			}

			// Cleanup the EP resources.
			if (!collectorIdentification.isEmbedded() && result.getEpRelativeWorkingDir() != null) {
				BaseRequest cleanupRequest =
					new BaseRequest(
						ExternalProcessMgrUtils.getNextProcessId(),
						RequestType.CLEANUP_EP);
				Properties cleanupProperties = new Properties();
				cleanupProperties.setProperty(
					RequestProperties.RELATIVE_DIR.name(),
					result.getEpRelativeWorkingDir());
				cleanupRequest.setInputProperties(cleanupProperties);
				issueUnmanagedRequest(cleanupRequest, collectorIdentification.getIdentificationName());
			}

			// update the collector task info in the database.
			try {
				CollectorEp collectorEp = new CollectorEp();
				collectorEp.setProcessId(response.getProcessID());
				collectorEp.setCompletionTime(currentTimeMillis);
				collectorEp.setStatus(status.getValue());
				collectorEp.setRc(rc);
				CollectorTaskManagerUtils.updateTaskInDB(collectorEp);
			} catch (SQLException e) {
				traceLogger.exception(
					Level.ERROR,
					this.getClass(),
					method,
					e,
					"Failed to update in "
					+ CollectorEp.getTablename()
					+ " the task status for processId "
					+ response.getProcessID());
			}

			// The count-down comes after the result is stored and the database row is updated, so
			// a waiter released by await always finds the result in completedTaskResults unless
			// the Cleaner has removed it in between.
			getLatch(response.getProcessID(), true).countDown();
		}
		else
		{
			traceLogger.text(
				Level.DEBUG_MIN,
				this.getClass(),
				method,
				"Received a response which was not a ResultRequest instance.  "
				+ "Ignoring: " + response);
		}

		traceLogger.exit(Level.DEBUG_MAX, this.getClass(), method);
	}

	/** Write the attachments from the result request to the log directory. */
	private void writeAttachments(ResultRequest result) throws FileNotFoundException, IOException {

		if (result.getAttachments() != null) {

			String relativeDirectory = result.getResult().getEpRelativeWorkingDir();
			File targetDirectory = resolveLogSubdirectory(relativeDirectory);

			for (Attachment a : result.getAttachments()) {
				ZipUtil.unzip(
					a.getZipArchive(),
					targetDirectory);
			}
		}
	}

	/** Resolve a directory below the log directory, rejecting paths that lead outside of it. */
	private static File resolveLogSubdirectory(String relativeDirectory) throws IOException {

		// Every attachment is unzipped below this directory, so the canonical-path check keeps a
		// relative working directory containing ".." or a link from writing outside the log
		// directory. Canonicalizing both sides first means "a/../b" and symlinks are resolved
		// before the prefix test.
		String logDir = String.valueOf(ExternalProcessMgrUtils.getExternalProcessMgrLogDir());
		File baseDirectory = new File(logDir + File.separator).getCanonicalFile();
		File targetDirectory =
			new File(logDir + File.separator + relativeDirectory).getCanonicalFile();
		// Path.startsWith compares whole name elements, so a sibling such as "logs2" does not pass
		// as being inside "logs", which a plain string prefix test would allow.
		if (!targetDirectory.toPath().startsWith(baseDirectory.toPath())) {
			throw new IOException(
				"Attachment directory is outside the log directory: " + relativeDirectory);
		}
		return targetDirectory;
	}

	/**
	 * Run this task listener thread, which waits for and handles responses from the Collector
	 * Manager.
	 */
	@Override
	public void run()
	{
		String method = "run";
		traceLogger.entry(Level.DEBUG_MAX, this.getClass(), method);

	    // The Cleaner is created by the listener thread, so shutdown only sees it once this thread
	    // has run this far.
	    cleaner = new Cleaner();
	    cleaner.start();

	    while (!shutdownInProgress) {

	    	try {
	    		BaseRequest response = collectorServiceProxy.getRequestToServer();

	    		//
	    		// Don't process the response if the interrupt occurred during
	    		// the call to the collector service.
	    		//
	    		if (shutdownInProgress) {
	    			break;
	    		}

	    		if (response != null) {
	    			handleResponse(response);
	    		}
	    	} catch (Throwable th) {
				traceLogger.exception(Level.ERROR, this.getClass(), method, th);
	    	}

	    }

	    traceLogger.exit(Level.DEBUG_MAX, this.getClass(), method);
	}

	private class Cleaner extends Thread {

		/** 24 hours */
		private static final long TIME_TO_KEEP_COMPLETED = 24 * 60 * 60 * 1000;

		/** 48 hours */
		private static final long TIME_TO_KEEP_UNCOMPLETED = 48 * 60 * 60 * 1000;

		/** 1 hour */
		private static final long TIME_TO_SLEEP = 60 * 60 * 1000;

		@Override
		public void run() {

			String method = "run";

			traceLogger.entry(Level.DEBUG_MAX, this.getClass(), method);

			while (!shutdownInProgress) {

				try {
					long currentTimeMillis = System.currentTimeMillis();
					long timeToCompareCompleted = currentTimeMillis - TIME_TO_KEEP_COMPLETED;
					long timeToCompareUncompleted = currentTimeMillis - TIME_TO_KEEP_UNCOMPLETED;
					synchronized(CollectorTaskManager.this.syncObj)
					{
						Iterator<Map.Entry<Integer, Long>> iter =
							CollectorTaskManager.this.creationOrCompletionTime.entrySet().iterator();
						while(iter.hasNext()) {
							Map.Entry<Integer, Long> entry = iter.next();
							long storedTime = entry.getValue();
							// Completed entries older than 24 hours and uncompleted entries older
							// than 48 hours are removed together with their latch and result. A
							// waiter still blocked on a removed latch is not counted down and ends
							// by timeout. An entry with the value zero matches neither test and is
							// never removed.
							if (    ((storedTime >  0) && (storedTime <  timeToCompareCompleted  ))
							     || ((storedTime <  0) && (-storedTime < timeToCompareUncompleted)))
							{
								Integer processID = entry.getKey();
								iter.remove();
								CollectorTaskManager.this.waitingThreads.remove(processID);
								CollectorTaskManager.this.completedTaskResults.remove(processID);
							}
						}
					}

					try {
						// An interrupt from shutdown ends this sleep early, and the loop then sees
						// shutdownInProgress and exits.
						Thread.sleep(TIME_TO_SLEEP);
					}
					catch (InterruptedException iex) {}
				}
				catch (Throwable th) {
					traceLogger.exception(Level.ERROR, this.getClass(), method, th);
				}
			}

			traceLogger.exit(Level.DEBUG_MAX, this.getClass(), method);
		}
	}
}
