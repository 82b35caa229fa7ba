/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: an
 * access pool of accessers.
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;
import java.util.List;

public class DSNetAccessPool implements Serializable {

	private String id;
	private String name;
	private String uuid;
	private String protocolType;
	private String description;
	private String healthStatus;
	private List<String> deployedVaults;
	private List<String> accessDevicesList;
	private List<String> deployedMirrorsList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(String healthStatus) {
		this.healthStatus = healthStatus;
	}

	public List<String> getDeployedVaults() {
		return deployedVaults;
	}

	public void setDeployedVaults(List<String> deployedVaults) {
		this.deployedVaults = deployedVaults;
	}

	public List<String> getAccessDevicesList() {
		return accessDevicesList;
	}

	public void setAccessDevicesList(List<String> accessDevicesList) {
		this.accessDevicesList = accessDevicesList;
	}

	public List<String> getDeployedMirrorsList() {
		return deployedMirrorsList;
	}

	public void setDeployedMirrorsList(List<String> deployedMirrorsList) {
		this.deployedMirrorsList = deployedMirrorsList;
	}
}
