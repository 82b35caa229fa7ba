// Stand-in for PSSLogger of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

import com.ibm.autonomic.policy.common.logging.IPolicyLogger;
import com.ibm.autonomic.policy.common.logging.PolicyLogMgr;

/** The logger of the policy storage component. */
public final class PSSLogger {

    private static IPolicyLogger logger;

    private PSSLogger() {
    }

    public static synchronized IPolicyLogger getLogger() {
        if (logger == null) {
            logger = PolicyLogMgr.getLogMgr().getLogger(PSSLogger.class, "com.ibm.autonomic.policy.pss",
                    "com.ibm.autonomic.policy.pss.pss_msg");
        }
        return logger;
    }
}
