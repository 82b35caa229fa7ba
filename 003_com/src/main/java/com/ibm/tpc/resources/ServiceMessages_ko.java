/*
 * Provides Korean-locale display text for service names, service descriptions and service status
 * values as a ListResourceBundle. The JDK resource bundle machinery calls getContents, treats each
 * two-element row as a key and its value, and builds a lookup table from them. Callers then fetch
 * text with getString or getObject using keys such as DiskManagerService_Name. Keys are a service
 * identifier plus _Name or _Description, or STATUS_ plus a status word that may contain a space,
 * so lookups must match that spelling exactly. A key not found here is searched for in the parent
 * bundle chain before MissingResourceException is thrown.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * Korean message file for services.
 */
public class ServiceMessages_ko extends ListResourceBundle
{

	/**
	 * Message name/value pairs for the component.
	 */
    @SuppressWarnings("unchecked")
	private static final Object[][] messageList =
	{
	    { "TSNMServiceManager_Name",	"Service Manager" },
        { "TSNMServiceManager_Description",	"" },
        { "ConfigService_Name", 			"" },
        { "ConfigService_Description",		"" },
        { "MessagingService_Name", 			"" },
        { "MessagingService_Description", 	"" },
        { "",								"" },
        { "SANHostMgr_Description",			"" },
        { "log_Name",						"" },
        { "log_Description", 				"" },
        { "DiskManagerService_Name", 		"Disk Manager" },
        { "DiskManagerService_Description", "" },
        { "DiskMonitorService_Name", 		"Disk Monitor" },
        { "DiskMonitorService_Description", "" },
        { "SNMPAgentManager_Name", 			"" },
        { "SNMPAgentManager_Description", 	"" },
        { "DiscoverService_Name", 			"" },
        { "DiscoverService_Description", 	"" },
        { "ControlService_Name", 			"" },
        { "ControlService_Description", 	"" },
        { "FabricManagerService_Name", 		"Fabric Manager" },
        { "FabricManagerService_Description", "" },
        { "SANEventCorrelatorFactory_Name", "" },
        { "SANEventCorrelatorFactory_Description", "" },
        { "PerformanceService_Name",		"Performance Manager" },
        { "PerformanceService_Description", "" },
        { "TapeManagerService_Name", 		"Tape Manager" },
        { "TapeManagerService_Description", "" },
        { "AgentServiceManager_Name", 		"" },
        { "AgentServiceManager_Description", "" },
        { "HostQuery_Name",					"" },
        { "HostQuery_Description",			"" },
        { "InbandChangeAgent_Name",			"" },
        { "InbandChangeAgent_Description",	"" },
        { "Scanner_Name",					"" },
        { "Scanner_Description",			"" },
        { "DataManagerService_Name",		"" },
        { "DataManagerService_Description", "" },
        { "VMManagerService_Name",			"" },
        { "VMManagerService_Description",	"" },
        { "ElementManagerMgmtService_Name",	"Element Manager" },
        { "ElementManagerMgmtService_Description", "" },
        { "PlannerService_Name",			"" },
        { "PlannerService_Description",		"" },
        { "DeviceServerMonitoringService_Name", "" },
        { "DeviceServerMonitoringService_Description", "" },
        { "DataServerMonitoringService_Name", "" },
        { "DataServerMonitoringService_Description", "" },
        { "SingleSignOnService_Name",		"SingleSignOnService" },
        { "SingleSignOnService_Description", "" },
        { "OptimizerService_Name",			"" },
        { "OptimizerService_Description",	"" },
        { "MQTRefresher_Name",				"MQTRefresher" },
        { "MQTRefresher_Description",		"" },
        { "SMACManagerService_Name",		"" },
        { "SMACManagerService_Description", "" },
        { "AgentlessServerService_Name",	"" },
        { "AgentlessServerService_Description", "" },
        { "GroupManagerService_Name",		"" },
        { "GroupManagerService_Description", "" },
        { "BasicInventoryService_Name",		"" },
        { "BasicInventoryService_Description", "" },
        { "STATUS_Backed Off",		"" },
        { "STATUS_Configured",		"" },
        { "STATUS_Failed",			"" },
        { "STATUS_Initializing",	"" },
        { "STATUS_Initialized",		"" },
        { "STATUS_Installed",		"" },
        { "STATUS_None",			"" },
        { "STATUS_Not Installed",	"" },
        { "STATUS_Running",			"" },
        { "STATUS_Starting",		"" },
        { "STATUS_Stopped",			"" },
        { "STATUS_Stopping",		"" },
        { "STATUS_Upgraded",		"" },
        { "STATUS_Upgrade Failed",	"" }
	};
		
	/**
	 * Return the contents
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	protected Object[][] getContents()
	{
		// Returns the static array itself rather than a copy, so every instance of this bundle
		// shares the same rows. ListResourceBundle reads them once, on the first lookup, to fill
		// its internal map, so changing the array after that point would not change results
		// already cached. Each row must hold a non-null String key and a non-null value, or
		// loading the bundle fails.
		return messageList;
	}
}
