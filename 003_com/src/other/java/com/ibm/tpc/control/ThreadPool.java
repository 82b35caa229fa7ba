package com.ibm.tpc.control;

import com.ibm.tpc.control.data.ControlConstants;
import com.ibm.tpc.control.interfaces.NoResourcesAvailableException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * Any "controller" which utilizes a group of worker threads
 * should use the ThreadPool class to manage those threads.
 * 
 */
public class ThreadPool {
    /**
     * One worker thread per slot, created and started when the pool is built.
     */
    private Thread[] controlThreads = null;
    /**
     * Single-slot handoff: holds at most one job that no worker has taken yet.
     */
    private Runnable nextJob = null;
    private String controllerName;
    
    ILogger msgLogger = ControlConstants.msgLogger;
    ILogger traceLogger = ControlConstants.traceLogger;
            
    /**
     * this is the constructor for this pool of threads.
     * 
     * @param size                Number of worker threads to launch
     */
    public ThreadPool(int size) {
        final String methodName = "ThreadPool";
        
        if (traceLogger != null && traceLogger.isLogging()) {
		    traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
		    traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Starting " + size + " control threads...");
        }
        
        initializeThreadPool(size, "Controller");

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
        }
    }

    /**
     * this is the constructor for this pool of threads.
     * 
     * @param controllerName      Name of the controller that we are associated with
     * @param size                Number of worker threads to launch
     */
    public ThreadPool(int size, String controllerName) {
        final String methodName = "ThreadPool";
        
        if (traceLogger != null && traceLogger.isLogging()) {
		    traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
		    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Starting " + size + " control threads...");
        }
        
        initializeThreadPool(size, controllerName);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
        }
    }
    
    /**
     * Initialize the pool of threads
     * 
     * @param controllerName      Name of the controller that we are associated with
     * @param size                Number of worker threads to launch
     */
    protected void initializeThreadPool(int size, String controllerName) {
        final String methodName = "initializeThreadPool";
        
        if (traceLogger != null && traceLogger.isLogging()) {
		    traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
		    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Starting " + size + " control threads for " + controllerName + "...");
        }
        
        this.controllerName = controllerName;
        // A size of 0 starts no workers. One job could still be added but nothing would ever take
        // it.
        controlThreads = new ControlThread[size];
        for (int i = 0; i < controlThreads.length; i = i + 1) {
            // Workers are numbered from 1, not 0.
            controlThreads[i] = new ControlThread(this, (i + 1));
            controlThreads[i].start();
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
        }
    }
    
    /**
     * this method adds a job to the thread pool.  This job must
     * implement the Runnable interface.  The job will be picked
     * up by the next available thread.
     * 
     * @param job          Runnable job which needs to be executed
     * 
     * @throws             NoResourcesAvailableException
     *                     Thrown if the thread pool is full and can
     *                     not handle the added job
     */
    public synchronized void addJobToPool(Runnable job) throws
            NoResourcesAvailableException {
        final String methodName = "addJobToPool";        

        if (traceLogger != null && traceLogger.isLogging()) {
		    traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);    
        }
        
        // Rejects the job while the slot is still occupied, even if idle workers exist but have
        // not yet picked up the previous job.
        if (nextJob != null) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "All control threads are being used.  Throwing NoResourcesAvailableException");						
            }
            
            throw new NoResourcesAvailableException();
        }
        
        nextJob = job;
        // Wakes one worker waiting in getNextJob.
        notify();

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName );
        }
    }
    
    /**
     * The control threads utilize this method to get their next job
     * from the pool.  This method will block if no jobs are present.
     * 
     * @return        Runnable job, or null if the thread was interrupted.
     */
    public synchronized Runnable getNextJob() {
        final String methodName = "getNextJob";        

        if (traceLogger != null && traceLogger.isLogging()) {
		    traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);    
        }
        
        try {
            while (nextJob == null) {
                wait();
            }

            // The slot is cleared on take so the next addJobToPool can succeed.
            Runnable job = nextJob;
            
            nextJob = null;
            
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName );
            }
        
            return job;
        } catch (InterruptedException e) {
            // A null return tells the calling worker that it was interrupted, as by shutdown().
            return null;
        }
    }
   
    /**
     * this returns the name of the controller which is associated
     * with this ThreadPool
     * 
     * @return     Name of the controller
     */
    public String getControllerName() {
		return controllerName;
    }
    
    /**
     * This method will call all the control threads and
     * tell them to shutdown.
     */
    public void shutdown() {
        final String methodName = "shutdown";
        
        if (traceLogger != null && traceLogger.isLogging()) {
		    traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        
        // Threads are stopped one after another, each given up to 30 seconds. With 10 threads the
        // worst case is about 300 seconds.
        for (int i = 0; i < controlThreads.length; i = i + 1) {
            try {
                controlThreads[i].interrupt();
                
                // Wait up to 30 seconds to join
                controlThreads[i].join(30000);
            } catch (Exception e) {
	            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if (traceLogger != null && traceLogger.isLogging()) {
				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);				
                }
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName );
        }
    }

    /**
     * Name of this class, used for tracing.
     */
    static final String className = ThreadPool.class.getName();

}
