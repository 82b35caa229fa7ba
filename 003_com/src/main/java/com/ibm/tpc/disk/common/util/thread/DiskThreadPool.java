package com.ibm.tpc.disk.common.util.thread;

import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.InstancePool;

/**
 * A thread pool for thread reuse. New DiskMgrThreads created by this class are started before they are returned.
 * 
 */
public final class DiskThreadPool extends InstancePool
{
	/**
	 * Constructor
	 */
	public DiskThreadPool()
	{
		// The pool size comes from config key DiskThread.PoolSize, with a default of 50.
		super(DiskManagerConfigSvc.getIntConfigValue("DiskThread.PoolSize", 50));
	}

	/**
	 * Get a thread from the pool.
	 * 
	 * @return the thread
	 */
	public DiskMgrThread getThread(DiskThreadManager pMgr)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getThread", new Object[] { pMgr });

		DiskMgrThread mReturn = null;
		try
		{
			// A pooled thread is already started and waiting in run(), so it must not be started
			// again.
			mReturn = (DiskMgrThread)getClearInstance();
			if (mReturn != null)
			{
				mLTH.traceHigh("Returning thread from pool.");
				return mReturn;
			}
			else
			{
				mReturn = new DiskMgrThread(pMgr);
				// Counts the new thread as leased before it starts, which matches the decrement
				// when run() ends.
				mReturn.setIsInPool(false);
				// Started now so it is already waiting when execute() sets the work.
				mReturn.start();
				mLTH.traceHigh("Returning new thread.");
				return mReturn;
			}
		}
		finally
		{
			mLTH.exit(mReturn);
		}
	}

	/**
	 * 
	 * Release a thread back to the pool.
	 * 
	 * @param pThread
	 */
	public void returnThread(DiskMgrThread pThread)
	{

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "returnThread", new Object[] { pThread });
		try
		{
			// Handle the case of this call coming back on a thread that is not yet finished
			if (!pThread.cIsExecutionComplete())
			{
				mLTH.traceWarning("Thread execution of " + pThread.getName() + " is not yet complete. Thread will be taken out of the thread management");
				pThread.markAsZombie();
				pThread.releaseThread();
				// The interrupt only wakes waits or interruptible blocking inside the invoked
				// method. It does not force the method to stop.
				pThread.interrupt();
				removeInst(pThread);
			}
			else
			{
				if (!returnInst(pThread))
				{
					mLTH.traceHigh("Thread " + pThread.getName() + " not returned to pool");
					// The pool rejected the thread, so it is allowed to end its run loop instead
					// of idling outside the pool.
					pThread.releaseThread();
				}
			}
		}
		finally
		{
			mLTH.exit("void");
		}
	}
}
