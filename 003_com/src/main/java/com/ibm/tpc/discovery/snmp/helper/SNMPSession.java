/*
 * Wraps either an SNMPv3 session or an older-version session behind one interface, chosen by the
 * version byte given at construction: 3 selects the v3 path and any other value the
 * community-based path. openSession must run first, since makePDU and send use whichever session
 * it opened. Both methods wrap the library PDUs in SNMPpdu objects that carry the same version.
 */
package com.ibm.tpc.discovery.snmp.helper;

import com.ibm.tpc.discovery.snmp.scanner.data.SNMPSecurity;
import com.syrerio.snmp.SnmpAPI;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpV3PDU;
import com.syrerio.snmp.SnmpV3Session;

import java.net.InetAddress;

public class SNMPSession {
	private byte snmpVersion =1;
	private int remotePort = 161;
	protected SnmpV3Session v3Session;
	protected  SnmpSession snmpSession;
	protected SNMPpdu pdu;
	
	public SNMPSession(byte snmpVersion) {
		super();
		this.snmpVersion = snmpVersion;
	}
	public void openSession(SNMPSecurity snmpSecurity, String hostName, int port) throws Exception {
		if (snmpVersion ==3 ) {
			// Only the v3 path reads the port from the field, so it is stored before openV3Session
			// runs; the other path gets it as an argument.
			remotePort = port;
			v3Session = openV3Session(snmpSecurity, hostName);
		} else {
			snmpSession = openSNMPSession(snmpSecurity, hostName, port);
		}
		
	}
	public void close() {
		// When the version is 3 but no v3 session was opened, the else branch still closes an
		// older-version session if one exists.
		if (snmpVersion ==3 && v3Session != null) v3Session.close();
		else if (snmpSession != null) snmpSession.close();
	}
	public SNMPpdu makePDU() {
		if ( snmpVersion == 3) {
		   // The result is also kept in the pdu field, but send works on the PDU it is given, not
		   // on this field.
		   pdu = new SNMPpdu((SnmpV3PDU) v3Session.makePDU(),snmpVersion);
		} else {
			pdu = new SNMPpdu (snmpSession.makePDU());
		}
		return pdu;
	}
	public SNMPpdu send(SNMPpdu pdu) {
		if (snmpVersion == 3 ) {
			 SnmpV3PDU v3PDU = v3Session.send (pdu.v3PDU);
			 return new SNMPpdu(v3PDU,snmpVersion);
		
		}
		else {
			SnmpPDU snmpPDU = snmpSession.send (pdu.v1PDU);
			return new SNMPpdu(snmpPDU);
		}
		
	}
	private SnmpV3Session openV3Session (SNMPSecurity snmpSecurity, String hostName) throws Exception {
		// The host name is resolved to a numeric address for the session, while SnmpAPI.initialize
		// still receives the name as given; an unknown host fails here with an exception.
		String resolvedIpAddress = InetAddress.getByName(hostName).getHostAddress();
		SnmpAPI.initialize(hostName);
		
		// v3 sessions use the port given to openSession, a 2000
		// timeout and a 2048 maximum packet size.
		SnmpV3Session session = SnmpV3Session.open(
				resolvedIpAddress,//HostName
				3,//Version 
				2000,//Timeout
				remotePort,//Port
				2048,//MaxPacketSize
				snmpSecurity.getMsgSecurityModel(),//SecurityModel
				null, //ContextName
				null,//AddrFormatter
				snmpSecurity.getUser(),
				snmpSecurity.getPassword(),
				snmpSecurity.getAuthProto(),//authProtocol
				snmpSecurity.getPrivProto()//privProtocol
		);
			
		session.setVersion (3);
		
		return session;		
		
	}
	private SnmpSession openSNMPSession(SNMPSecurity snmpSecurity, String hostName,int port) throws Exception {
		String resolvedIpAddress = InetAddress.getByName(hostName).getHostAddress();
		SnmpAPI.initialize(hostName);
		
		SnmpSession session = SnmpSession.open(resolvedIpAddress);
		// Requests on this path carry only the read community.
		session.changeCommName(snmpSecurity.getReadCommunity());
		session.changeRemotePort(port);
		return session;
	}

}
