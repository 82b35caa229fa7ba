/*
 * Holds the display fields of one storage subsystem for a table row, plus a configured flag that
 * callers set. The constructor records only an ID. setSubsystemData then fills every field from a
 * StorageSubsystem, and clone copies all of them into a new object.
 */
package com.ibm.tpc.gui.autoconfig.subsystem;

import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.control.data.storagesubsystem.StorageSubsystem;
import com.ibm.tpc.gui.common.ITableObject;

import java.io.Serializable;

public class SubsystemData implements ITableObject, Serializable
{
	private static final long serialVersionUID = -6038636187754537062L;
	private String name;
	private String type;
	private String ipAddr;
	private String devType;
	private SubsystemCredentialStatus credentialStatus;
	private int ID;
	private boolean isConfigured = false;
	
	/**
	 * @param ID - the subsystem id
	 */
	public SubsystemData(int ID)
	{
		this.ID = ID;
		isConfigured = false;
	}
	
	/**
	 * Copy the display data from the given subsystem
	 * @param ss - subsystem info to show
	 */
	public void setSubsystemData(StorageSubsystem ss)
	{
		// The display name is used unless it is null or blank; for example, "  " falls back to
		// getName. The ID is also replaced by the subsystem's own ID, overriding the constructor
		// value.
		if(ss.getDisplayName() != null && !ss.getDisplayName().trim().equals(""))
			name = ss.getDisplayName();
		else
			name = ss.getName();
		type = ss.getType();
		ipAddr = ss.getIPAddress();
		// type and devType both read getType, so after this call they hold the same value.
		devType = ss.getType();
		credentialStatus = ss.getCredentialStatusType();
		ID = ss.getId();
	}
	
	public int getID()
	{
		return ID;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	public String getipAddr()
	{
		return ipAddr;
	}

	public String getDevType()
	{
		return devType;
	}

	public SubsystemCredentialStatus getCredentialStatus()
	{
		return credentialStatus;
	}

	/**
	 * No description is kept, so this always returns null.
	 */
	public String getDescription()
	{
		return null;
	}
	
	public boolean getIsConfigured()
	{
		return isConfigured;
	}
	
	public void setIsConfigured(boolean isConfigured)
	{
		this.isConfigured = isConfigured;
	}

	@Override
	public SubsystemData clone() 
	{
		// Copies the fields one by one. The references to the strings and the credential status
		// are copied, not the objects they point to.
		SubsystemData ssd = new SubsystemData(ID);
		ssd.name = this.name;
		ssd.ID = this.ID;
		ssd.ipAddr = this.ipAddr;
		ssd.credentialStatus = this.credentialStatus;
		ssd.type = this.type;
		ssd.devType = this.devType;
		ssd.isConfigured = this.isConfigured;
		return ssd;
	}
}
