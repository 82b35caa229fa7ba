/*
 * Supplies Brazilian Portuguese display strings for services and their status values through
 * Java's ListResourceBundle mechanism. When ResourceBundle.getBundle is asked for the pt language
 * with country BR, a class whose name ends in _pt_BR is the first candidate. Keys it lacks are
 * then sought in its parent bundles, such as a _pt or base bundle, if those exist. The static
 * messageList table holds the pairs, and getContents passes it to the base class, which copies
 * them into a map on first lookup. Keys pair a service identifier with _Name or _Description, plus
 * STATUS_ keys for lifecycle states, and some status keys contain a space.
 */
package com.ibm.tpc.resources;

import java.util.ListResourceBundle;

/**
 * This is the pt_BR translation of ServiceMessages_en
 */
public class ServiceMessages_pt_BR extends ListResourceBundle 
{ 
    /**
     * Each row is one entry, with the String key at index 0 and its value at index 1. For example,
     * getString("DiskMonitorService_Name") finds the row with that key and returns its second
     * element, Monitor de Disco. getString casts the value to String, so values must stay Strings
     * or a ClassCastException follows. Keys are matched exactly and case-sensitively, so log_Name
     * and STATUS_Upgrade Failed must be asked for with that case and spacing. A null key or value
     * makes the base class throw a NullPointerException while loading, and a repeated key keeps
     * only its last value.
     */
    private static final Object[][] messageList = {
        {"TSNMServiceManager_Name", "Gerenciador de Serviços"},
        {"TSNMServiceManager_Description",
        "O serviço que gerencia os outros serviços."},

        {"ConfigService_Name", ""},
        {"ConfigService_Description",
        "Serviço para configuração de propriedades do Device Server."},

        {"MessagingService_Name", "Mensagem"},
        {"MessagingService_Description",
         "Serviço que fornece funções do sistema de mensagens interno."},

        {"", "Agente Dentro da Banda"},
        {"SANHostMgr_Description",
        "Serviço que mantém a lista de Agentes de Malhas dentro da banda."},
                 
        {"log_Name", "Log"},
        {"log_Description",
         "Serviço para configuração de registro e de rastreio."},
        
        {"DiskManagerService_Name", "Disk Manager"},
        {"DiskManagerService_Description",
        "Serviço que fornece funções de gerenciamento do subsistema de armazenamento."},

        {"DiskMonitorService_Name", "Monitor de Disco"},
        {"DiskMonitorService_Description",
        "Serviço que monitora os subsistemas de armazenamento."},

        {"SNMPAgentManager_Name", "Agente Fora da Banda"},
        {"SNMPAgentManager_Description",
        "Serviço que mantém a lista de Agentes de Malhas out-of-band."},

        {"DiscoverService_Name", "Discovery"},
        {"DiscoverService_Description",
         "Serviço que fornece funções de descoberta e sonda."},
        
        {"ControlService_Name", "Controle"},
        {"ControlService_Description",
        	"Serviço que fornece funções de controle."},
         
        {"FabricManagerService_Name", "Gerenciador de Malha"},
        {"FabricManagerService_Description",
        "Serviço que fornece funções de gerenciamento de malha."},

        {"SANEventCorrelatorFactory_Name", "Evento"},
        {"SANEventCorrelatorFactory_Description",
        "Serviço que fornece eventos externos."},
           
        {"PerformanceService_Name", "Performance Manager"},
        {"PerformanceService_Description",
        	"Serviço que monitora e analisa o desempenho do dispositivo."},
        
         {"TapeManagerService_Name", "Tape Manager"}, 
         {"TapeManagerService_Description",
           "Serviço que fornece funções de gerenciamento de fita."},
         
        
        {"AgentServiceManager_Name", "Agente Service Manager"},
        {"AgentServiceManager_Description",
        	"Serviço que gerencia outros serviços do agente."},
		
        {"HostQuery_Name", "Fabric Heartbeat"},
        {"HostQuery_Description",
        "Serviço que desempenha a pulsação e o registro."},

        {"InbandChangeAgent_Name", "Fabric Event"},
        {"InbandChangeAgent_Description",
        "Serviço que monitora eventos dentro da banda e notifica o Device Server."},
        
        {"Scanner_Name", "Scanner"},
        {"Scanner_Description", "Serviço que coleta dados."},
        
        {"DataManagerService_Name", "Funções de acesso a dados"},		 
		 {"DataManagerService_Description",
		 "Serviço que fornece acesso a Dados e funções de controle."},
		 
		 {"VMManagerService_Name", "Serviço de Gerenciamento de Virtualização do Servidor"},
		 {"VMManagerService_Description",
		 "Serviço que fornece funções de gerenciamento de virtualização do servidor."}, 
		 
		 {"ElementManagerMgmtService_Name", "Gerenciador de Elemento"},
		 {"ElementManagerMgmtService_Description",
		 	"Serviço que fornece a capacidade para gerenciar os gerenciadores de elementos."},
		 
		 {"PlannerService_Name", "Planejador SAN"},
		 {"PlannerService_Description",
		 	"Serviço que fornece funções do Planejador SAN."}, 
		 
		 {"DeviceServerMonitoringService_Name", "Monitor do Device Server"},
		 {"DeviceServerMonitoringService_Description",
		 	"Serviço que fornece funções de monitoramento do servidor de dispositivo."}, 
		 
		{"DataServerMonitoringService_Name", "Monitor do Servidor de Dados"},
		{"DataServerMonitoringService_Description",
		"Serviço que fornece funções de monitoramento do servidor de dados."}, 
		 
	        {"SingleSignOnService_Name", "SingleSignOnService"},
	        {"SingleSignOnService_Description",
	        "Serviço que fornece autenticação para o módulo de login do WebSphere LTPA JAAS."},
	        
		 {"OptimizerService_Name", "SAN Optimizer"},
		 {"OptimizerService_Description",
		 "Serviço que fornece funções do SAN Optimizer (migrar/consolidar)."},
		 
		 {"MQTRefresher_Name", "MQTRefresher"},
		 {"MQTRefresher_Description",
		 "Serviço que atualiza Tabelas de Consulta Manifestadas"},	
		 
		 
		 {"SMACManagerService_Name", "Serviço SMAC"},
		 {"SMACManagerService_Description",
		 "Serviço de API SMAC fornecendo recursos de armazenamento em nuvem."},
		 
		 
		 {"AgentlessServerService_Name", "Serviço do Servidor sem Agente"},
		 {"AgentlessServerService_Description",
		     "Serviço que fornece funções do servidor sem agente."},
                 
        {"GroupManagerService_Name", "Serviço do gerenciador de grupo"},
        {"GroupManagerService_Description",
            "Serviço que fornece funções de gerenciamento do grupo."}, 
            
        {"BasicInventoryService_Name", "Inventário básico do Storage System"},
        {"BasicInventoryService_Description",
            "Inventário básico do subsistema de armazenamento usando números do cliente"}, 

        {"STATUS_Backed Off", "Revertido"},
        {"STATUS_Configured", "Configurado"},
        {"STATUS_Failed", "Com Falha"},
        {"STATUS_Initializing", "Inicializando"},
        {"STATUS_Initialized", "Inicializado"},
        {"STATUS_Installed", "Instalado"},
        {"STATUS_None", "Nenhuma"},
        {"STATUS_Not Installed", "Não Instalado"},
        {"STATUS_Running", ""},
        {"STATUS_Starting", "Starting"},
        {"STATUS_Stopped", "Parado"},
        {"STATUS_Stopping", "Parando"},
        {"STATUS_Upgraded", "Upgrade Concluído"},
        {"STATUS_Upgrade Failed", "Falha no Upgrade"},
   }; 

    /**
     * The base class calls this method once, the first time any key is looked up, and builds a map
     * from the rows. Rows changed in the array after that are therefore not seen. Each row's first
     * element must be a String, since the base class casts index 0 of every row to String when it
     * builds the map.
     */
    @Override
    protected Object[][] getContents() { 
        // Hands back the static table itself on every call, without copying, so every instance of
        // this bundle class reads from one shared array.
        return messageList; 
    } 
}
