/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a partition of a disk, as an extent.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Has no key field, which the vim25 class has.
 */
public class HostScsiDiskPartition implements Serializable {

	private String diskName;
	private int partition;

	public String getDiskName() {
		return diskName;
	}

	public void setDiskName(String diskName) {
		this.diskName = diskName;
	}

	public int getPartition() {
		return partition;
	}

	public void setPartition(int partition) {
		this.partition = partition;
	}
}
