/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the fixed path policy of a LUN, with its preferred path.
 */
package com.vmware.vim25;

public class HostMultipathInfoFixedLogicalUnitPolicy extends HostMultipathInfoLogicalUnitPolicy {

	private String prefer;

	public String getPrefer() {
		return prefer;
	}

	public void setPrefer(String prefer) {
		this.prefer = prefer;
	}
}
