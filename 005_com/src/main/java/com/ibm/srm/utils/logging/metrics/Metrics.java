package com.ibm.srm.utils.logging.metrics;

import java.util.concurrent.TimeUnit;

import org.slf4j.LoggerFactory;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Slf4jReporter;

/**
 * The process's metric registry, and the rules for metric names: parts joined with dots, then
 * the properties that tell one instance of a metric from another, as
 * {@code name[key=value,key=value]}. Once initialized, the registry is reported to the log each
 * minute.
 */
public final class Metrics {

    private static final MetricRegistry registry = new MetricRegistry();
    /**
     * Null until initialize() runs and again after close(). Only those two methods touch it, both
     * under the class lock.
     */
    private static Slf4jReporter reporter = null;

    private Metrics() {
    }

    public static MetricRegistry getRegistry() {
        return registry;
    }

    /** Starts reporting the registry to the log, once a minute. */
    public static synchronized void initialize() {
        // A call made while reporting is already running does nothing, so at most one reporter
        // runs at a time.
        if (reporter == null) {
            reporter = Slf4jReporter.forRegistry(registry)
                    .outputTo(LoggerFactory.getLogger(Metrics.class))
                    .convertRatesTo(TimeUnit.SECONDS)
                    .convertDurationsTo(TimeUnit.MILLISECONDS)
                    .build();
            // The first report comes one minute after start, then one each minute after that.
            reporter.start(1, TimeUnit.MINUTES);
        }
    }

    /** Reports the registry a last time and stops reporting. */
    public static synchronized void close() {
        if (reporter != null) {
            // This last report catches whatever changed since the last scheduled one, before
            // close() stops the schedule.
            reporter.report();
            reporter.close();
            // Cleared so that a later initialize() builds and starts a fresh reporter.
            reporter = null;
        }
    }

    /** @return the parts joined with dots, null and empty parts left out */
    public static String name(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                // For example, name("utils", null, "", "pool") gives "utils.pool". With no usable
                // parts the result is empty.
                sb.append(sb.length() > 0 ? "." : "").append(part);
            }
        }
        return sb.toString();
    }

    /** @return one property of a metric's name, key=value */
    public static String property(String key, String value) {
        // Neither part is escaped, and a null key or value prints as "null".
        return key + "=" + value;
    }

    /** @return the name followed by its properties in brackets */
    public static String nameWithProperties(String name, String... properties) {
        // With no properties the bare name comes back, without empty brackets. For example,
        // nameWithProperties("pool.size", "pool=io") gives "pool.size[pool=io]".
        if (properties == null || properties.length == 0) {
            return name;
        }
        return name + "[" + String.join(",", properties) + "]";
    }
}
