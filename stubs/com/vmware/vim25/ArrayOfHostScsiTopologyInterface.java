/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of HostScsiTopologyInterface.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostScsiTopologyInterface implements Serializable {

	private List<HostScsiTopologyInterface> hostScsiTopologyInterface;

	public List<HostScsiTopologyInterface> getHostScsiTopologyInterface() {
		if (hostScsiTopologyInterface == null) {
			hostScsiTopologyInterface = new ArrayList<HostScsiTopologyInterface>();
		}
		return hostScsiTopologyInterface;
	}
}
