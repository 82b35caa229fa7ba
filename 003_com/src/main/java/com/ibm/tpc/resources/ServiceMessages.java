/*
 * Supplies English display text for service names, service descriptions and service status codes
 * through the standard resource-bundle lookup. Callers fetch a string by key, and the bundle
 * answers from the static table below. Service keys come in pairs: the service's key prefix
 * followed by _Name or by _Description. Status keys are STATUS_ followed by the status text
 * itself. Every value is a plain string, so getString works for every key.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle it only has to supply getContents. Lookup by key, fallback to parent
 * bundles and the MissingResourceException for an unknown key all come from the base class.
 */
public class ServiceMessages extends ListResourceBundle {

	/**
	 * Each row is a key followed by its value, and keys must match exactly, including case. For
	 * example, the logging service uses the lowercase key log_Name, so a lookup of Log_Name finds
	 * nothing. Some status keys contain a space, so STATUS_Not Installed must be requested with
	 * the space to get Not Installed. Every status value repeats the text after STATUS_, which
	 * lets a caller build the key by prefixing a raw status string. Adding a service means adding
	 * both its _Name row and its _Description row.
	 */
	private static final Object[][] messageList =
	{
		/********************
		 * Service Names and Descriptions
		 ********************/
		{ "TSNMServiceManager_Name", "Service Manager" },
		{ "TSNMServiceManager_Description", "Service that manages the other services." },
		{ "ConfigService_Name", "Configuration" },
		{ "ConfigService_Description", "Service for configuring Device Server properties."},
		{ "MessagingService_Name", "Message" },
		{ "MessagingService_Description", "Service that provides internal messaging functions."},
		{ "SANHostMgr_Name", "Inband Agent" },
		{ "SANHostMgr_Description", "Service that maintains the list of inband fabric agents."},
		{ "log_Name", "Log" },
		{ "log_Description", "Service for configuring logging and tracing."},
		{ "DiskManagerService_Name", "Disk Manager" },
		{ "DiskManagerService_Description", "Service that provides storage subsystem management functions."},
		{ "DiskMonitorService_Name", "Disk Monitor" },
		{ "DiskMonitorService_Description", "Service that monitors the storage subsystems."},
		{ "BasicInventoryService_Name", "Basic Inventory" },
		{ "BasicInventoryService_Description", "Service that takes the basic inventory of the storage subsystems by their customer numbers."},
		{ "SNMPAgentManager_Name", "Out of Band Agent" },
		{ "SNMPAgentManager_Description", "Service that maintains the list out of band fabric agents."},
		{ "DiscoverService_Name", "Discovery" },
		{ "DiscoverService_Description", "Service that provides discovery and probe functions."},
		{ "ControlService_Name", "Control" },
		{ "ControlService_Description", "Service that provides control functions."},
		{ "FabricManagerService_Name", "Fabric Manager" },
		{ "FabricManagerService_Description", "Service that provides fabric management functions."},
		{ "FabricMonitorService_Name", "Fabric Monitor" },
		{ "FabricMonitorService_Description", "Service that handles the fabric events from CIMOMs."},
		{ "SwitchManagerService_Name", "Switch Manager" },
		{ "SwitchManagerService_Description", "Service that performs switch management functions."},
		{ "SANEventCorrelatorFactory_Name", "Event" },
		{ "SANEventCorrelatorFactory_Description", "Service that monitors external events."},
		{ "PerformanceService_Name", "Performance Manager" },
		{ "PerformanceService_Description", "Service that monitors and analyzes device performance."},
		{ "TapeManagerService_Name", "Tape Manager" },
		{ "TapeManagerService_Description", "Service that provides tape management functions."},
		{ "TSMManagerService_Name", "TSM Manager" },
		{ "TSMManagerService_Description", "Service that performs discovery and data collection for TSM resources."},
		{ "ConfigurationChecker_Name", "Configuration Analysis and History" },
		{ "ConfigurationChecker_Description", "Service that provides configuration analysis and history functions."},
		{ "AgentServiceManager_Name", "Agent Service Manager" },
		{ "AgentServiceManager_Description", "Service that manages other agent services."},
		{ "HostQuery_Name", "Fabric Heartbeat" },
		{ "HostQuery_Description", "Service that performs heartbeat and registration."},
		{ "InbandChangeAgent_Name", "Fabric Event" },
		{ "InbandChangeAgent_Description", "Service that monitors inband events and notifies the Device Server."},
		{ "Scanner_Name", "Scanner" },
		{ "Scanner_Description", "Service that collects data."},
		{ "DataManagerService_Name", "Data Access functions" },
		{ "DataManagerService_Description", "Service providing Data access and control functions."},
		{ "VMManagerService_Name", "Server Virtualization Management Service" },
		{ "VMManagerService_Description", "Service providing server virtualization management functions."},
		{ "ElementManagerMgmtService_Name", "Element Manager" },
		{ "ElementManagerMgmtService_Description", "Service that provides ability to manage element managers."},
		{ "PlannerService_Name", "SAN Planner" },
		{ "PlannerService_Description", "Service that provides SAN Planner functions."},
		{ "DeviceServerMonitoringService_Name", "Device Server Monitor" },
		{ "DeviceServerMonitoringService_Description", "Service that provides device server monitoring functions."},
		{ "DataServerMonitoringService_Name", "Data Server Monitor" },
		{ "DataServerMonitoringService_Description", "Service that provides data server monitoring functions." },
		{ "SingleSignOnService_Name", "SingleSignOnService" },
		{ "SingleSignOnService_Description", "Service that provides authentication to WebSphere LTPA JAAS login module."},
		{ "OptimizerService_Name", "SAN Optimizer" },
		{ "OptimizerService_Description", "Service that provides SAN Optimizer functions (migrate/consolidate)."},
		{ "MQTRefresher_Name", "MQTRefresher" },
		{ "MQTRefresher_Description", "Service that refreshes Manifested Query Tables"},
		{ "SMACManagerService_Name", "SMAC Service" },
		{ "SMACManagerService_Description", "SMAC API service providing Cloud storage capabilities."},
		{ "AgentlessServerService_Name", "Agentless Server Service" },
		{ "AgentlessServerService_Description", "Service providing agentless server functions."},
		{ "GroupManagerService_Name", "Group Manager Service" },
		{ "GroupManagerService_Description", "Service providing group management functions."},
		
		/********************
		 * Status Codes
		 ********************/
		{ "STATUS_Backed Off",  "Backed Off" },
		{ "STATUS_Configured",  "Configured" },
		{ "STATUS_Failed",  "Failed" },
		{ "STATUS_Initializing",  "Initializing" },
		{ "STATUS_Initialized",  "Initialized" },
		{ "STATUS_Installed",  "Installed" },
		{ "STATUS_None",  "None" },
		{ "STATUS_Not Installed",  "Not Installed" },
		{ "STATUS_Running",  "Running" },
		{ "STATUS_Starting",  "Starting" },
		{ "STATUS_Stopped",  "Stopped" },
		{ "STATUS_Stopping",  "Stopping" },
		{ "STATUS_Upgraded",  "Upgraded" },
		{ "STATUS_Upgrade Failed",  "Upgrade Failed" } 

	};


	/**
	 * The base class calls this to build its key map, so every element of the array must be a pair
	 * of exactly two entries, the key first and the value second.
	 */
	@Override
    protected Object[][] getContents()
	{
		// Returns the static array itself rather than a copy, so every instance hands out the same
		// rows.
		return messageList;

	}

}
