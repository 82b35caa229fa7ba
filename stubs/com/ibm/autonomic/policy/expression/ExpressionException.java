// Stand-in for ExpressionException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

/** An expression could not be made or evaluated. */
public class ExpressionException extends TranslatableException {

    public ExpressionException(int errorCode, String messageFile, String messageKey) {
        super(errorCode, messageFile, messageKey, null, null);
    }

    public ExpressionException(int errorCode, String messageFile, String messageKey, Throwable cause) {
        super(errorCode, messageFile, messageKey, null, cause);
    }

    public ExpressionException(int errorCode, String messageFile, String messageKey, Object[] messageArgs) {
        super(errorCode, messageFile, messageKey, messageArgs, null);
    }

    public ExpressionException(int errorCode, String messageFile, String messageKey, Object[] messageArgs,
            Throwable cause) {
        super(errorCode, messageFile, messageKey, messageArgs, cause);
    }
}
