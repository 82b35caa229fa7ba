/*
 * Performs one upload to the data receiver REST service and returns the receiver's JSON reply.
 * Shared settings live in static fields filled by init from a Properties object, so init must run
 * before any task is constructed, because the constructor reads inputProperties. Each constructor
 * stamps those settings onto the given DataReceiverInput and builds its own DataReceiverClient;
 * call picks the upload method from the input's upload type, closes the client and then optionally
 * deletes the uploaded files.
 */
package com.ibm.srm.dc.common.upload;

import com.ibm.json.java.JSONObject;
import com.ibm.srm.datareceiver.api.DataReceiverException;
import com.ibm.srm.datareceiver.api.rest.DataReceiverClient;
import com.ibm.srm.dc.common.util.TrackContactWithRestService;
import com.ibm.srm.utils.runtime.Crypto;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;

public class UploadTask implements Callable<JSONObject> {
	private static String password;
	private static String dcName;
	private static String dcID;
	public static String dcDir;
	private static String dcTenantId;
	private static String dcUserName;
	private boolean deleteFilesAfterUpload = false;

	private static String proxyUser, proxyPassword, proxyHost, proxyPort;
	private static boolean proxyAuth;
	private static Properties inputProperties = null;
	private static String token = null;
	private static int clusterPort = -1;
	private DataReceiverClient drc;
	private DataReceiverInput uploadInput;

	/**
	 * Replaces the shared settings for tasks built afterwards; the tenant defaults to "1", a
	 * missing proxyAuth reads as false, and the cluster port is parsed last because it reads
	 * inputProperties.
	 */
	public static void init(Properties properties) {
		inputProperties = properties;
		password = properties.getProperty("password");
		dcName = properties.getProperty("dc-host");
		dcID = properties.getProperty("dc-id");
		dcDir = properties.getProperty("dc-dir");
		dcTenantId = properties.getProperty("tenant", "1");
		dcUserName = properties.getProperty("saas.DcUserName");

		proxyHost = properties.getProperty("proxyHost");
		proxyPort = properties.getProperty("proxyPort");
		proxyUser = properties.getProperty("proxyUser");
		proxyPassword = properties.getProperty("proxyPassword");
		proxyAuth = Boolean.valueOf(properties.getProperty("proxyAuth"));
		token = properties.getProperty("token");
		retrieveClusterPort();
	}

	public UploadTask(DataReceiverInput uploadInput) throws DataReceiverException {
		// set few mandatory parameters
		uploadInput.setDcName(dcName);
		uploadInput.setDcDir(dcID);
		uploadInput.setTenantUUID(dcTenantId);
		// Host and DC UUID are read from the shared properties on every construction, while the
		// other values come from fields set by init.
		uploadInput.setHost(inputProperties.getProperty("clusterURL"));
		uploadInput.setDcUUID(inputProperties.getProperty("collector-id"));
		uploadInput.setPassword(password);
		this.uploadInput = uploadInput;
		createDataReceiverClient(uploadInput);
	}

	@Override
	public JSONObject call() throws DataReceiverException {
		long contactTime = System.currentTimeMillis();
		JSONObject res = null;
		// The contact time is recorded before the upload, so it is taken whether the upload then
		// succeeds, fails or matches no type.
		TrackContactWithRestService.justContacted(contactTime);
		try {
			// When an upload throws, the finally block still closes the client but the exception
			// propagates, so the file deletion below is not reached.
			if (uploadInput.getUploadType() == DataReceiverInput.drUploadType.UPLOAD_FILES.ordinal()) {
				res = drc.uploadFiles(uploadInput.getFiles(), uploadInput.getTenantUUID(), uploadInput.getDcUUID(),
						uploadInput.getDcName(), uploadInput.getDcDir(), uploadInput.getDeviceNaturalKey(),
						uploadInput.getDatacollType(), uploadInput.getCollectionTimestamp(), uploadInput.getDeviceType(),
						uploadInput.getDb2ID(), uploadInput.getDeviceUuid(), uploadInput.getDataCollStatus(),
						uploadInput.getReturnCode(), uploadInput.getLogMsgID(), uploadInput.getLogMsgParams(),
						uploadInput.getRequestUUID(), uploadInput.getPersonality(), uploadInput.isCacheEnabled(),uploadInput.getRetryCount(), uploadInput.getSar());
			} else if (uploadInput.getUploadType() == DataReceiverInput.drUploadType.UPLOAD_SAR.ordinal()) {
				res = drc.uploadSystemActionResult(uploadInput.getTenantUUID(), uploadInput.getDcUUID(),
						uploadInput.getDcName(), uploadInput.getDcDir(), uploadInput.getDeviceNaturalKey(),
						uploadInput.getDeviceType(), uploadInput.getDeviceUuid(), uploadInput.getSar(),uploadInput.getPersonality());
			} else if (uploadInput.getUploadType() == DataReceiverInput.drUploadType.UPLOAD_LOG_FILES.ordinal()) {
				res = drc.uploadCollectorLogFiles(uploadInput.getTenantUUID(), uploadInput.getDcUUID(),
						"DataCollector", uploadInput.getDatacollType(), uploadInput.getDeviceUuid(),
						uploadInput.getRequestUUID(), uploadInput.getFiles());

			}
		} finally {
			// The client serves this one task only, so it is released here.
			try {
				// Failures while closing are ignored so they neither replace the upload's
				// exception nor discard a result already received.
				drc.close();
			} catch (Exception e) {
			}
		}

		// delete files if needed
		if (deleteFilesAfterUpload) {
			// Runs for any upload type that ended without an exception, and deleteQuietly throws
			// nothing for files that cannot be removed.
			for (String fileName : uploadInput.getFiles()) {
				FileUtils.deleteQuietly(new File(fileName));
			}
		}

		return res;
	}

	/**
	 * Chooses among four client constructors: a proxy is used only when both proxyHost and
	 * proxyPort are set, and the token form, which also takes the tenant, only when a token is
	 * present. The cluster port is -1 unless init parsed one.
	 */
	public void createDataReceiverClient(DataReceiverInput uploadInput) throws DataReceiverException {
		// decrypt proxy password
		String proxyPasswordDec = null;
		if (proxyHost != null && proxyPort != null) {
			try {
				// A decryption failure is reported as a DataReceiverException with a fixed
				// message.
				if (proxyPassword != null)
					proxyPasswordDec = Crypto.decrypt(proxyPassword.trim());
			} catch (Exception e) {
				throw new DataReceiverException("Error decrypting proxy password.");
			}
		}
		if (proxyHost != null && proxyPort != null) {
			if (token != null) {
				drc = new DataReceiverClient(uploadInput.getHost(), clusterPort, proxyHost, proxyPort, proxyUser,
						proxyPasswordDec, proxyAuth, token, dcTenantId);
			} else {
				drc = new DataReceiverClient(uploadInput.getHost(), clusterPort, proxyHost, proxyPort, proxyUser,
						proxyPasswordDec, proxyAuth);
			}
		} else {
			if (token != null) {
				drc = new DataReceiverClient(uploadInput.getHost(), clusterPort, token, dcTenantId);
			} else {
				drc = new DataReceiverClient(uploadInput.getHost(), clusterPort);
			}
		}
	}

	/**
	 * Each task builds its client in its constructor, so a new token reaches only tasks
	 * constructed after this call.
	 */
	public static void setDataReceiverClientToken(String updatedToken) {
		token = updatedToken;
	}

	public boolean isDeleteFilesAfterUpload() {
		return deleteFilesAfterUpload;
	}

	public void setDeleteFilesAfterUpload(boolean deleteFilesAfterUpload) {
		this.deleteFilesAfterUpload = deleteFilesAfterUpload;
	}

	/**
	 * Returns the same Properties object given to init, or null before init runs.
	 */
	public static Properties getInputProperties() {
		return inputProperties;
	}

	/**
	 * Leaves clusterPort unchanged when the property is missing or not a number, so "abc" keeps
	 * -1, or whatever an earlier init stored.
	 */
	private static void retrieveClusterPort() {
		String clusterPortStr = inputProperties.getProperty("clusterPort");
		try {
			if (clusterPortStr != null) {
				clusterPort = Integer.parseInt(clusterPortStr);
			}
		} catch (Exception e) {
		}
	}

}
