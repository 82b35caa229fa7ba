// Stand-in for PolicyException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pod.policyobjects;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

/** A policy or template could not be read. */
public class PolicyException extends TranslatableException {

    public PolicyException(String messageKey, Object[] messageArgs, Throwable cause) {
        super(1, null, messageKey, messageArgs, cause);
    }
}
