package com.ibm.srm.utils.api.datamodel;

/**
 * How rows with MetricStatistics are sorted: by which statistic and in which direction.
 */
public class MetricStatisticsSorter {

	/** The statistic of a MetricStatistics that is compared: getAverage, getMax, getMin, getOverall. */
	public enum SortByStatistic {
		AVERAGE, MAX, MIN, OVERALL
	}

	/**
	 * Whether the chosen statistic orders rows from low to high or from high to low.
	 */
	public enum SortDirection {
		ASCENDING, DESCENDING
	}
}
