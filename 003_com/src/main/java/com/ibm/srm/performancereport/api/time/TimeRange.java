package com.ibm.srm.performancereport.api.time;

/** A time interval in milliseconds since the epoch, with the zone offset it is shown in. */
public class TimeRange implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final long startTime;
	private final int zoneOffset;
	private final long endTime;

	public TimeRange(long startTime, int zoneOffset, long endTime) {
		this.startTime = startTime;
		this.zoneOffset = zoneOffset;
		this.endTime = endTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getZoneOffset() {
		return zoneOffset;
	}

	public long getEndTime() {
		return endTime;
	}

	/** The length in seconds. */
	public int getDuration() {
		// Truncated to whole seconds: 1500 ms gives 1. An end before the start gives a negative
		// length.
		return (int) ((endTime - startTime) / 1000);
	}
}
