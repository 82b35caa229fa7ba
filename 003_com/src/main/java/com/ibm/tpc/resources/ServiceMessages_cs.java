/*
 * Supplies Czech display text for service names, service descriptions and service status labels
 * through the standard ResourceBundle mechanism. ResourceBundle.getBundle finds this class by its
 * base name plus the cs locale suffix, creates it, and calls getContents to build its key lookup
 * table. Every later getString call on that bundle reads from that table. The single static table
 * is the only state, and the class has no logic beyond handing that table over, so changing the
 * displayed Czech text means editing rows, not code.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * The class has to stay public and keep its implicit public no-argument constructor, because
 * getBundle creates it by reflection from the name com.ibm.tpc.resources.ServiceMessages_cs. A
 * request for locale cs resolves to this class. So does a more specific one such as cs_CZ when no
 * closer class exists. A key absent here is looked up next in the parent bundle of the lookup
 * chain, if one is found. If no bundle in the chain has the key, getString throws
 * MissingResourceException.
 */
public class ServiceMessages_cs extends ListResourceBundle {

    /**
     * Each row is one key and its value, in that order: ListResourceBundle reads element 0 as the
     * key and element 1 as the value. Keys are matched exactly and case-sensitively, including the
     * space in keys such as "STATUS_Not Installed". Service rows come in pairs of "<id>_Name" and
     * "<id>_Description", and status rows use the prefix "STATUS_". For example,
     * getString("ConfigService_Name") returns "Konfigurace" and getString("Scanner_Name") returns
     * "Skener". A null key or value makes the bundle throw NullPointerException when the table is
     * loaded, and a repeated key keeps the later row's value.
     */
    static private final Object[][] messageList = {
          {"TSNMServiceManager_Name", "Spr\u00c3\u00a1vce slu\u00c5\u00beeb"},
          {"TSNMServiceManager_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 spravuje jin\u00c3\u00a9 slu\u00c5\u00beby."},
          {"ConfigService_Name", "Konfigurace"},
          {"ConfigService_Description", "Slu\u00c5\u00beba pro konfiguraci vlastnost\u00c3\u00ad serveru za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad."},
          {"MessagingService_Name", "Zpr\u00c3\u00a1va"},
          {"MessagingService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje vnit\u00c5\u0099n\u00c3\u00ad funkce rychl\u00c3\u00a9ho pos\u00c3\u00adl\u00c3\u00a1n\u00c3\u00ad zpr\u00c3\u00a1v."},
          {"SANHostMgr_Name", "Agent Inband"},
          {"SANHostMgr_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 spravuje seznam Inband agent\u00c5\u00af prost\u00c5\u0099ed\u00c3\u00ad Fabric."},
          {"log_Name", "Protokol"},
          {"log_Description", "Slu\u00c5\u00beba pro konfiguraci protokolov\u00c3\u00a1n\u00c3\u00ad a trasov\u00c3\u00a1n\u00c3\u00ad."},
          {"DiskManagerService_Name", "Disk Manager"},
          {"DiskManagerService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje funkce spr\u00c3\u00a1vy \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9ho subsyst\u00c3\u00a9mu."},
          {"DiskMonitorService_Name", "Monitor disku"},
          {"DiskMonitorService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 monitoruje \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9 subsyst\u00c3\u00a9my."},
          {"SNMPAgentManager_Name", "Agent typu Out-of-Band"},
          {"SNMPAgentManager_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 obsahuje seznam agent\u00c5\u00af typu Out-of-Band prost\u00c5\u0099ed\u00c3\u00ad Fabric."},
          {"DiscoverService_Name", "Zji\u00c5\u00a1\u00c5\u00a5ov\u00c3\u00a1n\u00c3\u00ad"},
          {"DiscoverService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje funkce zji\u00c5\u00a1\u00c5\u00a5ov\u00c3\u00a1n\u00c3\u00ad a zkou\u00c5\u00a1ky."},
          {"ControlService_Name", "Ovl\u00c3\u00a1d\u00c3\u00a1n\u00c3\u00ad"},
          {"ControlService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje \u00c5\u0099\u00c3\u00addic\u00c3\u00ad funkce."},
          {"FabricManagerService_Name", "Fabric Manager"},
          {"FabricManagerService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje funkce spr\u00c3\u00a1vy prost\u00c5\u0099ed\u00c3\u00ad Fabric."},
          {"SANEventCorrelatorFactory_Name", "Ud\u00c3\u00a1lost"},
          {"SANEventCorrelatorFactory_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 monitoruje vn\u00c4\u009bj\u00c5\u00a1\u00c3\u00ad ud\u00c3\u00a1losti."},
          {"PerformanceService_Name", "N\u00c3\u00a1stroj Performance Manager"},
          {"PerformanceService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 monitoruje a analyzuje v\u00c3\u00bdkon za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad."},
          {"TapeManagerService_Name", "Tape Manager"},
          {"TapeManagerService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje funkce spr\u00c3\u00a1vy p\u00c3\u00a1sek."},
          {"AgentServiceManager_Name", "Spr\u00c3\u00a1vce slu\u00c5\u00beeb agenta"},
          {"AgentServiceManager_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 spravuje dal\u00c5\u00a1\u00c3\u00ad slu\u00c5\u00beby agenta."},
          {"HostQuery_Name", "Z\u00c3\u00a1kladn\u00c3\u00ad funkce prost\u00c5\u0099ed\u00c3\u00ad Fabric"},
          {"HostQuery_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 prov\u00c3\u00a1d\u00c3\u00ad signalizaci aktivity a registraci."},
          {"InbandChangeAgent_Name", "Ud\u00c3\u00a1lost prost\u00c5\u0099ed\u00c3\u00ad Fabric"},
          {"InbandChangeAgent_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 monitoruje ud\u00c3\u00a1losti Inband a vyd\u00c3\u00a1v\u00c3\u00a1 ozn\u00c3\u00a1men\u00c3\u00ad serveru za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad."},
          {"Scanner_Name", "Skener"},
          {"Scanner_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 sb\u00c3\u00adr\u00c3\u00a1 data."},
          {"DataManagerService_Name", "Funkce pro p\u00c5\u0099\u00c3\u00adstup k dat\u00c5\u00afm"},
          {"DataManagerService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje p\u00c5\u0099\u00c3\u00adstup k dat\u00c5\u00afm a \u00c5\u0099\u00c3\u00addic\u00c3\u00ad funkce."},
          {"VMManagerService_Name", "Slu\u00c5\u00beba spr\u00c3\u00a1vy virtualizace serveru"},
          {"VMManagerService_Description", "Slu\u00c5\u00beba poskytuj\u00c3\u00adc\u00c3\u00ad funkce spr\u00c3\u00a1vy virtualizace serveru."},
          {"ElementManagerMgmtService_Name", "Spr\u00c3\u00a1vce prvk\u00c5\u00af"},
          {"ElementManagerMgmtService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje schopnost spravovat spr\u00c3\u00a1vce prvk\u00c5\u00af."},
          {"PlannerService_Name", "Pl\u00c3\u00a1nova\u00c4\u008d s\u00c3\u00adt\u00c4\u009b SAN"},
          {"PlannerService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje funkce pl\u00c3\u00a1nova\u00c4\u008de s\u00c3\u00adt\u00c4\u009b SAN."},
          {"DeviceServerMonitoringService_Name", "Monitor serveru za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad"},
          {"DeviceServerMonitoringService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje monitorovac\u00c3\u00ad funkce pro server za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad."},
          {"DataServerMonitoringService_Name", "Monitor datov\u00c3\u00a9ho serveru"},
          {"DataServerMonitoringService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje monitorovac\u00c3\u00ad funkce pro datov\u00c3\u00bd server."},
          {"SingleSignOnService_Name", "SingleSignOnService"},
          {"SingleSignOnService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje ov\u00c4\u009b\u00c5\u0099en\u00c3\u00ad p\u00c5\u0099ihla\u00c5\u00a1ovac\u00c3\u00admu modulu JAAS WebSphere LTPA."},
          {"OptimizerService_Name", "Optimaliz\u00c3\u00a1tor SAN"},
          {"OptimizerService_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 poskytuje funkce Optimaliz\u00c3\u00a1toru SAN (migrace/konsolidace)."},
          {"MQTRefresher_Name", "MQTRefresher"},
          {"MQTRefresher_Description", "Slu\u00c5\u00beba, kter\u00c3\u00a1 obnovuje tabulky dotazu typu manifest"},
	  {"SMACManagerService_Name", "Slu\u00c5\u00beba SMAC"},
          {"SMACManagerService_Description", "Slu\u00c5\u00beba SMAC API poskytuj\u00c3\u00adc\u00c3\u00ad schopnosti \u00c3\u00balo\u00c5\u00bei\u00c5\u00a1t\u00c4\u009b cloud."},
	  {"AgentlessServerService_Name", "Slu\u00c5\u00beba serveru bez agenta"},
          {"AgentlessServerService_Description", "Slu\u00c5\u00beba poskytuj\u00c3\u00adc\u00c3\u00ad funkce serveru bez agenta."},
	  {"GroupManagerService_Name", "Slu\u00c5\u00beba spr\u00c3\u00a1vce skupin"},
          {"GroupManagerService_Description", "Slu\u00c5\u00beba poskytuj\u00c3\u00adc\u00c3\u00ad funkce pro spr\u00c3\u00a1vu skupin."},
	  {"BasicInventoryService_Name", "Z\u00c3\u00a1kladn\u00c3\u00ad invent\u00c3\u00a1\u00c5\u0099 \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9ho syst\u00c3\u00a9mu"},
          {"BasicInventoryService_Description", "Z\u00c3\u00a1kladn\u00c3\u00ad invent\u00c3\u00a1\u00c5\u0099 \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9ho subsyst\u00c3\u00a9mu vyu\u00c5\u00be\u00c3\u00advaj\u00c3\u00adc\u00c3\u00ad \u00c4\u008d\u00c3\u00adsla z\u00c3\u00a1kazn\u00c3\u00adk\u00c5\u00af"},
          {"STATUS_Backed Off", "Z\u00c3\u00a1lohov\u00c3\u00a1no"},
          {"STATUS_Configured", "Konfigurov\u00c3\u00a1no"},
          {"STATUS_Failed", "Nezda\u00c5\u0099en\u00c3\u00bd"},
          {"STATUS_Initializing", "Prob\u00c3\u00adh\u00c3\u00a1 inicializace"},
          {"STATUS_Initialized", "Inicializov\u00c3\u00a1no"},
          {"STATUS_Installed", "Instalov\u00c3\u00a1no"},
          {"STATUS_None", "\u00c5\u00bd\u00c3\u00a1dn\u00c3\u00bd"},
          {"STATUS_Not Installed", "Neinstalov\u00c3\u00a1no"},
          {"STATUS_Running", "Spu\u00c5\u00a1t\u00c4\u009bn\u00c3\u00bd"},
          {"STATUS_Starting", "Spou\u00c5\u00a1t\u00c3\u00ad se"},
          {"STATUS_Stopped", "Zastaveno"},
          {"STATUS_Stopping", "Zastavuje se"},
          {"STATUS_Upgraded", "Upgradov\u00c3\u00a1no"},
          {"STATUS_Upgrade Failed", "Upgrade selhal"},
    };

    /**
     * Returns an array of arrays containing localized messages.
     *
     * @return An array containing keys and their Strings values
     */
    @Override
    protected Object[][] getContents()
    {
        // The static array itself is returned, with no copy made here. ListResourceBundle calls
        // this method when it first needs to resolve a key or list keys. It loads the pairs into
        // its own map and answers later lookups from that map, so the table is read once per
        // bundle instance. Because every row comes from messageList, a row added there is visible
        // to getString with no change to this method. A row removed there falls through to the
        // parent chain described on the class.
        return messageList;
    }
}
