package com.ibm.tpc.saas.request;

/**
 * Result of the service tool: the collector's logs (a zip) and its version.
 */
public class ServiceToolResult extends Result {

    private static final long serialVersionUID = -8571140349120716725L;

    private byte[] logs = null;
    private String version = null;

    public ServiceToolResult(byte[] logs, String version, int processID) {
        // Passes no message and true to Result; the error constructor below leaves logs and
        // version null instead.
        super(processID, null, true);
        this.logs = logs;
        this.version = version;
    }

    public ServiceToolResult(int processID, InternalError internalError) {
        super(processID, null, internalError);
    }

    @Override
    public String toString() {
        // Prints only the size of the logs, never their bytes; "null" when built with an internal
        // error.
        return "ServiceToolResult[" + super.toString() + ", version=" + version
                + ", logs=" + (logs != null ? logs.length + " bytes" : "null") + "]";
    }
}
