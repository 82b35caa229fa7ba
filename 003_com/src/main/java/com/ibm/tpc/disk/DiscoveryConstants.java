package com.ibm.tpc.disk;

import javax.cim.UnsignedInteger16;

/**
 * Shared names for process names, parameter keys, table and column names, model and vendor strings
 * and status codes used across disk discovery and probing. Every field in an interface is
 * implicitly public, static and final, so any class that implements this interface sees these
 * names unqualified.
 */
public interface DiscoveryConstants {
	
	//Conixent Server stuff
	static final String DISCOVERY_DISPATCHER = "dispatchDiscoveryProcess";
	static final String TOPLEVELPROCESSNAME = "collectDevicesFromCIMOM";	
	static final String PROBE_SUBSYSTEM_DISCOVERY = "performProbeSubsystemDiscovery";

	// parameters and variable names used by ServerRunner
	
	// This creates an External Process from the Discovery Producer
	static final String EXTERNAL_PROCESS = "ExternalProcess";
	
	static final String RETURNEXTRAINFO = "RETURNEXTRAINFO"; // indicates if the
	// ProcessProducer should also understand a Job
	static final String RETURNEXTRAINFOJOB = "RETURNEXTRAINFOJOB"; // the name of
	// the Job the additional information is stored
	static final String EXTRAINFOFILTER = "EXTRAINFOFILTER"; // a constant
	// defining which information is required
	static final String EXTRAINFOFILTERTYPE = "EXTRAINFOFILTERTYPE"; // the
	// types referenced to the components
	static final String CIMOMID_PARAM = "CIMOMID_PARAM"; // the id of the CIM
	// Object Manager
	static final String PROXY_PARAM = "PROXY_PARAM";
	/**
	 * This is a prefix, not a complete key. A suffix is appended to it to build the full key, and
	 * the same applies to FCPORT, NODE and CHASSIS below.
	 */
	static final String IN_SYSTEM = "IN_SYSTEM_";
	static final String FCPORT = "fcport_";
	static final String ORIGINALCIMCLASSNAME = "originalcimclassname";
	static final String IPADDRESS = "ipaddress";
	
	static final String SUBSYSTEMIDS_PARAM = "SUBSYSTEMIDS_PARAM"; // a Vector
	// of Keys of all Storage Subsystems that need to be probed a second time
	// (during discovery)
	static final String DEVICEIDS_PARAM = "DEVICEIDS_PARAM"; // a Vector of Keys
	// of all Storage Subsystems that need to be probed a second time (during
	// discovery)
	static final String DEVICETYPE_PARAM = "DEVICETYPE_PARAM"; // property
	// indicating the type of device passed when calling methods
	static final String FILESYSTEMNAMES_PARAM = "FILESYSTEMNAMES_PARAM"; // property
	// indicating the filesystemnames passed when calling methods
	static final String VOLUMEID_PARAM = "VOLUMEID_PARAM"; // property used to
	// pass the id of a volume to a process that acts upon it
	static final String DEVICEID_PARAM = "DEVICEID"; // property used to
	// pass the id of a device to a process that acts apon it
	static final String PROBEVOLUMEPROCESSNAME = "probeVolumeProcessName"; // property
	// used to pass the ID of the process being used in Probe Volume
	static final String SPC_PARAM = "SPC_PARAM"; // property used to pass the
	// space efficiency
	static final String COLLECTIONTYPE_PARAM = "COLLECTIONTYPE_PARAM"; // property
	// used to specifiy the type of collection that needs to be performed
	static final String SUBSYSTEMID = "SUBSYSTEMID"; // property used to pass the
	// Subsystem ID of a Subsystem that is being probed, see
	// ESSNIServerCIMDiskAccess.getAllInstancesOfSystemName
	// This list of Storage Subsystem IP Addresses will attempt NAPI dicovery
	static final String RESTRICT_TO_AGENTLESS_SERVERS_LIST = "RESTRICT_TO_AGENTLESS_SERVERS_LIST";

	static final String DISCOVERVIANAPI_PROCESSNAME = "DiscoverViaNAPI";
	static final String NAPI_DISCOVERY_DISPATCHER_PROCESSNAME = "NAPIDiscoveryDispatcher";
	/**
	 * Short job codes: CD1 for discovery, and CP1 to CP3 for the probe variants. These strings are
	 * compared as given, so changing one breaks the match with any stored value.
	 */
	static final String NAPI_DISCOVERY="CD1";
	static final String NAPI_PROBE="CP1";
	static final String NAPI_TESTCONNECTION="NAPI Test connection";
	static final String NAPI_MINI_PROBE="CP2";
	static final String NAPI_EVENT_COLLECTION="CollectNAPIEvents";
	static final String NAPI_CAPACITY_PROBE="CP3";
	static final String NAPI_GET_USERS="Get Users";
	
	
	static final String NAPI_ID_PARAM="NAPI_ID_PARAM";
	/**
	 * There is one dispatcher and postprocessor pair for each device family. A new family needs
	 * both names added.
	 */
	static final String NAPI_PROBE_DISPATCHER_ESSNI = "NAPI_PROBE_DISPATCHER_ESSNI";
	static final String NAPI_PROBE_POSTPROCESSOR_ESSNI = "NAPI_PROBE_POSTPROCESSOR_ESSNI";
	static final String NAPI_PROBE_DISPATCHER_SVC = "NAPI_PROBE_DISPATCHER_SVC";
	static final String NAPI_PROBE_POSTPROCESSOR_SVC = "NAPI_PROBE_POSTPROCESSOR_SVC";
	static final String NAPI_PROBE_DISPATCHER_XIV = "NAPI_PROBE_DISPATCHER_XIV";
	static final String NAPI_PROBE_POSTPROCESSOR_XIV = "NAPI_PROBE_POSTPROCESSOR_XIV";
	static final String NAPI_PROBE_DISPATCHER_SONAS = "NAPI_PROBE_DISPATCHER_SONAS";
	static final String NAPI_PROBE_POSTPROCESSOR_SONAS = "NAPI_PROBE_POSTPROCESSOR_SONAS";
	static final String NAPI_PROBE_DISPATCHER_IFS = "NAPI_PROBE_DISPATCHER_IFS";
	static final String NAPI_PROBE_POSTPROCESSOR_IFS = "NAPI_PROBE_POSTPROCESSOR_IFS";
	static final String NAPI_PROBE_DISPATCHER_ELASTIC = "NAPI_PROBE_DISPATCHER_ELASTIC";
	static final String NAPI_PROBE_POSTPROCESSOR_ELASTIC = "NAPI_PROBE_POSTPROCESSOR_ELASTIC";
	
	static final String CONN_TYPE_CIM = "CONN_TYPE_CIM";
//this is the dispatcher ProcessProducer
	static final String PROBEDISKDISPATCHERPROCESSNAME = "probeDiskDispatcher";
// this is Dozer's part; it should be called from the Bean
	static final String BASICPROBEPROCESSNAME = "collectDataFromStorageSubsystem"; 
// this is Dozer's part; it should be called from the Server
	static final String MAPPINGPROBEPROCESSNAME = "collectSHWIDsFromStorageSubsystem";
// this is the Server's part; it will do all sorts of probes and mapping
	static final String COMPLETEPROBEPROCESSNAME = "collectCompleteStorageSubsystem";	
	
// when actually running stuff that synchronously waits on a collection and would
// timeout, we'll run with the collection and that process
	static final String CAPABILITYDATAPOSTCOLLECTIONPROCESS = "CapabilityUpdatePostProcess";
	static final String SVCBACKENDCONTROLLERPOSTCOLLECTIONPROCESS = "SVCBackendControllerPostProcess";
	static final String BACKENDCONTROLLERPOSTCOLLECTIONPROCESS = "BackendControllerPostProcess";
	static final String EXTENTUPDATEPOSTPROCESS = "ExtentUpdatePostProcess";
	static final String SVCEXTENTUPDATEPOSTPROCESS = "SVCExtentUpdatePostProcess";
	static final String CIMOMUPGRADEPOPPROCESSSVC11 = "CIMOMUpgradePopProcessSVC11";
	static final String CIMOMDOWNGRADEPOPPROCESSSVC12toSVC11 =  "CIMOMDowngradePopProcessSVC12toSVC11";
	static final String CIMOMUPDOWNGRADEPOPPROCESSSVCIPv6IPv4 =  "CIMOMUpDownGradePopProcessSVCIPv6IPv4";
	static final String DS8KEASYTIERUPDATEPOSTPROCESS = "DS8KEasyTierUpdatePostProcess";
	static final String SVCPROBEPROCESSNAME = "collectSVCDataFromStorageSubsystem";
	static final String STORAGEPOOLUPDATEPOSTPROCESS = "StoragePoolUpdatePostProcess";
	static final String ISASSIGNEDUPDATEPOSTPROCESS = "ISAssignedUpdatePostProcess";
	static final String OVERHEADUPDATEPOSTPROCESS = "OverheadUpdatePostProcess";
	static final String DDLCAPACITYUPDATEPROCESS = "DDLCapacityUpdatePostProcess";
	
	static final String CIMOMUPGRADEPOPPROCESSESS11 = "CIMOMUpgradePopProcessESS11";
	static final String CIMOMDOWNGRADEPOPPROCESSESS11toESS103 =  "CIMOMDowngradePopProcessESS11toESS103";
	static final String SINGLEMAPPINGPROBEPROCESSNAME = "collectSingleSHWIDsFromStorageSubsystem";
	static final String PRIMORDIALSTORAGEPOOLUPDATEPOSTPROCESS = "PrimordialStoragePoolUpdatePostProcess";
	static final String SONAS_CAPACITY_COLLECTION_POST_POSTPROCESS = "SONASCapacityCollectionPostProcess";
	static final String SONAS_CLUSTER_TYPE_UPDATE_POST_POSTPROCESS = "SONASClusterTypeUpdatePostProcess";
	static final String SONAS_LOGICAL_DISK_UPDATE_POST_POSTPROCESS = "SONASLogicalDiskUpdatePostProcess";
	static final String SONAS_SHARE_UPDATE_POST_POSTPROCESS = "SONASShareUpdatePostProcess";
	static final String IFS_TYPE_UPDATE_POST_POSTPROCESS = "IFSTypeUpdatePostProcess";
	static final String ELASTIC_LOGICAL_DISK_UPDATE_POST_POSTPROCESS = "ELASTICLogicalDiskUpdatePostProcess";
	static final String ELASTIC_SHARE_UPDATE_POST_POSTPROCESS = "ELASTICShareUpdatePostProcess";

 	static final String NSD_SVID_UPDATE_POST_PROCESS = "NsdToVolumePostProcess";

 	
 	
	/**
	 * The names beginning with T_RES_ are database table names, and the entries that follow each
	 * group are column names within those tables. They must match the schema exactly.
	 */
	static final String COMP2LUN = "T_RES_COMP2LUN";
	static final String FS2LUN = "T_RES_FS2LUN";
	static final String LV2LUN = "T_RES_LV2LUN";
	
	static final String LUN_SS_NAME = "SS_NAME";
	static final String LUN_SUBSYSTEM_ID = "SUBSYSTEM_ID";
	
	static final String RUSTORAGESUBSYSTEM = "T_RES_RU_STORAGE_SUBSYSTEM";

	static final String RUTPC_SUBSYSTEM_ID = "TPC_SUBSYSTEM_ID";
	static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	
	static final String RUSANASSETALL = "T_RES_RU_SAN_ASSET_ALL";
	static final String RUSANASSETCONNECTED = "T_RES_RU_SAN_ASSET_CONNECTED";
	static final String RUASSET_IDENTIFIER= "IDENTIFIER";
	static final String RUSANASSET_LABEL= "LABEL";
	static final String RUTPC_SERVER_ID= "TPC_SERVER_ID";
	static final String RUTPC_FABRIC_ID= "FABRIC_ID";
//mapping
	static final String SVCEXTENTPROBE = "subProbeSvcExtent";
	
//Tape
	static final String BASICLEVELPROCESSNAMEFORTL = "collectDataFromTapeLibrary";
	static final String PHYSICALPACKAGE = "physicalpackage";
	static final String PRODUCT = "product";
	static final String PRODUCT2PRODUCT = "product2product";
	static final String SOFTWARE = "software";
	static final String ACCESSPOINT = "accessPoint";

// XIV ( see ConxionServerCIMDiskAccess )
	static final String ROOT_PATH = "";
	static final String NODE ="node_";
	static final String CHASSIS ="chassis_";
	static final String REMOTECLUSTER = "remoteCluster";
	static final String NOSERVERPROFILE = "NoServerProfile";
	static final String CIMOMVERSION = "CIMOMVersion";
	


	// Toplevel related properties passed as params to the DiskDataCollectProc		
	static final String TOPLEVEL_ALL = "ToplevelALL";
	/**
	 * The values passed as TOPLEVEL_TYPE select among these names. TOPLEVEL_ALL is the generic
	 * choice used when no specific type applies.
	 */
	static final String TOPLEVEL_STORAGESUBSYSTEM = "ToplevelStorageSubsystem";
	static final String TOPLEVEL_TYPE = "Type";
	static final String EXPECTED_TOPLEVEL_TYPE = "ExpectedToplevelType";
	static final String TOPLEVEL_SWITCH = "ToplevelSwitch";
	static final String TOPLEVEL_STORAGELIBRARY = "ToplevelLibrary";
	static final String TOPLEVEL_FABRIC = "ToplevelFabric";
	static final String TOPLEVEL_TRANSPARENT_SWITCH = "TopLevelTransparentSwitch";
	// otherwise we just use a generic ALL
	

	static final String REGISTEREDPROFILE = "RegisteredProfile";		
	static final String ENUMERATEDSYSTEMS = "ENUM_COMPUTERSYSTEM";							
	static final String OBJECTMANAGERE = "OBJECTMANAGER";
	static final String SUBPROFILE = "SUBPROFILE";	
	static final String COMPUTERSYSTEM = "COMPUTERSYSTEM";
	static final String PHYSICALPACKAGING = "PHYSICALPACKAGING";
	static final String REMOTESERVICE = "REMOTESERVICE";
	static final String REMOTESERVICE2 = "REMOTESERVICE2";
	static final String NOTESOFCLUSTER = "NOTESOFCLUSTER";
	static final String CIMOMSOFTWAREIDENTITY = "CIMOMSOFTWAREIDENTITY";
	static final String SOFTWAREIDENTITY = "SOFTWAREIDENTITY";
 	static final String SOFTWAREIDENTITY2 = "SOFTWAREIDENTITY2";
 	
	static final String  FCPORTSOFSYSTEM = "FCPORTSOFSYSTEM";
	static final String ESSCLUSTER = "ESSCLUSTER";		
	static final String CAPABILITIES = "CAPABILITIES";	
	static final String SV2SECORRELATION = "SV2SECORRELATION";	
	/**
	 * This has the same value as IN_SYSTEM. Either name produces the same key.
	 */
	static final String IN_SYSTEM_ = "IN_SYSTEM_";
	
	static final String FABRIC2SWITCH = "FABRIC2SWITCH";
	static final String FABRIC2SWITCHBROC = "FABRIC2SWITCHBROC";
	static final String FABRIC2SWITCHIBM = "FABRIC2SWITCHIBM";
	static final String FABRIC = "fabric";
	static final String ADMINDOMAIN = "ADMINDOMAIN";	
	
	static final String FABSWCAPABILITYDATA = "FABSWCAPABILITYDATA";
 	/**
 	 * The field name drops a letter, but its value is spelled in full. Refer to the field as
 	 * named.
 	 */
 	static final String SMIAGENTVERION = "SMIAGENTVERSION";
 	static final String BNASMIVERSION = "BNASMIVERSION";
 	static final String ADMINDOMAIN2GROUPADMINDOMAIN = "ADMINDOMAIN2GROUPADMINDOMAIN";
	static final String COMPUTERSYSTEMHOSTEDDEPENDENCY = "COMPUTERSYSTEMHOSTEDDEPENDENCY";
	
	// Filer related

	static final String CONFIGURATIONSERVICE = "CONFIGURATIONSERVICE";
 	static final String CONFIGURATIONCAPABILITIES = "CONFIGURATIONCAPABILITIES";
 	
 	// Brocade blade related
 	static final String LOGICALMODULE = "LOGICALMODULE";
 	static final String LOGMODULE_PHYPKG = "LOGICALMODULE_PHYSICALPACKAGE";
 	static final String CHASSIS_OF_SYSTEM = "CHASSIS_OF_SYSTEM";
 	static final String BROCADE_PHY_BLADE = "BROCADE_PHYSICAL_BLADE";
 	static final String MCDATACORESWITCHHOSTEDDEPENDENCY = "MCDATACORESWITCHHOSTEDDEPENDENCY";
 	/**
 	 * The doubled semicolon is an empty declaration, and Java accepts it inside an interface body.
 	 */
 	static final String BROCADE_PHY_COMPUTER_SYSTEM_CP = "BROCADE_PHYSICAL_COMPUTER_SYSTEM_CP";;
	
	// STORAGE SUBSYSTEMS
	static final String MODEL_DS8K="IBM TotalStorage DS8000";
	static final String MODEL_DS8K_SHORT="DS8000";
	static final String MODEL_DS8K_921="921";
	static final String MODEL_DS8K_922="922";
	static final String MODEL_DS8K_931="931";
	static final String MODEL_DS8K_932="932";
	static final String MODEL_DS8K_9A2="9A2";
	static final String MODEL_DS8K_9B2="9B2";
	static final String MODEL_DS8K_941="941";
	static final String MODEL_DS8K_951="951";

	static final String MODEL_DS6K="IBM TotalStorage DS6000"; 
	static final String MODEL_DS6K_SHORT="DS6000"; 
	static final String MODEL_DS6K_511="511";
	static final String MODEL_DS6K_522="522";
	static final String MODEL_DS6K_EX2="EX2";	
	static final String MODEL_ESS="ESS";
	static final String MODEL_2105="IBM TotalStorage";
	static final String MODEL_2105_F20="F20";
	static final String MODEL_2105_800="800";
	static final String MODEL_FASTT_200  =  "FAStT200";
	static final String MODEL_DS4100  =  "DS4100";
	/**
	 * These model values are numeric machine type strings rather than the family names. Matching
	 * is done against the string exactly as reported.
	 */
	static final String MODEL_DS5000  =  "1550";
	static final String MODEL_DS5100  =  "7900";
	static final String MODEL_DS5300  =  "7091";
	
	static final String MODEL_DS4000_1  =  "2882";
	static final String MODEL_DS4000_2  =  "6091";
	static final String MODEL_DS4000_3  =  "2822";
	static final String MODEL_DS4000_4  =  "3992";
	static final String MODEL_DS4000_5  =  "4884";
	static final String MODEL_DS4000_6 =   "5884";
	static final String MODEL_DS4000_7 =   "3994";
	static final String MODEL_DS4000_8 =   "6998";
	static final String MODEL_DS4000_9 =  "4985";
	static final String MODEL_DS4000_10 =   "4988";
	static final String MODEL_DS4000_11 =   "4980";
	static final String MODEL_DS4000_12 =   "1932";
	
	static final String  MODEL_SVC="SVC";
	static final String  MODEL_SVC2="IBM TotalStorage SAN Volume Controller";
	static final String  MODEL_SVC3="IBM SystemStorage SAN Volume Controller";	
	static final String MODEL_SUN_6920 = "6920";
	static final String MODEL_HP_XP_12000 = "XP12000";
	static final String MODEL_HP_XP_24000 = "XP24000";
	static final String MODEL_HP_XP_10000 = "XP10000";
	static final String MODEL_HP_XP_1024  = "XP1024";
	static final String MODEL_HP_XP_128   = "XP128";
	static final String MODEL_HP_XP_512   = "XP512";
	static final String MODEL_HP_XP_48    = "XP48";

    /**
     * The array holds the XP model strings listed above. Interface fields are final, but an
     * array's elements can still be changed by any caller, so keep it read only.
     */
    static final String[] HP_XP_ARRAY_FAMILY = {
    	MODEL_HP_XP_12000, MODEL_HP_XP_24000, MODEL_HP_XP_10000, MODEL_HP_XP_1024,
    	MODEL_HP_XP_128, MODEL_HP_XP_512, MODEL_HP_XP_48
    };

	//xiv
	static final String MODEL_XIV = "A14";
	static final String MODEL_XIV_R3 = "114";
	
	static final String MODEL_HDS_VSP = "VSP";

    // highlevel vendor names
    static final String VENDOR_IBM        = "IBM";
    static final String VENDOR_LSI        = "LSI";
    static final String VENDOR_SUN        = "Sun Microsystems, Inc.";
    static final String VENDOR_EMC        = "EMC";
    static final String VENDOR_EMC_CORP   = "EMC Corporation";
    static final String VENDOR_FUJITSU    = "FUJITSU";
    static final String VENDOR_HDS        = "Hitachi";
    /**
     * The same vendor appears in two letter cases, so vendor matching is case sensitive unless the
     * caller normalises it.
     */
    static final String VENDOR_HDS_UPPERCASE        = "HITACHI";
    static final String VENDOR_NETAPP     = "NetApp Inc.";
    static final String VENDOR_ENGENIO	  = "ENGENIO";
   
    //SMIS Vesions 
    static final String SMIS102="1.0.2";
    static final String SMIS103="1.0.3";
    static final String SMIS11 ="1.1.0";
    static final String SMIS12 ="1.2.0";
    static final String SMIS13 ="1.3.0";
    static final String SMIS14 ="1.4.0";
    
    static final String VENDOR_HP = "Hewlett-Packard Company";

    
    // swicthes (DedicatedUnsignedInteger16's)
    static final UnsignedInteger16 DEDICATED_OTHER = new UnsignedInteger16(2);
    static final UnsignedInteger16 DEDICATED_SWITCH = new UnsignedInteger16(
    		com.ibm.tpc.infrastructure.mapping.Dedicated.getValue(com.ibm.tpc.infrastructure.mapping.Dedicated.SWITCH));
    static final UnsignedInteger16 DEDICATED_L3SWITCH = new UnsignedInteger16(
    		com.ibm.tpc.infrastructure.mapping.Dedicated.getValue(com.ibm.tpc.infrastructure.mapping.Dedicated.LAYER_3_SWITCH));
    static final UnsignedInteger16 DEDICATED_OFFICESWITCH = new UnsignedInteger16(
    		com.ibm.tpc.infrastructure.mapping.Dedicated.getValue(com.ibm.tpc.infrastructure.mapping.Dedicated.CENTRAL_OFFICE_SWITCH));
    
    static final String OTHER_DEDICATED_DESCRIPTION_TRANSPARENT = "FC-T Switch";

    //USED to indicate the status of theS2 data collection or  subsystem.	
	static final String SUCCESS = "2";
	static final String FAILURE = "1";
	static final	String IN_PROGRESS = "0";
	static final	String NEVER_PROBED = "3";

	// these are bit mask use on by ConnexionServerConstsnts.BMP_STATUS_FIELD
	// status bitmask
	static final int COLLECTION_BASIC_MASK = 0x00000007; 
	static final int COLLECTION_BASIC_SUCCESS = 0;
	static final int COLLECTION_BASIC_FAILURE = 1; 
	static final int COLLECTION_BASIC_IN_PROGRESS =2;
	static final int COLLECTION_BASIC_NEVER_PROBED = 3;
	
	/**
	 * Bits 3 to 5 hold the LUN mapping and masking state, using the same four states as the basic
	 * field shifted left by three. For example, 0x0B masked with 0x38 gives 0x08, which is
	 * failure. Both states can be kept in one int without clashing.
	 */
	static final int COLLECTION_LUNMAPMASK_MASK = 0x00000038;
	static final int COLLECTION_LUNMAPMASK_SUCCESS = 0;
	static final int COLLECTION_LUNMAPMASK_FAILURE = 0x00000008;
	/**
	 * The name has an extra C compared with its siblings. Code that refers to it must use the
	 * spelling exactly as it stands.
	 */
	static final int COLLECTION_LUNMAPMASKC_IN_PROGRESS = 0x00000010;
	static final int COLLECTION_LUNMAPMASK_NEVER_PROBED = 0x00000018;
	
	// indicate subsystems that have migrated
	static final int SUBSYSTEM_MIGRATED = 0x00000080;
	
	//This property is stored in the SUBSYSTEMEXTENDVALUES table when the switch  
	//is just partial profiles eg SMI_SV10.1.
	static final String PARTIAL_SWITCH_PROFILE = "PartialSwitchProfile";
	
	//legacy device or still having a TPCSubsystem.isCimOMManized
	static final String IS_CIMOM_MANAGED= "iscimommanaged";
	
	//job NAPI logger 
	static final String JOB_LOGGER = "job_logger";
		
}
