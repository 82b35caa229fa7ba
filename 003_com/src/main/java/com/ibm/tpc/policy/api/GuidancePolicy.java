package com.ibm.tpc.policy.api;

import com.ibm.autonomic.policy.pss.PolicyInfo;

import java.sql.Timestamp;

/**
 * GuidancePolicy extends the Policy object to incorporate attributes specific to Guidance.
 */
public class GuidancePolicy extends Policy {

	static final long serialVersionUID = 3352736732198494961L;

    /**
     * Creates a parametric policy instance. Each parametric policy is constructed from a 
     * parametric template. A parametric template has parameters and a decisionName. 
     * A policy is created from a template by binding a set of parameter values to the parameters.
     * <p>
     * The policy description is a descriptive string that may be displayed to the user.
     *
     * @param policyId  the (internal) unique identifier for the policy
     * @param policyName the policy name; see {@link com.ibm.tpc.policy.api.Policy#getPolicyName}
     * @param creatorName The creator of the policy
     * @param modifiedByUserName The user who modified this policy
     * @param modifiedDate The date/time the policy was created or last modified
     * @param description the policy description; see {@link com.ibm.tpc.policy.api.Policy#getDescription}
     * @param templateId Id for the template used to create this policy
     * @param policyType integer type of policy
     * @param parameters array of templated parameter objects
     * @param values array of values bound to the parameters 
     * @param decisionName name of the decision for this policy (obtained from the policy template)
     * @param policyInfo obtained from the policy template; not stored
     * @param descriptionKey the message key for displaying the policy description; see {@link com.ibm.tpc.policy.api.Policy#getDescriptionKey}
     * @param explanationKey the message key for displaying the policy explanation; see {@link com.ibm.tpc.policy.api.Policy#getExplanationKey}
     * @param guiScope the scope of the GuidancePolicy
     */
	public GuidancePolicy(int policyId, String policyName,
			String creatorName, String modifiedByUserName, Timestamp modifiedDate,
			String description, int templateId, int policyType,
			PolicyParameter[] parameters, PolicyParameterValue[] values,
			String decisionName, PolicyInfo policyInfo, String descriptionKey,
            String explanationKey, int guiScope) {

		// policyInfo is accepted but not passed on or stored; only the remaining arguments are
		// kept through Policy.
		super(policyId, policyName, creatorName, modifiedByUserName,
				modifiedDate, description, templateId, policyType, parameters,
                values, decisionName, descriptionKey, explanationKey, guiScope);
	}
}
