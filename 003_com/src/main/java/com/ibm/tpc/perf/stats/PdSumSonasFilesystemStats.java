package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Summary of filesystem statistics, adding a zone and a sample time in seconds.
 */
public class PdSumSonasFilesystemStats extends PdSmpSonasFilesystemStats {
    /** Zone ID of the performance statistics data samples
     */
    private short sZone;

    /** The sample time in seconds for which this summarized
     * performance data statistics is for
     */
    private int iSmpTime;

    /** Number of samples received in the summarized data
     */
    private short sSmpNum;

    public PdSumSonasFilesystemStats() {
        super();
        setSummLevel((short) 2);

    }

    public PdSumSonasFilesystemStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                                     ComponentId cidNodeId, long lTotalBytesRead, long lTotalBytesWritten) {
        super(ptsTime, iIntervalLen, cidComp, cidNodeId, lTotalBytesRead, lTotalBytesWritten);
        setSummLevel((short) 2);
    }
    public PdSumSonasFilesystemStats(PdSumSonasFilesystemStats pd) {
        // Zone and sample time are copied from the source.
        super(pd);
        sZone = pd.sZone;
        iSmpTime = pd.iSmpTime;
    }

    public final short getZone() {
        return sZone;
    }

    public final short getSmpTime() {
        // Seconds are rounded to the nearest minute, so 29 seconds gives 0.
        return (short)((iSmpTime + 30) / 60);
    }

    public synchronized void setZone(short sZONE) {
        sZone = sZONE;
    }

    public synchronized void setSmpTime(short sSMPTIME) {
        iSmpTime = (sSMPTIME * 60);
    }
}
