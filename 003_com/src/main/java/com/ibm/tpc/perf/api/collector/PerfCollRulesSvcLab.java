package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * PerfCollRulesSvcLab - Contains the performance data collection rules
 * (configuration data) for an SVC agent.
 */
public class PerfCollRulesSvcLab implements IPerfCollectionRules, Comparable,
		Serializable {

	/**
	 * Compared only through this field; a null id sorts before any non-null id.
	 */
	private DeviceId did;
	private short agentType;
	/**
	 * Rows are {minimum, maximum, step}. Step 0 allows just the minimum, so 60; then 300 to 1200
	 * by 300; then 1800 and 3600.
	 */
	private static final int[][] aiValidIntLens = { { 60, 60, 0 },
			{ 300, 1200, 300 }, { 1800, 3600, 1800 } };
	private static final int[][] aiValidFrequs = { { 60, 60, 0 },
			{ 300, 1200, 300 }, { 1800, 3600, 1800 } };
	private static final int[][] aiValidDurats = { { 1, Integer.MAX_VALUE, 1 } };
	/**
	 * The default is 300, not the 60 minimum; it is the first value of the second row.
	 */
	private static final int iDefaultIntLen = 300;
	private static final int iDefaultFrequ = 300;
	private static final int iDefaultDurat = -1;

	/**
	 * Changing this breaks deserialization of instances written with the current value.
	 */
	static final long serialVersionUID = 4439841054464008529L;

	/**
	 * Creates a new instance of PerfCollRulesSvcLab.
	 */
	public PerfCollRulesSvcLab(DeviceId did, short sAgentType) {
		super();

		this.did = did;
		agentType = sAgentType;
	}

	/**
	 * Copy cstrc
	 */
	public PerfCollRulesSvcLab(PerfCollRulesSvcLab pcrd) {
		// The device id reference is shared with the source, not copied.
		did = pcrd.did;
		agentType = pcrd.agentType;
	}

	/**
	 * @return The device Id
	 */
	public final DeviceId getDeviceId() {
		return did;
	}

	/**
	 * @return The agent type
	 */
	public final short getAgentType() {
		return agentType;
	}

	/**
	 * Sets the device Id
	 * @param didNew Device Id
	 */
	public synchronized void setDeviceId(DeviceId didNew) {
		did = didNew;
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
		return iDefaultIntLen;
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
		return iDefaultFrequ;
	}

	/**
	 * Gets the available sampling frequencies.
	 * 
	 * @return An array of integer arrays. Each secondary array represents a
	 *         range of frequencies or a discrete frequency. It will contain
	 *         three integers: the minimum frequency, the maximum frequency, and
	 *         the increment between each successive frequency. For discrete
	 *         lengths, the maximum and increment values should be zero.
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
		return iDefaultDurat;
	}

	/**
	 * Gets the available sampling durations.
	 * 
	 * @return An array of integer arrays. Each secondary array represents a
	 *         range of durations or a discrete duration. It will contain three
	 *         integers: the minimum duration, the maximum duration, and the
	 *         increment between each successive duration. For discrete lengths,
	 *         the maximum and increment values should be zero.
	 */
	public int[][] getValidDurations() {
		return aiValidDurats;
	}

	/**
	 * Overrides Object.equals(Object)
	 * 
	 * @param pcrd Collection Rule
	 * @return true if eq
	 */
	public boolean equals(Object pcrd) {
		if (pcrd instanceof PerfCollRulesSvcLab) {
			// Equality uses only the device id, so the agent type plays no part.
			return compareTo(pcrd) == 0;
		}
		return false;
	}

	/**
	 * Overrides Object.hashCode(), consistent with equals(Object).
	 * 
	 * @return hash code of the device id, or 0 if it is null
	 */
	public int hashCode() {
		return did == null ? 0 : did.hashCode();
	}

	/**
	 *  Compares this object with the specified object for order. Returns a
	 * negative integer, zero, or a positive integer as this object is less
	 * than, equal to, or greater than the specified object. <br>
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
		PerfCollRulesSvcLab pcrs = (PerfCollRulesSvcLab) obj;

		if (did == null) {
			iRet = pcrs.did == null ? 0 : -1;
		} else {
			iRet = pcrs.did == null ? 1 : did.compareTo(pcrs.did);
		}
		return iRet;
	}
}
