/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a LUN and its paths.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostMultipathInfoLogicalUnit implements Serializable {

	private String id;
	private String lun;
	private List<HostMultipathInfoPath> path;
	private HostMultipathInfoLogicalUnitPolicy policy;
	private HostMultipathInfoLogicalUnitStorageArrayTypePolicy storageArrayTypePolicy;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLun() {
		return lun;
	}

	public void setLun(String lun) {
		this.lun = lun;
	}

	public List<HostMultipathInfoPath> getPath() {
		if (path == null) {
			path = new ArrayList<HostMultipathInfoPath>();
		}
		return path;
	}

	public HostMultipathInfoLogicalUnitPolicy getPolicy() {
		return policy;
	}

	public void setPolicy(HostMultipathInfoLogicalUnitPolicy policy) {
		this.policy = policy;
	}

	public HostMultipathInfoLogicalUnitStorageArrayTypePolicy getStorageArrayTypePolicy() {
		return storageArrayTypePolicy;
	}

	public void setStorageArrayTypePolicy(HostMultipathInfoLogicalUnitStorageArrayTypePolicy storageArrayTypePolicy) {
		this.storageArrayTypePolicy = storageArrayTypePolicy;
	}
}
