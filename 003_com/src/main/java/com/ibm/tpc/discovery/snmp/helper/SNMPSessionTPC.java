/*
 * Manages the SNMP connection to one agent, opening either a version 3 session or a
 * community-based session depending on the agent's version, and routes PDU creation and sending to
 * that session. Call open before makePDU or the single-argument send, because these use the
 * session field for the agent's version without checking it. The retry count and timeout fields
 * are read only when a session is opened, so changing them affects only later open calls. The
 * queue-based sends hand requests to the session together with a caller-supplied response queue,
 * and SNMPpduTPC.getPduFromQueue can wrap the dequeued results.
 */
package com.ibm.tpc.discovery.snmp.helper;

import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.snmp.SnmpAPI;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpV3PDU;
import com.syrerio.snmp.SnmpV3Session;
import com.syrerio.snmp.utils.Queue;

import java.net.InetAddress;

public class SNMPSessionTPC {

   private int snmpRetries = 3;

   private int snmpTimeout = 5000;

   /**
    * Required by the constructor, so every method can read the agent's version and address without
    * a null check.
    */
   private SNMPAgent agent = null;

   protected SnmpV3Session v3Session;
   protected SnmpSession snmpSession;

   public SNMPSessionTPC(SNMPAgent agent) {
      if (agent == null)
         throw new IllegalArgumentException(
                  "Invalid agent (null) specified for SNMP Session.");
      this.agent = agent;
   }

   public void open() throws Exception {
      // Closes whatever an earlier open left open before the new session replaces the field.
      this.close();
      // Only version 3 selects the secure session; any other version opens a community-based
      // session.
      if (agent.getVersion() == 3) {
         v3Session = openSnmpV3Session();
      } else {
         snmpSession = openSnmpSession();
      }
   }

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
         // The cast assumes the v3 session builds SnmpV3PDU objects; the wrapper is tagged 3 so
         // its methods use v3PDU.
         pdu = new SNMPpduTPC((SnmpV3PDU) v3Session.makePDU(), (byte) 3);
      } else {
         pdu = new SNMPpduTPC(snmpSession.makePDU());
      }
      return pdu;
   }

   public SNMPpduTPC send(SNMPpduTPC pdu) {
      if (agent.getVersion() == 3) {
         // Sends the wrapped PDU and wraps the returned PDU with the same version, so the caller
         // reads the response through the same interface.
         SnmpV3PDU v3PDU = v3Session.send(pdu.v3PDU);
         return new SNMPpduTPC(v3PDU, (byte) 3);
      } else {
         SnmpPDU snmpPDU = snmpSession.send(pdu.v1PDU);
         return new SNMPpduTPC(snmpPDU);
      }

   }

   public void send(SNMPpduTPC[] reqPdus, Queue rspQueue) {

      // If the agent is version 3 but no v3 session is open, an open community session is used
      // instead, and nothing is sent when neither session exists.
      if (agent.getVersion() == 3 && v3Session != null) {
         // Converts the wrappers into a library array in the same order before sending.
         v3Session.send(getSnmpV3PDU(reqPdus), rspQueue);
      } else if (snmpSession != null) {
         snmpSession.send(getSnmpPDU(reqPdus), rspQueue);
      }
   }

   public void send(SNMPpduTPC reqPdu, Queue rspQueue) {

      if (agent.getVersion() == 3 && v3Session != null) {
         v3Session.send(reqPdu.getV3PDU(), rspQueue);
      } else if (snmpSession != null) {
         snmpSession.send(reqPdu.getV1PDU(), rspQueue);
      }

   }

   public int getSnmpRetries() {
      return snmpRetries;
   }

   public void setSnmpRetries(int retries) {
      // Non-positive values are ignored, so setSnmpRetries(0) keeps the default of 3.
      if (retries > 0)
         snmpRetries = retries;
   }

   public int getSnmpTimeout() {
      return snmpTimeout;
   }

   public void setSnmpTimeout(int snmpTimeout) {
      // As with retries, zero or negative values leave the timeout at its default of 5000.
      if (snmpTimeout > 0)
         this.snmpTimeout = snmpTimeout;
   }

   protected SNMPAgent getSnmpAgent() {
      return agent;
   }

   public String getSnmpAgentAddr() {
      return agent.getIpAddress();
   }

   private SnmpSession openSnmpSession() throws Exception {
      SnmpSession session;

      String hostName = agent.getDnsName();
      String resolvedIpAddress = null;
      // A non-empty DNS name takes priority and is resolved to an address string; otherwise the
      // stored IP address is used as is.
      if (hostName != null && hostName.length() > 0) {
         resolvedIpAddress = InetAddress.getByName(hostName).getHostAddress();
      } else
         resolvedIpAddress = agent.getIpAddress();

      initialize(resolvedIpAddress);

      // Passes both the read-only and the read-write community name, along with the current retry
      // and timeout settings.
      session = SnmpSession.open(resolvedIpAddress, agent.getCommunityName(),
               agent.getRWCommunityName(), snmpRetries, getSnmpTimeout(), agent
                        .getPort());
      // Every agent that is not version 3, including version 1, gets a session set to version 2.
      session.setVersion(2);

      return session;
   }

   private SnmpV3Session openSnmpV3Session() throws Exception {
      SnmpV3Session session;

      String hostName = agent.getDnsName();
      String resolvedIpAddress = null;
      if (hostName != null && hostName.length() > 0) {
         resolvedIpAddress = InetAddress.getByName(hostName).getHostAddress();
      } else
         resolvedIpAddress = agent.getIpAddress();

      initialize(resolvedIpAddress);

      // The v3 session takes the security model, user name, passwords, authentication type and
      // encryption type from the agent.
      session = SnmpV3Session.open(resolvedIpAddress, snmpRetries,
               getSnmpTimeout(), agent.getPort(), 4096,
               agent.getSecMod(), null, null, agent.getUserName(), agent
                        .getPasswd(), agent.getPrivPasswd(), agent
                        .getAuthType(), agent.getEncrpType());
      session.setVersion(3);

      return session;

   }

   private void initialize(String hostName) throws Exception {
      // If initializing with the host fails with a socket error, it retries with -1; if that also
      // fails, it prints the first error and returns without throwing.
      try {
         SnmpAPI.initialize(hostName);
      } catch (SnmpSocketException ignore) {
         try {
            SnmpAPI.initialize( -1);

         } catch (SnmpSocketException ignore2) {
            ignore.printStackTrace();
         }
      }

   }

   /*
    * Internal methods.
    */

   private SnmpPDU[] getSnmpPDU(SNMPpduTPC[] reqPdus) {
      // The result has one entry per wrapper, holding each wrapper's community PDU.
      SnmpPDU[] ret = new SnmpPDU[reqPdus.length];
      for (int i = 0; i < reqPdus.length; i++) {
         ret[i] = reqPdus[i].getV1PDU();
      }
      return ret;
   }

   private SnmpV3PDU[] getSnmpV3PDU(SNMPpduTPC[] reqPdus) {
      SnmpV3PDU[] ret = new SnmpV3PDU[reqPdus.length];
      // Same as getSnmpPDU, but collects each wrapper's v3 PDU.
      for (int i = 0; i < reqPdus.length; i++) {
         ret[i] = reqPdus[i].getV3PDU();
      }
      return ret;
   }

}
