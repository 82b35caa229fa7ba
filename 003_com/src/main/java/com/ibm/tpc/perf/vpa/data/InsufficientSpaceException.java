/*
 * Exception that carries, besides its message, the space amount given to the constructor, which
 * getAvailableSpace returns unchanged.
 */
package com.ibm.tpc.perf.vpa.data;

public class InsufficientSpaceException extends Exception {

    private long lAvailSpace;

    public InsufficientSpaceException(long lSpace, String strMsg) {
        super(strMsg);
        lAvailSpace = lSpace;
    }

    public final long getAvailableSpace() { return lAvailSpace; }

    // serial version uid
    static final long serialVersionUID = -158334428193316431L;
}
