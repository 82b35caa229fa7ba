/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a host: its name and volume group.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

public class NISCSIHost extends NIResource {

	private String name;
	private NIVolumeGroupID volGroup;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public NIVolumeGroupID getVolGroup() {
		return volGroup;
	}

	public void setVolGroup(NIVolumeGroupID volGroup) {
		this.volGroup = volGroup;
	}
}
