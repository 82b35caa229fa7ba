package com.syrerio.itsrm.tools.repositorycopy;

/**
 * A failure of an export or import step, wrapping the exception that caused it.
 */
class SqlException extends Exception {
    static final long serialVersionUID = 1L;

    SqlException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
