package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * CD Volume Configuration object for XIV
 */

public class CdVolumeXIV extends CdVolumeConfig {

	/** Whether SSD caching is enabled for this volume. */
	private boolean isSsdCacheEnabled;
	
	public CdVolumeXIV(DeviceId id, int volKey, String volId,
			short sNameFormat, String externalName, long capacity,
			int poolKey, boolean ssdCache, int[] hostKeys) {
	    // XIV volumes carry no RAID level and no rank data, so getRankKeys() and
	    // getRankExtentCounts() return null for them.
	    super(id, volKey, volId, sNameFormat, externalName, capacity, "", // no RAID Level 
	            poolKey, null, null, hostKeys);
		isSsdCacheEnabled = ssdCache;
		
	}

	/**
	 * Returns true if SSD caching is enabled for this volume.
	 */
	public final boolean isSsdCacheEnabled() {
		return isSsdCacheEnabled;
	}
}
