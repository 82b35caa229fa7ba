package com.ibm.tpc.ui.xmsg;

import java.util.ListResourceBundle;

/**
 * Message bundle for the user interface, loaded through the standard ResourceBundle lookup. Each
 * public constant is a lookup key whose value equals its own name, so callers can pass the
 * constant to getString and get the text stored under the same key in CONTENTS. A key with no row
 * in CONTENTS makes getString throw MissingResourceException, so every new constant needs a
 * matching row. The last letter of each key (E, W or I) marks it as an error, warning or
 * informational message. The {0}, {1} markers are MessageFormat argument positions. With
 * MessageFormat, a single quote starts quoted text, so adding or removing apostrophes in a message
 * changes how its arguments are filled in.
 */
public class TPCUIMessages extends ListResourceBundle {

	/**
	 * Product name kept as a constant; nothing in this class reads it.
	 */
	public static final String COPYRIGHT = "IBM Tivoli Storage Productivity Center";

	/**
	 * Fully qualified name of this class. If it is used as the bundle base name, it has to be
	 * changed together with the package or class name, or the bundle lookup fails.
	 */
	public static final String CLASS_NAME = "com.ibm.tpc.ui.xmsg.TPCUIMessages";

	/**
	String: An internal error has occurred: {0}. Exceptional error
	* @Arguments: EntityId
	 */
	public static final String BPCUI0000E = "BPCUI0000E";
	
	/**
	String: The Device Server failed with the following error message: {0} Received error log message
	* @Arguments: deviceserverMessage
	 */
	public static final String BPCUI0001E = "BPCUI0001E";
	
	/**
	String: Failed to retrieve data from the database. Database is not available. The database may have failed or maintenance may be in progress. Please try again later.
	 */
	public static final String BPCUI0002E = "BPCUI0002E";
	
	/**
	String: The NAPI with the IP address {0} was not added because of an Internal Error Cannot add a CIMOM because something at top level failed.
	* @Arguments: hostname
	 */
	public static final String BPCUI0003E = "BPCUI0003E";
	
	/**
	String: The SSH private key for the NAPI {0} could not be uploaded An SSH key could not be uploaded.
	* @Arguments: hostname
	 */
	public static final String BPCUI0004E = "BPCUI0004E";
	
	/**
	String: The action cannot be completed because the following internal error has occurred: {0} General exceptional error on the client side
	Explanation: An internal error has occurred: {0}.
	Administrator Response: Contact your service personnel to have this issue resolved.
	* @Arguments: exceptionreason
	 */
	public static final String BPCUI0005E = "BPCUI0005E";
	
	/**
	String: The discovery job failed to complete. The discovery job failed. There is no reason.
	 */
	public static final String BPCUI0007E = "BPCUI0007E";
	
	/**
	String: Log file '{1}' for job {0} no longer exists. Cannot find the specifed log file
	* @Arguments: jobid, logfilename
	 */
	public static final String BPCUI0008E = "BPCUI0008E";
	
	/**
	String: The SSH key could not be loaded for the following reason:{0} The SSH key could not be loaded.
	* @Arguments: exceptionreason
	 */
	public static final String BPCUI0009E = "BPCUI0009E";
	
	/**
	String: Devices of type {0} were discovered on the connection you defined. This type of device does not match the current device type you have chosen to add. The discovery job for this Discovery Source has found a different kind of device than expected.
	* @Arguments: deviceType
	 */
	public static final String BPCUI0010E = "BPCUI0010E";
	
	/**
	String: The Device Server did not discover any device No device discovered.
	 */
	public static final String BPCUI0011E = "BPCUI0011E";
	
	/**
	String: Cannot connect to the device with the address {0}. Cannot connect to the device because of invalid username, password or protocol.
	* @Arguments: hostname
	 */
	public static final String BPCUI0012E = "BPCUI0012E";
	
	/**
	String: An Invalid chart type was passed The Summary Page Charts require a chart type.
	Examiniation: Verify if the product is installed properly and restart the server.
	Cause: An invalid chart type was passed.
	Administration Response: Verify that the product was intalled correctly. If the problem persists, try reinstalling.
	 */
	public static final String BPCUI0017E = "BPCUI0017E";
	
	/**
	String: No data available for this chart until at least one Storage Subsystem is probed to collect data No data available for this chart until at least one Storage Subsystem is probed to collect data.
	Examiniation: Ensure at lease one Storage subsystem is configured with Subsystem Status Monitor job.
	Cause: No data available for this chart until at least one Storage subsystem is probed to collect data.
	Administration Response: Configure Subsystem Status Monitor job for at least one storage subsystem and schedule it to collect data.
	 */
	public static final String BPCUI0018E = "BPCUI0018E";
	
	/**
	String: No data is available for this selection An Invalid response was returned.
	 */
	public static final String BPCUI0019E = "BPCUI0019E";
	
	/**
	String: No data available for this chart until a server probe and scan are executed and at least one history aggregator run has completed No data available for this chart until a server probe and scan are executed and at least one history aggregator run has completed.
	Examiniation: Ensure at lease one Server is configured with Server scan job and Inventory History Aggregator is run in Data Manager.
	Cause: No data available for this chart until a server probe, scan are executed and the History Aggregator is run in Data Manager for the first time.
	Administration Response: Configure Computer collection job.
	 */
	public static final String BPCUI0020E = "BPCUI0020E";
	
	/**
	String: Total Space Total capcity space.
	 */
	public static final String BPCUI0021E = "BPCUI0021E";
	
	/**
	String: Free Space Total free space.
	 */
	public static final String BPCUI0022E = "BPCUI0022E";
	
	/**
	String: Total Free Space Total free space.
	 */
	public static final String BPCUI0023E = "BPCUI0023E";
	
	/**
	String: Total Used Space Total used space.
	 */
	public static final String BPCUI0024E = "BPCUI0024E";
	
	/**
	String: Probe job {0} failed. Probe job failed. There is no reason.
	* @Arguments: jobName
	 */
	public static final String BPCUI0025E = "BPCUI0025E";
	
	/**
	String: The increment must be 'd', 'w' or 'm', the value passed to the TPC-Internal API is {0}. Invalid value for the increment parameter was passed to the TPC internal API.  Allowed values are:'d', 'w' and 'm'.
	* @Arguments: increment
	 */
	public static final String BPCUI0026E = "BPCUI0026E";
	
	/**
	String: The endnow parameter must be 'y' or 'n', the value passed to the TPC-Internal API is {0}. Invalid value for the endnow parameter was passed to the TPC internal API.  Allowed values are: 'y' and 'n'
	* @Arguments: endnow
	 */
	public static final String BPCUI0027E = "BPCUI0027E";
	
	/**
	String: When the endnow parameter is n, do not specify a start or time. The start or end time was specified but the endnow flag was false.
	 */
	public static final String BPCUI0028E = "BPCUI0028E";
	
	/**
	String: Invalid parameter {0} passed. Invalid parameter passed to the TPC internal API.
	* @Arguments: illegal parameter
	 */
	public static final String BPCUI0029E = "BPCUI0029E";
	
	/**
	String: This task was already executed. This message appears when you have already run a task, but it is still displayed in the list of tasks in Today's Tasks
	Administrator Response: None.
	 */
	public static final String BPCUI0030I = "BPCUI0030I";
	
	/**
	String: The format of the date passed in is not correct: {0} Internal API failed to convert the string passed in to a calender object.
	* @Arguments: firstRunDate
	 */
	public static final String BPCUI0031E = "BPCUI0031E";
	
	/**
	String: An unexpected response was received from the Tivoli Storage Productivity Center server. An Unexpected response is returned from the server
	 */
	public static final String BPCUI0032E = "BPCUI0032E";
	
	/**
	String: The search for string '{2}' in log file '{1}' for job {0} failed. Cannot search for the specified string in the given log file.
	* @Arguments: jobid, logfilename, searchString
	 */
	public static final String BPCUI0033E = "BPCUI0033E";
	
	/**
	String: Invalid number of runs to keep of each schedule. The number should be between {0} and {1}. Invalid value was entered for the number of runs to purge.
	* @Arguments: lowRange, highRange
	 */
	public static final String BPCUI0034E = "BPCUI0034E";
	
	/**
	String: Invalid number of days' worth of log-files to keep. The number should be between {0} and {1}. Invalid value was entered for the duration to purge the logs.
	* @Arguments: lowRange, highRange
	 */
	public static final String BPCUI0035E = "BPCUI0035E";
	
	/**
	String: The schedule id {0} associated with this job is no longer valid. It might have been deleted. Refresh the view and try again. The schedule is no longer available because it might have been deleted.
	* @Arguments: scheduleId
	 */
	public static final String BPCUI0036E = "BPCUI0036E";
	
	/**
	String: The IBM Tivoli Storage Productivity Center for Replication server is not installed or is unavailable. SSRT must be started before being accessed.
	Explanation: The requested action could not be performed because the IBM Tivoli Storage Productivity Center for Replication server is not installed or is unavailable.
	Administrator Response: Verify that the IBM Tivoli Storage Productivity Center for Replication server is installed and is available, then try again.
	 */
	public static final String BPCUI0037E = "BPCUI0037E";
	
	/**
	String: Invalid number of days to retain alerts. The number should be between {0} and {1}. Invalid value was entered for the number of days to retain alerts
	* @Arguments: lowRange, highRange
	 */
	public static final String BPCUI0038E = "BPCUI0038E";
	
	/**
	String: The Tivoli Storage Productivity Center Server found no active SRA agent installed locally. The Tivoli Storage Productivity Center Server has found no local SRA installed.
	 */
	public static final String BPCUI0039E = "BPCUI0039E";
	
	/**
	String: Parsing results from a call to the Data Server failed with the following error message: {0}. Error parsing results from Data Server.
	* @Arguments: CrnkExceptionr
	 */
	public static final String BPCUI0040E = "BPCUI0040E";
	
	/**
	String: Validation of the {0} service on server {1} at port {2} failed. service  validation failed
	* @Arguments: serviceType, serverip, port
	 */
	public static final String BPCUI0041W = "BPCUI0041W";
	
	/**
	String: Communication with the Data Server failed with the following error: {0} Encountered an exception while trying to process a request.
	* @Arguments: CrnkExceptionr
	 */
	public static final String BPCUI0042E = "BPCUI0042E";
	
	/**
	String: Cannot connect to the Data server. DataServer is not running.
	 */
	public static final String BPCUI0043E = "BPCUI0043E";
	
	/**
	String: The entity was not found in the database. Could not find the object in the database.
	 */
	public static final String BPCUI0044E = "BPCUI0044E";
	
	/**
	String: Host name length exceeds the 255 character limit Host name length exceeds the 255 characters limit.
	 */
	public static final String BPCUI0045E = "BPCUI0045E";
	
	/**
	String: Report '{0}' not found Report not found.
	* @Arguments: reportName
	 */
	public static final String BPCUI0046E = "BPCUI0046E";
	
	/**
	String: Parameter '{0}' is not defined in report {1}' Parameter is not defined in report desfinition file.
	* @Arguments: param, reportName
	 */
	public static final String BPCUI0047E = "BPCUI0047E";
	
	/**
	String: No property is not defined for report {0}' Destributors not found in report definition.
	* @Arguments: reportName
	 */
	public static final String BPCUI0048E = "BPCUI0048E";
	
	/**
	String: No such property {1} for report {0}' Destributor not found in report definition.
	* @Arguments: reportName, destName
	 */
	public static final String BPCUI0049E = "BPCUI0049E";
	
	/**
	String: {0} can not be overridden Field cannot be overridden.
	* @Arguments: param
	 */
	public static final String BPCUI0050E = "BPCUI0050E";
	
	/**
	String: {0} not valid report output format. Invalid value for the distibutor in the report definition file.
	* @Arguments: destName
	 */
	public static final String BPCUI0051E = "BPCUI0051E";
	
	/**
	String: {0} not reachable Device not reachable.
	* @Arguments: hostname
	 */
	public static final String BPCUI0052E = "BPCUI0052E";
	
	/**
	String: Cannot authenticate with the provided user credentials. The username or password is incorrect.
	 */
	public static final String BPCUI0053E = "BPCUI0053E";
	
	/**
	String: The host name or IP address {0} is not valid. Host name or IP address is not valid
	* @Arguments: hostname
	 */
	public static final String BPCUI0054E = "BPCUI0054E";
	
	/**
	String: Cannot connect to the storage system. The ESSNI server is not available. Cannot connect to the ESSNI server. A low level network communication error has occurred.
	 */
	public static final String BPCUI0055E = "BPCUI0055E";
	
	/**
	String: Cannot connect to the storage system or cluster. Cannot connect to the device service processor.
	 */
	public static final String BPCUI0056E = "BPCUI0056E";
	
	/**
	String: Cannot transfer a file that is greater than 5 MB. File size is bigger than maximum allowed file.
	 */
	public static final String BPCUI0057E = "BPCUI0057E";
	
	/**
	String: No supported resources were discovered on the data source {0}. Indicates that no resources were discovered and that this is not considered an error f the Discovery Source.
	Explanation: A specified Discovery Source collected only unsupported resources.
	Administrator Response: Check the details of the discovery log files for possible reasons for this situation.  Possible causes are connectivity problems, or insufficient permissions of the defined collection. Depending on the root cause, contact the appropriate administrator.
	* @Arguments: name
	 */
	public static final String BPCUI0058I = "BPCUI0058I";
	
	/**
	String: No new resources were discovered for the {0} data source. Indicates that no resources were discovered and that the collection was considered successful
	Explanation: A specified Discovery Source collected only resources that were already present in the system.
	Administrator Response: Check the details of the discovery log files for possible reasons for this situation.  Possible causes are connectivity problems, or insufficient permissions of the defined collection. Depending on the root cause, contact the appropriate administrator.
	* @Arguments: dsDisplayName
	 */
	public static final String BPCUI0059I = "BPCUI0059I";
	
	/**
	String: File {0} was successfully uploaded to the Data Server. The File was successfully uploaded to the Data Server.
	* @Arguments: fileName
	 */
	public static final String BPCUI0060I = "BPCUI0060I";
	
	/**
	String: Upload file type {0} is not supported. The file upload type requested is not supported.
	* @Arguments: uploadType
	 */
	public static final String BPCUI0061E = "BPCUI0061E";
	
	/**
	String: The requested action failed with the following error message: {0} The requested server operation failed.
	* @Arguments: CrnkExceptionr
	 */
	public static final String BPCUI0062E = "BPCUI0062E";
	
	/**
	String: Cannot find jobs for scheduleId {0} and deviceId {1}. No logs are displayed. No corresponding jobs have been found.
	* @Arguments: scheduleId, deviceId
	 */
	public static final String BPCUI0063E = "BPCUI0063E";
	
	/**
	String: A log file cannot be displayed for the job. Due to a data store problem, a job log file cannot be displayed.
	 */
	public static final String BPCUI0064E = "BPCUI0064E";
	
	/**
	String: Cannot access job log file: {0}. No log information is displayed. Problem accessing job information in the database.
	* @Arguments: logFileName
	 */
	public static final String BPCUI0065E = "BPCUI0065E";
	
	/**
	String: The values provided contains characters which are not allowed {0} Input contains unallowed characters.
	* @Arguments: ListOfillegalStrings
	 */
	public static final String BPCUI0066E = "BPCUI0066E";
	
	/**
	String: The schedule for collecting status and asset data cannot be created. The schedule creation was followed by its deletion.
	Explanation: When you connect to a storage system, the wizard creates a schedule for collecting status and asset data. Data
	collection might be delayed.
	Administra Response: Use the Scheduler pages to display the scheduled tasks. Locate the Subsystem Status Monitor task with
	no status for the storage system that you just added or modified. If necessary, you can manually run the task.
	 */
	public static final String BPCUI0067E = "BPCUI0067E";
	
	/**
	String: A proposed schedule for collecting status and asset data cannot be created. The proposed schedule creation was followed
	by its deletion.
	Explanation: When you connect to a storage system, the wizard proposes a schedule for collecting status and asset data.
	 Data collection might be delayed.
	Administra Response: Use the Scheduler pages to display the scheduled tasks. Locate the proposed Subsystem Status Monitor task with no status for the storage system that you just added or modified. If necessary, you can manually run the proposed task.
	 */
	public static final String BPCUI0068E = "BPCUI0068E";
	
	/**
	String: The proposed schedule for collecting status and asset data cannot be deleted. The proposed schedule deletion followed
	its creation.
	Explanation: When you connect to a storage system, the wizard proposes a schedule for collecting status and asset data.
	 Data collection might be delayed.
	Administra Response: Use the Scheduler pages to display the scheduled tasks. Locate the proposed Subsystem Status Monitor task with no status for the storage system that you just added or modified. You can delete the scheduled task or allow it to run according to the proposed schedule.
	 */
	public static final String BPCUI0069E = "BPCUI0069E";
	
	/**
	String: Failed to retrieve data from the database {0}. Please check your database status. Internal exceptional error.
	* @Arguments: ErrorMsg
	 */
	public static final String BPCUI0070E = "BPCUI0070E";
	
	/**
	String: The task {0} could not be completed. Internal error.
	* @Arguments: taskName
	 */
	public static final String BPCUI0071E = "BPCUI0071E";
	
	/**
	String: Cannot connect to the Device server. Verify that the database service and Device server are running, and that the Device server is accessible. Unable to connect to the Device server because it is not running 
	 */
	public static final String BPCUI0072E = "BPCUI0072E";
	
	/**
	String: Cannot connect to the specified {0} device. No connection could be made to the specified device.
	* @Arguments: deviceType
	 */
	public static final String BPCUI0073E = "BPCUI0073E";
	
	/**
	String: The wizard could not set an attribute for the storage resource. The wizard could not set an attribute for the storage resource.
	 */
	public static final String BPCUI0074E = "BPCUI0074E";
	
	/**
	String: The certificate could not be saved to the server. CertificateGroup Exception.
	 */
	public static final String BPCUI0075E = "BPCUI0075E";
	
	/**
	String: The initial job to collect status and asset data did not start. Invalid Authentication.
	WarningThe status and asset data scheduled job did not start.
	Cause: Invalid credentials have been provided for the CIMOM. This means that accessing data requires different credentials.
	Administration Response: Provide valid credentials for the CIMOM, or provide credentials that have sufficient authorization to acquire the data needed by the Subsystem monitor data collection.
	 */
	public static final String BPCUI0076W = "BPCUI0076W";
	
	/**
	String: A failure occurred loading the certificate. The SSL certificate must be installed manually.
	 */
	public static final String BPCUI0077E = "BPCUI0077E";
	
	/**
	String: The certificate was loaded successfully. The SSL certificate was correctly identified and installed on the Device server.
	 */
	public static final String BPCUI0078I = "BPCUI0078I";
	
	/**
	String: The SSL certificate is not in the expected format. The SSL certificate is not in the expected format.
	 */
	public static final String BPCUI0079E = "BPCUI0079E";
	
	/**
	String: The {0} storage system is configured for monitoring. A subsystem is being monitored.
	* @Arguments: entityName
	 */
	public static final String BPCUI0080I = "BPCUI0080I";
	
	/**
	String: The {0} storage system is configured for monitoring. A job will start collecting data on {1}. A storage system is being monitored. A job will start collecting data on the specified time.
	* @Arguments: entityName, startTime
	 */
	public static final String BPCUI0081I = "BPCUI0081I";
	
	/**
	String: The initial data collection task did not start for storage system {0}. The next data collection task will run as scheduled.
	* @Arguments: entityName
	 */
	public static final String BPCUI0082W = "BPCUI0082W";
	
	/**
	String: The initial data collection task did not start for storage system {0}. The next data collection task will start on {1}
	* @Arguments: entityName, nextTime
	 */
	public static final String BPCUI0083W = "BPCUI0083W";
	
	/**
	String: The wizard could not retrieve the default interval information for performance monitoring. Default performance monitor interval information could not be retrieved.
	 */
	public static final String BPCUI0084W = "BPCUI0084W";
	
	/**
	String: Cannot add the {0} hypervisor because the user name or password is invalid. The specified username or password was invalid.
	* @Arguments: entityName
	 */
	public static final String BPCUI0085E = "BPCUI0085E";
	
	/**
	String: Cannot add the {0} hypervisor because the SSL certificate is invalid or there is an issue with the firewall. The specified device's SSL certificate could not be exported.
	* @Arguments: entityName
	 */
	public static final String BPCUI0086E = "BPCUI0086E";
	
	/**
	String: Cannot add the {0} hypervisor because its version is not supported. The VMware version is not supported.
	* @Arguments: entityName
	 */
	public static final String BPCUI0087E = "BPCUI0087E";
	
	/**
	String: Cannot add the {0} hypervisor because the specified protocol or port is invalid. The protocol or port is incorrect.
	* @Arguments: entityName
	 */
	public static final String BPCUI0088E = "BPCUI0088E";
	
	/**
	String: Cannot retrieve a valid set of data collection intervals for performance monitoring. **** BPCUI0089W - Cannot retrieve a valid set of data collection intervals for performance monitoring.Explanation: The software cannot retrieve a valid set of data collection intervals for performance monitoring.
Administrator Response: Ensure that a device server has been configured within the Setup Wizard.
	 */
	public static final String BPCUI0089W = "BPCUI0089W";
	
	/**
	String: All alerts were removed. All the specified alerts were removed. NO_TRANSLATION_NEEDED{do not translate}
	 */
	public static final String BPCUI0090I = "BPCUI0090I";
	
	/**
	String: {0} of {1} alerts were not removed. Some of the specified alerts were not removed.
	* @Arguments: successful, failed
	 */
	public static final String BPCUI0091W = "BPCUI0091W";
	
	/**
	String: None of the alerts were removed. None of the specified alerts were removed. NO_TRANSLATION_NEEDED{do not translate}
	 */
	public static final String BPCUI0092E = "BPCUI0092E";
	
	/**
	String: No data path is available for {0}. No data path is available for {0}.
	* @Arguments: compName
	 */
	public static final String BPCUI0093I = "BPCUI0093I";
	
	/**
	String: Authorization failed due to an internal error. Authorization failed because of an internal error.
	 */
	public static final String BPCUI0094E = "BPCUI0094E";
	
	/**
	String: Authorization failed due to a database issue. Authorization failed because of a database issue.
	 */
	public static final String BPCUI0095E = "BPCUI0095E";
	
	/**
	String: Authorization failed because an entity could not be found in the database. Authorization failed because a requested entity could not be found in the database.
	 */
	public static final String BPCUI0096E = "BPCUI0096E";
	
	/**
	String: Authorization failed due to an invalid request context. A security exception occurred. Authorization failed because of an invalid request context.
	 */
	public static final String BPCUI0097E = "BPCUI0097E";
	
	/**
	String: The current user is not authorized to perform the requested function. The current user is not authorized to perform the requested function.
	 */
	public static final String BPCUI0098E = "BPCUI0098E";
	
	/**
	String: The storage resource is not available. The selected device is not available.
	 */
	public static final String BPCUI0099E = "BPCUI0099E";
	
	/**
	String: {0} alerts were marked as acknowledged. Some of the specified alerts were marked as acknowledged.
	* @Arguments: successful
	 */
	public static final String BPCUI0100I = "BPCUI0100I";
	
	/**
	String: The alert was marked as acknowledged. The specified alert was marked as acknowledged.
	 */
	public static final String BPCUI0101I = "BPCUI0101I";
	
	/**
	String: None of the alerts were marked as acknowledged. None of the specified alerts were marked as acknowledged.
	 */
	public static final String BPCUI0102E = "BPCUI0102E";
	
	/**
	String: {0} of {1} alerts were not marked as acknowledged. Some but not all of the specified alerts were marked as acknowledged.
	* @Arguments: successful, failed
	 */
	public static final String BPCUI0103W = "BPCUI0103W";
	
	/**
	String: {0} alerts were marked as unacknowledged. Some of the specified alerts were marked as unacknowledged.
	* @Arguments: successful
	 */
	public static final String BPCUI0104I = "BPCUI0104I";
	
	/**
	String: The alert was marked as unacknowledged. The specified alert was marked as unacknowledged.
	 */
	public static final String BPCUI0105I = "BPCUI0105I";
	
	/**
	String: None of the alerts were marked unacknowledged. None of the specified alerts were marked as unacknowledged.
	 */
	public static final String BPCUI0106E = "BPCUI0106E";
	
	/**
	String: {0} of {1} alerts were not marked as unacknowledged. Some but not all of the specified alerts were marked as unacknowledged.
	* @Arguments: successful, failed
	 */
	public static final String BPCUI0107W = "BPCUI0107W";
	
	/**
	String: All informational alerts were marked as acknowledged. All informational alerts were marked as acknowledged. Informational alerts are alerts whose resource status is brought
up to a normal state.
	 */
	public static final String BPCUI0108I = "BPCUI0108I";
	
	/**
	String: None of the informational alerts were marked as acknowledged. None of the informational alerts were marked as acknowledged. Informational alerts are alerts whose resource status is
brought up to a normal state.
	 */
	public static final String BPCUI0109E = "BPCUI0109E";
	
	/**
	String: Some informational alerts were not marked as acknowledged. Some but not all of the informational alerts were marked as acknowledged. Informational alerts are alerts whose resource status is brought up to a normal state.
	 */
	public static final String BPCUI0110W = "BPCUI0110W";
	
	/**
	String: All alerts were marked as acknowledged. All alerts were marked as acknowledged.
	 */
	public static final String BPCUI0111I = "BPCUI0111I";
	
	/**
	String: {0} alerts were removed. Some of the specified alerts were removed.
	* @Arguments: successful
	 */
	public static final String BPCUI0112I = "BPCUI0112I";
	
	/**
	String: The alert was removed. The specified alert was removed.
	 */
	public static final String BPCUI0113I = "BPCUI0113I";
	
	/**
	String: All acknowledged alerts were removed. All acknowledged alerts were removed.
	 */
	public static final String BPCUI0114I = "BPCUI0114I";
	
	/**
	String: None of the acknowledged alerts were removed. None of the acknowledged alerts were removed.
	 */
	public static final String BPCUI0115E = "BPCUI0115E";
	
	/**
	String: Some acknowledged alerts were not removed. Some but not all acknowledged alerts were removed.
	 */
	public static final String BPCUI0116W = "BPCUI0116W";
	
	/**
	String: The alert was not removed. The specified alert was not removed.
	 */
	public static final String BPCUI0117E = "BPCUI0117E";
	
	/**
	String: The alert was not marked as acknowledged. The specified alert was not marked as acknowledged.
	 */
	public static final String BPCUI0118E = "BPCUI0118E";
	
	/**
	String: The alert was not marked as unacknowledged. The specified alert was not marked as unacknowledged.
	 */
	public static final String BPCUI0119E = "BPCUI0119E";
	
	/**
	String: Some acknowledged alerts were not marked as unacknowledged. Some but not all acknowledged alerts
were marked as unacknowledged.
	 */
	public static final String BPCUI0120W = "BPCUI0120W";
	
	/**
	String: Unable to communicate with the Tivoli Storage Productivity Center Web server. Ensure that the Tivoli Storage Productivity Center Web server is active. The Tivoli Storage Productivity Center Web server is not responding.
Cause:  Either the Tivoli Storage Productivity Center Web server is not running or  the Tivoli Storage
Productivity Center Web server has encountered a failure. 
	 */
	public static final String BPCUI0121E = "BPCUI0121E";
	
	/**
	String: No job log file was created for this job run. No log was created for the specified job.
Explanation: No log was created for the specified job, or the log was deleted.
Administrator Response: To view logs of jobs without logs, manually configure the logging settings of the job.
	 */
	public static final String BPCUI0122E = "BPCUI0122E";
	
	/**
	String: The action cannot be completed. The selected action cannot be completed.
	 */
	public static final String BPCUI0123E = "BPCUI0123E";
	
	/**
	String: An unexpected error occurred during the execution of the action. The selected action crashed.
Administration Response: Refer to other error messages for details.
	 */
	public static final String BPCUI0124E = "BPCUI0124E";
	
	/**
	String: The alert is not available. The selected alert is not available.
	 */
	public static final String BPCUI0125E = "BPCUI0125E";
	
	/**
	String: The status of the Performance Monitors could not be retrieved. Performance Monitors' status could not be retrieved.
Explanation: The status of the Performance Monitors could not be retrieved.
Administrator Response: If the problem continues, contact customer support.
	 */
	public static final String BPCUI0126E = "BPCUI0126E";
	
	/**
	String: The current Tivoli Productivity Storage Center installation does not have the required license to perform the requested function. License file invalid or expired.
	 */
	public static final String BPCUI0127E = "BPCUI0127E";
	
	/**
	String: An undefined capacity chart metric was requested. An undefined capacity chart metric was requested.
Explanation: An undefined capacity chart metric was requested.
Administration Response: If the problem continues, contact customer support for assistance.
	 */
	public static final String BPCUI0128E = "BPCUI0128E";
	
	/**
	String: Alerts that were migrated from a previous version of the product are not shown on this page. Alerts migrated from a previous release or version do not appear on this page.
	 */
	public static final String BPCUI0129I = "BPCUI0129I";
	
	/**
	String: The alerts cannot be acknowledged because they were deleted. Some or all of the alerts were marked as acknowledged since they were deleted.
	 */
	public static final String BPCUI0130E = "BPCUI0130E";
	
	/**
	String: The alerts cannot be unacknowledged because they were deleted. Some or all of the alerts were marked as unacknowledged since they were deleted
	 */
	public static final String BPCUI0131E = "BPCUI0131E";
	
	/**
	String: {0} alerts were marked as acknowledged. {1} alerts cannot be marked as acknowledged because they were deleted. Some of the alerts were marked as acknowledged since they were deleted.
	* @Arguments: successful, failed
	 */
	public static final String BPCUI0132W = "BPCUI0132W";
	
	/**
	String: {0} alerts were marked as unacknowledged. {1} alerts cannot be marked as unacknowledged because they were deleted. Some of the alerts were marked as unacknowledged since they were deleted.
	* @Arguments: successful, failed
	 */
	public static final String BPCUI0133W = "BPCUI0133W";
	
	/**
	String: The alert cannot be acknowledged because it was deleted. The specified alert was deleted.
	 */
	public static final String BPCUI0134E = "BPCUI0134E";
	
	/**
	String: The alert cannot be unacknowledged because it was deleted. The specified alert was deleted.
	 */
	public static final String BPCUI0135E = "BPCUI0135E";
	
	/**
	String: The device was not removed because the action is not supported for devices of type {0}. The device was not removed because the action is not supported for devices of type {0}. NO_TRANSLATION_NEEDED{do not translate}
	* @Arguments: deviceType
	 */
	public static final String BPCUI0136E = "BPCUI0136E";
	
	/**
	String: Input text provided has invalid character(s): {0}. Input text: {1} User input has invalid character(s).
	* @Arguments: string, invaldStrings
	  */
	public static final String BPCUI0137E = "BPCUI0137E";
	
	/**
	String: Cannot add port {0} because it belongs to server {1}.User input is invalid.
	* @Arguments: wwpn, hostname	  */
	public static final String BPCUI0138E = "BPCUI0138E";
	
	/**
	String: Cannot add port {0} because it belongs to switch {1}.User input is invalid.
	* @Arguments: wwpn, hostname	  */
	public static final String BPCUI0139E = "BPCUI0139E";
	
	/**
	String: Cannot add port {0} because it belongs to storage system {1}.User input is invalid.
	* @Arguments: wwpn, hostname	  */
	public static final String BPCUI0140E = "BPCUI0140E";
	
	/**
	String: Host name or IP address {0} specified on line {1} of file {2} is not valid. The input host name or IP address is invalid.
	* @Arguments: hostname, lineNum, fname	  */
	public static final String BPCUI0141E = "BPCUI0141E";
	
	/**
	String: IP Address {0} specified on line {1} of file {2} is not valid. The input IP address is invalid.
	* @Arguments: hostname, lineNum, fname	  */
	public static final String BPCUI0142E = "BPCUI0142E";
	
	/**
	String: Host port WWPN {0} specified on line {1} of file {2} is not valid. The input port's wwpn address is invalid.
	* @Arguments: wwpn, lineNum, fname	  */
	public static final String BPCUI0143E = "BPCUI0143E";
	
	/**
	String: Duplicate server {0} specified on lines {1} and {2} of file {3}. The server name already exists.
	* @Arguments: servername, lineNum1, lineNum2, fname	  */
	public static final String BPCUI0144E = "BPCUI0144E";
	
	/**
	String: Could not parse file {0}. Could not parse file.
	* @Arguments: fname	  */
	public static final String BPCUI0145E = "BPCUI0145E";
	
	/**
	String: Could not parse file {0}. Invalid entry on line {1}. The input file is invalid.
	* @Arguments: fname, line	  */
	public static final String BPCUI0146E = "BPCUI0146E";
	
	/**
	String: Successfully created server {0}. Successfully created server.
	* @Arguments: hostname	  */
	public static final String BPCUI0147I = "BPCUI0147I";
	
	/**
	String: Successfully deleted server {0}. Successfully deleted server.
	* @Arguments: hostname	  */
	public static final String BPCUI0148I = "BPCUI0148I";
	
	/**
	String: Successfully modified ports of server {0}. Successfully modified ports of server.
	* @Arguments: hostname	  */
	public static final String BPCUI0149I = "BPCUI0149I";
	
	/**
	String: The server was created. The server was created.
	
	Tag Information: 
	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0150I = "BPCUI0150I";
	
	/**
	String: The host name or IP address is associated with another resource. The IP address or host name is already associated with an internal resource.
	  */
	public static final String BPCUI0151E = "BPCUI0151E";
	
	/**
	String: Some of the resources that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center. Some of the resources that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center.
	  */
	public static final String BPCUI0152I = "BPCUI0152I";
	
	/**
	String: The storage systems are configured for monitoring. A storage system is being monitored. A job will start collecting data on the specified time.
	  */
	public static final String BPCUI0153I = "BPCUI0153I";
	
	/**
	String: The initial data collection task did not start for some storage systems. The next data collection task will run as scheduled.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0154W = "BPCUI0154W";
	
	/**
	String: You cannot provision volumes because there is no Fibre Channel host port information for at least one server. A Fibre Channel host port is not connected, otherwise data collection has not occurred since the last change to the configuration of the Fibre Channel host port.
	 */
	public static final String BPCUI0155W = "BPCUI0155W";
	
	/**
	String: You cannot provision volumes to servers that use different operating systems. Operating systems for the selected servers are different.
	 */
	public static final String BPCUI0156W = "BPCUI0156W";
	
	/**
	String: You cannot provision volumes to servers and virtual machines at the same time. To provision volumes, ensure that you select either only servers or only virtual machines. Cannot provision volumes to servers and virtual machines at the same time.
	 */
	public static final String BPCUI0157W = "BPCUI0157W";
	
	/**
	String: Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines. Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines.
	 */
	public static final String BPCUI0158I = "BPCUI0158I";
	
	/**
	String: You cannot provision volumes because at least one of the hypervisors that host the virtual machines is not known to Tivoli Storage Productivity Center. Ensure that all the hypervisors that are hosting the virtual machines that were selected for provisioning were probed by Tivoli Storage Productivity Center. At least one of the hypervisors is not known to Storage Productivity Center. 
	 */
	public static final String BPCUI0159W = "BPCUI0159W";
	
	/**
	String: Duplicate port WWPN {0} specified on lines {1} and {2} of file {3}. Duplicate port WWPN found in the specified file.
	* @Arguments: wwpn, lineNum1, lineNum2, fname	  */
	public static final String BPCUI0160E = "BPCUI0160E";
	
	/**
	String: Unused message -- free to use
	 */
	public static final String BPCUI0161E = "BPCUI0161E";
	
	/**
	String: File {0} does not contain any servers to create. File does not contain any servers to create.
	* @Arguments: fname	   */
	public static final String BPCUI0162W = "BPCUI0162W";
	
	/**
	String: Optimization cannot be done in place to the subsystem since storage subsystem {0} and/or its pools belong to more than one capacity pool. Following are capacity pools the subsystem is associated with: {1} Storage subsystem belongs to more than one capacity pool.
	* @Arguments: name, cpNames	   */
	
//	Context/User intervention: 
//	
//	A storage subsystem could at most be associated with one capacity pool. Remove one of the capacity-pool associations by either deleting the unwanted capacity pool the subsystem is associated with  or disassociating the storage subsystem and/or its storage pools from the capacity pool. You can work with storage pool and/or storage pools in the selected capacity pool.  When you are done with the above, click `Optimize In Place' to proceed. 
	
	public static final String BPCUI0166W = "BPCUI0166W";
	
	/**
	String: Optimization cannot be done in place to the subsystem since storage subsystem {0} and/or its pools are not part of any capacity pool. Storage subsystem and/or its pools are not part of any capacity pool.
	* @Arguments: name	   */
	
//	Context/User intervention: 
//	
//	A storage subsystem must be associated with one capacity pool. Select a capacity pool to include this storage subsystem and its pools, and click `Optimize In Place' to proceed. 
	
	public static final String BPCUI0167W = "BPCUI0167W";
	
	/**
	String: Optimization cannot be done in place to the server {0} since storage subsystems or storage pools associated with luns assigned to the server belong to more than one capacity pool. Following are associated capacity pools: {1} Storage subsystems or storage pools associated with luns assigned to the server belong to more than one capacity pool.
	* @Arguments: name, cpNames	   */
	
//	Context/User intervention: 
//	
//	Optimization in place is done at an element level.  In this case, the element is a computer.
//	 The LUNs assigned to this computer is associated with a subsystem/pool 
//	that belongs to multiple capacity pools. To do optimize in place, 
//	you must remove the subsystem/pool from capacity pools, so only one subsystem/pool is present in one capacity pool  .  You can work with storage subsytems and/or storage pools in the selected capacity pools. When you are done, click `Optimize In Place' to proceed.
	
	public static final String BPCUI0168W = "BPCUI0168W";
	
	/**
	String: Optimization cannot be done in place to the server {0} since storage subsystems or storage pools associated with luns assigned to the server are not part of any capacity pool. Storage subsystems or storage pools associated with luns assigned to the server are not part of any capacity pool.
	* @Arguments: name	   */
	
//	Context/User intervention: 
//	
//	Optimization in place is done at an element level.  In this case, the element is a server.  The LUNs  assigned to this server is associated with a subsystem/pool that is not part of any capacity pool. To do optimize in place, each subsystem/pool attached to one of the servers in the selection  should be part of only one capacity pool. 
	
	public static final String BPCUI0169W = "BPCUI0169W";
	
	/**
	String: Optimization cannot be done in place to the storage entity {0} since storage subsystems or storage pools associated with it belong to more than one capacity pool. Following are associated capacity pools: {1} Storage subsystem or storage pools associated with the selected entity  belong to more than one capacity pool.
	* @Arguments: name, cpNames	   */
	
//	Context/User intervention: 
//	
//	Optimization in place is done at an element level.  In this case, the element is a storage subsystem.
//	 A subsystem/pool in the selection is associated with multiple capacity pools. To do optimize in place, 
//	you must remove the subsystem/pool from capacity pools, so only one subsystem/pool is present in one capacity pool  .  You can work with storage subsytems and/or storage pools in the selected capacity pools. When you are done, click `Optimize In Place' to proceed.
	
	public static final String BPCUI0170W = "BPCUI0170W";
	
	/**
	String: Optimization cannot be done in place to the storage entity {0} since storage subsystems or storage pools associated with it are not part of any capacity pool. Storage subsystem or storage pools associated with selected entity is not part of any capacity pool.
	* @Arguments: name	   */
	
//	Context/User intervention: 
//	
//	Optimization in place is done at an element level.  In this case, the element is a storage subsystem.
//	 Each subsystem/pool in the selection should be associated with at least one of the selected capacity pools.   Ensure that each of the subsystem/pool in the selection is present in at least one of the selected capacity pools. 
	
	public static final String BPCUI0171W = "BPCUI0171W";
	
	/**
	String: The operation timed out while waiting for a response from the server. User interface timed out while waiting for a response from the server.
	 */
	public static final String BPCUI0172E = "BPCUI0172E";
	
	/**
	String: File {0} does not exist or is empty. File contains invalid data.
	* @Arguments: fname	  */
	public static final String BPCUI0173E = "BPCUI0173E";

	/**
	String: The device does not support the credential mechanism used. The device does not support the credential mechanism used.
	 */
	public static final String BPCUI0174E = "BPCUI0174E";

	/**
	String: A required parameter is missing. A required parameter in the form is missing.
	 */
	public static final String BPCUI0175E = "BPCUI0175E";

	/**
	String: The highlighted field contains an invalid value. The highlighted field contains an invalid value.
	 */
	public static final String BPCUI0176E = "BPCUI0176E";

	/**
	String: The highlighted field contains a value that is outside of the allowed range. The value must be between {0} and {1}. The value in the highlighted field is outside of the allowed range.
Explanation: The value in the highlighted field is outside of the allowed range.
Administration Response: Specify a value that falls within the allowed range.

	* @Arguments: min, max
	 */
	public static final String BPCUI0177E = "BPCUI0177E";

	/**
	String: A service class with the same name and type already exists. A service class with the same name and type already exists.
	 */
	public static final String BPCUI0178E = "BPCUI0178E";

	/**
	String: The service class was created. The service class was created.
	 */
	public static final String BPCUI0179I = "BPCUI0179I";

	/**
	String: Based on the known configuration of storage system host connections, fabric zone aliases, and HBA ports, additional ports may have been added to the selection below. This message is returned when the client detects that additional ports were added to the backend logic based on the physical configuration of the servers on the Computers table.
	
	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0180I = "BPCUI0180I";

	/**
	String: One or more resources that are managed by {0} are of a different type than expected, but will still be added. Expected resource: {1} Discovered resource: {2} This message provides a reminder that the specified resource was discovered with a resource type other than the expected resource type.
This message is used as a warning during the Add Data Sources flow. Only one resource should be entered.
	* @Arguments: address, expected, discovered
	 */
	public static final String BPCUI0181W = "BPCUI0181W";
	
	/**
	String: The resources that are managed by {0} are already being monitored. Enter information for a different data source to continue. The resources that are managed by the specified data source are already being monitored.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0182I = "BPCUI0182I";
	
	/**
	String: The text in the highlighted field exceeds the {0} character limit. The text in the highlighted field exceeds the specified character limit.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0183E = "BPCUI0183E";
	
	/**
	String: Unable to lookup the IP Address for Host Name {0}. Enter the IP Address manually. The system could not resolve the host name to an IP address.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0185W = "BPCUI0185W";
	
	/**
	String: Configuration of {0} failed. Following error was received: {1}. SRA configuration failed.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0186E = "BPCUI0186E";
	
	/**
	String: Configuration of {0} finished with a warning. Following warning was issued: {1}. SRA configuration finished with a warning.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0187W = "BPCUI0187W";
	
	/**
	String: Configuration of {0} finished successfully. SRA configuration finished successfully.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0188I = "BPCUI0188I";
	
	/**
	String: Configuration of SRA deployment and probe schedules were done successfully. Configuration of the SRA deployment and probe schedule was done successfully.
	 */
	public static final String BPCUI0189I = "BPCUI0189I";
	
	/**
	String: Configuration of SRA finished with some warnings or errors. Check the detail messages. The configuration of the SRA finished with some errors or warnings. Check the detail for more information.
	 */
	public static final String BPCUI0190W = "BPCUI0190W";
	
	/**
	String: An internal error occurred while testing conneciton to {0}. An internal server error occured while testing connection to a data source.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0191E = "BPCUI0191E";
	
	/**
	String: The supplied service class type {0} is invalid. The supplied service class type {0} is used for the user interface business layer.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0192E = "BPCUI0192E";

	/**
	String: A CIMOM was not found. Please make sure the protocol, CIMOM IP address, and port are specified correctly and that a CIMOM is properly configured at that location. The CIMOM is not found on the specified computer.
	 */
	public static final String BPCUI0193E = "BPCUI0193E";

	/**
	String: An unknown error has occurred. Please review all values entered. Invalid input for an unknown reason.
	 */
	public static final String BPCUI0194E = "BPCUI0194E";

	/**
	String: The Interop Namespace is not correct. Please correct this entry. The specified Interop Namespace is not correct.
	 */
	public static final String BPCUI0195E = "BPCUI0195E";

	/**
	String: A timeout occured while processing the request. Please retry request. Communication with the CIM Agent timed out.
	 */
	public static final String BPCUI0196E = "BPCUI0196E";

	/**
	String: A connection was not established. Please make sure the protocol, CIMOM IP address, and port are specified correctly. The computer is not running or could not be reached.
	 */
	public static final String BPCUI0197E = "BPCUI0197E";

	/**
	String: The user ID or password may not be correct. Also please ensure that the IP address and port are specified correctly. The specified username or password is not correct.
When the message contains a error code:
This message occurs after the user has attempted to add a computer as a remote system.
Credential or protocol mismatch.
	 */
	public static final String BPCUI0198E = "BPCUI0198E";

	/**
	String: An SSLHandshakeException or SSLProtocolException has occurred. This exception might be due to an invalid SLP registration, e.g. 'http' instead of 'https'. An SSL Hand Shake Exception occurred.
	 */
	public static final String BPCUI0199E = "BPCUI0199E";

	/**
	String: Invalid CIM namespace. An invalid CIM namespace was specified.
	 */
	public static final String BPCUI0200E = "BPCUI0200E";

	/**
	String: There is a pending delete in process for this CIMOM. This message might be displayed if an attempt is made to add
a computer that is being deleted. Click Refresh to see the updated list.
	 */
	public static final String BPCUI0201E = "BPCUI0201E";

	/**
	String: Success Refers to the total count of volumes that were successfully added. This text appears in the summeryStepped to indicate this is the count for the successfully added volumes
	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0202I = "BPCUI0202I";

	/**
	String: The selected resources were not removed. An internal error occurred when removing the selected resources.
	 */
	public static final String BPCUI0203E = "BPCUI0203E";

	/**
	String: {0} of {1} of the selected resources were removed. Some but not all of the specified resources were removed.
WARNING
	* @Arguments: successful, total
	 */
	public static final String BPCUI0204W = "BPCUI0204W";

	/**
	String: {0} selected resources were removed, however warnings did occur.{0} selected resources were removed, however warnings did occur.
THIS IS A HIGH LEVEL MESSAGE THAT INFORMS YOU THAT WARNINGS DID OCCUR;  PLEASE SEE THE DETAILS FOR MORE INFORMATION. 
WARNING
	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0205W = "BPCUI0205W";

	/**
	String: A database operation cannot be completed. A database failure might have occurred.
	 */
	public static final String BPCUI0209E = "BPCUI0209E";

	/**
	String: Device {0} supports performance monitoring. Scheduled for discovery, for informative purposes not required on page.
	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0210I = "BPCUI0210I";

	/**
	String: Device is not managed by Tivoli Storage Productivity Center hence no performance data is available. Scheduled for discovery, for informative purposes not required on page.
	 */
	public static final String BPCUI0211E = "BPCUI0211E";

	/**
	String: There is no Secure Shell running at this host/IP. This situation can happen if Secure Shell is not running or is not installed.
	 */
	public static final String BPCUI0212E = "BPCUI0212E";

	/**
	String: Unsupported Secure Shell protocol was used. The server is probably running Secure Shell version 1.X protocol.
	 */
	public static final String BPCUI0213E = "BPCUI0213E";
	
	/**
	String: Invalid public key location for subsystem {0}. The specified public key is not valid.
	* @Arguments: subsysName
	 */
	public static final String BPCUI0214E = "BPCUI0214E";
	
	/**
	String: Invalid public key format for subsystem {0}. The specified public key format is not valid.
	* @Arguments: subsysName
	 */
	public static final String BPCUI0215E = "BPCUI0215E";

	/**
	String: Passphrase was incorrect for subsystem {0}. Passphrase was incorrect for the specified subsystem.
	* @Arguments: subsysName
	 */
	public static final String BPCUI0216E = "BPCUI0216E";

	/**
	String: Unable to transfer the key(s) to the server {0}. Unable to transfer the key(s) to the specified server.
	* @Arguments: serverName
	 */
	public static final String BPCUI0217E = "BPCUI0217E";

	/**
	String: The specified private key file format is not supported. Please convert it to Open SSH (.pem) key file format for subsystem {0}. The specified private key file format is not supported.
	* @Arguments: subsysName
	 */
	public static final String BPCUI0218E = "BPCUI0218E";

	/**
	String: The specified key file or key file name is already linked to another user. The specified key file is already linked to another user.
	 */
	public static final String BPCUI0219E = "BPCUI0219E";

	/**
	String: The IP address that was entered was the address of the management console for the storage system. You must enter the valid IP address of the block component of the storage system. The IP address that was entered was the address of the management console for the storage system. You must enter the valid IP address of the block component of the storage system.
	 */
	public static final String BPCUI0220E = "BPCUI0220E";

	/**
	String: The IP address you entered is the address of another device's management console. The IP address you entered is the address of another device's management console.
	 */
	public static final String BPCUI0221E = "BPCUI0221E";

	/**
	String: The IP address you entered points to a device of another type. The IP address you entered points to a device of another type.
	 */
	public static final String BPCUI0222E = "BPCUI0222E";
	
	/**
	String: Passphrase is required. Specify one for subsystem {0}. Passphrase is required and was not provided for the specified subsystem.
	* @Arguments: subsysName
	 */
	public static final String BPCUI0223E = "BPCUI0223E";

	/**
	String: The SSL information is not valid. The SSL information is not valid.
	 */
	public static final String BPCUI0224E = "BPCUI0224E";

	/**
	String: The agent log files for {0} have been collected and copied to {1} on the Tivoli Storage Productivity Center server. The agent log files for the specified server have been collected and copied to the specified path on the Tivoli Storage Productivity Center server.

	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0225I = "BPCUI0225I";

	/**
	String: Discovery of {0} is taking longer than expected. Click Close to run the discovery in the background. The discovery of resources on the specified server is taking longer than expected so the operation is being moved to the background. No further action is needed.
	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0226I = "BPCUI0226I";

	/**
	String: Thin provisioning must be enabled when compression is enabled. The messge will be generated if thin provisioning is disabled and the user clicks either Next or Add and Finish and compression is enabled.
	 */
	public static final String BPCUI0227E = "BPCUI0227E";

	/**
	String: None of the selected resources were members of a Capacity Pool. None of the selected resources were already associated with a capacity pool.
	 */
	public static final String BPCUI0228I = "BPCUI0228I";

	/**
	String: 1 resource was added to {0}. 1 resource was added to the Capacity Pool.
	* @Arguments: capacityPool
	 */
	public static final String BPCUI0229I = "BPCUI0229I";

	/**
	String: One resource was added to the Capacity Pool. One resource was added to the Capacity Pool. 
	 */
	public static final String BPCUI0230I = "BPCUI0230I";

	/**
	String: {0} resources were added to {1}. {0} resources were added to the Capacity Pool.
	* @Arguments: numberOfResources, capacityPool
	 */
	public static final String BPCUI0231I = "BPCUI0231I";

	/**
	String: Capacity Pool {0} was removed. Capacity Pool was removed.
	* @Arguments: capacityPool
	 */
	public static final String BPCUI0232I = "BPCUI0232I";

	/**
	String: The specified host name is already associated with an existing server. The specified host name is already associated with an existing server.
	 */
	public static final String BPCUI0233E = "BPCUI0233E";

	/**
	String: The specified IP address is already associated with an existing server. The specified IP address is already associated with an existing server.
	 */
	public static final String BPCUI0234E = "BPCUI0234E";

	/**
	String: The specified host name and IP address are already associated with an existing server. The specified host name and IP address are already associated with an existing server.
	 */
	public static final String BPCUI0235E = "BPCUI0235E";

	/**
	String: The disabling of the agents failed. Disabling of the agents failed.
	 */
	public static final String BPCUI0236E = "BPCUI0236E";

	/**
	String: Errors occurred when attempting to disable some of the agents. Some of the agents could not be disabled.
	 */
	public static final String BPCUI0237E = "BPCUI0237E";

	/**
	String: Warnings occurred when attempting to disable {0} of the agents. Some of the agents were disabled. PLEASE SEE DETAILS FOR MORE INFORMATION.
	* @Arguments: numberOfAgents
	 */
	public static final String BPCUI0238W = "BPCUI0238W";

	/**
	String: {0} of the {0} selected agents were disabled. All of the agents were disabled.
	* @Arguments: numberOfAgents
	 */
	public static final String BPCUI0239I = "BPCUI0239I";

	/**
	String: The agents were not enabled. All of the agents were not enabled.
Explanation:
When BPCUI0240E is displayed, enabling of all the agents failed.
	 */
	public static final String BPCUI0240E = "BPCUI0240E";

	/**
	String: Errors occurred when attempting to enable some of the agents. Errors occurred when attempting to enable some of the agents.
Explanation:
When BPCUI0241E is displayed, some of the agents were not enabled.
	 */
	public static final String BPCUI0241E = "BPCUI0241E";

	/**
	String: Warnings occurred when attempting to enable {0} of the agents. Some of the agents were enabled. PLEASE SEE DETAILS FOR MORE INFORMATION.
Explanation:
When BPCUI0242W is displayed, some of the agents were enabled.
	* @Arguments: numberOfAgents
	 */
	public static final String BPCUI0242W = "BPCUI0242W";

	/**
	String: {0} of the {0} selected agents were enabled. All of the agents were enabled.
Explanation:
When BPCUI0243I is displayed, all of the agents were enabled.
	* @Arguments: numberOfAgents
	 */
	public static final String BPCUI0243I = "BPCUI0243I";

	/**
	String: The credentials of an agent were updated. The credentials of an agent were updated.
	 */
	public static final String BPCUI0244I = "BPCUI0244I";

	/**
	String: The credentials of {0} agents were updated. The credentials of selected agents were updated.
	*@Arguments: numberOfResources
	 */
	public static final String BPCUI0245I = "BPCUI0245I";

	/**
	String: Cannot authenticate to the file module with the provided user credentials. Cannot authenticate to the file module with the provided user credentials.
	 */
	public static final String BPCUI0246E = "BPCUI0246E";

	/**
	String: Unknown file module key user. Unknown file module key user.
	 */
	public static final String BPCUI0247E = "BPCUI0247E";

	/**
	String: The SSH key could not be loaded for the following reason:{0} The SSH key could not be loaded.
	*@Arguments: CrnkExceptionReason
	 */
	public static final String BPCUI0248E = "BPCUI0248E";

	/**
	String: Passphrase is incorrect. The passphrase is incorrect.
	 */
	public static final String BPCUI0249E = "BPCUI0249E";

	/**
	String: Passphrase is required. The passpharse is required and not provided.
	 */
	public static final String BPCUI0250E = "BPCUI0250E";
	
	/**
	String: Cannot connect to the storage system or cluster. Cannot connect to the storage system or cluster.
	 */
	public static final String BPCUI0251E = "BPCUI0251E";
	
	/**
	String: The host name or IP address {0} is not valid. Host name or IP address is not valid.
	 */
	public static final String BPCUI0252E = "BPCUI0252E";
	
	/**
	String: Cannot connect to the device with the address {0}. Cannot connect to the device because of invalid username, password or protocol.
	 */
	public static final String BPCUI0253E = "BPCUI0253E";
	
	/**
	String: Invalid private key location. Invalid private key location.
	 */
	public static final String BPCUI0254E = "BPCUI0254E";

	/**
	String: The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool? The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
	 */
	public static final String BPCUI0255W = "BPCUI0255W";

	/**
	String: The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool? The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
	 */
	public static final String BPCUI0256W = "BPCUI0256W";

	/**
	String: The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool? The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
	 */
	public static final String BPCUI0257W = "BPCUI0257W";
	
	/**
	String: The following internal resources of a storage system you are attempting to add are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool? The following internal resources of a storage system you are attempting to add are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
	 */
	public static final String BPCUI0258W = "BPCUI0258W";
	
	/**
	String: The following storage systems and storage-system internal resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool? The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
	 */
	public static final String BPCUI0259W = "BPCUI0259W";
	
	/**
	String: The specified private key file format for the file module is not supported. Please convert it to Open SSH (.pem) key file. The specified private key file format for the file module is not supported. Please convert it to Open SSH (.pem) key file.
	 */
	public static final String BPCUI0260E = "BPCUI0260E";
	
	/**
	String: The service class was not found in the database. The selected service class could not be found in the database.
	 */
	public static final String BPCUI0261E = "BPCUI0261E";
	
	/**
	String: The capacity pool was not found in the database. The selected capacity pool could not be found in the database.
	 */
	public static final String BPCUI0262E = "BPCUI0262E";
	
	/**
	String: The scheduling of the agent upgrade jobs failed. The scheduling of the agent upgrade jobs failed.
	 */
	public static final String BPCUI0263E = "BPCUI0263E";
	
	/**
	String: Errors occurred when attempting to schedule the upgrade jobs of some of the agents. Errors occurred when attempting to schedule the upgrade jobs of some of the agents.
	 */
	public static final String BPCUI0264E = "BPCUI0264E";
	
	/**
	String: Warnings occurred when scheduling the upgrade of {0} of the agents. Some of the agents upgrade jobs were scheduled. PLEASE SEE DETAILS FOR MORE INFORMATION.{0} Refers to the count of agents for which the upgrade jobs were scheduled.
	* @Arguments: numberOfAgents
	 */
	public static final String BPCUI0265W = "BPCUI0265W";
	
	/**
	String: {0} of the selected agents were scheduled for upgrade. All of the agents were scheduled for upgrade.
Explanantion:
{0} Refers to the count of agents for which the upgrade jobs were scheduled.
	* @Arguments: numberOfAgents
	 */
	public static final String BPCUI0266I = "BPCUI0266I";
	
	/**
	String: The upgrade agent job was successfuly scheduled for {0}. Upgrade agent job was successfuly scheduled, for informative purposes not required on page.
	* @Arguments: ServerName
	 */
	public static final String BPCUI0267I = "BPCUI0267I";
	
	/**
	String: Deleting a capacity pool does not affect any volumes or shares that were provisioned from the capacity pool. However, the volumes or shares are no longer associated with the capacity pool. Associations with the following volumes or shares will be removed: Tag Information: 
@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0268W = "BPCUI0268W";
	
	/**
	String: The following volumes are associated with the service class {0}. When the volumes were created, they satisfied the requirements of the service class. If you modify the service class, the volumes are still associated with the service class, but might not satisfy the new requirements of the service class. Depending on your changes to the service class, users might incorrectly assume that the volumes have properties that they do not possess. Tag Information: 
@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0269W = "BPCUI0269W";
	
	/**
	String: The following shares are associated with the service class {0}. When the shares were created, they satisfied the requirements of the service class. If you modify the service class, the shares are still associated with the service class, but might not satisfy the new requirements of the service class. Depending on your changes to the service class, users might incorrectly assume that the shares have properties that they do not possess. Tag Information: 
@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0270W = "BPCUI0270W";
	
	/**
	String: The following volumes are associated with the service class {0}. If you delete the service class, the volumes are no longer associated with any service class. Tag Information: 
@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0271W = "BPCUI0271W";
	
	/**
	String: The following shares are associated with the service class {0}. If you delete the service class, the shares are no longer associated with any service class. Tag Information: 
@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0272W = "BPCUI0272W";
	
	/**
	String: The action does not support the following type of device : {0}. The action does not support the following type of device.
	* @Arguments: devicesType
	 */
	public static final String BPCUI0273E = "BPCUI0273E";
	
	/**
	String: The connection test to datasource {0} was successful. This is an informational message. No action is required. Connectivity test to the selected data source was successful.
	* @Arguments: name
	 */
	public static final String BPCUI0274I = "BPCUI0274I";
	
	/**
	String: To collect data about zoning or complete zoning actions during provisioning, you must deploy Storage Resource agents to one or more servers that are on the fabric. The SRA agent must be deployed to one or more servers that are on the fabric.
	 */
	public static final String BPCUI0275I = "BPCUI0275I";
	
	/**
	String: Agent {0} was disabled. Agent {0} was disabled.
	* @Arguments: name
	 */
	public static final String BPCUI0276I = "BPCUI0276I";
	
	/**
	String: Agent {0} was enabled. Agent {0} was enabled.
	* @Arguments: name
	 */
	public static final String BPCUI0277I = "BPCUI0277I";
	
	/**
	String: The credentials for {0} were updated. The credentials for {0} were updated.
	* @Arguments: name
	 */
	public static final String BPCUI0278I = "BPCUI0278I";
	
	/**
	String: There is no job defined for the device {0}. Please create a job first before running it again. There is no job defined for the device.
	* @Arguments: name
	 */
	public static final String BPCUI0279I = "BPCUI0279I";
	
	/**
	String: No switches are managed by the {0} data source. No switches are managed by the data source.
	* @Arguments: dsDisplayName
	 */
	public static final String BPCUI0280I = "BPCUI0280I";
	
	/**
	String: No new switches were discovered for the {0} data source. No new switches were discovered by the data source.
	* @Arguments: dsDisplayName
	 */
	public static final String BPCUI0281I = "BPCUI0281I";
	
	/**
	String: The resources that are managed by {0} are already known to Tivoli Storage Productivity Center. One or more data sources were added. The resources that are managed by {0} are already known to Tivoli Storage Productivity Center. One or more data sources were added.
	* @Arguments: name
	 */
	public static final String BPCUI0282I = "BPCUI0282I";
	
	/**
	String: Some of the switches that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center. Some of the switches that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center.
	* @Arguments: name
	 */
	public static final String BPCUI0283I = "BPCUI0283I";
	
	/**
	String: No fabrics are managed by the {0} data source. No fabrics are managed by the data source.
	* @Arguments: dsDisplayName
	 */
	public static final String BPCUI0284I = "BPCUI0284I";
	
	/**
	String: No new fabrics were discovered for the {0} data source. No new fabrics were discovered by the data source.
	* @Arguments: dsDisplayName
	 */
	public static final String BPCUI0285I = "BPCUI0285I";
	
	/**
	String: The fabrics that are managed by {0} are already being monitored. The fabrics that are managed by {0} are already being monitored.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: name
	 */
	public static final String BPCUI0286I = "BPCUI0286I";
	
	/**
	String: Some of the fabrics that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center. Some of the fabrics that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: name
	 */
	public static final String BPCUI0287I = "BPCUI0287I";

	/**
	String: Some of the IP addresses for the discovered switches cannot be retrieved from the CIM agent. SNMP discovery cannot be configured on these switches. Some of the IP addresses for the discovered switches cannot be retrieved from the CIM agent. SNMP discovery cannot be configured on these switches.
	 */
	public static final String BPCUI0288W = "BPCUI0288W";
	
	/**
	String: The following network shared disks (NSDs) are already assigned to a capacity pool. Are you sure you want to move these NSDs to a different capacity pool? The selected NSDs are already associated with another capacity pool. To assign the selected resources to the new capacity pool, click Continue. Otherwise, click Cancel.
	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0289W = "BPCUI0289W";
	
	/**
	String: The following file systems and network shared disks (NSDs) are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool? The selected file systems and NSDs are already associated with another capacity pool. To assign the selected resources to the new capacity pool, click Continue. Otherwise, click Cancel.
	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0290W = "BPCUI0290W";
	
	/**
	String: The following network shared disks (NSDs) are already assigned to a capacity pool. Are you sure you want to move these NSDs to a different capacity pool? The selected NSDs are already associated with another capacity pool. To move the NSDs to the new capacity pool, click Continue. Otherwise, click Cancel.
	@NO_TRANSLATION_NEEDED 
	 */
	public static final String BPCUI0291W = "BPCUI0291W";
	
	/**
	String: The host name or IP address {0} cannot be reached. Host name or IP address cannot be reached
	* @Arguments: hostname	  */
	public static final String BPCUI0292E = "BPCUI0292E";

	
	/**
	String: A probe is started for {0}.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: name	  */
	public static final String BPCUI0293I = "BPCUI0293I";

	
	/**
	String: A performance monitor is started for {0}.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: name	  */
	public static final String BPCUI0294I = "BPCUI0294I";

	
	/**
	String: The performance monitor is stopped for {0}.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: name	  */
	public static final String BPCUI0295I = "BPCUI0295I";
	
	/**
	String: A probe is started for the following fabrics: {0}.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: name	  */
	public static final String BPCUI0296I = "BPCUI0296I";
	
	/**
	String: 1 resource was added to {0}. 1 resource could not be added because it could not be found. For {0}, one internal resource could not be added to the capacity pool.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: capacityPool	  */
	public static final String BPCUI0297W = "BPCUI0297W";
	
	
	/**
	String: {0} resources were added to {1}. 1 resource could not be added because it could not be found. For {1}, one of the {0} internal resources could not be added to the capacity pool.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: numberOfResources, capacityPool
	 */
	public static final String BPCUI0298W = "BPCUI0298W";
	
	
	/**
	String: 1 resource was added to {0}. {1} resources could not be added because they could not be found. For {0}, {1} internal resources could not be added to the capacity pool.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: capacityPool, numberOfResources
	 */
	public static final String BPCUI0299W = "BPCUI0299W";
	
	
	/**
	String: {0} resources were added to {1}. {2} resources could not be added because they could not be found. For {1}, {2} of the {0} internal resources could not be added to the capacity pool.
	@NO_TRANSLATION_NEEDED 
	* @Arguments: numberOfResources1, capacityPool, numberOfResources2
	 */
	public static final String BPCUI0300W = "BPCUI0300W";

	/**
	String: Failed to assign the {0} role. Failed to assign the {0} role.
	* @Arguments: roleString
	 */
	public static final String BPCUI0301E = "BPCUI0301E";
	
	/**
	String: Failed to retrieve the existing role assignments. Failed to retrieve the existing role assignment.
	 */
	public static final String BPCUI0302E = "BPCUI0302E";
	
	/**
	String: Failed to remove all role assignments from the specified groups. Failed to remove all role assignments from the specified groups.
	 */
	public static final String BPCUI0303E = "BPCUI0303E";
	
	/**
	String: An error occurred when saving the user-defined properties of the {0}. An error occurred when saving the user-defined properties of the {0}.
	* @Arguments: type
	 */
	public static final String BPCUI0304W = "BPCUI0304W";
	
	/**
	String: A capacity pool with the same name already exists. A capacity pool with the same name already exists.
	 */
	public static final String BPCUI0305E = "BPCUI0305E";
	
	/**
	String: The selected resource was removed, however warnings did occur. The selected resource was removed, however warnings did occur.
	THIS IS A HIGH LEVEL MESSAGE THAT INFORMS YOU THAT WARNINGS DID OCCUR;  PLEASE SEE THE DETAILS FOR MORE INFORMATION. 
	 */
	public static final String BPCUI0306W = "BPCUI0306W";
	
	/**
	String: The schedule could not be deleted. Internal error.
	 */
	public static final String BPCUI0307E = "BPCUI0307E";
	
	/**
	String: The resource does not have a connection configured. To add a connection to the resource, click the add button. A connection is not configured for the selected resource.
	
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0308I = "BPCUI0308I";
	
	/**
	String: A probe schedule is defined for {0}. A probe schedule is defined for the specified resource.
	
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0309I = "BPCUI0309I";
	
	/**
	String: A performance monitor schedule is defined for {0}. A performance monitor schedule is defined for the specified resource.
	
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0310I = "BPCUI0310I";
	
	/**
	String: Probe and performance monitor schedules are defined for {0}. A probe schedule and a performance monitor schedule are defined for the specified resource.
	
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0311I = "BPCUI0311I";
	
	/**
	String: SNMP Discovery of switches is taking longer than expected. Click Close to run the discovery in the background. SNMP Discovery of switches is taking longer than expected. Click Close to run the discovery in the background.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0312I = "BPCUI0312I";
	
	/**
	String: An upgrade is started for server {0}. An upgrade is started for server {0}.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0313I = "BPCUI0313I";
	
	/**
	String: Failed to retrieve the list of user groups from the WebSphere user repository. Failed to retrieve the list of user groups from the WebSphere user repository.
	 */
	public static final String BPCUI0314E = "BPCUI0314E";
	
	/**
	String: Failed to retrieve the list of user groups from user repository due to an invalid search string. The search string that was submitted contained only wildcard characters.
	 */
	public static final String BPCUI0315E = "BPCUI0315E";
	
	/**
	String: Failed to update the role cache maintained by the Device server. An internal error has occured while the cache is being synchronized.
	 */
	public static final String BPCUI0316W = "BPCUI0316W";
	
	/**
	String: Access can not be removed, because at least one Administrator user must remain in the system. There has to be atleast one Adminstrator user remaining in the system after removing the access.
	 */
	public static final String BPCUI0317E = "BPCUI0317E";
	
	/**
	String: The group mapping can not be modified, because at least one Administrator user must remain in the system. There has to be atleast one Adminstrator user remaining in the system after modifying the existing mapping.
	 */
	public static final String BPCUI0318E = "BPCUI0318E";
	
	/**
	String: A task is started for resource {0}. A task is started for resource {0}.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0319I = "BPCUI0319I";
	
	/**
	String: Probe and performance monitor schedules are defined for {0}. A performance monitor is scheduled to collect performance data after the probe is done. A probe schedule and a performance monitor schedule are defined for the specified resource, and the performance monitor is scheduled to collect performance data after the probe is done.
	 */
	public static final String BPCUI0320I = "BPCUI0320I";
	
	/**
	String: A task is paused for resource {0}. A task is paused for resource {0}.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0321I = "BPCUI0321I";
	
	/**
	String: A task could not be paused for resource {0}. A task could not be paused for resource {0}.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0322E = "BPCUI0322E";
	
	/**
	String: A task is resumed for resource {0}. A task is resumed for resource {0}.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0323I = "BPCUI0323I";
	
	/**
	String: A task could not be resumed for resource {0}. A task could not be resumed for resource {0}.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0324E = "BPCUI0324E";
	
	/**
	String: Failed to retrieve the list of users from the WebSphere user repository. Failed to retrieve the list of users from the WebSphere user repository.
	 */
	public static final String BPCUI0325E = "BPCUI0325E";
	
	/**
	String: Failed to retrieve the list of users from user repository due to an invalid search string. The search string that was submitted contained only wildcard characters.
	 */
	public static final String BPCUI0326E = "BPCUI0326E";
	
	/**
	String: Failed to get the roles associated with the current user. An error occurred when getting the roles associated with the current user.
	 */
	public static final String BPCUI0327E = "BPCUI0327E";
	
	/**
	String: A task is saved. A task is saved successfully.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0328I = "BPCUI0328I";
	
	/**
	String: A task is successfully deleted. A task was successfully deleted.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0329I = "BPCUI0329I";
	
	/**
	String: The user {0} is not authorized to access the Tivoli Storage Productivity Center server. The user is not authorized to login.
	 */
	public static final String BPCUI0330E = "BPCUI0330E";
	
	/**
	String: A task is cancelled for resource {0}. A task is cancelled for resource {0}.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0331I = "BPCUI0331I";
	
	/**
	String: An unexpected error occurred. The task for schedule {0} could not be paused or resumed. An unexpected error occurred. The task could not be paused or resumed.
	@NO_TRANSLATION_NEEDED
	* @Arguments: scheduleId
	 */
	public static final String BPCUI0332E = "BPCUI0332E";
	
	/**
	String: An unexpected error occurred. The task for schedule {0} could not be be paused. An unexpected error occurred. The task could not be paused.
	@NO_TRANSLATION_NEEDED
	* @Arguments: scheduleId
	 */
	public static final String BPCUI0333E = "BPCUI0333E";
	
	/**
	String: An unexpected error occurred. The task for schedule {0} could not be resumed. An unexpected error occurred. The task could not be resumed.
	@NO_TRANSLATION_NEEDED
	* @Arguments: scheduleId
	 */
	public static final String BPCUI0334E = "BPCUI0334E";
	
	/**
	String: The volumes cannot be converted or moved because the target pools do not have sufficient available space. The volumes cannot be converted or moved because the target pools do not have sufficient available space.
	 */
	public static final String BPCUI0335E = "BPCUI0335E";
	
	/**
	String: The ability to provision with block storage devices is only available with the advanced license. The ability to provision with block storage devices is only available with the advanced license.
	 */
	public static final String BPCUI0336I = "BPCUI0336I";
	
	/**
	String: {0} Indcates the resource failed to reserve the required storage.
Explanation: The action did not complete because the storage was not reserved.
Administrator Response: Refer to the job log file for detail information as to why the storage was not reserved. 
	* @Arguments: errorMessages
	 */
	public static final String BPCUI0337E = "BPCUI0337E";
	
	/**
	String: Insufficient user privileges to service the REST request. Client request has insufficient user privileges
	 */
	public static final String BPCUI0338E = "BPCUI0338E";
	
	/**
	String: An unexpected error occurred while authorizing the REST request. An unexpected error occurred while authorizing the REST request. Contact your system administrator.
	 */
	public static final String BPCUI0339E = "BPCUI0339E";
	
	/**
	String: A task is successfully renamed. The client successfully renamed the task.
	 */
	public static final String BPCUI0340I = "BPCUI0340I";
	
	/**
	String: The task could not be renamed. The client was unable to rename the task.
	 */
	public static final String BPCUI0341E = "BPCUI0341E";
	
	/**
	String: The task could not be renamed: Name already exists. The client was unable to rename the task because the name already exists.
	 */
	public static final String BPCUI0342E = "BPCUI0342E";
	
	/**
	String: BPCUI0343I Performance monitoring is unavailable for resource {0} because the resource was not probed. The client was unable to run a performance monitor because the resource was not probed.
	@NO_TRANSLATION_NEEDED
	@Arguments: name
	 */
	public static final String BPCUI0343I = "BPCUI0343I";
	
	/**
	String: The following service classes allow provisioning only from the {0} capacity pool: {1}. If you delete this capacity pool, the service classes will allow provisioning from any available storage.
	 */
	public static final String BPCUI0344W = "BPCUI0344W";
	
	/**
	String: Before you can remove a fabric or switch, you must disable the fabric functions of the Storage Resource agents that manage the fabric and remove the associated CIM agents and SNMP data sources.
	 */
	public static final String BPCUI0345I = "BPCUI0345I";
	
	/**
	String: The Storage Resource Agent that is deployed on the Tivoli Storage Productivity Center server cannot be uninstalled. The Storage Resource Agent that is deployed on the Tivoli Storage Productivity Center server cannot be uninstalled.
	 */
	public static final String BPCUI0346I = "BPCUI0346I";
	
	/**
	String: All the servers were removed except for the Tivoli Storage Productivity Center server. Entries for server resources might still be displayed in the GUI until all the associated removals are complete.
	 */
	public static final String BPCUI0347I = "BPCUI0347I";
	
	/**
	String: You cannot provision volumes because at least one of the selected hosts was not found in the database. Ensure that the hosts that were selected for provisioning are being monitored by Tivoli Storage Productivity Center.
	 */
	public static final String BPCUI0348W = "BPCUI0348W";
	
	/**
	String: You cannot provision volumes because only some of the selected hosts appear to have Fibre Channel connectivity.
	 */
	public static final String BPCUI0349W = "BPCUI0349W";
	
	/**
	String: You cannot provision volumes because the hypervisors that host the virtual machines use different operating systems.
	 */
	public static final String BPCUI0350W = "BPCUI0350W";
	
	/**
	String: You cannot provision volumes because there is no Fibre Channel host port information for at least one hypervisor.
	 */
	public static final String BPCUI0351W = "BPCUI0351W";
	
	/**
	String: You cannot provision volumes because only some of the hypervisors that host the virtual machines appear to have Fibre Channel connectivity.
	 */
	public static final String BPCUI0352W = "BPCUI0352W";
	
	/**
	String: None of the selected hosts appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hosts before you run the task.
	 */
	public static final String BPCUI0353I = "BPCUI0353I";
	
	/**
	String: Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines that do not have NPIV ports. None of the hypervisors that manage the virtual machines appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hypervisors before you run the task.
	 */
	public static final String BPCUI0354I = "BPCUI0354I";
	
	/**
	String: You cannot provision volumes because no block-storage service class exists. No block-storage service class has yet been created.
	 */
	public static final String BPCUI0355W = "BPCUI0355W";

	/**
	String: You cannot provision shares because no file-storage service class exists. No file-storage service class has yet been created.
	 */
	public static final String BPCUI0356W = "BPCUI0356W";

	/**
	String: You cannot provision volumes because you do not have permission to provision by using any block-storage service class. The current user does not have permission to provision by using any block-storage service class.
	 */
	public static final String BPCUI0357W = "BPCUI0357W";

	/**
	String: You cannot provision shares because you do not have permission to provision by using any file-storage service class. The current user does not have permission to provision by using any file-storage service class.
	 */
	public static final String BPCUI0358W = "BPCUI0358W";
	
	/**
	String: The credentials for the servers were not updated.
	 */
	public static final String BPCUI0359E = "BPCUI0359E";

	/**
	String: The credentials for {0} of {1} of the selected servers were updated.
	* @Arguments: successful, total
	 */
	public static final String BPCUI0360W = "BPCUI0360W";
	
	/**
	String: The credentials for the selected server was updated, however warnings did occur.
	 */
	public static final String BPCUI0361W = "BPCUI0361W";
	
	/**
	String: The credentials for {0} selected servers were updated, however warnings did occur.
	* @Arguments: numberOfServers
	 */
	public static final String BPCUI0362W = "BPCUI0362W";
	
	/**
	String: Cannot connect to the SNMP data source {0}. Cannot connect to the SNMP data source {0}.
	 */
	public static final String BPCUI0363E = "BPCUI0363E";
	
	/**
	String: The performance monitor schedule was updated for {0}. The performance monitor schedule was updated for {0}.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0364I = "BPCUI0364I";
	
	/**
	String: Server {0} created with an invalid host name format. The host name {0} contains invalid characters. The server was still created.
	 */
	public static final String BPCUI0365W = "BPCUI0365W";
	
	/**
	String: The server {0} was not updated because it does not support the action. The server {0} was not updated because it does not support the action.
	 */
	public static final String BPCUI0366I = "BPCUI0366I";
	
	/**
	String: You cannot provision volumes to virtual machines with NPIV ports and virtual machines without NPIV ports at the same time. To provision volumes to virtual machines, ensure that you select either only virtual machines with NPIV ports or only virtual machines without NPIV ports. Cannot provision volumes to virtual machines with NPIV ports and virtual machines without NPIV ports at the same time.
	 */
	public static final String BPCUI0367W = "BPCUI0367W";
	
	/**
	String: You cannot provision volumes because none of the selected hosts appear to have Fibre Channel connectivity and the automatic zoning option is enabled. Disable the automatic zoning option in your zoning policy. None of the selected hosts appear to have Fibre Channel connectivity. Because the automatic zoning option is enabled, in order for any changes to be made in the resulting provisioning task, the hosts must be connected to the storage system.
	 */
	public static final String BPCUI0368W = "BPCUI0368W";
	
	/**
	String: You cannot provision volumes because none of the hypervisors that manage the selected virtual machines appear to have Fibre Channel connectivity and the automatic zoning option is enabled. Disable the automatic zoning option in your zoning policy. None of the selected virtual machines appear to have Fibre Channel connectivity. Because the automatic zoning option is enabled, in order for any changes to be made in the resulting provisioning task, the virtual machines must be connected to the storage system.
	 */
	public static final String BPCUI0369W = "BPCUI0369W";
	
	/**
	String: The display name {0} is already assigned to resource {1}. The display name {0} is already assigned to resource {1}.
	* @Arguments: newResourceName, existingResourceName
	 */
	public static final String BPCUI0370E = "BPCUI0370E";
	
	/**
	String: An SQL error occurred when the {0} agent was being upgraded. An SQL error occurred when the {0} agent was being upgraded. Refer to the log files for details.
	* @Arguments: agent
	 */
	public static final String BPCUI0371E = "BPCUI0371E";
	
	/**
	String: None of the selected hosts appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hosts before you run the task. Also, be aware that all fabric-related options will be ignored. None of the selected hosts appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hosts before you run the task. Also, be aware that all fabric-related options will be ignored.
	 */
	public static final String BPCUI0372I = "BPCUI0372I";
	
	/**
	String: Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines that do not have NPIV ports. None of the hypervisors that manage the virtual machines appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hypervisors before you run the task. Also, be aware that all fabric-related options will be ignored. Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines that do not have NPIV ports. None of the hypervisors that manage the virtual machines appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hypervisors before you run the task. Also, be aware that all fabric-related options will be ignored.
	 */
	public static final String BPCUI0373I = "BPCUI0373I";
	
	/**
	String: Schedule is not enabled for the resource {0}. Schedule is not enabled for the resource {0}.
	 */
	public static final String BPCUI0374E = "BPCUI0374E";
	
	/**
	String: The Device server service {0} is not running. Try the operation again later. The Device server service {0} is not running. Try the operation again later.
	* @Arguments: serviceName	  */
	public static final String BPCUI0375E = "BPCUI0375E";
	
	/**
	String: Invalid number of days to keep configuration history. The number should be between {0} and {1}. Invalid value is specified for number of days to keep configuration history.
	* @Arguments: lowRange, highRange	  */
	public static final String BPCUI0376E = "BPCUI0376E";
	
	/**
	String: Invalid number of days to keep data for removed resources. The number should be between {0} and {1}. Invalid value is specified for number of days to removed resources data.
	* @Arguments: lowRange, highRange	  */
	public static final String BPCUI0377E = "BPCUI0377E";
	
	/**
	String: Invalid number of days to keep sample performance data. The number should be between {0} and {1}. Invalid value is specified for number of days to keep sample performance data.
	* @Arguments: lowRange, highRange	  */
	public static final String BPCUI0378E = "BPCUI0378E";

	/**
	String: Invalid number of days to keep hourly performance data. The number should be between {0} and {1}. Invalid value is specified for number of days to keep hourly performance data.
	* @Arguments: lowRange, highRange	  */
	public static final String BPCUI0379E = "BPCUI0379E";
	
	/**
	String: Invalid number of days to keep daily performance data. The number should be between {0} and {1}. Invalid value is specified for number of days to keep daily performance data.
	* @Arguments: lowRange, highRange	  */
	public static final String BPCUI0380E = "BPCUI0380E";
	
	
	/**
	String: Failed to update the performance data retention settings. Failed to update the performance data retention settings.
	 */
	public static final String BPCUI0381E = "BPCUI0381E";
	
	/**
	String: Performance monitoring is unavailable for resource {0}. Performance monitoring is unavailable for resource {0}.
	* @Arguments: name	  */
	public static final String BPCUI0382E = "BPCUI0382E";
	
	/**
	String: Failed to update the history retention settings. Failed to update the history retention settings.
	 */
	public static final String BPCUI0383E = "BPCUI0383E";
	
	/**
	String: Failed to retrieve the history retention settings. Failed to retrieve the history retention settings.
	 */
	public static final String BPCUI0384E = "BPCUI0384E";

	/**
	String: Invalid number of runs to keep log files for each schedule. The number should be between {0} and {1}. Invalid value was entered for the number of runs to purge.
	* @Arguments: lowRange, highRange
	 */
	public static final String BPCUI0385E = "BPCUI0385E";
	
	/**
	String: A job cannot be run for resource {0} because there is a job already running for the resource. Wait for the job to finish and try again. A job cannot be run because a job for the resource is already running.
	* @Arguments: ID
	 */
	public static final String BPCUI0386E = "BPCUI0386E";
	
	/**
	string: The selected resources support different performance monitor intervals. If you select multiple resources, intervals that are common to all resources are displayed in the interval list. Selected resources do not support the same performance monitoring intervals.
	 */
	public static final String BPCUI0387I = "BPCUI0387I";
	
	/**
	String: The probe schedule cannot be created for resource {0} because not all the information was provided. If you are configuring a probe for a resource for the first time, you must enter values for the probe status, time, and frequency fields. Cannot create a probe job because not all information was provided.
	* @Arguments: name
	 */
	public static final String BPCUI0388E = "BPCUI0388E";
	
	/**
	String: The performance monitor schedule cannot be created because not all the information was provided. If you are configuring a performance monitor for a resource for the first time, you must enter values for the performance monitor status and interval fields. Cannot create a performance monitor job because not all information was provided.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0389E = "BPCUI0389E";
	
	/**
	String: The service logs were successfully created. The service logs were successfully created.
	 */
	public static final String BPCUI0390I = "BPCUI0390I";
	
	/**
	String: The connection test to data source {0} was successful. A probe is running. The health status is unknown until the probe is finished. The connection test to data source {0} was successful. A probe is running. The health status is unknown until the probe is finished.
	* @Arguments: name
	 */
	public static final String BPCUI0391I = "BPCUI0391I";
	
	/**
	String: The connection test to data source {0} was successful. The health status is unknown until a probe is run on the device. The connection test to data source {0} was successful. The health status is unknown until a probe is run on the device.
	* @Arguments: name
	 */
	public static final String BPCUI0392I = "BPCUI0392I";
	
	/**
	String: The user {0} does not have sufficient privileges to deploy the vSphere Web Client extension for Tivoli Storage Productivity Center. The user cannot register the vCenter Server as a Tivoli Storage Productivity Center resource and cannot deploy the vSphere Web Client extension for Tivoli Storage Productivity Center.
	* @Arguments: user
	 */
	public static final String BPCUI0393E = "BPCUI0393E";

	/**
	String: The user {0} does not have permission to log in to the vCenter Server system. The vSphere Web Client registration failed because you do not have permission to log in to the vCenter Server system.
	* @Arguments: user
	 */
	public static final String BPCUI0394E = "BPCUI0394E";
	
	/**
	String: The vCenter Server {0} does not support the deployment of the vSphere Web Client extension for Tivoli Storage Productivity Center. The vCenter Server does not support the deployment of the vSphere Web Client extension for Tivoli Storage Productivity Center.
	* @Arguments: name
	 */
	public static final String BPCUI0395E = "BPCUI0395E";
	
	/**
	String: The Tivoli Storage Productivity Center user ID {0} does not have the required role (Administrator, Monitor or External Application) needed to access Tivoli Storage Productivity Center. The Tivoli Storage Productivity Center user ID {0} does not have the required role (Administrator, Monitor or External Application) needed to access Tivoli Storage Productivity Center.
	* @Arguments: user
	 */
	public static final String BPCUI0396E = "BPCUI0396E";
	
	/**
	String: The vCenter Server user name or password is invalid. The vCenter Server user name or password is invalid.
	 */
	public static final String BPCUI0397E = "BPCUI0397E";
	
	/**
	String: The Tivoli Storage Productivity Center user name or password is invalid. The Tivoli Storage Productivity Center user name or password is invalid.
	 */
	public static final String BPCUI0398E = "BPCUI0398E";

	/**
	String:  The server was started. The server was started. 
	 */
	public static final String BPCUI0399I = "BPCUI0399I";

	/**
	String: Failed to retrieve the system management information from the Data server. Failed to retrieve the system management information from the Data server.
	 */
	public static final String BPCUI0400E = "BPCUI0400E";
	
	/**
	String: Failed to retrieve the trace settings from the Data server. Failed to retrieve the trace settings from the Data server.
	 */
	public static final String BPCUI0401E = "BPCUI0401E";
	
	/**
	String:Failed to retrieve the server status of the Data server. Failed to retrieve the server status of the Data server.
	 */
	public static final String BPCUI0402E = "BPCUI0402E";
	
	/**
	String:The CIMOM service is unavailable. The CIMOM service is unavailable.
	 */
	public static final String BPCUI0403E = "BPCUI0403E";
	
	/**
	String: An error occurred while updating the trace log configuration file. The original file {0} was deleted and could not be restored.\nA backup of this file may be available at {1}.
	 */
	public static final String BPCUI0404E = "BPCUI0404E";
	
	/**
	String: Failed to set the trace settings from the Data server. Failed to set the trace settings from the Data server.
	 */
	public static final String BPCUI0405E = "BPCUI0405E";
	
	/**
	String: Cannot start the server. The start script reported the following error: {0} Cannot start the server.
	 * @Arguments: script output
	 */
	public static final String BPCUI0406E = "BPCUI0406E";
	
	/**
	String: Cannot start the server. Unable to locate the start script {0}. Cannot start the server.
	 * @Arguments: start script location
	 */
	public static final String BPCUI0407E = "BPCUI0407E";
	
	/**
	String: Cannot start the server. Unable to execute the start script {0}. Cannot start the server.
	 * @Arguments: start script location
	 */
	public static final String BPCUI0408E = "BPCUI0408E";

	/**
	String: The server is taking a long time to start. If the server status continues to show an error status after a reasonable interval, try to start the server again. The server is taking a long time to start. The server status will be displayed accrodingly.
	 */
	public static final String BPCUI0409W = "BPCUI0409W";
	
	/**
	String: Cannot stop the server. The stop script reported the following error: {0} Cannot stop the server.
	 * @Arguments: script output
	 */
	public static final String BPCUI0410E = "BPCUI0410E";
	
	/**
	String: The server is taking a long time to stop. If the server status continues to show that it is still running try to stop the server again after a reasonable interval. The server is taking a long time to stop. The server status will be displayed accordingly.
	 */
	public static final String BPCUI0411W = "BPCUI0411W";
	
	/**
	String: Cannot stop the server. Unable to locate the stop script {0}. Cannot stop the server.
	 * @Arguments: script location
	 */
	public static final String BPCUI0412E = "BPCUI0412E";
	
	/**
	String: Cannot stop the server. Unable to execute the stop script {0}. Cannot stop the server.
	 * @Arguments: script location
	 */
	public static final String BPCUI0413E = "BPCUI0413E";

	/**
	String: It is taking a long time for the services to start. If the server status continues to show an error status after a reasonable interval, try to start the services again. If the problem persists then restart the server. It is taking a long time for the services to start. The server status will be displayed accordingly.
	 */
	public static final String BPCUI0414W = "BPCUI0414W";

	/**
	String: Failed to start the service {0}. Service {0} of the server could not be started.
	 * @Arguments: serviceName
	 */
	public static final String BPCUI0415E = "BPCUI0415E";

	/**
	String: The server was stopped. The server has been stopped.

	@Tag Information: 
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0416I = "BPCUI0416I";

	/**
	String: The services of the server were started. The services of the server have been started.

	@Tag Information: 
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0417I = "BPCUI0417I";
	
	/**
	String: The action cannot be completed because Tivoli Storage Productivity Center cannot connect to the data source that is managing this resource. The action cannot be completed because Tivoli Storage Productivity Center cannot connect to the data source that is managing this resource.
	 */
	public static final String BPCUI0418E = "BPCUI0418E";
	
	/**
	String: A Storage Resource agent is already deployed for server {0} and has a status of Pending deployment or Failed deployment. Use the Servers page to resolve the deployment errors or modify the deployment schedule. A Storage Resource agent is already deployed for the selected server and has a status of Pending deployment or Failed deployment. Use the Servers page to resolve the deployment or modify the deployment schedule.
	* @Arguments: hostname
	 */
	public static final String BPCUI0419E = "BPCUI0419E";
	
	/**
	String: A file access error occurred when the system attempted to back up or modify the tracing configuration file {0}. A file access error occurred when the system attempted to back up or modify the tracing configuration file {0}.
	 */
	public static final String BPCUI0420E = "BPCUI0420E";
	
	/**
	String: There is a log collection operation already running. A new one cannot be submitted until the current one completes. There is a log collection operation already running. A new one cannot be submitted until the current one completes.
	 */
	public static final String BPCUI0421E = "BPCUI0421E";
	
	/**
	String: Cannot start the log collecting job. Unable to locate the required script {0}. Cannot start the log collecting job because a required script is not available.
	 */
	public static final String BPCUI0422E = "BPCUI0422E";

	/**
	String: Cannot start the log collecting job. Unable to run the log collection script {0}. Cannot start the log collecting job.
	 */
	public static final String BPCUI0423E = "BPCUI0423E";

	/**
	String: Storage cannot be provisioned from capacity pool {0} using service class {1} for the following reason: Storage cannot be provisioned for the specified reason.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0424E = "BPCUI0424E";
	
	/**
	String: The task {0} cannot be scheduled because it is already running. The task cannot be scheduled because it is already running.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0425W = "BPCUI0425W";
	
	/**
	String: Storage cannot be provisioned by using service class {0} for the following reason: Storage cannot be provisioned for the specified reason.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0426E = "BPCUI0426E";
	
	/**
	String: The selected group action is complete for all tasks, but warnings were reported. The selected group action is complete for all tasks, but warnings were reported.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0427W = "BPCUI0427W";
	
	/**
	String: The selected group action is complete for all tasks. Some informational messages were returned.
	 */
	public static final String BPCUI0428I = "BPCUI0428I";
	
	/**
	String: The validation process cannot contact the server. The server might be down or unreachable due to network problems. The resource was unable to validate because there was a problem contacting the server. The resource might be down or unreachable due to network problems.
	 */
	public static final String BPCUI0429E = "BPCUI0429E";
	
	/**
	String: Some tasks were not deleted because they were already run. Some tasks were not deleted because they were already run.
	 */
	public static final String BPCUI0430I = "BPCUI0430I";
	
	/**
	String: Failed to retrieve the list of managed devices. Failed to retrieve the list of managed devices.
	 */
	public static final String BPCUI0431E = "BPCUI0431E";
	
	/**
	String: Failed to retrieve the performance monitoring granularity from the Device server. Check the connection to the Device server and retry the operation. Failed to retrieve the performance monitoring granularity.
	 */
	public static final String BPCUI0432E = "BPCUI0432E";
	
	/**
	 * String: OS type {0} specified on line {1} of file {2} is not valid. Server OS type is not valid.	 
	 * @Arguments: OStype
	 * @Arguments: lineNum
	 * @Arguments: fname
	 * @Explanation: The specified operating system type is not valid for the server. 
	 */
	public static final String BPCUI0433E = "BPCUI0433E";
	
	/**
	 * String: Data source {0} could not be found. Data source with specified name could not be found.
	 * @Arguments: dataSourceName
	 * @Explanation: Failed to find the specified data source.
	 */
	public static final String BPCUI0434E = "BPCUI0434E";
	
	/**
	 * String: Required host name or IP address and OS type were not specified on line {0} of file {1}. Host name or IP address is missing or empty. OS type is missing or empty.	 
	 * @Arguments: lineNum
	 * @Arguments: fname
	 * @Explanation: The host name or IP address and OS type fields cannot be set to empty.
	 */
	public static final String BPCUI0435E = "BPCUI0435E";

	/**
	String: The alert notification settings cannot be displayed. The alert notification settings cannot be displayed.
	 */
	public static final String BPCUI0436E = "BPCUI0436E";

	/**
	String: The alert notification settings cannot be saved. The alert notification settings cannot be saved.
	 */
	public static final String BPCUI0437E = "BPCUI0437E";
	
	/**
	 * String: File {0} does not exist or is empty. File does not exist or is empty.	 
	 * @Arguments: fname
	 */
	public static final String BPCUI0438E = "BPCUI0438E";
	
	/**
	 * String: The file {0} could not be uploaded. Failed to upload file to the web server.
	 * @Arguments: cvsSource
	 * @Explanation: The upload operation failed to upload file to the web server.
	 */
	public static final String BPCUI0439E = "BPCUI0439E";
	
	/**
	 * String: The text {0} specified on line {1} of file {2} has invalid character(s): {3} Provided user input has invalid character(s).
	 * @Arguments: displayName
	 * @Arguments: lineNum
	 * @Arguments: fname
	 * @Arguments: chars
	 * @Explanation: Provided user input has invalid character(s).
	 */
	public static final String BPCUI0440E = "BPCUI0440E";

	/**
	String: The alert definitions cannot be displayed. The alert definitions cannot be displayed.
	 */
	public static final String BPCUI0441E = "BPCUI0441E";

	/**
	String: The alert definitions cannot be saved. The alert definitions cannot be saved.
	 */
	public static final String BPCUI0442E = "BPCUI0442E";

	/**
	String:Select at least one managed server that is deployed for which alert notification settings need to be displayed.
	 */
	public static final String BPCUI0443E = "BPCUI0443E";

	/**
	String: Select at least one managed server that is deployed for which alert definitions need to be displayed. Select at least one managed server that is deployed for which alert definitions need to be displayed.
	 */
	public static final String BPCUI0444E = "BPCUI0444E";
	
	/**
	String: The discovery job completed with errors. Some available devices were not discovered. Discovery of some available devices failed.
	 */
	public static final String BPCUI0445W = "BPCUI0445W";

	/**
	String: Unable to test the connection to the device because the request was not processed by the data collector. Unable to test the connection to the device. The request was not processed by the data collector.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0446E = "BPCUI0446E";

	/**
	String: Select at least one managed storage subsystem for which alert notification settings need to be displayed. At least one managed storage subsystem is required to display alert notification settings.
	 */
	public static final String BPCUI0447E = "BPCUI0447E";

	/**
	String: Select at least one managed storage subsystem for which alert definitions need to be displayed. At least one managed storage subsystem is required to display alert definitions.
	 */
	public static final String BPCUI0448E = "BPCUI0448E";
	
	/**
	String: Cannot connect with the specified user because it is a restricted user. Cannot connect to the device because the user is restricted.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0449E = "BPCUI0449E";
	
	/**
	String: Cannot connect with the specified user because the password is expired. Cannot connect to the device because the password is expired.
	@NO_TRANSLATION_NEEDED
	 */
	public static final String BPCUI0450E = "BPCUI0450E";
	
	/**
	String: One or more applications from provided list: {0} do not exist. TPC Request Context does not contain a valid Application.
	@NO_TRANSLATION_NEEDED
	@Arguments: applications
	 */
	public static final String BPCUI0451E = "BPCUI0451E";
	
	/**
	String: {0} is not supporting data collection actions. Specified device is not supporting data collection actions.
	@NO_TRANSLATION_NEEDED
	@Arguments: deviceName
	 */
	public static final String BPCUI0452W = "BPCUI0452W";
	
	/**
	String: One or more departments from provided list: {0} do not exist. TPC Request Context does not contain a valid Department.
	@NO_TRANSLATION_NEEDED
	@Arguments: departments
	 */
	public static final String BPCUI0453E = "BPCUI0453E";

	/**
	String: There are no common alert definitions for the selected resources, or there are no definitions that apply to a resource. There are no common alert definitions for the selected resources, or there are no definitions that apply to a resource.
	 * @Explanation: There are no common alert definitions for the selected resources, or there are no definitions that apply to a resource.
	 */
	public static final String BPCUI0454I = "BPCUI0454I";

	/**
	String: No performance data is available for the selected resources. No performance data is available for the selected resources.
	 * @Explanation: No performance data is available for the selected resources.
	 */
	public static final String BPCUI0455I = "BPCUI0455I";

	/**
	String: The requested action is not available because a component of IBM Storage Maestro is not available. The Cloud Administrator and Services Administrator roles are only available when all required components of IBM Storage Maestro are installed and available.
	 * @Explanation: The Cloud Administrator and Services Administrator roles are only available when all of the components of IBM Storage Maestro are installed.  The needed components of IBM Storage Maestro are not installed, or are not available, and therefore the requested action is not available.
	 */
	public static final String BPCUI0456E = "BPCUI0456E";

	/**
	String: The applications {0} cannot be deleted because they contain subcomponents {1}, which cannot be moved up a level in the applications hierarchy due to name conflicts with existing applications in that higher level. The selected applications cannot be deleted because they contain subcomponents that cannot be moved to a higher level due to definition naming conflicts.
	 */
	public static final String BPCUI0457W = "BPCUI0457W";

	/**
	String: The deparments {0} cannot be deleted because they contain subdepartments or applications {1}, which cannot be moved up a level in the departments hierarchy due to name conflicts with departments in that higher level. The selected departments cannot be deleted because they contain subdepartments or applications that cannot be moved to a higher level due to definition naming conflicts.
	 */
	public static final String BPCUI0458W = "BPCUI0458W";

	/** The content array. */
	private static final Object[][] CONTENTS = { { BPCUI0000E, "An internal error has occurred: {0}." }, // Exceptional error
		    { BPCUI0001E, "The Device Server failed with the following error message: {0} " }, // Received error log message
                    { BPCUI0002E, "Failed to retrieve data from the database." },
                    { BPCUI0003E, "The NAPI with the IP address {0} was not added because of an Internal Error" }, // Cannot add CIMOM
                    { BPCUI0004E, "The SSH private key for the NAPI {0} could not be uploaded" }, // SSH not uploaded
		    { BPCUI0005E, "The action cannot be completed because the following internal error has occurred: {0} " },// Client parsing error
		    { BPCUI0007E, "The discovery job failed to complete." },
		    { BPCUI0008E, "Log file ''{1}'' for job {0} no longer exists." },
		    { BPCUI0009E, "The SSH key could not be loaded for the following reason:{0} " }, // The SSH key could not be loaded.
		    { BPCUI0010E, "Devices of type {0} were discovered on the connection you defined. This type of device does not match the current device type you have chosen to add." }, // Unexpected Device Type discovered
		    { BPCUI0011E, "The Device Server did not discover any device" }, // No device discovered.
		    { BPCUI0012E, "Cannot connect to the device with the address {0}." },//Authentication error
		    { BPCUI0017E, "An Invalid chart type was passed" }, // The Summary Page Charts require a chart type.
		    { BPCUI0018E, "No data available for this chart until at least one Storage Subsystem is probed to collect data" }, // No data available for this chart until at least one Storage subsystem is probed to collect data.
		    { BPCUI0019E, "No data is available for this selection" }, // An Invalid response was returned.
		    { BPCUI0020E, "No data available for this chart until a server probe and scan are executed and at least one history aggregator run has completed" }, // No data available for this chart until a server probe and scan are executed and the History Aggregator is run in Data Manager for the first time.
		    { BPCUI0021E, "Total Space" }, // Total capcity space.
		    { BPCUI0022E, "Free Space" }, // Total free space.
		    { BPCUI0023E, "Total Free Space" }, // Total free space.
		    { BPCUI0024E, "Total Used Space" }, // Total used space.
		    { BPCUI0025E, "Probe job {0} failed." }, // Probe job failed. There is no reason.
		    { BPCUI0026E, "The increment must be 'd', 'w' or 'm', the value passed to the TPC-Internal API is {0}." }, // Invalid value for the increment parameter was passed to the TPC internal API.  Allowed values are:'d', 'w' and 'm'. 
		    { BPCUI0027E, "The endnow parameter must be 'y' or 'n', the value passed to the TPC-Internal API is {0}." }, // Invalid value for the endnow parameter was passed to the TPC internal API.  Allowed values are: 'y' and 'n' 
		    { BPCUI0028E, "When the endnow parameter is n, do not specify a start or time." }, // The start or end time was specified but the endnow flag was false. 
		    { BPCUI0029E, "Invalid parameter {0} passed." }, // Invalid parameter passed to the TPC internal API.  
		    { BPCUI0030I, "This task was already executed." },
                    { BPCUI0031E, "The format of the date passed in is not correct: {0} "},
		    { BPCUI0032E, "An unexpected response was received from the Tivoli Storage Productivity Center server."},
		    { BPCUI0033E, "The search for string ''{2}'' in log file ''{1}'' for job {0} failed."},
		    { BPCUI0034E, "Invalid number of runs to keep of each schedule. The number should be between {0} and {1}."},
		    { BPCUI0035E, "Invalid number of days'' worth of log-files to keep. The number should be between {0} and {1}."},
		    { BPCUI0036E, "The schedule id {0} associated with this job is no longer valid. It might have been deleted. Refresh the view and try again."},
		    { BPCUI0037E, "The IBM Tivoli Storage Productivity Center for Replication server is not installed or is unavailable."},
		    { BPCUI0038E, "Invalid number of days to retain alerts. The number should be between {0} and {1}."},
		    { BPCUI0039E, "The Tivoli Storage Productivity Center Server found no active SRA agent installed locally."},	
		    { BPCUI0040E, "Parsing results from a call to the Data Server failed with the following error message: {0}."}, // Error parsing results from Data Server..
		    { BPCUI0041W, "Validation of the {0} service on server {1} at port {2} failed." }, // service  validation failed
		    { BPCUI0042E, "Communication with the Data Server failed with the following error: {0} " }, // Encountered an exception while trying to process a request.
		    { BPCUI0043E, "Cannot connect to the Data server." }, // Cannot connect to the Data server. DataServer is not running
		    { BPCUI0044E, "The entity was not found in the database." }, // Could not find the object in the database.
		    { BPCUI0045E, "Host name length exceeds the 255 character limit" }, // Host name length exceeds the 255 characters limit.
		    { BPCUI0046E, "Report ''{0}'' not found" }, // "Report not found.
		    { BPCUI0047E, "Parameter ''{0}'' is not defined in report {1}'" }, // Parameter is not defined in report desfinition file.
		    { BPCUI0048E, "No property is not defined for report {0}'" }, // Destributors not found in report definition.
		    { BPCUI0049E, "No such property {1} for report {0}'" }, // Destributor not found in report definition.
		    { BPCUI0050E, "{0} can not be overridden" }, // "Field cannot be overridden.
		    { BPCUI0051E, "{0} not valid report output format." }, // Invalid value for the distibutor in the report definition file.
		    { BPCUI0052E, "{0} not reachable" }, // Device not reachable.
		    { BPCUI0053E, "Cannot authenticate with the provided user credentials." }, // The username or password is incorrect.
		    { BPCUI0054E, "The host name or IP address {0} is not valid." }, // Host name or IP address is not valid
		    { BPCUI0055E, "Cannot connect to the storage system. The ESSNI server is not available." }, // Cannot connect to the ESSNI server. A low level network communication error has occurred.
		    { BPCUI0056E, "Cannot connect to the storage system or cluster." }, // Cannot connect to the device service processor.
		    { BPCUI0057E, "Cannot transfer a file that is greater than 5 MB." }, // Cannot transfer a file that is greater than 5 MB.
		    { BPCUI0058I, "No supported resources were discovered on the data source {0}." },
		    { BPCUI0059I, "No new resources were discovered for the {0} data source." },
		    { BPCUI0060I, "File {0} was successfully uploaded to the Data Server." }, // The File was successfully uploaded to the Data Server.
		    { BPCUI0061E, "Upload file type {0} is not supported." }, // The file upload type requested is not supported.
		    { BPCUI0062E, "The requested action failed with the following error message: {0} "}, // The requested server operation failed.
		    { BPCUI0063E, "Cannot find jobs for scheduleId {0} and deviceId {1}. No logs are displayed."}, // No corresponding jobs have been found.
		    { BPCUI0064E, "A log file cannot be displayed for the job."}, // Due to a data store problem, a job log file cannot be displayed.
		    { BPCUI0065E, "Cannot access job log file: {0}. No log information is displayed."}, // Problem accessing job information in the database.
		    { BPCUI0066E, "The values provided contains characters which are not allowed {0} "}, // Input contains unallowed characters.
		    { BPCUI0067E, "The schedule for collecting status and asset data cannot be created."}, // When you connect to a storage system, the wizard cannot generate a schedule for collecting status and asset data. Data collection might be delayed.
		    { BPCUI0068E, "A proposed schedule for collecting status and asset data cannot be created."}, // When you connect to a storage system, the wizard cannot create a proposed schedule for collecting status and asset data. Data collection might be delayed.
		    { BPCUI0069E, "The proposed schedule for collecting status and asset data cannot be deleted."}, // When you connect to a storage system, the wizard cannot delete the proposed schedule for collecting status and asset data. Data collection might be delayed.
		    { BPCUI0070E, "Failed to retrieve data from the database {0}. Please check your database status."},
		    { BPCUI0071E, "The task {0} could not be completed."}, // Internal error.
		    { BPCUI0072E, "Cannot connect to the Device server. Verify that the database service and Device server are running, and that the Device server is accessible."}, // Unable to connect to the Device server because it is not running 
		    { BPCUI0073E, "Cannot connect to the specified {0} device."}, // No connection could be made to the specified device.
		    { BPCUI0074E, "The wizard could not set an attribute for the storage resource."}, // The wizard could not set an attribute for the storage resource.
		    { BPCUI0075E, "The certificate could not be saved to the server."}, // CertificateGroup Exception
		    { BPCUI0076W, "The initial job to collect status and asset data did not start."}, // WarningThe status and asset data scheduled job did not start. NO_TRANSLATION_NEEDED{do not translate}
		    { BPCUI0077E, "A failure occurred loading the certificate."}, // The SSL certificate must be installed manually.
		    { BPCUI0078I, "The certificate was loaded successfully."}, // The SSL certificate was correctly identified and installed on the Device server.
		    { BPCUI0079E, "The SSL certificate is not in the expected format."}, // The SSL certificate is not in the expected format.
		    { BPCUI0080I, "The {0} storage system is configured for monitoring."}, // A subsystem is being monitored.
		    { BPCUI0081I, "The {0} storage system is configured for monitoring. A job will start collecting data on {1}."}, // A storage system is being monitored. A job will start collecting data on the specified time.
		    { BPCUI0082W, "The initial data collection task did not start for storage system {0}. The next data collection task will run as scheduled."}, // Invalid credentials have been provided for the CIMOM. This means that accessing data requires different credentials.
		    { BPCUI0083W, "The initial data collection task did not start for storage system {0}. The next data collection task will start on {1} "}, // Invalid credentials have been provided for the CIMOM. This means that accessing data requires different credentials.
		    { BPCUI0084W, "The wizard could not retrieve the default interval information for performance monitoring."}, // Default performance monitor interval information could not be retrieved.
		    { BPCUI0085E, "Cannot add the {0} hypervisor because the user name or password is invalid."}, //The specified username or password was invalid.
		    { BPCUI0086E, "Cannot add the {0} hypervisor because the SSL certificate is invalid or there is an issue with the firewall."}, //The specified device's SSL certificate could not be exported.
		    { BPCUI0087E, "Cannot add the {0} hypervisor because its version is not supported."}, //The VMware version is not supported.
		    { BPCUI0088E, "Cannot add the {0} hypervisor because the specified protocol or port is invalid."}, //The protocol or port is incorrect.
		    { BPCUI0089W, "Cannot retrieve a valid set of data collection intervals for performance monitoring." }, // The software cannot retrieve a valid set of data collection intervals for performance monitoring.
                    // Administrator Response: Ensure that a device server has been configured within the Setup Wizard.

        { BPCUI0090I, "All alerts were removed." }, // All the specified alerts were removed. NO_TRANSLATION_NEEDED{do not translate}
		    { BPCUI0091W, "{0} of {1} alerts were not removed." }, // Some of the specified alerts were not removed.
		    { BPCUI0092E, "None of the alerts were removed." }, // None of the specified alerts were removed. NO_TRANSLATION_NEEDED{do not translate}
                    { BPCUI0093I, "No data path is available for {0}." }, // No data path is available for {0}.
                    { BPCUI0094E, "Authorization failed due to an internal error." }, // Authorization failed because of an internal error.
                    { BPCUI0095E, "Authorization failed due to a database issue." }, // Authorization failed because of a database issue.
                    { BPCUI0096E, "Authorization failed because an entity could not be found in the database." }, // Authorization failed because a requested entity could not be found in the database. 
                    { BPCUI0097E, "Authorization failed due to an invalid request context." }, // Authorization failed because of an invalid request context.
                    { BPCUI0098E, "The current user is not authorized to perform the requested function." }, // The current user is not authorized to perform the requested function.
                    { BPCUI0099E, "The storage resource is not available." }, // The selected device is not available.
                    { BPCUI0100I, "{0} alerts were marked as acknowledged." }, // Some of the specified alerts were marked as acknowledged.
                    { BPCUI0101I, "The alert was marked as acknowledged." }, // The specified alert was marked as acknowledged.
                    { BPCUI0102E, "None of the alerts were marked as acknowledged." }, // None of the specified alerts were marked as acknowledged.
                    { BPCUI0103W, "{0} of {1} alerts were not marked as acknowledged." }, // Some but not all of the specified alerts were marked as acknowledged.
                    { BPCUI0104I, "{0} alerts were marked as unacknowledged." }, // Some of the specified alerts were marked as unacknowledged.
                    { BPCUI0105I, "The alert was marked as unacknowledged." }, // The specified alert was marked as unacknowledged.
                    { BPCUI0106E, "None of the alerts were marked unacknowledged." }, // None of the specified alerts were marked as unacknowledged.
                    { BPCUI0107W, "{0} of {1} alerts were not marked as unacknowledged." }, // Some but not all of the specified alerts were marked as unacknowledged.
                    { BPCUI0108I, "All informational alerts were marked as acknowledged." }, // All informational alerts were marked as acknowledged. Informational alerts are alerts whose resource status is brought up to a normal state.
                    { BPCUI0109E, "None of the informational alerts were marked as acknowledged." }, // None of the informational alerts were marked as acknowledged. Informational alerts are alerts whose resource status is brought up to a normal state.
                    { BPCUI0110W, "Some informational alerts were not marked as acknowledged." }, // Some but not all of the informational alerts were marked as acknowledged. Informational alerts are alerts whose resource status is brought up to a normal state.
                    { BPCUI0111I, "All alerts were marked as acknowledged." }, // All alerts were marked as acknowledged.
                    { BPCUI0112I, "{0} alerts were removed." }, // Some of the specified alerts were removed.
                    { BPCUI0113I, "The alert was removed." }, // The specified alert was removed.
                    { BPCUI0114I, "All acknowledged alerts were removed." }, // All acknowledged alerts were removed.
                    { BPCUI0115E, "None of the acknowledged alerts were removed." }, // None of the acknowledged alerts were removed.
                    { BPCUI0116W, "Some acknowledged alerts were not removed." }, // Some but not all acknowledged alerts were removed.
                    { BPCUI0117E, "The alert was not removed." }, // The specified alert was not removed.
                    { BPCUI0118E, "The alert was not marked as acknowledged." }, // The specified alert was not marked as acknowledged.
                    { BPCUI0119E, "The alert was not marked as unacknowledged." }, // The specified alert was not marked as unacknowledged.
                    { BPCUI0120W, "Some acknowledged alerts were not marked as unacknowledged." }, // Some but not all acknowledged alerts were marked as unacknowledged.
                    { BPCUI0121E, "Unable to communicate with the Tivoli Storage Productivity Center Web server. Ensure that the Tivoli Storage Productivity Center Web server is active." }, //The Tivoli Storage Productivity Center Web server is not responding.
    		// Cause:  Either the Tivoli Storage Productivity Center Web server is not running or  the Tivoli Storage
    		// Productivity Center Web server has encountered a failure. 

                    { BPCUI0122E, "No job log file was created for this job run." }, // No log was created for the specified job.
    		// Explanation: No log was created for the specified job, or the log was deleted.
    		// Administrator Response: To view logs of jobs without logs, manually configure the logging settings of the job.

                    { BPCUI0123E, "The action cannot be completed." }, // The selected action cannot be completed.
                    { BPCUI0124E, "An unexpected error occurred during the execution of the action." }, // The selected action crashed.
                    // Administration Response: Refer to other error messages for details.
    		
    		{ BPCUI0125E, "The alert is not available." }, // The selected alert is not available.
     
            { BPCUI0126E, "The status of the Performance Monitors could not be retrieved." }, // Performance Monitors' status could not be retrieved.
        	// Explanation: The status of the Performance Monitors could not be retrieved.
            // Administrator Response: If the problem continues, contact customer support.

    		{ BPCUI0127E, "The current Tivoli Productivity Storage Center installation does not have the required license to perform the requested function." }, // License file invalid or expired.
            { BPCUI0128E, "An undefined capacity chart metric was requested." }, // An undefined capacity chart metric was requested.
            // Explanation: An undefined capacity chart metric was requested.
            // Administration Response: If the problem continues, contact customer support for assistance.
            { BPCUI0129I, "Alerts that were migrated from a previous version of the product are not shown on this page." }, // Alerts migrated from a previous release or version do not appear on this page.
            { BPCUI0130E, "The alerts cannot be acknowledged because they were deleted." }, //Some or all of the alerts were marked as acknowledged since they were deleted.
            { BPCUI0131E, "The alerts cannot be unacknowledged because they were deleted." }, //Some or all of the alerts were marked as unacknowledged since they were deleted
            { BPCUI0132W, "{0} alerts were marked as acknowledged. {1} alerts cannot be marked as acknowledged because they were deleted." }, //Some of the alerts were marked as acknowledged since they were deleted.
            { BPCUI0133W, "{0} alerts were marked as unacknowledged. {1} alerts cannot be marked as unacknowledged because they were deleted." }, //Some of the alerts were marked as unacknowledged since they were deleted.
            { BPCUI0134E, "The alert cannot be acknowledged because it was deleted." }, // The specified alert was deleted.
            { BPCUI0135E, "The alert cannot be unacknowledged because it was deleted." }, // The specified alert was deleted.
            { BPCUI0136E, "The device was not removed because the action is not supported for devices of type {0}." }, // The device was not removed because the action is not supported for devices of type {0}. NO_TRANSLATION_NEEDED{do not translate}
            { BPCUI0137E, "Input text provided has invalid character(s): {0}. Input text: {1} " }, // User input has invalid character(s).
            { BPCUI0138E, "Cannot add port {0} because it belongs to server {1}." }, // User input is invalid.
            { BPCUI0139E, "Cannot add port {0} because it belongs to switch {1}." }, // User input is invalid.
            { BPCUI0140E, "Cannot add port {0} because it belongs to storage system {1}." }, // User input is invalid.
            { BPCUI0141E, "Host name or IP address {0} specified on line {1} of file {2} is not valid." }, // The input host name or IP address is invalid.
            { BPCUI0142E, "IP Address {0} specified on line {1} of file {2} is not valid." }, // The input IP address is invalid.
            { BPCUI0143E, "Host port WWPN {0} specified on line {1} of file {2} is not valid." }, // The input port's wwpn address is invalid.
            { BPCUI0144E, "Duplicate server {0} specified on lines {1} and {2} of file {3}." }, // The server name already exists.
            { BPCUI0145E, "Could not parse file {0}." }, // Could not parse file.
            { BPCUI0146E, "Could not parse file {0}. Invalid entry on line {1}." }, // The input file is invalid.
            { BPCUI0147I, "Successfully created server {0}." }, // Successfully created server.
            { BPCUI0148I, "Successfully deleted server {0}." }, // Successfully deleted server.
            { BPCUI0149I, "Successfully modified ports of server {0}." }, // Successfully modified ports of server.
            { BPCUI0150I, "The server was created." }, // The server was created.
            { BPCUI0151E, "The host name or IP address is associated with another resource." }, //The IP address or host name is already associated with an internal resource.
            { BPCUI0152I, "Some of the resources that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center." }, //Some of the resources that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center.
            { BPCUI0153I, "The storage systems are configured for monitoring." }, // A storage system is being monitored. A job will start collecting data on the specified time.
            { BPCUI0154W, "The initial data collection task did not start for some storage systems. The next data collection task will run as scheduled." },
            // NO_TRANSLATION_NEEDED 
            { BPCUI0155W, "You cannot provision volumes because there is no Fibre Channel host port information for at least one server." }, // A Fibre Channel host port is not connected, otherwise data collection has not occurred since the last change to the configuration of the Fibre Channel host port.
            { BPCUI0156W, "You cannot provision volumes to servers that use different operating systems." }, // Operating systems for the selected servers are different.
            { BPCUI0157W, "You cannot provision volumes to servers and virtual machines at the same time. To provision volumes, ensure that you select either only servers or only virtual machines." }, // Cannot provision volumes to servers and virtual machines at the same time.
            { BPCUI0158I, "Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines." }, // Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines.
            { BPCUI0159W, "You cannot provision volumes because at least one of the hypervisors that host the virtual machines is not known to Tivoli Storage Productivity Center. Ensure that all the hypervisors that are hosting the virtual machines that were selected for provisioning were probed by Tivoli Storage Productivity Center." }, // At least one of the hypervisors is not known to Storage Productivity Center. 
            { BPCUI0160E, "Duplicate port WWPN {0} specified on lines {1} and {2} of file {3}." }, // Duplicate port WWPN found in the specified file.
            { BPCUI0161E, "Unused message -- free to use" }, // Unused message
            { BPCUI0162W, "File {0} does not contain any servers to create." }, // The file does not contain any servers to create.
    		{ BPCUI0166W, "Optimization cannot be done in place to the subsystem since storage subsystem {0} and/or its pools belong to more than one capacity pool. Following are capacity pools the subsystem is associated with: {1} " }, // Storage subsystem belongs to more than one capacity pool.
    		// Context/User intervention: 
    		//
    		// A storage subsystem could at most be associated with one capacity pool. Remove one of the capacity-pool associations by either deleting the unwanted capacity pool the subsystem is associated with  or disassociating the storage subsystem and/or its storage pools from the capacity pool. You can work with storage pool and/or storage pools in the selected capacity pool.  When you are done with the above, click `Optimize In Place' to proceed. 
    		
    		{ BPCUI0167W, "Optimization cannot be done in place to the subsystem since storage subsystem {0} and/or its pools are not part of any capacity pool." }, // Storage subsystem and/or its pools are not part of any capacity pool.
    		// Context/User intervention: 
    		//
    		// A storage subsystem must be associated with one capacity pool. Select a capacity pool to include this storage subsystem and its pools, and click `Optimize In Place' to proceed. 
    		
    		{ BPCUI0168W, "Optimization cannot be done in place to the server {0} since storage subsystems or storage pools associated with luns assigned to the server belong to more than one capacity pool. Following are associated capacity pools: {1} " },		// Storage subsystems or storage pools associated with luns assigned to the server belong to more than one capacity pool.
        	// Context/User intervention: 
        	//
        	// Optimization in place is done at an element level.  In this case, the element is a computer.
        	//  The LUNs assigned to this computer is associated with a subsystem/pool 
        	// that belongs to multiple capacity pools. To do optimize in place, 
        	// you must remove the subsystem/pool from capacity pools, so only one subsystem/pool is present in one capacity pool  .  You can work with storage subsytems and/or storage pools in the selected capacity pools. When you are done, click `Optimize In Place' to proceed.
    		
    		{ BPCUI0169W, "Optimization cannot be done in place to the server {0} since storage subsystems or storage pools associated with luns assigned to the server are not part of any capacity pool." }, // Storage subsystems or storage pools associated with luns assigned to the server are not part of any capacity pool.
    		// Context/User intervention: 
    		//
    		// Optimization in place is done at an element level.  In this case, the element is a server.  The LUNs  assigned to this server is associated with a subsystem/pool that is not part of any capacity pool. To do optimize in place, each subsystem/pool attached to one of the servers in the selection  should be part of only one capacity pool. 
    		
    		{ BPCUI0170W, "Optimization cannot be done in place to the storage entity {0} since storage subsystems or storage pools associated with it belong to more than one capacity pool. Following are associated capacity pools: {1} " }, // Storage subsystem or storage pools associated with the selected entity  belong to more than one capacity pool.
        	// Context/User intervention: 
        	//
        	// Optimization in place is done at an element level.  In this case, the element is a storage subsystem.
        	//  A subsystem/pool in the selection is associated with multiple capacity pools. To do optimize in place, 
        	// you must remove the subsystem/pool from capacity pools, so only one subsystem/pool is present in one capacity pool  .  You can work with storage subsytems and/or storage pools in the selected capacity pools. When you are done, click `Optimize In Place' to proceed.
    		
    		{ BPCUI0171W, "Optimization cannot be done in place to the storage entity {0} since storage subsystems or storage pools associated with it are not part of any capacity pool." }, // Storage subsystem or storage pools associated with selected entity is not part of any capacity pool.
    		// Context/User intervention: 
    		//
    		// Optimization in place is done at an element level.  In this case, the element is a storage subsystem.
    		//  Each subsystem/pool in the selection should be associated with at least one of the selected capacity pools.   Ensure that each of the subsystem/pool in the selection is present in at least one of the selected capacity pools. 
    		
            { BPCUI0172E, "The operation timed out while waiting for a response from the server." }, // User interface timed out while waiting for a response from the server.
            { BPCUI0173E, "File {0} does not exist or is empty." }, // File contains invalid data.
            { BPCUI0174E, "The device does not support the credential mechanism used."}, // The device does not support the credential mechanism used.
            { BPCUI0175E, "A required parameter is missing."}, // A required parameter in the form is missing.
            { BPCUI0176E, "The highlighted field contains an invalid value."}, // The highlighted field contains an invalid value.
            { BPCUI0177E, "The highlighted field contains a value that is outside of the allowed range. The value must be between {0} and {1}." }, // The value in the highlighted field is outside of the allowed range.
            // Explanation: The value in the highlighted field is outside of the allowed range.
            // Administration Response: Specify a value that falls within the allowed range.
            { BPCUI0178E, "A service class with the same name and type already exists." }, // A service class with the same name and type already exists.
            { BPCUI0179I, "The service class was created." }, // The service class was created.
            { BPCUI0180I, "Based on the known configuration of storage system host connections, fabric zone aliases, and HBA ports, additional ports may have been added to the selection below." }, // This message is returned when the client detects that additional ports were added to the backend logic based on the physical configuration of the servers on the Computers table. NO_TRANSLATION_NEEDED
			{ BPCUI0181W, "One or more resources that are managed by {0} are of a different type than expected, but will still be added. Expected resource: {1} Discovered resource: {2} " }, // This message provides a reminder that the specified resource was discovered with a resource type other than the expected resource type. This message is used as a warning during the Add Data Sources flow. Only one resource should be entered.
         	{ BPCUI0182I, "The resources that are managed by {0} are already being monitored. Enter information for a different data source to continue." }, // The resources that are managed by the specified data source are already being monitored. NO_TRANSLATION_NEEDED
            { BPCUI0183E, "The text in the highlighted field exceeds the {0} character limit." }, // NO_TRANSLATION_NEEDED
            { BPCUI0185W, "Unable to lookup the IP Address for Host Name {0}. Enter the IP Address manually." }, // The system could not resolve the host name to an IP address. NO_TRANSLATION_NEEDED
            { BPCUI0186E, "Configuration of {0} failed. Following error was received: {1}." }, // Configuration failed for {0} with {1} returned. NO_TRANSLATION_NEEDED
            { BPCUI0187W, "Configuration of {0} finished with a warning. Following warning was issued: {1}." }, // Configuration warning for {0} with {1} returned. NO_TRANSLATION_NEEDED
            { BPCUI0188I, "Configuration of {0} finished successfully." }, // The SRA configuration was success for {0}. NO_TRANSLATION_NEEDED
            { BPCUI0189I, "Configuration of SRA deployment and probe schedules were done successfully."}, //The SRA configuration was success.
            { BPCUI0190W, "Configuration of SRA finished with some warnings or errors. Check the detail messages."}, //The SRA configuration was success with warning and/or error.
            { BPCUI0191E, "An internal error occurred while testing conneciton to {0}." }, // An internal server error occured while testing connection to a data source. NO_TRANSLATION_NEEDED
            { BPCUI0192E, "The supplied service class type {0} is invalid." }, // The supplied service class type {0} is used for the user interface business layer. NO_TRANSLATION_NEEDED
            { BPCUI0193E, "A CIMOM was not found. Please make sure the protocol, CIMOM IP address, and port are specified correctly and that a CIMOM is properly configured at that location." }, //The CIMOM is not found on the specified computer.
            { BPCUI0194E, "An unknown error has occurred. Please review all values entered." }, //Invalid input for an unknown reason.
            { BPCUI0195E, "The Interop Namespace is not correct. Please correct this entry." }, //The specified Interop Namespace is not correct.
            { BPCUI0196E, "A timeout occured while processing the request. Please retry request." }, //Communication with the CIM Agent timed out.
            { BPCUI0197E, "A connection was not established. Please make sure the protocol, CIMOM IP address, and port are specified correctly." }, //The computer is not running or could not be reached.
            { BPCUI0198E, "The user ID or password may not be correct. Also please ensure that the IP address and port are specified correctly." }, // The specified username or password is not correct.
    		//When the message contains a error code:
    		//This message occurs after the user has attempted to add a computer as a remote system.
    		//Credential or protocol mismatch.
            { BPCUI0199E, "An SSLHandshakeException or SSLProtocolException has occurred. This exception might be due to an invalid SLP registration, e.g. 'http' instead of 'https'."}, // An SSL Hand Shake Exception occurred.
            { BPCUI0200E, "Invalid CIM namespace." }, //An invalid CIM namespace was specified.
            { BPCUI0201E, "There is a pending delete in process for this CIMOM." }, //NO_TRANSLATION_NEEDED
			{ BPCUI0202I, "Success" }, // Refers to the total count of volumes that were successfully added. This text appears in the summeryStepped to indicate this is the count for the successfully added volumes NO_TRANSLATION_NEEDED
			{ BPCUI0203E, "The selected resources were not removed." }, // An internal error occurred when removing the selected resources.
            { BPCUI0204W, "{0} of {1} of the selected resources were removed." }, // Some but not all of the specified resources were removed.
    		// WARNING
            { BPCUI0205W, "{0} selected resources were removed, however warnings did occur." }, //{0} selected resources were removed, however warnings did occur.
    		// THIS IS A HIGH LEVEL MESSAGE THAT INFORMS YOU THAT WARNINGS DID OCCUR;  PLEASE SEE THE DETAILS FOR MORE INFORMATION. NO_TRANSLATION_NEEDED{do not translate}
    		// WARNING
    		{ BPCUI0209E, "A database operation cannot be completed." }, // A database failure might have occurred.
            { BPCUI0210I, "Device {0} supports performance monitoring." }, //Scheduled for discovery, for informative purposes not required on page.
    		{ BPCUI0211E, "Device is not managed by Tivoli Storage Productivity Center hence no performance data is available." }, //Scheduled for discovery, for informative purposes not required on page.
    		{ BPCUI0212E, "There is no Secure Shell running at this host/IP." }, // This situation can happen if Secure Shell is not running or is not installed.
            { BPCUI0213E, "Unsupported Secure Shell protocol was used." }, // The server is probably running Secure Shell version 1.X protocol.
            { BPCUI0214E, "Invalid public key location for subsystem {0}." }, // The specified public key is not valid.
            { BPCUI0215E, "Invalid public key format for subsystem {0}." }, // The specified public key format is not valid.
            { BPCUI0216E, "Passphrase was incorrect for subsystem {0}." }, // Passphrase was incorrect for the specified subsystem.
            { BPCUI0217E, "Unable to transfer the key(s) to the server {0}." }, // Unable to transfer the key(s) to the specified server.
            { BPCUI0218E, "The specified private key file format is not supported. Please convert it to Open SSH (.pem) key file format for subsystem {0}." }, // The specified private key file format is not supported.
            { BPCUI0219E, "The specified key file or key file name is already linked to another user." }, // The specified key file is already linked to another user.
    		{ BPCUI0220E, "The IP address that was entered was the address of the management console for the storage system. You must enter the valid IP address of the block component of the storage system." },	// The IP address that was entered was the address of the management console for the storage system. You must enter the valid IP address of the block component of the storage system.
    		{ BPCUI0221E, "The IP address you entered is the address of another device's management console." }, // The IP address you entered is the address of another device's management console.
            { BPCUI0222E, "The IP address you entered points to a device of another type." }, // The IP address you entered points to a device of another type.
            { BPCUI0223E, "Passphrase is required. Specify one for subsystem {0}." }, // Passphrase is required and was not provided for the specified subsystem.
            { BPCUI0224E, "The SSL information is not valid." }, // The SSL information is not valid.
            { BPCUI0225I, "The agent log files for {0} have been collected and copied to {1} on the Tivoli Storage Productivity Center server." }, //The agent log files for the specified server have been collected and copied to the specified path on the Tivoli Storage Productivity Center server. NO_TRANSLATION_NEEDED
    		{ BPCUI0226I, "Discovery of {0} is taking longer than expected. Click Close to run the discovery in the background." }, //The discovery of resources on the specified server is taking longer than expected so the operation is being moved to the background. No further action is needed. NO_TRANSLATION_NEEDED
    		{ BPCUI0227E, "Thin provisioning must be enabled when compression is enabled." }, //The messge will be generated if thin provisioning is disabled and the user clicks either Next or Add and Finish and compression is enabled.
    		{ BPCUI0228I, "None of the selected resources were members of a Capacity Pool." }, // None of the selected resources were already associated with a capacity pool.
    		{ BPCUI0229I, "1 resource was added to {0}." }, // 1 resource was added to the Capacity Pool.
    		{ BPCUI0230I, "One resource was added to the Capacity Pool." }, // One resource was added to the Capacity Pool. 
    	    { BPCUI0231I, "{0} resources were added to {1}." }, // {0} resources were added to the Capacity Pool.
            { BPCUI0232I, "Capacity Pool {0} was removed." }, // Capacity Pool was removed.
            { BPCUI0233E, "The specified host name is already associated with an existing server." }, // The specified host name is already associated with an existing server.
            { BPCUI0234E, "The specified IP address is already associated with an existing server." }, // The specified IP address is already associated with an existing server.
            { BPCUI0235E, "The specified host name and IP address are already associated with an existing server." }, // The specified host name and IP address are already associated with an existing server.
    		{ BPCUI0236E, "The disabling of the agents failed." },	// Disabling of the agents failed.
    		{ BPCUI0237E, "Errors occurred when attempting to disable some of the agents." },	// Some of the agents could not be disabled.
            { BPCUI0238W, "Warnings occurred when attempting to disable {0} of the agents." },	// Some of the agents were disabled. PLEASE SEE DETAILS FOR MORE INFORMATION.
            { BPCUI0239I, "{0} of the {0} selected agents were disabled." },	// All of the agents were disabled. NO_TRANSLATION_NEEDED
            { BPCUI0240E, "The agents were not enabled." },		// All of the agents were not enabled.
    		// Explanation:
    		// When BPCUI0240E is displayed, enabling of all the agents failed.
            { BPCUI0241E, "Errors occurred when attempting to enable some of the agents." },	// Errors occurred when attempting to enable some of the agents.
    		// Explanation:
    		// When BPCUI0241E is displayed, some of the agents were not enabled.
            { BPCUI0242W, "Warnings occurred when attempting to enable {0} of the agents." },	// Some of the agents were enabled. PLEASE SEE DETAILS FOR MORE INFORMATION.
     		// Explanation:
     		// When BPCUI0242W is displayed, some of the agents were enabled.
            { BPCUI0243I, "{0} of the {0} selected agents were enabled." },	// All of the agents were enabled.
    		// Explanation:
    		// When BPCUI0243I is displayed, all of the agents were enabled.
    		{ BPCUI0244I, "The credentials of an agent were updated." },
    		{ BPCUI0245I, "The credentials of {0} agents were updated." }, //The credentials of selected agents were updated.
            { BPCUI0246E, "Cannot authenticate to the file module with the provided user credentials." },	// Cannot authenticate to the file module with the provided user credentials.
            { BPCUI0247E, "Unknown file module key user." },	// Unknown file module key user.
            { BPCUI0248E, "The SSH key could not be loaded for the following reason:{0} " }, // The SSH key could not be loaded.
            { BPCUI0249E, "Passphrase is incorrect." }, // The passphrase is incorrect.
            { BPCUI0250E, "Passphrase is required." }, // The passpharse is required and not provided.
            { BPCUI0251E, "Cannot connect to the storage system or cluster." }, // Cannot connect to the storage system or cluster.
            { BPCUI0252E, "The host name or IP address {0} is not valid." }, // Host name or IP address is not valid.
            { BPCUI0253E, "Cannot connect to the device with the address {0}." }, // Cannot connect to the device because of invalid username, password or protocol.
            { BPCUI0254E, "Invalid private key location." }, // Invalid private key location.
            { BPCUI0255W, "The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?" }, // The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
            { BPCUI0256W, "The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?" }, // The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
            { BPCUI0257W, "The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?" }, // The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
            { BPCUI0258W, "The following internal resources of a storage system you are attempting to add are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?" }, // The following internal resources of a storage system you are attempting to add are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
            { BPCUI0259W, "The following storage systems and storage-system internal resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?" }, // The following resources are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?
            { BPCUI0260E, "The specified private key file format for the file module is not supported. Please convert it to Open SSH (.pem) key file." }, // The specified private key file format for the file module is not supported. Please convert it to Open SSH (.pem) key file.
            { BPCUI0261E, "The service class was not found in the database." }, //The selected service class could not be found in the database.
            { BPCUI0262E, "The capacity pool was not found in the database." }, //The selected capacity pool could not be found in the database.
            { BPCUI0263E, "The scheduling of the agent upgrade jobs failed." }, //The scheduling of the agent upgrade jobs failed.
            { BPCUI0264E, "Errors occurred when attempting to schedule the upgrade jobs of some of the agents." }, //Errors occurred when attempting to schedule the upgrade jobs of some of the agents.
            { BPCUI0265W, "Warnings occurred when scheduling the upgrade of {0} of the agents." }, //Some of the agents upgrade jobs were scheduled. PLEASE SEE DETAILS FOR MORE INFORMATION.
     		// {0} Refers to the count of agents for which the upgrade jobs were scheduled. NO_TRANSLATION_NEEDED
            { BPCUI0266I, "{0} of the selected agents were scheduled for upgrade." }, //All of the agents were scheduled for upgrade.
     		// Explanantion:
     		// {0} Refers to the count of agents for which the upgrade jobs were scheduled.
            { BPCUI0267I, "The upgrade agent job was successfuly scheduled for {0}." }, //Upgrade agent job was successfuly scheduled, for informative purposes not required on page.
            { BPCUI0268W, "Deleting a capacity pool does not affect any volumes or shares that were provisioned from the capacity pool. However, the volumes or shares are no longer associated with the capacity pool. Associations with the following volumes or shares will be removed:" }, // Deleting a capacity pool does not affect any volumes or shares that were provisioned from the capacity pool. However, the volumes or shares are no longer associated with the capacity pool. Associations with the following volumes or shares will be removed:
    		// Tag Information: 
    		// NO_TRANSLATION_NEEDED {do not translate}
            { BPCUI0269W, "The following volumes are associated with the service class {0}. When the volumes were created, they satisfied the requirements of the service class. If you modify the service class, the volumes are still associated with the service class, but might not satisfy the new requirements of the service class. Depending on your changes to the service class, users might incorrectly assume that the volumes have properties that they do not possess." }, // The following volumes are associated with the service class {0}. When the volumes were created, they satisfied the requirements of the service class. If you modify the service class, the volumes are still associated with the service class, but might not satisfy the new requirements of the service class. Depending on your changes to the service class, users might incorrectly assume that the volumes have properties that they do not possess.
    		// Tag Information: NO_TRANSLATION_NEEDED{do not translate}
            { BPCUI0270W, "The following shares are associated with the service class {0}. When the shares were created, they satisfied the requirements of the service class. If you modify the service class, the shares are still associated with the service class, but might not satisfy the new requirements of the service class. Depending on your changes to the service class, users might incorrectly assume that the shares have properties that they do not possess." }, // The following shares are associated with the service class {0}. When the shares were created, they satisfied the requirements of the service class. If you modify the service class, the shares are still associated with the service class, but might not satisfy the new requirements of the service class. Depending on your changes to the service class, users might incorrectly assume that the shares have properties that they do not possess.
    		// Tag Information: NO_TRANSLATION_NEEDED{do not translate}
            { BPCUI0271W, "The following volumes are associated with the service class {0}. If you delete the service class, the volumes are no longer associated with any service class." }, // The following volumes are associated with the service class {0}. If you delete the service class, the volumes are no longer associated with any service class.
    		// Tag Information: NO_TRANSLATION_NEEDED{do not translate}
            { BPCUI0272W, "The following shares are associated with the service class {0}. If you delete the service class, the shares are no longer associated with any service class." }, // The following shares are associated with the service class {0}. If you delete the service class, the shares are no longer associated with any service class.
    		// Tag Information: NO_TRANSLATION_NEEDED{do not translate}
            { BPCUI0273E, "The action does not support the following type of device : {0}." }, // The action does not support the following type of device.
            { BPCUI0274I, "The connection test to datasource {0} was successful." }, //This is an informational message. No action is required. Connectivity test to the selected data source was successful. NO_TRANSLATION_NEEDED
    		{ BPCUI0275I, "To collect data about zoning or complete zoning actions during provisioning, you must deploy Storage Resource agents to one or more servers that are on the fabric." }, //The SRA agent must be deployed to one or more servers that are on the fabric. NO_TRANSLATION_NEEDED
    		{ BPCUI0276I, "Agent {0} was disabled." }, //Agent {0} was disabled. NO_TRANSLATION_NEEDED
    		{ BPCUI0277I, "Agent {0} was enabled." }, //Agent {0} was enabled. NO_TRANSLATION_NEEDED
    		{ BPCUI0278I, "The credentials for {0} were updated." }, //The credentials for {0} were updated. NO_TRANSLATION_NEEDED
    		{ BPCUI0279I, "There is no job defined for the device {0}. Please create a job first before running it again." }, //There is no job defined for the device. NO_TRANSLATION_NEEDED
    		{ BPCUI0280I, "No switches are managed by the {0} data source." }, //No switches are managed by the data source. NO_TRANSLATION_NEEDED
    		{ BPCUI0281I, "No new switches were discovered for the {0} data source." }, //No new switches were discovered by the data source. NO_TRANSLATION_NEEDED
    		{ BPCUI0282I, "The resources that are managed by {0} are already known to Tivoli Storage Productivity Center. One or more data sources were added." }, //The resources that are managed by {0} are already known to Tivoli Storage Productivity Center. One or more data sources were added. NO_TRANSLATION_NEEDED
    		{ BPCUI0283I, "Some of the switches that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center." }, //Some of the switches that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center. NO_TRANSLATION_NEEDED
    		{ BPCUI0284I, "No fabrics are managed by the {0} data source." }, //No fabrics are managed by the data source. NO_TRANSLATION_NEEDED
    		{ BPCUI0285I, "No new fabrics were discovered for the {0} data source." }, //No new fabrics were discovered by the data source. NO_TRANSLATION_NEEDED
    		{ BPCUI0286I, "The fabrics that are managed by {0} are already being monitored." }, //The fabrics that are managed by {0} are already being monitored. NO_TRANSLATION_NEEDED
    		{ BPCUI0287I, "Some of the fabrics that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center." }, //Some of the fabrics that are managed by {0} are not shown because they are already known to Tivoli Storage Productivity Center. NO_TRANSLATION_NEEDED
    		{ BPCUI0288W, "Some of the IP addresses for the discovered switches cannot be retrieved from the CIM agent. SNMP discovery cannot be configured on these switches." }, // Some of the IP addresses for the discovered switches cannot be retrieved from the CIM agent. SNMP discovery cannot be configured on these switches.
    		{ BPCUI0289W, "The following network shared disks (NSDs) are already assigned to a capacity pool. Are you sure you want to move these NSDs to a different capacity pool?" }, // The selected NSDs are already associated with another capacity pool. To assign the selected resources to the new capacity pool, click Continue. Otherwise, click Cancel. NO_TRANSLATION_NEEDED
    		{ BPCUI0290W, "The following file systems and network shared disks (NSDs) are already assigned to a capacity pool. Are you sure you want to move these resources to a different capacity pool?" }, // The selected file systems and NSDs are already associated with another capacity pool. To assign the selected resources to the new capacity pool, click Continue. Otherwise, click Cancel. NO_TRANSLATION_NEEDED
    		{ BPCUI0291W, "The following network shared disks (NSDs) are already assigned to a capacity pool. Are you sure you want to move these NSDs to a different capacity pool?" }, // The selected NSDs are already associated with another capacity pool. To move the NSDs to the new capacity pool, click Continue. Otherwise, click Cancel. NO_TRANSLATION_NEEDED
            { BPCUI0292E, "The host name or IP address {0} cannot be reached." }, // Host name or IP address cannot be reached
    		{ BPCUI0293I, "A probe is started for {0}." }, //This is an informational message. NO_TRANSLATION_NEEDED
    		{ BPCUI0294I, "A performance monitor is started for {0}." }, //This is an informational message. NO_TRANSLATION_NEEDED
    		{ BPCUI0295I, "The performance monitor is stopped for {0}." }, //This is an informational message. NO_TRANSLATION_NEEDED
    		{ BPCUI0296I, "A probe is started for the following fabrics: {0}." }, //This is an informational message. NO_TRANSLATION_NEEDED
    		{ BPCUI0297W, "1 resource was added to {0}. 1 resource could not be added because it could not be found." }, //For {0}, one internal resource could not be added to the capacity pool. NO_TRANSLATION_NEEDED
    		{ BPCUI0298W, "{0} resources were added to {1}. 1 resource could not be added because it could not be found." }, //For {1}, one of the {0} internal resources could not be added to the capacity pool. NO_TRANSLATION_NEEDED
        	{ BPCUI0299W, "1 resource was added to {0}. {1} resources could not be added because they could not be found." }, //For {0}, {1} internal resources could not be added to the capacity pool. NO_TRANSLATION_NEEDED
        	{ BPCUI0300W, "{0} resources were added to {1}. {2} resources could not be added because they could not be found." }, //For {1}, {2} of the {0} internal resources could not be added to the capacity pool. NO_TRANSLATION_NEEDED
        	{ BPCUI0301E, "Failed to assign the {0} role." }, // Failed to assign the {0} role.
        	{ BPCUI0302E, "Failed to retrieve the existing role assignments." }, // Failed to retrieve the existing role assignment.
        	{ BPCUI0303E, "Failed to remove all role assignments from the specified groups." }, // Failed to remove all role assignments from the specified groups.
        	{ BPCUI0304W, "An error occurred when saving the user-defined properties of the {0}." },
            { BPCUI0305E, "A capacity pool with the same name already exists." },
            { BPCUI0306W, "The selected resource was removed, however warnings did occur." }, //THIS IS A HIGH LEVEL MESSAGE THAT INFORMS YOU THAT WARNINGS DID OCCUR;  PLEASE SEE THE DETAILS FOR MORE INFORMATION. NO_TRANSLATION_NEEDED{do not translate}
            { BPCUI0307E, "The schedule could not be deleted." },
    		{ BPCUI0308I, "The resource does not have a connection configured. To add a connection to the resource, click the add button." }, //NO_TRANSLATION_NEEDED
    		{ BPCUI0309I, "A probe schedule is defined for {0}." }, //NO_TRANSLATION_NEEDED
    		{ BPCUI0310I, "A performance monitor schedule is defined for {0}." }, //NO_TRANSLATION_NEEDED
    		{ BPCUI0311I, "Probe and performance monitor schedules are defined for {0}." }, //NO_TRANSLATION_NEEDED
            { BPCUI0312I, "SNMP Discovery of switches is taking longer than expected. Click Close to run the discovery in the background." }, // NO_TRANSLATION_NEEDED
            { BPCUI0313I, "An upgrade is started for server {0}." }, // NO_TRANSLATION_NEEDED
            { BPCUI0314E, "Failed to retrieve the list of user groups from the WebSphere user repository." }, // Failed to retrieve the list of user groups from the WebSphere user repository.
            { BPCUI0315E, "Failed to retrieve the list of user groups from user repository due to an invalid search string." }, // The search string that was submitted contained only wildcard characters.
            { BPCUI0316W, "Failed to update the role cache maintained by the Device server." }, // An internal error has occured while the cache is being synchronized.
            { BPCUI0317E, "Access can not be removed, because at least one Administrator user must remain in the system." }, // There has to be atleast one Adminstrator user remaining in the system after removing the access.
            { BPCUI0318E, "The group mapping can not be modified, because at least one Administrator user must remain in the system." }, // There has to be atleast one Adminstrator user remaining in the system after modifying the existing mapping.
            { BPCUI0319I, "A task is started for resource {0}." }, // NO_TRANSLATION_NEEDED
            { BPCUI0320I, "Probe and performance monitor schedules are defined for {0}. A performance monitor is scheduled to collect performance data after the probe is done." },
            { BPCUI0321I, "A task is paused for resource {0}." }, // NO_TRANSLATION_NEEDED
            { BPCUI0322E, "A task could not be paused for resource {0}." }, // NO_TRANSLATION_NEEDED
            { BPCUI0323I, "A task is resumed for resource {0}." }, // NO_TRANSLATION_NEEDED
            { BPCUI0324E, "A task could not be resumed for resource {0}." }, // NO_TRANSLATION_NEEDED
            { BPCUI0325E, "Failed to retrieve the list of users from the WebSphere user repository." }, // Failed to retrieve the list of users from the WebSphere user repository.
            { BPCUI0326E, "Failed to retrieve the list of users from user repository due to an invalid search string." }, // The search string that was submitted contained only wildcard characters.
            { BPCUI0327E, "Failed to get the roles associated with the current user." }, // An error occurred when getting the roles associated with the current user.
            { BPCUI0328I, "A task is saved." }, // A task is saved successfully. NO_TRANSLATION_NEEDED
            { BPCUI0329I, "A task is successfully deleted." }, // A task was successfully deleted. NO_TRANSLATION_NEEDED
            { BPCUI0330E, "The user {0} is not authorized to access the Tivoli Storage Productivity Center server." }, // The user is not authorized to login.
            { BPCUI0331I, "A task is cancelled for resource {0}." }, // A task is cancelled for resource {0}. NO_TRANSLATION_NEEDED
            { BPCUI0332E, "An unexpected error occurred. The task for schedule {0} could not be paused or resumed." }, // An unexpected error occurred. The task could not be paused or resumed. NO_TRANSLATION_NEEDED
            { BPCUI0333E, "An unexpected error occurred. The task for schedule {0} could not be be paused." }, // An unexpected error occurred. The task could not be paused. NO_TRANSLATION_NEEDED
            { BPCUI0334E, "An unexpected error occurred. The task for schedule {0} could not be resumed." }, // An unexpected error occurred. The task could not be resumed. NO_TRANSLATION_NEEDED
            { BPCUI0335E, "The volumes cannot be converted or moved because the target pools do not have sufficient available space."}, //The volumes cannot be converted or moved because the target pools do not have sufficient available space.
            { BPCUI0336I, "The ability to provision with block storage devices is only available with the advanced license."},
            { BPCUI0337E, "{0} "}, // Reserved for errors that originate on the back end.
    		// Explanation: The action did not complete because the storage was not reserved.
    		// Administrator Response: Refer to the job log file for detail information as to why the storage was not reserved.
            { BPCUI0338E, "Insufficient user privileges to service the REST request."}, // Bad credentials from client for REST call.
            { BPCUI0339E, "An unexpected error occurred while authorizing the REST request."}, //Exception occured while trying to authorize the REST request
            { BPCUI0340I, "A task is successfully renamed." },
            { BPCUI0341E, "The task could not be renamed." },
            { BPCUI0342E, "The task could not be renamed: Name already exists." },
            { BPCUI0343I, "BPCUI0343I Performance monitoring is unavailable for resource {0} because the resource was not probed." },
            { BPCUI0344W, "The following service classes allow provisioning only from the {0} capacity pool: {1}. If you delete this capacity pool, the service classes will allow provisioning from any available storage." },
            { BPCUI0345I, "Before you can remove a fabric or switch, you must disable the fabric functions of the Storage Resource agents that manage the fabric and remove the associated CIM agents and SNMP data sources." },
            { BPCUI0346I, "The Storage Resource Agent that is deployed on the Tivoli Storage Productivity Center server cannot be uninstalled." },
            { BPCUI0347I, "All the servers were removed except for the Tivoli Storage Productivity Center server. Entries for server resources might still be displayed in the GUI until all the associated removals are complete." },
            { BPCUI0348W, "You cannot provision volumes because at least one of the selected hosts was not found in the database. Ensure that the hosts that were selected for provisioning are being monitored by Tivoli Storage Productivity Center." },
            { BPCUI0349W, "You cannot provision volumes because only some of the selected hosts appear to have Fibre Channel connectivity." },
            { BPCUI0350W, "You cannot provision volumes because the hypervisors that host the virtual machines use different operating systems." },
            { BPCUI0351W, "You cannot provision volumes because there is no Fibre Channel host port information for at least one hypervisor." },
            { BPCUI0352W, "You cannot provision volumes because only some of the hypervisors that host the virtual machines appear to have Fibre Channel connectivity." },
            { BPCUI0353I, "None of the selected hosts appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hosts before you run the task." },
            { BPCUI0354I, "Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines that do not have NPIV ports. None of the hypervisors that manage the virtual machines appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hypervisors before you run the task." },
            { BPCUI0355W, "You cannot provision volumes because no block-storage service class exists." },
            { BPCUI0356W, "You cannot provision shares because no file-storage service class exists." },
            { BPCUI0357W, "You cannot provision volumes because you do not have permission to provision by using any block-storage service class." },
            { BPCUI0358W, "You cannot provision shares because you do not have permission to provision by using any file-storage service class." },
            { BPCUI0359E, "The credentials for the servers were not updated." },
            { BPCUI0360W, "The credentials for {0} of {1} of the selected servers were updated." },
            { BPCUI0361W, "The credentials for the selected server was updated, however warnings did occur." },
            { BPCUI0362W, "The credentials for {0} selected servers were updated, however warnings did occur." },
            { BPCUI0363E, "Cannot connect to the SNMP data source {0}." },
            { BPCUI0364I, "The performance monitor schedule was updated for {0}." },
            { BPCUI0365W, "Server {0} created with an invalid host name format." },
            { BPCUI0366I, "The server {0} was not updated because it does not support the action." },
            { BPCUI0367W, "You cannot provision volumes to virtual machines with NPIV ports and virtual machines without NPIV ports at the same time. To provision volumes to virtual machines, ensure that you select either only virtual machines with NPIV ports or only virtual machines without NPIV ports." },
            { BPCUI0368W, "You cannot provision volumes because none of the selected hosts appear to have Fibre Channel connectivity and the automatic zoning option is enabled. Disable the automatic zoning option in your zoning policy." },
            { BPCUI0369W, "You cannot provision volumes because none of the hypervisors that manage the selected virtual machines appear to have Fibre Channel connectivity and the automatic zoning option is enabled. Disable the automatic zoning option in your zoning policy." },
            { BPCUI0370E, "The display name {0} is already assigned to resource {1}." },
            { BPCUI0371E, "An SQL error occurred when the {0} agent was being upgraded." },
            { BPCUI0372I, "None of the selected hosts appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hosts before you run the task. Also, be aware that all fabric-related options will be ignored." },
            { BPCUI0373I, "Volumes are assigned to the hypervisors that host virtual machines. Volumes are not assigned directly to virtual machines that do not have NPIV ports. None of the hypervisors that manage the virtual machines appear to have Fibre Channel connectivity. In the resulting provisioning task, ensure that the recommended storage system is connected to the hypervisors before you run the task. Also, be aware that all fabric-related options will be ignored." },
            { BPCUI0374E, "Schedule is not enabled for the resource {0}." },
            { BPCUI0375E, "The Device server service {0} is not running. Try the operation again later." },
            { BPCUI0376E, "Invalid number of days to keep configuration history. The number should be between {0} and {1}." },
            { BPCUI0377E, "Invalid number of days to keep data for removed resources. The number should be between {0} and {1}." },
            { BPCUI0378E, "Invalid number of days to keep sample performance data. The number should be between {0} and {1}." },
            { BPCUI0379E, "Invalid number of days to keep hourly performance data. The number should be between {0} and {1}." },
            { BPCUI0380E, "Invalid number of days to keep daily performance data. The number should be between {0} and {1}." },
            { BPCUI0381E, "Failed to update the performance data retention settings." },
            { BPCUI0382E, "Performance monitoring is unavailable for resource {0}." },
            { BPCUI0383E, "Failed to update the history retention settings." },
            { BPCUI0384E, "Failed to retrieve the history retention settings." },
            { BPCUI0385E, "Invalid number of runs to keep log files for each schedule. The number should be between {0} and {1}." },
            { BPCUI0386E, "A job cannot be run for resource {0} because there is a job already running for the resource. Wait for the job to finish and try again." },
            { BPCUI0387I, "The selected resources support different performance monitor intervals. If you select multiple resources, intervals that are common to all resources are displayed in the interval list." },
            { BPCUI0388E, "The probe schedule cannot be created for resource {0} because not all the information was provided. If you are configuring a probe for a resource for the first time, you must enter values for the probe status, time, and frequency fields." },
            { BPCUI0389E, "The performance monitor schedule cannot be created because not all the information was provided. If you are configuring a performance monitor for a resource for the first time, you must enter values for the performance monitor status and interval fields." },
            { BPCUI0390I, "The service logs were successfully created." },
            { BPCUI0391I, "The connection test to data source {0} was successful. A probe is running. The health status is unknown until the probe is finished." },
            { BPCUI0392I, "The connection test to data source {0} was successful. The health status is unknown until a probe is run on the device." },
            { BPCUI0393E, "The user {0} does not have sufficient privileges to deploy the vSphere Web Client extension for Tivoli Storage Productivity Center." },
            { BPCUI0394E, "The user {0} does not have permission to log in to the vCenter Server system." },
            { BPCUI0395E, "The vCenter Server {0} does not support the deployment of the vSphere Web Client extension for Tivoli Storage Productivity Center." },
            { BPCUI0396E, "The Tivoli Storage Productivity Center user ID {0} does not have the required role (Administrator, Monitor or External Application) needed to access Tivoli Storage Productivity Center." },
            { BPCUI0397E, "The vCenter Server user name or password is invalid." },
            { BPCUI0398E, "The Tivoli Storage Productivity Center user name or password is invalid." },
            { BPCUI0399I, "The server was started." },
            { BPCUI0400E, "Failed to retrieve the system management information from the Data server." },
            { BPCUI0401E, "Failed to retrieve the trace settings from the Data server." },
            { BPCUI0402E, "Failed to retrieve the server status of the Data server." },
            { BPCUI0403E, "The CIMOM service is unavailable." },
            { BPCUI0404E, "An error occurred while updating the trace log configuration file. The original file {0} was deleted and could not be restored.\nA backup of this file may be available at {1}." },
            { BPCUI0405E, "Failed to set the trace settings from the Data server." },
            { BPCUI0406E, "Cannot start the server. The start script reported the following error: {0} " },
            { BPCUI0407E, "Cannot start the server. Unable to locate the start script {0}." },
            { BPCUI0408E, "Cannot start the server. Unable to execute the start script {0}." },
            { BPCUI0409W, "The server is taking a long time to start. If the server status continues to show an error status after a reasonable interval, try to start the server again." },
            { BPCUI0410E, "Cannot stop the server. The stop script reported the following error: {0} " },
            { BPCUI0411W, "The server is taking a long time to stop. If the server status continues to show that it is still running try to stop the server again after a reasonable interval." },
            { BPCUI0412E, "Cannot stop the server. Unable to locate the stop script {0}." },
            { BPCUI0413E, "Cannot stop the server. Unable to execute the stop script {0}." },
            { BPCUI0414W, "It is taking a long time for the services to start. If the server status continues to show an error status after a reasonable interval, try to start the services again. If the problem persists then restart the server." },
            { BPCUI0415E, "Failed to start the service {0}." },
            { BPCUI0416I, "The server was stopped." },
            { BPCUI0417I, "The services of the server were started." },
            { BPCUI0418E, "The action cannot be completed because Tivoli Storage Productivity Center cannot connect to the data source that is managing this resource." },
            { BPCUI0419E, "A Storage Resource agent is already deployed for server {0} and has a status of Pending deployment or Failed deployment. Use the Servers page to resolve the deployment errors or modify the deployment schedule." },
            { BPCUI0420E, "A file access error occurred when the system attempted to back up or modify the tracing configuration file {0}." },
            { BPCUI0421E, "There is a log collection operation already running. A new one cannot be submitted until the current one completes." },
            { BPCUI0422E, "Cannot start the log collecting job. Unable to locate the required script {0}." },
            { BPCUI0423E, "Cannot start the log collecting job. Unable to run the log collection script {0}." },
            { BPCUI0424E, "Storage cannot be provisioned from capacity pool {0} using service class {1} for the following reason:" },
            { BPCUI0425W, "The task {0} cannot be scheduled because it is already running." },
            { BPCUI0426E, "Storage cannot be provisioned by using service class {0} for the following reason:" },
            { BPCUI0427W, "The selected group action is complete for all tasks, but warnings were reported." },
            { BPCUI0428I, "The selected group action is complete for all tasks. Some informational messages were returned." },
            { BPCUI0429E, "The validation process cannot contact the server. The server might be down or unreachable due to network problems." },
            { BPCUI0430I, "Some tasks were not deleted because they were already run." },
            { BPCUI0431E, "Failed to retrieve the list of managed devices." },
            { BPCUI0432E, "Failed to retrieve the performance monitoring granularity from the Device server. Check the connection to the Device server and retry the operation." },
            { BPCUI0433E, "OS type {0} specified on line {1} of file {2} is not valid." },
            { BPCUI0434E, "Data source {0} could not be found." },
            { BPCUI0435E, "Required host name or IP address and OS type were not specified on line {0} of file {1}." },
            { BPCUI0436E, "The alert notification settings cannot be displayed." },
            { BPCUI0437E, "The alert notification settings cannot be saved." },
            { BPCUI0438E, "File {0} does not exist or is empty." },
            { BPCUI0439E, "The file {0} could not be uploaded." },
            { BPCUI0440E, "The text {0} specified on line {1} of file {2} has invalid character(s): {3} " },
            { BPCUI0441E, "The alert definitions cannot be displayed." },
            { BPCUI0442E, "The alert definitions cannot be saved." },
            { BPCUI0443E, "Select at least one managed server that is deployed for which alert notification settings need to be displayed." },
            { BPCUI0444E, "Select at least one managed server that is deployed for which alert definitions need to be displayed." },
            { BPCUI0445W, "The discovery job completed with errors. Some available devices were not discovered." },
            { BPCUI0446E, "Unable to test the connection to the device because the request was not processed by the data collector." },
            { BPCUI0447E, "Select at least one managed storage subsystem for which alert notification settings need to be displayed." },
            { BPCUI0448E, "Select at least one managed storage subsystem for which alert definitions need to be displayed." },
            { BPCUI0449E, "Cannot connect with the specified user because it is a restricted user." },
            { BPCUI0450E, "Cannot connect with the specified user because the password is expired." },
            { BPCUI0451E, "One or more applications from provided list: {0} do not exist." },
            { BPCUI0452W, "{0} is not supporting data collection actions." },
            { BPCUI0453E, "One or more departments from provided list: {0} do not exist." },
            { BPCUI0454I, "There are no common alert definitions for the selected resources, or there are no definitions that apply to a resource." },
            { BPCUI0455I, "No performance data is available for the selected resources." },
            { BPCUI0456E, "The requested action is not available because a component of IBM Storage Maestro is not available." },
            { BPCUI0457W, "The applications {0} cannot be deleted because they contain subcomponents {1}, which cannot be moved up a level in the applications hierarchy due to name conflicts with existing applications in that higher level." },
            { BPCUI0458W, "The deparments {0} cannot be deleted because they contain subdepartments or applications {1}, which cannot be moved up a level in the departments hierarchy due to name conflicts with departments in that higher level." }
                  };
    
	/**
	 * Get the content as a Object[][]. Returns the content array.
	 * 
	 * @return an <code>Object[][]</code>. The content map.
	 * 
	 */
	@Override
	public Object[][] getContents() {
		// Every row is a {key, message} pair. ListResourceBundle reads this array the first time a
		// message is requested and builds its lookup table from it, so each key must be a non-null
		// String. The method hands back the same static array each time instead of building a new
		// one.
		return CONTENTS;
		
	}
}
