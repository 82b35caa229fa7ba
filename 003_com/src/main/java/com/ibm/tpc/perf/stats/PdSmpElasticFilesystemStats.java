/*
 * Holds one interval's filesystem counters (bytes read and written, and read and write wait times)
 * on top of the core read/write I/O counts kept by PdElasticCoreStats. computeDelta turns raw
 * samples into per-interval values by pairing a stored sample with a newer raw one, and
 * summarizeStats folds samples together. A value of -1 marks a counter as unset: isValid accepts
 * it on a reference, and isEmpty counts it as empty. Every override calls the superclass first so
 * the core counters are handled alongside these four.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSmpElasticFilesystemStats extends PdElasticCoreStats
{
    // Bytes read (*)
    private long lBytesRead;

    // Bytes write (*)
    private long lBytesWrite;

    // Wait Read time (Com_ReadWaitTime) (*)
    private long lWaitRdTimeSec;

    // Wait Write time (Com_WriteWaitTime) (*)
    private long lWaitWrTimeSec;

    private static final long serialVersionUID = 4349742014737126657L;

    /**
     * Every counter starts at -1, the unset marker that isEmpty treats as empty.
     */
    public PdSmpElasticFilesystemStats()
    {
        super();

        lWaitWrTimeSec = -1;
        lWaitRdTimeSec = -1;
        lBytesWrite    = -1;
        lBytesRead     = -1;
    }

    public PdSmpElasticFilesystemStats(PerfTimestamp ptsTime, int iIntervalLen,
                                       ComponentId cidComp, long pBytesRead, long pBytesWrite,
                                       long pWaitRdTimeSec, long pWaitWrTimeSec, long pReadIo,
                                       long pWriteIo)
    {
        // The timestamp, interval length, component and read/write I/O counts belong to the
        // superclass; only the four filesystem counters are stored here.
        super(ptsTime, iIntervalLen, cidComp, pReadIo, pWriteIo);

        lBytesRead     = pBytesRead;
        lBytesWrite    = pBytesWrite;
        lWaitRdTimeSec = pWaitRdTimeSec;
        lWaitWrTimeSec = pWaitWrTimeSec;
    }

    public PdSmpElasticFilesystemStats(PdSmpElasticFilesystemStats pd)
    {
        super(pd);

        lBytesRead     = pd.lBytesRead;
        lBytesWrite    = pd.lBytesWrite;
        lWaitRdTimeSec = pd.lWaitRdTimeSec;
        lWaitWrTimeSec = pd.lWaitWrTimeSec;
    }

    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        // pd is cast before the superclass sees it, so a record of another type fails here with
        // ClassCastException. The superclass result is not used.
        super.summarizeStats((PdSmpElasticFilesystemStats)pd);

        // The result is true when the incoming record has at least one positive counter, as judged
        // by its own isEmpty.
        return summarizeSmpElasticFilesystem((PdSmpElasticFilesystemStats)pd);
    }

    private synchronized boolean summarizeSmpElasticFilesystem(PdSmpElasticFilesystemStats pcvs)
    {
        // Each counter is folded into this object with the matching counter of pcvs through
        // sumField.
        lBytesRead     = sumField(lBytesRead,     pcvs.getlBytesRead());
        lBytesWrite    = sumField(lBytesWrite,    pcvs.getlBytesWrite());
        lWaitRdTimeSec = sumField(lWaitRdTimeSec, pcvs.getlWaitRdTimeSec());
        lWaitWrTimeSec = sumField(lWaitWrTimeSec, pcvs.getlWaitWrTimeSec());

        return !pcvs.isEmpty();
    }

    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap)
    {
        // check whether to process CORE elements
        if (pdRaw instanceof PdSmpElasticFilesystemStats)
        {
            super.computeDelta(pdRaw, bSwap);
        }

        computeSmpElasticFilesystemDelta((PdSmpElasticFilesystemStats)pdRaw, bSwap);
    }


    private synchronized void computeSmpElasticFilesystemDelta(PdSmpElasticFilesystemStats pcvs,
                                                               boolean bSwap)
    {
        // All four deltas are computed before any field is written, so the assignments below
        // cannot disturb the inputs. delta64 gets the raw counter first and the stored one second.
        long lRBYTE = delta64(pcvs.lBytesRead,     lBytesRead);
        long lWBYTE = delta64(pcvs.lBytesWrite,    lBytesWrite);
        long lWRTSEC= delta64(pcvs.lWaitRdTimeSec, lWaitRdTimeSec);
        long lWWTSEC= delta64(pcvs.lWaitWrTimeSec, lWaitWrTimeSec);

        // With bSwap, this object keeps the raw totals as the baseline for the next interval and
        // pcvs receives the deltas. For example, a stored 1000 bytes read and a raw 1600 leave
        // 1600 here and hand pcvs the delta64 result.
        if (bSwap)
        {
            lBytesRead                       = pcvs.lBytesRead;
            lBytesWrite                      = pcvs.lBytesWrite;
            lWaitRdTimeSec                   = pcvs.lWaitRdTimeSec;
            lWaitWrTimeSec                   = pcvs.lWaitWrTimeSec;
            pcvs.lBytesRead                  = lRBYTE;
            pcvs.lBytesWrite                 = lWBYTE;
            pcvs.lWaitRdTimeSec              = lWRTSEC;
            pcvs.lWaitWrTimeSec              = lWWTSEC;
        }
        else
        {
            // Without a swap, this object is overwritten with the deltas and pcvs keeps its raw
            // values.
            lBytesRead                       = lRBYTE;
            lBytesWrite                      = lWBYTE;
            lWaitRdTimeSec                   = lWRTSEC;
            lWaitWrTimeSec                   = lWWTSEC;
        }
    }

    public boolean isEmpty()
    {
        // The <= 0 test makes both zero and the -1 unset marker count as empty. All four counters
        // and the core state must be empty.
        return (lBytesRead <= 0L  && lBytesWrite <= 0L  &&
                lWaitRdTimeSec <= 0L  && lWaitWrTimeSec <= 0L  &&
                super.isEmpty());
    }

    public boolean isValid(PdPerfStatsData pdRef)
    {

        PdSmpElasticFilesystemStats psef = (PdSmpElasticFilesystemStats)pdRef;

        // Each reference counter must be -1 or strictly greater than the one here. A reference of
        // 500 against 300 passes, while 300 against 300 fails the whole check.
        boolean bRet = super.isValid(psef) &&
                (psef.lBytesRead     == -1 || psef.lBytesRead     > lBytesRead) &&
                (psef.lBytesWrite    == -1 || psef.lBytesWrite    > lBytesWrite) &&
                (psef.lWaitRdTimeSec == -1 || psef.lWaitRdTimeSec > lWaitRdTimeSec) &&
                (psef.lWaitWrTimeSec == -1 || psef.lWaitWrTimeSec > lWaitWrTimeSec);

        return bRet;
    }


    public boolean isIdentical(Object pdObj)
    {
        // The instanceof test comes first, so the short-circuit stops before any cast is applied
        // to an object of another type.
        return (pdObj instanceof PdSmpElasticFilesystemStats                                 &&
                super.isIdentical(pdObj)                                                     &&
                lBytesRead == ((PdSmpElasticFilesystemStats)pdObj).lBytesRead                &&
                lBytesWrite == ((PdSmpElasticFilesystemStats)pdObj).lBytesWrite              &&
                lWaitRdTimeSec == ((PdSmpElasticFilesystemStats)pdObj).lWaitRdTimeSec        &&
                lWaitWrTimeSec == ((PdSmpElasticFilesystemStats)pdObj).lWaitWrTimeSec);

    }

    public String toString()
    {
        return (super.toString() +
                " (ReadBytes="  + lBytesRead +
                ", WriteBytes=" + lBytesWrite +
                ", ReadTime="   + lWaitRdTimeSec +
                ", WriteTime="  + lWaitWrTimeSec +
                ")");
    }

    public final long getlBytesRead()
    {
        return lBytesRead;
    }

    public synchronized void setlBytesRead(long pBytesRead)
    {
        lBytesRead = pBytesRead;
    }

    public final long getlBytesWrite()
    {
        return lBytesWrite;
    }

    public synchronized void setlBytesWrite(long pBytesWrite)
    {
        lBytesWrite = pBytesWrite;
    }

    public final long getlWaitRdTimeSec()
    {
        return lWaitRdTimeSec;
    }

    public synchronized void setlWaitRdTimeSec(long pWaitRdTimeSec)
    {
        lWaitRdTimeSec = pWaitRdTimeSec;
    }

    public final long getlWaitWrTimeSec()
    {
        return lWaitWrTimeSec;
    }

    public synchronized void setlWaitWrTimeSec(long pWaitWrTimeSec)
    {
        lWaitWrTimeSec = pWaitWrTimeSec;
    }
}
