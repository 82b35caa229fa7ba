/*
 * Summary-level (level 2) SONAS pool statistics. The file system, node and byte counters live in
 * the sample class, and this class adds a zone ID and a sample time stored in seconds.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumSonasPoolStats extends PdSmpSonasPoolStats {

    private short sZone;
    private int iSmpTime;
    private short sSmpNum;

    public PdSumSonasPoolStats() {
        super();
        setSummLevel((short) 2);
    }

    public PdSumSonasPoolStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                               ComponentId cidFsId, ComponentId cidNodeId, long lTotalBytesRead,
                               long lTotalBytesWritten) {
        super(ptsTime, iIntervalLen, cidComp, cidFsId, cidNodeId, lTotalBytesRead, lTotalBytesWritten);

        setSummLevel((short) 2);
    }

    public PdSumSonasPoolStats(PdSumSonasPoolStats pd) {
        // The copy takes zone and sample time from the source.
        super(pd);
        sZone = pd.sZone;
        iSmpTime = pd.iSmpTime;
    }

    public final short getZone() {
        return sZone;
    }

    /**
     * Converts stored seconds to minutes, rounded to the nearest one. A value set through
     * setSmpTime, such as 5 minutes = 300 s, comes back unchanged as 330 / 60 = 5.
     */
    public final short getSmpTime() {
        return (short)((iSmpTime + 30) / 60);
    }

    public synchronized void setZone(short sZONE) {
        sZone = sZONE;
    }

    public synchronized void setSmpTime(short sSMPTIME) {
        iSmpTime = (sSMPTIME * 60);
    }
}
