package com.syrerio.itsrm.Nas.agent.netapp.quota;

/**
 * One group of volumes with its summed space limit and the consumers that are linked to it.
 */
class ThresholdHeader {
    /* Instance data. */

    public ThresholdHeader  thNext;
    public long             thSpaceLimit;   // What these quotas add up to.

    public UserGroupVolume  thLink;         // Link for maintaining UserOrGroup lists
    public int              thNConsumers;
    /**
     * One bit per volume, packed 32 to an int.
     */
    public int[]            thVolumeBitMask;  // Bit mask for volumes in the group
    public int              thNVolumes;
}                             // ...........ThresholdHeader class
