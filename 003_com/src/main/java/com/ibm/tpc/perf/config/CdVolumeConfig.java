package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.VolumeId;

/**
 * CD Volume Configuration object 
 */

public class CdVolumeConfig extends CdConfigObjects {
	private String volId;
    private String volName;
	private long capacity;
	private int storagePoolKey;
	private String raidLevel;
	/** DB key of ranks hosting this volume */
	private int[] rankKeys;
	/**  DB key of hosts this volume is assigned to */
	private int[] hostKeys;
	/** number of extents per rank */
	private long[] rankExtentCounts;

	/**
	 * The volume key, id, display name and name format go into the VolumeId; volId and displayName
	 * are also kept here for the getters.
	 */
	public CdVolumeConfig(DeviceId id, int volKey, String volId,
                            short sNameFormat, String displayName, long capacity,
                            String raidLevel, int storagePoolKey, int[] rankKeys,
                            long[] rankExtentCounts, int[] hostKeys) {
	    super.setComponentId(new VolumeId(id, volKey, volId, displayName, sNameFormat));
        this.volId = volId;
        this.volName = displayName;
        this.capacity = capacity;
        this.raidLevel = raidLevel;
        this.storagePoolKey = storagePoolKey;
        // rankKeys, rankExtentCounts and hostKeys are kept by reference and may be null, as
        // CdVolumeXIV passes null for both rank arrays.
        this.rankKeys = rankKeys;
        // rankExtentCounts is read alongside rankKeys, one extent count per rank, yet nothing here
        // checks that the two lengths match.
        this.rankExtentCounts = rankExtentCounts;
        this.hostKeys = hostKeys;
    }
	
	/**
	 * Returns the capacity for this volume 
	 */
	public final long getCapacity() {
		return capacity;
	}

    /**
     * Returns the volume id for this volume 
     */
    public final String getVolId() {
        return volId;
    }

    /**
     * Returns the volume name for this volume 
     */
    public final String getVolName() {
        return volName;
    }

	/**
	 * Returns the RAID level for this volume 
	 */
	public final String getRaidLevel() {
		return raidLevel;
	}
	
	/**
     * Get key of storage pool
     * 
     * @return key of storage pool
     */
	public final int getStoragePoolKey() {
		return storagePoolKey;
	}
	
	/**
	 * Returns DB keys of ranks hosting this volume 
	 */
	public final int[] getRankKeys() {
		return rankKeys;
	}
	
	/**
	 * Get extent count for ranks
	 * 
	 * @return extent count for each rank defined by this volume
	 */
	public final long[] getRankExtentCounts() {
		return rankExtentCounts;
	}
	
	/**
	 * Returns keys of the hosts assigned to the current volume
	 */
	public final int[] getHostKeys() {
		return hostKeys;
	}

	/**
	 * Set the rankKeys of this volume.
	 */
	public final void setRankKeys(int[] rankKeys) {
		// Replaces only the keys; rankExtentCounts stays as it was, so a caller changing the rank
		// list must keep the counts in step.
		this.rankKeys = rankKeys;
	}
	
	
	/**
	 * Set the hostKeys for this volume
	 */
	public final void setHostKeys(int[] hostKeys) {
		this.hostKeys = hostKeys;
	}
}
