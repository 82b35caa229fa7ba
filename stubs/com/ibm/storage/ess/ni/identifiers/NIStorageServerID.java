/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a storage server (an LPAR: 0 or 1).
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIStorageServerID extends NIResourceID {

	private final NIESSID ess;
	private final int number;

	public NIStorageServerID(NIESSID ess, int number) {
		this.ess = ess;
		this.number = number;
	}

	public NIESSID getESSID() {
		return ess;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/L" + number;
	}
}
