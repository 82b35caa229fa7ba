package com.ibm.tpc.disk.common.jobmgmt;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.common.util.Reusable;

/**
 * This class encapsulate all the information about a job. 
 */
public class JobContext implements Reusable
{
    /** ID of the job */
    private String cJobID = null;
    
    /** Type of the job */
    private String cJobType = null;

    /** Instance is inside the pool */
    private boolean cInPool = false;
    
    /** Holds the cancel state of the job. */
    private boolean cIsCanceled = false;

    /** Holds the completion state of the job. */
    private boolean cIsComplete = false;
    
    /**
     * Constructor for a new job context.
     * All data fields are initialized to the supplied values.
     * 
     * @param   pJobID      Job ID
     * @param   pJobType    Job Type 
     */
    public JobContext(String pJobID, String pJobType)
    {
        // Sharing the set-up with the pool path means a new context and a recycled one begin with
        // the same ID and type.
        initializeInstance(pJobID, pJobType);
    }
    
    /**
     * Sets only the ID and type; the cancel and complete flags are reset by clearInstance, which
     * the pool is expected to call before reuse.
     */
    public void initializeInstance(String pJobID, String pJobType)
    {
        cJobID = pJobID;
        cJobType = pJobType;
    }
    
    /**
     * Resets every job field so a recycled context carries no cancel or completion state from the
     * job before it.
     */
    public void clearInstance()
    {
        cJobID = null;
        cJobType = null;
        cIsCanceled = false;
        cIsComplete = false;
    }

    /**
     * Holds no resources to free, so there is nothing to do here.
     */
    public void releaseInstance()
    {
    }

    public boolean isInPool()
    {
        return cInPool;
    }

    /**
     * The pool uses this flag to tell whether the instance is currently stored in it.
     */
    public void setIsInPool(boolean pInPool)
    {
        cInPool = pInPool;
    }
    
    /**
     * @see com.ibm.tpc.common.api.IJobMgmtService#cancelJob(java.lang.String)
     */
    public void cancelJob()
    {
        // Uses the current job ID; once the context has been cleared back in the pool, that ID is
        // null.
        DiskJobManager.get().cancelJob(cJobID);
    }
    
    /**
     * @see com.ibm.tpc.common.api.IJobMgmtService#getJobStatus(java.lang.String)
     */
    public TPCAsyncResult getJobStatus()
    {
        return DiskJobManager.get().getJobStatus(cJobID);
    }
    
    /**
     * @see com.ibm.tpc.common.api.IJobMgmtService#waitForJobToComplete(java.lang.String)
     */
    public TPCAsyncResult waitForJobToComplete()
    {
        return DiskJobManager.get().waitForJobToComplete(cJobID);
    }

    /**
     * Determines whether this job was canceled.
     * @return true if this job was canceled, false otherwise
     */
    public boolean isCanceled()
    {
        return cIsCanceled;
    }
    
    /**
     * Marks this as canceled.
     */
    public void setCanceled()
    {
        // Only the local flag is set here; cancelJob is what asks the job service to cancel.
        cIsCanceled = true;
    }
    
    /**
     * Determines whether this job completed.
     * @return true if this job completed, false otherwise
     */
    public boolean isComplete()
    {
        return cIsComplete;
    }
    
    /**
     * Marks this job as complete.
     */
    public void setComplete()
    {
        cIsComplete = true;
    }
    
    /**
     * Returns the job ID.
     * @return the job ID
     */
    public String getJobID()
    {
        return cJobID;
    }

    /**
     * Returns the job type.
     * @return the job type
     */
    public String getJobType()
    {
        return cJobType;
    }
}
