// Stand-in for ExpressionLogger of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

import com.ibm.autonomic.policy.common.logging.IPolicyLogger;
import com.ibm.autonomic.policy.common.logging.PolicyLogMgr;

/** The logger of the expression component. */
public final class ExpressionLogger {

    private static IPolicyLogger logger;

    private ExpressionLogger() {
    }

    public static synchronized IPolicyLogger getLogger() {
        if (logger == null) {
            logger = PolicyLogMgr.getLogMgr().getLogger(ExpressionLogger.class, "com.ibm.autonomic.policy.expression",
                    EvaluationException.MESSAGE_FILE);
        }
        return logger;
    }
}
