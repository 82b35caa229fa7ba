/*
 * Supplies the Traditional Chinese (Taiwan) localized strings for service names, service
 * descriptions and service status labels, as key/value pairs held in one static table. Java's
 * ResourceBundle lookup picks this class for the zh_TW locale by its name suffix, and any key it
 * lacks is looked up in the parent bundles of the same base name.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * Loaded through ResourceBundle.getBundle rather than constructed directly, so its class name must
 * keep the base name plus the locale suffix.
 */
public class ServiceMessages_zh_TW extends ListResourceBundle
{

	
	/**
	 * Each row is a two-element pair: a String key, then its localized value. Service entries
	 * follow the pattern "<service>_Name" and "<service>_Description". Status entries are
	 * "STATUS_" followed by the status text exactly as written, spaces included, so "Not
	 * Installed" is found only under "STATUS_Not Installed". Keys are matched case-sensitively.
	 */
	private static final Object[][] messageList =
    {
    // -- service manager
	    
	{ "TSNMServiceManager_Name", ""},
	{ "TSNMServiceManager_Description", ""},

    // -- Configuration Service
    
    { "ConfigService_Name", ""},
    { "ConfigService_Description", ""},
    
    // -- Messaging Service
    
    { "MessagingService_Name", ""},
    { "MessagingService_Description", ""},
    
    // -- Server Scan Manager
    
    {  "", ""},
    {  "SANHostMgr_Description", ""},
    
    // -- Logging Service
    {  "log_Name", ""},
    { "log_Description", ""},
    
    // -- Disk Manager Service
    
    { "DiskManagerService_Name", ""},
    { "DiskManagerService_Description", ""},
    
    // -- Disk Performance Manager Service
    
    { "DiskMonitorService_Name", ""},
    { "DiskMonitorService_Description", ""},
    
    // -- SNMPAgentManager Service
    
    { "SNMPAgentManager_Name", ""},
    { "SNMPAgentManager_Description", ""},
    
    // -- Discover Service
    
    { "DiscoverService_Name", ""},
    { "DiscoverService_Description", ""},
    
    // -- Control Service
    
    { "ControlService_Name", ""},
    { "ControlService_Description", ""},
    
    // -- Fabric Manager Service
    
    { "FabricManagerService_Name", ""},
    { "FabricManagerService_Description", ""},
    
    // -- SAN Event correlator factory
    
    { "SANEventCorrelatorFactory_Name", ""},
    { "SANEventCorrelatorFactory_Description", ""},
    
    // -- Performance Service
    
    { "PerformanceService_Name", ""},
    { "PerformanceService_Description", ""},
    
    // -- Tape Manager Service
    
    { "TapeManagerService_Name", ""},
    { "TapeManagerService_Description", ""},
    
    // -- Agent Service Manager Service
    
    { "AgentServiceManager_Name", ""},
    { "AgentServiceManager_Description", ""},

    // -- Host query
    { "HostQuery_Name", ""},
    { "HostQuery_Description", ""},
    
    // -- Inband change agent
    { "InbandChangeAgent_Name", ""},
    { "InbandChangeAgent_Description", ""},
    
    // -- Scanner
    
    { "Scanner_Name", ""},
    { "Scanner_Description", ""},
    
    // -- Data Manager Service
    
    { "DataManagerService_Name", ""},
    { "DataManagerService_Description", ""},
    
    // -- VM Manager Service
    
    { "VMManagerService_Name", ""},
    { "VMManagerService_Description", ""},
    
    // -- Element Manager Mamagement Service
    
    { "ElementManagerMgmtService_Name", ""},
    { "ElementManagerMgmtService_Description", ""},
    
    // -- PlannerService
    { "PlannerService_Name", ""},
    { "PlannerService_Description", ""},
    
    // -- Device Server Monitoring Service
    { "DeviceServerMonitoringService_Name", ""},
    { "DeviceServerMonitoringService_Description", ""},
    
    // -- Data Server Monitoring Service
    { "DataServerMonitoringService_Name", ""},
    { "DataServerMonitoringService_Description", ""},
    
    // -- SingleSignOnService
    { "SingleSignOnService_Name", "SingleSignOnService"},
    { "SingleSignOnService_Description", ""},
  
    // -- OptimizerService
    { "OptimizerService_Name", ""},
    { "OptimizerService_Description", ""},
    
    // -- MQTRefresher
    { "MQTRefresher_Name", "MQTRefresher"},
    { "MQTRefresher_Description", ""},
    
    // -- SMACManagerService
    { "SMACManagerService_Name", ""},
    { "SMACManagerService_Description", ""},

    // -- Agentless Server Service 
    { "AgentlessServerService_Name", ""},
    { "AgentlessServerService_Description", ""},
    
    // -- Group Manager Service 
    { "GroupManagerService_Name", ""},
    { "GroupManagerService_Description", ""},
    
    // -- Basic Inventory Service 
    { "BasicInventoryService_Name", ""},
    { "BasicInventoryService_Description", ""},

   // -- status messages

    { "STATUS_Backed Off", ""},
    { "STATUS_Configured", ""},
    { "STATUS_Failed", ""},
    { "STATUS_Initializing", ""},
    { "STATUS_Initialized", ""},
    { "STATUS_Installed", ""},
    { "STATUS_None", ""},
    { "STATUS_Not Installed", ""},
    { "STATUS_Running", ""},
    { "STATUS_Starting", ""},
    { "STATUS_Stopped", ""},
    { "STATUS_Stopping", ""},
    { "STATUS_Upgraded", ""},
    { "STATUS_Upgrade Failed", ""},

    };
	
	/**
	 * ListResourceBundle calls this lazily, on the first key lookup or key listing, and builds its
	 * internal map from the returned pairs.
	 */
	@Override
	protected Object[][] getContents() {
		// Returns the shared static array itself, so every instance exposes the same table, and
		// the map is built from whatever the array holds at that first call.
		return messageList;
	}
	

}
