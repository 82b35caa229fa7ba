/*
 * Builds a small planner data set of three zones and two zone sets and links the zones to the
 * sets. It registers everything in one PlannerData, then prints all zone names, all zone set names
 * and the zones associated with each set, with dashed separator lines between the groups.
 */
package com.ibm.tpc.planner.data;

import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet2Zone;

public class PlannerDataTest {

	public static void main(String[] args) {
		// IDs are post-decremented, so zones get -1, -2, -3 and zone sets, on their own counter,
		// get -1 and -2.
		int zoneID    = -1;
		int zoneSetID = -1;

		PlannerData plan = new PlannerData();
		
		Planner_Zone zone1 = new Planner_Zone(zoneID--);
		zone1.setName("Zone1");

		Planner_Zone zone2 = new Planner_Zone(zoneID--);
		zone2.setName("Zone2");

		Planner_Zone zone3 = new Planner_Zone(zoneID--);
		zone3.setName("Zone3");

		Planner_ZoneSet zoneSet1 = new Planner_ZoneSet(zoneSetID--);
		zoneSet1.setName("ZoneSet1");

		Planner_ZoneSet zoneSet2 = new Planner_ZoneSet(zoneSetID--);
		zoneSet2.setName("ZoneSet2");

		// Each link ties one zone to one set with the ADD constant.
		Planner_ZoneSet2Zone zoneSet12zone1 = new Planner_ZoneSet2Zone(zone1, zoneSet1, PlannerConstants.ADD);
		Planner_ZoneSet2Zone zoneSet12zone2 = new Planner_ZoneSet2Zone(zone2, zoneSet1, PlannerConstants.ADD);
		Planner_ZoneSet2Zone zoneSet22zone3 = new Planner_ZoneSet2Zone(zone3, zoneSet2, PlannerConstants.ADD);

		plan.add(zone1);
		plan.add(zone2);
		plan.add(zone3);
		plan.add(zoneSet1);
		plan.add(zoneSet2);
		plan.add(zoneSet12zone1);
		plan.add(zoneSet12zone2);
		plan.add(zoneSet22zone3);
		
		try {
			Planner_Zone[] allZones = plan.getAllZones();
			for (int i=0; i<allZones.length; i++) {
				System.out.println(allZones[i].getName());
			}

			System.out.println("------------------------------");

			Planner_ZoneSet[] allZoneSets = plan.getAllZoneSets();
			for (int i=0; i<allZoneSets.length; i++) {
				System.out.println(allZoneSets[i].getName());
			}

			System.out.println("------------------------------");

			// The links above put Zone1 and Zone2 in zoneSet1, and only Zone3 in zoneSet2.
			Planner_Zone[] zones = plan.getAssociatedZones(zoneSet1);
			for (int i=0; i<zones.length; i++) {
				System.out.println(zones[i].getName());
			}

			System.out.println("------------------------------");
			
			zones = plan.getAssociatedZones(zoneSet2);
			for (int i=0; i<zones.length; i++) {
				System.out.println(zones[i].getName());
			}

			System.out.println("------------------------------");
			
		}
		catch (Exception e) {
			System.out.println(e.getStackTrace());
		}
	}
}
