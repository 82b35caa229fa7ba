package com.ibm.tpc.vmmgr.client.thread;

import com.ibm.tpc.disk.common.util.Reusable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reusable worker thread that waits until execute gives it a method and then invokes it by
 * reflection; after each task it loops back and waits for the next one.
 */
public class VIClientThread extends Thread implements Reusable
{
    /**
     ** Thread counts - static members for metrics 
     */
    private static int stPooledThreadCount = 0;
    private static int stLeasedThreadCount = 0;
    /**
     * The counters are static and updated without synchronization, so they are approximate metrics
     * only.
     */
    private static int stZombieThreadCount = 0;

    /**
     ** Is this a zombie thread? Used for managing thread pool
     */
    private boolean cIsZombie = false;

    /**
     ** Is this thread in the pool of available threads?
     */
    private boolean cIsInPool = false;

    /**
     ** Do you want the thread to continue executing
     */
    private boolean cContinue = true;
    
    /**
     ** Required information to perform the work
     */
    private Object cExecInstance = null;
    private Method cMethod = null;
    private Object[] cParams = null;

    /**
     ** Return information (for completed task)
     */
    private Object cResult = null;
    private Throwable cThrowable = null;
    private boolean cIsSetUp = false;
    private boolean cIsExecutionComplete = false;
    
    /**
     ** Observer to notify upon task completion
     */
    private VIThreadObserver cObserver = null;
    
    /**
     ** Static variable to number threads
     */
    private static long stThreadCount = 0;
    
    /**
     ** The manager
     */
    private VIClientThreadManager cThreadMgr = null;


    /**
     ** Constructor
     */
    public VIClientThread(VIClientThreadManager pMgr)
    {
        // The thread number is taken before the object exists; the unsynchronized increment can
        // repeat a number when two threads are created at once.
        super("VIClientThread-" + (++stThreadCount));
        // Daemon threads so that pooled workers do not block JVM shutdown
        this.setDaemon(true);
        cThreadMgr = pMgr;        
    }
    
    /**
     ** Clear the instance of the thread so it is ready to run a new task
     */
    public void clearInstance()
    {
        // Clear the thread so it can be poolable
        cExecInstance = null;
        cMethod = null;
        cParams = null;
        cResult = null;
        cThrowable = null;
        cIsSetUp = false;
        cIsExecutionComplete = false;
        cObserver = null;
    }
    
    /**
     ** Is the thread currently in the available thread pool?
     */
    public boolean isInPool()
    {
        return cIsInPool;
    }
    
    /**
     ** Set whether the thread is in the available thread pool and update the counts
     */
    public void setIsInPool(boolean pInPool)
    {
        // A thread going out of the pool that was never in the pool is a newly leased thread, so
        // only the leased count grows.
        if(!pInPool && !cIsInPool)
            stLeasedThreadCount++;
        else if(pInPool)
        {
            // Returning to the pool moves one thread from the leased count to the pooled count.
            stLeasedThreadCount--;
            stPooledThreadCount++;
        }
        else
        {
            stLeasedThreadCount++;
            stPooledThreadCount--;
        }

        cIsInPool = pInPool;
    }
    
    /**
     ** Let the thread kill itself
     */
    public void releaseThread()
    {
        // The run loop checks cContinue at most one wait period later, so the thread ends after
        // its current task or within about one second when idle.
        cContinue = false;
    }
    
    /**
     ** Wrapper to interrupt the thread and release it
     */
    public void releaseInstance()
    {
        releaseThread();
        // The interrupt ends an idle wait at once instead of after the one-second timeout.
        interrupt();
    }
    
    /**
     ** Is execution complete
     */
    public boolean cIsExecutionComplete()
    {
        return cIsExecutionComplete;
    }
    
    
    /**
     ** Main work - do the task the thread has been set up with and notify completion if necessary
     */
    public void run()
    {
        try
        {
            // Main work - wait for items and execute, then go back to the wait loop
            while(cContinue)
            {
                // Loop wait - one of the things allowed to break you out of the loop
                // is releasing - i.e. non-pooled threads can suicide when the execution
                // is complete
                synchronized(this)
                {
                    while(!cIsSetUp)
                    {
                        try
                        {
                            // The timed wait lets a released thread notice cContinue even when no
                            // notify comes.
                            this.wait(1000);
                        }
                        catch(InterruptedException pEx)
                        {
                        }

                        if(!cContinue)
                            return;
                    }
                }
    
                // Perform task and notify observer of completion
                String bName = this.getName();
    
                try
                {
                    try
                    {
                        StringBuffer bMName = new StringBuffer();
                        bMName.append(bName);
                        bMName.append(" - ");
                        bMName.append(cMethod.getName());
                        bMName.append("(");
                        bMName.append(")");
                        
                        // The thread name carries the invoked method while it runs, so it shows in
                        // thread dumps; it is restored in the finally block.
                        this.setName(bMName.toString());
                        
                        cResult = cMethod.invoke(cExecInstance,
                                                 cParams);
                    }
                    catch(Throwable pEx)
                    {
                        String bExMsg = null;
    
                        if(pEx instanceof InvocationTargetException)
                        {
                            // Reflection wraps exceptions thrown by the target in
                            // InvocationTargetException, so the cause is stored to let callers see
                            // the real error.
                            Throwable bCause = ((InvocationTargetException)pEx).getCause();
                            bExMsg = bCause != null ? bCause.toString() : pEx.toString();
                            cThrowable = bCause != null ? bCause : pEx;
                        }
                        else
                        {
                            bExMsg = pEx.toString();
                            cThrowable = pEx;
                        }
                    }
                }
                finally
                {
                    this.setName(bName);
                    
                    // Completion is set before cIsSetUp is cleared and before the observer is
                    // notified, so a woken waiter sees the task as complete.
                    cIsExecutionComplete = true;
    
                    // Clear the thread so it can be pooled
                    cIsSetUp = false;
                    
                    // Notify observer if one is there -- all done with object references
                    try
                    {
                        // A null observer raises a NullPointerException here that the catch
                        // absorbs.
                        cObserver.notifyExecutionComplete();
                    }
                    catch(Exception pEx)
                    {
                        // Obviously, we don't want an observer class to bring down the pool,
                        // since its other threads might still be doing useful work
                    }
                }
            }
        }
        finally
        {
            if(cIsZombie)
                stZombieThreadCount--;
            
            // Runs however the thread ends, so the leased count drops once per ended thread.
            stLeasedThreadCount--;
        }
    }
    
    /**
     ** Set the thread up to execute the specified task
     */
    public synchronized void execute(VIThreadObserver pInvoker,
                                     Object pInstance,
                                     String pMethod,
                                     Class[] pParamTypes,
                                     Object[] pParams)
        throws NoSuchMethodException
    {
        cObserver = pInvoker;
        cExecInstance = pInstance;
        // A NoSuchMethodException here leaves cIsSetUp false, so the thread never starts the task;
        // the observer and instance are already set.
        cMethod = cExecInstance.getClass().getMethod(pMethod, pParamTypes);
        cParams = pParams;
        
        synchronized (this) {
            cIsSetUp = true;
    
            // Wakes the run loop, which otherwise would see the task only after its next
            // one-second timeout.
            notifyAll();
        }
    }
    
    /**
     ** Get the result of the executed method
     */
    public Object getResult()
    {
        return cResult;
    }

    /**
     ** Get the throwable of the executed method
     */
    public Throwable getThrowable()
    {
        return cThrowable;
    }

    /**
     ** Mark the thread as a zombie
     */
    public void markAsZombie()
    {
        cIsZombie = true;
        // Zombie threads keep running their task; the count drops again when their run method
        // ends.
        stZombieThreadCount++;
    }
    
    /**
     ** Get the zombie thread count
     */
    public static int getZombieCount()
    {
        return stZombieThreadCount;
    }
    
    /**
     ** Get the pooled thread count
     */
    public static int getPooledCount()
    {
        return stPooledThreadCount;
    }

    /**
     ** Get the leased thread count
     */
    public static int getLeasedCount()
    {
        return stLeasedThreadCount;
    }
    
}
