package com.ibm.tpc.optimizer.framework.model;

/**
 * Statistics over an interval of time: its start and end.
 */
public class Stats {

	protected final double start;
	protected final double end;

	/**
	 * Start and end are stored as given; nothing checks their order.
	 */
	public Stats(double start, double end) {
		this.start = start;
		this.end = end;
	}

	public double getStart() {
		return start;
	}

	public double getEnd() {
		return end;
	}
}
