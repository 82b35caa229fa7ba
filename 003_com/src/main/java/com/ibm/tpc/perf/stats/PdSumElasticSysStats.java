/*
 * Extends the file-system summary with a file-system count, kept as the largest count seen among
 * summarized records. summarizeStats updates that count, then passes the record to
 * PdSumElasticFilesystemStats, which accumulates the throughput and wait-time figures.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumElasticSysStats extends PdSumElasticFilesystemStats  {

	
	static final long serialVersionUID = -4837464285936465397L;
	
	/**
	 * Starts at 0 rather than the -1 of the inherited fields; no isEmpty or isIdentical override
	 * in this class covers it.
	 */
	private short sNumFileSystems;
	
	public PdSumElasticSysStats(){
		super();
		sNumFileSystems = 0;

	}
	public PdSumElasticSysStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
		super(ptsTime, iIntervalLen, cidComp);
		sNumFileSystems = 0;

	}

	public PdSumElasticSysStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sZONE,
			short sSMPTIME, short sSMPNUM, double pFsBytesRead, double pFsBytesWrite, double pFsWaitRdTimeSec, double pFsWaitWrTimeSec, double pFsReadIo, double pFsWriteIo, short sNumFileSystems) {
		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, pFsBytesRead, pFsBytesWrite, pFsWaitRdTimeSec, pFsWaitWrTimeSec, pFsReadIo, pFsWriteIo);
		setNumFileSystems(sNumFileSystems);

	}
	
	public PdSumElasticSysStats(PdSumElasticSysStats pd){
		super(pd);
		sNumFileSystems = pd.sNumFileSystems;
	}
	
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd){ 
		if (pd instanceof PdAggElasticSysStats) {
			PdAggElasticSysStats pdElasticAggFStoSys = (PdAggElasticSysStats) pd;
			// Keeps the maximum, so several records report the largest file-system count, not a
			// sum.
			sNumFileSystems = (short) Math.max(sNumFileSystems, pdElasticAggFStoSys.getNumFileSystems());
			return super.summarizeStats((PdAggElasticSysStats) pd);
		} 
		// Any other argument must be a PdElasticAggStats; otherwise the cast throws
		// ClassCastException before the count or the totals change.
		sNumFileSystems = (short) Math.max(sNumFileSystems, ((PdElasticAggStats) pd).getNumFileSystems());
		return super.summarizeStats((PdElasticAggStats) pd);		
	}
	
	public short getNumFileSystems() {
		return sNumFileSystems;
	}
	
	public void setNumFileSystems(short numFileSystems) {
		sNumFileSystems = numFileSystems;
	}
	
}
