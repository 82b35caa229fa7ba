/*
 * Reports a failed remote command, extending CommandFailedException with a summary TPCMessage, the
 * command string, its return code and its stderr text, each read back through a getter.
 */
package com.ibm.tpc.ep.sonas;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.srm.dc.common.exception.CommandFailedException;

public class RemoteCommandExecutionException extends CommandFailedException {
	
	private static final long serialVersionUID = 2936053434953889026L;
	
	private TPCMessage summaryMsg = null; 		// Summary message describing the failure
	private String cmd = null; 				
	private int returnCode = Integer.MIN_VALUE; // Returncode of the executed command
	private String stdErr = null; 				// stdErr output of the executed command

	/**
	 * 
	 * @param summaryMsg
	 * @param cmd
	 * @param returnCode
	 * @param stdErr
	 */
	public RemoteCommandExecutionException(TPCMessage summaryMsg, String cmd, int returnCode, String stdErr) {
		// Here cmd also goes to the superclass; this is the only constructor that records
		// returnCode and stdErr.
		super(cmd);
		this.summaryMsg = summaryMsg;
		this.cmd = cmd;
		this.returnCode = returnCode;
		this.stdErr = stdErr;
	}

	public RemoteCommandExecutionException(TPCMessage summaryMsg, String cmd, Throwable cause) {
		super(cmd, cause);
		this.summaryMsg = summaryMsg;
		this.cmd = cmd;
	}
	
	/**
	 * Only the superclass receives cmd here, so getCmd and getSummaryMsg return null and
	 * getReturnCode returns Integer.MIN_VALUE.
	 */
	public RemoteCommandExecutionException(String cmd, Throwable cause) {
		super(cmd, cause);
	}
	
	public String getCmd() {
		return cmd;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public String getStdErr() {
		return stdErr;
	}

	public TPCMessage getSummaryMsg() {
		return summaryMsg;
	}
}
