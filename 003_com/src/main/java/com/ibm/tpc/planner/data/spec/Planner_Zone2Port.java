package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Links a zone to a port with its own action code, apart from the codes held by the zone and the
 * port.
 */
public class Planner_Zone2Port implements Serializable {
	static final long serialVersionUID = 5165690441423251402L;
    
    private Planner_Zone                        zone;
    private Planner_Port                        port;
    private int                                 action;

    /**
     * Arguments are stored as given without null checks; both must be set before toString is
     * called.
     */
    public Planner_Zone2Port(Planner_Zone iZone,
                           Planner_Port iPort,
                           int iAction)
    {
        zone = iZone;
        port = iPort;
        action = iAction;
    }

    /**
     * @return Returns the action.
     */
    public int getAction() {
        return action;
    }
    /**
     * @return Returns the port.
     */
    public Planner_Port getPort() {
        return port;
    }
    /**
     * @return Returns the zone.
     */
    public Planner_Zone getZone() {
        return zone;
    }
    /**
     * @param newAction The action to set.
     */
    public void setAction(int newAction) {
        action = newAction;
    }
    /**
     * @param port The port to set.
     */
    public void setPort(Planner_Port port) {
        this.port = port;
    }
    /**
     * @param zone The zone to set.
     */
    public void setZone(Planner_Zone zone) {
        this.zone = zone;
    }
    

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Throws NullPointerException if either the zone or the port has not been set.
        return  "Zone = " + zone.getName() + ":" +
                "Port = " + port.getWWN() + ":" +
                "Action = " + action;
    }
}
