/*
 * Looks up a counter or metric type description by its short id.
 */
package com.ibm.srm.utils.api.constants;

public interface CounterMetricTypeFactory {
	public CounterMetricType getCounterMetricType(short typeId);
}
