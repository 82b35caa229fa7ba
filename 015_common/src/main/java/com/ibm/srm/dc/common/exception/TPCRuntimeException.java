/*
 * Unchecked counterpart of TPCException that wraps a TPCMessage and takes its message, localized
 * message and string form from that object. With a null message, both message getters return null
 * and toString prints the class name followed by null.
 */
package com.ibm.srm.dc.common.exception;

import com.ibm.srm.dc.common.util.TPCMessage;

public class TPCRuntimeException extends RuntimeException {
    private TPCMessage msg = null;

    static final long serialVersionUID = 3705851195760201879L;

    public TPCRuntimeException(TPCMessage msg) {
        super((msg != null) ? msg.getMessage() : null);
        this.msg = msg;
    }

    public TPCRuntimeException(TPCMessage msg, Throwable cause) {
        super((msg != null) ? msg.getMessage() : null, cause);
        this.msg = msg;
    }

    public TPCMessage getTPCMessage() {
        return msg;
    }

    public String getMessage() {
        if (msg != null)
            return msg.getMessage();
        return null;
    }

    public String getLocalizedMessage() {
        if (msg != null)
            return msg.getLocalizedMessage();
        return null;
    }

    public String toString() {
        return getClass().getName() + ": " + msg;
    }
}
