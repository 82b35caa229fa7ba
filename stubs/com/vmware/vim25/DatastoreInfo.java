/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a datastore.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class DatastoreInfo implements Serializable {

	private String name;
	private long freeSpace;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getFreeSpace() {
		return freeSpace;
	}

	public void setFreeSpace(long freeSpace) {
		this.freeSpace = freeSpace;
	}
}
