/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume and the serial number (volser) that its CKD label holds.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIVolumeClientData {

	private final NIVolumeID volumeID;
	private final String ckdSerialNumber;

	public NIVolumeClientData(NIVolumeID volumeID, String ckdSerialNumber) {
		this.volumeID = volumeID;
		this.ckdSerialNumber = ckdSerialNumber;
	}

	public NIVolumeID getVolumeID() {
		return volumeID;
	}

	public String getCkdSerialNumber() {
		return ckdSerialNumber;
	}
}
