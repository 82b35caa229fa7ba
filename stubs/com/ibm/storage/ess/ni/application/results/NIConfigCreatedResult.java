/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the outcome of a create request, with the identifier of what was created.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIConfigCreatedResult extends NIConfigResult {

	private NIResourceID resourceID;

	public NIResourceID getResourceID() {
		return resourceID;
	}

	public void setResourceID(NIResourceID resourceID) {
		this.resourceID = resourceID;
	}
}
