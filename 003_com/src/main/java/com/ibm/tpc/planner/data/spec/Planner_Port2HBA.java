/*
 * Links a port to an HBA. The constructor stores both references, and the setters can replace
 * either one afterwards.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Port2HBA implements Serializable {
    static final long serialVersionUID =  -4739965110126624709L;

    private Planner_Port port;
    private Planner_HBA hba;
    
    public Planner_Port2HBA(Planner_Port iPort, Planner_HBA iHBA)  {
        port = iPort;
        hba = iHBA;
    }
    
    public Planner_HBA getHba() {
        return hba;
    }
    public Planner_Port getPort() {
        return port;
    }
    public void setHba(Planner_HBA hba) {
        this.hba = hba;
    }
    public void setPort(Planner_Port port) {
        this.port = port;
    }
}
