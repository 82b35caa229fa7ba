/*
 * Summary-level (level 2) SONAS cluster statistics. It reuses every counter of the sample class it
 * extends and adds a zone ID and a sample time. The sample time is held in seconds: setSmpTime
 * takes minutes and multiplies by 60, and getSmpTime converts back, rounding to the nearest
 * minute.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumSonasClusterStats extends PdSmpSonasClusterStats {

    /** Zone ID of the performance statistics data samples
     */
    private short sZone;

    /** The sample time in seconds for which this summarized
     * performance data statistics is for
     */
    private int iSmpTime;

    public PdSumSonasClusterStats() {
        super();
        setSummLevel((short) 2);
    }

    public PdSumSonasClusterStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
            long lTotalBytesRead, long lTotalBytesWritten, long lClntRecd, long lClntSend, long lClstrRead,
            long lClstrWrite, long lClstrReadOper, long lClstrWriteOper, long lClstrOpenOper, long lClstrCloseOper,
            long lClstrCreateOper, long lClstrDelOper, long lClstrReadLat, long lClstrWriteLat, long lClstrOpenLat,
            long lClstrCloseLat, long lClstrCreateLat, long lClstrDelLat) {

        // The superclass takes lClstrRead and lClstrWrite last, after the latency values, so the
        // argument order here differs from this constructor's parameter list.
        super(ptsTime, iIntervalLen, cidComp, lTotalBytesRead, lTotalBytesWritten, lClntRecd, lClntSend, lClstrReadOper,
              lClstrWriteOper, lClstrOpenOper, lClstrCloseOper, lClstrCreateOper, lClstrDelOper, lClstrReadLat,
              lClstrWriteLat, lClstrOpenLat, lClstrCloseLat, lClstrCreateLat, lClstrDelLat, lClstrRead, lClstrWrite);

        setSummLevel((short) 2);
    }

    public PdSumSonasClusterStats(PdSumSonasClusterStats pd) {
        // The copy constructor copies the base state, zone and sample time.
        super(pd);
        sZone = pd.sZone;
        iSmpTime = pd.iSmpTime;
    }

    public final short getZone() {
        return sZone;
    }

    public final short getSmpTime() {
        // Adding 30 before the integer division rounds to the nearest minute: 89 s gives 119 / 60
        // = 1, and 90 s gives 120 / 60 = 2.
        return (short)((iSmpTime + 30) / 60);
    }

    public synchronized void setZone(short sZONE) {
        sZone = sZONE;
    }

    public synchronized void setSmpTime(short sSMPTIME) {
        iSmpTime = (sSMPTIME * 60);
    }
}
