package com.ibm.tpc.lic.model;

/**
 * Holds only string keys and values shared by the launch code; it has no state and nothing here
 * checks that the values stay unique, so a duplicate value makes two names match the same entry.
 */
public class LICConstants {

	//******************** CONTEXT SELECTORS AND CONTEXT KEY NAMES TO RETRIEVE URLS  ********************
	
	//CONTEXT SELECTOR NAMES
	//These are used to link the context selector name to the type of device/alert in the getURL and getMenuData context selector sets
	public static final String SUBSYSTEM_CONTEXTSELECTORNAME = "Subsystem"; 
	/**
	 * Each selector name is a plain string compared against the names in the getURL and
	 * getMenuData selector sets, so changing a value here breaks matching with any set that still
	 * uses the old text.
	 */
	public static final String SUBSYSTEMVOLUME_CONTEXTSELECTORNAME = "SubsystemVolume";
	public static final String SUBSYSTEMPOOL_CONTEXTSELECTORNAME = "SubsystemPool";
	public static final String SUBSYSTEMDISK_CONTEXTSELECTORNAME = "SubsystemDisk";
	public static final String SUBSYSTEMPORT_CONTEXTSELECTORNAME = "SubsystemPort";
	public static final String FABRIC_CONTEXTSELECTORNAME = "Fabric";
	public static final String SWITCH_CONTEXTSELECTORNAME = "Switch";
	public static final String SWITCHPORT_CONTEXTSELECTORNAME = "SwitchPort";
	public static final String HOST_CONTEXTSELECTORNAME = "Host";
	public static final String TAPELIBRARY_CONTEXTSELECTORNAME = "TapeLibrary";
	public static final String TAPELIBRARYDRIVE_CONTEXTSELECTORNAME = "TapeLibraryDrive";
	/**
	 * Unlike its neighbours this name has no underscore before CONTEXTSELECTORNAME; callers must
	 * use it exactly as spelled.
	 */
	public static final String TPCRALERTCONTEXTSELECTORNAME = "TPCRAlert";
	public static final String ALERTSTORAGESUBSYSTEM_CONTEXTSELECTORNAME = "AlertStorageSubsystem";
	public static final String ALERTHOST_CONTEXTSELECTORNAME = "AlertHost";
	public static final String ALERTFABRIC_CONTEXTSELECTORNAME = "AlertFabric";
	public static final String ALERTSWITCH_CONTEXTSELECTORNAME = "AlertSwitch";
	public static final String ALERTTAPELIBRARY_CONTEXTSELECTORNAME = "AlertTapeLibrary";
	public static final String TPCR_CONTEXTSELECTORNAME = "TPCR";
	
	
	//These are used to "pair up" the context keys and their values in the context selector sets
	//for the getURL and getMenuData rules
	public static final String DEVICETYPE_CONTEXTKEYNAME = "DeviceType";
	/**
	 * These key names pair with the values below; a selector set only matches when both the key
	 * and its value agree.
	 */
	public static final String MANUFACTURER_CONTEXTKEYNAME = "Manufacturer";
	public static final String TYPE_CONTEXTKEYNAME = "Type";
	public static final String MODEL_CONTEXTKEYNAME = "Model";
	public static final String FWVERSION_CONTEXTKEYNAME = "FWVersion";
	public static final String COMPONENTTYPE_CONTEXTKEYNAME = "ComponentType";
	public static final String CPUTYPE_CONTEXTKEYNAME = "CPUType";
	public static final String CPUARCHITECTURE_CONTEXTKEYNAME = "CPUArchitecture";
	public static final String OSTYPE_CONTEXTKEYNAME = "OSType";
	public static final String OSVERSION_CONTEXTKEYNAME = "OSVersion";
	public static final String DRIVEFWVERSION_CONTEXTKEYNAME = "DriveFWVersion";
	public static final String ALERTSOURCE_CONTEXTKEYNAME = "AlertSource";
	public static final String ALERTTYPE_CONTEXTKEYNAME = "AlertType";
	public static final String APPLICATION_CONTEXTKEYNAME = "Application";
	public static final String MENU_CONTEXTKEYNAME = "Menu"; //valid for getMenuData only
	
	//CONTEXT KEY VALUES
	//Is the context object a subsystem? (this is determined by its deviceType value)
	public static final String SUBSYSTEM_DEVICE_TYPE_CONTEXTKEYVALUE = "Subsystem";
	/**
	 * Several device type values have the same text as the selector names above ("Subsystem",
	 * "Fabric", "Switch", "Host", "TapeLibrary") but are separate constants, so one can change
	 * without the other.
	 */
	public static final String FABRIC_DEVICE_TYPE_CONTEXTKEYVALUE = "Fabric";
	public static final String SWITCH_DEVICE_TYPE_CONTEXTKEYVALUE = "Switch";
	public static final String HOST_DEVICE_TYPE_CONTEXTKEYVALUE = "Host";
	public static final String TAPELIBRARY_DEVICE_TYPE_CONTEXTKEYVALUE = "TapeLibrary";
	/**
	 * Same text as TAPEDRIVE_COMPONENT_TYPE_CONTEXTKEYVALUE; whether it is read as a device type
	 * or a component type depends only on which key it is paired with.
	 */
	public static final String TAPEDRIVE_DEVICE_TYPE_CONTEXTKEYVALUE = "TapeDrive";
	
	//Is the context object a volume, pool, or disk? (This is determined by its ComponentType value)
	public static final String VOLUME_COMPONENT_TYPE_CONTEXTKEYVALUE = "Volume";
	/**
	 * Port has no matching comment above but is a ComponentType value like volume, pool and disk.
	 */
	public static final String POOL_COMPONENT_TYPE_CONTEXTKEYVALUE = "Pool";
	public static final String DISK_COMPONENT_TYPE_CONTEXTKEYVALUE = "Disk";
	public static final String PORT_COMPONENT_TYPE_CONTEXTKEYVALUE = "Port";
	public static final String TAPEDRIVE_COMPONENT_TYPE_CONTEXTKEYVALUE = "TapeDrive";
	
	//Is the TPC-R alert coming from TPC-R?
	public static final String TPCR_ALERTSOURCE_CONTEXTKEYVALUE = "TPC-R";
	
	//Is the context selector TPC-R?
	public static final String TPCR_DEVICE_TYPE_CONTEXTKEYVALUE = "TPCR";
	/**
	 * Shares the text "TPC-R" with TPCR_ALERTSOURCE_CONTEXTKEYVALUE, while the TPC-R device type
	 * uses "TPCR" with no hyphen; the two spellings are not interchangeable.
	 */
	public static final String APPLICATION_CONTEXTKEYVALUE = "TPC-R";
	/**
	 * Paired with MENU_CONTEXTKEYNAME, which applies only to getMenuData.
	 */
	public static final String MENU_CONTEXTKEYVALUE = "MainMenu";
	

	// ********************  PARAMETER KEY NAMES FOR RETRIEVING LAUNCH INFORMATION  ********************
	//The interfaces to retrieve URLs and launch configurations use hashtables with name-value pairs to pass in the parameters for the method
	
	//keyName = <Name of parameter>
	//value = <The value that the CMS passed to the LIC for the parameter>
	
	// HINT: To define you application specific values, just add your constants
	// with the same approach as below.
	//Example:   PARAMKEY_NAME = "<UNIQUE_KEY_VALUE>";
	//
	// Please note, that the values (e.g. key name) must be unique - otherwise conflicts will occur!!
	// ==================================================================================
	
	public static final String NAME_PARAMETERKEYNAME = "Name";
	/**
	 * Parameter key names are the hashtable keys the CMS fills in; a lookup on any other spelling
	 * finds no entry.
	 */
	public static final String SERIALNUMBER_PARAMETERKEYNAME = "SerialNumber";
	public static final String IP_PARAMETERKEYNAME = "IP";
	public static final String SUBSYSTEMIP_PARAMETERKEYNAME = "SubsystemIP";
	public static final String PORT_PARAMETERKEYNAME = "Port";
	public static final String COMPONENTNAME_PARAMETERKEYNAME = "ComponentName"; //applies to volume, pool, and disk
	public static final String COMPONENTSERIALNUMBER_PARAMETERKEYNAME = "ComponentSerialNumber"; //applies to volume, pool, and disk
	public static final String PORTNUMBER_PARAMETERKEYNAME = "PortNumber"; //applies to subsystem port
	public static final String FABRICWWN_PARAMETERKEYNAME = "FabricWWN"; //applies to a fabric
	public static final String SWITCHWWN_PARAMETERKEYNAME = "SwitchWWN"; //applies to a switch or switch port
	/**
	 * SwitchIP, HostIP and SubsystemIP are separate keys from IP, so a value stored under one is
	 * not found under another.
	 */
	public static final String SWITCHIP_PARAMETERKEYNAME = "SwitchIP";
	public static final String HOSTIP_PARAMETERKEYNAME = "HostIP";
	public static final String DRIVENAME_PARAMETERKEYNAME = "DriveName";
	public static final String DRIVEID_PARAMETERKEYNAME = "DriveID";
	public static final String ALERTRESOURCE_PARAMETERKEYNAME = "AlertResource";

	
	// ********************  PARAMETER KEY NAMES FOR SIMPLE WRAPPER  ********************
	//These are used to "pair up" the keys and their values in the context selector set to handle calling to a wrapper
	public static final String CMS_WRAPPER_URL_PARAMETER = "url";
	/**
	 * The lowercase "id" ending is part of the key and must match exactly.
	 */
	public static final String CMS_WRAPPER_BROWSERWINDOWID_PARAMETER = "browserWindowid";
	public static final String CMS_WRAPPER_DESCRIPTION_PARAMETER = "description";
	
	//EXTENDED TPC-R PARAMETERS
	//There are a few extra keys that are in the database for TPC-R devices to state the URL to the device server/port or TPC-R server/port
	public static final String DEVICESERVER_PARAMETERKEYNAME = "DEVICE-APP-SERVER";
	public static final String DEVICESERVERPORT_PARAMETERKEYNAME = "DEVICE-APP-PORT";
	public static final String TPCRSERVER_PARAMETERKEYNAME = "TPC-R-SERVER";
	public static final String TPCRSERVERPORT_PARAMETERKEYNAME = "TPC-R-PORT";
	
	//URLLaunchingWidget constants
	//In order to use the internal URLLaunchingWidget to launch a given URL, set the following constants in LICURLDataModel from respective CMS simple URLs
	//<ProductID>%\<DeviceType>%\<DeviceID>
	public static final String LEGACY_URL_SSO_LAUNCH_DEVICE_ID = "LEGACY_URL_SSO_LAUNCH_DEVICE_ID";
	public static final String LEGACY_URL_SSO_LAUNCH_DEVICE_TYPE = "LEGACY_URL_SSO_LAUNCH_DEVICE_TYPE";
}
