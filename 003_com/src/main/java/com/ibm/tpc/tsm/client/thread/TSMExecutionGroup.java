package com.ibm.tpc.tsm.client.thread;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * A set of concurrent calls, each on a pooled thread and keyed by execution ID, that can be waited
 * on together under one timeout.
 */
public class TSMExecutionGroup implements TSMThreadObserver {

	private static Random stRandom = null;

	static {
		stRandom = new Random();
	}

	private long cID = -1;

	private Map cTasks = null;

	private TSMClientThreadManager cThreadMgr = null;
	
	/**
	 * Creates a group that takes its threads from the given thread manager.
	 */
	public TSMExecutionGroup(TSMClientThreadManager pMgr) {
		synchronized (TSMExecutionGroup.class) {
			// The group ID is time plus 0 to 99 ms of jitter, and nothing reads it.
			cID = System.currentTimeMillis() + (int) (Math.random() * 100);
		}
		cTasks = new Hashtable();
		cThreadMgr = pMgr;
	}

	/**
	 * Executes a method on an instance within a thread. This method invokes a call on a thread and
	 * returns immediately. You can then wait for completion of all methods for threads within this
	 * execution group and collect the results. These threads might also be waiting on NIO resources
	 * - if a specific thread or groups of threads are expected to return within a given amount of
	 * time, it will be terminated and an exception will be thrown. For example, this could be a
	 * thread that talks to the TSM API and takes a query to execute. If the query execution does
	 * not begin (i.e., the socket does not connect to the SE) within a reasonable amount of time,
	 * assume that the job has hung, and return a connection timeout error.
	 * 
	 * @return An ID for the job. The results can be returned on completion.
	 */
	public Long execute(Object pInstance, String pMethod, Class[] pParamTypes, Object[] pParams) {
		String methodName = "execute";
		Long mReturn = null;
		synchronized (TSMExecutionGroup.class) {
			// ID = millis*100 + 0..99, e.g. 1000 ms and 42 give 100042. Two calls in the same
			// millisecond can collide, and the later one replaces the earlier task.
			mReturn = new Long((System.currentTimeMillis() * 100) + (stRandom.nextInt(100)));
		}
		try {
			TSMClientThread mThread = cThreadMgr.getThread();
			mThread.execute(this, pInstance, pMethod, pParamTypes, pParams);
			cTasks.put(mReturn, mThread);
		} catch (NoSuchMethodException pEx) {
		}
		return mReturn;
	}

	/**
	 * This method will wait for completion of all threads underlying this execution group.
	 */
	public void waitForCompletion(long pTimeout) throws TSMException {
		long mStartTS = System.currentTimeMillis();
		// Wakes on notifyExecutionComplete or every 100 ms. A timeout of zero or less waits with
		// no limit.
		while (!checkCompletion()) {
			synchronized (this) {
				try {
					wait(100);
				} catch (InterruptedException pEx) {
				}
				if (pTimeout > 0 && !checkCompletion()) {
					if (System.currentTimeMillis() > mStartTS + pTimeout) {
						// The overrun is measured from entry, so the limit covers all tasks
						// together, not each one.
						throw new TSMException(TSMException.TSM_ERR_TIMEOUT, new String[]{"Execution time exceeded "+pTimeout+" milliseconds"});
					}
				}
			}
		}
	}

	private boolean checkCompletion() {
		boolean mAllCompleted = true;
		Iterator mTaskIt = cTasks.entrySet().iterator();
		while (mTaskIt.hasNext()) {
			Map.Entry mCurEntry = (Map.Entry) mTaskIt.next();
			if (!((TSMClientThread)mCurEntry.getValue()).cIsExecutionComplete()) {
				mAllCompleted = false;
				return mAllCompleted;
			}
		}
		return mAllCompleted;
	}
	
	/**
	 * The execution result.
	 * 
	 * @param pExecID
	 * @return The result or a thrown exception.
	 * @throws Exception
	 *             If the thread threw an exception.
	 */
	public Object getExecutionResult(Long pExecID) throws Exception {
		Throwable bError = null;
		if ((bError = getExecutionError(pExecID)) != null) {
			// An error stops the result from being returned, and the cause is not attached.
			throw new Exception();
		} else {
			TSMClientThread mThread = (TSMClientThread) cTasks.get(pExecID);
			// An unknown ID, or one whose set-up failed, yields null.
			if (mThread != null) {
				return mThread.getResult();
			}
		}
		return null;
	}

	/**
	 * Return results from each method invoked on each thread within this group to this point in
	 * time.
	 */
	public Map getExecutionResults() {
		Map mReturn = new HashMap();
		Iterator mTaskIt = cTasks.keySet().iterator();
		while (mTaskIt.hasNext()) {
			Long mCurrKey = (Long) mTaskIt.next();
			mReturn.put(mCurrKey, ((TSMClientThread)cTasks.get(mCurrKey)).getResult());
		}
		return mReturn;
	}
	
	/**
	 * Return the error, if any, of each thread within this group, keyed by execution ID.
	 */
	public Map getExecutionErrors() {
		Map mReturn = new HashMap();
		Iterator mTaskIt = cTasks.keySet().iterator();
		while (mTaskIt.hasNext()) {
			Long mCurrKey = (Long) mTaskIt.next();
			mReturn.put(mCurrKey, ((TSMClientThread)cTasks.get(mCurrKey)).getThrowable());
		}
		return mReturn;
	}

	/**
	 * Return the error thrown by the given execution, or null if none.
	 */
	public Throwable getExecutionError(Long pExecID) {
		TSMClientThread mThread = (TSMClientThread) cTasks.get(pExecID);
		if (mThread != null) {
			return mThread.getThrowable();
		}
		return null;
	}

	public synchronized void clear() {
		// all threads must be shut down. Since every call to thread.execute is a new thread or a
		// properly completed thread, we need to release these threads back into the pool or to
		// terminate.
		Iterator mTaskIt = cTasks.entrySet().iterator();
		while (mTaskIt.hasNext()) {
			Map.Entry mCurEntry = (Map.Entry) mTaskIt.next();
			// Must run after waiting: an unfinished thread passed here is interrupted and dropped.
			cThreadMgr.returnThread((TSMClientThread)mCurEntry.getValue());
			mTaskIt.remove();
		}
	}

	/**
	 * Called as soon as the thread is done executing (i.e., set state flag to completed, set error
	 * or result, then call this method).
	 */
	public void notifyExecutionComplete() {
		synchronized (this) {
			notifyAll();
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		// A safety net for groups that are never cleared. Clearing an already empty group does
		// nothing.
		try {
			clear();
		} finally {
			super.finalize();
		}
		
	}
}
