/*
 * Builds a ControllerService proxy for a local endpoint in the constructor, using
 * LocalEndpointProxy with the endpoint port and install location, and uses it to restart that
 * endpoint.
 */
package com.syrerio.itsrm.install;

import com.syrerio.agent.controller.ControllerService;
import com.syrerio.itsrm.endpoint.exception.DeploymentException;
import com.syrerio.itsrm.endpoint.exception.RemoteProxyException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Helper class to call the ControllerService
 */
public class ControllerServiceProxy implements EndpointServiceProxy {
	private String host;
	private int port;
	private ControllerService controller;

	public ControllerServiceProxy(int epPort, String epInstallLocation) throws RemoteProxyException {
		getProxy(epPort, epInstallLocation);
	}

	public void getProxy(int epPort, String epInstallLocation) throws RemoteProxyException {
		controller = (ControllerService) LocalEndpointProxy.getNewProxy(epPort, ControllerService.class, epInstallLocation);
	}

	public void restartCA() throws DeploymentException {
		try {
			controller.restartEndpoint();
		} catch (Exception e) {
			// Any failure of the remote restart, including runtime exceptions, is rethrown as
			// DeploymentException with the INS5224I message text and the original cause.
			throw new DeploymentException(MessageLog.getMessageNoTS("INS5224I"), e);
		}
	}
}
