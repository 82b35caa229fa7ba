/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the partitions of a disk.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostDiskPartitionInfo implements Serializable {

	private String deviceName;
	private HostDiskPartitionSpec spec;
	private HostDiskPartitionLayout layout;

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public HostDiskPartitionSpec getSpec() {
		return spec;
	}

	public void setSpec(HostDiskPartitionSpec spec) {
		this.spec = spec;
	}

	public HostDiskPartitionLayout getLayout() {
		return layout;
	}

	public void setLayout(HostDiskPartitionLayout layout) {
		this.layout = layout;
	}
}
