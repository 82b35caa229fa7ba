package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Holds a zone set's identity, fabric, active flag and a raw integer action code.
 */
public class Planner_ZoneSet implements Serializable {
	static final long serialVersionUID = -5668446068888972674L;

	private String 		name;
	private boolean		active;
	private String		description;
	private int    		action;
	private int  		zoneSetID;
	private String		fabricWWN;

	public Planner_ZoneSet(int iZoneSetID) {
        zoneSetID = iZoneSetID;
        // New zone sets start with action code 5 and inactive; name, description and fabric stay
        // null until set.
        action = 5;
	}

	/**
	 * @return Returns the action.
	 */
	public int getAction() {
		return action;
	}
	/**
	 * @return Returns the active.
	 */
	public boolean isActive() {
		return active;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
    /**
     * @return Returns the fabricWWN.
     */
    public String getFabricWWN() {
        return fabricWWN;
    }
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
    /**
     * @return Returns the zoneSetID.
     */
    public int getZoneSetID() {
        return zoneSetID;
    }
	/**
	 * @param newAction The action to set.
	 */
	public void setAction(int newAction) {
		action = newAction;
	}
	/**
	 * @param newActive The active to set.
	 */
	public void setActive(boolean newActive) {
		active = newActive;
	}
	/**
	 * @param newDescription The description to set.
	 */
	public void setDescription(String newDescription) {
		description = newDescription;
	}
    /**
     * @param newFabricWWN The fabricWWN to set.
     */
    public void setFabricWWN(String newFabricWWN) {
        fabricWWN = newFabricWWN;
    }
	/**
	 * @param newName The name to set.
	 */
	public void setName(String newName) {
		name = newName;
	}
    /**
     * @param newZoneSetID The zoneSetID to set.
     */
    public void setZoneSetID(int newZoneSetID) {
        zoneSetID = newZoneSetID;
    }

    

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Fields are separated by colons, with null shown as "null" for any unset text field.
		return 	"ID = " + zoneSetID + ":" +
				"Name = " + name + ":" +
                "Fabric = " + fabricWWN + ":" +
				"Active = " + active + ":" +
				"Action = " + action;
	}
}
