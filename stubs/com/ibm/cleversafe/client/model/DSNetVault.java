/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: a
 * vault.
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;
import java.util.List;

public class DSNetVault implements Serializable {

	private String id;
	private String uuid;
	private String name;
	private String description;
	private String alertLevel;
	private String type;
	private String allottedSize;
	private String usableSize;
	private String segmentSize;
	private String usedPhysicalSizeFromStorage;
	private String usedLogicalSizeFromStorage;
	private String estimateUsableUsedLogicalSizeFromStorage;
	private String estimateUsableTotalLogicalSizeFromStorage;
	private String vaultPurpose;
	private String allotmentUsage;
	private String softQuota;
	private String hardQuota;
	private String allotmentQuota;
	private String storageHealth;
	private String accessHealth;
	private DSNetIDA ida;
	private String sitesCount;
	private String accessPoolCount;
	private String creationDate;
	private List<DSNetStoragePool> associatedStoragePools;
	private List<DSNetAccessPool> associatedAccessPools;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAlertLevel() {
		return alertLevel;
	}

	public void setAlertLevel(String alertLevel) {
		this.alertLevel = alertLevel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getSegmentSize() {
		return segmentSize;
	}

	public void setSegmentSize(String segmentSize) {
		this.segmentSize = segmentSize;
	}

	public String getUsedPhysicalSizeFromStorage() {
		return usedPhysicalSizeFromStorage;
	}

	public void setUsedPhysicalSizeFromStorage(String usedPhysicalSizeFromStorage) {
		this.usedPhysicalSizeFromStorage = usedPhysicalSizeFromStorage;
	}

	public String getUsedLogicalSizeFromStorage() {
		return usedLogicalSizeFromStorage;
	}

	public void setUsedLogicalSizeFromStorage(String usedLogicalSizeFromStorage) {
		this.usedLogicalSizeFromStorage = usedLogicalSizeFromStorage;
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

	public String getVaultPurpose() {
		return vaultPurpose;
	}

	public void setVaultPurpose(String vaultPurpose) {
		this.vaultPurpose = vaultPurpose;
	}

	public String getAllotmentUsage() {
		return allotmentUsage;
	}

	public void setAllotmentUsage(String allotmentUsage) {
		this.allotmentUsage = allotmentUsage;
	}

	public String getSoftQuota() {
		return softQuota;
	}

	public void setSoftQuota(String softQuota) {
		this.softQuota = softQuota;
	}

	public String getHardQuota() {
		return hardQuota;
	}

	public void setHardQuota(String hardQuota) {
		this.hardQuota = hardQuota;
	}

	public String getAllotmentQuota() {
		return allotmentQuota;
	}

	public void setAllotmentQuota(String allotmentQuota) {
		this.allotmentQuota = allotmentQuota;
	}

	public String getStorageHealth() {
		return storageHealth;
	}

	public void setStorageHealth(String storageHealth) {
		this.storageHealth = storageHealth;
	}

	public String getAccessHealth() {
		return accessHealth;
	}

	public void setAccessHealth(String accessHealth) {
		this.accessHealth = accessHealth;
	}

	public DSNetIDA getIDA() {
		return ida;
	}

	public void setIDA(DSNetIDA ida) {
		this.ida = ida;
	}

	public String getSitesCount() {
		return sitesCount;
	}

	public void setSitesCount(String sitesCount) {
		this.sitesCount = sitesCount;
	}

	public String getAccessPoolCount() {
		return accessPoolCount;
	}

	public void setAccessPoolCount(String accessPoolCount) {
		this.accessPoolCount = accessPoolCount;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public List<DSNetStoragePool> getAssociatedStoragePools() {
		return associatedStoragePools;
	}

	public void setAssociatedStoragePools(List<DSNetStoragePool> associatedStoragePools) {
		this.associatedStoragePools = associatedStoragePools;
	}

	public List<DSNetAccessPool> getAssociatedAccessPools() {
		return associatedAccessPools;
	}

	public void setAssociatedAccessPools(List<DSNetAccessPool> associatedAccessPools) {
		this.associatedAccessPools = associatedAccessPools;
	}
}
