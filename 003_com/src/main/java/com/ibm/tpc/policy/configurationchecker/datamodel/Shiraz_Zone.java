/*
 * Wraps a TPC_Zone by copying its ID, names, type and subtype. It adds collections of the computer
 * systems, HBAs, zone sets and members tied to the zone. Callers set these collections and the
 * member count separately; ZoneMemberCount is not worked out from ZoneMembers. Equality and
 * hashing use the TPC ID.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_Zone;

import java.util.Collection;

public class Shiraz_Zone extends TPC_Zone
{
	Collection ComputerSystems; //a zone can be in more than 1 systems, including switches as hops
	Collection HBAs; //all hbas from computer systems
	Collection ZoneSets; //a zone can be in more than 1 zonesets
	Collection ZoneMembers;
	/**
	 * Starts at 0 and changes only through setZoneMemberCount.
	 */
	int ZoneMemberCount;
	
	public int getZoneMemberCount() {
		return ZoneMemberCount;
	}

	public void setZoneMemberCount(int zoneMemberCount) {
		ZoneMemberCount = zoneMemberCount;
	}

	public Shiraz_Zone(TPC_Zone zone) {
		super(zone.getTPC_ID());
		setElementName(zone.getElementName());
		setName(zone.getName());
		// Type and subtype are cast to short before they are stored, so a value outside the short
		// range would wrap.
		setSubType((short)zone.getSubType());
		setType((short)zone.getType());
	}
	
	public String toString() {
		return "Shiraz_Zone=" + this.getTPC_ID();	
	}

	public Collection getComputerSystems() {
		return ComputerSystems;
	}

	public Collection getZoneSets() {
		return ZoneSets;
	}

	public Collection getZoneMembers() {
		return ZoneMembers;
	}

	public void setZoneMembers(Collection zoneMembers) {
		ZoneMembers = zoneMembers;
	}

	public void setComputerSystems(Collection computerSystems) {
		ComputerSystems = computerSystems;
	}

	public void setZoneSets(Collection zoneSets) {
		ZoneSets = zoneSets;
	}

	public Collection getHBAs() {
		return HBAs;
	}

	public void setHBAs(Collection hBAs) {
		HBAs = hBAs;
	}

	public int hashCode() {return getTPC_ID().hashCode();}
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_Zone))
			return false;
		
		if (this.getTPC_ID().equals(
			((Shiraz_Zone)o).getTPC_ID())) {
			return true;
		}
		return false;
	}
}
