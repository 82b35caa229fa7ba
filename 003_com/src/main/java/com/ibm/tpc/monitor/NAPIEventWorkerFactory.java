package com.ibm.tpc.monitor;

import com.ibm.tpc.control.ControlThreadFactory;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;

class NAPIEventWorkerFactory extends ControlThreadFactory
{
	/**
	 * Constructor for a NAPIEventWorkerFactory object.
	 * @param pool - TPCThreadPool which owns this factory.
	 */
	public NAPIEventWorkerFactory(TPCThreadPool pool)
	{
		super(pool);
	}

	/**
	 * Create a new NAPIEventWorker object.
	 * @return - the new NAPIEventWorker
	**/
	public Object create()
	{
		// ttpPool is the pool passed to the constructor.
		Object objRet = new NAPIEventWorker(ttpPool);
		
		// A newly created object is never null, so the stats counter is always incremented.
		if(objRet != null)
			incrementRunStats((short)0);
			
		return objRet;
		
	}
}
