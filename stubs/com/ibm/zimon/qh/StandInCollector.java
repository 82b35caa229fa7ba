/*
 * Stand-in for a ZIMon performance collector of a Spectrum Scale cluster, which can't be had
 * here. It measures nothing: it holds the samples it is given, per series (a key
 * "entity|…|metric"), and answers QueryHandler's queries from them, the mean of a bucket's
 * samples in each cell. Served by address (serve), a QueryHandler of another process answers from
 * a copy of it, fetched from its host and port (mapped with devices.port.<port>) when it connects.
 */
package com.ibm.zimon.qh;

import devices.StandInServer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StandInCollector implements Serializable {

	private static final Map<String, StandInCollector> collectors = new LinkedHashMap<String, StandInCollector>();

	/** Series key to its samples, time (seconds since 1970) to value. */
	private final Map<String, TreeMap<Long, Double>> series = new LinkedHashMap<String, TreeMap<Long, Double>>();

	/** Starts (or returns the running) collector at host:port. */
	public static synchronized StandInCollector start(String host, int port) {
		StandInCollector collector = collectors.get(host + ":" + port);
		if (collector == null) {
			collector = new StandInCollector();
			collectors.put(host + ":" + port, collector);
		}
		return collector;
	}

	static synchronized StandInCollector find(String host, int port) {
		return collectors.get(host + ":" + port);
	}

	/** The collector at host:port: the one started there, else a copy of the one served there, else null. */
	static StandInCollector reach(String host, int port) {
		StandInCollector collector = find(host, port);
		try {
			return collector != null ? collector : StandInServer.<StandInCollector>copy(host, StandInServer.port(port));
		} catch (IOException e) {
			return null;
		}
	}

	/** Serves this collector by address at 127.0.0.1:port (0: a free port). */
	public StandInServer serve(int port) throws IOException {
		return new StandInServer(this, port);
	}

	/** Adds a sample of a series, e.g. "node1|CPU|cpu_user". */
	public synchronized void add(String key, long time, double value) {
		TreeMap<Long, Double> samples = series.get(key);
		if (samples == null) {
			samples = new TreeMap<Long, Double>();
			series.put(key, samples);
		}
		samples.put(time, value);
	}

	/** Fills the table for the query; false when a metric asked for has no series. */
	synchronized boolean answer(Query query, List<String> names, List<ArrayList<ArrayList<String>>> keys,
			List<List<Number>> rows) {
		names.add("time");
		keys.add(new ArrayList<ArrayList<String>>());
		List<TreeMap<Long, Double>> columns = new ArrayList<TreeMap<Long, Double>>();
		for (String metric : query.getMetrics()) {
			boolean found = false;
			for (Map.Entry<String, TreeMap<Long, Double>> entry : series.entrySet()) {
				if (entry.getKey().endsWith("|" + metric) || entry.getKey().equals(metric)) {
					ArrayList<String> key = new ArrayList<String>();
					key.add(entry.getKey());
					ArrayList<ArrayList<String>> columnKey = new ArrayList<ArrayList<String>>();
					columnKey.add(key);
					names.add(metric);
					keys.add(columnKey);
					columns.add(entry.getValue());
					found = true;
				}
			}
			if (!found) {
				return false;
			}
		}
		long[] span = query.span(System.currentTimeMillis() / 1000);
		int size = query.getBucketSize();
		for (long bucket = span[0]; bucket < span[1]; bucket += size) {
			List<Number> row = new ArrayList<Number>();
			row.add(bucket);
			for (TreeMap<Long, Double> column : columns) {
				Map<Long, Double> samples = column.subMap(bucket, bucket + size);
				double sum = 0;
				for (double value : samples.values()) {
					sum += value;
				}
				row.add(samples.isEmpty() ? null : sum / samples.size());
			}
			rows.add(row);
		}
		return true;
	}
}
