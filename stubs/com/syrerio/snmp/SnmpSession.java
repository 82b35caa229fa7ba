/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import com.syrerio.snmp.utils.Queue;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.UdpAddress;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

/**
 * A session with one SNMPv1/v2c agent. send() waits for the answer; send() with a queue returns at
 * once and puts each answer (or the request marked TIMEOUT) in the queue.
 */
public class SnmpSession {

    protected String host;
    protected int port = SnmpConstants.DEFAULT_COMMAND_RESPONDER_PORT;
    protected int retries = 3;
    protected int timeout = 5000;
    protected int version = 1;
    private String community = "public";
    private String writeCommunity = "public";
    private volatile boolean closed;

    protected SnmpSession() {
    }

    /** Opens a session with the settings that the IConfig gives for the host, else the defaults. */
    public static SnmpSession open(String host) throws SnmpUnknownHostException, SnmpSocketException {
        SnmpSession session = new SnmpSession();
        session.setHost(host);
        IConfig config = SnmpAPI.getConfig();
        Map info = config != null ? config.getConfigInfo(host) : null;
        if (info != null) {
            if (info.get("community") != null) session.community = info.get("community").toString();
            if (info.get("writeCommunity") != null) session.writeCommunity = info.get("writeCommunity").toString();
            if (info.get("retries") != null) session.retries = Integer.parseInt(info.get("retries").toString());
            if (info.get("timeout") != null) session.timeout = Integer.parseInt(info.get("timeout").toString());
            if (info.get("port") != null) session.port = Integer.parseInt(info.get("port").toString());
        }
        return session;
    }

    public static SnmpSession open(String host, String community, String writeCommunity, int retries, int timeout,
            int port) throws SnmpUnknownHostException, SnmpSocketException {
        SnmpSession session = new SnmpSession();
        session.setHost(host);
        session.community = community;
        session.writeCommunity = writeCommunity != null ? writeCommunity : community;
        session.retries = retries;
        session.timeout = timeout;
        session.port = port;
        return session;
    }

    protected void setHost(String host) throws SnmpUnknownHostException {
        try {
            this.host = InetAddress.getByName(host).getHostAddress();
        } catch (java.net.UnknownHostException e) {
            throw new SnmpUnknownHostException("Unknown host " + host, e);
        }
    }

    /** @param version 1 for SNMPv1, 2 for SNMPv2c */
    public void setVersion(int version) {
        this.version = version;
    }

    public void changeCommName(String community) {
        this.community = community;
    }

    public void changeRemotePort(int port) {
        this.port = port;
    }

    public SnmpPDU makePDU() {
        return new SnmpPDU();
    }

    public SnmpPDU send(SnmpPDU request) {
        return sendAndWait(request, new SnmpPDU());
    }

    public void send(SnmpPDU request, Queue queue) {
        sendAsync(request, new SnmpPDU(), queue);
    }

    public void send(SnmpPDU[] requests, Queue queue) {
        for (SnmpPDU request : requests) {
            send(request, queue);
        }
    }

    public void close() {
        closed = true;
    }

    protected Address address() {
        return GenericAddress.parse("udp:" + host + "/" + port);
    }

    protected Target<Address> target(SnmpPDU request) {
        CommunityTarget<Address> target = new CommunityTarget<>();
        target.setAddress(address());
        String name = request.operation == SnmpPDU.SET ? writeCommunity : community;
        if (request.communityString != null) {
            name = request.communityString.toDisplayString();
        }
        target.setCommunity(new org.snmp4j.smi.OctetString(name));
        target.setVersion(version == 1 ? SnmpConstants.version1 : SnmpConstants.version2c);
        target.setRetries(retries);
        target.setTimeout(timeout);
        return target;
    }

    protected PDU pdu(SnmpPDU request) {
        PDU pdu = new PDU();
        fill(pdu, request);
        return pdu;
    }

    protected static void fill(PDU pdu, SnmpPDU request) {
        pdu.setType(SnmpEngine.toSnmp4jType(request.operation));
        for (SnmpVarBind vb : request.varBindList) {
            pdu.add(SnmpEngine.toSnmp4j(vb));
        }
    }

    protected <P extends SnmpPDU> P sendAndWait(SnmpPDU request, P answer) {
        if (closed) {
            throw new IllegalStateException("The session is closed");
        }
        try {
            ResponseEvent<Address> event = SnmpEngine.get().send(pdu(request), target(request));
            return answer(request, event.getResponse(), answer);
        } catch (IOException e) {
            return answer(request, null, answer);
        }
    }

    protected <P extends SnmpPDU> void sendAsync(SnmpPDU request, P answer, Queue queue) {
        if (closed) {
            throw new IllegalStateException("The session is closed");
        }
        ResponseListener listener = new ResponseListener() {
            @Override
            public <A extends Address> void onResponse(ResponseEvent<A> event) {
                ((org.snmp4j.Session) event.getSource()).cancel(event.getRequest(), this);
                queue.enqueue(answer(request, event.getResponse(), answer));
            }
        };
        try {
            SnmpEngine.get().send(pdu(request), target(request), null, listener);
        } catch (IOException e) {
            queue.enqueue(answer(request, null, answer));
        }
    }

    /** The agent's answer, or (none in time) the request's bindings with the status TIMEOUT. */
    private static <P extends SnmpPDU> P answer(SnmpPDU request, PDU response, P answer) {
        SnmpAPI.trace("SNMP request " + request.varBindList + ", answer " + response);
        if (response == null) {
            answer.operation = request.operation;
            answer.varBindList = new java.util.Vector<>(request.varBindList);
            answer.errorStatus = SnmpPDU.TIMEOUT;
            return answer;
        }
        return SnmpEngine.fromSnmp4j(response, answer);
    }

    @Override
    public String toString() {
        return "SnmpSession[" + host + ":" + port + ", v" + version + "]";
    }
}
