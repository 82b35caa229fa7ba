// Stand-in for AbsractAuditor of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.auditor;

import com.ibm.autonomic.policy.am.AMController;
import com.ibm.autonomic.policy.am.AMDecisionInput;
import com.ibm.autonomic.policy.am.AMDecisionOutput;
import com.ibm.autonomic.policy.am.AMInitException;
import com.ibm.autonomic.policy.common.logging.IPolicyLogger;
import com.ibm.autonomic.policy.common.logging.PolicyLogMgr;
import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.autonomic.policy.pss.PolicyStorageException;

import java.util.Map;

/**
 * Base of an auditor: for the scope (parameter Scope) it readies the policy storage (populatePES)
 * and the autonomic manager; a subclass makes the scanner, analyzer and executor. An audit of a
 * policy turns a resource's data into sensor values (analyzer), has the manager decide with the
 * policy, and hands the decision to the executor.
 */
public abstract class AbsractAuditor {

    protected IPolicyLogger logger = PolicyLogMgr.getLogMgr().getLogger(getClass(),
            "com.ibm.autonomic.policy.designpatterns", "com.ibm.autonomic.policy.designpatterns.dp_msg");
    protected String scope;
    protected PolicyEditorStorage pes;
    protected AMController am;
    protected Scanner scanner;
    protected Analyzer analyzer;
    protected Executor executor;

    public AbsractAuditor(Map parameters) throws AuditorException {
        checkInputParameters(parameters);
        scope = (String) parameters.get("Scope");
        try {
            pes = PolicyEditorStorage.getInstance();
            am = AMController.getInstance();
        } catch (PolicyStorageException | AMInitException e) {
            throw new AuditorException(-30, "ERROR_AUDITOR_INIT", new Object[] { scope }, e);
        }
        populatePES(parameters);
    }

    protected abstract void checkInputParameters(Map parameters) throws AuditorException;

    /** Deploys the policies the audits use. */
    protected abstract void populatePES(Map parameters) throws AuditorException;

    public void setUp(Map mappedInfo) {
        if (scanner != null) {
            scanner.setUp(mappedInfo);
        }
        if (analyzer != null) {
            analyzer.setUp(mappedInfo);
        }
        if (executor != null) {
            executor.setUp(mappedInfo);
        }
    }

    public void cleanUp() {
        if (scanner != null) {
            scanner.cleanUp();
        }
        if (analyzer != null) {
            analyzer.cleanUp();
        }
        if (executor != null) {
            executor.cleanUp();
        }
    }

    /** Audits one resource's data with one deployed policy. */
    public AMDecisionOutput runAuditForPolicy(PolicyInfo policyInfo, Object dataInstance) throws AuditorException {
        String decisionName = am.getDecisionName(scope, policyInfo);
        if (decisionName == null) {
            throw new AuditorException(-9, "POLICY_NOT_DEPLOYED", new Object[] { policyInfo.getName(), scope });
        }
        AMDecisionInput input = new AMDecisionInput(scope, decisionName, analyzer.analyzeData(decisionName, dataInstance));
        AMDecisionOutput output = am.evaluate(input, policyInfo);
        executor.actionResult(input, new AMDecisionOutput[] { output });
        return output;
    }
}
