package com.ibm.tpc.monitor;

import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.ibm.tpc.util.queue.DefaultJobQueue;
import com.ibm.tpc.util.queue.QueueController;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 *         <p>
 *         This class runs indication listener registration and deregistration
 *         jobs for the CIMOM Event Processor.
 * 
 */
public class CIMOMRegistrator extends Thread {

	/** Default queue name */
	public static String defaultQueueName = "CIMOM Registrator";

	private String queueName = "CIMOM Registrator";

	/**
	 * Volatile so the loop sees a shutdown request from another thread without further
	 * synchronization.
	 */
	private volatile boolean shutdown = false;

	Thread thread = null;

	transient boolean busy;

	// Fields
	RegisteredCimom cimom;

	CIMOMEventProcessor cEvProcer = null;

	protected static String className = CIMOMRegistrator.class.getName();

	protected static ILogger msgLogger = null;

	protected static ILogger traceLogger = null;

	static {
		msgLogger = LogManagerFactory.getMessageLogger("san.SanEventCorrelatorFactoryMsgLogger");
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");
		msgLogger.setMessageFile(LogConstants.MSG_FILE);
	}

	/**
	 * Creates a CimOmRegistrator using a default queue.
	 * 
	 * @param pCimMonitor
	 *            The event processor that registers the listeners.
	 */
	public CIMOMRegistrator(CIMOMEventProcessor pCimMonitor) {
		// The queue must exist before start, because run immediately asks the queue controller for
		// the next job.
		setName(queueName);

		QueueController.getInstance().addQueue(queueName, new DefaultJobQueue());

		this.cEvProcer = pCimMonitor;
		// Starting the thread in the constructor means run may begin before a subclass constructor
		// finishes.
		start();
	}

	/**
	 * Creates a CimOmRegistrator using the specified queue name.
	 * 
	 * @param pCimMonitor
	 *            The event processor that registers the listeners.
	 * @param pQueueName
	 *            The name of the queue to use.
	 */
	public CIMOMRegistrator(CIMOMEventProcessor pCimMonitor, String pQueueName) {
		this.queueName = pQueueName;
		setName(pQueueName);

		// create the queue
		QueueController.getInstance().addQueue(pQueueName, new DefaultJobQueue());

		this.cEvProcer = pCimMonitor;
		start();
	}

	/**
	 * Loops until shut down, pulling jobs off the queue when available and
	 * processing them.
	 */
	public void run() {
		String methodName = "run";

		thread = Thread.currentThread();
		// The thread name set from the queue name in the constructor is replaced here by the class
		// name.
		thread.setName(getClass().getSimpleName());

		while (!shutdown) {
			busy = false;

			JobInfo job = null;
			try {
				if (Configuration.debug)
					System.out.println(queueName + ": waiting for a job");

				// After this wait a shutdown request skips the job, although the finally block
				// still removes it from the job engine.
				job = QueueController.getInstance().getNextJob(queueName);
				// after waiting for the job, if we're shutting down,
				// don't try to process it
				if (shutdown)
					continue;

				// get the next job in the dispatch queue
				if (job == null) {
					System.out.println(queueName + ": Error - got a NULL job from the queue");
					continue;
				}
				busy = true;

				// system instruction encapsulated in discover request with data
				// object.
				try {
					// The request data must be an array holding the type string, then the CIMOM,
					// and for "deregister" a namespace array at index 2; a wrong shape goes to the
					// catch and completes the job with failure.
					Object[] request = (Object[]) job.getRequest().getData();
					String regType = (String) request[0];
					this.cimom = (RegisteredCimom) request[1];
					boolean res = false;

					if (Configuration.debug)
						System.out.println(queueName + ": " + regType + ", CIMOM: " + this.cimom.getServiceUrl());

					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Executing " + regType + " job for CIMOM " + cimom.getServiceUrl());

					if (regType.equals("register")) {
						res = cEvProcer.registerIndicationListener(this.cimom);
					} else if (regType.equals("deregister")) {
						Cimom2namespace[] namespaces = (Cimom2namespace[]) request[2];
						res = cEvProcer.deregisterIndicationListener(this.cimom, namespaces);
					} else if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "ERROR - Invalid regType: " + regType);
					}

					if (Configuration.debug)
						System.out.println(queueName + ": completed " + regType + " job " + (res ? "successfully" : "with failure") + " for CIMOM at " + this.cimom.getServiceUrl());

					if (res) {
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Successfully completed " + regType + " job for CIMOM " + cimom.getServiceUrl());
					} else if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to " + regType + ", CIMOM: " + this.cimom.getServiceUrl());

					// A registration that returns false also completes successfully here; only a
					// thrown error gives return code 103.
					job.setResponse(new ObjectResponse(null, job));
					job.setReturnCode(0);
					job.complete(true);
				} catch (Throwable e) {
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_WARN, className, methodName, e);

					job.setReturnCode(103);
					job.complete(false);
				}
			} catch (Throwable t) {
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_WARN, className, methodName, t);
			} finally {
				if (job != null) {
					// The job is always removed from the job engine once taken, whether it
					// succeeded, failed or was skipped for shutdown.
					JobEngine.getInstance().removeJobs(job.getDiscoverRequest());
				}
			}
		}
	}

	/**
	 * Interrupts and shuts down the registrator thread
	 */
	public void shutdown() {
		String methodName = "shutdown";
		this.shutdown = true;

		if (thread != null) {
			try {
				if (this.busy) {
					// see if we are in the midst of processing a CIMOM
					if (Configuration.debug)
						System.out.println(queueName + ": Still busy with CIMOM: " + this.cimom.getServiceUrl() + ", interrupting");

					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Still busy with CIMOM: " + this.cimom.getServiceUrl() + ", interrupting");
				}
				// The interrupt wakes a thread blocked waiting for a job; join waits at most 30
				// seconds, after which the reference is dropped even if the thread is still
				// running.
				thread.interrupt();
				thread.join(30000);
				thread = null;
			} catch (Exception e) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
		}
	}

	/** Returns whether or not this thread is busy. */
	public boolean isBusy() {
		return busy;
	}

	/**
	 * Gets the cimom that IndicationListener is being registered/deregistered
	 * for.
	 * 
	 * @return CIMOM
	 */
	public RegisteredCimom getCurrentCimom() {
		// The CIMOM is returned only while a job is in progress; between jobs it is null even
		// though the field keeps the last one.
		if (this.busy) {
			return this.cimom;
		}
		return null;
	}

}
