/*
 * Static helpers that package what a collection job leaves in a working directory and send it to
 * the data receiver. That output can be summary properties, system action result files, or trace,
 * delta and raw data files, and it goes into a DataReceiverInput that is sent through
 * UploadTask.call or UploadServiceExecutor.synchronousUploadFiles. Most upload paths write
 * AuditManager entries and then, depending on the outcome and on whether debug tracing is enabled,
 * hand the directory to deleteAll for asynchronous cleanup. The retrying paths make at most three
 * attempts, or one when doNotRetry is set, and wrap the final failure in DataCollectorException.
 * Performance uploads check SystemActionCache to see whether a performance schedule still exists
 * for the device. On a final failure they may register the directory with StoreAndForwardCache and
 * set the first-collection flag in the device properties file.
 */
package com.ibm.srm.dc.runtime.upload.client;

import com.ibm.json.java.JSONObject;
import com.ibm.srm.datareceiver.api.DataReceiverException;
import com.ibm.srm.dc.common.api.event.AbstractEventMonitorJob;
import com.ibm.srm.dc.common.audit.AuditAction;
import com.ibm.srm.dc.common.audit.AuditManager;
import com.ibm.srm.dc.common.audit.AuditStatus;
import com.ibm.srm.dc.common.upload.DataReceiverInput;
import com.ibm.srm.dc.common.upload.UploadTask;
import com.ibm.srm.dc.common.util.CompressUtil;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.dc.em.xiv.XIVEventMonitorJob;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.cache.SystemActionCache;
import com.ibm.srm.dc.runtime.eventmonitor.EventMonitorService;
import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.scheduler.job.FilesystemCleanupThread;
import com.ibm.srm.dc.runtime.sf.StoreAndForwardCache;
import com.ibm.srm.dc.runtime.util.AuditUtil;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.featuretoggle.Toggles;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

/**
 * Has only static methods and two static fields; the private constructor below prevents instances.
 */
public class UploadUtil {

	/**
	 * Shared by every method; besides logging, its debug setting decides in several methods
	 * whether output is kept on disk, since cleanup is requested with !TRACER.isDebugEnabled()
	 * unless an upload succeeded or deletion is forced.
	 */
	private static ITracer TRACER = LoggerUtil.getTracer();
	/**
	 * Passed as the class argument of every trace call.
	 */
	private static String className = UploadUtil.class.getName();

	private UploadUtil() {
	}

	/**
	 * Directory removal is not done here but queued with FilesystemCleanupThread, and only when
	 * delete is true and the directory exists. Callers that pass null for naturalKey or sysUUID
	 * skip the stats cleanup below, so the last-collection stats survive an ordinary post-upload
	 * cleanup.
	 */
	public static void deleteAll(File dirToDelete, String naturalKey, String sysUUID, boolean delete) {
		final String METHOD = "deleteAll";

		if (delete && dirToDelete.exists()) {
			FilesystemCleanupThread.getInstance().requestFolderCleanup(dirToDelete.getAbsolutePath());
		}

		// Without a scheduled performance action for the device, the last collection stats and properties files are removed as well.
		if (naturalKey != null && sysUUID != null && (SystemActionCache.getPerformanceSystem(naturalKey) == null || SystemActionCache.getPerformanceSystem(naturalKey).getSysAction() == null)) {
			// The internal name is only used by the split-protobuf branch of
			// deleteLastCollStasFile, where it locates the per-device stats directory.
			String deviceName = StatsUtil.getDeviceInternalName(naturalKey);
			// The natural key is split on ':' and its second token is parsed as the device type,
			// so "abc:7" passes 7; a key with no ':' throws ArrayIndexOutOfBoundsException.
			deleteLastCollStasFile(deviceName, sysUUID, Short.parseShort(naturalKey.split(":")[1]));
		}
	}

	/**
	 * Nothing is uploaded or audited unless a test connection result file is found and read into a
	 * non-null SystemActionResult. When the summary properties are missing, the upload is skipped
	 * with a warning but the audit entry is still written from the result file.
	 */
	public static void uploadTestConnectionResult(String epWorkingDirPath) throws Exception {
		final String methodName = "uploadTestConnectionResult";
		SystemActionResult systemActionResult = null;
		if (epWorkingDirPath == null) {
			TRACER.warning(className, methodName, "working directory is null");
			return;
		}

		// Every entry of the directory listing, subdirectories included, is attached by absolute
		// path.
		File[] files = new File(epWorkingDirPath).listFiles();
		String[] fileNames = new String[files.length];
		int i = 0;
		for (File file : files) {
			fileNames[i++] = file.getAbsolutePath();
		}

		String testConnectionResultFile = StatsUtil.getTestConnectionResultFile(epWorkingDirPath);
		if (testConnectionResultFile != null) {
			systemActionResult = StatsUtil.readSystemActionResultFromFile(testConnectionResultFile, TRACER);
		}

		String content = null;

		if (systemActionResult != null) {
			Properties inputProperties = new Properties();
			Properties uploadProps = null;
			try {
				uploadProps = StatsUtil.loadSummaryProps(epWorkingDirPath, TRACER);

				if (uploadProps != null) {
					inputProperties.setProperty("STATUS", uploadProps.getProperty("STATUS"));
					inputProperties.setProperty("device_type", uploadProps.getProperty("device_type"));
					inputProperties.setProperty("device_natural_key", uploadProps.getProperty("device_natural_key"));
					inputProperties.setProperty("system_uuid", uploadProps.getProperty("system_uuid"));
					DataReceiverInput dri = new DataReceiverInput();
					dri.setDeviceNaturalKey(uploadProps.getProperty("device_natural_key"));
					dri.setDeviceUuid(uploadProps.getProperty("system_uuid"));
					// device_type must be a numeric string; a NumberFormatException here is
					// unchecked and is not caught by the two handlers below.
					dri.setDeviceType(Short.parseShort(uploadProps.getProperty("device_type")));
					dri.setUploadType(DataReceiverInput.drUploadType.UPLOAD_SAR.ordinal());
					dri.setSar(systemActionResult);
					dri.setFiles(Arrays.asList(fileNames));
					UploadTask uploadTask = new UploadTask(dri);
					// The attached files stay after the upload, so the cleanup decision below, or
					// a developer with debug tracing on, controls what remains.
					uploadTask.setDeleteFilesAfterUpload(false);
					uploadTask.call();
				} else {
					TRACER.warning(className, methodName, "summary file not created");
				}
			} catch (IOException e) {
				TRACER.error(className, methodName, "Unable to read summary properties file ", epWorkingDirPath, e);
				throw e;
			} catch (DataReceiverException e) {
				TRACER.error(className, methodName, "Failed during upload of Test Connection SystemActionResult", e);
				throw new DataCollectorException("Failed during upload of Test Connection SystemActionResult", e);
			}

			// The cached system action for this result only feeds the audit entry.
			SystemAction systemAction = SystemActionCache.getTestConnectionSystem(systemActionResult);
			if (systemActionResult.getResult().getStatus().equals(Result.Status.SUCCESS)) {
				content = "Test connection success";
				AuditManager.log(AuditUtil.getTestConnectionAuditEntry(AuditStatus.SUCCESS, systemAction, content));
				// Only a successful test connection queues the directory for cleanup, and only
				// with debug off; after a failed test the directory is left for inspection. The
				// null key and UUID keep the stats files.
				deleteAll(new File(epWorkingDirPath), null, null, (!TRACER.isDebugEnabled()));
			} else {
				// For code 12, message id M1 and trace text T the content reads "Test connection
				// failed: error_code:12,message_id:M1,trace_message:T".
				content = "Test connection failed: error_code:" + systemActionResult.getResult().getCode() + ",message_id:" + systemActionResult.getResult().getLogMessageID()
						+ ",trace_message:" + systemActionResult.getResult().getTraceMessage();
				AuditManager.log(AuditUtil.getTestConnectionAuditEntry(AuditStatus.FAILURE, systemAction, content));
			}
		}
	}

	/**
	 * Uploads the system action result found by filePrefix together with a single attached path,
	 * the working directory joined with filePrefix. No device key, UUID or type is set on the
	 * input.
	 */
	public static void uploadUpgradeResult(String epWorkingDirPath, String filePrefix) throws Exception {
		final String methodName = "uploadUpgradeResult";
		SystemActionResult systemActionResult = null;
		if (epWorkingDirPath == null) {
			TRACER.warning(className, methodName, "working directory is null");
			return;
		}

		File file = new File(epWorkingDirPath, filePrefix);
		String[] fileNames = new String[1];
		fileNames[0] = file.getAbsolutePath();

		// When no result file matches the prefix, or it reads as null, the method only logs its
		// exit line.
		String sysActionResultFile = StatsUtil.getSAResultFile(epWorkingDirPath, filePrefix);
		if (sysActionResultFile != null) {
			systemActionResult = StatsUtil.readSystemActionResultFromFile(sysActionResultFile, TRACER);
		}

		if (systemActionResult != null) {
			try {
				DataReceiverInput dri = new DataReceiverInput();
				dri.setUploadType(DataReceiverInput.drUploadType.UPLOAD_SAR.ordinal());
				dri.setSar(systemActionResult);
				dri.setFiles(Arrays.asList(fileNames));
				UploadTask uploadTask = new UploadTask(dri);
				uploadTask.setDeleteFilesAfterUpload(false);
				uploadTask.call();
				TRACER.info(className, methodName, "Upload succeeded for - " + filePrefix);

				// Any other status, such as ERROR, leaves both result files in place, and an
				// upload failure also skips this step because the exception goes straight to the
				// catch.
				if (systemActionResult.getResult().getStatus() == Result.Status.RUNNING || systemActionResult.getResult().getStatus() == Result.Status.SUCCESS) {
					// Remove the result files once a running or successful result has been uploaded
					Files.deleteIfExists(Paths.get(sysActionResultFile));
					Files.deleteIfExists(Paths.get(sysActionResultFile + "_JSON"));
				}
			} catch (DataReceiverException e) {
				// The receiver failure is logged and rethrown as DataCollectorException; other
				// checked exceptions propagate through the throws clause.
				TRACER.error(className, methodName, "Failed during upload of " + filePrefix + "SystemActionResult", e);
				throw new DataCollectorException("Failed during upload of " + filePrefix + " SystemActionResult", e);
			}
		}
		TRACER.info(className, methodName, "Exit uploadUpgradeResult");
	}

	/**
	 * Same flow as the two-argument overload, with one added step before the task is built.
	 */
	public static void uploadUpgradeResult(String epWorkingDirPath, String filePrefix, Properties properties) throws Exception {
		final String methodName = "uploadUpgradeResult";
		SystemActionResult systemActionResult = null;
		if (epWorkingDirPath == null) {
			TRACER.warning(className, methodName, "working directory is null");
			return;
		}

		File file = new File(epWorkingDirPath, filePrefix);
		String[] fileNames = new String[1];
		fileNames[0] = file.getAbsolutePath();

		String sysActionResultFile = StatsUtil.getSAResultFile(epWorkingDirPath, filePrefix);
		if (sysActionResultFile != null) {
			systemActionResult = StatsUtil.readSystemActionResultFromFile(sysActionResultFile, TRACER);
		}

		if (systemActionResult != null) {
			try {
				DataReceiverInput dri = new DataReceiverInput();
				dri.setUploadType(DataReceiverInput.drUploadType.UPLOAD_SAR.ordinal());
				dri.setSar(systemActionResult);
				dri.setFiles(Arrays.asList(fileNames));
				// The caller's properties are handed to the static UploadTask.init before each
				// upload; this call is the only difference from the other overload.
				UploadTask.init(properties);
				UploadTask uploadTask = new UploadTask(dri);
				uploadTask.setDeleteFilesAfterUpload(false);
				uploadTask.call();
				TRACER.info(className, methodName, "Upload succeeded for - " + filePrefix);

				if (systemActionResult.getResult().getStatus() == Result.Status.RUNNING || systemActionResult.getResult().getStatus() == Result.Status.SUCCESS) {
					// Remove the result files once a running or successful result has been uploaded
					Files.deleteIfExists(Paths.get(sysActionResultFile));
					Files.deleteIfExists(Paths.get(sysActionResultFile + "_JSON"));
				}
			} catch (DataReceiverException e) {
				TRACER.error(className, methodName, "Failed during upload of " + filePrefix + "SystemActionResult", e);
				throw new DataCollectorException("Failed during upload of " + filePrefix + " SystemActionResult", e);
			}
		}
		TRACER.info(className, methodName, "Exit uploadUpgradeResult");
	}

	/**
	 * Reports the outcome of a stop-performance request: the given Result is wrapped in a
	 * STOP_PERFORMANCE SystemActionResult carrying the action's request ID, and device identity
	 * comes from the action's system ID. No files are attached.
	 */
	public static void uploadStopPerformanceResult(SystemAction sysAction, Result result) throws Exception {
		final String methodName = "uploadStopPerformanceResult";
		SystemActionResult systemActionResult = SystemActionResult.newBuilder().setActionType(SystemActionType.STOP_PERFORMANCE).setResult(result).setRequestID(sysAction.getRequestID()).build();

		String content = null;

		try {
			DataReceiverInput dri = new DataReceiverInput();
			dri.setDeviceNaturalKey(sysAction.getSystem().getSystemID().getNaturalKey());
			dri.setDeviceUuid(sysAction.getSystem().getSystemID().getSystemUUID());
			dri.setDeviceType(sysAction.getSystem().getSystemID().getSystemType());
			dri.setUploadType(DataReceiverInput.drUploadType.UPLOAD_SAR.ordinal());
			dri.setRequestUUID(sysAction.getRequestID());
			dri.setDatacollType(DataCollectionType.PERFORMANCE);
			dri.setSar(systemActionResult);
			UploadTask uploadTask = new UploadTask(dri);
			uploadTask.setDeleteFilesAfterUpload(false);
			uploadTask.call();
		} catch (DataReceiverException e) {
			TRACER.error(className, methodName, "Failed during upload of Stop Performance SystemActionResult", e);
			throw new DataCollectorException("Failed during upload of TStop Performance SystemActionResult", e);
		} finally {
			// Being in finally, the audit entry is written even when the upload throws, and its
			// status follows the passed Result rather than the upload outcome.
			SystemAction systemAction = SystemActionCache.getTestConnectionSystem(systemActionResult);
			if (result.getStatus().equals(Result.Status.SUCCESS)) {
				content = "Successfully Stop Performance for device";
				AuditManager.log(AuditUtil.getTestConnectionAuditEntry(AuditStatus.SUCCESS, systemAction, content));
			} else {
				content = "Stop Performance for device failed: trace_message:" + result.getTraceMessage();
				AuditManager.log(AuditUtil.getTestConnectionAuditEntry(AuditStatus.FAILURE, systemAction, content));
			}
		}
	}

	/**
	 * A null inputProperties makes this a silent no-op.
	 */
	public static void uploadEventLogCollectionResult(String epWorkingDirPath, Properties inputProperties) throws Exception {
		final String methodName = "uploadEventLogCollectionResult";

		if (epWorkingDirPath == null) {
			TRACER.warning(className, methodName, "working directory is null");
			return;
		}
		if (inputProperties != null) {
			// Retries are allowed, deletion is not forced, and subdirectories are included in the
			// zip.
			uploadResultToReceiverService(epWorkingDirPath, false, inputProperties, false, true);
		}
	}

	/**
	 * Reads the job's "101_input.txt" properties, merges in the collection status from the summary
	 * and uploads the directory. When the input has both a natural key and a UUID, the upload
	 * happens only if a matching event monitor job exists.
	 */
	public static void uploadMiniProbeResult(String epWorkingDirPath) throws Exception {
		final String methodName = "uploadMiniProbeResult";

		if (epWorkingDirPath == null) {
			TRACER.warning(className, methodName, "working directory is null");
			return;
		}
		File workingDir = new File(epWorkingDirPath);

		FileInputStream fis = null;
		Properties inputProperties = new Properties();
		Properties uploadProps = null;
		// Only uploaded when no event monitor job is looked up or the matching job was found
		boolean upload = false;

		try {
			// The file is looked up under the fixed name "101_input.txt" inside the working
			// directory; a missing file raises FileNotFoundException, which the IOException
			// handler logs and rethrows.
			fis = new FileInputStream(workingDir + File.separator + "101" + "_input.txt");
			inputProperties.load(fis);
			uploadProps = StatsUtil.loadSummaryProps(epWorkingDirPath, TRACER);

			if (uploadProps != null) {
				inputProperties.setProperty("data_collection_status", uploadProps.getProperty("data_collection_status"));
			} else {
				TRACER.warning(className, methodName, "summary file not created");
			}

			String deviceType = inputProperties.getProperty("device_type");
			String naturalKey = inputProperties.getProperty("device_natural_key");
			String UUID = inputProperties.getProperty("system_uuid");

			// Without both identifiers no job lookup is possible, so the else branch uploads
			// unconditionally.
			if (naturalKey != null && UUID != null) {
				TopLevelSystemID systemID = TopLevelSystemID.newBuilder().setSystemType(Short.valueOf(deviceType)).setNaturalKey(naturalKey).setSystemUUID(UUID).build();
				AbstractEventMonitorJob job = EventMonitorService.getInstance().getJob(systemID);
				if (job != null) {
					// The job is told the mini probe finished before any upload is attempted, even
					// if the upload later fails.
					job.markMiniProbeFinished();
					// Only device type 7 reaches the cast to XIVEventMonitorJob; a job of another
					// class with that type would throw ClassCastException.
					if (deviceType != null && Short.parseShort(deviceType) == 7) {
						storeXIVEventCollectionSystemTime(deviceType, workingDir, inputProperties, (XIVEventMonitorJob) job);
					}
					upload = true;
				} else {
					TRACER.info(className, methodName, "Unable to find a job matching systemID ", systemID);
				}
			} else {
				upload = true;
			}
		} catch (IOException e) {
			TRACER.error(className, methodName, "Unable to read input properties file ", epWorkingDirPath, e);
			throw e;
		} finally {
			// A close failure is logged but not rethrown, so it cannot hide a read error or stop
			// the upload.
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				TRACER.error(className, methodName, "Unable to close input stream", epWorkingDirPath, e);
			}
		}
		if (upload && inputProperties != null) {
			// forceDeleteOutput is true, so the working directory and zip are cleaned up after the
			// attempt even with debug tracing on. No zip is made of subdirectories.
			uploadResultToReceiverService(epWorkingDirPath, false, inputProperties, true, false);
		}
	}

	/**
	 * Reads the job's output file, named by "ep_outputfile" with "101_output.txt" as default, and
	 * passes it to the XIV job to update its system timestamp. A missing file is only logged.
	 */
	public static void storeXIVEventCollectionSystemTime(String deviceType, File workingDir, Properties inputProperties, XIVEventMonitorJob job) {
		String methodName = "storeXIVEventCollectionSystemTime";
		File outputFile = new File(workingDir + File.separator + inputProperties.getProperty("ep_outputfile", "101_output.txt"));
		if (outputFile != null && outputFile.exists()) {
			job.updateSystemTimestamp(outputFile);
		} else {
			TRACER.info(className, methodName, "Unable to retrieve necessary information from file ", outputFile.getAbsolutePath());
		}
	}

	/**
	 * Generic upload of a whole working directory. Missing properties fall back to defaults:
	 * natural key "unknown", empty UUID, current time in milliseconds as the timestamp,
	 * UNRECOGNIZED collection type, device type 0 and entity id -1. The directory is zipped next
	 * to itself and sent with up to three attempts. The finally block decides whether the
	 * directory and zip are removed.
	 */
	public static void uploadResultToReceiverService(String epWorkingDirPath, boolean doNotRetry, Properties uploadProps, boolean forceDeleteOutput, Boolean includeSubDirectories)
			throws Exception {
		final String methodName = "uploadResultToReceiverService";
		if (uploadProps == null) {
			TRACER.warning(className, methodName, "Input file not created");
			return;
		}
		DataReceiverInput dri = new DataReceiverInput();
		dri.setDeviceNaturalKey(uploadProps.getProperty("device_natural_key", "unknown"));
		dri.setDeviceUuid(uploadProps.getProperty("system_uuid", ""));
		dri.setCollectionTimeStamp(uploadProps.getProperty("device_timestamp", Long.toString(System.currentTimeMillis())));
		// collection type
		String dataCollectionTypeValue = uploadProps.getProperty("data_collection_type");
		// data_collection_type holds the enum's number, unlike
		// uploadPerformanceResultToReceiverService, which reads a constant name; this copy is only
		// used in the success log line.
		DataCollectionType dataCollectionTypeStrValue = dataCollectionTypeValue != null ? DataCollectionType.forNumber(Integer.parseInt(dataCollectionTypeValue)) : DataCollectionType.UNRECOGNIZED;

		dri.setDatacollType(dataCollectionTypeValue != null ? DataCollectionType.forNumber(Integer.parseInt(dataCollectionTypeValue)) : DataCollectionType.UNRECOGNIZED);
		// Device Type
		String deviceType = uploadProps.getProperty("device_type");
		dri.setDeviceType(deviceType != null ? Short.parseShort(deviceType) : (short) 0);

		String db2ID = uploadProps.getProperty("entity_id");
		dri.setDb2ID(db2ID != null ? Integer.parseInt(db2ID) : -1);

		String collStatus = uploadProps.getProperty("data_collection_status");
		String logMsgID = uploadProps.getProperty("data_collection_log_message_id");
		String logMsgParams = uploadProps.getProperty("data_collection_log_message_params");

		dri.setDataCollStatus(collStatus);
		// The return code is only set when the key exists, leaving DataReceiverInput's own value
		// otherwise; a non-numeric value throws NumberFormatException.
		if (uploadProps.containsKey("data_collection_return_code")) {
			dri.setReturnCode(Integer.valueOf(uploadProps.getProperty("data_collection_return_code")));
		}
		dri.setLogMsgID(logMsgID);
		dri.setLogMsgParams(logMsgParams);
		dri.setRequestUUID(uploadProps.getProperty("REQUEST_ID"));

		List<String> files = new ArrayList<>();
		File targetDir = new File(epWorkingDirPath);
		File uploadZippedOutputDir = null;
		try {
			// The zip is named after the directory and written to its parent, so /work/job42
			// produces a zip named from "job42" in /work.
			String zipFileName = targetDir.getName();
			if (TRACER.isDebugEnabled()) {
				TRACER.debug(className, methodName, "File names that are being sent to server", Arrays.asList(targetDir.listFiles()).toString());
			}

			// includeSubDirectories is a Boolean and is unboxed here, so it must not be null.
			if (includeSubDirectories) {
				uploadZippedOutputDir = CompressUtil.zipDir(targetDir, zipFileName, targetDir.getParentFile());
			} else {
				uploadZippedOutputDir = CompressUtil.zipOnlyFilesInDir(targetDir, zipFileName, targetDir.getParentFile());
			}

			if (uploadZippedOutputDir != null) {
				files.add(uploadZippedOutputDir.getAbsolutePath());
			}
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}
		dri.setFiles(files);
		boolean uploadSuceeded = false;
		// Only MINI_PROBE uploads are audited as UPLOAD_MINIPROBE; every other collection type,
		// UNRECOGNIZED included, is audited as UPLOAD_PROBE.
		AuditAction action = (dri.getDatacollType() == DataCollectionType.MINI_PROBE) ? AuditAction.UPLOAD_MINIPROBE : AuditAction.UPLOAD_PROBE;
		try {
			// The loop ends only by break on success or by the throw in the catch. Trace: attempt
			// 1 fails and retryCount becomes 2, attempt 2 fails and it becomes 3, attempt 3 fails
			// and 3 < 3 is false, so the exception is thrown after three attempts. With doNotRetry
			// the first failure throws.
			int retryCount = 1;
			while (retryCount > 0) {
				try {
					JSONObject uploadResult = UploadServiceExecutor.getInstance().synchronousUploadFiles(dri);
					String content = null;

					// A response without a "Result" key throws NullPointerException here, which
					// the catch below treats as a failed attempt.
					if (uploadResult.get("Result").toString().equals("Success")) {

						uploadSuceeded = true;

						TRACER.info(className, methodName, "Results uploaded successfully for data Collection type : ", dataCollectionTypeStrValue, " for directory :", epWorkingDirPath,
								"Retry Count: ", retryCount);

						content = "The directory has been uploaded in the zip:";
						AuditManager.log(AuditUtil.getUploadAuditEntry(action, true, dri, null, content));

						break;

					} else {
						TRACER.error(className, methodName, dataCollectionTypeValue + " upload failed for directory: ", epWorkingDirPath + " Result: " + uploadResult.toString());
						content = "Upload failed with SI server response:" + uploadResult.get("Result").toString();
						AuditManager.log(AuditUtil.getUploadAuditEntry(action, false, dri, null, content));

						// This exception is caught by the enclosing catch (Throwable), so a
						// rejected response counts as a failed attempt and is retried. Each
						// rejection writes its own failure audit entry before the final one.
						throw new DataCollectorException("SI server response:" + uploadResult.get("Result").toString());
					}
				} catch (Throwable e) {
					if (doNotRetry || !(retryCount < 3)) {
						TRACER.error(className, methodName, "Collection results upload to server has failed for directory ", e, "retryCount=" + retryCount, epWorkingDirPath);

						String content = (e.getMessage() == null) ? (dataCollectionTypeValue + " log collection Upload to server is failed") : (dataCollectionTypeValue
								+ " log collection Upload to server is failed " + e.getMessage());
						AuditManager.log(AuditUtil.getUploadAuditEntry(action, false, dri, null, content));

						throw new DataCollectorException("Failed to upload collection result to SI server", e);
					}
					retryCount++;
				}
			}
		} finally {
			// Example: with debug on, no forced deletion and all attempts failed, all three terms
			// are false, so the directory and zip stay on disk for inspection; any successful
			// upload removes both.
			deleteAll(targetDir, null, null, ((forceDeleteOutput || uploadSuceeded || !TRACER.isDebugEnabled())));
			if ((forceDeleteOutput || uploadSuceeded || !TRACER.isDebugEnabled()) && uploadZippedOutputDir != null) {
				FileUtils.deleteQuietly(uploadZippedOutputDir);
			}
		}
	}

	/**
	 * Returns true only when a direct upload reports success. The first collection has no delta
	 * file, so it is only audited and cleaned up. When the collector is stopping, the upload is
	 * handed to a background daemon and false is returned. Otherwise device type 11 takes the
	 * multi-timestamp path and every other type goes straight to
	 * uploadPerformanceResultToReceiverService.
	 */
	public static boolean uploadPerformanceMonitorResult(String epWorkingDirPath, boolean isCollectorStopped, ThreadGroup uploadThreadGroup, RequestType actionType, Properties summaryProps)
			throws Exception {
		final String methodName = "uploadPerformanceMonitorResult";
		if (epWorkingDirPath == null) {
			TRACER.warning(className, methodName, "working directory is null");
			return false;
		}

		if (summaryProps == null) {
			TRACER.warning(className, methodName, "summary file not created");
			return false;
		}

		File targetDir = new File(epWorkingDirPath);
		String naturalKey = summaryProps.getProperty("device_natural_key");

		String status = summaryProps.getProperty("data_collection_status");

		String content = null;
		// first_pm_collection must be present in the summary; a missing value throws
		// NullPointerException.
		if (summaryProps.getProperty("first_pm_collection").equals("true")) {
			TRACER.info(className, methodName, "First performance monitor, delta file is not generated", epWorkingDirPath);
			// The status must be an exact Result.Status constant name, otherwise valueOf throws
			// IllegalArgumentException.
			if (Result.Status.valueOf(summaryProps.getProperty("data_collection_status")).equals(Result.Status.SUCCESS)) {
				content = "Performance collection performed";
				AuditManager.log(AuditUtil.getPerformanceAuditEntry(AuditStatus.SUCCESS, content, targetDir, naturalKey));
			} else {
				content = "Error while collecting the performance data from the device";
				AuditManager.log(AuditUtil.getPerformanceAuditEntry(AuditStatus.FAILURE, content, targetDir, naturalKey));
			}
			String sysUUID = summaryProps.getProperty("system_uuid");
			// Only a successful first collection is cleaned up. Because naturalKey and sysUUID are
			// passed, the last-collection stats are also removed when no performance action is
			// cached for the device.
			if (status != null && status.equals(Result.Status.SUCCESS.name())) {
				deleteAll(targetDir, naturalKey, sysUUID, !TRACER.isDebugEnabled());
			}
			return false;
		}
		// The daemon thread in the caller's group does the upload; waiting at most 10000 ms bounds
		// the shutdown delay, and false is returned whether or not it finished. Being a daemon, it
		// does not keep the JVM alive.
		if (isCollectorStopped) {
			DataReceiverClientDaemon runnable = new DataReceiverClientDaemon(epWorkingDirPath, summaryProps, TRACER);
			Thread thread = new Thread(uploadThreadGroup, runnable);
			thread.setDaemon(true);
			thread.start();
			try {
				thread.join(10000L);
			} catch (InterruptedException iex) {
				// The interrupt flag is restored so the caller can still see it.
				Thread.currentThread().interrupt();
			}
			return false;
		}

		Short devictType = Short.parseShort(summaryProps.getProperty("device_type"));
		boolean uploadResult = false;
		// Device type 11 is the type the code handles as ELASTIC, whose summary can carry several
		// timestamps.
		if ((devictType != null) && (devictType.shortValue() == 11)) {
			uploadResult = elasticUploadPerformanceResultToReceiverService(epWorkingDirPath, false, summaryProps);
		} else {
			uploadResult = uploadPerformanceResultToReceiverService(epWorkingDirPath, false, summaryProps);
		}

		// After a successful upload the directory is queued for cleanup unless debug is on, and
		// the stats files are kept.
		if (uploadResult) {
			deleteAll(targetDir, null, null, !TRACER.isDebugEnabled());
		}

		return uploadResult;
	}

	/**
	 * device_timestamp may list several timestamps separated by commas. A single value uploads the
	 * directory once. Several values upload one delta file per timestamp and return true only if
	 * every upload succeeded.
	 */
	public static boolean elasticUploadPerformanceResultToReceiverService(String epWorkingDirPath, boolean doNotRetry, Properties summaryProps) throws Exception {
		final String methodName = "elasticUploadPerformanceResultToReceiverService";

		if (summaryProps == null) {
			TRACER.warning(className, methodName, "summary file not created");
			return false;
		}

		String strtimeStamps = summaryProps.getProperty("device_timestamp");
		// The regex absorbs whitespace around commas, so "100, 200" gives ["100", "200"].
		List<String> timestamps = Arrays.asList(strtimeStamps.split("\\s*,\\s*"));

		if (timestamps.size() == 1) {
			return uploadPerformanceResultToReceiverService(epWorkingDirPath, false, summaryProps);
		}

		Boolean isUploadSuccess = true;
		for (String timeStamp : timestamps) {
			// For "100" in /work/job the delta path is /work/job/100_delta. The caller's
			// summaryProps are overwritten on each pass and hold the last timestamp's values after
			// the loop.
			String deltaFilePath = epWorkingDirPath.concat(File.separator).concat(timeStamp).concat("_").concat("delta");
			summaryProps.setProperty("device_timestamp", timeStamp);
			summaryProps.setProperty("data_collection_delta_file_path", deltaFilePath);
			try {
				boolean isSuccess = uploadPerformanceResultToReceiverService(epWorkingDirPath, doNotRetry, summaryProps);
				// Once a timestamp fails the flag stays false; later successes cannot reset it.
				if (isUploadSuccess) {
					isUploadSuccess = isSuccess;
				}
			} catch (Exception e) {
				TRACER.error(className, methodName, "error in uploading device type Elastic result", e);
				isUploadSuccess = false;
				e.printStackTrace();
			}
		}

		return isUploadSuccess;
	}

	/**
	 * Uploads one performance result. Without the cacheData flag it zips the trace, delta and raw
	 * files named in the summary. With cacheData, it reuses a zip already in the directory and
	 * flags the input as cache-enabled. Returns true on success and false on the early exits; a
	 * final upload failure throws after optional store-and-forward handling. The caller owns the
	 * directory cleanup after a true result.
	 */
	public static boolean uploadPerformanceResultToReceiverService(String epWorkingDirPath, boolean doNotRetry, Properties summaryProps) throws Exception {

		final String methodName = "uploadPerformanceResultToReceiverService";
		if (summaryProps == null) {
			TRACER.warning(className, methodName, "summary file not created");
			return false;
		}
		boolean uploadSuceeded = false;
		List<String> files = new ArrayList<>();
		File uploadZippedOutputDir = null;
		File targetDir = new File(epWorkingDirPath);
		String zipFileName = targetDir.getName();
		boolean sANDf = false;

		DataReceiverInput perfInput = new DataReceiverInput();
		String naturalKey = summaryProps.getProperty("device_natural_key");
		String sysUUID = summaryProps.getProperty("system_uuid");

		if (summaryProps.get("cacheData") != null) {
			// Boolean.valueOf is true only for "true" in any letter case; any other value leaves
			// store-and-forward off.
			sANDf = Boolean.valueOf(((String) summaryProps.get("cacheData")));
		}

		/*
		 * If performance collection is no longer running for the device, the output is removed instead of uploaded.
		 */
		if (!sANDf && !isPerfRunning(naturalKey)) {
			// Output for a device without a performance schedule is discarded together with its
			// stats, unless it is a cached store-and-forward replay.
			deleteAll(targetDir, naturalKey, sysUUID, !TRACER.isDebugEnabled());
			return false;
		}

		short devType = Short.valueOf(summaryProps.getProperty("device_type"));
		// Here the property holds the enum constant's name, read with valueOf, not the number that
		// uploadResultToReceiverService parses.
		DataCollectionType collType = DataCollectionType.valueOf(summaryProps.getProperty("data_collection_type"));
		String timestamp = summaryProps.getProperty("device_timestamp");
		String collStatus = summaryProps.getProperty("data_collection_status");
		String logMsgID = summaryProps.getProperty("data_collection_log_message_id");
		String logMsgParams = summaryProps.getProperty("data_collection_log_message_params");
		String traceMsg = summaryProps.getProperty("data_collection_trace_message");
		String collReturnCode = summaryProps.getProperty("data_collection_return_code");
		String requestUUID = summaryProps.getProperty("REQUEST_ID");

		// Set the zipfilename to timestamp so that to identify specific performance collection job for ELASTIC devices.
		if ((devType == 11) && collStatus.equals(Result.Status.SUCCESS.name())) {
			zipFileName = timestamp;
		}

		String content = null;

		ArrayList<String> filesList = null;

		try {
			// The audit records the collection outcome before any upload, so a failed collection
			// is still uploaded and audited twice.
			if (collStatus.equals(Result.Status.SUCCESS.name())) {
				content = "Performance collection performed";
				AuditManager.log(AuditUtil.getPerformanceAuditEntry(AuditStatus.SUCCESS, content, targetDir, naturalKey));
			} else {
				content = "Error while collecting the performance data from the device";
				AuditManager.log(AuditUtil.getPerformanceAuditEntry(AuditStatus.FAILURE, content, targetDir, naturalKey));
			}

			TRACER.info(className, methodName, "PM collection status fields read from summary file are:", collStatus, collReturnCode, logMsgID, logMsgParams, timestamp, epWorkingDirPath, traceMsg);
			// Returns before building the input, so the directory is neither uploaded nor cleaned
			// up.
			if (ControllerService.isCollectorStopRequested() && UploadServiceExecutor.getInstance().isStopped()) {
				TRACER.warning(className, methodName, "Data Collector stop is requested, Failed to upload the result to server", epWorkingDirPath);
				return false;
			}
			if (!sANDf) {
				filesList = getLogFiles(summaryProps);
				uploadZippedOutputDir = CompressUtil.zipFiles(filesList, targetDir, zipFileName);
			} else {
				// A replay expects the zip written by an earlier attempt, named after the
				// directory or timestamp plus ".zip", to still exist in the working directory.
				uploadZippedOutputDir = new File(targetDir, zipFileName.concat(".zip"));
				perfInput.setCacheEnabled(true);
			}
			if (uploadZippedOutputDir != null) {
				files.add(uploadZippedOutputDir.getAbsolutePath());
			}
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}

		// Build the upload input
		perfInput.setDeviceNaturalKey(naturalKey);
		perfInput.setDeviceUuid(sysUUID);
		perfInput.setCollectionTimeStamp(timestamp);
		perfInput.setDatacollType(collType);
		perfInput.setDeviceType(devType);
		perfInput.setFiles(files);
		perfInput.setDataCollStatus(collStatus);
		// data_collection_return_code must be present and numeric.
		perfInput.setReturnCode(Integer.valueOf(collReturnCode));
		perfInput.setLogMsgID(logMsgID);
		perfInput.setLogMsgParams(logMsgParams);
		perfInput.setRequestUUID(requestUUID);

		// Send to Data Receiver service
		int retryCount = 1;
		// Same retry pattern as uploadResultToReceiverService: at most three attempts, one with
		// doNotRetry, and a rejected response is thrown into the catch as a failed attempt.
		while (retryCount > 0) {
			try {
				JSONObject uploadResult = UploadServiceExecutor.getInstance().synchronousUploadFiles(perfInput);
				content = null;
				if (!uploadResult.get("Result").toString().equals("Success")) {
					TRACER.error(className, methodName, "Upload failed:", uploadResult.toString(), "Directory: ", epWorkingDirPath);

					content = "Upload failed with SI server response:" + uploadResult.get("Result").toString();
					AuditManager.log(AuditUtil.getUploadAuditEntry(AuditAction.UPLOAD_PM, false, perfInput, null, content));

					throw new DataCollectorException("SI server response:" + uploadResult.get("Result").toString());
				} else {
					uploadSuceeded = true;
					TRACER.info(className, methodName, "PM results uploaded successfully for directory ", collType, epWorkingDirPath, "Retry Count: ", retryCount);

					content = "The delta of the performance counters and performance collection job logs have been uploaded in the zip:";
					AuditManager.log(AuditUtil.getUploadAuditEntry(AuditAction.UPLOAD_PM, true, perfInput, null, content));

					break;
				}
			} catch (Throwable e) {
				if (doNotRetry || !(retryCount < 3)) {
					// With store and forward, a new result waits in the cache until the receiver
					// can be reached.
					if (!sANDf && Toggles.MultiTenant_StoreAndForward.isToggleOn()) {
						// Only a first-time failure is cached: the cacheData flag is written for
						// the directory before it is registered with StoreAndForwardCache. A
						// replay (sANDf true) does neither again, and with the toggle off nothing
						// is cached.
						StatsUtil.updateCacheDataProp(epWorkingDirPath, TRACER, true);
						StoreAndForwardCache.getInstance().storeCacheEntry(epWorkingDirPath, sysUUID);
					}
					// The second token of the natural key is parsed as the device type used to
					// locate the device properties file under the data directory.
					String[] naturalKeyTokens = naturalKey.split(":");
					String propsFileName = StatsUtil.getPropsFilePath((ControllerService.getDCDir().concat(File.separator).concat("data")), sysUUID, Short.parseShort(naturalKeyTokens[1]));
					File propsFile = new File(propsFileName);

					if (propsFile.exists()) {
						try {
							// Setting the first-collection property is what the code logs as
							// marking a data collection gap; a write failure is logged and the
							// original upload error is still thrown.
							StatsUtil.writeFirstDataCollectionProperty(propsFileName, true, TRACER);
						} catch (IOException ioe) {
							TRACER.error(className, methodName, "Unable to mark data collection gap", propsFile.getAbsolutePath(), ioe);
						}
					}

					TRACER.error(className, methodName, "Performance collection results Upload to server is failed", e, "retryCount=" + retryCount, uploadZippedOutputDir.getAbsolutePath());

					content = (e.getMessage() == null) ? "Performance collection results Upload to server is failed" : "Performance collection results Upload to server is failed " + e.getMessage();
					AuditManager.log(AuditUtil.getUploadAuditEntry(AuditAction.UPLOAD_PM, false, perfInput, null, content));

					throw new DataCollectorException("Failed to upload performance monitor result to SI server", e);
				}
				retryCount++;
			}
		}
		// Only reached through the break, so in practice true; failures leave by exception.
		return uploadSuceeded;
	}

	/**
	 * Collects the trace files, the delta files and, on processing or parse errors, the raw data files.
	 */
	private static ArrayList<String> getLogFiles(Properties summaryProps) {
		final String methodName = "getLogFiles";
		// A null return reaches CompressUtil.zipFiles unchanged.
		if (summaryProps == null) {
			TRACER.warning(className, methodName, "summary file not created");
			return null;
		}

		String deltaFile = summaryProps.getProperty("data_collection_delta_file_path");
		String traceFile = summaryProps.getProperty("data_collection_trace_file_path");
		// data_collection_return_code must be present and numeric, or parseInt throws.
		int returnCode = Integer.parseInt(summaryProps.getProperty("data_collection_return_code"));
		String statsFile = summaryProps.getProperty("data_collection_raw_data_path");

		// The trace path property may list several files separated by commas. Delta files are
		// found by globbing "*delta" inside a delta directory, or the delta path is added as is
		// when it is a file, and a failed listing is logged without stopping. In the
		// multi-timestamp case, the delta path points to a file rather than a directory.
		ArrayList<String> filesList = new ArrayList<>(Arrays.asList(traceFile.split(",")));
		if (Files.isRegularFile(Paths.get(deltaFile))) {
			filesList.add(Paths.get(deltaFile).normalize().toString());
		} else {
			try (DirectoryStream<Path> dirStream = Files.newDirectoryStream(Paths.get(deltaFile), "*delta")) {
				dirStream.forEach(path -> filesList.add(path.normalize().toString()));
			} catch (IOException e) {
				TRACER.error(className, methodName, "Error collecting delta files", e);
			}
		}

		// Raw data is attached only for data processing or parse errors: a directory contributes
		// every entry, and any other path is added as given.
		if (statsFile != null && ((returnCode == ReturnCodes.DATA_PROCESSING_ERROR.getRc()) || (returnCode == ReturnCodes.PARSE_ERROR.getRc()))) {
			File stats = new File(statsFile);
			if (stats.isDirectory()) {
				for (File f : stats.listFiles()) {
					filesList.add(f.getAbsolutePath());
				}
			} else {
				filesList.add(statsFile);
			}
		}
		return filesList;
	}

	/**
	 * This method checks whether performance collection is running or not.
	 * @param naturalKey : device natural key
	 * @return isRunning : if collection is running
	 */
	private static Boolean isPerfRunning(String naturalKey) {
		// Each link must be present: a non-empty cache, an entry and system action for the key,
		// and a schedule with a performance part. Any missing link yields false.
		if (!SystemActionCache.isPerformanceSystemActionEmpty() && SystemActionCache.getPerformanceSystem(naturalKey) != null && SystemActionCache.getPerformanceSystem(naturalKey).getSysAction() != null) {
			SystemAction sysAction = SystemActionCache.getPerformanceSystem(naturalKey).getSysAction();
			if (sysAction.getDataCollectionSchedule() != null && sysAction.getDataCollectionSchedule().getPerformanceSchedule() != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Two stats layouts exist. Devices with protobuf split enabled keep a stats directory under
	 * <DC dir>/data that is queued for asynchronous cleanup. Other devices keep one stats file and
	 * one properties file, both deleted directly here and logged when they existed.
	 */
	public static void deleteLastCollStasFile(String displayName, String uuID, short deviceType) {

		if (StatsUtil.isDeviceProtobufSplitEnabled(deviceType)) {
			String statsDirPath = StatsUtil.getStatsDirPath((ControllerService.getDCDir().concat(File.separator).concat("data")), displayName, uuID);
			File statsDir = new File(statsDirPath);
			if (statsDir.exists()) {
				FilesystemCleanupThread.getInstance().requestFolderCleanup(statsDir.getAbsolutePath());
			}
		} else {
			String statsFilePath = StatsUtil.getStatsFilePath((ControllerService.getDCDir().concat(File.separator).concat("data")), uuID);
			String propsFilePath = StatsUtil.getPropsFilePath((ControllerService.getDCDir().concat(File.separator).concat("data")), uuID, deviceType);
			File statsFile = new File(statsFilePath);
			if (statsFile.exists()) {
				statsFile.delete();
				TRACER.info(className, "deleteLastCollStasFile", "Deleted last collection Stats File:", statsFilePath);
			}
			File propsFile = new File(propsFilePath);
			if (propsFile.exists()) {
				propsFile.delete();
				TRACER.info(className, "deleteLastCollStasFile", "Deleted properties File:", propsFilePath);
			}
		}
	}

	/**
	 * Uploads probe status and log files as a FULL_PROBE input, but only while the probe's status
	 * file still reports RUNNING. A null file list skips that check and uploads without a status.
	 */
	public static void uploadProbeStatusFile(TopLevelSystemID systemID, List<String> files, String deviceTimeStamp, boolean doNotRetry, String requestUUID) throws DataCollectorException {

		final String METHOD = "uploadProbeStatusAndLogFiles";
		DataReceiverInput dri = new DataReceiverInput();
		dri.setDeviceNaturalKey(systemID.getNaturalKey());
		String deviceUuid = systemID.getSystemUUID();
		dri.setDeviceUuid(systemID.getSystemUUID());
		dri.setRequestUUID(requestUUID);
		dri.setCollectionTimeStamp(deviceTimeStamp);
		dri.setDatacollType(DataCollectionType.FULL_PROBE);
		dri.setDeviceType(systemID.getSystemType());
		dri.setFiles(files);

		if (files != null) {
			// The status file sits beside the first listed file: for "/d/x/log.txt" and UUID u1 it
			// is "/d/x/u1_status.txt".
			int indexOfParentDir = files.get(0).lastIndexOf(File.separator);
			String taskStatus = processProbeStatusFile(files.get(0).substring(0, indexOfParentDir) + File.separator + systemID.getSystemUUID() + "_status.txt")
					.name();
			// SUCCESS or ERROR returns silently without uploading or auditing.
			if (Result.Status.RUNNING.name().equals(taskStatus)) {
				dri.setDataCollStatus(taskStatus);
			} else {
				return;
			}
		}
		int retryCount = 1;

		// The loop ends by break on success or by the throw after the third failed attempt, or
		// after the first with doNotRetry.
		while (true) {
			try {
				UploadTask uploadTask = new UploadTask(dri);
				// The task is told to delete the uploaded files after upload.
				uploadTask.setDeleteFilesAfterUpload(true);
				JSONObject uploadResult = uploadTask.call();
				String content = null;

				if (!uploadResult.get("Result").toString().equals("Success")) {
					TRACER.error(className, METHOD, "probe status and log  file failed:", uploadResult.toString(), "for device : ", deviceUuid);
					content = "Upload failed with SI server response:" + uploadResult.get("Result").toString();
					AuditManager.log(AuditUtil.getUploadAuditEntry(AuditAction.LOG_COLLECTION, false, dri, null, content));

					throw new DataCollectorException("Uploading collector probe status and  log file failed with SI server response:" + uploadResult.get("Result").toString());
				} else {
					TRACER.debug(className, METHOD, "probe status and log file uploaded successfully for system : ", deviceUuid, "Retry Count: ", retryCount);

					content = "probe status and log file uploaded successfully ";
					AuditManager.log(AuditUtil.getUploadAuditEntry(AuditAction.LOG_COLLECTION, true, dri, null, content));

					break;
				}
			} catch (Throwable e) {
				TRACER.debug(className, METHOD, "probe status and log file upload fail : ", deviceUuid, "Retry Count: ", retryCount);

				// The final failure is logged and thrown without a failure audit entry; only
				// rejected responses were audited above.
				if (doNotRetry || !(retryCount < 3)) {
					TRACER.error(className, METHOD, "Failed during upload of Probe status and log file", e);
					throw new DataCollectorException("Failed during upload of Probe status and log file", e);
				}
				retryCount++;
			}
		}

	}

	/**
	 * A missing status file counts as RUNNING. Otherwise the first line is split on "/" and its
	 * first token is read as an int, where Integer.MAX_VALUE means SUCCESS and any lower number
	 * means RUNNING. So "5/10" gives RUNNING and "2147483647/10" gives SUCCESS.
	 */
	public static Result.Status processProbeStatusFile(String statusFileName) throws DataCollectorException {

		Result.Status taskStatus = null;
		BufferedReader reader = null;
		String method = "processProbeStatusFile";
		File statusFile = new File(statusFileName);
		if (!statusFile.exists()) {
			return Result.Status.RUNNING;
		}
		try {
			reader = new BufferedReader(new FileReader(statusFileName));
			String line = reader.readLine();
			String[] status = line.split("/");
			// A non-numeric first token throws NumberFormatException, which is not wrapped in
			// DataCollectorException.
			if (Integer.MAX_VALUE > Integer.parseInt(status[0])) {
				taskStatus = Result.Status.RUNNING;
			} else if (Integer.MAX_VALUE == (Integer.valueOf(status[0])).intValue()) {
				taskStatus = Result.Status.SUCCESS;
			} else {
				taskStatus = Result.Status.ERROR;
			}

		} catch (IOException e) {
			TRACER.error(className, method, "Error in reading status file", e);
			throw new DataCollectorException("Error in reading status file", e);
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
				// A close failure is rethrown as DataCollectorException, unlike
				// uploadMiniProbeResult, which only logs it.
				TRACER.info(className, method, "error while closing BufferedReader");

				throw new DataCollectorException("error while closing BufferedReader", e);
			}

		}
		return taskStatus;

	}
	
	/**
	 * Uploads job log files as UPLOAD_LOG_FILES with only the request and device UUIDs set, and
	 * lets isDeleteFile decide whether the task removes them. It retries the same way as
	 * uploadProbeStatusFile, with at most three attempts or one with doNotRetry.
	 */
	public static void uploadCollectorProbeJobLogFiles(String requestUUID, String deviceUuid, List<String> files, boolean isDeleteFile, boolean doNotRetry) throws DataCollectorException {
		String methodName = "uploadCollectorProbeJobLogFiles";
		TRACER.debug(className, methodName, " Uploading collector probe job log file for device : ", deviceUuid, files);
		DataReceiverInput dri = new DataReceiverInput();
		dri.setDatacollType(DataCollectionType.FULL_PROBE);
		dri.setDeviceUuid(deviceUuid);
		dri.setRequestUUID(requestUUID);
		dri.setFiles(files);
		dri.setUploadType(DataReceiverInput.drUploadType.UPLOAD_LOG_FILES.ordinal());
		int retryCount = 1;

		while (true) {
			try {
				UploadTask uploadTask = new UploadTask(dri);
				uploadTask.setDeleteFilesAfterUpload(isDeleteFile);
				JSONObject uploadResult = uploadTask.call();
				String content = null;
				if (!uploadResult.get("Result").toString().equals("Success")) {
					TRACER.error(className, methodName, "probe log  file failed:", uploadResult.toString(), "for device : ", deviceUuid);
					content = "Upload failed with SI server response:" + uploadResult.get("Result").toString();
					AuditManager.log(AuditUtil.getUploadAuditEntry(AuditAction.LOG_COLLECTION, false, dri, null, content));

					throw new DataCollectorException("Uploading collector probe job log file failed with SI server response:" + uploadResult.get("Result").toString());
				} else {
					TRACER.debug(className, methodName, "probe log file uploaded successfully for system : ", deviceUuid, "Retry Count: ", retryCount);
					content = "probe log  file uploaded successfully ";
					AuditManager.log(AuditUtil.getUploadAuditEntry(AuditAction.LOG_COLLECTION, true, dri, null, content));
					break;
				}
			} catch (Throwable e) {
				TRACER.debug(className, methodName, "probe log file upload fail : ", deviceUuid, "Retry Count: ", retryCount);
				// After the last attempt the failure is logged and thrown; only server rejections
				// got an audit entry.
				if (doNotRetry || !(retryCount < 3)) {
					TRACER.error(className, methodName, "Failed during Uploading collector probe job log file", e);
					throw new DataCollectorException("Uploading collector probe job log file failed.", e);
				}
				retryCount++;
			}
		}
	}	

}
