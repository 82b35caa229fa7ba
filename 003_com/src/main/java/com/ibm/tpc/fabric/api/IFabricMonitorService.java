package com.ibm.tpc.fabric.api;

import com.syrerio.sanmgmt.middleware.interfaces.IService;

/**
 * Service that handles fabric related events from CIMOMs.
 * <p>
 * The service's name is <code>&quot;FabricMonitorService&quot;</code>.
 * 
 * @ibm-api 
 */
public interface IFabricMonitorService
extends IService
{
	/**
	 * The service name. Used for inter-service communications.
	 */
	public static final String SERVICE_NAME = "FabricMonitorService";
    /**
     * The service description.
     */
    public static final String DESCRIPTION = "Fabric Monitor: This service handles fabric related events from CIMOMs.";
}
