package com.syrerio.itsrm.TStorm.common;

import java.sql.Timestamp;

/**
 * Plain holder for one multipath device row. Every field is unset (0 or null) until its setter is
 * called.
 */
public class MultipathDevice {

    private int deviceID;
    private int hostApplicationId;
    private String pathSelectionPolicy;
    private String storageArrayTypePolicy;
    private String name;
    private int workingPaths;
    private Timestamp updateTimestamp;

    /**
     * @return the deviceID
     */
    public int getDeviceID() {
        return deviceID;
    }

    /**
     * @param deviceID the deviceID to set
     */
    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * @return the hostApplicationId
     */
    public int getHostApplicationId() {
        return hostApplicationId;
    }

    /**
     * @param hostApplicationId the hostApplicationId to set
     */
    public void setHostApplicationId(int hostApplicationId) {
        this.hostApplicationId = hostApplicationId;
    }

    /**
     * @return the pathSelectionPolicy
     */
    public String getPathSelectionPolicy() {
        return pathSelectionPolicy;
    }

    /**
     * @param pathSelectionPolicy the pathSelectionPolicy to set
     */
    public void setPathSelectionPolicy(String pathSelectionPolicy) {
        this.pathSelectionPolicy = pathSelectionPolicy;
    }

    /**
     * @return storageArrayTypePolicy
     */
    public String getStorageArrayTypePolicy() {
        return storageArrayTypePolicy;
    }

    /**
     * @param storageArrayTypePolicy the storageArrayTypePolicy to set
     */
    public void setStorageArrayTyprPolicy(String storageArrayTypePolicy) {
        // The setter name differs in spelling from the getter, so property tools that pair getters
        // with setters by name may not link the two.
        this.storageArrayTypePolicy = storageArrayTypePolicy;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the workingPaths
     */
    public int getWorkingPaths() {
        return workingPaths;
    }

    /**
     * @param workingPaths the workingPaths to set
     */
    public void setWorkingPaths(int workingPaths) {
        this.workingPaths = workingPaths;
    }

    /**
     * @return the updateTimestamp
     */
    public Timestamp getUpdateTimestamp() {
        // Returns the stored Timestamp itself, so changing it in the caller changes this object.
        return updateTimestamp;
    }

    /**
     * @param updateTimestamp the updateTimestamp to set
     */
    public void setUpdateTimestamp(Timestamp updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
