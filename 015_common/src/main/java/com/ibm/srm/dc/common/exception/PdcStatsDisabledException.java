package com.ibm.srm.dc.common.exception;

/**
 * This exception is used to indicate that performance data collection
 * has been disabled and requested data cannot be returned.
 */
public class PdcStatsDisabledException extends PdcException {

    /**
     * Adds no fields. The serialized form is the base header, message, stack trace and cause, and
     * the header names this class.
     */
    static final long serialVersionUID = -2083538690275287455L;

    /**
     * Constructs a new exception.
     */
    public PdcStatsDisabledException() {
    }

    /**
     * Constructs a new exception with the specified descriptive message.
     * 
     * @param message Detail message.
     */
    public PdcStatsDisabledException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified descriptive message and
     * parent exception.
     * 
     * @param message Detail message.
     * @param parent Parent throwable.
     */
    public PdcStatsDisabledException(String message, Throwable parent) {
        super(message, parent);
    }

}
