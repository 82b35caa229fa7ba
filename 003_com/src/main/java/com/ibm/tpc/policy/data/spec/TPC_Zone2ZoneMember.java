/*
 * Link record tying one zone to one zone member; both references are stored exactly as passed,
 * null included, and either can be swapped later.
 */
package com.ibm.tpc.policy.data.spec;

public class TPC_Zone2ZoneMember {

	private TPC_Zone zone;
	private TPC_ZoneMember zoneMember;


	public TPC_Zone2ZoneMember(TPC_Zone iZone, TPC_ZoneMember iZoneMember) {
		zone = iZone;
		zoneMember = iZoneMember;
	}


	public TPC_Zone getZone() {
		return zone;
	}


	public TPC_ZoneMember getZoneMember() {
		return zoneMember;
	}


	public void setZone(TPC_Zone zone) {
		this.zone = zone;
	}


	public void setZoneMember(TPC_ZoneMember member) {
		zoneMember = member;
	}

}
