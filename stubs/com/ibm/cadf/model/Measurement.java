/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.model;

import com.ibm.cadf.exception.CADFException;

import java.io.Serializable;

/** A measured result of a CADF event: its value and the metric, given whole or by its id. */
public class Measurement implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String result;
    private final Metric metric;
    private final String metricId;

    public Measurement(String result, Metric metric, String metricId) throws CADFException {
        if (result == null) {
            throw new CADFException("A measurement needs a result");
        }
        if (metric == null && metricId == null) {
            throw new CADFException("A measurement needs a metric or a metric id");
        }
        this.result = result;
        this.metric = metric;
        this.metricId = metricId;
    }

    public String getResult() {
        return result;
    }

    public Metric getMetric() {
        return metric;
    }

    public String getMetricId() {
        return metricId;
    }
}
