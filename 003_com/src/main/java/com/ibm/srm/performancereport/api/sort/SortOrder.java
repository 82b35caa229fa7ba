package com.ibm.srm.performancereport.api.sort;

import com.ibm.srm.utils.api.datamodel.MetricStatisticsSorter.SortByStatistic;
import com.ibm.srm.utils.api.datamodel.MetricStatisticsSorter.SortDirection;

/** Sorts report rows by one metric: by a statistic of it (null for its values) and a direction. */
public class SortOrder implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final short metricType;
	/**
	 * Null sorts by the metric's values rather than by a statistic; the constructor checks none of
	 * its arguments.
	 */
	private final SortByStatistic statistic;
	private final SortDirection direction;

	public SortOrder(short metricType, SortByStatistic statistic, SortDirection direction) {
		this.metricType = metricType;
		this.statistic = statistic;
		this.direction = direction;
	}

	public short getMetricType() {
		return metricType;
	}

	public SortByStatistic getStatistic() {
		return statistic;
	}

	public SortDirection getDirection() {
		return direction;
	}
}
