package com.ibm.srm.utils.api.constants;

/**
 * Common constants class bringing together {@include ComponentConstants} and {@include CounterMetricConstants}
 */
public interface DataModelConstants extends ComponentConstants, CounterMetricConstants {

}
