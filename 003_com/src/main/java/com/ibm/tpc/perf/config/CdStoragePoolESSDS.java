package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

/** Container for configuration data of storage pools.
 */
public class CdStoragePoolESSDS extends CdStoragePoolConfig
{

    /** Constructor for storage pool config data object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param storagePoolKey       - Unique ID for fast access to this object.
     * @param capacity             - Capacity of storage pool in bytes.
     * @param volumeKeys           - Array of volume keys that belong to this storage pool.
     * @param internalName         - Constant name for this object.
     * @param externalName         - Name of this object that can be changed by the user.
     * @param rankKeys             - Array of rank keys that belong to this storage pool
     * @param controllerNum        - integer id of the associated controller
     * @param bPrimordial          - Boolean value if the this storage pool is the primordial storage pool.
     *
    */
    public CdStoragePoolESSDS(
        DeviceId            deviceId,
        int                 storagePoolKey,
        double              capacity,
        int[]               volumeKeys,
        String              internalName,
        String              externalName,
        int[]               rankKeys,
        int                 controllerNum,
        boolean             bPrimordial)
    {
    	// The ESS/DS pool adds rank keys and a controller number to the common pool data.
    	super(deviceId, storagePoolKey, capacity, volumeKeys, internalName, externalName, bPrimordial);
    	this.rankKeys = rankKeys;
    	// The controller number is kept as a plain int and is not checked against any controller
    	// key.
    	this.controllerNum = controllerNum;
    }
    
    private int[]               rankKeys;
    private int                 controllerNum;
    
    /** Access controller number assiciated with storage pool.
     *  @return controller number.
     */
    final public int      getControllerNum()    { return controllerNum; }

    /** Access keys of ranks belonging to this storage pool.
     * @return rank keys.
     */
	final public int[] getRankKeys() { return rankKeys; }

}
