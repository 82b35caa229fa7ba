/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage server (LPAR) of a storage system.
 */
package com.ibm.storage.ess.ni.application.resource;

public class NIStorageServer extends NIResource {

	private String lparName;
	private String serverState;
	private NIVersion licVersion;

	public String getLparName() {
		return lparName;
	}

	public void setLparName(String lparName) {
		this.lparName = lparName;
	}

	public String getServerState() {
		return serverState;
	}

	public void setServerState(String serverState) {
		this.serverState = serverState;
	}

	public NIVersion getLICVersion() {
		return licVersion;
	}

	public void setLICVersion(NIVersion licVersion) {
		this.licVersion = licVersion;
	}
}
