/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a host bus adapter of a host.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostHostBusAdapter implements Serializable {

	private String key;
	private String device;
	private int bus;
	private String status;
	private String model;
	private String driver;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public int getBus() {
		return bus;
	}

	public void setBus(int bus) {
		this.bus = bus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}
}
