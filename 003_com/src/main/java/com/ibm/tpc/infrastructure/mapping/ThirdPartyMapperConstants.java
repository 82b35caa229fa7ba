/*
 * Gives shared String spellings for status names, status levels, lowercase state words and port
 * states. Each interface field is implicitly public, static and final. Because each is set from a
 * literal, it is a compile-time constant that Java copies into the classes using it, so changing a
 * value here needs those classes recompiled.
 */
package com.ibm.tpc.infrastructure.mapping;

public interface ThirdPartyMapperConstants {

    /**
     * These three values are lowercase with underscores, unlike the level values that follow.
     */
    final public static String STATUS = "status";

    final public static String OPERATIONAL_STATUS = "operational_status";

    final public static String CONSOLIDATED_STATUS = "consolidated_status";

    final public static String OK = "OK";

    final public static String OK_BUT = "OK_BUT";

    /**
     * These level names are capitalized, while OK and OK_BUT are all upper case. String.equals is
     * case-sensitive, so each spelling must match exactly.
     */
    final public static String DEGRADED = "Degraded";

    final public static String MINOR_FAILURE = "Minor";

    final public static String MAJOR_FAILURE = "Major";

    final public static String FAILED = "Failed";

    final public static String NEW = "New";

    final public static String UNKNOWN = "Unknown";

    final public static String PENDING = "pending";

    final public static String ONLINE = "online";

    final public static String RESTRICTED = "restricted";

    final public static String OFFLINE = "offline";

    final public static String OFF = "off";

    final public static String FOREIGN_LUN_ERROR = "foreign-lun-error";

    final public static String NVFAIL = "nvfail";

    final public static String SPACE_ERROR = "space-error";

    final public static String QUIESCED = "quiesced";

    /**
     * These are text values, not booleans.
     */
    final public static String TRUE = "true";

    final public static String FALSE = "false";

    final public static String FWDOWNREV = "fwdownrev";

    final public static String QUALFAIL = "qualfail";

    final public static String DISKFAIL = "diskfail";

    final public static String NOTALLFLASHDISK = "notallflashdisk";

    /*
     * Port state values
     */
    final public static String LINK_NOT_CONNECTED = "link not connected";
    /**
     * Two port states contain spaces while the rest use underscores, so each spelling must be kept
     * as written.
     */
    final public static String LINK_DISCONNECTED = "link disconnected";
    final public static String CONFIG_WAIT = "config_wait";
    final public static String ALPA_WAIT = "alpa_wait";
    final public static String LOGIN_WAIT = "login_wait";
    final public static String LOSS_SYNC = "loss_sync";
    final public static String NON_PARTICIPATE = "non_participate";
    final public static String TAKING_COREDUMP = "taking_coredump";
    final public static String FW_DEAD = "fw_dead";
    final public static String LINK_IDLE_FOR_RESET = "link_idle_for_reset";
    final public static String DHCP_IN_PROGRESS = "dhcp_in_progress";
    final public static String UNREACHABLE = "unreachable";

    /**
     * These are capitalized, like the level names above.
     */
    final public static String NORMAL = "Normal";

    final public static String WARNING = "Warning";

    final public static String ERROR = "Error";

    final public static String HEALTHY = "Healthy";

    final public static String READY = "ready";
}
