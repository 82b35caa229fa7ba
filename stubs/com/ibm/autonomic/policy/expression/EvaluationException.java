// Stand-in for EvaluationException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

/** An expression could not be evaluated, for example because a sensor value is missing. */
public class EvaluationException extends ExpressionException {

    public static final String MESSAGE_FILE = "com.ibm.autonomic.policy.expression.ciqex_msg";

    public EvaluationException(int errorCode, String messageFile, String messageKey, Object[] messageArgs) {
        super(errorCode, messageFile, messageKey, messageArgs);
    }

    public EvaluationException(String messageKey, Object[] messageArgs, Throwable cause) {
        super(-1, MESSAGE_FILE, messageKey, messageArgs, cause);
    }
}
