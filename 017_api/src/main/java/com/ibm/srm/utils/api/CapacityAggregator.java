/*
 * Collects CounterMetricAggregator values of one metric type into one entry per timestamp, and
 * adds together the values of metrics that share a timestamp. The outer map only ever receives the
 * constructor's metric type as its key from merge.
 */
package com.ibm.srm.utils.api;

import java.util.HashMap;
import java.util.Map;

public class CapacityAggregator {
    
    private short metricType;
    Map<Short, HashMap<Long, CounterMetricAggregator>> metricTimestampMap = new HashMap<Short, HashMap<Long, CounterMetricAggregator>>();
    
    public CapacityAggregator(Short metricType){
        this.metricType = metricType;
    }
    
    public void merge(CounterMetricAggregator componentMetric){
        if(componentMetric.getMetricType() == metricType){
            HashMap<Long, CounterMetricAggregator> timestampMap = metricTimestampMap.get(metricType);
            // The first metric seen for a timestamp is stored itself, not a copy, so later merges
            // add their values into that caller's object.
            if(timestampMap == null || timestampMap.get(componentMetric.getTimestamp()) == null){
                if(timestampMap == null){
                    timestampMap = new HashMap<Long, CounterMetricAggregator>();
                }
                timestampMap.put(Long.valueOf(componentMetric.getTimestamp()), componentMetric);
                metricTimestampMap.put(Short.valueOf(metricType), timestampMap);
            }
            else{
                CounterMetricAggregator aggregatedMetric = timestampMap.get(Long.valueOf(componentMetric.getTimestamp())); 
                // For example, values 5 and then 7 at timestamp 1000 leave the stored entry's
                // value at 12; metrics of any other type were skipped above.
                merge(componentMetric, aggregatedMetric);     
            }            
        } 
    }
    
    public void merge(CounterMetricAggregator metric, CounterMetricAggregator aggregatedMetric){
        CounterMetricAggregator.merge(metric, aggregatedMetric);
    }

	public Map<Short, HashMap<Long, CounterMetricAggregator>> getMetricTimestampMap() {
		return metricTimestampMap;
	}
    
    
}
