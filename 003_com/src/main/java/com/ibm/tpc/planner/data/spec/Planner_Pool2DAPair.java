/*
 * Links a storage pool to a DA pair. Both references are stored as given at construction and
 * returned unchanged by the getters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Pool2DAPair implements Serializable {
    
    static final long serialVersionUID =  -6282624073727795507L;

    private Planner_StoragePool pool;
    private Planner_DAPair daPair;
    
    public Planner_Pool2DAPair(Planner_StoragePool iPool, Planner_DAPair iDAPair) {
        pool = iPool;
        daPair = iDAPair;
    }
    
    public Planner_DAPair getDaPair() {
        return daPair;
    }
    public Planner_StoragePool getPool() {
        return pool;
    }
    public void setDaPair(Planner_DAPair daPair) {
        this.daPair = daPair;
    }
    public void setPool(Planner_StoragePool pool) {
        this.pool = pool;
    }

}
