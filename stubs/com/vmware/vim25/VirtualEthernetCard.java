/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a network adapter of a virtual machine.
 */
package com.vmware.vim25;

public class VirtualEthernetCard extends VirtualDevice {

	private String macAddress;

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
}
