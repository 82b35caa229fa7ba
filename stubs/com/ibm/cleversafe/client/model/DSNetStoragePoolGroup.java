/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: a
 * storage pool (a group of device sets).
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;
import java.util.List;

public class DSNetStoragePoolGroup implements Serializable {

	private String id;
	private String name;
	private String packedStorageEnabled;
	private String analyticsEnabled;
	private String capacity;
	private String utilization;
	private String vaultsCount;
	private String healthStatus;
	private List<String> storagePoolList;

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

	public String getPackedStorageEnabled() {
		return packedStorageEnabled;
	}

	public void setPackedStorageEnabled(String packedStorageEnabled) {
		this.packedStorageEnabled = packedStorageEnabled;
	}

	public String getAnalyticsEnabled() {
		return analyticsEnabled;
	}

	public void setAnalyticsEnabled(String analyticsEnabled) {
		this.analyticsEnabled = analyticsEnabled;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getUtilization() {
		return utilization;
	}

	public void setUtilization(String utilization) {
		this.utilization = utilization;
	}

	public String getVaultsCount() {
		return vaultsCount;
	}

	public void setVaultsCount(String vaultsCount) {
		this.vaultsCount = vaultsCount;
	}

	public String getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(String healthStatus) {
		this.healthStatus = healthStatus;
	}

	public List<String> getStoragePoolList() {
		return storagePoolList;
	}

	public void setStoragePoolList(List<String> storagePoolList) {
		this.storagePoolList = storagePoolList;
	}
}
