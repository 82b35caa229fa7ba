/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume of a SCSI volume group with its LUN.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIVolumeGroupLunIdAndVolume implements Serializable {

	private final int lunID;
	private final NIVolumeID volumeID;

	public NIVolumeGroupLunIdAndVolume(int lunID, NIVolumeID volumeID) {
		this.lunID = lunID;
		this.volumeID = volumeID;
	}

	public int getLunID() {
		return lunID;
	}

	public NIVolumeID getVolumeID() {
		return volumeID;
	}
}
