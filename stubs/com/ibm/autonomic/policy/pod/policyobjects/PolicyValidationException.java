// Stand-in for PolicyValidationException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pod.policyobjects;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

/** A policy lacks what a policy must have. */
public class PolicyValidationException extends TranslatableException {

    public PolicyValidationException(String messageKey, Object[] messageArgs, Throwable cause) {
        super(1, null, messageKey, messageArgs, cause);
    }
}
