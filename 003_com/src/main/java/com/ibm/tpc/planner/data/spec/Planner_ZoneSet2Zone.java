package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Links a zone to a zone set with its own action code for that membership.
 */
public class Planner_ZoneSet2Zone implements Serializable {
	static final long serialVersionUID = 6923474171647261079L;

	private Planner_Zone                        zone;
    private Planner_ZoneSet             		zoneSet;
    private int                                 action;
    
	/**
	 * Stores the arguments as given without null checks.
	 */
	public Planner_ZoneSet2Zone(Planner_Zone iZone,
                           Planner_ZoneSet iZoneSet,
                           int iAction)
	{
        zone = iZone;
        zoneSet = iZoneSet;
        action = iAction;
	}

	/**
	 * @return Returns the action.
	 */
	public int getAction() {
		return action;
	}
	/**
	 * @return Returns the zone.
	 */
	public Planner_Zone getZone() {
		return zone;
	}
	/**
	 * @return Returns the zoneSet.
	 */
	public Planner_ZoneSet getZoneSet() {
		return zoneSet;
	}
	/**
	 * @param newAction The action to set.
	 */
	public void setAction(int newAction) {
		action = newAction;
	}
	/**
	 * @param zone The zone to set.
	 */
	public void setZone(Planner_Zone zone) {
		this.zone = zone;
	}
	/**
	 * @param zoneSet The zoneSet to set.
	 */
	public void setZoneSet(Planner_ZoneSet zoneSet) {
		this.zoneSet = zoneSet;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Throws NullPointerException if the zone or the zone set is null; a null name prints as
		// "null".
		return  "Zone = " + zone.getName() + ":" +
			  	"Zone Set = " + zoneSet.getName() + ":" +
				"Action = " + action;
	}
}
