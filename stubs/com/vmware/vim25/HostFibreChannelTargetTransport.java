/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a Fibre Channel target transport.
 */
package com.vmware.vim25;

public class HostFibreChannelTargetTransport extends HostTargetTransport {

	private long portWorldWideName;

	public long getPortWorldWideName() {
		return portWorldWideName;
	}

	public void setPortWorldWideName(long portWorldWideName) {
		this.portWorldWideName = portWorldWideName;
	}
}
