package com.ibm.srm.dc.common.exception;

/**
 * <p>This class represents a device or agent refusing the collector's
 * credentials: the user could not log in to the target.</p>
 */
public class PdcAccessDeniedException extends PdcAuthorizationException {
    static final long serialVersionUID = -3519604182250743081L;

    public PdcAccessDeniedException(String user, String target, String message) {
        // The role is always null, since a refused login has no role. The serialized form then has
        // no Role line.
        super(user, null, target, message);
    }

    public PdcAccessDeniedException(String user, String target, String message, Throwable parent) {
        super(user, null, target, message, parent);
    }
}
