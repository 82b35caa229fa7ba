// Stand-in for Executor of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.auditor;

import com.ibm.autonomic.policy.am.AMDecisionInput;
import com.ibm.autonomic.policy.am.AMDecisionOutput;

import java.util.Map;

/** Acts on the decisions of an audit. */
public interface Executor {

    void actionResult(AMDecisionInput input, AMDecisionOutput[] outputs);

    void setUp(Map mappedInfo);

    void cleanUp();
}
