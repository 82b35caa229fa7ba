package com.ibm.tpc.discovery;

import com.ibm.log.Level;
import com.ibm.tpc.DiscoverService;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.util.queue.DefaultJobQueue;
import com.ibm.tpc.util.queue.IJobQueue;
import com.ibm.tpc.util.queue.KeyedJobQueue;
import com.ibm.tpc.util.queue.QueueController;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * This class defines a thread pool, specifically designed to process JobInfo objects
 * associated with the DiscoverService.
 */
public class DiscoverThreadPool extends TPCThreadPool
{
	private String strQueueName;
	private Object queueLock = new Object();

	public static final String QNAME_CIM_SCANNER = "CIM Scanner";
	public static final String QNAME_SLP_SCANNER = "SLP Scanner";
	public static final String QNAME_OUTBAND_SCANNER = "Outband Scanner";
	public static final String QNAME_INBAND_SCANNER = "Inband Scanner";
	public static final String QNAME_FABRIC_SCANNER = "SMIS Fabric Scanner";
	public static final String QNAME_PROC_PROCESSOR = "Process Processor";
	public static final String QNAME_CIM_PARSER = "CIM Parser";
	public static final String QNAME_SLP_PARSER = "SLP Parser";
	public static final String QNAME_TSANM_PARSER = "TSANM Legacy Parser";

	/*
	 * Static member variables specifying defaults for
	 * the various configuration parms for the various pools.
	 */
	private static final int DEFAULT_PROC_PROCESSOR_MIN_IDLE = 3;
	private static final int DEFAULT_PROC_PROCESSOR_MAX_IDLE = 40;
	private static final int DEFAULT_PROC_PROCESSOR_MAX_ACTIVE = 60;

	private static final int DEFAULT_CIM_SCANNER_MIN_IDLE = 3;
	private static final int DEFAULT_CIM_SCANNER_MAX_IDLE = 25;
	private static final int DEFAULT_CIM_SCANNER_MAX_ACTIVE = 30;

	private static final int DEFAULT_SLP_SCANNER_MIN_IDLE = 1;
	private static final int DEFAULT_SLP_SCANNER_MAX_IDLE = 1;
	private static final int DEFAULT_SLP_SCANNER_MAX_ACTIVE = 1;

	private static final int DEFAULT_SLP_PARSER_MIN_IDLE = 1;
	private static final int DEFAULT_SLP_PARSER_MAX_IDLE = 1;
	private static final int DEFAULT_SLP_PARSER_MAX_ACTIVE = 1;

	public DiscoverThreadPool(String name)
	{
		// The factory is built before this pool exists, so it gets a null pool and is pointed at
		// this pool just below.
		super(name, new DiscoverThreadFactory(name, null));

		String methodName = "DiscoverThreadPool";

		((DiscoverThreadFactory) getObjectFactory()).setPool(this);

		strQueueName = name;

		// The queue is registered under the pool name, and addJob and getNextJob find it by that
		// same name.
		QueueController.getInstance().addQueue(name, createQueue());

		this.traceLogger = DiscoverService.traceLogger;

		// Only these four queues get explicit limits; the other queues keep whatever limits the
		// base pool applies.
		if (name.equals(QNAME_CIM_SCANNER))
		{
			try
			{
				setLimits(
					DEFAULT_CIM_SCANNER_MIN_IDLE,
					DEFAULT_CIM_SCANNER_MAX_IDLE,
					DEFAULT_CIM_SCANNER_MAX_ACTIVE);
			}

			catch (Exception exc)
			{
				if(isTraceable(IRecordType.TYPE_ERROR_EXC))
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc, "Unable to set default parms for CIMScanner thread pool.");
				}
			}
		}

		else if (name.equals(QNAME_SLP_SCANNER))
		{
			try
			{
				setLimits(DEFAULT_SLP_SCANNER_MIN_IDLE, DEFAULT_SLP_SCANNER_MAX_IDLE, DEFAULT_SLP_SCANNER_MAX_ACTIVE);
			}

			catch (Exception exc)
			{
				if(isTraceable(IRecordType.TYPE_ERROR_EXC))
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc, "Unable to set default parms for SLPScanner thread pool.");
				}
			}
		}

		else if (name.equals(QNAME_PROC_PROCESSOR))
		{
			try
			{
				setLimits(DEFAULT_PROC_PROCESSOR_MIN_IDLE, DEFAULT_PROC_PROCESSOR_MAX_IDLE, DEFAULT_PROC_PROCESSOR_MAX_ACTIVE);
			}

			catch (Exception exc)
			{
				if(isTraceable(IRecordType.TYPE_ERROR_EXC))
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc, "Unable to set default parms for Processor thread pool.");
				}
			}
		}

		else if (name.equals(QNAME_SLP_PARSER))
		{
			try
			{
				setLimits(DEFAULT_SLP_PARSER_MIN_IDLE, DEFAULT_SLP_PARSER_MAX_IDLE, DEFAULT_SLP_PARSER_MAX_ACTIVE);
			}

			catch (Exception exc)
			{
				if(isTraceable(IRecordType.TYPE_ERROR_EXC))
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc, "Unable to set default parms for SLPParser thread pool.");
				}
			}
		}
	}

	/***************************** TPCThreadPool Overrides ********************************/

	/**
	 * This API builds a configuration property qualifier from the queue name.
	 * Since the queue names can contain blanks, we must parse the name and remove
	 * any of them that exist (so the consumer supplied configuration parms can
	 * be found).
	 */
	public String getConfigDataQualifier()
	{
		StringBuffer qualifier = new StringBuffer(strQueueName.length());   // initial capacity is length of original string

		for (int i = 0; i < strQueueName.length(); i++)
		{
			if (strQueueName.charAt(i) != ' ')
				qualifier.append(strQueueName.charAt(i));
		}

		return qualifier.toString();
	}


	/**
	 * This API adds work to the pool.
	 * In this case, "work" is represented by adding jobs to the appropriate queue
	 * (as determined by the queue name associated with this pool instance).
	 */
	public void addJob(Object job) throws IllegalArgumentException, IllegalStateException
	{
		// Adding is refused only once the pool was initialized and then closed; before
		// initialization jobs are accepted.
		if (isPoolInitialized() && !isPoolActive())
		{
			throw (new IllegalStateException("This pool has already been closed.  Adding additional jobs is no longer allowed."));
		}

		if (!(job instanceof JobInfo))
		{
			throw (
				new IllegalArgumentException("The specified type of job object (" + job.getClass().getName() + ") is not supported by this pool."));
		}

		JobInfo ji = (JobInfo) job;
		IJobQueue ijq = QueueController.getInstance().getQueue(strQueueName);


		TPCThread tmp = null;

		if (ijq != null && ji != null)
		{
			// Lock on the pool manager if one exists, otherwise on this pool
			Object objUpperLock = getPoolManager();
			if (objUpperLock == null)
				objUpperLock = this;

			// Pool manager lock first, then queueLock; any other code taking both must use this
			// order to avoid deadlock.
			synchronized (objUpperLock)
			{
				synchronized (queueLock)
				{
					ijq.addJob(ji);

					// Wake up any threads that might be waiting around...
					if (!ijq.isJobBlocked(ji))
					{
						try
						{
							// Lease and immediately release a thread, done under the pool manager lock
							tmp = leaseThread();
							if (tmp != null)
								release(tmp);
						}

						catch (Exception ignore)
						{
						}

						queueLock.notifyAll();
					}



				}
			}
		}
	}

	/**
	 * This API forces the pool to check if any new work is available.
	 * This API, in this implementation, simply causes waiting worker 
	 * threads to wake up and check if anything new is available for work.
	 */
	public void checkForAvailJobs()
	{
		synchronized (queueLock)
		{
			queueLock.notifyAll();
		}
	}

	/**
	 * This API grabs the next available job (thus making the worker thread "busy").
	 * If no jobs are immediately available, the worker thread may wait a preset amount
	 * of time for work to arrive before deciding to go away.
	 */
	public Object getNextJob(TPCThread thread)
	{
		JobInfo job = null;
		IJobQueue queue = null;
		long lWaitTime = 0;
		long lPrevTime = 0;
		boolean bEvict = false;

		if (isPoolInitialized() && !isPoolActive())
		{
			throw (new IllegalStateException("This pool has already been closed.  Retrieving additional jobs is no longer allowed."));
		}

		queue = QueueController.getInstance().getQueue(strQueueName);
		lWaitTime = lIdleWaitTime;

		synchronized (queueLock)
		{
			// Loops rather than waiting once because notifyAll wakes every worker and another one
			// may take the job first.
			while (queue != null && job == null && !thread.isShutdownInProgress() && !thread.isInterrupted())
			{
				job = queue.getNextJob(true);
				if (job != null)
					break;

				/*
				 * A non-negative idle wait time that has run out marks the thread for eviction;
				 * a negative idle wait time waits forever.
				 */
				else if (lIdleWaitTime >= 0 && lWaitTime <= 0)
				{
					bEvict = true;
					break;
				}

				if (thread.isShutdownInProgress() || thread.isInterrupted())
					break;

				try
				{
					lPrevTime = System.currentTimeMillis();

					// Wait until more jobs arrive...
					if (lIdleWaitTime < 0)
						queueLock.wait();

					else if (lIdleWaitTime > 0)
						queueLock.wait(lWaitTime);

				}

				catch (InterruptedException ie)
				{
					break;
				}

				// Subtracts the time actually waited, e.g. 5000 ms budget and a 1200 ms wake
				// leaves 3800 ms; spurious wakeups do not extend the total wait.
				lWaitTime = lWaitTime - Math.max(0, System.currentTimeMillis() - lPrevTime);
			}
		}

		/*
		 * If no jobs or no way to retrieve jobs, then check if the pool is trying to condense.
		 * If it is, and if the thread was told to go away, then go away and be quiet about it!
		 */
		if (job == null && bEvict)
		{
			// If this thread was told to die, and there are still enough
			// threads around to get the work done, go away...

			if (getNumMembers() > getMinIdleLimit())
			{
				try
				{
					removeMember(thread);
				}

				catch (Exception exc)
				{
					if(isTraceable(IRecordType.TYPE_ERROR_EXC))
					{
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "getNextJob", exc, "Unable to evict obsolete thread from pool.");
					}
				}
			}
		}

		return job;
	}

	/**
	 * This API provides a way for threads to notify anyone who might be waiting
	 * for new work, that they are in the process of shutting down...
	 */
	public void shutdownThread(TPCThread thread)
	{
		synchronized (queueLock)
		{
			queueLock.notifyAll();
		}
	}

	/************************************* PRIVATE API BELOW ************************************************/

	/**
	 * This API creates the appropriate type of queue object needed by the thread.
	 */
	private IJobQueue createQueue()
	{
		if (strQueueName.equals(QNAME_CIM_SCANNER)
			|| strQueueName.equals(QNAME_SLP_SCANNER)
			|| strQueueName.equals(QNAME_PROC_PROCESSOR)
			|| strQueueName.equals(QNAME_CIM_PARSER)
			|| strQueueName.equals(QNAME_SLP_PARSER))
		{
			return (new DefaultJobQueue());
		}

		else if (
			strQueueName.equals(QNAME_OUTBAND_SCANNER)
				|| strQueueName.equals(QNAME_INBAND_SCANNER)
				|| strQueueName.equals(QNAME_FABRIC_SCANNER)
				|| strQueueName.equals(QNAME_TSANM_PARSER))
		{
			// Outband, inband, fabric and legacy parser queues are keyed, so jobs can be blocked
			// per key; the others use a plain queue.
			return (new KeyedJobQueue(true));
		}

		traceLogger.text(IRecordType.TYPE_ERR, this, "createQueue()", "Internal Error: unrecognized queue name (" + strQueueName + ").");

		// A null queue makes addJob drop jobs and getNextJob return null at once.
		return null;
	}

	private boolean isTraceable(Level level)
	{
		return (traceLogger != null && traceLogger.isLoggable(level));
	}
}
