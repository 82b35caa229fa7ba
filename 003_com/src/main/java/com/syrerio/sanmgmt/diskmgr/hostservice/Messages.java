/*
 * Supplies the text of the host service's logged messages as a ListResourceBundle, where each key
 * maps to a template with positional placeholders such as {0} and {1}. The public String constants
 * repeat the keys, so callers name a message by constant rather than by literal. Each constant
 * must equal its key in contents_ exactly, or ResourceBundle lookup of that message throws
 * MissingResourceException.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice;

import java.util.ListResourceBundle;

public class Messages extends ListResourceBundle {

private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    /**
     * Each row is a key followed by its template; a repeated key would replace the earlier row,
     * since ListResourceBundle loads the rows into a map in order.
     */
    private static final Object[][] contents_ = {
     { "Service_noStart", "BTAHM2501E The {0} Service failed to start due to {1}." },
     { "Agent_inActive",   "BTAHM2520E Agent {0} has been marked inactive."},
     { "Agent_nameError", "BTAHM2521E The agent returned an invalid name."},
     { "Agent_notExistDB", "BTAHM2522E {0} is not a known agent."},
     { "Agent_portError", "BTAHM2524E The agent returned an invalid port number."},
     { "Agent_removeActiveError", "BTAHM2525E Agent {0} cannot be removed because it is active."},
     { "Agent_Error", "BTAHM2527E Unexpected error {0}."},
     { "Agent_active", "BTAHM2528I Agent {0} has been marked active."},
     { "User_removeInactiveAgent", "BTAHM2551I An inactive agent {0} has been removed."},

     { "BTSserviceStartup", "BTAHM2580I The {0} service started."},
     { "BTSserviceShutdown", "BTAHM2581I The {0} service is shut down."},
    };

    public static final String Service_noStart = "Service_noStart";
    public static final String Agent_inActive = "Agent_inActive";
    public static final String Agent_nameError = "Agent_nameError";
    public static final String Agent_notExistDB = "Agent_notExistDB";
    public static final String Agent_portError = "Agent_portError";
    public static final String Agent_removeActiveError = "Agent_removeActiveError";
    public static final String Agent_Error = "Agent_Error";
    public static final String Agent_active = "Agent_active";
    public static final String User_removeInactiveAgent = "User_removeInactiveAgent";
   
    public static final String BTSserviceStartup = "BTSserviceStartup";
    public static final String BTSserviceShutdown = "BTSserviceShutdown";
 
    /**
     * Returns the shared array itself, which ListResourceBundle reads when the bundle is first
     * searched.
     */
    public Object[][] getContents() {
        return contents_;
    }

}
