// Stand-in for AuditorException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.auditor;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

/** An audit could not be set up or run. */
public class AuditorException extends TranslatableException {

    public AuditorException(int errorCode, String messageKey, Object[] messageArgs) {
        super(errorCode, null, messageKey, messageArgs, null);
    }

    public AuditorException(int errorCode, String messageKey, Object[] messageArgs, Throwable cause) {
        super(errorCode, null, messageKey, messageArgs, cause);
    }
}
