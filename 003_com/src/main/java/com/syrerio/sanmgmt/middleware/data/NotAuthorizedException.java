package com.syrerio.sanmgmt.middleware.data;

/**
 * The caller's security context does not allow the requested service call.
 */
public class NotAuthorizedException extends RuntimeException {

    /**
     * Unchecked, so it can leave any service call without being declared.
     */
    public NotAuthorizedException() {
        super();
    }

    public NotAuthorizedException(String message) {
        super(message);
    }
}
