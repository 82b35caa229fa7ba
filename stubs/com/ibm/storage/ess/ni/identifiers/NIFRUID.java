/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a field replaceable unit: its enclosure and location code.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIFRUID extends NIResourceID {

	private final NIESSID ess;
	private final String enclosureID;
	private final String locationCode;

	public NIFRUID(NIESSID ess, String enclosureID, String locationCode) {
		this.ess = ess;
		this.enclosureID = enclosureID;
		this.locationCode = locationCode;
	}

	public String getEnclosureID() {
		return enclosureID;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public NIESSID getESS() {
		return ess;
	}

	public String toString() {
		return ess + "/" + enclosureID + "/" + locationCode;
	}
}
