package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * This interface handles methods related to disk data collection and reporting.
 */
public interface IDiskReportingService {

    // -------------------------------------------------------------------------
    // Get Metadata
    // -------------------------------------------------------------------------

    /**
     * Return the list of available storage systems.
     *
     * @param subsystemFilter a HashMap used to filter results. The user will have the option to filter the data by 1 or more subsystems. A storage subsystem attribute value can be
     * used as a filter restriction.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @return An array of storage system IDs
     */
    public String[] getStorageSubsystems(HashMap subsystemFilter) throws TPCRemoteException,
                                                                      TPCServerException, InvalidParameterException;

    /**
     * Return attributes of the given storage systems.
     *
     * @param subsystemIds a list of storage system IDs
     * @param attributeNames a list of attributes to be returned for the given systems. If attributeNames is null, all the attributes will be returned.
     * @throws InvalidParameterException
     * @throws MissingParameterException if any parameter is null
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @return an array of HashMaps each of which contains the attributes of the specified subsystem.
     */
    public HashMap[] getStorageSubsystemAttributes(String[] subsystemIds, String[] attributeNames) throws TPCRemoteException,
                                                                                                          TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return the list of ports.
     *
     * @param subsystemId
     * @param portFilter a HashMap used to filter results.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of port IDs
     */
    public String[] getPortsForSubsystem(String subsystemId, HashMap portFilter) throws TPCRemoteException,
                                                                                            TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return port properties.
     * For example, port types, port ids, port speed, etc.
     *
     * @param portIds a list of port IDs
     * @param attributeNames a list of attributes to be returned for the given ports. If attributeNames is null, all the attributes will be returned.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of HashMap objects
     */
    public HashMap[] getPortAttributes(String[] portIds, String[] attributeNames) throws TPCRemoteException,
                                                                                         TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return the list of SVC I/O groups.
     *
     * @param subsystemId
     * @param ioGroupFilter a HashMap used to filter results.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of I/O group IDs
     */
    public String[] getIOGroupsForSVC(String subsystemId, HashMap ioGroupFilter) throws TPCRemoteException,
                                                                                             TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return SVC I/O group attributes.
     *
     * @param ioGroupIds a list of I/O group IDs
     * @param attributeNames a list of attributes to be returned for the given I/O groups. If attributeNames is null, all the attributes will be returned.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of HashMap objects
     */
    public HashMap[] getIOGroupAttributes(String[] ioGroupIds, String[] attributeNames) throws TPCRemoteException,
                                                                                                TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return the list of extents.
     *
     * @param subsystemId
     * @param extentFilter a HashMap used to filter results.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @return an array of extent IDs
     */
    public String[] getExtentsForSubsystem(String subsystemId, HashMap extentFilter) throws TPCRemoteException,
                                                                                            TPCServerException, InvalidParameterException;

    /**
     * Return extent attributes.
     * For example, Subsystem ID, extent size, extent free bytes, etc.
     *
     * @param extentIds a list of extent IDs
     * @param attributeNames a list of attributes about extent.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of HashMap objects
     */
    public HashMap[] getExtentAttributes(String[] extentIds, String[] attributeNames) throws TPCRemoteException,
                                                                                             TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return the list of physical volumes.
     *
     * @param subsystemId
     * @param physicalVolumeFilter a HashMap used to filter results.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @return an array of physical volume IDs
     */
    public String[] getPhysicalVolumesForSubsystem(String subsystemId, HashMap physicalVolumeFilter) throws TPCRemoteException,
                                                                                                            TPCServerException, InvalidParameterException;

    /**
     * Return physical volume attributes.
     * For example, size, block size, device name, etc.
     *
     * @param physicalVolumeIds a list of physical volume IDs
     * @param attributeNames a list of attributes related to physical volumes.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of HashMap objects
     */
    public HashMap[] getPhysicalVolumeAttributes(String[] physicalVolumeIds, String[] attributeNames) throws TPCRemoteException,
                                                                                                             TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return the list of storage pools.
     *
     * @param subsystemId
     * @param poolFilter a HashMap used to filter results.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of storage pool IDs
     */
    public String[] getStoragePoolsForSubsystem(String subsystemId, HashMap poolFilter) throws TPCRemoteException,
                                                                                                    TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return storage pool attributes.
     * Attributes include free space, unallacated space, etc.
     *
     * @param storagePoolIds a list of IDs for storage pools
     * @param attributeNames a list of attributes.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of HashMap objects
     */
    public HashMap[] getStoragePoolAttributes(String[] storagePoolIds, String[] attributeNames) throws TPCRemoteException,
                                                                                                           TPCServerException, InvalidParameterException, MissingParameterException;
    /**
     * Return the STAR policy attributes of the given storage pools.
     *
     * @param storagePoolIds a list of IDs for storage pools
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of HashMap objects
     */
    public HashMap<String, Integer>[] getStoragePoolSTARAttributes(String[] storagePoolIds) throws TPCRemoteException,
                                                                                                          TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Retrieve the STAR policy attributes for the given storage pool.
     * 
     * @param poolId the storage pool ID
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return HashMap<String, Integer> the policy attributes as a map of property name and value
     */
    public HashMap<String, Integer> getStoragePoolSTARAttributes(String poolId) throws TPCRemoteException,
                                                                                       TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Sets the provided STAR policy attributes for all of the given pools
     *
     * @param poolIds the storage pool IDs
     * @param policyAttrs the attributes to update
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return boolean if the policy attributes were successfully set
     */
    public boolean setStoragePoolSTARAttributes(String[] poolIds, HashMap<String, Integer> policyAttrs) throws TPCRemoteException,
                                                                                                               TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Updates all storage pool STAR policy attributes provided for the given pools
     * 
     * @param attributesByPool the attributes to update
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return boolean if the policy attributes were successfully set
     */
    public boolean updateStoragePoolSTARAttributes(HashMap<Integer, HashMap<String, Integer>> attributesByPool) throws TPCRemoteException,
                                                                                                                       TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Sets the provided storage pool attributes for the given pools
     *
     * @param poolIds the storage pool IDs
     * @param poolAttrs the attributes to update
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return boolean if the attributes were successfully set
     */
    public boolean setStoragePoolAttributes(String[] poolIds, HashMap<String, Integer> poolAttrs) throws TPCRemoteException,
                                                                                                         TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Stores optimization pool reservations for the given monitor
     * 
     * @param monitorID the monitor ID
     * @param optimizationIds the optimization IDs
     * @param reservations the reservations to store
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @return boolean if the reservations were successfully stored
     */
    public boolean storeOptimizationPoolReservations(int monitorID, HashMap<Integer, Long> optimizationIds, HashMap<Integer, Long> reservations) throws TPCRemoteException, TPCServerException;
    
    
    /**
     * Removes optimization reservations associated with the provided storage pool ID, if they exist
     *
     * @param poolID the pool ID
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @return boolean if optimization reservations were successfuly deleted for the pool
     */
    public boolean removeOptimizationPoolReservations(int poolID) throws TPCRemoteException,
                                                                         TPCServerException;

    /**
     * Retrieves the types of STAR backends available for performance estimates
     * 
     * @return HashMap<Integer, HashMap<String, Object>> the backend types utilized by STAR in forecast creation
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public HashMap<Integer, HashMap<String, Object>> getSTARBackendTypes() throws TPCRemoteException,
                                                                                 TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Retrieves the types of RAID levels available for forecast performance estimates
     *
     * @return HashMap<Integer, HashMap<String, Object>> the RAID types utilized by STAR in forecast creation
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public HashMap<Integer, HashMap<String, Object>> getSTARBackendRAIDTypes() throws TPCRemoteException,
                                                                                      TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Retrieves the types of backend disks available for performance estimates
     *
     * @return HashMap<Integer, HashMap<String, Object>> the disk types utilized by STAR in forecast creation
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public HashMap<Integer, HashMap<String, Object>> getSTARBackendDiskTypes() throws TPCRemoteException,
                                                                                      TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Sets a new STAR backend type for performance estimates
     *
     * @param backendType an object which provides the new backend type to employ for performance estimates
     * @return boolean if the backend type was successfully set
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public boolean setSTARBackendType(Hashtable<String, Object> backendType) throws TPCRemoteException,
                                                                                        TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Sets a new STAR backend RAID type for forecast performance estimates
     *
     * @param raidType an object which provides the new RAID type to employ for forecast performance estimates
     * @return boolean if the RAID type was successfully set
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public boolean setSTARBackendRAIDType(Hashtable<String, Object> raidType) throws TPCRemoteException,
                                                                                        TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Sets a new STAR backend disk type for performance estimates
     *
     * @param diskType an object which provides the new disk type to employ for performance estimates
     * @return boolean if the disk type was successfully set
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public boolean setSTARBackendDiskType(Hashtable<String, Object> diskType) throws TPCRemoteException,
                                                                                        TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Deletes the STAR backend type for the given type name
     *
     * @param typeName the name of the STAR backend type to be deleted
     * @return boolean if the STAR backend type was deleted
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public boolean deleteSTARBackendType(String typeName) throws TPCRemoteException,
                                                                 TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Deletes the STAR RAID type for the given type name
     *
     * @param typeName the name of the STAR RAID type to be deleted
     * @return boolean if the STAR RAID type was deleted
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public boolean deleteSTARBackendRAIDType(String typeName) throws TPCRemoteException,
                                                                 TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Deletes the STAR disk type for the given type name
     *
     * @param typeName the name of the STAR disk type to be deleted
     * @return boolean if the STAR disk type was deleted
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public boolean deleteSTARBackendDiskType(String typeName) throws TPCRemoteException,
                                                                 TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Sets the tier IDs on storage pools, indicating which tier they reside in
     * 
     * 
     * @param tierIdsByPool separate sequences of Tier IDs mapped by the corresponding Pool IDs 
     * @return boolean indicating if the storage pools were updated as expected 
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public boolean setStoragePoolTierID(HashMap<Integer, Integer> tierIdsByPool) throws TPCRemoteException,
                                                                                        TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Retrieves the backend subsystems of the given storage pool
     * 
     * @param poolId storage pool id
     * @return List of backend subsystem ids.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     */
    public List<Long> retrieveBackendSubsystemsForStoragePool(int poolId) 
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    
    /**
     * Return the list of volumes existing in the given storage pool
     *
     * @param poolId the ID for the storage pool.
     * @param volumeFilter a HashMap of filter queries stored with the query name as the key and the attribute & search conditions as the value
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @return an array of volume IDs
     */
    public String[] getStorageVolumesForPool(String poolId, HashMap volumeFilter) throws TPCRemoteException,
                                                                                         TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return the list of volumes existing in the given storage subsystem
     *
     * @param subsystemId the ID for the subsystem.
     * @param volumeFilter a HashMap of filter queries stored with the query name as the key and the attribute & search conditions as the value
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @return an array of volume IDs
     */
    public String[] getStorageVolumesForSubsystem(String subsystemId, HashMap volumeFilter) throws TPCRemoteException,
                                                                                         TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return storage volume attributes.
     *
     * @param volumeIds a list of volume IDs
     * @param attributeNames a list of attributes.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return an array of HashMap objects
     */
    public HashMap[] getStorageVolumeAttributes(String[] volumeIds, String[] attributeNames) throws TPCRemoteException,
                                                                                                           TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return correlations between host Server and hosted volumes.
     * Specify a filter to only return 1 or a few host - volume relationships
     *
     * @param volumeIds a list of volumes
     * @param attributeFilter a HashMap used to filter results.
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException
     * @return an array of HashMap objects
     */
    public HashMap[] getStorageVolumeAssignments(String[] volumeIds, HashMap attributeFilter) throws TPCRemoteException,
                                                                                                            TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Return host info.
     * Specify a filter to only return a few hosts' information
     *
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException
     * @return a HashMap containing host info attributes.
     */
    public HashMap getHostInfo(String hostId, HashMap attributeFilter, boolean isHostLUNRequest) throws TPCRemoteException,
                                                                                                                    TPCServerException, InvalidParameterException, MissingParameterException;

    /* returns an array of host type objects */
    public HostType[] getHostTypes(String manufacturer) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Returns the supported volume size range as a long array for the given subsystem. The range
     * depends on the number of volumes requested and on the OS type and port type codes. Those
     * codes are the same int values that getOSNameFromOSType and getPortNameFromPortType translate
     * into names. Invalid or missing arguments are reported with InvalidParameterException or
     * MissingParameterException rather than an empty array.
     */
    public long[] getSupportedVolumeSizeRange(String subsystemId, int volumeCount, int ostype, int porttype) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Same long array shape as getSupportedVolumeSizeRange, but only the subsystem ID is given.
	 * Use this when no volume count, OS type or port type is known.
	 */
	public long[] getDefaultSupportedVolumeSizeRange(String subsystemId) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Maps an int OS type code to its display name. Unlike the range queries, it declares no
     * InvalidParameterException or MissingParameterException, so an unknown code is not reported
     * through those exceptions.
     */
    public String getOSNameFromOSType(int ostype) throws TPCRemoteException, TPCServerException;
    
    /**
     * Maps an int port type code to its display name. It declares the same two exceptions as
     * getOSNameFromOSType.
     */
    public String getPortNameFromPortType(int portType) throws TPCRemoteException, TPCServerException;
    
    /**
     * Translates a numeric vendor ID into a name. Only remote and server failures are declared.
     */
    public String getVendorNameFromID(int vendorId) throws TPCRemoteException, TPCServerException;
    
    /**
     * Translates a numeric model ID into a name. Only remote and server failures are declared.
     */
    public String getModelNameFromID(int modelId) throws TPCRemoteException, TPCServerException;

    /**
     * Takes the same arguments as getStorageSubsystemAttributes, an array of system IDs and an
     * array of attribute names, and returns one HashMap per result, but holds aggregated
     * information. It declares InvalidParameterException and MissingParameterException for bad or
     * missing arguments.
     */
    public HashMap[] getStorageSubsystemAggrInfo(String[] systemIds, String[] attributeNames) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Sets the provided STAR policy attributes for the given pool
     *
     * @param poolId of the storage pool
     * @param policyAttrs the attributes to update
     * @throws TPCRemoteException for remote communication failures
     * @throws TPCServerException for internal server-side failures
     * @throws InvalidParameterException for invalid parameters
     * @throws MissingParameterException for missing parameters
     * @return int indicating whether the policy attributes were successfully set
     */
    public int setStoragePoolSTARAttributes(String poolId, HashMap<String, Integer> policyAttrs) throws TPCRemoteException,
                                                                                                         TPCServerException, InvalidParameterException, MissingParameterException;
}
