package com.ibm.srm.datacollectormanager.api;

/**
 * Single service facade combining system actions, device mapping and action-result queueing under
 * one service name.
 */
public interface IDataCollectorManager extends ISystemAction, IDeviceDataCollectorMapping, ISystemActionResult {

	/** Service name for DCM resource. */
	public static final String SERVICE_NAME = "DataCollectorManager";
	
}
