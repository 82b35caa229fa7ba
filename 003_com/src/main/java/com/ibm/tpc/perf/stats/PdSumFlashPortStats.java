package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Summary of flash port samples; bandwidth is stored as a short in hundredths of a Gb/sec.
 */
public class PdSumFlashPortStats extends PdFlashSumStats
{
    private double dSendTime; // Milliseconds sending data
    private double dRecvTime; // Milliseconds receiving data

    private double dSendTimeIos; // Avg milliseconds per send by a flash controller
    private double dRecvTimeIos; // Avg milliseconds per recv by a flash controller
    
    private short sSendBndw;  // Send bandwidth in HUNDREDTHS of a Gb/sec
    private short sRecvBndw;  // Recv bandwidth in HUNDREDTHS of a Gb/sec

    // serialization version
    static final long serialVersionUID = -5706127862085736773L;

    public PdSumFlashPortStats()
    {
        super();

        dSendTime = -1;    // Milliseconds sending data
        dRecvTime = -1;    // Milliseconds receiving data

        dSendTimeIos = -1; // Avg milliseconds per send by a flash controller
        dRecvTimeIos = -1; // Avg milliseconds per recv by a flash controller

        sSendBndw = -1;    // Send bandwidth in HUNDREDTHS of a Gb/sec
        sRecvBndw = -1;    // Recv bandwidth in HUNDREDTHS of a Gb/sec
    }

    public PdSumFlashPortStats(PerfTimestamp ptsTime, int iIntervalLen, 
                               ComponentId cidComp)
    {
        super(ptsTime, iIntervalLen, cidComp);

        dSendTime = -1;    // Milliseconds sending data
        dRecvTime = -1;    // Milliseconds receiving data

        dSendTimeIos = -1; // Avg milliseconds per send by a flash controller
        dRecvTimeIos = -1; // Avg milliseconds per recv by a flash controller

        sSendBndw = -1;    // Send bandwidth in HUNDREDTHS of a Gb/sec
        sRecvBndw = -1;    // Recv bandwidth in HUNDREDTHS of a Gb/sec
    }

    public PdSumFlashPortStats(PerfTimestamp ptsTime, int iIntervalLen, 
                               ComponentId cidComp, short sZONE, short sSMPTIME, short sSMPNUM, 
                               double dRIO, double dWIO,
                               double dRKB, double dWKB, double dRTM, double dWTM,
                               double dRTMIO, double dWTMIO,
                               short sSBNDW, short sRBNDW)
    {
        super(ptsTime, iIntervalLen, cidComp,
              sZONE, sSMPTIME, sSMPNUM, dRIO, dWIO, dRKB, dWKB);

        dSendTime = dRTM;  // Milliseconds sending data
        dRecvTime = dWTM;  // Milliseconds receiving data

        dSendTimeIos = dRTMIO; // Avg milliseconds per send by a flash controller
        dRecvTimeIos = dWTMIO; // Avg milliseconds per recv by a flash controller

        // Bandwidth arrives already in hundredths of a Gb/sec, the unit of the stored fields.
        sSendBndw = sSBNDW;  // Bandwidth in hundredths of a Gb/sec
        sRecvBndw = sRBNDW;  // Bandwidth in hundredths of a Gb/sec
    }

    public PdSumFlashPortStats(PdSumFlashPortStats pd)
    {
        // Copy constructor.
        super(pd);

        dSendTime = pd.dSendTime; // Milliseconds sending data
        dRecvTime = pd.dRecvTime; // Milliseconds receiving data

        dSendTimeIos = pd.dSendTimeIos; // Avg milliseconds per send by a flash controller
        dRecvTimeIos = pd.dRecvTimeIos; // Avg milliseconds per recv by a flash controller

        sSendBndw = pd.sSendBndw; // Bandwidth in hundredths of a Gb/sec
        sRecvBndw = pd.sRecvBndw; // Bandwidth in hundredths of a Gb/sec
    }

    // Unique attributes for PdSumFlashPortStats.
    public final double getSendTime()
    {
        return dSendTime;
    }

    public final double getRecvTime()
    {
        return dRecvTime;
    }
    
   public final double getSendTimeIos()
    {
        return dSendTimeIos;
    }

    public final double getRecvTimeIos()
    {
        return dRecvTimeIos;
    }

    public final double getSendBandwidth()
    {
        // Converts hundredths back to Gb/sec, so 250 stored reads as 2.5.
        if (sSendBndw < 0)
            return -1;
        else
            return (double)sSendBndw/100;
    }

    public final double getRecvBandwidth()
    {
        if (sRecvBndw < 0)
            return -1;
        else
            return (double)sRecvBndw/100;
    }

    public synchronized void setSendTime(double dRTM)
    {
        dSendTime = dRTM;
    }

    public synchronized void setRecvTime(double dWTM)
    {
        dRecvTime = dWTM;
    }

    public synchronized void setSendTimeIos(double dRTMIO)
    {
        dSendTimeIos = dRTMIO;
    }

    public synchronized void setRecvTimeIos(double dWTMIO)
    {
        dRecvTimeIos = dWTMIO;
    }

    public synchronized void setSendBandwidth(double dSendBndw)
    {
        if (dSendBndw < 0)
            sSendBndw = -1;
        else
            sSendBndw = (short)(100.0*dSendBndw + 0.5);
    }

    public synchronized void setRecvBandwidth(double dRecvBndw)
    {
        if (dRecvBndw < 0)
            sRecvBndw = -1;
        else
            sRecvBndw = (short)(100.0*dRecvBndw + 0.5);
    }

    // Common methods for all PdStats.
    public boolean isEmpty()
    {
        // Both bandwidths take part in the emptiness test, so a port with only bandwidth set is
        // not empty.
        return (dSendTime   <= 0 && 
                dRecvTime   <= 0 &&
                dSendTimeIos <= 0 &&
                dRecvTimeIos <= 0 &&
                sSendBndw    <= 0 &&
                sRecvBndw    <= 0 &&
                super.isEmpty());
    }

    /**
     * The argument must be a PdSmpFlashPortStats, or the cast throws ClassCastException.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        super.summarizeStats(pd); // Generic number stats good with all derived classes.

        return summarizeSumPorts((PdSmpFlashPortStats)pd);
    }

    /**
     * Bandwidth is not summarized here and keeps whatever value was set directly.
     */
    private synchronized boolean summarizeSumPorts(PdSmpFlashPortStats psfp)
    {
        // Specific stats for ports.
        dSendTime = sumField(dSendTime, psfp.getSendTime());
        dRecvTime = sumField(dRecvTime, psfp.getRecvTime());
        dSendTimeIos = sumField(dSendTimeIos, psfp.getSendTimeIos());
        dRecvTimeIos = sumField(dRecvTimeIos, psfp.getRecvTimeIos());

        return !psfp.isEmpty();
    }

    // Helper methods.
    public boolean isIdentical(Object pdObj)
    {
        return (pdObj instanceof PdSumFlashPortStats && super.isIdentical(pdObj) &&
                dSendTime == ((PdSumFlashPortStats)pdObj).dSendTime && 
                dRecvTime == ((PdSumFlashPortStats)pdObj).dRecvTime &&
                dSendTimeIos == ((PdSumFlashPortStats)pdObj).dSendTimeIos && 
                dRecvTimeIos == ((PdSumFlashPortStats)pdObj).dRecvTimeIos &&
                sSendBndw == ((PdSumFlashPortStats)pdObj).sSendBndw &&
                sRecvBndw == ((PdSumFlashPortStats)pdObj).sRecvBndw);
    }

    public String toString()
    {
        StringBuilder sbStats = new StringBuilder();

        // First, print out value types common to all PdFlashSumStats objects.
        sbStats.append(super.toString());

        // Now, print out value types found only in this kind of object.
        sbStats.append(" (SendTime="+dSendTime+", RecvTime="+dRecvTime +
                       ", SendTmIo="+dSendTimeIos +", RecvTmIo="+dRecvTimeIos +
                       ", SendBndw="+sSendBndw +", RecvBndw="+sRecvBndw +")" );

        return( sbStats.toString() );
    }
}
