/*
 * Per-volume performance counters with nothing beyond the PdNetappCoreStats fields, so every
 * constructor and override passes through to it. summarizeStats and computeDelta act only when the
 * other sample is also a volume sample, and summarizeStats returns whether the incoming sample is
 * non-empty.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSmpNetappVolumeStats extends PdNetappCoreStats {
    private static final long serialVersionUID = 1666133449870482878L;

    public PdSmpNetappVolumeStats() {
	}

	public PdSmpNetappVolumeStats(PerfTimestamp time, int iIntervalLen, ComponentId componentId, long totalIos,
	        long kbytesTransferred, long readIos, long readHitIos, long kbytesRead, long writeIos,
	        long kbytesWritten, long readLatency, long writeLatency, long totalLatency) {
		super(time, iIntervalLen, componentId, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency);
	}

	public PdSmpNetappVolumeStats(PdSmpNetappVolumeStats pdStats) {
		super(pdStats);
	}

	@Override
    public boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
    public boolean isValid(PdPerfStatsData pdRef) {
		return super.isValid(pdRef);
	}

	@Override
    public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
		// The cast that follows requires pdStats to be a volume sample. The return value reflects
		// only whether that sample is empty.
		if (pdStats instanceof PdSmpNetappVolumeStats)
			super.summarizeStats(pdStats);
		return summarizeNetappVolume((PdSmpNetappVolumeStats)pdStats);
	}

	private synchronized boolean summarizeNetappVolume(PdSmpNetappVolumeStats pdVolumeStats) {
	    return !pdVolumeStats.isEmpty();
	}

	@Override
    public synchronized void computeDelta(PdPerfStatsData pdStats, boolean switchData) {
		// No superclass delta or swap happens for a sample of another type, so this one stays as
		// it was.
		if (pdStats instanceof PdSmpNetappVolumeStats)
			super.computeDelta(pdStats, switchData);
	}

	@Override
    public boolean isIdentical(Object pdObj) {
		return pdObj instanceof PdSmpNetappVolumeStats &&
				super.isIdentical(pdObj);
	}

	@Override
    public String toString() {
		return super.toString();
	}

}
