package com.syrerio.srm.guid;

/**
 * The machine's GUID could not be read, made or stored; the status tells which step failed.
 */
public class GuidStatusException extends Exception {
    static final long serialVersionUID = 1L;

    /**
     * Values of getStatus, one for each step that can fail.
     */
    public static final int READ_FAILED = 1;
    public static final int WRITE_FAILED = 2;
    public static final int BAD_FORMAT = 3;

    /**
     * Set once, so callers can branch on it rather than on the message text.
     */
    private final int status;

    public GuidStatusException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
