package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Summary of flash module samples; health and average wear are kept as percent scaled by time and
 * divided back out on read, while min/max wear and bad blocks are kept as given.
 */
public class PdSumFlashModuleStats extends PdFlashSumStats
{
    private int iHealth;       // Health percent for a flash resource
    private int iWearAvg;      // Wear percent for a flash resource

    private short sWearMin;    // Wear percent for least active flash module
    private short sWearMax;    // Wear percent for most active flash module

    private double dBadBlks;   // Count of bad blocks

    // serialization version
    static final long serialVersionUID = -9162730753685896623L;

    public PdSumFlashModuleStats()
    {
        super();

        // A value of -1 marks a field with no data yet; the getters and isEmpty rely on this
        // marker.
        iWearAvg  = -1;          // Wear percent for a flash resource
        iHealth   = -1;          // Health percent for a flash resource
        sWearMax  = -1;          // Wear percent for the most active flash module
        sWearMin  = -1;          // Wear percent for the least active flash module
        dBadBlks  = -1;          // Number of bad blocks
    }

    public PdSumFlashModuleStats(PerfTimestamp ptsTime, int iIntervalLen, 
                                 ComponentId cidComp)
    {
        super(ptsTime, iIntervalLen, cidComp);

        iWearAvg  = -1;          // Wear percent for a flash resource
        iHealth   = -1;          // Health percent for a flash resource
        sWearMax  = -1;          // Wear percent for the most active flash module
        sWearMin  = -1;          // Wear percent for the least active flash module
        dBadBlks  = -1;          // Number of bad blocks
    }

    public PdSumFlashModuleStats(PerfTimestamp ptsTime, int iIntervalLen, 
                                 ComponentId cidComp, short sZONE, short sSMPTIME, short sSMPNUM,
                                 double dSectorsRead, double dSectorsWritten, // read/write sectors
                                 short sHealthPerc, short sAvgWear, short sMinWear, short sMaxWear,  // % values
                                 double dBadBlkCnt)  // Numbers of bad blocks
    {
        // The two -1 arguments leave the I/O counts unset, since this constructor takes only
        // sector counts.
        super(ptsTime, iIntervalLen, cidComp, 
              sZONE, sSMPTIME, sSMPNUM, -1, -1, dSectorsRead, dSectorsWritten);

        sWearMin = sMinWear;                     // Min=least active flash module wear
        sWearMax = sMaxWear;                     // Max=most active flash module wear
        dBadBlks = dBadBlkCnt;                   // Number of bad blocks

        // Health and wear go through the setters so they are clamped and scaled by the sample time
        // like any later update.
        setHealthPerc(sHealthPerc);              // Health percent for a flash resource
        setAvgWearPerc(sAvgWear);                // Average wear percent for a flash resource
    }

    public PdSumFlashModuleStats(PdSumFlashModuleStats pd)
    {
        // Copy constructor.
        super(pd);
        iHealth   = pd.iHealth;
        iWearAvg  = pd.iWearAvg;
        sWearMin  = pd.sWearMin;
        sWearMax  = pd.sWearMax;
        dBadBlks  = pd.dBadBlks;
    }

    // Unique attributes for PdSumFlashModuleStats.
    public final short getHealthPerc() 
    {
        // Stored health is percent times sample seconds, so it is divided back out here; at least
        // 1.0 is used to avoid dividing by zero. For example, 540 stored with 6 seconds reads as
        // 90.
        return (short)(iHealth < 0 ? -1 : Math.round(iHealth/Math.max(1.0, getSmpTimeSecs())));
    }

    public final short getAvgWearPerc()
    {
        return (short)(iWearAvg < 0 ? -1 : Math.round(iWearAvg/Math.max(1.0, getSmpTimeSecs())));
    }

    public final short getMinWearPerc()
    {
        return sWearMin;
    }

    public final short getMaxWearPerc()
    {
        return sWearMax;
    }

    public final double getBadBlocks()
    {
        return dBadBlks;
    }

    public synchronized void setHealthPerc(short sNewPerc)
    {
        // Negative input becomes -1, and anything above 100 is clamped to 100 before scaling. For
        // example, 120% with 6 seconds stores 600.
        iHealth = (sNewPerc < 0) ? -1 : ((sNewPerc > 100) ? (100*getSmpTimeSecs()) : sNewPerc*getSmpTimeSecs());
    }

    public synchronized void setAvgWearPerc(short sNewPerc)
    {
        iWearAvg = (sNewPerc < 0) ? -1 : ((sNewPerc > 100) ? (100*getSmpTimeSecs()) : sNewPerc*getSmpTimeSecs());
    }

    public synchronized void setMinWearPerc(short sNewPerc)
    {
        // Min and max wear are kept as plain percent with no time scaling, clamped to the range -1
        // to 100.
        sWearMin = (sNewPerc < 0) ? -1 : ((sNewPerc > 100) ? 100 : sNewPerc);
    }

    public synchronized void setMaxWearPerc(short sNewPerc)
    {
        sWearMax = (sNewPerc < 0) ? -1 : ((sNewPerc > 100) ? 100 : sNewPerc);
    }

    public synchronized void setBadBlocks(double dNewCnt)
    {
        dBadBlks = dNewCnt;
    }

    public double getReadKb()
    {
        return getSendKb();
    }

    public double getWriteKb()
    {
        return getRecvKb();
    }

    public synchronized void setReadKb(double dNewKb)
    {
        setSendKb(dNewKb);
    }

    public synchronized void setWriteKb(double dNewKb)
    {
        setRecvKb(dNewKb);
    }

    // Common methods for all PdStats.
    public boolean isEmpty()
    {
        // Zero counts as empty as well as -1, so a sample whose values are all zero is treated as
        // having no data.
        return (iHealth   <= 0 && 
                iWearAvg  <= 0 &&
                sWearMin  <= 0 &&
                sWearMax  <= 0 &&
                dBadBlks  <= 0 &&
                super.isEmpty());
    }

    /**
     * The argument must be a PdSmpFlashModuleStats, or the cast throws ClassCastException.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        PdSmpFlashModuleStats psfm = (PdSmpFlashModuleStats)pd;

        // Sector counts are scaled to bytes for the generic summary, then restored.
        long lBytesSent = psfm.getSendBytes();
        long lBytesRecv = psfm.getRecvBytes();
        psfm.setSendBytes(lBytesSent*512); // Sectors to bytes
        psfm.setRecvBytes(lBytesRecv*512); // Sectors to bytes

        super.summarizeStats(psfm); // Generic sector stats good with all derived classes.

        // The restore must follow the super call; skipping it would leave the caller's sample
        // scaled by 512.
        psfm.setSendBytes(lBytesSent);
        psfm.setRecvBytes(lBytesRecv);

        return summarizeFlashModule(psfm);
    }

    private synchronized boolean summarizeFlashModule(PdSmpFlashModuleStats psfm)
    {
        // Specific stats for flash module.
        dBadBlks = sumField(dBadBlks, psfm.getBadBlocks());

        sWearMin = minField(sWearMin, psfm.getMinWearPerc());
        // Math.max lets any nonnegative value replace the -1 starting marker.
        sWearMax = (short)Math.max(sWearMax, psfm.getMaxWearPerc());

        // For weighted percentages, the interval length is factored in.
        int intvLen = psfm.getIntervalLen();

        // Health and wear are weighted by interval length so the sum can later be divided back
        // into a time-weighted average.
        iHealth  = sumField(iHealth, psfm.getHealthPerc()*intvLen);
        iWearAvg = sumField(iWearAvg, psfm.getAvgWearPerc()*intvLen);

        // The result reports whether the sample contributed any data.
        return !psfm.isEmpty();
    }

    // Helper methods.
    public boolean isIdentical(Object pdObj)
    {
        // Compares the raw stored fields, so health and wear are compared in their time-scaled
        // form.
        return (pdObj instanceof PdSumFlashModuleStats && super.isIdentical(pdObj) &&
                iHealth   == ((PdSumFlashModuleStats)pdObj).iHealth &&
                iWearAvg  == ((PdSumFlashModuleStats)pdObj).iWearAvg && 
                sWearMin  == ((PdSumFlashModuleStats)pdObj).sWearMin &&
                sWearMax  == ((PdSumFlashModuleStats)pdObj).sWearMax &&
                dBadBlks  == ((PdSumFlashModuleStats)pdObj).dBadBlks);
    }

    public String toString()
    {
        StringBuilder sbStats = new StringBuilder();

        // First, print out value types common to all PdFlashSumStats objects.
        sbStats.append(super.toString());

        // Now, print out value types found only in this kind of object.
        sbStats.append(" (Health="+getHealthPerc()+", AvgWear="+getAvgWearPerc()+", MinWear="+sWearMin+
                       ", MaxWear="+sWearMax+", BadBlks="+dBadBlks+")");

        return( sbStats.toString() );
    }

}
