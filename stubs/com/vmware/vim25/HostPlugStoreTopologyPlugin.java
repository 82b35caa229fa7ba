/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a multipath plug-in and its devices.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostPlugStoreTopologyPlugin implements Serializable {

	private String key;
	private String name;
	private List<String> device;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getDevice() {
		if (device == null) {
			device = new ArrayList<String>();
		}
		return device;
	}
}
