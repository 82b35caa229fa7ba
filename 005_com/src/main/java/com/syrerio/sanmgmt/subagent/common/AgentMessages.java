/*
 * Maps message keys to English templates for the sub agent through the ListResourceBundle
 * mechanism. The public String constants serve as keys, and getContents hands the key/template
 * table to the bundle base class, which builds its lookup from it. Each template carries a message
 * ID and a {0} slot for one argument.
 */
package com.syrerio.sanmgmt.subagent.common;

import java.util.ListResourceBundle;

/**
 * Localization messages for common sub agent
 *
 */
public class AgentMessages extends ListResourceBundle {
    
    /**
     * Not a bundle key, like CLASS_NAME: neither has a row in CONTENTS, so a getString lookup with
     * either throws MissingResourceException.
     */
    public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";
    
    public static final String CLASS_NAME = "com.syrerio.sanmgmt.subagent.common.AgentMessages";
    
    public static final String Missing_foo = "Missing_foo";
    
    public static final String Unexpected_exception = "Unexpected_exception";
    
    public static final String MESSAGE_LOGGER_NAME_HOSTQUERY = "MESSAGE_LOGGER_NAME_HOSTQUERY";
    
    public static final String BUNDLENAME_HOSTQUERY = "BUNDLENAME_HOSTQUERY";
    
    public static final String Agent_EventPublisher = "Agent_EventPublisher";
    
    public Object[][] getContents() {
        return CONTENTS;
    }
    
    static private final Object[][] CONTENTS = { { Missing_foo,
    "BTAAC2801E The {0} was not found." },
    { Unexpected_exception,
    "BTAAC2802E The {0} unexpected exception." },
    { MESSAGE_LOGGER_NAME_HOSTQUERY,
    "BTAAC2803E The {0} san.DiskManagerHostQueryLog." },
    { BUNDLENAME_HOSTQUERY,
    "BTAAC2804E The {0} com.syrerio.sanmgmt.subagent.hostquery. HostQueryResourceBundle." },
    { Agent_EventPublisher,
    "BTAAC2805E The {0} Exception, Agent Event Publisher." },
    };
    
}
