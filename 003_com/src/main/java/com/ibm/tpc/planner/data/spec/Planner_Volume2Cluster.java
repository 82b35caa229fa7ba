package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Associates a storage volume with a process cluster; the constructor only stores both references
 * and does not change either object.
 */
public class Planner_Volume2Cluster implements Serializable {
    static final long serialVersionUID = 7964569701249207165L;
    /*
     * volume already defined in the system, from which to get name, id, size
     */
    private Planner_StorageVolume volume;
    /*
     * process cluster already defined in the system, from which to get name, id
     */
    private Planner_ProcessCluster cluster;

    /**
     * Associates a storage volume with a process cluster.
     * @param iVolume   volume
     * @param iCluster	cluster
     */
    public Planner_Volume2Cluster(Planner_StorageVolume iVolume, Planner_ProcessCluster iCluster) {
        // Neither argument is checked, so both may be null.
        this.volume = iVolume;
        this.cluster = iCluster;
    }

    public Planner_ProcessCluster getCluster() {
        return cluster;
    }

    public Planner_StorageVolume getVolume() {
        return volume;
    }

    public void setCluster(Planner_ProcessCluster cluster) {
        this.cluster = cluster;
    }

    public void setVolume(Planner_StorageVolume volume) {
        this.volume = volume;
    }


}
