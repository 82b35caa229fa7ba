/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the partition table of a disk.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostDiskPartitionSpec implements Serializable {

	private HostDiskDimensionsChs chs;
	private List<HostDiskPartitionAttributes> partition;

	public HostDiskDimensionsChs getChs() {
		return chs;
	}

	public void setChs(HostDiskDimensionsChs chs) {
		this.chs = chs;
	}

	public List<HostDiskPartitionAttributes> getPartition() {
		if (partition == null) {
			partition = new ArrayList<HostDiskPartitionAttributes>();
		}
		return partition;
	}
}
