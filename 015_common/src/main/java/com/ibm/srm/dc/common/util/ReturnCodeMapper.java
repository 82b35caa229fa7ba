/*
 * Translates raw numeric error codes from the SSH, Telnet and internal API layers into the
 * product's ReturnCodes values and their detailed log message IDs. Each enum constant wraps one
 * ReturnCodes value, and RETURN_CODE_MAP keys raw codes as shorts to those constants. The two
 * static lookups share that map and fall back to UNKNOWN_ERROR when a code has no entry.
 */
package com.ibm.srm.dc.common.util;

import com.ibm.srm.utils.api.constants.ReturnCodes;

import java.util.HashMap;
import java.util.Map;

public enum ReturnCodeMapper {

	// common errors
	UNKNOWN(ReturnCodes.UNKNOWN_ERROR),
	UNKNOWN_HOST(ReturnCodes.UNKNOWN_HOST),
	NAPI_CONN_NO_CONNECTION(ReturnCodes.NO_CONNECTION),
	NAPI_CONN_UNKNOWN_ERROR(ReturnCodes.NAPI_CONN_UNKNOWN_ERROR),
	CONN_UNSUPPORTED_SSH_VERSION(ReturnCodes.CONN_UNSUPPORTED_SSH_VERSION),
	CONNECTION_FAILED(ReturnCodes.CONNECTION_FAILED),
	PRIVATE_KEY_NOTFOUND(ReturnCodes.PRIVATE_KEY_NOTFOUND),
	INVALID_PRIVATE_KEY_FORMAT(ReturnCodes.INVALID_PRIVATE_KEY_FORMAT),
	WRONG_PASSPHRASE(ReturnCodes.WRONG_PASSPHRASE),
	ACCOUNT_LOCKED(ReturnCodes.ACCOUNT_LOCKED),
	INVALID_CREDENTIALS(ReturnCodes.INVALID_CREDENTIALS),
	NO_AUTHORIZATION(ReturnCodes.NO_AUTHORIZATION),
	NO_PROBE_DATA(ReturnCodes.NO_PROBE_DATA),
	DEVICE_UNREACHABLE(ReturnCodes.DEVICE_UNREACHABLE),
	INVALID_COMMAND(ReturnCodes.INVALID_COMMAND),
	UNEXPECTED_DATA_RETURNED(ReturnCodes.UNEXPECTED_DATA_RETURNED),
	CHASSIS_DISCOVERY_FAILED(ReturnCodes.CHASSIS_DISCOVERY_FAILED),
	ENCRYPTED_PUTTY_KEY(ReturnCodes.ENCRYPTED_PUTTY_KEY_FOUND),
	INVALID_SYSTEM_FAMILY_TYPE(ReturnCodes.INVALID_SYSTEM_FAMILY_TYPE),
	NO_LOGFILE(ReturnCodes.TICKET_CREATION_FAILED_LOGFILE_NOT_FOUND),
	
	// internal API errors
	DEVICE_ERROR(ReturnCodes.DEVICE_ERROR); 
	
	/**
	 * Set once by the constructor; it is the only state a constant holds, and every instance
	 * accessor delegates to it.
	 */
	private ReturnCodes returnCode;
	
	/**
	 * Built in an instance initializer of an anonymous HashMap subclass. Keys are shorts, so
	 * callers must cast before get. A later put with an existing key replaces the earlier entry:
	 * key 5 is put twice, both times to INVALID_CREDENTIALS. Many raw codes share one constant.
	 */
	public static final Map<Short, ReturnCodeMapper> RETURN_CODE_MAP = new HashMap<Short, ReturnCodeMapper>()
	{
		{
		    put((short) -1, ReturnCodeMapper.NO_PROBE_DATA);
		    // SSH errors
			put((short) 0, ReturnCodeMapper.NAPI_CONN_NO_CONNECTION);
			put((short) 9, ReturnCodeMapper.NAPI_CONN_UNKNOWN_ERROR);
			put((short) 6, ReturnCodeMapper.UNKNOWN_HOST);
			put((short) 3, ReturnCodeMapper.CONN_UNSUPPORTED_SSH_VERSION);
			put((short) 4, ReturnCodeMapper.CONNECTION_FAILED);
			put((short) 31, ReturnCodeMapper.PRIVATE_KEY_NOTFOUND);
			put((short) 14, ReturnCodeMapper.INVALID_PRIVATE_KEY_FORMAT);
			put((short) 7, ReturnCodeMapper.WRONG_PASSPHRASE);
		    
			// Telnet errors
			put((short) -5000, ReturnCodeMapper.UNKNOWN_HOST);
			put((short) -5001, ReturnCodeMapper.INVALID_CREDENTIALS);
			put((short) -5002, ReturnCodeMapper.ACCOUNT_LOCKED);
			put((short) -5003, ReturnCodeMapper.INVALID_CREDENTIALS);
			put((short) -5004, ReturnCodeMapper.INVALID_CREDENTIALS);
			put((short) -5005, ReturnCodeMapper.CONNECTION_FAILED);
			put((short) -5006, ReturnCodeMapper.UNKNOWN);
			
			// Telnet and SSH common errors
			// INVALID_CREDENTIALS
			put((short) 5, ReturnCodeMapper.INVALID_CREDENTIALS);     // This is Authentication error
			put((short) 26, ReturnCodeMapper.INVALID_CREDENTIALS);    // This is login failed error
			put((short) 47, ReturnCodeMapper.INVALID_CREDENTIALS);
			put((short) 44, ReturnCodeMapper.INVALID_CREDENTIALS);
			
			// INPUT VALIDATION ERRORS
			put((short) 39, ReturnCodeMapper.INVALID_CREDENTIALS);
			put((short) 41, ReturnCodeMapper.INVALID_CREDENTIALS);
			
			
			//internal api support
			// NO_PROBE_DATA
			put((short) -101, ReturnCodeMapper.NO_PROBE_DATA);
			put((short) 46, ReturnCodeMapper.NO_PROBE_DATA);
			// CONNECTION_FAIL
			put((short) -100, ReturnCodeMapper.CONNECTION_FAILED);
			put((short) 30, ReturnCodeMapper.UNEXPECTED_DATA_RETURNED);
			put((short) 51, ReturnCodeMapper.INVALID_SYSTEM_FAMILY_TYPE);
			put((short) -102, ReturnCodeMapper.INVALID_COMMAND);
			put((short) -103, ReturnCodeMapper.ENCRYPTED_PUTTY_KEY);			
			
			// internal api common errors
			put((short) 32, ReturnCodeMapper.INVALID_CREDENTIALS); // invalid credentials
			put((short) 37, ReturnCodeMapper.INVALID_CREDENTIALS); // authentication failed
			put((short) 5, ReturnCodeMapper.INVALID_CREDENTIALS);  // permission denied
			
			put((short) 34, ReturnCodeMapper.NO_PROBE_DATA); // no probe data
			put((short) 38, ReturnCodeMapper.DEVICE_UNREACHABLE); // unreachable
			put((short) 36, ReturnCodeMapper.NO_AUTHORIZATION); // no authorization
			put((short) -72, ReturnCodeMapper.NO_PROBE_DATA); // port group data
			put((short) -104, ReturnCodeMapper.NO_LOGFILE); // no log file found
			
			// internal api errors
			put((short) -5007, ReturnCodeMapper.DEVICE_ERROR); 
			// These keys come from ReturnCodes at class initialisation. A collision with a literal
			// key above would replace that entry, and a value outside the short range wraps when
			// cast.
			put((short) ReturnCodes.NO_AUTHORIZATION.getRc(), ReturnCodeMapper.NO_AUTHORIZATION); // no authorization
			put((short) ReturnCodes.SWITCH_AUTHENTICATION_FAILED.getRc(), ReturnCodeMapper.INVALID_CREDENTIALS);
			put((short) ReturnCodes.SWITCH_AUTHORIZATION_FAILED.getRc(), ReturnCodeMapper.INVALID_CREDENTIALS);
			
			
			// internal api other SAN  errors
			put((short) ReturnCodes.CHASSIS_DISCOVERY_FAILED.getRc(), ReturnCodeMapper.CHASSIS_DISCOVERY_FAILED);
			
		}
	};

	private ReturnCodeMapper(ReturnCodes returnCode) {
		this.returnCode = returnCode;
	}

	/**
	 * Private, so callers reach the wrapped code only through the static getReturnCode.
	 */
	private int getRc() {
		return returnCode.getRc();
	}
	
	private String getLogMessageID() {
		return returnCode.getMessageIDOfDetailedMsg();
	}
	
	public static int getReturnCode(int errorCode) {
		// The int is narrowed to short before lookup, so values outside the short range wrap. For
		// example, 65541 becomes 5 and yields the INVALID_CREDENTIALS return code.
		ReturnCodeMapper mapper = RETURN_CODE_MAP.get((short)errorCode);
		if (mapper != null) {
			return mapper.getRc();
		}
		// Any code without a map entry yields the UNKNOWN_ERROR code. This is the same result
		// -5006 gets through the UNKNOWN constant.
		return ReturnCodes.UNKNOWN_ERROR.getRc();
	}
	
	public static String getLogMessageID(int errorCode) {
		// Uses the same narrowing lookup as getReturnCode, so for any input the message ID and
		// return code come from the same constant.
		ReturnCodeMapper mapper = RETURN_CODE_MAP.get((short)errorCode);
		if (mapper != null) {
			return mapper.getLogMessageID();
		}
		// Falls back to UNKNOWN_ERROR's detailed message ID, matching the fallback return code.
		return ReturnCodes.UNKNOWN_ERROR.getMessageIDOfDetailedMsg();
	}
}
