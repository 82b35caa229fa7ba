package com.ibm.tpc.policy.api;

import java.io.Serializable;

/** Base class for any errors that are potentially produced when running policies.  All policies have the same format
 */
public class Violation implements Serializable {
    static final long serialVersionUID = 7535625257651746623L;	

    private int violationId;
    /**
     * ConfigCheckerRunResults.getViolations(Policy) matches on this policy's ID, so it has to be
     * non-null there.
     */
    private Policy policy;
	/**
	 * The array is stored and returned as given, never copied, so callers share it.
	 */
	private ViolationOutput[] output;

    /**
     * Creates a violation object. A violation object is associated with a policy object.
     * 
     * @param violationId The (internal) unique identifier of this violation.
     * @param policy Policy object associated with this violation.
     * @param output output that describes this violation; this defines the outcome of running a policy.
     */
    public Violation(int violationId, Policy policy, ViolationOutput[] output) {
        this.violationId = violationId;
        this.policy = policy;
        this.output = output;
    }

    /**
     * Return the (internal) unique identifier for this violation object
     * @return the (internal) unique identifier for this violation object
     */
    public int getViolationId() {
        return violationId;
    }

    /**
     * Returns the Policy object that was violated
     * 
     * @return The Policy object that was violated.
     */
    public Policy getPolicy() {
        return policy;
    }

    /**
     * Returns the violation output; this provides descriptive information about the decisions taken
     * when the policy was executed.  For example, 
     * 
     *Policy 1 (Parametric): 1 error was detected.
     *
     *Decision: IBM xyz storage has be detected that has a zoning violation.
     *1) A Unified Zone is not defined for the pair.
     *2) No zones are in the proper Zoneset
     *
     *or
     *	 
     *Policy Profile: (ACME_Zoning_check, Executed at: 04/28/2003 1:52:36 GMT)
     *2 errors were detected.
     *
     *Violation 1
     *Policy 1 (Parametric): IBM xyz storage has be detected that has a zoning violation.
     *Decision:
     *1) A Unified Zone is not defined for the pair.
     *2) No zones are in the proper Zoneset
     *
     *Violation 2
     *Policy 2 (Parametric): IBM xyz storage with microcode 2.1 is zoned.
     *Decision:
     * 
     * @return the result of running policies in a given profile; an interpreted decision of the policy
     */
    public ViolationOutput[] getViolationOutput() {
    	return output;
    }
    
    /**
     * Set the output list.
     * @param output the violation output
     */
    public void setViolationOutput(ViolationOutput[] output) {
        this.output = output; 
    }
}
