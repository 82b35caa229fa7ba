package com.ibm.saas.agent.connector;

import com.ibm.tpc.saas.service.ICollectorService;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SoapClient;

/**
 * Reaches the device server's collector service over SOAP (http or https), in the default
 * security context (the installation's system context), with the HTTP read timeout and TCP
 * no-delay setting of the collector's configuration.
 */
public class DeviceServerAccessor implements IDeviceServerAccessor {

	private final String hostColonPort;
	private final String protocol;
	private final int httpReadTimeout;
	private final boolean httpNoTcpDelay;
	private ICollectorService collectorService = null;

	public DeviceServerAccessor(String hostname, int port, String protocol, int httpReadTimeout, boolean httpNoTcpDelay) {
		this.hostColonPort = hostname + ":" + port;
		this.protocol = protocol;
		this.httpReadTimeout = httpReadTimeout;
		this.httpNoTcpDelay = httpNoTcpDelay;
		SoapClient.setCommunicationProtocol(protocol + "://");
	}

	@Override
	public synchronized ICollectorService getCollectorService() {
		if (collectorService == null) {
			collectorService = (ICollectorService) ServiceRegistry.bind(hostColonPort, ICollectorService.SERVICE_NAME,
					ICollectorService.class, SecurityContext.getDefaultContext(), httpReadTimeout, httpNoTcpDelay);
		}
		return collectorService;
	}

	@Override
	public String getConnectionURL() {
		return protocol + "://" + hostColonPort;
	}
}
