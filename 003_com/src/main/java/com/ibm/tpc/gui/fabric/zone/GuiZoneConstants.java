/*
 * Gathers the string keys and numeric status codes that zoning callers share, all as public static
 * fields with no logic. Request and result maps match entries only when both sides use identical
 * key strings, so each value must stay exactly as written, including its case. The status code
 * groups reuse the same small integers with different meanings, so a code only makes sense next to
 * the key or operation it came from.
 */
package com.ibm.tpc.gui.fabric.zone;

public class GuiZoneConstants {
    
    public static int INVALID_JOBID = -1;
    
    //   Hashtable keys used when making calls to fabric agent
    public static String JOB_ID = "jobId";
    public static String TOKEN = "token";
    public static String RESERVE_TOKEN = "reserve_token";
    public static String RELEASE_TOKEN = "release_token";
    public static String ROLLBACK_TOKEN = "rollback_token";
    public static String SAN_WWN = "san_wwn";
    public static String SAVE_ZONE_DESCRIPTIONS = "save_zone_descriptions";
    public static String GET_SANS = "getSans";
    public static String NONSTD_ZONES = "nonstdZones";
    public static String POPULATE_ZONEDEF = "populateZoneDef";
    public static String POPULATE_ACTIVEZONEDEF = "populateActiveZoneDef";
    public static String POPULATE_FABRICZONEDEF = "populateFabricZoneDef";
    public static String SAVE_ZONEDEF = "saveZone";
    public static String ZM_SWITCHES = "ZM_SWITCHES";
    public static String ZM_DEVICE = "ZM_DEVICE";
    public static String ZM_DEVICESP = "ZM_DEVICESP";
    public static String ZM_NODE = "ZM_NODE";
    public static String FLAG = "FLAG";
    public static String ZONE_DEFINITION = "ZONE_DEFINITION";
    public static String ZM_PORT = "ZM_PORT";  
    
    // Zoneset data source keys
    public static String GET_ZONESET_DATA_SOURCES = "getZoneSetDataSources";
    public static String SET_ZONESET_DATA_SOURCE = "setZoneSetDataSource";
    public static String ZONESET_DATA_SOURCES = "zoneSetDataSources";
    
    // Return codes used when receiving results from calls to fabric agent
    public static Integer FABRIC_MANAGER_CONTACT_ERROR = new Integer(1);
    
    public static final String PING_ZONEAGENT = "pingZoneAgent";
    public static final String PING_ERROR = "pingError";
    public static final String PING_PROBE = "pingProbe";
    
    /**
     * Ping codes run 1 to 5 without repeats; 2 means success, and 1, the general error, is
     * declared last.
     */
    public static final int PING_NO_ERROR = 2;
    public static final int PING_LOCKED_ERROR = 3;
    public static final int PING_NOTAVAILABLE_ERROR = 4;
    public static final int PING_INVALID_TOKEN_ERROR = 5;    
    public static final int PING_GENERAL_ERROR = 1;
    
    public static String SAVE_RESPONSE = "SAVE_Response";
    /**
     * Save codes run 1 to 6; 2 means success as it does for ping, but here 4 is an invalid token
     * and 5 is not available, the reverse of the ping values.
     */
    public static final int SAVE_ERROR = 1;
    public static final int SAVE_NO_ERROR = 2;
    public static final int SAVE_LOCKED_ERROR = 3;
    public static final int SAVE_INVALID_TOKEN_ERROR = 4;
    public static final int SAVE_NOT_AVAILABLE_ERROR = 5;
    public static final int SAVE_CANNOT_LOCK_ERROR = 6;
    
    public static final String ZC_FABRIC_LABEL = "LABEL";
    public static final String ZC_FABRIC_WWN = "FABRIC_WWN";
    public static final String ZC_FABRIC_ACTIVE= "ACTIVE";
    public static final String ZC_FABRIC_STATE = "State";
    
    public static final String REFRESH_TOKEN_STATUS = "refresh_token_status";
    public static final String REFRESH_TOKEN = "refreshtoken";
    /**
     * Refresh codes invert the ping and save convention: here 1 is success and 2 is the error.
     */
    public static final int REFRESH_ERROR = 2;
    public static final int REFRESH_SUCCES = 1;
    
    public static String RESERVE_BY_USER = "reserve_by_user";
    public static String LOCKED_BY_USER = "locked_by_user";
    public static String LOCKED_MOMENT = "locked_moment";
    public static String LOCKING_ERROR = "locking_error";
    public static String UNLOCK_FABRIC = "unlock_fabric";

}
