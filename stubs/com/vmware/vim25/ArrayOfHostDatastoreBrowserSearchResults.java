/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of HostDatastoreBrowserSearchResults.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostDatastoreBrowserSearchResults implements Serializable {

	private List<HostDatastoreBrowserSearchResults> hostDatastoreBrowserSearchResults;

	public List<HostDatastoreBrowserSearchResults> getHostDatastoreBrowserSearchResults() {
		if (hostDatastoreBrowserSearchResults == null) {
			hostDatastoreBrowserSearchResults = new ArrayList<HostDatastoreBrowserSearchResults>();
		}
		return hostDatastoreBrowserSearchResults;
	}
}
