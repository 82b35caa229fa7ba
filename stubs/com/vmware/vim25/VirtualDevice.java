/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a device of a virtual machine.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class VirtualDevice implements Serializable {

	private int key;
	private Description deviceInfo;
	private Integer controllerKey;
	private Integer unitNumber;

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public Description getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(Description deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public Integer getControllerKey() {
		return controllerKey;
	}

	public void setControllerKey(Integer controllerKey) {
		this.controllerKey = controllerKey;
	}

	public Integer getUnitNumber() {
		return unitNumber;
	}

	public void setUnitNumber(Integer unitNumber) {
		this.unitNumber = unitNumber;
	}
}
