package com.ibm.tpc.saas.request;

/**
 * Result of the service tool run on a collector: the collector's log directory as a zip archive
 * and the collector's version.
 */
public class ServiceToolResult extends Result {

    private static final long serialVersionUID = 1L;

    private byte[] logs = null;

    private String collectorVersion = null;

    public ServiceToolResult(byte[] logs, String collectorVersion, int processID) {
        super(processID, null, true);
        this.logs = logs;
        this.collectorVersion = collectorVersion;
    }

    public ServiceToolResult(int processID, InternalError internalError) {
        super(processID, null, internalError);
    }

    public byte[] getLogs() {
        return logs;
    }

    public String getCollectorVersion() {
        return collectorVersion;
    }
}
