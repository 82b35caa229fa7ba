/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the settings of a virtual network adapter.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Holds only ip; the vim25 class also has mac and portgroup.
 */
public class HostVirtualNicSpec implements Serializable {

	private HostIpConfig ip;

	public HostIpConfig getIp() {
		return ip;
	}

	public void setIp(HostIpConfig ip) {
		this.ip = ip;
	}
}
