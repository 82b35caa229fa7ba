package com.ibm.tpc.featuretoggle;

import com.ibm.srm.utils.runtime.Environment;
import com.ibm.srm.utils.runtime.saas.SaaSPropertiesBean;
import com.ibm.srm.utils.runtime.saas.SaaSPropertiesHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Defines currently-used Fault Management Feature Toggle definitions
 * 
 */
public enum Toggles {


	TASK_MANAGER_DEV_DO_NOT_USE_MEMORY_FOR_EXPIRATION("doNotUseMemoryForExpiration"),

	/**
	 * @if value == null & value == "off" then "off"
	 */
	TASK_MANAGER_DEV_USE_CACHE("useCache"),

	/**
	 * when turned on, disables SVC deployments from subscribing to SVC 
	 * Events via Monitoring Framework.
	 */
	TPC_DEVTEST_DISABLE_SVC_EVENTSUBSCRIPTION("tpcDevTest_Disable_SVC_EventSubscription"),

	/**
	 * @if value == null & value == "off" then "off"
	 */
	DEVTEST_USETESTRETAIN("DevTest_useTestRETAIN"),
	
	/**
	 * @if value == null & value == "off" then "off"
	 */
	SendToLogDNA("SendToLogDNA"),
	
	
	/**
	 * @if value == null & value == "off" then "off"
	 */
	UniqueGroupId("UniqueGroupId"),
	
	
	/**
	 * @if value == null & value == "off" then "off"
	 */
	CheckSSLCertExpiration("CheckSSLCertExpiration"),
	
	/**
	 * @if value == null & value == "off" then "off"
	 */
	RunBrocadeEvents("RunBrocadeEvents"),
	
	/**
	 * @if value == null & value == "off" then "off"
	 */
	ReadCiscoEventsFromTestFile("ReadCiscoEventsFromTestFile"),

	/**
	 * @if value == null & value == "off" then "off"
	 */
	KeepSwitchLogsOnFailure("KeepSwitchLogsOnFailure"),

    /**
	 * @if value == null & value == "off" then "off"
	 */
	EventDataTempKafkaQueueDrain("EventDataTempKafkaQueueDrain"),

	
	/**
	 * @if value == null & value == "off" then "off"
	 */
	OutageNotifications("OutageNotifications"),
    
	/**
	 * @if value == null & value == "off" then "off"
	 */
	CassandraDriverUpgrade("CassandraDriverUpgrade"),

	/**
	 * @if value == null & value == "off" then "off"
	 */
 	TICKET_Dev_USE_TEST_ECC("TICKET_Dev_USE_TEST_ECC"),

 	/**
 	 * Optimised object list filters in UI.
	 * @if value == null & value == "off" then "off"
 	 */
 	Story221375_TypeaheadListFeature("Story221375_TypeaheadListFeature"),

	/**
 	 * Handle TLS 1.3.
	 * @if value == null & value == "off" then "off"
 	 */
 	Story226232_HandleTLS13("Story226232_HandleTLS13"),
 	
 	/**
 	 * Generate alerts CSV at server-side
	 * @if value == null & value == "off" then "off"
 	 */
 	Story217634_AlertDetailsCSV("Story217634_AlertDetailsCSV"),

 	/**
 	 * Enhanced Call home probe algorithm.
 	 */
 	EnhancedCallHome_probe("EnhancedCallHome_probe"),

 	/**
 	 * Enhanced Call home performance improvements.
 	 */
 	EnhancedCallHome_performance("EnhancedCallHome_performance"),

	/**
	 * @brief generate alert for warranty sales type
	 * @if value == null & value == "off" then "off"
	 */
	GenerateWarrantySalesAlert("GenerateWarrantySalesAlert"),
	
	/**
	 * @brief skip sending email for expire warranty devices
	 */
	SkipSendEmailForExpiredWarrantyDevices("SkipSendEmailForExpiredWarrantyDevices"),
	
	/**
	 * @brief check for out of warranty devices and
	 * generate out of warranty report and send email to admin in production
	 * @if value == null & value == "off" then "off"
	 */
	CheckForOutOfWarrantyDevices("CheckForOutOfWarrantyDevices"),
	
		/**
 	 * Enhance Call Home Serial Number (SN) Lookup Coverage of IBM Systems and Storage
	 * @if value == null & value == "off" then "off"
 	 */
	SIF_NoCallHomeEncouragement("SIF_NoCallHomeEncouragement"),
    
	/**
	 * @if value == null then "off"
 	 */
	MultiTenant_UI_Node_Server("MultiTenant_UI_Node_Server"),

	/**
	 * @if value == null then "off"
 	 */
	Node_Server_Dev_Environment("Node_Server_Dev_Environment"), 
	
	/**
	 * @if value == null & value == "off" then "off"
 	 */
	Out_Of_Warranty("Out_Of_Warranty"),
	
	
	/**
	 * @if value == null & value == "off" then "off"
	 */
	Story199508_HPE_3PAR_Support("Story199508_HPE_3PAR_Support"),
	

	/**
	 * @if value == null & value == "off" then "off"
	 */
	Story199483_HPE_3PAR_Performance("Story199483_HPE_3PAR_Performance"),
	


	/**
	 * @if value == null & value == "off" then "off"
	 */
	AI4S_Roll_Out("AI4SRollOut"),
	
	
	TriggerEmailAlertToSTaaSProjectOffice("TriggerEmailAlertToSTaaSProjectOffice"),
	
	
	One_Min_PM_Data_Collection("OneMinPerfDataCollection"),

	ISCSI_SUPPORT("iSCSI_support"),
	SERVICE_CLASS_COMPLIANCE("ServiceClassCompliance"),
	// enable provisioning to servers with WWPNs not already managed by TPC
	Story82945_PROVISIONING_2_UNKNOWN_WWPNS("Story82945_EnableProvisioning2UnknownWWPNs"),
	PerfDefaultsForLab("PerfDefaultsForLab"),
	SAAS_COLLECTOR("saas_collector"),
	SAAS_COLLECTOR_DS8000_DISCOVERY("saas_collector_ds8000_discovery"),
	SAAS_COLLECTOR_SVC_STORWIZE_DISCOVERY("saas_collector_svc_storwize_discovery"),
	SAAS_COLLECTOR_XIV_DISCOVERY("saas_collector_xiv_discovery"),
	SAAS_COLLECTOR_SVC_STORWIZE_PROBE("saas_collector_svc_storwize_probe"),
	SAAS_COLLECTOR_SVC_PM("saas_collector_svc_pm"),
	SAAS_ALLOW_EVENT_PROCESSING_IN_SAAS_MODE("SAAS_ALLOW_EVENT_PROCESSING_IN_SAAS_MODE"),
	OptimizationReclamationRetiering("OptimizationReclamationRetiering"),
	IGNORE_OS_CHECK_ELASTIC("ignore_os_check_elastic"),
	CEP("cep"),
	OPTIMIZATION_RECOMMEND_SCHEMA_REDESIGN("optimizationRecommendSchemaRedesign"),
	MultiTenantPM_Phase1("MultiTenantPM_Phase1"),
	MultiTenant_Phase2_Probe("MultiTenant_Phase2_Probe"),
	MultiTenant_StoreAndForward("MultiTenant_StoreAndForward"),
	ThirdParty_NetApp_Napi("ThirdParty_NetApp_Napi"),
	FlashA9K_Post1202Firmware("FlashA9K_Post1202Firmware"),
	Defect153684_EMC_VNX_ResponseTime("Defect153684_EMC_VNX_ResponseTime"),
	Story144623_FlashSystemInfiniBandPorts("Story144623_FlashSystemInfiniBandPorts"),
	Story185167_OptimisticDedupMigration("Story185167_OptimisticDedupMigration");
	
	

	
	private static final String TOGGLES_PROP_FILE = "toggles.properties";
	/** The folder of the SaaS installer's settings, as SaaSPropertiesHelper reads them. */
	private static final String SAAS_CONFIG_DIR = "./config";

	private String systemPropertyName;
	/**
	 * The path is fixed once at class load; a changed configuration directory is not picked up
	 * until the class is reloaded.
	 */
	private static final String togglesPropertiesFileName = Environment.getSecretsAndConfigConfigurationDirectory()
			+ File.separator + TOGGLES_PROP_FILE;
	private static final File togglesPropertiesFile  = createTogglesPropFile();
	private static Properties togglesProperties = new Properties();
	static {
		readTogglesProperties();
		watchTogglesPropertiesFile();
	}
	
	private static File createTogglesPropFile() {
		try {
			return new File(togglesPropertiesFileName);
		} catch (Exception e) {
		  e.printStackTrace();
		  return null;
		}
	}

	/**
	 * Defines a toggle with the specified system property.
	 * 
	 * @param propertyName
	 */
	private Toggles(String propertyName) {
		this.systemPropertyName = propertyName;
	}

	/**
	 * 
	 * Returns true if this toggle set true.
	 * 
	 * @return 
	 */
	public boolean isToggleOn()
	{
		/*
		 * Environment and System properties are checked before toggles.properties properties.
		 */
		String envPropVal = System.getenv(this.systemPropertyName);
		String sysPropVal = System.getProperty(this.systemPropertyName);
		// An environment variable or system property counts as on for any value except "false" or
		// "off" (any case), so an empty string or "0" turns the toggle on. The file is only
		// consulted when neither of these is on.
		if( ( envPropVal != null && !(envPropVal.equalsIgnoreCase("false") || envPropVal.equalsIgnoreCase("off"))) ||
		    ( sysPropVal != null && !(sysPropVal.equalsIgnoreCase("false") || sysPropVal.equalsIgnoreCase("off"))) || getTogglesProperty(this.systemPropertyName, false))
		{
			return true;
		} else {
		    return false;
		}
	}

	/**
	 * @return the value of the environment variable, or else of the system property
	 */
	public String getSystemPropertyValue(){
		String propVal = System.getenv(this.systemPropertyName);
		if (propVal == null) {
			propVal = System.getProperty(this.systemPropertyName);
		}
		return propVal;
	}
	
	/**
	 * @return the system property name, which is needed when doing puts or gets from properties.
	 */
	public String getSystemPropertyName() {
		return systemPropertyName;
	}


	/**
	 * @return the list of toggles that are set to true.
	 */
	public static ArrayList<String> nameAllOnToggles(){
		ArrayList<String> tlist = new ArrayList<String>();
		for (Toggles t : values()) {
			if(t.isToggleOn())
				tlist.add(t.getSystemPropertyName());
		}
		return tlist;
	}
	
	/**
	 * Unlike the environment and system checks, only a value of "true" (any case) counts as on
	 * here; "on", "yes" or "1" give false. Boolean.parseBoolean does not throw, so a value that is
	 * present never falls back to defaultValue.
	 */
	public static synchronized boolean getTogglesProperty(String key, boolean defaultValue) {
		String val = togglesProperties.getProperty(key, null);
        if (val != null) {
            try {
                return Boolean.parseBoolean(val);
            } catch (Exception e) {
                return defaultValue;
            }
        }
		return defaultValue;
	}
	
	/*
	 * Reloads toggles.properties whenever it changes in the configuration directory.
	 */
	private static synchronized void watchTogglesPropertiesFile() {
		// The loop blocks on take(), so it runs on its own thread rather than holding the class
		// initializer; being a daemon, it does not keep the JVM alive.
		Thread watcher = new Thread("TogglesPropWatcher") {
			@Override
			public void run() {
				try {
				    WatchService watcher = FileSystems.getDefault().newWatchService();
				    // The whole directory is watched, because a WatchService registers
				    // directories, not single files; events for other files are skipped by name
				    // below.
				    Path confDir  = Paths.get(Environment.getSecretsAndConfigConfigurationDirectory());
				    confDir.register(watcher, StandardWatchEventKinds.ENTRY_CREATE,StandardWatchEventKinds.ENTRY_MODIFY,StandardWatchEventKinds.ENTRY_DELETE);
				    while(true) {
				    	WatchKey key = watcher.take();
				    	for(WatchEvent<?> event : key.pollEvents()) {
				    		@SuppressWarnings("unchecked")
							Path changed = ((WatchEvent<Path>)event).context();
				    		// Create, modify and delete all trigger a full reload; after a delete
				    		// the reload finds no file and leaves every file toggle off.
				    		if(!TOGGLES_PROP_FILE.equals(changed.getFileName().toString())) continue;
				    		readTogglesProperties();
				    	}
				    	// Without reset the key stops delivering events and later edits would go
				    	// unseen.
				    	key.reset();
				    }
				} catch (IOException | InterruptedException e) {
					// Any failure to set up the watch, or an interrupt, ends the thread silently,
					// and the last loaded values stay in place for the life of the process.
					return;
				}
				
			}
		};
		watcher.setDaemon(true);
		watcher.start();
	}

	private static synchronized void clearTogglesProperties() {
		togglesProperties.clear();
	}
	
	private static synchronized void readTogglesProperties() {
        // Clearing first means keys removed from the file turn off on the next read. Because both
        // steps run under the class lock, a reader never sees the emptied map partway through a
        // reload.
        clearTogglesProperties();
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(togglesPropertiesFile);
        } catch (FileNotFoundException e) {
            // A missing file is not an error: the properties stay empty and every toggle that
            // depends on the file reads as off.
            return;
        }
        try {
        	// On a read error, any keys loaded before the failure stay in effect.
        	togglesProperties.load(stream);
        } catch (IOException e) {
            //a problem reading this file means toggles fall back to their default values
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                // ignore
            }
        }
	}

	/**
	 * @return whether this is a SaaS installation: the SaaS installer has left its
	 *         InstallVariable.properties in the settings folder
	 */
	public static boolean isSaaSInstall() {
		return new File(SAAS_CONFIG_DIR, SaaSPropertiesHelper.INSTALL_VARIABLE_FILE).isFile();
	}

	/**
	 * @return whether this is an installation on the SaaS offering's hosting, whose settings
	 *         (keystore, Salesforce access) come from the SaaS properties
	 */
	public static boolean isSoftLayerInstall() {
		return isSaaSInstall();
	}

	/**
	 * @return the SaaS installation's settings, watched for changes
	 */
	public static SaaSPropertiesBean getSaasProperties() {
		return SaaSPropertiesHelper.getInstance(SAAS_CONFIG_DIR).getSaaSPropertyBean();
	}

	public static void main(String[] args) {
		System.out.println("Toggles read from " + togglesPropertiesFileName + " :\n");
		for (Toggles t : values()) {
			System.out.println(t.name() + " (" + t.getSystemPropertyName() + ") = " + t.isToggleOn());
		}
		ArrayList<String> on = nameAllOnToggles();
		System.out.println("\n   " + on.size() + " of " + values().length + " enabled: " + on);
	}
}
