/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a virtual network adapter of a host.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Holds only spec; the vim25 class also has device, portgroup and key.
 */
public class HostVirtualNic implements Serializable {

	private HostVirtualNicSpec spec;

	public HostVirtualNicSpec getSpec() {
		return spec;
	}

	public void setSpec(HostVirtualNicSpec spec) {
		this.spec = spec;
	}
}
