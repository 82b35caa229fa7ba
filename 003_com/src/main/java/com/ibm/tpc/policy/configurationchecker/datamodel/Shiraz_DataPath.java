/*
 * Wraps a TPC_DataPath by copying its description and the IDs of its initiator port, target port,
 * LUN and volume. The int getters return those copied IDs. The initiator and target Shiraz_FCPort
 * fields and the initiator zone ports are separate references that callers resolve and set later,
 * and nothing keeps them in step with the IDs. Equality and hashing use the path's own TPC ID.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_DataPath;

import java.util.Collection;

public class Shiraz_DataPath extends TPC_DataPath
{

	public Shiraz_DataPath(TPC_DataPath dp) {
		super(dp.getTPC_ID());
		setDescription(dp.getDescription());
		setTPC_ID_InitiatorPort(dp.getTPC_ID_InitiatorPort());
		setTPC_ID_LUN(dp.getTPC_ID_LUN());
		setTPC_ID_TargetPort(dp.getTPC_ID_TargetPort());
		setTPC_ID_Volume(dp.getTPC_ID_Volume());
	}
	
	public String toString() {
		return "Shiraz_DataPath=" + getTPC_ID();
	}
	
	public int getInitiatorPortID() {
		return this.getTPC_ID_InitiatorPort();
	}
	
	public int getTargetPortID() {
		return this.getTPC_ID_TargetPort();
	}
	
	public int getVolumeID() {
		return this.getTPC_ID_Volume();
	}

	/**
	 * Stays null until setInitiatorZonePorts runs, and then holds the reference that was passed
	 * in.
	 */
	Collection InitiatorZonePorts;
	
	public Collection getInitiatorZonePorts() 
	{
		return InitiatorZonePorts;
	}

	public void setInitiatorZonePorts(Collection mergedInitiatorPortZones) 
	{
		InitiatorZonePorts = mergedInitiatorPortZones;
	}
	
	public int hashCode() {return this.getTPC_ID().hashCode();}
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_DataPath))
			return false;
		
		if (this.getTPC_ID().equals(
			((Shiraz_DataPath)o).getTPC_ID())) {
			return true;
		}
		return false;
	}

	Shiraz_FCPort InitiatorPort;

	public Shiraz_FCPort getInitiatorPort() {
		return InitiatorPort;
	}

	public void setInitiatorPort(Shiraz_FCPort initiatorPort) {
		InitiatorPort = initiatorPort;
	}

	Shiraz_FCPort TargetPort;

	public Shiraz_FCPort getTargetPort() {
		return TargetPort;
	}

	public void setTargetPort(Shiraz_FCPort targetPort) {
		TargetPort = targetPort;
	}
}
