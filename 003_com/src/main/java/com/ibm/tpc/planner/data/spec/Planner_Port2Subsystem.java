/*
 * Links a port to the subsystem it belongs to. Both references come from the constructor and can
 * be replaced through the setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Port2Subsystem implements Serializable {
    static final long serialVersionUID =  5048068057417776242L;

    private Planner_Port port;
    private Planner_Subsystem subsystem;
    
    public Planner_Port2Subsystem(Planner_Port iPort, Planner_Subsystem iSubsystem) {
        port = iPort;
        subsystem = iSubsystem;
    }
    
    public Planner_Port getPort() {
        return port;
    }
    public Planner_Subsystem getSubsystem() {
        return subsystem;
    }
    public void setPort(Planner_Port port) {
        this.port = port;
    }
    public void setSubsystem(Planner_Subsystem subsystem) {
        this.subsystem = subsystem;
    }

}
