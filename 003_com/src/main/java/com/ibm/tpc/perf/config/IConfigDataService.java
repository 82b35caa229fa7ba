package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.HostId;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <B>Title:</B> ConfigDataService interface.
 * 
 * <BR><B>Description:</B>
 * The <B>ConfigDataService</B> serves cimom and probe configuration data about Switches, Servers, Subsystems, etc
 */

public interface IConfigDataService {

	/**
	 * Gets the internal id from CIM/wbem id
	 * 
	 * @param objId
	 *            CIM/wbem id of the object to retrieve
	 * @return The internal id (which can be used to search for all performance
	 *         data)
	 * @throws IllegalArgumentException
	 *             If no internal id could be found for this object
	 */
    ComponentId convertCimToIntId(CIMComponentId objId)
		throws IllegalArgumentException, TPCServerException;

	/**
	 * Gets the internal id from CIM/wbem id
	 * 
	 * @param objId
	 *            CIM/wbem id of the object to retrieve
	 * @return The internal id (which can be used to search for all performance
	 *         data), or null if no such id could be found
	 */
    ComponentId[] convertCimToIntIds(CIMComponentId[] objId)
		throws IllegalArgumentException;
	
	/**
	 * Get the internal DeviceIds for all devices
	 * @return An array of internal DeviceId objects for every device (switch, subsystem, etc)
	 * @throws TPCServerException
	 */
    DeviceId[] getAllDevices()
		throws TPCServerException;
	
	/**
	 * Get the internal DeviceIds for all probed devices
	 * @return An array of internal DeviceId objects for each probed device (switch, subsystem, etc)
	 * @throws TPCServerException
	 */
    DeviceId[] getAllProbedDevices()
		throws TPCServerException;
	
	/**
	 * Get the internal DeviceIds for all unprobed devices
	 * @return An array of internal DeviceId objects for each unprobed device (switch, subsystem, etc)
	 * @throws TPCServerException
	 */
    DeviceId[] getAllUnprobedDevices(short deviceType)
		throws TPCServerException;
		
	/**
	 * Get the internal DeviceIds for all unsupported switches
	 * @return An array of internal DeviceId objects and device status array for each unsupported switch
	 * @throws TPCServerException
	 */
	Object[][] getUnsupportedSwitches() throws TPCServerException;

	/**
	 * Get a snapshot id for the specified deviceKey of the specified DeviceId
	 * object
	 * 
	 * @return An internal snapshotid
	 * @throws IllegalArgumentException
	 * @throws TPCServerException
	 */
	int getSnapshotId(int deviceKey, Calendar startDate)
		throws IllegalArgumentException, TPCServerException;
    
    /**
     * Get a snapshot id (-1 if not found)
     */
    int getSnapshotId(int deviceKey, short deviceType);
    
	/**
	 * Creates a DeviceId object
	 * 
	 * @return The internal id (which can be used to search for all performance
	 *         data)
	 * @throws IllegalArgumentException
	 *             Storage subsystem found with this ID
	 */
    DeviceId createDeviceId(int devKey, short devType, int clusterkey, Calendar snapshotDate)
		throws IllegalArgumentException, TPCServerException;

	/**
	 * Creates a DeviceId object
	 * 
	 * @return The internal id (which can be used to search for all performance
	 *         data)
	 * @throws IllegalArgumentException
	 *             Storage subsystem found with this ID
	 */
    DeviceId createDeviceId(int devKey, short devType)
		throws IllegalArgumentException, TPCServerException;
		
	/**
	 * Populate an array of DeviceId objects with info from the REGISTRATION table
	 * 
	 */
    DeviceId[] populateDeviceIds(DeviceId[] deviceIds)
    throws IllegalArgumentException, TPCServerException;
    
    /**
     * Populate a DEPRECATED ComponentId with info from the REGISTRATION table
     * <br>
     * It is an error if the ID is not valid and has a <B>0</B> keyvalue
     * 
     * @param id
     *            ComponentId which contains DeviceID and Type
     * @return The component Id  (which might be a new object or the same object with it fields modified
     * @throws IllegalArgumentException
     *             illegal path on Storage Subsystem
     */
	ComponentId populateComponentId(ComponentId id)
    throws IllegalArgumentException, TPCServerException;
    
    /**
     * Populate a list of DEPRECATED @link ComponentId with the appropriate
     * information from the database.
     * 
     * @param ids
     *            array of ComponentIds
     * 
     */
	ComponentId[] populateComponentIds(ComponentId[] ids)
		throws IllegalArgumentException, TPCServerException;
		
	/**
	 * Create a snapshot for the specified DeviceId object using the latest time for that device
	 * @return internal snapshotid that can be used to get performance data at
	 *         this time
	 * @throws IllegalArgumentException
	 * @throws TPCServerException
	 */
	int createSnapshot(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;
		
	/**
	 * Delete a snapshot id from the performance data table (Properties) only!
	 * @throws IllegalArgumentException
	 * @throws TPCServerException
	 */
	void deleteSnapshot(int snapshotId)
		throws IllegalArgumentException, TPCServerException;
	
	/**
	 * Is this a DeviceId that exists in the registration table (has probe data ONLY)
	 * 
	 * @return true if it's in the registration table
	 * @throws IllegalArgumentException
	 * @throws TPCServerException
	 */
	boolean isDeviceIdInRegTable(DeviceId id)
        throws IllegalArgumentException, TPCServerException;
        
	/**
	 * Is this a DeviceId that exists in the given snapshot ?
	 * 
	 * @return true if it's in the given snapshot
	 * @throws IllegalArgumentException
	 * @throws TPCServerException
	 */
	boolean isDeviceIdInSnapshot(DeviceId id)
        throws IllegalArgumentException, TPCServerException;
        
	/**
	 * Get best switch agent information  and re-specification of switch agent by user
	 * 
	 * @param devId for switch
	 * @param profileType type of the profile
	 * @return auto-specified switch agent and top priorities agents of the latest switch model.
	 * @throws TPCServerException
	 */
	public  HashMap getAllAgents(DeviceId devId, short profileType)
	throws TPCServerException;

	/**
	 * Get the agents supporting a switch including all components but not auto-specified agent.
	 * 
	 * @return A list of all available Agents supporting this switch
	 * @throws TPCServerException
	 */
	 CdAgentConfig[] getAgents(DeviceId id)
		throws TPCServerException;
		

	/**
	 * Gets the priority of agents for the switch.
	 * 
	 * @return int array for all agents of a particular switch model
	 *         <br>(which corresponds to the same indeces as in the
	 *         agentconfig array)
	 * @throws TPCServerException
	 * @see #getAgents
	 */
	public int[][]  getAgentPriority(DeviceId swId, short  snapshotId)
	throws TPCServerException;
		

	/**
	 * Get the Capabilities of this BSP for this snapshot id
	 * 
	 * @param agentDeviceId
	 *            Agent id to get configuration data for
	 * @return Capabilities of the BSP
	 * @throws TPCServerException
	 */
	 BspCapabilities[] getBspCapabilities(
        DeviceId agentDeviceId,
		int snapshotId)
		throws TPCServerException;

	/**
	 * Get the manifests for this BSP id for this snapshot
	 * 
	 * @param agentDeviceId
	 *            Agent id to get configuration data for
	 * @param snapshotId
	 *            Snapshot id of the BSP manifest
	 * @return BspBlockManifests[] for the BSP id for earch probe in the time
	 *         period
	 * @throws TPCServerException
	 */
	BspBlockManifest[] getBspManifests(
        DeviceId agentDeviceId,
		int snapshotId)
		throws TPCServerException;


	/**
	 * Gets the configuration information for the specified switch
	 * 
	 * @param devId
	 *            Device Id for the switch of interest
	 * @return Configuration information about this switch
	 */
	 CdSwitchConfig getSwitchConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;

	/**
	 * Gets the configuration information for the specified storage subsystem
	 * 
	 * @param devId
	 *            Device Id for the subsystem of interest
	 * @return Configuration information about this subsystem
	 */
	 CdStorageSubsystemConfig getStorageSubsystemConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;

	/**
	 * Gets the configuration information for the specified switch ports
	 * 
	 * @param devId
	 *            Device Id for the switch of interest
	 * @return Configuration information about the switch's ports
	 */
	 CdPortConfig[] getPortConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;
		
	
	/**
	 * Gets the configuration information for the specified host ports
	 * 
	 * @param devId
	 *            Device Id for the host of interest
	 * @return Configuration information about the host's ports
	 */
	 CdPortConfig[] getHostPortConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;


	/**
	 * Gets the host connection configuration information for the host
	 * 
	 * @param id
	 *            Device id for the host of interest
	 * @return An array of host configurations assigned to the given host. 
	 * 				If no host assigned, an empty array is returned.
	 */
	 CdHostConfig[] getHostConnConfig(DeviceId id)
		throws IllegalArgumentException, TPCServerException;

	/**
	 * Return the configuration information for each controller 
	 * in the subsystem associated with this id
	 * 
	 * @param devId
	 *            Device Id for the subsystem of interest
	 * @return Configuration information about the subsystem's controllers
	 */
	 CdStorageControllerConfig[] getStorageControllerConfig(
        DeviceId devId)
		throws IllegalArgumentException, TPCServerException;
    
	/**
	 * Return the configuration information for each controller of an SMI-S
	 * managed subsystem associated with this id; the instance id is the
	 * controller's CIM name.
	 */
	 CdSmisControllerConfig[] getControllerConfigForSMIS(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;

    /** Return the configuration information for each IO Group in the subsystem 
     * associated with this ID (for SVC only)
     *
     * The IO Group ID, keys, and ports are always populated.  Optionally, 
     * the nodeIds, nodeKeys, and numControllers may be absent.
     */
     CdIOGroupConfig[] getIOGroupConfig(DeviceId devId)
    throws IllegalArgumentException, TPCServerException;
        
    /** Return the configuration information for each IO Group in the subsystem 
     * associated with this ID (for SVC only)
     *
     * The IO Group ID, keys, and ports are always populated.  Optionally, 
     * the nodeIds, nodeKeys, and numControllers may be absent.
     *
     * @param containNodes  If true (the default) then the configuration 
     * obtained will populate the nodeIds, nodeKeys, and numControllers fields.
     * These may be omitted by setting containNodes to false. 
     */
     CdIOGroupConfig[] getIOGroupConfig(DeviceId devId, boolean containNodes)
    throws IllegalArgumentException, TPCServerException;

	/** Return the configuration information for each Module in the subsystem 
	 * associated with this ID (for DS only).
	 *
	 * The module keys is always populated. Optionally the numControllers may be
	 * absent. 
	 */
     CdModuleConfig[] getModuleConfig(DeviceId devId)
	throws IllegalArgumentException, TPCServerException;

	/**
	 * Return the configuration information for each Node in the subsystem 
	 * associated with this ID (for SVC only)
	 *
	 * The ID, keys and other node info are always populated, 
	 */
	 CdNodeConfig[] getNodeConfig(DeviceId devId)
	throws IllegalArgumentException, TPCServerException;

    /**
     * Return info on device adapters in DS8 storage devices.
     * 
     * @throws IllegalArgumentException
     * @throws TPCServerException
     */
	
		 CdDeviceAdapterConfig[] getDeviceAdapterConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;

	/**
	 * Return the configuration information for each array configuration in the
	 * subsystem associated with this id <br>
	 * 
	 * Configuration information includes the configured #spares, RAID level
	 * and Configured Capacity.
	 * 
	 * @param devId
	 *            Device Id for the subsystem of interest
	 * @return Configuration information about the subsystem's array
	 */
	 CdArrayConfig[] getArrayConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;

	/**
	 * Return the configuration information for each rank in the subsystem
	 * associated with this id
	 * 
	 * @param id
	 *            Device Id for the subsystem of interest
	 * @return Configuration information about the subsystem's ranks
	 */
	 CdRankConfig[] getRankConfig(DeviceId id)
		throws IllegalArgumentException, TPCServerException;


	/**
     * Return the configuration information for each storage pool in the 
     * storage device associated with this id
     * 
     * @param devId
     *            Device Id for the subsystem of interest
     * @return Configuration information about the subsystem's pools
     */
   CdStoragePoolConfig[] getStoragePoolConfig(
       DeviceId devId)
       throws IllegalArgumentException, TPCServerException;
    
	/**
	 * Return the configuration information for each MDisk in the
	 * storage device associated with this id
	 * 
	 * @param devId
	 *            Device Id for the subsystem of interest
	 * @return Configuration information about the subsystem's mdisk
	 */
	 CdMDiskConfig[] getMDiskConfig(
        DeviceId devId)
		throws IllegalArgumentException, TPCServerException;
        
	/**
	 * Return the configuration information for each Disk in the
	 * storage device associated with this id
	 * 
	 * @param devId
	 *            Device Id for the subsystem of interest
	 * @return Configuration information about the subsystem's disk
	 */
	 CdDiskConfig[] getDiskConfig(
        DeviceId devId)
		throws IllegalArgumentException, TPCServerException;


	/**
	 * Return the configuration information for each volume in the subsystem
	 * for the given volume keys
	 * NOTE: Don't use this method!  Use a DS/SVC variation instead
	 *  
	 * @param devId
	 *            Device Id for the subsystem of interest
	 * @return Configuration information about the subsystem's volumes
	 */
	 CdVolumeConfig[] getVolumeConfig(
	    DeviceId devId, Vector volumeKeys)
		throws IllegalArgumentException, TPCServerException;


	/**
	 * Return the configuration information for each volume of an SMI-S
	 * managed subsystem for the given volume keys (null for all); the volume
	 * id is the volume's CIM device id.
	 */
	 CdVolumeConfig[] getVolumeConfigForSMIS(
	    DeviceId devId, Vector volumeKeys)
		throws IllegalArgumentException, TPCServerException;

    /**
     * Return the host ids mapped to the given affected volumes.
     * 
     * @param volumeIds  Component ids of the affected volumes
     */
    Hashtable<Integer, ArrayList<HostId>> getHostMappingForAffectedVolume (
    		ComponentId[] volumeIds);
    
    /**
     * Get the firmware version of a subsystem, corresponding to the registration table
     * 
     * @param deviceId The subsystem id
     * @return The subsystem's firmware version
     */
    String getStorageSubsystemVersion(DeviceId deviceId)
		throws IllegalArgumentException, TPCServerException;

    /**
     * Starts the discovery of a FlashSystem from its primary NAPI, which reads the system's SNMP
     * agent settings again (as the SNMP performance collector calls it when polls start failing
     * after a success, with 1, and when the device answers again, with -1).
     *
     * @param deviceId The subsystem id
     * @param reason 1 for a lost connection, -1 for a device that is back
     */
    void discoverFlashSystemFromNapi(DeviceId deviceId, int reason);


    /**
     * Get the timestamp for a given snapshot id for a component object
     * 
     * @param snapshotId  Snapshot id to search on
     * @return Timestamp of the probe based on the snapshot id
     */
   long getSnapshotTime(int snapshotId)
		throws IllegalArgumentException, TPCServerException;
        

    /**
     * For a given component Id return the controllerId for this component
     * 
     * @param id  Internal Component Id
     * @return  The controller Id or -1 if this doesn't belong to a Cluster
     */
    
  short getClusterId(ComponentId id)
	    throws IllegalArgumentException, TPCServerException;

    /**
     * check the Switch type
     * @param id
     */
    short getSwitchType(DeviceId id);
    
	/**
	 * check if the specified agent is for Brocade
	 * @param swVendorID
	 */
	boolean isBrocadeAgentMismatch(String swVendorID, CdAgentConfig agent);

	/**
	 * check if the specified agent is for McData
	 * @param swVendorID
	 */
	boolean isMcDataAgentMismatch(String swVendorID, CdAgentConfig agent);

	/**
	 * check if the specified agent is for other vendor
	 * @param swVendorID
	 */
	boolean isOtherSwitchAgentMismatch(String swVendorID, CdAgentConfig agent);
	
	 /** The nodes of an Elastic Storage (Spectrum Scale) cluster in the device's snapshot. */
	 CdElasticNodeConfig[] getElasticNodeConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;

	 /** The file systems of an Elastic Storage cluster in the device's snapshot. */
	 CdElasticFilesystemConfig[] getElasticFilesystemConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;

	 /** The nodes of a third-party storage system (as the nodes of the other systems). */
	 CdNodeConfig[] getThirdPartyNodeConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;

	 /** The file systems of a third-party storage system (as those of a cluster). */
	 CdElasticFilesystemConfig[] getThirdPartyFilesystemConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;

	 /**
	  * Returns the SONAS cluster configuration for the given device.
	  */
	 CdSonasClusterConfig[] getSonasClusterConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;
	 
	 /**
	  * Returns the SONAS node configuration for the given device.
	  */
	 CdSonasNodeConfig[] getSonasNodeConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;
	 
	 /**
	  * Returns the SONAS filesystem configuration for the given device.
	  */
	 CdSonasFilesystemConfig[] getSonasFilesystemConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;
	 
	 /**
	  * Returns the SONAS pool configuration for the given device.
	  */
	 CdSonasPoolConfig[] getSonasPoolConfig(DeviceId devId)
		throws IllegalArgumentException, TPCServerException;
	 
	 /**
	  * get internal resources related to the given resources for the given target keys
	  * @param resourceIds - The ComponentIds to check if they're associated with the resources in this array.
	  * @param targetType - The target device type (e.g. DeviceId.DEVICE_SVC).  Short.MIN_VALUE = any type.
	  * @param startDate - The beginning date range to check for related data  If null, use earliest
	  * @param endDate - The ending date range to check for related data.  If null, use latest
	  * @param flowTypesInclude - use only these flow types.  key=flowtype, value=display name
	  * @param flowTypesExclude - exclude these flow types.  key=flowtype, value=display name
	  */
	 ComponentId[] getInternalResources(ComponentId[] resourceIds, short targetType,
				Calendar startDate, Calendar endDate, HashMap<String,String> flowTypesInclude,
				HashMap<String,String> flowTypesExclude)
			throws IllegalArgumentException, TPCServerException;
	 
	 /**
	  * get resources related to the given resources for the given target keys
	  * @param resourceIds - The ComponentIds to check if they're associated with the resources in this array.
	  * @param targetType - The target device type (e.g. DeviceId.DEVICE_SVC).  Short.MIN_VALUE = any type.
	  * @param startDate - The beginning date range to check for related data  If null, use earliest
	  * @param endDate - The ending date range to check for related data.  If null, use latest
	  * @param flowTypesInclude - use only these flow types.  key=flowtype, value=display name
	  * @param flowTypesExclude - exclude these flow types.  key=flowtype, value=display name
	  */
	 ComponentId[] getRelatedResources(ComponentId[] resourceIds, short targetType,
				Calendar startDate, Calendar endDate, HashMap<String,String> flowTypesInclude,
				HashMap<String,String> flowTypesExclude)
			throws IllegalArgumentException, TPCServerException;
}
