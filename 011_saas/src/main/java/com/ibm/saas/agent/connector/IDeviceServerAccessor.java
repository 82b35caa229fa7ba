package com.ibm.saas.agent.connector;

import com.ibm.tpc.saas.service.ICollectorService;

/**
 * Reaches the device server that hands requests to this collector.
 */
public interface IDeviceServerAccessor {

	/** The device server's collector service. */
	ICollectorService getCollectorService();

	/** The device server's address, for messages. */
	String getConnectionURL();
}
