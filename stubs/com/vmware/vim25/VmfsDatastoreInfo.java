/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a VMFS datastore.
 */
package com.vmware.vim25;

public class VmfsDatastoreInfo extends DatastoreInfo {

	private HostVmfsVolume vmfs;

	public HostVmfsVolume getVmfs() {
		return vmfs;
	}

	public void setVmfs(HostVmfsVolume vmfs) {
		this.vmfs = vmfs;
	}
}
