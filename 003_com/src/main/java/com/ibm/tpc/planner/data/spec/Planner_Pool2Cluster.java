/*
 * Links a storage pool to a process cluster. Both references come from the constructor and can be
 * replaced through the setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Pool2Cluster implements Serializable {
    
    static final long serialVersionUID =  -6282624073727795507L;

    private Planner_StoragePool pool;
    private Planner_ProcessCluster cluster;
    
    public Planner_Pool2Cluster(Planner_StoragePool iPool, Planner_ProcessCluster iCluster) {
        pool = iPool;
        cluster = iCluster;
    }
    
    public Planner_ProcessCluster getCluster() {
        return cluster;
    }
    public Planner_StoragePool getPool() {
        return pool;
    }
    public void setCluster(Planner_ProcessCluster cluster) {
        this.cluster = cluster;
    }
    public void setPool(Planner_StoragePool pool) {
        this.pool = pool;
    }

}
