/*
 * Serializable holder for one subsystem's id, name and user-provided location, plus a map from
 * integer keys to DeviceForCollectorBean entries. Each accessor reads or writes its field
 * directly, and getDcInfos hands out the map itself, so changes made through it alter this bean.
 */
package com.ibm.tpc.saas.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceAndDCsAccessBean implements Serializable {

    /**
     * Stays -1 until setSubsystemId runs.
     */
    int subsystemId = -1;

    public int getSubsystemId() {
        return subsystemId;
    }

    public void setSubsystemId(int subsystemId) {
        this.subsystemId = subsystemId;
    }

    /**
     * Returns the name of the subsystem.
     *
     */
    public String getName() {
        return name;
    }

    public void setName(String str) {
        name = str;
    }

    /**
     * Returns the user-defined location of the subsystem.
     *
     */
    public String getUser_provided_location() {
        return user_provided_location;
    }

    public void setUser_provided_location(String str) {
        user_provided_location = str;
    }

    String name = "";

    String user_provided_location = "";

    /**
     * Starts empty. setDcInfos swaps in the given map by reference, null included.
     */
    private Map<Integer, DeviceForCollectorBean> dcInfos = new HashMap<Integer, DeviceForCollectorBean>();

    @Override
    public String toString() {
        // With id 7 and name "A" this yields "7 - A"; before any setter runs it yields "-1 - ".
        return subsystemId + " - " + name;
    }

    /**
     * @return the dcInfos
     */
    public Map<Integer, DeviceForCollectorBean> getDcInfos() {
        return dcInfos;
    }

    /**
     * @param dcInfos
     *            the dcInfos to set
     */
    public void setDcInfos(Map<Integer, DeviceForCollectorBean> dcInfos) {
        this.dcInfos = dcInfos;
    }
}
