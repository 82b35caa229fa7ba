package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

/** Container for configuration data of managed disk groups.
 */
public class CdStoragePoolSVC extends CdStoragePoolConfig
{

    /** Constructor for storage pool config data object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param storagePoolKey       - Unique ID for fast access to this object.
     * @param capacity             - Capacity of storage pool in bytes.
     * @param volumeKeys           - Array of volume keys that belong to this storage pool.
     * @param internalName         - Constant name for this object.
     * @param externalName         - Name of this object that can be changed by the user.
     * @param mDiskKeys            - Array of managed disk keys that belong to this storage pool
     * @param ioGroupKeys          - Array of I/O group Keys that belong to this storage pool
     * @param bPrimordial          - Boolean value if the this storage pool is the primordial storage pool.
     *
    */
    public CdStoragePoolSVC(
        DeviceId            deviceId,
        int                 storagePoolKey,
        double              capacity,
        int[]               volumeKeys,
        String              internalName,
        String              externalName,
        int[]               mDiskKeys,
        int[]               ioGroupKeys,
        boolean             bPrimordial)
    {
    	// The SVC pool adds MDisk and I/O group keys to the common pool data.
    	super(deviceId, storagePoolKey, capacity, volumeKeys, internalName, externalName, bPrimordial);
    	this.mDiskKeys = mDiskKeys;
    	// Both key arrays are held by reference, so the caller must not reuse them.
    	this.ioGroupKeys = ioGroupKeys;
    }

    private int[]               mDiskKeys;
    private int[]               ioGroupKeys;

    /** Access I/O groups keys assiciated with storage pool.
     *  @return array of I/O groups keys.
     */
    final public int[]     getIoGroupKeys()      { return ioGroupKeys; }

    /** Access keys of managed disks belonging to this storage pool.
     * @return managed disk keys.
     */
    final public int[]     getMDiskKeys()        { return mDiskKeys; }

    


}
