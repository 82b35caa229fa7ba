package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.io.Serializable;

/**
 * PerfCollRulesSvc - Contains the performance data collection rules 
 * (configuration data) for an SVC agent.
 * <br>
 * Different SVC code levels require different performance collection rules.
 * The SVC code version is obtained for the device id when the rules are
 * created, and the rules returned depend on that version.
 */
public class PerfCollRulesSvc implements IPerfCollectionRules, Comparable,
		Serializable {

	/**
	 * Compared only through this field; a null id sorts before any non-null id.
	 */
	private DeviceId did;
	private short agentType;
	/**
	 * Fixed at construction; every table getter picks its tables by comparing this value with
	 * 4.1.0.0.
	 */
	private String strVer;
	private static final int[][] aiValidIntLens = { { 900, 1800, 900 },
			{ 3600, 3600, 0 } };
	private static final int[][] aiValidFrequs = { { 900, 1800, 900 },
			{ 3600, 3600, 0 } };
	private static final int[][] aiValidDurats = { { 1, Integer.MAX_VALUE, 1 } };
	private static final String VERSION_SVC31 = "3.1.0.0";
	private static final String VERSION_SVC41 = "4.1.0.0";
	private static final int[][] aiValid41IntLens = { { 60, 60, 0 },
			{ 300, 1200, 300 }, { 1800, 3600, 1800 } };
	private static final int[][] aiValid41Frequs = { { 60, 60, 0 },
			{ 300, 1200, 300 }, { 1800, 3600, 1800 } };
	private static final int iDefaultIntLen = 60;
	private static final int iDefaultFrequ = 60;
	private static final int iDefaultDurat = -1;

	/**
	 * Changing this breaks deserialization of instances written with the current value.
	 */
	static final long serialVersionUID = 7435102914246133747L;

	/**
	 * Creates a new instance of this class.
	 * 
	 * @param did Device Id of SVC cluster
	 * @param sAgentType Type of agent
	 */
	public PerfCollRulesSvc(DeviceId did, short sAgentType) {
		super();

		this.did = did;
		this.agentType = sAgentType;
		// Queries the configuration service at construction, so did must be assigned first; a
		// later setDeviceId does not refresh the version.
		this.strVer = obtainSvcVersion();
	}

	/**
	 * Copy cstr
	 */
	public PerfCollRulesSvc(PerfCollRulesSvc pcrd) {
		did = pcrd.did;
		agentType = pcrd.agentType;
		// The version is copied rather than looked up again, so the copy keeps the source's rules.
		strVer = pcrd.strVer;
	}

	/**
	 * Returns the device Id
	 * 
	 * @return The device Id
	 */
	public final DeviceId getDeviceId() {
		return did;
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
	 * @return The SVC code versions: a string representation of the device
	 *         version, such as 4.1.0.0
	 */
	public final String getSvcVersion() {
		return strVer;
	}

	/**
	 * Synchor used to set device id
	 * 
	 * @param didNew Device id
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
		if (TPCVersion.compareVersionStrings(strVer, VERSION_SVC41) < 0) {
			return aiValidIntLens[0][0];
		} else {
			return aiValid41IntLens[0][0];
		}
	}

	/**
	 * Gets the default interval length.
	 * 
	 * @return The interval length in seconds.
	 */
	public int getDefaultIntervalLen() {
		if (TPCVersion.compareVersionStrings(strVer, VERSION_SVC41) < 0) {
			return getMinIntervalLen();
		} else {
			return iDefaultIntLen;
		}
	}

	/**
	 * Gets the available interval lengths.
	 * 
	 * @return An array of integer arrays. Each secondary array represents a
	 *         range of interval lengths or a discrete interval length. It will
	 *         contain three integers: the minimum interval length, the maximum
	 *         interval length, and the increment between each successive
	 *         interval. For discrete values, the maximum and increment should
	 *         be zero.
	 */
	public int[][] getValidIntervalLens() {
		if (TPCVersion.compareVersionStrings(strVer, VERSION_SVC41) < 0) {
			return aiValidIntLens;
		} else {
			return aiValid41IntLens;
		}
	}

	/**
	 * Gets the minimum sampling frequency.
	 * 
	 * @return The sampling frequency in seconds.
	 */
	public int getMinFrequency() {
		if (TPCVersion.compareVersionStrings(strVer, VERSION_SVC41) < 0) {
			return aiValidFrequs[0][0];
		} else {
			return aiValid41Frequs[0][0];
		}
	}

	/**
	 * Gets the default sampling frequency.
	 * 
	 * @return The sampling frequency in seconds.
	 */
	public int getDefaultFrequency() {
		if (TPCVersion.compareVersionStrings(strVer, VERSION_SVC41) < 0) {
			return getMinFrequency();
		} else {
			return iDefaultFrequ;
		}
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
		if (TPCVersion.compareVersionStrings(strVer, VERSION_SVC41) < 0) {
			return aiValidFrequs;
		} else {
			return aiValid41Frequs;
		}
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
	 *         increment between each successive duration. For discrete values,
	 *         the maximum and increment values should be zero.
	 */
	public int[][] getValidDurations() {
		return aiValidDurats;
	}

	/**
	 * Obtains the SVC version.
	 * <br>A device id of the SVC cluster is required to obtain the
	 * SVC code version; without one, 3.1.0.0 is assumed.
	 * @return Version of the SVC code, such as 4.1.0.0
	 */
	private String obtainSvcVersion() {
		final String methodName = "obtainSvcVersion()";
		final PmControl pmControl = PmControl.getInstance();
		final ILoggingService ils = pmControl.getLoggingService();

		// Runs during construction, so tracing sees a partly built object with agentType set but
		// strVer still unset.
		ils.traceEntry(this, methodName, "DeviceId = " + did);

		String ver = VERSION_SVC31;
		if (did != null) {
			final IConfigDataService ics = pmControl.getConfigDataService();
			// Whatever the service returns is kept as the version.
			ver = ics.getStorageSubsystemVersion(did);
		}
		ils.traceExit(this, methodName, "Version = " + ver);
		return ver;
	}

	/**
	 * Overrides Object.equals(Object)
	 * @param pcrd collection rules
	 * @return true if eq.ed
	 */
	public boolean equals(Object pcrd) {
		if (pcrd instanceof PerfCollRulesSvc) {
			// Equality uses only the device id; two rules with different versions can still be
			// equal.
			return compareTo(pcrd) == 0;
		}
		return false;
	}

	/**
	 * Overrides Object.hashCode(), consistent with equals(Object)
	 * @return hash code of the device id, or 0 if there is none
	 */
	public int hashCode() {
		return did == null ? 0 : did.hashCode();
	}

	/**
	 *  Compares this object with the specified object for order. Returns a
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
		PerfCollRulesSvc pcrs = (PerfCollRulesSvc) obj;

		if (did == null) {
			iRet = pcrs.did == null ? 0 : -1;
		} else {
			iRet = pcrs.did == null ? 1 : did.compareTo(pcrs.did);
		}
		return iRet;
	}
}
