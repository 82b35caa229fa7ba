package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * PerfCollRulesEss - Contains the performance data collection rules 
 * (configuration data) for an ESS agent.
 */
public class PerfCollRulesEss implements IPerfCollectionRules,
	Comparable, Serializable {
	
	/**
	 * Compared and hashed only through this field; a null id sorts before any non-null id.
	 */
	private DeviceId tdid;
	private short agentType;
	/**
	 * Rows are {minimum, maximum, step}; a row with step 0 allows just its minimum. Here 300, 600,
	 * 900 and 1200 seconds, plus 1800 and 3600.
	 */
	private static final	int[][]		aiValidIntLens = {
		{ 300, 1200,  300 }, { 1800, 1800,    0 }, { 3600, 3600,    0 }
	};
	private static final	int[][]		aiValidFrequs = {
		{ 300, 1200,  300 }, { 1800, 1800,    0 }, { 3600, 3600,    0 }
	};
	/**
	 * One open range from 1 up to Integer.MAX_VALUE in steps of 1, so any positive duration is
	 * accepted.
	 */
	private static final	int[][]		aiValidDurats = {
		{    1, Integer.MAX_VALUE,   1 }
	};
	
	/**
	 * Changing this breaks deserialization of instances written with the current value.
	 */
	static final long	serialVersionUID = 227894178052450442L;
	
	/**
	 * Creates a new instance of PerfCollRulesEss.
	 */
	public PerfCollRulesEss(DeviceId did, short sAgentType) {
		
		super();
		
		tdid = did;
		agentType = sAgentType;
	}
	
	/**
	 * Copy cstr
	 */
	public PerfCollRulesEss(PerfCollRulesEss pcre) {
		// The device id reference is shared with the source, not copied.
		tdid = pcre.tdid;
		agentType = pcre.agentType;
	}
	
	/**
	 * Returns the device id
	 * @return The device ID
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
	 * Synchor used to set the device id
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
		// The default is the first entry of the table, 300 seconds; reordering the rows changes
		// it.
		return getMinIntervalLen();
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
		// The shared static array is returned, so a caller that writes into it changes the rules
		// for every instance.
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
		return getMinFrequency();
	}
	
	/**
	 * Gets the available sampling frequencies.
	 * 
	 * @return	An array of integer arrays.  Each secondary array represents
	 *		a range of frequencies or a discrete frequency.
	 *		It will contain three integers: the minimum frequency,
	 *		the maximum frequency, and the increment between each
	 *		successive frequency. For discrete lengths, the maximum and 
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
		// -1 is outside the valid durations table and means run indefinitely.
		return -1;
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
	 * @param pcre the collection rules to compare with
	 * @return true if equal, otherwise false
	 */
	public boolean equals(Object pcre) {
		if ( pcre instanceof PerfCollRulesEss ) {
			// Equality uses only the device id, so two rules with different agent types can still
			// be equal.
			return compareTo(pcre) == 0;
		}
		return false;
	}
	
	/**
	 * Overrides Object.hashCode(), consistent with equals(Object)
	 * @return hash code derived from the device id
	 */
	public int hashCode() {
		return tdid == null ? 0 : tdid.hashCode();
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
		PerfCollRulesEss	pcre = (PerfCollRulesEss) obj;
		
		if ( tdid == null ) {
			iRet = pcre.tdid == null ? 0 : -1;
		} else {
			iRet = pcre.tdid == null ? 1 : tdid.compareTo(pcre.tdid);
		}
		
		return iRet;
	}
}
