/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * where a datastore is mounted on a host.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostMountInfo implements Serializable {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
