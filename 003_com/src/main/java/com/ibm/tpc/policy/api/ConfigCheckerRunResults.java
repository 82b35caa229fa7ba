package com.ibm.tpc.policy.api;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Vector;

	/**
	 * Running the Config Checker produces output containing information about policies that were violated.
	 */	
	public class ConfigCheckerRunResults implements Serializable {

	    static final long serialVersionUID = 4699972256225089982L; 
		
	    // policy profile that was executed
	    private PolicyProfile policyProfile;
	    
	    // unique ID of the schedule associated with this policy run; -1 until a 
	    // schedule is added to the results
	    private int scheduleId = -1;		
	    
	    // unique ID of the run associated with this policy run; -1 until a 
	    // run is added to the results
	    private int runId = -1;

	    // time that this policy run occurred
	    private Timestamp timestamp;

	    // array of violations detected when running the Config Checker
	    private Violation[] violations;

		/**
		 * Create the ConfigCheckerRunResults for a new Config Checker run.
		 * 
	     * @param policyProfile policy profile that was run
	     * @param violations array of violations detected when running the Config Checker
		 */
	    public ConfigCheckerRunResults(PolicyProfile policyProfile, Violation[] violations) {
		    this.policyProfile = policyProfile;
		    this.violations = violations;		
	    }

		/**
		 * Create the ConfigCheckerRunResults for an existing Config Checker schedule/run.
		 * @param policyProfile policy profile that was run
	     * @param violations array of violations detected when running the Config Checker
	     * @param scheduleId integer; unique ID of the existing schedule executing the policy
	     * @param runId  integer; unique ID of the existing run associated with the schedule
		 */
	    public ConfigCheckerRunResults(PolicyProfile policyProfile, Violation[] violations, int scheduleId, int runId) {
  			this.policyProfile = policyProfile;
  		    this.violations = violations;
  		    this.scheduleId = scheduleId;
  		    this.runId = runId;
  	    }

	    /**
	     * Returns the policy profile that was executed
	     * 
	     * @return The policy profile that was executed
	     */
	    public PolicyProfile getPolicyProfile() {
		    return policyProfile;
	    }

	    /**
	     * Returns the Violation objects
	     * 
	     * @return The Violation objects
	     */
	    public Violation[] getViolations() {
		    return violations;
	    }

	    /**
	     * Returns the unique ID of the schedule associated with this result
	     * 
	     * @return The unique ID of the schedule associated with this result; returns a valid schedule ID
	     * 		   only after the result is added to the schedule
	     */
	    public int getScheduleId() {
		    return scheduleId;		    
	    }
	    
	    /**
	     * Returns the internal ID of the run associated with this result
	     * 
	     * @return The internal ID of the run associated with this result; returns a valid run ID
	     * 		   only after the result is added to the schedule
	     */
	    public int getRunId() {
		    return runId;		    
	    }

	    /**
	     * Sets the internal ID of the schedule associated with this result
	     * 
	     * @param scheduleId The internal ID of the schedule associated with this result
	     */
	    public void setScheduleId(int scheduleId) {
		    this.scheduleId = scheduleId;		    
	    }

	    /**
	     * Sets the internal ID of the run associated with this result
	     * 
	     * @param runId The internal ID of the run associated with this result
	     */
	    public void setRunId(int runId) {
		    this.runId = runId;		    
	    }

	    /**
	     * Returns the violations for a specific policy
	     * @param policy Policy object of the desired policy
	     * @return array of Violation objects
	     */
	    public Violation[] getViolations(Policy policy) {
	        // Raw Vector, so the cast at the end relies on only Violation objects being added
	        // here.
	        Vector policy_violations = new Vector();
	                                        
	        // A null violations array, a null entry, or a violation with no policy throws
	        // NullPointerException. Matching uses the policy ID only, not Policy.equals.
	        for (int i = 0; i < violations.length; i++) {
	            if (violations[i].getPolicy().getPolicyId() == policy.getPolicyId())
	                policy_violations.add(violations[i]);
	        }
	        
	        // Returns a new array, empty if nothing matches, and never null.
	        return (Violation[])policy_violations.toArray(new Violation[policy_violations.size()]);
	    }
	}
