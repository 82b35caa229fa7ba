/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a volume: its LSS and its number in it (volume 1A in LSS 10 prints as …/101A).
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIVolumeID extends NIResourceID {

	private final NILSSID lss;
	private final int volNumber;

	public NIVolumeID(NILSSID lss, int volNumber) {
		this.lss = lss;
		this.volNumber = volNumber;
	}

	public NILSSID getLSS() {
		return lss;
	}

	public int getVolNumber() {
		return volNumber;
	}

	public NIESSID getESS() {
		return lss.getESS();
	}

	public String toString() {
		return lss + String.format("%02X", volNumber);
	}
}
