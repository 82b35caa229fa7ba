/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a partition of a disk in blocks.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostDiskPartitionBlockRange implements Serializable {

	private int partition;
	private HostDiskDimensionsLba start;
	private HostDiskDimensionsLba end;

	public int getPartition() {
		return partition;
	}

	public void setPartition(int partition) {
		this.partition = partition;
	}

	public HostDiskDimensionsLba getStart() {
		return start;
	}

	public void setStart(HostDiskDimensionsLba start) {
		this.start = start;
	}

	public HostDiskDimensionsLba getEnd() {
		return end;
	}

	public void setEnd(HostDiskDimensionsLba end) {
		this.end = end;
	}
}
