/*
 * Caches request-error counters, request counters and request-time histograms for outbound REST
 * calls, keyed by service and query and, for errors, by HTTP status. Each synchronized getter
 * builds its metric through the singleton's inherited factories on first use and reuses it
 * afterwards.
 */
package com.ibm.srm.utils.api;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Histogram;
import com.ibm.srm.utils.logging.metrics.Metrics;
import com.ibm.srm.utils.logging.metrics.ServiceMetrics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RESTClientMetrics extends ServiceMetrics {
    private static final String SERVICE_NAME = "restclient";
	private static final RESTClientMetrics instance = new RESTClientMetrics(SERVICE_NAME);
	public static final int SLIDING_TIME_WINDOW_DURATION = 1;
	public static final TimeUnit SLIDING_TIME_WINDOW_UNIT = TimeUnit.HOURS;
	/**
	 * The maps are static while the class has one instance, so the caches and that instance's
	 * registered metrics stay in step. Factory calls go through getInstance, which is the same
	 * object the getter runs on.
	 */
	private static ConcurrentHashMap<String, Counter> errorCounters = new ConcurrentHashMap<>();
	private static ConcurrentHashMap<String, Counter> queryCounters = new ConcurrentHashMap<>();
	private static ConcurrentHashMap<String, Histogram> queryHistograms = new ConcurrentHashMap<>();

	private RESTClientMetrics(String serviceName) {
		super(serviceName);
	}

	public static RESTClientMetrics getInstance() {
		return instance;
	}
	
	/**
	 * The key is "service.query.status", for example "inventory.list.500". A null service makes
	 * the StringBuilder constructor throw, while a null query is appended as "null".
	 */
	public synchronized Counter getErrorCounter(String service, String query, int status) {
		String key = new StringBuilder(service).append(".").append(query).append(".").append(status).toString();
		Counter c = errorCounters.get(key);
		if (c == null) {
			c = RESTClientMetrics.getInstance().counter(
					Metrics.nameWithProperties(
							Metrics.name("request", "error", "count"), 
							Metrics.property("service", service), 
							Metrics.property("query", query), 
							Metrics.property("status", Integer.toString(status))));
			errorCounters.put(key, c);
		}
		return c;
	}
	
	public synchronized Counter getQueryCounter(String service, String query) {
		String key = new StringBuilder(service).append(".").append(query).toString();
		Counter c = queryCounters.get(key);
		if (c == null) {
			c = RESTClientMetrics.getInstance().counter(
					Metrics.nameWithProperties(
							Metrics.name("request", "count"), 
							Metrics.property("service", service), 
							Metrics.property("query", query)));
			queryCounters.put(key, c);
		}
		return c;
	}

	/**
	 * Histograms use the one-hour sliding window; the key matches the query counter's, but the two
	 * live in separate maps.
	 */
	public synchronized Histogram getQueryHistogram(String service, String query) {
		String key = new StringBuilder(service).append(".").append(query).toString();
		Histogram h = queryHistograms.get(key);
		if (h == null) {
			h = RESTClientMetrics.getInstance().histogram(
					Metrics.nameWithProperties(
							Metrics.name("request", "time"), 
							Metrics.property("service", service), 
							Metrics.property("query", query)),
					SLIDING_TIME_WINDOW_DURATION, 
					SLIDING_TIME_WINDOW_UNIT);
			queryHistograms.put(key, h);
		}
		return h;
	}
}
