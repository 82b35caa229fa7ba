package com.ibm.tpc.vmmgr;

/**
 * Holds the logger names, message bundle, parameter-map keys, product and version strings and
 * process names that the VM Manager shares across its classes.
 */
public class VMManagerConstants
{
	// Logger name
	public static final String MESSAGE_NAME = "san.VMManagerMsgLogger";          /* Do not change this name */
	/**
	 * The two logger names are looked up by string elsewhere, so a renamed value gives a different
	 * logger rather than a compile error.
	 */
	public static final String TRACE_NAME = "san.VMManagerTraceLogger";          /* Do not change this name */


	// Message file
	public static final String MSG_FILE = "com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs";

	public static final String VM_MANAGER_SERVICE_NAME = "VMManagerService";

	// VMWare specific constants
	public static final String VMWARE_CPU_ARCH = "Intel x86 compatible";
	
	/**
	 * Keys for the parameter Map handed between processes; the trailing comment names the type a
	 * caller casts the value to, and a mismatch surfaces only as a ClassCastException at that
	 * cast.
	 */
	public static final String PARAM_SCANNER_INFO = "PARAM_SCANNER_INFO";          // VMScannerInfo
	public static final String PARAM_SCANNER_RESULT = "PARAM_SCANNER_RESULT";       // VMScannerResult
	
	/**
	 * The key string equals the constant name here, so looking a value up by either the constant
	 * or its literal text gives the same entry.
	 */
	public static final String PARAM_PROCESS_RESULT = "PARAM_PROCESS_RESULT";
	
	/**
	 * Connection settings for a data source, each stored under its own key in the shared parameter
	 * Map.
	 */
	public static final String PARAM_HOST = "PARAM_HOST";
	public static final String PARAM_CONNECTION_TYPE = "PARAM_CONNECTION_TYPE";
	public static final String PARAM_USERNAME = "PARAM_USERNAME";
	public static final String PARAM_PASSWORD = "PARAM_PASSWORD";
	public static final String PARAM_PORT = "PARAM_PORT";
	public static final String PARAM_MAPPER_OBJECT = "PARAM_MAPPER_OBJECT";


	/**
	 * These three keys feed the stack that findBestMatch builds, so a process is chosen only when
	 * these values match its registration data.
	 */
	public static final String PARAM_PRODUCT = "PARAM_PRODUCT";    // String 
	public static final String PARAM_VERSION = "PARAM_VERSION";    // String 
	public static final String PARAM_VENDOR = "PARAM_VENDOR";      // String
	public static final String VENDOR_VMWARE = "VMware, Inc.";

	// VMwareProduct
	public static final String PRODUCT_VMWARE_ESX = "esx";
	/**
	 * Product and version values are compared as exact strings, so case matters: "esx" and "VC"
	 * are not interchangeable with other spellings.
	 */
	public static final String PRODUCT_VMWARE_VC  = "VC";
	public static final String PRODUCT_UNKNOWN    = "PRODUCT_UNKNOWN";
	
	// VMwareProductVersion
	public static final String VERSION_VMWARE_ESX_3_0_2 = "3.0.1";   // value differs from the constant name
	public static final String VERSION_VMWARE_VC_2_0_1  = "2.0.1";
	
	// Parameters for process definitions
	public static final String PARAM_VM_DATASOURCE_ID = "PARAM_VM_DATASOURCE_ID";
	public static final String PARAM_MULTIPLE_VM_DATASOURCES = "PARAM_MULTIPLE_VM_DATASOURCES";
	public static final String PARAM_VM_DATASOURCE = "PARAM_VM_DATASOURCE";			// VM Datasource
	/**
	 * The hypervisor id travels as a String and is turned into an int by Integer.parseInt in
	 * getAuthoritativeReferenceId, so it must hold digits only.
	 */
	public static final String PARAM_HYPERVISOR_ID = "PARAM_HYPERVISOR_ID";         // the TPC hypervisor id (String)
	public static final String PARAM_DBREFERENCES = "PARAM_DBREFERENCES";           // DbReferences
	public static final String PARAM_HYPERVISOR_CONTAINER = "PARAM_HYPERVISOR_CONTAINER";   // HypervisorContainer
	public static final String PARAM_HYPERVISOR_LIST = "PARAM_HYPERVISOR_LIST";     // List of HypervisorContainer
	/**
	 * The outer list groups inner lists by the object they came from; readers walk two levels, not
	 * one.
	 */
	public static final String PARAM_DATASTORE_LIST = "PARAM_DATASTORE_LIST";       // List of List of DatastoreContainer (objects are wrapped in other lists originating from which object)
	public static final String PARAM_VIRTUALMACHINE_LIST = "PARAM_VIRTUALMACHINE_LIST";      // List of List of VirtualMachineContainer (objects are wrapped in other lists originating from which object)
	public static final String PARAM_VI_INVOCATION_SPEC = "PARAM_VI_INVOCATION_SPEC";
	public static final String PARAM_VI_INVOCATION_RESULT = "PARAM_VI_INVOCATION_RESULT";
	public static final String PARAM_HOST_SCSI_DISK = "PARAM_HOST_SCSI_DISK";
	public static final String PARAM_DATASTORE_CONTAINER = "PARAM_DATASTORE_CONTAINER";      // DatastoreContainer
	public static final String PARAM_VIRTUALMACHINE_CONTAINER = "PARAM_VIRTUALMACHINE_CONTAINER";  // VirtualMachineContainer
	
	public static final String PARAM_HOSTSCSIDISK_CONTAINER_MAP = "PARAM_HOSTSCSIDISK_CONTAINER_MAP";     // alle SCSI Disk Objekte vom Typ com.vmware.vim._32.HostScsiDisk in denen die canonicalName Property gesetzt ist
	/**
	 * The key string ends in _CONTAINER_MAP although the constant name does not, so lookups must
	 * go through the constant.
	 */
	public static final String PARAM_HOSTDISKPARTITIONINFO_MAP = "PARAM_HOSTDISKPARTITIONINFO_CONTAINER_MAP"; // Vector < String[ klasse Attribut = luns[i].getPath(), value = entry.spec.partition[i].startSector ] >
	public static final String PARAM_DATASTORE_CONTAINER_MAP = "PARAM_DATASTORE_CONTAINER_MAP";  // Map < String, DatastoreContainer >  // Container für alle Datastores eines Hypervisors gemäß MoRef als Key  DatastoreContainer for MoRef datastore.dat.getId( ).get_value( )
	public static final String PARAM_VIRTUALMACHINE_CONTAINER_MAP = "PARAM_VIRTUALMACHINE_CONTAINER_MAP"; // Map < String, VirtualMachineContainer >  // VirtualMachineContainer container for MoRef of configManager key
	public static final String PARAM_HOSTHOSTBUSADAPTER_CONTAINER_MAP = "PARAM_HOSTHOSTBUSADAPTER_CONTAINER_MAP"; // Map < String, HostVIHostBusAdapterContainer >     name of host bus adapter
	public static final String PARAM_HOSTFILESYSTEMVOLUME_CONTAINER_MAP = "PARAM_HOSTFILESYSTEMVOLUME_CONTAINER_MAP";     // Map < String, HostFileSystemVolumeContainer >  extractVolumeMapFromDatastore 
	public static final String PARAM_FILEINFO_CONTAINER_MAP = "PARAM_FILEINFO_CONTAINER_MAP";      // Map < String, FileInfoContainer >  extractVirtualMachineInfoFromVirtualMachineConfig  'name' of the HostScsiDisk
	
	/**
	 * A set of device names, so adding the same name twice keeps one entry.
	 */
	public static final String PARAM_OWNED_DISKS_DEVICENAME_SET = "PARAM_OWNED_DISKS_DEVICENAME_SET";      // Set of Strings 


	// Procedures
	public static final String PROCESS_COLLECT_HYPERVISOR_PROBE_DETAIL = "PROCESS_COLLECT_HYPERVISOR_PROBE_DETAIL";
	/**
	 * Process names; the same text is set as the request command by findBestMatch and matched
	 * against RegistrationData names.
	 */
	public static final String PROCESS_COLLECT_SINGLE_HYPERVISOR_VERSION = "PROCESS_COLLECT_SINGLE_HYPERVISOR_VERSION";
	public static final String PROCESS_COLLECT_SINGLE_DATASOURCE_VERSION = "PROCESS_COLLECT_SINGLE_DATASOURCE_VERSION";
	public static final String PROCESS_FIND_HYPERVISOR_BY_UUID = "PROCESS_FIND_HYPERVISOR_BY_UUID";
	public static final String PROCESS_PROBE_HYPERVISOR_PHYSICAL_STORAGE = "PROCESS_PROBE_HYPERVISOR_PHYSICAL_STORAGE";
	public static final String PROCESS_PROBE_HYPERVISOR_LOGICAL_STORAGE = "PROCESS_PROBE_HYPERVISOR_LOGICAL_STORAGE";
	public static final String PROCESS_PROBE_HYPERVISOR_VIRTUAL_MACHINES = "PROCESS_PROBE_HYPERVISOR_VIRTUAL_MACHINES";
	public static final String PROCESS_PROBE_HYPERVISOR_DISKS = "PROCESS_PROBE_HYPERVISOR_DISKS";
	public static final String PROCESS_PROBE_DATASTORE_FILES = "PROCESS_PROBE_DATASTORE_FILES";

	
	// Exception Keys
	public static final String DATA_SOURCE_DISCONNECTED = "DATA_SOURCE_DISCONNECTED";
	
}
