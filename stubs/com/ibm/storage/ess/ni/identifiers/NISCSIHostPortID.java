/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a host connection (a SCSI host port).
 */
package com.ibm.storage.ess.ni.identifiers;

public class NISCSIHostPortID extends NIResourceID {

	private final NIESSID ess;
	private final int number;

	public NISCSIHostPortID(NIESSID ess, int number) {
		this.ess = ess;
		this.number = number;
	}

	public int getPortID() {
		return number;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/H" + number;
	}
}
