/*
 * Pairs one process cluster with one subsystem in a plain serializable holder. The constructor
 * sets both references, and either can later be replaced through its setter.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate a process cluster with a storage subsystem
 * 
 *
 */
public class Planner_Cluster2Subsystem implements Serializable 

{
    /**
     * Serialization id
     */
    static final long serialVersionUID = -3506473571639616600L;
    
    
    private Planner_ProcessCluster cluster;
    private Planner_Subsystem subsystem;

    /**
     * Both arguments are stored without checks, so null is accepted for either one.
     */
    public Planner_Cluster2Subsystem(Planner_ProcessCluster iCluster, Planner_Subsystem iSubsystem) 
    {
        cluster = iCluster;
        subsystem = iSubsystem;
    }

    public Planner_ProcessCluster getCluster() {
        return cluster;
    }

    public Planner_Subsystem getSubsystem() {
        return subsystem;
    }

    /**
     * Replaces only the cluster and leaves the subsystem link unchanged.
     */
    public void setCluster(Planner_ProcessCluster cluster) {
        this.cluster = cluster;
    }

    public void setSubsystem(Planner_Subsystem subsystem) {
        this.subsystem = subsystem;
    }

}
