/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.TimeTicks;

import java.util.Vector;

/** An SNMPv1 trap. */
public class SnmpTrap extends SnmpPDU {

    private static final long serialVersionUID = 1L;

    public OID enterprise;
    public IPAddress agentAddr;
    public IPAddress senderAddr;
    public int genericTrap;
    public int specificTrap;
    public TimeTicks timeStamp;

    public SnmpTrap() {
        operation = TRAP;
    }

    public Vector<SnmpVarBind> varBindList() {
        return varBindList;
    }

    public Vector<SnmpVarBind> get_vblist() {
        return varBindList;
    }

    /** @return the first variable, or null if there is none */
    public SnmpVarBind firstVarBind() {
        return varBindAt(0);
    }
}
