package com.ibm.tpc.policy.configurationchecker;

/**
 * Numeric identifiers here are compared with values stored in the TPC database, so they must not
 * be renumbered.
 */
public class ConfigurationCheckerConstants {

	// error codes
	public static final int OK = 0;

	public static final int ERROR_INVALID_DECISION_NAME = 1;

	// identifiers used in TPC DB
	public static final int NOT_DEDICATED = 0;

	/**
	 * Compared with the first element of a computer system's dedicated array when selecting
	 * storage ports.
	 */
	public static final int DEDICATED_STORAGE = 3;

	public static final int DEDICATED_SWITCH = 5;

	public static final int DEDICATED_TAPE = 22;

	//policies implemented by ConfigurationChecker

	/** Name of Policy 14 */
	public static final String NAME_POLICY_14 = "Policy_14";

	/** Name of Policy 15 */
	public static final String NAME_POLICY_15 = "Policy_15";

	/** Name of Policy 16 */
	public static final String NAME_POLICY_16 = "Policy_16";

	/** Id of Policy 14 */
	public static final int ID_POLICY_14 = 14;

	/** Id of Policy 15 */
	public static final int ID_POLICY_15 = 15;

	/** Id of Policy 16 */
	public static final int ID_POLICY_16 = 16;	
}
