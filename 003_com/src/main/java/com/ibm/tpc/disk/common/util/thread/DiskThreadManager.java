package com.ibm.tpc.disk.common.util.thread;

import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.ArrayList;

/**
 * 
 * The DiskManager implementation uses threads in certain situations, for instance to manage communication timeouts.
 * 
 * This class is designed as a singleton thread manager. The instance is obtained through a static method, and can obtain a
 * DiskManagerThread object that has already been created and initialized and reuse it instead of creating a new one.
 */
public final class DiskThreadManager
{
	/**
	 * Singleton instance
	 */
	private static DiskThreadManager stSingletonInstance = null;

	// Static Init Block
	static
	{
		stSingletonInstance = new DiskThreadManager();
	}

	/**
	 * <p>
	 * The object pool. This will store the threads for runtime use.
	 * </p>
	 */
	private DiskThreadPool cThreads = null;

	// -------------------------------------------------------
	// CTORS and factory methods
	// -------------------------------------------------------
	/**
	 * <p>
	 * Basic constructor, instantiates the threads object pool.
	 * </p>
	 */
	private DiskThreadManager()
	{
		cThreads = new DiskThreadPool();
	}

	/**
	 * <p>
	 * Return the singleton instance of the DiskThreadManager.
	 * </p>
	 * 
	 * @return the singleton instance of the DiskThreadManager.
	 */
	public static final DiskThreadManager get()
	{
		return stSingletonInstance;
	}

	/**
	 * <p>
	 * Static method for executing a method on an object with a timeout. This method requires that the parameters using actual objects, not primitives.
	 * </p>
	 * 
	 * @param pInstance
	 *            The instance on which to execute the desired method.
	 * @param pMethod
	 *            The name of the method to invoke. This should be an instance-method, if a static is provided, it may not construct the Method correctly in the ExecGroup.
	 * @param pParams
	 *            The parameters (as objects) to pass to the method
	 * @param pTimeout
	 *            The time, in milliseconds, after which to stop waiting for execution, throwing ann timeoutexception
	 * @param pLTH
	 *            The primary thread-specific data helper.
	 * @return The object returned by the execution, or null if the method is void.
	 */
	public static Object executeWithTimeLimit(Object pInstance, String pMethod, Object[] pParams, long pTimeout, LogTraceHelper pLTH) throws DiskManagerTimeoutException, DiskManagerExecException
	{
		// The method is looked up by the runtime classes of the arguments. A method declared with
		// primitive or supertype parameters will not be found, and null arguments are rejected.
		return executeWithTimeLimit(pInstance, pMethod, getParamTypes(pParams), pParams, pTimeout, pLTH);
	}

	/**
	 * <p>
	 * Static method for executing a method on an object with a timeout. This method requires that the parameters using actual objects, not primitives.
	 * </p>
	 * 
	 * @param pInstance
	 *            The instance on which to execute the desired method.
	 * @param pMethod
	 *            The name of the method to invoke. This should be an instance-method, if a static is provided, it may not construct the Method correctly in the ExecGroup.
	 * @param pParamTypes
	 *            The parameter types for the method
	 * @param pParams
	 *            The parameters (as objects) to pass to the method
	 * @param pTimeout
	 *            The time, in milliseconds, after which to stop waiting for execution, throwing ann timeoutexception
	 * @param pLTH
	 *            The primary thread-specific data helper.
	 * @return The object returned by the execution, or null if the method is void.
	 */
	public static Object executeWithTimeLimit(Object pInstance, String pMethod, Class[] pParamTypes, Object[] pParams, long pTimeout, LogTraceHelper pLTH) throws DiskManagerTimeoutException, DiskManagerExecException
	{

		ExecGroup mExecGroup = getExecutionGroup();

		try
		{
			Long mExecID = mExecGroup.execute(pInstance, pMethod, pParamTypes, pParams, pLTH);
			// After this the group is cleared whether or not a timeout was thrown, which returns
			// or abandons its threads.
			mExecGroup.waitForCompletion(pTimeout);
			// Check to see if the execution completed successfully, or if there
			// was an error from the method.
			if (mExecGroup.getExecutionError(mExecID) != null)
			{
				// The error is read twice. It stays the same until clear() runs in the finally.
				throw new DiskManagerExecException(mExecGroup.getExecutionError(mExecID));
			}
			else
			{
				return mExecGroup.getExecutionResult(mExecID);
			}
		}
		finally
		{
			mExecGroup.clear();
		}
	}

	/**
	 * <p>
	 * Static method for getting a new ExecGroup.
	 * </p>
	 * 
	 * @return a new ExecGroup using the singleton manager
	 */
	public static ExecGroup getExecutionGroup()
	{
		// A new group on every call. Groups are not shared, and only the pooled threads are
		// reused.
		return new ExecGroup(get());
	}

	/**
	 * <p>
	 * Get a DiskMgrThread from the pool.
	 * </p>
	 * 
	 * @return a DiskMgrThread
	 */
	protected DiskMgrThread getThread()
	{
		return cThreads.getThread(this);
	}

	/**
	 * <p>
	 * Return a DiskMgrThread to the pool.
	 * </p>
	 * 
	 * @param pThread
	 *            the DiskMgrThread to return
	 */
	protected void returnThread(DiskMgrThread pThread)
	{
		cThreads.returnThread(pThread);
	}

	/**
	 * Clear the thread pool.
	 */
	public static void shutdown()
	{
		get().cThreads.clear();
	}

	/**
	 * Turns each argument into its runtime class. Example: {"a", 5} gives {String.class,
	 * Integer.class}, not int.class.
	 */
	public static Class[] getParamTypes(Object[] pParams)
	{
		ArrayList mParamTypeList = new ArrayList();
		for (int bParamIndex = 0; bParamIndex < pParams.length; bParamIndex++)
		{
			if (pParams[bParamIndex] == null)
			{
				// Throws on a null element because a null has no runtime class. A null array
				// throws NullPointerException at length.
				throw new IllegalArgumentException("Element at index " + bParamIndex + " in parameter array must not be null.");
			}
			else
			{
				mParamTypeList.add(pParams[bParamIndex].getClass());
			}
		}
		return (Class[])mParamTypeList.toArray(new Class[mParamTypeList.size()]);
	}
}
