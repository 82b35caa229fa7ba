package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class defines an individual VDisk and its performance details.
 */
public class PdSmpVdiskStats extends PdSvcCoreVdiskStats
{
    private ComponentId cidVdisk;
    private long lReadSectors;
    private long lWriteSectors;
    private long lFastWrites;
    private long lWriteThruWrites;
    private long lFlushThruWrites;
    private long lOverflowWrites;
    private long lPrestageSectors;
    private long lDestageSectors;
    private long lReadHitSectors;
    private long lPrestageHits;
    private long lDirtyWriteHits;
    private short sVolUtil;

    static final long serialVersionUID = 4730049252677456648L;

    /**
     * Constructor - null initializes the performance data.
     */
    public PdSmpVdiskStats()
    {
        // Every counter starts at -1 to mean not set. isValid and getVolUtil treat -1 that way, so
        // a new object counts as having no data rather than as zero activity.
        cidVdisk = null;
        lDirtyWriteHits = -1;
        lPrestageHits = -1;
        lReadHitSectors = -1;
        lDestageSectors = -1;
        lPrestageSectors = -1;
        lOverflowWrites = -1;
        lFlushThruWrites = -1;
        lWriteThruWrites = -1;
        lFastWrites = -1;
        lWriteSectors = -1;
        lReadSectors = -1;
        sVolUtil = -1;
    }

    /**
     * Constructor
     * @param ptsTime timestamp for this performance data.
     * @param iIntervalLen length of this performance data.
     * @param cidComp ComponentId for the subsystem that generated this performance data.
     * @param cidVDiskId ComponentId for the VDisk that generated this performance data.
     * @param lRIO realtime read I/O ops/sec.
     * @param lWIO realtime write I/O ops/sec.
     * @param lRKB realtime read KB/sec.
     * @param lWKB realtime write KB/sec.
     * @param lRTM average read operation time in msecs
     * @param lWTM average write operation time in msecs
     * @param iRPEAK peak read I/O per second for the reporting interval.
     * @param iWPEAK peak write I/O per second for the reporting interval.
     * @param lGMIO (bound) Guaranteed minimum I/O's per second.
     * @param lGMOLAP (bound) Guaranteed minimum overlap I/O's per second.
     * @param lGMTM (bound) Guaranteed minimum response time
     * @param lRSZ (bound) Read Block Size
     * @param lWSZ (bound) Write Block Size
     * @param lRTRK (bound) Total Read I/O's per track, or average transfer size
     * @param lWTRK (bound) Total Write I/O's per track
     * @param lFAST number of fast write (cache write) operations
     * @param lTHRU number of write through (immediately write through) operations
     * @param lFLSH number of flush through (initially flush temp write blocks) operations
     * @param lOFLW number of Write Overflows, cache full, DASD direct.
     * @param lPRESTG number of Tracks Prestaged.
     * @param lDESTG number of Tracks Destaged.
     * @param lRHIT number of Read Hits.
     * @param lPHIT number of Prestage Hits.
     * @param lWHIT number of DirtyWrite Hits.
     * @param lRSEC number of read sectors.
     * @param lWSEC number of written sectors.
     * @param lFASTSEC number of fast write sectors (cache write).
     * @param lTHRUSEC number of write through sectors (immediately write through).
     * @param lFLSHSEC number of flush through sectors (initially flush temp write blocks).
     * @param lOFLWSEC number of overflow sectors, cache full, DASD direct.
     * @param lPRESTGSEC number of prestaged sectors.
     * @param lDESTGSEC number of destaged sectors.
     * @param lRHITSEC number of read hit sectors.
     * @param lPHITSEC number of prestage hit sectors.
     * @param lWHITSEC number of dirty write hit sectors.
     */
    public PdSmpVdiskStats(PerfTimestamp ptsTime, int iIntervalLen,
                            ComponentId cidComp, ComponentId cidVDiskId,
                            long lRIO, long lWIO,
                            long lRKB, long lWKB,
                            long lRTM, long lWTM,
                            int iRPEAK, int iWPEAK,
                            long lGMIO, long lGMOLAP, long lGMTM,
                            long lRSZ, long lWSZ,
                            long lRTRK, long lWTRK,
                            long lFAST, long lTHRU,
                            long lFLSH, long lOFLW,
                            long lPRESTG, long lDESTG,
                            long lRHIT, long lPHIT, long lWHIT,
                            long lRSEC, long lWSEC,
                            long lFASTSEC, long lTHRUSEC,
                            long lFLSHSEC, long lOFLWSEC,
                            long lPRESTGSEC, long lDESTGSEC,
                            long lRHITSEC, long lPHITSEC,
                            long lWHITSEC, long lHTIME,
                            short sUTIL)
    {
        // The parent keeps the per-operation counts and timings. This class adds the per-sector
        // counts, the VDisk id and the utilization.
        super(ptsTime, iIntervalLen, cidComp,
              lRIO, lWIO, lRKB, lWKB,
              lRTM, lWTM, iRPEAK, iWPEAK,
              lGMIO, lGMOLAP, lGMTM,
              lRSZ, lWSZ, lRTRK, lWTRK,
              lFAST, lTHRU, lFLSH, lOFLW,
              lPRESTG, lDESTG,
              lRHIT, lPHIT, lWHIT, lHTIME);

        // The VDisk id reference is stored as passed; it is not cloned here.
        setVDiskId(cidVDiskId);
        setReadSecs(lRSEC);
        setWriteSecs(lWSEC);
        setFastWriteSecs(lFASTSEC);
        setWriteThroughSecs(lTHRUSEC);
        setFlushThroughSecs(lFLSHSEC);
        setCacheOverflowSecs(lOFLWSEC);
        setPrestageSecs(lPRESTGSEC);
        setDestageSecs(lDESTGSEC);
        setReadHitSecs(lRHITSEC);
        setPrestageHitSecs(lPHITSEC);
        setDirtyWriteHitSecs(lWHITSEC);
        // The utilization is stored as given, as a whole percentage, without the scaling that
        // setVolUtil applies.
        sVolUtil = sUTIL;
    }

    /**
     * Copy constructor.
     * @param pd object to copy.
     */
    public PdSmpVdiskStats(PdSmpVdiskStats pd)
    {
        super(pd);
        // The VDisk id is cloned so the copy does not share a mutable id with the source. A null
        // id stays null.
        cidVdisk = (pd.cidVdisk != null ? (ComponentId)pd.cidVdisk.clone() : null);
        lReadSectors = pd.lReadSectors;
        lWriteSectors = pd.lWriteSectors;
        lFastWrites = pd.lFastWrites;
        lWriteThruWrites = pd.lWriteThruWrites;
        lFlushThruWrites = pd.lFlushThruWrites;
        lOverflowWrites = pd.lOverflowWrites;
        lPrestageSectors = pd.lPrestageSectors;
        lDestageSectors = pd.lDestageSectors;
        lReadHitSectors = pd.lReadHitSectors;
        lPrestageHits = pd.lPrestageHits;
        lDirtyWriteHits = pd.lDirtyWriteHits;
        sVolUtil = pd.sVolUtil;
    }

    /**
     * Get the alternate component id (the VDisk's id).
     */
    public ComponentId getAlternateCompId()
    {
        // The alternate component id and the VDisk id are the same field.
        return(cidVdisk);
    }

    /**
     * Get id of VDisk.
     * @return the VDisk's id.
     */
    public final ComponentId getVDiskId() { return(cidVdisk); }

    /**
     * Get the number of sectors read.
     * @return the count.
     */
    public final long getReadSecs() { return(lReadSectors); }

    /**
     * Get the number of sectors written.
     * @return the count.
     */
    public final long getWriteSecs() { return(lWriteSectors); }

    /**
     * Get the number of sectors served using cached writes.
     * @return the count.
     */
    public final long getFastWriteSecs() { return(lFastWrites); }

    /**
     * Get the number of sectors served using write through.
     * @return the count.
     */
    public final long getWriteThroughSecs() { return(lWriteThruWrites); }

    /**
     * Get the number of sectors served using flush through.
     * @return the count.
     */
    public final long getFlushThroughSecs() { return(lFlushThruWrites); }

    /**
     * Get the number of sectors served using overflow write to local disk.
     * @return the count.
     */
    public final long getCacheOverflowSecs() { return(lOverflowWrites); }

    /**
     * Get the number of prestaged sectors.
     * @return the count.
     */
    public final long getPrestageSecs() { return(lPrestageSectors); }

    /**
     * Get the number of sectors destaged.
     * @return the count.
     */
    public final long getDestageSecs() { return(lDestageSectors); }

    /**
     * Get the number of sectors served using read hit.
     * @return the count.
     */
    public final long getReadHitSecs() { return(lReadHitSectors); }

    /**
     * Get the number of sectors served using prestage hit.
     * @return the count.
     */
    public final long getPrestageHitSecs() { return(lPrestageHits); }

    /**
     * Get the number of sectors served using dirty write hit.
     * @return the count.
     */
    public final long getDirtyWriteHitSecs() { return(lDirtyWriteHits); }

    /**
     * Get the VDisk utilization (0-1).
     * @return a value between 0 and 1 as the fraction storage is utilized, or -1 if not set.
     */
    public final double getVolUtil()
    {
        // Utilization is stored as a whole percentage in a short. For example, a stored 75 is
        // returned as 0.75, and any negative value is returned as -1.0 to mean not set.
        if (sVolUtil < 0)
            return(-1.0);

        return((double)sVolUtil  / 100);
    }

    /**
     * Set the id of VDisk for this data.
     * @param cidNewId the VDisk's id.
     */
    public synchronized void setVDiskId(ComponentId cidNewId)
    {
        cidVdisk = cidNewId;
    }

    /**
     * Set the number of sectors read to this value.
     * @param lNewCount new value.
     */
    public synchronized void setReadSecs(long lNewCount)
    {
        lReadSectors = lNewCount;
    }

    /**
     * Set the number of sectors written to this value.
     * @param lNewCount the new value.
     */
    public synchronized void setWriteSecs(long lNewCount)
    {
        lWriteSectors = lNewCount;
    }

    /**
     * Set the number of sectors served using cached writes.
     * @param lNewCount the new value.
     */
    public synchronized void setFastWriteSecs(long lNewCount)
    {
        lFastWrites = lNewCount;
    }

    /**
     * Set the number of sectors served using write through to this value.
     * @param lNewCount the new value.
     */
    public synchronized void setWriteThroughSecs(long lNewCount)
    {
        lWriteThruWrites = lNewCount;
    }

    /**
     * Set the number of sectors served using flush through to this value.
     * @param lNewCount the new value.
     */
    public synchronized void setFlushThroughSecs(long lNewCount)
    {
        lFlushThruWrites = lNewCount;
    }

    /**
     * Set the number of sectors served using cache overflow (local write) to this value.
     * @param lNewCount the new value.
     */
    public synchronized void setCacheOverflowSecs(long lNewCount)
    {
        lOverflowWrites = lNewCount;
    }

    /**
     * Set the number of sectors prestaged to this value.
     * @param lNewCount the new value.
     */
    public synchronized void setPrestageSecs(long lNewCount)
    {
        lPrestageSectors = lNewCount;
    }

    /**
     * Set the number of sectors destaged to this value.
     * @param lNewCount the new value.
     */
    public synchronized void setDestageSecs(long lNewCount)
    {
        lDestageSectors = lNewCount;
    }

    /**
     * Set the number of sectors served using read hits to this value.
     * @param lNewCount the new value.
     */
    public synchronized void setReadHitSecs(long lNewCount)
    {
        lReadHitSectors = lNewCount;
    }

    /**
     * Set the number of sectors served using prestage hits to this value.
     * @param lNewCount the new value.
     */
    public synchronized void setPrestageHitSecs(long lNewCount)
    {
        lPrestageHits = lNewCount;
    }

    /**
     * Set the number of sectors served using dirty write hits to this value.
     * @param lNewCount the new value.
     */
    public synchronized void setDirtyWriteHitSecs(long lNewCount)
    {
        lDirtyWriteHits = lNewCount;
    }

    /**
     * Set the VDisk's utilization to the value given.
     * @param dNewUtil new VDisk utilization value.
     */
    public synchronized void setVolUtil(double dNewUtil)
    {
        // A negative input is stored as -1 (not set). Other values are scaled by 100 and truncated
        // toward zero, so 0.756 is stored as 75 and read back as 0.75.
        if (dNewUtil < 0)
            sVolUtil = -1;
        else
            sVolUtil = (short)((double)dNewUtil * 100);
    }

    /**
     * Set the alternate component id (the VDisk's id) for storing this performance data.
     * @param altCompId Contains the VDisk's id.
     */
    public void setAlternateCompId(ComponentId altCompId)
    {
        // This setter writes the same field as setVDiskId, but without synchronization.
        cidVdisk = altCompId;
    }

    /**
     * Check the class members to see if its data has not been set.
     * @return true if the object is empty, else false if there is data.
     */
    public boolean isEmpty()
    {
        // A counter counts as empty when it is either 0 or -1 (not set). The object is empty only
        // when every counter here and in the parent class holds no positive value.
        return lReadSectors <= 0 && lWriteSectors <= 0 && lFastWrites <= 0 &&
               lWriteThruWrites <= 0 && lFlushThruWrites <= 0 && lOverflowWrites <= 0 &&
               lPrestageSectors <= 0 && lDestageSectors <= 0 && lReadHitSectors <= 0 &&
               lPrestageHits <= 0 && lDirtyWriteHits <= 0 && sVolUtil <= 0 &&
               super.isEmpty();
    }

    /**
     * Look at values in the supplied performance data to see if they are larger than the
     * current data.
     * @param pdRef comparison values.
     * @return true if all values are larger, else false.
     */
    public boolean isValid(PdPerfStatsData pdRef)
    {
        // The cast throws ClassCastException if pdRef is not a PdSmpVdiskStats.
        PdSmpVdiskStats pvs = (PdSmpVdiskStats) pdRef;

        // Each counter in pdRef must be strictly greater than this object's value, unless pdRef
        // holds -1 (not set) for that counter. Equal values fail the check, so a sample with a
        // counter that did not move is rejected. For example, a stored read sector count of 500
        // passes against 600 but fails against 500.
        boolean bRet = super.isValid(pvs) &&
                       (pvs.lReadSectors == -1 || pvs.lReadSectors > lReadSectors) &&
                       (pvs.lWriteSectors == -1 || pvs.lWriteSectors > lWriteSectors) &&
                       (pvs.lFastWrites == -1 || pvs.lFastWrites > lFastWrites) &&
                       (pvs.lWriteThruWrites == -1 || pvs.lWriteThruWrites > lWriteThruWrites) &&
                       (pvs.lFlushThruWrites == -1 || pvs.lFlushThruWrites > lFlushThruWrites) &&
                       (pvs.lOverflowWrites == -1 || pvs.lOverflowWrites > lOverflowWrites) &&
                       (pvs.lPrestageSectors == -1 || pvs.lPrestageSectors > lPrestageSectors) &&
                       (pvs.lDestageSectors == -1 || pvs.lDestageSectors > lDestageSectors) &&
                       (pvs.lReadHitSectors == -1 || pvs.lReadHitSectors > lReadHitSectors) &&
                       (pvs.lPrestageHits == -1 || pvs.lPrestageHits > lPrestageHits) &&
                       (pvs.lDirtyWriteHits == -1 || pvs.lDirtyWriteHits > lDirtyWriteHits) &&
                       (pvs.sVolUtil == -1 || pvs.sVolUtil > sVolUtil);

        return(bRet);
    }

    /**
     * Summarize stats for this PdSmpVdiskStats object.
     * @param pd additional values to summarize
     * @return true if the added data is not empty, else false.
     */
    synchronized public boolean summarizeStats(PdPerfStatsData pd)
    {
        // Call parent function to get rest of stats, then finish with this object
        super.summarizeStats((PdSmpVdiskStats)pd);
        return(summarizeSvcVDisk((PdSmpVdiskStats)pd));
    }

    /**
     * Summarize stats for this PdSmpVdiskStats object.
     * @param psvs additional values to summarize
     * @return true if the added data is not empty, else false.
     */
    synchronized private boolean summarizeSvcVDisk(PdSmpVdiskStats psvs)
    {
        // sumField merges each counter with the other sample's counter. Utilization is not summed
        // here, so sVolUtil keeps this object's value.
        lReadSectors = sumField(lReadSectors, psvs.lReadSectors);
        lWriteSectors = sumField(lWriteSectors, psvs.lWriteSectors);
        lFastWrites = sumField(lFastWrites, psvs.lFastWrites);
        lWriteThruWrites = sumField(lWriteThruWrites, psvs.lWriteThruWrites);
        lFlushThruWrites = sumField(lFlushThruWrites, psvs.lFlushThruWrites);
        lOverflowWrites = sumField(lOverflowWrites, psvs.lOverflowWrites);
        lPrestageSectors = sumField(lPrestageSectors, psvs.lPrestageSectors);
        lDestageSectors = sumField(lDestageSectors, psvs.lDestageSectors);
        lReadHitSectors = sumField(lReadHitSectors, psvs.lReadHitSectors);
        lPrestageHits = sumField(lPrestageHits, psvs.lPrestageHits);
        lDirtyWriteHits = sumField(lDirtyWriteHits, psvs.lDirtyWriteHits);

        // The result reports whether the merged sample carried any positive counter. The fields
        // are merged either way.
        return(!psvs.isEmpty());
    }

    /**
     * Compute the delta value from the paramter supplied.
     * @param pdRaw value to compute delta against.
     * @param bSwap to swap value for further computation.
     */
    synchronized public void computeDelta(PdPerfStatsData pdRaw, boolean bSwap)
    {
        // The parent delta only runs for a PdSmpVdiskStats. Any other type falls through to the
        // cast below, which throws ClassCastException.
        if (pdRaw instanceof PdSmpVdiskStats)
            super.computeDelta(pdRaw, bSwap);

        computeSvcVDiskDelta((PdSmpVdiskStats)pdRaw, bSwap);
    }

    /**
     * Compute the delta value from the paramter supplied.
     * @param psvs value to compute delta against.
     * @param bSwap to swap value for further computation.
     */
    synchronized private void computeSvcVDiskDelta(PdSmpVdiskStats psvs, boolean bSwap)
    {
        // Each delta is taken between pdRaw's value and this object's value. The deltas are all
        // computed before any field is overwritten, so the swap branch below can still read the
        // original values of both objects.
        long lRSEC = delta64(psvs.lReadSectors, lReadSectors);
        long lWSEC = delta64(psvs.lWriteSectors, lWriteSectors);
        long lFASTSEC = delta64(psvs.lFastWrites, lFastWrites);
        long lTHRUSEC = delta64(psvs.lWriteThruWrites, lWriteThruWrites);
        long lFLSHSEC = delta64(psvs.lFlushThruWrites, lFlushThruWrites);
        long lOFLWSEC = delta64(psvs.lOverflowWrites, lOverflowWrites);
        long lPRESTGSEC = delta64(psvs.lPrestageSectors, lPrestageSectors);
        long lDESTGSEC = delta64(psvs.lDestageSectors, lDestageSectors);
        long lRHITSEC = delta64(psvs.lReadHitSectors, lReadHitSectors);
        long lPHITSEC = delta64(psvs.lPrestageHits, lPrestageHits);
        long lWHITSEC = delta64(psvs.lDirtyWriteHits, lDirtyWriteHits);

        // With bSwap set, this object keeps pdRaw's raw counters as the new baseline, and pdRaw
        // receives the deltas. Without it, this object receives the deltas and pdRaw is left
        // unchanged.
        if (bSwap)
        {
            lReadSectors = psvs.lReadSectors;
            lWriteSectors = psvs.lWriteSectors;
            lFastWrites = psvs.lFastWrites;
            lWriteThruWrites = psvs.lWriteThruWrites;
            lFlushThruWrites = psvs.lFlushThruWrites;
            lOverflowWrites = psvs.lOverflowWrites;
            lPrestageSectors = psvs.lPrestageSectors;
            lDestageSectors = psvs.lDestageSectors;
            lReadHitSectors = psvs.lReadHitSectors;
            lPrestageHits = psvs.lPrestageHits;
            lDirtyWriteHits = psvs.lDirtyWriteHits;

            psvs.lReadSectors = lRSEC;
            psvs.lWriteSectors = lWSEC;
            psvs.lFastWrites = lFASTSEC;
            psvs.lWriteThruWrites = lTHRUSEC;
            psvs.lFlushThruWrites = lFLSHSEC;
            psvs.lOverflowWrites = lOFLWSEC;
            psvs.lPrestageSectors = lPRESTGSEC;
            psvs.lDestageSectors = lDESTGSEC;
            psvs.lReadHitSectors = lRHITSEC;
            psvs.lPrestageHits = lPHITSEC;
            psvs.lDirtyWriteHits = lWHITSEC;
        }
        else
        {
            lReadSectors = lRSEC;
            lWriteSectors = lWSEC;
            lFastWrites = lFASTSEC;
            lWriteThruWrites = lTHRUSEC;
            lFlushThruWrites = lFLSHSEC;
            lOverflowWrites = lOFLWSEC;
            lPrestageSectors = lPRESTGSEC;
            lDestageSectors = lDESTGSEC;
            lReadHitSectors = lRHITSEC;
            lPrestageHits = lPHITSEC;
            lDirtyWriteHits = lWHITSEC;
        }
    }

    /**
     * Override default equals to compare with another PdSmpVdiskStats.
     * @param pdObj other value.
     * @return true if they are equal, else false.
     */
    public boolean equals(Object pdObj)
    {
        // Equality follows compareTo, so it checks only the timestamp, the subsystem id and the
        // VDisk id.
        if (pdObj instanceof PdSmpVdiskStats)
            return(compareTo(pdObj) == 0);

        return(false);
    }

    /**
     * Compare timestamp, Component id, and VDisk id to see if these are the same (or earlier/later).
     * @param pdObj other value.
     * @return 0 when equal, else -1 or 1 for ordering info.
     */
    public int compareTo(Object pdObj)
    {
        // Orders first by timestamp, then by subsystem component id, then by VDisk id, so two
        // records for the same VDisk at the same time compare as 0 and equals() treats them as the
        // same record regardless of their counter values.
        long lTimeDiff = getTimeInMillis() - ((PdSmpVdiskStats)pdObj).getTimeInMillis();
        int iRetVal = (lTimeDiff < 0 ? -1 : (lTimeDiff > 0 ? 1 : 0));

        if (iRetVal == 0)
            iRetVal = getCompId().compareTo(((PdSmpVdiskStats)pdObj).getCompId());

        if (iRetVal == 0)
        {
            // A null VDisk id sorts before a non-null one, and two null ids compare equal; this
            // keeps the ordering total without calling compareTo on a null reference.
            if (cidVdisk != null && ((PdSmpVdiskStats)pdObj).cidVdisk != null)
                iRetVal = cidVdisk.compareTo(((PdSmpVdiskStats)pdObj).cidVdisk);
            else
                iRetVal = (cidVdisk != null ? 1 : ((PdSmpVdiskStats)pdObj).cidVdisk != null ? -1 : 0);
        }
        else
            iRetVal =  (iRetVal < 0 ? -1 : 1);

        return(iRetVal);
    }

    /**
     * Compare all fields of the performance data for equality.
     * @param pdObj other value.
     * @return true if they are the same, else false.
     */
    public boolean isIdentical(Object pdObj)
    {
        // Unlike equals(), this compares every counter as well as the timestamp and ids. Two null
        // VDisk ids count as identical.
        return(pdObj instanceof PdSmpVdiskStats && super.isIdentical(pdObj) &&
               ((cidVdisk == null && ((PdSmpVdiskStats)pdObj).cidVdisk == null) ||
                (cidVdisk != null && ((PdSmpVdiskStats)pdObj).cidVdisk != null &&
                 cidVdisk.equals(((PdSmpVdiskStats)pdObj).cidVdisk))) &&
                lReadSectors == ((PdSmpVdiskStats)pdObj).lReadSectors &&
                lWriteSectors == ((PdSmpVdiskStats)pdObj).lWriteSectors &&
                lFastWrites == ((PdSmpVdiskStats)pdObj).lFastWrites &&
                lWriteThruWrites == ((PdSmpVdiskStats)pdObj).lWriteThruWrites &&
                lFlushThruWrites == ((PdSmpVdiskStats)pdObj).lFlushThruWrites &&
                lOverflowWrites == ((PdSmpVdiskStats)pdObj).lOverflowWrites &&
                lPrestageSectors == ((PdSmpVdiskStats)pdObj).lPrestageSectors &&
                lDestageSectors == ((PdSmpVdiskStats)pdObj).lDestageSectors &&
                lReadHitSectors == ((PdSmpVdiskStats)pdObj).lReadHitSectors &&
                lPrestageHits == ((PdSmpVdiskStats)pdObj).lPrestageHits &&
                lDirtyWriteHits == ((PdSmpVdiskStats)pdObj).lDirtyWriteHits &&
                sVolUtil == ((PdSmpVdiskStats)pdObj).sVolUtil);
    }

    /**
     * Creates a hash value from the timestamp, the component id and the VDisk id.
     * @return the hash value.
     */
    public int hashCode()
    {
        // The timestamp is shifted left 16 and truncated to int, the subsystem key is shifted left
        // 8 and truncated to short, and the VDisk key is added as an unsigned 16-bit char. Objects
        // that compare as 0 share the same timestamp and ids, so they get the same hash as
        // equals() requires.
        int iRetVal = (int)(getTimeInMillis() << 16) +
                      (short)(getCompId().getCompKey() << 8);
        if (cidVdisk != null)
            iRetVal += (char)(cidVdisk.getCompKey());
        return(iRetVal);
    }

    /**
     * Override toString to display just the data in this class.
     * @return Formatted data.
     */
    public String toString()
    {
        // Utilization is printed as the raw stored percentage, not the fraction returned by
        // getVolUtil.
        return(super.toString() +
               " (VDiskId=" + cidVdisk +
               ", RSEC=" + lReadSectors +
               ", WSEC=" + lWriteSectors +
               ", FASTSEC=" + lFastWrites +
               ", THRUSEC=" + lWriteThruWrites +
               ", FLSHSEC=" + lFlushThruWrites +
               ", OFLWSEC=" + lOverflowWrites +
               ", PRESTGSEC=" + lPrestageSectors +
               ", DESTGSEC=" + lDestageSectors +
               ", RHITSEC=" + lReadHitSectors +
               ", PHITSEC=" + lPrestageHits +
               ", WHITSEC=" + lDirtyWriteHits +
               ", VOLUTIL=" + sVolUtil + ")");
    }

    /**
     * Creates a copy of this object.
     * @return A new PdSmpVdiskStats object with identical values.
     */
    public Object clone()
    {
        // super.clone() gives a shallow copy, so the VDisk id is cloned again so the new object
        // does not share it with the original.
        PdSmpVdiskStats pdNew = (PdSmpVdiskStats) super.clone();

        if (cidVdisk != null)
            pdNew.cidVdisk = (ComponentId)cidVdisk.clone();

        return(pdNew);
    }
}
