/*
 * Holds one multipath driver's attributes, keyed by an integer ID given at construction. Every
 * other field is filled through setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_MultipathDriver implements Serializable {
    static final long serialVersionUID =  413292810606972300L;
    private int driverID;
    private String name;
    private String version;
    private int multiPathMode;
    /**
     * Kept apart from multiPathMode and set on its own, so nothing here keeps the two consistent.
     */
    private boolean multipathSupport;
    
    /**
     * Only the ID is set here, so name and version start null, multiPathMode starts at 0 and
     * multipathSupport starts false until the matching setters run.
     */
    public Planner_MultipathDriver(int iDriverID) {
        driverID = iDriverID;

    }
    public int getDriverID() {
        return driverID;
    }
    public boolean isMultipathSupport() {
        return multipathSupport;
    }
    public String getName() {
        return name;
    }
    public String getVersion() {
        return version;
    }
    public int getMultiPathMode() {
        return multiPathMode;
    }
    public void setDriverID(int driverID) {
        this.driverID = driverID;
    }
    public void setMultipathSupport(boolean multipathSupport) {
        this.multipathSupport = multipathSupport;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setMultiPathMode(int multiPathMode) {
        this.multiPathMode = multiPathMode;
    }
}
