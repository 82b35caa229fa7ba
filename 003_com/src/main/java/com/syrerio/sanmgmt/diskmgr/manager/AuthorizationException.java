package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * Exception when a user tries to connect to SAN Disk Manager with invalid authorization
 * credentials.
 */
public class AuthorizationException extends TdmRangeException {
    /**
     * The Exception object thrown originally.  This makes it possible to 
     * include the original message in the new message, for example.
     */
    private Exception _exception;

    /**
     * Returns error code for authorization exception.
     * @return the authorization error code
     */
    public int getErrorCode() {
        // Code 20 marks a failure detected inside SAN Disk Manager, in contrast to 16 for a
        // refusal reported by the agent.
        return 20;
    }

    /**
     * Constructor that captures the originating exception.
     * @param e Exception 
     */
    public AuthorizationException(Exception e) {
        // A null cause is accepted and gives an empty message, while exception() then returns
        // null.
        super(e == null ? "" : e.toString());
        _exception = e;
    }

    /**
     * Provides access to the original Exception object.
     * @return Exception
     */
    public Exception exception() {
        return _exception;
    }
}
