/*
 * Exception subtype whose only constructor hands its TPCMessage straight to TPCServerException.
 */
package com.ibm.tpc.common.api;

public class DeviceNotSupportedException extends TPCServerException {
    private static final long serialVersionUID = 3500045574286787308L;

    public DeviceNotSupportedException(TPCMessage msg) {
        super(msg);
    }
}
