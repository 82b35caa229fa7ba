package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Summary of flash node samples, with port count and send/recv time fields added to the common
 * flash stats.
 */
public class PdSumFlashNodeStats extends PdFlashSumStats
{
    private short sNumPorts;   // Number of ports for a flash controller

    private double dSendTime;  // Milliseconds sending data
    private double dRecvTime;  // Milliseconds receiving data

    private double dSendTimeIos; // Avg milliseconds per send by a flash controller
    private double dRecvTimeIos; // Avg milliseconds per recv by a flash controller

    // serialization version
    static final long serialVersionUID = 6946384677380741878L;

    public PdSumFlashNodeStats()
    {
        super();

        // The port count starts at 0 rather than the -1 no-data marker used by the time fields.
        sNumPorts   = 0;           // Number of ports for a flash controller
        dSendTime   = -1;          // Milliseconds sending data
        dRecvTime   = -1;          // Milliseconds receiving data
        dSendTimeIos = -1;         // Avg milliseconds per send by a flash controller
        dRecvTimeIos = -1;         // Avg milliseconds per recv by a flash controller
    }

    public PdSumFlashNodeStats(PerfTimestamp ptsTime, int iIntervalLen, 
                               ComponentId cidComp)
    {
        super(ptsTime, iIntervalLen, cidComp);

        sNumPorts   = 0;           // Number of ports for a flash controller
        dSendTime   = -1;          // Milliseconds sending data
        dRecvTime   = -1;          // Milliseconds receiving data
        dSendTimeIos = -1;         // Avg milliseconds per send by a flash controller
        dRecvTimeIos = -1;         // Avg milliseconds per recv by a flash controller
    }

    public PdSumFlashNodeStats(PerfTimestamp ptsTime, int iIntervalLen, 
                               ComponentId cidComp, short sZONE, short sSMPTIME, short sSMPNUM, 
                               short sPorts, double dRIO, double dWIO,
                               double dRKB, double dWKB, double dRTM, double dWTM,
                               double dRTMIO, double dWTMIO)
    {
        // Read/write I/O and KB go to the base class; the read time and write time are kept here
        // as send time and recv time.
        super(ptsTime, iIntervalLen, cidComp, 
              sZONE, sSMPTIME, sSMPNUM, dRIO, dWIO, dRKB, dWKB);

        sNumPorts   = sPorts;
        dSendTime   = dRTM;
        dRecvTime   = dWTM;
        dSendTimeIos = dRTMIO;
        dRecvTimeIos = dWTMIO;
    }

    public PdSumFlashNodeStats(PdSumFlashNodeStats pd)
    {
        // Copy constructor.
        super(pd);
        sNumPorts   = pd.sNumPorts;
        dSendTime   = pd.dSendTime;
        dRecvTime   = pd.dRecvTime;
        dSendTimeIos = pd.dSendTimeIos;
        dRecvTimeIos = pd.dRecvTimeIos;
    }

    // Unique attributes for PdSumFlashNodeStats.
    public final short getPorts()
    {
        return sNumPorts;
    }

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

    public synchronized void setPorts(short sPORT)
    {
        sNumPorts = sPORT;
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
    
    // Common methods for all PdStats.
    public boolean isEmpty()
    {
        // The port count is left out, so a node with ports but no activity still counts as empty.
        return (dSendTime  <= 0 && 
                dRecvTime  <= 0 &&
                dSendTimeIos <= 0 &&
                dRecvTimeIos <= 0 &&
                super.isEmpty());
    }

    /**
     * The argument must be a PdAggFlashNodeStats; this aggregates node-level data, not raw
     * samples.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {        
        // The port count is overwritten from each summarized input rather than summed, so the last
        // one wins.
        sNumPorts = ((PdAggFlashNodeStats)pd).getPorts();

        super.summarizeStats(pd); // Generic number stats good with all derived classes.

        return summarizeSumNodes((PdAggFlashNodeStats)pd);
    }

    private synchronized boolean summarizeSumNodes(PdAggFlashNodeStats pafn)
    {
        // Specific stats for node.   
        dSendTime = sumField(dSendTime, pafn.getSendTime());
        dRecvTime = sumField(dRecvTime, pafn.getRecvTime());
        // Per-I/O average times are summed like the totals; any averaging is left to whoever reads
        // them.
        dSendTimeIos = sumField(dSendTimeIos, pafn.getSendTimeIos());
        dRecvTimeIos = sumField(dRecvTimeIos, pafn.getRecvTimeIos());

        return !pafn.isEmpty();
    }

    // Helper methods.
    public boolean isIdentical(Object pdObj)
    {
        return (pdObj instanceof PdSumFlashNodeStats && super.isIdentical(pdObj) &&
                sNumPorts    == ((PdSumFlashNodeStats)pdObj).sNumPorts &&
                dSendTime    == ((PdSumFlashNodeStats)pdObj).dSendTime && 
                dRecvTime    == ((PdSumFlashNodeStats)pdObj).dRecvTime &&
                dSendTimeIos == ((PdSumFlashNodeStats)pdObj).dSendTimeIos && 
                dRecvTimeIos == ((PdSumFlashNodeStats)pdObj).dRecvTimeIos);
    }

    public String toString()
    {
        StringBuilder sbStats = new StringBuilder();

        // First, print out value types common to all PdFlashSumStats objects.
        sbStats.append(super.toString());

        // Now, print out value types found only in this kind of object.
        sbStats.append(" (PORTS="+sNumPorts+ ", SendTime="+dSendTime+", RecvTime="+dRecvTime+
                       ", SendTmIo="+dSendTimeIos+", RecvTmIo="+dRecvTimeIos+")");

        return( sbStats.toString() );
    }

}
