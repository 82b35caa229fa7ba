/*
 * Link record tying one zone set to one zone; the constructor and setters store the references as
 * given, with no null checks.
 */
package com.ibm.tpc.policy.data.spec;

public class TPC_ZoneSet2Zone {

	private TPC_ZoneSet zoneSet;
	private TPC_Zone zone;


	public TPC_ZoneSet2Zone(TPC_ZoneSet iZoneSet, TPC_Zone iZone) {
		zoneSet = iZoneSet;
		zone = iZone;
	}


	public TPC_Zone getZone() {
		return zone;
	}


	public TPC_ZoneSet getZoneSet() {
		return zoneSet;
	}


	public void setZone(TPC_Zone zone) {
		this.zone = zone;
	}


	public void setZoneSet(TPC_ZoneSet set) {
		zoneSet = set;
	}


}
