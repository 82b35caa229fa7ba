/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of the storage facility (the frame set) of a storage system.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIStorageFacilityID extends NIResourceID {

	private final NIESSID ess;
	private final int number;

	public NIStorageFacilityID(NIESSID ess, int number) {
		this.ess = ess;
		this.number = number;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/F" + number;
	}
}
