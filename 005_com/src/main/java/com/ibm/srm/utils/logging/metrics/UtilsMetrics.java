package com.ibm.srm.utils.logging.metrics;

/**
 * Metrics of the shared utilities (thread pools, log shipping).
 */
public class UtilsMetrics extends ServiceMetrics {

    public static final String SERVICE_NAME = "utils";

    /**
     * Made when the class loads, so every caller shares this one instance and its "utils" prefix.
     */
    private static final UtilsMetrics instance = new UtilsMetrics(SERVICE_NAME);

    private UtilsMetrics(String serviceName) {
        super(serviceName);
    }

    public static UtilsMetrics getInstance() {
        return instance;
    }
}
