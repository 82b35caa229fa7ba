package com.ibm.tpc.rm.client.thread;

import com.ibm.tpc.rm.client.util.RMException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Implementation of a synchronization structure, so a caller can keep track 
 * of a group of threads rather than just a single thread.
 * 
 */
public class RMExecutionGroup implements RMThreadObserver
{
  private static Random stRandom = null;
  // last execution ID handed out, so IDs are never repeated
  private static long stLastID = 0;
  static 
  {
    stRandom = new Random();
  }
  
  // id of the group of threads, based on the current time in milliseconds
  private long cID = -1;
  // map of the threads that are part of the group
  private Map cTasks = null;
  // singleton instance of the thread manager
  private RMClientThreadManager cThreadMgr = null;
  
  /**
   * Constructor. Stores the thread manager and builds the thread map. The ID 
   * for an execution group is the current time in milliseconds, with an 
   * added random 2-digit integer.
   * @param pMgr RMClientThreadManager the thread manager the group links to
   */
  public RMExecutionGroup(RMClientThreadManager pMgr)
  {
    synchronized (RMExecutionGroup.class)
    {
      // Only adds 0-99 ms, so groups created close together can share an ID; cID is not read
      // anywhere in this class.
      cID = System.currentTimeMillis() + (int)(Math.random() * 100);
    }
    // Hashtable gives synchronized access, since worker callbacks and the waiting caller can touch
    // the map from different threads.
    cTasks = new Hashtable();
    cThreadMgr = pMgr;
  }
  
  /**
   * Starts execution of the method on the instance with the given parameters. 
   * 
   * @param pInstance instance containing the method to be executed
   * @param pMethod method to execute
   * @param pParamTypes type of the parameters in pParams
   * @param pParams parameters for method execution
   * 
   * @return The id of the execution
   */
  public Long execute(Object pInstance, 
                        String pMethod, 
                        Class[] pParamTypes, 
                        Object[] pParams)
  {
    String methodName = "execute";

    Long mReturn = null;
    
    // build the execution ID
    synchronized (RMExecutionGroup.class)
    {
      // Example: time 1700000000000 ms gives 170000000000000 plus 0-99; if that is not above the
      // last ID handed out, the last ID plus one is used instead, so IDs are unique.
      long mID = System.currentTimeMillis() * 100 + stRandom.nextInt(100);
      if (mID <= stLastID)
        mID = stLastID + 1;
      stLastID = mID;
      mReturn = new Long(mID);
    }
    
    // If the method is not found, the thread is returned to the pool and an
    // IllegalArgumentException is thrown.
    RMClientThread mThread = null;
    try
    {
      // get a thread to run the method
      mThread = cThreadMgr.getThread();
      // setup the thread with the method, parameters and instance
      mThread.execute(this, pInstance, pMethod, pParamTypes, pParams);
      // add the thread to the tasks list
      cTasks.put(mReturn, mThread);
    }
    catch (NoSuchMethodException pEx)
    {
      if (mThread != null)
        cThreadMgr.returnThread(mThread);
      throw new IllegalArgumentException(pMethod, pEx);
    }
 
    // return the id of the execution
    return mReturn;
  }
  
  /**
   * A pTimeout of 0 or less waits with no limit. The 100 ms wait bounds how late a missed
   * notification can be noticed.
   */
  public void waitForCompletion(long pTimeout) throws RMException
  {
    long mStartTS = System.currentTimeMillis();
    while (!checkCompletion())
    {
      synchronized (this)
      {
        try
        {
          this.wait(100);
        }
        catch (InterruptedException pEx)
        {
        }
        // Completion is rechecked before the time check so a task that finishes right at the
        // deadline is not reported as a timeout.
        if (pTimeout > 0)
          if (!checkCompletion())
            if ( System.currentTimeMillis() > mStartTS + pTimeout)
              throw new RMException ("RM_ERR_TIMEOUT",
                                     new String[] {"Execution time exceeded " + pTimeout + " milliseconds"});
      }
    }
  }
  
  /** 
   * Checks whether or not all the threads are complete
   * @return boolean true if all the threads have finished execution, false if 
   * not.
   */
  private boolean checkCompletion()
  {
    Iterator mTaskIt = cTasks.entrySet().iterator();
    Map.Entry mCurEntry = null;
    
    while (mTaskIt.hasNext())
    {
      mCurEntry = (Map.Entry)mTaskIt.next();
      if (!((RMClientThread)mCurEntry.getValue()).cIsExecutionComplete())
      {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Returns the result of a single thread
   * @param pExecID the ID of the thread to get the result of
   * @return Object the result of the thread, NULL if the ID is not in the 
   * execution group
   */
  public Object getExecutionResult(Long pExecID) throws Exception
  {
    // if there's an execution error, throw an exception
    Throwable bError = null;
    if ((bError = getExecutionError(pExecID)) != null)
    {
      // Any recorded error is thrown as the cause of an Exception.
      throw new Exception (bError);
    }
    
    RMClientThread mThread = (RMClientThread)cTasks.get(pExecID);
    if (mThread != null)
      return mThread.getResult();
    return null;
  }

  /**
   * Returns a map of all the return values from tasks that have executed. The 
   * key is the ID for the execution; the value is the result of execution.
   */
  public Map getExecutionResults()
  {
    Map mReturn = new HashMap();
    Iterator mTaskIt = cTasks.keySet().iterator();
    Long mCurrKey = null;
    
    while (mTaskIt.hasNext())
    {
      mCurrKey=(Long)mTaskIt.next();
      mReturn.put(mCurrKey, ((RMClientThread)cTasks.get(mCurrKey)).getResult());
    }
    return mReturn;
  }

  /**
   * Returns a map of all the errors from tasks that have executed. The 
   * key is the ID for the execution; the value is the error thrown (if any)
   */
  public Map getExecutionErrors()
  {
    Map mReturn = new HashMap();
    Iterator mTaskIt = cTasks.keySet().iterator();
    Long mCurrKey = null;
    
    while (mTaskIt.hasNext())
    {
      mCurrKey=(Long)mTaskIt.next();
      mReturn.put(mCurrKey, ((RMClientThread)cTasks.get(mCurrKey)).getThrowable());
    }
    return mReturn;
  }

  /**
   * Returns the error of a single thread
   * @param pExecID the id of the thread to get the error of
   * @return Throwable the error of the thread, NULL if the id is not in the 
   * execution group
   */
  public Throwable getExecutionError(Long pExecID)
  {
    RMClientThread mThread = (RMClientThread)cTasks.get(pExecID);
    if (mThread != null)
      return mThread.getThrowable();
    return null;
  }

  /**
   * Returns all the threads to the pool.
   */
  public synchronized void clear()
  {
    Iterator mTaskIt = cTasks.entrySet().iterator();
    Map.Entry mCurEntry = null;
    
    while (mTaskIt.hasNext())
    {
      mCurEntry = (Map.Entry)mTaskIt.next();
      // Threads that have not finished are interrupted and discarded by the pool rather than
      // reused.
      cThreadMgr.returnThread((RMClientThread)mCurEntry.getValue());
      // use the iterator remove method so we don't get a
      // java.util.ConcurrentModificationException
      mTaskIt.remove();
    }
  }

  /**
   * @see java.lang.Object.finalize()
   */
  protected void finalize() throws Throwable
  {
    // Runs clear as a last resort if the owner never called it; a second call is harmless because
    // the map is already empty.
    try
    {
      // clear the group
      this.clear();
    }
    finally
    {
      // finalize
      super.finalize();
    }
  }  

  /**
   * Let execution group know that the execution is complete
   */
  public void notifyExecutionComplete()
  {
    synchronized(this)
    {
      this.notifyAll();
    }
  }
}
