package com.ibm.tpc.perf.api;

import java.io.Serializable;

/**
 * Stores the column metric, perf func ({@link ApiConstants.PerfFunc}),
 * sort order of the column and the counter corresponding to the column.
 * 
 */
public class PerfFuncColumn implements Serializable {

	/**
	 * Metric id of the column, as an int though counter ids are shorts elsewhere.
	 */
	private int metric;

	private ApiConstants.PerfFunc perfFunc;

	/**
	 * Sign encodes direction and magnitude the sort key, for example key 2 descending gives -2; a
	 * key of 0 loses the direction.
	 */
	private int sortOrder;

	private ICounter counter;

	private static final long serialVersionUID = 3687040126600907688L;

	/**
	 * Constructor.
	 * 
	 * @param metric
	 * @param perfFunc
	 * @param sortKey
	 * @param ascending sort order sign is positive when true, negative otherwise
	 */
	public PerfFuncColumn(int metric, ApiConstants.PerfFunc perfFunc, int sortKey, boolean ascending) {
		this.metric = metric;
		this.perfFunc = perfFunc;
		// With sortKey 3 and ascending false this stores -3; callers read the sign for direction
		// and the absolute value for sort priority.
		this.sortOrder = ((ascending) ? 1 : -1) * sortKey;
		// Starts unset; setCounter attaches the counter later, and toString prints NULL until
		// then.
		this.counter = null;
	}

	/**
	 * gets the metric
	 * 
	 * @return
	 */
	public int getMetric() {
		return this.metric;
	}

	/**
	 * gets the PerfFunc
	 * 
	 * @return
	 */
	public ApiConstants.PerfFunc getPerfFunc() {
		return this.perfFunc;
	}

	/**
	 * gets the sort order
	 * 
	 * @return
	 */
	public int getSortOrder() {
		return this.sortOrder;
	}
	
	/**
	 * Gets the counter reference related to this perffunc column 
	 * 
	 * @return the counter corresponding to this perffunc column, null if not set
	 */
	public ICounter getCounter() {
	    return this.counter;
	}
	
	/**
	 * Sets the internal counter reference corresponding to this perffunc
	 * column.
	 * 
	 * @param counter the counter
	 */
	public void setCounter(ICounter counter) {
	    this.counter = counter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer sbSoFar = new StringBuffer(1024);

		// Counter text is printed only when set, so an unresolved column still formats without a
		// NullPointerException.
		return sbSoFar.append("Metric=").append(metric).append(", Counter=")
		    .append(counter == null ? "NULL" : counter.toString()).append(", PerfFunc=").append(perfFunc)
			.append(", SortOrder=").append(sortOrder).toString();
	}
}
