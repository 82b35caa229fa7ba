/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a reference to a traversal spec by name.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class SelectionSpec implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
