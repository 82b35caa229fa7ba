/*
 * Associates one storage extent with one subsystem. Both references are set by the constructor and
 * can be replaced independently through the setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate an extent with a Subsystem
 * 
 *
 */
public class Planner_Extent2Subsystem implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = 3546669174123985867L;
    
    private Planner_StorageExtent extent;
    private Planner_Subsystem subsystem;

    /**
     * Accepts null for either argument, and no copies are made.
     */
    public Planner_Extent2Subsystem(Planner_StorageExtent iExtent, Planner_Subsystem iSubsystem) {
        extent = iExtent;
        subsystem = iSubsystem;
    }

    public Planner_StorageExtent getExtent() {
        return extent;
    }

    public Planner_Subsystem getSubsystem() {
        return subsystem;
    }

    public void setExtent(Planner_StorageExtent extent) {
        this.extent = extent;
    }

    public void setSubsystem(Planner_Subsystem subsystem) {
        this.subsystem = subsystem;
    }

}
