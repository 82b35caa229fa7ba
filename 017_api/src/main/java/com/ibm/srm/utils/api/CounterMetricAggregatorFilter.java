/*
 * Decides whether a CounterMetricAggregator passes a list of metric value filters. The constructor
 * groups the filters first by metric type and then by statistic, and keeps one Filter per
 * statistic that collects every condition given for it. matches looks up the candidate's metric
 * type and requires each statistic filter stored for that type to accept the value the aggregator
 * reports for that statistic. Metric types with no filters always pass.
 */
package com.ibm.srm.utils.api;

import com.ibm.srm.utils.api.datamodel.ConditionOperator;
import com.ibm.srm.utils.api.datamodel.MetricStatisticsType;
import com.ibm.srm.utils.api.datamodel.MetricValueFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper to filter CounterMetricAggregators with the provided collection of metrics filters.
 *
 */
public class CounterMetricAggregatorFilter {
	private Map<Short, MetricTypeFilter> filters = null;

	public CounterMetricAggregatorFilter(List<MetricValueFilter> mvFilters) {
		mvFilters = DataModelUtils.pruneInvalidMetricValueFilters(mvFilters, false);
		// If pruning leaves nothing, filters stays null and matches accepts every candidate.
		if (mvFilters != null && !mvFilters.isEmpty()) {
			this.filters = new HashMap<Short, MetricTypeFilter>();
			for (MetricValueFilter mvFilter : mvFilters) {
				// Filters for the same metric type share one MetricTypeFilter, so (type 5, AVERAGE
				// > 10) and (type 5, MAX < 50) both land under key 5.
				short type = mvFilter.getMetric();
				MetricTypeFilter filter = filters.get(type);
				if (filter == null) {
					filter = new MetricTypeFilter();
					filters.put(type, filter);
				}
				 
				filter.addFilter(mvFilter);
			}
		}
	}

	public boolean matches(CounterMetricAggregator candidate) {
		if (filters == null || filters.isEmpty()) {
			return true;
		}

		MetricTypeFilter filter = filters.get(candidate.getMetricType());
		if (filter == null) {
			return true;
		}

		// Continuing that example, a type-5 aggregator with average 12 and max 60 is rejected on
		// the MAX condition, while a type-7 aggregator passes untouched.
		return filter.matches(candidate);
	}


	/**
	 * Holds, for one metric type, a Filter per statistic: Long filters for counts, sums and
	 * timestamps, and Double filters for the computed values.
	 */
	private static class MetricTypeFilter {
		private Map<MetricStatisticsType, Filter<? extends Number>> filters = new HashMap<MetricStatisticsType, Filter<? extends Number>>();

		public MetricTypeFilter() {
		}

		public MetricTypeFilter addFilter(MetricValueFilter mvFilter) {
			MetricStatisticsType type = mvFilter.getStatistic();
			Filter<? extends Number> filter = this.filters.get(type);
			if (filter == null) {
				// The statistic lists in this switch and the next must stay identical, because the
				// second switch casts the stored filter to Filter<Long> or Filter<Double> based on
				// the choice made here; a mismatch would put a wrong-typed filter behind an
				// unchecked cast.
				switch(type) {
					case NUMDATAPOINTS:
					case SUMVALUE:
					case SUMDURATION:
					case FIRSTTIMESTAMP:
					case LASTTIMESTAMP:
					case MAXTIMESTAMP:
					case MINTIMESTAMP:
						filter = new Filter<Long>();
						break;
					case AVERAGE:
					case CHANGE:
					case CHANGEPERCENT:
					case FIRST:
					case LAST:
					case MAX:
					case MIN:
					case OVERALL:
					case RANGE:
					case RANGEPERCENT:
					case STANDARDDEVIATION:
						filter = new Filter<Double>();
						break;
				}
				// A statistic absent from both lists stores a null filter and adds no condition,
				// and matches then reaches its default branch for it.
				this.filters.put(type, filter);
			}

			// A repeated statistic reuses the existing filter, so each further condition on it is
			// added to the same Filter instance.
			switch(type) {
				case NUMDATAPOINTS:
				case SUMVALUE:
				case SUMDURATION:
				case FIRSTTIMESTAMP:
				case LASTTIMESTAMP:
				case MAXTIMESTAMP:
				case MINTIMESTAMP:
					addLongFilter((Filter<Long>)filter, mvFilter.getCondition(), mvFilter.getValue().getLongValue());
					break;
				case AVERAGE:
				case CHANGE:
				case CHANGEPERCENT:
				case FIRST:
				case LAST:
				case MAX:
				case MIN:
				case OVERALL:
				case RANGE:
				case RANGEPERCENT:
				case STANDARDDEVIATION:
					addDoubleFilter((Filter<Double>)filter, mvFilter.getCondition(), mvFilter.getValue().getDoubleValue());
					break;
			}

			return this;
		}

		public boolean matches(CounterMetricAggregator aggregator) {
			if (aggregator == null) {
				return false;
			}

			// Every stored statistic must accept; the first one that fails returns false, so the
			// result does not depend on the map's iteration order.
			for (MetricStatisticsType stat : this.filters.keySet()) {
				Filter<? extends Number> filter = this.filters.get(stat);
				switch(stat) {
					case NUMDATAPOINTS:
						if (!((Filter<Long>)filter).matches(aggregator.getNumDataPoints())) {
							return false;
						}
						break;
					case SUMVALUE:
						if (!((Filter<Long>)filter).matches(aggregator.getSumValue())) {
							return false;
						}
						break;
					case SUMDURATION:
						if (!((Filter<Long>)filter).matches(aggregator.getSumDuration())) {
							return false;
						}
						break;
					case FIRSTTIMESTAMP:
						if (!((Filter<Long>)filter).matches(aggregator.getFirstTimestamp())) {
							return false;
						}
						break;
					case LASTTIMESTAMP:
						if (!((Filter<Long>)filter).matches(aggregator.getLastTimestamp())) {
							return false;
						}
						break;
					case MAXTIMESTAMP:
						if (!((Filter<Long>)filter).matches(aggregator.getMaxTimestamp())) {
							return false;
						}
						break;
					case MINTIMESTAMP:
						if (!((Filter<Long>)filter).matches(aggregator.getMinTimestamp())) {
							return false;
						}
						break;
					case AVERAGE:
						if (!((Filter<Double>)filter).matches(aggregator.getAverage())) {
							return false;
						}
						break;
					case CHANGE:
						if (!((Filter<Double>)filter).matches(aggregator.getChange())) {
							return false;
						}
						break;
					// getChangePercent returns NaN when the first value is zero, so this condition
					// is then checked against NaN.
					case CHANGEPERCENT:
						if (!((Filter<Double>)filter).matches(aggregator.getChangePercent())) {
							return false;
						}
						break;
					case FIRST:
						if (!((Filter<Double>)filter).matches(aggregator.getFirst())) {
							return false;
						}
						break;
					case LAST:
						if (!((Filter<Double>)filter).matches(aggregator.getLast())) {
							return false;
						}
						break;
					case MAX:
						if (!((Filter<Double>)filter).matches(aggregator.getMax())) {
							return false;
						}
						break;
					case MIN:
						if (!((Filter<Double>)filter).matches(aggregator.getMin())) {
							return false;
						}
						break;
					case OVERALL:
						if (!((Filter<Double>)filter).matches(aggregator.getOverall())) {
							return false;
						}
						break;
					case RANGE:
						if (!((Filter<Double>)filter).matches(aggregator.getRange())) {
							return false;
						}
						break;
					// getRangePercent likewise yields NaN when the effective minimum is zero.
					case RANGEPERCENT:
						if (!((Filter<Double>)filter).matches(aggregator.getRangePercent())) {
							return false;
						}
						break;
					case STANDARDDEVIATION:
						if (!((Filter<Double>)filter).matches(aggregator.getStandardDeviation())) {
							return false;
						}
						break;
					// Reached for any statistic without a case above, which rejects the
					// aggregator.
					default:
						return false;
				}
			}

			return true;
		}

		/**
		 * Wraps compareTo in the Filter subclass that matches the condition; a condition outside
		 * the six listed cases adds nothing and leaves the filter unchanged.
		 */
		private void addLongFilter(Filter<Long> filter, ConditionOperator condition, long compareTo) {
			switch(condition) {
				case EQUALS:
					filter.addFilter(new Filter.LongEqualsFilter(compareTo)); 
					break;
				case GREATER_THAN:
					filter.addFilter(new Filter.LongGreaterThanFilter(compareTo)); 
					break;
				case GREATER_THAN_EQUAL:
					filter.addFilter(new Filter.LongGreaterThanEqualsFilter(compareTo)); 
					break;
				case LESS_THAN:
					filter.addFilter(new Filter.LongLessThanFilter(compareTo)); 
					break;
				case LESS_THAN_EQUAL:
					filter.addFilter(new Filter.LongLessThanEqualsFilter(compareTo)); 
					break;
				case NOT_EQUALS:
					filter.addFilter(new Filter.LongNotEqualsFilter(compareTo)); 
					break;
			}
		}
		
		/**
		 * Same mapping as addLongFilter, using the Double variants for the computed statistics.
		 */
		private void addDoubleFilter(Filter<Double> filter, ConditionOperator condition, double compareTo) {
			switch(condition) {
				case EQUALS:
					filter.addFilter(new Filter.DoubleEqualsFilter(compareTo)); 
					break;
				case GREATER_THAN:
					filter.addFilter(new Filter.DoubleGreaterThanFilter(compareTo)); 
					break;
				case GREATER_THAN_EQUAL:
					filter.addFilter(new Filter.DoubleGreaterThanEqualsFilter(compareTo)); 
					break;
				case LESS_THAN:
					filter.addFilter(new Filter.DoubleLessThanFilter(compareTo)); 
					break;
				case LESS_THAN_EQUAL:
					filter.addFilter(new Filter.DoubleLessThanEqualsFilter(compareTo)); 
					break;
				case NOT_EQUALS:
					filter.addFilter(new Filter.DoubleNotEqualsFilter(compareTo)); 
					break;
			}
		}

	}
	
}
