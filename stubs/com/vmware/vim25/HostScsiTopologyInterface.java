/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the targets behind an adapter.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no key field, unlike the vim25 class.
 */
public class HostScsiTopologyInterface implements Serializable {

	private String adapter;
	private List<HostScsiTopologyTarget> target;

	public String getAdapter() {
		return adapter;
	}

	public void setAdapter(String adapter) {
		this.adapter = adapter;
	}

	public List<HostScsiTopologyTarget> getTarget() {
		if (target == null) {
			target = new ArrayList<HostScsiTopologyTarget>();
		}
		return target;
	}
}
