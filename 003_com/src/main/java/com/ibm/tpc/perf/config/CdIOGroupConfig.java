package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.IoGroupId;

/** Container for configuration data of I/O group devices.
 */
public class CdIOGroupConfig extends CdConfigObjects
{

    /**
     * The key arrays are held by reference, not copied, so later changes by the caller show
     * through the getters.
     */
    private int[] mDiskGroupKeys;
    private int[] volumeKeys;
    
    /** Constructor for I/O group config data container object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param ioGroupKey           - Unique ID for fast access to this object.
     * @param internalName         - Constant name for this object.
     * @param externalName         - Name of this object that can be changed by the user.
     * @param mDiskGroupKeys       - Keys of MDisk groups that belong to this I/O group.
     * @param volumeKeys           - Keys of volumes that are managed by this I/O group.
     *
     */
    public CdIOGroupConfig(
        DeviceId            deviceId,
        int                 ioGroupKey,
        String              internalName,
        String              externalName,
        int[]               mDiskGroupKeys,
        int[]               volumeKeys)
    {
        // The component ID carries the key and both names, and getName reads the display name back
        // from it rather than from a field here.
        super.setComponentId(new IoGroupId(deviceId, ioGroupKey, internalName, externalName));
        // A null array is stored as given, so callers of the getters must allow for null.
        this.mDiskGroupKeys  = mDiskGroupKeys;
        this.volumeKeys      = volumeKeys;
    }
    
    /** Access name of the object.
     * @returns name.
     */
    final public String    getName()             { return getComponentId().getDisplayName(); }
    /** Access keys of managed disk groups of object.
     * @return mDisk groups keys.
     */
    final public int[]     getMDiskGroupKeys()   { return mDiskGroupKeys;   }
    /** Access keys of volumes of object.
     * @return volume keys.
     */
    final public int[]     getVolumeKeys()       { return volumeKeys;       }
}
