/*
 * Accumulates summary statistics for a whole system by adding CPU utilization and its divisor to
 * the shared I/O counters of PdNetappSumStats. Both CPU fields start at -1 unless a constructor
 * supplies them, and isEmpty counts any value at or below zero as no CPU data. summarizeStats
 * takes only a PdSmpNetappSystemStats sample: the superclass merges its I/O counters first, then
 * sumField folds in the sample's CPU utilization and divisor. The merge steps and
 * setCpuUtilization synchronize on the instance, so merges do not interleave with that setter.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumNetappSystemStats extends PdNetappSumStats
{
	private static final long serialVersionUID = 2053331709097364338L;

	/*
	 * CPU Busy...
	 */

	/* CPU Utilization */
	private double	cpuUtilization;
	/* CPU Utilization Base (Divisor) */
	private double	cpuUtilizationBase;

	public PdSumNetappSystemStats()
	{
		super();
		// -1 is below the isEmpty threshold, so a new instance reads as having no CPU data until a
		// sample or setter supplies one.
		cpuUtilization = -1;
		cpuUtilizationBase = -1;
	}

	public PdSumNetappSystemStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId)
	{
		super(perfTimestamp, intervalLength, componentId);
		cpuUtilization = -1;
		cpuUtilizationBase = -1;
	}

	public PdSumNetappSystemStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId, short timeZone,
			int sampleTime, short sampleNumber, double totalIos, double kbytesTransferred, double readIos, double kbytesRead,
			double writeIos, double kbytesWritten, double readLatency, double writeLatency, double totalLatency, double cpuUtilization, double cpuUtilizationBase)
	{
		super(perfTimestamp, intervalLength, componentId, timeZone, sampleTime, sampleNumber, totalIos, kbytesTransferred, readIos,
				kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency);

		// Values are stored as given, with no range check; -1 keeps the no-data meaning.
		this.cpuUtilization = cpuUtilization;
		this.cpuUtilizationBase = cpuUtilizationBase;
	}

	/**
	 * 
	 * @param pdStats
	 */
	public PdSumNetappSystemStats(PdSumNetappSystemStats pdStats)
	{
		super(pdStats);

		this.cpuUtilization = pdStats.cpuUtilization;
		this.cpuUtilizationBase = pdStats.cpuUtilizationBase;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdNetappSumStats#isEmpty()
	 */
	@Override
	public boolean isEmpty()
	{
		// Empty only when CPU utilization is at or below zero and the superclass is empty too.
		// Example: cpuUtilization 40.0 makes this false even with no I/O counted.
		return (cpuUtilization <= 0) && super.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdSumStats#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats)
	{
		// Only a PdSmpNetappSystemStats input is merged; any other type returns false without the cast.
		if (pdStats instanceof PdSmpNetappSystemStats)
		{
			// Base I/O counters are merged only when the sample type matches.
			super.summarizeStats(pdStats);
		}
		// The cast runs only after instanceof succeeds; null or another type returns false with
		// nothing merged.
		return pdStats instanceof PdSmpNetappSystemStats && summarizeNetappSystem((PdSmpNetappSystemStats) pdStats);
	}

	private synchronized boolean summarizeNetappSystem(PdSmpNetappSystemStats pdSystemStats)
	{
		// sumField receives the running total and the sample's value, so it settles how a -1 on
		// either side combines.
		this.cpuUtilization = sumField(this.cpuUtilization, pdSystemStats.getCpuUtilization());

		this.cpuUtilizationBase = sumField(this.cpuUtilizationBase, pdSystemStats.getCpuUtilizationBase());

		// Reports whether the sample held data, not whether the totals changed.
		return !pdSystemStats.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	@Override
	public boolean isIdentical(Object pdObj)
	{
		// Equality needs the same class, equal superclass fields and equal cpuUtilization;
		// cpuUtilizationBase is not compared.
		return (pdObj instanceof PdSumNetappSystemStats) && super.isIdentical(pdObj)
				&& (cpuUtilization == ((PdSumNetappSystemStats) pdObj).cpuUtilization);
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdNetappSumStats#toString()
	 */
	@Override
	public String toString()
	{
		// CPU fields are appended in parentheses after the superclass text.
		StringBuffer pdString = new StringBuffer(super.toString());

		pdString.append("(").append("CpuUtilization=").append(cpuUtilization).append("CpuUtilizationBase=")
				.append(cpuUtilizationBase).append(")");

		return pdString.toString();
	}

	// Get/Set Methods

	public final double getCpuUtilization()
	{
		return this.cpuUtilization;
	}

	public synchronized void setCpuUtilization(double cpuUtilization)
	{
		this.cpuUtilization = cpuUtilization;
	}

	public double getCpuUtilizationBase()
	{
		return cpuUtilizationBase;
	}

	public void setCpuUtilizationBase(double cpuUtilizationBase)
	{
		this.cpuUtilizationBase = cpuUtilizationBase;
	}
}
