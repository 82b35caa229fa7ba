/*
 * Abstract base for handlers that each take one Entity and return a boolean result, holding
 * subsystem and computer ids for subclasses.
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.srm.datamodel.Entity;

public abstract class AbstractEntityEventHandler {

    protected int subsystemId;
    /**
     * Stays 0 when the single-argument constructor is used.
     */
    protected int computerId;

    public AbstractEntityEventHandler(int subsystemId) {
        this.subsystemId = subsystemId;
    }
    
    public AbstractEntityEventHandler(int subsystemId, int computerId) {
        this.subsystemId = subsystemId;
        this.computerId = computerId;
    }

    abstract public boolean handleEntity(Entity serverEntity); 

}
