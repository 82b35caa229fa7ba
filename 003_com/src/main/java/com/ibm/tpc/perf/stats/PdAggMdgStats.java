package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * A class to represent aggregate data collected for an SVC MDisk Group.
 */
public class PdAggMdgStats extends PdSvcCoreMdiskStats 
{
    /**
     * The number of managed disks in this group.
     */
    private short sMDisks;
    /**
     * The number of VDisks included in this data.
     */
    private short sVDisks;
    
    /**
     * The number of VDisk read operations completed during the interval.
     */
    private long lVRIos;
    /**
     * The number of VDisk write operations completed during the interval.
     */
    private long lVWIos;

    /**
     * The number of KB transferred for VDisk reads during the interval.
     */
    private long lVRKb;
    /**
     * The number of KB transferred for VDisk writes during the interval.
     */
    private long lVWKb;

    /**
     * The accumulated time in ms spent servicing VDisk read operations for
     * the interval.
     */
    private long lVReadTime;
    /**
     * The accumulated time in ms spent servicing VDisk write operations for
     * the interval.
     */
    private long lVWriteTime;

    /**
     * The peak read response time during the interval.
     */
    private int iPeakReadTime;
    /**
     * The peak write response time during the interval.
     */
    private int iPeakWriteTime;

    /**
     * The number of I/Os involving global mirror background writes.
     */
    private long lGmWriteIos;
    /**
     * The number of I/Os involving global mirror overlap writes.
     */
    private long lGmWriteOlaps;
    /**
     * The accumulated service time for global mirror writes (foreground,
     * background, and overlap).
     */
    private long lGmWriteTime;

    /**
     * The current amount of read cache used by the VDisk.
     */
    private long lReadCacheSz;
    /**
     * The current amount of write cache used by the VDisk. 
     */
    private long lWriteCacheSz;

    /**
     * The number of tracks read for the VDisk during the interval. This 
     * value will include some double counting, since data is staged in
     * 64K at a time, so successively reading consecutive 4K records will read
     * the same tracks over and over. 
     */
    private long lReadTracks;
    /**
     * The number of tracks written for the VDisk during the interval. This 
     * value will include some double counting, since data is staged in
     * 64K at a time, so successively writing consecutive 4K records will write
     * the same tracks over and over.
     */
    private long lWriteTracks;
    /**
     * The number of VDisk tracks successfully written to cache immediately.
     * This is the number of tracks written and reported complete to the host
     * prior to posting N-way.
     */
    private long lFastWrites;
    /**
     * The number of VDisk tracks that forced write through. These are tracks
     * that were directly destaged from cache without allowing them to remain
     * in cache (for subsequent reads). This normally happens if an I/O request
     * spans a stride, or perhaps if a read forces LOFO handling.
     */
    private long lWriteThruWrites;
    /**
     * The number of VDisk tracks that forced flush before write. These are
     * tracks that the cache could not process quickly enough, so it delayed
     * handling until elements above it in the cache ladder were destaged.
     */
    private long lFlushThruWrites;
    /**
     * The number of VDisk tracks that were written while the cache was in 
     * overflow mode. These are tracks that the cache operated on in LOFO mode
     * to keep the backing disks capable of satisfying all requests. 
     */
    private long lOverflowWrites;
    /**
     * The number of VDisk tracks that were prestaged for the VDisk during the
     * interval.
     */
    private long lPrestageTracks;
    /**
     * The number of VDisk tracks that were destaged for the VDisk during the
     * interval.
     */
    private long lDestageTracks;
    /**
     * The number of read I/O operations that found the tracks all ready
     * in cache.
     */
    private long lReadHitTracks;
    /**
     * The number of VDisk hit tracks that existed independently of a read
     * I/O request (i.e. due to some prestage or other staging algorithm).
     */
    private long lPrestageHits;
    /**
     * The number of hits to dirty write cache tracks that do not need to be
     * flushed or destaged.
     */
    private long lDirtyWriteHits;
    /**
     * The accumulated service time delay from getting VDisk attributes for
     * the interval. This value tends to be non-zero only when multiple hosts 
     * concurrently access the same VDisks.
     */
    private long lHostTime;
    
    /**
     * A measure of host-perceived performance of this MDG.
     */
    private int iActScore;
    /**
     * Utilization measure of the MDG's Fibre ports.
     **/
    private int iDmmPrtUtil;
    /**
     * Utilization measure of the MDG's HA's.  (Host to node connection
     * adapters).
     */
    private int iDmmHaUtil;
    /**
     * Utilization measure of the MDG's SMP's (Symmetric Multiprocessors),
     * a.k.a nodes.
     */
    private int iDmmSmpUtil;
    /**
     * Utilization measure of the MDG's Buses.
     */
    private int iDmmBusUtil;
    /**
     * Utilization measure of the MDG's DA's. (disk to node connection
     * adapters).
     */
    private int iDmmDaUtil;
    /**
     * Utilization measure of the MDG's Hard Disk Drives.
     */
    private int iDmmHddUtil;

   /**
    * The version of this class used for serialization support.
    */
   static final long serialVersionUID = -3852831579700926966L;

   /**
     * Constructs an instance of this class by setting the reference object
     * to the default values required for serialization.
     */
    public PdAggMdgStats()
    {
        // The VDisk counters below start at 0 while the cache, mirror, peak and utilization fields
        // start at -1. Both values count as empty in isEmpty(), but -1 marks a value that has not
        // been reported, whereas 0 marks a count that summarizing will add to.
        super();

        // The disk counts start at 0 because summarizeStats() adds sample counts to them with +=.
        // A -1 start would leave every total one short.
        sVDisks = 0;
        sMDisks = 0;
 
        lVWriteTime = 0;
        lVReadTime = 0;
        lVWKb = 0;
        lVRKb = 0;
        lVWIos = 0;
        lVRIos = 0;

        // The score is stored in hundredths, so -1 here reads back from getActivityScore() as
        // -0.01, not -1. That getter has no negative check, unlike the utilization getters.
        iActScore = -1;

        // The peaks start at -1 so that the first Math.max() in summarizeSvcMdg() takes any
        // non-negative peak it is given.
        iPeakWriteTime = -1;
        iPeakReadTime = -1;

        lHostTime = -1;
        lDirtyWriteHits = -1;
        lPrestageHits = -1;
        lReadHitTracks = -1;
        lDestageTracks = -1;
        lPrestageTracks = -1;
        lOverflowWrites = -1;
        lFlushThruWrites = -1;
        lWriteThruWrites = -1;
        lFastWrites = -1;
        lWriteTracks = -1;
        lReadTracks = -1;
        lWriteCacheSz = -1;
        lReadCacheSz = -1;
        lGmWriteTime = -1;
        lGmWriteOlaps = -1;
        lGmWriteIos = -1;

        // -1 is the "not available" marker for the utilizations, stored in millionths. The getters
        // test for a negative value and return -1.0 rather than scaling it.
        iDmmHddUtil = -1;
        iDmmDaUtil = -1;
        iDmmBusUtil = -1;
        iDmmSmpUtil = -1;
        iDmmHaUtil = -1;
        iDmmPrtUtil = -1;
    }

    /**
     * Constructs an instance of this class by setting the reference object
     * and interval specific variables to the reference values passed. MDisk
     * values are set to zero.
     * @param ptsTime The time of the interval for which this object contains
     * information.
     * @param iIntervalLen The length of the time interval in seconds.
     * @param cidComp The identifier of the SVC MDisk Group for which this
     * object contains statistics.
     */
    public PdAggMdgStats(PerfTimestamp ptsTime, int iIntervalLen, 
            ComponentId cidComp)
    {
        // This passes all twelve MDisk counters as 0, giving an empty accumulator that
        // summarizeStats() can fill. Its field defaults must stay the same as the no-arg
        // constructor's, since the two blocks are kept in step by hand.
        super(ptsTime, iIntervalLen, cidComp, 0, 0, 0, 0,
                0, 0, 0, 0,  0, 0, 0, 0);
        sVDisks = 0;
        sMDisks = 0;
 
        lVWriteTime = 0;
        lVReadTime = 0;
        lVWKb = 0;
        lVRKb = 0;
        lVWIos = 0;
        lVRIos = 0;

        iActScore = -1;

        iPeakWriteTime = -1;
        iPeakReadTime = -1;

        lHostTime = -1;
        lDirtyWriteHits = -1;
        lPrestageHits = -1;
        lReadHitTracks = -1;
        lDestageTracks = -1;
        lPrestageTracks = -1;
        lOverflowWrites = -1;
        lFlushThruWrites = -1;
        lWriteThruWrites = -1;
        lFastWrites = -1;
        lWriteTracks = -1;
        lReadTracks = -1;
        lWriteCacheSz = -1;
        lReadCacheSz = -1;
        lGmWriteTime = -1;
        lGmWriteOlaps = -1;
        lGmWriteIos = -1;

        iDmmHddUtil = -1;
        iDmmDaUtil = -1;
        iDmmBusUtil = -1;
        iDmmSmpUtil = -1;
        iDmmHaUtil = -1;
        iDmmPrtUtil = -1;
    }

    /**
     * Constructs an instance of this class and sets the reference objects
     * to the values provided.
     * @param ptsTime The time of the interval for which this object contains
     * information.
     * @param iIntervalLen The length of the time interval in seconds.
     * @param cidComp The identifier of the SVC MDisk Group for which this
     * object contains statistics.
     * @param sMDISK The number of managed disks in the group.
     * @param sVDISK The number of VDisks involved in the arithmetic average
     * fields in this object.
     * @param lRIO The number of physical disk read operations completed during
     * the interval.
     * @param lWIO The number of physical disk write operations completed during
     * the interval.
     * @param lRKB The number of KB transferred for physical disk reads during
     * the interval.
     * @param lWKB The number of KB transferred for physical disk writes during
     * the interval.
     * @param lRETIME The accumulated time in ms the disks spent servicing
     * read operations for the interval.
     * @param lWETIME The accumulated time in ms the disks spent servicing
     * write operations for the interval.
     * @param lRQTIME The accumulated time in ms read operations sat on queue
     * during the interval.
     * @param lWQTIME The accumulated time in ms write operations sat on queue
     * during the interval.
     * @param lPRETime The accumulated time in ms the disks spent servicing
     * prestage read operations during the interval.
     * @param lPWETime The accumulated time in ms the disks spent servicing
     * prestage write operations during the interval.
     * @param lPRQTime The accumulated time in ms prestage read operations sat
     * on the queue during the interval.
     * @param lPWQTime The accumulated time in ms prestage write operations sat
     * on the queue during the interval.
     * @param lVRIO The number of VDisk read operations completed during the
     * interval.
     * @param lVWIO The number of VDisk write operations completed during the
     * interval.
     * @param lVRKB The number of KB transferred for VDisk reads during the
     * interval.
     * @param lVWKB The number of KB transferred for VDisk writes during the
     * interval.
     * @param lVRTM The accumulated time in ms spent servicing VDisk 
     * read operations for the interval.
     * @param lVWTM The accumulated time in ms spent servicing VDisk
     * write operations for the interval.
     * @param iRPEAK The peak read response time during the interval.
     * @param iWPEAK The peak write response time during the interval.
     * @param lGMIO The number of I/Os involving global mirror background
     * writes.
     * @param lGMOLAP The number of I/Os involving global mirror overlap writes.
     * @param lGMTM The accumulated service time for global mirror writes
     * (foreground, background, and overlap).
     * @param lRSZ The current amount of read cache used by the VDisk.
     * @param lWSZ The current amount of write cache used by the VDisk.
     * @param lRTRK The number of tracks read for the VDisk during the interval.
     * @param lWTRK The number of tracks written for the VDisk during the interval.
     * @param lFAST The number of VDisk tracks successfully written to cache
     * immediately.
     * @param lTHRU The number of VDisk tracks that forced write through.
     * @param lFLSH The number of VDisk tracks that forced flush before write.
     * @param lOFLW The number of VDisk tracks that were written while the
     * cache is in overflow mode.
     * @param lPRESTG The number of VDisk tracks that were prestaged for the
     * VDisk during the interval.
     * @param lDESTG The number of VDisk tracks that were destaged for the
     * VDisk during the interval.
     * @param lRHIT The number of read I/O operations that found the tracks all
     * ready in cache.
     * @param lPHIT The number of VDisk hit tracks that existed independently
     * of a read I/O request.
     * @param lWHIT The number of hits to dirty write cache tracks that do not
     * need to be flushed or destaged.
     * @param lHTIME The accumulated service time delay from getting VDisk
     * attributes.
     */
    public PdAggMdgStats(PerfTimestamp ptsTime, int iIntervalLen, 
            ComponentId cidComp, short sMDISK, short sVDISK, 
            long lRIO, long lWIO, long lRKB, long lWKB, long lRETIME,
            long lWETIME, long lRQTIME, long lWQTIME, long lPRETime,
            long lPWETime, long lPRQTime, long lPWQTime, long lVRIO,
            long lVWIO, long lVRKB, long lVWKB, long lVRTM, long lVWTM,
            int iRPEAK, int iWPEAK, long lGMIO, long lGMOLAP, long lGMTM,
            long lRSZ, long lWSZ, long lRTRK, long lWTRK, long lFAST,
            long lTHRU, long lFLSH, long lOFLW, long lPRESTG, long lDESTG,
            long lRHIT, long lPHIT, long lWHIT, long lHTIME)
    {
        // The MDisk counters go to the superclass in the order read, write, then queue, then the
        // prestage variants. This order must match the superclass signature, because all of them
        // are longs and a swap would still compile.
        super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, lWKB, lRETIME,
                lWETIME, lRQTIME, lWQTIME,  lPRETime, lPWETime, lPRQTime, 
                lPWQTime);
        // The counters given here go through the synchronized setters. The score and utilizations
        // have no parameters here, so they are set to the -1 marker below.
        setMDisks(sMDISK);
        setVDisks(sVDISK);

        setVReadIos(lVRIO);
        setVWriteIos(lVWIO);
        setVReadKb(lVRKB);
        setVWriteKb(lVWKB);
        setVReadTime(lVRTM);
        setVWriteTime(lVWTM);
        setVPeakReadTime(iRPEAK);
        setVPeakWriteTime(iWPEAK);
        setVGmWriteIos(lGMIO);
        setVGmOlapIos(lGMOLAP);
        setVGmWriteTime(lGMTM);
        setVReadCacheSz(lRSZ);
        setVWriteCacheSz(lWSZ);
        setVReadTracks(lRTRK);
        setVWriteTracks(lWTRK);
        setVFastWriteTracks(lFAST);
        setVWriteThroughTracks(lTHRU);
        setVFlushThroughTracks(lFLSH);
        setVCacheOverflowTracks(lOFLW);
        setVPrestageTracks(lPRESTG);
        setVDestageTracks(lDESTG);
        setVReadHitTracks(lRHIT);
        setVPrestageHitTracks(lPHIT);
        setVDirtyWriteHitTracks(lWHIT);
        setVHostAttribTime(lHTIME);

        // Only the score and the utilizations are left unreported here. Every VDisk field above
        // takes the caller's value as given, -1 included.
        iActScore = -1;

        iDmmHddUtil = -1;
        iDmmDaUtil = -1;
        iDmmBusUtil = -1;
        iDmmSmpUtil = -1;
        iDmmHaUtil = -1;
        iDmmPrtUtil = -1;
    }

    /**
     * Constructs an instance of this class by copying the properties of 
     * another instance of this class.
     * @param pd The source object to be copied.
     */
    public PdAggMdgStats(PdAggMdgStats pd)
    {
        // Fields are copied one by one, and the scaled int forms are copied without conversion, so
        // no rounding is applied twice. A field added to this class must also be added here, to
        // isIdentical(), isEmpty() and toString().
        super(pd);
        sMDisks = pd.sMDisks;
        sVDisks = pd.sVDisks;

        lVRIos = pd.lVRIos;
        lVWIos = pd.lVWIos;
        lVRKb = pd.lVRKb;
        lVWKb = pd.lVWKb;
        lVReadTime = pd.lVReadTime;
        lVWriteTime = pd.lVWriteTime;
        iPeakReadTime = pd.iPeakReadTime;
        iPeakWriteTime = pd.iPeakWriteTime;
        lGmWriteIos = pd.lGmWriteIos;
        lGmWriteOlaps = pd.lGmWriteOlaps;
        lGmWriteTime = pd.lGmWriteTime;
        lReadCacheSz = pd.lReadCacheSz;
        lWriteCacheSz = pd.lWriteCacheSz;
        lReadTracks = pd.lReadTracks;
        lWriteTracks = pd.lWriteTracks;
        lFastWrites = pd.lFastWrites;
        lWriteThruWrites = pd.lWriteThruWrites;
        lFlushThruWrites = pd.lFlushThruWrites;
        lOverflowWrites = pd.lOverflowWrites;
        lPrestageTracks = pd.lPrestageTracks;
        lDestageTracks = pd.lDestageTracks;
        lReadHitTracks = pd.lReadHitTracks;
        lPrestageHits = pd.lPrestageHits;
        lDirtyWriteHits = pd.lDirtyWriteHits;
        lHostTime = pd.lHostTime;

        iActScore = pd.iActScore;

        iDmmPrtUtil = pd.iDmmPrtUtil;
        iDmmHaUtil = pd.iDmmHaUtil;
        iDmmSmpUtil = pd.iDmmSmpUtil;
        iDmmBusUtil = pd.iDmmBusUtil;
        iDmmDaUtil = pd.iDmmDaUtil;
        iDmmHddUtil = pd.iDmmHddUtil;
    }

    /**
     * Gets the number of managed disks in the group.
     * @return The number of managed disks in the group.
     */
    public final short getMDisks()
    {
        return sMDisks;
    }

    /**
     * Gets the number of VDisks which have been used to calculate the
     * arithmetic averages provided by this object.
     * @return The number of vdisks that have contributed to the values
     * of the arithmetic average fields.
     */
    public final short getVDisks()
    {
        return sVDisks;
    }

    /**
     * Gets the number of VDisk read operations completed during the interval.
     * @return The number of VDisk read operations completed during the 
     * interval.
     */
    public final long getVReadIos()
    {
        return lVRIos;
    }

    /**
     * Gets the number of VDisk write operations completed during the interval.
     * @return The number of VDisk write operations completed during the
     * interval.
     */
    public final long getVWriteIos()
    {
        return lVWIos;
    }

    /**
     * Gets the number of KB transferred for VDisk reads during the interval.
     * @return The number of KB transferred for VDisk reads during the interval.
     */
    public final long getVReadKb()
    {
        return lVRKb;
    }

    /**
     * Gets the number of KB transferred for VDisk writes during the interval.
     * @return The number of KB transferred for VDisk writes during the interval.
     */
    public final long getVWriteKb()
    {
        return lVWKb;
    }

    /**
     * Gets the accumulated time in ms spent servicing VDisk read operations
     * for the interval.
     * @return The accumulated time in ms spent servicing VDisk read operations
     * for the interval.
     */
    public final long getVReadTime()
    {
        return lVReadTime;
    }

    /**
     * Gets the accumulated time in ms spent servicing VDisk write operations
     * for the interval.
     * @return The accumulated time in ms spent servicing VDisk write operations
     * for the interval.
     */
    public final long getVWriteTime()
    {
        return lVWriteTime;
    }

    /**
     * Gets the peak read response time during the interval.
     * @return The peak read response time during the interval.
     */
    public final int getVPeakReadTime()
    {
        return iPeakReadTime;
    }

    /**
     * Gets the peak write response time during the interval.
     * @return The peak write response time during the interval.
     */
    public final int getVPeakWriteTime()
    {
        return iPeakWriteTime;
    }

    /**
     * Gets the number of I/Os involving global mirror background writes.
     * @return The number of I/Os involving global mirror background writes.
     */
    public final long getVGmWriteIos()
    {
        return lGmWriteIos;
    }

    /**
     * Gets the number of I/Os involving global mirror overlap writes.
     * @return The number of I/Os involving global mirror overlap writes.
     */
    public final long getVGmOlapIos()
    {
        return lGmWriteOlaps;
    }

    /**
     * Gets the accumulated service time for global mirror writes (foreground,
     * background, and overlap).
     * @return The accumulated service time for global mirror writes (foreground,
     * background, and overlap).
     */
    public final long getVGmWriteTime()
    {
        return lGmWriteTime;
    }

    /**
     * Gets the current amount of read cache used by the VDisk.
     * @return The current amount of read cache used by the VDisk.
     */
    public final long getVReadCacheSz()
    {
        return lReadCacheSz;
    }

    /**
     * Gets the current amount of write cache used by the VDisk.
     * @return The current amount of write cache used by the VDisk.
     */
    public final long getVWriteCacheSz()
    {
        return lWriteCacheSz;
    }

    /**
     * gets the number of tracks read for the VDisk during the interval.
     * @return The number of tracks read for the VDisk during the interval.
     */
    public final long getVReadTracks()
    {
        return lReadTracks;
    }

    /**
     * gets the number of tracks written for the VDisk during the interval.
     * @return The number of tracks written for the VDisk during the interval.
     */
    public final long getVWriteTracks()
    {
        return lWriteTracks;
    }

    /**
     * gets the number of VDisk tracks successfully written to cache immediately.
     * @return The number of VDisk tracks successfully written to cache immediately.
     */
    public final long getVFastWriteTracks()
    {
        return lFastWrites;
    }

    /**
     * gets the number of VDisk tracks that forced write through.
     * @return The number of VDisk tracks that forced write through.
     */
    public final long getVWriteThroughTracks()
    {
        return lWriteThruWrites;
    }

    /**
     * gets the number of VDisk tracks that forced flush before write.
     * @return The number of VDisk tracks that forced flush before write.
     */
    public final long getVFlushThroughTracks()
    {
        return lFlushThruWrites;
    }

    /**
     * gets the number of VDisk tracks that were written while the
     * cache is in overflow mode.
     * @return The number of VDisk tracks that were written while the
     * cache is in overflow mode.
     */
    public final long getVCacheOverflowTracks()
    {
        return lOverflowWrites;
    }

    /**
     * Gets the number of VDisk tracks that were prestaged for the
     * VDisk during the interval.
     * @return The number of VDisk tracks that were prestaged for the
     * VDisk during the interval.
     */
    public final long getVPrestageTracks()
    {
        return lPrestageTracks;
    }

    /**
     * Gets the number of VDisk tracks that were destaged for the
     * VDisk during the interval.
     * @return The number of VDisk tracks that were destaged for the
     * VDisk during the interval.
     */
    public final long getVDestageTracks()
    {
        return lDestageTracks;
    }

    /**
     * Gets the number of read I/O operations that found the tracks all
     * ready in cache.
     * @return The number of read I/O operations that found the tracks all
     * ready in cache.
     */
    public final long getVReadHitTracks()
    {
        return lReadHitTracks;
    }

    /**
     * Gets the number of VDisk hit tracks that existed independently
     * of a read I/O request (i.e. due to some prestage or other staging algorithm).
     * @return The number of VDisk hit tracks that existed independently
     * of a read I/O request (i.e. due to some prestage or other staging algorithm).
     */
    public final long getVPrestageHitTracks()
    {
        return lPrestageHits;
    }

    /**
     * Gets the number of hits to dirty write cache tracks that do not
     * need to be flushed or destaged.
     * @return The number of hits to dirty write cache tracks that do not
     * need to be flushed or destaged.
     */
    public final long getVDirtyWriteHitTracks()
    {
        return lDirtyWriteHits;
    }

    /**
     * Gets the accumulated service time delay from getting VDisk attributes for
     * the interval. This value tends to be non-zero only when multiple hosts
     * concurrently access the same VDisks.
     * @return The accumulated service time delay from getting VDisk attributes for
     * the interval.
     */
    public final long getVHostAttribTime()
    {
        return lHostTime;
    }

    /**
     * Gets the activity score for this MDG.
     * @return The activity score for this MDG.
     */
    public final double getActivityScore()
    {
        // The score is stored as an int in hundredths. A stored 123 returns 1.23.
        return iActScore/100.;
    }

    /**
     * Gets the utilization measure of the MDG's Fibre ports.
     * @return The utilization measure of the MDG's Fibre ports.
     **/
    public final double getPortUtil()
    {
        // The fraction is stored in millionths. A stored 750000 returns 0.75, and any negative
        // stored value returns -1.0.
        return (iDmmPrtUtil < 0) ? -1. : iDmmPrtUtil/1000000.;
    }

    /**
     * Gets the utilization measure of the MDG's HA's.  (Host to node connection
     * adapters).
     * @return The utilization measure of the MDG's HA's.  (Host to node connection
     * adapters).
     **/
    public final double getHaUtil()
    {
        return (iDmmHaUtil < 0) ? -1. : iDmmHaUtil/1000000.;
    }

    /**
     * Gets the utilization measure of the MDG's SMP's (Symmetric Multiprocessors),
     * a.k.a nodes.
     * @return The utilization measure of the MDG's SMP's (Symmetric Multiprocessors),
     * a.k.a nodes.
     **/
    public final double getSmpUtil()
    {
        return (iDmmSmpUtil < 0) ? -1. : iDmmSmpUtil/1000000.;
    }

    /**
     * Gets the utilization measure of the MDG's Buses.
     * @return The utilization measure of the MDG's Buses.
     **/
    public final double getBusUtil()
    {
        return (iDmmBusUtil < 0) ? -1. : iDmmBusUtil/1000000.;
    }

    /**
     * Gets the utilization measure of the MDG's DA's. (disk to node connection
     * adapters).
     * @return The utilization measure of the MDG's DA's. (disk to node connection
     * adapters).
     **/
    public final double getDaUtil()
    {
        return (iDmmDaUtil < 0) ? -1. : iDmmDaUtil/1000000.;
    }

    /**
     * Gets the utilization measure of the MDG's Hard Disk Drives.
     * @return The utilization measure of the MDG's Hard Disk Drives.
     **/
    public final double getHddUtil()
    {
        return (iDmmHddUtil < 0) ? -1. : iDmmHddUtil/1000000.;
    }

    /**
     * Sets the number of managed disks in the group.
     * @param sMDISK The number of managed disks in the group.
     */
    public synchronized void setMDisks(short sMDISK)
    {
        sMDisks = sMDISK;
    }

    /**
     * Sets the number of VDisks which have been used to calculate the
     * arithmetic averages provided by this object.
     * @param sVDISK The number of VDisks that have contributed to the values
     * of the arithmetic average fields.
     */
    public synchronized void setVDisks(short sVDISK)
    {
        sVDisks = sVDISK;
    }

    /**
     * Sets the number of VDisk read operations completed during the interval.
     * @param lVRIO the value to be used to set the number of reads.
     */
    public synchronized void setVReadIos(long lVRIO)
    {
        lVRIos = lVRIO;
    }

    /**
     * Sets the number of VDisk write operations completed during the interval.
     * @param lVWIO the value to be used to set the number of writes.
     */
    public synchronized void setVWriteIos(long lVWIO)
    {
        lVWIos = lVWIO;
    }

    /**
     * Sets the number of KB transferred for VDisk reads during the interval.
     * @param lVRKB The number of KB transferred for VDisk reads during the 
     * interval.
     */
    public synchronized void setVReadKb(long lVRKB)
    {
        lVRKb = lVRKB;
    }

    /**
     * Sets the number of KB transferred for VDisk writes during the interval.
     * @param lVWKB The number of KB transferred for VDisk writes during the
     * interval.
     */
    public synchronized void setVWriteKb(long lVWKB)
    {
        lVWKb = lVWKB;
    }

    /**
     * Sets the accumulated time in ms spent servicing VDisk read operations
     * for the interval.
     * @param lNewCount The accumulated time in ms spent servicing VDisk read
     * operations for the interval.
     */
    public synchronized void setVReadTime(long lNewCount)
    {
        lVReadTime = lNewCount;
    }

    /**
     * Sets the accumulated time in ms spent servicing VDisk write operations
     * for the interval.
     * @param lNewCount The accumulated time in ms spent servicing VDisk write
     * operations for the interval.
     */
    public synchronized void setVWriteTime(long lNewCount)
    {
        lVWriteTime = lNewCount;
    }

    /**
     * Sets the peak read response time during the interval.
     * @param iNewTime The peak read response time during the interval.
     */
    public synchronized void setVPeakReadTime(int iNewTime)
    {
        iPeakReadTime = iNewTime;
    }

    /**
     * Sets the peak write response time during the interval.
     * @param iNewTime The peak write response time during the interval.
     */
    public synchronized void setVPeakWriteTime(int iNewTime)
    {
        iPeakWriteTime = iNewTime;
    }

    /**
     * Sets the number of I/Os involving global mirror background writes.
     * @param lNewCount The number of I/Os involving global mirror background 
     * writes.
     */
    public synchronized void setVGmWriteIos(long lNewCount)
    {
        lGmWriteIos = lNewCount;
    }

    /**
     * Sets the number of I/Os involving global mirror overlap writes.
     * @param lNewCount The number of I/Os involving global mirror overlap writes.
     */
    public synchronized void setVGmOlapIos(long lNewCount)
    {
        lGmWriteOlaps = lNewCount;
    }

    /**
     * Sets the accumulated service time for global mirror writes (foreground,
     * background, and overlap).
     * @param lNewCount The accumulated service time for global mirror writes
     * (foreground, background, and overlap).
     */
    public synchronized void setVGmWriteTime(long lNewCount)
    {
        lGmWriteTime = lNewCount;
    }

    /**
     * Sets the current amount of read cache used by the VDisk.
     * @param lNewSize The current amount of read cache used by the VDisk.
     */
    public synchronized void setVReadCacheSz(long lNewSize)
    {
        lReadCacheSz = lNewSize;
    }

    /**
     * Sets the current amount of write cache used by the VDisk.
     * @param lNewSize The current amount of write cache used by the VDisk.
     */
    public synchronized void setVWriteCacheSz(long lNewSize)
    {
        lWriteCacheSz = lNewSize;
    }

    /**
     * Sets the number of tracks read for the VDisk during the interval.
     * @param lNewCount The number of tracks read for the VDisk during the interval.
     */
    public synchronized void setVReadTracks(long lNewCount)
    {
        lReadTracks = lNewCount;
    }

    /**
     * Sets the number of tracks written for the VDisk during the interval.
     * @param lNewCount The number of tracks written for the VDisk during the interval.
     */
    public synchronized void setVWriteTracks(long lNewCount)
    {
        lWriteTracks = lNewCount;
    }

    /**
     * Sets the number of VDisk tracks successfully written to cache immediately.
     * @param lNewCount The number of VDisk tracks successfully written to cache
     * immediately.
     */
    public synchronized void setVFastWriteTracks(long lNewCount)
    {
        lFastWrites = lNewCount;
    }

    /**
     * Sets the number of VDisk tracks that forced write through.
     * @param lNewCount The number of VDisk tracks that forced write through.
     */
    public synchronized void setVWriteThroughTracks(long lNewCount)
    {
        lWriteThruWrites = lNewCount;
    }

    /**
     * Sets the number of VDisk tracks that forced flush before write.
     * @param lNewCount The number of VDisk tracks that forced flush before write.
     */
    public synchronized void setVFlushThroughTracks(long lNewCount)
    {
        lFlushThruWrites = lNewCount;
    }

    /**
     * Sets the number of VDisk tracks that were written while the
     * cache is in overflow mode.
     * @param lNewCount The number of VDisk tracks that were written while the
     * cache is in overflow mode.
     */
    public synchronized void setVCacheOverflowTracks(long lNewCount)
    {
        lOverflowWrites = lNewCount;
    }

    /**
     * sets the number of VDisk tracks that were prestaged for the
     * VDisk during the interval.
     * @param lNewCount The number of VDisk tracks that were prestaged for the
     * VDisk during the interval.
     */
    public synchronized void setVPrestageTracks(long lNewCount)
    {
        lPrestageTracks = lNewCount;
    }

    /**
     * Sets the number of VDisk tracks that were destaged for the
     * VDisk during the interval.
     * @param lNewCount The number of VDisk tracks that were destaged for the
     * VDisk during the interval.
     */
    public synchronized void setVDestageTracks(long lNewCount)
    {
        lDestageTracks = lNewCount;
    }

    /**
     * Sets the number of read I/O operations that found the tracks all
     * ready in cache.
     * @param lNewCount The number of read I/O operations that found the tracks all
     * ready in cache.
     */
    public synchronized void setVReadHitTracks(long lNewCount)
    {
        lReadHitTracks = lNewCount;
    }

    /**
     * Sets the number of VDisk hit tracks that existed independently
     * of a read I/O request (i.e. due to some prestage or other staging algorithm).
     * @param lNewCount The number of VDisk hit tracks that existed independently
     * of a read I/O request (i.e. due to some prestage or other staging algorithm).
     */
    public synchronized void setVPrestageHitTracks(long lNewCount)
    {
        lPrestageHits = lNewCount;
    }

    /**
     * Sets the number of hits to dirty write cache tracks that do not
     * need to be flushed or destaged.
     * @param lNewCount The number of hits to dirty write cache tracks that do not
     * need to be flushed or destaged.
     */
    public synchronized void setVDirtyWriteHitTracks(long lNewCount)
    {
        lDirtyWriteHits = lNewCount;
    }

    /**
     * Sets the accumulated service time delay from getting VDisk attributes for
     * the interval. This value tends to be non-zero only when multiple hosts 
     * concurrently access the same VDisks.
     * @param lNewTime The accumulated service time delay from getting VDisk 
     * attributes for the interval.
     */
    public synchronized void setVHostAttribTime(long lNewTime)
    {
        lHostTime = lNewTime;
    }

    /**
     * Sets the activity score for this MDG.
     * @param dNewVal The activity score for this MDG.
     */
    public synchronized void setActivityScore(double dNewVal)
    {
        // The score is rounded to hundredths by adding 0.5 before the cast truncates. For example,
        // 1.236 becomes 123.6 + 0.5 = 124.1 and is stored as 124, so it reads back as 1.24. For
        // negative inputs the cast truncates toward zero, so -0.3 becomes -30 + 0.5 = -29.5 and is
        // stored as -29.
        iActScore = (int)(dNewVal*100.+0.5);
    }

    /**
     * Sets the utilization measure of the MDG's Fibre ports.
     * @param dPortUtil The utilization measure of the MDG's Fibre ports.
     **/
    public synchronized void setPortUtil(double dPortUtil)
    {
        // Any negative input becomes the -1 marker. Other inputs are truncated to millionths, so
        // 0.7500009 is stored as 750000. A Java double-to-int cast clamps values above about
        // 2147.48 to Integer.MAX_VALUE, and NaN is stored as 0 because it fails the < 0 test and
        // casts to 0.
        iDmmPrtUtil = (dPortUtil < 0.) ? -1 : (int)(dPortUtil*1000000.);
    }

    /**
     * Sets the utilization measure of the MDG's HA's.  (Host to node connection
     * adapters).
     * @param dHaUtil The utilization measure of the MDG's HA's.  (Host to node 
     * connection adapters).
     **/
    public synchronized void setHaUtil(double dHaUtil)
    {
        // This uses the same millionths encoding as setPortUtil(): a negative input is stored as
        // -1, and other inputs are truncated.
        iDmmHaUtil = (dHaUtil < 0.) ? -1 : (int)(dHaUtil*1000000.);
    }

    /**
     * Sets the utilization measure of the MDG's SMP's (Symmetric Multiprocessors),
     * a.k.a nodes.
     * @param dSmpUtil The utilization measure of the MDG's SMP's (Symmetric
     * Multiprocessors), a.k.a nodes.
     **/
    public synchronized void setSmpUtil(double dSmpUtil)
    {
        // This uses the same millionths encoding as setPortUtil(): a negative input is stored as
        // -1, and other inputs are truncated.
        iDmmSmpUtil = (dSmpUtil < 0.) ? -1 : (int)(dSmpUtil*1000000.);
    }

    /**
     * Sets the utilization measure of the MDG's Buses.
     * @param dBusUtil The utilization measure of the MDG's Buses.
     **/
    public synchronized void setBusUtil(double dBusUtil)
    {
        // This uses the same millionths encoding as setPortUtil(): a negative input is stored as
        // -1, and other inputs are truncated.
        iDmmBusUtil = (dBusUtil < 0.) ? -1 : (int)(dBusUtil*1000000.);
    }

    /**
     * Sets the utilization measure of the MDG's DA's. (disk to node connection
     * adapters).
     * @param dDaUtil The utilization measure of the MDG's DA's. (disk to node connection
     * adapters).
     **/
    public synchronized void setDaUtil(double dDaUtil)
    {
        // This uses the same millionths encoding as setPortUtil(): a negative input is stored as
        // -1, and other inputs are truncated.
        iDmmDaUtil = (dDaUtil < 0.) ? -1 : (int)(dDaUtil*1000000.);
    }

    /**
     * Sets the utilization measure of the MDG's Hard Disk Drives.
     * @param dHddUtil The utilization measure of the MDG's Hard Disk Drives.
     **/
    public synchronized void setHddUtil(double dHddUtil)
    {
        // This uses the same millionths encoding as setPortUtil(): a negative input is stored as
        // -1, and other inputs are truncated.
        iDmmHddUtil = (dHddUtil < 0.) ? -1 : (int)(dHddUtil*1000000.);
    }

    /**
     * Determines if the stats values represented by this object are empty.
     * Subclasses should override or call this if they contain additional
     * meaningful stats values.
     * @return A value of true is returned if all of the stats are empty.
     */
    public boolean isEmpty()
    {
        // Using <= 0 makes both the 0 start and the -1 "not reported" marker count as empty. The
        // disk counts sMDisks and sVDisks are left out, so a group whose disk counts are set but
        // whose statistics are all unset still counts as empty. The superclass MDisk fields must
        // also be empty.
        return (lVRIos <= 0) && (lVWIos <= 0) && (lVRKb <= 0)
                && (lVWKb <= 0) && (lVReadTime <= 0) && (lVWriteTime <= 0)
                && (iPeakReadTime <= 0) && (iPeakWriteTime <= 0) 
                && (lGmWriteIos <= 0) && (lGmWriteOlaps <= 0)
                && (lGmWriteTime <= 0) && (lReadCacheSz <= 0)
                && (lWriteCacheSz <= 0) && (lReadTracks <= 0)
                && (lWriteTracks <= 0) && (lFastWrites <= 0)
                && (lWriteThruWrites <= 0) && (lFlushThruWrites <= 0)
                && (lOverflowWrites <= 0) && (lPrestageTracks <= 0)
                && (lDestageTracks <= 0) && (lReadHitTracks <= 0)
                && (lPrestageHits <= 0) && (lDirtyWriteHits <= 0)
                && (lHostTime <= 0)
                && (iActScore <= 0)
                && (iDmmPrtUtil <= 0) && (iDmmHaUtil <= 0)
                && (iDmmSmpUtil <= 0) && (iDmmBusUtil <= 0)
                && (iDmmDaUtil <= 0) && (iDmmHddUtil <= 0)
                && super.isEmpty();
    }
    
    /**
     * Updates the summary values of this object to include the contents of
     * another object.
     * @param pd The object for which the totals/arithmetic averages should 
     * be added to the values in this object.
     * @return A value of true is returned if this object was updated with
     * non-default data from the reference object.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        // The order of the branches decides how each source type is combined. A VDisk sample adds
        // to the shared superclass fields and to the VDisk totals. An MDisk sample adds only to
        // the superclass fields. Any other type is taken to be another MDG aggregate, and the cast
        // at the end throws ClassCastException if it is not one.
        if (pd instanceof PdSmpVdiskStats || pd instanceof PdAggVdiskStats)
        {
            // The superclass result is discarded here. The return value of this branch depends
            // only on whether the VDisk sample holds data.
            super.summarizeStats(pd);
            // The compound assignment narrows to short without a check, so a total above 32767
            // wraps around to a negative value.
            sVDisks += ((PdSvcCoreVdiskStats)pd).getNumOfSamples();
            return summarizeSvcMdg((PdSvcCoreVdiskStats)pd);
        }
        if (pd instanceof PdSmpMdiskStats || pd instanceof PdAggMdiskStats)
        {
            // An MDisk sample changes no VDisk field. The return value comes from the superclass
            // merge alone.
            sMDisks += pd.getNumOfSamples(); 
            return super.summarizeStats(pd);
        }
        // Merging two group aggregates takes the larger disk counts instead of adding them. Both
        // aggregates describe the same group, so adding would count its disks twice.
        PdAggMdgStats pams = (PdAggMdgStats)pd;
        super.summarizeStats(pams);
        // Math.max() on two shorts returns an int, so the cast is needed to store the result. It
        // cannot lose data, because both operands were shorts.
        sMDisks = (short)Math.max(sMDisks, pams.getMDisks());
        sVDisks = (short)Math.max(sVDisks, pams.getVDisks());
        return summarizeSvcMdg(pams);
    }
    
    /** 
     * Adds the VDisk statistics of a VDisk stats object to the values of
     * this object. Peak times keep the maximum, all other values are summed.
     * @param pcvs The VDisk statistics to be added.
     * @return A value of true is returned if the reference object holds
     * non-empty statistics.
     */
    private synchronized boolean summarizeSvcMdg(PdSvcCoreVdiskStats pcvs)
    {
        // The peaks take the maximum and are not summed, because a peak is a single worst-case
        // value for the interval. With the -1 start, the first non-negative peak always replaces
        // it.
        iPeakReadTime = Math.max(iPeakReadTime, pcvs.getPeakReadTime());
        iPeakWriteTime = Math.max(iPeakWriteTime, pcvs.getPeakWriteTime());

        // Cache sizes are summed like the counters, so the group value is the total across its
        // VDisks and not an average. Combining values of -1 is left to sumField().
        lReadCacheSz = sumField(lReadCacheSz, pcvs.getReadCacheSz()); 
        lWriteCacheSz = sumField(lWriteCacheSz, pcvs.getWriteCacheSz()); 
        lVRIos = sumField(lVRIos, pcvs.getReadIos()); 
        lVWIos = sumField(lVWIos, pcvs.getWriteIos()); 
        lVRKb = sumField(lVRKb, pcvs.getReadKb()); 
        lVWKb = sumField(lVWKb, pcvs.getWriteKb()); 
        lVReadTime  = sumField(lVReadTime, pcvs.getReadTime()); 
        lVWriteTime = sumField(lVWriteTime, pcvs.getWriteTime());

        lGmWriteIos = sumField(lGmWriteIos, pcvs.getGmWriteIos()); 
        lGmWriteOlaps = sumField(lGmWriteOlaps, pcvs.getGmOlapIos()); 
        lGmWriteTime = sumField(lGmWriteTime, pcvs.getGmWriteTime()); 

        lReadTracks = sumField(lReadTracks, pcvs.getReadTracks()); 
        lWriteTracks = sumField(lWriteTracks, pcvs.getWriteTracks()); 
        lFastWrites = sumField(lFastWrites, pcvs.getFastWriteTracks()); 
        lWriteThruWrites = sumField(lWriteThruWrites, pcvs.getWriteThroughTracks()); 
        lFlushThruWrites = sumField(lFlushThruWrites, pcvs.getFlushThroughTracks()); 
        lOverflowWrites = sumField(lOverflowWrites, pcvs.getCacheOverflowTracks()); 
        lPrestageTracks = sumField(lPrestageTracks, pcvs.getPrestageTracks()); 
        lDestageTracks = sumField(lDestageTracks, pcvs.getDestageTracks());
        lReadHitTracks = sumField(lReadHitTracks, pcvs.getReadHitTracks()); 
        lPrestageHits = sumField(lPrestageHits, pcvs.getPrestageHitTracks()); 
        lDirtyWriteHits = sumField(lDirtyWriteHits, pcvs.getDirtyWriteHitTracks()); 
        lHostTime = sumField(lHostTime, pcvs.getHostAttribTime());
        // This reports whether the source held data, not whether this object changed. A source
        // whose fields are all 0 or -1 returns false even after the max and sum steps have run.
        return !pcvs.isEmpty();
    }

    /** 
     * Adds the VDisk statistics of another MDG stats object to the values of
     * this object. Peak times keep the maximum, all other values are summed.
     * @param pams The MDG statistics to be added.
     * @return A value of true is returned if the reference object holds
     * non-empty statistics.
     */
    private synchronized boolean summarizeSvcMdg(PdAggMdgStats pams)
    {
        // This mirrors the VDisk overload field for field, but reads the V-prefixed getters. The
        // score and utilizations are not merged, so they keep this object's own values.
        iPeakReadTime = Math.max(iPeakReadTime, pams.getVPeakReadTime());
        iPeakWriteTime = Math.max(iPeakWriteTime, pams.getVPeakWriteTime());

        lReadCacheSz = sumField(lReadCacheSz, pams.getVReadCacheSz()); 
        lWriteCacheSz = sumField(lWriteCacheSz, pams.getVWriteCacheSz()); 
        lVRIos = sumField(lVRIos, pams.getVReadIos()); 
        lVWIos = sumField(lVWIos, pams.getVWriteIos()); 
        lVRKb = sumField(lVRKb, pams.getVReadKb()); 
        lVWKb = sumField(lVWKb, pams.getVWriteKb()); 
        lVReadTime  = sumField(lVReadTime, pams.getVReadTime()); 
        lVWriteTime = sumField(lVWriteTime, pams.getVWriteTime());

        lGmWriteIos = sumField(lGmWriteIos, pams.getVGmWriteIos()); 
        lGmWriteOlaps = sumField(lGmWriteOlaps, pams.getVGmOlapIos()); 
        lGmWriteTime = sumField(lGmWriteTime, pams.getVGmWriteTime()); 

        lReadTracks = sumField(lReadTracks, pams.getVReadTracks()); 
        lWriteTracks = sumField(lWriteTracks, pams.getVWriteTracks()); 
        lFastWrites = sumField(lFastWrites, pams.getVFastWriteTracks()); 
        lWriteThruWrites = sumField(lWriteThruWrites, pams.getVWriteThroughTracks()); 
        lFlushThruWrites = sumField(lFlushThruWrites, pams.getVFlushThroughTracks()); 
        lOverflowWrites = sumField(lOverflowWrites, pams.getVCacheOverflowTracks()); 
        lPrestageTracks = sumField(lPrestageTracks, pams.getVPrestageTracks()); 
        lDestageTracks = sumField(lDestageTracks, pams.getVDestageTracks());
        lReadHitTracks = sumField(lReadHitTracks, pams.getVReadHitTracks()); 
        lPrestageHits = sumField(lPrestageHits, pams.getVPrestageHitTracks()); 
        lDirtyWriteHits = sumField(lDirtyWriteHits, pams.getVDirtyWriteHitTracks()); 
        lHostTime = sumField(lHostTime, pams.getVHostAttribTime());
        // As in the VDisk overload, the result reflects the source's isEmpty(), which also checks
        // the source's score and utilizations.
        return !pams.isEmpty();
    }

    /** 
     * Determines if another object is a PdAggMdgStats object holding the
     * same values as this object.
     * @param pdObj An object extending PdPerfStatsData.
     * @return A value of true is returned if all values match.
     */
    public boolean isIdentical(Object pdObj)
    {
        // The stored ints are compared, not the scaled doubles. Utilizations that differ only
        // below one millionth, or scores that round to the same hundredth, therefore count as
        // identical. The instanceof check comes first so that the casts that follow cannot fail.
        return (pdObj instanceof PdAggMdgStats) && super.isIdentical(pdObj)
                && (sMDisks == ((PdAggMdgStats)pdObj).sMDisks)
                && (sVDisks == ((PdAggMdgStats)pdObj).sVDisks)
                && (lVRIos == ((PdAggMdgStats)pdObj).lVRIos)
                && (lVWIos == ((PdAggMdgStats)pdObj).lVWIos)
                && (lVRKb == ((PdAggMdgStats)pdObj).lVRKb)
                && (lVWKb == ((PdAggMdgStats)pdObj).lVWKb)
                && (lVReadTime == ((PdAggMdgStats)pdObj).lVReadTime)
                && (lVWriteTime == ((PdAggMdgStats)pdObj).lVWriteTime)
                && (iPeakReadTime == ((PdAggMdgStats)pdObj).iPeakReadTime)
                && (iPeakWriteTime == ((PdAggMdgStats)pdObj).iPeakWriteTime)
                && (lGmWriteIos == ((PdAggMdgStats)pdObj).lGmWriteIos)
                && (lGmWriteOlaps == ((PdAggMdgStats)pdObj).lGmWriteOlaps)
                && (lGmWriteTime == ((PdAggMdgStats)pdObj).lGmWriteTime)
                && (lReadCacheSz == ((PdAggMdgStats)pdObj).lReadCacheSz)
                && (lWriteCacheSz == ((PdAggMdgStats)pdObj).lWriteCacheSz)
                && (lReadTracks == ((PdAggMdgStats)pdObj).lReadTracks)
                && (lWriteTracks == ((PdAggMdgStats)pdObj).lWriteTracks)
                && (lFastWrites == ((PdAggMdgStats)pdObj).lFastWrites)
                && (lWriteThruWrites == ((PdAggMdgStats)pdObj).lWriteThruWrites)
                && (lFlushThruWrites == ((PdAggMdgStats)pdObj).lFlushThruWrites)
                && (lOverflowWrites == ((PdAggMdgStats)pdObj).lOverflowWrites)
                && (lPrestageTracks == ((PdAggMdgStats)pdObj).lPrestageTracks)
                && (lDestageTracks == ((PdAggMdgStats)pdObj).lDestageTracks)
                && (lReadHitTracks == ((PdAggMdgStats)pdObj).lReadHitTracks)
                && (lPrestageHits == ((PdAggMdgStats)pdObj).lPrestageHits)
                && (lDirtyWriteHits == ((PdAggMdgStats)pdObj).lDirtyWriteHits)
                && (lHostTime == ((PdAggMdgStats)pdObj).lHostTime)
                && (iActScore == ((PdAggMdgStats)pdObj).iActScore)
                && (iDmmPrtUtil == ((PdAggMdgStats)pdObj).iDmmPrtUtil)
                && (iDmmHaUtil == ((PdAggMdgStats)pdObj).iDmmHaUtil)
                && (iDmmSmpUtil == ((PdAggMdgStats)pdObj).iDmmSmpUtil)
                && (iDmmBusUtil == ((PdAggMdgStats)pdObj).iDmmBusUtil)
                && (iDmmDaUtil == ((PdAggMdgStats)pdObj).iDmmDaUtil)
                && (iDmmHddUtil == ((PdAggMdgStats)pdObj).iDmmHddUtil);
    }    

    /**
     * Returns a string representation of this object.
     * @return A string representation of this object.
     */
    public String toString()
    {
        // The score is printed as its raw hundredths value, while the utilizations are printed
        // through their getters as fractions, with -1.0 when not available.
        return super.toString()
            + " (MDISK=" + sMDisks + ", VDISK=" + sVDisks + ", VRIO=" + lVRIos
            + ", VWIO=" + lVWIos + ", VRKB=" + lVRKb + ", VWKB=" + lVWKb 
            + ", VRTM=" + lVReadTime + ", VWTM=" + lVWriteTime 
            + ", VPRDTM=" + iPeakReadTime + ", VPWRTM=" + iPeakWriteTime 
            + ", VGMIO=" + lGmWriteIos + ", VGMOLP=" + lGmWriteOlaps
            + ", VGMTM=" + lGmWriteTime
            + ", VRCSZ=" + lReadCacheSz + ", VWCSZ=" + lWriteCacheSz
            + ", VRTRKS=" + lReadTracks + ", VWTRKS=" + lWriteTracks 
            + ", VFSTW=" + lFastWrites + ", VWTW=" + lWriteThruWrites
            + ", VFTW=" + lFlushThruWrites + ", VOVFLW=" + lOverflowWrites
            + ", VPSTG=" + lPrestageTracks + ", VDSTG=" + lDestageTracks 
            + ", VRDHIT=" + lReadHitTracks
            + ", VPSTGH=" + lPrestageHits + ", VDRTYH=" + lDirtyWriteHits 
            + ", VHSTTM=" + lHostTime + ", SCORE=" + iActScore
            + ", PRTUTL=" + getPortUtil() + ", HAUTL=" + getHaUtil()
            + ", SMPUTL=" + getSmpUtil() + ", BUSUTL=" + getBusUtil()
            + ", DAUTL=" + getDaUtil() + ", HDDUTL=" + getHddUtil()
            + ")";
    }
}
