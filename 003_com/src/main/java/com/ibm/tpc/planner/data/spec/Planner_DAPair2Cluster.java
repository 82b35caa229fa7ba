/*
 * Links one DA pair to one process cluster. The constructor stores both references unchecked, and
 * each can later be swapped through its setter.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate a DA Pair with a process cluster
 * 
 *
 */
public class Planner_DAPair2Cluster implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = 9056381518536123502L;
    
    private Planner_DAPair daPair;
    private Planner_ProcessCluster cluster;

    /**
     * Either argument may be null. No copy is made, so changes to the passed objects are seen
     * through the getters.
     */
    public Planner_DAPair2Cluster(Planner_DAPair iDAPair, Planner_ProcessCluster iCluster) {
        daPair = iDAPair;
        cluster = iCluster;
    }

    public Planner_ProcessCluster getCluster() {
        return cluster;
    }

    public Planner_DAPair getDaPair() {
        return daPair;
    }

    public void setCluster(Planner_ProcessCluster cluster) {
        this.cluster = cluster;
    }

    public void setDaPair(Planner_DAPair pair) {
        daPair = pair;
    }

}
