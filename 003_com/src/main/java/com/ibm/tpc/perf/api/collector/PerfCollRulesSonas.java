package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * PerfCollRulesSonas - Contains the performance data collection rules 
 * (configuration data) for an SONAS agent.
 */
public class PerfCollRulesSonas implements IPerfCollectionRules, Comparable,
		Serializable {

	/**
	 * Compared and hashed only through this field; a null id sorts before any non-null id.
	 */
	private DeviceId tdid;
	private short agentType;
	/**
	 * Rows are {minimum, maximum, step}: 300 to 1200 by 300, then 1800 and 3600 alone, since step
	 * 0 allows only the minimum.
	 */
	private static final int[][] aiValidIntLens = { { 300, 1200, 300 },
			{ 1800, 1800, 0 }, { 3600, 3600, 0 } };
	private static final int[][] aiValidFrequs = { { 300, 1200, 300 },
			{ 1800, 1800, 0 }, { 3600, 3600, 0 } };
	/**
	 * One open range, so any positive duration is accepted.
	 */
	private static final int[][] aiValidDurats = { { 1, Integer.MAX_VALUE, 1 } };

	/**
	 * Changing this breaks deserialization of instances written with the current value.
	 */
	private static final long serialVersionUID = -7144718765102202530L;

	/**
	 * Creates a new instance of PerfCollRulesSonas.
	 */
	public PerfCollRulesSonas(DeviceId did, short sAgentType) {

		super();

		tdid = did;
		agentType = sAgentType;
	}

	/**
	 * Copy cstr
	 */
	public PerfCollRulesSonas(PerfCollRulesSonas pcrd) {

		// The device id reference is shared with the source, not copied.
		tdid = pcrd.tdid;
		agentType = pcrd.agentType;
	}

	/**
	 * Returns the device Id
	 * 
	 * @return The Device ID
	 */
	public final DeviceId getDeviceId() {
		return tdid;
	}

	/**
	 * Returns the agent type
	 * 
	 * @return Agent type
	 */
	public final short getAgentType() {
		return agentType;
	}

	/**
	 * Synchor used to set device Id
	 * 
	 * @param tdidNew Device Id
	 */
	public synchronized void setDeviceId(DeviceId tdidNew) {
		tdid = tdidNew;
	}

	/**
	 * Gets the minimum interval length.
	 * 
	 * @return The interval length in seconds.
	 */
	public int getMinIntervalLen() {
		return aiValidIntLens[0][0];
	}

	/**
	 * Gets the default interval length.
	 * 
	 * @return The interval length in seconds.
	 */
	public int getDefaultIntervalLen() {
		// The default is the first table entry, 300 seconds; reordering the rows changes it.
		return getMinIntervalLen();
	}

	/**
	 * Gets the available interval lengths.
	 * 
	 * @return An array of integer arrays. Each secondary array represents a
	 *         range of interval lengths or a discrete interval length. It will
	 *         contain three integers: the minimum interval length, the maximum
	 *         interval length, and the increment between each successive
	 *         interval. For discrete lengths, the maximum and increment should
	 *         be zero.
	 */
	public int[][] getValidIntervalLens() {
		// The shared static array is returned, so writing into it changes the rules for every
		// instance.
		return aiValidIntLens;
	}

	/**
	 * Gets the minimum sampling frequency.
	 * 
	 * @return The sampling frequency in seconds.
	 */
	public int getMinFrequency() {
		return aiValidFrequs[0][0];
	}

	/**
	 * Gets the default sampling frequency.
	 * 
	 * @return The sampling frequency in seconds.
	 */
	public int getDefaultFrequency() {
		return getMinFrequency();
	}

	/**
	 * Gets the available sampling frequencies.
	 * 
	 * @return An array of integer arrays. Each secondary array represents a
	 *         range of frequencies or a discrete frequency. It will contain
	 *         three integers: the minimum frequency, the maximum frequency, and
	 *         the increment between each successive frequency. For discrete
	 *         values, the maximum and increment values should be zero.
	 */
	public int[][] getValidFrequencies() {
		return aiValidFrequs;
	}

	/**
	 * Gets the minimum sampling duration.
	 * 
	 * @return The sampling duration in seconds.
	 */
	public int getMinDuration() {
		return aiValidDurats[0][0];
	}

	/**
	 * Gets the default sampling duration.
	 * 
	 * @return The sampling duration in seconds. If the collection is to run
	 *         indefinitely, this value will be -1.
	 */
	public int getDefaultDuration() {
		// -1 is outside the durations table and means run indefinitely.
		return -1;
	}

	/**
	 * Gets the available sampling durations.
	 * 
	 * @return An array of integer arrays. Each secondary array represents a
	 *         range of durations or a discrete duration. It will contain three
	 *         integers: the minimum duration, the maximum duration, and the
	 *         increment between each successive duration. For discrete values,
	 *         the maximum and increment values should be zero.
	 */
	public int[][] getValidDurations() {
		return aiValidDurats;
	}

	/**
	 * Overrides Object.equals(Object)
	 * 
	 * @param pcrd The rules to be eq.ed
	 * @return true if eq
	 */
	public boolean equals(Object pcrd) {
		if (pcrd instanceof PerfCollRulesSonas) {
			// Equality uses only the device id, so the agent type plays no part.
			return compareTo(pcrd) == 0;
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
	 * Compares this object with the specified object for order. Returns a
	 * negative integer, zero, or a positive integer as this object is less
	 * than, equal to, or greater than the specified object.
	 * <br>
	 * This implementation compares device ids.
	 * 
	 * @param obj The object to be compared.
	 * @return a negative integer, zero, or a positive integer as this object is
	 *         less than, equal to, or greater than the specified object.
	 * @throws ClassCastException - if the specified object's type prevents it
	 *             from being compared to this Object.
	 */
	public int compareTo(Object obj) {
		int iRet;
		// Throws ClassCastException for any other type, and NullPointerException for null.
		PerfCollRulesSonas pcrx = (PerfCollRulesSonas) obj;

		if (tdid == null) {
			iRet = pcrx.tdid == null ? 0 : -1;
		} else {
			iRet = pcrx.tdid == null ? 1 : tdid.compareTo(pcrx.tdid);
		}

		return iRet;
	}
}
