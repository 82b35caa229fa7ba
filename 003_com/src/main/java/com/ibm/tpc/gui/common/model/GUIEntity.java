package com.ibm.tpc.gui.common.model;

import java.io.Serializable;

/**
 * Base of the GUI's entity beans (subsystems, pools, volumes, ports, hosts,
 * tape libraries, ...): what every entity has, its id, the id shown to the
 * user, its name, its state and whether it can be reached, and the three
 * user-defined attributes.
 */
public class GUIEntity implements Serializable {

    /** Serial version UID. */
    public final static long serialVersionUID = 20050727170500L;

    /** The id of the entity in the device server. */
    private String id;

    /** The id shown for the entity. */
    private String deviceId;

    private String name;

    /** -1 unknown, 0 normal, 1 warning, 2 critical. */
    private int state = -1;

    /**
     * This is true by default, so a new entity counts as reachable until told otherwise.
     */
    private boolean detectable = true;

    /**
     * These are free user-defined values, null until set.
     */
    private String userAttrib1;
    private String userAttrib2;
    private String userAttrib3;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isDetectable() {
        return detectable;
    }

    public void setDetectable(boolean detectable) {
        this.detectable = detectable;
    }

    public String getUserAttrib1() {
        return userAttrib1;
    }

    public void setUserAttrib1(String userAttrib1) {
        this.userAttrib1 = userAttrib1;
    }

    public String getUserAttrib2() {
        return userAttrib2;
    }

    public void setUserAttrib2(String userAttrib2) {
        this.userAttrib2 = userAttrib2;
    }

    public String getUserAttrib3() {
        return userAttrib3;
    }

    public void setUserAttrib3(String userAttrib3) {
        this.userAttrib3 = userAttrib3;
    }

    /**
     * Copies the fields of this entity onto another, for the clone of a subclass.
     */
    protected void clone(GUIEntity o) {
        // Every field of this class must be copied here, or a subclass's clone loses it. Sharing
        // the strings is enough, as they are immutable.
        o.id = id;
        o.deviceId = deviceId;
        o.name = name;
        o.state = state;
        o.detectable = detectable;
        o.userAttrib1 = userAttrib1;
        o.userAttrib2 = userAttrib2;
        o.userAttrib3 = userAttrib3;
    }
}
