/*
 * Models a storage subsystem as a map of its pool models keyed by pool ID, an index from tier
 * value to pool IDs, and a set of capacity pool IDs. Volume and server views are built on demand
 * by merging each pool's maps, so they reflect the pools at the time of the call.
 */
package com.ibm.tpc.optimization.modeling.entities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class StorageSubsystemModel extends EntityModel {
	
	private final HashMap<Integer, StoragePoolModel> storagePools = new HashMap<Integer, StoragePoolModel>();
	private final Set<Integer> containedCapacityPoolIds = new HashSet<Integer>();
	/**
	 * These defaults describe an SVC device until setOsType and setDeviceType change them.
	 */
	private short osType = (short)21; //SVC
	private String deviceType = "SVC"; //SVC
	private long totalManagedSpace = 0l;
	/**
	 * Maps a tier value to the IDs of pools in that tier, filled by addStoragePoolIdToTierLevel.
	 */
	private final HashMap<Integer, Set<Integer>> tierToPoolsMap = new HashMap<Integer, Set<Integer>>();
	private boolean anyPmData = false;

	public StorageSubsystemModel(int id, String name) {
		super(id, name);
	}

	public StorageSubsystemModel newInstance() {
		// Only the ID, the name and the same performance data object carry over; the copy starts
		// with no pools, tiers or capacity pool IDs.
		StorageSubsystemModel ssm = new StorageSubsystemModel(this.getID(), this.getName());
		ssm.setModelPerformanceData(this.getModelPerformanceData());
		
		return ssm;
	}

	public void addStoragePool(StoragePoolModel storagePool) {
		// A pool whose ID is already present replaces the earlier one.
		storagePools.put(storagePool.getID(), storagePool);
	}
	
	public void addStoragePoolIdToTierLevel(int tier, int poolId) {
		Set<Integer> poolsInTier = tierToPoolsMap.get(tier);
		// The set for a tier is created on first use, so a tier shows in getTiers only after a
		// pool ID has been added for it.
		if (poolsInTier == null) {
			poolsInTier = new HashSet<Integer>();
			tierToPoolsMap.put(tier, poolsInTier);
		}
		
		poolsInTier.add(poolId);			
	}

	public Set<Integer> getStoragePoolsForTier(int tier) {
		// Returns null for a tier that has no pools, and otherwise the live set.
		return tierToPoolsMap.get(tier);
	}

	public Set<Integer> getTiers() {
		// Returns the live key view, so removing a tier through it changes this model.
		return tierToPoolsMap.keySet();			
	}	
	
	public StoragePoolModel getStoragePool(int poolID) {
		return storagePools.get(poolID);
	}
	
	public HashSet<StoragePoolModel> getStoragePools() {
		return new HashSet<StoragePoolModel>(storagePools.values());
	}

	public HashSet<Integer> getStoragePoolIDs() {
		return new HashSet<Integer>(storagePools.keySet());
	}
	
	public HashMap<Integer, StorageVolumeModel> getAllStorageVolumes() {
		HashMap<Integer, StorageVolumeModel> volumes = new HashMap<Integer, StorageVolumeModel>();
		
		// Volumes are merged by ID across pools; if two pools hold the same ID, the entry kept
		// depends on HashMap iteration order.
		for (StoragePoolModel storagePool : storagePools.values()) {
			for (StorageVolumeModel volume : storagePool.getStorageVolumes())
				volumes.put(volume.getID(), volume);
		}
		
		return volumes;
	}
	
	public Set<Integer> getContainedCapacityPoolIds() {
		// Returns the live set, not a copy.
		return containedCapacityPoolIds;
	}

	public void addContainedCapacityPoolId(Integer containedCapacityPoolID) {
		containedCapacityPoolIds.add(containedCapacityPoolID);
	}

	public void addContainedCapacityPoolIds(Set<Integer> containedCapacityPoolIds) {
		this.containedCapacityPoolIds.addAll(containedCapacityPoolIds);
	}

	public HashMap<Integer, ServerModel> getServers() {
		HashMap<Integer, ServerModel> allServers = new HashMap<Integer, ServerModel>();
		
		// Servers are merged by ID in the same way, so a server shared by several pools appears
		// once.
		for (StoragePoolModel storagePool : storagePools.values())
			allServers.putAll(storagePool.getServers());
		
		return allServers;
	}	
	
	/*
	 * toString variant for this class
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());

		sb.append("\n");
		sb.append("\tPool Count: ");
		sb.append(this.storagePools.size());
		sb.append("\n");
		sb.append("\tVolume Count: ");
		// Counts distinct volume IDs over all pools, using a map that getAllStorageVolumes builds
		// fresh.
		sb.append(this.getAllStorageVolumes().size());
		sb.append("\n");
		
		//Show each pool as well
		for (StoragePoolModel sp : this.storagePools.values())
			sb.append(sp.toString());
		
		return sb.toString();
	}

	public short getOsType() {
		return osType;
	}

	public void setOsType(short osType) {
		this.osType = osType;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public long getTotalManagedSpace() {
		return totalManagedSpace;
	}

	public void setTotalManagedSpace(long totalManagedSpace) {
		this.totalManagedSpace = totalManagedSpace;
	}

	public boolean isAnyPmData() {
		return anyPmData;
	}

	public void setAnyPmData(boolean anyPmData) {
		this.anyPmData = anyPmData;
	}
}
