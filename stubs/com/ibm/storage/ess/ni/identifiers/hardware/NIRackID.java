/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a rack of a storage facility.
 */
package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class NIRackID extends NIResourceID {

	private final NIStorageFacilityID facility;
	private final String rack;

	public NIRackID(NIStorageFacilityID facility, String rack) {
		this.facility = facility;
		this.rack = rack;
	}

	public NIESSID getESS() {
		return facility.getESS();
	}

	public String toString() {
		return facility + "/R" + rack;
	}
}
