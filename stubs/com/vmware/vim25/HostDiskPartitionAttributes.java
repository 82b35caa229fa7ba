/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a partition of a disk in sectors.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostDiskPartitionAttributes implements Serializable {

	private int partition;
	private long startSector;
	private long endSector;
	private String type;

	public int getPartition() {
		return partition;
	}

	public void setPartition(int partition) {
		this.partition = partition;
	}

	public long getStartSector() {
		return startSector;
	}

	public void setStartSector(long startSector) {
		this.startSector = startSector;
	}

	public long getEndSector() {
		return endSector;
	}

	public void setEndSector(long endSector) {
		this.endSector = endSector;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
