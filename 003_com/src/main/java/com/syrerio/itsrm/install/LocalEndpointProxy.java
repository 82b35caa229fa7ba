/*
 * Configures the SSL settings from an agent configuration file found under the given base
 * directory, then asks the OSGi proxy factory for a proxy to the service on localhost at the given
 * port.
 */
package com.syrerio.itsrm.install;

import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.itsrm.endpoint.exception.RemoteProxyException;

import java.rmi.RemoteException;

public class LocalEndpointProxy {
	public static Object getNewProxy(int epPort, Class service, String location)
			throws RemoteProxyException {
		Object proxy = null;
		// obtain a proxy to the endpoint service
		// Use the local host to obtain the proxy.
		try {
			new ConfigurationConstants();
			ConfigurationConstants.setBaseDirectory(location);
			String file = ConfigurationConstants.getAgentConfigFile();
			OSGIServiceProxyFactory.setSSLConfiguration(file);

			proxy = OSGIServiceProxyFactory.getProxy("localhost", epPort,
					service);
			return proxy;
		} catch (RemoteException re) {
			// A RemoteException from the proxy lookup is reported as a lookup failure. Any other
			// exception, including configuration errors, is reported as a secure-connection setup
			// failure.
			throw new RemoteProxyException("Failed to get a proxy to the "
					+ "service " + service.getName() + " on port " + epPort
					+ ".", re);
		} catch (Exception e) {
			throw new RemoteProxyException(
					"Failed to configure the secure connection " + "to port "
							+ epPort + ".", e);
		}
	}
	
}
