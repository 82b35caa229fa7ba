/*
 * Sets up an external process that runs one SoNAS NAPI task, chosen by an operation code, and
 * passes it its settings as properties. The constructors map the code to an operation name and a
 * handler class, set the job id, and pick the password to decrypt. generateSubJobProperties reads
 * the op, params, fsList and isIFSDevice fields, so these must be set before properties are built.
 * storeSubJobProperties writes those properties to a stream, and buildAttachments zips the
 * trust-store file when public-key authentication is used.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.ZipUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

public class SoNAS_CLI_ExternalProcess extends BasicJavaExternalProcess implements IExternalProcess {
	
	/**
	 * Kept as passed in and compared ignoring case in generateSubJobProperties to add properties
	 * for a given operation.
	 */
	String op = null;
	/**
	 * Sent as last_poll_time and poll_interval for CollectNAPIEvents only; both are
	 * package-visible and stay -1 unless set from outside.
	 */
	long lastEventProcessTime = -1;
	long pollInterval = -1;
	
	private String[] fsList = null;
	private Map<String,String> params = null;
	private boolean isIFSDevice = false;
	
	/**
	 * Constructor.
	 * 
	 * @param pRequest The request that this external process is part of.
	 * @param pSoNAS The NAPI device.
	 * @param pSubJob The sub job.
	 * @param op The operation to run.
	 */
	public SoNAS_CLI_ExternalProcess(Request pRequest, NAPI pSoNAS, JobInfo pSubJob,  String op) {
		
		super(pRequest, pSoNAS , pSubJob, "", op);
		this.op = op;
		// set the name of the operation
		String handler = null;
		// Matching ignores case, so "cp1" selects probe; an unknown code leaves the operation
		// unset and the handler null.
		if (op != null && op.equalsIgnoreCase("CD1")) {
			setOperation("discovery");
			handler = "com.ibm.tpc.ep.sonas.SoNASNAPIDiscovery";
		} else if (op != null && op.equalsIgnoreCase("CollectNAPIEvents")) {
			setOperation("collectEvents");
			// Event collection gets an empty handler name rather than a class.
			handler = "";
		} else if (op != null && op.equalsIgnoreCase("CP1")) {
			setOperation("probe");
			handler = "com.ibm.tpc.ep.sonas.SoNASNAPIDiscovery";
        } else if (op != null && op.equalsIgnoreCase("NAPI Test connection")) {
            setOperation("connecttest");
            handler = "com.ibm.tpc.ep.sonas.SoNASNAPIDiscovery";
		} else if (op != null && op.equalsIgnoreCase("CP3")) {
			setOperation("capacity_probe");
			handler = "com.ibm.tpc.ep.sonas.SoNASNAPIDiscovery";
		} else if (op != null && op.equalsIgnoreCase("CP2")) {
			setOperation("NODE");
			handler = "com.ibm.tpc.ep.sonas.SonasNAPIMiniProbe";
		} else if (op != null && op.equalsIgnoreCase("Get Users")) {
			setOperation("getusers");
			handler = "com.ibm.tpc.ep.sonas.SoNASNAPIDiscovery";
		}

		// Event collection gets no job id; otherwise the id is prefix, dash, run number, e.g.
		// prefix "P" and run 7 give "P-7".
		if (op != null && !op.equalsIgnoreCase("CollectNAPIEvents")) {
			setJobId(pRequest.getJobPrefix() + "-" + pRequest.getDeviceServerRunNumber());
			populateJobIDs(pRequest, pSoNAS, pSubJob);
		}
		
		/* Use the password if set, otherwise fall back to the trust-store passphrase. */
		String pass  = pSoNAS.getPassword();

		// An empty password counts as absent, so the trust-store passphrase is tried; if both are
		// empty, no decrypted password is set.
		if((null != pass) && (!pass.isEmpty())) {
		    setDecryptedPassword(pass);
		} else {
		    pass = pSoNAS.getTrustStorePassphrase();
		    if((null != pass) && (!pass.isEmpty())) {
		        setDecryptedPassword(pass);
            }
		}
		
		setSJHdlrClassName(handler);
		
		launch_BaseName = "ep_sonas_napi";
	}
	
	/**
	 * Used for CP2, whose CLUSTER_ID and MINIPROBE_TYPE come from this map.
	 */
	public SoNAS_CLI_ExternalProcess(Request pRequest, NAPI pSoNAS, JobInfo pSubJob,  String op, Map<String,String> params) {
		this(pRequest, pSoNAS, pSubJob, op);
		this.params = params;
	}
	
	/**
	 * Used for the capacity probe, whose file systems end up in FILESYSTEM_LIST.
	 */
	public SoNAS_CLI_ExternalProcess(Request pRequest, NAPI pSoNAS, JobInfo pSubJob,  String op, String[] paramFSList) {
		this(pRequest, pSoNAS, pSubJob, op);
		this.fsList = paramFSList;
	}
	
	
	@Override
	protected void storeSubJobProperties(OutputStream outStream) throws IOException {

		java.util.Properties sonasProps = new java.util.Properties();

		// The same property-building code is used here, so the stored stream holds all generated
		// properties.
		generateSubJobProperties(sonasProps);
		sonasProps.store(outStream, "Base parameters");
	}
	
	@Override
	public Attachment[] buildAttachments(java.util.Properties props) throws IOException {

		/* Send over the trust-store file for the external process. */
		String authMechanism = napi.getAuthenticationMechanism();
		Attachment[] attachments = null;
		
		// Only "publickey" (any case) sends the trust-store; any other mechanism returns null,
		// meaning no attachments.
		if((null != authMechanism) && (authMechanism.equalsIgnoreCase("publickey"))){
			String trustStoreLocation = SVCKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
			if ( null == trustStoreLocation )
				throw new FileNotFoundException(trustStoreLocation);
			
			/* Zip the trust-store file. */
			byte zipFile[] = ZipUtil.zipFile(new File(trustStoreLocation));

			// Attach the zip under the job's working directory.
			String relativeWorkingDirectory = props.getProperty("ep_jobid") + "/" + getProcessId();
			
			attachments =
				new Attachment[] {new Attachment(relativeWorkingDirectory, zipFile, "certificate")};
			
		}
		return attachments;
	}
	

	@Override
	protected void generateSubJobProperties(java.util.Properties inputProperties) {		
		ExternalProcessUtil.setSVCEPBaseProperties(inputProperties, napi);
		
		if (op.equalsIgnoreCase("CollectNAPIEvents")) {
			inputProperties.setProperty("last_poll_time", String.valueOf(lastEventProcessTime));
			inputProperties.setProperty("poll_interval", String.valueOf(pollInterval));
		}

		if ((null != napi.getAuthenticationMechanism()) && 
				(napi.getAuthenticationMechanism().equalsIgnoreCase("publickey"))){

			// Defaults to existing keys and the login user id; the SSH key info, when present,
			// overrides the upload type and, if it has one, the key user.
			int tempValue = UploadSshKeysType.EXISTING_KEYS.value();
			String uploadKeyPropValue = Integer.toString(tempValue);
			String keyUser = napi.getUserId();
			if (null != napi.getSshKeysInfo()) {
				uploadKeyPropValue = Integer.toString(napi.getSshKeysInfo().getUploadSshKeysType());
				if (null != napi.getSshKeysInfo().getKeyUser()) {
					keyUser = napi.getSshKeysInfo().getKeyUser();
				}
			}

			inputProperties.setProperty("DEVICE_TASK_UPLOAD_SSH_KEYS_TYPE",uploadKeyPropValue);
			inputProperties.setProperty("DEVICE_TASK_UPLOAD_SSH_KEY_USER_NAME",keyUser);

			// The passphrase is sent encrypted, and only when set.
			if (napi.getTrustStorePassphrase()!=null)
				inputProperties.setProperty("ep_SONAS_PASSPHRASE", SVCKeyUploadUtil.safeEncrypt(napi.getTrustStorePassphrase()));
		}
		
		if (op.equalsIgnoreCase("CP2")) {
			if (null != params) {
				String clusterID = params.get("CLUSTER_ID");
				// Both keys must be in the map, since Properties rejects null values.
				inputProperties.setProperty("CLUSTER_ID", clusterID);
				
				String miniProbeType = params.get("MINIPROBE_TYPE");
				inputProperties.setProperty("MINIPROBE_TYPE", miniProbeType);
			}				
		}
		
		// The capacity probe reads the file systems as "cluster:fs,cluster:fs".
		if (null != fsList) {
			// For example, {"c1:fs1","c1:fs2"} becomes "c1:fs1,c1:fs2".
			inputProperties.setProperty("FILESYSTEM_LIST", String.join(",", fsList));
		}

		// These two properties are written for every operation.
		inputProperties.setProperty("DEVICE_GET_RECENT_SONAS_DATA", String.valueOf(SONASDBHelper.getRecentSONASDataSetting()));
		inputProperties.setProperty("ep_IS_IFS_DEVICE", String.valueOf(isIFSDevice));
	}
	
	public boolean isIFSDevice() {
		return isIFSDevice;
	}

	/**
	 * Takes effect only if called before the properties are generated.
	 */
	public void setIFSDevice(boolean isIFSDevice) {
		this.isIFSDevice = isIFSDevice;
	}

}
