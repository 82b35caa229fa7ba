/*
 * Holds per-cluster statistics for one storage server and one measurement period: average cache
 * hold time, percent NVS full, and I/O rate. The base class supplies the ESS and cluster ids, the
 * period and its length in seconds. getIoOps multiplies the rate by that length.
 * accumEssClusterStats uses getIoOps to merge a second cluster's sample into this one. Setters
 * drop negative values, keeping the old value.
 */
package com.ibm.tpc.perf.vpa.data;

import java.io.Serializable;
import java.util.Date;

/**
 * The performance data returned from the DS performance data services for TotalStorage Enterprise
 * Storage Server Clusters.
 */
public class EssClusterStatsData extends EssStatsData implements Cloneable, Comparable, Serializable
{
	private long	lAvgCacheHoldTime;													// average cache hold time
	private long	lNvsFullPerc;														// percent full of the NVS
	private long	lIoRate;															// I/O Rate (IO/sec)

	static final long	serialVersionUID	= 6348610335602623330L;

	// Constructor
	//
	public EssClusterStatsData()
	{
		// All three counters start at zero, so a new object reports isEmpty() as true until a
		// setter stores a non-zero value.
		lIoRate = lNvsFullPerc = lAvgCacheHoldTime = 0L;
	}

	// .ctor for where all the stat values are passed in.
	//
	public EssClusterStatsData(String strEss, String strCluster,
							   Date datPeriodStart, Date datPeriodEnd,
							   long lAvgHoldTime, long lNvsFull, long lIOPS)
	{
		// Clusters have no DA pair or rank, so the fixed value "1" fills both base ids; equals and
		// compareTo here look only at the ESS and cluster ids.
		super(strEss, strCluster, "1", "1", datPeriodStart, datPeriodEnd);
		setAverageCacheHoldTime(lAvgHoldTime);
		setNvsFullPerc(lNvsFull);
		setIoRate(lIOPS);
	}
	
	// copy .ctor
	//
	public EssClusterStatsData(EssClusterStatsData ecsd)
	{
		super(ecsd);
		this.lAvgCacheHoldTime = ecsd.lAvgCacheHoldTime;
		this.lNvsFullPerc = ecsd.lNvsFullPerc;
		this.lIoRate = ecsd.lIoRate;
	}
	
	// Access methods
	public final long getAverageCacheHoldTime() { return(lAvgCacheHoldTime); } 
	public final long getNvsFullPerc()          { return(lNvsFullPerc); }
	public final long getIoRate()               { return(lIoRate); }
	/**
	 * Total operations in the period is the rate times the period length in seconds, e.g. 50 IO/s
	 * over 300 s gives 15000; it is 0 when either date is unset.
	 */
	public final long getIoOps()                { return(lIoRate*getIntervalLength()); }
	
	// State modifier methods
	public synchronized void setAverageCacheHoldTime(long lNewTime)
	{
		// A negative argument is ignored and the previous value stays; the same rule holds for the
		// other two setters.
		if (lNewTime >= 0L) lAvgCacheHoldTime = lNewTime;
	}	
	public synchronized void setNvsFullPerc(long lNewPerc)
	{
		if (lNewPerc >= 0L) lNvsFullPerc = lNewPerc;	
	}	
	public synchronized void setIoRate(long lNewRate)
	{
		if (lNewRate >= 0L) lIoRate = lNewRate;	
	}
	
	// Utility methods
	public boolean isEmpty()
	{
		if (lAvgCacheHoldTime == 0L && lNvsFullPerc == 0L && lIoRate == 0L) return(true);
		return(false);
	}
	public synchronized boolean accumEssClusterStats(EssClusterStatsData ecsdData)
	{		
		// Integer halving of the two hold times, so merging a third sample gives it half the
		// weight rather than a third.
		setAverageCacheHoldTime((lAvgCacheHoldTime + ecsdData.lAvgCacheHoldTime)/2);				// average average... 
		// The NVS percent is weighted by each side's operation count, e.g. 40% over 100 ops and
		// 80% over 300 ops gives (40+240)/400*100 = 70. This must run before setIoRate, since
		// getIoOps still has to see this object's old rate. Math.max(...,1) keeps the divisor
		// non-zero when both counts are 0, and the result is then 0.
		setNvsFullPerc((long)((lNvsFullPerc*getIoOps()/100.0+
		               ecsdData.lNvsFullPerc*ecsdData.getIoOps()/100.0)/
		               Math.max((getIoOps() + ecsdData.getIoOps()),1)*100));						// weighted % average
		
		setIoRate(getIoRate() + ecsdData.getIoRate());											// simple sum
		// Reports whether the merged sample held any data, not whether this object does.
		return(!ecsdData.isEmpty());				
	}
	public boolean equals(Object ecsdObj)
	{
		if (ecsdObj instanceof EssClusterStatsData)
		{
			EssClusterStatsData tmp;
			tmp = (EssClusterStatsData)ecsdObj;
			return((getEssId()).equals(tmp.getEssId())
					&&(getClusterId()).equals(tmp.getClusterId()));
		}
		return(false);
	}
	public int compareTo(Object ecsdObj)
	{
		int iRet = 0;
		iRet = getEssId().compareTo(((EssClusterStatsData)ecsdObj).getEssId());
		if (iRet == 0) iRet = getClusterId().compareTo(((EssClusterStatsData)ecsdObj).getClusterId());
		return(iRet);
	}
	public String toString()
	{
		StringBuffer sb = new StringBuffer(256);
		
		sb.append(super.toString())
		.append(',').append(lAvgCacheHoldTime)
		.append(',').append(lNvsFullPerc)
		.append(',').append(lIoRate);
			
	    return(sb.toString());
	}
	public Object clone()
	{
		// Relies on the base class clone, which returns a shallow copy or null.
		return((EssClusterStatsData)super.clone());
	}	
}
