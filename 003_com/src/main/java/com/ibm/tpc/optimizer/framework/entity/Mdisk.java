/*
 * An Mdisk is a storage volume inside an SVC pool that records the id of the backend volume it
 * sits on, plus its free space, a local flag and a RAID type converted from text in the
 * constructor.
 */
package com.ibm.tpc.optimizer.framework.entity;

public class Mdisk extends StorageVolume {
    private long backendVolumeId;
    private long freeSpace;
    private boolean isLocal = false;
    private int raidType = RaidType.RAID_TYPE_UNDEFINED;

    public Mdisk(long id, String name, int volType, boolean isAssigned,
                 StoragePool mdg,
                 long backendVolumeId, long totalSpace, long freeSpace, double threshold,
                 boolean isLocal, String raidLevel, OptimizerEntityMap iDb)
    {
        super(id, name, (short)0, volType, totalSpace, isAssigned, mdg, -1, -1, -1, threshold, iDb);
        this.backendVolumeId = backendVolumeId;
        this.freeSpace = freeSpace;
        this.isLocal = isLocal;
        setRaidType(raidLevel);
    }


    /// <summary>
    /// get the backing storage volume of a mdisk.
    /// </summary>
    /// <returns>backing storage volume of this mdisk, or null if none is known.</returns>
    public StorageVolume getBackendStorageVolume() {
        // The volume is looked up in the shared entity map on every call, so later registrations
        // are seen; an entry that is not a StorageVolume also yields null.
        Object o = db.getEntityObject(new Long(backendVolumeId));
        if(o instanceof StorageVolume)
            return (StorageVolume)o;
        return null;
    }

    public long getBackendVolumeId() {
        return backendVolumeId;
    }

    public void setBackendVolumeId(long backendVolumeId) {
        this.backendVolumeId = backendVolumeId;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public boolean isLocalMdisk() {
        return isLocal;
    }

    public void setLocalMdisk(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public int getRaidType() {
        return raidType;
    }

    public void setRaidType(int raidType) {
        this.raidType = raidType;
    }

    /**
     * The text is trimmed and matched against RaidType by its longest case-insensitive prefix,
     * then mapped to its Disk Magic index. For example, " RAID10 " gives 1, and a null or
     * unmatched string gives the undefined index 0.
     */
    public void setRaidType(String raidLevel) {
        if (raidLevel == null) {
            raidType = RaidType.RAID_TYPE_UNDEFINED;
        }
        raidType = RaidType.getDiskMagicRaidType(RaidType.getRaidIndex(raidLevel));
    }

}
