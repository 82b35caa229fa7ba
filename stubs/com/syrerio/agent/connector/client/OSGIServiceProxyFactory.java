// Stand-in for the common-agent runtime's connector client, which reaches a service of a common
// agent on another machine. The agents' connector is a host program not rebuilt here: the SSL
// settings are taken, and a proxy request answers that no connector is reachable.
package com.syrerio.agent.connector.client;

import java.rmi.ConnectException;
import java.rmi.RemoteException;

public class OSGIServiceProxyFactory {

    private static String sslConfiguration;

    public static void setSSLConfiguration(String configFile) {
        sslConfiguration = configFile;
    }

    public static Object getProxy(String host, int port, Class service) throws RemoteException {
        throw new ConnectException("no common agent connector reachable at " + host + ":" + port + " for "
                + service.getName());
    }
}
