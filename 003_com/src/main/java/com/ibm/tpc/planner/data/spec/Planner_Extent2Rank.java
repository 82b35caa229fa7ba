/*
 * Associates one storage extent with one storage rank. Both references come from the constructor,
 * and each can be replaced later through its setter.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate an extent with a rank
 * 
 *
 */
public class Planner_Extent2Rank implements Serializable {
    
    /**
     * Serialization id
     */
    static final long serialVersionUID = 3160660570491669255L;
    
    private Planner_StorageExtent extent;
    private Planner_StorageRank rank;

    /**
     * Stores the references as given, with no null checks.
     */
    public Planner_Extent2Rank(Planner_StorageExtent iExtent, Planner_StorageRank iRank) {
        extent = iExtent;
        rank = iRank;
    }

    public Planner_StorageExtent getExtent() {
        return extent;
    }

    public Planner_StorageRank getRank() {
        return rank;
    }

    public void setExtent(Planner_StorageExtent extent) {
        this.extent = extent;
    }

    public void setRank(Planner_StorageRank rank) {
        this.rank = rank;
    }

}
