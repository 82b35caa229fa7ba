/*
 * Supplies French display text for server services and their states to Java's resource bundle
 * lookup. A call to ResourceBundle.getBundle with a French locale reaches this class by its _fr
 * suffix. That includes a country variant such as fr_CA when no class for that variant exists,
 * since the lookup tries the longer suffix first and then drops the country. The
 * ListResourceBundle base class reads the key/value table from getContents once and answers
 * getString and getKeys from the map it builds. Keys come in <service>_Name and
 * <service>_Description pairs, followed by STATUS_ keys for service states.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * Must remain a public class with an accessible no-argument constructor, here the implicit one,
 * because the bundle loader creates it by reflection from its fully qualified name. Its keys and
 * their order match the Spanish bundle row for row, so a key added for one locale needs a matching
 * row here, or a French lookup for it falls back to a parent bundle or fails.
 */
public class ServiceMessages_fr extends ListResourceBundle {
	/**
	 * Rows are {key, value} pairs where the key must be a String and neither element may be null,
	 * or the base class throws when it builds its map. A duplicate key keeps only the last row's
	 * value. The \' sequence is an ordinary Java escape, so the stored text holds a single
	 * apostrophe, as in d'unités. Status keys keep spaces, such as STATUS_Upgrade Failed, so a key
	 * built from a state name must keep the same spaces and capitals.
	 */
	private static final Object[][] messageList = {
		{"TSNMServiceManager_Name", "Service Manager"},
		{"TSNMServiceManager_Description", "Service qui g\u00c3\u00a8re les autres services."},
		{"ConfigService_Name", "Configuration"},
		{"ConfigService_Description", "Service qui permet de configurer les propri\u00c3\u00a9t\u00c3\u00a9s du serveur d\'unit\u00c3\u00a9s."},
		{"MessagingService_Name", "Message"},
		{"MessagingService_Description", "Service qui fournit des fonctions de messagerie internes."},
		{"SANHostMgr_Name", "Agent interne"},	
		{"SANHostMgr_Description", "Service qui g\u00c3\u00a8re la liste des agents de matrice interne."},
		{"log_Name", "Journalisation"},
		{"log_Description", "Service qui permet de configurer les fonctions de journalisation et de trace."},
		{"DiskManagerService_Name", "Gestionnaire de disque"},
		{"DiskManagerService_Description", "Service qui fournit des fonctions de gestion de sous-syst\u00c3\u00a8me de stockage."},
		{"DiskMonitorService_Name", "Moniteur de disques"},
		{"DiskMonitorService_Description", "Service qui surveille les sous-syst\u00c3\u00a8mes de stockage."},
		{"SNMPAgentManager_Name", "Agent externe"},
		{"SNMPAgentManager_Description", "Service qui g\u00c3\u00a8re la liste des agents de matrice externe."},
		{"DiscoverService_Name", "Reconnaissance"},
		{"DiscoverService_Description", "Service qui fournit des fonctions de reconnaissance et de v\u00c3\u00a9rification."},
		{"ControlService_Name", "Contr\u00c3\u00b4le"},
		{"ControlService_Description", "Service qui fournit des fonctions de contr\u00c3\u00b4le."},
		{"FabricManagerService_Name", "Gestionnaire de matrice"},
		{"FabricManagerService_Description", "Service qui fournit des fonctions de gestion de matrice."},
		{"SANEventCorrelatorFactory_Name", "Ev\u00c3\u00a9nement"},
		{"SANEventCorrelatorFactory_Description", "Service qui surveille les \u00c3\u00a9v\u00c3\u00a9nements externes."},
        {"PerformanceService_Name","Gestionnaire de performances"},
        {"PerformanceService_Description", "Service qui surveille et analyse les performances d\'unit\u00c3\u00a9s."},
        {"TapeManagerService_Name", "Gestionnaire de bande"},
        {"TapeManagerService_Description", "Service qui fournit des fonctions de gestion de bande."},
        {"AgentServiceManager_Name", "Agent du gestionnaire de service"},
        {"AgentServiceManager_Description", "Service qui g\u00c3\u00a8re d\'autres services d\'agent."},
        {"HostQuery_Name", "Signal de pr\u00c3\u00a9sence de matrice"},
        {"HostQuery_Description", "Service qui fournit les fonctions de signal de pr\u00c3\u00a9sence et d\'enregistrement."},
        {"InbandChangeAgent_Name", "Ev\u00c3\u00a9nement de matrice"},
        {"InbandChangeAgent_Description", "Service qui surveille les \u00c3\u00a9v\u00c3\u00a9nements internes et les notifie au serveur d\'unit\u00c3\u00a9s."},
        {"Scanner_Name", "Scanner"},
        {"Scanner_Description", "Service qui collecte des donn\u00c3\u00a9es."},
        {"DataManagerService_Name", "Fonctions d\'acc\u00c3\u00a8s aux donn\u00c3\u00a9es"},
        {"DataManagerService_Description", "Service fournissant les fonctions d\'acc\u00c3\u00a8s aux donn\u00c3\u00a9es et de contr\u00c3\u00b4le de celles-ci."},
        {"VMManagerService_Name", "Service de gestion de virtualisation serveur"},
        {"VMManagerService_Description", "Service qui fournit des fonctions de virtualisation des serveurs."},
        {"ElementManagerMgmtService_Name", "Gestionnaire d\'\u00c3\u00a9l\u00c3\u00a9ments"},
        {"ElementManagerMgmtService_Description", "Service permettant de g\u00c3\u00a9rer les gestionnaires d\'\u00c3\u00a9l\u00c3\u00a9ments."},
        {"PlannerService_Name", "Planificateur de r\u00c3\u00a9seau SAN"},
        {"PlannerService_Description", "Service qui fournit des fonctions de planification de r\u00c3\u00a9seau de stockage SAN."},
        {"DeviceServerMonitoringService_Name", "Moniteur de serveurs d\'unit\u00c3\u00a9s"},
        {"DeviceServerMonitoringService_Description", "Service qui fournit des fonctions de surveillance des serveurs d\'unit\u00c3\u00a9s."},
        {"DataServerMonitoringService_Name", "Moniteur du serveur de donn\u00c3\u00a9es"},
        {"DataServerMonitoringService_Description", "Service qui fournit des fonctions de surveillance des serveurs de donn\u00c3\u00a9es."},
        {"SingleSignOnService_Name", "SingleSignOnService"},
        {"SingleSignOnService_Description", "Service permettant de s\'authentifier aupr\u00c3\u00a8s du module de connexion JAAS LTPA WebSphere."},
        {"OptimizerService_Name", "Optimiseur SAN"},
        {"OptimizerService_Description", "Service qui fournit des fonctions d\'optimiseur SAN (migration/consolidation)."},
        {"MQTRefresher_Name", "MQTRefresher"},
        {"MQTRefresher_Description", "Service qui actualise les tables de requ\u00c3\u00aates manifest\u00c3\u00a9es"},
        {"SMACManagerService_Name", "Service SMAC"},
        {"SMACManagerService_Description", "Services d\'API SMAC fournissant des fonctions de stockage dans le cloud."},
        {"AgentlessServerService_Name", "Service de serveur sans agent"},
        {"AgentlessServerService_Description", "Service fournissant des fonctions de serveur sans agent."},
        {"GroupManagerService_Name", "Service de gestionnaire de groupe"},
        {"GroupManagerService_Description", "Service fournissant des fonctions de gestion de groupe."},
        {"BasicInventoryService_Name", "Inventaire syst\u00c3\u00a8me de stockage de base"},
        {"BasicInventoryService_Description", "Inventaire des sous-syst\u00c3\u00a8mes de stockage de base utilisant les num\u00c3\u00a9ros clients"},
		{"STATUS_Backed Off", "D\u00c3\u00a9gag\u00c3\u00a9"},
		{"STATUS_Configured", "Configur\u00c3\u00a9"},
		{"STATUS_Failed", "Echec"},
		{"STATUS_Initializing", "Initialisation"},
		{"STATUS_Initialized", "Initialis\u00c3\u00a9"},
		{"STATUS_Installed", "Install\u00c3\u00a9"},
		{"STATUS_None", "Aucune"},
		{"STATUS_Not Installed", "Non install\u00c3\u00a9"},
		{"STATUS_Running", "En cours d\'ex\u00c3\u00a9cution"},
		{"STATUS_Starting", "En cours de d\u00c3\u00a9marrage"},
		{"STATUS_Stopped", "Arr\u00c3\u00aat\u00c3\u00a9"},
		{"STATUS_Stopping", "En cours d\'arr\u00c3\u00aat"},
		{"STATUS_Upgraded", "Mis \u00c3\u00a0 niveau"},
		{"STATUS_Upgrade Failed", "Echec de la mise \u00c3\u00a0 niveau"}
	};

	/**
	 * Called by ListResourceBundle the first time a lookup or key listing is needed. The resulting
	 * map is kept, so later getString calls read the map instead of this array.
	 */
	protected Object[][] getContents() {
		// The same static array is returned on every call and shared by every instance of this
		// class. Its rows are fixed when the class is initialised.
		return messageList;
	}
}
