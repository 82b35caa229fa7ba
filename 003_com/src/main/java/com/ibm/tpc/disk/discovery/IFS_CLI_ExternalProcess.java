/*
 * Configures an external process that runs a CLI handler against an IFS NAPI subsystem. The
 * constructor maps the operation code to an operation name and a handler class, sets a job ID for
 * discovery and probe runs, and picks which credential to store as the decrypted password. When
 * the sub-job properties are written, generateSubJobProperties adds the SVC base settings and the
 * connection data of any secondary NAPI. For event collection it also adds the last poll time and
 * poll interval taken from the setters.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * <p>Creates a external process to run an external CLI command for collecting the data from an IFS NAPI subsystem</p>
 * 
 */
public class IFS_CLI_ExternalProcess extends BasicJavaExternalProcess implements IExternalProcess {
	String op = null;
	private Map<String, String> params = null;
	/**
	 * Both default to -1; a value never set through its setter is passed on as -1, and both are
	 * written only for CollectNAPIEvents.
	 */
	long lastEventProcessTime = -1;
	long pollInterval = -1;
	
	public IFS_CLI_ExternalProcess(Request pRequest, NAPI pNAPI, JobInfo pSubJob, String op) {
		super(pRequest, pNAPI, pSubJob, "", op);
		this.op = op;
		String handler = null;
		// Set the appropriate operation name
		if (op != null && op.equalsIgnoreCase("CD1")) {
			setOperation("discovery");
			if (SVC_CLI_ExternalProcess.isSVCVersionGreaterThan64(Integer.toString(pNAPI.getSubsystemId()))) {
				handler = "com.ibm.tpc.ep.svc.IFS64NAPIProbe";
			} else {
				handler = "com.ibm.tpc.ep.svc.IFSNAPIProbe";
			}
		} else if (op != null && op.equalsIgnoreCase("CP1")) {
			setOperation("probe");
			if (SVC_CLI_ExternalProcess.isSVCVersionGreaterThan64(Integer.toString(pNAPI.getSubsystemId()))) {
				handler = "com.ibm.tpc.ep.svc.IFS64NAPIProbe";
			} else {
				handler = "com.ibm.tpc.ep.svc.IFSNAPIProbe";
			}
		} else if (op != null && op.equalsIgnoreCase("CollectNAPIEvents")) {
			setOperation("collectEvents");
			handler = "com.ibm.tpc.ep.svc.IFSNapiEvents";
		}
		// Create Job ID
		if (op != null && !op.equalsIgnoreCase("CollectNAPIEvents")) {
			setJobId(pRequest.getJobPrefix() + "-" + pRequest.getDeviceServerRunNumber());
			populateJobIDs(pRequest, pNAPI, pSubJob);
		}
		// Store the decrypted password
		if (!"password".equals(pNAPI.getAuthenticationMechanism())) {
			setDecryptedPassword(pNAPI.getTrustStorePassphrase());
		} else
			setDecryptedPassword(pNAPI.getPassword());
		
		setSJHdlrClassName(handler);
		launch_BaseName = "ep_svc_napi";

	}

	public IFS_CLI_ExternalProcess(Request pRequest, NAPI pSoNAS, JobInfo pSubJob, String op, Map<String, String> params) {
		this(pRequest, pSoNAS, pSubJob, op);
		this.params = params;
	}

	public IFS_CLI_ExternalProcess(Request pRequest, NAPI pSoNAS, JobInfo pSubJob, String op, String[] paramFSList) {
		this(pRequest, pSoNAS, pSubJob, op);
	}

	protected void storeSubJobProperties(OutputStream outStream) throws IOException {
		//Initialize a suitable Properties object for common EP Sub-Job properties
		Properties ifsProps = new Properties();
		//Generate standard subjob properties for the common EP Subjob properties
		generateSubJobProperties(ifsProps);
		//Store the properties within the outstream
		ifsProps.store(outStream, "Base parameters");
	}
	
	public long getLastEventProcessTime() {
		return lastEventProcessTime;
	}

	public void setLastEventProcessTime(long lastEventProcessTime) {
		this.lastEventProcessTime = lastEventProcessTime;
	}

	public long getPollInterval() {
		return pollInterval;
	}

	public void setPollInterval(long pollInterval) {
		this.pollInterval = pollInterval;
	}
	
	protected void generateSubJobProperties(Properties inputProperties) {
		// NAPI probe uses the same properties needed by regular SVC EP-s
	    ExternalProcessUtil.setSVCEPBaseProperties(inputProperties, napi);
        NAPI sonasNapi = napi.getSecondaryNapi();
	    // Secondary NAPI settings are added only when one is attached; the password and passphrase
	    // are encrypted with safeEncrypt and set only when present, and the passphrase only when a
	    // truststore location is set as well.
	    if (sonasNapi != null) {
			// pass SONAS napi ip, username, password and truststore
	        inputProperties.setProperty("DEVICE_SONAS_IP", sonasNapi.getNapiIP());
	        inputProperties.setProperty("DEVICE_SONAS_USERNAME", sonasNapi.getUserId());
	        if (sonasNapi.getPassword() != null) 
	        	inputProperties.setProperty("ep_SONAS_PASSWORD",SVCKeyUploadUtil.safeEncrypt(sonasNapi.getPassword()));
	        String trustoreLocation = SVCKeyUploadUtil.resolvePath(sonasNapi.getTrustStoreLocation());
	        if (sonasNapi.getTrustStoreLocation() != null) {
	        	inputProperties.setProperty("DEVICE_SONAS_TRUSTORE_LOCATION",trustoreLocation);
	        	if (sonasNapi.getTrustStorePassphrase() != null) {
	        		inputProperties.setProperty("ep_SONAS_PASSPHRASE",SVCKeyUploadUtil.safeEncrypt(sonasNapi.getTrustStorePassphrase()));
	        	}
        	}
	    }
        // The recent-data setting is sent for every operation.
        inputProperties.setProperty("DEVICE_GET_RECENT_SONAS_DATA", String.valueOf(SONASDBHelper.getRecentSONASDataSetting()));
        // op must be non-null here, since the comparison is called on it.
        if (op.equalsIgnoreCase("CollectNAPIEvents")) {
        	inputProperties.setProperty("last_poll_time", String.valueOf(lastEventProcessTime));
        	inputProperties.setProperty("poll_interval", String.valueOf(pollInterval));
        }
	}
}
