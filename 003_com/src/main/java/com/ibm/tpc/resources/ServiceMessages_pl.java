/*
 * Supplies Polish display strings for services and their status values through Java's
 * ListResourceBundle mechanism. The static messageList table holds key/value pairs, and
 * getContents hands it to the base class. On the first lookup the base class loads every pair into
 * its own map, so getString and getObject can answer by key. Keys come in two families: a service
 * identifier followed by _Name or _Description, and STATUS_ followed by a state word. Keys not
 * found here are looked up in the bundle's parent, if one was set when the bundle was loaded.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * This is the Polish translation of ServiceMessages_en
 */
public class ServiceMessages_pl extends ListResourceBundle 
{ 
    /**
     * Each inner array is one entry: index 0 is the String key and index 1 is its value. Because
     * the array is static and final, it is built once when the class loads and is shared by every
     * instance. ListResourceBundle rejects a null key or value with a NullPointerException when it
     * loads the table, and where a key appears twice the later pair replaces the earlier one. Keys
     * are case-sensitive and status keys keep their spaces, so STATUS_Not Installed must be looked
     * up exactly so, space included.
     */
    private static final Object[][] messageList = {
        {"TSNMServiceManager_Name", ""},
        {"TSNMServiceManager_Description",
        ""},

        {"ConfigService_Name", "Konfiguracja"},
        {"ConfigService_Description",
        ""},

        {"MessagingService_Name", "Komunikat"},
        {"MessagingService_Description",
         ""},

        {"", ""},
        {"SANHostMgr_Description",
        ""},
                 
        {"log_Name", ""},
        {"log_Description",
         ""},
        
        {"DiskManagerService_Name", ""},
        {"DiskManagerService_Description",
        ""},

        {"DiskMonitorService_Name", ""},
        {"DiskMonitorService_Description",
        ""},

        {"SNMPAgentManager_Name", "Agent pozapasmowy"},
        {"SNMPAgentManager_Description",
        ""},

        {"DiscoverService_Name", ""},
        {"DiscoverService_Description",
         ""},
        
        {"ControlService_Name", "Sterowanie"},
        {"ControlService_Description",
        	""},
         
        {"FabricManagerService_Name", "Menedżer sieci Fabric"},
        {"FabricManagerService_Description",
        ""},

        {"SANEventCorrelatorFactory_Name", "Zdarzenie"},
        {"SANEventCorrelatorFactory_Description",
        ""},
           
        {"PerformanceService_Name", ""},
        {"PerformanceService_Description",
        	""},
        
         {"TapeManagerService_Name", ""}, 
         {"TapeManagerService_Description",
           ""},
         
        
        {"AgentServiceManager_Name", ""},
        {"AgentServiceManager_Description",
        	""},
		
        {"HostQuery_Name", "Puls sieci Fabric"},
        {"HostQuery_Description",
        ""},

        {"InbandChangeAgent_Name", "Zdarzenie w sieci Fabric"},
        {"InbandChangeAgent_Description",
        ""},
        
        {"Scanner_Name", "Skaner"},
        {"Scanner_Description", ""},
        
        {"DataManagerService_Name", ""},		 
		 {"DataManagerService_Description",
		 ""},
		 
		 {"VMManagerService_Name", ""},
		 {"VMManagerService_Description",
		 ""}, 
		 
		 {"ElementManagerMgmtService_Name", "Menedżer elementów"},
		 {"ElementManagerMgmtService_Description",
		 	""},
		 
		 {"PlannerService_Name", ""},
		 {"PlannerService_Description",
		 	""}, 
		 
		 {"DeviceServerMonitoringService_Name", ""},
		 {"DeviceServerMonitoringService_Description",
		 	""}, 
		 
		{"DataServerMonitoringService_Name", "Monitor serwera danych"},
		{"DataServerMonitoringService_Description",
		""}, 

        {"SingleSignOnService_Name", ""},
        {"SingleSignOnService_Description",
        ""},
		 
		 {"OptimizerService_Name", "Optymalizator sieci SAN"},
		 {"OptimizerService_Description",
		 ""},
		 
		 {"MQTRefresher_Name", ""},
		 {"MQTRefresher_Description",
		 ""},	
		 
		 
		 {"SMACManagerService_Name", ""},
		 {"SMACManagerService_Description",
		 ""},
		 
		 
		 {"AgentlessServerService_Name", ""},
		 {"AgentlessServerService_Description",
		     ""},
                 
        {"GroupManagerService_Name", ""},
        {"GroupManagerService_Description",
            ""}, 
            
        {"BasicInventoryService_Name", ""},
        {"BasicInventoryService_Description",
            ""},

        {"STATUS_Backed Off", "Wycofane"},
        {"STATUS_Configured", "Skonfigurowane"},
        {"STATUS_Failed", "Niepowodzenie"},
        {"STATUS_Initializing", "Inicjowanie"},
        {"STATUS_Initialized", "Zainicjowane"},
        {"STATUS_Installed", "Zainstalowane"},
        {"STATUS_None", "Brak"},
        {"STATUS_Not Installed", "Nie zainstalowano"},
        {"STATUS_Running", "Uruchomiono"},
        {"STATUS_Starting", "Uruchamianie"},
        {"STATUS_Stopped", "Zatrzymano"},
        {"STATUS_Stopping", ""},
        {"STATUS_Upgraded", "Aktualizacja"},
        {"STATUS_Upgrade Failed", ""},

   }; 

    /**
     * ListResourceBundle calls this method rather than callers of the bundle. It reads the
     * returned rows once, on the first lookup, into its lookup map, so later changes to the
     * array's rows are not seen by getString.
     */
    @Override
    protected Object[][] getContents() { 
        // The same static array is returned on every call, with no copy, so all instances read one
        // table.
        return messageList; 
    } 
}
