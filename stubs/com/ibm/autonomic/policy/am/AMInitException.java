// Stand-in for AMInitException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.am;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

/** The autonomic manager could not start. */
public class AMInitException extends TranslatableException {

    public AMInitException(String messageKey, Object[] messageArgs, Throwable cause) {
        super(1, null, messageKey, messageArgs, cause);
    }
}
