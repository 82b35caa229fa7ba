/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

/** Subscribed to a TrapReceiver. */
public interface TrapListener {

    /** Receives an SNMPv1 trap that the filter let pass. */
    void handle(SnmpTrap trap);
}
