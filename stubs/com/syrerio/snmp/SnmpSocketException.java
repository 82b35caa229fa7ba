/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

/** The SNMP socket could not be opened. */
public class SnmpSocketException extends Exception {

    private static final long serialVersionUID = 1L;

    public SnmpSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
