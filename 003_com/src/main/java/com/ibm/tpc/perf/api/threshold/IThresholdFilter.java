package com.ibm.tpc.perf.api.threshold;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IMetric;

import java.util.Locale;

/**
 * IThresholdFilter represents a performance threshold filter for a given resource (e.g. port)
 * for filtering out thresholds in some condition.  An arbitrary number of thresholdFilters 
 * can be set as an array on an IThreshold to filter out unnecessary threshold checks and 
 * reduce threshold analysis calculation overhead. 
 * 
 */
public interface IThresholdFilter extends IFilter, Comparable, Distinguishable
{
	/**
	 * An unknown threshold level
	 */
	public static final short threshlev_unknown = 0;
	/**
	 * The stress threshold level
	 */
	public static final short threshlev_stress = 1;
	/**
	 * The idle threshold level
	 */
	public static final short threshlev_idle = 2;
	/**
	 * Both the stress and idle threshold levels
	 */
	public static final short threshlev_both = 3;
	
	/**
	 * returns the filter type
	 * 
	 * @return short
	 */
	public short getFilterType();
	
	/**
	 * returns the threshold that contains this filter
	 * @return IThreshold
	 */
	public IThreshold getThreshold();

	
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
	 * 
	 * @return IMetric - the filter metric to filter by
	 */
	public IMetric getMetric();
	
	
	/*
	 * returns true if this threshold filter is enabled for analysis.  If is enabled
	 * a threshold filter will only be analyzed if it is enabled. 
	 * 
	 * @return boolean
	 */
	public boolean isEnabled();
	
	/**
	 * returns the filter value to compare against the threshold metric
	 * 
	 * @return double
	 */
	public double getBoundary();

	/**
	 * returns the level of the threshold to filter to check against the stress and idle
	 * values of the threshold
	 * 
	 * @return short
	 */
	public short getThresholdLevel();
	
	/**
	 * sets the enabled flag to be enabled or not
	 * 
	 * @param enabled
	 *            boolean for enabled = true
	 */
	public void setEnabled(boolean enabled);
	
	/**
	 * sets the filter value to compare against the threshold metric
	 * 
	 * @param filterValue double
	 */
	public void setBoundary(double filterValue)throws InvalidParameterException;
	
	/**
	 * sets the level of the threshold to filter to check against the stress and idle
	 * values of the threshold
	 * 
	 * @param thresholdLevel short
	 */
	public void setThresholdLevel(short thresholdLevel) throws InvalidParameterException;
	
	/**
	 * Redeclared as public so a filter can be copied through the interface type; Object.clone() is
	 * protected.
	 */
	public Object clone();
}
