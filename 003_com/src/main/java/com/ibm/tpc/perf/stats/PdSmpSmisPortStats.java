/*
 * Adds one extra counter, the total idle time, to the core SMI-S I/O counters kept by the
 * superclass. Each override runs the superclass logic first and then applies the same rule to
 * totalIdleTime. That covers the emptiness check, the validity check, summing, delta computation,
 * equality and text output. The argument in summarizeStats and computeDelta must itself be a
 * PdSmpSmisPortStats.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSmpSmisPortStats extends PdSmisCoreStats {
	private static final long serialVersionUID = 4778488017698457608L;
	private long                 totalIdleTime;
	public PdSmpSmisPortStats() {
		super();
		// The value -1 marks the counter as not reported. isValid accepts any value when the
		// reference holds -1, and isEmpty counts -1 as empty because it is not above zero.
		totalIdleTime = -1;
	}
	public PdSmpSmisPortStats(
			PerfTimestamp timeStamp,
			int timePeriod,
			ComponentId componentId,
			long totalIoCount,
			long totalTransferKB,
			long totalIoTime,
			long readIoCount,
			long readIoTime,
			long readTransferKB,
			long writeIoCount,
			long writeIoTime,
			long writeTransferKB,
			long totalIdleTime
	) {
		super(timeStamp, timePeriod, componentId, totalIoCount, totalTransferKB, totalIoTime,
		      readIoCount, readIoTime, readTransferKB, writeIoCount, writeIoTime, writeTransferKB);
		this.totalIdleTime = totalIdleTime;
	}
	/**
	 * Copy constructor for memberwise copy of same-type objects.
	 */
	public PdSmpSmisPortStats(PdSmpSmisPortStats pdStats) {
		super(pdStats);
		totalIdleTime = pdStats.totalIdleTime;
	}
	@Override
	public boolean isEmpty() {
		// The object is empty only if the idle time is zero or -1 and every superclass counter is
		// also empty.
		return (totalIdleTime <= 0 && super.isEmpty());
	}

	@Override
	public boolean isValid(PdPerfStatsData pdRef)
	{
		// pdRef must be a PdSmpSmisPortStats, otherwise this cast throws ClassCastException. The
		// reference value must be -1 or strictly larger than this one: a reference of 500 against
		// 400 passes, while 400 against 400 fails.
		PdSmpSmisPortStats pdRefPort = (PdSmpSmisPortStats) pdRef;

		return (
				(pdRefPort.totalIdleTime == -1
						|| pdRefPort.totalIdleTime > totalIdleTime)
				&&
				super.isValid(pdRef)
		);
	}

	@Override
	public synchronized boolean summarizeStats(
			PdPerfStatsData pdStats)
	{
		// super is skipped for any other type, but the cast on the next line is not guarded. Any
		// other type therefore ends in ClassCastException and nothing is summed.
		if (pdStats instanceof PdSmpSmisPortStats) {
			super.summarizeStats(pdStats);
		}
		return summarizeSmisPort((PdSmpSmisPortStats) pdStats);
	}

	private synchronized boolean summarizeSmisPort(
			PdSmpSmisPortStats pdPortStats)
	{

		totalIdleTime = sumField(totalIdleTime, pdPortStats.totalIdleTime);

		// The result reports whether the added object carried any nonzero data, not whether this
		// object changed.
		return !pdPortStats.isEmpty();
	}

	@Override
	public synchronized void computeDelta(PdPerfStatsData pdStats,
			boolean switchData)
	{
		if (pdStats instanceof PdSmpSmisPortStats) {
			super.computeDelta(pdStats, switchData);
		}
		this.computeSmisPortDelta((PdSmpSmisPortStats) pdStats, switchData);

	}

	private synchronized void computeSmisPortDelta(
			PdSmpSmisPortStats pdPortStats, boolean switchData)
	{
		long deltaTotalIdleTime;
				
		// The delta is computed before either object is modified, so both branches below start
		// from the original values.
		if (!use32bit)
		{
			deltaTotalIdleTime = delta64(pdPortStats.totalIdleTime, totalIdleTime);			
		}
		else
		{
			deltaTotalIdleTime = delta32(pdPortStats.totalIdleTime, totalIdleTime);			
		}

		//////////////////////////////////////////////////////////////////
		//
		// If switchData is true, this object takes the values of
		// pdPortStats, which receives the delta values.
		// Otherwise, this object is populated with the delta values.
		//
		//////////////////////////////////////////////////////////////////
		if (switchData)
		{
			// This field must take the argument's raw value before that value is overwritten with
			// the delta.
			totalIdleTime = pdPortStats.totalIdleTime;
			pdPortStats.totalIdleTime = deltaTotalIdleTime;
		}
		else
		{
			totalIdleTime = deltaTotalIdleTime;
		}
	}

	@Override
	public boolean isIdentical(Object pdObj)
	{
		return ( (pdObj instanceof PdSmpSmisPortStats) &&
				super.isIdentical(pdObj) &&
				(totalIdleTime == ((PdSmpSmisPortStats)pdObj).totalIdleTime));
	}

	@Override
	public String toString()
	{
		StringBuffer pdString = new StringBuffer( super.toString() );

		pdString.append("(")
		.append("TotalIdleTime=").append(totalIdleTime)
		.append(")");

		return pdString.toString();
	}
	public final long getTotalIdleTime() {
		return totalIdleTime;
	}
	public synchronized void setTotalIdleTime(long totalIdleTime) {
		this.totalIdleTime = totalIdleTime;
	}
}
