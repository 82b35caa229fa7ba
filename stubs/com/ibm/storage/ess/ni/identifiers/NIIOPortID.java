/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of an I/O port; its number is the interface id (0x0101 prints as I257).
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIIOPortID extends NIResourceID {

	private final NIESSID ess;
	private final int number;

	public NIIOPortID(NIESSID ess, int number) {
		this.ess = ess;
		this.number = number;
	}

	public int getInterfaceIdentifier() {
		return number;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/I" + number;
	}
}
