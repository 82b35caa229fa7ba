/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of HostVirtualNic.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostVirtualNic implements Serializable {

	private List<HostVirtualNic> hostVirtualNic;

	public List<HostVirtualNic> getHostVirtualNic() {
		if (hostVirtualNic == null) {
			hostVirtualNic = new ArrayList<HostVirtualNic>();
		}
		return hostVirtualNic;
	}
}
