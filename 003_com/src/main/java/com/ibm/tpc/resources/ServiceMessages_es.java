/*
 * Supplies Spanish display text for server services and their states through Java's locale-based
 * bundle lookup. ResourceBundle.getBundle with a Spanish locale picks this class by its _es
 * suffix, and the ListResourceBundle base class then asks getContents for the key/value table and
 * builds its lookup from it. Each service has a pair of keys: <service>_Name for a short label and
 * <service>_Description for a sentence about it. Keys starting with STATUS_ map state words to
 * translated labels. Keys must match exactly, so asking getString for a key missing here and from
 * any parent bundle throws MissingResourceException.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep its implicit public no-argument constructor, because
 * ResourceBundle.getBundle builds bundle classes by reflection from the base name plus the locale
 * suffix. Renaming the class or moving it to another package would stop Spanish lookups from
 * finding it.
 */
public class ServiceMessages_es extends ListResourceBundle {
	/**
	 * Each row is a two-element array holding a String key and then its value. The base class
	 * casts the first element to String and throws NullPointerException when a key or value is
	 * null. It puts rows into a hash map in order, so a repeated key silently replaces the earlier
	 * row. Status keys keep the spaces of their state names, as in STATUS_Backed Off or STATUS_Not
	 * Installed, so a key built as "STATUS_" plus the state text must match that spelling and case
	 * exactly. The rows carry the same keys in the same order as the French bundle.
	 */
	private static final Object[][] messageList = {
		{"TSNMServiceManager_Name", "Service Manager"},
		{"TSNMServiceManager_Description", "Servicio que gestiona los otros servicios."},
		{"ConfigService_Name", "Configuraci\u00c3\u00b3n"},
		{"ConfigService_Description", "Servicio para configurar las propiedades del servidor de Device Manager."},
		{"MessagingService_Name", "Mensaje"},
		{"MessagingService_Description", "Servicio que proporciona funciones de mensajer\u00c3\u00ada interna."},
		{"SANHostMgr_Name", "Agente en banda"},	
		{"SANHostMgr_Description", "Servicio que mantiene la lista de agentes de Fabric Manager en banda."},
		{"log_Name", "Registro"},
		{"log_Description", "Servicio para configurar el registro y el rastreo."},
		{"DiskManagerService_Name", "Disk Manager"},
		{"DiskManagerService_Description", "Servicio que proporciona las funciones de gesti\u00c3\u00b3n del subsistema de almacenamiento."},
		{"DiskMonitorService_Name", "Supervisor de discos"},
		{"DiskMonitorService_Description", "Servicio que supervisa los subsistemas de almacenamiento."},
		{"SNMPAgentManager_Name", "Agente fuera de banda"},
		{"SNMPAgentManager_Description", "Servicio que mantiene la lista de agentes de Fabric Manager fuera de banda."},
		{"DiscoverService_Name", "Descubrimiento"},
		{"DiscoverService_Description", "Servicio que proporciona funciones de descubrimiento y sondeo."},
		{"ControlService_Name", "Control"},
		{"ControlService_Description", "Servicio que proporciona las funciones de control."},
		{"FabricManagerService_Name", "Fabric Manager"},
		{"FabricManagerService_Description", "Servicio que proporciona las funciones de gesti\u00c3\u00b3n de entramados."},
		{"SANEventCorrelatorFactory_Name", "Suceso"},
		{"SANEventCorrelatorFactory_Description", "El servicio que supervisa los sucesos externos."},
        {"PerformanceService_Name","Performance Manager"},
        {"PerformanceService_Description", "Servicio que supervisa y analiza el rendimiento de dispositivos."},
        {"TapeManagerService_Name", "Tape Manager"},
        {"TapeManagerService_Description", "Servicio que proporciona funciones de gesti\u00c3\u00b3n de cintas."},
        {"AgentServiceManager_Name", "Service Manager del agente"},
        {"AgentServiceManager_Description", "Servicio que gestiona otros servicios de agente."},
        {"HostQuery_Name", "Pulsaciones del entramado"},
        {"HostQuery_Description", "Servicio que realizar pulsaciones y registro."},
        {"InbandChangeAgent_Name", "Suceso de entramado"},
        {"InbandChangeAgent_Description", "Servicio que supervisa los sucesos en banda y notifica el servidor de Device Manager."},
        {"Scanner_Name", "Explorador"},
        {"Scanner_Description", "Servicio que recopila datos."},
        {"DataManagerService_Name", "Funciones de acceso a datos"},
        {"DataManagerService_Description", "Servicio que proporciona acceso a datos y funciones de control."},
        {"VMManagerService_Name", "Servicio de gesti\u00c3\u00b3n de virtualizaci\u00c3\u00b3n de servidor"},
        {"VMManagerService_Description", "Servicio que proporciona funciones de gesti\u00c3\u00b3n de virtualizaci\u00c3\u00b3n de servidor."},
        {"ElementManagerMgmtService_Name", "Gestor de elementos"},
        {"ElementManagerMgmtService_Description", "Servicio que posibilita la gesti\u00c3\u00b3n de gestores de elementos."},
        {"PlannerService_Name", "Planificador de SAN"},
        {"PlannerService_Description", "Servicio que proporciona funciones del Planificador de SAN."},
        {"DeviceServerMonitoringService_Name", "Supervisor del servidor de Device Manager"},
        {"DeviceServerMonitoringService_Description", "Servicio que proporciona funciones de supervisi\u00c3\u00b3n del servidor Device Manager."},
        {"DataServerMonitoringService_Name", "Supervisor del servidor de Data Manager"},
        {"DataServerMonitoringService_Description", "Servicio que proporciona funciones de supervisi\u00c3\u00b3n del servidor Data Manager."},
        {"SingleSignOnService_Name", "SingleSignOnService"},
        {"SingleSignOnService_Description", "Servicio que proporciona la autenticaci\u00c3\u00b3n para el m\u00c3\u00b3dulo de inicio de sesi\u00c3\u00b3n JAAS LTPA de WebSphere."},
        {"OptimizerService_Name", "SAN Optimizer"},
        {"OptimizerService_Description", "Servicio que proporciona las funciones de SAN Optimizer (migrar/consolidar)."},
        {"MQTRefresher_Name", "MQTRefresher"},
        {"MQTRefresher_Description", "Servicio que renueva las tablas de consulta manifestadas"},
        {"SMACManagerService_Name", "Servicio SMAC"},
        {"SMACManagerService_Description", "Servicio de la API de SMAC que proporciona prestaciones de almacenamiento en la nube"},
        {"AgentlessServerService_Name", "Servicio del servidor sin agentes"},
        {"AgentlessServerService_Description", "Servicio que proporciona funciones del servidor sin agentes"},
        {"GroupManagerService_Name", "Servicio de Group Manager"},
        {"GroupManagerService_Description", "Servicio que proporciona funciones de gesti\u00c3\u00b3n de grupos."},
        {"BasicInventoryService_Name", "Inventario del sistema de almacenamiento b\u00c3\u00a1sico"},
        {"BasicInventoryService_Description", "Inventario del subsistema de almacenamiento b\u00c3\u00a1sico utilizando n\u00c3\u00bameros de clientes"},
		{"STATUS_Backed Off", "Retirado"},
		{"STATUS_Configured", "Configurado"},
		{"STATUS_Failed", "Error"},
		{"STATUS_Initializing", "Inicializando"},
		{"STATUS_Initialized", "Inicializado"},
		{"STATUS_Installed", "Instalado"},
		{"STATUS_None", "Ninguno"},
		{"STATUS_Not Installed", "No instalado"},
		{"STATUS_Running", "En ejecuci\u00c3\u00b3n"},
		{"STATUS_Starting", "Iniciando"},
		{"STATUS_Stopped", "Detenido"},
		{"STATUS_Stopping", "Deteniendo"},
		{"STATUS_Upgraded", "Actualizado"},
		{"STATUS_Upgrade Failed", "Error de actualizaci\u00c3\u00b3n"},
	};

	/**
	 * The base class calls this when it first needs a key, not on every getString call, because it
	 * keeps the lookup it built. Each call returns the same static array, so the table is created
	 * once when the class loads, and changes to the text belong in the initializer above.
	 */
	protected Object[][] getContents() {
		return messageList;
	}
}
