/*
 * Associates one storage extent with one storage volume. Both references come from the
 * constructor, and each can later be changed through its setter.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate an extent with a volume
 * 
 *
 */
public class Planner_Extent2Volume implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = -1405199135455002696L;
    
    
    private Planner_StorageExtent extent;
    private Planner_StorageVolume volume;

    /**
     * Stores the references as given, with no null checks.
     */
    public Planner_Extent2Volume(Planner_StorageExtent iExtent, Planner_StorageVolume iVolume) {
        extent = iExtent;
        volume = iVolume;
    }

    public Planner_StorageExtent getExtent() {
        return extent;
    }

    public Planner_StorageVolume getVolume() {
        return volume;
    }

    public void setExtent(Planner_StorageExtent extent) {
        this.extent = extent;
    }

    public void setVolume(Planner_StorageVolume volume) {
        this.volume = volume;
    }

}
