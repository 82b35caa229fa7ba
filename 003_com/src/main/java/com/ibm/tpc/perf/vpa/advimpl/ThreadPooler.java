package com.ibm.tpc.perf.vpa.advimpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/******************************************************************************
 * This class is used to run threads with a parallelism limit by
 * launching threads in a sliding window such that no more than
 * the current parallelism of the window are ever allowed to run
 * concurrently.  The maximum parallelism may be changed while the
 * threads are running; it is re-read on every pass.
 ******************************************************************************/
public class ThreadPooler implements Runnable {

    /**
     * static storage of thread collections that is transported to the
     * Thread.run() method when the setParm(ID,varType) is called to
     * store a collection of threads against the thread ID specified.
     */
    private static Map htParms = Collections.synchronizedMap(new HashMap(32, 0.5F));
    /**
     * instance parallelism, number of threads that may run
     * simultaneously
     */
    private int iMaxParallel;
    /**
     * instance control flag, set when process threads should return
     */
    private volatile boolean bShutdown;

    /**
     * constructs a thread pooling instance using the given maximum
     * parallelism to constrain processing of threads
     * @param iMax int number of threads which may run simultaneously
     * @throws IllegalArgumentException if iMax is <= 0
     */
    public ThreadPooler(int iMax) {
        // A limit of zero or less would never let a thread start, so it is rejected at
        // construction.
        super();
        if (iMax <= 0)
            throw new IllegalArgumentException("The given parameter ("+iMax+") is invalid.");
        iMaxParallel = iMax;
        bShutdown = false;
    }

    /**
     * @return the maximum number of threads that may run simultaneously
     */
    public final int getMaximumParallelism(){
        return iMaxParallel;
    }

    /**
     * @param thID the thread the parameter is stored against
     * @return the thread parameter $thID if any, null otherwise
     */
    public static Object getParm(Thread thID){
        // The map is a synchronized HashMap shared by every instance.
        return htParms.get(thID);
    }
    
    /**
     * sets the maximum number of threads that may run simultaneously
     * @param iMax int number of threads which may run simultaneously
     * @throws IllegalArgumentException if iMax is <= 0
     */
    public final synchronized void setMaximumParallelism(int iMax){
        if (iMax <= 0)
            throw new IllegalArgumentException("The given parameter ("+iMax+") is invalid.");
        iMaxParallel = iMax;
    }
    
    /**
     * stores a parameter against the given thread
     * @param thID the thread to store the parameter against
     * @param objParm the parameter
     */
    public static void setParm(Thread thID, Object objParm){
        htParms.put(thID,objParm);
    }
    
    /**
     * sets the ThreadPooler's internal shutdown flag such that its
     * running threads will exit at their convenience
     */
    public synchronized void shutdown(){
        this.bShutdown = true;
        // Wakes any thread waiting on this monitor so it sees the shutdown flag without waiting
        // for a timeout.
        this.notifyAll();
    }
    
    /**
     * this method is used to query the parameters stored for the current 
     * thread and is used to allow the processThreads(Collection)
     * method to be used asyncronously
     * @see ThreadPooler#processThreadsAsync(Collection)
     */
    public void run(){
        // check for collection of threads to process in the parameter table
        Object obj = htParms.get(Thread.currentThread());
        // The entry is only handed over when it is a Collection; any other value is left in the
        // table.
        if (obj != null && (obj instanceof Collection)){
            // remove the parameter from the table as soon as possible
            htParms.remove(Thread.currentThread());
            // Runs on the thread created by processThreadsAsync, so the caller is not blocked.
            processThreads((Collection)obj);
        }
    }
    
    /**
     * This method is used to process a collection of threads and use
     * the maximum parallelism setting for this ThreadPooler instance,
     * this method should be launched via another thread to avoid 
     * blocking the calling thread.
     * @return the number of threads that completed
     * @see ThreadPooler#processThreadsAsync(Collection)
     */
    public int processThreads(Collection vecThreads){
        // get the list of threads to process
        int cCompletedThreads = 0;
        // Copies the input so that removing launched entries never changes the caller's
        // collection.
        List vecWaitList = new ArrayList(vecThreads);
        List vecExecList = new ArrayList();
        
        // Shutdown stops the loop without interrupting started threads; they keep running and are
        // not counted.
        while (!bShutdown && (!vecWaitList.isEmpty()||!vecExecList.isEmpty())){
            // read the current parallelism, it may have changed
            int iMaxThreads = getMaximumParallelism();
            
            // create more threads (subject to parallelism restrictions)
            for(Iterator i = vecWaitList.iterator();
            i.hasNext() && !bShutdown && vecExecList.size() <iMaxThreads;){
                // Every element must be a Runnable or the cast throws ClassCastException; a Thread
                // is started as is and any other Runnable is wrapped.
                Runnable runCurr = (Runnable) i.next();
                i.remove();
                Thread thrCurr = 
                	(runCurr instanceof Thread) 
                		? (Thread) runCurr
                		: new Thread(runCurr);
                // A Thread that was already started throws IllegalThreadStateException here.
                thrCurr.start();
                vecExecList.add(thrCurr);
            }
            
            // wait for the first running thread to finish - put a time
            //  limit on the join so that we can re-read the maximum
            //  parallelism setting (in case it changed)
            if (!vecExecList.isEmpty()){
                // The join only waits on the oldest thread for up to 15 seconds. The loop then
                // clears every finished thread and re-reads the limit, so a lowered limit takes
                // effect within one pass.
                try {
                    ((Thread) vecExecList.get(0)).join(15*1000);
                } catch(InterruptedException ie){
                    // nothing to worry about
                }
            }
            
            // remove all non-alive threads from the list
            for(Iterator i = vecExecList.iterator(); ! bShutdown && i.hasNext();){
                Thread currThread = (Thread) i.next();
                // Only threads seen as finished here are counted, so the returned total can be
                // lower than the number started.
                if (! currThread.isAlive()){
                    i.remove();
                    cCompletedThreads++;
                }
            }
        }
        
        return cCompletedThreads;
    }
    
    /**
     * the processThreads(Collection) method is ASYNC-able by calling this method with
     * the collection of threads to process as a parameter, a new thread is created
     * which uses this instance's parallelism to process the threads
     * @param vecThreads non-null collection of threads (can be runnable) ready to be launched.
     * @return non-null Thread instance which will complete when all threads have completed
     */
    public Thread processThreadsAsync(Collection vecThreads){
        // The collection goes in through the static table because run() takes no arguments; run()
        // reads it back with the new thread as the key.
        Thread th = new Thread(this);
        // set the parameter in the parameters table.
        ThreadPooler.setParm(th,vecThreads);
        th.start();
        return th;
    }
}
