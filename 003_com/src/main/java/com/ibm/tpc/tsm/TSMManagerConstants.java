/*
 * Shared string constants for the TSM manager. TSMCollectionService and TSMManagerService both
 * pass MESSAGE_NAME, TRACE_NAME and MSG_FILE to LogManagerFactory in their static blocks.
 * TSMManagerService registers the two multi-server process names with the Router.
 * TSMCollectionService puts the server ID array under PARAM_MULTIPLE_TSM_SERVER_IDS and passes one
 * of those process names to the discover service.
 */
package com.ibm.tpc.tsm;

/**
 * This interface defines all of the common constants for the TSM
 * Manager service.
 */

public interface TSMManagerConstants
{
    // loggers
    public static final String MESSAGE_NAME = "san.TSMManagerMsgLogger";
    /**
     * Each class gets its loggers by these names, so changing one here changes which logger every
     * class that reads it writes to.
     */
    public static final String TRACE_NAME = "san.TSMManagerTraceLogger";

    // message file
    public static final String MSG_FILE = "com.ibm.tpc.tsm.api.resources.TSMManagerMsgs";

    // parameters
	public static final String PARAM_MULTIPLE_TSM_SERVER_IDS = "MULTIPLETSMSERVERIDS";
    public static final String PARAM_TSM_SERVER_ID = "TSMSERVERID";
    public static final String PARAM_COLLECTION_TYPE = "COLLTYPE";

    // processes
    public static final String DISCOVERMULTITSMPROCESSNAME = "DISCOVERMULTITSMPROCESSNAME";
    /**
     * This string is both the router registration key and the process name given to discover. Both
     * sides read this constant, so editing it here keeps them matched.
     */
    public static final String PROBEMULTITSMPROCESSNAME = "PROBEMULTITSMPROCESSNAME";
    public static final String DISCOVERTSMPROCESSNAME = "DISCOVERTSMPROCESSNAME";
    public static final String PROBETSMPROCESSNAME = "PROBETSMPROCESSNAME";


    // service
    public static final String SERVICE_NAME = "TSMManagerService";


	/**
	* The service name of TSMManagerService
	*/
	public static final String TSMMANAGERSERVICENAME = "TSMManagerService";



    //parameters for Scanner
    public static final String PARAM_SCANNER_RESULT = "PARAM_SCANNER_RESULT";
	public static final String PROBE_TSMSERVER_PROCESS = "PROBE_TSMSERVER_PROCESS";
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

    //TSM Server type
    public static final String TSM_SERVER_TYPE_EXPRESS = "E";
    public static final String TSM_SERVER_TYPE_STANDARD = "T";

}
