/*
 * Holds the retry state for deleting a subsystem: whether to retry, how many retries ran, the next
 * wait period, a base interval, a multiplier and the allowed retry count. The constructor sets the
 * count to zero and the interval and multiplier to zero, and init must be called afterwards to
 * load the interval, multiplier and limit from configuration, falling back to 100 ms, 500 ms and
 * 3. One random generator is shared by all instances.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Random;

public class RetryDeleteParameters {

    /**
     * default: wait 100 ms for the retry first
     */
    public final static long MIN_RETRY_INTERVAL       = 100;
    
    /**
     * default multiplicator for the retry interval
     */
    public final static long MULT_RETRY_INTERVAL       =  MIN_RETRY_INTERVAL * 5;

    /**
     * number of retries
     */
    public final static int ALLOWED_RETRIES=3;
    
    
    /**
     * Static, so every instance draws from this one generator; java.util.Random is thread-safe, so
     * concurrent use does not corrupt it.
     */
    private static Random cRandGen=new Random();
    
    /**
     * Retry the delete?
     */
    private boolean  cToRetry=true;

    /**
     * Current number of retries
     */
    private  int     cNumRetries;
    
    /**
     * Waiting period for the next retry
     */
    private  long    cMsWaitPeriod;
    
    /**
     * the current retry interval
     */
    private long cMin_Retry_Internal;
    
    /**
     * current multiplicator for setting up the retry period onto the next retry run
     */
    private long cMult_Retry_Interval;
    
    /**
     * number of retries
     */
    private int cAllowed_Retries;

    public RetryDeleteParameters()
    {
        super();
        // 
        this.cToRetry      =true;
        this.cNumRetries   =0;
        this.cMsWaitPeriod =0;
        this.cMin_Retry_Internal=0;
        this.cMult_Retry_Interval=0;
        // Only the retry limit gets its default here; interval and multiplier stay 0 until init
        // runs, so reading them before init gives zero.
        this.cAllowed_Retries=ALLOWED_RETRIES;
    }
    
    public void init(LogTraceHelper pLTH)
    {
    	// Each value keeps its constant default when the configuration has no entry, e.g. 100 for
    	// the interval and 100 * 5 = 500 for the multiplier.
    	this.cMin_Retry_Internal=DiskManagerConfigSvc.getLongConfigValue("SubSystemDeletion.RetryIntervall",MIN_RETRY_INTERVAL);
        this.cMult_Retry_Interval=DiskManagerConfigSvc.getLongConfigValue("SubSystemDeletion.MultiRTetry",MULT_RETRY_INTERVAL);
        this.cAllowed_Retries=DiskManagerConfigSvc.getIntConfigValue("SubSystemDeletion.DeletionRetry",ALLOWED_RETRIES);
    }
    

    public long getMin_Retry_Internal()
    {
        return cMin_Retry_Internal;
    }

    public long getMsWaitPeriod()
    {
        return cMsWaitPeriod;
    }

    public long getMult_Retry_Interval()
    {
        return cMult_Retry_Interval;
    }

    public int getNumRetries()
    {
        return cNumRetries;
    }

    public boolean isToRetry()
    {
        return cToRetry;
    }

    public void setMin_Retry_Internal(long value)
    {
        cMin_Retry_Internal = value;
    }

    public void setMsWaitPeriod(long value)
    {
        cMsWaitPeriod = value;
    }

    public void setMult_Retry_Interval(long value)
    {
        cMult_Retry_Interval = value;
    }

    public void setNumRetries(int value)
    {
        cNumRetries = value;
    }

    public void setToRetry(boolean value)
    {
        cToRetry = value;
    }

    public int getAllowed_Retries() {
		return cAllowed_Retries;
	}

	public void setAllowed_Retries(int value) {
		cAllowed_Retries = value;
	}
	
	public static Random getRandGen()
	{
		return cRandGen;
	}
}
