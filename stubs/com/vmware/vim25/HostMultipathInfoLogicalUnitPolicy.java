/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the path selection policy of a LUN.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostMultipathInfoLogicalUnitPolicy implements Serializable {

	private String policy;

	public String getPolicy() {
		return policy;
	}

	public void setPolicy(String policy) {
		this.policy = policy;
	}
}
