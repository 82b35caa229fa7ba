package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Class PdAggFlashSysStats.java extends PdAggFlashNodeStats.java and aggregates flash system-level performance statistics
 */
public class PdAggFlashSysStats extends PdAggFlashNodeStats {

	private short sNumMods;			// flash module count
	private long lReadSects;		// cumulative Read Sectors
	private long lWriteSects;		// cumulative Write Sectors
	private int iHealth;			// aggregated module health
	private int iWearAvg;			// aggregated module average wear
	private short sWearMin;			// module minimum wear
	private short sWearMax;			// module maximum wear
	private long lBadBlks;			// cumulative Bad Blocks Count

	static final long serialVersionUID = 5024537779909508254L;

	
	/**
	 * Default class constructor
	 */
	public PdAggFlashSysStats() {
		super();
		sNumMods = 0;
		lBadBlks = -1;
		lWriteSects = lReadSects = -1;
		// -1 marks each statistic as not reported. The module count starts at 0 instead because
		// samples are added to it.
		iWearAvg = iHealth = sWearMin = sWearMax = -1;
	}

	
	/**
	 * Public class constructor
	 * 
	 * @param ptsTime the measurement date and time
	 * @param iIntervalLen the measurement interval duration
	 * @param cidComp the Flash System component identifier
	 * @param sPorts the number of ports
	 * @param sModules the number of modules
	 * @param lRIO the number of read I/O requests
	 * @param lWIO the number of write I/O requests
	 * @param lRB cumulative KB received
	 * @param lWB cumulative KB sent
	 * @param lRTM the cumulative I/O response time in millisecond
	 * @param lWTM the cumulative write response time in millisecond
	 * @param lRTMIO the total number of I/O with calculated response time
	 * @param lWTMIO the total number of I/O with calculated response time
	 * @param lSectorsRead the number of sectors read
	 * @param lSectorsWritten the number of sectors written
	 * @param sHealthPerc the flash health percentage
	 * @param sAvgWear the flash average wear percentage
	 * @param sMinWear the flash minimum wear percentage
	 * @param sMaxWear the flash maximum wear percentage
	 * @param lBadBlkCnt the number of bad blocks on the system
	 */
	public PdAggFlashSysStats(
	        	PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sPorts, short sModules,
	        	long lRIO, long lWIO, long lRB, long lWB, long lRTM, long lWTM, long lRTMIO, long lWTMIO, long lSectorsRead, long lSectorsWritten,
	        	short sHealthPerc, short sAvgWear, short sMinWear, short sMaxWear, long lBadBlkCnt) {
		
		super(ptsTime, iIntervalLen, cidComp, sPorts, lRIO, lWIO, lRB, lWB, lRTM, lWTM, lRTMIO, lWTMIO);
		sNumMods = sModules;
		lReadSects = lSectorsRead;
		lWriteSects = lSectorsWritten;
		lBadBlks = lBadBlkCnt;
		
		// These go through the setters so the 0..100 clamp and the interval weighting apply. They
		// must run after super() has set the interval length.
		setHealthPerc(sHealthPerc);
		setAvgWearPerc(sAvgWear);
		setMinWearPerc(sMinWear);
		setMaxWearPerc(sMaxWear);
	}

	
	/**
	 * Public class constructor to create a flash system-level performance statistics object from another flash
	 * system-level statistics object.
	 * @param pd a PdAggFlashSysStats object containing flash system-level performance statistics
	 */
	public PdAggFlashSysStats(PdAggFlashSysStats pd) {
		// Health and average wear are copied in their stored, interval-weighted form, not as
		// percentages, so the copy keeps the same totals.
		super(pd);
		sNumMods = pd.sNumMods;
		lReadSects = pd.lReadSects;
		lWriteSects = pd.lWriteSects;
		iHealth = pd.iHealth;
		iWearAvg = pd.iWearAvg;
		sWearMin = pd.sWearMin;
		sWearMax = pd.sWearMax;
		lBadBlks = pd.lBadBlks;
	}
	

	/**
	 * Retrieves the flash module count
	 * @return amount of flash modules
	 */
	public final short getModules() {
		return sNumMods;
	}

	
	/**
	 * Retrieves the cumulative Read Sectors count
	 * @return amount of Read Sectors
	 */
	public final long getSectorsRead() {
		return lReadSects;
	}

	
	/**
	 * Retrieves the cumulative Write Sectors count
	 * @return amount of Write Sectors
	 */
	public final long getSectorsWritten() {
		return lWriteSects;
	}

	
	/**
	 * Accessor to aggregated flash module health percentage
	 * @return the aggregated flash module health percentage
	 */
	public final short getHealthPerc() {
		// Health is stored as percent times interval length so that summing intervals weights each
		// one by its duration; here it is divided back. Example: 80% over 300 and 60% over 600 sum
		// to 60000, and 60000 / 900 rounds to 67. A negative store means unknown and returns -1.
		// Math.max(1, ...) keeps a zero interval from dividing by zero.
		return (short) (iHealth < 0 ? -1 : Math.round((double) iHealth / Math.max(1, getIntervalLen())));
	}

	
	/**
	 * Accessor to aggregated flash module average wear percentage
	 * @return the aggregated flash module average wear percentage
	 */
	public final short getAvgWearPerc() {
		// Stored as an interval-weighted total like health, and divided back the same way; -1
		// still means unknown.
		return (short) (iWearAvg < 0 ? -1 : Math.round((double) iWearAvg / Math.max(1, getIntervalLen())));
	}

	
	/**
	 * Accessor to aggregated flash module minimum wear percentage
	 * @return the aggregated flash module minimum wear percentage
	 */
	public final short getMinWearPerc() {
		return sWearMin;
	}

	
	/**
	 * Accessor to aggregated flash module maximum wear percentage
	 * @return the aggregated flash module maximum wear percentage
	 */
	public final short getMaxWearPerc() {
		return sWearMax;
	}

	
	/**
	 * Accessor to cumulative Bad Blocks count
	 * @return amount of Bad Blocks
	 */
	public final long getBadBlocks() {
		return lBadBlks;
	}

	
	public synchronized void setModules(short sMODS) {
		sNumMods = sMODS;
	}

	
	public synchronized void setSectorsRead(long lNewCnt){
		lReadSects = lNewCnt;
	}

	
	public synchronized void setSectorsWritten(long lNewCnt) {
		lWriteSects = lNewCnt;
	}

	
	public synchronized void setHealthPerc(short sNewPerc) { 
	    // Clamped to 100 before weighting. Any negative value means unknown and is stored as -1,
	    // not weighted by the interval.
	    if (sNewPerc > 100) sNewPerc = 100;
		iHealth = sNewPerc < 0 ? -1 : sNewPerc * getIntervalLen();
	}

	
	public synchronized void setAvgWearPerc(short sNewPerc) {
	    if (sNewPerc > 100) sNewPerc = 100;
		iWearAvg = sNewPerc < 0 ? -1 : sNewPerc * getIntervalLen();
	}
	
	
	public synchronized void setMinWearPerc(short sNewPerc) {
		// Minimum and maximum wear are kept as plain percentages, not interval-weighted, because
		// they are combined with min/max and not summed.
		sWearMin = (sNewPerc < 0 ? -1 : (sNewPerc > 100 ? 100 : sNewPerc));
	}

	
	public synchronized void setMaxWearPerc(short sNewPerc) {
		sWearMax = (sNewPerc < 0 ? (short) -1 : (sNewPerc > 100 ? 100 : sNewPerc));
	}
	
	
	public synchronized void setBadBlocks(long lNewCnt) {
		lBadBlks = lNewCnt;
	}
	
	
	/**
	 * Accessor for aggregated received KB count.
	 * <p>
	 * NOTE:  This will only return a non-negative value if all checkpoints in the time-period are non-negative.
	 * @return the total KB received
	 */
	public long getReadKb() {
		// Sectors are converted to KB as half a sector count, rounded up. Example: 5 sectors gives
		// (5+1)/2 = 3 KB. A negative count means unknown and yields -1.
		return (lReadSects < 0) ? -1 : ((lReadSects + 1) / 2);
	}
	

	
	/**
	 * Accessor for aggregated sent KB count.
	 * <p>
	 * NOTE:  This will only return a non-negative value if the all checkpoints in the time-period are non-negative.
	 * @return the total KB sent
	 */
	public long getWriteKb() {
		return (lWriteSects < 0) ? -1 : ((lWriteSects + 1) / 2);
	}
	
	
	/**
	 * @param lNewKb new value for combined sent and read KB
	 */
	public synchronized void setReadKb(long lNewKb) {
		// These write the inherited send-bytes counter, not lReadSects, and keep its -1 for
		// unknown. KB is doubled back to sectors.
		if (lNewKb < 0) {
			setSendBytes(-1L);
		} else {
			setSendBytes(lNewKb * 2L);
		}
	}

	
	/**
	 * @param lNewKb new value for combined sent and read KB
	 */
	public synchronized void setWriteKb(long lNewKb) {
		if (lNewKb < 0) {
			setRecvBytes(-1L);
		} else {
			setRecvBytes(lNewKb * 2L);
		}
	}
	
	
	/**
	 * @inheritDoc
	 */
	@Override
	public boolean isEmpty() {
		// A value of 0 or -1 counts as empty for every field, so an object holding only zeros is
		// treated as having no data.
		return (lReadSects <= 0 && lWriteSects <= 0 && iHealth <= 0 && iWearAvg <= 0 &&
				sWearMin <= 0 && sWearMax <= 0 && lBadBlks <= 0 && super.isEmpty());
	}

	
	/**
	 * @inheritDoc
	 */
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {
		if (pd instanceof PdSmpFlashModuleStats) {
			// Each module sample adds its sample count to the module total. System aggregates
			// below take the larger module count instead, because both sides describe the same
			// system.
			sNumMods += (short) pd.getNumOfSamples();		// sample
			summarizeModuleStats((PdSmpFlashModuleStats) pd);
		} else if (pd instanceof PdAggFlashSysStats) {
			sNumMods = (short) Math.max(sNumMods, ((PdAggFlashSysStats) pd).sNumMods);
			summarizeSysStats((PdAggFlashSysStats) pd);
		}
		
		// The cast fails with ClassCastException for any pd that is not a PdFlashCoreStats.
		return super.summarizeStats((PdFlashCoreStats) pd);
	}
	
	
	/**
	 * Summarize PdSmpFlashModuleStats 'sample' data into flash system-level data.
	 * @param psfm the sample data object to be aggregated
	 */
	private synchronized boolean summarizeModuleStats(PdSmpFlashModuleStats psfm) {

		// Module send and receive bytes feed the sector totals directly, with no unit conversion
		// here.
		lReadSects = sumField(lReadSects, psfm.getSendBytes());
		lWriteSects = sumField(lWriteSects, psfm.getRecvBytes());

		lBadBlks = sumField(lBadBlks, psfm.getBadBlocks());
		sWearMin = minField(sWearMin, psfm.getMinWearPerc());
		// Plain Math.max also lets a -1 (unknown) lose to any known value. The minimum uses
		// minField instead of Math.min, so a -1 there does not become the minimum.
		sWearMax = (short) Math.max(sWearMax, psfm.getMaxWearPerc());
		
		return !psfm.isEmpty();
	}
	
	
	/**
	 * Summarize PdAggFlashSysStats data into flash system-level object.
	 * @param pafs the data object to be aggregated
	 */
	private synchronized boolean summarizeSysStats(PdAggFlashSysStats pafs) {
		
		lReadSects = sumField(lReadSects, pafs.lReadSects);
		lWriteSects = sumField(lWriteSects, pafs.lWriteSects);

		lBadBlks = sumField(lBadBlks, pafs.lBadBlks);
		
		sWearMin = minField(sWearMin, pafs.sWearMin);
		sWearMax = (short) Math.max(sWearMax, pafs.sWearMax);

		// Both sides are already interval-weighted, so summing keeps the time-weighted average
		// correct. Module samples carry no health or average wear, so summarizeModuleStats leaves
		// these fields unchanged.
		iHealth = sumField(iHealth, pafs.iHealth);
		iWearAvg = sumField(iWearAvg, pafs.iWearAvg);
		
		return !pafs.isEmpty();
	}
	
	
	/**
	 * @inheritDoc
	 */
	@Override
	public boolean isIdentical(Object pdObj) {
		return (pdObj instanceof PdAggFlashSysStats && super.isIdentical(pdObj) &&
				sNumMods == ((PdAggFlashSysStats) pdObj).sNumMods &&
				lReadSects == ((PdAggFlashSysStats) pdObj).lReadSects &&
				lWriteSects == ((PdAggFlashSysStats) pdObj).lWriteSects &&
				iHealth == ((PdAggFlashSysStats) pdObj).iHealth &&
				iWearAvg == ((PdAggFlashSysStats) pdObj).iWearAvg &&
				sWearMin == ((PdAggFlashSysStats) pdObj).sWearMin &&
				sWearMax == ((PdAggFlashSysStats) pdObj).sWearMax &&
				lBadBlks == ((PdAggFlashSysStats) pdObj).lBadBlks
				);
	}
	
	
	/**
	 * @inheritDoc
	 */
	@Override
	public String toString() {
		return super.toString() + " (MODS=" + sNumMods + ", RdSects=" + lReadSects + ", WrSects=" + lWriteSects +
			", Health=" + getHealthPerc() + ", AvgWear=" + getAvgWearPerc() + ", MinWear=" + sWearMin + ", MaxWear=" + sWearMax + ", BadBlks=" + lBadBlks + ")";
	}


}
