/*
 * Collects message identifier strings that serve as keys for element manager and device server
 * messages, each a code of the form EMSG plus four digits plus a one-letter suffix. Any class that
 * implements the interface can use these names unqualified. Interface fields are already public,
 * static and final, so the repeated modifiers change nothing. The codes run without gaps from 0001
 * to 0044, and a new key should not reuse a value, since two names sharing a value would select
 * the same message.
 */
package com.ibm.tpc.server.guireq.elem;

public interface DMCConstants {
	
	/**
	 * The first two keys are generic; the remaining ones carry EM in their names and cover element
	 * manager actions such as add, update, test, remove and discovery.
	 */
	public static final String EMSG_DMC_DEVICE_SERVER_DOWN = "EMSG0001E";
	public static final String EMSG_WIDGET_DISPOSED = "EMSG0002E"; 
	public static final String EMSG_EM_REMOVE		  	 = "EMSG0003I";
	public static final String EMSG_EM_TEST			  	 = "EMSG0004I";
	public static final String EMSG_EM_TEST_FAIL	  	 = "EMSG0005E";
	public static final String EMSG_EM_CIMOM_REMOVE	  = "EMSG0006I";
	public static final String EMSG_EM_CIMOM_REMOVE_ERROR = "EMSG0007E";
	public static final String EMSG_EM_CIMOM_DISC 	  	 = "EMSG0008I";
	public static final String EMSG_EM_EXIST 		  	 = "EMSG0009E";
	public static final String EMSG_EM_ADD_ERROR 	  	 = "EMSG0010E";
	public static final String EMSG_EM_TEST_ERROR 	  	 = "EMSG0011E";
	public static final String EMSG_EM_HTTPS_ERROR	  	 = "EMSG0012E";
	public static final String EMSG_EM_CIMOM_DISC_ERROR  = "EMSG0013E";
	public static final String EMSG_EM_NAME_EXIST	  	 = "EMSG0014E";
	public static final String EMSG_EM_UPDATE_ERROR	     = "EMSG0015E";
	public static final String EMSG_EM_CIMOM_TEST_ERROR = "EMSG0016E";
	public static final String EMSG_EM_URL_FORMAT_ERROR	 = "EMSG0017E";
	public static final String EMSG_EM_GET_ERROR	     = "EMSG0018E";
	public static final String EMSG_EM_CIMOM_GET_ERROR	 = "EMSG0019E";
	
	/**
	 * Codes 0020 to 0039 form one contiguous group, mostly named with DSGUI, covering password
	 * reset, credential, login and token failures.
	 */
	public static final String EMSG_EM_DSGUI_PASSWORD_RESET_FAIL                = "EMSG0020E"; 
	public static final String EMSG_EM_PRE_DSGUI_R42                            = "EMSG0021E";
	public static final String EMSG_EM_INVALID_CREDENTIALS						= "EMSG0022E";
	public static final String EMSG_EM_DSGUI_UNKNOWN_FAILURE					= "EMSG0023E";
	public static final String EMSG_EM_DSGUI_WRONG_PASSWORD						= "EMSG0024E";
	public static final String EMSG_EM_DSGUI_ACCOUNT_DOES_NOT_EXIST				= "EMSG0025E";
	public static final String EMSG_EM_DSGUI_ACCOUNT_LOCKED						= "EMSG0026E";
	public static final String EMSG_EM_DSGUI_DATABASE_NOT_ACCESIBLE				= "EMSG0027E";
	public static final String EMSG_EM_DSGUI_INVALID_PARMS						= "EMSG0028E";
	public static final String EMSG_EM_DSGUI_DATABASE_LOGIN_FAILED				= "EMSG0029E";
	public static final String EMSG_EM_DSGUI_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP	= "EMSG0030E";
	public static final String EMSG_EM_DSGUI_TOKENS_NOT_SUPPORTED               = "EMSG0031E";
	public static final String EMSG_EM_DSGUI_TOKEN_EXPIRED                      = "EMSG0032E";
	public static final String EMSG_EM_DSGUI_NO_REMOTE_LOCATION_GIVEN           = "EMSG0033E";
	/**
	 * Codes 0034 to 0037 split the general not-accessible case of 0027 by the cause named in each
	 * suffix.
	 */
	public static final String EMSG_EM_DSGUI_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST = "EMSG0034E";
	public static final String EMSG_EM_DSGUI_DATABASE_NOT_ACCESIBLE_INVALID_CER  = "EMSG0035E";
	public static final String EMSG_EM_DSGUI_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED = "EMSG0036E";
	public static final String EMSG_EM_DSGUI_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT  = "EMSG0037E";
	public static final String EMSG_EM_DSGUI_LOGIN_FAILED                              = "EMSG0038E";
	public static final String EMSG_EM_DSGUI_TOKEN_TYPE_NOT_SUPPORTED               = "EMSG0039E";
	
	public static final String EMSG_EM_CIMOM_REMOVE_CONFIRM = "EMSG0040I"; // confirm removal of specified CIMOM
	public static final String EMSG_EM_DSGUI_LOGIN_CANNOT_CONNECT_PROBLEM           = "EMSG0041E";
	public static final String EMSG_EM_DSGUI_LOGIN_USER_UNAUTHORIZED                = "EMSG0042E";
	public static final String EMSG_EM_PRE_DSGUI_R3                                 = "EMSG0043E";
	public static final String EMSG_EM_PRE_DSGUI_R3_UPDATE                          = "EMSG0044E"; // problem updating existing element manager
	
}
