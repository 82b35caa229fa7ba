/*
 * Supplies Italian display text for service names, service descriptions and service status labels,
 * looked up by key through the Java resource bundle mechanism. ResourceBundle.getBundle selects
 * this class for a locale whose language is "it" and asks the inherited ListResourceBundle code
 * for a key. That code pulls the whole table from getContents once and answers from it afterwards.
 * For example, a bundle obtained for Locale.ITALIAN returns "In esecuzione" from
 * getString("STATUS_Running"). Keys missing here are searched in the parent bundle chain before
 * MissingResourceException is thrown.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * Loaded reflectively by ResourceBundle.getBundle through its "_it" suffix, so it needs to stay
 * public with the implicit public no-argument constructor. Changing the name or package leaves
 * Italian lookups falling back to the parent bundle with no compile-time warning.
 */
public class ServiceMessages_it extends ListResourceBundle {
    /**
     * Rows are two-element arrays of key then text, with the same 31 "_Name"/"_Description"
     * service pairs and 14 "STATUS_" entries as ServiceMessages_hu. Status keys such as
     * "STATUS_Backed Off" and "STATUS_Upgrade Failed" contain a space that callers must reproduce
     * exactly. The \' escape is legal in a Java string literal and yields a plain apostrophe, so
     * "l\'elenco" is stored as l'elenco. A null in any row would cause NullPointerException when
     * ListResourceBundle loads the table.
     */
    private static final Object[][] messageList = {
            {
                    "TSNMServiceManager_Name",
                    "Gestore servizio"
            },
            {
                    "TSNMServiceManager_Description",
                    "Servizio che gestisce altri servizi."
            },
            {
                    "ConfigService_Name",
                    "Configurazione"
            },
            {
                    "ConfigService_Description",
                    "Servizio per la configurazione delle propriet\u00C3\u00A0 del server di periferiche."
            },
            {
                    "MessagingService_Name",
                    "Messaggio"
            },
            {
                    "MessagingService_Description",
                    "Servizio che fornisce funzioni di messaggistica interne."
            },
            {
                    "SANHostMgr_Name",
                    "Agent in banda"
            },
            {
                    "SANHostMgr_Description",
                    "Servizio che gestisce l\'elenco di agent fabric in banda."
            },
            {
                    "log_Name",
                    "Log"
            },
            {
                    "log_Description",
                    "Servizio per la configurazione delle funzioni di registrazione e traccia."
            },
            {
                    "DiskManagerService_Name",
                    "Disk Manager"
            },
            {
                    "DiskManagerService_Description",
                    "Servizio che fornisce le funzioni di gestione del sottosistema di archiviazione."
            },
            {
                    "DiskMonitorService_Name",
                    "Controllo disco"
            },
            {
                    "DiskMonitorService_Description",
                    "Servizio che controlla i sottosistemi di archiviazione."
            },
            {
                    "SNMPAgentManager_Name",
                    "Agent fuori banda"
            },
            {
                    "SNMPAgentManager_Description",
                    "Servizio che gestisce l\'elenco di agent fabric fuori banda."
            },
            {
                    "DiscoverService_Name",
                    "Individuazione"
            },
            {
                    "DiscoverService_Description",
                    "Servizio che fornisce funzioni di rilevamento e analisi."
            },
            {
                    "ControlService_Name",
                    "Controllo"
            },
            {
                    "ControlService_Description",
                    "Servizio che fornisce funzioni di controllo."
            },
            {
                    "FabricManagerService_Name",
                    "Fabric Manager"
            },
            {
                    "FabricManagerService_Description",
                    "Servizio che fornisce funzioni di gestione dei fabric"
            },
            {
                    "SANEventCorrelatorFactory_Name",
                    "Evento"
            },
            {
                    "SANEventCorrelatorFactory_Description",
                    "Servizio che controlla gli eventi esterni."
            },
            {
                    "PerformanceService_Name",
                    "Performance Manager"
            },
            {
                    "PerformanceService_Description",
                    "Servizio che controlla e analizza le prestazioni delle periferiche."
            },
            {
                    "TapeManagerService_Name",
                    "Tape Manager"
            },
            {
                    "TapeManagerService_Description",
                    "Servizio che fornisce funzioni di gestione nastri."
            },
            {
                    "AgentServiceManager_Name",
                    "Gestore servizi agent"
            },
            {
                    "AgentServiceManager_Description",
                    "Servizio che gestisce altri servizi agent."
            },
            {
                    "HostQuery_Name",
                    "Heartbeat fabric"
            },
            {
                    "HostQuery_Description",
                    "Servizio che esegue l\'heartbeat e la registrazione."
            },
            {
                    "InbandChangeAgent_Name",
                    "Evento fabric"
            },
            {
                    "InbandChangeAgent_Description",
                    "Servizio che controlla gli eventi in banda e invia una notifica al server di periferiche."
            },
            {
                    "Scanner_Name",
                    "Scanner"
            },
            {
                    "Scanner_Description",
                    "Servizio che raccoglie i dati."
            },
            {
                    "DataManagerService_Name",
                    "Funzioni di accesso dati"
            },
            {
                    "DataManagerService_Description",
                    "Servizio che fornisce funzioni di controllo e accesso dati."
            },
            {
                    "VMManagerService_Name",
                    "Servizio di gestione virtualizzazione server"
            },
            {
                    "VMManagerService_Description",
                    "Servizio che fornisce funzioni di gestione virtualizzazione server."
            },
            {
                    "ElementManagerMgmtService_Name",
                    "gestore elementi"
            },
            {
                    "ElementManagerMgmtService_Description",
                    "Servizio che fornisce la possibilit\u00C3\u00A0 di gestire i gestori elementi."
            },
            {
                    "PlannerService_Name",
                    "pianificatore SAN"
            },
            {
                    "PlannerService_Description",
                    "Servizio che fornisce le funzioni del pianificatore SAN."
            },
            {
                    "DeviceServerMonitoringService_Name",
                    "Monitoraggio server di periferiche"
            },
            {
                    "DeviceServerMonitoringService_Description",
                    "Servizio che fornisce funzioni di monitoraggio del server di periferiche."
            },
            {
                    "DataServerMonitoringService_Name",
                    "Monitoraggio server di dati"
            },
            {
                    "DataServerMonitoringService_Description",
                    "Servizio che fornisce funzioni di monitoraggio del server di dati."
            },
            {
                    "SingleSignOnService_Name",
                    "SingleSignOnService"
            },
            {
                    "SingleSignOnService_Description",
                    "Servizio che fornisce l\'autenticazione per il modulo di login JAAS LTPA WebSphere."
            },
            {
                    "OptimizerService_Name",
                    "SAN Optimizer"
            },
            {
                    "OptimizerService_Description",
                    "Servizio che fornisce le funzioni di SAN Optimizer (migrazione/consolidamento)."
            },
            {
                    "MQTRefresher_Name",
                    "MQTRefresher"
            },
            {
                    "MQTRefresher_Description",
                    "Servizio che aggiorna le tabelle di query manifest"
            },
            {
                    "SMACManagerService_Name",
                    "Servizio SMAC"
            },
            {
                    "SMACManagerService_Description",
                    "Servizio API SMAC che fornisce le potenzialit\u00C3\u00A0 di archiviazione cloud."
            },
            {
                    "AgentlessServerService_Name",
                    "Servizio server senza agent"
            },
            {
                    "AgentlessServerService_Description",
                    "Servizio che fornisce funzioni server senza agent."
            },
            {
                    "GroupManagerService_Name",
                    "Servizio gestore gruppi"
            },
            {
                    "GroupManagerService_Description",
                    "Servizio che fornisce funzioni di gestione dei gruppi. "
            },
            {
                    "BasicInventoryService_Name",
                    "Inventario sistema di archiviazione di base"
            },
            {
                    "BasicInventoryService_Description",
                    "L\'inventario del sottosistema di archiviazione di base che utilizza i numeri cliente"
            },
            {
                    "STATUS_Backed Off",
                    "Interrotto temporaneamente"
            },
            {
                    "STATUS_Configured",
                    "Configurato"
            },
            {
                    "STATUS_Failed",
                    "Errore"
            },
            {
                    "STATUS_Initializing",
                    "Inizializzazione"
            },
            {
                    "STATUS_Initialized",
                    "Inizializzato"
            },
            {
                    "STATUS_Installed",
                    "Installato"
            },
            {
                    "STATUS_None",
                    "Nessuno"
            },
            {
                    "STATUS_Not Installed",
                    "Non installato"
            },
            {
                    "STATUS_Running",
                    "In esecuzione"
            },
            {
                    "STATUS_Starting",
                    "In avvio"
            },
            {
                    "STATUS_Stopped",
                    "Arrestato"
            },
            {
                    "STATUS_Stopping",
                    "In arresto"
            },
            {
                    "STATUS_Upgraded",
                    "Aggiornato"
            },
            {
                    "STATUS_Upgrade Failed",
                    "Aggiornamento non riuscito"
            }
    };
    /**
     * Invoked by ListResourceBundle on the first lookup to build its key map. Because that map is
     * filled row by row, a repeated key would keep only its last value.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the same static array each time, and the bundle reads its rows once into its
        // lookup map.
        return messageList;
    }
}
