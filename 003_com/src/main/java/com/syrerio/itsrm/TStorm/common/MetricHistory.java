package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * This is a historical metric value including id, time and value.
 * 
 */
public class MetricHistory implements Serializable, Comparable
{
	static final long serialVersionUID = -1267487445209483388L;

    /**
     * MsgId.
     */
    public String legendId;


    /**
     * Time.
     */
    public long metricTime;

    /**
     * Value.
     */
    public double metricValue;

    /**
     * Not identified 
     */
    public static final int NULL_ID = Integer.MIN_VALUE;
    
    /**
     * Description of legend.
     */
    public transient String legend;

    
	/**
     * Override of Comparable interface.
     * Default sort order ascending on legend and ascending metric time
     */
    public int compareTo(Object o)
	{
		MetricHistory that = (MetricHistory)o;
    	
    	// A null legend in either object throws NullPointerException. Because legend is transient,
    	// it is null after deserialization until it is set again.
    	int result = this.legend.compareTo(that.legend);
    	// Equal legends sort by ascending metric time, and objects with the same legend and time
    	// compare as 0.
    	if (result == 0)
    	{
    		if (this.metricTime < that.metricTime)
    			return -1;
    		if (this.metricTime > that.metricTime)
    			return 1;
    	}
    		
    	return result;
	}

}
