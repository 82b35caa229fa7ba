package com.ibm.tpc.disk.common.jobmgmt;

import com.ibm.tpc.disk.common.util.InstancePool;

/**
 * This instance factory uses pool of JobContext instance. 
 */
public final class JobContextFactory extends InstancePool
{
    /** Singleton instance */
    private static JobContextFactory stSingletonInstance = null;
    
    static
    {
        // Created eagerly when the class loads, so get never needs a null check or a lock.
        stSingletonInstance = new JobContextFactory();
    }
    
    private JobContextFactory()
    {
        // The pool capacity is 250 instances.
        super(250);
    }
    
    private static JobContextFactory get()
    {
        return stSingletonInstance;
    }
    
    public static JobContext getJobContext(String pJobID, String pType)
    {
        // Returns null when the pool has nothing to give, which leads to a fresh allocation below.
        JobContext mContext = (JobContext)get().getClearInstance();
        if (mContext != null)
        {
            // A pooled instance has been cleared already, so only the ID and type need setting.
            mContext.initializeInstance(pJobID, pType);
            return mContext;
        }
        return new JobContext(pJobID, pType);
    }
    
    /**
     * Returns the job context to the pool.
     * @param pContext  Job context to return
     */
    public static void returnInstance(JobContext pContext)
    {
        get().returnInst(pContext);
    }
}
