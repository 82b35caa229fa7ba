/*
 * Holds the elastic file system totals for one system over an interval, along with the number of
 * file systems. The constructor moves sNumFileSystems to the last argument of the
 * PdElasticAggStats constructor.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Elastic system stats summary table
 * 
 */
public class PdAggElasticSysStats extends PdElasticAggStats {

	static final long serialVersionUID = -5478702070567191536L;

	public PdAggElasticSysStats() {}

	public PdAggElasticSysStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
							 short sNumFileSystems, long pFsBytesRead, long pFsBytesWrite, 
							 long pFsWaitRdTimeSec, long pFsWaitWrTimeSec, long pFsReadIo, long pFsWriteIo)
	{   
		super (ptsTime, iIntervalLen, cidComp,
			   	   pFsBytesRead, pFsBytesWrite, pFsWaitRdTimeSec, pFsWaitWrTimeSec, pFsReadIo, pFsWriteIo, sNumFileSystems);
	}

	public PdAggElasticSysStats(PdAggElasticSysStats pd) {
		super (pd);
	}

	@Override
	public synchronized boolean summarizeStats (PdPerfStatsData pdRef)
	{    	
		// File system samples and other system summaries go to the PdPerfStatsData overload. Any
		// other input is cast to PdElasticAggStats, which throws ClassCastException if the object
		// is not of that type.
		if (pdRef instanceof PdSmpElasticFilesystemStats || pdRef instanceof PdAggElasticSysStats) {
			return super.summarizeStats(pdRef);
		}
		return super.summarizeStats ((PdElasticAggStats) pdRef);
	}

}
