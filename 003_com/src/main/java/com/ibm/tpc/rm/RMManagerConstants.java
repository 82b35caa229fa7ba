/*
 * Shared string constants for the RM manager: the names of its message and trace loggers, the name
 * of its message resource, its service name, and the keys under which parameters are passed, such
 * as server ids, collection type, host, port, credentials and version parts.
 */
package com.ibm.tpc.rm;

public interface RMManagerConstants {

    public static final String MESSAGE_NAME = "san.RMManagerMsgLogger";
    
    public static final String TRACE_NAME = "san.RMManagerTraceLogger";
    
    /**
     * Message resource name in dotted class-path form, which lies under a different package than
     * this interface.
     */
    public static final String MSG_FILE = "com.ibm.tpc.tsm.api.resources.RMManagerMsgs";
    
    public static final String PARAM_MULTIPLE_RM_SERVER_IDS = "MULTIPLERMSERVERIDS";
    
    public static final String PARAM_RM_SERVER_ID = "RMSERVERID";
    
    public static final String PARAM_COLLECTION_TYPE = "COLLTYPE";
    
    public static final String DISCOVERMULTIRMPROCESSNAME = "DISCOVERMULTIRMPROCESSNAME";
    
    public static final String PROBEMULTIRMPROCESSNAME = "PROBEMULTIRMPROCESSNAME";
    
    public static final String DISCOVERRMPROCESSNAME = "DISCOVERRMPROCESSNAME";
    
    public static final String PROBERMPROCESSNAME = "PROBERMPROCESSNAME";
    
    /**
     * SERVICE_NAME and RMMANAGERSERVICENAME hold the same text, so either one names the same
     * service.
     */
    public static final String SERVICE_NAME = "RMManagerService";
    public static final String RMMANAGERSERVICENAME = "RMManagerService";
    
    public static final String PARAM_SCANNER_RESULT = "PARAM_SCANNER_RESULT";
    public static final String PROBE_RMSERVER_PROCESS = "PROBE_RMSERVER_PROCESS";
   
    public static final String PARAM_SCANNER_INFO = "PARAM_SCANNER_INFO";
    public static final String PARAM_HOST = "PARAM_HOST";
    public static final String PARAM_PORT = "PARAM_PORT";
    public static final String PARAM_USERNAME = "PARAM_USERNAME";
    public static final String PARAM_PASSWORD = "PARAM_PASSWORD";
    
    public static final String PARAM_PLATFORM = "PARAM_PLATFORM";
    public static final String PARAM_VERSION = "PARAM_VERSION";
    public static final String PARAM_LEVEL = "PARAM_LEVEL";
    public static final String PARAM_SUBLEVEL = "PARAM_SUBLEVEL";
    public static final String PARAM_RELEASE = "PARAM_RELEASE";
    
    public static final String PARAM_TYPE = "PARAM_TYPE";
    
    /**
     * One-letter codes that tell an active server from a standby one.
     */
    public static final String RM_SERVER_TYPE_ACTIVE = "A";
    public static final String RM_SERVER_TYPE_STANDBY = "S";
}
