/*
 * Accumulates per-interval PdAggMdgStats records into one summary record. The record adds volume
 * IO, cache-track, peak-time, activity-score and utilization values to the fields its superclass
 * keeps. A new object starts with its plain counters at zero and its other values at -1, which
 * means no data. summarizeStats lets the superclass fold in its share of a record first;
 * summarizeSvcMdg then adds the counters, keeps the larger peaks and read rate, and weights each
 * utilization by the record's interval length. Utilizations are stored multiplied by getSmpTime()
 * times 60, and their getters divide that factor back out. Setters and the summarizing methods
 * lock on the object; getters do not.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumMdgStats extends PdSumMdiskStats {
	/**
	 * Managed and virtual disk counts; summarizing overwrites them with the latest record's values
	 * instead of adding them, and isEmpty ignores them.
	 */
	private short sMDisks;
	private short sVDisks;
	/**
	 * Volume-side IO, kilobyte and time counters; they start at 0 and are summed across records.
	 */
	private double dVRIos;
	private double dVWIos;
	private double dVRKb;
	private double dVWKb;
	private double dVReadTime;
	private double dVWriteTime;
	/**
	 * Peak times start at -1, so in summarizing, Math.max replaces them with the first record's
	 * peak and keeps the largest after that.
	 */
	private int iPeakReadTime;
	private int iPeakWriteTime;
	private double dGmWriteIos;
	private double dGmWriteOlaps;
	private double dGmWriteTime;
	/**
	 * Cache sizes are long, unlike the double counters; they start at -1 and are summed like the
	 * counters.
	 */
	private long lReadCacheSz;
	private long lWriteCacheSz;
	private double dReadTracks;
	private double dWriteTracks;
	private double dFastWrites;
	private double dWriteThruWrites;
	private double dFlushThruWrites;
	private double dOverflowWrites;
	private double dPrestageTracks;
	private double dDestageTracks;
	private double dReadHitTracks;
	private double dPrestageHits;
	private double dDirtyWriteHits;
	private double dHostTime;
	/**
	 * Largest per-record read IO rate seen so far; -1 until a record is summarized or a value is
	 * set.
	 */
	private double dMaxVRIoRate;
	private int iActScore; // Activity score scaled by 100; -1 means no data
	/**
	 * Each utilization is stored scaled by getSmpTime() * 60, or as -1 for no data; after
	 * summarizing, each record adds its utilization times its interval length.
	 */
	private double dDmmPrtUtil;
	private double dDmmHaUtil;
	private double dDmmSmpUtil;
	private double dDmmBusUtil;
	private double dDmmDaUtil;
	private double dDmmHddUtil;

	public PdSumMdgStats() {
		super();
		// Counters start at zero; the remaining values start at -1 to mark them as not available:
		sVDisks = 0;
		sMDisks = 0;
		dVWriteTime = 0.0;
		dVReadTime = 0.0;
		dVWKb = 0.0;
		dVRKb = 0.0;
		dVWIos = 0.0;
		dVRIos = 0.0;
		iActScore = -1;
		iPeakWriteTime = -1;
		iPeakReadTime = -1;
		lWriteCacheSz = -1;
		lReadCacheSz = -1;
		dHostTime = -1.0;
		dDirtyWriteHits = -1.0;
		dPrestageHits = -1.0;
		dReadHitTracks = -1.0;
		dDestageTracks = -1.0;
		dPrestageTracks = -1.0;
		dOverflowWrites = -1.0;
		dFlushThruWrites = -1.0;
		dWriteThruWrites = -1.0;
		dFastWrites = -1.0;
		dWriteTracks = -1.0;
		dReadTracks = -1.0;
		dGmWriteTime = -1.0;
		dGmWriteOlaps = -1.0;
		dGmWriteIos = -1.0;
		dMaxVRIoRate = -1.0;
		dDmmHddUtil = -1.0;
		dDmmDaUtil = -1.0;
		dDmmBusUtil = -1.0;
		dDmmSmpUtil = -1.0;
		dDmmHaUtil = -1.0;
		dDmmPrtUtil = -1.0;
	}

	public PdSumMdgStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
		super(ptsTime, iIntervalLen, cidComp);
		// Counters start at zero; the remaining values start at -1 to mark them as not available:
		sVDisks = 0;
		sMDisks = 0;
		dVWriteTime = 0.0;
		dVReadTime = 0.0;
		dVWKb = 0.0;
		dVRKb = 0.0;
		dVWIos = 0.0;
		dVRIos = 0.0;
		iActScore = -1;
		iPeakWriteTime = -1;
		iPeakReadTime = -1;
		lWriteCacheSz = -1;
		lReadCacheSz = -1;
		dHostTime = -1.0;
		dDirtyWriteHits = -1.0;
		dPrestageHits = -1.0;
		dReadHitTracks = -1.0;
		dDestageTracks = -1.0;
		dPrestageTracks = -1.0;
		dOverflowWrites = -1.0;
		dFlushThruWrites = -1.0;
		dWriteThruWrites = -1.0;
		dFastWrites = -1.0;
		dWriteTracks = -1.0;
		dReadTracks = -1.0;
		dGmWriteTime = -1.0;
		dGmWriteOlaps = -1.0;
		dGmWriteIos = -1.0;
		dMaxVRIoRate = -1.0;
		dDmmHddUtil = -1.0;
		dDmmDaUtil = -1.0;
		dDmmBusUtil = -1.0;
		dDmmSmpUtil = -1.0;
		dDmmHaUtil = -1.0;
		dDmmPrtUtil = -1.0;
	}

	public PdSumMdgStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sZONE, short sSMPTIME,
			short sSMPNUM, short sMDISK, short sVDISK, double dRIO, double dWIO, double dRKB, double dWKB,
			double dRETIME, double dWETIME, double dRQTIME, double dWQTIME, double dPRETime, double dPWETime,
			double dPRQTime, double dPWQTime, double dVRIO, double dVWIO, double dVRKB, double dVWKB, double dVRTM,
			double dVWTM, int iRPEAK, int iWPEAK, double dGMIO, double dGMOLAP, double dGMTM, long lRSZ, long lWSZ,
			double dRTRK, double dWTRK, double dFAST, double dTHRU, double dFLSH, double dOFLW, double dPRESTG,
			double dDESTG, double dRHIT, double dPHIT, double dWHIT, double dHTIME) {
		// Zone, sample time, sample number and the disk-side IO and time values go to the
		// superclass; only the volume-side values are kept here.
		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dRIO, dWIO, dRKB, dWKB, dRETIME, dWETIME,
				dRQTIME, dWQTIME, dPRETime, dPWETime, dPRQTime, dPWQTime);
		// The setters store the arguments unchecked, so callers pass -1 for values that are not
		// available, to match the convention of the other constructors.
		setMDisks(sMDISK);
		setVDisks(sVDISK);
		setVReadIos(dVRIO);
		setVWriteIos(dVWIO);
		setVReadKb(dVRKB);
		setVWriteKb(dVWKB);
		setVReadTime(dVRTM);
		setVWriteTime(dVWTM);
		setVPeakReadTime(iRPEAK);
		setVPeakWriteTime(iWPEAK);
		setVGmWriteIos(dGMIO);
		setVGmOlapIos(dGMOLAP);
		setVGmWriteTime(dGMTM);
		setVReadCacheSz(lRSZ);
		setVWriteCacheSz(lWSZ);
		setVReadTracks(dRTRK);
		setVWriteTracks(dWTRK);
		setVFastWriteTracks(dFAST);
		setVWriteThroughTracks(dTHRU);
		setVFlushThroughTracks(dFLSH);
		setVCacheOverflowTracks(dOFLW);
		setVPrestageTracks(dPRESTG);
		setVDestageTracks(dDESTG);
		setVReadHitTracks(dRHIT);
		setVPrestageHitTracks(dPHIT);
		setVDirtyWriteHitTracks(dWHIT);
		setVHostAttribTime(dHTIME);
		// -1 marks the following values as not available:
		dMaxVRIoRate = -1.0;
		iActScore = -1;
		dDmmHddUtil = -1.0;
		dDmmDaUtil = -1.0;
		dDmmBusUtil = -1.0;
		dDmmSmpUtil = -1.0;
		dDmmHaUtil = -1.0;
		dDmmPrtUtil = -1.0;
	}

	// Copy Constructor:
	public PdSumMdgStats(PdSumMdgStats pd) {
		super(pd);
		// Utilizations are copied in their scaled form, so the copy reads the same ratios only if
		// its getSmpTime() matches the source's.
		sMDisks = pd.sMDisks;
		sVDisks = pd.sVDisks;
		dVRIos = pd.dVRIos;
		dVWIos = pd.dVWIos;
		dVRKb = pd.dVRKb;
		dVWKb = pd.dVWKb;
		dVReadTime = pd.dVReadTime;
		dVWriteTime = pd.dVWriteTime;
		iPeakReadTime = pd.iPeakReadTime;
		iPeakWriteTime = pd.iPeakWriteTime;
		dGmWriteIos = pd.dGmWriteIos;
		dGmWriteOlaps = pd.dGmWriteOlaps;
		dGmWriteTime = pd.dGmWriteTime;
		lReadCacheSz = pd.lReadCacheSz;
		lWriteCacheSz = pd.lWriteCacheSz;
		dReadTracks = pd.dReadTracks;
		dWriteTracks = pd.dWriteTracks;
		dFastWrites = pd.dFastWrites;
		dWriteThruWrites = pd.dWriteThruWrites;
		dFlushThruWrites = pd.dFlushThruWrites;
		dOverflowWrites = pd.dOverflowWrites;
		dPrestageTracks = pd.dPrestageTracks;
		dDestageTracks = pd.dDestageTracks;
		dReadHitTracks = pd.dReadHitTracks;
		dPrestageHits = pd.dPrestageHits;
		dDirtyWriteHits = pd.dDirtyWriteHits;
		dHostTime = pd.dHostTime;
		dMaxVRIoRate = pd.dMaxVRIoRate;
		iActScore = pd.iActScore;
		dDmmPrtUtil = pd.dDmmPrtUtil;
		dDmmHaUtil = pd.dDmmHaUtil;
		dDmmSmpUtil = pd.dDmmSmpUtil;
		dDmmBusUtil = pd.dDmmBusUtil;
		dDmmDaUtil = pd.dDmmDaUtil;
		dDmmHddUtil = pd.dDmmHddUtil;
	}

	// Get Section.
	public final short getMDisks() {
		return sMDisks;
	}

	public final short getVDisks() {
		return sVDisks;
	}

	public final double getVReadIos() {
		return dVRIos;
	}

	public final double getVWriteIos() {
		return dVWIos;
	}

	public final double getVReadKb() {
		return dVRKb;
	}

	public final double getVWriteKb() {
		return dVWKb;
	}

	public final double getVReadTime() {
		return dVReadTime;
	}

	public final double getVWriteTime() {
		return dVWriteTime;
	}

	public final int getVPeakReadTime() {
		return iPeakReadTime;
	}

	public final int getVPeakWriteTime() {
		return iPeakWriteTime;
	}

	public final double getVGmWriteIos() {
		return dGmWriteIos;
	}

	public final double getVGmOlapIos() {
		return dGmWriteOlaps;
	}

	public final double getVGmWriteTime() {
		return dGmWriteTime;
	}

	public final long getVReadCacheSz() {
		return lReadCacheSz;
	}

	public final long getVWriteCacheSz() {
		return lWriteCacheSz;
	}

	public final double getVReadTracks() {
		return dReadTracks;
	}

	public final double getVWriteTracks() {
		return dWriteTracks;
	}

	public final double getVFastWriteTracks() {
		return dFastWrites;
	}

	public final double getVWriteThroughTracks() {
		return dWriteThruWrites;
	}

	public final double getVFlushThroughTracks() {
		return dFlushThruWrites;
	}

	public final double getVCacheOverflowTracks() {
		return dOverflowWrites;
	}

	public final double getVPrestageTracks() {
		return dPrestageTracks;
	}

	public final double getVDestageTracks() {
		return dDestageTracks;
	}

	public final double getVReadHitTracks() {
		return dReadHitTracks;
	}

	public final double getVPrestageHitTracks() {
		return dPrestageHits;
	}

	public final double getVDirtyWriteHitTracks() {
		return dDirtyWriteHits;
	}

	public final double getVHostAttribTime() {
		return dHostTime;
	}

	/**
	 * Returns a rate (read IOs divided by interval length), not a count; -1 means no data.
	 */
	public final double getMaxVReadIo() {
		return dMaxVRIoRate;
	}

	public final double getActivityScore() {
		// The score is stored as hundredths: a stored 123 returns 1.23, and any negative stored
		// value returns exactly -1.0.
		return (iActScore < 0 ? -1.0 : iActScore / 100.0);
	}

	public final double getPortUtil() {
		// Divides out the scale applied on the way in. Setting 0.5 with a sample time of 15 stores
		// 0.5 * 15 * 60 = 450, and 450 / 900 returns 0.5. A zero sample time gives an infinite or
		// NaN result.
		return (dDmmPrtUtil < 0.0 ? -1.0 : dDmmPrtUtil / (getSmpTime() * 60.0));
	}

	public final double getHaUtil() {
		// Same scaling and -1 rule as getPortUtil; the same applies to the four getters below.
		return (dDmmHaUtil < 0.0 ? -1.0 : dDmmHaUtil / (getSmpTime() * 60.0));
	}

	public final double getSmpUtil() {
		return (dDmmSmpUtil < 0.0 ? -1.0 : dDmmSmpUtil / (getSmpTime() * 60.0));
	}

	public final double getBusUtil() {
		return (dDmmBusUtil < 0.0 ? -1.0 : dDmmBusUtil / (getSmpTime() * 60.0));
	}

	public final double getDaUtil() {
		return (dDmmDaUtil < 0.0 ? -1.0 : dDmmDaUtil / (getSmpTime() * 60.0));
	}

	public final double getHddUtil() {
		return (dDmmHddUtil < 0.0 ? -1.0 : dDmmHddUtil / (getSmpTime() * 60.0));
	}

	// Set Section (synchronized)
	public synchronized void setMDisks(short sMDISK) {
		// Setters store values as given, with no range check; -1 is the no-data marker read by
		// isEmpty and the utilization getters.
		sMDisks = sMDISK;
	}

	public synchronized void setVDisks(short sVDISK) {
		sVDisks = sVDISK;
	}

	public synchronized void setVReadIos(double dVRIO) {
		dVRIos = dVRIO;
	}

	public synchronized void setVWriteIos(double dVWIO) {
		dVWIos = dVWIO;
	}

	public synchronized void setVReadKb(double dVRKB) {
		dVRKb = dVRKB;
	}

	public synchronized void setVWriteKb(double dVWKB) {
		dVWKb = dVWKB;
	}

	public synchronized void setVReadTime(double dNewCount) {
		dVReadTime = dNewCount;
	}

	public synchronized void setVWriteTime(double dNewCount) {
		dVWriteTime = dNewCount;
	}

	public synchronized void setVPeakReadTime(int iNewTime) {
		iPeakReadTime = iNewTime;
	}

	public synchronized void setVPeakWriteTime(int iNewTime) {
		iPeakWriteTime = iNewTime;
	}

	public synchronized void setVGmWriteIos(double dNewCount) {
		dGmWriteIos = dNewCount;
	}

	public synchronized void setVGmOlapIos(double dNewCount) {
		dGmWriteOlaps = dNewCount;
	}

	public synchronized void setVGmWriteTime(double dNewCount) {
		dGmWriteTime = dNewCount;
	}

	public synchronized void setVReadCacheSz(long lNewSize) {
		lReadCacheSz = lNewSize;
	}

	public synchronized void setVWriteCacheSz(long lNewSize) {
		lWriteCacheSz = lNewSize;
	}

	public synchronized void setVReadTracks(double dNewCount) {
		dReadTracks = dNewCount;
	}

	public synchronized void setVWriteTracks(double dNewCount) {
		dWriteTracks = dNewCount;
	}

	public synchronized void setVFastWriteTracks(double dNewCount) {
		dFastWrites = dNewCount;
	}

	public synchronized void setVWriteThroughTracks(double dNewCount) {
		dWriteThruWrites = dNewCount;
	}

	public synchronized void setVFlushThroughTracks(double dNewCount) {
		dFlushThruWrites = dNewCount;
	}

	public synchronized void setVCacheOverflowTracks(double dNewCount) {
		dOverflowWrites = dNewCount;
	}

	public synchronized void setVPrestageTracks(double dNewCount) {
		dPrestageTracks = dNewCount;
	}

	public synchronized void setVDestageTracks(double dNewCount) {
		dDestageTracks = dNewCount;
	}

	public synchronized void setVReadHitTracks(double dNewCount) {
		dReadHitTracks = dNewCount;
	}

	public synchronized void setVPrestageHitTracks(double dNewCount) {
		dPrestageHits = dNewCount;
	}

	public synchronized void setVDirtyWriteHitTracks(double dNewCount) {
		dDirtyWriteHits = dNewCount;
	}

	public synchronized void setVHostAttribTime(double dNewTime) {
		dHostTime = dNewTime;
	}

	public synchronized void setMaxVReadIo(double dMaxVReadIo) {
		// Stores the value as a rate, the same form summarizeSvcMdg computes, so later summarizing
		// compares like with like.
		dMaxVRIoRate = dMaxVReadIo;
	}

	// Stored as a rounded integer scaled by 100:
	public synchronized void setActivityScore(double dNewVal) {
		// Adding 0.5 before the cast rounds positive input to the nearest hundredth: 1.234 gives
		// 123.9 and stores 123. For -1, the value -99.5 truncates toward zero to -99, which the
		// getter still reports as -1.0.
		iActScore = (int) (dNewVal * 100.0 + 0.5);
	}

	public synchronized void setPortUtil(double dPortUtil) {
		// Scales by the sample time at call time, so getSmpTime() must already hold its final
		// value; changing it later changes what getPortUtil returns. A negative input is stored as
		// -1.
		dDmmPrtUtil = (dPortUtil < 0.0 ? -1.0 : dPortUtil * getSmpTime() * 60.0);
	}

	public synchronized void setHaUtil(double dHaUtil) {
		// Same scaling and negative-to-minus-one rule as setPortUtil, repeated for each
		// utilization below.
		dDmmHaUtil = (dHaUtil < 0.0 ? -1.0 : dHaUtil * getSmpTime() * 60.0);
	}

	public synchronized void setSmpUtil(double dSmpUtil) {
		dDmmSmpUtil = (dSmpUtil < 0.0 ? -1.0 : dSmpUtil * getSmpTime() * 60.0);
	}

	public synchronized void setBusUtil(double dBusUtil) {
		dDmmBusUtil = (dBusUtil < 0.0 ? -1.0 : dBusUtil * getSmpTime() * 60.0);
	}

	public synchronized void setDaUtil(double dDaUtil) {
		dDmmDaUtil = (dDaUtil < 0.0 ? -1.0 : dDaUtil * getSmpTime() * 60.0);
	}

	public synchronized void setHddUtil(double dHddUtil) {
		dDmmHddUtil = (dHddUtil < 0.0 ? -1.0 : dHddUtil * getSmpTime() * 60.0);
	}

	@Override
	public boolean isEmpty() {
		// Counts as empty only when every own value except the disk counts is zero or negative (so
		// -1 no-data markers count as empty), and the superclass also reports empty. iActScore is
		// an int compared against 0.0, which Java widens to double.
		return (dVRIos <= 0.0 && dVWIos <= 0.0 && dVRKb <= 0.0 && dVWKb <= 0.0 && dVReadTime <= 0.0
				&& dVWriteTime <= 0.0 && iPeakReadTime <= 0 && iPeakWriteTime <= 0 && dGmWriteIos <= 0.0
				&& dGmWriteOlaps <= 0.0 && dGmWriteTime <= 0.0 && lReadCacheSz <= 0 && lWriteCacheSz <= 0
				&& dReadTracks <= 0.0 && dWriteTracks <= 0.0 && dFastWrites <= 0.0 && dWriteThruWrites <= 0.0
				&& dFlushThruWrites <= 0.0 && dOverflowWrites <= 0.0 && dPrestageTracks <= 0.0
				&& dDestageTracks <= 0.0 && dReadHitTracks <= 0.0 && dPrestageHits <= 0.0 && dDirtyWriteHits <= 0.0
				&& dHostTime <= 0.0 && iActScore <= 0.0 && dDmmPrtUtil <= 0.0 && dDmmHaUtil <= 0.0
				&& dDmmSmpUtil <= 0.0 && dDmmBusUtil <= 0.0 && dDmmDaUtil <= 0.0 && dDmmHddUtil <= 0.0
				&& dMaxVRIoRate <= 0.0 && super.isEmpty());
	}

	// In this method, we're accumulating each PdAggMdgStats into a PdSumMdgStats object.
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {

		// Any argument that is not a PdAggMdgStats throws ClassCastException here, before this
		// object changes. The superclass result is discarded; the returned value comes only from
		// summarizeSvcMdg.
		super.summarizeStats((PdAggMdgStats) pd);
		return summarizeSvcMdg((PdAggMdgStats) pd);
	}

	private synchronized boolean summarizeSvcMdg(PdAggMdgStats pams) {
		// Disk counts are replaced, not added, so the last record summarized sets them.
		sVDisks = pams.getVDisks();
		sMDisks = pams.getMDisks();
		// Math.max keeps the larger peak; a record reporting -1 never lowers an existing peak.
		iPeakReadTime = Math.max(iPeakReadTime, pams.getVPeakReadTime());
		iPeakWriteTime = Math.max(iPeakWriteTime, pams.getVPeakWriteTime());

		// Each counter is merged through sumField, passing the running value first and the
		// record's value second.
		lReadCacheSz = sumField(lReadCacheSz, pams.getVReadCacheSz());
		lWriteCacheSz = sumField(lWriteCacheSz, pams.getVWriteCacheSz());
		dVRIos = sumField(dVRIos, pams.getVReadIos());
		dVWIos = sumField(dVWIos, pams.getVWriteIos());
		dVRKb = sumField(dVRKb, pams.getVReadKb());
		dVWKb = sumField(dVWKb, pams.getVWriteKb());
		dVReadTime = sumField(dVReadTime, pams.getVReadTime());
		dVWriteTime = sumField(dVWriteTime, pams.getVWriteTime());
		dGmWriteIos = sumField(dGmWriteIos, pams.getVGmWriteIos());
		dGmWriteOlaps = sumField(dGmWriteOlaps, pams.getVGmOlapIos());
		dGmWriteTime = sumField(dGmWriteTime, pams.getVGmWriteTime());
		dReadTracks = sumField(dReadTracks, pams.getVReadTracks());
		dWriteTracks = sumField(dWriteTracks, pams.getVWriteTracks());
		dFastWrites = sumField(dFastWrites, pams.getVFastWriteTracks());
		dWriteThruWrites = sumField(dWriteThruWrites, pams.getVWriteThroughTracks());
		dFlushThruWrites = sumField(dFlushThruWrites, pams.getVFlushThroughTracks());
		dOverflowWrites = sumField(dOverflowWrites, pams.getVCacheOverflowTracks());
		dPrestageTracks = sumField(dPrestageTracks, pams.getVPrestageTracks());
		dDestageTracks = sumField(dDestageTracks, pams.getVDestageTracks());
		dReadHitTracks = sumField(dReadHitTracks, pams.getVReadHitTracks());
		dPrestageHits = sumField(dPrestageHits, pams.getVPrestageHitTracks());
		dDirtyWriteHits = sumField(dDirtyWriteHits, pams.getVDirtyWriteHitTracks());
		dHostTime = sumField(dHostTime, pams.getVHostAttribTime());

		// Since utilization values are an average, we need to multiply them by the
		// interval lengths to make them a summation:
		int intvLen = pams.getIntervalLen();

		// The record's getter has already divided out its own scale, so only its plain ratio times
		// its length is added here.
		dDmmPrtUtil = sumField(dDmmPrtUtil, pams.getPortUtil() * intvLen);
		dDmmHaUtil = sumField(dDmmHaUtil, pams.getHaUtil() * intvLen);
		dDmmSmpUtil = sumField(dDmmSmpUtil, pams.getSmpUtil() * intvLen);
		dDmmBusUtil = sumField(dDmmBusUtil, pams.getBusUtil() * intvLen);
		dDmmDaUtil = sumField(dDmmDaUtil, pams.getDaUtil() * intvLen);
		dDmmHddUtil = sumField(dDmmHddUtil, pams.getHddUtil() * intvLen);

		// Note that this will not find the true max; only the max from summary data.
		double maxVdiskReadIoRate = pams.getVReadIos() / pams.getIntervalLen();
		// Starts from -1, so the first record's rate always replaces the initial value.
		dMaxVRIoRate = Math.max(dMaxVRIoRate, maxVdiskReadIoRate);

		// Reports whether the record carried any data, not whether this summary changed.
		return !pams.isEmpty();
	}

	@Override
	public boolean isIdentical(Object pdObj) {
		// The instanceof test returns false for null or another type before any cast runs. Doubles
		// are compared with ==, so a NaN in either object makes them differ. The superclass fields
		// are checked before these.
		return pdObj instanceof PdSumMdgStats && super.isIdentical(pdObj)
				&& sMDisks == ((PdSumMdgStats) pdObj).sMDisks && sVDisks == ((PdSumMdgStats) pdObj).sVDisks
				&& dVRIos == ((PdSumMdgStats) pdObj).dVRIos && dVWIos == ((PdSumMdgStats) pdObj).dVWIos
				&& dVRKb == ((PdSumMdgStats) pdObj).dVRKb && dVWKb == ((PdSumMdgStats) pdObj).dVWKb
				&& dVReadTime == ((PdSumMdgStats) pdObj).dVReadTime
				&& dVWriteTime == ((PdSumMdgStats) pdObj).dVWriteTime
				&& iPeakReadTime == ((PdSumMdgStats) pdObj).iPeakReadTime
				&& iPeakWriteTime == ((PdSumMdgStats) pdObj).iPeakWriteTime
				&& dGmWriteIos == ((PdSumMdgStats) pdObj).dGmWriteIos
				&& dGmWriteOlaps == ((PdSumMdgStats) pdObj).dGmWriteOlaps
				&& dGmWriteTime == ((PdSumMdgStats) pdObj).dGmWriteTime
				&& lReadCacheSz == ((PdSumMdgStats) pdObj).lReadCacheSz
				&& lWriteCacheSz == ((PdSumMdgStats) pdObj).lWriteCacheSz
				&& dReadTracks == ((PdSumMdgStats) pdObj).dReadTracks
				&& dWriteTracks == ((PdSumMdgStats) pdObj).dWriteTracks
				&& dFastWrites == ((PdSumMdgStats) pdObj).dFastWrites
				&& dWriteThruWrites == ((PdSumMdgStats) pdObj).dWriteThruWrites
				&& dFlushThruWrites == ((PdSumMdgStats) pdObj).dFlushThruWrites
				&& dOverflowWrites == ((PdSumMdgStats) pdObj).dOverflowWrites
				&& dPrestageTracks == ((PdSumMdgStats) pdObj).dPrestageTracks
				&& dDestageTracks == ((PdSumMdgStats) pdObj).dDestageTracks
				&& dReadHitTracks == ((PdSumMdgStats) pdObj).dReadHitTracks
				&& dPrestageHits == ((PdSumMdgStats) pdObj).dPrestageHits
				&& dDirtyWriteHits == ((PdSumMdgStats) pdObj).dDirtyWriteHits
				&& dHostTime == ((PdSumMdgStats) pdObj).dHostTime && dDmmPrtUtil == ((PdSumMdgStats) pdObj).dDmmPrtUtil
				&& dDmmHaUtil == ((PdSumMdgStats) pdObj).dDmmHaUtil && dDmmSmpUtil == ((PdSumMdgStats) pdObj).dDmmSmpUtil
				&& dDmmBusUtil == ((PdSumMdgStats) pdObj).dDmmBusUtil && dDmmDaUtil == ((PdSumMdgStats) pdObj).dDmmDaUtil
				&& dDmmHddUtil == ((PdSumMdgStats) pdObj).dDmmHddUtil
				&& dMaxVRIoRate == ((PdSumMdgStats) pdObj).dMaxVRIoRate;
	}

	@Override
	public String toString() {
		// Utilizations print in their stored, scaled form and the activity score as a raw integer
		// in hundredths, so they differ from what the getters return.
		return super.toString() + " (MDISK=" + sMDisks + ", VDISK=" + sVDisks + ", VRIO=" + dVRIos + ", VWIO=" + dVWIos
				+ ", VRKB=" + dVRKb + ", VWKB=" + dVWKb + ", VRTM=" + dVReadTime + ", VWTM=" + dVWriteTime
				+ ", VPRDTM=" + iPeakReadTime + ", VPWRTM=" + iPeakWriteTime + ", VGMIO=" + dGmWriteIos + ", VGMOLP="
				+ dGmWriteOlaps + ", VGMTM=" + dGmWriteTime + ", VRCSZ=" + lReadCacheSz + ", VWCSZ=" + lWriteCacheSz
				+ ", VRTRKS=" + dReadTracks + ", VWTRKS=" + dWriteTracks + ", VFSTW=" + dFastWrites + ", VWTW="
				+ dWriteThruWrites + ", VFTW=" + dFlushThruWrites + ", VOVFLW=" + dOverflowWrites + ", VPSTG="
				+ dPrestageTracks + ", VDSTG=" + dDestageTracks + ", VRDHIT=" + dReadHitTracks + ", VPSTGH="
				+ dPrestageHits + ", VDRTYH=" + dDirtyWriteHits + ", VHSTTM=" + dHostTime + ", PRTUTL=" + dDmmPrtUtil
				+ ", HAUTL=" + dDmmHaUtil + ", SMPUTL=" + dDmmSmpUtil + ", BUSUTL=" + dDmmBusUtil + ", DAUTL="
				+ dDmmDaUtil + ", HDDUTL=" + dDmmHddUtil + ", MVRIO=" + dMaxVRIoRate + ")";
	}

	/**
	 * Java serialization uses this value as the class version; a different value causes streams
	 * written with the old one to be rejected.
	 */
	static final long serialVersionUID = 8834191693294979141L;
}
