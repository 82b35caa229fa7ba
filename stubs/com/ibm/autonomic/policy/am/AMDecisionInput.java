// Stand-in for AMDecisionInput of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.am;

import java.util.Map;

/** A request for a decision: the scope, the decision name and the resource's sensor values. */
public class AMDecisionInput {

    private final String scope;
    private final String decisionName;
    private final Map sensorValues;

    public AMDecisionInput(String scope, String decisionName, Map sensorValues) {
        this.scope = scope;
        this.decisionName = decisionName;
        this.sensorValues = sensorValues;
    }

    public String getScope() {
        return scope;
    }

    public String getDecisionName() {
        return decisionName;
    }

    public Map getSensorValues() {
        return sensorValues;
    }

    @Override
    public String toString() {
        return "scope=" + scope + " decision=" + decisionName + " input=" + sensorValues;
    }
}
