/*
 * Associates one storage extent with one process cluster. Both references are fixed by the
 * constructor and can later be replaced one at a time through the setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate an extent with a process cluster
 * 
 *
 */
public class Planner_Extent2Cluster implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = 2024483515183928343L;
    
    private Planner_StorageExtent extent;
    private Planner_ProcessCluster cluster;

    /**
     * Accepts null for either argument, and no copies are made.
     */
    public Planner_Extent2Cluster(Planner_StorageExtent iExtent, Planner_ProcessCluster iCluster) {
        extent = iExtent;
        cluster = iCluster;
    }

    public Planner_ProcessCluster getCluster() {
        return cluster;
    }

    public Planner_StorageExtent getExtent() {
        return extent;
    }

    public void setCluster(Planner_ProcessCluster cluster) {
        this.cluster = cluster;
    }

    public void setExtent(Planner_StorageExtent extent) {
        this.extent = extent;
    }

}
