/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the volumes of a SCSI volume group; each is seen by the hosts under its LUN, its place in the
 * group.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.util.Vector;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIVolumeGroupSCSI extends NIVolumeGroupVolumeList {

	public Vector<NIVolumeGroupLunIdAndVolume> getVolsAndLunIDsInGroup() {
		Vector<NIVolumeGroupLunIdAndVolume> pairs = new Vector<NIVolumeGroupLunIdAndVolume>();
		Vector<NIVolumeID> volumes = getVolumesInVolumeGroup();
		for (int lun = 0; lun < volumes.size(); lun++) {
			pairs.add(new NIVolumeGroupLunIdAndVolume(lun, volumes.get(lun)));
		}
		return pairs;
	}
}
