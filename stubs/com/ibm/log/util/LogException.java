/*
 * Stand-in for the logging toolkit (com.ibm.log): the failure of a logging setting or data store.
 */
package com.ibm.log.util;

public class LogException extends Exception {

    private static final long serialVersionUID = 1L;

    public LogException(String message) {
        super(message);
    }

    public LogException(String message, Throwable cause) {
        super(message, cause);
    }
}
