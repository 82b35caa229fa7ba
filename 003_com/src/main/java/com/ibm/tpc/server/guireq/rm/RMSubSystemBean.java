package com.ibm.tpc.server.guireq.rm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This Class contains information about subsystem which are enabled in RM
 */

public class RMSubSystemBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String id;
	private String serialNumber;	
	private String type;
	private String subsystemKey;
	private RMStorageConnParameters[] connParameters;
	/**
	 * Starts as an empty list, so getRMVolumes never returns null and addRMVolume needs no null
	 * check.
	 */
	private Collection<RMVolumeBean> rmVolumes = new ArrayList<RMVolumeBean>();
	private String nameAlias;
	
	/**
	 * @return Returns the Name Alias, if Nickname exists, else the Serial Number of the SubSystem
	 */
	public String getNameAlias() 
	{
	    // A blank alias (e.g. "   ") counts as missing and falls back to the serial number, which
	    // may itself be null.
	    if (nameAlias == null || nameAlias.trim().length() == 0)
	        return serialNumber;
	    else
	        return nameAlias;
	}
	
	/**
	 * @param nameAlias
	 *            The Name Alias to set.
	 */
	public void setNameAlias(String nameAlias) 
	{
	    this.nameAlias = nameAlias;
	}

	/**
	 * @return Returns the connParameters.
	 */
	public RMStorageConnParameters[] getConnParameters() 
	{
		return connParameters;
	}
	
	/**
	 * @param connParameters
	 *            The connParameters to set.
	 */
	public void setConnParameters(RMStorageConnParameters[] connParameters) 
	{
		this.connParameters = connParameters;
	}
	
	/**
	 * @return Returns the serialNumber.
	 */
	public String getSerialNumber() 
	{
		return serialNumber;
	}
	
	/**
	 * @param serialNumber
	 *            The serialNumber to set.
	 */
	public void setSerialNumber(String serialNumber) 
	{
		this.serialNumber = serialNumber;
	}
	
	/**
	 * @return Returns the type.
	 */
	public String getType() 
	{
		return type;
	}
	
	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(String type) 
	{
		this.type = type;
	}

    /**
     * @return Returns the id.
     */
    public String getId() 
    {
        return id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(String id) 
    {
        this.id = id;
    }
    
    /**
     * @return Returns the subsystem key.
     */
    public String getSubsystemKey() 
    {
        return subsystemKey;
    }

    /**
     * @param subsystemKey The subsystem key to set.
     */
    public void setSubsystemKey(String subsystemKey) 
    {
        this.subsystemKey = subsystemKey;
    }

    /**
     * @return Returns the Collection of RM Volumes.
     */
    public Collection<RMVolumeBean> getRMVolumes() 
    {
        // Returns the live collection; changes made through it alter this bean.
        return rmVolumes;
    }
    
 	public void addRMVolume(RMVolumeBean rmBean)
 	{
 		rmVolumes.add(rmBean);
 	}
 	
}
