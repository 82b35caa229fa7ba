/*
 * Supplies the host query service's message templates as a ListResourceBundle, keyed by the public
 * String constants declared here. getContents returns the static key/template table, and the base
 * class builds its lookup from it on first use. The templates cover constructor and authentication
 * errors, service start and shutdown, GUID and host name failures at startup, and heartbeat calls
 * on HostManager.
 */
package com.syrerio.sanmgmt.subagent.hostquery;

import java.util.ListResourceBundle;

/**
 * Localization messages for com.syrerio.sanmgmt.subagent.hostquery;
 */
public class HostQueryMessages extends ListResourceBundle {
    
    /**
     * Neither this nor CLASS_NAME has a row in CONTENTS, so using either as a lookup key throws
     * MissingResourceException.
     */
    public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";
    
    public static final String CLASS_NAME = "com.syrerio.sanmgmt.subagent.hostquery.HostQueryMessages";
    
    public static final String HostQuery = "HostQuery";
    
    public static final String AuthenticationException = "AuthenticationException";
    
    public static final String BTSserviceStartup = "BTSserviceStartup";
    
    public static final String BTSserviceShutdown = "BTSserviceShutdown";
    
    public static final String BTSheartbeatFail = "BTSheartbeatFail";
    
    public static final String BTSheartbeatStart = "BTSheartbeatStart";
    
    public static final String BTSguidReadFail = "BTSguidReadFail";
    
    public static final String BTShostNameFail = "BTShostNameFail";
    
    public static final String BTSheartbeatTimeout = "BTSheartbeatTimeout";
    
    public static final String BTSheartbeatBlocked = "BTSheartbeatBlocked";
    
    /**
     * Returns the static array itself rather than a copy; each row is a two-element key and
     * template pair.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
    
    /**
     * The last four templates contain no {0}, so any argument supplied with them does not appear
     * in the text.
     */
    static private final Object[][] CONTENTS = { { HostQuery,
    "BTAHQ2937E The {0} HostQuery_constructor HostQuery." },
    { AuthenticationException,
    "BTAHQ2938E The {0}Authentication_exception HostQuery." },
    { BTSserviceStartup,
    "BTAHQ2939I The {0} Service started." },
    { BTSserviceShutdown,
    "BTAHQ2940I The {0} Service shutdown." },
    { BTSheartbeatFail,
    "BTAHQ2941E Failed to invoke method: {0} on HostManager." },
    { BTSheartbeatStart,
    "BTAHQ2942I Heartbeat started, method: {0} on HostManager." },
    { BTSguidReadFail,
    "BTAHQ2943E A GUID read failed during startup, the SANAgentHostQuery Service cannot be started." },
    { BTShostNameFail,
    "BTAHQ2944E Failed to retrieve HostName during startup. SANAgentHostQuery Service cannot be started." },
    { BTSheartbeatTimeout,
    "BTAHQ2945E Agent heartbeat invocation on the HostManager failed because the call timed out." },
    { BTSheartbeatBlocked,
    "BTAHQ2946E Agent heartbeat invocation on the HostManager timed out multiple times." },
    };
}
