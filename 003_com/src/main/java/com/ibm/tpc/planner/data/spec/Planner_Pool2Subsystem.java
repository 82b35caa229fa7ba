/*
 * Links a storage pool to its subsystem, one pair per object. The constructor stores both
 * references, and the setters can reassign either later.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Pool2Subsystem implements Serializable {
    
    static final long serialVersionUID =  5683461958814308194L;

    private Planner_StoragePool pool;
    private Planner_Subsystem subsystem;  
    
    public Planner_Pool2Subsystem(Planner_StoragePool iPool, Planner_Subsystem iSubsystem) {
        pool = iPool;
        subsystem = iSubsystem;
    }
    
    public Planner_StoragePool getPool() {
        return pool;
    }
    public Planner_Subsystem getSubsystem() {
        return subsystem;
    }
    public void setPool(Planner_StoragePool pool) {
        this.pool = pool;
    }
    public void setSubsystem(Planner_Subsystem subsystem) {
        this.subsystem = subsystem;
    }

}
