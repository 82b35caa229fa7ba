package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class is the SMP RAID array level specific version of PdPerfStatsData.  Each
 * instance of this class contains a sample's worth of performance data for a single
 * TpsComponent id for the TPC-R SMP Volume component type.
 *
 * The PdSmpVolStats object is used to represent the data associated with volumes.
 * The ComponentId associated with these objects should represent an existing
 * volume's ComponentId.
 */
public class PdSmpVolStats extends PdSmpEssVolStats
{
    // instance variables
    private long iCfwReadHits;
    private long iCfwWriteHits;
    private long iRkReadIos;
    private long iRkWriteIos;
    private long iRkReadKb;
    private long iRkWriteKb;
    private long iRkReadTime;
    private long iRkWriteTime;
    private long iIclReadIos;
    private long iBcWriteIos;
    private long iRkXfrTime;
    private long iHpfReadIos;
    private long iHpfWriteIos;

    /**
     * The SERIAL VERSION ID for storable objects of this class.
     */
    static final long serialVersionUID = -9151605077149517962L;

    /**
     * Default constructor for the creation of an empty object.
     */
    public PdSmpVolStats()
    {
        super();
        // All subclass counters start at zero so that a new object satisfies the isEmpty checks
        // for this class.
        iCfwReadHits = iCfwWriteHits = iRkReadIos = iRkWriteIos = 0;
        iRkReadKb = iRkWriteKb = iRkReadTime = iRkWriteTime = 0;
        iIclReadIos = iBcWriteIos = iRkXfrTime = iHpfReadIos = iHpfWriteIos = 0;
	}

    /**
     * This constructor creates a new PdSmpVolStats instance representing the
     * performance data sample associated with the component and timestamp
     * specified upon a volume for a SMP Raid Array.
     *
     * @param ptsTime
     *     This is the timestamp which identifies when this performance
     *     sample represents.
     * @param iIntervalLen
     *     This is the time interval, in seconds, associated with the
     *     specified sample.
     * @param cidComp
     *     This is the component id for the component represented by the
     *     specified performance data sample.
     * @param bRKB
     *     This is true if the read KB parameter is valid; false otherwise.
     * @param lRKB
     *     This is the number of kilobytes read during the sample period.
     * @param bWKB
     *     This is true if the write KB parameter is valid; false otherwise.
     * @param lWKB
     *     This is the number of kilobytes written during the sample period.
     * @param bRST
     *     This is true if the read service time parameter is valid; false
     * 		otherwise.
     * @param lRTime
     *     This is the number of microseconds spent servicing read ios
     *     during the sample period.
     * @param bWST
     *     This is true if the write service time parameter is valid; false
     * 		otherwise.
     * @param lWTime
     *     This is the number of microseconds spent servicing write ios
     *     during the sample period.
     * @param lRIO
     *     This is the number of read ios completed during the sample
     *     period.
     * @param lWIO
     *     This is the number of write ios completed during the sample
     *     period.
     * @param lSeqRIO
     *     This is the number of switches from random to sequential
     *     read processing.
     * @param lSeqWIO
     *     This is the number of switches from random to sequential
     *     write processing.
     * @param lRIOHits
     *     This is the number of read io cache hits.
     * @param lWIOHits
     *     This is the number of write io cache hits.
     * @param lSeqRIOHits
     *     This is the number of sequential read io cache hits.
     * @param lSeqWIOHits
     *     This is the number of sequential write io cache hits.
     * @param lD2C
     *     This is the number of microseconds spent servicing an
     *     asynchronously serviced operation.
     * @param lSeqD2C2
     *     This is the number of microseconds spent servicing an
     *     asynchronously serviced operation for a sequential stream.
     * @param lC2D2
     *     This is the number of microseconds spent servicing an
     *     asynchronously serviced operation for a random stream.
     * @param lRMR
     *     This is the number of cache read miss operations.
     * @param lRMRHits
     *     This is the number of contiguous cache miss operations.
     * @param lQWP
     *     This is the number of CKD DASD Fast Writes Request pending.
     * @param lDFWIO
     *     This is the number of DASD (physical disk) Fast Writes.
     * @param lSeqDFWIO
     *     This is the number of Sequential DASD (physical disk) Fast
     *     Writes.
     * @param lDelNVSIO
     *     This is the number of NVS Delayed Fast Writes.
     * @param lDelCSCIO
     *     This is the number of Cache Delayed Fast Writes.
     * @param lCFWRIO
     *     This is the number of Cache Fast Write Read Hits.
     * @param lCFWWIO
     *     This is the number of Cache Fast Write Write Hits.
     * @param lXRCRIO
     *     This is the number of XRC Read Operations.
     * @param lXRCWIO
     *     This is the number of XRC Write Operations.
     * @param lPPRCIO
     *     This is the number of PPRC Operations.
     * @param lITAIO
     *     This is the number of total I/O operations.
     * @param lITAHits
     *     This is the number of total cache hits.
     * @param lNVSAlloc
     *     This is the number of KB of NVS space allocated.
     * @param lCFWRHits
     *     This is a cache fast write read hit count.
     * @param lCFWWHits
     *     This is a reads avoided because of cache fast writes
     *     usage count.
     * @param lRRIO
     *     This is a read io count for raid level rank.
     * @param lRWIO
     *     This is a write io count for raid level rank.
     * @param lRRKB
     *     This is a read KB count for raid level rank (stored in
     *     units of 128 KB).
     * @param lRWKB
     *     This is a write KB count for raid level rank (stored in
     *     units of 128 KB).
     * @param lRRTime
     *     This is a read processing time for raid level rank in
     *     microseconds (stored in units of 16 microseconds).
     * @param lRWTime
     *     This is a write processing time for raid level rank in
     *     microseconds (stored in units of 16 microseconds).
     * @param lIclRIO
     *     This is an inherited interval class read I/O workload rank.
     * @param lBcWIO
     *     This is a back-end cache write I/O workload rank.
     * @param lRXfrTime
     *     This is a data transfer time for raid level rank in
     *     microseconds.
     * @param lHpfRIO
     *     This is a count of the number of high priority sequential read
     *     I/O operations.
     * @param lHpfWIO
     *     This is a count of the number of high priority sequential write
     *     I/O operations.
     * @param dUtil
     *     This is a device utilization percent.
     */
    public PdSmpVolStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
            boolean bRKB, long lRKB, boolean bWKB, long lWKB, boolean bRST, long lRTime, boolean bWST, long lWTime,
            long lRIO, long lWIO, long lSeqRIO, long lSeqWIO, long lRIOHits, long lWIOHits, long lSeqRIOHits,
            long lSeqWIOHits, long lD2C, long lSeqD2C2, long lC2D2, long lRMR, long lRMRHits, long lQWP,
            long lDFWIO, long lSeqDFWIO, long lDelNVSIO, long lDelCSCIO, long lCFWRIO, long lCFWWIO,
            long lXRCRIO, long lXRCWIO, long lPPRCIO, long lITAIO, long lITAHits, long lNVSAlloc,
            long lCFWRHits, long lCFWWHits, long lRRIO, long lRWIO, long lRRKB, long lRWKB,
            long lRRTime, long lRWTime, long lIclRIO, long lBcWIO, long lRXfrTime, long lHpfRIO, long lHpfWIO,
			double dUtil)
    {
        // Perform the super class initialization
        super(ptsTime, iIntervalLen, cidComp, bRKB, lRKB, bWKB, lWKB, bRST, lRTime, bWST, lWTime,
			  lRIO, lWIO, lSeqRIO, lSeqWIO, lRIOHits, lWIOHits, lSeqRIOHits, lSeqWIOHits,
              lD2C, lSeqD2C2, lC2D2, lRMR, lRMRHits, lQWP, lDFWIO, lSeqDFWIO, lDelNVSIO, lDelCSCIO,
              lCFWRIO, lCFWWIO, lXRCRIO, lXRCWIO, lPPRCIO, lITAIO, lITAHits, lNVSAlloc, dUtil);

        // Initialize all local instance variables
        iCfwReadHits = lCFWRHits;
        iCfwWriteHits = lCFWWHits;
        iRkReadIos = lRRIO;
        iRkWriteIos = lRWIO;
        iIclReadIos = lIclRIO;
        iBcWriteIos = lBcWIO;
        iHpfReadIos = lHpfRIO;
        iHpfWriteIos = lHpfWIO;
        // The rank KB and time values go through their setters so that they are stored in scaled
        // units. The plain counters above are stored exactly as given.
        setRkReadKb(lRRKB);
        setRkWriteKb(lRWKB);
        setRkReadTime(lRRTime);
        setRkWriteTime(lRWTime);
        // setRkXfrTime stores its argument unscaled, and getRkXfrTime returns it as stored, unlike
        // the read and write times set just above.
        setRkXfrTime(lRXfrTime);
    }

    /**
     * The copy constructor for the creation of a new PdSmpVolStats
     * based upon the provided PdSmpVolStats object.
     *
     * @param pd
     *     This is the PdSmpVolStats object which will be cloned
     *     into this new object.
     */
    public PdSmpVolStats(PdSmpVolStats pd)
    {
        super(pd);

        iCfwReadHits = pd.iCfwReadHits;
        iCfwWriteHits = pd.iCfwWriteHits;
        iRkReadIos = pd.iRkReadIos;
        iRkWriteIos = pd.iRkWriteIos;
        // The scaled fields are copied raw. Routing them through the setters would rescale values
        // that are already in 128 KB or 16 microsecond units.
        iRkReadKb = pd.iRkReadKb;
        iRkWriteKb = pd.iRkWriteKb;
        iRkReadTime = pd.iRkReadTime;
        iRkWriteTime = pd.iRkWriteTime;
        iIclReadIos = pd.iIclReadIos;
        iBcWriteIos = pd.iBcWriteIos;
        iRkXfrTime = pd.iRkXfrTime;
        iHpfReadIos = pd.iHpfReadIos;
        iHpfWriteIos = pd.iHpfWriteIos;
    }

    /**
     * This method returns the number of cache fast write read hits for
     * this cache data.
     *
     * @return The number of cache fast write read hits.
     */
    public final long getCfwReadHits() { return iCfwReadHits; }

    /**
     * This method returns the number of cache fast write write hits for
     * this cache data.
     *
     * @return The number of cache fast write write hits.
     */
    public final long getCfwWriteHits() { return iCfwWriteHits; }

    /**
     * This method returns the number of read IO's for this raid
     * array level data.
     *
     * @return The number of read IO's.
     */
    public final long getRkReadIos() { return iRkReadIos; }

    /**
     * This method returns the number of write IO's for this raid
     * array level data.
     *
     * @return The number of write IO's.
     */
    public final long getRkWriteIos() { return iRkWriteIos; }

    /**
     * This method returns the number of KB read for this raid
     * array level data.
     *
     * @return The number of KB read.
     */
    public final long getRkReadKb() { return 128L * iRkReadKb; }

    /**
     * This method returns the number of KB written for this raid
     * array level data.
     *
     * @return The number of KB written.
     */
    public final long getRkWriteKb() { return 128L * iRkWriteKb; }

    /**
     * This method returns the read service time for this raid
     * array level data.
     *
     * @return The read service time.
     */
    public final long getRkReadTime() { return 16 * iRkReadTime; }

    /**
     * This method returns the write service time for this raid
     * array level data.
     *
     * @return The write service time.
     */
    public final long getRkWriteTime() { return 16 * iRkWriteTime; }

    /**
     * This method returns the inherited class workload read IO count for
     * this raid array level data.
     *
     * @return The number of inherited read IO's.
     */
    public final long getIclReadIos() { return iIclReadIos; }

    /**
     * This method returns the back end cache write IO count for
     * this raid array level data.
     *
     * @return The number of back end cache write IO's.
     */
    public final long getBcWriteIos() { return iBcWriteIos; }

    /**
     * This returns the data transfer time for servicing disk requests for this raid
     * array level data.
     *
     * @return The data transfer time.
     */
    public final long getRkXfrTime() { return iRkXfrTime; }

    /**
     * This method returns the high priority sequential read IO count for
     * this raid array level data.
     *
     * @return The number of high priority sequential read IO's.
     */
    public final long getHpfReadIos() { return iHpfReadIos; }

    /**
     * This method returns the high priority sequential write IO count for
     * this raid array level data.
     *
     * @return The number of high priority sequential write IO's.
     */
    public final long getHpfWriteIos() { return iHpfWriteIos; }

    /**
     * This method sets the number of cache fast write read hits associated with
     * this cache data to the specified value.
     */
    public synchronized void setCfwReadHits(long iCfwRHits) { iCfwReadHits = iCfwRHits; }

    /**
     * This method sets the number of cache fast write write hits associated with
     * this cache data to the specified value.
     */
    public synchronized void setCfwWriteHits(long iCfwWHits) { iCfwWriteHits = iCfwWHits; }

    /**
     * This method sets the raid array level version of read IO's associated
     * with this cache data to the specified value.
     */
    public synchronized void setRkReadIos(long iRRIO) { iRkReadIos = iRRIO; }

    /**
     * This method sets the raid array level version of write IO's associated
     * with this cache data to the specified value.
     */
    public synchronized void setRkWriteIos(long iRWIO) { iRkWriteIos = iRWIO; }

    /**
     * This method sets the raid array level version of KB read associated
     * with this cache data to the specified value.
     */
    public synchronized void setRkReadKb(long lRRKB)
    {
        // The rank read KB is stored in units of 128 KB, rounded to the nearest unit by adding
        // half a unit (64) before dividing. For example, 191 KB is stored as (191 + 64) / 128 = 1,
        // and 192 KB is stored as 2. getRkReadKb multiplies by 128, so the value read back can
        // differ from the value set by up to 64 KB. The cast to int truncates any stored unit
        // count above the int range before it is widened back into the long field.
        iRkReadKb = (int) ((lRRKB + 64L) / 128L);
    }

    /**
     * This method sets the raid array level version of KB written associated
     * with this cache data to the specified value.
     */
    public synchronized void setRkWriteKb(long lRWKB)
    {
        // The rank write KB uses the same 128 KB rounding as the read KB. For example, 320 KB is
        // stored as (320 + 64) / 128 = 3, and getRkWriteKb then returns 384. The int cast limits
        // the stored unit count to the int range.
        iRkWriteKb = (int) ((lRWKB + 64L) / 128L);
    }

    /**
     * This method sets the raid array level version of Read Time associated
     * with this cache data to the specified value.
     */
    public synchronized void setRkReadTime(long lRRTime)
    {
        // The rank read time is stored in 16 microsecond units, rounded to the nearest unit by
        // adding 8 before dividing. For example, 23 microseconds is stored as 1 and 24
        // microseconds as 2. getRkReadTime multiplies by 16, so the value read back may be off by
        // up to 8 microseconds.
        iRkReadTime = (int) ((lRRTime + 16/2) / 16);
    }

    /**
     * This method sets the raid array level version of Write Time associated
     * with this cache data to the specified value.
     */
    public synchronized void setRkWriteTime(long lRWTime)
    {
        // The rank write time uses the same 16 microsecond rounding as the read time. For example,
        // 100 microseconds is stored as (100 + 8) / 16 = 6, and getRkWriteTime then returns 96.
        iRkWriteTime = (int) ((lRWTime + 16/2) / 16);
    }

    /**
     * This method sets the number of inherited class workload read IO's for this raid
     * array level data.
     */
    public synchronized void setIclReadIos(long iIclRIO) { iIclReadIos = iIclRIO; }

    /**
     * This method sets the number of back end cache write IO's for this raid
     * array level data.
     */
    public synchronized void setBcWriteIos(long iBcWIO) { iBcWriteIos = iBcWIO; }

    /**
     * This method sets the data transfer time for servicing disk requests for this raid
     * array level data.
     */
    public synchronized void setRkXfrTime(long lRXfrTime) { iRkXfrTime = lRXfrTime; }

    /**
     * This method sets the high priority sequential read IO count for this raid
     * array level data.
     */
    public synchronized void setHpfReadIos(long lHpfRIO) { iHpfReadIos = lHpfRIO; }

    /**
     * This method sets the high priority sequential write IO count for this raid
     * array level data.
     */
    public synchronized void setHpfWriteIos(long lHpfWIO) { iHpfWriteIos = lHpfWIO; }

    /**
     * This method determines if this object is empty, that is, if all
     * numeric fields are 0.
     *
     * @return true if the object is empty, else, false.
     */
    public boolean isEmpty()
    {
        // The scaled fields are compared in their stored units, so a KB total under 64 or a time
        // under 8 microseconds already counts as zero here. The object is empty only if the super
        // class is empty as well.
        return (iCfwReadHits == 0) && (iCfwWriteHits == 0) && (iRkReadIos == 0) && (iRkWriteIos == 0) &&
            (iRkReadKb == 0) && (iRkWriteKb == 0) && (iRkReadTime == 0) && (iRkWriteTime == 0) &&
            (iIclReadIos == 0) && (iBcWriteIos == 0) && (iRkXfrTime == 0) && (iHpfReadIos == 0) &&
            (iHpfWriteIos == 0) && super.isEmpty();
    }

    /**
     * This method compares the contents of the specified PdPerfStatsData object with
     * this object to determine if it is a valid sample.  Besides the super class
     * checks, each counter of the specified object must either be -1 or be greater
     * than the corresponding counter of this object.
     *
     * @param pdRef
     *     This is the PdPerfStatsData instance to be compared with
     *     this object.
     * @return TRUE if the specified object is considered valid; FALSE otherwise.
     */
    public boolean isValid(PdPerfStatsData pdRef)
    {
        // The cast throws ClassCastException unless pdRef is a PdSmpVolStats. Each counter in
        // pdRef must be strictly greater than the counter here, or be -1. An unchanged counter
        // therefore makes the sample invalid, and the scaled fields are compared in their stored
        // units.
        PdSmpVolStats pvs = (PdSmpVolStats) pdRef;
        boolean bRet = super.isValid(pvs) &&
            ((pvs.iCfwReadHits == -1) || (pvs.iCfwReadHits > iCfwReadHits)) &&
            ((pvs.iCfwWriteHits == -1) || (pvs.iCfwWriteHits > iCfwWriteHits)) &&
            ((pvs.iRkReadIos == -1) || (pvs.iRkReadIos > iRkReadIos)) &&
            ((pvs.iRkWriteIos == -1) || (pvs.iRkWriteIos > iRkWriteIos)) &&
            ((pvs.iRkReadKb == -1) || (pvs.iRkReadKb > iRkReadKb)) &&
            ((pvs.iRkWriteKb == -1) || (pvs.iRkWriteKb > iRkWriteKb)) &&
            ((pvs.iRkReadTime == -1) || (pvs.iRkReadTime > iRkReadTime)) &&
            ((pvs.iRkWriteTime == -1) || (pvs.iRkWriteTime > iRkWriteTime)) &&
            ((pvs.iIclReadIos == -1) || (pvs.iIclReadIos > iIclReadIos)) &&
            ((pvs.iBcWriteIos == -1) || (pvs.iBcWriteIos > iBcWriteIos)) &&
            ((pvs.iRkXfrTime == -1) || (pvs.iRkXfrTime > iRkXfrTime)) &&
            ((pvs.iHpfReadIos == -1) || (pvs.iHpfReadIos > iHpfReadIos)) &&
            ((pvs.iHpfWriteIos == -1) || (pvs.iHpfWriteIos > iHpfWriteIos));
        return bRet;
    }

    /**
     * This method summarizes the contents of this object and the provided
     * PdPerfStatsData object.
     *
     * @param pd
     *     This is the PdPerfStatsData instance which will be
     *     summarized into this object.
     * @return True if the specified object is not empty.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        // The super class summary runs only for a PdSmpVolStats. For any other type, the cast on
        // the next line throws ClassCastException before summarizeVols runs.
        if (pd instanceof PdSmpVolStats)
        	super.summarizeStats(pd);
        // The return value reflects only whether pd is empty. The result of the super class call
        // is ignored.
        return summarizeVols((PdSmpVolStats) pd);
    }

    /**
     * This method allows this object to summarize the contents of the
     * provided PdSmpVolStats object.
     *
     * @param psevs
     *     This is the PdSmpVolStats object which will be summarized with
     *     this object.
     * @return True if the specified object is not empty.
     */
    private synchronized boolean summarizeVols(PdSmpVolStats psevs)
    {
        // Each counter is combined through sumField in its stored unit, so the scaled KB and time
        // fields stay in 128 KB and 16 microsecond units.
        iCfwReadHits = sumField(iCfwReadHits, psevs.iCfwReadHits);
        iCfwWriteHits = sumField(iCfwWriteHits, psevs.iCfwWriteHits);
        iRkReadIos = sumField(iRkReadIos, psevs.iRkReadIos);
        iRkWriteIos = sumField(iRkWriteIos, psevs.iRkWriteIos);
        iRkReadKb = sumField(iRkReadKb, psevs.iRkReadKb);
        iRkWriteKb = sumField(iRkWriteKb, psevs.iRkWriteKb);
        iRkReadTime = sumField(iRkReadTime, psevs.iRkReadTime);
        iRkWriteTime = sumField(iRkWriteTime, psevs.iRkWriteTime);
        iIclReadIos = sumField(iIclReadIos, psevs.iIclReadIos);
        iBcWriteIos = sumField(iBcWriteIos, psevs.iBcWriteIos);
        iRkXfrTime = sumField(iRkXfrTime, psevs.iRkXfrTime);
        iHpfReadIos = sumField(iHpfReadIos, psevs.iHpfReadIos);
        iHpfWriteIos = sumField(iHpfWriteIos, psevs.iHpfWriteIos);
        // This reports whether the merged-in object held any data. It says nothing about the
        // totals in this object.
        return !psevs.isEmpty();
    }

    /**
     * This method will compute the delta values from the fields of the provided
     * PdSmpVolStats object and this object.
     *
     * @param pdRaw
     *     This is the PdSmpVolStats from which the delta values will
     *     computed.
     * @param bSwitch
     *     If true, switch the delta's calculated with the contents of the
     *     respective fields on the rawData object.
     */
    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch)
    {
        // As in summarizeStats, the super class delta runs only for a PdSmpVolStats, and any other
        // type fails on the cast that follows.
        if (pdRaw instanceof PdSmpVolStats)
        	super.computeDelta(pdRaw, bSwitch);
        computeVolDelta((PdSmpVolStats) pdRaw, bSwitch);
    }

    /**
     * This method will compute the delta values from the fields of the provided
     * PdSmpVolStats object and this object.
     *
     * @param psevs
     *     This is the PdSmpVolStats from which the delta values will
     *     computed.
     * @param bSwitch
     *     If true, switch the delta's calculated with the contents of the
     *     respective fields on the rawData object.
     */
    private synchronized void computeVolDelta(PdSmpVolStats psevs, boolean bSwitch)
    {
        // Every delta is computed before any field is overwritten. The switch branch needs both
        // the old values here and the raw values in psevs while it exchanges them. Deltas go
        // through delta32 in stored units, so the scaled fields yield deltas that are still
        // scaled.
        long iCfwRHits = delta32(psevs.iCfwReadHits, iCfwReadHits);
        long iCfwWHits = delta32(psevs.iCfwWriteHits, iCfwWriteHits);
        long iRRIOs = delta32(psevs.iRkReadIos, iRkReadIos);
        long iRWIOs = delta32(psevs.iRkWriteIos, iRkWriteIos);
        long iRRKB = delta32(psevs.iRkReadKb, iRkReadKb);
        long iRWKB = delta32(psevs.iRkWriteKb, iRkWriteKb);
        long iRRTime = delta32(psevs.iRkReadTime, iRkReadTime);
        long iRWTime = delta32(psevs.iRkWriteTime, iRkWriteTime);
        long iIclRIO = delta32(psevs.iIclReadIos, iIclReadIos);
        long iBcWIO = delta32(psevs.iBcWriteIos, iBcWriteIos);
        long iRXfrTime = delta32(psevs.iRkXfrTime, iRkXfrTime);
        long iHpfRIOs = delta32(psevs.iHpfReadIos, iHpfReadIos);
        long iHpfWIOs = delta32(psevs.iHpfWriteIos, iHpfWriteIos);

        // With bSwitch set, this object takes the raw counters and psevs receives the deltas. This
        // object can then serve as the baseline for the next sample.
        if (bSwitch == true) {
            iCfwReadHits = psevs.iCfwReadHits;
            iCfwWriteHits = psevs.iCfwWriteHits;
            iRkReadIos = psevs.iRkReadIos;
            iRkWriteIos = psevs.iRkWriteIos;
            iRkReadKb = psevs.iRkReadKb;
            iRkWriteKb = psevs.iRkWriteKb;
            iRkReadTime = psevs.iRkReadTime;
            iRkWriteTime = psevs.iRkWriteTime;
            iIclReadIos = psevs.iIclReadIos;
            iBcWriteIos = psevs.iBcWriteIos;
            iRkXfrTime = psevs.iRkXfrTime;
            iHpfReadIos = psevs.iHpfReadIos;
            iHpfWriteIos = psevs.iHpfWriteIos;

            psevs.iCfwReadHits = iCfwRHits;
            psevs.iCfwWriteHits = iCfwWHits;
            psevs.iRkReadIos = iRRIOs;
            psevs.iRkWriteIos = iRWIOs;
            psevs.iRkReadKb = iRRKB;
            psevs.iRkWriteKb = iRWKB;
            psevs.iRkReadTime = iRRTime;
            psevs.iRkWriteTime = iRWTime;
            psevs.iIclReadIos = iIclRIO;
            psevs.iBcWriteIos = iBcWIO;
            psevs.iRkXfrTime = iRXfrTime;
            psevs.iHpfReadIos = iHpfRIOs;
            psevs.iHpfWriteIos = iHpfWIOs;
        }
        else {
            // Without bSwitch, this object holds the deltas and psevs is left unchanged.
            iCfwReadHits = iCfwRHits;
            iCfwWriteHits = iCfwWHits;
            iRkReadIos = iRRIOs;
            iRkWriteIos = iRWIOs;
            iRkReadKb = iRRKB;
            iRkWriteKb = iRWKB;
            iRkReadTime = iRRTime;
            iRkWriteTime = iRWTime;
            iIclReadIos = iIclRIO;
            iBcWriteIos = iBcWIO;
            iRkXfrTime = iRXfrTime;
            iHpfReadIos = iHpfRIOs;
            iHpfWriteIos = iHpfWIOs;
        }
    }

    /**
     * This method compares the specified object with this object to determine
     * if they are the same object.  The two objects must be the same run-time
     * class.  In addition, all of their components must be the 'same' as well.
     *
     * @param pdObj
     *     This is the decoded object to be compared with this object..
     * @return TRUE if the objects are the same; FALSE otherwise.
     */
    public boolean isIdentical(Object pdObj)
    {
        // The instanceof test comes first, so the casts below cannot throw. Fields are compared in
        // stored units, so two objects built from KB values that round to the same unit compare as
        // identical.
        return (pdObj instanceof PdSmpVolStats) && super.isIdentical(pdObj) &&
            (iCfwReadHits == ((PdSmpVolStats) pdObj).iCfwReadHits) &&
            (iCfwWriteHits == ((PdSmpVolStats) pdObj).iCfwWriteHits) &&
            (iRkReadIos == ((PdSmpVolStats) pdObj).iRkReadIos) &&
            (iRkWriteIos == ((PdSmpVolStats) pdObj).iRkWriteIos) &&
            (iRkReadKb == ((PdSmpVolStats) pdObj).iRkReadKb) &&
            (iRkWriteKb == ((PdSmpVolStats) pdObj).iRkWriteKb) &&
            (iRkReadTime == ((PdSmpVolStats) pdObj).iRkReadTime) &&
            (iRkWriteTime == ((PdSmpVolStats) pdObj).iRkWriteTime) &&
            (iIclReadIos == ((PdSmpVolStats) pdObj).iIclReadIos) &&
            (iBcWriteIos == ((PdSmpVolStats) pdObj).iBcWriteIos) &&
            (iRkXfrTime == ((PdSmpVolStats) pdObj).iRkXfrTime) &&
            (iHpfReadIos == ((PdSmpVolStats) pdObj).iHpfReadIos) &&
            (iHpfWriteIos == ((PdSmpVolStats) pdObj).iHpfWriteIos);
    }

    /**
     * This method creates a string representation of the contents of this
     * object.
     *
     * @return String representation of this object.
     */
    public String toString()
    {
        // The KB and time fields print in their stored 128 KB and 16 microsecond units, not the
        // values returned by the getters.
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(" (CFWRH=").append(iCfwReadHits);
        sb.append(", CFWWH=").append(iCfwWriteHits);
        sb.append(", RR=").append(iRkReadIos);
        sb.append(", RW=").append(iRkWriteIos);
        sb.append(", RRKB=").append(iRkReadKb);
        sb.append(", RWKB=").append(iRkWriteKb);
        sb.append(", RRT=").append(iRkReadTime);
        sb.append(", RWT=").append(iRkWriteTime);
        sb.append(", ICLR=").append(iIclReadIos);
        sb.append(", BCW=").append(iBcWriteIos);
        sb.append(", RXFRT=").append(iRkXfrTime);
        sb.append(", HPFRIO=").append(iHpfReadIos);
        sb.append(", HPFWIO=").append(iHpfWriteIos).append(")");
        return sb.toString();
    }
}  // end of PdSmpVolStats
