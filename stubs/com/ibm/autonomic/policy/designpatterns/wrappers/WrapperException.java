// Stand-in for WrapperException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.wrappers;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

/** An object could not be wrapped as a map of its properties. */
public class WrapperException extends TranslatableException {

    public WrapperException(String messageKey, Object[] messageArgs, Throwable cause) {
        super(1, null, messageKey, messageArgs, cause);
    }
}
