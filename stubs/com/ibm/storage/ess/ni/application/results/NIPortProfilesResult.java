/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves: the
 * host port profiles (host types) that a storage system knows.
 */
package com.ibm.storage.ess.ni.application.results;

public class NIPortProfilesResult extends NIResult {

	private final String[] portProfiles;

	public NIPortProfilesResult(String[] portProfiles) {
		this.portProfiles = portProfiles;
	}

	public String[] portProfiles() {
		return portProfiles;
	}
}
