package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.MDiskId;

/** Container for configuration data of managed disks.
 */
public class CdMDiskConfig extends CdConfigObjects
{
    /** Constructor for managed disk config data container object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param mDiskKey             - Unique ID for fast access to this object.
     * @param internalName         - Constant name for this object.
     * @param externalName         - Name of this object that can be changed by the user.
     * @param mDiskLabel           - Extra information of this managed disk (label).
     * @param raidLevel            - RAID level of this managed disk.
     * @param storagePoolKey       - Unique ID of storage pool to which this managed disk belongs.
     *
     */
    public CdMDiskConfig(
        DeviceId            deviceId,
        int                 mDiskKey,
        String              internalName,
        String              externalName,
        String              mDiskLabel,
        String              raidLevel,
        int                 storagePoolKey)
    {
        // The MDisk ID wraps the key and both names, while the fields below keep a separate copy
        // of the values this class returns itself.
        super.setComponentId(new MDiskId(deviceId, mDiskKey, internalName, externalName));
        // The MDisk ID returned by getMDiskId is the internal name, not the key and not the
        // external name.
        mDiskId           = internalName;
        this.storagePoolKey = storagePoolKey;
        strLabel          = mDiskLabel;
        strRaidLevel      = raidLevel;
    }

    private String       mDiskId;
    /**
     * This key refers to a storage pool by its key, not by reference, so the pool is looked up
     * elsewhere.
     */
    private int       storagePoolKey;
    private String       strLabel;
    private String       strRaidLevel;

    /** Access ID of managed disk.
     *  @return id of managed disk.
     */
    final public String    getMDiskId()        { return mDiskId;  }
    /** Access label of managed disk.
     *  @return label of managed disk.
     */
    final public String    getMDiskLabel()     { return strLabel; }
    /** Access RAID level of managed disk.
     *  @return raid level.
     */
    final public String    getRaidLevel()      { return strRaidLevel; }
    /** Access key of storage pool associated with managed disk.
     * @return key of storage pool.
     */
    final public int  getStoragePoolKey() { return storagePoolKey; }
}
