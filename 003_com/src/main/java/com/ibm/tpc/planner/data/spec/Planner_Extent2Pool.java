/*
 * Associates one storage extent with one storage pool. The constructor stores both references, and
 * each can be replaced separately through its setter.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate an extent with a pool
 * 
 *
 */
public class Planner_Extent2Pool implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = -7929102192898139386L;
    
    private Planner_StorageExtent extent;
    private Planner_StoragePool pool;

    /**
     * Stores the references as given, with no null checks.
     */
    public Planner_Extent2Pool(Planner_StorageExtent iExtent, Planner_StoragePool iPool) {
        extent = iExtent;
        pool = iPool;
    }

    public Planner_StorageExtent getExtent() {
        return extent;
    }

    public Planner_StoragePool getPool() {
        return pool;
    }

    public void setExtent(Planner_StorageExtent extent) {
        this.extent = extent;
    }

    public void setPool(Planner_StoragePool pool) {
        this.pool = pool;
    }

}
