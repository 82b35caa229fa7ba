package com.ibm.srm.utils.logging.metrics;

import java.util.concurrent.TimeUnit;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.SlidingTimeWindowArrayReservoir;
import com.codahale.metrics.Timer;

/**
 * The metrics of one service, kept in the process's {@link Metrics} registry under names that
 * begin with the service's name. Asking twice for the same name gives the same metric.
 */
public class ServiceMetrics {

    private final String serviceName;

    /**
     * Protected, so each service reaches its metrics through a subclass such as UtilsMetrics.
     */
    protected ServiceMetrics(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    private String fullName(String name) {
        // Every name is prefixed with the service's name, so two services can use the same short
        // name without sharing a metric. For example, "utils" and "queue" give "utils.queue".
        return Metrics.name(serviceName, name);
    }

    public Counter counter(String name) {
        return Metrics.getRegistry().counter(fullName(name));
    }

    /** @return a histogram of the values of the last window */
    public Histogram histogram(String name, long window, TimeUnit unit) {
        // The supplier runs only when no metric of this name exists yet. An existing histogram
        // comes back with its own window, and the window passed here is not used. The registry
        // throws IllegalArgumentException if the name already holds a metric of another type.
        return Metrics.getRegistry().histogram(fullName(name),
                () -> new Histogram(new SlidingTimeWindowArrayReservoir(window, unit)));
    }

    /** @return a timer of the durations of the last window */
    public Timer timer(String name, long window, TimeUnit unit) {
        // As with histogram, the window applies only to the first timer made under this name.
        return Metrics.getRegistry().timer(fullName(name),
                () -> new Timer(new SlidingTimeWindowArrayReservoir(window, unit)));
    }

    public <T> Gauge<T> gauge(String name, Gauge<T> gauge) {
        // The registry keeps the first gauge given under a name. A later gauge passed under the
        // same name is dropped, and the first one is returned.
        return Metrics.getRegistry().gauge(fullName(name), () -> gauge);
    }
}
