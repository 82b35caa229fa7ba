package com.ibm.tpc.authorization.data;

/**
 * Thrown when a repository read or write of the authorization data fails.
 */
public class DBOperationFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    public DBOperationFailedException(String msg) {
        super(msg);
    }

    /**
     * Keeps the failure behind this exception as its cause.
     */
    public DBOperationFailedException(String msg, Throwable t) {
        super(msg, t);
    }
}
