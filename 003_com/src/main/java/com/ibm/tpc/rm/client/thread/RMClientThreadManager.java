package com.ibm.tpc.rm.client.thread;

import com.ibm.tpc.rm.client.util.RMException;

import java.util.ArrayList;

/**
 * Singleton instance of the class that controlls the creation of 
 * RMClientThread 
 * 
 */
public class RMClientThreadManager
{
  // the singleton instance of this class
  private static RMClientThreadManager stSingletonInstance = null;
  
  private RMThreadPool cThreads = null;
  
  /**
   * Static initializer. Used to create the singleton
   */
  static
  {
    // Eager creation in the static initializer gives one manager per class loader without locking
    // in get().
    stSingletonInstance = new RMClientThreadManager();
  }

  /**
   * Constructor. Creates the pool to manage the threads.
   */
  private RMClientThreadManager()
  {
    cThreads = new RMThreadPool();
  }
  
  /**
   * Returns the instance of the RMClientThreadManager
   */
  public static final RMClientThreadManager get()
  {
    return stSingletonInstance;
  }
  
  /**
   * Gets a non-busy thread
   */
  protected RMClientThread getThread()
  {
    return cThreads.getThread(this);
  }
  
  /**
   * Runs the method on the instance with the given parameters, until either 
   * the method is complete or the specified time limit is reached
   * 
   * @param pInstance instance containing the method to be executed
   * @param pMethod method to execute
   * @param pParamTypes type of the parameters in pParams
   * @param pParams parameters for method execution
   * @param pTimeout how long to let the thread run, in milliseconds
   * @return Object the return from the method
   * 
   * @throws RMException if any error occurs
   */
  public static Object executeWithTimeLimit(Object pInstance, 
                                            String pMethod, 
                                            Class[] pParamTypes, 
                                            Object[] pParams, 
                                            long pTimeout) throws RMException
                                                                ,Exception
  {
    // create an execution group
    RMExecutionGroup mExecGroup = getExecutionGroup();
    // The finally block always returns the group's threads to the pool, even on timeout or error.
    try
    {
      // execute the method with the given parameters
      Long mExecID = mExecGroup.execute(pInstance, pMethod, pParamTypes, pParams);
      
      // wait for the completion of the one thread, but only for the length of 
      // the timeout period
      mExecGroup.waitForCompletion(pTimeout);
      
      // if there's an error associated with this thread, toss it
      Object mError = mExecGroup.getExecutionError(mExecID);
      if (mError != null)
      {
        // Throws an Exception that carries the original error as its cause.
        if (mError instanceof Throwable)
          throw new Exception("Execution of " + pMethod + " failed", (Throwable) mError);
        throw new Exception("Execution of " + pMethod + " failed: " + mError);
      }
      
      // get the execution result
      return mExecGroup.getExecutionResult(mExecID);
    }
    finally
    {
      // remove the execution group
      mExecGroup.clear();
    }
  }
  
  /**
   * Gets a group of threads
   */
  public static RMExecutionGroup getExecutionGroup()
  {
    // Each call builds a new group that is tied to the single shared manager and its pool.
    return new RMExecutionGroup(RMClientThreadManager.get());    
  }
  
  /**
   * Returns the given thread.
   */
  protected void returnThread(RMClientThread pThread)
  {
    cThreads.returnThread(pThread);
  }
  
  /**
   * Stops all threads
   */
  public static void shutdown()
  {
    // release all threads
    RMClientThreadManager.get().cThreads.clear();
  }
  
  /**
   * Returns the parameter types
   */
  public static Class[] getParamTypes (Object[] pParams)
  {
    // Uses the runtime class of each argument, so a method declared with a supertype or primitive
    // parameter (e.g. int rather than Integer) will not match getMethod exactly.
    ArrayList mParamTypeList = new ArrayList();
    for (int bParamIndex = 0; bParamIndex < pParams.length; bParamIndex++)
    {
      // Null elements are rejected because a null has no runtime class to look up.
      if (pParams[bParamIndex] == null)
        throw new IllegalArgumentException ("Element at index "
                                            + bParamIndex
                                            + "in parameter array "
                                            + "must not be null."); 
      mParamTypeList.add(pParams[bParamIndex].getClass());
    }
    return (Class[])mParamTypeList.toArray(new Class[mParamTypeList.size()]);
  }
}
