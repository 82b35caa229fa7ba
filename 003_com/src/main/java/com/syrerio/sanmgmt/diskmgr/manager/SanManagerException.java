package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * Wraps an exception raised while talking to the SAN manager.
 */
public class SanManagerException
    extends TdmRangeException {

    public int getErrorCode() { return SanManagerFailure; }

    /**
     * The message is the wrapped exception's toString(), so e must not be null or construction
     * throws NullPointerException.
     */
    public SanManagerException(Exception e) { super(e.toString()); _e= e; }

    public Exception getException() { return _e; }

    private Exception _e;
}
