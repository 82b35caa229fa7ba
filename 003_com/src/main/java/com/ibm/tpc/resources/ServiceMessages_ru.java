package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/** 
 * Russian message strings for service names, descriptions and status values.
 */
public class ServiceMessages_ru extends ListResourceBundle
{
	
    static private final Object [][] messageList =
    {
    	 {"TSNMServiceManager_Name", "" }, //$NON-NLS-1$
    	 {"TSNMServiceManager_Description", "" }, //$NON-NLS-1$
    	 {"ConfigService_Name", "" }, //$NON-NLS-1$
    	 {"ConfigService_Description", "" }, //$NON-NLS-1$
    	 {"MessagingService_Name", "" }, //$NON-NLS-1$
    	 {"MessagingService_Description", "" }, //$NON-NLS-1$
    	 {"", "" }, //$NON-NLS-1$
    	 {"SANHostMgr_Description", "" }, //$NON-NLS-1$
    	 {"log_Name", "" }, //$NON-NLS-1$
    	 {"log_Description", "" }, //$NON-NLS-1$	 	
    	 {"DiskManagerService_Name", "" }, //$NON-NLS-1$
    	 {"DiskManagerService_Description", "" }, //$NON-NLS-1$
    	 {"DiskMonitorService_Name", "" }, //$NON-NLS-1$
    	 {"DiskMonitorService_Description", "" }, //$NON-NLS-1$
    	 {"SNMPAgentManager_Name", "" }, //$NON-NLS-1$
    	 {"SNMPAgentManager_Description", "" }, //$NON-NLS-1$
    	 {"DiscoverService_Name", "" }, //$NON-NLS-1$
    	 {"DiscoverService_Description", "" }, //$NON-NLS-1$
    	 {"ControlService_Name", "" }, //$NON-NLS-1$
    	 {"ControlService_Description", "" }, //$NON-NLS-1$
    	 {"FabricManagerService_Name", "" }, //$NON-NLS-1$
    	 {"FabricManagerService_Description", "" }, //$NON-NLS-1$
    	 {"SANEventCorrelatorFactory_Name", "" }, //$NON-NLS-1$
    	 {"SANEventCorrelatorFactory_Description", "" }, //$NON-NLS-1$
    	 {"PerformanceService_Name", "" }, //$NON-NLS-1$
    	 {"PerformanceService_Description", "" }, //$NON-NLS-1$
    	 {"TapeManagerService_Name", "" }, //$NON-NLS-1$
    	 {"TapeManagerService_Description", "" }, //$NON-NLS-1$
    	 {"AgentServiceManager_Name", "" }, //$NON-NLS-1$
    	 {"AgentServiceManager_Description", "" }, //$NON-NLS-1$
    	 {"HostQuery_Name", "" }, //$NON-NLS-1$
    	 {"HostQuery_Description", "" }, //$NON-NLS-1$
    	 {"InbandChangeAgent_Name", "" }, //$NON-NLS-1$
    	 {"InbandChangeAgent_Description", "" }, //$NON-NLS-1$
    	 {"Scanner_Name", "" }, //$NON-NLS-1$
    	 {"Scanner_Description", "" }, //$NON-NLS-1$
    	 {"DataManagerService_Name", "" }, //$NON-NLS-1$
    	 {"DataManagerService_Description", "" }, //$NON-NLS-1$
    	 {"VMManagerService_Name", "" }, //$NON-NLS-1$
    	 {"VMManagerService_Description", "" }, //$NON-NLS-1$
    	 {"ElementManagerMgmtService_Name", "" }, //$NON-NLS-1$
    	 {"ElementManagerMgmtService_Description", "" }, //$NON-NLS-1$
    	 {"PlannerService_Name", "" }, //$NON-NLS-1$
    	 {"PlannerService_Description", "" }, //$NON-NLS-1$
    	 {"DeviceServerMonitoringService_Name", "" }, //$NON-NLS-1$
    	 {"DeviceServerMonitoringService_Description", "" }, //$NON-NLS-1$
    	 {"DataServerMonitoringService_Name", "" }, //$NON-NLS-1$
    	 {"DataServerMonitoringService_Description", "" }, //$NON-NLS-1$
    	 {"SingleSignOnService_Name", "SingleSignOnService" }, //$NON-NLS-1$
    	 {"SingleSignOnService_Description", "" }, //$NON-NLS-1$
    	 {"OptimizerService_Name", "" }, //$NON-NLS-1$
    	 {"OptimizerService_Description", "" }, //$NON-NLS-1$
    	 {"MQTRefresher_Name", "MQTRefresher" }, //$NON-NLS-1$
    	 {"MQTRefresher_Description", "" }, //$NON-NLS-1$
    	 {"SMACManagerService_Name", "" }, //$NON-NLS-1$
    	 {"SMACManagerService_Description", "" }, //$NON-NLS-1$
    	 {"AgentlessServerService_Name", "" }, //$NON-NLS-1$
    	 {"AgentlessServerService_Description", "" }, //$NON-NLS-1$
    	 {"GroupManagerService_Name", "" }, //$NON-NLS-1$
    	 {"GroupManagerService_Description", "" }, //$NON-NLS-1$
    	 {"BasicInventoryService_Name", "" }, //$NON-NLS-1$
    	 {"BasicInventoryService_Description", "" }, //$NON-NLS-1$
    	 {"STATUS_Backed Off", "" }, //$NON-NLS-1$
    	 {"STATUS_Configured", "" }, //$NON-NLS-1$
    	 {"STATUS_Failed", "" }, //$NON-NLS-1$
    	 {"STATUS_Initializing", "" }, //$NON-NLS-1$
    	 {"STATUS_Initialized", "" }, //$NON-NLS-1$
    	 {"STATUS_Installed", "" }, //$NON-NLS-1$
    	 {"STATUS_None", "" }, //$NON-NLS-1$
    	 {"STATUS_Not Installed", "" }, //$NON-NLS-1$
    	 {"STATUS_Running", "" }, //$NON-NLS-1$
    	 {"STATUS_Starting", "" }, //$NON-NLS-1$
    	 {"STATUS_Stopped", "" }, //$NON-NLS-1$
    	 {"STATUS_Stopping", "" }, //$NON-NLS-1$
    	 {"STATUS_Upgraded", "" }, //$NON-NLS-1$
    	 {"STATUS_Upgrade Failed", "" } //$NON-NLS-1$

    };
    
    /**
         * Return the messages in the Resources
         */
    @Override
	protected Object [][] getContents()
    {
        return messageList;
    }
    }
