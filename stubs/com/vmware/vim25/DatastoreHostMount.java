/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a host that mounts a datastore, and where.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class DatastoreHostMount implements Serializable {

	private ManagedObjectReference key;
	private HostMountInfo mountInfo;

	public ManagedObjectReference getKey() {
		return key;
	}

	public void setKey(ManagedObjectReference key) {
		this.key = key;
	}

	public HostMountInfo getMountInfo() {
		return mountInfo;
	}

	public void setMountInfo(HostMountInfo mountInfo) {
		this.mountInfo = mountInfo;
	}
}
