/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a logical subsystem (LSS) of a storage system.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NILSSID extends NIResourceID {

	private final NIESSID ess;
	private final int lssNumber;

	public NILSSID(NIESSID ess, int lssNumber) {
		this.ess = ess;
		this.lssNumber = lssNumber;
	}

	public int getLSSNumber() {
		return lssNumber;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/" + String.format("%02X", lssNumber);
	}
}
