/*
 * Holds one SONAS result entry: the base ResultInfo fields plus the script's output and the failed
 * command's text, return code, stderr and summary message. All of these are set only through the
 * full constructor and are read back through getters.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.TPCMessage;

import java.util.ArrayList;

public class SoNASResultInfo extends ResultInfo {
	
    private String output = null;
    private String failedCmd = null;
    /**
     * Integer.MIN_VALUE marks that no failed-command return code is known; the SONAS result
     * processor passes it when the file lacks a failed command.
     */
    private int failedCmdRc = Integer.MIN_VALUE;
    private String failedCmdStdErr = null;
    private TPCMessage failedCmdSummaryMsg = null;

    public SoNASResultInfo() {
    	super();
    }
    
    public SoNASResultInfo(String entityId, ArrayList<String> results, int status, String statusString, String output, String failedCmd, int failedCmdRc, String failedCmdStdErr, TPCMessage summaryMsg) {
        super(entityId, results, status, statusString);
        this.output = output;
        this.failedCmd = failedCmd;
        this.failedCmdRc = failedCmdRc;
        this.failedCmdStdErr = failedCmdStdErr;
        this.failedCmdSummaryMsg = summaryMsg;
    }
    
    public String getOutput() {
		return output;
	}

    public String getFailedCmd() {
		return failedCmd;
	}

    public int getFailedCmdRc() {
		return failedCmdRc;
	}

	public String getFailedCmdStdErr() {
		return failedCmdStdErr;
	}

	public TPCMessage getFailedSummaryMsg() {
		return failedCmdSummaryMsg;
	}

}
