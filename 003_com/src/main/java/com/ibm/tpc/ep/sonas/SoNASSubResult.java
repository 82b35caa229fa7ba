package com.ibm.tpc.ep.sonas;

import com.ibm.tpc.common.api.TPCMessage;

/**
 * Class to hold results of individual subtasks performed when performing added value functions
 * such as provisioning a filesystem to a host (may create a fileset, link a fileset, export
 * an NFS fileset, etc). Used to return discrete error/status code, status messages to the UI,
 * and possibly other information. A sub task may succeed or fail.
 *
 */
public class SoNASSubResult {

	/** Value to use for result to indicate a subtask succeeded */
	public static final int SUCCESS = 0;
	/** Generic, un-categorized, failure. */
	public static final int GENERIC_FAILURE = -1;
	/** Failure of a command, with details of the failed command available */
	public static final int FAILURE_WITH_FAILED_CMD_INFO = -2;
	/** Failed attempt to connect to RXA service. */
	public static final int FAILURE_RXA_CONNECT = -3;
	/** Failed to authenticate to RXA service. */
	public static final int FAILURE_RXA_AUTH = -4;
	/** Other problem in RXAAdapter. */
	public static final int FAILURE_RXA_MISC = -5;
	/** Indicates a failure in post-processing tasks involved in provisioning. */
	public static final int FAILURE_IN_PROVISIONING_POST_PROCESSING = -6;

	/** Name of the task which this subtask is a part of  */
	private String name         = null;
	/** Result of performing the subtask */
	private int result = 0;
	/** Optional textual detail on non-success results. */
	private String output = null;
	/** Text of the command which failed */
	private String failedCmd = null;
	/** Return code value from the command text */
	private int failedCmd_returnCode = Integer.MIN_VALUE;
	/** Text written to STDERR, if available (may not be set depending on where failure occurred), of the command which failed */
	private String failedCmd_stdErr = null;
	/** Summary message associated with the failure; may not be set depending on where failure occurred */
	private TPCMessage failedCmd_summaryMsg = null;

	/**
	 * Creates a result with no detail text and no failed-command data; the return code stays
	 * Integer.MIN_VALUE and the other failure fields stay null.
	 */
	public SoNASSubResult(String name, int res) {
		this.name = name;
		this.result = res;

	}

	/**
	 * Creates a result carrying optional detail text; the failed-command fields stay unset, so the
	 * return code stays Integer.MIN_VALUE.
	 */
	public SoNASSubResult(String name, int res, String output) {
		this.name = name;
		this.result = res;
		this.output= output;

	}

	/**
	 * Creates a result for a failed command; the detail text stays null. Any of the string and
	 * message arguments may be null, since they are stored as given.
	 */
	public SoNASSubResult(String name, int res,
			String failedCmd, int failedCmd_returnCode, String failedCmd_stdErr, TPCMessage failedCmd_summaryMsg) {
		this.name = name;
		this.result = res;
		this.failedCmd = failedCmd;
		this.failedCmd_returnCode = failedCmd_returnCode;
		this.failedCmd_stdErr = failedCmd_stdErr;
		this.failedCmd_summaryMsg = failedCmd_summaryMsg;
	}

	/**
	 * Get the name of the task
	 * @return The task name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get the result of the task
	 * @return The task return.  Returns <code>SUCCESS</code> if the task was successful
	 */
	public int getResult() {
		return result;
	}

	/**
	 * Get the optional detail for the task
	 * @return The detail text, if available
	 */
	public String getOutput() {
		return output;
	}

	public String getFailedCmd() {
		return failedCmd;
	}

	/**
	 * Returns Integer.MIN_VALUE when no command return code was supplied, which tells it apart
	 * from a real code such as 0.
	 */
	public int getFailedCmd_returnCode() {
		return failedCmd_returnCode;
	}

	public String getFailedCmd_stdErr() {
		return failedCmd_stdErr;
	}

	public TPCMessage getFailedCmd_summaryMsg() {
		return failedCmd_summaryMsg;
	}

}
