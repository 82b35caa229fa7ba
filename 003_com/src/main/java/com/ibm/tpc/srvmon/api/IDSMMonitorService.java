package com.ibm.tpc.srvmon.api;

/**
 * API Service interface for controlling DataServer and DeviceServer performance monitoring.
 */
public interface IDSMMonitorService extends 
	IJVMReportingService,
	IDSMMonitoringService,
	IDSMDumpingService,
	IDSMConfigurationService,
	IDSMReportingService
{	
    
	/**
	 * Identifies the Name of the currently active data collector.
     * 
     * @param pCollectorName The Name of the currently active data collector.
     * 
     */
    public String loadCollector(String pCollectorName);	
}
