/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a disk of a virtual machine.
 */
package com.vmware.vim25;

public class VirtualDisk extends VirtualDevice {

	/**
	 * vim25 declares backing on VirtualDevice.
	 */
	private VirtualDeviceBackingInfo backing;

	public VirtualDeviceBackingInfo getBacking() {
		return backing;
	}

	public void setBacking(VirtualDeviceBackingInfo backing) {
		this.backing = backing;
	}
}
