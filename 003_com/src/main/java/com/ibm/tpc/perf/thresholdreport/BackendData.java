/*
 * Wraps one row of performance data and orders rows by the sum of their disk-to-cache and
 * cache-to-disk rates, which are read as Double from the first two columns.
 */
package com.ibm.tpc.perf.thresholdreport;

import com.ibm.tpc.perf.stats.PdGenericData;

public class BackendData extends ThresholdData {

	private static final int D2C_RATE =
		0;
	private static final int C2D_RATE =
		1;
	
	public BackendData(PdGenericData data) {
		super(data);
	}

	public double getDiskToCacheRate(){
		return ((Double)data[D2C_RATE]).doubleValue();
	}
	
	public double getCacheToDiskRate(){
		return ((Double)data[C2D_RATE]).doubleValue();
	}
	
	public int compareTo(Object obj) {
		BackendData other = (BackendData)obj;
		double diff = getDiskToCacheRate() + getCacheToDiskRate() - other.getDiskToCacheRate() - other.getCacheToDiskRate();
		// Returning only the sign keeps fractional differences. For example, totals of 0.4 and 0.3
		// give 1 rather than truncating to 0.
		return  (diff > 0 ? 1 : (diff < 0 ? -1 : 0));
	}
}
