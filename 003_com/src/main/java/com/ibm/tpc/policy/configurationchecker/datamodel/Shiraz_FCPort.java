/*
 * Wraps a TPC_FCPort by copying its ID, names, name format, status, type and description. It adds
 * two zone set collections and two flags, all public, so other code can write them directly or
 * through the setters. ZoneSets and ZoneSetsInScope are filled separately by callers. Equality and
 * hashing use the TPC ID.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_FCPort;

import java.util.Collection;

public class Shiraz_FCPort extends TPC_FCPort
{
	public Collection ZoneSets;
	public Collection ZoneSetsInScope;
	/**
	 * Both flags are false until something sets them.
	 */
	public boolean ConnectedFlag;
	public boolean EndSystemFlag;
	
	public Shiraz_FCPort(TPC_FCPort fcport) {
		super(fcport.getTPC_ID());
		setName(fcport.getName());
		setElementName(fcport.getElementName());
		setNameFormat(fcport.getNameFormat());
		setStatus(fcport.getStatus());
		setType(fcport.getType());
		setDescription(fcport.getDescription());
	}
	
	public String toString() {
		return "Shiraz_FCPort=" + getTPC_ID();
	}

	public Collection getZoneSets() {
		return ZoneSets;
	}
	
	public Collection getZoneSetsInScope() {
		return ZoneSetsInScope;
	}
	
	/**
	 * Returns the size of the ZoneSets collection, so setZoneSets must first have been called with
	 * a non-null collection.
	 */
	public int getNumberOfZones() {
		return ZoneSets.size();
	}
	
	public boolean getConnectedFlag() {
		return ConnectedFlag;
	}

	public void setConnectedFlag(boolean connectedFlag) {
		ConnectedFlag = connectedFlag;
	}

	public void setZoneSets(Collection zoneSets) {
		ZoneSets = zoneSets;
	}

	public void setZoneSetsInScope(Collection zoneSetsInScope) {
		ZoneSetsInScope = zoneSetsInScope;
	}
	
	public int hashCode() {return this.getTPC_ID().hashCode();}
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_FCPort))
			return false;
		
		if (this.getTPC_ID().equals(
			((Shiraz_FCPort)o).getTPC_ID())) {
			return true;
		}
		return false;
	}

	public boolean isEndSystemFlag() {
		return EndSystemFlag;
	}

	public void setEndSystemFlag(boolean endSystemFlag) {
		EndSystemFlag = endSystemFlag;
	}

}
