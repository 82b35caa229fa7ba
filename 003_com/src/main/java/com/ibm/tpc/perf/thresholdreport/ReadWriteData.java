/*
 * Wraps a row whose first two columns hold read and write values as Integer, and orders rows by
 * their combined total.
 */
package com.ibm.tpc.perf.thresholdreport;

import com.ibm.tpc.perf.stats.PdGenericData;

public class ReadWriteData extends ThresholdData {

	private static final int READ_METRIC = 0;
	private static final int WRITE_METRIC =1;
	
	public ReadWriteData(PdGenericData data) {
		super(data);
	}
	
	public long getReadData(){
		return ((Integer)data[READ_METRIC]).intValue();
	}

	public long getWriteData(){
		return ((Integer)data[WRITE_METRIC]).intValue();
	}

	public int compareTo(Object obj) {
		ReadWriteData other = (ReadWriteData)obj;
		// The values are widened to long before adding, so sums of two ints cannot overflow. Only
		// the sign of the difference is returned.
		long diff = getReadData() + getWriteData() - other.getReadData() - other.getWriteData();
		return  (diff > 0 ? 1 : (diff < 0 ? -1 : 0));
	}
}
