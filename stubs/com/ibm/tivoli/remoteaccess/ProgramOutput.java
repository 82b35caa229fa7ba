/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

/** What a remote command gave back. */
public class ProgramOutput {

    private final int returnCode;
    private final String stdout;
    private final String stderr;

    public ProgramOutput(int returnCode, String stdout, String stderr) {
        this.returnCode = returnCode;
        this.stdout = stdout;
        this.stderr = stderr;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getStdout() {
        return stdout;
    }

    public String getStderr() {
        return stderr;
    }
}
