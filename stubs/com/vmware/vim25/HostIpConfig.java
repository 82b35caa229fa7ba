/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * an IP setting.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostIpConfig implements Serializable {

	private String ipAddress;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
