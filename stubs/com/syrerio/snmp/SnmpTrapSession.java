/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.IpAddress;

import java.io.IOException;
import java.net.InetAddress;

/** Sends SNMPv1 traps to one trap receiver. */
public class SnmpTrapSession {

    private final String host;
    private final int port;

    private SnmpTrapSession(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static SnmpTrapSession open(String host, int port) throws SnmpUnknownHostException {
        try {
            return new SnmpTrapSession(InetAddress.getByName(host).getHostAddress(), port);
        } catch (java.net.UnknownHostException e) {
            throw new SnmpUnknownHostException("Unknown host " + host, e);
        }
    }

    public void send(SnmpTrap trap) throws IOException {
        PDUv1 pdu = new PDUv1();
        pdu.setType(PDUv1.V1TRAP);
        if (trap.enterprise != null) {
            pdu.setEnterprise(new org.snmp4j.smi.OID(trap.enterprise.toString()));
        }
        pdu.setGenericTrap(trap.genericTrap);
        pdu.setSpecificTrap(trap.specificTrap);
        pdu.setTimestamp(trap.timeStamp != null ? trap.timeStamp.getValue() : 0);
        pdu.setAgentAddress(new IpAddress(trap.agentAddr != null ? trap.agentAddr.getIpAddress()
                : InetAddress.getLocalHost().getHostAddress()));
        for (SnmpVarBind vb : trap.varBindList) {
            pdu.add(SnmpEngine.toSnmp4j(vb));
        }
        CommunityTarget<Address> target = new CommunityTarget<>();
        target.setAddress(GenericAddress.parse("udp:" + host + "/" + port));
        target.setCommunity(new org.snmp4j.smi.OctetString(
                trap.communityString != null ? trap.communityString.toDisplayString() : "public"));
        target.setVersion(SnmpConstants.version1);
        SnmpEngine.get().send(pdu, target);
    }

    public void close() {
        // a trap session holds no connection
    }
}
