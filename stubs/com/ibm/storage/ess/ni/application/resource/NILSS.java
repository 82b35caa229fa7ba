/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a logical subsystem.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.option.config.NIDeviceType;

public class NILSS extends NIResource {

	private NIDeviceType deviceType;
	private int configuredDevices;

	public NIDeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(NIDeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public int getConfiguredDevices() {
		return configuredDevices;
	}

	public void setConfiguredDevices(int configuredDevices) {
		this.configuredDevices = configuredDevices;
	}
}
