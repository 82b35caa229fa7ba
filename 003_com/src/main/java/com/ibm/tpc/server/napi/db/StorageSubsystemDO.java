/*
 * Holds one row of t_res_storage_subsystem, one field per column named in its @Meta/@Column
 * annotation. NapiEntityPopulator creates it through the no-argument constructor and fills each
 * annotated field through its setter, and StorageSubsystemDO2NAPI then turns it into a NAPI
 * object. Every accessor is synchronized on the instance, so a value set on one thread is seen by
 * a getter on another; toString reads the fields without taking that lock.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.server.napi.db.annotations.Column;
import com.ibm.tpc.server.napi.db.annotations.Entity;
import com.ibm.tpc.server.napi.db.annotations.Meta;

@Entity
public class StorageSubsystemDO
{
	/**
	 * Primitive, so a null column leaves it at 0 because the populator skips null values for
	 * primitive setters.
	 */
	@Meta(column = @Column(name = "subsystem_id", table = "t_res_storage_subsystem"))
	private int subsystemId;

	@Meta(column = @Column(name = "ip_address", table = "t_res_storage_subsystem"))
	private String ipAddress;

	@Meta(column = @Column(name = "name", table = "t_res_storage_subsystem"))
	private String name;

	/**
	 * Passed with the name to ExternalKeyConverter to frame the internal key.
	 */
	@Meta(column = @Column(name = "name_format", table = "t_res_storage_subsystem"))
	private short nameFormat;

	/**
	 * Mapped to a StorageSubsystemType during conversion, which also decides the connection type.
	 */
	@Meta(column = @Column(name = "type", table = "t_res_storage_subsystem"))
	private String type;

	@Meta(column = @Column(name = "display_name", table = "t_res_storage_subsystem"))
	private String displayName;

	/**
	 * Takes priority over displayName when a display name is chosen during conversion, even when
	 * it is empty.
	 */
	@Meta(column = @Column(name = "user_provided_name", table = "t_res_storage_subsystem"))
	private String userProvidedName;

	/**
	 * A null column leaves 0, which is still passed to SSConnectionInfoStatus.getStatus during
	 * conversion.
	 */
	@Meta(column = @Column(name = "detectable", table = "t_res_storage_subsystem"))
	private short detectable;

	/**
	 * Only 0, 1 and 2 map to MISSING, REQUIRED and PRESENT during conversion; because a null
	 * column leaves 0, a missing value reads as MISSING rather than UNKNOWN.
	 */
	@Meta(column = @Column(name = "credential_status", table = "t_res_storage_subsystem"))
	private short credentialStatus;

	@Meta(column = @Column(name = "code_level", table = "t_res_storage_subsystem"))
	private String codeLevel;

	/**
	 * @return the subsystemId
	 */
	public synchronized int getSubsystemId()
	{
		return subsystemId;
	}

	/**
	 * @param subsystemId
	 *            the subsystemId to set
	 */
	public synchronized void setSubsystemId(int subsystemId)
	{
		this.subsystemId = subsystemId;
	}

	/**
	 * @return the ipAddress
	 */
	public synchronized String getIpAddress()
	{
		return ipAddress;
	}

	/**
	 * @param ipAddress
	 *            the ipAddress to set
	 */
	public synchronized void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	/**
	 * @return the name
	 */
	public synchronized String getName()
	{
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public synchronized void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public synchronized String getType()
	{
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public synchronized void setType(String type)
	{
		this.type = type;
	}

	/**
	 * @return the displayName
	 */
	public synchronized String getDisplayName()
	{
		return displayName;
	}

	/**
	 * @param displayName
	 *            the displayName to set
	 */
	public synchronized void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * @return the userProvidedName
	 */
	public synchronized String getUserProvidedName()
	{
		return userProvidedName;
	}

	/**
	 * @param userProvidedName
	 *            the userProvidedName to set
	 */
	public synchronized void setUserProvidedName(String userProvidedName)
	{
		this.userProvidedName = userProvidedName;
	}

	/**
	 * @return the detectable
	 */
	public synchronized short getDetectable()
	{
		return detectable;
	}

	/**
	 * @param detectable
	 *            the detectable to set
	 */
	public synchronized void setDetectable(short detectable)
	{
		this.detectable = detectable;
	}

	/**
	 * @return the credentialStatus
	 */
	public synchronized short getCredentialStatus()
	{
		return credentialStatus;
	}

	/**
	 * @param credentialStatus
	 *            the credentialStatus to set
	 */
	public synchronized void setCredentialStatus(short credentialStatus)
	{
		this.credentialStatus = credentialStatus;
	}

	/**
	 * @return the nameFormat
	 */
	public synchronized short getNameFormat()
	{
		return nameFormat;
	}

	/**
	 * @param nameFormat
	 *            the nameFormat to set
	 */
	public synchronized void setNameFormat(short nameFormat)
	{
		this.nameFormat = nameFormat;
	}

	/**
	 * @return the codeLevel
	 */
	public synchronized String getCodeLevel()
	{
		return codeLevel;
	}

	/**
	 * @param codeLevel
	 *            the codeLevel to set
	 */
	public synchronized void setCodeLevel(String codeLevel)
	{
		this.codeLevel = codeLevel;
	}

	/**
	 * The platform line separator, so toString output spans one line per field.
	 */
	static final String sep = System.getProperty("line.separator");
	static final char comma = ',';
	
	@Override
	public String toString()
	{
		// For example, subsystem id 7 prints "subsystemId = 7," on its own line, and null strings
		// print as "null"; the last field has no trailing comma.
		return new StringBuilder(this.getClass().getSimpleName()).			
		  append('[').append(sep).
		    append("subsystemId = ").append(subsystemId).append(comma).append(sep).
		    append("displayName = ").append(displayName).append(comma).append(sep).
		    append("ipAddress = ").append(ipAddress).append(comma).append(sep).
		    append("name = ").append(name).append(comma).append(sep).append("type = ").append(type).append(comma).append(sep).
		    append("userProvidedName = ").append(userProvidedName).append(comma).append(sep).
		    append("credentialStatus = ").append(credentialStatus).append(comma).append(sep).
		    append("detectable = ").append(detectable).append(comma).append(sep).
		    append("nameFormat = ").append(nameFormat).append(comma).append(sep).
		    append("codeLevel = ").append(codeLevel).append(sep).
		  append(']').toString();
	}
}
