/*
 * Wraps a TPC_ZoneSet by copying its ID, name, active state and element name. Zone sets compare
 * and hash by TPC ID.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_ZoneSet;

public class Shiraz_ZoneSet extends TPC_ZoneSet
{
    public Shiraz_ZoneSet(TPC_ZoneSet zs) {
    	super(zs.getTPC_ID());
    	setName(zs.getName());
    	setActive(zs.isActive());
    	setElementName(zs.getElementName());
    }
    
	/**
	 * Returns the same result as isActive(), under a getter-style name.
	 */
	public boolean getActiveFlag() {
		if(isActive())
			return true;
		return false;
	}
    
    public String toString() {
    	return "Shiraz_ZoneSet=" + getTPC_ID();
    }
	
	public int hashCode() {return getTPC_ID().hashCode();}
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_ZoneSet))
			return false;
		
		if (this.getTPC_ID().equals(
			((Shiraz_ZoneSet)o).getTPC_ID())) {
			return true;
		}
		return false;
	}
}
