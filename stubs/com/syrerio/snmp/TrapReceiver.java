/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.TimeTicks;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens for SNMPv1 and SNMPv2c traps on a UDP port and hands each to the subscribers whose
 * filter lets it pass. run() serves until terminate().
 */
public class TrapReceiver implements Runnable, CommandResponder {

    private final Snmp snmp;
    private final List<Object[]> v1Subscriptions = new CopyOnWriteArrayList<>();
    private final List<Object[]> v2Subscriptions = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private boolean terminated;

    /** @throws SocketException if the port is taken */
    public TrapReceiver(int port) throws SocketException {
        try {
            MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
            dispatcher.addMessageProcessingModel(new MPv1());
            dispatcher.addMessageProcessingModel(new MPv2c());
            snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping(new UdpAddress("0.0.0.0/" + port)));
            snmp.addCommandResponder(this);
            snmp.listen();
        } catch (SocketException e) {
            throw e;
        } catch (IOException e) {
            SocketException se = new SocketException("Cannot listen on port " + port);
            se.initCause(e);
            throw se;
        }
    }

    public void subscribe(TrapFilter filter, TrapListener listener) {
        v1Subscriptions.add(new Object[] { filter, listener });
    }

    public void subscribeV2(V2TrapFilter filter, V2TrapListener listener) {
        v2Subscriptions.add(new Object[] { filter, listener });
    }

    @Override
    public void run() {
        synchronized (lock) {
            while (!terminated) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    public void terminate() {
        try {
            snmp.close();
        } catch (IOException e) {
            // already closed
        }
        synchronized (lock) {
            terminated = true;
            lock.notifyAll();
        }
    }

    @Override
    public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
        PDU pdu = event.getPDU();
        String sender = event.getPeerAddress() instanceof org.snmp4j.smi.TransportIpAddress
                ? ((org.snmp4j.smi.TransportIpAddress) event.getPeerAddress()).getInetAddress().getHostAddress()
                : String.valueOf(event.getPeerAddress());
        String community = new String(event.getSecurityName());
        if (pdu instanceof PDUv1 && pdu.getType() == PDU.V1TRAP) {
            PDUv1 p = (PDUv1) pdu;
            SnmpTrap trap = SnmpEngine.fromSnmp4j(pdu, new SnmpTrap());
            trap.operation = SnmpPDU.TRAP;
            trap.enterprise = new OID(p.getEnterprise().toDottedString());
            trap.agentAddr = new IPAddress(p.getAgentAddress().getInetAddress().getHostAddress());
            trap.senderAddr = new IPAddress(sender);
            trap.genericTrap = p.getGenericTrap();
            trap.specificTrap = p.getSpecificTrap();
            trap.timeStamp = new TimeTicks(p.getTimestamp());
            trap.communityString = new com.syrerio.snmp.data.OctetString(community);
            for (Object[] s : v1Subscriptions) {
                if (((TrapFilter) s[0]).filter(trap)) {
                    ((TrapListener) s[1]).handle(trap);
                }
            }
        } else if (pdu.getType() == PDU.TRAP || pdu.getType() == PDU.NOTIFICATION) {
            SnmpV2Trap trap = SnmpEngine.fromSnmp4j(pdu, new SnmpV2Trap());
            trap.operation = SnmpPDU.TRAP;
            trap.communityString = community;
            trap.senderAddr = sender;
            for (Object[] s : v2Subscriptions) {
                if (((V2TrapFilter) s[0]).filter(trap)) {
                    ((V2TrapListener) s[1]).handle(trap);
                }
            }
        }
    }
}
