/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the resources that a query found.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.List;

public class NIConfigQueryResult extends NIResult {

	private List resourceList;

	public List getResourceList() {
		return resourceList;
	}

	public void setResourceList(List resourceList) {
		this.resourceList = resourceList;
	}
}
