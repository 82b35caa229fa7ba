/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of HostHostBusAdapter.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostHostBusAdapter implements Serializable {

	private List<HostHostBusAdapter> hostHostBusAdapter;

	public List<HostHostBusAdapter> getHostHostBusAdapter() {
		if (hostHostBusAdapter == null) {
			hostHostBusAdapter = new ArrayList<HostHostBusAdapter>();
		}
		return hostHostBusAdapter;
	}
}
