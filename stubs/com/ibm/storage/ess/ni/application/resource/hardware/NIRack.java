/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a rack.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.NIResource;

public class NIRack extends NIResource {

	private String locationCode;

	public String getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}
}
