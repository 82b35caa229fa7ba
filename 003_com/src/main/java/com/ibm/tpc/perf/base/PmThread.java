package com.ibm.tpc.perf.base;

import java.util.HashMap;

/**
 * Class for user threads in the Performance Manager.
 */
public abstract class PmThread extends Thread implements Cloneable {

	// Thread Instance Variables
	private int iRecoverCnt = 0;
	private Throwable thrErr;
	private volatile boolean bShutdown = false;
	private volatile boolean bInit = false;
	private static final HashMap hmThreadCounts = new HashMap();

	/** 
	 * Create new PmThread using the generated name prefix.
	 */
	public PmThread() {
		this(null, null, null);
	}

	/**
	 * Create new PmThread given a thread name.
	 * @param strName The name of the thread.
	 */
	public PmThread(String strName) {
		this(null, null, strName);
	}

	/**
	 * Create new PmThread given a thread name.
	 * @param rub The Runnable object to use in run().
	 * @param strName The name of the thread.
	 */
	public PmThread(Runnable rub, String strName) {
		this(null, rub, strName);
	}

	/**
	 * Create new PmThread in the given thread group.
	 * @param thg The thread group, or null.
	 * @param rub The Runnable object to use in run(), or null.
	 * @param strName The name of the thread; a name is generated if null.
	 */
	public PmThread(ThreadGroup thg, Runnable rub, String strName) {
		// A name is generated only when none is given, so every thread gets a name of the form
		// prefix plus counter.
		super(thg, rub, (strName != null) ? strName : generateThreadName());
		thrErr = null;
	}

	/**
	 * Get the recovery count.
	 * @return recovery count
	 */
	public final int getRecoveryCount() { return(iRecoverCnt); }

	/** 
	 * Get the Exception (or Error).
	 * @return Throwable
	 */
	public final Throwable getException() { return(thrErr); }

	/**
	 * Return whether or not a shutdown is in progress on this thread.
	 * @return true if shutdown, false if not.
	 */
	public final boolean isShutdownInProgress() { return(bShutdown); }

	/**
	 * Returns bInit flag, 
	 * i.e. whether or not initialization is complete for this interface.
	 * @return true if complete, false otherwise.
	 */
	public final boolean isInitComplete() { return(bInit); }

	/**
	 * Override point for child to return a key identifying this thread.
	 * @return Object key
	 */
	public Object getKey() { return(getName()); }

	/**
	 * Sets recovery count.
	 * @param iNewCount Recovery count.
	 */
	public synchronized void setRecoveryCount(int iNewCount) { iRecoverCnt = iNewCount; }

	/**
	 * Sets the Throwable. 
	 */
	public synchronized void setException(Throwable thrNew) { thrErr = thrNew; }

	/**
	 * Shut down this thread.
	 */
	public synchronized void shutdown() {
		bShutdown = true;
		// Wakes threads blocked in waitForInit or other waits on this object so they can see the
		// shutdown flag.
		this.notifyAll();
	}

	/**
	 * Set the bInit flag to true, meaning initialization is complete.
	 */
	public synchronized void setInitComplete() {
		bInit = true;
		// Wakes every thread blocked in waitForInit.
		this.notifyAll();
	}

	/**
	 * Calls recoverableRun in a try-catch block.
	 * @see recoverableRun
	 */
	public final void run() {
		ThreadManager tmgr = ThreadManager.getInstance();
		try {
			// The thread is registered before it reports init complete, so a thread returning from
			// waitForInit can find it in the manager.
			tmgr.register(this);
			setInitComplete();
			recoverableRun();
		} catch (Throwable thr) {
			setException(thr);
			// On failure the exception is stored first so the failure handler can read it with
			// getException.
			tmgr.handleThreadFailure(this);
			return;
		} finally {
			// Deregistration runs on both a normal and a failed exit, and after
			// handleThreadFailure on the failure path.
			tmgr.deregister(this);	
		}
	}

	/**
	 * The publicly-callable run method, wrapped in a try/catch by run() above.
	 * Classes extending PmThread should override this method
	 * to perform thread tasks.
	 */
	public abstract void recoverableRun();

	/**
	 * Override this empty method for threads that need 
	 * full recovery of their object.
	 */
	public void recoverThread() { }

	/**
	 * Generate thread name using default prefix.
	 * @return generated thread name.
	 */
	protected static String generateThreadName() { return(generateThreadName("PmThread")); }

	/**
	 * Generate thread name using provided prefix.
	 * @return generated thread name.
	 */
	protected static synchronized String generateThreadName(String strPrefix) {
		// Counters are kept per prefix and start at 1, so the first name for PurgeThread is
		// "PurgeThread1" and the next is "PurgeThread2".
		Integer iOldNum = (Integer)hmThreadCounts.get(strPrefix);
		Integer iNewNum = null;
		if (iOldNum != null) {
			iNewNum = new Integer(iOldNum.intValue() + 1);
		} else {
			iNewNum = new Integer(1);
		}
		hmThreadCounts.put(strPrefix, iNewNum);
		return(strPrefix + iNewNum.toString());
	}

	/**
	 * Waits until initialization of this thread is complete.
	 */
	public synchronized void waitForInit() {
		// This waits once without a loop, so a spurious wakeup or a shutdown notify can return
		// before init is complete; interrupts are swallowed.
		if (isInitComplete() == false) {	
			try {
				wait();
			} catch (Exception e) { }
		}
	}

} // end PmThread class
