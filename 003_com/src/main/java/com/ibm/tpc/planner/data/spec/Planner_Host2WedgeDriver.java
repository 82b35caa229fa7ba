/*
 * Associates one host with one wedge driver. The driver field is read and written through
 * getWedgeDriver and setWedgeDriver.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class used to associate a host with a wedge driver
 * 
 *
 */
public class Planner_Host2WedgeDriver implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = 4405302477801809342L;
    
    private Planner_Host host;
    private Planner_WedgeDriver driver;

    /**
     * Both references are stored as given, without null checks.
     */
    public Planner_Host2WedgeDriver(Planner_Host iHost, Planner_WedgeDriver iDriver) {
        host = iHost;
        driver = iDriver;
    }

    
    public Planner_Host getHost() {
        return host;
    }

    public Planner_WedgeDriver getWedgeDriver() {
        return driver;
    }

    public void setHost(Planner_Host iHost) {
        host = iHost;
    }

    public void setWedgeDriver(Planner_WedgeDriver iDriver) {
        driver = iDriver;
    }

}
