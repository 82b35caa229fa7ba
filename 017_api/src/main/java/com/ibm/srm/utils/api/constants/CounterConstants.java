package com.ibm.srm.utils.api.constants;

/**
 * Identifiers of the performance counters. A counter's id is a short, annotated with its
 * {@link CounterType}; {@link CounterMetricTypes} scans them.
 */
public interface CounterConstants {

}
