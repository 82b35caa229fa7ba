package com.ibm.saas.agent;

/**
 * Exit codes of the collector process.
 */
public enum ReturnCodes {

	/** The configuration (conf/setup.properties, conf/server.properties, the install folders) is unusable. */
	INVALID_CONFIGURATION(1),

	/** Another collector already runs in the same folder. */
	ANOTHER_INSTANCE_SAME_DIRECTORY(2),

	/** The collector stopped because the STOP_REQUESTED file appeared. */
	REQUESTED_SHUTDOWN(3),

	/** The collector stopped so that the updateCollector utility can replace it. */
	SHUTDOWN_FOR_UPGRADE(4);

	/**
	 * The value the collector process exits with; the codes run from 1 to 4, one per constant.
	 */
	private final int rc;

	ReturnCodes(int rc) {
		this.rc = rc;
	}

	/**
	 * Use this value, not ordinal(), as the exit status: ordinal is one lower.
	 */
	public int getRc() {
		return rc;
	}
}
