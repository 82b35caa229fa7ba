package com.ibm.tpc.vmmgr.client;

/**
 * Records which operation timed out and the limit in ms that applied, so callers can report or
 * retry with a different timeout.
 */
public class VITimeoutException
        extends VIException {

    /**
     * The name of the VIClientWrapperIf operation which cause a timeout.
     */
    protected String cOPName = null;

    /**
     * The timeout of the operation in milliseconds.
     */
    protected long cTimeout = 0;

    /**
     * Creates a new VITimeoutException.
     */
    public VITimeoutException() {
        super();
    }

    /**
     * Creates a new VITimeoutException.
     *
     * @param pMessage - the message
     */
    public VITimeoutException(final String pMessage) {
        super(pMessage);
    }

    /**
     * Creates a new VITimeoutException.
     *
     * @param pMessage - the message
     * @param pCause   - the cause
     */
    public VITimeoutException(final String pMessage,
                              final Throwable pCause) {
        super(pMessage, pCause);
    }

    /**
     * Creates a new VITimeoutException.
     *
     * @param pMessage - the message
     * @param pCause   - the cause
     * @param pOpName  - the name of the operation
     * @param pTimeout - the timeout
     */
    public VITimeoutException(final String pMessage,
                              final Throwable pCause,
                              final String pOpName,
                              final long pTimeout) {
        // The proxy passes a null cause, since the timeout limit rather than an underlying
        // exception is what is reported.
        super(pMessage, pCause);
        this.cOPName = pOpName;
        this.cTimeout = pTimeout;
    }

    /**
     * Returns the name of the VIClientWrapperIf operation which caused the timeout.
     *
     * @return The name of the VIClientWrapperIf operation which caused the timeout.
     */
    public String getOPName() {
        return this.cOPName;
    }

    /**
     * Sets the name of the VIClientWrapperIf operation which caused the timeout.
     *
     * @param pOPName The name of the VIClientWrapperIf operation which caused the timeout.
     */
    public void setOPName(String pOPName) {
        this.cOPName = pOPName;
    }

    /**
     * Returns the timeout of the operation.
     *
     * @return The timeout of the operation.
     */
    public long getTimeout() {
        return this.cTimeout;
    }

    /**
     * Sets the timeout of the operation.
     *
     * @param pTimeout The timeout of the operation.
     */
    public void setTimeout(long pTimeout) {
        this.cTimeout = pTimeout;
    }
}
