package com.ibm.tpc.control.data.storagesubsystem;

import java.io.Serializable;

/**
 * This class encapsulates a storage pool on a subsystem.
 * 
 * 
 */
public class Pool implements Serializable {
    /**
     * A pool is serializable, so changing these fields changes its serialized form.
     */
    private int id;
    private String instanceID;
    private int subsystemID; // ID of the storage system that this pool belongs to.
    /**
     * Space values are stored as given. No unit or range is checked.
     */
    private long remainingManagedSpace;
    private boolean primordial;
    private long totalAvailableSpace;

    private String raidLevel;

    private String redundancy;

    private String className;

    /**
     * Constructor.
     * 
     * @param i_id
     * @param i_instanceID
     * @param i_subsystemID
     * @param i_remainingManagedSpace
     * @param i_primordial
     *            1 if the pool is primordial
     * @param i_totalAvailableSpace
     * @param i_raidLevel
     * @param i_redundancy
     * @param i_className
     */
    public Pool(int i_id, String i_instanceID, int i_subsystemID, long i_remainingManagedSpace, short i_primordial,
            long i_totalAvailableSpace, String i_raidLevel, String i_redundancy, String i_className) {
        id = i_id;
        instanceID = i_instanceID;
        subsystemID = i_subsystemID;

        remainingManagedSpace = i_remainingManagedSpace;
        // Starts as false so that any value other than 1 leaves the pool non-primordial.
        primordial = false;
        if (i_primordial == 1) {
            primordial = true;
        }
        totalAvailableSpace = i_totalAvailableSpace;

        raidLevel = i_raidLevel;
        redundancy = i_redundancy;

        className = i_className;

    }

    /**
     * @return the className
     */
    public String getClassName() {
        return className;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the instanceID
     */
    public String getInstanceID() {
        return instanceID;
    }

    /**
     * @return whether the pool is primordial
     */
    public boolean isPrimordial() {
        return primordial;
    }

    /**
     * @return the raidLevel
     */
    public String getRaidLevel() {
        return raidLevel;
    }

    /**
     * @return the redundancy
     */
    public String getRedundancy() {
        return redundancy;
    }

    /**
     * @return the remainingManagedSpace
     */
    public long getRemainingManagedSpace() {
        return remainingManagedSpace;
    }

    /**
     * @return the subsystemID
     */
    public int getSubsystemID() {
        return subsystemID;
    }

    /**
     * @return the totalAvailableSpace
     */
    public long getTotalAvailableSpace() {
        return totalAvailableSpace;
    }

    /**
     * @param className
     *            the className to set
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param instanceID
     *            the instanceID to set
     */
    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }

    /**
     * @param isPrimordial
     *            whether the pool is primordial
     */
    public void setPrimordial(boolean isPrimordial) {
        // Unlike the constructor, this setter takes a boolean directly.
        this.primordial = isPrimordial;
    }

    /**
     * @param raidLevel
     *            the raidLevel to set
     */
    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    /**
     * @param redundancy
     *            the redundancy to set
     */
    public void setRedundancy(String redundancy) {
        this.redundancy = redundancy;
    }

    /**
     * @param remainingManagedSpace
     *            the remainingManagedSpace to set
     */
    public void setRemainingManagedSpace(long remainingManagedSpace) {
        this.remainingManagedSpace = remainingManagedSpace;
    }

    /**
     * @param subsystemID
     *            the subsystemID to set
     */
    public void setSubsystemID(int subsystemID) {
        this.subsystemID = subsystemID;
    }

    /**
     * @param totalAvailableSpace
     *            the totalAvailableSpace to set
     */
    public void setTotalAvailableSpace(long totalAvailableSpace) {
        this.totalAvailableSpace = totalAvailableSpace;
    }
}
