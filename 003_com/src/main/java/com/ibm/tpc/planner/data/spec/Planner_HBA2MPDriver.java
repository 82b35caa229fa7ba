/*
 * Associates one HBA with one multipath driver and also carries an integer action.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * HBA to MP driver
 * 
 *
 */
public class Planner_HBA2MPDriver implements Serializable {

    /**
     * Serialization id
     */
    static final long serialVersionUID = -2746551670449205155L;

    
    private Planner_HBA HBA;
    private Planner_MultipathDriver driver;
    /**
     * The constructor does not set this, so it reads 0 until setAction is called. Its values are
     * not interpreted in this class.
     */
    private int action;

    /**
     * Stores both references unchecked, so null is accepted.
     */
    public Planner_HBA2MPDriver(Planner_HBA iHBA, Planner_MultipathDriver iDriver) 
    {
        HBA = iHBA;
        driver = iDriver;
    }

    public int getAction() {
        return action;
    }

    public Planner_MultipathDriver getDriver() {
        return driver;
    }

    public Planner_HBA getHBA() {
        return HBA;
    }

    public void setAction(int i) {
        action = i;
    }

    public void setDriver(Planner_MultipathDriver driver) {
        this.driver = driver;
    }

    public void setHBA(Planner_HBA planner_HBA) {
        HBA = planner_HBA;
    }

}
