/*
 * Holds system-level performance counters by adding a CPU utilization value and its base to the
 * PdNetappCoreStats I/O counters. Every override calls the superclass first and then treats
 * cpuUtilization the same way. summarizeStats sums samples, computeDelta replaces this sample with
 * the change from another or swaps the two, and isEmpty and isValid extend the superclass tests.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSmpNetappSystemStats extends PdNetappCoreStats {

    private static final long serialVersionUID = -7309394902723438917L;

    /**
     * Both fields are -1 after the no-argument constructor, and a reference still at -1 passes
     * isValid's CPU check.
     */
    private long cpuUtilization = -1;
	private long cpuUtilizationBase = -1;

	public PdSmpNetappSystemStats() {
	}

	public PdSmpNetappSystemStats(PerfTimestamp time, int iIntervalLen, ComponentId componentId, long totalIos,
	        long kbytesTransferred, long readIos, long readHitIos, long kbytesRead, long writeIos,
	        long kbytesWritten, long readLatency, long writeLatency, long totalLatency, long cpuUtilization, long cpuUtilizationBase) {
		super(time, iIntervalLen, componentId, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency);

		this.cpuUtilization = cpuUtilization;
		this.cpuUtilizationBase = cpuUtilizationBase;
	}

	public PdSmpNetappSystemStats(PdSmpNetappSystemStats pdStats) {
		super(pdStats);
		this.cpuUtilization = pdStats.cpuUtilization;
		this.cpuUtilizationBase = pdStats.cpuUtilizationBase;
	}

	@Override
    public boolean isEmpty() {
		// Empty requires cpuUtilization of 0 or less as well as empty superclass counters, so a
		// sample with CPU 3 and no I/O is not empty.
		return cpuUtilization <= 0 && super.isEmpty();
	}

	@Override
    public boolean isValid(PdPerfStatsData pdRef) {
		// The cast throws ClassCastException unless pdRef is a system sample. The reference passes
		// when it holds -1 or a strictly larger value: with this at 20, a reference of 30 passes
		// and a reference of 10 fails.
		PdSmpNetappSystemStats pdRefSystem = (PdSmpNetappSystemStats) pdRef;
		return (pdRefSystem.cpuUtilization == -1 || pdRefSystem.cpuUtilization > cpuUtilization) && super.isValid(pdRef);
	}

	@Override
    public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
		// Only a matching type gets the superclass merge. cpuUtilization is then combined through
		// sumField, and the result is true when the incoming sample is not empty.
		if (pdStats instanceof PdSmpNetappSystemStats)
			super.summarizeStats(pdStats);
		return summarizeNetappSystem((PdSmpNetappSystemStats)pdStats);
	}

	private synchronized boolean summarizeNetappSystem(PdSmpNetappSystemStats pdSystemStats) {
		cpuUtilization = sumField(cpuUtilization, pdSystemStats.cpuUtilization);
		return !pdSystemStats.isEmpty();
	}

	@Override
    public synchronized void computeDelta(PdPerfStatsData pdStats, boolean switchData) {
		if (pdStats instanceof PdSmpNetappSystemStats)
			super.computeDelta(pdStats, switchData);
		computeNetappSystemDelta((PdSmpNetappSystemStats)pdStats, switchData);
	}

	private synchronized void computeNetappSystemDelta(PdSmpNetappSystemStats pdSystemStats, boolean switchData) {
	    long deltaCpuUtilization;

        // delta32 or delta64 is chosen by the inherited use32bit flag, with the other sample's
        // value passed first.
        if (!use32bit) {
            deltaCpuUtilization = delta64(pdSystemStats.cpuUtilization, cpuUtilization);
        } else {
            deltaCpuUtilization = delta32(pdSystemStats.cpuUtilization, cpuUtilization);
        }

        // On a switch the delta above goes unused and the values are exchanged: CPU 15 here and 25
        // there become 25 and 15.
        if (switchData) {    // switch device stats order
            long previousCpuUtilization = cpuUtilization;
            cpuUtilization = pdSystemStats.cpuUtilization;
            pdSystemStats.cpuUtilization = previousCpuUtilization;
        } else    // compute delta
            cpuUtilization = deltaCpuUtilization;
	}

	@Override
    public boolean isIdentical(Object pdObj) {
		// Equality also requires equal cpuUtilization.
		return pdObj instanceof PdSmpNetappSystemStats &&
				super.isIdentical(pdObj) &&
				cpuUtilization == ((PdSmpNetappSystemStats)pdObj).cpuUtilization;
	}

	@Override
    public String toString() {
		StringBuffer pdString = new StringBuffer(super.toString());
		pdString.append("(")
				.append(", CpuUtilization=").append(cpuUtilization)
				.append(", CpuUtilizationBase=").append(cpuUtilizationBase)
				.append(")");
		return pdString.toString();
	}

	public final long getCpuUtilization() {
		return cpuUtilization;
	}

	public synchronized void setCpuUtilization(long cpuUtilization) {
		this.cpuUtilization = cpuUtilization;
	}

	public long getCpuUtilizationBase() {
		return cpuUtilizationBase;
	}

	public void setCpuUtilizationBase(long cpuUtilizationBase) {
		this.cpuUtilizationBase = cpuUtilizationBase;
	}
}
