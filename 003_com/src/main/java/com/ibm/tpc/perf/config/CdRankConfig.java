package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.StorageExtentId;

/** Container for configuration data of ranks.
 */
public class CdRankConfig extends CdConfigObjects
{
    /** Constructor for rank config data container object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param rankKey              - Unique ID for fast access to this object.
     * @param internalName         - Constant name for this object.
     * @param externalName         - Name of this object that can be changed by the user.
     * @param rankId               - ID of this rank (rankId).
     * @param extentType           - Type of rank (fixed block or count key data blocks).
     * @param arrayKeys            - Keys of arrays associated with this rank.
     * @param storagePoolKey       - Unique ID of storage pool to which this rank belongs.
     *
    */
    public CdRankConfig(
        DeviceId            deviceId,
        int                 rankKey,
        String              internalName,
        String              externalName,
        String              rankId,
        int                 extentType,
        int[]               arrayKeys,
        int                 storagePoolKey)
    {
        // Ranks are identified by a StorageExtentId built from the key and both names.
        super.setComponentId(new StorageExtentId(deviceId, rankKey, internalName, externalName));
        this.rankName          = internalName;
        this.rankId            = rankId;
        this.extentType        = extentType;
        // The array keys are held by reference and may be null.
        this.arrayKeys         = arrayKeys;
        // The pool is kept only as a key, not an object reference.
        this.storagePoolKey    = storagePoolKey;
    }

    private String              rankName;
    private String              rankId;
    private int                 extentType;
    private int[]               arrayKeys;
    private int                 storagePoolKey;


    /** Access name og rank.
     *  @returns name.
     */
    final public String         getRankName()       { return rankName;       }
    /** Access ID of rank.
     *  @return id.
     */
    final public String         getRankId()         { return rankId;         }
    /** Access extent type of rank.
     * @return extent type.
     */
    final public int            getExtentType()     { return extentType;     }
    /** Access keys  associated with this rank.
     * @return array keys.
     */
    final public int[]          getArrayKeys()      { return arrayKeys;      }
    /** Access key of storage pool associated with rank.
     * @return storage pool key.
     */
    final public int       getStoragePoolKey() { return storagePoolKey; }
}
