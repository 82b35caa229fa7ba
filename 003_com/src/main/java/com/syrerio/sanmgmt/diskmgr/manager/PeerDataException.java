package com.syrerio.sanmgmt.diskmgr.manager;

public class PeerDataException extends TdmRangeException {
    /**
     * Gets the error code.
     * @return the peer data error code.
     */
    public int getErrorCode() {
        return 13;
    }

    /**
     * Constructor.
     */
    public PeerDataException() { }

    /**
     * Constructor.
     * @param message Error message.
     * @param e the originating exception.
     */
    public PeerDataException(String message, Exception e) {
        // Only this class among these exceptions passes an originating exception up to
        // TdmRangeException.
        super(message, e);
    }

    /**
     * Constructor.
     * @param message Error message.
     */
    public PeerDataException(String message) {
        super(message);
    }
}
