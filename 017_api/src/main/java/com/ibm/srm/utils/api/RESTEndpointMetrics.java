/*
 * Caches inbound REST endpoint metrics per query and client application: error counters further
 * split by failure reason, request counters, request-time histograms and a separate per1000
 * histogram. Each synchronized getter replaces a null reason or client with "unknown", builds the
 * metric through the singleton's inherited factories on first use and returns the cached one
 * afterwards.
 */
package com.ibm.srm.utils.api;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Histogram;
import com.ibm.srm.utils.logging.metrics.Metrics;
import com.ibm.srm.utils.logging.metrics.ServiceMetrics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RESTEndpointMetrics extends ServiceMetrics {
    private static final String SERVICE_NAME = "restendpoint";
	/**
	 * Eagerly created singleton; the static caches below hold the metrics registered on it.
	 */
	private static final RESTEndpointMetrics instance = new RESTEndpointMetrics(SERVICE_NAME);
	public static final int SLIDING_TIME_WINDOW_DURATION = 1;
	public static final TimeUnit SLIDING_TIME_WINDOW_UNIT = TimeUnit.HOURS;
	private static ConcurrentHashMap<String, Counter> errorCounters = new ConcurrentHashMap<>();
	private static ConcurrentHashMap<String, Counter> queryCounters = new ConcurrentHashMap<>();
	private static ConcurrentHashMap<String, Histogram> queryHistograms = new ConcurrentHashMap<>();
	/**
	 * Shares the "query.client" key format with queryHistograms but registers under the name
	 * request.time.per1000, so the two never collide.
	 */
	private static ConcurrentHashMap<String, Histogram> queryPer1000Histograms = new ConcurrentHashMap<>();
	/**
	 * Ready-made reason values for getErrorCounter; any other string is also accepted, and null is
	 * recorded as "unknown".
	 */
	public static final String REASON_CASSANDRA = "cassandra";
	public static final String REASON_INTERNAL = "internal";

	private RESTEndpointMetrics(String serviceName) {
		super(serviceName);
	}

	public static RESTEndpointMetrics getInstance() {
		return instance;
	}

	/**
	 * The query is not defaulted and must be non-null, since StringBuilder rejects a null initial
	 * string; for example, query "devices" with null reason and client gives key
	 * "devices.unknown.unknown".
	 */
	public synchronized Counter getErrorCounter(String query, String reason, String clientapp) {
		if (reason == null) reason = "unknown";
		if (clientapp == null) clientapp = "unknown";
		String key = new StringBuilder(query).append(".").append(reason).append(".").append(clientapp).toString();
		Counter c = errorCounters.get(key);
		if (c == null) {
			c = RESTEndpointMetrics.getInstance().counter(
					Metrics.nameWithProperties(
							Metrics.name("request", "error", "count"), 
							Metrics.property("query", query), 
							Metrics.property("reason", reason), 
							Metrics.property("client", clientapp)));
			errorCounters.put(key, c);
		}
		return c;
	}

	/**
	 * The counter and histogram for one query and client share the key "query.client" but sit in
	 * different maps.
	 */
	public synchronized Counter getQueryCounter(String query, String clientapp) {
		if (clientapp == null) clientapp = "unknown";
		String key = new StringBuilder(query).append(".").append(clientapp).toString();
		Counter c = queryCounters.get(key);
		if (c == null) {
			c = RESTEndpointMetrics.getInstance().counter(
					Metrics.nameWithProperties(
							Metrics.name("request", "count"), 
							Metrics.property("query", query), 
							Metrics.property("client", clientapp)));
			queryCounters.put(key, c);
		}
		return c;
	}

	public synchronized Histogram getQueryHistogram(String query, String clientapp) {
		if (clientapp == null) clientapp = "unknown";
		String key = new StringBuilder(query).append(".").append(clientapp).toString();
		Histogram h = queryHistograms.get(key);
		if (h == null) {
			h = RESTEndpointMetrics.getInstance().histogram(
					Metrics.nameWithProperties(
							Metrics.name("request", "time"), 
							Metrics.property("query", query), 
							Metrics.property("client", clientapp)),
					SLIDING_TIME_WINDOW_DURATION, 
					SLIDING_TIME_WINDOW_UNIT);
			queryHistograms.put(key, h);
		}
		return h;
	}

	/**
	 * Same defaulting and key as getQueryHistogram, with its own cache and the one-hour window.
	 */
	public synchronized Histogram getQueryPer1000Histogram(String query, String clientapp) {
		if (clientapp == null) clientapp = "unknown";
		String key = new StringBuilder(query).append(".").append(clientapp).toString();
		Histogram h = queryPer1000Histograms.get(key);
		if (h == null) {
			h = RESTEndpointMetrics.getInstance().histogram(
					Metrics.nameWithProperties(
							Metrics.name("request", "time", "per1000"), 
							Metrics.property("query", query), 
							Metrics.property("client", clientapp)),
					SLIDING_TIME_WINDOW_DURATION, 
					SLIDING_TIME_WINDOW_UNIT);
			queryPer1000Histograms.put(key, h);
		}
		return h;
	}
}
