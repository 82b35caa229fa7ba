/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the volumes of a volume group, in order.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;
import java.util.Vector;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIVolumeGroupVolumeList implements Cloneable, Serializable {

	private Vector<NIVolumeID> volumes = new Vector<NIVolumeID>();

	public Vector<NIVolumeID> getVolumesInVolumeGroup() {
		return new Vector<NIVolumeID>(volumes);
	}

	public boolean contains(NIVolumeID volume) {
		return volumes.contains(volume);
	}

	public void add(NIVolumeID volume) {
		volumes.add(volume);
	}

	public void remove(NIVolumeID volume) {
		volumes.remove(volume);
	}

	/** A copy with its own list of volumes. */
	public NIVolumeGroupVolumeList clone() {
		try {
			NIVolumeGroupVolumeList copy = (NIVolumeGroupVolumeList) super.clone();
			copy.volumes = new Vector<NIVolumeID>(volumes);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
