/*
 * Links a port to a host. Both references come from the constructor, are returned as stored and
 * can be replaced through the setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Port2Host implements Serializable {
    static final long serialVersionUID =  -2796618010391452321L;

    private Planner_Port port;
    private Planner_Host host;
    
    public Planner_Port2Host(Planner_Port iPort, Planner_Host iHost) {
        port = iPort;
        host = iHost;        
    }
    
    public Planner_Host getHost() {
        return host;
    }
    public void setHost(Planner_Host host) {
        this.host = host;
    }
    public Planner_Port getPort() {
        return port;
    }
    public void setPort(Planner_Port port) {
        this.port = port;
    }
}
