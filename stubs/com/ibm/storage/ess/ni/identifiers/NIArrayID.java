/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of an array (A0, A1, …).
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIArrayID extends NIResourceID {

	private final NIESSID ess;
	private final int number;

	public NIArrayID(NIESSID ess, int number) {
		this.ess = ess;
		this.number = number;
	}

	public int getArrayNumber() {
		return number;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/A" + number;
	}
}
