package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * The derived aggregated statistics for disk controllers.
 * The PdAggContrStats.summarizeStats() method is overridden in order
 * to handle rank statistics.
 *
 * This class extends PdEssAggStats and has the following
 * additional fields:
 * short sArray;        // number of disk arrays
 * short sAvgHoldTime;  // average cache hold time
 *
 */
public class PdAggContrStats
    extends PdEssAggStats
{
    /**
     * Number of disk arrays; 0 means unknown.
     */
    private short sArray;
    /**
     * Average cache hold time; -1 means unknown or no cache.
     */
    private short sAvgHoldTime;
    
    static final long serialVersionUID = -9069497127151763524L;
    
    /**
     * Bytes counted per track-sized miss in the hold-time estimate.
     */
    private static final int TRK_IO_FACTOR  = 40960;
    /**
     * Bytes counted per record-sized restage or quick write in the hold-time estimate.
     */
    private static final int REC_IO_FACTOR  = 12288;
    /**
     * Cap for the hold time, equal to Short.MAX_VALUE so the cast to short stays in range.
     */
    private static final double INFINITY    = 32767.0;

    /**
     * Default constructor.
     */
    public PdAggContrStats()
    {
        super();
        sArray = 0;
        sAvgHoldTime = -1;
    }

    /**
     * Constructor for empty objects.
     */
    public PdAggContrStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp )
    {
        super( ptsTime, iIntervalLen, cidComp );
        sArray = 0;
        sAvgHoldTime = -1;
    }

    /**
     * Constructor for primitive and derived field values.
     */
    public PdAggContrStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                           short sARRAY, int iVOL,
                           long lBRIO, long lBWIO,
                           long lBRKB, long lBWKB,
                           long lBRTIME, long lBWTIME,
                           long lFRNIO, long lFWNIO,
                           long lFRSIO, long lFWSIO,
                           long lFRNHIT, long lFWNHIT,
                           long lFRSHIT, long lFWSHIT,
                           long lFRKB, long lFWKB,
                           long lFRTIME, long lFWTIME,
                           long lFD2CN, long lFD2CS,
                           long lFC2D,
                           long lFDNIO, long lFDSIO, long lFDIO,
                           long lFRMR, long lFRMRHIT,
                           long lFQWP, short sMUPERC, short sMAHTIME,
                           boolean bFRKB, boolean bFWKB,
                           boolean bFRTIME, boolean bFWTIME,
                           long lPPRCIO, long lHpfRIO, long lHpfWIO )
    {
        super( ptsTime, iIntervalLen, cidComp,
               iVOL,
               lBRIO, lBWIO, lBRKB, lBWKB, lBRTIME, lBWTIME,
               lFRNIO, lFWNIO, lFRSIO, lFWSIO, lFRNHIT, lFWNHIT,
               lFRSHIT, lFWSHIT, lFRKB, lFWKB, lFRTIME, lFWTIME,
               lFD2CN, lFD2CS, lFC2D, lFDNIO, lFDSIO, lFDIO,
               lFRMR, lFRMRHIT, lFQWP, sMUPERC,
               bFRKB, bFWKB, bFRTIME, bFWTIME,
               lPPRCIO, lHpfRIO, lHpfWIO );
        sArray = sARRAY;
        sAvgHoldTime = sMAHTIME;
    }


    /**
     * Copy constructor
     */
    public PdAggContrStats( PdAggContrStats pd )
    {
        super( pd );
        sArray = pd.sArray;
        sAvgHoldTime = pd.sAvgHoldTime;
    }

    /**
     * Gets the number of disk arrays, 0 if unknown.
     *
     * @return short the number of disk arrays, 0 if unknown.
     */
    public final short getArrays()
    {
        return sArray;
    }

    /**
     * Gets the average time that data is held in cache, -1 if unknown.
     *
     * @return short the average hold time, -1 if unknown
     */
    public final short getMAvgHoldTime()
    {
        return sAvgHoldTime;
    }

    /**
     * Sets the number of disk arrays.
     *
     * @param sARRAY give the array for this interval
     */
    public synchronized void setArrays( short sARRAY )
    {
        sArray = sARRAY;
    }

    /**
     * Sets the average cache hold time.
     *
     * @param sMAHTIME the average cache hold time
     *        if <= -1 then the data is not available
     *
     */
    public synchronized void setMAvgHoldTime(short sMAHTIME)
    {
        sAvgHoldTime= sMAHTIME;
    }

    /**
     * Computes and sets the average cache hold time from the statistics of this object.
     *
     * @param lReadCache size of the cache
     *
     */
    public synchronized void setMAvgHoldTime(long lReadCache)
    {
        // Sums normal and sequential reads and writes to give total cache I/Os and hits.
        double dTotalIos = this.getFReadNIos() + this.getFReadSIos() + this.getFWriteNIos() + this.getFWriteSIos();
        double dTotalHits = this.getFReadNHits() + this.getFReadSHits() + this.getFWriteNHits() + this.getFWriteSHits();

        sAvgHoldTime = computeAvgCacheHoldTime(lReadCache, dTotalIos,
                                               dTotalHits, this.getFRmr(), this.getFRmrHits(),
                                               this.getFQwp(), this.getIntervalLen());
    }


    /**
     * This method computes the amount of time data is held in cache.
     *
     * @param lReadCacheSize size of cache
     * @param dTotalIos total cache I/Os
     * @param dTotalHits total cache hits
     * @param dRmrIos total read miss restages for cache
     * @param dRmrHits  total hits for the read miss restages
     * @param dQuickWrites total quick writes
     * @param iIntervalLen duration of sample
     *
     * @return  the cache hold time, limited to 32767; -1 if the cache size is not positive
     */
    public static short computeAvgCacheHoldTime( long lReadCacheSize, double dTotalIos, double dTotalHits, double dRmrIos, double dRmrHits,
                                                 double dQuickWrites, int iIntervalLen )
    {
        double C = lReadCacheSize;

        double TI = dTotalIos;
        double TH = dTotalHits;
        double RI = dRmrIos;
        double RH = dRmrHits;
        double QW = dQuickWrites;
        // A zero interval makes the rates infinite or NaN; NaN then skips AT > 0 and returns
        // INFINITY.
        int T = iIntervalLen;
        double MT = 0.0;
        double MR = 0.0;
        double AT = 0.0;

        //-------------------------------------------------------------
        // Misses per second, not counting read miss restages.
        //-------------------------------------------------------------
        MT = (TI-RI-(TH-RH))/T;

        //-------------------------------------------------------------
        // Read miss restages that are not hits plus quick writes
        // per second.
        //-------------------------------------------------------------
        MR = (RI-RH+QW)/T;

        //-------------------------------------------------------------
        // ops * operation size = bytes/second
        //-------------------------------------------------------------
        AT = MT*TRK_IO_FACTOR + MR*REC_IO_FACTOR;

        //-------------------------------------------------------------
        // Use INFINITY when there is no cache activity.
        //-------------------------------------------------------------
        if( C > 0 )
        {
            // Example: C=1000000000, T=300, TI=30000, TH=24000, RI=3000, RH=1000, QW=0 gives
            // MT=13.33, MR=6.67, AT about 628053, and 900000000/628053 about 1433.
            if( AT > 0 )
            {
                //--------------------------------------------------------
                // credit the activity with 90% of the cache
                //-------------------------------------------------------
                AT = Math.min( (C*0.90/AT), INFINITY);
            }
            else
            {
                AT = INFINITY;
            }
        }
        else
        {
            AT = -1.0;
        }

        // Truncates toward zero; any fraction of the estimate is dropped.
        return (short)AT;
    }
    
    /**
     * isEmpty - returns whether the object is emtpy or not
     * @return boolean true if the object is empty
     */     
    public boolean isEmpty()
    {
        // A hold time of -1, the default for unknown, makes this false, so freshly built objects
        // count as non-empty.
        return( sArray == 0
                && sAvgHoldTime == 0
                && super.isEmpty() );
    }


    /**
     * Summarize a set of performance statistics data.  The primitive
     * field values of this object are incremented by the corresponding
     * values of the specified data object.
     *
     * This method is overridden in order to handle rank statistics
     * and to maintain the ARRAY field.
     *
     * @param pd the other performance statistics data
     * @return true if statistics was successfully summarized; otherwise, false
     * @see isIdentical()
     */
    public synchronized boolean summarizeStats( PdPerfStatsData pd )
    {
        //----------------------------------
        // If the object to be summarized with is a PdAggContrStats, then
        // merge the ARRAY fields and call PdEssAggStats.summarizeStats().
        //----------------------------------
        if( pd instanceof PdAggContrStats )
        {
            //----------------------------------
            // Keep the highest ARRAY value observed.
            //----------------------------------
            sArray = (short) Math.max( (int)sArray, (int)(((PdAggContrStats)pd).getArrays()) );

            // The array count merges by maximum, not sum, for aggregate records.
            return( super.summarizeStats( pd ) );
        }
        else if( pd instanceof PdSmpEssVolStats )
        {
            // Volume data carries no array count, so sArray is left unchanged.
            return( super.summarizeStats( pd ) );
        }
        else
        {
            // Any other type is cast to PdSmpRankStats, so an unrelated type throws
            // ClassCastException.
            return( summarizeRankAgg( (PdSmpRankStats)pd ) );
        }
    }
    
    
    /**
     * @param pecs the other Pd stats
     *
     * Summarize the rank statistics with this object.
     */
    private synchronized boolean summarizeRankAgg( PdSmpRankStats pecs )
    {
        //----------------------------------
        // Count the rank samples as arrays.
        //----------------------------------
        sArray += (short)(pecs.getNumOfSamples());
        // Plain short addition can wrap past 32767 to a negative count.
        return( super.summarizeStats( pecs ) );
    }


    /**
     * Determine if a specified performance statistics data object is
     * identical to the performance statistics object.  Two objects
     * are considered identical if they are both PdAggContrStats and the
     * fields are identical.
     *
     * @param pdObj the performance statistics data object
     * @return true if identical; otherwise, false
     */
    public boolean isIdentical( Object pdObj )
    {
        //---------------------------------------------
        // Unless the object to be compared against is the same
        // type of object, then it can not be equal.
        // If the object types are the same then, use
        // PdEssAggStats.isIdentical() to verify the
        // object data.
        //---------------------------------------------
        return(    (pdObj instanceof PdAggContrStats)
                && (super.isIdentical(pdObj))
                && (sArray==((PdAggContrStats)pdObj).sArray)
                && (sAvgHoldTime==((PdAggContrStats)pdObj).sAvgHoldTime) );
    }

    
    /**
     * Return a string representation of performance statistics data
     * object.
     *
     * @return a string representation
     */
    public String toString()
    {
        // The hold time is printed as stored, including -1 for unknown.
        return( super.toString()
                +
                " (ARRAY="     + sArray
                +    "  AVGHOLDTIME=" + sAvgHoldTime
                + ")" );
    }

}
