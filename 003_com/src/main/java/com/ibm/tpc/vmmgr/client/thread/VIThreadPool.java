package com.ibm.tpc.vmmgr.client.thread;

import com.ibm.tpc.disk.common.util.InstancePool;

/**
 * Pool of worker threads built on InstancePool; threads still busy on return are discarded instead
 * of reused.
 */
public class VIThreadPool extends InstancePool 
{
    /**
     ** Get an existing thread, or create a new one if there are not enough in pool
     */
    public VIClientThread getThread(VIClientThreadManager pMgr)
    {
        VIClientThread mReturn = null;

        try
        {
            // A reused thread comes back cleared by the pool, so it holds no result or observer
            // from its last task.
            mReturn = (VIClientThread)getClearInstance();

            if(mReturn != null)
                return mReturn;
            
            // Create a new thread if one was not available from the pool
            mReturn = new VIClientThread(pMgr);
            // Marking the new thread as in the pool first makes the pooled count grow by one.
            mReturn.setIsInPool(true);
            // The new thread is started at once and waits in its run loop until execute gives it
            // work.
            mReturn.start();                    
        }
        finally
        {
        }        
        
        return mReturn;
    }

    public void returnThread(VIClientThread pThread)
    {
        try
        {
            // If the thread has not completed execution, it could be long standing (busy) or hung.
            // Such threads are not returned to pool, but just discarded.
            if(!pThread.cIsExecutionComplete())
            {
                // A thread still running its task is never reused; it is counted as a zombie and
                // left to end after the task finishes.
                pThread.markAsZombie();
                pThread.releaseThread();
                pThread.interrupt();

                // Allow this thread to be cleared from memory
                removeInst(pThread);
            }
            else
            {
                // Return the thread to the pool; if the pool does not take it,
                // let the thread end
                if(!returnInst(pThread))
                {
                    // The thread is released, so it ends instead of waiting without an owner.
                    pThread.releaseThread();
                }
            }
        }
        finally
        {
        }
    }}
