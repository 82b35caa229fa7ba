package com.ibm.tpc.vmmgr.client.thread;

import com.ibm.tpc.vmmgr.client.VIException;
import com.ibm.tpc.vmmgr.client.VITimeoutException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Group of reflective tasks run on pooled threads; it is notified by each thread on completion and
 * returns the threads when cleared.
 */
public class VIExecutionGroup implements VIThreadObserver
{
    private long cID = -1;
    
    /**
     ** The tasks to wait for and the currently executing threads
     */
    private Map cTasks = null;
    
    private static Random stRandom = null;
    
    private static long stLastTaskID = 0;
    
    /**
     ** The manager into which execution is farmed
     */
    private VIClientThreadManager cThreadMgr = null;
    
    static
    {
        // Initialise the random number generator 
        stRandom = new Random();
    }
    
    /**
     ** The constructor
     */
    public VIExecutionGroup(VIClientThreadManager pMgr)
    {
        // Id from the current time plus a random offset
        synchronized(VIExecutionGroup.class)
        {
            // The group id is not read anywhere in this class.
            cID = System.currentTimeMillis() + (int)(Math.random() * 100);
        }
        
        cTasks = new Hashtable();
        
        cThreadMgr = pMgr;
    }
    
    /** 
     ** Start running code in a pooled thread and add it to the list
     ** of tasks to wait for. Returns the id of the task.
     */
    public Long execute(Object pInstance,
                        String pMethod,
                        Class[] pParamTypes,
                        Object[] pParams)
    {
        String methodName = "execute";
        Long mReturn = null;

        synchronized(VIExecutionGroup.class)
        {
            // Use timestamp plus a random number as the task id, kept above the last id issued
            long mID = System.currentTimeMillis() * 100 + stRandom.nextInt(100);
            if(mID <= stLastTaskID)
                mID = stLastTaskID + 1;
            stLastTaskID = mID;
            mReturn = new Long(mID);
        }

        try
        {
            // Start task and add it to the list of tasks to wait for
            VIClientThread mThread = cThreadMgr.getThread();
            mThread.execute(this,
                            pInstance,
                            pMethod,
                            pParamTypes,
                            pParams);

            // The task is recorded only after it has started, so a fast task can finish before it
            // is in the map.
            cTasks.put(mReturn, mThread);
        }
        catch(NoSuchMethodException pEx)
        {
            // The id is returned without a task
        }

        return mReturn;
    }
    
    /**
     ** Wait for the tasks represented by this execution group be executed
     */
    public void waitForCompletion(long pTimeout)
        throws VIException
    {
        long mStartTS = System.currentTimeMillis();
        
        // An empty map counts as complete, so a group whose only method was not found returns at
        // once.
        while(!checkCompletion())
        {
            // Avoid missed notification between cTasks read above and the markCompleted just below
            synchronized(this)
            {
                try
                {
                    // Wake periodically to check completion and the timeout
                    this.wait(100);
                }
                catch(InterruptedException pEx)
                {
                }

                // The timeout is checked only after each wait of up to 100 ms, so it can be
                // exceeded by about that much.
                if(pTimeout > 0)
                    if(!checkCompletion() && System.currentTimeMillis() > mStartTS + pTimeout)
                        throw new VITimeoutException();
            }
        }
    }
    
    /**
     ** Check all the items in the list to in this job
     */
    private boolean checkCompletion()
    {
        Iterator mTaskIt = cTasks.entrySet().iterator();
        
       while(mTaskIt.hasNext())
       {
           Map.Entry mCurEntry = (Map.Entry)mTaskIt.next();
           if(!((VIClientThread)mCurEntry.getValue()).cIsExecutionComplete())
               return false;
       }

       return true;
    }
    
    /**
     ** Get the return value for a task
     */
    public Object getExecutionResult(Long pExecID)
        throws Exception
    {
        // Check for execution error (including invocation exceptions)
        Throwable bError = null;
        if((bError = getExecutionError(pExecID)) != null)
        {
                // The thrown exception does not carry the task's error; callers needing it use
                // getExecutionError.
                throw new Exception();
        }

        // Get the result if there was one
        VIClientThread mThread = (VIClientThread)cTasks.get(pExecID);
        // An unknown id, or the id of a task whose method was not found, gives null.
        if(mThread != null)
            return mThread.getResult();
        else
            return null;
    }
    
    /**
     ** Get a map of the results from the execution group
     */
    public Map getExecutionResults()
    {
        Map mReturn = new HashMap();
        
        Iterator mTaskIt = cTasks.keySet().iterator();
         
       while(mTaskIt.hasNext())
       {
           Long mCurrKey = (Long)mTaskIt.next();
           mReturn.put(mCurrKey, ((VIClientThread)cTasks.get(mCurrKey)).getResult());
       }
       
       return mReturn;
    }
    
    /**
     ** Get a map of all the execution throwables from the execution group
     */
    public Map getExecutionErrors()
    {
        Map mReturn = new HashMap();
        
        Iterator mTaskIt = cTasks.keySet().iterator();
         
       while(mTaskIt.hasNext())
       {
           Long mCurrKey = (Long)mTaskIt.next();
           mReturn.put(mCurrKey, ((VIClientThread)cTasks.get(mCurrKey)).getThrowable());
       }
    
       return mReturn;
    }

    /**
     ** Get the throwable for execution
     */
    public Throwable getExecutionError(Long pExecID)
    {
        VIClientThread mThread = (VIClientThread)cTasks.get(pExecID);
        if(mThread != null)
            return mThread.getThrowable();
        else
            return null;
    }

    /**
     ** Clear up the task so in case it is being run again - returns threads
     */
    public synchronized void clear()
    {
        // Hashtable iterators are fail-fast, so removing through the iterator is required while
        // the entries are returned.
        Iterator mTaskIt = cTasks.entrySet().iterator();
        
        while(mTaskIt.hasNext())
        {
            Map.Entry mCurEntry = (Map.Entry)mTaskIt.next();
            cThreadMgr.returnThread((VIClientThread)mCurEntry.getValue());
            mTaskIt.remove();
        }
    }
    
    /**
     ** Clean up 
     */
    protected void finalize()
        throws Throwable
    {
        try
        {
            // Returns threads still held if the group is collected without clear being called.
            clear();
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     ** A task has completed, notify that there is work to do
     */
    public void notifyExecutionComplete()
    {
        synchronized(this)
        {
            // Wakes waitForCompletion right away instead of after its 100 ms poll.
            notifyAll();            
        }
    }
}
