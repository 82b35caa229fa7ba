/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of an array site (S1, S2, …).
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIArraySiteID extends NIResourceID {

	private final NIESSID ess;
	private final int number;

	public NIArraySiteID(NIESSID ess, int number) {
		this.ess = ess;
		this.number = number;
	}

	public int getArraySiteNumber() {
		return number;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/S" + number;
	}
}
