package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.StoragePoolId;

/** Container for configuration data of storage pools.
 */
public class CdStoragePoolConfig extends CdConfigObjects
{
    /** Constructor for storage pool config data object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param storagePoolKey       - Unique ID for fast access to this object.
     * @param capacity             - Capacity of storage pool in bytes.
     * @param volumeKeys           - Array of volume keys that belong to this storage pool.
     * @param internalName         - Constant name for this object.
     * @param externalName         - Name of this object that can be changed by the user.
     * @param bPrimordial          - Boolean value if the this storage pool is the primordial storage pool.
     *
    */
    public CdStoragePoolConfig(
        DeviceId            deviceId,
        int                 storagePoolKey,
        double              capacity,
        int[]               volumeKeys,
        String              internalName,
        String              externalName,
        boolean             bPrimordial)
    {
        ComponentId     compId;

        // The primordial flag is held only in the StoragePoolId, not in a field here.
        compId = new StoragePoolId(deviceId, storagePoolKey, internalName, externalName, bPrimordial);
        super.setComponentId(compId);
        // Capacity is in bytes and kept as a double, so very large values lose precision.
        this.capacity        = capacity;
        // The volume keys array is held by reference and may be null.
        this.volumeKeys      = volumeKeys;
        this.poolName        = internalName;
    }

    private double              capacity;
    private int[]               volumeKeys;
    private String              poolName;

    /** Access capacity of this storage pool.
     * @return capacity.
     */
    final public double    getCapacity()         { return capacity; }
    /** Access keys of volumes belonging to this storage pool.
     * @return volume keys.
     */
    final public int[]     getVolumeKeys()       { return volumeKeys; }
    /** Access name of this storage pool.
     * @return name.
     */
    final public String    getPoolName()         { return poolName; }
    /** The pool's constant (internal) name, the key of its counters. */
    final public String    getPoolIntName()      { return getComponentId().getInternalName(); }
}
