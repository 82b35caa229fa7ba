package com.ibm.tpc.control.data.storagesubsystem;

import java.io.Serializable;

/**
 * This class encapsulates a volume.
 * 
 */
public class Volume implements Serializable {
    /**
     * A volume is serializable, so changing these fields changes its serialized form.
     */
    private int id;

    private String name;

    private short nameType;

    /**
     * The id of the owning storage subsystem. Nothing here checks that it matches a real
     * StorageSubsystem.
     */
    private int subsystemID;

    private int namespaceID;

    private String deviceID;

    private String systemName;

    private String creationClassName;

    /**
     * deviceID, systemName, creationClassName and systemCreationClassName can be set together to
     * identify the volume on its system.
     */
    private String systemCreationClassName;

    /**
     * @param i_id
     * @param i_name
     * @param i_nameType
     * @param i_subsystemID
     * @param i_namespaceID
     * @param i_deviceID
     * @param i_systemName
     * @param i_creationClassName
     * @param i_systemCreationClassName
     */
    public Volume(int i_id, String i_name, short i_nameType, int i_subsystemID, int i_namespaceID, String i_deviceID,
            String i_systemName, String i_creationClassName, String i_systemCreationClassName) {
        // Every argument is stored as given, with no checks for nulls or ids.
        id = i_id;
        name = i_name;
        nameType = i_nameType;
        subsystemID = i_subsystemID;
        namespaceID = i_namespaceID;
        deviceID = i_deviceID;
        systemName = i_systemName;
        creationClassName = i_creationClassName;
        systemCreationClassName = i_systemCreationClassName;

    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the nameType
     */
    public short getNameType() {
        return nameType;
    }

    /**
     * @return the subsystemID
     */
    public int getSubsystemID() {
        return subsystemID;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param nameType
     *            the nameType to set
     */
    public void setNameType(short nameType) {
        this.nameType = nameType;
    }

    /**
     * @param subsystemID
     *            the subsystemID to set
     */
    public void setSubsystemID(int subsystemID) {
        this.subsystemID = subsystemID;
    }

    /**
     * @return the creationClassName
     */
    public String getCreationClassName() {
        return creationClassName;
    }

    /**
     * @return the deviceID
     */
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * @return the systemCreationClassName
     */
    public String getSystemCreationClassName() {
        return systemCreationClassName;
    }

    /**
     * @return the systemName
     */
    public String getSystemName() {
        return systemName;
    }

    /**
     * @param creationClassName
     *            the creationClassName to set
     */
    public void setCreationClassName(String creationClassName) {
        this.creationClassName = creationClassName;
    }

    /**
     * @param deviceID
     *            the deviceID to set
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * @param systemCreationClassName
     *            the systemCreationClassName to set
     */
    public void setSystemCreationClassName(String systemCreationClassName) {
        this.systemCreationClassName = systemCreationClassName;
    }

    /**
     * @param systemName
     *            the systemName to set
     */
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * @return the namespaceID
     */
    public int getNamespaceID() {
        return namespaceID;
    }

    /**
     * @param namespaceID
     *            the namespaceID to set
     */
    public void setNamespaceID(int namespaceID) {
        // Can be changed independently of subsystemID. Nothing here keeps the two consistent.
        this.namespaceID = namespaceID;
    }

}
