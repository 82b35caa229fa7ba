/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a reference to a managed object: its type and its id.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class ManagedObjectReference implements Serializable {

	private String type;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
