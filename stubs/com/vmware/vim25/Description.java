/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the label of a device.
 */
package com.vmware.vim25;

public class Description {

	private String label;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
