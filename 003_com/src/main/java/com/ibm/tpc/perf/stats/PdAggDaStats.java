package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * The derived aggregated statistics for disk adapters.
 * The PdAggDaStats.summarizeStats() method is overridden in order
 * to handle rank statistics.
 */
public class PdAggDaStats
    extends PdEssAggStats
{
    /**
     * Number of disk arrays; 0 means unknown.
     */
    private short sArray;
    
    static final long serialVersionUID = -7688550410735467537L;
    
    /**
     * Default constructor
     */
    public PdAggDaStats()
    {
        super();
        sArray = 0;
    }

    /**
     * Constructor for empty objects.
     */
    public PdAggDaStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp )
    {
        super( ptsTime, iIntervalLen, cidComp );
        sArray = 0;
    }


    /**
     * Constructor for primitive and derived field values.
     */
    public PdAggDaStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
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
                           long lFQWP, short sMUPERC,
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
               lFRMR, lFRMRHIT,
               lFQWP, sMUPERC,
               bFRKB, bFWKB,
               bFRTIME, bFWTIME,
               lPPRCIO, lHpfRIO, lHpfWIO );
        sArray = sARRAY;
    }


    /**
     * Copy constructor
     */
    public PdAggDaStats( PdAggDaStats pd )
    {
        super( pd );
        sArray = pd.sArray;
    }

    /**
     * Get the array for this interval.
     *
     * @return short the number of disk arrays, 0 if unknown.
     */
    public final short getArrays()
    {
        return sArray;
    }

    /**
     * Set the number of disk arrays.
     *
     * @param sARRAY give the array for this interval
     */
    public synchronized void setArrays( short sARRAY )
    {
        sArray = sARRAY;
    }

    /**
     * isEmpty - returns whether the object is emtpy or not
     * @return boolean true if the object is empty
     */     
    public boolean isEmpty()
    {
        return( sArray == 0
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
        // If the object to be summarized with is a PdAggDaStats, then
        // merge the ARRAY fields and call PdEssAggStats.summarizeStats().
        //----------------------------------
        if( pd instanceof PdAggDaStats )
        {
            //----------------------------------
            // Keep the highest ARRAY value observed.
            //----------------------------------
            sArray = (short) Math.max( (int)sArray, (int)(((PdAggDaStats)pd).getArrays()) );

            // The array count merges by maximum, not sum, for aggregate records.
            return( super.summarizeStats( pd ) );
        }
        else if( pd instanceof PdSmpEssVolStats )
        {
            return( super.summarizeStats( pd ) );
        }
        else
        {
            // Any other type is cast to PdSmpRankStats, so an unrelated type throws
            // ClassCastException.
            return( summarizeRankAgg((PdSmpRankStats)pd) );
        }
    }
    
    private synchronized boolean summarizeRankAgg( PdSmpRankStats pecs )
    {
        //----------------------------------
        // Count the rank samples as arrays.
        //----------------------------------
        sArray = sumField( sArray, (short) pecs.getNumOfSamples() );
        return( super.summarizeStats(pecs) );
    }



    /**
     * Determine if a specified performance statistics data object is
     * identical to the performance statistics object.  Two objects
     * are considered identical if they are both PdAggDaStats and the
     * fields are identical.
     *
     * @param pdObj the performance statistics data object
     * @return true if identical; otherwise, false
     */
    public boolean isIdentical( Object pdObj )
    {
        //---------------------------------------------
        // Unless the object to be compared against is the same
        // type of object then they can not be equal.
        // If the object types are the same then, use
        // PdEssAggStats.isIdentical() to verify the
        // object data.
        //---------------------------------------------
        return( (pdObj instanceof PdAggDaStats) && (super.isIdentical(pdObj))
                && (sArray==((PdAggDaStats)pdObj).sArray) );
    }


    /**
     * Return a string representation of performance statistics data
     * object.
     *
     * @return a string representation
     */
    public String toString()
    {
        return( super.toString()
                +
                " (ARRAY="     + sArray
                + ")" );
    }

}
