package com.ibm.tpc.authorization.data;

/**
 * Thrown when the current user lacks the function groups that an operation requires.
 */
public class NotAuthorizedException extends Exception {

    private static final long serialVersionUID = 1L;

    public NotAuthorizedException(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public NotAuthorizedException(String msg, Throwable t) {
        super(msg, t);
    }
}
