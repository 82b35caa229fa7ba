package com.ibm.srm.datareceiver.api;

import com.ibm.json.java.JSONObject;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;

import java.util.List;

/**
 * Each upload overload repeats a long run of same-typed String parameters, and the order differs
 * between overloads, for example deviceNkey comes after deviceType in one overload and directly
 * after dcDir in another. Callers must match arguments by position, because a swapped String still
 * compiles.
 */
public interface IDataReceiver 
{
	/**
	 * The service name is visible to every implementation and client, so changing it changes how
	 * the service is identified.
	 */
	public static final String SERVICE_NAME = "DataReceiver";
	
	/**
	 * The name of the REST resource to upload SRA data collections files
	 */
	public static final String FILES_RESOURCE_NAME = "files";
	
	/**
	 * The name of the REST resource to upload SRA data collection results
	 */
	public static final String RESULT_RESOURCE_NAME = "result";
	
	/**
	 * The name of the REST resource to upload SC log files
	 */
	public static final String LOG_FILES_RESOURCE_NAME = "logfiles";

	
	/**
	 * The name of the multi-part form field associated with the file being uploaded
	 */
	public static final String FIELD_FILE = "FILE";
	
	/**
	 * The name of the multi-part form field associated with the UUID of the SC
	 */
	public static final String FORM_FIELD_UUID = "UUID";
	
	/**
	 * The name of the multi-part form field associated with the display name of the Data Collection finished
	 */
	public static final String FORM_FIELD_DCNAME = "DCNAME";
	
	/**
	 * The name of the multi-part form field associated with the NKey of the Data Collection
	 */
	public static final String FORM_FIELD_DCUUID = "DCUUID";
	
	/**
	 * The name of the multi-part form field associated with the collections directory (relative to the mount point root)
	 */
	public static final String FORM_FIELD_DCDIR = "DCDIR";
	
	/**
	 * The name of the multi-part form field associated with the device native key
	 */
	public static final String FORM_FIELD_DEVICE_NKEY = "DEVICE_NKEY";
	
	/**
	 * The name of the multi-part form field associated with the collection type name
	 */
	public static final String FORM_FIELD_COLLECTION_TYPE = "COLLECTION_TYPE";
	
	/**
	 * The name of the multi-part form field associated with the collection start timestamp
	 */
	public static final String FORM_FIELD_COLLECTION_TIMESTAMP = "COLLECTION_TIMESTAMP"; 
	
	/**
	 * The name of the multi-part form field associated with device type
	 */
	public static final String FORM_FIELD_DEVICE_TYPE = "DEVICE_TYPE"; 
	
	/**
	 * The name of the multi-part form field associated with the device view id
	 */
	public static final String FORM_FIELD_DEVICE_UUID = "DEVICE_UUID";
	
	/**
	 * The name of the multi-part form field associated with the collection status
	 */
	public static final String FORM_FIELD_COLLECTION_STATUS = "COLLECTION_STATUS";
	
	/**
	 * The name of the multi-part form field associated with the return code
	 */
	public static final String FORM_FIELD_RETURN_CODE = "RETURN_CODE";
	
	/**
	 * The name of the multi-part form field associated with the log message identifier
	 */
	public static final String FORM_FIELD_LOG_MSG_ID = "LOG_MSG_ID";
	
	/**
	 * The name of the multi-part form field associated with the log message parameters
	 */
	public static final String FORM_FIELD_LOG_MSG_PARAMS = "LOG_MSG_PARAMS";
	
	/**
	 * The name of the multi-part form field associated with the request ID
	 */
	public static final String FORM_FIELD_REQUEST_ID = "REQUEST_ID";
	
	/**
	 * The name of the multi-part form field associated with the cacheData
	 */
	public static final String FORM_FIELD_CACHEDATA = "CACHE_DATA";
	
	
	/**
	 * The name of the multi-part form field associated with the personality
	 */
	public static final String FORM_FIELD_PERSONALITY = "PERSONALITY";
	
	
	/**
	 * The name of the multi-part form field associated with the retryCount
	 */
	public static final String FORM_FIELD_RETRYCOUNT = "RETRYCOUNT";
	
	/**
	 * The name of the multi-part form field associated with the advanced-miniprobe flag
	 */
	public static final String IS_ADVANCED_MINIPROBE = "IS_ADVANCED_MINIPROBE";
	
	/**
	 * The name of the multi-part form field associated with the advanced-callhome flag
	 */
	public static final String IS_ADVANCED_CALLHOME = "IS_ADVANCED_CALLHOME";

	/**
	 * Uploads one or more Data Collection chunk files to the DataReceiver service and
	 * notifies the DMgr Core that the files have been uploaded.
	 * @param files - a list of data collection chunk files to upload.  Files should be 
	 * 				  located within the configured tier group "mount"
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param dcUuid - the Native Key of the StorageGroup associated with Data Collection 
	 * @param dcDir  -  the directory associated with Data Collection  
	 * @param collectionType - the type of data collection being reported
	 * @param collectionTimestamp - the start timestamp of the data collection
	 * @param deviceType - the type of device associated with the data collection
	 * @param retryCount - total number of times to retry an upload
	 * @param deviceNkey - the nkey of the device associated with the data collection
	
	 * @return
	 * @throws DataReceiverException
	 */
	JSONObject uploadFiles( List<String> files, String uuid, String dcName, String dcUuid, String dcDir, DataCollectionType collectionType, String collectionTimestamp, 
			short deviceType, int retryCount, String deviceNkey,boolean isAdvancedMiniprobe) throws DataReceiverException;
	/**
	 * Uploads one or more Data Collection chunk files to the DataReceiver service and
	 * notifies the DMgr Core that the files have been uploaded.
	 * @param files - a list of data collection chunk files to upload.  Files should be 
	 * 				  located within the configured tier group "mount"
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param dcUuid - the Native Key of the StorageGroup associated with Data Collection 
	 * @param dcDir  -  the directory associated with Data Collection  
	 * @param collectionType - the type of data collection being reported
	 * @param collectionTimestamp - the start timestamp of the data collection
	 * @param deviceType - the type of device associated with the data collection
	 * @param retryCount - total number of times to retry an upload
	 * @param deviceNkey - the nkey of the device associated with the data collection
	
	 * @param deviceUuid - the view id of the device associated with the data collection
	 * @param returnCode - the reason code for a storage controller error related to data collection (MRD only)
	 * @param logMsgId - the error message id for a storage controller error related to data collection (MRD only)
	 * @param logMsgParams - one or more parameter enclosed in () that will be substituted into the error message (MRD only)
	 * @return
	 * @throws DataReceiverException
	 */
	JSONObject uploadFiles( List<String> files, String uuid, String dcName, String dcUuid, String dcDir, DataCollectionType collectionType, String collectionTimestamp, 
			short deviceType, int retryCount, String deviceNkey, String deviceUuid, Integer returnCode, String logMsgId, String logMsgParams, boolean isAdvancedCallhome) throws DataReceiverException;
	/**
	 * Uploads one or more Data Collection chunk files to the DataReceiver service and
	 * notifies the DMgr Core that the files have been uploaded.
	 * @param files - a list of data collection chunk files to upload.  Files should be 
	 * 				  located within the configured tier group "mount"
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param dcUuid - the Native Key of the StorageGroup associated with Data Collection 
	 * @param dcDir  -  the directory associated with Data Collection  
	 * @param collectionType - the type of data collection being reported
	 * @param collectionTimestamp - the start timestamp of the data collection
	 * @param deviceType - the type of device associated with the data collection
	 * @param retryCount - total number of times to retry an upload
	 * @param deviceNkey - the nkey of the device associated with the data collection
	 * @param deviceUuid - the view id of the device associated with the data collection
	 * @param collectionStatus - the status of the data collection
	 * @param returnCode - the reason code for a storage controller error related to data collection (MRD only)
	 * @param logMsgId - the error message id for a storage controller error related to data collection (MRD only)
	 * @param logMsgParams - one or more parameter enclosed in () that will be substituted into the error message (MRD only)
	 * @return
	 * @throws DataReceiverException
	 */
	JSONObject uploadFiles( List<String> files, String uuid, String dcName, String dcUuid, String dcDir, String deviceNkey,
			DataCollectionType collectionType, String collectionTimestamp, short deviceType, int retryCount, String deviceUuid,
			String  collectionStatus, Integer returnCode, String logMsgId, String logMsgParams,boolean isAdvancedMiniprobe) throws DataReceiverException;
	/**
	 * Uploads one or more Data Collection chunk files to the DataReceiver service and
	 * notifies the DMgr Core that the files have been uploaded.
	 * @param files - a list of data collection chunk files to upload.  Files should be 
	 * 				  located within the configured tier group "mount"
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param dcUuid - the Native Key of the StorageGroup associated with Data Collection 
	 * @param dcDir  -  the directory associated with Data Collection  
	 * @param deviceNkey - the nkey of the device associated with the data collection
	 * @param collectionType - the type of data collection being reported
	 * @param collectionTimestamp - the start timestamp of the data collection
	 * @param deviceType - the type of device associated with the data collection
	 * @param retryCount - total number of times to retry an upload
	 * @param deviceUuid - the view id of the device associated with the data collection
	 * @param collectionStatus - the status of the data collection 
	 * @param returnCode - the reason code for a storage controller error related to data collection (MRD only)
	 * @param logMsgId - the error message id for a storage controller error related to data collection (MRD only)
	 * @param logMsgParams - one or more parameter enclosed in () that will be substituted into the error message (MRD only)
	 * @param requestId - the ID associated with the request that initiated this data collection (can be null)
	 * @return
	 * @throws DataReceiverException
	 */
	JSONObject uploadFiles( List<String> files, String uuid, String dcName, String dcUuid, String dcDir, String deviceNkey,
			DataCollectionType collectionType, String collectionTimestamp, short deviceType, int retryCount, String deviceUuid,
			String collectionStatus, Integer returnCode, String logMsgId, String logMsgParams, String requestId, 
			String cacheData, boolean isAdvancedMiniprobe, String personality ,SystemActionResult systemActionResult, boolean isAdvancedCallhome) throws DataReceiverException;
	/**
	 * This overload takes the same parameters as the one above it without the trailing
	 * isAdvancedCallhome flag. Which value that flag takes when this overload is used depends on
	 * the implementation.
	 */
	JSONObject uploadFiles( List<String> files, String uuid, String dcName, String dcUuid, String dcDir, String deviceNkey,
			DataCollectionType collectionType, String collectionTimestamp, short deviceType, int retryCount, String deviceUuid,
			String collectionStatus, Integer returnCode, String logMsgId, String logMsgParams, String requestId, 
			String cacheData, boolean isAdvancedMiniprobe, String personality, SystemActionResult systemActionResult ) throws DataReceiverException;
	
	
	/**
	 * Uploads one or more non data collection files to the DataReceiver service
	 * @param files - a list of files to upload.  Files should be 
	 * 				  located within the configured tier group "mount"
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param collectionType - the type of data collection being reported
	 * @param dcDir - the timestamp associated with the device's bucket
	 * @param deviceType -type of device Type.
	 * @param collectionTimestamp - the start timestamp of the data collection
	 * @param deviceNkey - the nkey of the device the request is being executed for
	 * @param deviceUuid - the view id of the device
	 * @param requestId - the identifier of the request whose processing is being reported
	 * @param isAdvancedMiniprobe - the flag to tell if request originated from advanced miniprobe.
	 * @return
	 * @throws DataReceiverException
	 */
	JSONObject uploadFiles( List<String> files, String uuid, String dcName, DataCollectionType collectionType, String dcDir , 
			 short deviceType, String collectionTimestamp, String deviceNkey, String deviceUuid,String requestId,boolean isAdvancedMiniprobe ) throws DataReceiverException;
	/**
	 * Uploads one or more non data collection files to the DataReceiver service
	 * @param files - a list of files to upload.  Files should be 
	 * 				  located within the configured tier group "mount"
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param collectionType - the type of data collection being reported
	 * @param dcDir - the timestamp associated with the device's bucket
	 * @param deviceType -type of device Type.
	 * @param collectionTimestamp - the start timestamp of the data collection
	 * @param deviceNkey - the nkey of the device the request is being executed for
	 * @param deviceUuid - the view id of the device
	 * @return
	 * @throws DataReceiverException
	 */
	JSONObject uploadFiles( List<String> files, String uuid, String dcName, DataCollectionType collectionType, String dcDir, short deviceType,String collectionTimestamp, String deviceNkey, String deviceUuid) throws DataReceiverException;

	/**
	 * Uploads one or more non data collection files to the DataReceiver service
	 * @param files - a list of files to upload.  Files should be 
	 * 				  located within the configured tier group "mount"
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param collectionType - the type of data collection being reported
	 * @param dcDir - the timestamp associated with the device's bucket
	 * @param deviceType - the type of device
	 * @param collectionTimestamp - the start timestamp of the data collection
	 * @param deviceNkey - the nkey of the device
	 * @param deviceUuid - the view id of the device
	 * @param isAdvancedMiniprobe - the flag to tell if request originated from advanced miniprobe.
	 * @return
	 * @throws DataReceiverException
	 */
	public JSONObject uploadFiles( List<String> files, String uuid, String dcName, DataCollectionType collectionType, String dcDir, short deviceType, String collectionTimestamp, String deviceNkey, String deviceUuid,boolean isAdvancedMiniprobe) throws DataReceiverException;

	/**
	 * Reports the results of a system action for a specific request.
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param dcUuid - the Native Key of the StorageGroup associated with Data Collection 
	 * @param dcDir - the timestamp associated with the device's bucket
	 * @param deviceType - the type of device the request is being executed for
	 * @param deviceId - the view id of the device the request is being executed for
	 * @param systemActionResult - the results of the system action
	 * @param requestId - the identifier of the request whose processing is being reported
	 * @return
	 */
	public JSONObject uploadSystemActionResult( String uuid, String dcName, String dcUuid, String dcDir, short deviceType, String deviceId, SystemActionResult systemActionResult, String requestId ) throws DataReceiverException;
	
	/**
	 * Reports the results of a system action for a specific request.
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param dcUuid - the Native Key of the StorageGroup associated with Data Collection 
	 * @param dcDir - the timestamp associated with the device's bucket
	 * @param deviceNkey - the nkey of the device
	 * @param deviceType - the type of device the request is being executed for
	 * @param collectionTimestamp - the timestamp of the data collecton tied to this
	 * @param systemActionResult - the results of the system action
	 * @param requestId - the identifier of the request whose processing is being reported
	 * @return
	 */
	public JSONObject uploadSystemActionResult( String uuid, String dcName, String dcUuid, String dcDir,  String deviceNkey
			, short deviceType, String collectionTimestamp, SystemActionResult systemActionResult, String requestId  ) throws DataReceiverException;
	



	/**
	 * Returns the status of the data receiver service
	 * @return
	 */
	JSONObject getServerStatus() throws DataReceiverException;
	
	/**
	 * Uploads one or more Storage Collector log files to the DataReceiver service and
	 * notifies the DMgr Core that the files have been uploaded.
	 * @param files - a list of data collection chunk files to upload.  Files should be 
	 * 				  located within the configured tier group "mount"
	 * @param uuid - the UUID of the Storage Controller originating the collection
	 * @param dcName - the Display Name of the StorageGroup associated with Data Collection 
	 * @param  dcUuid - the Native Key of the StorageGroup associated with Data Collection
	 * @param collectionType - the type of data collection being reported
	 * @param dcDir - the timestamp associated with the device's bucket
	 * @param collectionTimestamp - the start timestamp of the data collection
	 * @return
	 * @throws DataReceiverException
	 */
	JSONObject uploadCollectorLogFiles( String uuid, String dcName, String dcUuid, DataCollectionType collectionType, String dcDir, String collectionTimestamp, List<String> files ) throws DataReceiverException;

}
