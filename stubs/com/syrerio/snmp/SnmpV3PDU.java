/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

/** A request or answer of an SNMPv3 session. */
public class SnmpV3PDU extends SnmpPDU {

    private static final long serialVersionUID = 1L;

    public static String getErrorStatusString(int errorStatus) {
        return SnmpPDU.getErrorStatusString(errorStatus);
    }
}
