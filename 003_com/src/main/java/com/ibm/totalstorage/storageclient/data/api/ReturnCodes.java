/*
 * Gives each failure reported to the storage client its own short code, grouped by area. The
 * groups are login and connection, request checks, volume and file system extension, missing
 * database data, and database quiesce and resume. Values run from 1 to 60 without gaps, so no two
 * constants share a value, and 0 is not assigned.
 */
package com.ibm.totalstorage.storageclient.data.api;

/**
 * <p>Class : ReturnCodes</p>
 * <p>Description: Return codes returned to StorageClient</p>
 */
public class ReturnCodes
{
    /**
     * Codes 1 to 19 cover missing credentials or session data, server and socket problems, bad
     * responses and unsupported or absent commands.
     */
    public static final short USER_NAME_REQ = 1;
    public static final short USER_PSWD_REQ = 2;
    public static final short USER_AUTH_FAILED = 3;
    public static final short INVALID_SERVER_LEVEL = 4;
	public static final short SOCKET_ERROR = 5;
    public static final short AUTH_REQ = 6;
    public static final short NO_RESPONSE = 7;
    public static final short INVALID_RESPONSE = 8;
    public static final short UNABLE_TO_LOAD = 9;
    public static final short UNSUPPORTED_CMD = 10;
	public static final short NO_MULTI_SERVER_LOGIN = 11;
    public static final short INVALID_DB_TYPE = 12;
    public static final short SQL_ERROR = 13;
    public static final short INVALID_DF_TYPE = 14;
	public static final short SESSION_ID_REQ = 15;
	public static final short SERVER_NAME_REQ = 16;
	public static final short SERVER_PORT_REQ = 17;
    public static final short INVALID_PORT_NUM = 18;
    public static final short NO_COMMAND_TO_EXE = 19;

    /**
     * Codes 20 to 32 cover usage, version and permission errors, volume or file system state, and
     * unreachable hosts or agents.
     */
    public static final short USAGE_ERROR = 20;
    public static final short VERSION_ERROR = 21;
    public static final short PERMISSION_ERR = 22;
    public static final short UNABLE_TO_RETRIEVE_CACHE = 23;
	public static final short INVALID_LUN_NAME = 24;
	public static final short LUNS_NOT_SEEN_BY_HOST = 25;	
    public static final short VG_ALREADY_BEING_EXTENDED = 26;
    public static final short NOT_ENOUGH_SPACE_TO_EXTEND = 27;
	public static final short NO_SUCH_FILESYSTEM = 28;
    public static final short NO_SUCH_LOGICAL_VOLUME = 29;	
	public static final short FS_ALREADY_BEING_EXTENDED = 30;
	public static final short UNKNOWN_HOST = 31;
	public static final short AGENT_DOWN = 32;
	
	/**
	 * Codes 33 to 49 mostly flag bad input fields, then failed extend and lookup steps.
	 */
	public static final short INVALID_INPUT_HASHTABLE = 33; 
    public static final short INVALID_FS_NAME = 34;
    public static final short INVALID_AMT_TO_EXTEND = 35;	
    public static final short INVALID_VG_NAME = 36;
    public static final short INVALID_LUNS_ARRAY = 37;
    public static final short INVALID_LV_NAME = 38;	
    public static final short INVALID_HOST = 39;
	public static final short EXTEND_VG_FAILED = 40;
    public static final short EXTEND_FS_FAILED = 41;
	public static final short GET_MAX_LV_SIZE_FAILED = 42;
    public static final short QUERY_LUN_REQS_FAILED = 43;	
    public static final short FAILED_TO_GET_FS_ID = 44;
    public static final short INVALID_CLI_PARMS = 45;
    public static final short UNABLE_TO_FIND_IF_EXTENSIBLE = 46;
	public static final short FAILED_TO_GET_FS_VG = 47;
    public static final short FAILED_TO_GET_FS_LV = 48;	
    public static final short EXTEND_FS_ONTO_LUNS_FAILED = 49;
	
	// missing data errors
    public static final short INVALID_DB_NAME = 50;
    public static final short INVALID_DB_INST = 51;
    public static final short INVALID_DB_VERSION = 52;
    public static final short DB_LOGIN_INFO_UNAVAILABLE = 53;
	
	// quiesce and resume commands
    public static final short UNABLE_TO_CONNECT_TO_DB = 54;
    public static final short FAILED_TO_QUIESCE_DB = 55;
    public static final short FAILED_TO_RESUME_DB = 56;
    public static final short DB_ALREADY_IN_SUSPEND_STATE = 57;
    public static final short DB_NOT_IN_SUSPEND_STATE = 58;
    public static final short UNABLE_TO_RETRIEVE_DB_ATTR = 59;

	//other errors
	public static final short AGENT_COMPUTER_ALREADY_LOCKED = 60;
}
