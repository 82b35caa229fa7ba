/*
 * SOAPException subtype that callers can catch apart from other faults; both constructors pass the
 * fault code and message unchanged to SOAPException.
 */
package com.syrerio.sanmgmt.middleware.data;

import org.apache.soap.SOAPException;

public class SOAPNotLicensedException extends SOAPException {

    public SOAPNotLicensedException(String aFaultCode, String aMessage) {
        super(aFaultCode, aMessage);
    }

    public SOAPNotLicensedException(String aFaultCode, String aMessage, Throwable aCause) {
        super(aFaultCode, aMessage, aCause);
    }

}
