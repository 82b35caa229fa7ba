package com.ibm.tpc.saas.service;

import com.ibm.collector.CollectorIdentification;
import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.log.Level;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.infrastructure.database.objects.CollectorEp;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.Priority;
import com.ibm.tpc.saas.request.ResultRequest;
import com.ibm.tpc.saas.request.ServiceToolResult;
import com.ibm.tpc.saas.request.ZipUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Central queueing service between the server and remote collectors. The two queues are static, so
 * every instance shares them.
 */
public class CollectorService implements ICollectorService, IService {

	private static final int THREAD_JOIN_TIME = 60000;
	private String CLASS_NAME = CollectorService.class.getName();
	private Status status = new Status(5, 10);
	private ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.CollectorTraceLogger");
	private static final PriorityBlockingQueue<PrioritizedFifoEntry<BaseRequest>> serverQueue = new PriorityBlockingQueue<PrioritizedFifoEntry<BaseRequest>>();
	private static final PriorityBlockingQueueForCollectors collectorQueue = new PriorityBlockingQueueForCollectors();
	private HealthEvaluator healthEvaluator = null;
	private boolean shutdownInProgress = false;
	
	public CollectorService(){
		healthEvaluator = new HealthEvaluator();
	}

	/**
	 * Allow the server-side appliances to get a BaseRequest object and process it.
	 */
	public BaseRequest getRequestToServer() {
		String method = "getRequestToServer";
		
		traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);
		
		BaseRequest request = null;
		
		try {
			// Returns null if nothing arrives within two minutes, or if the thread is interrupted.
			// The interrupt flag is not restored.
			PrioritizedFifoEntry<BaseRequest> entry = serverQueue.poll(2, TimeUnit.MINUTES);
			if (entry != null) {
				request = entry.getEntry();
			}
		} catch (InterruptedException e) {
			traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, method,"Interrupted");
		}
		
		traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method,request);
		
		return request;
	}
	
	/**
	 * Get a BaseRequest to be processed by the requesting collector. The collector will get to be 
	 * blocked for up to two minutes if no requests are available in the collector queue. 
	 * 
	 * @param collectorIdentification - identification of the collector needing a request to process
	 * @return
	 */
	public BaseRequest getRequestToCollector(CollectorIdentification collectorIdentification) {
		String method = "getRequestToCollector";
		
		traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);
		
		BaseRequest request = null;
		
		// Register or update information in the RegisteredCollector table.
		int collectorId = Integer.MIN_VALUE;
		
		if (collectorIdentification != null && collectorIdentification.getIdentificationName() != null) {
			try {
				// collectorId stays at Integer.MIN_VALUE if registration is skipped or fails. The
				// check collectorId > 0 below then leaves the collector unset in the task row.
				collectorId = CollectorTaskManagerUtils.registerOrUpdateCollector(collectorIdentification);
			} catch (SQLException e) {
				traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, method, e, "Failed to register/update in "+RegisteredCollector.getTablename()+" the collector "+collectorIdentification.getIdentificationName());
			}
		}
		
		try {
			// We are still putting an overall wait time for blocking.  Here we
			// try for two minutes, and if we have no requests by then, someone
			// will poll in two minutes.
			//
			PrioritizedFifoEntry<BaseRequest> entry = collectorQueue.poll(collectorIdentification.getIdentificationName(),
				collectorIdentification.getLastStartTime(), 2, TimeUnit.MINUTES);
			if (entry != null) {
				request = entry.getEntry();
				
				if (request != null) {
					traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, method,request.toString());
				
					// We now need to update the table collectorep indicating that the
					// status of this process has changed.
					try {
						CollectorEp collectorEp = new CollectorEp();
						collectorEp.setProcessId(request.getProcessID());
						collectorEp.setDequeuedTime(System.currentTimeMillis());
						collectorEp.setStatus(CollectorTask.TASKSTATUS.RUNNING.getValue());
						
						// Non-positive ids are treated as "unknown collector" and are not written.
						if (collectorId > 0) {
							collectorEp.setCollectorId(collectorId);
						}
						
						CollectorTaskManagerUtils.updateTaskInDB(collectorEp);
						
					} catch (SQLException e) {
						traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, method, e,"Failed to update in "+CollectorEp.getTablename()+" the task status for processId "+request.getProcessID());
					}
				}
			}
		} catch (InterruptedException e) {
			traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, method,"Interrupted");
		}
		
		traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method, request);
		
		// These values are stamped when the request is dequeued, so they describe this server at
		// the time of handoff.
		if (request != null && request.requiresServerStyleLogs()) {
			request.setServerLocale( Locale.getDefault().toString() );
			request.setServerTimeZone( TimeZone.getDefault().getID() );
			request.setServerTime( System.currentTimeMillis() );
		}
		
		return request;
	}

	/**
	 * Queue the request for the server appliances.
	 * 
	 * @param request
	 */
	public void queueRequestToServer(BaseRequest request, CollectorIdentification collectorIdentification) {
		String method = "queueRequestToServer";
		
		traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method,new Object[] {request});
		
		// Register or update information in the RegisteredCollector table.
		if (collectorIdentification != null && collectorIdentification.getIdentificationName() != null) {
			try {
				int collectorId = CollectorTaskManagerUtils.registerOrUpdateCollector(collectorIdentification);
				if (request instanceof ResultRequest && ((ResultRequest) request).getResult() != null) {
					((ResultRequest) request).getResult().setCollectorId(collectorId);
				}
			} catch (SQLException e) {
				traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, method, e, "Failed to register/update in "+RegisteredCollector.getTablename()+" the collector "+collectorIdentification.getIdentificationName());
			}
		}

		// Add the request to the proper queue based on a given or default priority.
		Priority priority = request.getPriority();
		
		if (priority != null) {
			serverQueue.offer(new PrioritizedFifoEntry<BaseRequest>(request, priority));
		}
		else {
			// Without a priority the entry defaults to Priority.LOW. Equal priorities keep FIFO
			// order through the sequence number.
			serverQueue.offer(new PrioritizedFifoEntry<BaseRequest>(request));
		}
		
		traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, method,request.toString());
		
		traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method);
	}

	/**
	 * Allow other servers to get a request queued.  Here we are not identifying 
	 * the collector. We leave it to the next collector to poll to get this request. 
	 */
	public void queueRequestToCollector(BaseRequest request) {
		queueRequestToCollector(request, null);
	}

	/**
	 * Allow other servers to get a request queued. If a collectorIdName is provided,
	 * only the collector with that identification will be allowed to dequeue and process
	 * this request.
	 *  
	 * @param collectorIdName - the name of the collector to dequeue this request, if provided.
	 */
	public void queueRequestToCollector(BaseRequest request, String collectorIdName) {
		String method = "queueRequestToCollector";
		
		traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method,new Object[] {request, collectorIdName});
		
		// Add the request to the proper queue based on a given or default priority.
		Priority priority = request.getPriority();
		
		if (priority != null) {
			collectorQueue.offer(collectorIdName, new PrioritizedFifoEntry<BaseRequest>(request, priority));
		}
		else {
			collectorQueue.offer(collectorIdName, new PrioritizedFifoEntry<BaseRequest>(request));
		}
	
		traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method);
	}

	@Override
	public boolean removeRequestFromCollectorQueue(int processID) {
		return collectorQueue.remove(processID);
	}

	@Override
	public void putEpFiles(byte[] zippedLogFile, String relativeDirectory) {
		try {
			File baseDir = new File(ExternalProcessMgrUtils.getExternalProcessMgrLogDir() + File.separator);
			File targetDir = new File(ExternalProcessMgrUtils.getExternalProcessMgrLogDir() + File.separator + relativeDirectory); 
			String basePath = baseDir.getCanonicalPath();
			// Only add a separator when one is missing, so a root path such as "/" does not become
			// "//".
			String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			String targetPath = targetDir.getCanonicalPath();
			// relativeDirectory could contain ".." or be absolute. Canonical comparison keeps the
			// unzip target inside the log directory, and ZipUtil.unzip then confines every entry
			// to that target.
			if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
				throw new IOException("The directory " + relativeDirectory + " is outside of the log directory.");
			}
			ZipUtil.unzip(zippedLogFile, targetDir);
		} catch (IOException e) {
			// Failures are only logged, so callers get no sign that the files were not stored.
			traceLogger.exception(Level.ERROR, CLASS_NAME, "putEpJobLogFile", e);
		}
	}
	
    //-----------------------------------------------------------------------
    // IService implementation
    //-----------------------------------------------------------------------
	
	public String getVersion() {
		return "5.2.4.1";
	}
	
	public String getName()	{
		return "CollectorService";
	}

	public boolean saveState() {
		return true;
	}

	public boolean restore() {
		return true;
	}

	public boolean remove() {
		return true;
	}

	public boolean startup() {
		shutdownInProgress = false; 
		// A Thread can only be started once, so a fresh evaluator is created when the previous
		// one is not running.
		if (!healthEvaluator.isAlive()) {
			healthEvaluator = new HealthEvaluator();
			healthEvaluator.start();
		}
		
		status = new Status(5, 8);
		return true;
	}

	public boolean shutdown() {
		shutdownInProgress = true; 
		// The interrupt wakes the evaluator from its sleep. Because shutdownInProgress is already
		// set, the loop exits instead of sampling again.
		healthEvaluator.interrupt();
		
		CollectorTaskManager.getInstance().shutdown();

		// Waits until the evaluator really ends, retrying the join every minute. Interrupts to
		// this thread are swallowed, so shutdown cannot be cut short.
		while (healthEvaluator.isAlive()) {
			try {
				healthEvaluator.join(THREAD_JOIN_TIME);
			} catch (InterruptedException ie) {
				// Swallow exception
			}
		}
		
		status = new Status(5, 10);
		return true;
	}

	public String getDescription() {
		return "Service that provides support for remote collector agents.";
	}
	
	public Status getStatus() {
		return status;
	}

	public String getStats() {
		return "";
	}

	public String getLocalizedName(Locale local) {
		return "";
	}

	public String getLocalizedDescription(Locale local) {
		return "";
	}
	
	private class HealthEvaluator extends Thread {
		
		/**
		 * The sampling period is a fifth of the health timeout, clamped between 1 and 5 minutes.
		 * The default of 600000 ms gives 120000 ms.
		 */
		private static final int MIN_SAMPLE_INTERVAL = THREAD_JOIN_TIME;
		private static final int MAX_SAMPLE_INTERVAL = 5*THREAD_JOIN_TIME;
		
		public void run() {
			String method = "run";

			if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(Level.DEBUG_MAX, this, method);
			
			CollectorHealth healthMissing = CollectorHealth.UNKNOWN;
			int healthTimeout = 600000; 
			int newTimeout;
			while (!shutdownInProgress) {
			
				try {
					// The first pass uses UNKNOWN; every later pass uses MISSING.
					newTimeout = CollectorTaskManagerUtils.evaluateMissingCollectors(healthMissing);
					if (newTimeout != healthTimeout) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, this, method,"Collector health timeout value has been changed from " + healthTimeout + " to " +newTimeout);
						}
						healthTimeout = newTimeout;
					}
				} catch (SQLException e) {
					traceLogger.exception(Level.DEBUG_MIN, this, method, e,"Failed to evaluate and update collectors health");
				}
				healthMissing = CollectorHealth.MISSING;
				int sampleInterval = healthTimeout/5;
				if (sampleInterval < MIN_SAMPLE_INTERVAL) sampleInterval = MIN_SAMPLE_INTERVAL;
				else if (sampleInterval > MAX_SAMPLE_INTERVAL) sampleInterval = MAX_SAMPLE_INTERVAL;
				
				try {
					Thread.sleep(sampleInterval);
				} catch (InterruptedException iex) {
					// An interrupt without shutdown only cuts the sleep short, and sampling
					// continues.
					if (shutdownInProgress) {
						break;
					}
				}
			}
			
			if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(Level.DEBUG_MAX, this, method);
		}
	}

	@Override
	public String resolveIP(String hostname) {
		return CollectorTaskManager.getInstance().resolveIP(hostname);
	}

	@Override
	public ServiceToolResult runCollectorServiceTool(String collectorIdName) {
		return CollectorTaskManager.getInstance().runCollectorServiceTool(collectorIdName);
	}
}
