package com.ibm.tpc.perf.api;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.io.Serializable;
import java.util.Calendar;

/** 
 * Metadata interface for storing information related to a threshold limit boundary exception.
 * 
 */
public interface IExcData extends Cloneable, Comparable, Serializable, Distinguishable
{
	/** Boundary types of an exception */
	public static final short BNDRY_STRESS_CRIT = (short) 1; // Critical stress boundary
	/**
	 * Stress boundaries are exceeded by high values and idle boundaries by low ones; each type
	 * pairs with the matching getter below.
	 */
	public static final short BNDRY_STRESS_WARN = (short) 2; // Warning stress boundary
	public static final short BNDRY_IDLE_CRIT = (short) 3; // Critical idle boundary
	public static final short BNDRY_IDLE_WARN = (short) 4; // Warning idle boundary
    
    /**
     * Exception timestamp property.
     * 
     * @return
     */
    public Calendar getTimestamp();
	
	/**
	 * Target exception component id object property.
	 * 
	 * @return
	 */
	public ComponentId getComponentId();
    
	/**
	 * Exception threshold id property.
	 * 
	 * @return
	 */
	public int getThresholdId();
	
	/**
	 * Exception boundary type property.
	 * 
	 * @return
	 */
	public short getBoundaryType();
	
        /**
         * Exception metric value property.
         * 
         * @return
         */
    public Object getMetricValue();
    
	/**
	 * Critical stress boundary for exception property.
	 * 
	 * @return
	 */
	public double getCriticalStressBoundary();
	
	/**
	 * Warning stress boundary for exception property.
	 * 
	 * @return
	 */
	public double getWarningStressBoundary();
	
	/**
	 * Critical idle boundary for exception property.
	 * 
	 * @return
	 */
	public double getCriticalIdleBoundary();
	
	/**
	 * Warning idle boundary for exception property.
	 * 
	 * @return
	 */
	public double getWarningIdleBoundary();

	/**
	 * Supports clone.
	 * 
	 * @return Object
	 */
	public Object clone();
}
