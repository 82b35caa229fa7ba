package com.ibm.tpc.disk.api;

import java.io.Serializable;
import java.util.Arrays;

public class SingleMapping implements Serializable {

	static final long serialVersionUID = -3272509390220568687L;
	/**
	 * All three fields start as null; toString prints null for the LUN ID and privilege as they
	 * are.
	 */
	private VolumeAssignmentData.AccessRight cPrivilege;
	private String cLUNID;
	private String[] cSubsystemPorts;
	/**
	 * <code>getLUNID</code> get LUNID of mapping 
	 *
	 * @return value a <code>String</code> 
	 */
	public String getLUNID() {
		return cLUNID;
	}

	/**
	 * <code>getPrivilege</code> get access right of mapping 
	 *
	 * @return value a <code>AccessRight</code> 
	 */
	
	public VolumeAssignmentData.AccessRight getPrivilege() {
		return cPrivilege;
	}
	
	/**
	 * <code>setLUNID</code> set LUNID of mapping 
	 *
	 * @param pLUNID a <code>String</code> 
	 */
	
	public void setLUNID(String pLUNID) {
		cLUNID = pLUNID; 
	}
	
	/**
	 * <code>setPrivilege</code> set access right of mapping 
	 *
	 * @param pPrivilege a <code>AccessRight</code> 
	 */
	
	public void setPrivilege(VolumeAssignmentData.AccessRight pPrivilege) {
		cPrivilege = pPrivilege;
	}

	/**
	 *  Sets the list of subsystem ports of the mapping.
	 * @param pSubsystemPorts
	 */
	public void setSubsystemPorts(String[] pSubsystemPorts) {
		// Keeps the caller's array, not a copy, so later changes to the array show through.
		this.cSubsystemPorts = pSubsystemPorts;
	}

	/**
	 *  Gets the list of subsystem ports of the mapping.
	 * @return the subsystem ports
	 */
	
	public String[] getSubsystemPorts() {
		return cSubsystemPorts;
	}
	
	/**
	 * <code>toString</code> get String representation of object
	 *
	 * @return value a <code>String</code> 
	 */
	
	@Override
	public String toString() {
		StringBuilder mSB = new StringBuilder();
		mSB.append("SingleMapping: LUNID: ").append(
				getLUNID()).append(
				" Privilege:").append(
				getPrivilege());
		
		// The ports section is left out entirely when the array is null or empty, so output
		// without ports has no "Subsystem Ports" label.
		if (getSubsystemPorts() != null && getSubsystemPorts().length > 0)
			mSB.append(" Subsystem Ports: ").append(Arrays.toString(getSubsystemPorts()));
		
		return mSB.toString();
		
	}
}
