/*
 * Holds one storage volume's performance counters for a sample, on top of the read/write I/O, KB
 * and time values kept by PdEssCoreStats: sequential and random I/O and hit counts, transfer and
 * write-path counters, and a utilization value. Cache-related samples are merged in two ways:
 * summarizeStats adds another sample into this one, and computeDelta turns this sample and a newer
 * one into interval differences, either in place or by swapping which object holds the baseline.
 * Four availability flags say whether the inherited KB and time values mean anything; the
 * overridden base setters raise them, and both merge paths clear them and zero the value when it
 * is unavailable. Record-mode hits are stored indirectly as reads minus misses, and utilization as
 * a short scaled by 100.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSmpEssVolStats extends PdEssCoreStats {

    private long iSeqReadIos;
    private long iSeqWriteIos;
    private long iRanReadHits;
    private long iRanWriteHits;
    private long iSeqReadHits;
    private long iSeqWriteHits; 
    /**
     * Marks whether the inherited read KB value is meaningful; summarizing combines these four
     * flags with OR, computing a delta combines them with AND.
     */
    private boolean bReadKbs;
    private boolean bWriteKbs;
    private boolean bReadTime;
    private boolean bWriteTime; 

    private long iRanD2C;
    private long iSeqD2C;
    private long iC2D;
    /**
     * Record-mode reads and misses are the stored pair; hits are always derived as reads minus
     * misses, so both fields must be set together to keep hits right.
     */
    private long iRecModReads;
    private long iRecModMisses;
    private long iQuickProm;
    
    private long iRanDfwIos;
    private long iSeqDfwIos;
    private long iDelNvsIos;
    private long iDelCscIos;
    private long iCfwReadIos;
    private long iCfwWriteIos;
    private long iXrcReadIos;
    private long iXrcWriteIos;
    private long iPprcIos;
    private long iItaIos;
    private long iItaHits;
    private long iNvsAllocs;
    // Volume utilization multiplied by 100; -1 when not set
    private short sVolUtil;
    
    /**
     * Fixed so that serialized instances written earlier still deserialize; changing it makes Java
     * reject those streams with InvalidClassException.
     */
    static final long serialVersionUID = -7697839544453990346L;

    /**
     * Starts every counter at zero and every availability flag at false; utilization starts at -1,
     * the "not set" marker that getVolUtil reports as -1.
     */
    public PdSmpEssVolStats() {
        iNvsAllocs = 0;
        iItaHits = 0;
        iItaIos = 0;
        iPprcIos = 0;
        iXrcWriteIos = 0;
        iXrcReadIos = 0;
        iCfwWriteIos = 0;
        iCfwReadIos = 0;
        iDelCscIos = 0;
        iDelNvsIos = 0;
        iSeqDfwIos = 0;
        iRanDfwIos = 0;
        iQuickProm = 0;
        iRecModMisses = 0;
        iRecModReads = 0;
        iC2D = 0;
        iSeqD2C = 0;
        iRanD2C = 0;
        iSeqWriteHits = 0;
        iSeqReadHits = 0;
        iRanWriteHits = 0;
        iRanReadHits = 0;
        iSeqWriteIos = 0;
        iSeqReadIos = 0;
        bWriteTime = false;
        bReadTime = false;
        bWriteKbs = false;
        bReadKbs = false;
        sVolUtil = -1;
    }

    /**
     * The base class receives the combined read and write I/O counts, KB and times; this class
     * keeps the rest. The four availability flags are stored as passed, not forced true as the
     * overridden setReadKb and related setters would do.
     */
    public PdSmpEssVolStats(PerfTimestamp ptsTime, int iIntervalLen,
        ComponentId cidComp, boolean bRKB, long lRKB, boolean bWKB,
        long lWKB, boolean bRST, long lRTime, boolean bWST,
        long lWTime, long lRIO, long lWIO, long lSeqRIO, long lSeqWIO,
        long lRIOHits, long lWIOHits, long lSeqRIOHits, long lSeqWIOHits,
        long lD2C, long lSeqD2C2, long lC2D2,
        long lRMR, long lRMRHits, long lQWP, long lDFWIO,
        long lSeqDFWIO, long lDelNVSIO, long lDelCSCIO,
        long lCFWRIO, long lCFWWIO, long lXRCRIO, long lXRCWIO,
        long lPPRCIO, long lITAIO, long lITAHits, long lNVSAlloc, double dUtil) {
        super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, lWKB, lRTime,
            lWTime);
        iSeqReadIos = lSeqRIO;
        iSeqWriteIos = lSeqWIO;
        iRanReadHits = lRIOHits;
        iRanWriteHits = lWIOHits;
        iSeqReadHits = lSeqRIOHits;
        iSeqWriteHits = lSeqWIOHits;
        bReadKbs = bRKB;
        bWriteKbs = bWKB;
        bReadTime = bRST;
        bWriteTime = bWST;
        iRanD2C = lD2C;
        iSeqD2C = lSeqD2C2;
        iC2D = lC2D2;
        iRecModReads = lRMR;
        // Turns reads and hits into the stored misses, e.g. 50 reads and 40 hits store 10 misses,
        // and getRecModHits later returns 50 - 10 = 40.
        iRecModMisses = lRMR - lRMRHits;
        iQuickProm = lQWP;
        iRanDfwIos = lDFWIO;
        iSeqDfwIos = lSeqDFWIO;
        iDelNvsIos = lDelNVSIO;
        iDelCscIos = lDelCSCIO;
        iCfwReadIos = lCFWRIO;
        iCfwWriteIos = lCFWWIO;
        iXrcReadIos = lXRCRIO;
        iXrcWriteIos = lXRCWIO;
        iPprcIos = lPPRCIO;
        iItaIos = lITAIO;
        iItaHits = lITAHits;
        iNvsAllocs = lNVSAlloc;
        // Goes through setVolUtil so a negative input becomes -1 and anything else is scaled by
        // 100 and truncated.
        setVolUtil(dUtil);
    }

    /**
     * Every field declared here is a primitive, so plain assignment copies all of this class's
     * state; the base portion is copied by the base copy constructor.
     */
    public PdSmpEssVolStats(PdSmpEssVolStats pd) {
        // shallow copy constructor, that's enough
        super(pd);
        iSeqReadIos = pd.iSeqReadIos;
        iSeqWriteIos = pd.iSeqWriteIos;
        iRanReadHits = pd.iRanReadHits;
        iRanWriteHits = pd.iRanWriteHits;
        iSeqReadHits = pd.iSeqReadHits;
        iSeqWriteHits = pd.iSeqWriteHits;
        bReadKbs = pd.bReadKbs;
        bWriteKbs = pd.bWriteKbs;
        bReadTime = pd.bReadTime;
        bWriteTime = pd.bWriteTime;
        iRanD2C = pd.iRanD2C;
        iSeqD2C = pd.iSeqD2C;
        iC2D = pd.iC2D;
        iRecModReads = pd.iRecModReads;
        iRecModMisses = pd.iRecModMisses;
        iQuickProm = pd.iQuickProm;
        iRanDfwIos = pd.iRanDfwIos;
        iSeqDfwIos = pd.iSeqDfwIos;
        iDelNvsIos = pd.iDelNvsIos;
        iDelCscIos = pd.iDelCscIos;
        iCfwReadIos = pd.iCfwReadIos;
        iCfwWriteIos = pd.iCfwWriteIos;
        iXrcReadIos = pd.iXrcReadIos;
        iXrcWriteIos = pd.iXrcWriteIos;
        iPprcIos = pd.iPprcIos;
        iItaIos = pd.iItaIos;
        iItaHits = pd.iItaHits;
        iNvsAllocs = pd.iNvsAllocs;
        sVolUtil = pd.sVolUtil;
    }

    public final long getSeqReadIos() {
        return iSeqReadIos;
    }

    public final long getSeqWriteIos() {
        return iSeqWriteIos;
    }

    /**
     * Returns only the random read hit count; sequential read hits come from getSeqReadHits.
     */
    public final long getReadHits() {
        return iRanReadHits;
    }

    public final long getWriteHits() {
        return iRanWriteHits;
    }
    
    public final long getSeqReadHits() {
        return iSeqReadHits;
    }

    public final long getSeqWriteHits() {
        return iSeqWriteHits;
    }

    public final boolean isReadKbAvail() {
        return bReadKbs;
    }

    public final boolean isWriteKbAvail() {
        return bWriteKbs;
    }

    public final boolean isReadTimeAvail() {
        return bReadTime;
    }

    public final boolean isWriteTimeAvail() {
        return bWriteTime;
    }

    public final long getRanD2C() {
        return iRanD2C;
    }

    public final long getSeqD2C() {
        return iSeqD2C;
    }

    public final long getC2D() {
        return iC2D;
    }

    public final long getRecModReads() {
        return iRecModReads;
    }
    
    /**
     * Derived rather than stored: reads 45 with misses 15 gives 30 hits.
     */
    public final long getRecModHits() {
        return iRecModReads - iRecModMisses;
    }
    
    public final long getQuickProm() {
        return iQuickProm;
    }

    public final long getRanDfwIos() {
        return iRanDfwIos;
    }

    public final long getSeqDfwIos() {
        return iSeqDfwIos;
    }

    public final long getDelNvsIos() {
        return iDelNvsIos;
    }

    public final long getDelCscIos() {
        return iDelCscIos;
    }

    public final long getCfwReadIos() {
        return iCfwReadIos;
    }

    public final long getCfwWriteIos() {
        return iCfwWriteIos;
    }

    public final long getXrcReadIos() {
        return iXrcReadIos;
    }

    public final long getXrcWriteIos() {
        return iXrcWriteIos;
    }

    public final long getPprcIos() {
        return iPprcIos;
    }
    
    public final long getItaIos() {
        return iItaIos;
    }
    
    public final long getItaHits() {
        return iItaHits;
    }
    
    public final long getNvsAllocs() {
        return iNvsAllocs;
    }    
    
    /**
     * Reverses the scaling in setVolUtil, e.g. stored 8745 returns 87.45; any negative stored
     * value returns -1.
     */
    public final double getVolUtil() {
        if (sVolUtil < 0)
            return -1;
        else
            return (double)sVolUtil/100;
    }

    public synchronized void setSeqReadIos(long iSeqRIO) {
        iSeqReadIos = iSeqRIO;
    }

    public synchronized void setSeqWriteIos(long iSeqWIO) {
        iSeqWriteIos = iSeqWIO;
    }

    public synchronized void setReadHits(long iRIOHits) {
        iRanReadHits = iRIOHits;
    }

    public synchronized void setWriteHits(long iWIOHits) {
        iRanWriteHits = iWIOHits;
    }

    public synchronized void setSeqReadHits(long iSeqRIOHits) {
        iSeqReadHits = iSeqRIOHits;
    }

    public synchronized void setSeqWriteHits(long iSeqWIOHits) {
        iSeqWriteHits = iSeqWIOHits;
    }

    public synchronized void setReadKbAvail(boolean bRKB) {
        bReadKbs = bRKB;
    }

    public synchronized void setWriteKbAvail(boolean bWKB) {
        bWriteKbs = bWKB;
    }

    public synchronized void setReadTimeAvail(boolean bRST) {
        bReadTime = bRST;
    }

    public synchronized void setWriteTimeAvail(boolean bWST) {
        bWriteTime = bWST;
    }
    
    public synchronized void setRanD2C(long iRD2C) {
        iRanD2C = iRD2C;
    }
    
    public synchronized void setSeqD2C(long iSD2C) {
        iSeqD2C = iSD2C;
    }

    public synchronized void setC2D(long iC2D) {
        this.iC2D = iC2D;
    }

    public synchronized void setRecModReads(long iRMReads) {
        iRecModReads = iRMReads;
    }

    /**
     * Sets misses directly, so the hit count reported by getRecModHits changes with it.
     */
    public synchronized void setRecModMisses(long iRMMisses) {
        iRecModMisses = iRMMisses;
    }
    
    /**
     * Reads must be assigned first because misses are computed from the new read count, e.g. hits
     * 30 and reads 45 store reads 45 and misses 15.
     */
    public synchronized void setRecModHits(long iRMHits, long iRMReads) {
        iRecModReads = iRMReads;
        iRecModMisses = iRecModReads - iRMHits;
    }

    public synchronized void setQuickProm(long iQProm) {
        iQuickProm = iQProm;
    }
    
    public synchronized void setRanDfwIos(long iRDfwIos) {
        iRanDfwIos = iRDfwIos;
    }

    public synchronized void setSeqDfwIos(long iSDfwIos) {
        iSeqDfwIos = iSDfwIos;
    }

    public synchronized void setDelNvsIos(long iDNvsIos) {
        iDelNvsIos = iDNvsIos;
    }

    public synchronized void setDelCscIos(long iDCscIos) {
        iDelCscIos = iDCscIos;
    }

    public synchronized void setCfwReadIos(long iCfwRIos) {
        iCfwReadIos = iCfwRIos;
    }

    public synchronized void setCfwWriteIos(long iCfwWIos) {
        iCfwWriteIos = iCfwWIos;
    }

    public synchronized void setXrcReadIos(long iXrcRIos) {
        iXrcReadIos = iXrcRIos;
    }
    
    public synchronized void setXrcWriteIos(long iXrcWIos) {
        iXrcWriteIos = iXrcWIos;
    }
    
    public synchronized void setPprcIos(long iIos) {
        iPprcIos = iIos;
    }
    
    public synchronized void setItaIos(long iIos) {
        iItaIos = iIos;
    }
    
    public synchronized void setItaHits(long iHits) {
        iItaHits = iHits;
    }
    
    public synchronized void setNvsAllocs(long iNvsA) {
        iNvsAllocs = iNvsA;
    }    
    
    /**
     * Any value written through this override counts as available; callers that zero the value for
     * an unavailable sample must clear the flag afterwards, as the summarize and delta code does.
     */
    public synchronized void setReadKb(long lRKB) {
        super.setReadKb(lRKB);
        this.setReadKbAvail(true);
    }

    /**
     * Same pattern as setReadKb: the base value is written, then the write KB flag is raised.
     */
    public synchronized void setWriteKb(long lWKB) {
        super.setWriteKb(lWKB);
        this.setWriteKbAvail(true);
    }
        
    /**
     * Writes the base read time and marks it available, so zeroing through here also raises the
     * flag.
     */
    public synchronized void setReadTime(long lRTime) {
        super.setReadTime(lRTime);
        this.setReadTimeAvail(true);
    }
        
    /**
     * Writes the base write time and marks it available; clearing the flag must come after this
     * call.
     */
    public synchronized void setWriteTime(long lWTime) {
        super.setWriteTime(lWTime);
        this.setWriteTimeAvail(true);
    }
    
    /**
     * Negative input of any size collapses to -1; otherwise the value is multiplied by 100 and
     * truncated by the short cast, e.g. 87.456 becomes 8745.
     */
    public synchronized void setVolUtil(double dUtil) {
        if (dUtil < 0)
            sVolUtil = -1;
        else
            sVolUtil = (short)(dUtil*100);
    }
    
    /**
     * Availability flags are not checked, and utilization counts as empty when it is 0 or the -1
     * marker; the base fields must also be empty.
     */
    public boolean isEmpty() {
        return (iSeqReadIos == 0
             && iSeqWriteIos == 0
             && iRanReadHits == 0
             && iRanWriteHits == 0
             && iSeqReadHits == 0
             && iSeqWriteHits == 0
             && iRanD2C == 0
             && iSeqD2C == 0
             && iC2D == 0
             && iRecModReads == 0
             && iRecModMisses == 0
             && iQuickProm == 0
             && iRanDfwIos == 0
             && iSeqDfwIos == 0
             && iDelNvsIos == 0
             && iDelCscIos == 0
             && iCfwReadIos == 0
             && iCfwWriteIos == 0
             && iXrcReadIos == 0
             && iXrcWriteIos == 0 
             && iPprcIos == 0
             && iItaIos == 0 
             && iItaHits == 0
             && iNvsAllocs == 0
             && sVolUtil <= 0
             && super.isEmpty());
    }

    /**
     * The reference must be a PdSmpEssVolStats or the cast throws ClassCastException. Each counter
     * in the reference must be either -1, read as "not present", or strictly greater than this
     * sample's value; an equal value fails, e.g. both at 100 returns false. Utilization follows
     * the same rule on its scaled short.
     */
    public boolean isValid(PdPerfStatsData pdRef) {
        PdSmpEssVolStats pvs = (PdSmpEssVolStats)pdRef;
        boolean bRet = super.isValid(pvs)
            && (pvs.iSeqReadIos == -1 || (pvs.iSeqReadIos > iSeqReadIos))
            && (pvs.iSeqWriteIos == -1 || (pvs.iSeqWriteIos > iSeqWriteIos))
            && (pvs.iRanReadHits == -1 || (pvs.iRanReadHits > iRanReadHits))
            && (pvs.iRanWriteHits == -1 || (pvs.iRanWriteHits > iRanWriteHits))
            && (pvs.iSeqReadHits == -1 || (pvs.iSeqReadHits > iSeqReadHits))
            && (pvs.iSeqWriteHits == -1 || (pvs.iSeqWriteHits > iSeqWriteHits))
            && (pvs.iRanD2C == -1 || (pvs.iRanD2C > iRanD2C))
            && (pvs.iSeqD2C == -1 || (pvs.iSeqD2C > iSeqD2C))
            && (pvs.iC2D == -1 || (pvs.iC2D > iC2D))
            && (pvs.iRecModReads == -1 || (pvs.iRecModReads > iRecModReads))
            && (pvs.iRecModMisses == -1 || (pvs.iRecModMisses > iRecModMisses))
            && (pvs.iQuickProm == -1 || (pvs.iQuickProm > iQuickProm))
            && (pvs.iRanDfwIos == -1 || (pvs.iRanDfwIos > iRanDfwIos))
            && (pvs.iSeqDfwIos == -1 || (pvs.iSeqDfwIos > iSeqDfwIos))
            && (pvs.iDelNvsIos == -1 || (pvs.iDelNvsIos > iDelNvsIos))
            && (pvs.iDelCscIos == -1 || (pvs.iDelCscIos > iDelCscIos))
            && (pvs.iCfwReadIos == -1 || (pvs.iCfwReadIos > iCfwReadIos))
            && (pvs.iCfwWriteIos == -1 || (pvs.iCfwWriteIos > iCfwWriteIos))
            && (pvs.iXrcReadIos == -1 || (pvs.iXrcReadIos > iXrcReadIos))
            && (pvs.iXrcWriteIos == -1 || (pvs.iXrcWriteIos > iXrcWriteIos))
            && (pvs.iPprcIos == -1 || (pvs.iPprcIos > iPprcIos))
            && (pvs.iItaIos == -1 || (pvs.iItaIos > iItaIos))
            && (pvs.iItaHits == -1 || (pvs.iItaHits > iItaHits))
            && (pvs.iNvsAllocs == -1 || (pvs.iNvsAllocs > iNvsAllocs))
            && (pvs.sVolUtil == -1 || (pvs.sVolUtil > sVolUtil));
        return bRet;
    }

    /**
     * The cast that follows is unconditional, so an argument of any other type throws
     * ClassCastException after the base step is skipped.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // summarize the parent class first
        if (pd instanceof PdSmpEssVolStats) {
            super.summarizeStats(pd);
        }
        return summarizeEssVols((PdSmpEssVolStats)pd);
    }

    /**
     * Adds each counter of psevs into this one through sumField; utilization is not touched. An
     * inherited value stays available if either sample had it. The returned value reports whether
     * the added sample had any data, judged by psevs.isEmpty().
     */
    private synchronized boolean summarizeEssVols(PdSmpEssVolStats psevs) {
        iSeqReadIos =  sumField(iSeqReadIos, psevs.iSeqReadIos);
        iSeqWriteIos = sumField(iSeqWriteIos, psevs.iSeqWriteIos);
        iRanReadHits = sumField(iRanReadHits, psevs.iRanReadHits);
        iRanWriteHits = sumField(iRanWriteHits, psevs.iRanWriteHits);
        iSeqReadHits = sumField(iSeqReadHits, psevs.iSeqReadHits);
        iSeqWriteHits = sumField(iSeqWriteHits, psevs.iSeqWriteHits);
        iRanD2C = sumField(iRanD2C, psevs.iRanD2C);
        iSeqD2C = sumField(iSeqD2C, psevs.iSeqD2C);
        iC2D = sumField(iC2D, psevs.iC2D);
        iRecModReads = sumField(iRecModReads, psevs.iRecModReads);
        iRecModMisses = sumField(iRecModMisses, psevs.iRecModMisses);
        iQuickProm = sumField(iQuickProm, psevs.iQuickProm);
        iRanDfwIos = sumField(iRanDfwIos, psevs.iRanDfwIos);
        iSeqDfwIos = sumField(iSeqDfwIos, psevs.iSeqDfwIos);
        iDelNvsIos = sumField(iDelNvsIos, psevs.iDelNvsIos);
        iDelCscIos = sumField(iDelCscIos, psevs.iDelCscIos);
        iCfwReadIos = sumField(iCfwReadIos, psevs.iCfwReadIos);
        iCfwWriteIos = sumField(iCfwWriteIos, psevs.iCfwWriteIos);
        iXrcReadIos = sumField(iXrcReadIos, psevs.iXrcReadIos);
        iXrcWriteIos = sumField(iXrcWriteIos, psevs.iXrcWriteIos);
        iPprcIos = sumField(iPprcIos, psevs.iPprcIos);
        iItaIos = sumField(iItaIos, psevs.iItaIos);
        iItaHits = sumField(iItaHits, psevs.iItaHits);
        iNvsAllocs = sumField(iNvsAllocs, psevs.iNvsAllocs);
        if (bReadKbs || psevs.bReadKbs)
            bReadKbs = true;
        else {
            // setReadKb also raises bReadKbs, so the flag is cleared on the next line; swapping
            // the two lines would leave it true.
            setReadKb(0);
            bReadKbs = false;
        }
        if (bWriteKbs || psevs.bWriteKbs)
            bWriteKbs = true;
        else {
            // Same ordering as the read KB case: zero through the setter, then lower the flag it
            // raised.
            setWriteKb(0);
            bWriteKbs = false;
        }
        if (bReadTime || psevs.bReadTime)
            bReadTime = true;
        else {
            // setReadTime raises bReadTime, so the flag must be cleared after it.
            setReadTime(0);
            bReadTime = false;
        }
        if (bWriteTime || psevs.bWriteTime)
            bWriteTime = true;
        else {
            // Zeroed through the overriding setter, which raises bWriteTime; the next line lowers
            // it again.
            setWriteTime(0);
            bWriteTime = false;
        }
        // True unless the added sample was empty, letting the caller tell whether anything was
        // merged.
        return (!psevs.isEmpty());
    }

    /**
     * As in summarizeStats, the base delta runs only for this type, but the cast below is
     * unconditional and requires it.
     */
    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch) {
        if (pdRaw instanceof PdSmpEssVolStats) {
            super.computeDelta(pdRaw, bSwitch);
        }
        computeEssVolDelta((PdSmpEssVolStats)pdRaw, bSwitch);        
    }

    /**
     * All differences are computed into locals before either object changes, because the switch
     * branch overwrites this object's fields with psevs's values and would otherwise lose the old
     * baseline. With bSwitch true, this becomes the new baseline and psevs receives the
     * differences: readings 1000 here and 1250 in psevs leave this at 1250 and psevs at
     * delta32(1250, 1000). With bSwitch false, this receives the differences and psevs is left
     * unchanged. Utilization is not part of the delta.
     */
    private synchronized void computeEssVolDelta(PdSmpEssVolStats psevs, boolean bSwitch) {
        long iSRIO = delta32(psevs.iSeqReadIos, iSeqReadIos);
        long iSWIO = delta32(psevs.iSeqWriteIos, iSeqWriteIos);
        long iRRCH = delta32(psevs.iRanReadHits, iRanReadHits);
        long iRWCH = delta32(psevs.iRanWriteHits, iRanWriteHits);
        long iSRCH = delta32(psevs.iSeqReadHits, iSeqReadHits);
        long iSWCH = delta32(psevs.iSeqWriteHits, iSeqWriteHits);
        long iRD2C = delta32(psevs.iRanD2C, iRanD2C);
        long iSD2C = delta32(psevs.iSeqD2C, iSeqD2C);
        long iC2D2 = delta32(psevs.iC2D, iC2D);
        long iRMR = delta32(psevs.iRecModReads, iRecModReads);
        long iRMRM = delta32(psevs.iRecModMisses, iRecModMisses);
        long iQWP = delta32(psevs.iQuickProm, iQuickProm);
        long iRDFW = delta32(psevs.iRanDfwIos, iRanDfwIos);
        long iSDFW = delta32(psevs.iSeqDfwIos, iSeqDfwIos);
        long iDNVS = delta32(psevs.iDelNvsIos, iDelNvsIos);
        long iDCSC = delta32(psevs.iDelCscIos, iDelCscIos);
        long iCFWR = delta32(psevs.iCfwReadIos, iCfwReadIos);
        long iCFWW = delta32(psevs.iCfwWriteIos, iCfwWriteIos);
        long iXRCR = delta32(psevs.iXrcReadIos, iXrcReadIos);
        long iXRCW = delta32(psevs.iXrcWriteIos, iXrcWriteIos);
        long iPPRC = delta32(psevs.iPprcIos, iPprcIos);
        long iITA = delta32(psevs.iItaIos, iItaIos);
        long iITAH = delta32(psevs.iItaHits, iItaHits);
        long iNVS = delta32(psevs.iNvsAllocs, iNvsAllocs);
        if (bSwitch) {
            // Simply replace old buffer with new buffer, then wrap new buffer
            // By setting up its delta fields!
            iSeqReadIos = psevs.iSeqReadIos;
            iSeqWriteIos = psevs.iSeqWriteIos;
            iRanReadHits = psevs.iRanReadHits;
            iRanWriteHits = psevs.iRanWriteHits;
            iSeqReadHits = psevs.iSeqReadHits;
            iSeqWriteHits = psevs.iSeqWriteHits;
            iRanD2C = psevs.iRanD2C;
            iSeqD2C = psevs.iSeqD2C;
            iC2D = psevs.iC2D;
            iRecModReads = psevs.iRecModReads;
            iRecModMisses = psevs.iRecModMisses;
            iQuickProm = psevs.iQuickProm;
            iRanDfwIos = psevs.iRanDfwIos;
            iSeqDfwIos = psevs.iSeqDfwIos;
            iDelNvsIos = psevs.iDelNvsIos;
            iDelCscIos = psevs.iDelCscIos;
            iCfwReadIos = psevs.iCfwReadIos;
            iCfwWriteIos = psevs.iCfwWriteIos;
            iXrcReadIos = psevs.iXrcReadIos;
            iXrcWriteIos = psevs.iXrcWriteIos;
            iPprcIos = psevs.iPprcIos;
            iItaIos = psevs.iItaIos;
            iItaHits = psevs.iItaHits;
            iNvsAllocs = psevs.iNvsAllocs;
            // A difference in KB or time is kept only when both readings had the value, so the
            // flags are combined with AND and written to psevs, which now holds the differences.
            if (bReadKbs && psevs.bReadKbs) {
                psevs.bReadKbs = true;
            } else {
                // setReadKb raises psevs.bReadKbs, so it is lowered again immediately after the
                // zeroing.
                psevs.setReadKb(0);
                psevs.bReadKbs = false;
            }
            if (bWriteKbs && psevs.bWriteKbs) {
                psevs.bWriteKbs = true;
            } else {
                // Zeroes psevs's write KB, then clears the flag that the setter raised.
                psevs.setWriteKb(0);
                psevs.bWriteKbs = false;
            }
            if (bReadTime && psevs.bReadTime) {
                psevs.bReadTime = true;
            } else {
                // Zeroes psevs's read time through the setter, then lowers the flag the setter
                // set.
                psevs.setReadTime(0);
                psevs.bReadTime = false;
            }
            if (bWriteTime && psevs.bWriteTime) {
                psevs.bWriteTime = true;
            } else {
                // Zeroes psevs's write time, then clears the availability the setter just raised.
                psevs.setWriteTime(0);
                psevs.bWriteTime = false;
            }
            // Written only after psevs's raw values were copied into this object above, so the
            // baseline is taken before psevs is overwritten with the differences.
            psevs.iSeqReadIos = iSRIO;
            psevs.iSeqWriteIos = iSWIO;
            psevs.iRanReadHits = iRRCH;
            psevs.iRanWriteHits = iRWCH;
            psevs.iSeqReadHits = iSRCH;
            psevs.iSeqWriteHits = iSWCH;
            psevs.iRanD2C = iRD2C;
            psevs.iSeqD2C = iSD2C;
            psevs.iC2D = iC2D2;
            psevs.iRecModReads = iRMR;
            psevs.iRecModMisses = iRMRM;
            psevs.iQuickProm = iQWP;
            psevs.iRanDfwIos = iRDFW;
            psevs.iSeqDfwIos = iSDFW;
            psevs.iDelNvsIos = iDNVS;
            psevs.iDelCscIos = iDCSC;
            psevs.iCfwReadIos = iCFWR;
            psevs.iCfwWriteIos = iCFWW;
            psevs.iXrcReadIos = iXRCR;
            psevs.iXrcWriteIos = iXRCW;
            psevs.iPprcIos = iPPRC;
            psevs.iItaIos = iITA;
            psevs.iItaHits = iITAH;
            psevs.iNvsAllocs = iNVS;
        } else {
            // Simply replace these fields in old buffer, here is no need to
            // wrap old buffer by setting any delta in its fields
            if (bReadKbs && psevs.bReadKbs) {
                bReadKbs = true;
            } else {
                // setReadKb raises this object's flag, so it is lowered on the next line.
                setReadKb(0);
                bReadKbs = false;
            }
            if (bWriteKbs && psevs.bWriteKbs) {
                bWriteKbs = true;
            } else {
                // Zeroes this object's write KB, then lowers the flag raised by the setter.
                setWriteKb(0);
                bWriteKbs = false;
            }
            if (bReadTime && psevs.bReadTime) {
                bReadTime = true;
            } else {
                // Zeroes this object's read time, then clears the flag the setter raised.
                setReadTime(0);
                bReadTime = false;
            }
            if (bWriteTime && psevs.bWriteTime) {
                bWriteTime = true;
            } else {
                // Zeroes this object's write time, then clears the availability the setter set.
                setWriteTime(0);
                bWriteTime = false;
            }
            // Replaces this object's readings with the differences computed above; psevs keeps its
            // raw values.
            iSeqReadIos = iSRIO;
            iSeqWriteIos = iSWIO;
            iRanReadHits = iRRCH;
            iRanWriteHits = iRWCH;
            iSeqReadHits = iSRCH;
            iSeqWriteHits = iSWCH;
            iRanD2C = iRD2C;
            iSeqD2C = iSD2C;
            iC2D = iC2D2;
            iRecModReads = iRMR;
            iRecModMisses = iRMRM;
            iQuickProm = iQWP;
            iRanDfwIos = iRDFW;
            iSeqDfwIos = iSDFW;
            iDelNvsIos = iDNVS;
            iDelCscIos = iDCSC;
            iCfwReadIos = iCFWR;
            iCfwWriteIos = iCFWW;
            iXrcReadIos = iXRCR;
            iXrcWriteIos = iXRCW;
            iPprcIos = iPPRC;
            iItaIos = iITA;
            iItaHits = iITAH;
            iNvsAllocs = iNVS;
        }
    }

    /**
     * The instanceof test runs first, so the casts that follow cannot fail. Unlike isEmpty, this
     * compares the availability flags and the exact scaled utilization as well as every counter
     * and the base fields.
     */
    public boolean isIdentical(Object pdObj) {
        return (pdObj instanceof PdSmpEssVolStats
            && super.isIdentical(pdObj)
            && iSeqReadIos == ((PdSmpEssVolStats)pdObj).iSeqReadIos
            && iSeqWriteIos == ((PdSmpEssVolStats)pdObj).iSeqWriteIos
            && iRanReadHits == ((PdSmpEssVolStats)pdObj).iRanReadHits
            && iRanWriteHits == ((PdSmpEssVolStats)pdObj).iRanWriteHits
            && iSeqReadHits == ((PdSmpEssVolStats)pdObj).iSeqReadHits
            && iSeqWriteHits == ((PdSmpEssVolStats)pdObj).iSeqWriteHits
            && bReadKbs == ((PdSmpEssVolStats)pdObj).bReadKbs
            && bWriteKbs == ((PdSmpEssVolStats)pdObj).bWriteKbs
            && bReadTime == ((PdSmpEssVolStats)pdObj).bReadTime
            && bWriteTime == ((PdSmpEssVolStats)pdObj).bWriteTime
            && iRanD2C == ((PdSmpEssVolStats)pdObj).iRanD2C
            && iSeqD2C == ((PdSmpEssVolStats)pdObj).iSeqD2C
            && iC2D == ((PdSmpEssVolStats)pdObj).iC2D
            && iRecModReads == ((PdSmpEssVolStats)pdObj).iRecModReads
            && iRecModMisses == ((PdSmpEssVolStats)pdObj).iRecModMisses
            && iQuickProm == ((PdSmpEssVolStats)pdObj).iQuickProm
            && iRanDfwIos == ((PdSmpEssVolStats)pdObj).iRanDfwIos
            && iSeqDfwIos == ((PdSmpEssVolStats)pdObj).iSeqDfwIos
            && iDelNvsIos == ((PdSmpEssVolStats)pdObj).iDelNvsIos
            && iDelCscIos == ((PdSmpEssVolStats)pdObj).iDelCscIos
            && iCfwReadIos == ((PdSmpEssVolStats)pdObj).iCfwReadIos
            && iCfwWriteIos == ((PdSmpEssVolStats)pdObj).iCfwWriteIos
            && iXrcReadIos == ((PdSmpEssVolStats)pdObj).iXrcReadIos
            && iXrcWriteIos == ((PdSmpEssVolStats)pdObj).iXrcWriteIos
            && iPprcIos == ((PdSmpEssVolStats)pdObj).iPprcIos 
            && iItaIos == ((PdSmpEssVolStats)pdObj).iItaIos
            && iItaHits == ((PdSmpEssVolStats)pdObj).iItaHits
            && iNvsAllocs == ((PdSmpEssVolStats)pdObj).iNvsAllocs
            && sVolUtil == ((PdSmpEssVolStats)pdObj).sVolUtil);
    }

    /**
     * Field tags are abbreviations; VOLUTL prints the stored short scaled by 100, e.g. 8745 rather
     * than 87.45, and -1 when not set.
     */
    public String toString() {
        return (super.toString() + " (" 
            + "SRIO=" + iSeqReadIos + ", "
            + "SWIO=" + iSeqWriteIos + ", "
            + "RRCH=" + iRanReadHits + ", "
            + "RWCH=" + iRanWriteHits + ", "
            + "SRCH=" + iSeqReadHits + ", "
            + "SWCH=" + iSeqWriteHits + ", "
            + "bRKB=" + bReadKbs + ", "
            + "bWKB=" + bWriteKbs + ", "
            + "bRST=" + bReadTime + ", "
            + "bWST=" + bWriteTime + ", "
            + "RD2C=" + iRanD2C + ", "
            + "SD2C=" + iSeqD2C + ", "
            + "C2D=" + iC2D + ", "
            + "RMR=" + iRecModReads + ", "
            + "RMRM=" + iRecModMisses + ", "
            + "QWP=" + iQuickProm + ", "
            + "RDFW=" + iRanDfwIos + ", "
            + "SDFW=" + iSeqDfwIos + ", "
            + "DNVS=" + iDelNvsIos + ", "
            + "DCSC=" + iDelCscIos + ", "
            + "CFWR=" + iCfwReadIos + ", "
            + "CFWW=" + iCfwWriteIos + ", "
            + "XRCR=" + iXrcReadIos + ", "
            + "XRCW=" + iXrcWriteIos + ", "
            + "PPRC=" + iPprcIos + ", "
            + "ITA=" + iItaIos + ", "
            + "ITAH=" + iItaHits + ", "
            + "NVS=" + iNvsAllocs + ", "
            + "VOLUTL=" + sVolUtil + ")");
    }
}
