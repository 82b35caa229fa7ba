package com.ibm.tpc.tsm.client.thread;

import java.util.ArrayList;

/**
 * This singleton will wrap the thread-pool and provide a way to execute methods on objects to a
 * given time limit. For example, you can execute a method on a remote instance from a thread, and
 * instead of waiting for the remote method to return with exceptions (such as connection), you can
 * interrupt the thread and return with an appropriate TSMException.
 */
public class TSMClientThreadManager {

	private static TSMClientThreadManager stSingletonInstance = null;

	static {
		stSingletonInstance = new TSMClientThreadManager();
	}

	private TSMThreadPool cThreads = null;

	/**
	 * Should only be instantiated during static initialization.
	 */
	private TSMClientThreadManager() {
		cThreads = new TSMThreadPool();
	}

	/**
	 * Get the singleton instance.
	 */
	public static final TSMClientThreadManager get() {
		return stSingletonInstance;
	}

	/**
	 * Get a pooled thread.
	 */
	protected TSMClientThread getThread() {
		return cThreads.getThread(this);
	}

	/**
	 * Execute a method on an object within a given time limit.
	 * 
	 * @param pInstance
	 *            The object instance.
	 * @param pMethod
	 *            an object method
	 * @param pParamTypes
	 *            An array of parameter types.
	 * @param pParams
	 *            An array of parameter values.
	 * @param pTimeout
	 *            A time limit. If the execution does not finish by this time, throw a
	 *            TSMException.
	 * @return The return object of the executed method, or throw an Exception.
	 * @throws TSMException
	 *             if the execution timed out.
	 * @throws Exception
	 *             If the method execution threw an exception.
	 */
	public static Object executeWithTimeLimit(Object pInstance, String pMethod, Class[] pParamTypes, Object[] pParams, long pTimeout) throws TSMException, Exception {

		// Each call gets its own group, so its single task is the only one waited on and cleared.
		TSMExecutionGroup mExecGroup = getExecutionGroup();
		try {
			Long mExecID = mExecGroup.execute(pInstance, pMethod, pParamTypes, pParams);
			// A timeout throws TSMException out of here, and the finally still returns or releases
			// the thread.
			mExecGroup.waitForCompletion(pTimeout);
			if (mExecGroup.getExecutionError(mExecID) != null) {
				// The recorded error is attached as the cause.
				throw new Exception(mExecGroup.getExecutionError(mExecID));
			}
			return mExecGroup.getExecutionResult(mExecID);
		} finally {
			// An unfinished thread is released and interrupted instead of being pooled, so a hung
			// call never reaches a later caller.
			mExecGroup.clear();
		}
	}
	
	public static TSMExecutionGroup getExecutionGroup() {
		return new TSMExecutionGroup(get());
	}

	/**
	 * Return a thread. This will clear the thread instance and put back into the pool for use by
	 * execution group instances.
	 * 
	 * @param pThread
	 *            A previously used thread instance.
	 */
	protected void returnThread(TSMClientThread pThread) {
		cThreads.returnThread(pThread);
	}

	/**
	 * Clear the pool of all thread instances.
	 */
	public static void shutdown() {
		get().cThreads.clear();
	}

	/**
	 * Returns an array of parameter types given a list of parameter instances.
	 */
	public static Class[] getParamTypes(Object[] pParams) {
		// Types come from runtime classes, so primitive or supertype signatures will not match,
		// and null elements are rejected.
		ArrayList mParamTypeList = new ArrayList();
		for (int bParamIndex = 0; bParamIndex < pParams.length; bParamIndex++) {
			if (pParams[bParamIndex] == null) {
				throw new IllegalArgumentException("Element at index " + bParamIndex + "in parameter array must not be null.");
			}
			mParamTypeList.add(pParams[bParamIndex].getClass());
		}
		return (Class[]) mParamTypeList.toArray(new Class[mParamTypeList.size()]);
	}
}
