/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: a
 * device of the system (manager, accesser or slicestor) as its manager reports it.
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;
import java.util.List;

public class DSNetSystemDevice implements Serializable {

	private String id;
	private String uuid;
	private String hostname;
	private String ip;
	private String deviceType;
	private String site;
	private String orphaned;
	private String healthStatus;
	private String pingable;
	private String pollable;
	private String firmwareLevel;
	private int driveWarningThreshold;
	private int driveErrorThreshold;
	private int failedDrivesCount;
	private int totalDrivesCount;
	private Cabinet cabinet;
	private String typeModel;
	private String serialNumber;
	private String accessPool;
	private String capacity;
	private String utilization;
	private List<DSNetDiskDrive> driveList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getOrphaned() {
		return orphaned;
	}

	public void setOrphaned(String orphaned) {
		this.orphaned = orphaned;
	}

	public String getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(String healthStatus) {
		this.healthStatus = healthStatus;
	}

	public String getPingable() {
		return pingable;
	}

	public void setPingable(String pingable) {
		this.pingable = pingable;
	}

	public String getPollable() {
		return pollable;
	}

	public void setPollable(String pollable) {
		this.pollable = pollable;
	}

	public String getFirmwareLevel() {
		return firmwareLevel;
	}

	public void setFirmwareLevel(String firmwareLevel) {
		this.firmwareLevel = firmwareLevel;
	}

	public int getDriveWarningThreshold() {
		return driveWarningThreshold;
	}

	public void setDriveWarningThreshold(int driveWarningThreshold) {
		this.driveWarningThreshold = driveWarningThreshold;
	}

	public int getDriveErrorThreshold() {
		return driveErrorThreshold;
	}

	public void setDriveErrorThreshold(int driveErrorThreshold) {
		this.driveErrorThreshold = driveErrorThreshold;
	}

	public int getFailedDrivesCount() {
		return failedDrivesCount;
	}

	public void setFailedDrivesCount(int failedDrivesCount) {
		this.failedDrivesCount = failedDrivesCount;
	}

	public int getTotalDrivesCount() {
		return totalDrivesCount;
	}

	public void setTotalDrivesCount(int totalDrivesCount) {
		this.totalDrivesCount = totalDrivesCount;
	}

	public Cabinet getCabinet() {
		return cabinet;
	}

	public void setCabinet(Cabinet cabinet) {
		this.cabinet = cabinet;
	}

	public String getTypeModel() {
		return typeModel;
	}

	public void setTypeModel(String typeModel) {
		this.typeModel = typeModel;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getAccessPool() {
		return accessPool;
	}

	public void setAccessPool(String accessPool) {
		this.accessPool = accessPool;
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

	public List<DSNetDiskDrive> getDriveList() {
		return driveList;
	}

	public void setDriveList(List<DSNetDiskDrive> driveList) {
		this.driveList = driveList;
	}

	/** Where a device stands: a cabinet and a slot in it. */
	public static class Cabinet {

		private String id;
		private String slot;

		public Cabinet(String id, String slot) {
			this.id = id;
			this.slot = slot;
		}

		public String getId() {
			return id;
		}

		public String getSlot() {
			return slot;
		}
	}
}
