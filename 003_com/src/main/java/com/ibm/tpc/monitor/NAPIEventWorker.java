package com.ibm.tpc.monitor;

import com.ibm.tpc.disk.monitor.napi.NAPIEventHandlerFactory;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * Pool thread that runs one NAPI event through the handler factory, then reports completion to its
 * pool.
 */
class NAPIEventWorker extends TPCThread
{
	/**
	 * Constructor for NAPIEventWorker
	 * 
	 * @param pool - TPCThreadPool which is responsible for 
	 * this worker.
	 */
	public NAPIEventWorker(TPCThreadPool pool)
	{
		super(pool);
		setName(pool.getPoolName() + " (" + this.getName() + ")" );
	}
	
	/**
	 * Method called when an event is ready to be processed by 
	 * this worker.  The pool is notified once processing completes.
	 * 
	 * @param obj - NAPIEvent that this thread should process immediately.
	 */
	public void process(Object obj)
	{
		NAPIEvent event = (NAPIEvent)obj;
		
		try
		{
			NAPIEventHandlerFactory.handleNAPIEvent(event);
		}
		catch (RuntimeException re)
		{
			if (isTraceable(IRecordType.TYPE_ERROR_EXC))
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "process()", re);
			}
		}
		
		((NAPIEventWorkerPool)pool).processingComplete(event);
	}

	/** The jobs come from the queue of the pool, which bears the pool's name. */
	public String getQueueName()
	{
		return pool.getPoolName();
	}
}
