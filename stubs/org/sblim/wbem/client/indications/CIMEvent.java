/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.client.indications;

import java.net.InetAddress;

import org.sblim.wbem.cim.CIMInstance;

/** An indication as it was received: the instance, the id of its destination, and the sender. */
public class CIMEvent {

	private final CIMInstance iIndication;
	private final String iID;
	private final InetAddress iInetAddress;

	public CIMEvent(CIMInstance pIndication, String pID, InetAddress pInetAddress) {
		iIndication = pIndication;
		iID = pID;
		iInetAddress = pInetAddress;
	}

	public CIMInstance getIndication() {
		return iIndication;
	}

	public String getID() {
		return iID;
	}

	public InetAddress getInetAddress() {
		return iInetAddress;
	}
}
