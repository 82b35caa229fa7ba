/*
 * Supplies German display text for the same service name, description and status keys as the Czech
 * bundle, through the standard ResourceBundle mechanism. getBundle picks this class for the de
 * locale and calls getContents to fill its lookup table. It then serves each later getString from
 * that table. The static array is the only state.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * The class must remain public with its implicit public no-argument constructor, so that getBundle
 * can create it by reflection under the name com.ibm.tpc.resources.ServiceMessages_de. Requests
 * for de resolve here, and so do de_DE or de_AT when no closer class exists. Missing keys fall
 * through to the parent bundle if one is found; otherwise getString throws
 * MissingResourceException.
 */
public class ServiceMessages_de extends ListResourceBundle {

    /**
     * The keys match those in the Czech bundle row for row and in the same order. A key added to
     * one file needs a row in the other, or that locale falls back to its parent bundle for it.
     * Element 0 of each row is the key and element 1 the value, and lookup is exact and
     * case-sensitive, spaces included. For example, getString("STATUS_Stopped") returns "Gestoppt"
     * and getString("Scanner_Name") returns "Scanner".
     */
    static private final Object[][] messageList = {
          {"TSNMServiceManager_Name", "Service-Manager"},
          {"TSNMServiceManager_Description", "Service, der die anderen Services verwaltet."},
          {"ConfigService_Name", "Konfiguration"},
          {"ConfigService_Description", "Service f\u00c3\u00bcr die Konfiguration der Einheitenservermerkmale."},
          {"MessagingService_Name", "Nachricht"},
          {"MessagingService_Description", "Service, der Funktionen f\u00c3\u00bcr internes Messaging bereitstellt."},
          {"SANHostMgr_Name", "Inbandagent"},
          {"SANHostMgr_Description", "Service, der die Liste der Inband-Fabric-Agenten verwaltet."},
          {"log_Name", "Protokoll"},
          {"log_Description", "Service f\u00c3\u00bcr die Konfiguration von Protokollierung und Tracing."},
          {"DiskManagerService_Name", "Disk Manager"},
          {"DiskManagerService_Description", "Service, der Funktionen f\u00c3\u00bcr die Speichersubsystemverwaltung bereitstellt."},
          {"DiskMonitorService_Name", "Disk Monitor"},
          {"DiskMonitorService_Description", "Service, der die Speichersubsysteme \u00c3\u00bcberwacht."},
          {"SNMPAgentManager_Name", "Outband-Agent"},
          {"SNMPAgentManager_Description", "Service, der die Liste der Outband-Fabric-Agenten verwaltet."},
          {"DiscoverService_Name", "Erkennung"},
          {"DiscoverService_Description", "Service, der Erkennungs- und Testfunktionen bereitstellt."},
          {"ControlService_Name", "Steuerung"},
          {"ControlService_Description", "Service, der Steuerfunktionen bereitstellt."},
          {"FabricManagerService_Name", "Fabric Manager"},
          {"FabricManagerService_Description", "Service, der Fabric-Managementfunktionen bereitstellt."},
          {"SANEventCorrelatorFactory_Name", "Ereignis"},
          {"SANEventCorrelatorFactory_Description", "Service, der externe Ereignisse \u00c3\u00bcberwacht."},
          {"PerformanceService_Name", "Performance Manager"},
          {"PerformanceService_Description", "Service, der die Leistung von Einheiten \u00c3\u00bcberwacht und analysiert."},
          {"TapeManagerService_Name", "Tape Manager"},
          {"TapeManagerService_Description", "Service, der Bandmanagementfunktionen bereitstellt."},
          {"AgentServiceManager_Name", "Agent Service Manager"},
          {"AgentServiceManager_Description", "Service, der andere Agentenservices verwaltet."},
          {"HostQuery_Name", "Fabric-\u00c3\u009cberwachungssignal"},
          {"HostQuery_Description", "Service, der \u00c3\u009cberwachungssignale und Registrierungen durchf\u00c3\u00bchrt."},
          {"InbandChangeAgent_Name", "Fabric-Ereignis"},
          {"InbandChangeAgent_Description", "Service, der Inbandereignisse \u00c3\u00bcberwacht und den Einheitenserver benachrichtigt."},
          {"Scanner_Name", "Scanner"},
          {"Scanner_Description", "Service, der Daten erfasst."},
          {"DataManagerService_Name", "Data Access-Funktionen"},
          {"DataManagerService_Description", "Service, der Datenzugriffs- und Steuerfunktionen bereitstellt."},
          {"VMManagerService_Name", "Management-Service f\u00c3\u00bcr Servervirtualisierung"},
          {"VMManagerService_Description", "Service, der Managementfunktionen f\u00c3\u00bcr die Servervirtualisierung bereitstellt."},
          {"ElementManagerMgmtService_Name", "Elementmanager"},
          {"ElementManagerMgmtService_Description", "Service, der die M\u00c3\u00b6glichkeit zur Verwaltung von Elementmanagern bereitstellt."},
          {"PlannerService_Name", "SAN-Planungsfunktion"},
          {"PlannerService_Description", "Service, der SAN-Planungsfunktionen bereitstellt."},
          {"DeviceServerMonitoringService_Name", "Einheitenservermonitor"},
          {"DeviceServerMonitoringService_Description", "Service, der \u00c3\u009cberwachungsfunktionen f\u00c3\u00bcr Einheitenserver bereitstellt."},
          {"DataServerMonitoringService_Name", "Datenservermonitor"},
          {"DataServerMonitoringService_Description", "Service, der \u00c3\u009cberwachungsfunktionen f\u00c3\u00bcr Datenserver bereitstellt."},
          {"SingleSignOnService_Name", "SingleSignOnService"},
          {"SingleSignOnService_Description", "Service, der die Authentifizierung f\u00c3\u00bcr das WebSphere-LTPA-JAAS-Anmeldemodul bereitstellt."},
          {"OptimizerService_Name", "SAN-Optimierungsprogramm"},
          {"OptimizerService_Description", "Service, der die Funktionen des SAN-Optimierungsprogramms bereitstellt (migrieren/konsolidieren)."},
          {"MQTRefresher_Name", "MQTRefresher"},
          {"MQTRefresher_Description", "Service, der Manifested Query Tables aktualisiert."},
	  {"SMACManagerService_Name", "SMAC-Service"},
          {"SMACManagerService_Description", "SMAC-API-Service, der Cloudspeicherfunktionen bereitstellt."},
          {"AgentlessServerService_Name", "Service f\u00c3\u00bcr Server ohne Agenten"},
          {"AgentlessServerService_Description", "Service, der Funktionen von Servern ohne Agenten bereitstellt."},
          {"GroupManagerService_Name", "Gruppenmanagerservice"},
          {"GroupManagerService_Description", "Service, der Gruppenmanagementfunktionen bereitstellt."},
          {"BasicInventoryService_Name", "Grundlegende Bestandserfassung f\u00c3\u00bcr Speichersysteme"},
          {"BasicInventoryService_Description", "Grundlegende Bestandserfassung f\u00c3\u00bcr Speichersubsysteme mithilfe von Kundennummern"},
          {"STATUS_Backed Off", "Zur\u00c3\u00bcckgesetzt"},
          {"STATUS_Configured", "Konfiguriert"},
          {"STATUS_Failed", "Fehlgeschlagen"},
          {"STATUS_Initializing", "Initialisierung wird ausgef\u00c3\u00bchrt"},
          {"STATUS_Initialized", "Initialisiert"},
          {"STATUS_Installed", "Installiert"},
          {"STATUS_None", "Keine"},
          {"STATUS_Not Installed", "Nicht installiert"},
          {"STATUS_Running", "Wird ausgef\u00c3\u00bchrt"},
          {"STATUS_Starting", "Wird gestartet"},
          {"STATUS_Stopped", "Gestoppt"},
          {"STATUS_Stopping", "Wird gestoppt"},
          {"STATUS_Upgraded", "Upgrade durchgef\u00c3\u00bchrt"},
          {"STATUS_Upgrade Failed", "Upgrade fehlgeschlagen"},
    };

    /**
     * Returns an array of arrays containing localized messages.
     *
     * @return An array containing keys and their Strings values
     */
    @Override
    protected Object[][] getContents()
    {
        // Hands ListResourceBundle the static array directly. The array is read when the bundle
        // first resolves a key, and its pairs are loaded into the bundle's own map. A null key or
        // value in any row raises NullPointerException at that point, and a duplicate key keeps
        // the later value.
        return messageList;
    }
}
