/*
 * Associates one storage extent with one DA pair. The constructor stores both references, and each
 * has its own setter for later replacement.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate an extent with a DA Pair
 * 
 *
 */
public class Planner_Extent2DAPair implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = -8085670554481022205L;
    
    private Planner_StorageExtent extent;
    private Planner_DAPair daPair;

    /**
     * Stores the references as given, with no null checks.
     */
    public Planner_Extent2DAPair(Planner_StorageExtent iExtent, Planner_DAPair iDAPair) {
        extent = iExtent;
        daPair = iDAPair;
    }

    public Planner_DAPair getDaPair() {
        return daPair;
    }

    public Planner_StorageExtent getExtent() {
        return extent;
    }

    public void setDaPair(Planner_DAPair pair) {
        daPair = pair;
    }

    public void setExtent(Planner_StorageExtent extent) {
        this.extent = extent;
    }

}
