// Stand-in for the common-agent runtime's connector client: a socket to a service of a common agent
// on another machine. The agents' connector is a host program not rebuilt here: no socket is had.
package com.syrerio.agent.connector.client;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;

public class OSGIServiceSocketFactory {

    public static Socket getSocket(String host, int port, String service) throws IOException {
        throw new ConnectException("no common agent connector reachable at " + host + ":" + port + " for " + service);
    }
}
