/*
 * Describes a policy profile by integer ID, with a name, a description and a default flag. Only
 * the ID is set by the constructor.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_PolicyProfile implements Serializable {

    static final long serialVersionUID =  39319621507287474L;
    
    private int profileID;
    private String name;
    private String description;
    /**
     * Starts false, so a new profile is not the default until setDefault(true) is called.
     */
    private boolean isDefault;
    
    public Planner_PolicyProfile(int iProfileID) {
        profileID = iProfileID;
    }
    
    public String getDescription() {
        return description;
    }
    /**
     * Named isDefault after the field, so bean-style tools see the property as "default".
     */
    public boolean isDefault() {
        return isDefault;
    }
    public String getName() {
        return name;
    }
    public int getProfileID() {
        return profileID;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }
    
}
