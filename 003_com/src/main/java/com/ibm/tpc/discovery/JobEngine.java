/*
 * Keeps the discovery jobs of each discover request in a synchronized map keyed by the request id,
 * and observes each JobInfo it adds. addJob registers a job, subscribes the engine to it and hands
 * it to the QueueController when it names a resource queue. When a job notifies, update adds its
 * next job on success and forwards the change to the single listener through jobStatusChange.
 * getJobStatus folds the statuses of one request's jobs into one value that waitTilComplete polls.
 * markSRAFabricProbeJobCancelled sweeps a snapshot of all jobs and cancels Inband Scanner jobs
 * that ran past their per-address timeout.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.tsanm.InbandScanner;
import com.ibm.tpc.discovery.tsanm.SMISFabricScanner;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.util.ObjectTracker;
import com.ibm.tpc.util.queue.QueueController;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.SRAServiceProxy;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class JobEngine implements Observer {
	/**
	 * Created lazily by getInstance; the constructor is private, so callers share this one engine.
	 */
	private static JobEngine engine = null;

	public static String className = JobEngine.class.getName();

	public static final String MESSAGE_NAME = "san.JobEngineMsgLogger";

	public static final String TRACE_NAME = "san.logger.trace.JobEngineTraceLogger";

	public static String MSG_FILE = "com.syrerio.tpc.resources.JobEngineTMS";

	/**
	 * The map is synchronized, but each list inside it is guarded separately by locking on the
	 * list itself, as addJob and getJobStatus do.
	 */
	Map<String, ArrayList<JobInfo>> jobList = Collections.synchronizedMap(new Hashtable<String, ArrayList<JobInfo>>());

	/**
	 * Set once, in the static block when the class loads, not per request.
	 */
	public static long deviceServerStartTime;

	public static ILogger msgLogger = null;

	public static ILogger traceLogger = null;

	static {
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
		deviceServerStartTime = System.currentTimeMillis();
	}

	/**
	 * Creates the engine on the first call and returns the same instance afterwards; the creation
	 * trace is written only on that first call.
	 */
	public static JobEngine getInstance() {
		String methodName = "getInstance()";
		if (engine == null) {
			if (traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			}
			engine = new JobEngine();
		}
		return engine;
	}

	/**
	 * Only one listener is held, and jobStatusChange forwards every job change to it.
	 */
	public Observer observer = null;

	/**
	 * Replaces any listener set earlier rather than adding a second one.
	 */
	public void addObserver(Observer observer) {
		this.observer = observer;
	}


	/**
	 * Builds a new flat list of the jobs of every request while holding the map lock, so no
	 * request entry is added or removed mid-copy. Any exception is swallowed, leaving whatever was
	 * copied so far. The list holds the same JobInfo objects, so callers see their live state.
	 */
	public ArrayList getJobs() {
		String methodName = "getJobs()";
		ArrayList allJobs = new ArrayList();

		synchronized (jobList) {
			try {
				for (Iterator i = jobList.keySet().iterator(); i.hasNext();) {
					allJobs.addAll(jobList.get(i.next()));
				}
			} catch (Exception e) {
			} finally {
				// Wakes any thread waiting on the map's monitor once the copy ends, whether or not
				// it failed.
				jobList.notifyAll();
			}
		}
		return allJobs;
	}
	
	
	
	/**
	 * 
	 * This can happen if discovery takes too long 
	 * 
	 */
	
	public void markSRAFabricProbeJobCancelled()
	{
		
		String methodName = "markSRAFabricProbeJobCancelled()";
		ArrayList jobListed = null;

			int i = 0;
			// One timestamp is taken before the loop, so every job is measured against the same
			// current time.
			long currentTime = System.currentTimeMillis();
			try
			{
				// get all jobs - make sure no jobs finish while you're doing this!
				jobListed = getJobs();
										
				// Iterates a snapshot, so jobs added or removed during the sweep do not disturb
				// the loop.
				for (int j = 0; (jobListed != null) &&  (j < jobListed.size()); j++) {
					 
					JobInfo smallJob = (JobInfo)jobListed.get(j);
					String ipAddress = null;
					String scanId = null;
					// get IP address out of request ID
					scanId = (smallJob.getRequestId().toString()).trim();
					if (scanId != null)
					{
						ipAddress = scanId.substring(scanId.indexOf(":")+1);
					}
					
					// if this is SRA job type and jobs is running longer than allowable timeout time-> consider this as error
					
					if ((smallJob != null)
									&&  (smallJob.getRequestId() != null) 
									&&  (smallJob.getResourceQueue()!= null)                               
									&& (smallJob.getResourceQueue().equalsIgnoreCase("Inband Scanner")) 
									&& ((currentTime-smallJob.getStartTime())  > (FabricDbAccess.getSRAProbeTimeout(ipAddress))) 
									&& smallJob.getStartTime() > 0)
						
					{
						// Reached only for Inband Scanner jobs with a positive start time whose
						// elapsed time exceeds the timeout FabricDbAccess gives for this address.
						// E.g. a job started at 1,000 ms and checked at 2,000,000 ms against a
						// 1,800,000 ms timeout has run 1,999,000 ms and is cancelled.
						try
						{
							String discoverRequest = smallJob.getDiscoverRequest();
							String jobId = smallJob.getId();
									
							 // first mark this job as cancelled because it took too long
							ILogger jobLogger = null;
							// The request can be missing from the Router; then no job-log message
							// is written, but the job is still cancelled below.
							Request request = Router.getRouter().getRequest(smallJob.getDiscoverRequest());
							if (request != null)
							{
								jobLogger = request.getJobLogger();
							}
							if (jobLogger!= null)
							{
								jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, "DiscoverJob_JobCanceled",
										
										new String[] { request.getDeviceServerRunNumber(),
											smallJob.getId(),
											smallJob.getDiscoverRequest()});
							}
							
		
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
										"discover request " + discoverRequest + " job id "
												+ jobId
												+ " has been cancelled since it is taking longer than 30 minutes "
												+ " current time is " + currentTime + "" +
													"job start time is " + smallJob.getStartTime());
							}
						
							// if the agent is not reachable, run an empty discovery for this scan id
							try
							{
									// Scan ids starting with SRAZ get no empty discovery even when
									// the agent is unreachable. Any failure here, Errors included,
									// is ignored, so the job is still closed out below.
									if ((ipAddress != null) && (!checkSRAAlive(ipAddress) && 
									!scanId.startsWith("SRAZ"))) 
									{
										
										
										if (traceLogger != null && traceLogger.isLogging()) {
											traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
													"marking missing entities for scan id " + scanId);
										}
										
										
										// Starting and at once stopping a discovery for the scan
										// id records a run with nothing found, which the trace
										// text ties to marking entities missing.
										DetectabilityService.startDiscovery(scanId, 0, 0, "");
										DetectabilityService.stopDiscovery(scanId);
									}
							}
							catch (Exception ex)
							{
								
							}
							catch ( Throwable t)
							{
								
							}
						
							// try setting benchmark for SRA as well for -1
							if (scanId.contains("PI1") || scanId.contains("PI2"))
							{
								// Applies only to scan ids containing PI1 or PI2. A failure is
								// logged to both loggers and does not stop the cancellation.
								try
								{
									if (traceLogger != null && traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
												"setting benchmark to -1 for scan id " + scanId);
									}
									InbandScanner.setInactiveProcessedAndBenchmark(scanId);
								}
								catch (Exception ex)
								{
									msgLogger.exception(IRecordType.TYPE_ERR, this,
													methodName, ex);
									traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
													className, methodName, ex);
								}
								catch ( Throwable t)
								{
									msgLogger.exception(IRecordType.TYPE_ERR, this,
													methodName, t);
									traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
													className, methodName, t);
								}
							}
							
							// Status 99 and return code 3 are set before complete(false), so the
							// job carries these values when it completes.
							smallJob.setStatus(99);
							smallJob.setReturnCode(3);
							smallJob.complete(false);
							
						
						}
						catch (Exception e)
						{
							// A failure on one job is traced, and the loop moves on to the next
							// job.
							traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
						} 
					}
			 }// end of for loop
			 
			}
			catch (Exception e)
			{
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
	}
	
	/**
	 * Searches a fresh snapshot of all jobs in order. A job matches only when its id, its Inband
	 * Scanner queue (any case) and its discover request all match; otherwise the method returns
	 * null.
	 */
	public JobInfo getJobDetails(String jobId, String discoveryRequestId)
	{
		int k = 0;
		JobInfo jobInf = null;
		ArrayList allJobs = getJobs();
		while ((allJobs != null) &&  (k < allJobs.size())) {
			jobInf =(JobInfo) allJobs.get(k);

			if ((jobInf.getId().equals(jobId)) &&  jobInf.getResourceQueue().equalsIgnoreCase("Inband Scanner") && jobInf.getDiscoverRequest().equals(discoveryRequestId))
			{
				return jobInf;
			}
			k++;
		}
		return null;
		
	}


	/**
	 * Returns the live list stored in the map, not a copy, so readers lock on it. An unknown
	 * request gets a new empty list that is not stored.
	 */
	public ArrayList getJobs(String discoverRequest) {
		String methodName = "getJobs(discoverRequest)";

		ArrayList jobs = (ArrayList) jobList.get(discoverRequest);
		if (jobs != null) {
			return jobs;
		}
		return new ArrayList();
	}

	/**
	 * Polls once a second until the aggregate status is 2; for an unknown request getJobStatus
	 * gives 2, so the method returns at once.
	 */
	public void waitTilComplete(String job) {
		long startTime = System.currentTimeMillis();
		while (getJobStatus(job) != 2) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the live list under its lock, then scans the copy. Any job with status 1 returns 1 at
	 * once; otherwise the result is 2 when every job has status 2 or 4, else 1. E.g. statuses 2,
	 * 4, 0 give two finished of three and return 1; an empty list matches zero finished and
	 * returns 2.
	 */
	public int getJobStatus(String discoverRequest) {
		ArrayList live = getJobs(discoverRequest);
		ArrayList jobs;
		synchronized (live) {
			jobs = new ArrayList(live);
		}

		int numNotRunning = 0;
		int numFinished = 0;
		for (Iterator i = jobs.iterator(); i.hasNext();) {
			JobInfo child = (JobInfo) i.next();
			int childStatus = child.getStatus();
			if (childStatus == 1) {
				return childStatus;
			}
			if (childStatus == 0) {
				numNotRunning++;
			} else if (childStatus == 2 || childStatus == 4) {
				numFinished++;
			}

		}
		if (jobs.size() == numFinished) {
			return 2;
		} else if (jobs.size() == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	private JobEngine() {
	}

	/**
	 * Tags the tracked job with the request's run number when the Router still knows the request.
	 * It then creates the request's list on first use and appends to it under that list's lock.
	 */
	public void addJob(JobInfo job) {
		ObjectTracker.add(job);
		Request request = Router.getRouter().getRequest(job.getDiscoverRequest());
		if (request != null) {
			ObjectTracker.append(job, "RUN ID=" + request.getDeviceServerRunNumber());
		}
		// The engine subscribes before the job is queued, so notifications from a job the
		// QueueController runs reach update.
		job.addObserver(this);
		ArrayList jobs = (ArrayList) jobList.get(job.getDiscoverRequest());
		if (jobs == null) {
			jobs = new ArrayList();
			jobList.put(job.getDiscoverRequest(), jobs);
		}
		synchronized (jobs) {
			jobs.add(job);
		}
		// Jobs without a resource queue are recorded but not handed to the QueueController.
		if(job.getResourceQueue() != null)
		{
			QueueController.getInstance().addJob(job);
		}
	}

	/**
	 * Unsubscribes and untracks each job before dropping the request's entry, so later
	 * notifications from those jobs no longer reach update.
	 */
	public void removeJobs(String discoverRequest) {
		ArrayList jobs = getJobs(discoverRequest);
		if (jobs != null) {
			for (int i = 0; i < jobs.size(); i++) {
				JobInfo job = (JobInfo) jobs.get(i);
				ObjectTracker.remove(job);
				job.deleteObserver(this);
			}
		}
		jobList.remove(discoverRequest);
	}

	/**
	 * Called when a JobInfo notifies its observers. A successful job's next job is added through
	 * addJob, and the change goes to the listener either way. Exceptions are traced, not rethrown.
	 */
	public void update(Observable arg, Object o) {
		String methodName = "update()";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (arg instanceof JobInfo) {
			JobInfo job = (JobInfo) arg;

			try {
				if (Configuration.debug) {
					System.out.println(job);
				}

				if (job.isSuccessful()) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Successful Completion of Job");
					}
					JobInfo next = job.getNextJob();
					if (next != null) {
						addJob(next);
					}
				}
				jobStatusChange(job);

			} catch (Exception e) {
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				}
			}
		}
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Closes the old job's request and untracks it before replaceWith. For jobs on the SMI-S
	 * fabric scanner queue whose request the Router still knows, an OK result is stored under the
	 * request's run number. The listener is then told of the old job's change.
	 */
	public void replaceJob(JobInfo oldJob, JobInfo newJob) {
		String methodName = "replaceJob()";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		oldJob.getRequest().close();
		ObjectTracker.remove(oldJob);

		oldJob.replaceWith(newJob);
		// For SMI-S fabric scanner jobs, record an OK result for the
		// run number of the discover request in ServiceUtils.completedJobResults.
		if (oldJob.getResourceQueue() != null
						&& oldJob.getResourceQueue().equalsIgnoreCase(
										SMISFabricScanner.queueName)
						&& Router.getRouter().getRequest(
										oldJob.getDiscoverRequest()) != null) {
			ServiceUtils.completedJobResults
							.put(Router.getRouter().getRequest(
											oldJob.getDiscoverRequest())
											.getDeviceServerRunNumber(),
											new TPCAsyncResult(
												com.syrerio.sanmgmt.sanmgr.queryengine.data.Response.RETURN_CODE_OK));
		}

		jobStatusChange(oldJob);
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Passes the job to the listener with a null Observable. Any Throwable from the listener is
	 * traced and dropped, so update and replaceJob carry on.
	 */
	public void jobStatusChange(JobInfo job) {
		String methodName = "jobStatusChange";

		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Notifying listener that " + job
					+ " has changed status");
		}

		try {
			if (observer != null) {
				observer.update(null, job);
			}
		} catch (Throwable t) {
			if (traceLogger.isLogging()) {

				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error notifying observer of job change for "
							+ job);
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, t);
			}
		}
	}

	/**
	 * Sets status 3 on each job of the request and writes the cancellation to the request's job
	 * log. The jobs stay in the map and are not completed here.
	 */
	public void cancel(String bigJob) {
		String methodName = "cancel";
		int i = 0;
		ILogger jobLogger = null;
			if (traceLogger != null
					&&  traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className,
						methodName);
			}				
			ArrayList jobs = getJobs(bigJob);
			for (i = 0; i < jobs.size(); i++) {
				JobInfo smallJob = (JobInfo) jobs.get(i);
				smallJob.setStatus(3);
				Request request = Router.getRouter().getRequest(smallJob.getDiscoverRequest());
				if (request != null)
				{
					jobLogger = request.getJobLogger();
				}
				if (jobLogger!= null)
				{
					jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, "DiscoverJob_JobCanceled",
							
							new String[] { request.getDeviceServerRunNumber(),
								smallJob.getId(),
								smallJob.getDiscoverRequest()});
				}
				
			}
			

			if (traceLogger != null 
					&&  traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, "The job " + bigJob + "has been cancelled");
			}
				
			if (traceLogger != null 
					&&  traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
    }
	
	
	/**
	 * Resolves the agent's computer id and connection info, then tries connectWithRetries with the
	 * long_timeout default. Any exception counts as not alive, and a connected client is
	 * disconnected in the finally block.
	 */
	private boolean checkSRAAlive(String ipAddress) 
	{
	
		boolean isAlive = false;
		SRAClient sraClient = null;
		try
		{
			Integer computerId = Discover.getComputerIDforSRA(ipAddress);
			DeviceAgent devAgent = SRAServiceProxy.getAgentConnectionInfo((computerId.toString()).trim());
			sraClient = new SRAClient(devAgent, NativeAgentUtility.getDefaultTimeout("long_timeout"), msgLogger, traceLogger);
			
			//if connects
			if (sraClient.connectWithRetries())
			{
				isAlive = true;
			}
		}
		catch (Exception e)
		{
		
		}
		finally
		{
					try
					{
						if (sraClient != null && sraClient.isConnected()) 
						{
						sraClient.disconnect();
						}
					}
					catch (Exception ex)
					{
					
					}
				
		}
		
		
		
		return isAlive;
	}
}
