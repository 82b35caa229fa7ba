/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the properties to retrieve of the objects of a type.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no all flag, unlike the vim25 class.
 */
public class PropertySpec implements Serializable {

	private String type;
	private List<String> pathSet;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getPathSet() {
		if (pathSet == null) {
			pathSet = new ArrayList<String>();
		}
		return pathSet;
	}
}
