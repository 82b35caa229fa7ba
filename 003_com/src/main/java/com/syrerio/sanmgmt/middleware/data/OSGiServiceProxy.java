package com.syrerio.sanmgmt.middleware.data;

import com.ibm.log.Level;
import com.ibm.tpc.common.helper.UrlHelper;
import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

/**
 * Proxies to the OSGi services of a common agent (protocol 2 of ServiceRegistry.bind), made by the
 * agent's connector client. A service that can't be reached gives no proxy (null).
 */
public class OSGiServiceProxy {

    /**
     * The simple name is used as the class in trace records.
     */
    private static final String CLASSNAME = "OSGiServiceProxy";
    private static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.TSNMServiceManagerTrace");

    /**
     * @param hostUrl the agent as host:port
     * @param c       the service interface
     */
    public static Object newInstance(String hostUrl, Class c) {
        try {
            // A string that can't be split into host and port is logged and gives null, not an
            // exception.
            return newInstance(UrlHelper.getHost4HostColonPort(hostUrl), UrlHelper.getPort4HostColonPort(hostUrl), c);
        } catch (MalformedURLException e) {
            traceLogger.exception(Level.ERROR, CLASSNAME, "newInstance", e);
            return null;
        }
    }

    public static Object newInstance(String host, int port, Class c) {
        try {
            // A RemoteException is logged and turned into null, so callers must check for null.
            return OSGIServiceProxyFactory.getProxy(host, port, c);
        } catch (RemoteException e) {
            traceLogger.exception(Level.ERROR, CLASSNAME, "newInstance", e);
            return null;
        }
    }
}
