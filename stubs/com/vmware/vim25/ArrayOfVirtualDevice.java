/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of VirtualDevice.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfVirtualDevice implements Serializable {

	private List<VirtualDevice> virtualDevice;

	public List<VirtualDevice> getVirtualDevice() {
		if (virtualDevice == null) {
			virtualDevice = new ArrayList<VirtualDevice>();
		}
		return virtualDevice;
	}
}
