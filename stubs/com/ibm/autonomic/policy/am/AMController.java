// Stand-in for AMController of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.am;

import com.ibm.autonomic.policy.common.logging.IPolicyLogger;
import com.ibm.autonomic.policy.common.logging.PolicyLogMgr;
import com.ibm.autonomic.policy.common.logging.Severity;
import com.ibm.autonomic.policy.designpatterns.auditor.PolicyEditorStorage;
import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.SensorLookupImpl;
import com.ibm.autonomic.policy.pod.policyobjects.ACPolicy;
import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.autonomic.policy.pss.PolicyStorageException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The autonomic manager: decides by evaluating the policies deployed in the policy storage. */
public final class AMController {

    private static AMController instance;

    private final PolicyEditorStorage storage;
    private final IPolicyLogger logger = PolicyLogMgr.getLogMgr().getLogger(AMController.class,
            "com.ibm.autonomic.policy.am", "com.ibm.autonomic.policy.am.ciqam_msg");

    private AMController(PolicyEditorStorage storage) {
        this.storage = storage;
    }

    public static synchronized AMController getInstance() throws AMInitException {
        if (instance == null) {
            try {
                instance = new AMController(PolicyEditorStorage.getInstance());
            } catch (PolicyStorageException e) {
                throw new AMInitException("AM_INIT_FAILED", null, e);
            }
        }
        return instance;
    }

    public static synchronized void destroyInstance() {
        instance = null;
    }

    private List<ACPolicy> deployed(String scope) {
        try {
            return storage.getDeployedPolicies(scope);
        } catch (PolicyStorageException e) {
            logger.error(this, "deployed", "ERROR_READ_POLICIES", new Object[] { scope }, e);
            return new ArrayList<>();
        }
    }

    /** The decision names of the policies deployed for the scope. */
    public String[] getDecisionNames(String scope) {
        Set<String> names = new LinkedHashSet<>();
        for (ACPolicy policy : deployed(scope)) {
            names.add(policy.getDecisionName());
        }
        return names.toArray(new String[0]);
    }

    /** The decision name of the deployed policy of the info's name (and version, if given), or null. */
    public String getDecisionName(String scope, PolicyInfo policyInfo) {
        ACPolicy policy = find(scope, policyInfo);
        return policy == null ? null : policy.getDecisionName();
    }

    private ACPolicy find(String scope, PolicyInfo policyInfo) {
        for (ACPolicy policy : deployed(scope)) {
            if (policy.getName().equals(policyInfo.getName())
                    && (policyInfo.getVersion() == null || policy.getVersion().equals(policyInfo.getVersion()))) {
                return policy;
            }
        }
        return null;
    }

    /** The decision of one deployed policy for the input. */
    public AMDecisionOutput evaluate(AMDecisionInput input, PolicyInfo policyInfo) {
        if (input.getSensorValues() == null) {
            return new AMDecisionOutput(-10, policyInfo.getName(), null);
        }
        ACPolicy policy = find(input.getScope(), policyInfo);
        if (policy == null) {
            return new AMDecisionOutput(deployed(input.getScope()).isEmpty() ? -11 : -9, policyInfo.getName(), null);
        }
        return evaluate(policy, input);
    }

    private AMDecisionOutput evaluate(ACPolicy policy, AMDecisionInput input) {
        try {
            Map<String, Object> decision = policy.evaluate(new SensorLookupImpl(input.getSensorValues()));
            logger.trace(Severity.TRACE_LEVEL2, this, "evaluate", "policy " + policy.getName() + " on " + input
                    + " gives " + decision);
            return decision == null ? new AMDecisionOutput(-1, policy.getName(), null)
                    : new AMDecisionOutput(0, policy.getName(), decision);
        } catch (EvaluationException e) {
            logger.trace(Severity.TRACE_LEVEL1, this, "evaluate", "policy " + policy.getName() + " failed", e);
            return new AMDecisionOutput("ERROR_EVALUATION_SENSOR_PROPERTY_EMPTY".equals(e.getMessageKey()) ? -4 : -12,
                    policy.getName(), null);
        } catch (RuntimeException e) {
            logger.trace(Severity.TRACE_LEVEL1, this, "evaluate", "policy " + policy.getName() + " failed", e);
            return new AMDecisionOutput(-12, policy.getName(), null);
        }
    }
}
