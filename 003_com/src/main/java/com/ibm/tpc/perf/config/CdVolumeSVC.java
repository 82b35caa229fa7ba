package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * CD Volume Configuration object for SVC 
 */

public class CdVolumeSVC extends CdVolumeConfig {

	/** ioGroup exclusively owning this volume */ 
	private int ioGroupKey;
	/** access node for this volume */ 
	private int nodeKey;

	public CdVolumeSVC(DeviceId id, int volKey, String volId,
	                      short sNameFormat, String externalName, long capacity,
	                      int storagePoolKey, int[] mdiskKeys, long[] mdiskExtentCounts,
	                      int ioGroupKey, int nodeKey, int[] hostKeys) {
	    // SVC volumes have no RAID level, so the empty string is passed; mdisk keys and counts
	    // take the place of rank keys and counts.
	    super(id, volKey, volId, sNameFormat, externalName, capacity, "", // no RAID Level
	            storagePoolKey, mdiskKeys, mdiskExtentCounts, hostKeys);
        this.ioGroupKey = ioGroupKey;
        this.nodeKey = nodeKey;
    }

	/**
	 * Returns the ioGroup key
	 */
	public final int getIoGroupKey() {
		return ioGroupKey;
	}

	/**
	 * Returns the node key
	 */
	public final int getNodeKey() {
		return nodeKey;
	}
}
