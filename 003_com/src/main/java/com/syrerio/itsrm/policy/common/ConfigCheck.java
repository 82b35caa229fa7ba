package com.syrerio.itsrm.policy.common;

import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.ibm.tpc.policy.api.util.Util;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * Data structure for configuration check job
 * 
 * @see ScheduleHeader
 * 
 */
public class ConfigCheck extends ScheduleHeader {

	/**
	 * Values for executionMode; a new object starts in MODE_CREATE.
	 */
	public static final short MODE_CREATE = 0;
	public static final short MODE_EDIT = 1;
	public static final short MODE_SAVE = 2;

	public short executionMode = MODE_CREATE;

	/**
	 * Policy Profile
	 */
	public PolicyProfile profile;

	/**
	 * Alternate list to hold all available policies
	 */
	public Policy[] availablePolicies;

	/**
	 * Data scope type.
	 * 
	 */
    public short dataScopeType = 1;
	/**
	 * Data scope value
	 * 
	 */
	public String dataScopeValue;
	/**
	 * Data scope name
	 * 
	 */
	public String dataScopeName;

	/**
	 * CC Alert
	 */
	public AlertDefinition ccAlert;

	/**
	 * Constructor
	 */
	public ConfigCheck() {
		super();
		// Every ConfigCheck is tagged with job type 161 so the schedule header identifies it.
		this.jobType = 161;
	}

	/**
	 * Check if two ConfigCheck objects have equivalent values.
	 * 
	 * @param anObject
	 *            The other ConfigCheck object that this is being compared to
	 * 
	 * @return boolean
	 */
	public boolean equals(Object anObject) {

		// The cast below relies on super.equals rejecting objects that are not ConfigCheck
		// instances.
		if (!super.equals(anObject))
			return false;

		ConfigCheck configCheck = (ConfigCheck) anObject;

		if (!PolicyProfile.profilesEqual(this.profile, configCheck.profile))
			return false;

		if (this.dataScopeType != configCheck.dataScopeType)
			return false;

		// Fails only when both value and name differ; if either one matches, the data scope counts
		// as equal.
		if ((!Util.stringsEqual(this.dataScopeValue, configCheck.dataScopeValue)) &&
		    (!Util.stringsEqual(this.dataScopeName, configCheck.dataScopeName)) )
			return false;

		if (!AlertDefinition.alertDefsEqual(this.ccAlert, configCheck.ccAlert))
			return false;

		return true;
	}

	/**
	 * Deep copies a ConfigCheck object.
	 * 
	 * @return Object of a cloned ConfigCheck
	 */
	public Object clone() {
		ConfigCheck clone = (ConfigCheck) super.clone();

		// set a deep copy of the Profile
		if (this.profile != null) {
			clone.profile = (PolicyProfile) this.profile.clone();
		}

		// set a deep copy of the array of all available policies
		if (this.availablePolicies != null){
			// Each policy is cloned into a new array, so edits to the clone's policies never reach
			// this object; a null element would throw here.
			clone.availablePolicies = new Policy[this.availablePolicies.length];
			for (int i=0; i<this.availablePolicies.length; i++){
				clone.availablePolicies[i] = (Policy)this.availablePolicies[i].clone(); 
			}
		}
		    
		// set a deep copy of alert def
		if (this.ccAlert != null) {
			clone.ccAlert = (AlertDefinition) this.ccAlert.clone();
		}

		return clone;
	}

	/**
	 * Check if ConfigCheck object is empty. Empty is when the PolicyProfile
	 * object is null or holds no policies
	 * 
	 * @return boolean
	 */
	public boolean isEmpty() {
		// Treated as empty when there is no profile, no policy array, or a zero-length array.
		if (this.profile == null || this.profile.getPolicies() == null
				|| this.profile.getPolicies().length == 0) {
			return true;
		}
		return false;
	}
}
