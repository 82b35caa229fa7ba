/*
 * Reports invalid input under error code 11, passing the message to TdmInputException.
 */
package com.syrerio.sanmgmt.diskmgr.manager;

public class InvalidInputException extends TdmInputException {
    public int getErrorCode() {
        return 11;
    }

    public InvalidInputException(String message) {
        super(message);
    }

    String _host = null;
}
