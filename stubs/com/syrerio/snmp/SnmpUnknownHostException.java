/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

/** The agent's host name could not be resolved. */
public class SnmpUnknownHostException extends Exception {

    private static final long serialVersionUID = 1L;

    public SnmpUnknownHostException(String message, Throwable cause) {
        super(message, cause);
    }
}
