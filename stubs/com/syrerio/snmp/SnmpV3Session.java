/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import com.syrerio.snmp.utils.Queue;

import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;

import java.io.IOException;

/** A session with one SNMPv3 agent, for one user of its user-based security model. */
public class SnmpV3Session extends SnmpSession {

    /** Security models as given to open: no authentication, authentication, authentication and privacy. */
    public static final int NOAUTH_NOPRIV = 1;
    public static final int AUTH_NOPRIV = 2;
    public static final int AUTH_PRIV = 3;

    private int securityLevel;
    private String user;

    /**
     * @param host agent host
     * @param retries retries of a request
     * @param timeout time to wait for an answer, in milliseconds
     * @param port agent port
     * @param maxMessageSize the largest message to accept
     * @param securityModel NOAUTH_NOPRIV, AUTH_NOPRIV or AUTH_PRIV
     * @param contextName context (null: default)
     * @param contextEngineId context engine (null: the agent's)
     * @param user user name
     * @param authPassword authentication pass phrase
     * @param privPassword privacy pass phrase
     * @param authProtocol 1 MD5, 2 SHA
     * @param privProtocol 1 DES, 2 AES
     */
    public static SnmpV3Session open(String host, int retries, int timeout, int port, int maxMessageSize,
            int securityModel, String contextName, String contextEngineId, String user, String authPassword,
            String privPassword, int authProtocol, int privProtocol) throws SnmpUnknownHostException, IOException {
        SnmpV3Session session = new SnmpV3Session();
        session.setHost(host);
        session.retries = retries;
        session.timeout = timeout;
        session.port = port;
        session.version = 3;
        session.user = user;
        session.securityLevel = securityModel == AUTH_PRIV ? SecurityLevel.AUTH_PRIV
                : securityModel == AUTH_NOPRIV ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.NOAUTH_NOPRIV;
        boolean auth = securityModel >= AUTH_NOPRIV;
        boolean priv = securityModel == AUTH_PRIV;
        SnmpEngine.get().getUSM().addUser(new UsmUser(new org.snmp4j.smi.OctetString(user),
                auth ? (authProtocol == 2 ? AuthSHA.ID : AuthMD5.ID) : null,
                auth ? new org.snmp4j.smi.OctetString(authPassword) : null,
                priv ? (privProtocol == 2 ? PrivAES128.ID : PrivDES.ID) : null,
                priv ? new org.snmp4j.smi.OctetString(privPassword) : null));
        return session;
    }

    /** The same, with one pass phrase for authentication and privacy. */
    public static SnmpV3Session open(String host, int retries, int timeout, int port, int maxMessageSize,
            int securityModel, String contextName, String contextEngineId, String user, String password,
            int authProtocol, int privProtocol) throws SnmpUnknownHostException, IOException {
        return open(host, retries, timeout, port, maxMessageSize, securityModel, contextName, contextEngineId, user,
                password, password, authProtocol, privProtocol);
    }

    @Override
    public SnmpPDU makePDU() {
        return new SnmpV3PDU();
    }

    public SnmpV3PDU send(SnmpV3PDU request) {
        return sendAndWait(request, new SnmpV3PDU());
    }

    public void send(SnmpV3PDU request, Queue queue) {
        sendAsync(request, new SnmpV3PDU(), queue);
    }

    public void send(SnmpV3PDU[] requests, Queue queue) {
        for (SnmpV3PDU request : requests) {
            send(request, queue);
        }
    }

    @Override
    protected Target<Address> target(SnmpPDU request) {
        UserTarget<Address> target = new UserTarget<>();
        target.setAddress(address());
        target.setSecurityName(new org.snmp4j.smi.OctetString(user));
        target.setSecurityLevel(securityLevel);
        target.setRetries(retries);
        target.setTimeout(timeout);
        return target;
    }

    @Override
    protected PDU pdu(SnmpPDU request) {
        ScopedPDU pdu = new ScopedPDU();
        fill(pdu, request);
        return pdu;
    }
}
