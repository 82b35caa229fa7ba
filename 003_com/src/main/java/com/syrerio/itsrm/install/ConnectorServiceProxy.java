/*
 * Holds a ConnectorService proxy that LocalEndpointProxy creates for a local endpoint port and
 * install location, and reports whether the connector answers isAlive.
 */
package com.syrerio.itsrm.install;

import com.syrerio.agent.connector.common.ConnectorService;
import com.syrerio.itsrm.endpoint.exception.RemoteProxyException;

public class ConnectorServiceProxy implements EndpointServiceProxy {
	private String host;
	private int port;
	private ConnectorService connector;

	public ConnectorServiceProxy(int epPort, String epInstallLocation) throws RemoteProxyException {
		getProxy(epPort, epInstallLocation);
	}

	public void getProxy(int epPort, String epInstallLocation) throws RemoteProxyException {
		// Calling this again replaces the proxy held in connector.
		connector = (ConnectorService) LocalEndpointProxy.getNewProxy(epPort, ConnectorService.class, epInstallLocation);
	}

	public boolean isAlive() {
		return connector.isAlive();
	}
}
