/*
 * Accumulates summary statistics for a disk by adding a utilization value and its divisor to the
 * shared I/O counters of PdNetappSumStats. Both extra fields start at -1 unless a constructor
 * supplies them, and isEmpty counts any value at or below zero as no utilization. summarizeStats
 * takes only a PdSmpNetappDiskStats sample: the superclass merges its I/O counters first, then
 * sumField folds in the sample's utilization and divisor. The merge steps and setDiskUtilization
 * synchronize on the instance, so merges do not interleave with that setter.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumNetappDiskStats extends PdNetappSumStats
{
	private static final long serialVersionUID = -8326919111086224524L;

	/*
	 * Disk Busy...
	 */

	/* Disk Utilization */
	private double diskUtilization;
	/* Disk Utilization Base (Divisor) */
	private double diskUtilizationBase;

	public PdSumNetappDiskStats()
	{
		super();
		// -1 is below the isEmpty threshold, so a freshly built instance counts as empty until its
		// superclass counters or the utilization say otherwise.
		diskUtilization = -1;
		diskUtilizationBase = -1;
	}

	public PdSumNetappDiskStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId)
	{
		super(perfTimestamp, intervalLength, componentId);
		diskUtilization = -1;
		diskUtilizationBase = -1;
	}

	public PdSumNetappDiskStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId, short timeZone,
			int sampleTime, short sampleNumber, double totalIos, double kbytesTransferred, double readIos, double kbytesRead,
			double writeIos, double kbytesWritten, double readLatency, double writeLatency, double totalLatency, double diskUtilization, double diskUtilizationBase)
	{
		super(perfTimestamp, intervalLength, componentId, timeZone, sampleTime, sampleNumber, totalIos, kbytesTransferred, readIos,
				kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency);

		// Values are stored as given, with no range check, so callers choose between -1 for no
		// data and a real figure.
		this.diskUtilization = diskUtilization;
		this.diskUtilizationBase = diskUtilizationBase;
	}

	/**
	 * 
	 * @param pdStats
	 */
	public PdSumNetappDiskStats(PdSumNetappDiskStats pdStats)
	{
		super(pdStats);

		this.diskUtilization = pdStats.diskUtilization;
		this.diskUtilizationBase = pdStats.diskUtilizationBase;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdNetappSumStats#isEmpty()
	 */
	@Override
	public boolean isEmpty()
	{
		// Empty only when both parts are empty. Example: with diskUtilization at -1 and an empty
		// superclass this returns true; setting diskUtilization to 12.5 makes it false even if no
		// I/O was counted.
		return (diskUtilization <= 0) && super.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdSumStats#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats)
	{
		// Only a PdSmpNetappDiskStats input is merged; any other type returns false without the cast.
		if (pdStats instanceof PdSmpNetappDiskStats)
		{
			// Base I/O counters are merged only for the matching sample type, so a sample of
			// another kind leaves this instance unchanged.
			super.summarizeStats(pdStats);
		}
		// Short-circuit evaluation means the cast runs only after instanceof succeeds; a null
		// argument fails instanceof and returns false.
		return pdStats instanceof PdSmpNetappDiskStats && summarizeNetappDisk((PdSmpNetappDiskStats) pdStats);
	}

	private synchronized boolean summarizeNetappDisk(PdSmpNetappDiskStats pdDiskStats)
	{
		// sumField sees the current total and the sample's value, so it decides how a -1 on either
		// side combines.
		this.diskUtilization = sumField(this.diskUtilization, pdDiskStats.getDiskUtilization());

		this.diskUtilizationBase = sumField(this.diskUtilizationBase, pdDiskStats.getDiskUtilizationBase());

		// The result reports whether the sample carried data, not whether this total changed.
		return !pdDiskStats.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	@Override
	public boolean isIdentical(Object pdObj)
	{
		// Equality also needs matching superclass fields and diskUtilization; diskUtilizationBase
		// is not part of the comparison.
		return (pdObj instanceof PdSumNetappDiskStats) && super.isIdentical(pdObj)
				&& (diskUtilization == ((PdSumNetappDiskStats) pdObj).diskUtilization);
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdNetappSumStats#toString()
	 */
	@Override
	public String toString()
	{
		// The utilization pair is appended after the superclass text, in parentheses.
		StringBuffer pdString = new StringBuffer(super.toString());

		pdString.append("(").append("diskUtilization=").append(diskUtilization).append("diskUtilizationBase=")
				.append(diskUtilizationBase).append(")");

		return pdString.toString();
	}

	// Get/Set Methods

	public final double getDiskUtilization()
	{
		return this.diskUtilization;
	}

	public synchronized void setDiskUtilization(double diskUtilization)
	{
		this.diskUtilization = diskUtilization;
	}

	public double getDiskUtilizationBase()
	{
		return diskUtilizationBase;
	}

	public void setDiskUtilizationBase(double diskUtilizationBase)
	{
		this.diskUtilizationBase = diskUtilizationBase;
	}
}
