package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.VdiskCopyId;
import com.ibm.tpc.perf.identifier.VolumeId;

/**
 * Class to store the configuration data for an SVC Vdisk copy.
 *
 */
public class CdVdiskCopy extends CdConfigObjects {

    private VolumeId vdiskId;
    private short copyId;
    private int storagePoolKey;
    private int ioGroupKey;
    private int nodeKey;

    private int rankKeys[];
    private long rankExtentCounts[];

    private boolean isSE;       // is space efficient
    private boolean isPrimary;  // this is the primary copy
    private short syncRate;     // sync rate of this copy
    private long capacity;      // the capacity of this copy

    /**
     * Constructor used for SVC Vdisk Copies.
     *
     * @param deviceId
     *            The id object to identify a device. Required.
     * @param vdiskCopyKey
     *            The key for the Vdisk Copy.  Required.
     * @param vdiskId
     *            The ID of the volume this copy is a part of. Required.
     * @param copyId
     *            The copy Id of this vdisk copy (unique for the parent Vdisk). Required.
     * @param storagePoolKey
     *            The key of the storage pool this copy is from. Required.
     * @param ioGroupKey
     *            The key of the associated io group. Required.
     * @param nodeKey
     *            The preferred node of the vdisk copy. Required.
     * @param rankKeys The ranks backing this copy. May be null or 0 length.
     * @param rankExtentCounts The extent counts for each rank
     * @param isSE Indicates if this is a space efficient vdisk copy
     * @param isPrimary indicates if this copy is the primary one
     * @param syncRate the sync rate
     * @param capacity The capacity of this copy
     *
     */
    public CdVdiskCopy(DeviceId deviceId, int vdiskCopyKey, VolumeId vdiskId,
            short copyId, int storagePoolKey, int ioGroupKey,
            int nodeKey, int[] rankKeys, long[] rankExtentCounts, 
            boolean isSE, boolean isPrimary, short syncRate, long capacity) {

        // The copy's internal name is the vdisk's internal name plus ":" and the copy ID, so vdisk
        // "12" copy 1 becomes "12:1"; vdiskId must not be null here.
        String internalName = vdiskId.getInternalName() + ":" + copyId;
        // Built for display only, for example "Vdisk Copy (1) for vol1".
        String displayName = "Vdisk Copy (" + copyId + ") for " + vdiskId.getDisplayName();
        super.setComponentId(new VdiskCopyId(deviceId, vdiskCopyKey, internalName, displayName));
        this.vdiskId = vdiskId;
        this.copyId = copyId;
        this.storagePoolKey = storagePoolKey;
        this.ioGroupKey = ioGroupKey;
        this.nodeKey = nodeKey;
        // Rank arrays are stored by reference and may be null or empty; rankExtentCounts is read
        // in the same order as rankKeys.
        this.rankKeys = rankKeys;
        this.rankExtentCounts = rankExtentCounts;
        this.isSE = isSE;
        this.isPrimary = isPrimary;
        this.syncRate = syncRate;
        this.capacity = capacity;
    }

    /**
     * Returns the ID of this vdisk copy (including the copy ID after the vdisk ID). 
     * @return The ID, may be null.
     */
    public final String getVdiskCopyId() {
        // Returns the composed "vdisk:copy" name built in the constructor.
        return getComponentId().getInternalName();
    }

    /**
     * Returns the volume (vdisk) ID of this vdisk copy.
     * @return the ID, may be null.
     */
    public final VolumeId getVdiskId() {
        return vdiskId;
    }

    /**
     * Returns the Vdisk key for this copy
     * @return the key
     */
    public final int getVdiskKey() {
        // Throws NullPointerException if the copy was built without a vdisk ID, though the
        // constructor already requires one.
        return vdiskId.getCompKey();
    }

    /**
     * Returns the copy ID of this vdisk copy
     * @return The copy ID (unique for a parent vdisk).
     */
    public final short copyId() {
        return copyId;
    }

    /**
     * Returns the key of the storage pool the data for this copy is stored in.
     * @return The key of the storage pool
     */
    public final int getStoragePoolKey() {
        return storagePoolKey;
    }

    /**
     * Returns the key of the I/O group associated with this copy.
     * @return the io group that this vdisk copy belongs to
     */
    public final int getIoGroupKey() {
        return ioGroupKey;
    }

    /**
     * Returns the preferred node of this copy.
     * @return the preferred node of this vdisk
     */
    public final int getNodeKey() {
        return nodeKey;
    }

    /**
     * Returns the ranks backing this copy. May be null.
     * @return the ranks backing this vdisk copy
     */
    public final int[] getRankKeys() {
        return rankKeys;
    }

    /**
     * Returns the number of extents related to each rank (in the same order). May be null.
     * 
     * @return the extent counts for each of the backing ranks
     */
    public final long[] getRankExtentCounts() {
        return rankExtentCounts;
    }

    /**
     * Returns true if this copy is the primary copy.
     */
    public final boolean isPrimary() {
        return isPrimary;
    }

    /**
     * Returns true if this vdisk copy is space efficient.
     */
    public final boolean isSE() {
        return isSE;
    }

    /**
     * Returns the sync rate of this copy.
     * 
     * @return the sync rate
     */
    public final short getSyncRate() {
        return syncRate;
    }

    /**
     * Returns the capacity of this copy.
     * 
     * @return the copy capacity
     */
    public final long getCapacity() {
        return capacity;
    }

}
