/*
 * Fault thrown by RPCSecureJavaProvider when a call's credentials are missing, undecodable or
 * rejected, or the user holds no TPC role.
 */
package com.syrerio.sanmgmt.middleware.data;

import org.apache.soap.SOAPException;

public class SOAPNotAuthorizedException extends SOAPException {

    public SOAPNotAuthorizedException(String aFaultCode, String aMessage) {
        super(aFaultCode, aMessage);
    }

    public SOAPNotAuthorizedException(String aFaultCode, String aMessage, Throwable aCause) {
        super(aFaultCode, aMessage, aCause);
    }

}
