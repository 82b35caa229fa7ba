/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a disk drive: its storage facility and the id it is shown by.
 */
package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class NIDriveID extends NIResourceID {

	private final NIStorageFacilityID sf;
	private final String displayID;

	public NIDriveID(NIStorageFacilityID sf, String displayID) {
		this.sf = sf;
		this.displayID = displayID;
	}

	public NIStorageFacilityID getSF() {
		return sf;
	}

	public String getDisplayID() {
		return displayID;
	}

	public NIESSID getESS() {
		return sf.getESS();
	}

	public String toString() {
		return sf + "/" + displayID;
	}
}
