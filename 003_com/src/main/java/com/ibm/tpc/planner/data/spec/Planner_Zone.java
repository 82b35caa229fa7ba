package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Holds one zone's identity, name, description and fabric, along with an action code stored as a
 * raw integer.
 */
public class Planner_Zone implements Serializable {
	static final long serialVersionUID = 7478435285525521004L;

	private String		name;
	private String		description;
	private int			action;
	private int 		zoneID;
	private String		fabricWWN;

	public Planner_Zone(int iZoneID) {
        zoneID = iZoneID;
        // New zones start with action code 5; the constructor sets nothing else, so name and
        // fabric stay null until set.
        action = 5;
	}

	/**
	 * @return Returns the action.
	 */
	public int getAction() {
		return action;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return Returns the zoneID.
	 */
	public int getZoneID() {
		return zoneID;
	}
    /**
     * @return Returns the fabricWWN.
     */
    public String getZoneWWN() {
        // Returns the fabric WWN field despite the getter's name; its setter is setFabricWWN.
        return fabricWWN;
    }
	/**
	 * @param newAction The action to set.
	 */
	public void setAction(int newAction) {
		action = newAction;
	}
	/**
	 * @param newDescription The description to set.
	 */
	public void setDescription(String newDescription) {
		description = newDescription;
	}
	/**
	 * @param newName The name to set.
	 */
	public void setName(String newName) {
		name = newName;
	}
	/**
	 * @param newZoneID The zoneID to set.
	 */
	public void setZoneID(int newZoneID) {
		zoneID = newZoneID;
	}
    /**
     * @param newFabWWN The fabricWWN to set.
     */
    public void setFabricWWN(String newFabWWN) {
        fabricWWN = newFabWWN;
    }
    

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// No separator appears between the fabric and action parts, so the two values run together
		// in the output.
		return 	"ID = " + zoneID + ":" +
				"Name = " + name + ":" +
                "Fabric = " + fabricWWN +
				"Action = " + action;
	}
}
