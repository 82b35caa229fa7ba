/*
 * Accumulates file-system throughput and wait-time figures from incoming statistics records into
 * one summary record, on top of the counters kept by PdElasticSumStats. summarizeStats picks a
 * branch by the argument's runtime type. It lets the superclass take the record first, then
 * updates four running totals and four running maxima held here. Every field starts at -1, and the
 * copy constructor, isIdentical and toString each cover all eight fields.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumElasticFilesystemStats extends PdElasticSumStats{
	/**
	 * Running totals, folded in through sumField; -1 means no value has been set yet.
	 */
	private double lBytesRead;
	private double lBytesWrite;
	private double lWaitRdTimeSec;
	private double lWaitWrTimeSec;
	/**
	 * Running maxima of per-interval byte rates and per-I/O wait times; starting at -1 lets the
	 * first real figure win Math.max.
	 */
	private double dMaxBytesRead;
	private double dMaxBytesWrite;
	private double dMaxReadRespTime;
	private double dMaxWriteRespTime;


	static final long serialVersionUID = -1782405819508748976L;
	public PdSumElasticFilesystemStats(){
		super();
		lBytesWrite = -1;
		lBytesRead = -1;
		lWaitWrTimeSec = -1;
		lWaitRdTimeSec = -1; 
		dMaxBytesWrite = -1;
		dMaxBytesRead = -1;
		dMaxWriteRespTime = -1;
		dMaxReadRespTime = -1;
	}
	public PdSumElasticFilesystemStats(PerfTimestamp ptsTime, 
			int iIntervalLen, 
			ComponentId cidComp) {
		super(ptsTime, iIntervalLen, cidComp);
		lBytesWrite = -1;
		lBytesRead = -1;
		lWaitWrTimeSec = -1;
		lWaitRdTimeSec = -1; 
		dMaxBytesWrite = -1;
		dMaxBytesRead = -1;
		dMaxWriteRespTime = -1;
		dMaxReadRespTime = -1;
	}
	
	/**
	 * The four totals come from the given figures, but the maxima still start at -1, so they
	 * reflect only records later passed to summarizeStats.
	 */
	public PdSumElasticFilesystemStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sZONE,
			short sSMPTIME, short sSMPNUM, double pBytesRead, double pBytesWrite, double pWaitRdTimeSec,
			double pWaitWrTimeSec, double pReadIo, double pWriteIo) {
		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, pReadIo, pWriteIo);
		lBytesRead = pBytesRead;
		lBytesWrite = pBytesWrite;
		lWaitRdTimeSec = pWaitRdTimeSec;
		lWaitWrTimeSec = pWaitWrTimeSec; 
		dMaxBytesWrite = -1;
		dMaxBytesRead = -1;
		dMaxWriteRespTime = -1;
		dMaxReadRespTime = -1;
	}
	
	public PdSumElasticFilesystemStats(PdSumElasticFilesystemStats pd){
		super(pd);
		lBytesRead = pd.lBytesRead;
		lBytesWrite = pd.lBytesWrite;
		lWaitRdTimeSec = pd.lWaitRdTimeSec;
		lWaitWrTimeSec = pd.lWaitWrTimeSec; 
		dMaxBytesRead = pd.dMaxBytesRead;
		dMaxBytesWrite = pd.dMaxBytesWrite;
		dMaxReadRespTime = pd.dMaxReadRespTime;
		dMaxWriteRespTime = pd.dMaxWriteRespTime;
	}
	public double getBytesRead() {
		return lBytesRead;
	}

	public void setBytesRead(double pBytesRead) {
		this.lBytesRead = pBytesRead;
	}


	public double getBytesWrite() {
		return lBytesWrite;
	}

	public void setBytesWrite(double pBytesWrite) {
		this.lBytesWrite = pBytesWrite;
	}


	public double getWaitRdTimeSec() {
		return lWaitRdTimeSec;
	}

	public void setWaitRdTimeSec(double pWaitRdTimeSec) {
		this.lWaitRdTimeSec = pWaitRdTimeSec;
	}

	public double getWaitWrTimeSec() {
		return lWaitWrTimeSec;
	}

	public void setWaitWrTimeSec(double pWaitWrTimeSec) {
		this.lWaitWrTimeSec = pWaitWrTimeSec;
	}

	public double getMaxBytesRead() {
		return dMaxBytesRead;
	}

	public void setMaxBytesRead(double pMaxBytesRead) {
		this.dMaxBytesRead = pMaxBytesRead;
	}

	public double getMaxBytesWrite() {
		return dMaxBytesWrite;
	}

	public void setMaxBytesWrite(double pMaxBytesWrite) {
		this.dMaxBytesWrite = pMaxBytesWrite;
	}

	public double getMaxReadRespTime() {
		return dMaxReadRespTime;
	}
	public void setMaxReadRespTime(double pMaxReadRespTime) {
		this.dMaxReadRespTime = pMaxReadRespTime;
	}
	
	public double getMaxWriteRespTime() {
		return dMaxWriteRespTime;
	}
	public void setdMaxWriteRespTime(double dMaxWriteRespTime) {
		this.dMaxWriteRespTime = dMaxWriteRespTime;
	}

	@Override
	public boolean isEmpty(){
		// Zero counts as empty as well as the -1 start value, so a record whose figures are all
		// zero is empty.
		return lBytesRead <= 0 && lBytesWrite <= 0 && lWaitRdTimeSec <= 0 && lWaitWrTimeSec <= 0 && dMaxBytesRead <= 0 && dMaxBytesWrite <= 0 && dMaxReadRespTime <= 0 && dMaxWriteRespTime <= 0 && super.isEmpty();
	}
	
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd){
		// The order of these instanceof checks decides the branch for an argument matching more
		// than one type. The superclass result is ignored; the returned flag comes from the local
		// summary.
		if(pd instanceof PdAggElasticSysStats){
			super.summarizeStats((PdAggElasticSysStats) pd);
			return summarizeSumElasticFilesystem((PdAggElasticSysStats) pd);
		}
		if(pd instanceof PdSmpElasticFilesystemStats){
			super.summarizeStats(pd);
			return summarizeSumElasticFilesystem((PdSmpElasticFilesystemStats) pd);
		}
		// Any other argument must be a PdElasticAggStats, or this cast throws ClassCastException
		// before any field changes.
		super.summarizeStats((PdElasticAggStats) pd);
		return summarizeSumElasticFilesystem((PdElasticAggStats) pd);

	}
	private synchronized boolean summarizeSumElasticFilesystem(PdSmpElasticFilesystemStats pcvs){
		lBytesRead = sumField(lBytesRead , pcvs.getlBytesRead());
		lBytesWrite = sumField(lBytesWrite  , pcvs.getlBytesWrite());
		lWaitRdTimeSec = sumField(lWaitRdTimeSec   , pcvs.getlWaitRdTimeSec());
		lWaitWrTimeSec = sumField(lWaitWrTimeSec , pcvs.getlWaitWrTimeSec());
		
		// Bytes per interval unit, e.g. 6000 bytes over an interval length of 300 gives 20; a
		// non-positive interval length yields 0 instead of dividing by zero.
		double maxBytesRead = (pcvs.getIntervalLen() > 0) ? (double) pcvs.getlBytesRead() / pcvs.getIntervalLen(): 0;
		double maxBytesWrite = (pcvs.getIntervalLen() > 0) ? (double) pcvs.getlBytesWrite() / pcvs.getIntervalLen(): 0;
		// The -1 stays when the sample's wait time is negative, so Math.max leaves the running
		// maximum unchanged. Otherwise the value is wait time over I/O count, e.g. 2.5 over 50
		// reads gives 0.05, and zero I/Os give 0.
		double maxReadRespTime = -1;
		double maxWriteRespTime = -1;
		if(pcvs.getlWaitRdTimeSec() >= 0) maxReadRespTime = ( pcvs.getReadIo() > 0) ? (double) pcvs.getlWaitRdTimeSec() / pcvs.getReadIo(): 0;
		if(pcvs.getlWaitWrTimeSec() >= 0) maxWriteRespTime = ( pcvs.getWriteIo() > 0) ? (double) pcvs.getlWaitWrTimeSec() / pcvs.getWriteIo(): 0;
		// The maxima keep the single highest per-sample value, not a figure derived from the
		// totals.
		dMaxBytesRead = Math.max(dMaxBytesRead, maxBytesRead);
		dMaxBytesWrite = Math.max(dMaxBytesWrite, maxBytesWrite);
		dMaxReadRespTime = Math.max(dMaxReadRespTime, maxReadRespTime);
		dMaxWriteRespTime = Math.max(dMaxWriteRespTime, maxWriteRespTime);

		// Reports whether the input carried data, not whether this summary changed.
		return !pcvs.isEmpty();
	}

	@Override
    public boolean isIdentical(Object pdObj){
    	// Fields are compared exactly with ==, so values differing only by floating-point rounding
    	// make records non-identical.
    	return  (pdObj instanceof PdSumElasticFilesystemStats && super.isIdentical(pdObj) &&
				this.lBytesRead == ((PdSumElasticFilesystemStats)pdObj).lBytesRead   && 
				this.lBytesWrite == ((PdSumElasticFilesystemStats)pdObj).lBytesWrite  && 
				this.lWaitRdTimeSec == ((PdSumElasticFilesystemStats)pdObj).lWaitRdTimeSec  && 
				this.lWaitWrTimeSec == ((PdSumElasticFilesystemStats)pdObj).lWaitWrTimeSec  && 
				this.dMaxBytesRead == ((PdSumElasticFilesystemStats)pdObj).dMaxBytesRead  && 
				this.dMaxBytesWrite == ((PdSumElasticFilesystemStats)pdObj).dMaxBytesWrite && 
				this.dMaxReadRespTime == ((PdSumElasticFilesystemStats)pdObj).dMaxReadRespTime && 
				this.dMaxWriteRespTime == ((PdSumElasticFilesystemStats)pdObj).dMaxWriteRespTime );
	}
	@Override
	public String toString() {
		return super.toString() + " (BytesRead=" + lBytesRead + ", BytesWrite=" + lBytesWrite + 
				", WaitReadTimeSec=" + lWaitRdTimeSec + ", WaitWriteTimeSec=" + lWaitWrTimeSec +
				", MaxBytesRead =" + dMaxBytesRead + ", MaxBytesWrite =" + dMaxBytesWrite + ", MaxReadRespTime =" + dMaxReadRespTime + 
				", MaxWriteRespTime =" + dMaxWriteRespTime+
				")"; 
	}
}
