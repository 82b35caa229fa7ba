package com.ibm.tpc.perf.api;

/** 
 * Metric information interface.
 * 
 */
public interface IMetric extends ICounter
{
    
	/**
	 * Metric type property.
	 * 
	 * @return
	 */
	public short	getMetricType();
	
	/**
	 * Indicates if this metric can have threshold boundaries.
	 * 
	 * @return
	 */
    	public boolean	isThresholdable();
    
	/**
	 * Counter id property.
	 * 
	 * @return
	 */
	public short	getCounterId();
    	    
}
