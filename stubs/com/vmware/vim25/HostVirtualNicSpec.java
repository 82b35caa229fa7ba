/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the settings of a virtual network adapter.
 */
package com.vmware.vim25;

public class HostVirtualNicSpec {

	private HostIpConfig ip;

	public HostIpConfig getIp() {
		return ip;
	}

	public void setIp(HostIpConfig ip) {
		this.ip = ip;
	}
}
