/*
 * Links one DA pair to one subsystem. The constructor sets both references, and each can be
 * replaced independently through its setter.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate a DA Pair with a storage subsystem
 * 
 *
 */
public class Planner_DAPair2Subsystem implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = -3865115084794525356L;
    
    private Planner_DAPair daPair;
    private Planner_Subsystem subsystem;

    /**
     * Stores the given references as they are, with no null checks and no copies.
     */
    public Planner_DAPair2Subsystem(Planner_DAPair iDAPair, Planner_Subsystem iSubsystem) {
        daPair = iDAPair;
        subsystem = iSubsystem;
    }

    public Planner_DAPair getDaPair() {
        return daPair;
    }

    public Planner_Subsystem getSubsystem() {
        return subsystem;
    }

    public void setDaPair(Planner_DAPair pair) {
        daPair = pair;
    }

    public void setSubsystem(Planner_Subsystem subsystem) {
        this.subsystem = subsystem;
    }

}
