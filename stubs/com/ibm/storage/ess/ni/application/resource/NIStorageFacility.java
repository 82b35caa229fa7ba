/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage facility.
 */
package com.ibm.storage.ess.ni.application.resource;

public class NIStorageFacility extends NIResource {

	private String model;
	private int configuration;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getConfiguration() {
		return configuration;
	}

	public void setConfiguration(int configuration) {
		this.configuration = configuration;
	}
}
