/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of an extent pool (P0, P1, …).
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIExtentPoolID extends NIResourceID {

	private final NIESSID ess;
	private final int number;

	public NIExtentPoolID(NIESSID ess, int number) {
		this.ess = ess;
		this.number = number;
	}

	public int getExtentPoolNumber() {
		return number;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/P" + number;
	}
}
