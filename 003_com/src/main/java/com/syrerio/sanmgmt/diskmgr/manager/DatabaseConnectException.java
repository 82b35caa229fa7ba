package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * This exception is thrown if a connection to the management database cannot
 * be established.
 */
public class DatabaseConnectException extends TdmRangeException {
    /**
     * The exception received when trying to connect.
     */
    Exception _exception;

    /**
     * Gets the error code
     * @return the database error code
     */
    public int getErrorCode() {
        return 5;
    }

    /**
     * Construct exception indicating connection to the database cannot be made.
     * @param e the exception from the database connect attempt.
     */
    public DatabaseConnectException(Exception e) {
        // Unlike AuthorizationException, a null cause is not guarded here and throws
        // NullPointerException while the exception is being built.
        super(e.toString());
        _exception = e;
    }

    /**
     * Gets the exception from the database connect attempt.
     * @return the database connect exception
     */
    public Exception getException() {
        return _exception;
    }
}
