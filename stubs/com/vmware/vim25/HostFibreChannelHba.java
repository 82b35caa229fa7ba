/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a Fibre Channel host bus adapter.
 */
package com.vmware.vim25;

public class HostFibreChannelHba extends HostHostBusAdapter {

	private long portWorldWideName;
	private long nodeWorldWideName;
	private long speed;

	public long getPortWorldWideName() {
		return portWorldWideName;
	}

	public void setPortWorldWideName(long portWorldWideName) {
		this.portWorldWideName = portWorldWideName;
	}

	public long getNodeWorldWideName() {
		return nodeWorldWideName;
	}

	public void setNodeWorldWideName(long nodeWorldWideName) {
		this.nodeWorldWideName = nodeWorldWideName;
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}
}
