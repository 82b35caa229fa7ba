package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.TopLevCompId;

import java.util.Date;

/** Container for configuration data of a storage subsystem.
 */
public class CdStorageSubsystemConfig extends CdConfigObjects
{

	/** Constructor for storage subsystem config data.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param vendor               - Name of vendor of this storage subsystem.
     * @param type                 - Type of this storage subsystem.
     * @param model                - model type of storage subsystem.
     * @param serial               - Serial number of storage subsystem.
     * @param storageCapacity      - Capacity of storage subsystem.
     * @param cache                - Cache in the storage subsystem.
     * @param nvs                  - Non-Volatile Storage in storage subsystem.
     *
    */
    public CdStorageSubsystemConfig(
        DeviceId            deviceId,
        String              vendor,
        String              type,
        String              machType,
        String              model,
        String              serial,
        long                storageCapacity,
        long                poolCapacity,
        long                cache,
        long                nvs,
        short               nameFormat,
        String              codeLevel,
        Date                lastProbe)
    {
    	// The top-level ID is built from the device ID alone, and nameFormat is never used here.
    	super.setComponentId(new TopLevCompId(deviceId));

        this.vendor        = vendor;
        this.model         = model;
        this.type          = type;
        this.machType      = machType;
        this.serial        = serial;
        this.storageCapacity  = storageCapacity;
        this.poolCapacity  = poolCapacity;
        this.cache         = cache;
        this.nvs           = nvs;
        this.codeLevel	   = codeLevel;
        // The date is held by reference, so changes to it by the caller show through
        // getLastProbeTime.
        this.lastProbeTime = lastProbe;
	}


	private String         vendor;
	private String         type;
	private String         machType;
	private String         model;
	private String         serial;
	private long           storageCapacity;
	private long           poolCapacity;
	/**
	 * Cache and NVS are stored in whatever units the caller gives; this class does no conversion.
	 */
	private long           cache;
	private long           nvs;
	private String         codeLevel;
	private Date           lastProbeTime;

	/** Access vendor of storage subsystem.
     * @return vendor.
     */
    final public String        getVendor()              { return vendor; }
    /** Access type of storage subsystem.
     * @return device type.
     */
    final public String        getType()                { return type;   }
    /** Access machine type of this storage subsystem
     * @return machine type.
     */
    public String        getMachineType()                { return machType;   }
    /** Access model type of storage subsystem
     * @return model type.
     */
    final public String        getModel()               { return model;  }
    /** Access serial number of this storage subsystem.
     * @return serial number.
     */
    final public String        getSerial()              { return serial; }
    /** Access storage capacity of storage subsystem.
     * @return storage capacity.
     */
    final public long     getStorageCapacity() { return storageCapacity; }
    /** Access storage pool capacity of storage pool subsystem.
     * @return storage pool capacity.
     */
    final public long     getPoolCapacity() { return poolCapacity; }
    /** Access cache in storage subsystem.
     * @return cache.
     */
    final public long     getCache()           { return cache; }
    /** Access non-violate storage of storage subsystem.
     * @return non-volatile storage.
     */
    final public long     getNvs()             { return nvs; }
    /** Access name of this device.
     *  @returns name of this storage device.
     */
    final public String getName() { return getComponentId().getDeviceId().getInternalName(); }
    /** Access code level of storage devices.
     * @return code level.
     */
    final public String   getCodeLevel()       { return codeLevel; }
    /** Access time of last probe of storage subsystem.
     * @return last probe time.
     */
    final public Date          getLastProbeTime()       { return lastProbeTime; }

}
