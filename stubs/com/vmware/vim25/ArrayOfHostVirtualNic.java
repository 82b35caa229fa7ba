/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of HostVirtualNic.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostVirtualNic {

	private List<HostVirtualNic> hostVirtualNic;

	public List<HostVirtualNic> getHostVirtualNic() {
		if (hostVirtualNic == null) {
			hostVirtualNic = new ArrayList<HostVirtualNic>();
		}
		return hostVirtualNic;
	}
}
