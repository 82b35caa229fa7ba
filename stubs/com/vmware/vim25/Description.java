/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the label of a device.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class Description implements Serializable {

	private String label;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
