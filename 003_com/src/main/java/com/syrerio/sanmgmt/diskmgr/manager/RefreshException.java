package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * RefreshException is thrown if data cannot be collected from peer
 * servers satisfactorily.
 */
public class RefreshException extends TdmRangeException {
    /**
     * Gets the error code.
     * @return the refresh error code
     */
    public int getErrorCode() {
        return 12;
    }

    /**
     * Constructor.
     * @param message Error message.
     */
    public RefreshException(String message) {
        // A refresh failure has only a message; any underlying cause is lost.
        super(message);
    }
}
