// Stand-in for InvalidNameValuePairException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.common.ex;

/** A runtime setting of the engine was refused. */
public class InvalidNameValuePairException extends TranslatableException {

    public InvalidNameValuePairException(String messageKey, Object[] messageArgs) {
        super(1, null, messageKey, messageArgs, null);
    }
}
