// Stand-in for AMDecisionOutput of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.am;

import java.util.Map;

/**
 * The answer to a decision request: return code 0 when a policy's condition held (its decision is
 * given), -1 when none did, and below -1 an error (-4 a sensor value missing, -9 an unknown
 * decision name, -11 no policy deployed for the scope, -12 an evaluation error).
 */
public class AMDecisionOutput {

    private final int returnCode;
    private final String policyName;
    private final Map decision;

    public AMDecisionOutput(int returnCode, String policyName, Map decision) {
        this.returnCode = returnCode;
        this.policyName = policyName;
        this.decision = decision;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getPolicyName() {
        return policyName;
    }

    public Map getDecision() {
        return decision;
    }

    @Override
    public String toString() {
        return "rc=" + returnCode + (policyName == null ? "" : " policy=" + policyName) + " decision=" + decision;
    }
}
