/*
 * Exception for a remote command that failed, passing the command text to the parent as its
 * message. The four-argument constructor records the summary message, command, exit code and
 * stderr. The cause-based constructors record less, so those getters may return null. The return
 * code keeps Integer.MIN_VALUE when none was supplied.
 */
package com.ibm.srm.dc.common.exception;

import com.ibm.srm.dc.common.util.TPCMessage;

public class RemoteCommandExecutionException extends CommandFailedException {
    private static final long serialVersionUID = 2936053434953889026L;
    private TPCMessage summaryMsg = null;
    private String cmd = null;
    /**
     * Integer.MIN_VALUE means no exit code was recorded; only the four-argument constructor
     * replaces it.
     */
    private int returnCode = Integer.MIN_VALUE;
    private String stdErr = null;

    /**
     * Constructor
     * @param summaryMsg
     * @param cmd
     * @param returnCode returned by executing the command
     * @param stdErr returned by executing the command
     */
    public RemoteCommandExecutionException(TPCMessage summaryMsg, String cmd, int returnCode, String stdErr) {
        super(cmd);
        this.summaryMsg = summaryMsg;
        this.cmd = cmd;
        this.returnCode = returnCode;
        this.stdErr = stdErr;
    }

    /**
     * Constructor
     * @param summaryMsg
     * @param cmd
     * @param cause
     */
    public RemoteCommandExecutionException(TPCMessage summaryMsg, String cmd, Throwable cause) {
        super(cmd, cause);
        this.summaryMsg = summaryMsg;
        this.cmd = cmd;
    }


    /**
     * Leaves the cmd field null, so getCmd returns null even though the command text is passed up
     * as the message.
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
