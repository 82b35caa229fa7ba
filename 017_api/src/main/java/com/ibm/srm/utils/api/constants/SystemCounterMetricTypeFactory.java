package com.ibm.srm.utils.api.constants;

public class SystemCounterMetricTypeFactory {
	
	/**
	 * Returns a CounterMetricTypeFactory instance for retrieving/looking-up system counter metric type objects
	 */
	public static CounterMetricTypeFactory getCounterMetricTypeFactory() {
		return CounterMetricTypes.getInstance();
	}

}
