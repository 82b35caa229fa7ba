// Stand-in for the application server's web-services engine: a failed call or a SOAP fault; a fault
// that the operation declares is carried as the user exception.
package com.ibm.ws.webservices.engine;

import java.rmi.RemoteException;

public class WebServicesFault extends RemoteException {

    private final Exception userException;

    public WebServicesFault(String message, Exception userException) {
        super(message, userException);
        this.userException = userException;
    }

    public static WebServicesFault makeFault(Exception e) {
        return e instanceof WebServicesFault ? (WebServicesFault) e : new WebServicesFault(e.toString(), null) {
            {
                initCause(e);
            }
        };
    }

    public Exception getUserException() {
        return userException;
    }
}
