/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the layout of a disk's partitions.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostDiskPartitionLayout implements Serializable {

	private HostDiskDimensionsLba total;
	private List<HostDiskPartitionBlockRange> partition;

	public HostDiskDimensionsLba getTotal() {
		return total;
	}

	public void setTotal(HostDiskDimensionsLba total) {
		this.total = total;
	}

	public List<HostDiskPartitionBlockRange> getPartition() {
		if (partition == null) {
			partition = new ArrayList<HostDiskPartitionBlockRange>();
		}
		return partition;
	}
}
