/*
 * Holds one interval's node figures (CPU system and user percentages as shorts, plus total, free,
 * cache and buffer memory in KB) on top of the core read/write I/O counts in PdElasticCoreStats.
 * summarizeStats folds another sample in, keeping each CPU figure as a mean over getNumOfSamples()
 * and combining the memory figures through sumField. Every field starts at -1 as an unset marker,
 * which isValid accepts on a reference and isEmpty counts as empty. Overrides call the superclass
 * first so the core counters are handled alongside these.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSmpElasticNodeStats extends PdElasticCoreStats
{
    // percent of cpu in system mode for the  node
    private short lCpuSystem;

    // percent of cpu in user mode for the  node
    private short lCpuUser;

    // total memory available to  node (*)
    private long lTotalMemKb;

    // free memory available to  node (*)
    private long lFreeMemKb;

    // total cache memory from  statistics (*)
    private long lCacheMemKb;

    // total buffer memory from  statistics (*)
    private long lBufMemKb;

    private static final long serialVersionUID = -1683977288474926431L;

    /**
     * All six node fields start at -1, so a fresh record counts as empty for these fields.
     */
    public PdSmpElasticNodeStats()
    {
        super();

        lCpuUser   = -1;
        lCpuSystem = -1;
        lBufMemKb   = -1;
        lCacheMemKb   = -1;
        lFreeMemKb    = -1;
        lTotalMemKb   = -1;
    }

    public PdSmpElasticNodeStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short pCpuSystem, short pCpuUser,
                                 long pTotalMemKb, long pFreeMemKb, long pCacheMemKb, long pBufMemKb, long pReadIo,
                                 long pWriteIo)
    {
        super(ptsTime, iIntervalLen, cidComp, pReadIo, pWriteIo);

        lCpuSystem  = pCpuSystem;
        lCpuUser    = pCpuUser;
        lTotalMemKb = pTotalMemKb;
        lFreeMemKb  = pFreeMemKb;
        lCacheMemKb = pCacheMemKb;
        lBufMemKb   = pBufMemKb;
    }

    public PdSmpElasticNodeStats(PdSmpElasticNodeStats pd)
    {
        super(pd);

        lCpuSystem  = pd.lCpuSystem;
        lCpuUser    = pd.lCpuUser;
        lTotalMemKb = pd.lTotalMemKb;
        lFreeMemKb  = pd.lFreeMemKb;
        lCacheMemKb = pd.lCacheMemKb;
        lBufMemKb   = pd.lBufMemKb;
    }

    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        // pd reaches the superclass uncast; the cast to this type is applied only for the node
        // fields.
        super.summarizeStats(pd);

        return summarizeSmpElasticNode((PdSmpElasticNodeStats)pd);
    }

    private synchronized boolean summarizeSmpElasticNode(PdSmpElasticNodeStats pcvs)
    {
        // The stored CPU value acts as a mean: it is scaled by getNumOfSamples()-1, combined with
        // the new value, divided by getNumOfSamples() and truncated to short. With plain addition,
        // a mean of 20 over 3 samples and a new value of 50 gives (40+50)/3 = 30. A sample count
        // of zero makes the integer division throw ArithmeticException.
        lCpuSystem  = (short)(sumField((lCpuSystem * (getNumOfSamples()-1)),    pcvs.getCpuSystem()) / getNumOfSamples());
        lCpuUser    = (short)(sumField((lCpuUser * (getNumOfSamples()-1)),      pcvs.getCpuUser()) / getNumOfSamples());
        // The memory figures are combined through sumField directly rather than averaged like the
        // CPU percentages.
        lTotalMemKb = sumField(lTotalMemKb, pcvs.getTotalMemKb());
        lCacheMemKb = sumField(lCacheMemKb, pcvs.getCacheMemKb());
        lFreeMemKb  = sumField(lFreeMemKb,  pcvs.getFreeMemKb());
        lBufMemKb   = sumField(lBufMemKb,   pcvs.getBufMemKb());

        // The result is true when pcvs has at least one positive figure or a non-empty core.
        return !pcvs.isEmpty();
    }

    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap)
    {
        // check whether to process CORE elements
        if (pdRaw instanceof PdSmpElasticNodeStats)
        {
            // The core read/write counters get their delta handling from the superclass only when
            // pdRaw is a node record.
            super.computeDelta(pdRaw, bSwap);
        }

        computeSmpElasticNodeDelta((PdSmpElasticNodeStats)pdRaw, bSwap);
    }

    private synchronized void computeSmpElasticNodeDelta(PdSmpElasticNodeStats pcvs,
                                                         boolean bSwap)
    {
    }

    public boolean isEmpty()
    {
        // The short CPU fields are promoted to int for the comparison. A record is empty only when
        // all six fields are zero or -1 and the core is empty too.
        return (lCpuSystem <= 0  && lCpuUser <= 0  &&
                lTotalMemKb <= 0 && lFreeMemKb <= 0 &&
                lCacheMemKb <= 0 && lBufMemKb <= 0  &&
                super.isEmpty());
    }

    public boolean isValid(PdPerfStatsData pdRef)
    {

        PdSmpElasticNodeStats psef = (PdSmpElasticNodeStats)pdRef;

        // Each reference field must be -1 or strictly greater than the one here, CPU percentages
        // included. For example, a reference CPU user of 40 against 40 here fails the check.
        boolean bRet = super.isValid(psef)                               &&
                (psef.lCpuSystem    == -1 || psef.lCpuSystem  > lCpuSystem)  &&
                (psef.lCpuUser      == -1 || psef.lCpuUser    > lCpuUser)    &&
                (psef.lTotalMemKb   == -1 || psef.lTotalMemKb > lTotalMemKb) &&
                (psef.lFreeMemKb    == -1 || psef.lFreeMemKb  > lFreeMemKb)  &&
                (psef.lCacheMemKb   == -1 || psef.lCacheMemKb > lCacheMemKb) &&
                (psef.lBufMemKb     == -1 || psef.lBufMemKb   > lBufMemKb);

        return bRet;
    }


    public boolean isIdentical(Object pdObj)
    {
        // The type test runs first, so the casts that follow only ever see a node record.
        return (pdObj instanceof PdSmpElasticNodeStats                          &&
                super.isIdentical(pdObj)                                        &&
                lCpuSystem == ((PdSmpElasticNodeStats)pdObj).lCpuSystem         &&
                lCpuUser   == ((PdSmpElasticNodeStats)pdObj).lCpuUser           &&
                lTotalMemKb == ((PdSmpElasticNodeStats)pdObj).lTotalMemKb       &&
                lFreeMemKb == ((PdSmpElasticNodeStats)pdObj).lFreeMemKb         &&
                lCacheMemKb == ((PdSmpElasticNodeStats)pdObj).lCacheMemKb       &&
                lBufMemKb == ((PdSmpElasticNodeStats)pdObj).lBufMemKb);
    }

    public String toString()
    {
        return (super.toString() + " (CpuSystem="  + lCpuSystem + ", CpuUser=" + lCpuUser + ", TotalMemKb=" + lTotalMemKb +
                ", FreeMemKb=" + lFreeMemKb + ", CacheMemKb=" + lCacheMemKb + ", BufMemKb=" + lBufMemKb + ")");
    }

    public final short getCpuSystem()
    {
        return lCpuSystem;
    }

    public synchronized void setCpuSystem(short pCpuSystem)
    {
        lCpuSystem = pCpuSystem;
    }

    public final short getCpuUser()
    {
        return lCpuUser;
    }

    /**
     * The parameter shadows the field, so the assignment needs this. to reach the field.
     */
    public synchronized void setCpuUser(short lCpuUser)
    {
        this.lCpuUser = lCpuUser;
    }

    public final long getTotalMemKb()
    {
        return lTotalMemKb;
    }

    public synchronized void setTotalMemKb(long pTotalMemKb)
    {
        lTotalMemKb = pTotalMemKb;
    }

    public final long getFreeMemKb()
    {
        return lFreeMemKb;
    }

    public synchronized void setFreeMemKb(long pFreeMemKb)
    {
        lFreeMemKb = pFreeMemKb;
    }

    public final long getCacheMemKb()
    {
        return lCacheMemKb;
    }

    public synchronized void setCacheMemKb(long pCacheMemKb)
    {
        lCacheMemKb = pCacheMemKb;
    }

    public final long getBufMemKb()
    {
        return lBufMemKb;
    }

    public synchronized void setBufMemKb(long pBufMemKb)
    {
        lBufMemKb = pBufMemKb;
    }
}
