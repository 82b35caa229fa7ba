/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.model;

import java.io.Serializable;

/** What a CADF measurement measures. */
public class Metric implements Serializable {

    private static final long serialVersionUID = 1L;

    private String metricId;
    private String name;
    private String unit;

    public String getMetricId() {
        return metricId;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
