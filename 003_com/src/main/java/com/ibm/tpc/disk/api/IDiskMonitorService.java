package com.ibm.tpc.disk.api;

import com.syrerio.sanmgmt.middleware.interfaces.IService;

/**
 * This interface is used to define the methods of the Disk Monitor Service class.
 */
public interface IDiskMonitorService extends IService
{
    /**
     * The name of the service
     */
	public static final String SERVICE_NAME = "DiskMonitorService";
	/**
	 * The definition Statement of this service
	 */
	public static final String DESCRIPTION = "Disk Monitor: This service handles disk related events.";
}
