/*
 * Defines a fixed catalogue of outcome codes as enum constants. Each constant ties a numeric code
 * to a RecoveryResponseGroup, an optional pair of message IDs (detailed and brief) and a small DB2
 * return code stored as a short. Constants are built through one of two constructors, and the
 * shorter one leaves both message IDs null. Every field is final and is read only through getters.
 * getReturnCodeForRc maps a numeric code back to its constant by scanning the declared values, and
 * it returns null when none matches. The numeric codes fall into bands (0, the 2000s to 9000s, and
 * 17 to 54), but nothing in the code enforces those bands.
 */
package com.ibm.srm.utils.api.constants;

public enum ReturnCodes {
    
	/**
	 * SUCCESS uses the shorter constructor, so both of its message IDs are null. Code that builds
	 * a message from getMessageIDOfDetailedMsg or getMessageIDOfBriefMsg must handle null for this
	 * constant and for every other constant declared with three arguments.
	 */
	SUCCESS(0, RecoveryResponseGroup.NO_RESPONSE, 0),

	/**
	 * The DB2 code is chosen per constant rather than per group: within DEVICE_UNREACHABLE this
	 * constant carries 12, DEVICE_TIMEOUT 20 and UNKNOWN_HOST 8. The group therefore cannot be
	 * used to derive the DB2 code.
	 */
	DEVICE_UNREACHABLE(2001, RecoveryResponseGroup.DEVICE_UNREACHABLE,
			"BPCSS0050W", "BPCSS0037W", 12),
	DEVICE_TIMEOUT(2002, RecoveryResponseGroup.DEVICE_UNREACHABLE,
			"BPCSS0051E", "BPCSS0038E", 20),
	UNKNOWN_HOST(2003, RecoveryResponseGroup.DEVICE_UNREACHABLE, 
			"BPCSS0039E", "BPCSS0040E", 8),
	CONNECTION_FAILED(2004, RecoveryResponseGroup.DEVICE_UNREACHABLE, 
			"BPCSS0029E", "BPCSS0041E", 8),
	/**
	 * NO_CONNECTION reuses the exact message IDs of CONNECTION_FAILED, so a message ID does not
	 * identify a single constant; look constants up by rc, not by message.
	 */
	NO_CONNECTION(2005, RecoveryResponseGroup.DEVICE_UNREACHABLE, 
			"BPCSS0029E", "BPCSS0041E", 8),
	/**
	 * Although it sits in the 2000s band, this constant maps to INTERNAL_ERROR rather than
	 * DEVICE_UNREACHABLE and has no message IDs.
	 */
	CONN_UNSUPPORTED_SSH_VERSION(2006, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	SNMP_UNKNOWN_HOST(2007, RecoveryResponseGroup.DEVICE_UNREACHABLE,
			"BPCSS0030E", "BPCSS0042E", 8),
	SWITCH_CONNECTION_FAILED(2008, RecoveryResponseGroup.DEVICE_UNREACHABLE, 
			"BPCSS0057E", "BPCSS0057E", 8),
	NAPI_CONN_UNKNOWN_ERROR(2009, RecoveryResponseGroup.DEVICE_UNREACHABLE,
			"BPCSS2001I", "BPCSS0041E", 8),
    SNMP_TIMEOUT(2010, RecoveryResponseGroup.SNMP_TIMEOUT,
            "BPCSS2046E", "BPCSS2046E", 8),
    CALL_HOME_NETWORK_UNREACHABLE(2011, RecoveryResponseGroup.CALL_HOME_CONNECT_ERROR,
            "BPCSS2057E", "BPCSS2057E", 8),
    CALL_HOME_AUTH_OR_PERMISSION_FAILURE(2012, RecoveryResponseGroup.CALL_HOME_AUTH_OR_PERMISSION_FAILURE,
            "BPCSS2061E", "BPCSS2061E", 8),
    CALL_HOME_NETWORK_TIMEOUT(2013, RecoveryResponseGroup.CALL_HOME_NETWORK_TIMEOUT,
            "BPCSS2062E", "BPCSS2062E", 8),

	/**
	 * When both message ID arguments are the same string, as here, the detailed and brief getters
	 * return the same ID; in the entries above they often differ.
	 */
	INVALID_CREDENTIALS(3001, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE, 
			"BPCSS0031E", "BPCSS0031E", 8),
	WRONG_PASSPHRASE(3002, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE, 
			"BPCSS0032E", 
			"BPCSS0043E", 8),
	MISSING_PASSPHRASE(3003, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE, 
			"BPCSS0033E", 
			"BPCSS0044E", 8),
	PRIVATE_KEY_NOTFOUND(3004, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE, 
			"BPCSS0025E", 
			"BPCSS0045E", 8),
	INVALID_PRIVATE_KEY_FORMAT(3005, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE, 
			"BPCSS0034E", "BPCSS0046E", 8),
	NO_AUTHORIZATION(3006, RecoveryResponseGroup.INSUFFICIENT_PERMISSIONS_OR_ROLE, 
			"BPCSS0035E", 
			"BPCSS0035E", 8),
	ACCOUNT_LOCKED(3007, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE,
			"BPCSS2000I", "BPCSS0045E", 8),
	FIRMWARE_NOTSUPPORTED(3008, RecoveryResponseGroup.FIRMWARE_NOTSUPPORTED, 
			"BPCSS0066E", 
			"BPCSS0066E", 8),
	FIRMWARE_PARSINGFAILED(3009, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0067E", 
			"BPCSS0067E", 8),
	COMMAND_FAILED(3010, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0068E", 
			"BPCSS0068E", 8),
	SWITCH_AUTHENTICATION_FAILED(3011, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE, 
			"BPCSS0058E", "BPCSS0058E", 8),
	SWITCH_AUTHORIZATION_FAILED(3012, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE, 
			"BPCSS0059E", "BPCSS0059E", 8),
	CHASSIS_DISCOVERY_FAILED(3013, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS071E", "BPCSS071E", 8),
	ENCRYPTED_PUTTY_KEY_FOUND(3014, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE,
			"BPCSS2052E", "BPCSS2052E", 8),

	PASSWORD_EXPIRED(3015, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE,
			"BPCSS2056E", "BPCSS2056E", 8),
	NEW_ACCOUNT_PASSWORD_EXPIRED(3016, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE,
			"BPCSS2055E", "BPCSS2055E", 8),
	HITACHI_ADMIN_INVALID_CREDENTIALS(3017, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE,
	        "BPCSS0072E", "BPCSS0072E", 8),
	HITACHI_ANALYZER_INVALID_CREDENTIALS(3018, RecoveryResponseGroup.AUTH_OR_PERMISSION_FAILURE,
	        "BPCSS0073E", "BPCSS0073E", 8),

	STATS_UNAVAILABLE(4001, RecoveryResponseGroup.DEVICE_PROVIDED_NO_VALID_PM_DATA_ERROR, 
			"BPCSS0026E", "BPCSS0047E", 8),
	PARSE_ERROR(4002, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	DATA_PROCESSING_ERROR(4003, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0027E", "BPCSS0027E", 8),
	INVALID_SYSTEMACTION(4004, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0028E", "BPCSS0048E", 8),
	DATA_CONTINUITY_BROKEN_ERROR(4005, RecoveryResponseGroup.DEVICE_PROVIDED_NO_VALID_PM_DATA_ERROR, 
			"BPCSS0052W", "BPCSS0052W", 8),
	INVALID_STATS(4006, RecoveryResponseGroup.DEVICE_PROVIDED_NO_VALID_PM_DATA_ERROR, 
			"BPCSS0053W", "BPCSS0053W", 8),
	LAST_PROTOBUF_INVALID(4007, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0056E", 
			"BPCSS0056E", 8),
	/**
	 * This is one of only four constants with a DB2 code above 8: this one with 16,
	 * DEVICE_UNREACHABLE with 12, DEVICE_TIMEOUT with 20 and XIV_NON_EXECUTABLE with 49. Every
	 * other constant uses 0 or 8.
	 */
	ZIMON_NOT_RUNNING(4008, RecoveryResponseGroup.ZIMON_NOT_RUNNING, "BPCSS0060E",
		"BPCSS0060E", 16),
	INVALID_COMMAND(4009, RecoveryResponseGroup.FIRMWARE_NOTSUPPORTED, 
			"BPCSS0069E","BPCSS0069E", 8),
	UNEXPECTED_DATA_RETURNED(4010, RecoveryResponseGroup.DEVICE_PROVIDED_NO_VALID_PROBE_DATA_ERROR, 
			"BPCSS0070E","BPCSS0070E", 8),
	INVALID_SYSTEM_FAMILY_TYPE(4011, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0071E", "BPCSS0071E", 8),

	/**
	 * Numbering in the 5000s starts at 5002, so getReturnCodeForRc(5001) finds no constant and
	 * returns null.
	 */
	XIV_NON_EXECUTABLE(5002, RecoveryResponseGroup.INTERNAL_ERROR, 49),
	CANCELLED_IN_COLLECTOR(5003, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0054E", "BPCSS0054E", 8),

	/**
	 * Progress and completion constants in the 6000s pair NO_RESPONSE and DB2 code 0 with message
	 * IDs, unlike SUCCESS, which has the same group and code but no IDs.
	 */
	DOWNLOAD_COMPLETE(6001, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2002I", "BPCSS2002I", 0),
	DOWNLOAD_FAILED(6002, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0110E", "BPCSS0110E", 8),
	EXTRACT_COMPLETE(6003, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2003I", "BPCSS2003I", 0),
	EXTRACT_FAILED(6004, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0111E", "BPCSS0111E", 8),
	UPGRADE_FAILED_WITH_INVALID_PARAMETERS(6005, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0125E", "BPCSS0125E", 8),
	UPGRADE_FAILED_WITH_LOCKED_FILES_DETECTED(6006, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0126E", "BPCSS0126E", 8),
	UPGRADE_FAILED_WHILE_RUNNING_UNINSTALLTION_SERVICE(6007, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0127E", "BPCSS0127E", 8),
	UPGRADE_FAILED_WHILE_DELETING_OLD_FILES(6008, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0128E", "BPCSS0128E", 8),
	UPGRADE_FAILED_WHILE_COPYING_NEW_FILES(6009, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0129E", "BPCSS0129E", 8),
	UPGRADE_FAILED_WHILE_RUNNING_INSTALLATION_SERVICE(6010, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0130E", "BPCSS0130E", 8),
	UPGRADE_LAUNCH_REPLACE_FAILED(6011, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0131E", "BPCSS0131E", 8),
	EXTRACT_FAILED_WITH_INSUFFICIENT_SPACE(6012, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0132E", "BPCSS0132E", 8),
	EXTRACT_FAILED_WITH_INVALID_PATH(6013, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0133E", "BPCSS0133E", 8),
	EXTRACT_FAILED_WITH_ACCESS_DENIED(6014, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0134E", "BPCSS0134E", 8),
	EXTRACT_FAILED_WITH_FILE_NOT_FOUND(6015, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0135E", "BPCSS0135E", 8),
	DOWNLOAD_FAILED_WITH_INSUFFICIENT_SPACE(6016, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0136E", "BPCSS0136E", 8),
	
	/**
	 * Timeouts in this band use the TIMED_OUT group and keep DB2 code 8; PM_DATA_NOT_RECEIVED and
	 * TASK_EXPIRED further down use the same group.
	 */
	DOWNLOAD_TIMEOUT(6017, RecoveryResponseGroup.TIMED_OUT, 
			"BPCSS0137E", "BPCSS0137E", 8),
	EXTRACT_TIMEOUT(6018, RecoveryResponseGroup.TIMED_OUT, 
			"BPCSS0138E", "BPCSS0138E", 8),
	DOWNLOADING(6019, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2022I", "BPCSS2022I", 0),
	EXTRACTING(6020, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2023I", "BPCSS2023I", 0),
	UPGRADE_REPLACING_FILES(6021, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2024I", "BPCSS2024I", 0),
	PM_CACHING(6022, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2025I", "BPCSS2025I", 0),
	FAILED_ROLLING_UPGRADES(6023, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2021E", "BPCSS2021E", 8),
	PAYLOAD_DECOMPRESS_DECODE_FAILED(6024, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2058E", "BPCSS2058E", 8),
	RENEW_SECURITY_TOKEN_FAILED(6025, RecoveryResponseGroup.INTERNAL_ERROR,
			"BPCSS2067E", "BPCSS2067E", 8),

	/**
	 * Every DB2 code in the 7000s is 0, including constants grouped under INTERNAL_ERROR such as
	 * COLLECT_SYSTEM_LOG_COLLECTION_ERROR. A zero DB2 code therefore does not by itself mean
	 * success.
	 */
	INITIATE_SYSTEM_LOG_COLLECTION(7001, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2010I", "BPCSS2010I", 0),
	COLLECT_SYSTEM_LOG_COLLECTION(7002, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2011I", "BPCSS2011I", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_COMPLETE(7003, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2012I", "BPCSS2012I", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR(7004, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2013E", "BPCSS2013E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_TIMEOUT_ERROR(7005, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2014E", "BPCSS2014E", 0),
	STREAM_SYSTEM_LOG_COLLECTION(7006, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2015I", "BPCSS2015I", 0),
	STREAM_SYSTEM_LOG_COLLECTION_COMPLETE(7007, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2016I", "BPCSS2016I", 0),
	STREAM_SYSTEM_LOG_COLLECTION_ERROR(7008, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2017E", "BPCSS2017E", 0),
	STREAM_SYSTEM_LOG_COLLECTION_TIMEOUT_ERROR(7009, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2018E", "BPCSS2018E", 0),
	STREAM_TICKET_SERVICE_ERROR(7010, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2019E", "BPCSS2019E", 0),
	INITIATE_SYSTEM_LOG_COLLECTION_EXISTING_TICKET(7011, RecoveryResponseGroup.NO_RESPONSE, 
			"BPCSS2026I", "BPCSS2026I", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_EXISTING_TICKET(7012, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2027E", "BPCSS2027E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_DS8K(7013, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2028E", "BPCSS2028E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_DS8K_EXISTING_TICKET(7014, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2029E", "BPCSS2029E", 0),
	TICKET_VALID_UPLOAD_FAILED(7015, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2030E", "BPCSS2030E", 0),
	TICKET_INVALID(7016, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2031E", "BPCSS2031E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_COMMAND_FAILED(7017, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2032E", "BPCSS2032E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_COMMAND_FAILED_EXISTING(7018, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2033E", "BPCSS2033E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_ALREADY_RUNNING(7019, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2034E", "BPCSS2034E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_ALREADY_RUNNING_EXISTING(7020, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2035E", "BPCSS2035E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_CONNECTION_FAILURE(7021, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2036E", "BPCSS2036E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_CONNECTION_FAILURE_EXISTING(7022, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2037E", "BPCSS2037E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_INTERNAL_ERROR(7023, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2038E", "BPCSS2038E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_INTERNAL_ERROR_EXISTING(7024, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2039E", "BPCSS2039E", 0),
	 /**
	  * Codes jump from 7024 to 7029; 7025 through 7028 have no constant, so lookups for them
	  * return null.
	  */
	 TICKET_CREATION_FAILED_SWMA_HWMA_EXPIRED(7029, RecoveryResponseGroup.INTERNAL_ERROR,
	            "BPCSS2044E", "BPCSS2044E", 0),
	 TICKET_CREATION_FAILED_ECC_ERROR(7030, RecoveryResponseGroup.INTERNAL_ERROR,
	            "BPCSS2045E", "BPCSS2045E", 0),
	 TICKET_CREATION_FAILED_LOGFILE_NOT_FOUND(7031, RecoveryResponseGroup.INTERNAL_ERROR,
	            "BPCSS2053E", "BPCSS2053E", 0),
	COLLECT_SYSTEM_LOG_COLLECTION_ERROR_ALREADY_RUNNING_ACH(7032, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS2060E", "BPCSS2060E", 0),
	TICKET_CREATION_FAILED_CALLHOME_ERROR(7033, RecoveryResponseGroup.INTERNAL_ERROR,
	            "BPCSS2063E", "BPCSS2063E", 0),
	/**
	 * UNKNOWN_ERROR (9001) and INTERNAL_ERROR (29) point at the same message ID, so both show the
	 * same message despite their different codes.
	 */
	UNKNOWN_ERROR(9001, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0064E","BPCSS0064E", 8),

	UNSUPPORTED_SSL_PROTOCOL(9002, RecoveryResponseGroup.INTERNAL_ERROR, 
	        "BPCSS2054E","BPCSS2054E", 0),

	/**
	 * Codes below 100 are declared after the 9000s. getReturnCodeForRc scans in declaration order,
	 * so how long a lookup takes depends on where a constant is declared, not on the size of its
	 * number.
	 */
	INVALID_PROTOBUF(17, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	NO_PERFORMANCE_DATA(18, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	RELATIONSHIPS_UNAVAILABLE(19, RecoveryResponseGroup.WARNING, 0),
	DATA_PROCESSING_WARNING(20, RecoveryResponseGroup.WARNING, 0),
	DATA_PROCESSING_FAILED(21, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	PERSIST_FAILED(22, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	DATA_RECEIVER_FAILURE(23, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	
	NO_PROBE_DATA(24, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	NO_COLLECTOR_AVAILABLE(25, RecoveryResponseGroup.NO_COLLECTOR_AVAILABLE,
		"BPCSS0002E", "BPCSS0002E", 8),
	PM_DATA_NOT_RECEIVED(26, RecoveryResponseGroup.TIMED_OUT,
		"BPCSS2004W", 
		"BPCSS2004W", 8),
	TASK_EXPIRED(27, RecoveryResponseGroup.TIMED_OUT, "BPCSS2005E", "BPCSS2005E", 8),
    JOB_ALREADY_RUNNING(28, RecoveryResponseGroup.INTERNAL_ERROR, 
        "BPCSS0010E", "BPCSS0010E", 8),
    INTERNAL_ERROR(29, RecoveryResponseGroup.INTERNAL_ERROR, 
        "BPCSS0064E", "BPCSS0064E", 8),
    
    /**
     * PERSIST_WARNING shares the WARNING group with RELATIONSHIPS_UNAVAILABLE and
     * DATA_PROCESSING_WARNING but has DB2 code 8 where they have 0.
     */
    PERSIST_WARNING(30, RecoveryResponseGroup.WARNING, 8),
    PAYLOAD_DOWNLOAD_FAILED(31, RecoveryResponseGroup.INTERNAL_ERROR, 8),
    PAYLOAD_UPLOAD_FAILED(32, RecoveryResponseGroup.INTERNAL_ERROR, 8),
    PAYLOAD_EXTRACT_FAILED(33, RecoveryResponseGroup.INTERNAL_ERROR, 8),
    PAYLOAD_CREATION_FAILED(34, RecoveryResponseGroup.INTERNAL_ERROR, 8),
    TIME_SERIES_QUERY_ERROR (35, RecoveryResponseGroup.INTERNAL_ERROR, 8),
    READ_PROTOBUFF_ERROR (36, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	NOT_ALL_TASKS_CREATED (37, RecoveryResponseGroup.INTERNAL_ERROR, 
			"BPCSS0061W", "BPCSS0061W", 8),
	PRIMARY_COLLECTOR_MISSING (38, RecoveryResponseGroup.NO_COLLECTOR_AVAILABLE, 
		"BPCSS0062W", "BPCSS0062W", 8),
	PROBE_ALREADY_RUNNING (39, RecoveryResponseGroup.INTERNAL_ERROR,
		"BPCSS0063W", "BPCSS0063W", 8),
    GET_ALL_SYSTEM_ACTIONS_ERROR (40, RecoveryResponseGroup.INTERNAL_ERROR,
            "BPCSS0065E", "BPCSS0065E", 8),
	/**
	 * This is the only constant in the STOPPED group; it carries DB2 code 0 and no message IDs.
	 */
	STOP_ERROR_SYSTEM_NOT_FOUND_IN_CACHE (41, RecoveryResponseGroup.STOPPED, 0),
	DISCOVERY_DEVICE_ALREADY_EXISTS(42, RecoveryResponseGroup.INTERNAL_ERROR,
			"BPCSS2070E", "BPCSS2070E", 8),
	DEVICE_NOT_FOUND_TMS_ERROR(43, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	ALERT_POLICY_ALREADY_EXITS(44, RecoveryResponseGroup.INTERNAL_ERROR, 0),
	UPGRADE_ALREADY_RUNNING(45, RecoveryResponseGroup.INTERNAL_ERROR, "BPCSS2020W",
			"BPCSS2020W", 8),
	/**
	 * PAYLOAD_PARSING_FAILED reuses the message ID of PAYLOAD_DECOMPRESS_DECODE_FAILED (6024), and
	 * the two COS payload constants below share a single ID between them.
	 */
	PAYLOAD_PARSING_FAILED(46, RecoveryResponseGroup.INTERNAL_ERROR,
	        "BPCSS2058E", "BPCSS2058E", 8),
	COS_PAYLOAD_UPLOAD_FAILED(47, RecoveryResponseGroup.INTERNAL_ERROR,
	        "BPCSS2059E", "BPCSS2059E", 8),
	        COS_PAYLOAD_DOWNLOAD_FAILED(48, RecoveryResponseGroup.INTERNAL_ERROR,
	                "BPCSS2059E", "BPCSS2059E", 8),
	NO_CALL_HOME_CONTACT(49, RecoveryResponseGroup.NO_CALL_HOME_CONTACT, 8),
	DATA_INGESTION_FAILED(50, RecoveryResponseGroup.INTERNAL_ERROR, 
	        "BPCSS2064E", "BPCSS2064E", 8),
	DATA_UPDATE_FAILED(51, RecoveryResponseGroup.INTERNAL_ERROR, 
	        "BPCSS2065E", "BPCSS2065E", 8),
	DATA_DELETION_FAILED(52, RecoveryResponseGroup.INTERNAL_ERROR, 
            "BPCSS2066E", "BPCSS2066E", 8),
	DEVICE_ERROR(53, RecoveryResponseGroup.DEVICE_ERROR, 
	            "BPCSS2068E", "BPCSS2068E", 8),
	MSP_QUERY_ERROR(54, RecoveryResponseGroup.INTERNAL_ERROR, 8),
	/**
	 * In the 8000s, several constants use a RecoveryResponseGroup value with the same name as the
	 * constant, while others fall back to DEVICE_UNREACHABLE or INTERNAL_ERROR.
	 */
	THIRDPARTY_CONNECTION_FAILURE(8001, RecoveryResponseGroup.DEVICE_UNREACHABLE,
			"BPCSS2047E", "BPCSS2047E", 8),
	HITACHI_MISSING_EXPORT_TOOL(8002, RecoveryResponseGroup.HITACHI_MISSING_EXPORT_TOOL,
			"BPCSS2048E", "BPCSS2048E", 8),		
	HITACHI_UNKNOWN_VSP_MODEL(8003, RecoveryResponseGroup.HITACHI_UNKNOWN_VSP_MODEL,
			"BPCSS2049E", "BPCSS2049E", 8),
	HITACHI_UNSUPPORTED_PM_SAMPLE_INTERVAL(8004, RecoveryResponseGroup.HITACHI_UNSUPPORTED_PM_SAMPLE_INTERVAL,
			"BPCSS2050E", "BPCSS2050E", 8),
	HITACHI_EXPORT_TOOL_LOGIN_ERROR(8005, RecoveryResponseGroup.HITACHI_EXPORT_TOOL_LOGIN_ERROR,
			"BPCSS2051E", "BPCSS2051E", 8),
	SWITCH_DC_TO_ACH_FAILED(8006, RecoveryResponseGroup.INTERNAL_ERROR, 
	        "BPCSS2069E", "BPCSS2069E", 8),
	NON_PRO_TENANT(8007, RecoveryResponseGroup.INTERNAL_ERROR, 
	        "BPCSS2071E", "BPCSS2071E", 8),	
	HITACH_MISSING_ANALYSER_CREDS(8008, RecoveryResponseGroup.HITACH_MISSING_ANALYSER_CREDS,
            "BPCSS2074E", "BPCSS2074E", 8),
	API_KEY_MAX_USERS(8009, RecoveryResponseGroup.API_KEY_MAX_USERS,
            "BPCSS2075E", "BPCSS2075E", 8),
    /**
     * The semicolon after this constant closes the constant list, so any new constant must be
     * added before it.
     */
    INTERNAL_SERVER_ERROR(8010, RecoveryResponseGroup.INTERNAL_ERROR, 
            "BPCSS2076E", "BPCSS2076E", 8);
	
	
	/**
	 * This is the numeric code that getReturnCodeForRc compares against. Nothing checks that it is
	 * unique, so if two constants shared a value, the one declared first would always win the
	 * lookup.
	 */
	private final int rc;
	private final RecoveryResponseGroup responseGroup;
	/**
	 * Null for every constant built with the three-argument constructor; the same holds for the
	 * brief ID below.
	 */
	private final String messageIDOfDetailedMsg;
	private final String messageIDOfBriefMsg;
	/**
	 * Stored as a short while the constructors accept an int, so the cast narrows it. A value
	 * outside -32768 to 32767 would wrap; for example, 40000 becomes 40000 - 65536 = -25536. All
	 * values declared here lie between 0 and 49.
	 */
	private final short db2ReturnCode;
	
	/**
	 * Used by constants without message IDs. Both IDs are set to null explicitly because Java
	 * requires every final field to be assigned in every constructor.
	 */
	ReturnCodes(int rc, RecoveryResponseGroup responseGroup, int db2ReturnCode){
		this.rc = rc;
		this.responseGroup = responseGroup;
		this.messageIDOfDetailedMsg = null;
		this.messageIDOfBriefMsg = null;
		this.db2ReturnCode = (short) db2ReturnCode;
	}
	
	/**
	 * The detailed message ID comes before the brief one. Both are Strings, so swapping them still
	 * compiles, and the order has to be checked by eye when adding constants.
	 */
	ReturnCodes(int rc, RecoveryResponseGroup responseGroup, String messageIDOfDetailedMsg, String messageIDOfBriefMsg, int db2ReturnCode){
		this.rc = rc;
		this.responseGroup = responseGroup;
		this.messageIDOfDetailedMsg = messageIDOfDetailedMsg;
		this.messageIDOfBriefMsg = messageIDOfBriefMsg;
		this.db2ReturnCode = (short) db2ReturnCode;
	}


	public int getRc() {
		return rc;
	}
	
	public RecoveryResponseGroup getResponseGroup() {
		return responseGroup;
	}
	
	public short getDb2ReturnCode() {
		return db2ReturnCode;
	}

	public String getMessageIDOfDetailedMsg() {
		return messageIDOfDetailedMsg;
	}

	public String getMessageIDOfBriefMsg() {
		return messageIDOfBriefMsg;
	}

	/**
	 * A linear search: each call walks the constants in declaration order and returns the first
	 * whose rc equals the argument. For example, 2002 returns DEVICE_TIMEOUT on the third
	 * comparison.
	 */
	public static ReturnCodes getReturnCodeForRc(int rc) {
		// Enum values() returns a new array on each call, so every lookup allocates a copy of the
		// whole constant list before scanning it.
		for(ReturnCodes returnCode : ReturnCodes.values()) {
			if (returnCode.getRc() == rc) {
				return returnCode;
			}
		}
		
		// An unknown code, such as 1 or 7025, yields null rather than an exception, so callers
		// must check the result before calling getters on it.
		return null;
	}
}
