package com.ibm.tpc.srvmon.util;

/**
 * Provides basic functionality for rate calculation. Subclasses have to
 * specify the observed data set value.
 *  
 */
public abstract class RateCalculator
{
    private long cRateInterval = 0;
    private long cLastValueTS  = 0;
    
    /**
     * Constructor
     * @param pRateInterval interval in ms for one rate period
     */
    public RateCalculator( long pRateInterval )
    {
        cRateInterval = pRateInterval;
    }

    /**
     * Return true when calcNumOfIntervals has not been called before
     * @return is this the first run for this object?
     */
    protected boolean isFirstRun()
    {
        // True only until the first calcNumOfIntervals() call, because that call sets cLastValueTS
        // to the current time.
        return cLastValueTS == 0;
    }
    
    /**
     * Calculates the number of rate intervals since the last call.
     * @return number of intervals
     */
    protected float calcNumOfIntervals()
    {
        long mNow = System.currentTimeMillis();
        
        // On the first call cLastValueTS is still 0, so mDiff is the whole epoch time in ms and
        // the result only means something once isFirstRun() is false.
        long mDiff = mNow - cLastValueTS;
        
        // Example: with a 60000 ms interval, 90000 ms elapsed gives 1.5. A zero interval makes
        // this float division yield Infinity or NaN.
        float mReturn = (float) mDiff / (float) cRateInterval;
        
        // update the time value
        cLastValueTS = mNow;
        
        return mReturn;
    }
}
