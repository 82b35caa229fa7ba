/*
 * Runs a background worker thread that takes queued optimizer jobs one at a time and passes each
 * to the subclass's handle method. The constructor creates the job list and starts the thread at
 * once. addToJobList appends a job and wakes waiting threads, and run loops on removeFromJobList,
 * which blocks while the list is empty. The job list is the shared state, guarded by its own
 * monitor; setShutdown sets the flag and notifies on that monitor so a blocked worker returns null
 * and the loop ends. A failure after a job is taken closes that job through completeJob with
 * status 0.
 */
package com.ibm.tpc.optimizer.api;

import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public abstract class OptimizerComponent extends Thread{

    protected String className = OptimizerComponent.class.getName();
    protected static ILogger msgLogger = OptimizerConstants.msgLogger;
    protected static ILogger traceLogger = OptimizerConstants.traceLogger;
    
    /**
     * FIFO queue of pending jobs, and also the monitor that addToJobList, removeFromJobList and
     * setShutdown synchronize and wait on.
     */
    private List jobList = null;
    /**
     * Set through setShutdown; run stops at its next check of this flag, and removeFromJobList
     * stops waiting once it is true.
     */
    protected boolean shutdown = false;
    
    protected OptimizerComponent(String className){
        String methodName = "OptimizerComponent";
        if(traceLogger != null && traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        // The list must exist before start() so the new thread never finds it null when run calls
        // removeFromJobList.
        jobList = new LinkedList();
        
        // The worker begins here, so it may already be waiting in removeFromJobList before the
        // caller queues its first job.
        start();
        
        if(traceLogger != null && traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    
    /**
     * PURPOSE  : Add the given job to the job list.
     *
     * INPUTS   :
     *   nJob   - The job to add.
     *
     * OUTPUTS  : None
     *
     * RETURNS  : None
     *
     * @param nJob the job to add.
     */
    public void addToJobList(OptimizerJob nJob){
        String methodName = "addToJobList";
        if(traceLogger != null && traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Adding and notifying under the same lock that removeFromJobList waits on means a waiting
        // worker cannot miss this job.
        synchronized(jobList){
            jobList.add(nJob);
            jobList.notifyAll();
        }
        if(traceLogger != null && traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    
    /**
     * PURPOSE  : Retreive the first job in the list.
     *
     * INPUTS   : None
     *
     * OUTPUTS  : None
     *
     * RETURNS  : Object - The first job in the list.
     *
     * @exception if the job could not be retreived from the job list.
     */
    public Object removeFromJobList() throws Exception{
        String methodName = "removeFromJobList";
        Object returnObj = null;
        if(traceLogger != null && traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        synchronized(jobList){
            // A loop rather than a single check re-tests after every wake-up, because notifyAll
            // may signal shutdown or a job another thread has already taken.
            while(jobList.size() == 0 && !shutdown){
                // Blocks with no timeout; an idle worker stays here until another job arrives or
                // setShutdown wakes it.
                jobList.wait();
            }
            // With an empty list this is reached only on shutdown, and the method returns null; if
            // jobs remain at shutdown, this call still returns the first one.
            if(!jobList.isEmpty()){
                returnObj = jobList.remove(0);
            }
        }
        if(traceLogger != null && traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return returnObj;
    }
    
    
    /**
     * Does the work for one job; anything it throws, including Error and Throwable, is caught in
     * run, which then completes the job with status 0.
     */
    public abstract void handle(OptimizerJob job) throws Exception, Error, Throwable;
    
    public void run()
    {
        String methodName = "OptimizerComponent.run";
        OptimizerJob nJob = null;

        if(traceLogger != null && traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        while (!this.shutdown)
        {
            try
            {
                nJob = (OptimizerJob)removeFromJobList();
                // Null means the wait ended through shutdown with no job, so the loop goes back to
                // its shutdown check.
                if(nJob != null){
                    handle(nJob);
                }
                // Pauses one second after every pass, so even with a full list a job starts at
                // most about once per second.
                sleep(1000);
            }
            catch (Exception e)
            {
                // nJob still holds the job taken in this pass, so the failure goes to that job's
                // own log and the job is closed with status 0, which updateJobStatus writes as
                // submit status 8.
                if(null != nJob)
                {
                    try
                    {
                        e.printStackTrace();
                        ILogger jobLogger = nJob.getJobLogger();
                        if(jobLogger != null){
                            jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "HWNOP0036E", e.getMessage());
                        }
                        nJob.completeJob(0);
                    }
                    catch (Exception e1)
                    {
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e1);
                    }
                }
                
               traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
               // For database errors the message also goes to the log held by jobInfo, and each
               // chained SQLException is traced by following getNextException until it returns
               // null.
               if (e instanceof SQLException) {
                  SQLException se = (SQLException)e;
                  
                  if (nJob != null && nJob.jobInfo != null) {
                     ILogger jobLogger = nJob.jobInfo.getJobLogger();
                     if(jobLogger != null){
                        jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "HWNOP0013E", se.getMessage());
                     }
                  }
                  SQLException nextSe = se.getNextException();
                  while(nextSe != null){
                     traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, nextSe);
                     nextSe = nextSe.getNextException();
                  }
               }
            }
               
            catch (Error e)
            {
                // Errors get the same job handling as exceptions, apart from the SQL chain, and
                // the loop continues, so the worker thread survives the failure.
                if(null != nJob)
                {
                    try
                    {
                        ILogger jobLogger = nJob.getJobLogger();
                        if(jobLogger != null){
                            jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "HWNOP0036E", e.getMessage());
                        }
                        nJob.completeJob(0);
                    }
                    catch (Exception e1)
                    {
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e1);
                        e1.printStackTrace();
                    }
                }
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
                e.printStackTrace();
            }

            catch(Throwable t)
            {
                // Any other Throwable completes the job with status 0 without writing a job-log
                // message.
                if(null != nJob)
                {
                    try
                    {
                        nJob.completeJob(0);
                    }
                    catch (Exception e1)
                    {
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e1);
                        e1.printStackTrace();
                    }
                }
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, t);
                t.printStackTrace();
            }
        }

        if(traceLogger != null && traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    public synchronized boolean isShutdown() {
        return shutdown;
    }


    /**
     * Takes the jobList lock inside its own, and notifies every waiter so blocked
     * removeFromJobList calls re-check the flag at once.
     */
    public synchronized void setShutdown(boolean shutdown) {
        this.shutdown = shutdown;
        synchronized(jobList){
            jobList.notifyAll();
        }
    }
}
