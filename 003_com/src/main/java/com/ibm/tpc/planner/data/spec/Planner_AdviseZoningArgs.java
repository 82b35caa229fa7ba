package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * 
 * Input data for a zoning advise request.
 *
 */


public class Planner_AdviseZoningArgs implements Serializable {
	/**
	 * Changing this value breaks deserialization of instances written with the current one.
	 */
	static final long serialVersionUID = -5682251879118612400L;
	
	private Planner_Policy guidancePolicy; //The policy that was used when matching candidates
	private Planner_Policy[] validationPolicies; //The policies that were used when checking the candidates
	private String fabricWWN; //wwn of the candidates fabric
	private boolean useActiveZoneSet; //Whether to update the active zone set of the fabric or the defined one.
	private String zoneAliasPrefix; //The prefix for generated zone aliases
	
	/* Constructor */
	public Planner_AdviseZoningArgs(Planner_Policy guidancePolicy, Planner_Policy[] validationPolicies, String fabricWWN,
			boolean useActiveZoneSet, String zoneAliasPrefix) {
		// No argument is checked, so any field, including the policies and fabric WWN, may be
		// null.
		this.guidancePolicy = guidancePolicy;
		this.validationPolicies = validationPolicies;
		this.fabricWWN = fabricWWN;
		this.useActiveZoneSet = useActiveZoneSet;
		this.zoneAliasPrefix = zoneAliasPrefix;
	}

	public Planner_Policy getGuidancePolicy() {
		return guidancePolicy;
	}

	/**
	 * Returns the stored array itself, so changes to its elements are seen by this object.
	 */
	public Planner_Policy[] getValidationPolicies() {
		return validationPolicies;
	}

	public String getFabricWWN() {
		return fabricWWN;
	}

	/**
	 * Returns the prefix passed to the constructor or to setZoneAliasPrefix.
	 */
	public String getZoneAliaxPrefix() {
		return zoneAliasPrefix;
	}

	public boolean useActiveZoneSet() {
		// True selects the active zone set of the fabric; false selects the defined one.
		return useActiveZoneSet;
	}
	
	/** set methods */

	public void setGuidancePolicy(Planner_Policy guidancePolicy) {
		this.guidancePolicy = guidancePolicy;
	}

	public void setValidationPolicies(Planner_Policy[] validationPolicies) {
		this.validationPolicies = validationPolicies;
	}

	public void setFabricWWN(String fabricWWN) {
		this.fabricWWN = fabricWWN;
	}

	public void setUseActiveZoneSet(boolean useActiveZoneSet) {
		this.useActiveZoneSet = useActiveZoneSet;
	}

	public void setZoneAliasPrefix(String zoneAliasPrefix) {
		this.zoneAliasPrefix = zoneAliasPrefix;
	}

	

}
