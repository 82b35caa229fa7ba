// Stand-in for the application server's web-services engine: a stub without an endpoint was called.
package com.ibm.ws.webservices.engine;

public class NoEndPointException extends WebServicesFault {

    public NoEndPointException() {
        super("no endpoint address", null);
    }
}
