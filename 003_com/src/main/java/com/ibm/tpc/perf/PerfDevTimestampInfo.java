/*
 * Holds a device id together with first and last PerfTimestamp values for sample, hourly, daily
 * and one-minute data. Every field is read and written only through its paired getter and setter,
 * with no validation or derived values. The timestamps stay null and the id stays 0 until set, and
 * nothing stops a first value from being later than its last.
 */
package com.ibm.tpc.perf;

public class PerfDevTimestampInfo 
{
	/**
	 * Plain int, so an unset device reads as 0 rather than null.
	 */
	int deviceId;
	/**
	 * Each first and last pair is set independently; setting one leaves its partner unchanged.
	 */
	PerfTimestamp firstSample;
	PerfTimestamp lastSample;
	PerfTimestamp firstHourly;
	PerfTimestamp lastHourly;
	PerfTimestamp firstDaily;
	PerfTimestamp lastDaily;
	PerfTimestamp firstOneMinute;
	PerfTimestamp lastOneMinute;
	
	public int getDeviceId()
	{
		return deviceId;
	}
	
	public void setDeviceId(int deviceId)
	{
		this.deviceId = deviceId;
	}
	
	public PerfTimestamp getFirstSample()
	{
		return firstSample;
	}
	
	public void setFirstSample(PerfTimestamp firstSample)
	{
		this.firstSample = firstSample;
	}
	
	public PerfTimestamp getLastSample()
	{
		return lastSample;
	}
	
	public void setLastSample(PerfTimestamp lastSample)
	{
		this.lastSample = lastSample;
	}
	
	public PerfTimestamp getFirstHourly()
	{
		return firstHourly;
	}
	
	public void setFirstHourly(PerfTimestamp firstHourly)
	{
		this.firstHourly = firstHourly;
	}
	
	public PerfTimestamp getLastHourly()
	{
		return lastHourly;
	}
	
	public void setLastHourly(PerfTimestamp lastHourly)
	{
		this.lastHourly = lastHourly;
	}
	
	public PerfTimestamp getFirstDaily()
	{
		return firstDaily;
	}
	
	public void setFirstDaily(PerfTimestamp firstDaily)
	{
		this.firstDaily = firstDaily;
	}
	
	public PerfTimestamp getLastDaily()
	{
		return lastDaily;
	}
	
	public void setLastDaily(PerfTimestamp lastDaily)
	{
		this.lastDaily = lastDaily;
	}
	
	public PerfTimestamp getFirstOneMinute()
	{
		return firstOneMinute;
	}
	
	public void setFirstOneMinute(PerfTimestamp firstOneMinute)
	{
		this.firstOneMinute = firstOneMinute;
	}
	
	public PerfTimestamp getLastOneMinute()
	{
		return lastOneMinute;
	}
	
	public void setLastOneMinute(PerfTimestamp lastOneMinute)
	{
		this.lastOneMinute = lastOneMinute;
	}
	

}
