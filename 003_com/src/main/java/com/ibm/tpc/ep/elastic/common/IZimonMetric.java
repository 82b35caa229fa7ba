package com.ibm.tpc.ep.elastic.common;

/**
 * An interface defining the requirements of a metric
 *
 */
public interface IZimonMetric {

	/**
	 * Obtain the metric itself that should be matched in the metric data return
	 * @return
	 */
	public abstract String getMetric();

	/**
	 * Truncate the returned metric data to the number of decimal places indicated by this truncationFactor.
	 * Only applies to float metric data fields, or where the truncationFactor is greater than -1.
	 * Any value of -1 results in no truncation being applied.
	 * @return
	 */
	public abstract int getTruncationFactor();

	/**
	 * Obtain the index / column that the metric should be sorted to
	 * @return
	 */
	public abstract int getIndex();

}
