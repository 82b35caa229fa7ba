/*
 * Enumerates request kinds, each optionally carrying a job ID and an operation string. Constants
 * declared without arguments (CLEANUP, KILL, DOWNLOAD, EXTRACT, UPGRADE) return null from both
 * getters.
 */
package com.ibm.srm.dc.runtime.api.constants;

public enum RequestType {

    DISCOVERY("discovery", "discovery"), 
    PERFORMANCE("perf_monitor",	"performance_monitor"), 
    /**
     * Shares both strings with PERFORMANCE, so a lookup by job ID or operation cannot tell the two
     * apart.
     */
    PERFORMANCE_LEGACY("perf_monitor", "performance_monitor"),
    TESTCONNECTION("test_connection", "connecttest"), 
    PROBE("probe", "probe"), 
    MINIPROBE("mini_probe",	"miniprobe"), 
    EVENTMONITORING("event_monitor", "event_monitor"),
    CLEANUP,
    KILL,
    EVENTLOGCOLLECTION("device_event_log",	"deviceEventLogCollection"),
    DOWNLOAD,
    EXTRACT,
    UPGRADE;

    private String cJobId = null;
    private String cOperation = null;
    public String getJobId() {
        return cJobId;
    }

    public String getOperation () {
        return cOperation;
    }

    private RequestType(String pJobId, String pOperation ) {
        cJobId = pJobId;
        cOperation = pOperation;
    }

    private RequestType( ) {
        cJobId = null;
        cOperation = null;
    }
}
