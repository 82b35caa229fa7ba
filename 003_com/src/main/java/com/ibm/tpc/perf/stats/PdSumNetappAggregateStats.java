package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Summary statistics for a NetApp aggregate. It adds no fields of its own, so emptiness, equality
 * and text output all come from PdNetappSumStats.
 */
public class PdSumNetappAggregateStats extends PdNetappSumStats
{
	private static final long serialVersionUID = 7526644612446737577L;

	public PdSumNetappAggregateStats()
	{
		super();
	}

	/**
	 * @param perfTimestamp
	 * @param intervalLength
	 * @param componentId
	 */
	public PdSumNetappAggregateStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId)
	{
		super(perfTimestamp, intervalLength, componentId);
	}

	/**
	 * @param perfTimestamp
	 * @param intervalLength
	 * @param componentId
	 * @param timeZone
	 * @param sampleTime
	 * @param sampleNumber
	 * @param totalIos
	 * @param kbytesTransferred
	 * @param readIos
	 * @param kbytesRead
	 * @param writeIos
	 * @param kbytesWritten
	 * @param readLatency
	 * @param writeLatency
	 * @param totalLatency
	 */
	public PdSumNetappAggregateStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId, short timeZone,
			int sampleTime, short sampleNumber, double totalIos, double kbytesTransferred, double readIos, double kbytesRead,
			double writeIos, double kbytesWritten, double readLatency, double writeLatency, double totalLatency)
	{
		super(perfTimestamp, intervalLength, componentId, timeZone, sampleTime, sampleNumber, totalIos, kbytesTransferred, readIos,
				kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency);

	}

	/**
	 * 
	 * @param pdStats
	 */
	public PdSumNetappAggregateStats(PdSumNetappAggregateStats pdStats)
	{
		super(pdStats);
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdNetappSumStats#isEmpty()
	 */
	@Override
	public boolean isEmpty()
	{
		return super.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdSumStats#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats)
	{
		// Only a PdSmpNetappAggregateStats input is merged; any other type returns false without the cast.
		if (pdStats instanceof PdSmpNetappAggregateStats)
		{
			super.summarizeStats(pdStats);
		}
		return pdStats instanceof PdSmpNetappAggregateStats && summarizeNetappAggregate((PdSmpNetappAggregateStats) pdStats);
	}

	/**
	 * Contributes no values of its own. It only reports whether the input sample held any data.
	 */
	private synchronized boolean summarizeNetappAggregate(PdSmpNetappAggregateStats pdAggregateStats)
	{
		return !pdAggregateStats.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	@Override
	public boolean isIdentical(Object pdObj)
	{
		return (pdObj instanceof PdSumNetappAggregateStats) && super.isIdentical(pdObj);
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdNetappSumStats#toString()
	 */
	@Override
	public String toString()
	{
		return super.toString();
	}

}
