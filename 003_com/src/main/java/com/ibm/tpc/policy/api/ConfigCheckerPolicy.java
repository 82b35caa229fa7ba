package com.ibm.tpc.policy.api;

import java.sql.Timestamp;

/**
 * ConfigCheckerPolicy extends the Policy object to incorporate attributes specific to the ConfigChecker.
 */
public class ConfigCheckerPolicy extends Policy {

	static final long serialVersionUID = 2329431924936830126L;

	// The first parametric policy ID
	public static final int PARAMETRIC_POLICY_ID_START = 300;
	
	// Declare the policies 
	public static final int POLICY_1 = 1;
	/**
	 * Fixed IDs of the built-in policies; parametric policies are numbered from
	 * PARAMETRIC_POLICY_ID_START, so the two ranges stay apart.
	 */
	public static final int POLICY_2 = 2;
	public static final int POLICY_3 = 3;
	public static final int POLICY_4 = 4;
	public static final int POLICY_5 = 5;
	public static final int POLICY_6 = 6;
	public static final int POLICY_7 = 7;
	public static final int POLICY_8 = 8;
	public static final int POLICY_9 = 9;
	public static final int POLICY_10 = 10;
	public static final int POLICY_11 = 11;
	public static final int POLICY_12 = 12;
	public static final int POLICY_13 = 13;
	
	// The policy scope applies to each Config Checker policy that is executed
	public static final int SCOPE_ENTIRE_DB = 1;
	/**
	 * These values match ENTIRE_TPC, FABRIC and ZONESET in IConfigCheckerServiceAPI, but as ints
	 * rather than shorts; if one set changes, change the other too.
	 */
	public static final int SCOPE_FABRIC = 2;
	public static final int SCOPE_ZONESET = 3;

    /**
     * Creates a parametric policy instance. Each parametric policy is constructed from a 
     * parametric template. A parametric template has parameters and a decisionName. 
     * A policy is created from a template by binding a set of parameter values to the parameters.
     *
     * @param policyId the (internal) unique identifier for the policy; for numbering of policy IDs
     *    see {@link com.ibm.tpc.policy.api.ConfigCheckerPolicy#PARAMETRIC_POLICY_ID_START}
     * @param policyName the policy name; see {@link com.ibm.tpc.policy.api.Policy#getPolicyName}
     * @param creatorName the creator of the policy
     * @param modifiedByUserName the user who modified this policy
     * @param modifiedDate the date/time the policy was created or last modified
     * @param description the policy description; see {@link com.ibm.tpc.policy.api.Policy#getDescription}
     * @param templateId Id for the template used to create this policy
     * @param policyType integer type of policy
     * @param parameters array of templated parameter objects
     * @param values array of values bound to the parameters 
     * @param decisionName name of the decision for this policy (obtained from the policy template)
     * @param descriptionKey the message key for displaying the policy description; see {@link com.ibm.tpc.policy.api.Policy#getDescriptionKey}
     * @param explanationKey the message key for displaying the policy explanation; see {@link com.ibm.tpc.policy.api.Policy#getExplanationKey}
     * @param guiScope the scope of the policy
     * 
     */
	public ConfigCheckerPolicy(int policyId, String policyName,
			String creatorName, String modifiedByUserName, Timestamp modifiedDate,
			String description, int templateId, int policyType,
			PolicyParameter[] parameters, PolicyParameterValue[] values,
			String decisionName, String descriptionKey,	String explanationKey, int guiScope) {

		// Adds no state of its own; equality, cloning and ordering are those of Policy.
		super(policyId, policyName, creatorName, modifiedByUserName,
				modifiedDate, description, templateId, policyType, parameters,
                values, decisionName, descriptionKey, explanationKey, guiScope);
	}
}
