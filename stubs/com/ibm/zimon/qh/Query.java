/*
 * Stand-in for the query client of the ZIMon performance collector (Spectrum Scale), which no
 * public registry serves: a query for metrics over a time span, in buckets of a number of seconds.
 */
package com.ibm.zimon.qh;

import java.util.ArrayList;
import java.util.List;

public class Query {

	private final List<String> metrics = new ArrayList<String>();
	private boolean useMetrics;
	private int bucketSize = 1;
	private String start;
	private String end;
	private int lastBuckets;

	public void setUseMetrics(boolean useMetrics) {
		this.useMetrics = useMetrics;
	}

	public void setBucketSize(int bucketSize) {
		this.bucketSize = bucketSize;
	}

	int getBucketSize() {
		return bucketSize;
	}

	/** The span from start to end, in seconds since 1970; an empty end is now. */
	public void set_timeBounds(String start, String end) {
		this.start = start;
		this.end = end;
		this.lastBuckets = 0;
	}

	/** The last n buckets up to now. */
	public void set_timeLastNBuckets(int n) {
		this.lastBuckets = n;
		this.start = null;
		this.end = null;
	}

	public void addMetric(String metric) {
		metrics.add(metric);
	}

	public List<String> getMetrics() {
		return metrics;
	}

	public String getTimeSpec() {
		return lastBuckets > 0 ? "last " + lastBuckets + " buckets of " + bucketSize + "s"
				: "from " + start + " to " + (end == null || end.length() == 0 ? "now" : end) + " in buckets of "
						+ bucketSize + "s";
	}

	/** The first second and the second after the last of the span, given the time now. */
	long[] span(long now) {
		long to = end == null || end.length() == 0 ? now : Long.parseLong(end);
		to = (to / bucketSize + 1) * bucketSize;
		long from = lastBuckets > 0 ? to - (long) lastBuckets * bucketSize : Long.parseLong(start) / bucketSize * bucketSize;
		return new long[] { from, to };
	}

	public String toString() {
		return "get " + (useMetrics ? "metrics " : "") + String.join(",", metrics) + " " + getTimeSpec();
	}
}
