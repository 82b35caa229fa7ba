/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import java.util.Vector;

/** An SNMPv2c notification or request as received, with the community and the sender. */
public class SnmpV2PDU extends SnmpPDU {

    private static final long serialVersionUID = 1L;

    public Vector<SnmpVarBind> varBindList() {
        return varBindList;
    }
}
