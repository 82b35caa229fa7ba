package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * PerfCollRulesFcLab - Contains the performance data collection rules 
 * (configuration data) for an FC agent.
 * 
 * <P>Each PerfCollRulesFcLab object is associated with a single device id 
 * for which it specifies the collection rules.
 */
public class PerfCollRulesFcLab implements IPerfCollectionRules,
	Comparable, Serializable {
	
	/**
	 * Compared and hashed only through this field; a null id sorts before any non-null id.
	 */
	private DeviceId tdid;
	private short agentType;
	/**
	 * Rows are {minimum, maximum, step}. Step 0 allows just the minimum, so 60; then 300 to 1200
	 * by 300; then 1800 and 3600.
	 */
	private static final	int[][]		aiValidIntLens = {
		{   60,   60,    0 }, {  300, 1200,  300 }, { 1800, 3600, 1800 }
	};
	private static final	int[][]		aiValidFrequs = {
		{   60,   60,    0 }, {  300, 1200,  300 }, { 1800, 3600, 1800 }
	};
	private static final	int[][]		aiValidDurats = {
		{    1, Integer.MAX_VALUE,   1 }
	};
	/**
	 * The default is 300, not the 60 minimum; it is the first value of the second row.
	 */
	private static final    int    iDefaultIntLen     = 300;
	private static final    int    iDefaultFrequ      = 300;
	private static final    int    iDefaultDurat      = -1;
	
    /**
     * Changing this breaks deserialization of instances written with the current value.
     */
    static final long serialVersionUID = 2656817069989488228L;
	
	/**
	 * Creates a new instance of PerfCollRulesFcLab.
	 * The agent type is stored as given.
	 */
	public PerfCollRulesFcLab(DeviceId did, short sAgentType) {
		
		super();
		
		tdid = did;
		agentType = sAgentType;
	}
	
	/**
	 * Copy cstr
	 */
	public PerfCollRulesFcLab(PerfCollRulesFcLab pcrd) {
		tdid = pcrd.tdid;
		// Copies the stored agent type.
		agentType = pcrd.agentType;
	}
	
	/**
	 * Returns the device ID
	 * @return The Device ID
	 */
	public final DeviceId getDeviceId() { 
		return tdid; 
	}	
	
	/**
	 * Returns the agent type
	 * @return Agent type
	 */
	public final short getAgentType() {
		return agentType;
	}
	
	/**
	 * Synchor used to set the device Id
	 * @param tdidNew new Device Id
	 */
	public synchronized void setDeviceId(DeviceId tdidNew) { 
		tdid = tdidNew;
	}
	
	/**
	 * Gets the minimum interval length.
	 * 
	 * @return	The interval length in seconds.
	 */
	public int getMinIntervalLen() {
		return aiValidIntLens[0][0];
	}
	
	/**
	 * Gets the default interval length.
	 * 
	 * @return	The interval length in seconds.
	 */
	public int getDefaultIntervalLen() {
		return iDefaultIntLen;
	}
	
	/**
	 * Gets the available interval lengths.
	 * 
	 * @return	An array of integer arrays.  Each secondary array represents
	 *		a range of interval lengths or a discrete interval length.
	 *		It will contain three integers: the minimum interval length,
	 *		the maximum interval length, and the increment between each
	 *		successive interval. For discrete lengths, the maximum and 
	 *		increment should be zero.
	 */
	public int[][] getValidIntervalLens() {
		// The shared static array is returned, so writing into it changes the rules for every
		// instance.
		return aiValidIntLens;
	}
	
	/**
	 * Gets the minimum sampling frequency.
	 * 
	 * @return	The sampling frequency in seconds.
	 */
	public int getMinFrequency() {
		return aiValidFrequs[0][0];
	}
	
	/**
	 * Gets the default sampling frequency.
	 * 
	 * @return	The sampling frequency in seconds.
	 */
	public int getDefaultFrequency() {
		return iDefaultFrequ;
	}
	
	/**
	 * Gets the available sampling frequencies.
	 * 
	 * @return	An array of integer arrays.  Each secondary array represents
	 *		a range of frequencies or a discrete frequency.
	 *		It will contain three integers: the minimum frequency,
	 *		the maximum frequency, and the increment between each
	 *		successive frequency.  For discrete lengths, the maximum and 
	 *		increment values should be zero.
	 */
	public int[][] getValidFrequencies() {
		return aiValidFrequs;
	}
	
	/**
	 * Gets the minimum sampling duration.
	 * 
	 * @return	The sampling duration in seconds.
	 */
	public int getMinDuration() {
		return aiValidDurats[0][0];
	}
	
	/**
	 * Gets the default sampling duration.
	 * 
	 * @return	The sampling duration in seconds.  If the 
	 *	collection is to run indefinitely, this value 
	 *	will be -1.
	 */
	public int getDefaultDuration() {
		// -1 is outside the durations table and means run indefinitely.
		return iDefaultDurat;
	}
	
	/**
	 * Gets the available sampling durations.
	 * 
	 * @return	An array of integer arrays.  Each secondary array represents
	 *		a range of durations or a discrete duration.
	 *		It will contain three integers: the minimum duration,
	 *		the maximum duration, and the increment between each
	 *		successive duration. For discrete lengths, the maximum and 
	 *		increment values should be zero.
	 */
	public int[][] getValidDurations() {
		return aiValidDurats;
	}
	
	/**
	 * Overrides Object.equals(Object)
	 * @param pcrf collection rules to compare with
	 * @return true if equal, otherwise false
	 */
	public boolean equals(Object pcrf) {
		if ( pcrf instanceof PerfCollRulesFcLab ) {
			// Equality uses only the device id, so it agrees with hashCode below.
			return compareTo(pcrf) == 0;
		}
		return false;
	}
	
	public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    // Hashes only the device id, so equal objects always get the same hash; a null id hashes
	    // to 31.
	    result = prime * result + ((tdid == null) ? 0 : tdid.hashCode());
	    return result;
	}

	/**
	 * Compares this object with the specified object for order.  Returns a
	 * negative integer, zero, or a positive integer as this object is less
	 * than, equal to, or greater than the specified object.
	 * <br>This implementation compares device ids.
	 * @param obj The object to be compared.
	 * @return a negative integer, zero, or a positive integer as this 
	 *		object is less than, equal to, or greater than the specified 
	 *		object.
	 * @throws ClassCastException - if the specified object's type
	 *		prevents it from being compared to this Object.
	 */
	public int compareTo(Object obj) {
		int	iRet;
		// Throws ClassCastException for any other type, and NullPointerException for null.
		PerfCollRulesFcLab	pcrf = (PerfCollRulesFcLab) obj;
		
		if ( tdid == null ) {
			iRet = pcrf.tdid == null ? 0 : -1;
		} else {
			iRet = pcrf.tdid == null ? 1 : tdid.compareTo(pcrf.tdid);
		}
		
		return iRet;
	}
}
