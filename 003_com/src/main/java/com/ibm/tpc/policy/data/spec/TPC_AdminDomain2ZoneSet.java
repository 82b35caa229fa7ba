package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for links between administration domains and
 * zone sets
 *
 */
public class TPC_AdminDomain2ZoneSet {
	/**
	 * The zone set type is used only as a field here and is held by reference.
	 */
	private TPC_AdminDomain adminDomain;

	private TPC_ZoneSet zoneSet;

	/**
	 * Constructor for TPC_AdminDomain2ZoneSet
	 */
	public TPC_AdminDomain2ZoneSet(TPC_AdminDomain iAdminDomain,
			TPC_ZoneSet iZoneSet) {
		// Either argument may be null; nothing here checks it.
		this.adminDomain = iAdminDomain;
		this.zoneSet = iZoneSet;
	}

	/**
	 * Get administration domain
	 * 
	 * @return TPC_AdminDomain
	 */
	public TPC_AdminDomain getAdminDomain() {
		return adminDomain;
	}

	/**
	 * Get ZoneSet
	 * 
	 * @return TPC_ZoneSet
	 */
	public TPC_ZoneSet getZoneSet() {
		return zoneSet;
	}

	/**
	 * Set administration domain
	 * 
	 * @param tpc_adminDomain
	 */
	public void setAdminDomain(TPC_AdminDomain tpc_adminDomain) {
		this.adminDomain = tpc_adminDomain;
	}

	/**
	 * Set ZoneSet
	 * 
	 * @param tpc_ZoneSet
	 */
	public void setZoneSet(TPC_ZoneSet tpc_ZoneSet) {
		this.zoneSet = tpc_ZoneSet;
	}

}
