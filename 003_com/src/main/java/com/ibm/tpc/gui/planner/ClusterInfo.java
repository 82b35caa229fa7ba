package com.ibm.tpc.gui.planner;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A class to represent a cluster and its member computers
 *
 */

public class ClusterInfo implements Serializable {
    
    // Cluster Name
    public String clusterName;

    // Cluster Type
    public int clusterType;

    // Cluster ID
    public int clusterId;

    // HashMap contains the selected GraphComputers
    public HashMap selectedComputers;

    // HashMap for the missing Computers from the current cluster
    public HashMap missingComputers;

}
