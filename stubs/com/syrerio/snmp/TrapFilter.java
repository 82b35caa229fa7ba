/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

/** Subscribed to a TrapReceiver. */
public interface TrapFilter {

    /** @return true to hand the trap on to the listener. */
    boolean filter(SnmpTrap trap);
}
