/*
 * Holds one row of t_res_autodiscovered_devices, each field tied to its column by a @Meta
 * annotation; the constraints on resource_type and ip_address state which rows qualify.
 * AutoDiscoveredSSDO2NAPI.convert reads its ID, address, type, OS type, name and description to
 * build a NAPI object, and toString prints every field for tracing.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.server.napi.db.annotations.Column;
import com.ibm.tpc.server.napi.db.annotations.Constraint;
import com.ibm.tpc.server.napi.db.annotations.Entity;
import com.ibm.tpc.server.napi.db.annotations.Meta;

@Entity
public class AutoDiscoverSSDO
{

    /**
     * The IN constraint lists one bare numeric value, while the NOT IN constraint on ip_address
     * below lists quoted string literals.
     */
    @Meta(column = @Column(name = "resource_type", table = "t_res_autodiscovered_devices"),
            constraints = @Constraint(type = "IN", values = "78"))
    private int resource_type;

    /**
     * Becomes the subsystem id of the NAPI object built by AutoDiscoveredSSDO2NAPI.convert.
     */
    @Meta(column = @Column(name = "autodiscover_id", table = "t_res_autodiscovered_devices"))
    private int autoDiscoverID;

    /**
     * Both casings of unknown are written out as separate quoted literals, so every spelling to
     * exclude has to appear in the list.
     */
    @Meta(column = @Column(name = "ip_address", table = "t_res_autodiscovered_devices"),
            constraints = @Constraint(type = "NOT IN", values = "'unknown', 'UNKNOWN'"))
    private String ipAddress;

    /**
     * When this is null or empty, convert derives the subsystem type from osType instead.
     */
    @Meta(column = @Column(name = "type", table = "t_res_autodiscovered_devices"))
    private String type; 
    
    /**
     * convert consults this only when type is missing, and only when the value is above 0.
     */
    @Meta(column = @Column(name = "os_type", table = "t_res_autodiscovered_devices"))
    private short osType;
    
    @Meta(column = @Column(name = "name",table = "t_res_autodiscovered_devices"))
    private String name;
    
    @Meta(column = @Column(name = "description",table = "t_res_autodiscovered_devices"))
    private String description;

    /**
     * Platform line separator, so toString output differs between Windows and Unix hosts.
     */
    static final String sep = System.getProperty("line.separator");
    static final char cm = ',';

    @Override
    public String toString()
    {
        // Prints one "label = value," entry per line, with null strings shown as null;
        // autoDiscoverID is labelled autodiscovered_id, not by its field name.
        return new StringBuilder(getClass().getSimpleName())
                .append('[').append(sep)
                .append("resource_type = ").append(this.resource_type).append(cm).append(sep)
                .append("autodiscovered_id = ").append(this.autoDiscoverID).append(cm).append(sep)
                .append("ipAddress = ").append(this.ipAddress).append(cm).append(sep)
                .append("type = ").append(this.type).append(cm).append(sep)
                .append("osType = ").append(this.osType).append(cm).append(sep)
                .append("name = ").append(this.name).append(cm).append(sep)
                .append("description = ").append(this.description).append(cm).append(sep)
                .append(']')
                .toString();
    }
    /**
     * @return the resource_type
     */
    public int getResource_type() {
        return resource_type;
    }
    /**
     * @param resource_type The resource_type to set.
     */
    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }
    /**
     * @return the ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }
    /**
     * @param ipAddress The ipAddress to set.
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }
    /**
     * @param type The type to set.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the osType
     */
    public short getOsType() {
        return osType;
    }
    /**
     * @param osType The osType to set.
     */
    public void setOsType(short osType) {
        this.osType = osType;
    }
	/**
	 * @return the autodiscoveredId
	 */
	public int getAutoDiscoverID() {
		return autoDiscoverID;
	}
	/**
	 * @param autodiscoveredId the autodiscoveredId to set
	 */
	public void setAutoDiscoverID(int autodiscoveredId) {
		// The parameter is spelled autodiscoveredId, but it sets the autoDiscoverID field.
		this.autoDiscoverID = autodiscoveredId;
	}
	/**
	 * @return the name
	 */
	public synchronized String getName()
	{
		// Only the name and description accessors lock on the instance; the other accessors read
		// and write their fields without locking.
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
	 * @return the description
	 */
	public synchronized String getDescription()
	{
		return this.description;
	}
	/**
	 * @param description the description to set
	 */
	public synchronized void setDescription(String description)
	{
		this.description = description;
	}

}
