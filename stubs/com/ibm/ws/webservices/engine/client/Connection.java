// Stand-in for the application server's web-services engine: the endpoint that a stub sends to.
package com.ibm.ws.webservices.engine.client;

import java.net.URL;

public class Connection {

    private final URL endpoint;

    public Connection(URL endpoint) {
        this.endpoint = endpoint;
    }

    public URL getEndpoint() {
        return endpoint;
    }
}
