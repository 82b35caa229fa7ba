/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a controller of a virtual machine.
 */
package com.vmware.vim25;

public class VirtualController extends VirtualDevice {

	/**
	 * Lacks vim25's list of device keys.
	 */
	private int busNumber;

	public int getBusNumber() {
		return busNumber;
	}

	public void setBusNumber(int busNumber) {
		this.busNumber = busNumber;
	}
}
