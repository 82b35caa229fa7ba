package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for association between storage resource group
 * and storage volumes
 */
public class TPC_StorageResourceGroup2StorageVolume {
	/**
	 * These fields are public, so they can be reassigned directly without the setters.
	 */
	public TPC_StorageResourceGroup storageResourceGroup;

	public TPC_StorageVolume storageVolume;

	/**
	 * Constructor for TPC_StorageResourceGroup2StorageVolume
	 * 
	 * @param istorageResourceGroup
	 * @param istorageVolume
	 */
	public TPC_StorageResourceGroup2StorageVolume(
			TPC_StorageResourceGroup istorageResourceGroup,
			TPC_StorageVolume istorageVolume) {
		// The arguments are stored as given, nulls included.
		this.storageResourceGroup = istorageResourceGroup;
		this.storageVolume = istorageVolume;
	}

	/**
	 * Get storage resource group
	 * 
	 * @return TPC_StorageResourceGroup
	 */
	public TPC_StorageResourceGroup getStorageResourceGroup() {
		return storageResourceGroup;
	}

	/**
	 * Get storage volume
	 * 
	 * @return TPC_StorageVolume
	 */
	public TPC_StorageVolume getStorageVolume() {
		return storageVolume;
	}

	/**
	 * Sets storage resource group
	 * 
	 * @param istorageResourceGroup
	 */
	public void setStorageResourceGroup(
			TPC_StorageResourceGroup istorageResourceGroup) {
		this.storageResourceGroup = istorageResourceGroup;
	}

	/**
	 * Sets storage volume
	 * 
	 * @param istorageVolume
	 */
	public void setStorageVolume(TPC_StorageVolume istorageVolume) {
		this.storageVolume = istorageVolume;
	}

}
