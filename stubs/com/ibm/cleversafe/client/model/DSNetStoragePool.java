/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: a
 * device set of slicestors, or a vault's share of one.
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;
import java.util.List;

public class DSNetStoragePool implements Serializable {

	private String id;
	private String name;
	private String usage;
	private String capacity;
	private String freeSpace;
	private String percentageOfFreeSpace;
	private String good;
	private String failing;
	private String failed;
	private String totalDrives;
	private String storagePoolGroup;
	private String healthStatus;
	private String width;
	private String vaultsCount;
	private List<String> sliceStors;
	private String allottedSize;
	private String usableSize;
	private String estimateUsableUsedLogicalSizeFromStorage;
	private String estimateUsableTotalLogicalSizeFromStorage;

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

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getFreeSpace() {
		return freeSpace;
	}

	public void setFreeSpace(String freeSpace) {
		this.freeSpace = freeSpace;
	}

	public String getPercentageOfFreeSpace() {
		return percentageOfFreeSpace;
	}

	public void setPercentageOfFreeSpace(String percentageOfFreeSpace) {
		this.percentageOfFreeSpace = percentageOfFreeSpace;
	}

	public String getGood() {
		return good;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public String getFailing() {
		return failing;
	}

	public void setFailing(String failing) {
		this.failing = failing;
	}

	public String getFailed() {
		return failed;
	}

	public void setFailed(String failed) {
		this.failed = failed;
	}

	public String getTotalDrives() {
		return totalDrives;
	}

	public void setTotalDrives(String totalDrives) {
		this.totalDrives = totalDrives;
	}

	public String getStoragePoolGroup() {
		return storagePoolGroup;
	}

	public void setStoragePoolGroup(String storagePoolGroup) {
		this.storagePoolGroup = storagePoolGroup;
	}

	public String getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(String healthStatus) {
		this.healthStatus = healthStatus;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getVaultsCount() {
		return vaultsCount;
	}

	public void setVaultsCount(String vaultsCount) {
		this.vaultsCount = vaultsCount;
	}

	public List<String> getSliceStors() {
		return sliceStors;
	}

	public void setSliceStors(List<String> sliceStors) {
		this.sliceStors = sliceStors;
	}

	public String getAllottedSize() {
		return allottedSize;
	}

	public void setAllottedSize(String allottedSize) {
		this.allottedSize = allottedSize;
	}

	public String getUsableSize() {
		return usableSize;
	}

	public void setUsableSize(String usableSize) {
		this.usableSize = usableSize;
	}

	public String getEstimateUsableUsedLogicalSizeFromStorage() {
		return estimateUsableUsedLogicalSizeFromStorage;
	}

	public void setEstimateUsableUsedLogicalSizeFromStorage(String estimateUsableUsedLogicalSizeFromStorage) {
		this.estimateUsableUsedLogicalSizeFromStorage = estimateUsableUsedLogicalSizeFromStorage;
	}

	public String getEstimateUsableTotalLogicalSizeFromStorage() {
		return estimateUsableTotalLogicalSizeFromStorage;
	}

	public void setEstimateUsableTotalLogicalSizeFromStorage(String estimateUsableTotalLogicalSizeFromStorage) {
		this.estimateUsableTotalLogicalSizeFromStorage = estimateUsableTotalLogicalSizeFromStorage;
	}
}
