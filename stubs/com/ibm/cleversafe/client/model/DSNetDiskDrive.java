/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: a
 * drive of a slicestor.
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;

public class DSNetDiskDrive implements Serializable {

	private String id;
	private String uuid;
	private String typeModel;
	private String serialNumber;
	private String scsiname;
	private String capacity;
	private String healthStatus;
	private String firmwareLevel;
	private String driveUsage;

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

	public String getScsiname() {
		return scsiname;
	}

	public void setScsiname(String scsiname) {
		this.scsiname = scsiname;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(String healthStatus) {
		this.healthStatus = healthStatus;
	}

	public String getFirmwareLevel() {
		return firmwareLevel;
	}

	public void setFirmwareLevel(String firmwareLevel) {
		this.firmwareLevel = firmwareLevel;
	}

	public String getDriveUsage() {
		return driveUsage;
	}

	public void setDriveUsage(String driveUsage) {
		this.driveUsage = driveUsage;
	}
}
