/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

/** An SNMPv2c trap as received: its variables start with sysUpTime.0 and snmpTrapOID.0. */
public class SnmpV2Trap extends SnmpV2PDU {

    private static final long serialVersionUID = 1L;

    /** The community the trap was sent with. */
    public String communityString;

    /** The address of the agent that sent the trap. */
    public String senderAddr;
}
