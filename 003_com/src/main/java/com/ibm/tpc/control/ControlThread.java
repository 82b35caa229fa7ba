package com.ibm.tpc.control;

import com.ibm.tpc.control.data.ControlConstants;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * Represents a single thread that does all of the Control processing. 
 * Each job it is given is a Runnable that it runs.
 */
public class ControlThread extends TPCThread
{
    ILogger msgLogger = ControlConstants.msgLogger;
    static final String className = ControlThread.class.getName();


    ControlThread(TPCThreadPool threadPool)
    {
        super(threadPool);
        
        // Trace logging here uses the logger inherited from TPCThread, because this class's own
        // logger is assigned only further down.
        String methodName = "ControlThread";
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className, methodName);

        // The pool name is added as a prefix, for example "Zone Controller (Thread-7)", so thread
        // dumps show which pool a thread belongs to.
        this.setName(threadPool.getPoolName() + " (" + this.getName() + ")");
        
        traceLogger = ControlConstants.traceLogger;
        
        if(traceLogger != null && traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
        
    /** The jobs come from the queue of the pool, which bears the pool's name. */
    public String getQueueName()
    {
        return pool.getPoolName();
    }

     /**
     * Handles processing for an incoming instance that should take place asynchronously.
     * This method will be called by TPCThreadPool, which uses this as the entry point
     * for processing.
     */
    public void process(Object jobObj)
    {
        String methodName = "process";
        // A job that is not a Runnable throws ClassCastException; ControlThreadPool.addJob accepts
        // only Runnable jobs.
        Runnable thisJob = (Runnable) jobObj;

        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Running job...");
        thisJob.run();
        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
    }
}
