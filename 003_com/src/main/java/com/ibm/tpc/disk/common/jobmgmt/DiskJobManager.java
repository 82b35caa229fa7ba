package com.ibm.tpc.disk.common.jobmgmt;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;

import java.util.Hashtable;
import java.util.Map;

/**
 * Job Manager implementation for DiskManager.
 */
public class DiskJobManager implements IJobMgmtService
{    
    /** Supported job types in disk service */
    public static final String JOBTYPE_DISCOVERY = "discovery";
    public static final String JOBTYPE_CONTROL = "control";
    
    /** Singleton instance */
    private static DiskJobManager stSingletonInstance = null;
    
    /** Registry of active jobs */
    private Map cJobMap = null;
          
    /**
     * Default constructor is only for singleton implementation.
     */
    private DiskJobManager()
    {
    	 // Hashtable synchronizes each put and remove, so registerJob and deregisterJob can run
    	 // from several threads without extra locking.
    	 cJobMap = new Hashtable();
    }
    
    /**
     * Singleton access.
     * @return  Job Manager
     */
    protected static DiskJobManager get()
    {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check keeps two threads that both saw null from each building one.
        if (stSingletonInstance == null)
        {
            synchronized (DiskJobManager.class)
            {
                if (stSingletonInstance == null)
                    stSingletonInstance = new DiskJobManager();
            }
        }
        // Every caller, including JobContext, reaches the shared job map through this single
        // instance.
        return stSingletonInstance;
    }
    
    /**
     * Register the job to be monitored for the duration of its execution.
     * 
     * @param   pJobID      ID of the job to register
     * @param   pJobType    Type of the job to register
     * @return  Instance of JobContext for the specified job ID 
     */
    public static JobContext registerJob(String pJobID, String pJobType)
    {
        // The context may be a recycled pooled instance rather than a new one, so callers must not
        // hold it after deregisterJob.
        JobContext mContext = JobContextFactory.getJobContext(pJobID, pJobType);
        get().cJobMap.put(pJobID, mContext);
        // Registering an ID that is already present replaces the earlier context in the map; the
        // earlier one is not returned to the pool.
        return mContext;
    }
    
    /**
     * Deregisters the job that completed execution.
     * 
     * @param   pJobID  ID of the job to deregister
     */
    public static void deregisterJob(String pJobID)
    {
        // Removing an ID that was never registered gives null, and that null is still handed to
        // the pool below.
        JobContext mCtxt = (JobContext)get().cJobMap.remove(pJobID);
        // After this call the context may be cleared and given to another job, so any reference
        // kept by the caller can change under it.
        JobContextFactory.returnInstance(mCtxt);
    }
    
    /**
     * Cancel the specified job. 
     * 
     * @param pJobId Job identifier
     */
    public void cancelJob(String pJobId) {
        // Cancellation, status and waiting are all passed to ServiceUtils by job ID; the local job
        // map is not consulted.
        ServiceUtils.cancelJob(pJobId);
    }
    
    /**
     * Return the status of the specified job
     * 
     * @param pJobId Job identifier
     * @return  Current status of the job
     */
    public TPCAsyncResult getJobStatus(String pJobId) {
        return ServiceUtils.getJobStatus(pJobId);
    }

    /**
     * This method blocks until the specified job completes.
     * 
     * @param pJobId Job identifier
     * @return status of the job once it completes its execution.
     */
    public TPCAsyncResult waitForJobToComplete(String pJobId) {
        return ServiceUtils.waitForJobToComplete(pJobId);
    }

    /**
     * Reading log lines is not supported by this job manager.
     * 
     * @param agentID             -- Agent identifier
     * @param name                -- Name of the log file
     * @param direction           -- Direction to read the file
     * @param position            -- LogFilePos position
     * @param linesDesired        -- Numbers of lines to return
     * 
     * @return always null
     */

    public ReadLogResponse getLog(int agentID, String name, byte direction,
            LogFilePos position, int linesDesired) throws TPCRemoteException
    {
        // Every getLog overload returns null, so callers must handle a null response from this
        // manager.
        return null;
    }

    public ReadLogResponse getLog(int agentID, String name, byte direction,
            LogFilePos position, String search, int linesDesired) 
        throws TPCRemoteException {
        return null;
    }


    public ReadLogResponse getLog(String name, byte direction,
            LogFilePos position, int linesDesired) throws TPCRemoteException
    {
        return null;
    }

    public ReadLogResponse getLog(String name, byte direction,
            LogFilePos position, String search, int linesDesired) 
        throws TPCRemoteException
    {
        return null;
    }
    /**
     * Passed straight to ServiceUtils with the schedule ID and action type unchanged.
     */
    public boolean markActionForExternalProcess(int scheduleID, short actionType) {
    	return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
    }
}
