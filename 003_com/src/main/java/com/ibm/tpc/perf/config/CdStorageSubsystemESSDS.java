package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Date;

/** Container for configuration data of a storage subsystem.
 */
public class CdStorageSubsystemESSDS extends CdStorageSubsystemConfig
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
    public CdStorageSubsystemESSDS(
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
        Date                lastProbe,
        int[]               storageControllerKeys,
        int                 cpus,
        char                cabtype,
        boolean             dualsfi)
    {
        // The ESS/DS subsystem adds controller keys, CPU count, cabling type and the dual SFI flag
        // to the common data.
        super (deviceId, vendor, type, machType, model, serial, storageCapacity, poolCapacity, cache, nvs, nameFormat, codeLevel, lastProbe);
        this.storageControllerKeys  = storageControllerKeys;
        this.cpus                   = cpus;
        // The cabling type is stored as a char, and getCablingType returns its int code.
        this.cabType                 = cabtype;
        this.dualSfi                = dualsfi;
    }
    
    private int[]               storageControllerKeys;
    private int                 cpus;
    private char                cabType;
    private boolean             dualSfi;
    
	/** Access number of CPUs of storage subsystem.
     * @return number of CPUs.
     */
    final public int      getCPUs() { return cpus; }
    /** Access cabling type of storage subsystem.
     *  @return cabling type.
     */
    final public int      getCablingType() { return cabType; }
    /** Access information, whether SubsystemSFI is dually defined.
     *  @return dual sfi status.
     */
    final public boolean  isDualSFI()   { return dualSfi; }

    /** Access storage controllers of this storage subsystem.
     * @return storage controller keys.
     */
	final public int[] getStorageControllerKeys() { return storageControllerKeys; }
	
}
