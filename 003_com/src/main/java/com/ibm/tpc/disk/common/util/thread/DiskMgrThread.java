package com.ibm.tpc.disk.common.util.thread;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.Reusable;
import com.ibm.tpc.util.ObjectTracker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A DiskManagerThread is designed to execute a method on an object and be reused from a thread pool. It is highly recommended to only use Threads through a DiskThreadManager thread pool.
 * 
 */
public class DiskMgrThread extends Thread implements Reusable
{
	// Static 'Global' Variables
	
	private static long stThreadCount = 0;
	/**
	 * Pool statistics. Writes go through the static synchronized increment methods, but the
	 * getters read without locking and may return stale values.
	 */
	private static int stPooledThreadCount = 0;
	private static int stLeasedThreadCount = 0;
	private static int stZombieThreadCount = 0;

	// Instance variables
	private volatile boolean cIsZombie = false;
	private DiskThreadManager cThreadMgr = null;
	private volatile boolean cIsInPool = false;
	private volatile boolean cContinue = true;
	/**
	 * Volatile because the caller writes these in execute() and the worker thread reads them in
	 * run(), and back again for the result.
	 */
	private volatile Object cExecInstance = null;
	private volatile Method cMethod = null;
	private volatile Object[] cParams = null;
	private volatile Object cResult = null;
	private volatile Throwable cThrowable = null;
	private volatile boolean cIsSetUp = false;
	private volatile boolean cIsExecutionComplete = false;
	private ThreadObserver cObserver = null;

	/**
	 * Stack snapshot of the thread that called execute(). It is handed to ObjectTracker so that
	 * work done on this thread can be traced back to where it was requested.
	 */
	private Exception cWhereAmI = null;

	// CTORS
	/**
	 * Basic CTOR
	 */
	public DiskMgrThread(DiskThreadManager pMgr)
	{
		// ++ on a static field without a lock. Threads built concurrently could receive the same
		// name suffix.
		super("DiskManagerThread-" + (++stThreadCount));
		cThreadMgr = pMgr;
	}

	/**
	 * Clear the execution data in preparation for change back to the thread pool.
	 */
	public void clearInstance()
	{
		cExecInstance = null;
		cMethod = null;
		cParams = null;
		cResult = null;
		cThrowable = null;
		cIsSetUp = false;
		cIsExecutionComplete = false;
		cObserver = null;
		cWhereAmI = null;
	}

	/**
	 * <p>
	 * Is this DiskManagerThread currently in the DiskManagerThreadPool
	 * </p>
	 * 
	 * @return true if it is false otherwise.
	 */
	@Override
	public boolean isInPool()
	{
		return cIsInPool;
	}

	/**
	 * <p>
	 * Set to true to indicate this thread IS in the pool, false to indicate it is not.
	 * </p>
	 * 
	 * @param pInPool
	 *            <code>true</code> to indicate it IS in the pool, <code>false</code> to indicate it is not
	 */
	@Override
	public void setIsInPool(boolean pInPool)
	{
		// Each transition adjusts the counts so that leased plus pooled matches the live threads.
		// Creation: not pooled before and after, so only leased rises by 1.
		if (!pInPool && !cIsInPool)
		{
			// The thread creation method in the parent is creating the thread
			// it is not in the pool
			incrementLeasedCount(1);
		}
		else if (pInPool)
		{
			// released back to the pool.
			incrementLeasedCount(-1);
			incrementPooledCount(1);
		}
		else
		{
			// pulled from the pool.
			incrementLeasedCount(1);
			incrementPooledCount(-1);
		}
		// Set after the counters so that the next call reads the state that was in force before
		// this one.
		cIsInPool = pInPool;
	}

	/**
	 * <p>
	 * True if the execution by this thread has completed, whether or not it failed.
	 * </p>
	 * 
	 * @return <code>true</code> if execution completed, <code>false</code> otherwise.
	 */
	public boolean cIsExecutionComplete()
	{
		return cIsExecutionComplete;
	}

	/**
	 * <p>
	 * Returns the recorded result from the execution.
	 * </p>
	 * 
	 * @return the result of the execution. If a null result is valid, the DiskThreadManager should be used to verify thread completion as well.
	 */
	public Object getResult()
	{
		return cResult;
	}

	/**
	 * Get a throwable that may have occurred during the thread execution
	 * 
	 * @return a throwable, or null if there is not one.
	 */
	public Throwable getThrowable()
	{
		return cThrowable;
	}

	/**
	 * <p>
	 * Let this thread's run loop end, without interruption.
	 * </p>
	 */
	public void releaseThread()
	{
		cContinue = false;
	}

	/**
	 * Unlike releaseThread(), this also interrupts, which wakes a thread out of its 10-second wait
	 * at once instead of at the next timeout.
	 */
	@Override
	public void releaseInstance()
	{
		releaseThread();
		this.interrupt();
	}

	/**
	 * <p>
	 * Set this DiskManagerThread up to execute a method on an object.
	 * </p>
	 * 
	 * @param pInvoker
	 *            The observer to notify when execution completes
	 * @param pInstance
	 *            The object on which to invoke the method
	 * @param pMethod
	 *            The name of the method
	 * @param pParamTypes
	 *            The parameter types of the method
	 * @param pParams
	 *            The parameters to pass to the method
	 * @throws NoSuchMethodException
	 */
	public synchronized void execute(ThreadObserver pInvoker, Object pInstance, String pMethod, Class[] pParamTypes, Object[] pParams) throws NoSuchMethodException
	{
		cObserver = pInvoker;
		cExecInstance = pInstance;
		// Throws NoSuchMethodException before cIsSetUp is set, so on failure the worker is never
		// woken. Lookup uses getMethod, so only public methods, inherited ones included, are
		// found, and the types must match exactly.
		cMethod = cExecInstance.getClass().getMethod(pMethod, pParamTypes);
		cParams = pParams;
		// Created but not thrown. It only records the stack at the point of the request.
		cWhereAmI = new Exception();
		synchronized (this)
		{
			this.cIsSetUp = true;
			// Wakes the worker waiting in run(). The fields above are already assigned, so the
			// worker sees them all once cIsSetUp is true.
			this.notifyAll();
		}
	}

	/**
	 * <p>
	 * Called by the virtual machine when this thread is started. This method enters a wait loop until there is work to be done, then executes the desired method on the desired object.
	 * </p>
	 * <P>
	 * When the execution is complete, the Thread will notify its cObserver, reset its critical variables, and then re-enter the wait loop. This thread will exit when its
	 * <code>releaseThread()</code> method is called.
	 */
	public void run()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "run", null);
		try
		{
			while (cContinue)
			{
				synchronized (this)
				{
					while (!cIsSetUp)
					{
						try
						{
							// A timed wait, so a release without an interrupt is still noticed
							// within 10 seconds. Interrupts are swallowed deliberately and handled
							// by the cContinue check below.
							this.wait(10000);
						}
						catch (InterruptedException pEx)
						{
						}
						if (!cContinue)
						{
							mLTH.traceHigh("Thread has been released. Exiting.");
							// Exits with no work pending. The outer finally still decrements the
							// leased count.
							return;
						}
					}
				}
				// Set the thread name for debugging
				String bName = this.getName();
				String newName = null;
				try
				{
					StringBuffer bMName = new StringBuffer();
					bMName.append(bName);
					bMName.append(" - ");
					bMName.append(cMethod.getName());
					bMName.append("(");
					bMName.append(DiskMessageHelper.toMsgString(cParams));
					bMName.append(")");
					this.setName(bMName.toString());
					newName = bMName.toString();
					ObjectTracker.setParentThreadLocation(cWhereAmI);
					// Runs outside the monitor, so execute() and state checks are not blocked
					// while the call is in progress.
					cResult = cMethod.invoke(cExecInstance, cParams);
				}
				catch (Throwable pEx)
				{
					String bExMsg = null;
					if (pEx instanceof InvocationTargetException)
					{
						// Reflection wraps the method's own exception. Its cause is stored
						// instead, so callers see the real failure, and the wrapper is used only
						// when there is no cause.
						Throwable bCause = ((InvocationTargetException)pEx).getCause();
						bExMsg = (bCause != null ? bCause.toString() : pEx.toString());
						cThrowable = (bCause != null ? bCause : pEx);
					}
					else
					{
						bExMsg = pEx.toString();
						cThrowable = pEx;
					}
					traceInfoOrWarning(bExMsg, mLTH);
				}
				finally
				{
					// Clear the thread name after execution.
					if (newName != null)
					{
						// Cleared only when the setup above got far enough to set it.
						ObjectTracker.setParentThreadLocation(null);
					}
					this.setName(bName);
					// Marked complete before notifying, so the observer and returnThread() see a
					// finished thread. This happens on failure too.
					this.cIsExecutionComplete = true;
					// Reset so the next loop waits for new work. The result and throwable stay
					// until clearInstance().
					cIsSetUp = false;
					try
					{
						// A failing observer must not end the worker loop, so its exception is
						// only traced.
						cObserver.notifyExecutionComplete();
					}
					catch (Exception pEx)
					{
						mLTH.traceInfo("Exception :" + pEx.toString());
					}
				}
			}
		}
		finally
		{
			if (cIsZombie)
			{
				incrementZombieCount(-1);
			}
			// Runs on every exit path. A worker that ends stops counting as leased, and a zombie
			// also stops counting as a zombie.
			incrementLeasedCount(-1);
			mLTH.exit("void");
		}
	}
	
	/**
	 * Trace an execution error; expected CIM errors are traced as info, all others as warnings.
	 */
	private void traceInfoOrWarning(String message, LogTraceHelper pLTH)
	{
		String name = getName();
		String errMessage = message.toLowerCase();
		// The contains checks use > 0, so a match at index 0 is not counted. Only CIM exceptions
		// tied to indications, not-supported errors, or a missing listener destination are
		// downgraded to info.
		if (errMessage.indexOf("cimexception") > 0 && (name.toLowerCase().indexOf("_indication") > 0 || errMessage.indexOf("_indication") > 0 || 
		    errMessage.indexOf("cim_err_not_supported") > 0 || (errMessage.indexOf("cim_err_not_found") > 0 &&  
		    errMessage.indexOf("cim_listenerdestinationcimxml") > 0))) {
		    pLTH.traceInfo("Method invocation on thread " + name + " returned an error: " + message);
		} else {
		    pLTH.traceWarning("Method invocation on thread " + name + " returned an error: " + message);
		}
	}

	/**
	 * Mark this thread as a zombie
	 */
	public void markAsZombie()
	{
		this.cIsZombie = true;
		// The suffix survives in the name because run() later restores the zombie name, not the
		// work-specific one.
		this.setName(this.getName() + "-ZOMBIE");
		incrementZombieCount(1);
	}

	/**
	 * Increment the count of zombies globally
	 * 
	 * @param diff
	 *            The increment
	 */
	private static synchronized void incrementZombieCount(int diff)
	{
		stZombieThreadCount += diff;
	}

	/**
	 * Get the current count of zombie threads
	 * 
	 * @return the count
	 */
	public static int getZombieCount()
	{
		return stZombieThreadCount;
	}

	/**
	 * Increment the count of pooled threads globally
	 * 
	 * @param diff
	 *            The increment
	 */
	private static synchronized void incrementPooledCount(int diff)
	{
		stPooledThreadCount += diff;
	}

	/**
	 * Get the current count of pooled threads
	 * 
	 * @return the count
	 */
	public static int getPooledCount()
	{
		return stPooledThreadCount;
	}

	/**
	 * Increment the count of leased threads globally
	 * 
	 * @param diff
	 *            The increment
	 */
	private static synchronized void incrementLeasedCount(int diff)
	{
		stLeasedThreadCount += diff;
	}

	/**
	 * Get the current count of leased threads
	 * 
	 * @return the count
	 */
	public static int getLeasedCount()
	{
		return stLeasedThreadCount;
	}
}
