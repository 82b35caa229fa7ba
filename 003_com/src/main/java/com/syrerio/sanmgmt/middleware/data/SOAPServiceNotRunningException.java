/*
 * Fault thrown by RPCSecureJavaProvider when a target URI other than ServiceManager is missing
 * from its set of running services.
 */
package com.syrerio.sanmgmt.middleware.data;

import org.apache.soap.SOAPException;

public class SOAPServiceNotRunningException extends SOAPException {

    public SOAPServiceNotRunningException(String aFaultCode, String aMessage) {
        super(aFaultCode, aMessage);
    }

    public SOAPServiceNotRunningException(String aFaultCode, String aMessage, Throwable aCause) {
        super(aFaultCode, aMessage, aCause);
    }

}
