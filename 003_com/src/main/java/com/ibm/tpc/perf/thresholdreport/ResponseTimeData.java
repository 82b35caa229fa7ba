package com.ibm.tpc.perf.thresholdreport;

import com.ibm.tpc.perf.stats.PdGenericData;

/**
 * Holds response time and total I/O rate as Double columns.
 */
public class ResponseTimeData extends ThresholdData{

	private static int RESP_TIME =  0;
	private static int TOTAL_IO_RATE = 1;
	
	public ResponseTimeData(PdGenericData data) {
		super(data);
	}
	
	public double getResponseTime(){
		return ((Double)data[RESP_TIME]).doubleValue();
	}
	
	public double getIORate(){
		return ((Double)data[TOTAL_IO_RATE]).doubleValue();
	}

	/**
	 * Orders by response time weighted by I/O rate. Each value is scaled by 100 and truncated,
	 * so values within the same 0.01 step compare as equal.
	 */
	public int compareTo(Object obj) {
		ResponseTimeData other = (ResponseTimeData)obj;
		double thisValue = getResponseTime() * getIORate(); 
		double otherValue = other.getResponseTime() * other.getIORate();
		final double mult = 100.0;
		return Double.compare(Math.floor(mult * thisValue), Math.floor(mult * otherValue));
	}
}
