/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a physical network adapter of a host.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Holds only mac; vim25 also has device and key.
 */
public class PhysicalNic implements Serializable {

	private String mac;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
