/*
 * Holds one joined row linking a storage subsystem to its registered CIMOM. Each field is mapped
 * by @Meta to a column of t_res_storage_subsystem, t_res_cimkey_subsystem, t_res_cimom2namespace
 * or t_res_registered_cimom. The @Join entries chain the four tables: subsystem to cimkey by
 * subsystem_id, cimkey to cimom2namespace by cim_namespace_id, and cimom2namespace to
 * registered_cimom by cimom_id against reg_cimom_id. Every accessor is synchronized on the
 * instance, and toString lists most fields for tracing.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.server.napi.db.annotations.Column;
import com.ibm.tpc.server.napi.db.annotations.Entity;
import com.ibm.tpc.server.napi.db.annotations.Join;
import com.ibm.tpc.server.napi.db.annotations.Meta;

@Entity
public class CimomDO
{
    /**
     * First link of the join chain: the subsystem's subsystem_id is matched to the same-named
     * column in t_res_cimkey_subsystem.
     */
    @Meta(column = @Column(name = "subsystem_id", table = "t_res_storage_subsystem"), joins = @Join(column = @Column(name = "subsystem_id", table = "t_res_cimkey_subsystem")))
    private int subsystemId;

    /**
     * Middle link: the value is read from the cimkey table and matched to cim_namespace_id in
     * t_res_cimom2namespace.
     */
    @Meta(column = @Column(name = "cim_namespace_id", table = "t_res_cimkey_subsystem"), joins = @Join(column = @Column(name = "cim_namespace_id", table = "t_res_cimom2namespace")))
    private int cimNamespaceId;

    /**
     * Last link, where the column names differ: reg_cimom_id in t_res_registered_cimom pairs with
     * cimom_id in t_res_cimom2namespace.
     */
    @Meta(column = @Column(name = "reg_cimom_id", table = "t_res_registered_cimom"), joins = @Join(column = @Column(name = "cimom_id", table = "t_res_cimom2namespace")))
    private int regCimomId;

    /**
     * Kept as the raw short from the subsystem table; this class does no mapping of it.
     */
    @Meta(column = @Column(name = "os_type", table = "t_res_storage_subsystem"))
    private short osType;

    /**
     * Comes from the registered CIMOM row, as do displayName, userId and password.
     */
    @Meta(column = @Column(name = "service_url", table = "t_res_registered_cimom"))
    private String serviceUrl;

    @Meta(column = @Column(name = "name", table = "t_res_storage_subsystem"))
    private String name;

    @Meta(column = @Column(name = "name_format", table = "t_res_storage_subsystem"))
    private short nameFormat;

    @Meta(column = @Column(name = "type", table = "t_res_storage_subsystem"))
    private String type; 

    @Meta(column = @Column(name = "ip_address", table = "t_res_storage_subsystem"))
    private String ipAddress;

    /**
     * This display_name belongs to t_res_registered_cimom; the subsystem's own display_name is
     * mapped separately to subsystemDisplayName.
     */
    @Meta(column = @Column(name = "display_name", table = "t_res_registered_cimom"))
    private String displayName;

    @Meta(column = @Column(name = "user_provided_name", table = "t_res_storage_subsystem"))
    private String userProvidedName;

    /**
     * detectable and credentialStatus are stored as the raw shorts from their columns and are not
     * interpreted here.
     */
    @Meta(column = @Column(name = "detectable", table = "t_res_storage_subsystem"))
    private short detectable;

    @Meta(column = @Column(name = "credential_status", table = "t_res_storage_subsystem"))
    private short credentialStatus;

    @Meta (column = @Column(name = "user_id", table = "t_res_registered_cimom"))
    private String userId;
    
    /**
     * Held as a plain String; toString leaves this field out.
     */
    @Meta (column = @Column(name = "password", table = "t_res_registered_cimom"))
    private String password;
    
    /**
     * The alias gives this second display_name column its own name, so it stays distinct from the
     * registered CIMOM's display_name in the same row.
     */
    @Meta(column = @Column(name = "display_name", table = "t_res_storage_subsystem", alias = "subsystem_display_name"))
    private String subsystemDisplayName;
    
    @Meta(column = @Column(name = "code_level", table = "t_res_storage_subsystem"))
    private String codeLevel;

    /** The priority of the provider for the subsystem (lowest first), as the CIMOM selector keeps it. */
    @Meta(column = @Column(name = "active", table = "t_res_cimkey_subsystem"))
    private short active;

	/**
	 * Like password, active is not printed by toString.
	 */
	public synchronized short getActive()
	{
		return this.active;
	}

	public synchronized void setActive(short active)
	{
		this.active = active;
	}

	/**
	 * @return the subsystemId
	 */
	public synchronized int getSubsystemId()
	{
		// Each accessor locks on this instance, so a value written through a setter on one thread
		// is visible to a later getter call on another.
		return this.subsystemId;
	}

	/**
	 * @param subsystemId the subsystemId to set
	 */
	public synchronized void setSubsystemId(int subsystemId)
	{
		this.subsystemId = subsystemId;
	}

	/**
	 * @return the cimNamespaceId
	 */
	public synchronized int getCimNamespaceId()
	{
		return this.cimNamespaceId;
	}

	/**
	 * @param cimNamespaceId the cimNamespaceId to set
	 */
	public synchronized void setCimNamespaceId(int cimNamespaceId)
	{
		this.cimNamespaceId = cimNamespaceId;
	}

	/**
	 * @return the regCimomId
	 */
	public synchronized int getRegCimomId()
	{
		return this.regCimomId;
	}

	/**
	 * @param regCimomId the regCimomId to set
	 */
	public synchronized void setRegCimomId(int regCimomId)
	{
		this.regCimomId = regCimomId;
	}

	/**
	 * @return the osType
	 */
	public synchronized short getOsType()
	{
		return this.osType;
	}

	/**
	 * @param osType the osType to set
	 */
	public synchronized void setOsType(short osType)
	{
		this.osType = osType;
	}

	/**
	 * @return the serviceUrl
	 */
	public synchronized String getServiceUrl()
	{
		return this.serviceUrl;
	}

	/**
	 * @param serviceUrl the serviceUrl to set
	 */
	public synchronized void setServiceUrl(String serviceUrl)
	{
		this.serviceUrl = serviceUrl;
	}

	/**
	 * @return the name
	 */
	public synchronized String getName()
	{
		return this.name;
	}

	/**
	 * @param name the name to set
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
		return this.type;
	}

	/**
	 * @param type the type to set
	 */
	public synchronized void setType(String type)
	{
		this.type = type;
	}

	/**
	 * @return the ipAddress
	 */
	public synchronized String getIpAddress()
	{
		return this.ipAddress;
	}

	/**
	 * @param ipAddress the ipAddress to set
	 */
	public synchronized void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	/**
	 * @return the displayName
	 */
	public synchronized String getDisplayName()
	{
		return this.displayName;
	}

	/**
	 * @param displayName the displayName to set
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
		return this.userProvidedName;
	}

	/**
	 * @param userProvidedName the userProvidedName to set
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
		return this.detectable;
	}

	/**
	 * @param detectable the detectable to set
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
		return this.credentialStatus;
	}

	/**
	 * @param credentialStatus the credentialStatus to set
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
		return this.nameFormat;
	}

	/**
	 * @param nameFormat the nameFormat to set
	 */
	public synchronized void setNameFormat(short nameFormat)
	{
		this.nameFormat = nameFormat;
	}

	/**
	 * @return the userId
	 */
	public synchronized String getUserId()
	{
		return this.userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public synchronized void setUserId(String userId)
	{
		this.userId = userId;
	}

	/**
	 * @return the password
	 */
	public synchronized String getPassword()
	{
		return this.password;
	}

	/**
	 * @param password the password to set
	 */
	public synchronized void setPassword(String password)
	{
		this.password = password;
	}
	/**
	 * @return the subsystemDisplayName
	 */
	public synchronized String getSubsystemDisplayName()
	{
		return this.subsystemDisplayName;
	}

	/**
	 * @param subsystemDisplayName the subsystemDisplayName to set
	 */
	public synchronized void setSubsystemDisplayName(String subsystemDisplayName)
	{
		this.subsystemDisplayName = subsystemDisplayName;
	}

    public synchronized String getCodeLevel()
    {
        return this.codeLevel;
    }

    public synchronized void setCodeLevel(String codeLevel)
    {
        this.codeLevel = codeLevel;
    }

    /**
     * Platform line separator, so the text toString builds varies with the host's line ending.
     */
    static final String sep = System.getProperty("line.separator");
    /**
     * Appended only after the first eleven entries of toString.
     */
    static final char cm = ',';
    @Override
    public String toString()
    {
        // Output starts with CimomDO[ and puts one "label = value" entry per line. The eleven
        // entries from subsystemId to detectable end with a comma, the five from serviceUrl to
        // codeLevel do not, and password and active are omitted.
        StringBuilder sb = new StringBuilder();
        sb.append(CimomDO.class.getSimpleName()).append('[').append(sep);
        sb.append("subsystemId = ").append(subsystemId).append(cm).append(sep);
        sb.append("displayName = ").append(displayName).append(cm).append(sep);
        sb.append("ipAddress = ").append(ipAddress).append(cm).append(sep);
        sb.append("name = ").append(name).append(cm).append(sep);
        sb.append("cimNamespaceId = ").append(cimNamespaceId).append(cm).append(sep);
        sb.append("osType = ").append(osType).append(cm).append(sep);
        sb.append("regCimomId = ").append(regCimomId).append(cm).append(sep);
        sb.append("type = ").append(type).append(cm).append(sep);
        sb.append("userProvidedName = ").append(userProvidedName).append(cm).append(sep);
        sb.append("credentialStatus = ").append(credentialStatus).append(cm).append(sep);
        sb.append("detectable = ").append(detectable).append(cm).append(sep);
        // From this entry to the closing bracket, entries end with the line separator alone,
        // without a comma.
        sb.append("serviceUrl = ").append(serviceUrl).append(sep);
        sb.append("nameFormat = ").append(nameFormat).append(sep);
        sb.append("userId = ").append(userId).append(sep);
        sb.append("subsystemDisplayName = ").append(subsystemDisplayName).append(sep);
        sb.append("codeLevel = ").append(codeLevel).append(sep);
        sb.append(']');
        return sb.toString();
    }
}
