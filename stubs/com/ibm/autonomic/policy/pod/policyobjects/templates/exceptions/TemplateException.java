// Stand-in for TemplateException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

/** A template could not be read or filled in. */
public class TemplateException extends TranslatableException {

    public TemplateException(String messageKey, Object[] messageArgs, Throwable cause) {
        super(1, null, messageKey, messageArgs, cause);
    }
}
