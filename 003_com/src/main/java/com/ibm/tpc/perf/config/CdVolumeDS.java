package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * CD Volume Configuration Object for DS 
 */

public class CdVolumeDS extends CdVolumeConfig {

    /** Constant used to identify the type of storage allocation of a virtual resource */
    public static final short STORAGE_ALLOCATION_STANDARD = 2;
    /** Constant used to identify the type of storage allocation of a virtual resource */
    public static final short STORAGE_ALLOCATION_TSE = 3;
            
	/**
	 * The literal 2 equals STORAGE_ALLOCATION_STANDARD; the constructor always overwrites it.
	 */
	private short storageAllocationMethod = 2; // storage allocation method, default is standard.
	private short format; // volume format

	public CdVolumeDS(DeviceId id, int volKey, String volId,
                        short sNameFormat, String displayName, long capacity,
                        short format, String raidLevel, int storagePoolKey, int[] rankKeys,
                        long[] rankExtentCounts, short storageAllocationMethod, int[] hostKeys) {
	    super(id, volKey, volId, sNameFormat, displayName, capacity,
	            raidLevel, storagePoolKey, rankKeys, rankExtentCounts, hostKeys);
		// The value is stored as given; nothing checks that it is one of the two constants.
		this.storageAllocationMethod = storageAllocationMethod;
		this.format = format;
	}

	/**
	 * Retrieve the storage allocation method. It can be either of 
	 * STORAGE_ALLOCATION_STANDARD or STORAGE_ALLOCATION_TSE.
	 * @return storage allocation method
	 */
	public short getStorageAllocationMethod() {
		return storageAllocationMethod;
	}

    /**
     * Retrieve the volume format.
     * @return volume format
     */
	public short getFormat() {
		return format;
	}

	/**
	 * set storage allocation method for this volume. It can be either of 
     * STORAGE_ALLOCATION_STANDARD or STORAGE_ALLOCATION_TSE.
     * @param storageAllocationMethod
     */
	public void setStorageAllocationMethod(short storageAllocationMethod) {
		// Takes any short; the two constants are a convention, not enforced here.
		this.storageAllocationMethod = storageAllocationMethod;
	}


}
