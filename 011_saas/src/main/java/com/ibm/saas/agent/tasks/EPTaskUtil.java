/*
 * Static helpers around an external process's working directory under the collector base
 * directory. translateEpPath and getWorkingDirectory both map a server-relative path to base dir +
 * "/" + EP relative dir + path. writeInputFiles rewrites server-side paths in the request
 * properties to point beside the input file, then writes the input and logging property files
 * there. getResultFromEPOutput turns the process's status file into an exit-code result. The start
 * methods return single-thread scheduled executors that sync files or a directory at a fixed
 * delay, which stopFileSync shuts down.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.config.CollectorConfiguration;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.CompressUtil;
import com.ibm.tpc.saas.request.ExternalProcessResult;
import com.ibm.tpc.saas.request.InternalError;
import com.ibm.tpc.saas.request.LoggingProperties;
import com.ibm.tpc.saas.request.RequestProperties;
import com.ibm.tpc.saas.request.Result;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EPTaskUtil {
	/**
	 * No separator is inserted between the EP relative dir and pathOnServer, so one of them must
	 * supply it.
	 */
	public static String translateEpPath(final String pathOnServer) {
		final StringBuffer updatedPath = new StringBuffer();
		updatedPath.append(Collector.getCollectorConfiguration().getBaseDirPath());
		updatedPath.append("/");
		updatedPath.append(Collector.getCollectorConfiguration().getEpRelativeDir());
		updatedPath.append(pathOnServer);

		return updatedPath.toString();
	}

	/**
	 * Mutates inputProperties in place. Path entries are rewritten, collector identity is added,
	 * and nested Properties entries are removed after they are written.
	 */
	public static void writeInputFiles(final String relativeEpDir,
										final String inputFileName,
										Properties inputProperties,
										final Properties loggingProperties,
										final int processID,
										String className,
										String methodName,
										final String appendInfo,
										final Properties additionalInputProperties,
										final String additionalInputPropertiesComment,
										CollectorIdentification collectorIdentification)
			throws IOException {
		LogWrapper.entry(className, "writeInputFiles", inputFileName, relativeEpDir, inputProperties, processID,
				className, methodName);


		File epInputFile = new File(translateEpPath(relativeEpDir), inputFileName);

		File parentDir = epInputFile.getParentFile();
		// Creates the missing parent directories and throws IOException only if the directory
		// neither exists nor can be made.
		if (!parentDir.isDirectory() && !parentDir.mkdirs()) {
			throw new IOException("Failed to create directory or directories " + epInputFile.getParent());
		}

		FileOutputStream inputFileOS = null;
		FileOutputStream loggingFileOS = null;
		String comment = "";
		try {
			// The process ID becomes the header comment of both the input file and the logging
			// file.
			comment = Integer.toString(processID);
		} catch (NumberFormatException e) {
			// shouldn't happen
		}

		try {
			File loggingPropertiesFile = null;
			// The logging settings file keeps only its file name and is placed next to the input
			// file. The absolute local path is written back, so the process finds it there. For
			// example, "C:\srv\log.properties" becomes log.properties in the input directory.
			if (loggingProperties != null) {
				// Converting the log settings file path in inputProperties to use the absolute path on this EP host.
                String logSettingsFilePath = inputProperties
                        .getProperty(RequestProperties.EP_LOGGING_SETTINGS_FILE.getKey());
				String logSettingsFileName = getFileNameFromPath(logSettingsFilePath);
				loggingPropertiesFile = new File(epInputFile.getParent(), logSettingsFileName);
				inputProperties.setProperty(RequestProperties.EP_LOGGING_SETTINGS_FILE.getKey(),
						loggingPropertiesFile.getAbsolutePath());
			}

			//Create an events directory, in case it does not exist.
			String eventDirName = inputProperties.getProperty("ep_eventsdir");
			// Only a single directory level is created beside the input file, and a failure to
			// create it is not checked.
			if(eventDirName != null){
				File eventDir = new File(epInputFile.getParent(), eventDirName);
				eventDir.mkdir();
			}
			
			// Converting DEVICE_TRUSTORE_LOCATION
			String trustStoreLocation = inputProperties.getProperty("DEVICE_TRUSTORE_LOCATION");
			// Keeps only the trust store's file name and joins it to the input file's directory
			// with "/".
			if (trustStoreLocation != null) {
				String trustStoreFileName = getFileNameFromPath(trustStoreLocation);
				inputProperties.setProperty("DEVICE_TRUSTORE_LOCATION",
						epInputFile.getParent() + "/" + trustStoreFileName);
			}

			// Converting TempDirectory
			String tempDirPath = inputProperties.getProperty("TempDirectory");
			// Same rewrite as above: the temp directory is moved beside the input file under its
			// own last path segment.
			if(tempDirPath != null) {
				String tempDirName = getFileNameFromPath(tempDirPath);
				inputProperties.setProperty("TempDirectory",
					epInputFile.getParent() + "/" + tempDirName);
			}

			// Converting CertificateLocation
			trustStoreLocation = inputProperties.getProperty("CertificateLocation");
			// Reuses the same variable for CertificateLocation and applies the same file-name-only
			// rewrite.
			if (trustStoreLocation != null) {
				String trustStoreFileName = getFileNameFromPath(trustStoreLocation);
				inputProperties.setProperty("CertificateLocation",
						epInputFile.getParent() + "/" + trustStoreFileName);
			}

			// The identification name is always added. The host is added only for a non-embedded
			// collector, with the host name preferred over the IP address.
			inputProperties.put("DATA_COLLECTOR_ID", collectorIdentification.getIdentificationName());
            if (!collectorIdentification.isEmbedded()) {
                if (collectorIdentification.getHostName() != null || collectorIdentification.getIpAddress() != null) {
                    inputProperties.put("DATA_COLLECTOR_HOST",
                            collectorIdentification.getHostName() != null ? collectorIdentification.getHostName()
                                    : collectorIdentification.getIpAddress());
                }
            }

			// Opening the stream truncates any existing input file, so each call writes it from
			// scratch.
			inputFileOS = new FileOutputStream(epInputFile);

            // Saving endpoints from input properties into input file
            try {
                ArrayList<Object> listOfSwitches = new ArrayList<>();
                // Each value that is itself a Properties is stored as its own block, headed by its
                // key as the comment. Keys are collected and removed after the loop, so the entry
                // set is not changed while it is being iterated.
                for(Map.Entry<Object, Object> entry: inputProperties.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    if (entry.getValue() instanceof Properties) {
                        String key = (String) entry.getKey();
                        Properties p = (Properties) entry.getValue();
                        p.store(inputFileOS, key);
                        listOfSwitches.add(key);
                    }
                }
                for(Object switchKey: listOfSwitches) {
                    inputProperties.remove(switchKey);
                }
            } catch (Exception e) {
                // An error here is logged and writing continues, so the remaining properties are
                // still stored below.
                LogWrapper.exception(processID, className, methodName, e, "Error saving input properties.");
            }

			// The remaining flat properties follow the nested blocks in the same file.
			inputProperties.store(inputFileOS, comment);

			// Raw appendInfo bytes, in the platform default charset, take precedence.
			// additionalInputProperties is written only when appendInfo is null.
			if (appendInfo != null) {
				inputFileOS.write(appendInfo.getBytes());
			} else if (additionalInputProperties != null) {
				additionalInputProperties.store(inputFileOS, additionalInputPropertiesComment);
			}

			if (loggingProperties != null && loggingPropertiesFile != null) {
				// Points the process's log output at the same directory as the input file.
				loggingProperties.put(LoggingProperties.OUTPUT_DIR.getKey(), epInputFile.getParentFile()
						.getAbsolutePath());

				loggingFileOS = new FileOutputStream(loggingPropertiesFile);
				loggingProperties.store(loggingFileOS, comment);
			}
		} finally {
			// Both streams are flushed and closed even if writing failed. A failing flush still
			// throws out of this block.
			if (loggingFileOS != null) {
				loggingFileOS.flush();
				try {
					loggingFileOS.close();
				} catch (IOException e) {
					// shouldn't happen
				}
			}

			if (inputFileOS != null) {
				inputFileOS.flush();
				try {
					inputFileOS.close();
				} catch (IOException e) {
					// shouldn't happen
				}
			}
		}

		LogWrapper.exit(className, "writeInputFiles");
	}

	/**
	 * Unzips each attachment to base dir path + EP relative dir + relative path. Unlike
	 * translateEpPath, no "/" is inserted after the base path. A null array does nothing.
	 */
	public static void handleAttachments(final Attachment[] attachments) throws FileNotFoundException, IOException {
		final String method = "handleAttachment";

		final CollectorConfiguration collectorConfig = Collector.getCollectorConfiguration();

		if (attachments != null) {
			for (final Attachment currAttachment : attachments) {

				final StringBuffer msg = new StringBuffer("Unzipping attachment with description ").append(currAttachment.getDescription()).append(" to ").append(currAttachment.getRelativePath());
				LogWrapper.fine(EPTaskUtil.class.getName(), method, msg.toString());

				final StringBuffer path = new StringBuffer();
				path.append(collectorConfig.getBaseDirPath());
				path.append(collectorConfig.getEpRelativeDir());
				path.append(currAttachment.getRelativePath());
				CompressUtil.unzip(currAttachment.getZipArchive(), new File(path.toString()));
			}
		}
	}

	/**
	 * On success, reads only the first line of the status file, splits it on "/" and parses the
	 * first part as the exit code. For example, "3/..." gives exit code 3. An empty file leaves
	 * the result unchanged, a missing file throws FileNotFoundException, and a non-numeric first
	 * part throws NumberFormatException. On failure, an EP_FAILED result is returned, keeping the
	 * cause when there is one.
	 */
	public static Result getResultFromEPOutput(Result result, String relativeEpDir, Properties inputProperties, int processID, String className, String method) throws IOException {
		LogWrapper.entry(className, "getResultFromEPOutput", result, relativeEpDir, inputProperties, processID, className, method);

		Result updatedResult = result;
		if (updatedResult.isSuccess()) {
			// Reading exit code
			File statusFile = new File(translateEpPath(relativeEpDir),
					inputProperties.getProperty(RequestProperties.EP_STATUS_FILE.getKey()));
			// The reader is opened before the try, and closing the BufferedReader closes it as
			// well.
			final FileReader fileReader = new FileReader(statusFile);
			try (final BufferedReader br = new BufferedReader(fileReader)) {

				final String line = br.readLine();
				if (line != null) {
					final String[] statusParts = line.split("/");
					updatedResult = new ExternalProcessResult(processID, relativeEpDir, Integer.parseInt(statusParts[0]),
							Integer.MAX_VALUE);
				}
			}
		} else {
			Throwable cause = updatedResult.getCause();
			if (cause != null) {
				LogWrapper.exception(processID, className, method, cause, "External process failed.");
				updatedResult = new Result(processID, relativeEpDir, InternalError.EP_FAILED, cause);
			} else {
				LogWrapper.text(processID, className, method, "External process failed.");
				updatedResult = new Result(processID, relativeEpDir, InternalError.EP_FAILED);
			}
		}

		LogWrapper.exit(className, "getResultFromEPOutput", updatedResult);
		return updatedResult;
	}

	/**
	 * Builds the two process arguments: the translated EP directory and the bare input file name.
	 */
	public static String[] getArgs(final String relativeEpDir, final String inputFileName) {
		return new String[] { translateEpPath(relativeEpDir), inputFileName };
	}

	/**
	 * Builds the same path as translateEpPath. An empty argument yields the EP root, which the
	 * cleanup code uses.
	 */
	public static String getWorkingDirectory(final String relativeDirectory) {
		final StringBuffer sb = new StringBuffer();
		sb.append(Collector.getCollectorConfiguration().getBaseDirPath());
		sb.append('/');
		sb.append(Collector.getCollectorConfiguration().getEpRelativeDir());
		sb.append(relativeDirectory);
		return sb.toString();
	}

	/**
	 * Cuts after the last '/' or '\', so "a\b/c.txt" gives "c.txt". With no separator, the index
	 * is -1 and the whole string is returned. A trailing separator gives "", and null gives null.
	 */
	public static String getFileNameFromPath(String filePath) {
		String fileName = null;
		if (filePath != null) {
			int lastSlashPoz = Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\'));
			fileName = filePath.substring(lastSlashPoz + 1);
		}
		return fileName;
	}

	/**
	 * Returns null unless logSyncFreq > 0. Otherwise one thread runs the sync immediately and then
	 * again logSyncFreq seconds after each run ends.
	 */
	public static ExecutorService uploadEpFiles(String relativeDir, Set<String> epFilePaths, Set<String> runtimeFilePrefixes, int logSyncFreq) {
		ScheduledExecutorService executor = null;

		if (logSyncFreq > 0) {
			EpFileSync jobLogSync = new EpFileSync(relativeDir, epFilePaths, runtimeFilePrefixes);

			executor = Executors.newScheduledThreadPool(1);
			executor.scheduleWithFixedDelay(jobLogSync, 0, logSyncFreq, TimeUnit.SECONDS);
		}

		return executor;
	}

	/**
	 * The job log and status file names from the properties are synced. The "EVENT" prefix is
	 * added only when SMIS_TASK equals start_listener, ignoring case. The result is null when
	 * neither file is set or when logSyncFreq is not positive.
	 */
	public static ExecutorService startFileSync(final Properties inputProperties, final String relativeEpDir, final int logSyncFreq) {
		ExecutorService executor = null;

		String epJobLogFile = inputProperties.getProperty(RequestProperties.EP_JOB_LOG_FILE.getKey());
		String epStatusFile = inputProperties.getProperty(RequestProperties.EP_STATUS_FILE.getKey());

		boolean eventFlag = false;
		String taskID = inputProperties.getProperty("SMIS_TASK");
		if("start_listener".equalsIgnoreCase(taskID)) eventFlag=true;

		if ((epJobLogFile != null || epStatusFile != null )) {

			Set<String> syncFiles = new HashSet<String>();
			Set<String> StartFileNames = new HashSet<String>();

			if (epJobLogFile != null) syncFiles.add(epJobLogFile);
			if (epStatusFile != null) syncFiles.add(epStatusFile);
			if (eventFlag == true) StartFileNames.add("EVENT");
			executor = EPTaskUtil.uploadEpFiles(relativeEpDir, syncFiles, StartFileNames, logSyncFreq);
		}

		return executor;
	}

	/**
	 * Accepts null. shutdown lets a running sync pass finish and blocks further runs, and this
	 * method waits up to 5 seconds for that.
	 */
	public static void stopFileSync(final ExecutorService executor) {
		final String method = "stopFileSync";
		if (executor != null) {
			executor.shutdown();
			try {
				if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
					LogWrapper.text(EPTaskUtil.class.getName(), method, "The log sync executor did not exit in the allotted time.");
				}
			} catch (InterruptedException e) {
				LogWrapper.text(EPTaskUtil.class.getName(), method, "The attempt to stop the log sync executor as interrupted.");
				Thread.interrupted();
			}
		}
	}

	/**
	 * Schedules a directory sync for the EP directory on the same terms as uploadEpFiles,
	 * returning null when logSyncFreq is not positive.
	 */
	public static ExecutorService startDirSync(final Properties inputProperties, final String relativeEpDir, final int logSyncFreq) {

		ScheduledExecutorService executor = null;
			
		if (logSyncFreq > 0) {
			EpDirectorySync jobLogSync = new EpDirectorySync(relativeEpDir);

			executor = Executors.newScheduledThreadPool(1);
			executor.scheduleWithFixedDelay(jobLogSync, 0, logSyncFreq, TimeUnit.SECONDS);
		}


		return executor;
	}
}
