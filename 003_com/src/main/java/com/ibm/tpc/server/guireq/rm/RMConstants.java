/*
 * Constants for the Replication Manager GUI request path: short action ids that RMRequestHandler
 * compares against the request's action id, parameter keys it reads from the request data, server
 * property names and defaults, message ids for GuiTranslatableMessage and MessageLog, and integer
 * status codes. RMRequestHandler implements this interface, so it uses all of these unqualified.
 */
package com.ibm.tpc.server.guireq.rm;

/**
 * This Class contains the list of action Ids for Replication Manager related GUI 
 * action and also messageIds which Replication Manager related GUI Components may use 
 */

public interface RMConstants 
{
	  /**
	   * Each id is matched against GUIRequestData.getActionId() in the handler, so the values must
	   * stay distinct. The connection check (0) is tested before the installation check, and ids 1
	   * to 7 go through the installation check first.
	   */
	  public static final short ACTION_DO_RM_CONN_CHECK               = 0x0000; 
	  public static final short ACTION_GET_LAST_RM_CONN_STATUS        = 0x0001; 
	  public static final short ACTION_GET_RM_ENABLED_SUBSYSTEMS     = 0x0002; 
	  public static final short ACTION_GET_RM_ENABLED_SUBSYSTEMINFO  = 0x0003;
	  public static final short ACTION_ENABLE_SUBSYSTEM_FOR_RM       = 0x0004;
	  public static final short ACTION_IS_SUBSYSTEM_ACTIVE_IN_RM     = 0x0005;
	  public static final short ACTION_IS_VOLUME_ACTIVE_IN_RM        = 0x0006;
	  public static final short ACTION_GET_TIP_INFO                  = 0x0007;
		
	  /**
	   * These keys are read with getParameter and cast to String by the handler, so a client must
	   * store string values under them. The value under rm.port must also parse as a decimal int.
	   */
	  public static final String PARAM_RM_PORT       = "rm.port"; 
	  public static final String PARAM_SUBSYSTEM_ID  = "ss.id"; 
	  public static final String PARAM_VOLUME_ID     = "vol.id"; 
	  
	  /**
	   * Property names and default connection values for the Replication Manager server.
	   */
	  public static final String RM_SERVER_NAME               = "tpcr.hostname";
	  public static final String RM_SERVER_PORT               = "WC_defaulthost"; 
      public static final String RM_SERVER_CLIENT_SSL_PORT    = "WC_defaulthost_secure";
      /**
       * The connection check always targets this host. Only the port comes from the client.
       */
      public static final String RM_DEFAULT_HOST              = "localhost";                 
	  public static final int    RM_DEFAULT_PORT              = 5110;                 
				
	  /**
	   * The handler passes each id both as the key and as the default text argument of
	   * GuiTranslatableMessage. It also logs the same id through MessageLog, so one id links the
	   * GUI error to the log entry.
	   */
	  public static final String RM_MSG_CONNECTION_SUCCESS                  = "HWNRM0000I";   
	  public static final String RM_MSG_COMMUNICATION_FAILED                = "HWNRM0001E";   
	  /**
	   * The handler returns this id both when rm.port is absent and when it is not a parseable
	   * integer.
	   */
	  public static final String RM_MSG_INVALID_PORT                        = "HWNRM0002E";   
	  public static final String RM_MSG_INVALID_HOST_OR_PORT                = "HWNRM0003E";   
	  public static final String RM_MSG_UNKNOWN_HOST_ERROR                  = "HWNRM0004E";   
	  public static final String RM_MSG_AUTHENTICATION_FAILURE              = "HWNRM0005E";   
	  public static final String RM_MSG_STATUS_DB_INSERT_FAILED             = "HWNRM0006E";   
	  public static final String RM_MSG_STATUS_DB_READ_FAILED               = "HWNRM0007E";   
	  public static final String RM_MSG_CERT_FILE_NOT_FOUND                 = "HWNRM0008E";   
	  public static final String RM_MSG_CERT_ERROR                          = "HWNRM0009E";   		  
	  public static final String RM_MSG_CERT_READ_ERROR                     = "HWNRM0010E";   
	  /**
	   * The handler returns this id for every action except the connection check when the
	   * Replication Manager reports it is not installed.
	   */
	  public static final String RM_MSG_RM_NOT_INSTALLED                    = "HWNRM0011E";   		  
	  public static final String RM_MSG_ADD_CNXN_FAILED                     = "HWNRM0012E";   
	  public static final String RM_MSG_INVALID_CNXN_PARAMS                 = "HWNRM0013E";   
	  public static final String RM_MSG_MOD_CNXN_FAILED                     = "HWNRM0014E";   
	  public static final String RM_MSG_MOD_CNXN_NOT_EXIST                  = "HWNRM0015E";   
	
	  public static final String RM_MSG_SESSION_CHECK_FAILED                = "HWNRM0100E";   
	  public static final String RM_MSG_SUBSYSTEM_IN_SESSION                = "HWNRM0101E";   
	  public static final String RM_MSG_VOLUME_IN_SESSION                   = "HWNRM0102W";   
	  public static final String RM_MSG_ERR_GETTING_SUBSYSTEMS              = "HWNRM0103W";   
	  public static final String RM_MSG_ERR_GETTING_SUBSYSTEM_INFO          = "HWNRM0104E";   
	  /**
	   * The handler sends this id for a missing or blank subsystem id, in both the subsystem-info
	   * and the subsystem-active paths.
	   */
	  public static final String RM_MSG_SUBSYSTEM_NOT_FOUND_IN_TPC          = "HWNRM0105E";   		  
	  public static final String RM_MSG_INVALID_SUBSYSTEM_TYPE              = "HWNRM0106E";   
	  /**
	   * The handler sends this id when the volume id parameter is missing or blank.
	   */
	  public static final String RM_MSG_VOLUME_NOT_FOUND_IN_TPC             = "HWNRM0107E";   		  
	  public static final String RM_MSG_INVALID_VOLUME                      = "HWNRM0108E";   
	  public static final String RM_MSG_RESOURCE_NOT_FOUND_IN_RM           = "HWNRM0109E";   
	  public static final String RM_MSG_ERR_GETTING_VOLUME_INFO             = "HWNRM0110E";   
	
	  public static final String RM_MSG_ERROR_TRES_SERVER_READ              = "HWNRM0200E";   
	  public static final String RM_MSG_ERROR_TRES_SERVER_WRITE             = "HWNRM0201E";   
	  
	  /**
	   * The handler sets Response.status to 12 directly on failure rather than to one of these
	   * codes.
	   */
	  public static final int  RM_STATUS_SUCCESS = 0;
	  public static final int  RM_STATUS_FAILED  = 1;
	  public static final int  RM_STATUS_UNKNOWN = 2;
	               

}
