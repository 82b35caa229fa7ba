package com.ibm.tpc.perf.api.threshold;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.perf.api.IMetric;

import java.io.Serializable;
import java.util.Locale;

/**
 * IThreshold represents a performance threshold for a given resource (e.g. port) for 
 * crossing a boundary in some condition.  An arbitrary number of thresholds 
 * can be set as an array on an IPerfThresholdPolicy and applied to a device for turning 
 * on performance threshold analysis and exception generation. 
 * 
 */
public interface IThreshold extends Cloneable, Comparable, Serializable, Distinguishable
{
	/**
	 * An unknown threshold trigger event
	 */
	public static final short event_unknown = 0;
	/**
	 * No threshold trigger event
	 */
	public static final short event_none = 1;
	/**
	 * The threshold trigger event for Critical
	 */
	public static final short event_crit = 2;
	/**
	 * The threshold trigger event for Warning 
	 */
	public static final short event_warn = 3;
	
	/**
	 * An unknown suppression type for repeat threshold policies
	 */
	public static final short suppress_unknown = 0;
	
	/**
	 * No suppression type for repeat threshold policies	
	 */
	public static final short suppress_none = 1;
	
	/**
	 * The suppression type of immediately suppressing repeat threshold policies
	 * preventing checks until the end of the interval	
	 */
	public static final short suppress_pre = 2;
	
	/**
	 * The suppression type of allowing the threshold policy to be checked to update the 
	 * timer until the trigger event does not occur for the specified amount of time	
	 */
	public static final short suppress_post = 3;


	/**
	 * returns the resource specific threshold type
	 * 
	 * @return short
	 */
	public short getThreshType();
	
	/**
	 * returns the comparison type
	 * 
	 * @return short
	 */
	public short getCompType();
	
	/**
	 * returns the policy that contains this threshold
	 * 
	 * @return IPerfThresholdPolicy
	 */
	public IPerfThresholdPolicy getThresholdPolicy();

	
	/**
	 * returns the name key for this threshold, which is used to lookup the threshold name
	 * for a Locale e.g. for displaying in multiple languages
	 * 
	 * @return String - containing the key
	 */
	public String getNameKey();
	
	/**
	 * returns the default name for this threshold
	 * 
	 * @return String - containing the name
	 */
	public String getName();
	
	/**
	 * returns the localized name for this threshold
	 * 
	 * @return String - containing the name for that Locale
	 */
	public String getName(Locale locale);
	
	/**
	 * returns the description key of the threshold
	 * 
	 * @return String - containing the key
	 */
	public String getDescKey();
	
	/**
	 * returns the default description of the threshold
	 * 
	 * @return String - containing the default description
	 */
	public String getDesc();
	
	/**
	 * returns the localized description of the threshold
	 * 
	 * @return String - containing the description for that Locale
	 */
	public String getDesc(Locale locale);
	
	/**
	 * flag indicating if this metric is higher is better or not; if ascending is set, 
	 * the threshold is triggered additionally if the metric falls below the threshold 
	 * to a boundary
	 * 
	 * @return boolean
	 */
	public boolean isAscending();

	/**
	 * returns the metric associated with this threshold.
	 * 
	 * @return IMetric
	 */
	public IMetric getMetric();
	
	/**
	 * returns the IThresholdFilters associated with this threshold.
	 * 
	 * @return IThresholdFilter[]
	 */
	public IThresholdFilter[] getFilters();
	
	/**
	 * returns the boolean logical condition for filters
	 * 
	 * @return short - either or, and(default), not
	 */
	public short getCondition();
	
	/**
	 * returns true if this threshold is enabled for analysis.  If is enabled
	 * and an alternate event action is not defined for each level below, the below 
	 * thresholds are analyzed as well.  I.e., a threshold will only be analyzed
	 * if it is enabled or if a higher threshold contained within it enables
	 * the alternate event action.
	 * 
	 * @return boolean
	 */
	public boolean isEnabled();
	
	/**
	 * returns the critical boundary for stress crossing the threshold
	 * 
	 * @return double
	 */
	public double getCriticalStress();

	
	/**
	 * returns the warning boundary for stress crossing the threshold
	 * 
	 * @return double
	 */
	public double getWarnStress();

	
	/**
	 * returns the warning boundary for idle crossing the threshold
	 * 
	 * @return double
	 */
	public double getWarnIdle();

	
	/**
	 * returns the critical boundary for idle crossing the threshold
	 * 
	 * @return double
	 */
	public double getCriticalIdle();

	
	/**
	 * returns the trigger event level for the threshold.
	 * a) none for no event
	 * b) criticial for critical event
	 * c) warning for warning event
	 * 
	 * @return short the event level
	 */
	public short getEventLevel();
	
	/**
	 * returns the suppression type for the threshold.
	 * a) pre - immediately suppress repeated events until end of interval
	 * b) post - defer repeated event suppression until the event condition 
	 * no longer exists for the suppression interval 
	 * 
	 * @return short the suppression type
	 */
	public short getSuppressionType();
	
	/**
	 * returns the suppression interval for the threshold.
	 * 
	 * @return int the suppression interval in minutes
	 * (e.g. 1 may be every start of a minute, 5 every 5th minute 
	 * after the minute, 0 not performed)
	 */
	public int getSuppressionInterval();
	
	/**
	 * sets the enabled flag to be enabled or not
	 * 
	 * @param enabled
	 *            boolean for enabled = true
	 */
	public void setEnabled(boolean enabled);
	
	/**
	 * sets the critical and warning boundaries that when crossed in the correct direction
	 * will generate threshold exceptions for both stress and idle
	 * 
	 * @param criticalStress double 
	 * @param warnStress double
	 * @param warnIdle double
	 * @param criticalIdle double
	 * @throws InvalidParameterException - if the values are some combination that does not make sense 
	 */
	public void setBoundaries(double criticalStress, 
			double warnStress, double warnIdle, double criticalIdle) throws InvalidParameterException;
	
	/**
	 * sets the trigger event level for the threshold.
	 * a) none for no event
	 * b) critical for critical event
	 * c) warning for warning event
	 * 
	 * @param eventLevel short
	 */
	public void setEventLevel(short eventLevel) throws InvalidParameterException;
		
	/**
	 * sets the suppression type for the threshold.
	 * a) immediate - immediately suppress repeated events until end of interval
	 * b) defer - defer repeated event suppression until the event condition 
	 * no longer exists for the suppression interval  
	 * 
	 * @param suppressionType short
	 */
	public void setSuppressionType(short suppressionType) throws InvalidParameterException;
	
	/**
	 * sets the suppression interval for the threshold.
	 * 
	 * @param suppressionInterval int (e.g. 1 may be every start of a minute, 20 every 20th minute 
	 * after the minute, 0 not performed)
	 */
	public void setSuppressionInterval(int suppressionInterval) throws InvalidParameterException;
	
	/**
	 * Redeclared as public so a threshold can be copied through the interface type; Object.clone()
	 * is protected.
	 */
	public Object clone();
}
