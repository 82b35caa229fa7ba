package com.ibm.srm.datacollectormanager.api;

import com.ibm.srm.utils.api.datamodel.DeviceDataCollectorMapping;
import com.ibm.srm.utils.api.datamodel.Result;

import java.util.Map;

/**
 * Specifies the non-system action APIs between DCM service and the RAM/Reporting Service.
 *
 */

public interface IDeviceDataCollectorMapping {
	
	/**
	 * The device-data-collector-mapping resource name
	 */
	String DEVICE_DATA_COLLECTOR_MAPPING_RESOURCE_NAME = "device-data-collector-mapping";
	
	/**
	 * The resource URL path to assign / reassign data collector. See {@link #assignDataCollector(String)}
	 */
	public static final String ASSIGN_DATA_COLLECTOR = "assign-data-collector";
	
	/**
	 * The test_connection URL path, used when a storage system test connection action is performed by the ramservice.
	 */
	public static final String TEST_CONNECTION = "test_connection";

	/** The URL path to notify device data update from data collector to DCM. see {@link #notifyDeviceDataUploadFromDataCollector(DeviceDataCollectorMapping)}  */
	public static final String NOTIFY_DATA_COLLECTOR_UPLOAD = "notify-data-collector-upload";
	
	/** The query parameter associated with devices-data-collector resource */
	public static final String DCNAME_QUERY_PARAM = "dcname";
	
	/**  The query parameter associated with devices-data-collector resource */
	public static final String DCPATH_QUERY_PARAM = "dcpath";
	
	/**
	 * Updates the device to data collector mapping, reflecting the assigned data collector ID for the storage system, and its associated device IDs.
	 *
	 * @return A {@link Result} object with status of the mapping operation if its successfully updated into the mapping cache.
	 * 
	 * @throws DataCollectorManagerException if an error occurred during the processing of the request
	 */
	Result updateDeviceDataCollector(DeviceDataCollectorMapping deviceDataCollectorMapping) throws DataCollectorManagerException;

	/**
	 * Sends assign/reassign data collector request to DCM so that the storage system and its
	 * associated devices are assigned to proper data collector on data collector hosts.
	 * DCM may assign another data collector to storage system if the previous data collector
	 * is removed or corrupted. The storage system (and the storage devices which belong to it)
	 * is added to the new assigned data collector and the old data collector not able to gather
	 * performance data for the storage system is stopped from doing so.
	 *
	 * @param storageSystemId The sid or deviceid of the <code>StorageSystem</code> to be assigned to a data collector for data collection.
	 *
	 * @return A {@link Result} object with status of the assign-data-collector operation if its successfully submitted to DCM.
	 *
	 * @throws DataCollectorManagerException if an error occurred during the processing of the request
	 */
	Result assignDataCollector(String storageSystemId) throws DataCollectorManagerException;

	/**
	 * Sends notification to DCM.mapping resource so that devices and/or probe data from data collector is uploaded in DCM mapping cache.
	 * DCM may assign another data collector to storage system in case previous data collector is removed or corrupted.
	 *
	 * @return A {@link Result} object with status of the notify data collector upload operation if its successfully updated in DCM mapping cache.
	 *
	 * @throws DataCollectorManagerException if an error occurred during the processing of the request
	 */
	Result notifyDeviceDataUploadFromDataCollector(DeviceDataCollectorMapping deviceDataCollectorMapping) throws DataCollectorManagerException;

	/**
	 * Returns test connection result when it request to the data collector to test a connection with a given storage system.
	 * 
	 * @param type the type of storage system.
	 * @param ipAddress the storage system address (ip or hostname).
	 * @param user the userid for test connection.
	 * @param pass the password for test connection.
	 * @param props additional test connection properties such as the system community name
	 * @return the test connection result
	 * @throws DataCollectorManagerException
	 */
	TestConnectionResult testConnectionToSystem(short type, String ipAddress, String user, String pass, Map<String,String> props) throws DataCollectorManagerException;
	
	/**
	 * Returns the name of the data collector for a given device.
	 * 
	 * @param deviceid the device id.
	 * @return the data collector name
	 * @throws DataCollectorManagerException
	 */
	String getSystemDataCollector(String deviceid) throws DataCollectorManagerException;
	
	/**
	 * Returns the version of the data collector for a given device from its DCM mapping object.
	 * The version is updated in mapping whenever data collector gets registered or certificate is renewed.
	 * 
	 * @param deviceid the device id.
	 * @return the data collector version.
	 * @throws DataCollectorManagerException
	 */
	String getSystemDataCollectorVersion(String deviceid) throws DataCollectorManagerException;
	
	/**
	 * 
	 * Returns restart PM result when it request to DCM to restart PM for 
	 * devices assigned to a given data collector from mapping object.
	 * 
	 * @param deviceDataCollectorMapping The {@link DeviceDataCollectorMapping} object.
	 * 
	 * @return the restart PM for device operation result {@link Result} .
	 * @throws DataCollectorManagerException
	 */
	Result restartPMForDeviceOnDataCollector(DeviceDataCollectorMapping deviceDataCollectorMapping) throws DataCollectorManagerException;
	
}
