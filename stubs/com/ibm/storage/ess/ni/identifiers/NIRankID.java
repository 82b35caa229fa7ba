/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a rank (R0, R1, …).
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIRankID extends NIResourceID {

	private final NIESSID ess;
	private final int number;

	public NIRankID(NIESSID ess, int number) {
		this.ess = ess;
		this.number = number;
	}

	public int getRankNumber() {
		return number;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/R" + number;
	}
}
