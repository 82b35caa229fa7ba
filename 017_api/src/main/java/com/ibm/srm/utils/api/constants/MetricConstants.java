package com.ibm.srm.utils.api.constants;

import java.lang.reflect.Field;

/**
 * Identifiers of the performance metrics. A metric's id is a short, annotated with its
 * {@link MetricType}; {@link CounterMetricTypes} scans them.
 */
public interface MetricConstants {

    /**
     * @return whether the metric is a capacity metric, that is, the metric of a capacity column of
     *         the data model ({@link ColumnConstants} names it in its {@link ColumnMetadata})
     */
    static boolean isCapacityMetric(short metricType) {
        for (Field field : ColumnConstants.class.getFields()) {
            ColumnMetadata column = field.getAnnotation(ColumnMetadata.class);
            if (column != null && column.metric() == metricType) {
                return true;
            }
        }
        return false;
    }
}
