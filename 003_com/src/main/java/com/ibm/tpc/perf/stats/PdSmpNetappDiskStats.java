/*
 * Holds per-disk performance counters by adding a disk utilization value and its base to the I/O
 * counters kept in PdNetappCoreStats. Each override runs the superclass step first and then
 * applies the same step to diskUtilization. summarizeStats adds another sample's counters,
 * computeDelta turns this sample into a difference or swaps values, and isEmpty and isValid widen
 * the superclass checks.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSmpNetappDiskStats extends PdNetappCoreStats {
    private static final long serialVersionUID = -8911894528866130630L;

    /**
     * Both fields start at -1 under the no-argument constructor, and isValid lets a reference
     * holding -1 pass the utilization check.
     */
    private long diskUtilization = -1;
	private long diskUtilizationBase = -1;

	public PdSmpNetappDiskStats() {
	}

	public PdSmpNetappDiskStats(PerfTimestamp time, int iIntervalLen, ComponentId componentId, long totalIos, long kbytesTransferred, long readIos, long readHitIos, long kbytesRead, long writeIos, long kbytesWritten, long readTime, long writeTime, long totalTime, long diskUtilization, long diskUtilizationBase) {
		super(time, iIntervalLen, componentId, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos, kbytesWritten, readTime, writeTime, totalTime);
		this.diskUtilization = diskUtilization;
		this.diskUtilizationBase = diskUtilizationBase;
	}

	public PdSmpNetappDiskStats(PdSmpNetappDiskStats pdStats) {
		super(pdStats);
		this.diskUtilization = pdStats.diskUtilization;
		this.diskUtilizationBase = pdStats.diskUtilizationBase;
	}

	@Override
    public boolean isEmpty() {
		// A sample counts as empty only when utilization is 0 or below and the superclass counters
		// are empty too: utilization 0 with no I/O gives true, while utilization 5 gives false.
		return diskUtilization <= 0 && super.isEmpty();
	}

	@Override
    public boolean isValid(PdPerfStatsData pdRef) {
		// pdRef must be a PdSmpNetappDiskStats, or the cast throws ClassCastException. With this
		// sample at 50, a reference of 80 or -1 passes and a reference of 50 fails.
		PdSmpNetappDiskStats pdRefSystem = (PdSmpNetappDiskStats) pdRef;
		return (pdRefSystem.diskUtilization == -1 || pdRefSystem.diskUtilization > diskUtilization) && super.isValid(pdRef);
	}

	@Override
    public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
		// The superclass merge runs only for a matching type. Utilization is then added through
		// sumField, and the result is true when the incoming sample is not empty.
		if (pdStats instanceof PdSmpNetappDiskStats)
			super.summarizeStats(pdStats);
		return summarizeNetappDisk((PdSmpNetappDiskStats)pdStats);
	}

	private synchronized boolean summarizeNetappDisk(PdSmpNetappDiskStats pdDiskStats) {
		diskUtilization = sumField(diskUtilization, pdDiskStats.diskUtilization);
		return !pdDiskStats.isEmpty();
	}

	@Override
    public synchronized void computeDelta(PdPerfStatsData pdStats, boolean switchData) {
		if (pdStats instanceof PdSmpNetappDiskStats)
			super.computeDelta(pdStats, switchData);
		computeNetappDiskDelta((PdSmpNetappDiskStats)pdStats, switchData);
	}

	private synchronized void computeNetappDiskDelta(PdSmpNetappDiskStats pdDiskStats, boolean switchData) {
	    long deltaDiskUtilization;

        // The inherited use32bit flag chooses delta32 or delta64 for the other sample's value
        // against this one.
        if (!use32bit) {
            deltaDiskUtilization = delta64(pdDiskStats.diskUtilization, diskUtilization);
        } else {
            deltaDiskUtilization = delta32(pdDiskStats.diskUtilization, diskUtilization);
        }

        // With switchData the computed delta is discarded and the two samples trade values, so 40
        // here and 70 there become 70 and 40.
        if (switchData) {    // switch device stats order
            long previousDiskUtilization = diskUtilization;
            diskUtilization = pdDiskStats.diskUtilization;
            pdDiskStats.diskUtilization = previousDiskUtilization;
        } else    // compute delta
            diskUtilization = deltaDiskUtilization;
	}

	@Override
    public boolean isIdentical(Object pdObj) {
		// Adds diskUtilization to the superclass equality test.
		return pdObj instanceof PdSmpNetappDiskStats &&
				super.isIdentical(pdObj) &&
				diskUtilization == ((PdSmpNetappDiskStats)pdObj).diskUtilization;
	}

	@Override
    public String toString() {
		StringBuffer pdString = new StringBuffer(super.toString());
		pdString.append("(")
				.append(", DiskUtilization=").append(diskUtilization)
				.append(", DiskUtilizationBase=").append(diskUtilizationBase)
				.append(")");
		return pdString.toString();
	}

	public final long getDiskUtilization() {
		return diskUtilization;
	}

	public synchronized void setDiskUtilization(long diskUtilization) {
		this.diskUtilization = diskUtilization;
	}

	public long getDiskUtilizationBase() {
		return diskUtilizationBase;
	}

	public void setDiskUtilizationBase(long diskUtilizationBase) {
		this.diskUtilizationBase = diskUtilizationBase;
	}
}
