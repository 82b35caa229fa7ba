/*
 * Holds a tier level and a storage system ID, plus the tier's used capacity before and after a
 * projected change. It performs no calculation itself.
 */
package com.ibm.tpc.optimization.entities;

public class TierAnalysisData {

	private int tierLevel = -1;
	/**
	 * Stays -1 until setStorageSystemId is called, because the constructor sets only the tier
	 * level. Both capacities start at 0.
	 */
	private int storageSystemId = -1;
	private long originalUsedCapacity = 0;
	private long projectedUsedCapacity = 0;
	
	public TierAnalysisData( int tierLevel ) {
		this.tierLevel = tierLevel;
	}

	public int getTierLevel() {
		return tierLevel;
	}

	public void setTierLevel( int tierLevel ) {
		this.tierLevel = tierLevel;
	}

	public int getStorageSystemId() {
		return storageSystemId;
	}

	public void setStorageSystemId( int storageSystemId ) {
		this.storageSystemId = storageSystemId;
	}

	public long getOriginalUsedCapacity() {
		return originalUsedCapacity;
	}

	public void setOriginalUsedCapacity( long originalUsedCapacity ) {
		this.originalUsedCapacity = originalUsedCapacity;
	}

	public long getProjectedUsedCapacity() {
		return projectedUsedCapacity;
	}

	public void setProjectedUsedCapacity( long projectedUsedCapacity ) {
		this.projectedUsedCapacity = projectedUsedCapacity;
	}
}//end TierAnalysisData class
