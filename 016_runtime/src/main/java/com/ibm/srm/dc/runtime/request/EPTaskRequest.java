/*
 * Builds the task request that an external process runs for one top-level system. The constructor
 * first looks up the cached SystemAction for the system and request type. It then derives a
 * sub-job id from the system UUID and picks a working directory that does not yet exist under the
 * DC log directory. Next it builds a PdcStatsContext from the credentials, controller settings and
 * device-type-specific component properties, and sets the credential. Finally it flattens that
 * context into the endpoint's input Properties. The order is required: createInputProperties reads
 * the misc properties, temp dir and certificate location that createStatsContext stored, and
 * createStatsContext reads the topLevelSystemID field set earlier in the constructor.
 */
package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.dc.common.types.IPerformanceConstants;
import com.ibm.srm.dc.common.types.RuntimeConstants;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.cache.SystemActionCache;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.util.TaskRequestUtil;
import com.ibm.srm.utils.api.DataModelUtils;
import com.ibm.srm.utils.api.constants.SwitchFabricConstants;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.runtime.Crypto;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class EPTaskRequest extends BaseEPTaskRequest {
	
	protected ITracer TRACER = LoggerUtil.getTracer();
	private static String CLASS = EPTaskRequest.class.getName();
	/**
	 * Together with systemAction, topLevelSystemID and pdcStatsContext, this is assigned only by
	 * the two-argument constructor, so requests built from a RequestType alone return null from
	 * the getters.
	 */
	protected DeviceId deviceId;
	protected SystemAction systemAction;
	protected TopLevelSystemID topLevelSystemID;

	protected PdcStatsContext pdcStatsContext;
	public static final String SUB_JOB_ID = "101";
	
	/**
	 * Leaves every device-specific field null and sets no working directory, credential or input
	 * properties.
	 */
	public EPTaskRequest(RequestType requestType) {
		super(requestType);
	}
	
	/**
	 * Creates an instance of {@code EPTaskRequest}.
	 * 
	 * @param topLevelSystemID - An instance of {@code TopLevelSystemID}
	 * @param requestType - An instance of {@code RequestType}.
	 */
	public EPTaskRequest(TopLevelSystemID topLevelSystemID, RequestType requestType) {
		super(requestType);
		if(TRACER.isDebugEnabled())
		{
			TRACER.debug(CLASS, "TaskRequest", "Top Level System ID", new Object[]{topLevelSystemID.toString()});
		}
		// This must be assigned before createStatsContext runs, because its type 4 branch reads
		// this field for the natural key.
		this.topLevelSystemID = topLevelSystemID;
		// createStatsContext dereferences this action without a null check, so the cache must hold
		// an action for this system and request type.
		this.systemAction = SystemActionCache.getSystemAction(topLevelSystemID, requestType);
		this.deviceId = new DeviceId(topLevelSystemID);
		
		// topLevelSystemID is dereferenced here regardless of tracing, so a null argument fails at
		// this point at the latest.
		short deviceType = topLevelSystemID.getSystemType();
		this.setDeviceType(deviceType);
		
		String subJobId = createDeviceFileName(deviceId);
		this.setSubJobId(subJobId);
		
		String workingDirectory = createWorkingDirectory(requestType, subJobId);
		
		// Each clash moves to the next process id and rebuilds the path, so the loop ends at the
		// first id whose directory is absent. For example, if UUID/job/5 already exists, the next
		// id is tried.
		while(isEPDirExist(workingDirectory)){
			if(TRACER != null && TRACER.isDebugEnabled()) {
				TRACER.debug(CLASS, "createWorkingDirectory", " EP Dir path already exist :",new Object[]{workingDirectory});
			}
			incrementProcessIds();
			workingDirectory = createWorkingDirectory(requestType, subJobId);
		}
		
		this.setWorkingDirectory(workingDirectory);
		
		// This must run before createInputProperties, which copies values that only this context
		// holds.
		this.pdcStatsContext = createStatsContext(systemAction, deviceId, workingDirectory);
		
		/*
		 * Native devices get the decrypted password, other devices get
		 * "subJobId=encryptedPassword".
		 */
		if (TaskRequestUtil.isNativeDevice(this.getDeviceType())) {
			// getDeviceType here returns the value set from the system type a few lines above.
			setCredential(pdcStatsContext.getDecryptedPassword());
		} else { 
			setCredential(subJobId + "=" + pdcStatsContext.getEncryptedPassword());
		}

		Properties inputProperties = createInputProperties(pdcStatsContext, subJobId, systemAction, topLevelSystemID);
		this.setInputProperties(inputProperties);
	}

	/**
	 * A null or empty UUID maps every such system to the same "unknown_device" folder, and the
	 * process-id loop in the constructor keeps their working directories apart.
	 */
	protected String createDeviceFileName(DeviceId deviceId) {
		String devDir = deviceId.getSystemUUID();
		if (devDir == null || devDir.length() == 0) {
			devDir = "unknown_device";
		}
		return devDir;
	}

	/**
	 * Returns subJobId, jobId and the absolute process id joined into a relative path using the
	 * platform separator. It throws IllegalArgumentException when jobId is null or blank, or when
	 * the process id is zero.
	 */
	protected String createWorkingDirectory(RequestType requestType, String subJobId) {
		
		String newDir = "";
		
		String jobId = requestType.getJobId();
		
		if(jobId != null && jobId.trim().length() != 0) {
	
			int processId = getProcessId();		 	
		 	if (processId == 0) {
		 		throw new IllegalArgumentException("processId is zero");
		 	}
	
			// Math.abs keeps a negative id from adding a minus sign to the folder name, so -12
			// becomes "12".
			String workingDir = subJobId + RuntimeConstants.FILE_SEPARATOR + jobId + RuntimeConstants.FILE_SEPARATOR + (Math.abs(processId));
			
			// Rebuild the path with the platform file separator
			try {
				// The path is split on "/" and each part is rejoined with File.separator between
				// parts but not after the last one, so "abc/perf/12" yields three parts and no
				// trailing separator.
				String[] parts = workingDir.split("/");
				for (int i = 0 ; i < parts.length; i++ ){
					newDir = newDir + parts[i];
					if (i+1 != parts.length){
						newDir = newDir + File.separator;
					}
				}
			} catch (Exception e){
				
			}
			
			return newDir;
		} else {
			throw new IllegalArgumentException("jobId is null or empty");
		}
	}
	
	/**
	 * Converts the system action into the collection context: schedule interval, agent addresses,
	 * credentials, authentication, controller flags and, by device type, extra misc properties and
	 * a temp dir.
	 */
	protected PdcStatsContext createStatsContext(SystemAction systemAction, DeviceId deviceId, String workingDirectory) {
		short deviceType = deviceId.getDeviceType();
		
		int interval_min = 0;
		
		String methodName = "createStatsContext";
		if (systemAction.getDataCollectionSchedule() != null
				&& systemAction.getDataCollectionSchedule().getPerformanceSchedule() != null){
			interval_min = systemAction.getDataCollectionSchedule().getPerformanceSchedule()
					.getInterval();
		}		
		// With no schedule the interval stays 0 seconds; a 15-minute performance interval becomes
		// 900 seconds.
		int intervalSeconds = (int) TimeUnit.MINUTES.toSeconds(interval_min);
		PerfTimestamp[] timestamp = { new PerfTimestamp(0, 0) };
		
		/*
		 * Obtain the addresses of all the relevant agents.
		 */
		List<String> agentIDsList  = systemAction.getCredentials().getContactPointsList();
		String[] agentIDs = new String[agentIDsList.size()];
		agentIDs = agentIDsList.toArray(agentIDs);
		String userName = systemAction.getCredentials().getUserName();
		String password = systemAction.getCredentials().getPassword();
		
		//Authentication types could be password or publickey
		String keyPath = null;
		String authType = StatsUtil.getAuthType(systemAction.getCredentials());
		// Only the "publickey" auth type resolves a key path; otherwise keyPath stays null, and
		// createInputProperties then adds no CertificateLocation.
		if(authType == "publickey") {
			String certLocation = StatsUtil.getCertiPath(deviceId.getInternalName(), userName);
			File certiFile = new File(certLocation);
			keyPath = certiFile.getAbsolutePath();
		}
		// The communication timeout is parsed as an int here, so a non-numeric setting throws
		// NumberFormatException.
		PdcStatsContext pdcStatsContext = new PdcStatsContext(deviceId, agentIDs, userName, password,
				Integer.parseInt(ControllerService.getCommTimeout()), intervalSeconds, null, null, timestamp, authType,
				null);

		// Store REQUEST_ID.
		String requestId = systemAction.getRequestID();
		if (requestId != null && !requestId.isEmpty())
			pdcStatsContext.setMiscProperty("REQUEST_ID", systemAction.getRequestID());
		// Propagate Performance Capability Status for Auditing
		pdcStatsContext.setMiscProperty("enableAudit", ControllerService.getEnableAudit().toString());
		// These flags are stored as strings; createInputProperties later copies splitChunkSize and
		// enableAutomation directly.
		pdcStatsContext.setMiscProperty("limit_check_lienient", ControllerService.getLimitCheckLenient().toString());
		pdcStatsContext.setMiscProperty("splitChunkSize", ControllerService.getSplitChunkSize().toString());
		pdcStatsContext.setMiscProperty("enableAutomation", ControllerService.getEnableAutomation().toString());

		/*
		 * Propagate the personality as part of PdcStatsContext.
		 */
		if (null != SystemActionCache.getPerformanceSystemActionInfo(systemAction.getSystem().getSystemID().getSystemUUID())
				&& null != SystemActionCache.getPerformanceSystemActionInfo(
						systemAction.getSystem().getSystemID().getSystemUUID()).getPersonalityType()) {
			String personalityType = SystemActionCache
					.getPerformanceSystemActionInfo(systemAction.getSystem().getSystemID().getSystemUUID()).getPersonalityType();
			pdcStatsContext.setMiscProperty("personality", personalityType);
		}
		pdcStatsContext.setCertLocation(keyPath);

		Component component = null;
		
		// The listed types 20 through 3 get no extra settings. An unlisted type only prints an
		// error to stderr, and the context is still returned.
		switch (deviceType) {
			case 20 :
			case 22 :
			case 21 :
			case 16 :
			case 11 : /* Object Storage */
			case 14 :
			case 7 :
			case 3 :
				break;
			case 4 : /* SVC */
				
				// When the component has properties, FIRMWARE_VERSION and SVC_PER_NODE_SCP are
				// dereferenced directly, so both must exist. The storage subsystem type is
				// optional.
				if (systemAction.getSystem().getComponentsMap() != null) {
					component = systemAction.getSystem().getComponentsMap().get(topLevelSystemID.getNaturalKey());
					if(component!= null && DataModelUtils.containsComponentProperties(component)) {
						String codelevel = component.getPropertiesMap().get("FIRMWARE_VERSION").getStringValue();
						// The boolean flag is stored as the text "true" or "false".
						String perNodeSCP = String.valueOf(component.getPropertiesMap().get("SVC_PER_NODE_SCP").isBooleanValue());
						PropertyValue storageTypePropVal = component.getPropertiesMap().get("svc_storage_subsystem_type");
						pdcStatsContext.setMiscProperty("CODE_LEVEL", codelevel);
						pdcStatsContext.setMiscProperty("SVC_PER_NODE_SCP", perNodeSCP);
						if(storageTypePropVal != null)
							pdcStatsContext.setMiscProperty("svc_storage_subsystem_type", storageTypePropVal.getStringValue());
					}
				}
				
				pdcStatsContext.setMiscProperty("svc_persistent_connection_disable", ControllerService.getAvoidPersistentConn());
				// Propagate property PerfDefaultsForLab down to DC.
				pdcStatsContext.setMiscProperty("PerfDefaultsForLab", ControllerService.getPerfDefaultsForLabEnable());

				pdcStatsContext.setMiscProperty("svcStatsCollWaitTime", ControllerService.getSvcStatsCollWaitTime());
				
				// Only this branch sets a temp dir: the working directory plus the device's
				// internal name. Therefore only these requests get TempDirectory in the input
				// properties.
				String tmpDir = workingDirectory + RuntimeConstants.FILE_SEPARATOR +pdcStatsContext.getDeviceId().getInternalName();
				
				pdcStatsContext.setTempDir(tmpDir);
				
				break;
			case 6 : /* Generic Switch */
				// For performance requests, every property of every component is copied into the
				// misc properties, and a later component overwrites an earlier one with the same
				// key.
				if (RequestType.PERFORMANCE == getRequestType()) { 
					if( systemAction.getSystem() != null && systemAction.getSystem().getComponentsMap() != null ) {
						Set<String> keySet = systemAction.getSystem().getComponentsMap().keySet();
						Iterator<String> Iterator = keySet.iterator();

						while (Iterator.hasNext()) {
							String naturalId = Iterator.next();
							component = systemAction.getSystem().getComponentsMap().get(naturalId);
							if(component!= null && DataModelUtils.containsComponentProperties(component)) {
								Map<String, PropertyValue> propDataMap = component.getPropertiesMap();
								if (propDataMap != null) {
									propDataMap.forEach((k, v) ->
										pdcStatsContext.setMiscProperty(k, v.getStringValue()));
								} 
							}
						}
					}
					//Adding the timezone if available. 
					if (systemAction.getSystem().getTimeZone() != null) {
						pdcStatsContext.setDeviceTimezone(systemAction.getSystem().getTimeZone());
					}
				}
				break;
			case 13 : /* Generic SNMP */
				if (RequestType.PERFORMANCE == getRequestType()) {
					// This branch reads the components map without a null check, so the system
					// must carry one for performance requests.
					component = systemAction.getSystem().getComponentsMap().get(topLevelSystemID.getNaturalKey());
					if (component!= null && DataModelUtils.containsComponentProperties(component)) {
						String pwd = component.getPropertiesMap().get("SNMP_READ_COMMUNITY").getStringValue();
						// Encrypt password.
						try {
							pwd = Crypto.encrypt(pwd);
						} catch (Exception e) {
							TRACER.error(CLASS, methodName,
									"Unable to encrypt passwords for SNMP agent.", e);
						}
						// The community string is appended after a colon, so an existing "A" and a
						// new "B" give "A:B".
						pdcStatsContext.setEncryptedPassword(pdcStatsContext.getEncryptedPassword() + ":" + pwd);
						// The SNMP protocol and version values are stored as decimal text of their
						// int values.
						pdcStatsContext.setMiscProperty("SNMP_PRIV_PROTO", 
								component.getPropertiesMap().get("SNMP_PRIV_PROTO").getIntValue()+"");
						pdcStatsContext.setMiscProperty("SNMP_VERSION", 
								component.getPropertiesMap().get("SNMP_VERSION").getIntValue()+"");
						pdcStatsContext.setMiscProperty("SNMP_AUTH_PROTO", 
								component.getPropertiesMap().get("SNMP_AUTH_PROTO").getIntValue()+"");
					}
				}
				break;
			default : {
				String errMsg = "The specified type of device (" 
						+ IPerformanceConstants.DEVTYPE_TAGS[deviceType] +") is not supported by the external process.";
				
				System.err.println(errMsg);
			}
		}

		return pdcStatsContext;
	}
	
	/**
	 * Builds the key/value set handed to the external process from the request type, the context
	 * built above and the system identity.
	 */
	protected Properties createInputProperties(PdcStatsContext pdcStatsContext, String subJobId, SystemAction systemAction, TopLevelSystemID topLevelSystemID) {

		Properties inputProperties = new Properties();
		// Properties.setProperty rejects null values, which is why the constructor validated jobId
		// as non-blank earlier.
		inputProperties.setProperty("ep_jobid", getRequestType().getJobId());
		inputProperties.setProperty("ep_subjobid", subJobId);
		inputProperties.setProperty("ep_outputfile", getOutputFilename());
		String opType = getRequestType().getOperation();
		inputProperties.setProperty("DEVICE_TASK", opType);
		
		//Pass personality to the EP.
		if ( pdcStatsContext.getMiscProperty("personality") != null ) {
			inputProperties.setProperty("personality", pdcStatsContext.getMiscProperty("personality"));
		}
		
		String splitChunkSize = pdcStatsContext.getMiscProperty("splitChunkSize");
		// This value is always present, because createStatsContext sets it unconditionally.
		inputProperties.setProperty("splitChunkSize", splitChunkSize);
		
		String enableAutomation = pdcStatsContext.getMiscProperty("enableAutomation");
		inputProperties.setProperty("enableAutomation", enableAutomation);

		/*
		 * Pass on the device UUID.
		 */
		if (topLevelSystemID.getSystemUUID() != null)
			inputProperties.setProperty("system_uuid", topLevelSystemID.getSystemUUID());
		
		String tempDir = pdcStatsContext.getTempDir();
		if(tempDir != null) {
			inputProperties.put("TempDirectory", tempDir);
		}

		// Pass the CertificateLocation property to the Endpoint
		String certPath = pdcStatsContext.getCertLocation();
		if (certPath != null) {
			inputProperties.put("CertificateLocation", certPath);
		}
		
		// Event log collection sets system_uuid again, with the same null check used above.
		if (systemAction.getActionType() == SystemActionType.START_EVENT_LOG_COLLECTION) {
			// Event log collection adds the device type, natural key and DEVICE_EVENT_LOG
			// collection type as numeric strings.
			inputProperties.setProperty("device_type", Integer.toString(topLevelSystemID.getSystemType()));
			inputProperties.setProperty("device_natural_key", topLevelSystemID.getNaturalKey());
			if (topLevelSystemID.getSystemUUID() != null)
				inputProperties.setProperty("system_uuid", topLevelSystemID.getSystemUUID());
			inputProperties.setProperty("data_collection_type",
					Integer.toString(DataCollectionType.DEVICE_EVENT_LOG.getNumber()));
		}
		
		// Types 16 and 11 receive the natural key here only when it is non-null.
		if((this.getDeviceType() == 16 || this.getDeviceType() == 11) && topLevelSystemID.getNaturalKey()!= null) {
			inputProperties.put("device_natural_key", topLevelSystemID.getNaturalKey());
			
		}
		
		if(TaskRequestUtil.isNativeDevice(this.getDeviceType())) {
			// Hashtable.put rejects null, so native devices need a non-null system UUID.
			inputProperties.put("SystemUUID", topLevelSystemID.getSystemUUID());
			
			if(topLevelSystemID.getNaturalKey() != null ) {
				inputProperties.put("device_natural_key", topLevelSystemID.getNaturalKey());

			}
			
			/*
			 * Populate the firmware version for native devices, except for
			 * discovery and connection test operations.
			 */
			if ((opType != "discovery")
					&& (opType != "connecttest")) {
				
				// Firmware is also skipped for third-party devices, and only the top-level
				// component's FIRMWARE_VERSION is read.
				if (!TaskRequestUtil.isThirdPartyDevice(this.getDeviceType())) {
					Map<String, Component> components = systemAction.getSystem().getComponentsMap();
					if (components != null && components.size() > 0) {
						Component component = components.get(topLevelSystemID.getNaturalKey());
						if (DataModelUtils.containsComponentProperties(component)) {
							PropertyValue firmWare =
									component
											.getPropertiesMap()
											.get("FIRMWARE_VERSION");
							if (firmWare != null)
								inputProperties.put("FIRMWARE_VERSION", firmWare.getStringValue());
						}
					}
				}
			}
			
			// Native requests always carry REQUEST_ID, with "NA" when the action has none.
			String requestID = "NA";
			if (systemAction.getRequestID() != null)
				requestID = systemAction.getRequestID();
			inputProperties.put("REQUEST_ID", requestID);

		} else {
			String authMech = pdcStatsContext.getAuthMechanism();
			if (authMech != null) {
				inputProperties.put("AuthMechanism", authMech);
			}
		}
		// Only the first additional credential is read. The list must hold at least one entry
		// whose personality is non-null, and the domain defaults to "Default".
		if(getDeviceType() == 11 && systemAction.getAdditional_credentials() != null) {
			Credentials additionalCred = systemAction.getAdditional_credentials().get(0);
			if(additionalCred.getPersonality().equals("object")) {
				inputProperties.put("OBJECT_KEYSTONEV3_IP", systemAction.getAdditional_credentials().get(0).getContactPointsList().get(0));
				inputProperties.put("OBJECT_KEYSTONEV3_ADMIN", systemAction.getAdditional_credentials().get(0).getUserName());
				inputProperties.put("OBJECT_KEYSTONEV3_PASSWORD", systemAction.getAdditional_credentials().get(0).getPassword());
				if(additionalCred.getUserDomain() == null){
					inputProperties.setProperty("OBJECT_KEYSTONEV3_DOMAIN", "Default");
				} else {
					inputProperties.setProperty("OBJECT_KEYSTONEV3_DOMAIN", additionalCred.getUserDomain());
				}
			}
		}
		
		/*
		 * Generic Switch: pass IP address or hostname, vendor, port number and username.
		 */
		if (getDeviceType() == 6 && pdcStatsContext.getAgentIds() != null && pdcStatsContext.getAgentIds().length > 0) {
			// Only the first agent URL is parsed, giving the host, vendor and port.
			String url = pdcStatsContext.getAgentIds()[0];
			inputProperties.put("DEVICE_IP", SwitchFabricConstants.getIPAddressOrHostNameFromURL(url));
			inputProperties.put("vendor", SwitchFabricConstants.getVendorFromURL(url));
			inputProperties.put("DEVICE_PORT", SwitchFabricConstants.getPortFromURL(url));
			inputProperties.put("DEVICE_USERNAME", pdcStatsContext.getUsername());
		}

		return inputProperties;
	}
	
	/**
	 * Prepends a line separator and a header comment line to the transformed context text.
	 */
	public String getStatsContextAsString() {
		String nl = System.getProperty("line.separator");
		String text = null;
		text = TaskRequestUtil.transformInstance(pdcStatsContext, null);
		return (nl + "#Performance Data Collection Context" + nl + text );
	}

	/**
	 * Obtain the overall timeout value. This depends on the device type.
	 */
	@Override
	public int getOverallTimeout() {
		int overallTimeout = 0;
		if (getDeviceType() == 3 || getDeviceType() == 7) {
			overallTimeout = Integer.parseInt(ControllerService.getCommTimeout()) * 1000;
		} else {
			if (getDeviceType() == 4 || getDeviceType() == 13)
				overallTimeout = 10000 + Integer.parseInt(ControllerService.getCommTimeout()) * 1000;
		}

		return (overallTimeout > 0 ? overallTimeout : 300000);
	}
	
	public PdcStatsContext getPdcStatsContext() {
		return this.pdcStatsContext;
	}
	
	public TopLevelSystemID getTopLevelSystemID() {
		return this.topLevelSystemID;
	}
	
	public SystemAction getSystemAction() {
		return this.systemAction;
	}
		
	/**
	 * Resolves the relative path against the DC log directory and returns true only for an
	 * existing directory, not for a regular file with that name.
	 */
	private static boolean isEPDirExist(String relPath){
		
		String absPath = ControllerService.getDCLogDir().concat(File.separator).concat(relPath);
		File ePDir = new File(absPath);
		return ePDir.isDirectory() && ePDir.exists();
	}
}
