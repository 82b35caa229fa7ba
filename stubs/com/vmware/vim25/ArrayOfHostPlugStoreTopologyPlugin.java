/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of HostPlugStoreTopologyPlugin.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostPlugStoreTopologyPlugin implements Serializable {

	private List<HostPlugStoreTopologyPlugin> hostPlugStoreTopologyPlugin;

	public List<HostPlugStoreTopologyPlugin> getHostPlugStoreTopologyPlugin() {
		if (hostPlugStoreTopologyPlugin == null) {
			hostPlugStoreTopologyPlugin = new ArrayList<HostPlugStoreTopologyPlugin>();
		}
		return hostPlugStoreTopologyPlugin;
	}
}
