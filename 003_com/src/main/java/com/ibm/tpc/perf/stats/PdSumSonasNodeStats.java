/*
 * Summary-level (level 2) SONAS node statistics that carry every CPU and memory counter of the
 * sample class and add a zone ID and a sample time. The no-argument constructor leaves zone and
 * sample time at 0. The sample time is kept in seconds and exposed in minutes.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumSonasNodeStats extends PdSmpSonasNodeStats {

    private short sZone;
    private int iSmpTime;
    private short sSmpNum;

    public PdSumSonasNodeStats() {
        super();
        setSummLevel((short) 2);
        
    }

    public PdSumSonasNodeStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                               long lCpuInt, long lCpuCtxtSwitches, long lAvgCpuIdle, long lAvgCpuSystem, long lAvgCpuIOWait,
                               long lAvgCpuUser, long lAvgCpuNice, long lAvgCpuSoftInt, long lAvgCpuHardInt, long lAvgMem,
                               long lAvgSwapMem, long lAvgSwapFreeMem, long lAvgFreeMem, long lAvgCacheMem,
                               long lAvgBufMem, long lAvgDirtyMem, long lAvgSwapCacheMem) {
        super(ptsTime, iIntervalLen, cidComp, lCpuInt, lCpuCtxtSwitches, lAvgCpuIdle, lAvgCpuSystem, lAvgCpuIOWait,
              lAvgCpuUser, lAvgCpuNice, lAvgCpuSoftInt, lAvgCpuHardInt, lAvgMem, lAvgSwapMem, lAvgSwapFreeMem,
              lAvgFreeMem, lAvgCacheMem, lAvgBufMem, lAvgDirtyMem, lAvgSwapCacheMem);

        setSummLevel((short) 2);
    }

    public PdSumSonasNodeStats(PdSumSonasNodeStats pd) {
        // Base state, zone and sample time are copied.
        super(pd);
        sZone = pd.sZone;
        iSmpTime = pd.iSmpTime;
    }
    public final short getZone() {
        return sZone;
    }

    public final short getSmpTime() {
        // Rounds the seconds to the nearest minute, so 150 s gives (150 + 30) / 60 = 3, while 149
        // s gives 2.
        return (short)((iSmpTime + 30) / 60);
    }

    public synchronized void setZone(short sZONE) {
        sZone = sZONE;
    }

    /**
     * Takes minutes. The short is widened to int before multiplying, so even 32767 minutes gives
     * 1,966,020 seconds without overflow.
     */
    public synchronized void setSmpTime(short sSMPTIME) {
        iSmpTime = (sSMPTIME * 60);
    }
}
