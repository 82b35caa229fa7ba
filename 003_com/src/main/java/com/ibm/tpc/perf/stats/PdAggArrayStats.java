package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * The derived aggregated statistics for disk arrays.
 * The PdAggArrayStats.summarizeStats() method is overridden in order
 * to handle rank statistics.
 */
public class PdAggArrayStats
    extends PdEssAggStats
{
    /**
     * Fixed so serialized instances stay compatible with this class.
     */
    static final long serialVersionUID = 3487033091939184370L;

    /**
     * Default constructor
     */
    public PdAggArrayStats()
    {
        super();
    }

    /**
     * Constructor for empty objects.
     */
    public PdAggArrayStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp )
    {
        super( ptsTime, iIntervalLen, cidComp );
    }

    /**
     * Constructor for primitive and derived field values.
     */
    public PdAggArrayStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                           int iVOL,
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
    }


    /**
     * Copy constructor
     */
    public PdAggArrayStats( PdAggArrayStats pd )
    {
        super( pd );
    }

    /**
     * Set the disk utilization percentage for the specified array with the
     *  specified RAID level.
     */
    public synchronized void setMUPerc( short sRaidLevel, short sArrayWidth, short sStripeWidth )
    {
        // Uses this object's interval length, C2D count, write I/Os and read and write times as
        // the formula inputs.
        double dPerc = computeDiskUtilPerc( sRaidLevel, sArrayWidth, sStripeWidth,
                                            getIntervalLen(),
                                            getFC2D(), getBWriteIos(), getBReadTime(), getBWriteTime() );
        setMUPerc( dPerc );
    }


    /**
     * This method computes the disk utilization percentage.
     *
     * For RAID5:
     *
     * U = (MR + MW/(2*W-S) * (4*(W-S) + N*S)) / (1000 * T * N)
     *
     * For RAID6:
     *
     * U = (MR + MW/(2*W-S) * (6*(W-S) + N*S)) / (1000 * T * N)
     *
     * Otherwise, for a known RAID level:
     *
     * U = (MR + 2*MW) / (1000 * T * N)
     *
     * For RAID 5 and 6, S is (C-W)/(D*A - 1) and is not allowed to be negative.
     * The result is limited to 100 percent.
     */
    public static double computeDiskUtilPerc( short sRaidLevel, short sArrayWidth, short sStripeWidth, int iIntervalLen,
                                              double dVolumeC2D,
                                              double dWriteIos, double dReadTime, double dWriteTime )
    {
        // Single-letter names follow the symbols in the formulas above.
        short R = sRaidLevel;
        short A = sArrayWidth;

        //-----------------------------------------------------------------
        // If the RAID level is 5 or 6, the width (N) that is used in
        // this computation is the number of disks in the array (A) + 1
        // for RAID5's parity or + 2 for RAID6's double parity.  If
        // the RAID level is 1 or 10, the width (N) is equal to
        // twice the number of disks in the array (A).
        //-----------------------------------------------------------------
        short N = A;
        // D appears only in the RAID 5/6 divisor for S.
        short D = sStripeWidth;
        double T = iIntervalLen;
        double C = dVolumeC2D;
        double W = dWriteIos;
        double MR = dReadTime;
        double MW = dWriteTime;
        double S = 0;
        double U = 0;

        if( R==5 || R==6 )
        {
            if( R==5 )
            {
                N = (short)(A + 1);
            }
            else
            {
                N = (short)(A + 2);
            }
            // S divides by D*A - 1, so D*A of 1 gives a division by zero. Example: C=100, W=40,
            // D=4, A=4 gives S = 60/15 = 4.
            S = (C-W)/(D*A - 1);
            // S is clamped at zero, so more writes than C2D transfers do not reduce the write
            // cost.
            if( S < 0.0 )
            {
                S = 0;
            }
        }
        else if( R==1 || R==10 )
        {
            N = (short)(A * 2);
        }
        //-----------------------------------------------------------------
        // For a known RAID level, compute the utilization ratio.
        //-----------------------------------------------------------------
        if( R > 0 )
        {
            // With no net writes the write term would divide by zero or go negative, so only read
            // time counts.
            if(( 2.0*W - S) > 0)
            {
                if( R==5 )
                {
                    // Example: T=300, N=8, MR=600000, MW=300000, W=40, S=4 gives (600000 +
                    // 300000/76*(144+32)) / 2400000, about 0.54.
                    U = (1.0/(1000.0*T*N))*
                        (MR + (MW/(2.0*W-S))*(4.0*(W-S) + N*S));
                }
                else if( R==6 )
                {
                    U = (1.0/(1000.0*T*N))*
                        (MR + (MW/(2.0*W-S))*(6.0*(W-S) + N*S));
                }
                else
                {
                    U =  (1.0/(1000.0*T*N))*(MR + 2.0 * MW);

                }
            }
            else
            {
                // Reached also for RAID 1 and 10 when there are no writes, since their formula
                // does not use S.
                U =  (1.0/(1000.0*T*N))*(MR);
            }

            //-------------------------------------------------------------
            // Adjust the ratio for multiple member arrays.
            //-------------------------------------------------------------
            if( N > 1 )
            {
                // U/(U+1) keeps the ratio below 1; 0.54 becomes about 0.35 and 1 becomes 0.5.
                U = U / (U + 1);
            }
        }
        else
        {
            //-----------------------------------------------------------------
            // For unknown RAID levels, sum the read response time and
            // write response time to obtain the percent.
            //-----------------------------------------------------------------
            U = (dReadTime + dWriteTime) / (1000.0*T);
        }
        // Results are capped at 100 percent; a zero interval length yields infinity or NaN, and
        // NaN passes this cap.
        if (U > 1.0)  U = 1.0;
        return U * 100;
    }

    /**
     * Summarize a set of performance statistics data.  The primitive
     * field values of this object are incremented by the corresponding
     * values of the specified data object.
     *
     * This method is overridden in order to handle rank statistics.
     *
     * @param pd the other performance statistics data
     * @return true if statistics was successfully summarized; otherwise, false
     * @see isIdentical()
     */
    public synchronized boolean summarizeStats( PdPerfStatsData pd )
    {
        //----------------------------------
        // If the object to be summarized with is neither volume
        // statistics nor array statistics, it is rank statistics.
        //----------------------------------
        if( (!(pd instanceof PdSmpEssVolStats)) &&
            (!(pd instanceof PdAggArrayStats)) )
        {
            // Any other type is cast to PdSmpRankStats, so an unrelated type throws
            // ClassCastException.
            return( summarizeRankAgg((PdSmpRankStats)pd) );
        }
        //----------------------------------
        // Otherwise use PdEssAggStats.summarizeStats().
        //----------------------------------
        return( super.summarizeStats( pd ) );
    }

    /**
     * @param pecs the other Pd stats
     *
     * Summarize the rank statistics with this object.
     */
    private synchronized boolean summarizeRankAgg( PdSmpRankStats pecs )
    {
        // Rank data is summed with the common summarization; this class keeps no extra rank field.
        return( super.summarizeStats( pecs ) );
    }


    /**
     * Determine if a specified performance statistics data object is
     * identical to the performance statistics object.  Two objects
     * are considered identical if they are both PdAggArrayStats and the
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
        return( pdObj instanceof PdAggArrayStats) && (super.isIdentical(pdObj));
    }

}
