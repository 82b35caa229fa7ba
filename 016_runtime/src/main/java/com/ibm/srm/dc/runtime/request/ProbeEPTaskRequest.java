/*
 * Prepares the input properties for an external process that probes, discovers or mini-probes a
 * non-native device. The constructor fixes the job type first, then fills file names, log and
 * trace components, device type and request id into the object getInputProperties returns, and
 * then adds device-type-specific login and address keys. File names come from the sub-job id,
 * which is the inherited id for probe and discovery and the fixed "101" otherwise. Status and
 * results names are rebuilt on each call, while output and self-timeout names are stored once
 * made.
 */
package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.connect.UploadSshKeysType;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.common.types.IExternalProcessConstants;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.JobType;

import java.util.Locale;
import java.util.Properties;

public class ProbeEPTaskRequest extends EPTaskRequest{

	protected String statusFilename = null;
	protected String resultsFilename = null;
	protected String outputFilename = null;
	protected String suicideFilename = null;
	
	// Type of the request, such as probe or discovery
	protected JobType jobType;
	
	public ProbeEPTaskRequest(TopLevelSystemID systemID, RequestType requestType) {
		super(systemID, requestType);
		
		// setJobType must run before fillBaseProperties, which reads jobType for the log and trace
		// components and, for non-probe requests, for the log file name; a null jobType there
		// would throw NullPointerException.
		setJobType(requestType);
		Properties inputProperties = getInputProperties();
		PdcStatsContext statsContext = getPdcStatsContext();
		fillBaseProperties(inputProperties, statsContext);
		
		
		// Device types 4 and 13 get address, login, truststore and locale keys for every request
		// type, not just probe or discovery.
		if ((this.getDeviceType() == 4) || (this.getDeviceType() == 13)) {
			setSVCEPBaseProperties(inputProperties, statsContext);
		}
		
		if ((requestType == RequestType.PROBE) || (requestType == RequestType.DISCOVERY)) {
			inputProperties.setProperty("device_timestamp", Long.toString(System.currentTimeMillis()));
			// Only a type 4 probe copies CODE_LEVEL into FIRMWARE_VERSION and passes the storage
			// subsystem type; a type 4 discovery matches none of the branches below and gets just
			// the timestamp.
			if ((this.getDeviceType() == 4) && (requestType != RequestType.DISCOVERY)) {
				
				if(statsContext.getMiscProperty("CODE_LEVEL") != null) {
					inputProperties.setProperty("FIRMWARE_VERSION", statsContext.getMiscProperty("CODE_LEVEL"));
				}
				
			    if(statsContext.getMiscProperty("svc_storage_subsystem_type") != null) {
				    String storageTypePropVal = statsContext.getMiscProperty("svc_storage_subsystem_type");
				    if(storageTypePropVal != null) {
				    	inputProperties.setProperty("svc_storage_subsystem_type", storageTypePropVal);
				    }
			    }

			 } else if (this.getDeviceType() == 3) {

				// Types 3, 11 and 16 reach their setters only on probe or discovery; a miniprobe
				// for them keeps just the base properties.
				setDSEPBaseProperties(inputProperties, statsContext);
			}else if (this.getDeviceType() == 11) {

				setElasticBaseProperties(inputProperties, statsContext);
			}else if (this.getDeviceType() == 16) {

				setCOSBaseProperties(inputProperties, getPdcStatsContext());
			}
		}
	
	}
	
	@Override
	public int getOverallTimeout() {
		// Replaces the inherited timeout with 3,600,000 ms for every request this class builds.
		return 60 * 60 * 1000; // one hour in milliseconds
	}
	
	@Override
	protected Properties createInputProperties(PdcStatsContext pdcStatsContext, String subJobId,
			SystemAction systemAction, TopLevelSystemID topLevelSystemID) {
		Properties inputProperties = super.createInputProperties(pdcStatsContext, subJobId, systemAction, topLevelSystemID);
		// The job id is the device's display name, or its system UUID when no display name is set.
		String jobID = pdcStatsContext.getDeviceId().getDisplayName();
		if(jobID==null){
			jobID = pdcStatsContext.getDeviceId().getSystemUUID();
		}	
		inputProperties.setProperty("ep_jobid",jobID);
		return inputProperties;
	}
	
	public String getLogMessagesFilename() {
		// A probe uses the fixed external-process log prefix plus ".log"; miniprobe and discovery
		// use the job type's prefix plus "_ExternalProcess.log", so jobType must already be set.
		if (getRequestType() == RequestType.PROBE) {
			return IExternalProcessConstants.EP_LOGFILENAME_PREFIX + ".log";
		} else {
			return jobType.getLogFileNamePrefix() + "_"+ "ExternalProcess" + ".log";
		}

	}

	public String getStatusFilename() {
		// A non-empty stored name wins; otherwise the name is derived on every call and not
		// stored, e.g. sub-job id 101 gives 101_status.txt.
		if (statusFilename != null && statusFilename.length() != 0) {
			return statusFilename;
		}
		return getSubJobId() + "_status.txt";
	}

	public String getResultsFilename() {
		if (resultsFilename != null && resultsFilename.length() != 0) {
			return resultsFilename;
		}
		return getSubJobId() + "_results.txt";
	}

	@Override
	public String getOutputFilename() {
		// Unlike the status and results names, the derived output name is stored on first use, so
		// a later change to the sub-job id does not change it.
		if(outputFilename == null || outputFilename.length() == 0) {
			outputFilename = getSubJobId() + "_output.txt";
		}
		return outputFilename;
	}

	public String getSuicideFilename() {
		// Stored the same way as the output name, e.g. 101_selftimeout.txt for a miniprobe.
		if (suicideFilename == null || suicideFilename.length() == 0) {
			suicideFilename = getSubJobId() + "_selftimeout.txt";
		}
		return suicideFilename;
	}
	
	@Override
	public String getSubJobId() {
		// Only probe and discovery use the inherited id; miniprobe and any other type get "101",
		// the same fixed id NativeEPTaskRequest gives miniprobes.
		if (getRequestType() == RequestType.PROBE || getRequestType() == RequestType.DISCOVERY) {
			return super.getSubJobId();
		}

		return "101";
	}
	
	
	private void fillBaseProperties(Properties properties, IStatsContext statsContext) {
			
		if ("start_listener".equals("miniprobe")) {
			properties.setProperty(
					"ep_suicidefile", getSuicideFilename());
		}
		properties.setProperty(
				"ep_joblogfile", getLogMessagesFilename());
		properties.setProperty(
				"ep_statusfile", getStatusFilename());
		properties.setProperty(
				"ep_resultsfile", getResultsFilename());
		properties.setProperty(
				"ep_logcomponent",
				jobType.getLogComponent());
		//get the trace mapping info 
		properties.setProperty(
				"ep_tracecomponent",
				jobType.getTraceComponent());

		properties.setProperty(
				"ep_logresourcebundle",
				jobType.getResourceBundle());
		
		// The device type is written as its decimal short value, e.g. "4".
		properties.setProperty(
				"DEVICE_TYPE",
			Short.toString(statsContext.getDeviceId().getDeviceType()));	
		
		// When no REQUEST_ID is set, the four-letter string "null" is stored, since Properties
		// cannot hold a null value.
		String requestID = statsContext.getMiscProperty("REQUEST_ID");
		
		// Set the probe/discovery request id in ep properties
		properties.setProperty(
				"REQUEST_ID",
				requestID != null? requestID : "null");

		
	}
	
	private void setDSEPBaseProperties(Properties dsProps, IStatsContext statsContext) {
		// Null arguments fail at once with a named NullPointerException rather than part-way
		// through filling the set; the other device setters below check the same way.
		if(dsProps == null) {
			throw new NullPointerException("dsProps is null");
		}
		
		if(statsContext == null) {
			throw new NullPointerException("stats context is null");
		}
			
		dsProps.setProperty("DEVICE_USERNAME", statsContext.getUsername());

		
		// With no DEVICE_TASK set the task counts as "probe", so the image name is added unless
		// the task is exactly "discovery".
		String task = dsProps.getProperty("DEVICE_TASK", "probe");
		if(!task.equals("discovery")) {
			dsProps.setProperty(
			    "DEVICE_IMAGE_NAME",
			ProbeUtil.getNICompatibleImageName(statsContext.getDeviceId().getDisplayName()));
		}
		
		// The first agent id is the HMC address and must exist; a second one, if present, becomes
		// DEVICE_HMC2.
		dsProps.setProperty(
				"DEVICE_HMC",
			    statsContext.getAgentIds()[0]);
		
		if(statsContext.getAgentIds().length > 1) {
			dsProps.put("DEVICE_HMC2", statsContext.getAgentIds()[1]);
		}
			
		String displayName = statsContext.getDeviceId().getDisplayName();
		if(displayName != null) {
			dsProps.setProperty(
				"DEVICE_DISPLAY_NAME",
				displayName);
		}
		
		
	}
		
	private void setElasticBaseProperties(Properties elasticProps, IStatsContext statsContext) {
			if(elasticProps == null) {
				throw new NullPointerException("elasticProps is null");
			}
			
			if(statsContext == null) {
				throw new NullPointerException("stats context is null");
			}
				
			elasticProps.setProperty("DEVICE_USERNAME", statsContext.getUsername());
			elasticProps.setProperty(
					"DEVICE_IP",
				    statsContext.getAgentIds()[0]);
				
			String displayName = statsContext.getDeviceId().getDisplayName();
			if(displayName != null) {
				elasticProps.setProperty(
					"DEVICE_DISPLAY_NAME",
					displayName);
			}	
	}
	
	private void setCOSBaseProperties(Properties cosProps, IStatsContext statsContext) {
		if (cosProps == null) {
			throw new NullPointerException("cosProps is null");
		}

		if (statsContext == null) {
			throw new NullPointerException("stats context is null");
		}


		// Writes the same DEVICE_TYPE value fillBaseProperties already stored, so the key ends up
		// the same either way.
		cosProps.setProperty("DEVICE_TYPE",
				Short.toString(statsContext.getDeviceId().getDeviceType()));
		cosProps.setProperty("DEVICE_USERNAME", statsContext.getUsername());
		cosProps.setProperty("DEVICE_IP", statsContext.getAgentIds()[0]);
		String displayName = statsContext.getDeviceId().getDisplayName();
		if (displayName != null) {
			cosProps.setProperty("DEVICE_DISPLAY_NAME", displayName);
		}
	}
	
	private void setSVCEPBaseProperties(Properties svcProps, 
	    IStatsContext statsContext) {
		if(svcProps == null) {
			throw new NullPointerException("svcProps is null");
		}
		
		if(statsContext == null) {
			throw new NullPointerException("napi is null");
		}
		
		// Agent id zero is the device address; an empty agent list throws here.
		svcProps.setProperty("DEVICE_IP", statsContext.getAgentIds()[0]);
		
		svcProps.setProperty("DEVICE_USERNAME", statsContext.getUsername());
		
			String trustoreLocation = statsContext.getCertLocation();
			if(trustoreLocation != null) {
				svcProps.setProperty(
					"DEVICE_TRUSTORE_LOCATION",
					trustoreLocation);
			}
		
		// The auth mechanism is passed on as given when present; no key is written when it is
		// null.
		String authMechanism = statsContext.getAuthMechanism();
		if(authMechanism != null) {
			svcProps.setProperty("DEVICE_TASK_AUTH_MECHANISM", 
				authMechanism);
			if(authMechanism.equalsIgnoreCase("publickey")) {
				// The key install type and user id are computed but not passed on
				int keyInstallType = UploadSshKeysType.EXISTING_KEYS.value();
				String keyInstallTypeStr = Integer.toString(keyInstallType);		
				String username = statsContext.getUsername();
			}
		}
		
		String displayName = statsContext.getDeviceId().getDisplayName();
		if(displayName != null) {
			svcProps.setProperty(
				"DEVICE_DISPLAY_NAME",
				displayName);
		}
		
			// The locale is the JVM default at construction time, in Locale.toString form such as
			// en_US.
			String currentTPCLocale = Locale.getDefault().toString();
			if(currentTPCLocale != null)
				svcProps.setProperty("DEVICE_SERVER_LOCALE", currentTPCLocale);
	}
	
	/**
	 * Miniprobe maps to MINI_PROBE and discovery to DISCOVERY; every other request type, null
	 * included, becomes PROBE.
	 */
	public void setJobType(RequestType requestType){
		if (requestType == RequestType.MINIPROBE){
			jobType = JobType.MINI_PROBE;
		} else if(requestType == RequestType.DISCOVERY) {
			jobType = JobType.DISCOVERY;
		}
		else{
			jobType = JobType.PROBE;			
		}	
	}
	
}
