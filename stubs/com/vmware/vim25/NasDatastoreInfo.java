/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a NAS datastore.
 */
package com.vmware.vim25;

public class NasDatastoreInfo extends DatastoreInfo {

	private HostNasVolume nas;

	public HostNasVolume getNas() {
		return nas;
	}

	public void setNas(HostNasVolume nas) {
		this.nas = nas;
	}
}
