/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: the
 * system's manager and its capacity.
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;

public class DSNetBasicInfo implements Serializable {

	private String managerHostName;
	private String managerUUID;
	private String managerIP;
	private String firmwareLevel;
	private String dsNetCapacity;
	private String dsNetUtilization;

	public String getManagerHostName() {
		return managerHostName;
	}

	public void setManagerHostName(String managerHostName) {
		this.managerHostName = managerHostName;
	}

	public String getManagerUUID() {
		return managerUUID;
	}

	public void setManagerUUID(String managerUUID) {
		this.managerUUID = managerUUID;
	}

	public String getManagerIP() {
		return managerIP;
	}

	public void setManagerIP(String managerIP) {
		this.managerIP = managerIP;
	}

	public String getFirmwareLevel() {
		return firmwareLevel;
	}

	public void setFirmwareLevel(String firmwareLevel) {
		this.firmwareLevel = firmwareLevel;
	}

	public String getDsNetCapacity() {
		return dsNetCapacity;
	}

	public void setDsNetCapacity(String dsNetCapacity) {
		this.dsNetCapacity = dsNetCapacity;
	}

	public String getDsNetUtilization() {
		return dsNetUtilization;
	}

	public void setDsNetUtilization(String dsNetUtilization) {
		this.dsNetUtilization = dsNetUtilization;
	}
}
