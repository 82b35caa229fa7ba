package com.syrerio.sanmgmt.middleware.data;

import org.apache.soap.SOAPException;

/**
 * A request came without credentials before the client's handshake: the client is to hand shake
 * and send the request again.
 */
public class NullUserException extends SOAPException {

    /**
     * Both arguments go to SOAPException unchanged. The fault code is kept with the message.
     */
    public NullUserException(String aFaultCode, String aMessage) {
        super(aFaultCode, aMessage);
    }
}
