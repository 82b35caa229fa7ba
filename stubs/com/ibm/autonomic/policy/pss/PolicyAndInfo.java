// Stand-in for PolicyAndInfo of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

/** A stored policy or template: its XML text and its info. */
public class PolicyAndInfo {

    private final String policy;
    private final PolicyInfo policyInfo;

    public PolicyAndInfo(String policy, PolicyInfo policyInfo) {
        this.policy = policy;
        this.policyInfo = policyInfo;
    }

    public String getPolicy() {
        return policy;
    }

    public PolicyInfo getPolicyInfo() {
        return policyInfo;
    }

    public PolicyHandle getPolicyHandle() {
        return policyInfo.getPolicyHandle();
    }
}
