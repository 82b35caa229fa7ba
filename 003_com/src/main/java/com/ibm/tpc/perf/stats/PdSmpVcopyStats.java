package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * SMP component wrapper for the virtual copy level of performance data.
 * 
 * @see com.ibm.tpc.perf.stats.PdPerfStatsData
 */
public class PdSmpVcopyStats extends PdPerfStatsData {
	private ComponentId cidVcopy = null;
	/**
	 * -1 marks a value that has not been set. isValid treats a reference field equal to -1 as "no
	 * constraint", and isEmpty counts -1 as empty.
	 */
	private long lReadSectors = -1, lFastWrites = -1, lFlushThruWrites = -1,
            lWriteThruWrites = -1, lPrestageSectors = -1,
			lDestageSectors = -1, lReadHitSectors = -1, lPrestageHits = -1, 
			lDirtyWriteHits = -1;

	private long lReadIos = -1, lWriteIos = -1, lPrestageIos = -1,
			lStageIos = -1, lDestageIos = -1, lPrestageTime = -1,
			lStageTime = -1, lDestageTime = -1;

	private int iReadCacheSz = -1, iWriteCacheSz = -1;
	private short sReadFullness = -1, sWriteFullness = -1, sPinnedPerc = -1;
	private int iTrkLkLatEx = -1, iTrkLkLatSh = -1;

	static final long serialVersionUID = -8422225148294051712L;

	/**
	 * Constructs an initialized instance of a SmpVcopyStats performance data
	 * object.
	 * 
	 * @see com.ibm.tpc.perf.PerfTimestamp
	 * @see com.ibm.tpc.perf.identifier.ComponentId
	 */
	public PdSmpVcopyStats() {
		super();
	}

	/**
	 * Constructs an initialized instance of a SmpVcopyStats performance data
	 * object.
	 * 
	 * @param ptsTime
	 *            Timestamp of snapshot.
	 * @param iIntervalLen
	 *            Interval over which data was collected.
	 * @param cidComp
	 *            Performance component identifier associated with this data.
	 * @param cidVCopyId Virtual Copy ComponentId
	 * @see com.ibm.tpc.perf.PerfTimestamp
	 * @see com.ibm.tpc.perf.identifier.ComponentId
	 */
	public PdSmpVcopyStats(
            PerfTimestamp ptsTime, 
            int iIntervalLen, 
            ComponentId cidComp, 
            ComponentId cidVCopyId) {
		super(ptsTime, iIntervalLen, cidComp);
		cidVcopy = cidVCopyId;
	}

	/**
	 * Constructs an initialized instance of a SmpVcopyStats performance data
	 * object.
	 * 
	 * <pre>
	 *                  ptsTime        <i>PerfTimestamp</i>  Timestamp of snapshot.
	 *                  iIntervalLen   <i>Integer</i>  Interval over which data was collected.
	 *                  cidComp        <i>ComponentId</i>  Performance component identifier associated with
	 *                                                     this data.
	 *                  cidVCopyId     <i>ComponentId</i>  Virtual copy component identifier associated with
	 *                                                     performance metrics in this instance.
	 *                  lRSEC          <i>Long</i> Total number of sectors read.
	 *                  lFASTSEC       <i>Long</i> Total number of fast write sectors.
	 *                  lFLSHSEC       <i>Long</i> Total number of flush-through sectors.
	 *                  lTHRUSEC       <i>Long</i> Total number of write-through sectors.
	 *                  lPRESTGSEC     <i>Long</i> Total number of prestaged sectors.
	 *                  lDESTGSEC      <i>Long</i> Total number of destaged sectors.
	 *                  lRHITSEC       <i>Long</i> Total number of read sectors found in the cache.
	 *                  lPHITSEC       <i>Long</i> Number of prestage hit sectors.
	 *                  lWHITSEC       <i>Long</i> Total number of dirty write hit sectors.
	 *                  lRIO           <i>Long</i> Total number of read I/O operations.
	 *                  lWIO           <i>Long</i> Total number of write I/O operations.
	 *                  lPRESTGIO      <i>Long</i> Total number of prestage I/O operations.
	 *                  lSTAGEIO       <i>Long</i> Total number of stage I/O operations.
	 *                  lDESTAGEIO     <i>Long</i> Total number of destage I/O operations.
	 *                  lPRESTGTM      <i>Long</i> Total time of prestage I/O operations.
	 *                  lSTAGETM       <i>Long</i> Total time of stage I/O operations.
	 *                  lDESTAGETM     <i>Long</i> Total time of destage I/O operations.
	 *                  iRSZ           <i>Integer</i> Current read cache size.
	 *                  iWSZ           <i>Integer</i> Current write cache size.
	 *                  sRDFULL        <i>Short</i> Percentage read cache utilization.
	 *                  sWRFULL        <i>Short</i> Percentage write cache utilization.
	 *                  sPINNED        <i>Short</i> Percentage pinned write cache.
	 *                  iEXTRKLK       <i>Integer</i> Latency for exclusive track locks.
	 *                  iSHTRKLK       <i>Integer</i> Latency for shared track locks.
	 * </pre>
	 * 
	 * @see com.ibm.tpc.perf.PerfTimestamp
	 * @see com.ibm.tpc.perf.identifier.ComponentId
	 */
	public PdSmpVcopyStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			ComponentId cidVCopyId, long lRSEC, long lFASTSEC, long lFLSHSEC,
			long lTHRUSEC, long lPRESTGSEC, long lDESTGSEC, long lRHITSEC,
			long lPHITSEC, long lWHITSEC, long lRIO, long lWIO, long lPRESTGIO,
			long lSTAGEIO, long lDESTAGEIO, long lPRESTGTM, long lSTAGETM,
			long lDESTAGETM, int iRSZ, int iWSZ, short sRDFULL, short sWRFULL,
			short sPINNED, int iEXTRKLK, int iSHTRKLK) {
		super(ptsTime, iIntervalLen, cidComp);
		cidVcopy = cidVCopyId;
		lReadSectors = lRSEC;
		lFastWrites = lFASTSEC;
		lFlushThruWrites = lFLSHSEC;
		lWriteThruWrites = lTHRUSEC;
		lPrestageSectors = lPRESTGSEC;
		lDestageSectors = lDESTGSEC;
		lReadHitSectors = lRHITSEC;
		lPrestageHits = lPHITSEC;
		lDirtyWriteHits = lWHITSEC;
		lReadIos = lRIO;
		lWriteIos = lWIO;
		lPrestageIos = lPRESTGIO;
		lStageIos = lSTAGEIO;
		lDestageIos = lDESTAGEIO;
		lPrestageTime = lPRESTGTM;
		lStageTime = lSTAGETM;
		lDestageTime = lDESTAGETM;
		iReadCacheSz = iRSZ;
		iWriteCacheSz = iWSZ;
		sReadFullness = sRDFULL;
		sWriteFullness = sWRFULL;
		sPinnedPerc = sPINNED;
		iTrkLkLatEx = iEXTRKLK;
		iTrkLkLatSh = iSHTRKLK;
	}

	/**
	 * Constructs a copy of the supplied SmpVcopyStats performance data object.
	 * 
	 * @param pd
	 *            Performance data object to copy.
	 * @see com.ibm.tpc.perf.PerfTimestamp
	 * @see com.ibm.tpc.perf.identifier.ComponentId
	 */
	public PdSmpVcopyStats(PdSmpVcopyStats pd) {
		super(pd);
		// The virtual copy id is cloned so the copy does not share a mutable ComponentId with pd.
		// Primitive fields are copied by value.
		cidVcopy = pd.cidVcopy != null ? (ComponentId) pd.cidVcopy.clone() : null;
		lReadSectors = pd.lReadSectors;
		lFastWrites = pd.lFastWrites;
		lFlushThruWrites = pd.lFlushThruWrites;
		lWriteThruWrites = pd.lWriteThruWrites;
		lPrestageSectors = pd.lPrestageSectors;
		lDestageSectors = pd.lDestageSectors;
		lReadHitSectors = pd.lReadHitSectors;
		lPrestageHits = pd.lPrestageHits;
		lDirtyWriteHits = pd.lDirtyWriteHits;
		lReadIos = pd.lReadIos;
		lWriteIos = pd.lWriteIos;
		lPrestageIos = pd.lPrestageIos;
		lStageIos = pd.lStageIos;
		lDestageIos = pd.lDestageIos;
		lPrestageTime = pd.lPrestageTime;
		lStageTime = pd.lStageTime;
		lDestageTime = pd.lDestageTime;
		iReadCacheSz = pd.iReadCacheSz;
		iWriteCacheSz = pd.iWriteCacheSz;
		sReadFullness = pd.sReadFullness;
		sWriteFullness = pd.sWriteFullness;
		sPinnedPerc = pd.sPinnedPerc;
		iTrkLkLatEx = pd.iTrkLkLatEx;
		iTrkLkLatSh = pd.iTrkLkLatSh;
	}

	/**
	 * The virtual copy id also serves as the alternate component id, so getAlternateCompId and
	 * getVCopyId return the same field.
	 */
	@Override
	public ComponentId getAlternateCompId() {
		return cidVcopy;
	}

	/**
	 * retrieves the VCopyId element
	 * 
	 * @see com.ibm.tpc.perf.identifier.ComponentId
	 */
	final public ComponentId getVCopyId() {
		return cidVcopy;
	}

	/**
	 * retrieves the RSEC element
	 */
	final public long getReadSectors() {
		return lReadSectors;
	}

	/**
	 * retrieves the FASTSEC element
	 */
	final public long getFastWriteSectors() {
		return lFastWrites;
	}

	/**
	 * retrieves the FLSHSEC element
	 */
	final public long getFlushThroughSectors() {
		return lFlushThruWrites;
	}

	/**
	 * retrieves the THRUSEC element
	 */
	final public long getWriteThroughSectors() {
		return lWriteThruWrites;
	}

	/**
	 * retrieves the PRESTGSEC element
	 */
	final public long getPrestageSectors() {
		return lPrestageSectors;
	}

	/**
	 * retrieves the DESTGSEC element
	 */
	final public long getDestageSectors() {
		return lDestageSectors;
	}

	/**
	 * retrieves the RHITSEC element
	 */
	final public long getReadHitSectors() {
		return lReadHitSectors;
	}

	/**
	 * retrieves the PHITSEC element
	 */
	final public long getPrestageHitSectors() {
		return lPrestageHits;
	}

	/**
	 * retrieves the WHITSEC element
	 */
	final public long getDirtyWriteHitSectors() {
		return lDirtyWriteHits;
	}

	/**
	 * retrieves the ReadsCompleted element
	 */
	final public long getReadIos() {
		return lReadIos;
	}

	/**
	 * retrieves the WritesCompleted element
	 */
	final public long getWriteIos() {
		return lWriteIos;
	}

	/**
	 * retrieves the PrestageCompleted element
	 */
	final public long getPrestageIos() {
		return lPrestageIos;
	}

	/**
	 * retrieves the StageCompleted element
	 */
	final public long getStageIos() {
		return lStageIos;
	}

	/**
	 * retrieves the DestageCompleted element
	 */
	final public long getDestageIos() {
		return lDestageIos;
	}

	/**
	 * retrieves the PrestageElapsedTime element
	 */
	final public long getPrestageTime() {
		return lPrestageTime;
	}

	/**
	 * retrieves the StageElapsedTime element
	 */
	final public long getStageTime() {
		return lStageTime;
	}

	/**
	 * retrieves the DestageElapsedTime element
	 */
	final public long getDestageTime() {
		return lDestageTime;
	}

	/**
	 * retrieves the iRSZ element
	 */
	final public int getReadCacheSize() {
		return iReadCacheSz;
	}

	/**
	 * retrieves the iWSZ element
	 */
	final public int getWriteCacheSize() {
		return iWriteCacheSz;
	}

	/**
	 * retrieves the sRDFULL element
	 */
	final public short getReadCacheUtil() {
		return sReadFullness;
	}

	/**
	 * retrieves the sWRFULL element
	 */
	final public short getWriteCacheUtil() {
		return sWriteFullness;
	}

	/**
	 * retrieves the sPINNED element
	 */
	final public short getPinnedPerc() {
		return sPinnedPerc;
	}

	/**
	 * retrieves the <b>iTrkLkLatEx</b> element.
	 * 
	 * @return Latency for exclusive track locks.
	 */
	final public int getExclusiveTrackLockLatency() {
		return iTrkLkLatEx;
	}

	/**
	 * retrieves the <b>iTrkLkLatSh</b> element.
	 * 
	 * @return Latency for shared track locks.
	 */
	final public int getSharedTrackLockLatency() {
		return iTrkLkLatSh;
	}

	/**
	 * sets the VCopyId element
	 * 
	 * @see com.ibm.tpc.perf.identifier.ComponentId
	 */
	synchronized public void setVCopyId(ComponentId cidNewId) {
		cidVcopy = cidNewId;
	}

	/**
	 * sets the RSEC element
	 */
	synchronized public void setReadSectors(long lNewCount) {
		lReadSectors = lNewCount;
	}

	/**
	 * sets the FASTSEC element
	 */
	synchronized public void setFastWriteSectors(long lNewCount) {
		lFastWrites = lNewCount;
	}

	/**
	 * sets the FLSHSEC element
	 */
	synchronized public void setFlushThroughSectors(long lNewCount) {
		lFlushThruWrites = lNewCount;
	}

	/**
	 * sets the THRUSEC element
	 */
	synchronized public void setWriteThroughSectors(long lNewCount) {
		lWriteThruWrites = lNewCount;
	}

	/**
	 * sets the PRESTGSEC element
	 */
	synchronized public void setPrestageSectors(long lNewCount) {
		lPrestageSectors = lNewCount;
	}

	/**
	 * sets the DESTGSEC element
	 */
	synchronized public void setDestageSectors(long lNewCount) {
		lDestageSectors = lNewCount;
	}

	/**
	 * sets the RHITSEC element
	 */
	synchronized public void setReadHitSectors(long lNewCount) {
		lReadHitSectors = lNewCount;
	}

	/**
	 * sets the PHITSEC element
	 */
	synchronized public void setPrestageHitSectors(long lNewCount) {
		lPrestageHits = lNewCount;
	}

	/**
	 * sets the WHITSEC element
	 */
	synchronized public void setDirtyWriteHitSectors(long lNewCount) {
		lDirtyWriteHits = lNewCount;
	}

	/**
	 * sets the ReadsCompleted element
	 */
	synchronized public void setReadIos(long newStat) {
		lReadIos = newStat;
	}

	/**
	 * sets the WritesCompleted element
	 */
	synchronized public void setWriteIos(long newStat) {
		lWriteIos = newStat;
	}

	/**
	 * sets the PrestageCompleted element
	 */
	synchronized public void setPrestageIos(long newStat) {
		lPrestageIos = newStat;
	}

	/**
	 * sets the StageCompleted element
	 */
	synchronized public void setStageIos(long newStat) {
		lStageIos = newStat;
	}

	/**
	 * sets the DestageCompleted element
	 */
	synchronized public void setDestageIos(long newStat) {
		lDestageIos = newStat;
	}

	/**
	 * sets the PrestageElapsedTime element
	 */
	synchronized public void setPrestageTime(long newStat) {
		lPrestageTime = newStat;
	}

	/**
	 * sets the StageElapsedTime element
	 */
	synchronized public void setStageTime(long newStat) {
		lStageTime = newStat;
	}

	/**
	 * sets the DestageElapsedTime element
	 */
	synchronized public void setDestageTime(long newStat) {
		lDestageTime = newStat;
	}

	/**
	 * sets the iRSZ element
	 */
	synchronized public void setReadCacheSize(int newStat) {
		iReadCacheSz = newStat;
	}

	/**
	 * sets the iWSZ element
	 */
	synchronized public void setWriteCacheSize(int newStat) {
		iWriteCacheSz = newStat;
	}

	/**
	 * sets the sRDFULL element
	 */
	synchronized public void setReadCacheUtil(short newStat) {
		sReadFullness = newStat;
	}

	/**
	 * sets the sWRFULL element
	 */
	synchronized public void setWriteCacheUtil(short newStat) {
		sWriteFullness = newStat;
	}

	/**
	 * sets the sPINNED element
	 */
	synchronized public void setPinnedPerc(short newStat) {
		sPinnedPerc = newStat;
	}

	/**
	 * sets the <b>iTrkLkLatEx</b> element.
	 * 
	 * @param newStat
	 *            Latency for exclusive track locks.
	 */
	synchronized public void setExclusiveTrackLockLatency(int newStat) {
		iTrkLkLatEx = newStat;
	}

	/**
	 * sets the <b>iTrkLkLatSh</b> element.
	 * 
	 * @param newStat
	 *            Latency for shared track locks.
	 */
	synchronized public void setSharedTrackLockLatency(int newStat) {
		iTrkLkLatSh = newStat;
	}

	/**
	 * This writes the same field as setVCopyId.
	 */
	@Override
	synchronized public void setAlternateCompId(ComponentId altCompId) {
		cidVcopy = altCompId;
	}

	/**
	 * Total write sectors is fast plus flush-through plus write-through. For example, 10 + 5 + 2
	 * gives 17. Unset fields are -1 and are added as-is, so one unset field lowers the total by 1
	 * and three unset fields give -3.
	 */
	public long getWriteSectors() {
		return lFastWrites + lFlushThruWrites + lWriteThruWrites;
	}

	/**
	 * Indicates if performance data of this instance is empty, meaning no
	 * performance data is available. <code>PdSmpVcopyStats</code> data is
	 * considered empty when all contained performance counts/values are zero
	 * or unset and the base data is empty.
	 * 
	 * @return true if empty. false if there is something worth displaying.
	 */
	@Override
	public boolean isEmpty() {
		// Because each check is <= 0, the -1 "unset" marker and a zero count both count as empty.
		// The base data must also be empty for the result to be true.
		return lReadSectors <= 0 && lFastWrites <= 0 && lWriteThruWrites <= 0
				&& lFlushThruWrites <= 0 && lPrestageSectors <= 0
				&& lDestageSectors <= 0 && lReadHitSectors <= 0
				&& lPrestageHits <= 0 && lDirtyWriteHits <= 0 && lReadIos <= 0
				&& lWriteIos <= 0 && lPrestageIos <= 0 && lStageIos <= 0
				&& lDestageIos <= 0 && lPrestageTime <= 0 && lStageTime <= 0
				&& lDestageTime <= 0 && iReadCacheSz <= 0 && iWriteCacheSz <= 0
				&& sReadFullness <= 0 && sWriteFullness <= 0 && sPinnedPerc <= 0
				&& iTrkLkLatEx <= 0 && iTrkLkLatSh <= 0 && super.isEmpty();
	}

	@Override
	public boolean isValid(PdPerfStatsData pdRef) {
		// The reference must be a PdSmpVcopyStats, or this cast throws ClassCastException.
		PdSmpVcopyStats pvs = (PdSmpVcopyStats) pdRef;
		// Each reference field must be either -1 (unset) or strictly greater than this object's
		// value. An equal value therefore makes the pair invalid, even for gauges such as cache
		// size or fullness.
		boolean bRet = super.isValid(pvs)
				&& (pvs.lReadSectors == -1 || pvs.lReadSectors > lReadSectors)
				&& (pvs.lFastWrites == -1 || pvs.lFastWrites > lFastWrites)
				&& (pvs.lWriteThruWrites == -1 || pvs.lWriteThruWrites > lWriteThruWrites)
				&& (pvs.lFlushThruWrites == -1 || pvs.lFlushThruWrites > lFlushThruWrites)
				&& (pvs.lPrestageSectors == -1 || pvs.lPrestageSectors > lPrestageSectors)
				&& (pvs.lDestageSectors == -1 || pvs.lDestageSectors > lDestageSectors)
				&& (pvs.lReadHitSectors == -1 || pvs.lReadHitSectors > lReadHitSectors)
				&& (pvs.lPrestageHits == -1 || pvs.lPrestageHits > lPrestageHits)
				&& (pvs.lDirtyWriteHits == -1 || pvs.lDirtyWriteHits > lDirtyWriteHits)
				&& (pvs.lReadIos == -1 || pvs.lReadIos > lReadIos)
				&& (pvs.lWriteIos == -1 || pvs.lWriteIos > lWriteIos)
				&& (pvs.lPrestageIos == -1 || pvs.lPrestageIos > lPrestageIos)
				&& (pvs.lStageIos == -1 || pvs.lStageIos > lStageIos)
				&& (pvs.lDestageIos == -1 || pvs.lDestageIos > lDestageIos)
				&& (pvs.lPrestageTime == -1 || pvs.lPrestageTime > lPrestageTime)
				&& (pvs.lStageTime == -1 || pvs.lStageTime > lStageTime)
				&& (pvs.lDestageTime == -1 || pvs.lDestageTime > lDestageTime)
				&& (pvs.iReadCacheSz == -1 || pvs.iReadCacheSz > iReadCacheSz)
				&& (pvs.iWriteCacheSz == -1 || pvs.iWriteCacheSz > iWriteCacheSz)
				&& (pvs.sReadFullness == -1 || pvs.sReadFullness > sReadFullness)
				&& (pvs.sWriteFullness == -1 || pvs.sWriteFullness > sWriteFullness)
				&& (pvs.sPinnedPerc == -1 || pvs.sPinnedPerc > sPinnedPerc)
				&& (pvs.iTrkLkLatEx == -1 || pvs.iTrkLkLatEx > iTrkLkLatEx)
				&& (pvs.iTrkLkLatSh == -1 || pvs.iTrkLkLatSh > iTrkLkLatSh);
		return bRet;
	}

	@Override
	synchronized public boolean summarizeStats(PdPerfStatsData pd) {
		// The cast makes any other subtype fail before the base summary runs.
		super.summarizeStats((PdSmpVcopyStats) pd);
		return summarizeSvcVcopy((PdSmpVcopyStats) pd);
	}

	/**
	 * Only the cumulative counters are summed. Cache sizes, fullness, pinned percent and lock
	 * latencies keep this object's values. The return value reports whether the added data was
	 * non-empty, not whether this object is.
	 */
	synchronized private boolean summarizeSvcVcopy(PdSmpVcopyStats psvs) {
		// sumField is applied in the same way to each field, so any special handling of -1 stays
		// uniform across all fields.
		lReadSectors = sumField(lReadSectors, psvs.lReadSectors);
		lFastWrites = sumField(lFastWrites, psvs.lFastWrites);
		lWriteThruWrites = sumField(lWriteThruWrites, psvs.lWriteThruWrites);
		lFlushThruWrites = sumField(lFlushThruWrites, psvs.lFlushThruWrites);
		lPrestageSectors = sumField(lPrestageSectors, psvs.lPrestageSectors);
		lDestageSectors = sumField(lDestageSectors, psvs.lDestageSectors);
		lReadHitSectors = sumField(lReadHitSectors, psvs.lReadHitSectors);
		lPrestageHits = sumField(lPrestageHits, psvs.lPrestageHits);
		lDirtyWriteHits = sumField(lDirtyWriteHits, psvs.lDirtyWriteHits);
		lReadIos = sumField(lReadIos, psvs.lReadIos);
		lWriteIos = sumField(lWriteIos, psvs.lWriteIos);
		lPrestageIos = sumField(lPrestageIos, psvs.lPrestageIos);
		lStageIos = sumField(lStageIos, psvs.lStageIos);
		lDestageIos = sumField(lDestageIos, psvs.lDestageIos);
		lPrestageTime = sumField(lPrestageTime, psvs.lPrestageTime);
		lStageTime = sumField(lStageTime, psvs.lStageTime);
		lDestageTime = sumField(lDestageTime, psvs.lDestageTime);
		return !psvs.isEmpty();
	}

	@Override
	synchronized public void computeDelta(PdPerfStatsData pdRaw, boolean bSwap) {
		if (pdRaw instanceof PdSmpVcopyStats) {
			super.computeDelta(pdRaw, bSwap);
		}
		// Any other subtype fails this cast with a ClassCastException only after the base delta
		// has been skipped, so for such input the base fields stay unchanged.
		computeSvcVcopyDelta((PdSmpVcopyStats) pdRaw, bSwap);
	}

	synchronized private void computeSvcVcopyDelta(PdSmpVcopyStats psvs,
			boolean bSwap) {
		// Each counter delta is computed from the old raw value in psvs and the newer raw value
		// held here; delta64 is shown only by use, so its handling of -1 or a counter that went
		// backwards is not assumed here.
		long lRSEC = delta64(psvs.lReadSectors, lReadSectors);
		long lFASTSEC = delta64(psvs.lFastWrites, lFastWrites);
		long lTHRUSEC = delta64(psvs.lWriteThruWrites, lWriteThruWrites);
		long lFLSHSEC = delta64(psvs.lFlushThruWrites, lFlushThruWrites);
		long lPRESTGSEC = delta64(psvs.lPrestageSectors, lPrestageSectors);
		long lDESTGSEC = delta64(psvs.lDestageSectors, lDestageSectors);
		long lRHITSEC = delta64(psvs.lReadHitSectors, lReadHitSectors);
		long lPHITSEC = delta64(psvs.lPrestageHits, lPrestageHits);
		long lWHITSEC = delta64(psvs.lDirtyWriteHits, lDirtyWriteHits);
		long lRIO = delta64(psvs.lReadIos, lReadIos);
		long lWIO = delta64(psvs.lWriteIos, lWriteIos);
		// The read sector delta is widened by the read hit delta, so the stored read sectors
		// include cache hits. For example, 100 read sectors plus 40 hit sectors gives 140.
		lRSEC = sumField(lRSEC, lRHITSEC);

		// Cache sizes, fullness, pinned percent, lock latencies and the stage, prestage and
		// destage I/O counts and times are not differenced. They are carried as the current
		// values, and they are captured now because the swap branch overwrites the fields.
		long lPRESTGIO = lPrestageIos;
		long lSTAGEIO = lStageIos;
		long lDESTAGEIO = lDestageIos;
		long lPRESTGTM = lPrestageTime;
		long lSTAGETM = lStageTime;
		long lDESTAGETM = lDestageTime;
		int iRSZ = iReadCacheSz;
		int iWSZ = iWriteCacheSz;
		short sRDFULL = sReadFullness;
		short sWRFULL = sWriteFullness;
		short sPINNED = sPinnedPerc;
		int iEXTRKLK = iTrkLkLatEx;
		int iSHTRKLK = iTrkLkLatSh;
		// With bSwap, this object takes psvs's raw values and psvs receives the deltas plus this
		// object's earlier gauge values. The temporaries above must be read before the assignments
		// below, or the swap would copy values it had just overwritten.
		if (bSwap) {
			lReadSectors = psvs.lReadSectors;
			lFastWrites = psvs.lFastWrites;
			lWriteThruWrites = psvs.lWriteThruWrites;
			lFlushThruWrites = psvs.lFlushThruWrites;
			lPrestageSectors = psvs.lPrestageSectors;
			lDestageSectors = psvs.lDestageSectors;
			lReadHitSectors = psvs.lReadHitSectors;
			lPrestageHits = psvs.lPrestageHits;
			lDirtyWriteHits = psvs.lDirtyWriteHits;
			lReadIos = psvs.lReadIos;
			lWriteIos = psvs.lWriteIos;
			lPrestageIos = psvs.lPrestageIos;
			lStageIos = psvs.lStageIos;
			lDestageIos = psvs.lDestageIos;
			lPrestageTime = psvs.lPrestageTime;
			lStageTime = psvs.lStageTime;
			lDestageTime = psvs.lDestageTime;
			iReadCacheSz = psvs.iReadCacheSz;
			iWriteCacheSz = psvs.iWriteCacheSz;
			sReadFullness = psvs.sReadFullness;
			sWriteFullness = psvs.sWriteFullness;
			sPinnedPerc = psvs.sPinnedPerc;
			iTrkLkLatEx = psvs.iTrkLkLatEx;
			iTrkLkLatSh = psvs.iTrkLkLatSh;
			psvs.lReadSectors = lRSEC;
			psvs.lFastWrites = lFASTSEC;
			psvs.lWriteThruWrites = lTHRUSEC;
			psvs.lFlushThruWrites = lFLSHSEC;
			psvs.lPrestageSectors = lPRESTGSEC;
			psvs.lDestageSectors = lDESTGSEC;
			psvs.lReadHitSectors = lRHITSEC;
			psvs.lPrestageHits = lPHITSEC;
			psvs.lDirtyWriteHits = lWHITSEC;
			psvs.lReadIos = lRIO;
			psvs.lWriteIos = lWIO;
			psvs.lPrestageIos = lPRESTGIO;
			psvs.lStageIos = lSTAGEIO;
			psvs.lDestageIos = lDESTAGEIO;
			psvs.lPrestageTime = lPRESTGTM;
			psvs.lStageTime = lSTAGETM;
			psvs.lDestageTime = lDESTAGETM;
			psvs.iReadCacheSz = iRSZ;
			psvs.iWriteCacheSz = iWSZ;
			psvs.sReadFullness = sRDFULL;
			psvs.sWriteFullness = sWRFULL;
			psvs.sPinnedPerc = sPINNED;
			psvs.iTrkLkLatEx = iEXTRKLK;
			psvs.iTrkLkLatSh = iSHTRKLK;
		} else {
			lReadSectors = lRSEC;
			lFastWrites = lFASTSEC;
			lWriteThruWrites = lTHRUSEC;
			lFlushThruWrites = lFLSHSEC;
			lPrestageSectors = lPRESTGSEC;
			lDestageSectors = lDESTGSEC;
			lReadHitSectors = lRHITSEC;
			lPrestageHits = lPHITSEC;
			lDirtyWriteHits = lWHITSEC;
			lReadIos = lRIO;
			lWriteIos = lWIO;
		}
	}

	@Override
	public boolean equals(Object pdObj) {
		// Equality follows compareTo, so two records with the same time and ids are equal even
		// when their counters differ. Use isIdentical to compare every field.
		if (pdObj instanceof PdSmpVcopyStats) {
			return compareTo(pdObj) == 0;
		}
		return false;
	}

	@Override
	public int compareTo(Object pdObj) {
		// Records are ordered by timestamp first, then by component id, then by the alternate
		// virtual copy id.
		int iRetVal = Long.compare(getTimeInMillis(), ((PdSmpVcopyStats) pdObj)
				.getTimeInMillis());
		if (iRetVal == 0) {
			iRetVal = getCompId()
					.compareTo(((PdSmpVcopyStats) pdObj).getCompId());
		}
		if (iRetVal == 0) {
			// A null virtual copy id sorts before a non-null one, and two nulls compare as equal.
			if (cidVcopy == null || ((PdSmpVcopyStats) pdObj).cidVcopy == null) {
				iRetVal = cidVcopy != null ? 1
						: ((PdSmpVcopyStats) pdObj).cidVcopy != null ? -1 : 0;
			} else {
				iRetVal = cidVcopy
						.compareTo(((PdSmpVcopyStats) pdObj).cidVcopy);
			}
		} else {
			// Differences in time or component id are normalized to -1 or 1. A result from the
			// virtual copy id comparison is passed through unchanged.
			iRetVal = iRetVal < 0 ? -1 : 1;
		}
		return iRetVal;
	}

	@Override
	public boolean isIdentical(Object pdObj) {
		// Unlike equals, this compares every metric field and the base fields. The virtual copy id
		// must be null in both objects or equal in both.
		return pdObj instanceof PdSmpVcopyStats
				&& super.isIdentical(pdObj)
				&& (cidVcopy == null && ((PdSmpVcopyStats) pdObj).cidVcopy == null || (cidVcopy != null && ((PdSmpVcopyStats) pdObj).cidVcopy != null && cidVcopy
						.equals(((PdSmpVcopyStats) pdObj).cidVcopy)))
				&& lReadSectors == ((PdSmpVcopyStats) pdObj).lReadSectors
				&& lFastWrites == ((PdSmpVcopyStats) pdObj).lFastWrites
				&& lWriteThruWrites == ((PdSmpVcopyStats) pdObj).lWriteThruWrites
				&& lFlushThruWrites == ((PdSmpVcopyStats) pdObj).lFlushThruWrites
				&& lPrestageSectors == ((PdSmpVcopyStats) pdObj).lPrestageSectors
				&& lDestageSectors == ((PdSmpVcopyStats) pdObj).lDestageSectors
				&& lReadHitSectors == ((PdSmpVcopyStats) pdObj).lReadHitSectors
				&& lPrestageHits == ((PdSmpVcopyStats) pdObj).lPrestageHits
				&& lDirtyWriteHits == ((PdSmpVcopyStats) pdObj).lDirtyWriteHits
				&& lReadIos == ((PdSmpVcopyStats) pdObj).lReadIos
				&& lWriteIos == ((PdSmpVcopyStats) pdObj).lWriteIos
				&& lPrestageIos == ((PdSmpVcopyStats) pdObj).lPrestageIos
				&& lStageIos == ((PdSmpVcopyStats) pdObj).lStageIos
				&& lDestageIos == ((PdSmpVcopyStats) pdObj).lDestageIos
				&& lPrestageTime == ((PdSmpVcopyStats) pdObj).lPrestageTime
				&& lStageTime == ((PdSmpVcopyStats) pdObj).lStageTime
				&& lDestageTime == ((PdSmpVcopyStats) pdObj).lDestageTime
				&& iReadCacheSz == ((PdSmpVcopyStats) pdObj).iReadCacheSz
				&& iWriteCacheSz == ((PdSmpVcopyStats) pdObj).iWriteCacheSz
				&& sReadFullness == ((PdSmpVcopyStats) pdObj).sReadFullness
				&& sWriteFullness == ((PdSmpVcopyStats) pdObj).sWriteFullness
				&& sPinnedPerc == ((PdSmpVcopyStats) pdObj).sPinnedPerc
				&& iTrkLkLatEx == ((PdSmpVcopyStats) pdObj).iTrkLkLatEx
				&& iTrkLkLatSh == ((PdSmpVcopyStats) pdObj).iTrkLkLatSh;
	}

	/**
	 * @see #equals
	 */
	@Override
	public int hashCode() {
		// The hash combines only time, component key and virtual copy key, so it stays consistent
		// with equals. For example, time 1 and component key 2 give 65536 + 512 = 66048. Shifting
		// by 16 drops the high bits of the time.
		int iRetVal = (int) (getTimeInMillis() << 16)
				+ (short) (getCompId().getCompKey() << 8);
		if (cidVcopy != null) {
			// The char cast keeps the low 16 bits of the virtual copy key as a non-negative value.
			iRetVal += (char) cidVcopy.getCompKey();
		}
		return iRetVal;
	}

	@Override
	public String toString() {
		return super.toString() + " (VCopyId=" + cidVcopy + ", RSEC="
				+ lReadSectors + ", FASTSEC=" + lFastWrites + ", THRUSEC="
				+ lWriteThruWrites + ", FLSHSEC=" + lFlushThruWrites
				+ ", PRESTGSEC=" + lPrestageSectors + ", DESTGSEC="
				+ lDestageSectors + ", RHITSEC=" + lReadHitSectors
				+ ", PHITSEC=" + lPrestageHits + ", WHITSEC=" + lDirtyWriteHits
				+ ", lRIO=" + lReadIos + ", lWIO=" + lWriteIos + ", lPRESTGIO="
				+ lPrestageIos + ", lSTAGEIO=" + lStageIos + ", lDESTAGEIO="
				+ lDestageIos + ", lPRESTGTM=" + lPrestageTime + ", lSTAGETM="
				+ lStageTime + ", lDESTAGETM=" + lDestageTime + ", iRSZ="
				+ iReadCacheSz + ", iWSZ=" + iWriteCacheSz + ", sRDFULL="
				+ sReadFullness + ", sWRFULL=" + sWriteFullness + ", sPINNED="
				+ sPinnedPerc + ", iEXTRKLK=" + iTrkLkLatEx + ", iSHTRKLK="
				+ iTrkLkLatSh + ")";
	}

	@Override
	public Object clone() {
		// The base clone gives a shallow copy, so the virtual copy id is cloned separately.
		// Otherwise the two objects would share one ComponentId.
		PdSmpVcopyStats pdNew = (PdSmpVcopyStats) super.clone();
		if (cidVcopy != null) {
			pdNew.cidVcopy = (ComponentId) cidVcopy.clone();
		}
		return pdNew;
	}
}
