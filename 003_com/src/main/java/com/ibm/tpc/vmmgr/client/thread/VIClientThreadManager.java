/*
 * Provides one process-wide manager, created when the class loads, that owns a VIThreadPool and
 * runs a method by reflection on a pooled thread under a time limit. executeWithTimeLimit builds a
 * new VIExecutionGroup around the manager, starts the task, waits for it, and turns a task error
 * into a VIException. In every case it clears the group, so the thread goes back to the pool, or
 * is marked a zombie and dropped if it is still running.
 */
package com.ibm.tpc.vmmgr.client.thread;

import com.ibm.tpc.vmmgr.client.VIException;

import java.util.ArrayList;

public class VIClientThreadManager 
{
    private static VIClientThreadManager stSingletonInstance = null;
    
    private VIThreadPool cThreads = null;
    
    static
    {
        // Initialize static members
        stSingletonInstance = new VIClientThreadManager();
    }
    
    private VIClientThreadManager()
    {
        cThreads = new VIThreadPool();
    }
    
    /**
     * Returns the instance built by the static initialiser, which is set before any caller can
     * reach this.
     */
    public static final VIClientThreadManager get()
    {
        return stSingletonInstance;
    }
    
    /**
     ** Get thread from the thread pool
     */
    protected VIClientThread getThread()
    {
        return cThreads.getThread(this);
    }
    
    /**
     ** Return thread to the thread pool
     */
    protected void returnThread(VIClientThread pThread)
    {
        cThreads.returnThread(pThread);
    }
    
    /**
     ** Shutdown the client thread manager 
     */
    public static void shutdown()
    {
        get().cThreads.clear();
    }
    
    /**
     ** Execute block of code with timeout
     * @throws VIException 
     * @throws Exception 
     */
    public static Object executeWithTimeLimit(Object pInstance,
                                              String pMethod,
                                              Class[] pParamTypes,
                                              Object[] pParams,
                                              long pTimeout)
        throws VIException, Exception
    {
        // A fresh group per call, so separate callers never share a task map or its threads.
        VIExecutionGroup mExecGroup = getExecutionGroup();
        
        try
        {
            // If the named method is not found, execute still returns an id but records no task,
            // so the wait ends at once and the call returns null.
            Long mExecID = mExecGroup.execute(pInstance,
                                         pMethod,
                                         pParamTypes,
                                         pParams);
    
            // A timeout above zero makes this throw VITimeoutException once exceeded; zero or less
            // waits until the task completes. On timeout the finally block still clears the group.
            mExecGroup.waitForCompletion(pTimeout);
            
            // Check for execution error (including invocation exceptions)
            if(mExecGroup.getExecutionError(mExecID) != null)
            {
                // The worker has already unwrapped InvocationTargetException, so a VIException
                // thrown by the target method is rethrown unchanged and anything else is wrapped.
                Throwable bEx = mExecGroup.getExecutionError(mExecID);
    
                if(bEx instanceof VIException)
                    throw (VIException)bEx;
                else
                    throw new VIException("executeWithTimeLimit failed.",
                                          bEx);
            }
            else
            {
                // Get the result
                return mExecGroup.getExecutionResult(mExecID);
            }
        }
        finally
        {
            mExecGroup.clear();
        }
    }

    /**
     ** Get execution group
     */
    public static VIExecutionGroup getExecutionGroup()
    {
        return new VIExecutionGroup(get());
    }
    
    /**
     * @param pParams -- parameter array
     * @return -- corresponding parameter types array
     */
    
    public static Class[] getParamTypes(Object[] pParams) {
       ArrayList mParamTypeList = new ArrayList();
       
       // Each element's runtime class becomes its parameter type, so getMethod finds only methods
       // declared with exactly those classes. For example, {"vm", 5} gives {String.class,
       // Integer.class}, which does not match a parameter declared as int. A null element throws
       // because its class cannot be known.
       for (int bParamIndex = 0; bParamIndex < pParams.length; bParamIndex ++) {
          if(pParams[bParamIndex] == null)
              throw new IllegalArgumentException("Element at index " + bParamIndex + "in parameter array must not be null.");
          else
              mParamTypeList.add(pParams[bParamIndex].getClass());
       }
       
       return (Class[]) mParamTypeList.toArray(new Class[mParamTypeList.size()]);
    }
}
