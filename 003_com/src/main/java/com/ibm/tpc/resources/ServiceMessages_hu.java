/*
 * Supplies Hungarian display text for service names, service descriptions and service status
 * labels through the standard Java resource bundle lookup. ResourceBundle.getBundle picks this
 * class when the requested locale's language is "hu", which matches the class name suffix. The
 * inherited ListResourceBundle code then calls getContents to fill its key table on the first
 * lookup. Callers fetch a string with getString or getObject using the exact key text, and the
 * class holds no other state and needs no setup. Keys not listed here fall through to any parent
 * bundle that getBundle attached, and fail with MissingResourceException only when no bundle in
 * that chain has them.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor (the implicit one here), because
 * ResourceBundle.getBundle creates it reflectively from the base name plus the "_hu" suffix.
 * Renaming the class, its suffix or its package therefore breaks the lookup for this locale
 * without any compile error, and callers silently get the parent bundle's text instead.
 */
public class ServiceMessages_hu extends ListResourceBundle {
    private static final Object[][] messageList = {
            {
                    "TSNMServiceManager_Name",
                    "Szolg\u00C3\u00A1ltat\u00C3\u00A1s kezel\u00C5\u0091"
            },
            {
                    "TSNMServiceManager_Description",
                    "M\u00C3\u00A1s szolg\u00C3\u00A1ltat\u00C3\u00A1sokat kezel\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "ConfigService_Name",
                    "Konfigur\u00C3\u00A1ci\u00C3\u00B3"
            },
            {
                    "ConfigService_Description",
                    "Eszk\u00C3\u00B6zkiszolg\u00C3\u00A1l\u00C3\u00B3 tulajdons\u00C3\u00A1gainak be\u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1s\u00C3\u00A1t biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "MessagingService_Name",
                    "\u00C3\u009Czenet"
            },
            {
                    "MessagingService_Description",
                    "Bels\u00C5\u0091 \u00C3\u00BCzenetkezel\u00C3\u00A9si funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "SANHostMgr_Name",
                    "F\u00C5\u0091utas \u00C3\u00BCgyn\u00C3\u00B6k"
            },
            {
                    "SANHostMgr_Description",
                    "A f\u00C5\u0091utas szerkezet \u00C3\u00BCgyn\u00C3\u00B6k\u00C3\u00B6k list\u00C3\u00A1j\u00C3\u00A1t karbantart\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "log_Name",
                    "Napl\u00C3\u00B3"
            },
            {
                    "log_Description",
                    "Napl\u00C3\u00B3z\u00C3\u00A1st \u00C3\u00A9s nyomk\u00C3\u00B6vet\u00C3\u00A9st be\u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "DiskManagerService_Name",
                    "Lemezkezel\u00C5\u0091"
            },
            {
                    "DiskManagerService_Description",
                    "T\u00C3\u00A1rol\u00C3\u00B3alrendszer-kezel\u00C3\u00A9si funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "DiskMonitorService_Name",
                    "Lemezfigyel\u00C5\u0091"
            },
            {
                    "DiskMonitorService_Description",
                    "T\u00C3\u00A1rol\u00C3\u00A1si alrendszereket figyel\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "SNMPAgentManager_Name",
                    "S\u00C3\u00A1von k\u00C3\u00ADv\u00C3\u00BCli \u00C3\u00BCgyn\u00C3\u00B6k"
            },
            {
                    "SNMPAgentManager_Description",
                    "S\u00C3\u00A1von k\u00C3\u00ADv\u00C3\u00BCli szerkezet \u00C3\u00BCgyn\u00C3\u00B6k\u00C3\u00B6k list\u00C3\u00A1j\u00C3\u00A1t karbantart\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "DiscoverService_Name",
                    "Felt\u00C3\u00A9rk\u00C3\u00A9pez\u00C3\u00A9s"
            },
            {
                    "DiscoverService_Description",
                    "Felt\u00C3\u00A9rk\u00C3\u00A9pez\u00C3\u00A9si \u00C3\u00A9s vizsg\u00C3\u00A1l\u00C3\u00B3 funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "ControlService_Name",
                    "Vez\u00C3\u00A9rl\u00C3\u00A9s"
            },
            {
                    "ControlService_Description",
                    "Vez\u00C3\u00A9rl\u00C5\u0091 funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "FabricManagerService_Name",
                    "Szerkezetkezel\u00C5\u0091"
            },
            {
                    "FabricManagerService_Description",
                    "Szerkezetkezel\u00C5\u0091 funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "SANEventCorrelatorFactory_Name",
                    "Esem\u00C3\u00A9ny"
            },
            {
                    "SANEventCorrelatorFactory_Description",
                    "K\u00C3\u00BCls\u00C5\u0091 esem\u00C3\u00A9nyeket figyel\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "PerformanceService_Name",
                    "Teljes\u00C3\u00ADtm\u00C3\u00A9nykezel\u00C5\u0091"
            },
            {
                    "PerformanceService_Description",
                    "Az eszk\u00C3\u00B6zteljes\u00C3\u00ADtm\u00C3\u00A9nyt megfigyel\u00C5\u0091 \u00C3\u00A9s elemz\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "TapeManagerService_Name",
                    "Szalagkezel\u00C5\u0091"
            },
            {
                    "TapeManagerService_Description",
                    "Szalagkezel\u00C5\u0091 funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "AgentServiceManager_Name",
                    "\u00C3\u009Cgyn\u00C3\u00B6k szolg\u00C3\u00A1ltat\u00C3\u00A1s kezel\u00C5\u0091"
            },
            {
                    "AgentServiceManager_Description",
                    "M\u00C3\u00A1s \u00C3\u00BCgyn\u00C3\u00B6k szolg\u00C3\u00A1ltat\u00C3\u00A1sokat kezel\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "HostQuery_Name",
                    "Szerkezet \u00C3\u00A9letjel"
            },
            {
                    "HostQuery_Description",
                    "\u00C3\u0089letjelet \u00C3\u00A9s regisztr\u00C3\u00A1ci\u00C3\u00B3t kezel\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "InbandChangeAgent_Name",
                    "Szerkezet esem\u00C3\u00A9ny"
            },
            {
                    "InbandChangeAgent_Description",
                    "F\u00C5\u0091utas esem\u00C3\u00A9nyeket figyel\u00C5\u0091 \u00C3\u00A9s az Eszk\u00C3\u00B6z kiszolg\u00C3\u00A1l\u00C3\u00B3t \u00C3\u00A9rtes\u00C3\u00ADt\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "Scanner_Name",
                    "Adatgy\u00C5\u00B1jt\u00C5\u0091"
            },
            {
                    "Scanner_Description",
                    "Adatokat gy\u00C5\u00B1jt\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "DataManagerService_Name",
                    "Adathozz\u00C3\u00A1f\u00C3\u00A9r\u00C3\u00A9si funkci\u00C3\u00B3k"
            },
            {
                    "DataManagerService_Description",
                    "Adathozz\u00C3\u00A1f\u00C3\u00A9r\u00C3\u00A9si \u00C3\u00A9s -vez\u00C3\u00A9rl\u00C3\u00A9si funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "VMManagerService_Name",
                    "Kiszolg\u00C3\u00A1l\u00C3\u00B3virtualiz\u00C3\u00A1ci\u00C3\u00B3-kezel\u00C3\u00A9si szolg\u00C3\u00A1ltat\u00C3\u00A1s"
            },
            {
                    "VMManagerService_Description",
                    "Kiszolg\u00C3\u00A1l\u00C3\u00B3virtualiz\u00C3\u00A1ci\u00C3\u00B3-kezel\u00C3\u00A9si funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "ElementManagerMgmtService_Name",
                    "Elemkezel\u00C5\u0091"
            },
            {
                    "ElementManagerMgmtService_Description",
                    "Az elemkezel\u00C5\u0091k kezel\u00C3\u00A9s\u00C3\u00A9t lehet\u00C5\u0091v\u00C3\u00A9 tev\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "PlannerService_Name",
                    "SAN-tervez\u00C5\u0091"
            },
            {
                    "PlannerService_Description",
                    "SAN-tervez\u00C5\u0091 funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "DeviceServerMonitoringService_Name",
                    "Eszk\u00C3\u00B6zkiszolg\u00C3\u00A1l\u00C3\u00B3-figyel\u00C5\u0091"
            },
            {
                    "DeviceServerMonitoringService_Description",
                    "Eszk\u00C3\u00B6zkiszolg\u00C3\u00A1l\u00C3\u00B3-figyel\u00C3\u00A9si funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "DataServerMonitoringService_Name",
                    "Adatkiszolg\u00C3\u00A1l\u00C3\u00B3-figyel\u00C5\u0091"
            },
            {
                    "DataServerMonitoringService_Description",
                    "Adatkiszolg\u00C3\u00A1l\u00C3\u00B3-figyel\u00C3\u00A9si funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "SingleSignOnService_Name",
                    "SingleSignOnService"
            },
            {
                    "SingleSignOnService_Description",
                    "A WebSphere LTPA JAAS bejelentkez\u00C3\u00A9si modulhoz hiteles\u00C3\u00ADt\u00C3\u00A9st biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "OptimizerService_Name",
                    "SAN Optimizer"
            },
            {
                    "OptimizerService_Description",
                    "SAN Optimizer funkci\u00C3\u00B3kat (\u00C3\u00A1t\u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1s/egyes\u00C3\u00ADt\u00C3\u00A9s) biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "MQTRefresher_Name",
                    "MQTRefresher"
            },
            {
                    "MQTRefresher_Description",
                    "A le\u00C3\u00ADrt lek\u00C3\u00A9rdez\u00C3\u00A9si t\u00C3\u00A1bl\u00C3\u00A1kat friss\u00C3\u00ADt\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s"
            },
            {
                    "SMACManagerService_Name",
                    "SMAC szolg\u00C3\u00A1ltat\u00C3\u00A1s"
            },
            {
                    "SMACManagerService_Description",
                    "Felh\u00C5\u0091 t\u00C3\u00A1rol\u00C3\u00A1si k\u00C3\u00A9pess\u00C3\u00A9geket biztos\u00C3\u00ADt\u00C3\u00B3 SMAC API szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "AgentlessServerService_Name",
                    "\u00C3\u009Cgyn\u00C3\u00B6k n\u00C3\u00A9lk\u00C3\u00BCli kiszolg\u00C3\u00A1l\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s"
            },
            {
                    "AgentlessServerService_Description",
                    "\u00C3\u009Cgyn\u00C3\u00B6k n\u00C3\u00A9lk\u00C3\u00BCli kiszolg\u00C3\u00A1l\u00C3\u00B3 funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s."
            },
            {
                    "GroupManagerService_Name",
                    "Csoportkezel\u00C5\u0091 szolg\u00C3\u00A1ltat\u00C3\u00A1s"
            },
            {
                    "GroupManagerService_Description",
                    "Csoportkezel\u00C3\u00A9si funkci\u00C3\u00B3kat biztos\u00C3\u00ADt\u00C3\u00B3 szolg\u00C3\u00A1ltat\u00C3\u00A1s. "
            },
            {
                    "BasicInventoryService_Name",
                    "Alap t\u00C3\u00A1rol\u00C3\u00B3rendszer lelt\u00C3\u00A1r"
            },
            {
                    "BasicInventoryService_Description",
                    "Alap t\u00C3\u00A1rol\u00C3\u00A1si alrendszer lelt\u00C3\u00A1r, amely \u00C3\u00BCgyf\u00C3\u00A9lsz\u00C3\u00A1mokat haszn\u00C3\u00A1l. "
            },
            {
                    "STATUS_Backed Off",
                    "Visszal\u00C3\u00A9pett"
            },
            {
                    "STATUS_Configured",
                    "Be\u00C3\u00A1ll\u00C3\u00ADtva"
            },
            {
                    "STATUS_Failed",
                    "Meghi\u00C3\u00BAsult"
            },
            {
                    "STATUS_Initializing",
                    "Inicializ\u00C3\u00A1l\u00C3\u00A1s alatt"
            },
            {
                    "STATUS_Initialized",
                    "Inicializ\u00C3\u00A1lt"
            },
            {
                    "STATUS_Installed",
                    "Telep\u00C3\u00ADtett"
            },
            {
                    "STATUS_None",
                    "Nincs"
            },
            {
                    "STATUS_Not Installed",
                    "Nem telep\u00C3\u00ADtett"
            },
            {
                    "STATUS_Running",
                    "Fut"
            },
            {
                    "STATUS_Starting",
                    "Indul"
            },
            {
                    "STATUS_Stopped",
                    "Le\u00C3\u00A1llt"
            },
            {
                    "STATUS_Stopping",
                    "Le\u00C3\u00A1ll"
            },
            {
                    "STATUS_Upgraded",
                    "Friss\u00C3\u00ADtett"
            },
            {
                    "STATUS_Upgrade Failed",
                    "A friss\u00C3\u00ADt\u00C3\u00A9s meghi\u00C3\u00BAsult"
            }
    };
    /**
     * ListResourceBundle calls this, not application code. On the first key lookup it copies every
     * row of the returned array into an internal HashMap and answers all later lookups from that
     * map. If a key appeared twice, only the later row's value would survive. The same keys, in
     * the same order, appear in ServiceMessages_it, so a new service needs a row in each locale
     * class; otherwise lookups for that locale fall back to the parent bundle.
     */
    @Override
    protected Object[][] getContents() {
        // Hands back the same static array on every call. Its rows are read into the lookup map
        // once, so getString results come from that map rather than from repeated scans of this
        // array.
        return messageList;
    }
}
