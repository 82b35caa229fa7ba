/*
 * Joins the counter and metric constants so one interface exposes both.
 */
package com.ibm.srm.utils.api.constants;

public interface CounterMetricConstants extends CounterConstants, MetricConstants {

}
