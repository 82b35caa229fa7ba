package com.ibm.tpc.perf.api;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.io.Serializable;

/** 
 * Perf data object interface.
 * <p>
 * Metric values are stored as an array of objects, and the
 * array offsets correspond to the array offsets of the
 * metrics for the selected query. Never assume that a
 * particular metric is located at a specified array offset;
 * get the array offset for the metric id of the metric and
 * reference the corresponding array offset of the values.
 * 
 */
public interface IPerfData extends Cloneable, Comparable, Serializable, Distinguishable
{
	/**
	 * Performance timestamp property.
	 * 
	 * @return
	 */
	public PerfTimestamp getTimestamp();
	
	/**
	 * Device timestamp property.
	 * 
	 * @return
	 */
	public PerfTimestamp getDeviceTimestamp();

	/**
	 * Server timestamp property.
	 * 
	 * @return
	 */
	public PerfTimestamp getServerTimestamp();
    
	/**
	 * Component id object property.
	 * 
	 * @return
	 */
	public ComponentId getComponentId();
    
	/**
	 * Alternate component id object property.
	 * 
	 * @return
	 */
	public ComponentId getAlternateCompId();
    
        /**
         * Sample interval length property.
         * 
         * @return
         */
        public int getIntervalLength();
        
        /**
	 * Object[] containing metric values columns property.
	 * <p>
	 * The array offset of a column in the Object[] will
	 * match the array offset of the corresponding metric id
	 * for the query.
	 * 
	 * @return the performance counter values of this object
	 */
	public Object[] getColumnValues();
    	/**
	 * Supports clone.
	 * 
	 * @return Object
	 */
	public Object clone();
}
