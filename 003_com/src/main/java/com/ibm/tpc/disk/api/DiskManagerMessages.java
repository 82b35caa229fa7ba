package com.ibm.tpc.disk.api;

/**
 * Disk Manager message ids.
 */
public interface DiskManagerMessages {
	
	//%-------------------------------------------------------------------------------------------
	//% Environment and Execution Messages
	//%-------------------------------------------------------------------------------------------
	/*020001-020999 Data in the execution pool*/
	public String SUCCESSFUL_020001I = "HWN020001I";
	
	/**
	 * 020002E Missing parameter data from {0} :
	 */
    public String MISSING_PARAMETER_020002E = "HWN020002E";
    
	/**
	 * 020003E Invalid parameter on {0} :
	 */
    public String INVALID_PARAMETER_020003E = "HWN020003E";
    
	/**
	 * 020101E The execution pool is terminated.
	 */
	public String EP_TERMINATED_020101E = "HWN020101E";
    
	/**
	 * 020102W Operation canceled by user from outside the collector. This event has no influence of the collector functionality and no actions are needed.
	 */
	public String EP_CANCELLED_BY_USER_020102W = "HWN020102W";
    
	/**
	 * 020103E Operation canceled by timeout from outside the collector. This event has no influence of the collector functionality. The task may be repeated.
	 */
	public String EP_CANCELLED_BY_TIMEOUT_020103E = "HWN020103E";
    
	/**
	 * 020104E No results. Target file wasn't found. Process Task didn't started.
	 */
	public String EP_NOT_STARTED_020104E = "HWN020104E";
	
	/**
	 * 020105E Operation canceled by timeout from inside the collector. This event has no influence of the collector functionality. The task may be repeated.
	 */
	public String EP_CANCELLED_BY_COLLECTOR_TIMEOUT_020105E = "HWN020105E";
	
	/**
	 * 021503E Internal error: {0}.
	 * Details: {1}
	 */
    public String INTERNAL_ERROR_021503E = "HWN021503E";
    
	/**
	 * 021504E Data entity not found for {0}.
	 */
    public String ENTITY_NOT_FOUND_021504E = "HWN021504E";

    /**
	 * 021508E Credentials not found for device {0}.
     * Please run the Subsystem Prober.
	 */
	public String CREDENTIALS_NOT_FOUND_HWN021508E = "HWN021508E";
    
	/**
	 * 021514E CIM exception for device {0}: Failure on {1} rc={2}, ,naapi={3}.
	 */
	public String CIM_FAILURE_RC_021514E = "HWN021514E";
    
	/**
	 * 021515E CIM IO exception for device {0}: {1}.
	 */
	public String CIM_ERROR_021515E = "HWN021515E";
	
	/** 
	 * 021517E Connection attempt failed: {0}.
	 */
	public String CONNECTION_FAILED_HWN021517E = "HWN021517E";
		
	
	/**
	 * 021520E Attribute {0} not found.
	 */
    public String ATTRIBUTE_NOT_FOUND_021520E = "HWN021520E";
    
	/**
	 * 021522E Volume {0} mapping not found.
	 */
    public String VOLUME_NOT_MAPPED_021522E = "HWN021522E";
    
	/**
	 * Too many logical subsystems (LSSs) on the same server. Maximum is 16 logical subsystems. This server already has 16 logical subsystems.
	 */
    public String NAPI_ESSNI_LSS_FULL = "HWN021516E";
    
	/**
     * 021524E Lists of different parameters (: {0}, {1}) should have the same number of elements ().
	 */
    public String INDEXED_PARAMETER_MISMATCH_021524E = "HWN021524E";

	/**
     * 021529E UCIMPROXY: Method {0} returned unexpected result type {1}.
	 */
	public String CIMOM_UNEXPECTED_RESULT_021529E = "HWN021529E";

    
	/**
	 * 021530E Cannot map volumes. Both mapping and unmapping methods are missing from the provider.
	 */
    public String CAN_NOT_CREATE_MAPPING_021530E = "HWN021530E";
    
	/**
	 * 021531E Cannot connect to the device.
	 */
    public String DEVICE_NOT_REACHABLE_021531E = "HWN021531E";
    
	/**
	 * 021535E Not enough space to create the volume.
	 */
    public String NOT_ENOUGH_SPACE_021535E = "HWN021535E";
    
	/**
	 * 021536E Operation {0} is not supported by the device: {1}.
	 */
    public String OPERATION_NOT_SUPPORTED_021536E = "HWN021536E";
    
	/**
	 * 021537E Error accessing the vendor CIMOM.
	 */
    public String CIMOM_CONNECTION_FAILED_021537E = "HWN021537E";
    
	/**
	 * 021538E Authentication failed on vendor CIMOM.
	 */
    public String CIMOM_AUTHENTICATION_FAILED_021538E = "HWN021538E";
    
	
	/**
     * 021539E User {0} does not have no connection to the device. User may not have host port or volumes assigned to the user.
	 */
    public String CIMOM_SVC_NO_CONNETION_TO_STORAGE_021539E = "HWN021539E";
    /**
     * 021540E CIM exception for device {0}: Failure on {1} rc={2}, ,naapi={3}, cimomError={4}.
     */
    public String CIM_FAILURE_RC_WITH_MESSAGE_021540E = "HWN021540E";
        
	//%-------------------------------------------------------------------------------------------
	//% Results
	//%-------------------------------------------------------------------------------------------
	/*
	 * Parameters:
	 * 
	 * {0} Summary message number: HWNnnnnnX. Details always have the summary as parameter {0}.
	 * {1} Summary message parameters
	 * {2} Summary message nls text
	 * {3} Detail message number of the first failed detail message.
	 *     When processing is successful then the first successful detail message is used.
	 * {4} &lt;collection&gt;. List of additional parameters
	 */
	
	/**
	 * 021600W {0} resources were successfully processed.
	 * All other resources were not processed.
	 * Details: {3}
	 */
	public String PARTIALLY_PROCESSED_HWN021600W = "HWN021600W";
	
	/**
	 * 021601E Not all resources were processed.
	 * At least one resource has failed.
	 * Details: {3}
	 */
	public String METHOD_FAILED_HWN021601W = "HWN021601E";
	
	/**
	 * 021602E The choose of target ports is required.
	 */
	public String TARGET_PORT_REQUIRED_HWN021602W = "HWN021602E";
	
	/**
	 * 021603W 1 {0} were not unassigned. However, the volume had more assigned hosts or ports than specified for removal or there was an extra volume assigned along with the specified volume.
	 * Details: {3}
	 */
	public String ADDITIONAL_VOL_OR_PORTS_UASSIGNED_HWN021603W = "HWN021603W";
	
	/**
	 * 021604E The provided WWPN list was not sufficient to perform the unassignment of volumes to hosts.
	 */
	public String INCOMPLETE_WWPN_VOL_LIST_FOR_UNASSIGN_021604E = "HWN021604E";
	
	/**
	 * 021605I 1 {0} were assigned, however they have larger capacity than requested.
	 * Details: {3}
	 */
	public String ADDITIONAL_VOL_ASSIGNED_021605I = "HWN021605I";
	
	/**
	 * 021606E The number of WWPN entries provided was less then expected.
	 */
	public String INCOMPLETE_WWPN_LIST_FOR_ASSIGN_021606E = "HWN021606E";
	
	/**
	 * 021607E The specified host type is not valid for this provider.
	 */
	public String HOST_TYPE_NOT_SUPPORTED_021607E = "HWN021607E";

	/**
	 * 021608E The specified target port is not valid for this provider.
	 */
	public String INVALID_TARGET_PORT_021608E = "HWN021608E";
	
	/**
	 * 021609E There is not enough space to create the submitted number of volumes.
	 * Details: {3}
	 */
	public String NOT_ENOUGH_SPACE_SEV_VOLS_021609E = "HWN021609E";
	
	/**
	 * 021610E The size of {0} volumes is not supported by this provider.
	 * Details: {3}
	 */
	public String SIZE_NOT_SUPPORTED_021610E = "HWN021610E";
	
	/**
	 * 021611E This Volume has already some mappings on cimom. Please use update methods to add/remove mappings.
	 */
	public String VOLUME_HAS_MAPPINGS_021611E = "HWN021611E";
	
	/**
	 * 021612E There is already some assignments for this {0} on the ports provided.
	 * Details: {3}
	 */
	public String WWPN_EXISTING_ASSIGNMENT_021612E = "HWN021612E";
	
	/**
	 * 021613E HardwareId {0} are not found on the Storage Subsystem.
	 */
	public String HARDWAREID_NOT_FOUND_021613E = "HWN021613E";
	
	/**
	 * 021614E {0} Hardwareids have no existing mappings on the selected volumes.
	 * Details: {3}
	 */
	public String HARDWAREIDS_HAVE_NO_MAPPINGS_021614E = "HWN021614E";
	
	/**
	 * 021615E Hardwareids are not allowed to share a mapping for performing this operation
	 * Details: {3}
	 */
	public String HARDWAREIDS_CANT_SHARE_MAPPING_021615E = "HWN021615E";
	
	/**
	 * 021616E Volumes can't share a single mapping for performing this operation
	 * Details: {3}
	 */
	public String VOLUMES_CANT_SHARE_MAPPING_021616E = "HWN021616E";
	
	/**
	 * 021617E Internal (DB) data {0} doesn't match device data.
	 */
	public String DB_OUT_OF_SYNC_021617E = "HWN021617E";
	
	/**
	 * 021618E Target port change not supported by provider and/or device.
	 */
	public String TARGET_PORT_CHANGE_NOT_SUPPORTED_021618E = "HWN021618E";
	
	/**
	 * Target port change will impact {0} resources, and has been cancelled. Consider using the parameter targetPortContinue to allow this operation.
	 * Details: {3}
	 */
	public String TARGET_PORT_CHANGE_IMPACTS_MORE_MAPPINGS_E_021619E = "HWN021619E";
	
	/**
	 * Target port change will impact {0} resources. Consider using the parameter targetPortContinue to allow this operation.
	 * Details: {3}
	 */
	public String TARGET_PORT_CHANGE_IMPACTS_MORE_MAPPINGS_I_021620E = "HWN021620I";
	
	/**
	 * 021621E Target port change is not supported without a create mapping operation.
	 */
	public String TARGET_PORT_CHANGE_CREATE_MAP_NOT_SUPPORTED_021621E = "HWN021621E";
	
	/**
	 * 021622I Volume assignment host changes started on device {0}, poolId={1}.
	 */
	public String VOLUME_ASSIGNMENT_MODIFY_STARTED_021622I = "HWN021622I";
	
	/**
	 * 021623I Volume assignment host changes created on device {0}, poolId={1}, hostIds={2}.
	 * Details: {3}
	 */
	public String VOLUME_ASSIGNMENT_MODIFY_SUCCESS_021623I = "HWN021623I";
	
	/**
	 * 021624E Volume assignment host changes failed on device {0}, poolId={1}.
	 * Details: {3}
	 */
	public String VOLUME_ASSIGNMENT_MODIFY_FAILURE_021624E = "HWN021624E";
	
	//%-------------------------------------------------------------------------------------------
	//% Communication with the underlying device
	//%-------------------------------------------------------------------------------------------
	//021650-022999
	/**
	 * 021650E A job on the vendor CIMOM did not finish in the specified time.
	 * Details for CIMOM {0}: {1}
	 */
	public String CIMOM_TIMEOUT_021550E = "HWN021650E";
	
	/**
	 * 021651E A job on the vendor CIMOM did not finish successfully.
	 * Details for CIMOM {0}: {1}
	 */
	public String CIMOM_JOB_FAILED_021551E = "HWN021651E";

	/**
	 * 021652E A DiskManager execution did not finish in the specified time.
	 */
	public String DISK_MANAGER_TIMEOUT_021557E = "HWN021652E";
	
	/**
     * 021653E A DiskManager operation failed with exception: {0}.
	 */
	public String DISK_MANAGER_EXEC_ERROR_021558E = "HWN021653E";
	
	/**
	 * 021654E No pool found with id {0}.
	 */
	public String POOL_NOT_FOUND_021654E = "HWN021654E";
	
	/**
	 * 021655E No volume found with id {0}.
	 */
	public String VOLUME_NOT_FOUND_021655E = "HWN021655E";
	
	/**
	 * 021656E No Target Port found with id {0}.
	 */
	public String TARGET_PORT_NOT_FOUND_021656E = "HWN021656E";
	
	/**
	 * 021657E No Storage Subsystem found with id {0}.
	 */
	public String SUBSYSTEM_NOT_FOUND_021657E = "HWN021657E";
	
	/**
	 * 021813E No Fabric found with id {0}.
	 */
	public String FABRIC_NOT_FOUND_021813E = "HWN021813E";
	
	/**
	 * 021658E No MDisk found with id {0}.
	 */
	public String MDISK_NOT_FOUND_021658E = "HWN021658E";
	
	/**
	 * 021659E TPC has not yet discoverd an SVC with ID {0}. Run Discovery against your SVC devices to add the SVC device to the Data Manager or Disk Manager. If the device was removed, re-add the device into TPC through the discovery.
	 */
	public String NO_CIMOM_ID_FROM_DB_HWN021659E = "HWN021659E";
	
	/**
	 * 021660E No IO Group found with id {0}.
	 */
	public String IOGROUP_NOT_FOUND_021660E = "HWN021660E";
	
	/**
	 * 021661E No Extent found with id {0}.
	 */
	public String EXTENT_NOT_FOUND_021661E = "HWN021661E";
	
	/**
	 * 021662E No Physical Volume found with id {0}.
	 */
	public String PHYSICALVOLUME_NOT_FOUND_021662E = "HWN021662E";
	
	/**
	 * 021670E The used host type is not unique on the device.
	 */
	public String HOST_TYPE_NOT_UNIQUE_021670E = "HWN021670E";
	
	/**
	 * 021671I Deleted storage subsystem was removed.
	 */
	public String SUBSYSTEM_DELETION_OK_HWN021671I = "HWN021671I";
	
	/**
	 * 021672E TPC has not yet probed an storage subsystem with ID {0}. Run the Subsystem Prober  to synchronize against your storage subsystem devices. If the device was removed, re-add the device into TPC through the discovery.
	 */
	public String SUBSYSTEM_DELETION_ERROR_HWN021672E = "HWN021672E";
	/**
	 * 021673E A job on the vendor CIMOM did not finish in the specified time.
	 */
	public String CIMOM_JOB_TIMEOUT_021673E = "HWN021673E";
	
	/**
	 * 021674E UCIMPROXY: Cim Job {0} returned unexpected result type {1}.
	 */
	public String CIMOM_JOB_UNEXPECTED_RESULT_021674E = "HWN021674E";

	/**
	 * 021675I {0} volumes were being created by {1}, with following criteria:
     *  preserveLun={2},
     *  volumeType={3},
     *  isCssPrestagedSet={4},
     *  volumeCount={5},
     *  volumeCapacity={6},
     *  poolId={7}
	 */
	public String VOLUME_CREATION_STARTED_021675I = "HWN021675I";

	/**
	 * 021676I {0} volumes were successfully created by {1}, with following criteria:
     *  preserveLun={2},
     *  volumeType={3},
     *  isCssPrestagedSet={4},
     *  volumeCount={5},
     *  volumeCapacity={6},
     *  poolId={7}
	 */
	public String VOLUME_CREATION_SUCCESS_021676I = "HWN021676I";

	/**
	 * 021677E Failure creating {0} volumes with following criteria:
     *  preserveLun={1},
     *  volumeType={2},
     *  isCssPrestagedSet={3},
     *  volumeCount={4},
     *  volumeCapacity={5},
     *  poolId={6}
	 */
	public String VOLUME_CREATION_FAILURE_021677E = "HWN021677E";

	/**
	 * 021678I Assigning {0} volumes to following hosts: {1}
	 */
	public String VOLUME_ASSIGNMENT_STARTED_021678I = "HWN021678I";
	
	/**
	 * 021679I Assignment successfully done by {0}, {1} volumes have been assigned to {2} to following ports: {3}
	 */
	public String VOLUME_ASSIGNMENT_SUCCESS_021679I = "HWN021679I";
	
	/**
	 * 021680E Assignment failed by {0}, for volumes {1} (global ids), to following hosts: {2}
     * Details: {3}
	 */
	public String VOLUME_ASSIGNMENT_FAILURE_021680E = "HWN021680E";

	/**
	 * 021681I Unassigning {0} volumes from following hosts: {1}
	 */
	public String VOLUME_UNASSIGNMENT_STARTED_021681I = "HWN021681I";
	
	/**
	 * 021682I Unassignment successfully done by {0}, {1} volumes have been unassigned from {2} to following ports: {3}
     * unassigned, : {4}
	 */
	public String VOLUME_UNASSIGNMENT_SUCCESS_021682I = "HWN021682I";
	
	/**
	 * 021683E Unassignment failed by {0}, for volumes {1} (global ids), from following hosts: {2}
     * Details: {3}
	 */
	public String VOLUME_UNASSIGNMENT_FAILURE_021683E = "HWN021683E";

	/**
	 * 021684I Deleting {0} volumes, with following global ids: {1}
	 */
	public String VOLUME_DELETION_STARTED_021684I = "HWN021684I";
	
	/**
	 * 021685I Successfully deleted {0} volumes, with following global ids: {1}
     * If could not delete : {2}
	 */
	public String VOLUME_DELETION_SUCCESS_021685I = "HWN021685I";
	
	/**
	 * 021686E Deletion failed for {0} volumes, with following global ids: {1}
     * Details: {2}
	 */
	public String VOLUME_DELETION_FAILURE_021686E = "HWN021686E";

	/**
	 * 021687I Pool modification started by {0}, for pool {1}, with following parameter values:
     *  poolName={2},
     *  encryptionStatus={3},
     *  raidLevel={4}
	 */
	public String POOL_MODIFICATION_STARTED_021687I = "HWN021687I";

	/**
	 * 021688I Pool modification succeeded by {0}, for pool {1}, with following parameter values:
     *  poolName={2},
     *  encryptionStatus={3},
     *  raidLevel={4}
	 */
	public String POOL_MODIFICATION_SUCCESS_021688I = "HWN021688I";

	/**
	 * 021689E Pool modification failed by {0}, for pool {1}, with following parameter values:
     *  poolName={2},
     *  encryptionStatus={3},
     *  raidLevel={4}
     * Details: {5}
	 */
	public String POOL_MODIFICATION_FAILURE_021689E = "HWN021689E";

	
	/**
	 * 021690I {0} volumes were being created by {1}. List of criteria follows below:
     *  volumeNames={2}
	 */
	public String VOLUME_CREATION_BUNCH_STARTED_021690I = "HWN021690I";

	/**
	 * 021691I {0} volumes were successfully created by {1}. List of criteria follows below:
     *  createdVolumes={2}
	 */
	public String VOLUME_CREATION_BUNCH_SUCCESS_021691I = "HWN021691I";

	/**
	 * 021692E Failure creating {0} volumes, success for {1}. For details, please refer to following list:
     *  {2}
	 */
	public String VOLUME_CREATION_BUNCH_FAILED_021692E = "HWN021692E";

	/**
	 * 021693W Failed to update database for device {0}. Cross reference may be inaccurate.
	 */
	public String DB_UPDATE_FAILED_021693W = "HWN021693W";
	
	/**
	 * 021700I [cimom probe] associated cimAssociator timing [{0}]
	 */
    public String PROBE_CIM_ASSOCIATOR_HWN021700I = "HWN021700I";
	
	/**
	 * 021701I [cimom probe] enumInstances cimom timing [{0}]
	 */
    public String PROBE_CIM_ENUM_HWN021701I = "HWN021701I";
	
	/**
	 * 021702I Waiting for [{0}] cimoms to finish
	 */
    public String CIMOM_IN_PROCESS_HWN021702I = "HWN021702I";

	/**
	 * 021703I Waiting for [{0}] cimoms to start
	 */
    public String CIMOM_FOR_TASK_HWN021703I = "HWN021703I";

	/**
	 * 021708I [{0}] initialized
	 */
    public String COLLECTION_INITIALIZED_HWN021708I = "HWN021708I";

	/**
	 * 021709I [{0}] completed
	 */
    public String COLLECTION_COMPLETED_HWN021709I = "HWN021709I";

	/**
	 * 021710I TPC-R discovery, probing fibre switch with IP {0}
	 */
    public String PROBE_SVC_FC_DISCOVERY_HWN021710I = "HWN021710I";

	/**
	 * 021711I TPC-R discovery, probing fibre switch with IP {0} failed with error, {1}.
	 */
    public String PROBE_SVC_FC_DISCOVERY_ERROR_HWN021711I = "HWN021711I";

	/**
	 * 021712I [{0}] Nodes
	 */
    public String PROBE_NODES_HWN021712I = "HWN021712I";

	/**
	 * 021713I [{0}] FCPorts
	 */
    public String PROBE_FCPORTS_HWN021713I = "HWN021713I";

	/**
	 * 021714I [{0}] Volumes
	 */
    public String PROBE_VOLUMES_HWN021714I = "HWN021714I";

	/**
	 * 021715I [{0}] Volumes Hosts
	 */
    public String PROBE_VOLUMES_TO_HOST_ASSIGNMNENTS_HWN021715I = "HWN021715I";

	/**
	 * 021716I [{0}] Pools and [{1}] Volumes
	 */
    public String PROBE_POOLS_AND_VOLUMES_HWN021716I = "HWN021716I";

	/**
	 * 021717I [{0}] Volume Settings
	 */
    public String PROBE_VOLUME_SETTINGS_HWN021717I = "HWN021717I";

	/**
	 * 021718I [{0}] Client Setting Data
	 */
    public String PROBE_CLIENT_SETTING_DATA_HWN021718I = "HWN021718I";

	/**
	 * 021719I Perform post process, {0}
	 */
    public String PERFORM_POST_PROCESS_TASKS_HWN021719I = "HWN021719I";

    //Probe Messages
	/**
	 * 021724W Using the parameter NAPI will not retrieve all information necessary for the Disk Manager. Switch to default option CIMOM instead of NAPI.
	 */
    public String DISCOVERY_USE_NAPI_NOT_CIMOM_HWN021724W = "HWN021724W";

	/**
	 * 021725I [{0}] Devices have been added
	 */
    public String DISCOVERY_DEVICE_DISCOVERED_HWN021725I = "HWN021725I";

	/**
	 * 021726I No device has been added
	 */
    public String DISCOVERY_NODEVICE_DISCOVERED_HWN021726I = "HWN021726I";
    
	/**
	 * 021727I Begin Discovery Task
	 */
    public String DISCOVERY_STARTED_HWN021727I = "HWN021727I";
       
	/**
	 * 021728I Discovery Task Completed
	 */
    public String DISCOVERY_COMPLETED_HWN021728I = "HWN021728I";

	/**
	 * 021729W Identified [{0}] [{1}] not supported. Failed Devices: [{2}]
	 */
    public String DISCOVERY_DEVICE_NOT_SUPPORTED_HWN021729W = "HWN021729W";

    /**
     * 021730W [{0}] [{1}] identified as not compatible. Failed Devices: [{2}]
     */
     public String DISCOVERY_DEVICE_NOT_COMPATIBLE_HWN021730W = "HWN021730W";

	/**
	 * 021731I Going to start volumes probe - NOENQ
	 */
    public String PROGRESS_START_VOLUMES_HWN021731I = "HWN021731I";
    
	/**
	 * 021732I Currently there is [{0}] volumes probe on [{1}]
	 */
    public String PROGRESS_CURRENTLY_VOLUMES_HWN021732I = "HWN021732I";
    
	/**
	 * 021733I Overall collect volumes [{0}]
	 */
    public String PROGRESS_TOTAL_VOLUMES_HWN021733I = "HWN021733I";

	/**
	 * 021734I Starting disk group probe - NOENQ
	 */
    public String PROGRESS_START_DISKS_HWN021734I = "HWN021734I";
    
	/**
	 * 021735I Currently there is [{0}] disk group probe on [{1}]
	 */
    public String PROGRESS_CURRENTLY_DISKS_HWN021735I = "HWN021735I";
    
	/**
	 * 021736I Overall collect disk groups [{0}]
	 */
    public String PROGRESS_TOTAL_DISKS_HWN021736I = "HWN021736I";
    
	/**
	 * 021737I Starting virtual disk group probe - NOENQ
	 */
    public String PROGRESS_START_VIRTUAL_DISKS_HWN021737I = "HWN021737I";
    
	/**
	 * 021738I Currently there is [{0}] virtual disk group probe on [{1}]
	 */
    public String PROGRESS_CURRENTLY_VIRTUAL_DISKS_HWN021738I = "HWN021738I";
    
	/**
	 * 021739I Overall collect virtual disk groups [{0}]
	 */
    public String PROGRESS_TOTAL_VIRTUAL_DISKS_HWN021739I = "HWN021739I";
        
	/**
	 * 021740I Starting target port probe - NOENQ
	 */
    public String PROGRESS_START_VIEWS_HWN021740I = "HWN021740I";
    
	/**
	 * 021741I Currently there is [{0}] target port probe on [{1}]
	 */
    public String PROGRESS_CURRENTLY_VIEWS_HWN021741I = "HWN021741I";
    
	/**
	 * 021742E Unable to probe, no CIMOM connect to the subsystem found.
	 */
	public String DISCOVERY_NO_DISK_CIMOM = "HWN021742E";

	/**
	 * 021743E Unable to probe, no CIMOM connect to the switch found.
	 */
	public String DISCOVERY_NO_FABRIC_CIMOM = "HWN021743E";

    //fmsg
	/**
	 * SRV085450L Failed to create volumes {0}. {1}
	 */
    public String MSG_CREATE_VOLUMES_FAILED = "SRV085450L";

	/**
     * SRV085451L Failed to create SVC vdisk(s) {0}. {1}
	 */
    public String MSG_CREATE_VDISK_FAILED = "SRV085451L";

	/**
	 * SRV085452L Failed to add MDisk(s) to Storage pool {0}. {1}
	 */
    public String MSG_ADD_MDISKS_FAILED = "SRV085452L";

	/**
	 * SRV085453L Failed to delete volumes {0}. {1}
	 */
    public String MSG_DELETE_VOLUMES_FAILED = "SRV085453L";

	/**
	 * SRV085454L Failed to assign volume(s) {0} to host {1}. {2}
	 */
    public String MSG_ASSIGN_PORTS_FAILED = "SRV085454L";

	/**
	 * SRV085455L Failed to unassign volume(s) {0} from host(s) {1}. {2}
	 */
    public String MSG_UNASSIGN_PORTS_FAILED = "SRV085455L";

    /**
     * SRV085456L Failed to create and assign volumes {0}. {1}
     */
     public String MSG_CREATE_VOLUMES_AND_ASSIGN_PORTS_FAILED = "SRV085456L";
     
     /**
      * SRV085457L Failed to create and assign vdisks {0}. {1}
      */
      public String MSG_CREATE_VDISKS_AND_ASSIGN_PORTS_FAILED = "SRV085457L";
      
    /**
     * SRV085458L Failed to delete storage subsystem {0}. {1}
     */
     public String MSG_DELETE_SUBSYSTEM_FAILED = "SRV085458L";

     /**
      * SRV085459L Failed to release fabric resources. {0}
      */
      public String MSG_RELEASE_FABRIC_FAILED = "SRV085459L";
      
     /**
      * SRV085460L Failed to rollback Fabric transaction. {0}
      */
      public String MSG_ROLLBACK_FABRIC_TRANSACTION_FAILED = "SRV085460L";
      
    /**
     * SRV085461L Failed to rollback transaction. {0}
	 */
    public String MSG_ROLLBACK_TRANSACTION_FAILED = "SRV085461L";

    /**
     * SRV085462L Failed to create zone {0}. {1}
	 */
    public String MSG_CREATE_ZONE_FAILED = "SRV085462L";

    /**
     * SRV085463L Failed to update zone {0}. {1}
	 */
    public String MSG_UPDATE_ZONE_FAILED = "SRV085463L";

    /**
	 * SRV085464L Failed to get fabrics. {0}
	 */
    public String MSG_GET_FABRICS_FAILED = "SRV085464L";

    /**
	 * SRV085465L Failed to get zones of active zone set for fabric {0}. {1}
	 */
    public String MSG_GET_ACTIVE_ZONESET_FAILED = "SRV085465L";

    /**
     * SRV085466L Failed to get zones for fabric {0}. {1}
	 */
    public String MSG_GET_ZONES_FAILED = "SRV085466L";

    /**
     * SRV085467L Failed to get ports of storage subsystem {0} which are assigned to the zone with id {1}. {2}
	 */
    public String MSG_GET_PORTS_BY_ZONE_FAILED = "SRV085467L";

    /**
	 * SRV085468L Failed to get storage subsystems. {0}
	 */
    public String MSG_GET_ALL_STORAGE_SUBSYSTEMS_FAILED = "SRV085468L";

    /**
     * SRV085469L Failed to get ports of storage subsystem {0}. {1}
	 */
    public String MSG_GET_SUBSYSTEM_PORTS_FAILED = "SRV085469L";

    /**
     * SRV085470L Failed to get host ports for storage subsystem {0}. {1}
	 */
    public String MSG_GET_HOST_PORTS_BY_SUBSYSTEM_FAILED = "SRV085470L";

    /**
     * SRV085471L Failed to get storage pools for storage subsystem with id {0}. {1}
	 */
    public String MSG_GET_STORAGE_POOLS_BY_SUBSYSTEM_FAILED = "SRV085471L";

    /**
	 * SRV085472L Failed to get IO groups of SVC with ip {0}. {1}
	 */
    public String MSG_GET_IO_GROUPS_BY_SVC_FAILED = "SRV085472L";

    /**
	 * SRV085473L Failed to get mdisk groups of SVC with ip {0}. {1}
	 */
    public String MSG_GET_MDISK_GROUPS_BY_SVC_FAILED = "SRV085473L";

    /**
     * SRV085474L Failed to get unmanaged mdisks of SVC with ip {0}. {1}
	 */
    public String MSG_GET_UNMANAGED_MDISKS_BY_SVC_FAILED = "SRV085474L";

    /**
     * SRV085475L Failed to get supported RAID levels of storage subsystem {0}. {1}
	 */
    public String MSG_GET_SUPPORTED_RAID_LEVELS_FAILED = "SRV085475L";

    /**
     * SRV085476L Failed to get maximum volume for provider {0}. {1}
	 */
    public String MSG_GET_MAX_VOLUMES_FAILED = "SRV085476L";

    /**
	 * SRV085477L Failed to get assigned host ports for storage subsystem with id {0}. {1}
	 */
    public String MSG_GET_ASSIGNED_HOST_PORTS_BY_SUBSYSTEM_FAILED = "SRV085477L";

    /**
	 * SRV085478L Failed to set attributes for storage subsystem {0}. {1}
	 */
    public String MSG_SET_SUBSYSTEM_ATTRIBUTES_FAILED = "SRV085478L";

    /**
	 * SRV085479L Failed to get capabilities for storage subsystem {0}. {1}
	 */
    public String MSG_GET_SUBSYSTEM_CAPABILITIES_FAILED = "SRV085479L";

    /**
	 * SRV085480L Failed to get volume ids for storage subsystem {0}. {1}
	 */
    public String MSG_GET_VOLUME_IDS_BY_SUBSYSTEM_FAILED = "SRV085480L";

    /**
	 * SRV085481L Failed to get volume names for storage subsystem {0}. {1}
	 */
    public String MSG_GET_VOLUME_NAMES_BY_SUBSYSTEM_FAILED = "SRV085481L";

    /**
	 * SRV085482L Failed to get volumes for storage subsystem {0}. {1}
	 */
    public String MSG_GET_VOLUMES_BY_SUBSYSTEM_FAILED = "SRV085482L";

    /**
	 * SRV085483L Failed to get volume ids for storage pool with id {0}. {1}
	 */
    public String MSG_GET_VOLUME_IDS_BY_STORAGE_POOL_FAILED = "SRV085483L";

    /**
	 * SRV085484L Failed to get volumes for storage pool with id {0}. {1}
	 */
    public String MSG_GET_VOLUMES_BY_STORAGE_POOL_FAILED = "SRV085484L";

    /**
     * SRV085485L Failed to get ids of volumes that are assigned to host port with wwpn {0}. {1}
	 */
    public String MSG_GET_VOLUME_IDS_BY_HOST_FAILED = "SRV085485L";

    /**
     * SRV085486L Failed to get volumes that are assigned to the host port with wwpn {0}. {1}
	 */
    public String MSG_GET_VOLUMES_BY_HOST_FAILED = "SRV085486L";

    /**
     * SRV085487L Failed to get SVC vdisk with id {0}. {1}
	 */
    public String MSG_GET_VOLUME_FAILED = "SRV085487L";

    /**
     * SRV085488L Failed to get volumes for MDisk group with id {0}. {1}
	 */
    public String MSG_GET_MDISKS_BY_MDISKGROUP_FAILED = "SRV085488L";

    /**
     * SRV085489L Failed to get vdisk ids for I/O Group with id {0}. {1}
	 */
    public String MSG_GET_VDISK_IDS_BY_IO_GROUP_FAILED = "SRV085489L";

    /**
     * SRV085490L Failed to get vdisk ids for MDisk group with id {0}. {1}
	 */
    public String MSG_GET_VDISK_IDS_BY_MDISK_GROUP_FAILED = "SRV085490L";

    /**
     * SRV085491L Failed to get vdisks for MDisk group with id {0}. {1}
	 */
    public String MSG_GET_VDISKS_BY_MDISK_GROUP_FAILED = "SRV085491L";

    /**
     * SRV085492L Failed to get vdisk ids that are assigned to host port with wwpn {0}. {1}
	 */
    public String MSG_GET_VDISK_IDS_BY_HOST_FAILED = "SRV085492L";

    /**
     * SRV085493L Failed to get vdisks that are assigned to host port with wwpn {0}. {1}
	 */
    public String MSG_GET_VDISKS_BY_HOST_FAILED = "SRV085493L";

    /**
     * SRV085494L Failed to get vdisk ids for SVC with ip {0}. {1}
	 */
    public String MSG_GET_VDISK_IDS_BY_SVC_FAILED = "SRV085494L";

    /**
     * SRV085495L Failed to get vdisks for SVC with ip {0}. {1}
	 */
    public String MSG_GET_VDISKS_BY_SVC_FAILED = "SRV085495L";

    /**
     * SRV085496L Failed to get SVC vdisk with id {0}. {1}
	 */
    public String MSG_GET_VDISK_FAILED = "SRV085496L";

    /**
     * SRV085497L Failed to get port assignments for volume with id {0}. {1}
	 */
    public String MSG_GET_PORT_ASSIGNMENTS_FAILED = "SRV085497L";

    /**
	 * SRV085498L Failed to get volume size range for storage pool {0}. {1}
	 */
    public String MSG_GET_GET_VOLUME_SIZE_RANGE_FAILED = "SRV085498L";

    /**
	 * SRV085499L Failed to check if volume actions are in progress. {0}
	 */
    public String MSG_ARE_VOLUME_ACTIONS_IN_PROGRESS_FAILED = "SRV085499L";

    /**
     * SRV085500L Failed to set attributes for volume with id {0}. {1}
	 */
    public String MSG_SET_VOLUME_ATTRIBUTES_FAILED = "SRV085500L";

    /**
     * SRV085501L Failed to get MDisk for SVC vdisk with id {0}.
	 * {1}
	 */
    public String MSG_GET_MDISK_FOR_VDISK_FAILED = "SRV085501L";

    /**
	 * SRV085502L Failed to get valid host type for device. {0}
	 */
    public String MSG_GET_HOST_TYPES_FAILED = "SRV085502L";

   /**
	 * SRV085503L Failed to close CIMOM cursor. {0}
	 */
    public String MSG_CIMOMMANAGER_CLOSE_CIMOM_CURSOR_FAILED = "SRV085503L";

   /**
	 * SRV085504L Failed to close SLPAttributes cursor. {0}
	 */
    public String MSG_CIMOMMANAGER_CLOSE_SLPATTRIBUTES_CURSOR_FAILED = "SRV085504L";
    
   /**
	 * SRV085505L Failed to close the database connection. {0}
	 */
    public String MSG_CIMOMMANAGER_CLOSE_DB_CONNECTION_FAILED = "SRV085505L";
    
   /**
     * SRV085557L Failed to get assigned host wwns for storage subsystem with id {0}. {1}
     */
     public String MSG_GET_ASSIGNED_HOST_WWNS_BY_SUBSYSTEM_FAILED = "SRV085557L";

     /**
      * SRV085558L Failed to get LSS objects for subsystem with id {0}. {1}
      */
      public String MSG_GET_LSS_BY_SUBSYSTEM_FAILED = "SRV085558L";
      
    /**
     * SRV085598E Failed to decrypt the password.
     */
     public String MSG_CIMOMMANAGER_PWD_DECRYPT_FAILED = "SRV085598E";
    	
    /**
     * Failed to connect to the data server.
     */
    public String CIMOMMANAGER_NO_DB_CONNECTION_HWN021800E = "HWN021800E";
    
    /**
     * Failed to retrieve device from data server.
     */
    public String CIMOMMANAGER_NO_CIMOM_ENTITY_HWN021801E = "HWN021801E";
    
    /**
     * {0} Failed to execute a database query.
     */
    public String CIMOMMANAGER_SQL_ERROR_HWN021802E = "HWN021802E";
    
    /**
     * Failed to retrieve the device credentials.
     */
    public String CIMOMMANAGER_NO_CIMOM_CREDENTIALS_HWN021803W = "HWN021803W";
    
    /**
     * Failed to query the SLP attributes.
     */
    public String CIMOMMANAGER_NO_SLPATTRIBUTES_HWN021804E = "HWN021804E";

    /**
     * Failed to communicate to StorageMapper.
     */
    public String CIMOMMANAGER_NO_MAPPER_HWN021805E = "HWN021805E";
    
    /**
     * No result from StorageMapper.
     */
    public String CIMOMMANAGER_NO_MAPPER_RESULT_HWN021806E = "HWN021806E";
    
    /**
     * No discovery proxy available.
     */
    public String CIMOMMANAGER_NO_DISCOVER_PROXY_HWN021807E = "HWN021807E";
    
    /**
     * No CIMOM available.
     */
    public String CIMOMMANAGER_NO_CIMOM_AVAILABLE_HWN021808E = "HWN021808E";
    
    /**
     * Failed to perform a hostname resolution.
     */
    public String CIMOMMANAGER_HOSTRESOLUTION_ERROR_HWN021809E = "HWN021809E";
    
    /**
     * Invalid service URL: {0}.
     */
    public String CIMOMMANAGER_SERIVCEURL_INVALID_HWN021810E = "HWN021810E";
    
    /**
     * {0}: The storage system device is available.
     */
    	public String CIMOMMANAGER_DEVICE_STATUS_SUCCESS_HWN021811I = "HWN021811I";
    	
    	/**
    	 * Failure: The storage system device is not available. 
    	 */
	public String CIMOMMANAGER_DEVICE_STATUS_FAILURE_HWN021812E = "HWN021812E";
	
	/**
	 * Failed to discover the fabric data.
	 */
	public String DISCOVERY_SWITCHES_NO_FABRICS_HWN021899E = "HWN021899E";
	
	
	/**
	 * TRACE_ENTRY(method={0},instance={1}, class={2})
	 */
	public String TRACE_INFO_HWN099991I = "HWN099991I";

	/**
	 * TRACE_WARN(message={0}, additionalInfo={1})
	 */
	public String TRACE_WARN_HWN099992W = "HWN099992W";

	/**
	 * TRACE_ERROR(message={0}, additionalInfo={1})
	 */
	public String TRACE_ERROR_HWN099993E = "HWN099993E";

	/**
	 * TRACE_CREATE(class={0},instance{1})
	 */
	public String TRACE_CREATE_HWN099994I = "HWN099994I";

	/**
	 * TRACE_ENTRY(class={0}, method={1})
	 */
	public String TRACE_ENTRY_HWN099995I = "HWN099995I";

	/**
	 * TRACE_EXIT(class={0}, method={1})
	 */
	public String TRACE_EXIT_HWN099996I = "HWN099996I";

	/**
	 * SVC_TRC_ENTRY(class={0}, method={1}, serviceId={2}, face={3})
	 */
	public String TRACE_SVCENTRY_HWN099997I = "HWN099997I";

	/**
	 * SVC_TRC_EXIT(class={0}, method={1}, serviceId={2}, face={3})
	 */
	public String TRACE_SVCEXIT_HWN099998I = "HWN099998I";

	/**
	 * TRACE_INVOKE(class={0},method={1}, message={2})
	 */
	public String TRACE_INVOKE_HWN099999I = "HWN099999I";

	/**
	 * TRACE_RETURN(class={0}, method={1}, {2})
	 */
	public String TRACE_RETURN_HWN099990I = "HWN099990I";
	
	//%-------------------------------------------------------------------------------------------
	//% FMSG messages
	//%-------------------------------------------------------------------------------------------
	/**
	 * SRV085599E An sensor error event has occurred. Error: {0}
	 * Problem determination: Please refer to logs: {1}
	 */
	public String FMSG_SENSOR_EVENT_ERROR = "SRV085599E";
	
	
	//%-------------------------------------------------------------------------------------------
	//% TPCR Test Messages
    //%-------------------------------------------------------------------------------------------
	/** 021902E The file system block size must be 1024, 2048, or 4096, or the file system data size must be 16, 32, or 64 so that the optimal grain size based on those values equals 32. 
	 * This will require using support commands. 
	 */
	public String INVALID_GRAIN_SIZE = "HWN021902E";
	
	/**021903E Invalid credentials were detected for the storage system. Verify the credentials using the Subsystem Prober in TPC-R and try again.*/
	public String AUTHENTICATION_FAILURE = "HWN021903E";
	/**021904E A network error occurred when connecting to the storage system. Verify the network configuration and try again.*/
	public String NETWORK_CONNECTION_FAILURE = "HWN021904E";
	
	/**021905E An unspecified error occurred when connecting to the storage system. Look in the TPC     logs for interface/http.log for more information or contact customer support if necessary.*/
	public String GENERAL_CONNECTION_ERROR = "HWN021905E";
	
	/**021906E Multiple CIMOM entries found in the TPC-R database. Contact customer support. ((NAPI DB Fetch Error).*/
	public String NAPI_DB_FETCH_ERROR = "HWN021906E";
	
	/**021907E IP address {0} could not be resolved.*/
	public String UNRESOLVED_IP = "HWN021907E";
	
	/**021908E An error occurred in the discovery proxy service of NAPI for CIMOM {0}. (NAPI Discovery Proxy Error).*/
	public String NAPI_DISCOVERY_PROXY_ERROR = "HWN021908E";
	
	/**021909E No volumes provided, and a system other than the currently chosen system was selected, 
	 * or the default system was selected.*/
	public String NO_SYSTEM_CHOSEN_IO_GROUP = "HWN021909E";
	
	/**021911E Another probe is already in progress on the storage subsystem.
	 */
	public String ANOTHER_PROBE_IN_PROGRESS = "HWN021911E";
	
	/**021912E Other probes are already in progress on the storage subsystem.
	*/
	public String OTHER_PROBES_IN_PROGRESS = "HWN021912E";
	
	/** 021913E TPC could not save the private/public key to the {0} directory. 
	 * The directory may not exist or connection to the directory failed. 
	 * Ensure that the directory exists on {1}. Retry the connection using the following command:
        {2} proxy create -DCSvrHost={3} -DCSvrPort=2531 -DClearProxy
	 */
	public String COULD_NOT_WRITE_TO_DIR_HWN021913E = "HWN021913E";

	/**021914E A non-existent key exists on {0}. Log on to {1} and remove SYMbolic links from {2}. This is necessary to set the proxy on a new server.
	*/
	public String KEY_IS_STILL_IN_USE_HWN021914E = "HWN021914E";
	/**021915E Unable to erase file {0} if Data Server is running remote.
	*/
	public String COULD_NOT_DELETE_FILE_HWN021915E = "HWN021915E";
	
	/**021916E Disk Manager cannot access the file level on the local server.
	*/
	public String FILE_LEVEL_ACCESS_NOT_AVAILABLE = "HWN021916E";
	
	/**023036E Not Enough Free Extents are available.
	*/
	public String NOT_ENOUGH_EXTENTS = "HWN023036E";
	
	/**023037E The number of storage subsystems and storage pools fit of these copies must be between {0} and {1}. Alternatively, you can wait to fingerprint a fabric, remove fabrics, or the number of subsystems can be changed after the volumes are assigned.
	*/
	public String COPIES_EXCEED_LIMIT = "HWN023037E";
	
	/**023038E There is no storage pool qualified for volume {0}.
	*/
	public String COPY_DOES_NOT_EXIST = "HWN023038E";
	
	/**025009E Connection to the data server is lost.
	*/
	public String DATA_SERVER_DOWN = "HWN025009E";
	
	/**025011W All target ports will be used for storage volume assignment to the hosts.
	*/
	public String ALL_TARGET_PORTS_WILL_BE_USED = "HWN025011W";
	
	/**025010I Starting to probe RAID Controller volumes (NOENQ).
	*/
	public String PROGRESS_START_PARENT_VOLUMES = "HWN025010I";
	
	/**025011E At the time of trying to create this volume, there were other volumes in the task that reached the limit to use this target port. 
	* One of the minPorts or maxPorts parameter of one of the volumes of this task is set to {1}. Try to repeat the operation.
	*/
	public String PORT_USAGE_RESTRICTION_HWN025011E = "HWN025011E";
	
	/**025012E Multipath access points are not supported. Attach fewer target ports to the host(s).
	*/
	public String CIM_FAILURE_RC_WITH_EXPLANATION_EXPOSE_PATHS_HWN025012E = "HWN025012E";
	
	/**025013E Multipath access points are not supported. Remove the listed hosts from the hosts and try again.
	*/
	public String CIM_FAILURE_RC_WITH_EXPLANATION_HIDE_PATHS_HWN025013E = "HWN025013E";
	
	/**025014E Storage volumes could not be created or changed because some of the parameters are not supported by the subsystem.
	*/
	public String CIM_FAILURE_RC_WITH_EXPLANATION_CREATE_OR_MODIFY_STORAGE_VOLUME_HWN025014E = "HWN025014E";
	
	/**025015E Storage volumes cannot be deleted.
	*/
	public String CIM_FAILURE_RC_WITH_EXPLANATION_DELETE_STORAGE_VOLUME_HWN025015E = "HWN025015E";
	
	/**025016E Storage HardwareId cannot be deleted.
	*/
	public String CIM_FAILURE_RC_WITH_EXPLANATION_DELETE_STORAGEHARDWARE_ID_HWN025016E = "HWN025016E";
	
	/**025017E The command could not be started.
	*/
	public String COMMAND_FAILED = "HWN025017E";
	
	/**025018E An error occurred during parsing the results received from the command: {0}
	*/
	public String PARSING_ERROR = "HWN025018E";
	
	/**025019E An error occurred during running the command: {0}
	*/
	public String GENERAL_EP_ERROR = "HWN025019E";
	
	/**025020E Volumes could not be created. There might be no mpiovdisks available, or the maximum number of volumes might be reached.
	*/
	public String VOL_CREATION_FAIL_MAYBE_MAX_VOLS_HWN025020E = "HWN025020E";

}
