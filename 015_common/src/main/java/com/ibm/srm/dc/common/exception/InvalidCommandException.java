package com.ibm.srm.dc.common.exception;

/**
 * Thrown when a command to be run on a remote host is not one that may be run there.
 */
public class InvalidCommandException extends Exception {
    /**
     * Checked, so every caller that runs remote commands must handle a rejected one.
     */
    private static final long serialVersionUID = -2227352606113458751L;

    public InvalidCommandException(String message) {
        super(message);
    }
}
