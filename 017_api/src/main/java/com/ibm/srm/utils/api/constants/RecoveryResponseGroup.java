package com.ibm.srm.utils.api.constants;

/**
 * Contains recovery response grouping that are used in classifying failure responses.
 *
 */
public enum RecoveryResponseGroup {

    /**
     * Default group when a failure maps to no other category.
     */
    NO_RESPONSE,

    // 1. TPC service health:
    // TPC KPI Status = Error
    DEVICE_UNREACHABLE,

    // 2. Checking if device access granted:
    // Checking for authentication issues or permission denied
    AUTH_OR_PERMISSION_FAILURE,
    INSUFFICIENT_PERMISSIONS_OR_ROLE,
    INTERNAL_ERROR,

    // 3.Checking if device is supported:
    // Check if device 'model', 'firmware', 'microcode', or 'level' is not supported or
    // if device type is 'not found' or 'not supported' or
    // if device type is 'unknown' with firmware
    DEVICE_PROVIDED_NO_VALID_PM_DATA_ERROR,
    DEVICE_PROVIDED_NO_VALID_PROBE_DATA_ERROR,

    // 4. Checking if collector is available or server manager initialized
    NO_COLLECTOR_AVAILABLE,

    // 5. Checking for performance data formatting issues such as spaces, letters, or missing fields:
    WARNING,

    // 6. Checking for performance components or infrastructure issues (or incomplete data received):
    ZIMON_NOT_RUNNING, STOPPED, CALL_HOME_CONNECT_ERROR, CALL_HOME_AUTH_OR_PERMISSION_FAILURE,
    CALL_HOME_NETWORK_TIMEOUT,

    // Timed out reported by DSE
    TIMED_OUT,
    // Firmware not supported
    FIRMWARE_NOTSUPPORTED,

    // 7. SNMP:
    SNMP_TIMEOUT,
    
    // 8. Hitachi:
    HITACHI_MISSING_EXPORT_TOOL, HITACHI_UNKNOWN_VSP_MODEL, HITACHI_UNSUPPORTED_PM_SAMPLE_INTERVAL,
    HITACHI_EXPORT_TOOL_LOGIN_ERROR,

    // Call home does not contact cloud server
    NO_CALL_HOME_CONTACT,

    // 9.Generic DSE error
    DEVICE_ERROR,
    
    /**
     * Name is spelled HITACH_ while the other entries use HITACHI_; callers must use it as
     * written.
     */
    HITACH_MISSING_ANALYSER_CREDS,
    
    /**
     * Last entry; if the enum ordinal or values() order is relied on elsewhere, append new groups
     * after it.
     */
    API_KEY_MAX_USERS;
}
