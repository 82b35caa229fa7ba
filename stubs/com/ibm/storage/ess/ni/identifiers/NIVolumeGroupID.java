/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a volume group (V0, V1, …).
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIVolumeGroupID extends NIResourceID {

	private final NIESSID ess;
	private final int number;

	public NIVolumeGroupID(NIESSID ess, int number) {
		this.ess = ess;
		this.number = number;
	}

	public int getVolumeGroupNumber() {
		return number;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/V" + number;
	}
}
