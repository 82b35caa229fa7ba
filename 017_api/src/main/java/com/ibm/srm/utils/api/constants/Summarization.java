/*
 * Defines the time granularities at which metrics are summarized, with a retention value for each
 * level. A lookup map, filled once in the static block, records which levels each data category
 * ("performance", "capacity", "power") uses. The levels also map to MetricSummarizationLevel, and
 * a check decides whether a level applies to a given component type and metric type.
 */
package com.ibm.srm.utils.api.constants;

import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;

import java.util.HashMap;
import java.util.Map;

public enum Summarization {
	SAMPLE,

	// 1 hour interval
	HOUR,

	// 1 day interval
	DAY,

	// 1 week interval
	WEEK;
	
	public static final int SAMPLE_RETENTION = 14;
	public static final int HOUR_RETENTION = 30;
	public static final int DAY_RETENTION = 366;
	public static final int WEEK_RETENTION = 732;
	
	public static final String PERFORMANCE = "performance";
	public static final Summarization[] PERFORMANCE_SUMMARIZATIONS = {SAMPLE,HOUR,DAY};
	
	public static final String CAPACITY = "capacity";
	public static final Summarization[] CAPACITY_SUMMARIZATIONS = {SAMPLE,HOUR,DAY, WEEK};
	
	public static final String POWER = "power";
	public static final Summarization[] POWER_SUMMARIZATIONS= {SAMPLE};
	
	private static Map<String, Summarization[]> categoryMap = new HashMap<String, Summarization[]>();
	
	static {
		categoryMap.put(PERFORMANCE, PERFORMANCE_SUMMARIZATIONS);
		categoryMap.put(CAPACITY, CAPACITY_SUMMARIZATIONS);
		categoryMap.put(POWER, POWER_SUMMARIZATIONS);
	}
	
	/**
	 * Uppercases the input and compares it exactly with the constant names. So "day" and "Day"
	 * give DAY, while "daily" or null give null.
	 */
	public static Summarization fromString(String summarization) {
		if(summarization == null)
			return null;
		summarization = summarization.toUpperCase();
		for (Summarization sum : values()) {
			if (sum.name().contentEquals(summarization))
				return sum;
		}
		return null;
	}
	
	/**
	 * The category match is case-sensitive. "capacity" yields all four levels, while "Capacity" or
	 * an unknown category yields null.
	 */
	public static Summarization[] getCounterMetricSummarizations(String category) {
		if(category!=null)
			return categoryMap.get(category);
		else
			return null;
	}
	
	/**
	 * A null argument, or any value not listed, yields UNRECOGNIZED instead of throwing.
	 */
	public static MetricSummarizationLevel getMetricSummarizationLevel(Summarization summ) {
		if(summ == Summarization.SAMPLE){
			return MetricSummarizationLevel.SAMPLE;
		} else if(summ == Summarization.HOUR){
			return MetricSummarizationLevel.HOUR;
		} else if(summ == Summarization.DAY){
			return MetricSummarizationLevel.DAY;
		} else if(summ == Summarization.WEEK){
			return MetricSummarizationLevel.WEEK;
		}
		return MetricSummarizationLevel.UNRECOGNIZED;
	}
	
	public int getRetentionPeriod() {
	    switch (this) {
	    case SAMPLE:
	        return SAMPLE_RETENTION;
	    case HOUR:
	        return HOUR_RETENTION;
	    case DAY:
	        return DAY_RETENTION;
	    case WEEK:
	        return WEEK_RETENTION;
	    default:
	        return 0;
	    }
	}
	
	public boolean isAggregation() {
        if (this != SAMPLE) {
            return true;
        } else {
            return false;
        }
    }
	
	/**
	 * @param comptype - component type
	 * @param metricType - metric type
	 * @param isCosAggregation - true for COS aggregation, false otherwise
	 * @return whether this summarization applies to the given component and metric type
	 */
	public boolean isAggregationSupported(short comptype, short metricType, boolean isCosAggregation) {
	    // weekly summarization only for component type 83 and metric types 1580/1581
	    if(this == Summarization.WEEK && comptype != 83) {
	        return false;
	    }
	    
	    if(this == Summarization.WEEK && metricType != 1580 && metricType != 1581 ) {
	    	return false;
	    }
	    
	    // The COS check applies only to HOUR, and only when MetricConstants.isCapacityMetric
	    // rejects the metric type. WEEK with comptype 83 and metric 1581 passes both checks above
	    // and returns true. SAMPLE and DAY are true for any arguments.
	    if (isCosAggregation && this == Summarization.HOUR && !MetricConstants.isCapacityMetric(metricType)) {
	        return false;
	    }
	    
	    return true;
	}
	
}
