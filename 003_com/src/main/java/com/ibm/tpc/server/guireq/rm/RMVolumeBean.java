package com.ibm.tpc.server.guireq.rm;

import java.io.Serializable;

/**
 * This Class contains information about volumes which are enabled in RM
 */

public class RMVolumeBean implements Serializable
{
	/**
	 * Sent to the GUI by serialization; changing fields needs care with the fixed
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;
	
    private String volumeId;
    private String subSystemId;
    private String subSystemSerial;
    private String subSystemType;
    private String volumeSerial;
    private String volumeIOGroup;
    private String subsystemNameAlias;
    private String volumeElementName;
    /**
     * Defaults to 0 until set.
     */
    private short volumeDetectable; 
    
	/**
	 * @return Returns the SubSystem Nick Name if NickName exists, else the SubSystem Serial Number
	 */
	public String getSubsystemNameAlias() 
	{
		// A null or blank alias falls back to subSystemSerial, so setSubSystemSerial also changes
		// what this returns.
		if (subsystemNameAlias == null || subsystemNameAlias.trim().length() == 0)
			return subSystemSerial;
		else
	        return subsystemNameAlias;
	}
	
	/**
	 * @param subsystemNameAlias
	 *            The subsystem name alias to set.
	 */
	public void setSubsystemNameAlias(String subsystemNameAlias) 
	{
	    this.subsystemNameAlias = subsystemNameAlias;
	}
	
	/**
	 * @return Returns the subSystemId.
	 */
	public String getSubSystemId() 
	{
		return subSystemId;
	}
	
	/**
	 * @param subSystemId
	 *            The subSystemId to set.
	 */
	public void setSubSystemId(String subSystemId) 
	{
		this.subSystemId = subSystemId;
	}
	
	public String getSubSystemSerial() 
	{
		return subSystemSerial;
	}
	
	public void setSubSystemSerial(String subSystemSerial) 
	{
		this.subSystemSerial = subSystemSerial;
	}
	/**
	 * @return Returns the volumeId.
	 */
	public String getVolumeId() 
	{
		return volumeId;
	}
	/**
	 * @param volumeId
	 *            The volumeId to set.
	 */
	public void setVolumeId(String volumeId) 
	{
		this.volumeId = volumeId;
	}
	
	/**
	 * @return Returns the volume IO Group.
	 */
	public String getVolumeIOGroup() 
	{
		return volumeIOGroup;
	}
	
	/**
	 * @param volumeIOGroup
	 *            The volume IO Group to set.
	 */
	public void setVolumeIOGroup(String volumeIOGroup) 
	{
		this.volumeIOGroup = volumeIOGroup;
	}
	
	/**
	 * @return Returns the volumeSerial.
	 */
	public String getVolumeSerial() 
	{
		return volumeSerial;
	}
	
	/**
	 * @param volumeSerial
	 *            The volumeSerial to set.
	 */
	public void setVolumeSerial(String volumeSerial) 
	{
		this.volumeSerial = volumeSerial;
	}
	
	public String getSubSystemType() 
	{
		return subSystemType;
	}
	
	public void setSubSystemType(String subSystemType) 
	{
		this.subSystemType = subSystemType;
	}
	
	public String getVolumeElementName()
	{
		return volumeElementName;
	}
	
	public void setVolumeElementName(String name)
	{
		this.volumeElementName = name;
	}
	
	public short getVolumeDetectable()
	{
		return volumeDetectable;
	}
	
	public void setVolumeDetectable(short volDetectable)
	{
		this.volumeDetectable = volDetectable;
	}
}
