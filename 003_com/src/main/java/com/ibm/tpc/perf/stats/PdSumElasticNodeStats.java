/*
 * Folds per-sample node CPU and memory figures into one summary record on top of
 * PdElasticSumStats. Only PdSmpElasticNodeStats inputs are taken: the superclass sees the sample
 * first, then the CPU averages, memory totals and CPU peaks are updated. All eight fields start at
 * -1 as a no-value marker, and isEmpty treats the record as empty while they and the superclass
 * state stay at or below zero.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumElasticNodeStats extends PdElasticSumStats   {


	
	private short lCpuSystem;//physical usage in percents
	private short lCpuUser; // physical usage in percents
	private double lTotalMemKb;
	private double lFreeMemKb;
	private double lCacheMemKb;
	private double lBufMemKb;
	/**
	 * Highest single-sample CPU percentages seen, as opposed to the averages in lCpuSystem and
	 * lCpuUser.
	 */
	private short dMaxSystemCPUutilization;//percents
	private short dMaxUserCPUutilization;//percents
	
	static final long serialVersionUID = -1782405819508748976L;
	public PdSumElasticNodeStats(){
		super();
		lCpuSystem  = -1;
		lCpuUser  = -1;
		lTotalMemKb  = -1;
		lFreeMemKb  = -1;
		lCacheMemKb  = -1;
		lBufMemKb  = -1;
		dMaxUserCPUutilization = -1;
		dMaxSystemCPUutilization = -1;
	}
	public PdSumElasticNodeStats(PerfTimestamp ptsTime, 
			int iIntervalLen, 
			ComponentId cidComp) {
		super(ptsTime, iIntervalLen, cidComp);
		lCpuSystem  = -1;
		lCpuUser  = -1;
		lTotalMemKb  = -1;
		lFreeMemKb  = -1;
		lCacheMemKb  = -1;
		lBufMemKb  = -1;
		dMaxUserCPUutilization = -1;
		dMaxSystemCPUutilization = -1;
	}
	
	/**
	 * The peaks are not seeded from the given CPU values; they start at -1 and follow only later
	 * summarized samples.
	 */
	public PdSumElasticNodeStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sZONE, short sSMPTIME,
			short sSMPNUM, short pCpuSystem, short pCpuUser, double pTotalMemKb, double pFreeMemKb, double pCacheMemKb,
			double pBufMemKb, double pReadIo, double pWriteIo) {
		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, pReadIo, pWriteIo);
		lCpuSystem = pCpuSystem;
		lCpuUser = pCpuUser;
		lTotalMemKb = pTotalMemKb;
		lFreeMemKb = pFreeMemKb;
		lCacheMemKb = pCacheMemKb;
		lBufMemKb = pBufMemKb;
		dMaxUserCPUutilization = -1;
		dMaxSystemCPUutilization = -1;
	}
	public PdSumElasticNodeStats(PdSumElasticNodeStats pd){
		super(pd);
		lCpuSystem  = pd.lCpuSystem;
		lCpuUser  = pd.lCpuUser;
		lTotalMemKb  = pd.lTotalMemKb;
		lFreeMemKb  = pd.lFreeMemKb;
		lCacheMemKb  = pd.lCacheMemKb;
		lBufMemKb  = pd.lBufMemKb;
		dMaxSystemCPUutilization = pd.dMaxSystemCPUutilization;
		dMaxUserCPUutilization = pd.dMaxUserCPUutilization;
	}
	

	public short getCpuSystem() {
		return lCpuSystem;
	}

	public void setCpuSystem(short pCpuSystem) {
		this.lCpuSystem = pCpuSystem;
	}

	public short getCpuUser() {
		return lCpuUser;
	}

	public void setCpuUser(short lCpuUser) {
		this.lCpuUser = lCpuUser;
	}

	public double getTotalMemKb() {
		return lTotalMemKb;
	}

	public void setTotalMemKb(double pTotalMemKb) {
		this.lTotalMemKb = pTotalMemKb;
	}


	public double getFreeMemKb() {
		return lFreeMemKb;
	}

	public void setFreeMemKb(double pFreeMemKb) {
		this.lFreeMemKb = pFreeMemKb;
	}


	public double getCacheMemKb() {
		return lCacheMemKb;
	}

	public void setCacheMemKb(double pCacheMemKb) {
		this.lCacheMemKb = pCacheMemKb;
	}


	public double getBufMemKb() {
		return lBufMemKb;
	}

	public void setBufMemKb(double pBufMemKb) {
		this.lBufMemKb = pBufMemKb;
	}


	public short getMaxSystemCPUutilization() {
		return dMaxSystemCPUutilization;
	}

	public void setMaxSystemCPUutilization(short pMaxSystemCPUutilization) {
		this.dMaxSystemCPUutilization = pMaxSystemCPUutilization;
	}

	public short getMaxUserCPUutilization() {
		return dMaxUserCPUutilization;
	}

	public void setMaxUserCPUutilization(short pMaxUserCPUutilization) {
		this.dMaxUserCPUutilization = pMaxUserCPUutilization;
	}
	@Override
	public boolean isEmpty(){
		// Zero counts as empty as well as the -1 start value.
		return lCpuSystem <= 0 && lCpuUser <= 0 && lTotalMemKb <= 0 && lFreeMemKb <=0 && lCacheMemKb <=0 && lBufMemKb <=0 && dMaxSystemCPUutilization <=0 &&  dMaxUserCPUutilization <=0 && super.isEmpty();
	}
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd){
		
		// Any other input type returns false without reaching the superclass, so nothing is folded
		// in.
		if(pd instanceof PdSmpElasticNodeStats){
			// Runs before the averaging below, which divides by getNumOfSamples; whether that
			// count already includes this sample decides the weighting.
			super.summarizeStats(pd);
			return summarizeSumElasticNode((PdSmpElasticNodeStats) pd);
		}
		return false;
	}
	private synchronized boolean summarizeSumElasticNode(PdSmpElasticNodeStats pcvs){
		// CPU values are kept as a running average over the samples
		lCpuSystem = (short) (sumField(lCpuSystem * (this.getNumOfSamples() -1), pcvs.getCpuSystem()) / this.getNumOfSamples());
		lCpuUser = (short) (sumField(lCpuUser * (this.getNumOfSamples() -1), pcvs.getCpuUser()) / this.getNumOfSamples());
		// Memory figures are accumulated through sumField rather than averaged like the CPU
		// values.
		lTotalMemKb = sumField(lTotalMemKb, pcvs.getTotalMemKb());
		lCacheMemKb = sumField(lCacheMemKb, pcvs.getCacheMemKb());
		lFreeMemKb = sumField(lFreeMemKb, pcvs.getFreeMemKb());
		lBufMemKb = sumField(lBufMemKb, pcvs.getBufMemKb());
		// Math.max on shorts yields an int, hence the cast back; the peak uses the raw sample
		// reading, not the running average.
		dMaxSystemCPUutilization = (short) Math.max(dMaxSystemCPUutilization, pcvs.getCpuSystem());
		dMaxUserCPUutilization = (short) Math.max(dMaxUserCPUutilization, pcvs.getCpuUser());
		// Reports whether the sample had data, not whether this summary changed.
		return !pcvs.isEmpty();
	}

	@Override
    public boolean isIdentical(Object pdObj){
    	// Short and double fields are compared exactly with ==.
    	return  (pdObj instanceof PdSumElasticNodeStats && super.isIdentical(pdObj)  &&
				this.lCpuSystem == ((PdSumElasticNodeStats)pdObj).lCpuSystem   && 
				this.lCpuUser == ((PdSumElasticNodeStats)pdObj).lCpuUser  && 
				this.lTotalMemKb == ((PdSumElasticNodeStats)pdObj).lTotalMemKb  && 
				this.lCacheMemKb == ((PdSumElasticNodeStats)pdObj).lCacheMemKb  &&
				this.lFreeMemKb == ((PdSumElasticNodeStats)pdObj).lFreeMemKb  &&
				this.lBufMemKb == ((PdSumElasticNodeStats)pdObj).lBufMemKb  &&
				this.dMaxSystemCPUutilization == ((PdSumElasticNodeStats)pdObj).dMaxSystemCPUutilization &&
				this.dMaxUserCPUutilization == ((PdSumElasticNodeStats)pdObj).dMaxUserCPUutilization);
    	}
	@Override
	public String toString() {
		return super.toString() + " (CpuSystem=" + lCpuSystem + ", CpuUser=" + lCpuUser + 
				", TotalMemory=" + lTotalMemKb + ", FreeMemory=" + lFreeMemKb +
				", CacheMemory=" + lCacheMemKb + ", BefferMemory=" + lBufMemKb + 
				",MaxSystemCPUutilization=" + dMaxSystemCPUutilization + 
				", dMaxUserCPUutilization=" + dMaxUserCPUutilization + 
				")"; 
	}

}
