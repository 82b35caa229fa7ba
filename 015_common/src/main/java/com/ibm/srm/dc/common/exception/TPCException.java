/*
 * Checked exception wrapping a TPCMessage, whose message, localized message and string form all
 * come from that object rather than from the superclass text. With a null message, both message
 * getters return null and toString prints the class name followed by null.
 */
package com.ibm.srm.dc.common.exception;

import com.ibm.srm.dc.common.util.TPCMessage;

public class TPCException extends Exception {
    private TPCMessage msg = null;

    static final long serialVersionUID = 72140167429063136L;

    public TPCException(TPCMessage msg) {
        // The null check lets a null message reach the superclass without a NullPointerException.
        super((msg != null) ? msg.getMessage() : null);
        this.msg = msg;
    }

    public TPCException(TPCMessage msg, Throwable cause) {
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
