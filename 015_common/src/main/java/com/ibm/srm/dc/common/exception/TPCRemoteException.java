/*
 * Checked TPCException subtype with identical message handling; both constructors pass straight to
 * the parent.
 */
package com.ibm.srm.dc.common.exception;

import com.ibm.srm.dc.common.util.TPCMessage;

public class TPCRemoteException extends TPCException {
    static final long serialVersionUID = 1968958949356351609L;

    public TPCRemoteException(TPCMessage msg) {
        super(msg);
    }

    public TPCRemoteException(TPCMessage msg, Throwable cause) {
        super(msg, cause);
    }
}
