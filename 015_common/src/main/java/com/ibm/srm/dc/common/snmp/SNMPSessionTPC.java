/*
 * Opens a session with the com.syrerio.snmp library for one SNMPAgent and sends PDUs through it.
 * When the agent's version is 3 it uses a v3 session with user credentials; otherwise it uses a
 * community session set to version 2. open must be called before makePDU or send, because both use
 * the session field chosen by the same version check. Retry and timeout values are read only
 * inside open, so changes take effect at the next open. Queue-based sends return their responses
 * through the library queue, and SNMPpduTPC.getPduFromQueue wraps those responses.
 */
package com.ibm.srm.dc.common.snmp;

import com.syrerio.snmp.SnmpAPI;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpV3PDU;
import com.syrerio.snmp.SnmpV3Session;
import com.syrerio.snmp.utils.Queue;

import java.net.InetAddress;

/** 
 *  Wrapper around Tivoli SNMP Session.
 */
public class SNMPSessionTPC {

    /**
     * Setters ignore values of zero or less. For example, setSnmpRetries(0) keeps 3.
     */
    private int snmpRetries = 3;
    private int snmpTimeout = 5000;
    private SNMPAgent agent = null;
    protected SnmpV3Session v3Session;
    protected SnmpSession snmpSession;

    /**
     * Rejecting null here lets every later method call agent without a check.
     */
    public SNMPSessionTPC(SNMPAgent agent) {
        if (agent == null) {
            throw new IllegalArgumentException(
                    "Invalid agent (null) specified for SNMP Session.");
        }
        this.agent = agent;
    }

    public void open() throws Exception {
        // Closes any earlier session first, so calling open again does not leave a session open.
        close();
        if (agent.getVersion() == 3) {
            v3Session = openSnmpV3Session();
        } else {
            snmpSession = openSnmpSession();
        }
    }

    /**
     * Leaves both fields pointing at the closed sessions, so the null checks in the queue-based
     * send still pass after close.
     */
    public void close() {
        if (v3Session != null) {
            v3Session.close();
        }

        if (snmpSession != null) {
            snmpSession.close();
        }
    }

    public SNMPpduTPC makePDU() {
        SNMPpduTPC pdu;
        if (agent.getVersion() == 3) {
            pdu = new SNMPpduTPC((SnmpV3PDU) v3Session.makePDU(), (byte) 3);
        } else {
            pdu = new SNMPpduTPC(snmpSession.makePDU());
        }

        return pdu;
    }

    /**
     * Waits for the response and wraps it. The pdu must come from makePDU on this session, because
     * only the wrapped object matching the version is set.
     */
    public SNMPpduTPC send(SNMPpduTPC pdu) {
        if (agent.getVersion() == 3) {
            SnmpV3PDU v3PDU = v3Session.send(pdu.v3PDU);
            return new SNMPpduTPC(v3PDU, (byte) 3);
        } else {
            SnmpPDU snmpPDU = snmpSession.send(pdu.v1PDU);
            return new SNMPpduTPC(snmpPDU);
        }

    }

    /**
     * Sends every PDU at once and puts the responses on queue. If the matching session was never
     * opened, nothing is sent and nothing is reported.
     */
    public void send(SNMPpduTPC[] v3reqPdus, Queue queue) {
        if (agent.getVersion() == 3 && v3Session != null) {
            v3Session.send(getSnmpV3PDU(v3reqPdus), queue);
        } else if (snmpSession != null) {
            snmpSession.send(getSnmpPDU(v3reqPdus), queue);
        }
    }

    public void send(SNMPpduTPC v3reqPdu, Queue queue) {
        if (agent.getVersion() == 3 && v3Session != null) {
            v3Session.send(v3reqPdu.getV3PDU(), queue);
        } else if (snmpSession != null) {
            snmpSession.send(v3reqPdu.getV1PDU(), queue);
        }
    }

    public int getSnmpRetries() {
        return snmpRetries;
    }

    public void setSnmpRetries(int retries) {
        if (retries > 0) {
            snmpRetries = retries;
        }
    }

    public int getSnmpTimeout() {
        return snmpTimeout;
    }

    public void setSnmpTimeout(int snmpTimeout) {
        if (snmpTimeout > 0) {
            this.snmpTimeout = snmpTimeout;
        }
    }

    protected SNMPAgent getSnmpAgent() {
        return agent;
    }

    public String getSnmpAgentAddr() {
        return agent.getIpAddress();
    }
    
    private SnmpSession openSnmpSession() throws Exception {        
        String hostName = agent.getDnsName();
        String resolvedIpAddress = null;        
        // A non-empty DNS name takes precedence over the stored IP address. InetAddress.getByName
        // throws UnknownHostException when resolution fails, and that exception leaves through
        // open.
        if (hostName != null && hostName.length() > 0) {
            resolvedIpAddress = InetAddress.getByName(hostName).getHostAddress();
        } else {
            resolvedIpAddress = agent.getIpAddress();
        } 

        // Initializes the library for the resolved address before the session is opened on it.
        this.initialize(resolvedIpAddress);
        SnmpSession session = SnmpSession.open(resolvedIpAddress, agent.getCommunityName(), 
                        agent.getRWCommunityName(), snmpRetries, getSnmpTimeout(), agent.getPort());
        // Forces version 2 whatever the agent reports, so an agent version of 1 still gets a
        // version-2 session.
        session.setVersion(2);
        return session;
    }

    private SnmpV3Session openSnmpV3Session() throws Exception {
        String hostName = agent.getDnsName();
        String resolvedIpAddress = null;
        if (hostName != null && hostName.length() > 0) {
            resolvedIpAddress = InetAddress.getByName(hostName).getHostAddress();
        } else {
            resolvedIpAddress = agent.getIpAddress();
        } 
 
        this.initialize(resolvedIpAddress);
        // Passes the security model derived from the configured auth and privacy protocols along
        // with the user name, both passwords and both protocol codes.
        SnmpV3Session session = SnmpV3Session.open(resolvedIpAddress,
                        snmpRetries, getSnmpTimeout(), agent.getPort(), 4096,
                        agent.getSecMod(), null, null, agent.getUserName(),
                        agent.getPasswd(), agent.getPrivPasswd(),
                        agent.getAuthType(), agent.getEncrpType());
        session.setVersion(3);
        return session;
    }

    /**
     * If initialization for the host fails, it tries again with -1. If that also fails, it prints
     * the first exception and returns normally, so open still goes on to open the session.
     */
    private void initialize(String hostName) throws Exception {
        try {
            SnmpAPI.initialize(hostName);
        } catch (SnmpSocketException e) {
            try {
                // initialization for the host failed, retry with -1
                SnmpAPI.initialize(-1);
            } catch (SnmpSocketException e1) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the wrappers element by element in the same order, and an empty array gives an
     * empty array.
     */
    private SnmpPDU[] getSnmpPDU(SNMPpduTPC[] pdu) {
        SnmpPDU[] ret = new SnmpPDU[pdu.length];
        for (int i = 0; i < pdu.length; i++) {
            ret[i] = pdu[i].getV1PDU();
        }
        return ret;
    }

    private SnmpV3PDU[] getSnmpV3PDU(SNMPpduTPC[] pdu) {
        SnmpV3PDU[] ret = new SnmpV3PDU[pdu.length];
        for (int i = 0; i < pdu.length; i++) {
            ret[i] = pdu[i].getV3PDU();
        }
        return ret;
    }

}
