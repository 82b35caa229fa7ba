package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Associates a storage volume with a subsystem; the constructor only stores both references and
 * does not change either object.
 */
public class Planner_Volume2Subsystem implements Serializable {

     static final long serialVersionUID = -7675703030248025152L;

    /*
     * volume already defined in the system, from which to get name, id, size
     */
    private Planner_StorageVolume volume;
    /*
     * subsystem already defined in the system, from which to get name, id
     */
    private Planner_Subsystem subsystem;

    /**
     * Associates a storage volume with a subsystem.
     * @param iVolume   volume
     * @param iSubsystem	subsystem
     */
    public Planner_Volume2Subsystem(Planner_StorageVolume iVolume, Planner_Subsystem iSubsystem) {
        // Neither argument is checked, so both may be null.
        this.volume = iVolume;
        this.subsystem = iSubsystem;
    }

    public Planner_Subsystem getSubsystem() {
        return subsystem;
    }

    public Planner_StorageVolume getVolume() {
        return volume;
    }

    public void setSubsystem(Planner_Subsystem subsystem) {
        this.subsystem = subsystem;
    }

    public void setVolume(Planner_StorageVolume volume) {
        this.volume = volume;
    }


}
