/*
 * Associates one HBA with one host. The constructor and setters store the references as given,
 * with no null checks and no copies.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate an HBA with a host
 * 
 *
 */
public class Planner_HBA2Host implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = -8598588001879847905L;
    
    
    private Planner_HBA hba;
    private Planner_Host host;

    public Planner_HBA2Host(Planner_HBA iHBA, Planner_Host iHost) {
        hba = iHBA;
        host = iHost;
    }

    public Planner_HBA getHba() {
        return hba;
    }

    public Planner_Host getHost() {
        return host;
    }

    /**
     * Replaces only the HBA and leaves the host link unchanged.
     */
    public void setHba(Planner_HBA planner_HBA) {
        hba = planner_HBA;
    }

    public void setHost(Planner_Host host) {
        this.host = host;
    }

}
