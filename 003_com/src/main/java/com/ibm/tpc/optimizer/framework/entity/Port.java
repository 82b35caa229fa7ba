/*
 * A port entity carrying its own WWN, its fabric's WWN, a link capacity in Gbps, the zones it
 * belongs to and the parent that owns it.
 */
package com.ibm.tpc.optimizer.framework.entity;

import java.util.Set;
import java.util.TreeSet;

public class Port extends Entity {

    private String fabricWWN = "";
    private String wwn = "";
    
    public String getWwn() {
        return wwn;
    }

    // zoneTreeSet is a sorted Set of Zone entities
    private Set zoneTreeSet = null;

    private short capacityGbps = 1;
    HasPorts parent;

    public Port(long id, String name, short nameFormat, String wwn, String fabricWWN, 
                 short capacityGbps, HasPorts parent, double threshold, OptimizerEntityMap iDb)
                 throws Exception {
        super(id, name, nameFormat, threshold, iDb);
        this.wwn = wwn;
        this.fabricWWN = fabricWWN;
        this.parent = parent;
        // A capacity of 0 keeps the default of 1 Gbps.
        if (capacityGbps != 0)
            this.capacityGbps = capacityGbps;
        // A TreeSet without a comparator needs Zone to be Comparable, and a zone that compares
        // equal to one already present is not added again.
        zoneTreeSet = new TreeSet();
    }

    public void addZone(Zone z)
    {
        zoneTreeSet.add(z);
    }

    // returns a sorted Set of Zone
    public Set getZoneList()
    {
        // Returns the live set, not a copy.
        return this.zoneTreeSet;
    }


    public short getCapacityGbps() {
        return capacityGbps;
    }


    public HasPorts getParent() {
        return parent;
    }

    public void setParent(HasPorts parent) {
        this.parent = parent;
    }
    
    public String toString()
    {
        return "[" + this.getWwn() + "]";
    }
    
    public String getFabricWWN()
    {
        return this.fabricWWN;
    }
}
