/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a disk's cylinders, heads and sectors.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostDiskDimensionsChs implements Serializable {

	private long cylinder;
	private int head;
	private int sector;

	public long getCylinder() {
		return cylinder;
	}

	public void setCylinder(long cylinder) {
		this.cylinder = cylinder;
	}

	public int getHead() {
		return head;
	}

	public void setHead(int head) {
		this.head = head;
	}

	public int getSector() {
		return sector;
	}

	public void setSector(int sector) {
		this.sector = sector;
	}
}
