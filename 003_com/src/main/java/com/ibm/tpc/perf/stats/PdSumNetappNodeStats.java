package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Summary statistics for a NetApp node. It adds no fields of its own.
 */
public class PdSumNetappNodeStats extends PdNetappSumStats
{
	private static final long serialVersionUID = -6861022119982074084L;

	public PdSumNetappNodeStats()
	{
		super();
	}

	/**
	 * @param perfTimestamp
	 * @param intervalLength
	 * @param componentId
	 */
	public PdSumNetappNodeStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId)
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
	public PdSumNetappNodeStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId, short timeZone,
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
	public PdSumNetappNodeStats(PdSumNetappNodeStats pdStats)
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
		// Only a PdSmpNetappNodeStats input is merged; any other type returns false without the cast.
		if (pdStats instanceof PdSmpNetappNodeStats)
		{
			super.summarizeStats(pdStats);
		}
		return pdStats instanceof PdSmpNetappNodeStats && summarizeNetappNode((PdSmpNetappNodeStats) pdStats);
	}

	/**
	 * Adds nothing. It only reports whether the input sample held any data.
	 */
	private synchronized boolean summarizeNetappNode(PdSmpNetappNodeStats pdNodeStats)
	{
		return !pdNodeStats.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	@Override
	public boolean isIdentical(Object pdObj)
	{
		return (pdObj instanceof PdSumNetappNodeStats) && super.isIdentical(pdObj);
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
