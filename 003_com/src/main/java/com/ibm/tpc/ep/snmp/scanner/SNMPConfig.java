package com.ibm.tpc.ep.snmp.scanner;

import com.syrerio.snmp.IConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *  The <code>SNMPConfig</code> class holds SNMP configuration.
 *  <p>
 *  It provides methods for setting SNMP protocol configuration
 *  on a per host basis.
 */
public class SNMPConfig implements IConfig {
    /**
     * Static maps protected by synchronized wrappers. Every instance and thread shares the same
     * per-host settings, keyed by host name.
     */
    private static Map retryOverride =
            Collections.synchronizedMap(new HashMap());
    private static Map timeoutOverride =
            Collections.synchronizedMap(new HashMap());

    private static Map SnmpCommunity =
            Collections.synchronizedMap(new HashMap());
    private static Map SnmpWriteCommunity =
            Collections.synchronizedMap(new HashMap());
    /**
     * Constant indicating the default value of timeout and retries.
     */
    public static final int DEFAULT = -1;

    /**
     * Holds no state of its own. All settings are stored in the static maps.
     */
    public SNMPConfig() {
        super();
    }

     /**
         *  Returns the current configuration for a specific host.
         *  <p><b>Restriction:</b> Do not use this method. It has no effect.</p>
         *  The <code>com.syrerio.snmp.IConfig</code> interface requires this method
         *  to be implemented, but it always returns <code>null</code>.
         *
         * @param host_name   host name
         * @return  Map
         */
        public Map getConfigInfo(String host_name) {
            return null;
        }


    /**
     *  Configure the number of retries for SNMP requests to a host.
     *  <p>
     *  To reset to the default value, set retries to <code>DEFAULT</code>.
     *
     * @param host_name host name of the device to configure
     * @param retries number of retries
     */
    public static void setRetries(String host_name, int retries) {
        // DEFAULT (-1) removes the override. Any other value, including 0 or other negatives, is
        // stored as given.
        if (retries == DEFAULT)
            retryOverride.remove(host_name);
        else
            retryOverride.put(host_name, new Integer(retries));
    }

    /**
     *  Configure the timeout for SNMP requests to a host.
     *  <p>
     *  To reset to the default value, set timeout to <code>DEFAULT</code>.
     * @param host_name host name of the device to configure
     * @param timeout timeout
     */
    public static void setTimeout(String host_name, int timeout) {
        // Passing DEFAULT removes the override so the host goes back to the default timeout.
        if (timeout == DEFAULT) {
            timeoutOverride.remove(host_name);
        } else {
            timeoutOverride.put(host_name, new Integer(timeout));
        }
    }

    public void setSnmpCommunityName(String host_name, String community) {
            // The remove-then-put is not atomic. Put alone already replaces an existing entry.
            if (SnmpCommunity.get(host_name) != null) {
                SnmpCommunity.remove(host_name);
            }
            // A null community is stored as a value, unlike DEFAULT in setRetries, which removes
            // the entry.
            SnmpCommunity.put(host_name, community);
    }

    public void setSnmpWriteCommunityName(String host_name,
                                          String writeCommunity) {
            // Same as the read community: put replaces the old value, and the two calls are not
            // atomic as a pair.
            if (SnmpWriteCommunity.get(host_name) != null) {
                SnmpWriteCommunity.remove(host_name);
            }
            SnmpWriteCommunity.put(host_name, writeCommunity);
        }

}
