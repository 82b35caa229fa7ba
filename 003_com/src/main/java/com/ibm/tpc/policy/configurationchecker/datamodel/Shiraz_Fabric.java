/*
 * Models a fabric as an admin domain known only by its TPC ID, plus a set of zones and a zone
 * count. Fabrics compare and hash by ID.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_AdminDomain;

import java.util.Set;

/**
 * the <code>Shiraz_Fabric</code> class represents the fabric 
 *
 */
public class Shiraz_Fabric extends TPC_AdminDomain
{
    public Set Zones;
    public int ZoneCount;
    
    /**
     * Only the ID is copied from the domain, so Zones starts null and ZoneCount starts at 0.
     * ZoneCount is stored apart from Zones, so setZones does not change it.
     */
    public Shiraz_Fabric(TPC_AdminDomain domain) {
    	super(domain.getTPC_ID());
    }
	
    public String toString() {
    	return "Shiraz_Fabric=" + super.getTPC_ID();
    }
    
    public Set getZones() {
		return Zones;
	}
	
	public void setZones(Set zones) {
		Zones = zones;
	}
	
	public int hashCode() {return this.getTPC_ID().hashCode();}
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_Fabric))
			return false;
		
		if (this.getTPC_ID().equals(
			((Shiraz_Fabric)o).getTPC_ID())) {
			return true;
		}
		return false;
	}
	
	public int getZoneCount() {
		return ZoneCount;
	}
	
	public void setZoneCount(int zoneCount) {
		ZoneCount = zoneCount;
	}
}
