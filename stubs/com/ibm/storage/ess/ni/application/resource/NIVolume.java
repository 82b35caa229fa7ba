/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

public class NIVolume extends NIResource {

	private String userName;
	private NIExtentPoolID extentPool;
	private NIDataType dataType;
	private NIVolumeType volumeType;
	private long capacity;
	private long requestedCapacity;
	private int storageAllocationMethod;
	private int extentAllocationMethod;
	private int accessState;
	private int configState;
	private boolean alias;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public NIExtentPoolID getExtentPool() {
		return extentPool;
	}

	public void setExtentPool(NIExtentPoolID extentPool) {
		this.extentPool = extentPool;
	}

	public NIDataType getDataType() {
		return dataType;
	}

	public void setDataType(NIDataType dataType) {
		this.dataType = dataType;
	}

	public NIVolumeType getVolumeType() {
		return volumeType;
	}

	public void setVolumeType(NIVolumeType volumeType) {
		this.volumeType = volumeType;
	}

	public long getCapacity() {
		return capacity;
	}

	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}

	public long getRequestedCapacity() {
		return requestedCapacity;
	}

	public void setRequestedCapacity(long requestedCapacity) {
		this.requestedCapacity = requestedCapacity;
	}

	public int getStorageAllocationMethod() {
		return storageAllocationMethod;
	}

	public void setStorageAllocationMethod(int storageAllocationMethod) {
		this.storageAllocationMethod = storageAllocationMethod;
	}

	public int getExtentAllocationMethod() {
		return extentAllocationMethod;
	}

	public void setExtentAllocationMethod(int extentAllocationMethod) {
		this.extentAllocationMethod = extentAllocationMethod;
	}

	public int getAccessState() {
		return accessState;
	}

	public void setAccessState(int accessState) {
		this.accessState = accessState;
	}

	public int getConfigState() {
		return configState;
	}

	public void setConfigState(int configState) {
		this.configState = configState;
	}

	public boolean isAlias() {
		return alias;
	}

	public void setAlias(boolean alias) {
		this.alias = alias;
	}
}
