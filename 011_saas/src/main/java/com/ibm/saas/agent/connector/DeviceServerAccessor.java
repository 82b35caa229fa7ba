package com.ibm.saas.agent.connector;

import com.ibm.tpc.saas.service.ICollectorService;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SoapClient;

/**
 * Reaches the device server's collector service over SOAP (http or https), in the default
 * security context (the installation's system context), with the HTTP read timeout and TCP
 * no-delay setting of the collector's configuration. A proxy makes one call at a time, so each
 * thread has its own: the dispatcher's wait for a request does not hold up the results.
 */
public class DeviceServerAccessor implements IDeviceServerAccessor {

	private final String hostColonPort;
	private final String protocol;
	private final int httpReadTimeout;
	private final boolean httpNoTcpDelay;
	/**
	 * Each thread binds its own proxy, so a thread blocked in one call does not delay calls made
	 * on other threads.
	 */
	private final ThreadLocal<ICollectorService> collectorService = new ThreadLocal<ICollectorService>();

	public DeviceServerAccessor(String hostname, int port, String protocol, int httpReadTimeout, boolean httpNoTcpDelay) {
		this.hostColonPort = hostname + ":" + port;
		this.protocol = protocol;
		this.httpReadTimeout = httpReadTimeout;
		this.httpNoTcpDelay = httpNoTcpDelay;
		// This setting lives on the SoapClient class, not on this accessor, so the last accessor
		// constructed decides it for every SoapClient.
		SoapClient.setCommunicationProtocol(protocol + "://");
	}

	@Override
	public ICollectorService getCollectorService() {
		// The proxy is bound on a thread's first call and reused by that thread from then on.
		if (collectorService.get() == null) {
			collectorService.set((ICollectorService) ServiceRegistry.bind(hostColonPort, ICollectorService.SERVICE_NAME,
					ICollectorService.class, SecurityContext.getDefaultContext(), httpReadTimeout, httpNoTcpDelay));
		}
		return collectorService.get();
	}

	@Override
	public String getConnectionURL() {
		return protocol + "://" + hostColonPort;
	}
}
