/*
 * Holds summary I/O statistics that extend the PdSvcSumStats base counters with summed read and
 * write queue times and with peak read/write elapsed and queue times. Instances are filled in one
 * of two ways: through the constructors and setters, or by passing sample or aggregate records to
 * summarizeStats. summarizeStats lets the base class accumulate its own fields, then folds in the
 * queue times with sumField and the peaks with Math.max. All setters and both summarize methods
 * are synchronized.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumMdiskStats extends PdSvcSumStats {

    static final long serialVersionUID = -5187122599857616580L;

//attributes
    private double dReadQTime;

    private double dWriteQTime;

    private double dPeakReadETime;

    private double dPeakWriteETime;

    private double dPeakReadQTime;

    private double dPeakWriteQTime;

//c'tor
    public PdSumMdiskStats()
    {
        super();
        // All six extra fields start at -1.0, below any real time, so isEmpty treats them as
        // empty. The first Math.max in summarizeSumMDisk also replaces a peak with any
        // non-negative value, e.g. max(-1.0, 3.5) = 3.5.
        dWriteQTime = dReadQTime = dPeakWriteQTime = dPeakReadQTime =
                dPeakWriteETime = dPeakReadETime = -1.0;
    }

    public PdSumMdiskStats(PerfTimestamp ptsTime, int iIntervalLen,
                           ComponentId cidComp)
    {
        super(ptsTime, iIntervalLen, cidComp);
        dWriteQTime = dReadQTime = dPeakWriteQTime = dPeakReadQTime =
                dPeakWriteETime = dPeakReadETime = -1.0;
    }


    /**
     * The base counters and elapsed times go to the superclass; the queue and peak values are
     * routed through this class's setters.
     */
    public PdSumMdiskStats(PerfTimestamp ptsTime, int iIntervalLen, 
                           ComponentId cidComp,
                           short sZONE, short sSMPTIME, short sSMPNUM,
                           double dRIO, double dWIO, double dRKB, double dWKB,
                           double dRETIME, double dWETIME, 
                           double dRQTIME, double dWQTIME,
                           double dPRETime, double dPWETime,
                           double dPRQTime, double dPWQTime)
    {
        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dRIO,
              dWIO, dRKB, dWKB, dRETIME, dWETIME);
        setReadQTime(dRQTIME);
        setWriteQTime(dWQTIME);
        setPeakReadETime(dPRETime);
        setPeakWriteETime(dPWETime);
        setPeakReadQTime(dPRQTime);
        setPeakWriteQTime(dPWQTime);
    }


    public PdSumMdiskStats(PdSumMdiskStats pd)
    {
        super(pd);

        // The six extra fields are copied directly after super(pd) has copied the base part.
        dReadQTime = pd.dReadQTime;
        dWriteQTime = pd.dWriteQTime;
        dPeakReadETime = pd.dPeakReadETime;
        dPeakWriteETime = pd.dPeakWriteETime;
        dPeakReadQTime = pd.dPeakReadQTime;
        dPeakWriteQTime = pd.dPeakWriteQTime;
    }


//getters/setters
    public final double getReadETime()
    {
        // Elapsed read time has no field here; it is the base class's read time, so this and
        // getReadTime return the same value.
        return getReadTime();
    }


    public final double getWriteETime()
    {
        return getWriteTime();
    }


    public final double getReadQTime()
    {
        return dReadQTime;
    }


    public final double getWriteQTime()
    {
        return dWriteQTime;
    }


    public final double getPeakReadETime()
    {
        return dPeakReadETime;
    }


    public final double getPeakWriteETime()
    {
        return dPeakWriteETime;
    }


    public final double getPeakReadQTime()
    {
        return dPeakReadQTime;
    }


    public final double getPeakWriteQTime()
    {
        return dPeakWriteQTime;
    }


    public synchronized void setReadETime(double dRETIME)
    {
        setReadTime(dRETIME);
    }


    public synchronized void setWriteETime(double dWETIME)
    {
        // Writes the base class's write time, the same value getWriteETime returns.
        setWriteTime(dWETIME);
    }


    public synchronized void setReadQTime(double dRQTIME)
    {
        dReadQTime = dRQTIME;
    }


    public synchronized void setWriteQTime(double dWQTIME)
    {
        dWriteQTime = dWQTIME;
    }


    public synchronized void setPeakReadETime(double dPRETime)
    {
        dPeakReadETime = dPRETime;
    }


    public synchronized void setPeakWriteETime(double dPWETime)
    {
        dPeakWriteETime = dPWETime;
    }


    public synchronized void setPeakReadQTime(double dPRQTime)
    {
        dPeakReadQTime = dPRQTime;
    }


    public synchronized void setPeakWriteQTime(double dPWQTime)
    {
        dPeakWriteQTime = dPWQTime;
    }


//simple
    public boolean isEmpty()
    {
        // A field counts as empty when it is zero or negative, so both zeros and the -1.0 initial
        // values qualify. The record is empty only if all six extra fields and the base fields are
        // empty.
        return (
            dReadQTime <= 0 && dWriteQTime <= 0 && dPeakReadETime <= 0 &&
            dPeakWriteETime <= 0 && dPeakReadQTime <= 0 &&
            dPeakWriteQTime <= 0 && super.isEmpty());
    }


    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        // Sample mdisk/ldisk and aggregate mdg records go to the generic base summarize. Every
        // other input is cast so that the matching typed overload of the base method is chosen.
        // The input must therefore be one of the five listed types and also a PdSvcCoreMdiskStats,
        // or the casts throw ClassCastException.
        if (pd instanceof PdSmpMdiskStats ||
            pd instanceof PdSmpLdiskStats || pd instanceof PdAggMdgStats)
        {
            super.summarizeStats(pd);
        }
        else
        {
            if (pd instanceof PdAggMdiskStats)
                super.summarizeStats((PdAggMdiskStats) pd);
            else
                super.summarizeStats((PdAggLdiskStats) pd);
        }
        // Returns true only when the input record carried data, as judged by its own isEmpty.
        return summarizeSumMDisk((PdSvcCoreMdiskStats) pd);
    }


    private synchronized boolean summarizeSumMDisk(PdSvcCoreMdiskStats pcms)
    {
        // Queue times accumulate through sumField; the four peaks keep the largest value seen
        // across all summarized inputs.
        dReadQTime = sumField(dReadQTime, pcms.getReadQTime());
        dWriteQTime = sumField(dWriteQTime, pcms.getWriteQTime());
        dPeakReadETime = Math.max(dPeakReadETime, pcms.getPeakReadETime());
        dPeakWriteETime = Math.max(dPeakWriteETime, pcms.getPeakWriteETime());
        dPeakReadQTime = Math.max(dPeakReadQTime, pcms.getPeakReadQTime());
        dPeakWriteQTime = Math.max(dPeakWriteQTime, pcms.getPeakWriteQTime());

        return !pcms.isEmpty();
    }


    public boolean isIdentical(Object pdObj)
    {
        // Uses exact double equality, so values that differ only by rounding are not identical,
        // and NaN never matches.
        return (
            (pdObj instanceof PdSumMdiskStats) &&
            super.isIdentical(pdObj) &&
            dReadQTime == ((PdSumMdiskStats)pdObj).dReadQTime &&
            dWriteQTime == ((PdSumMdiskStats)pdObj).dWriteQTime &&
            dPeakReadETime == ((PdSumMdiskStats)pdObj).dPeakReadETime &&
            dPeakWriteETime == ((PdSumMdiskStats)pdObj).dPeakWriteETime &&
            dPeakReadQTime == ((PdSumMdiskStats)pdObj).dPeakReadQTime &&
            dPeakWriteQTime == ((PdSumMdiskStats)pdObj).dPeakWriteQTime);
    }


    public String toString()
    {

        return (super.toString() + " (RQTIME=" + dReadQTime + ", WQTIME=" +
                dWriteQTime + ", PRETIME=" + dPeakReadETime + ", PWETIME=" +
                dPeakWriteETime + ", PRQTIME=" + dPeakReadQTime + ", PWQTIME=" +
                dPeakWriteQTime + ")");
    }

}
