package com.ibm.tpc.fabric;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.SRAServiceProxy;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Header;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;

/**
 * Background completion and cleanup of fabric probes run through an SRA agent. Files on the agent
 * live under <install>/agent/input|output/<serverName>/ and are named prefix + command + "_" +
 * jobTimestamp + "_" + discoverRequestId + "_" + jobId + ".dat". The loggers are only assigned in
 * completeSRAFabricProbeProcessing and getServerName, so one of those must run before any other
 * method here that traces.
 */
public class SRAFabricBackgroundProcessor {

	/**
	 * Device Server Input Directory
	 */
	private static final String inputDir = "input";

	/**
	 * Agent Directory
	 */
	private static final String AGENT = "agent";

	/**
	 * Output Directory
	 */
	private static final String OUTPUT_DIR = "output";

	/**
	 * message and trace logger
	 */
	private ILogger msgLogger = null;
	/**
	 * The trace logger is also the client's logger for each SRAClient created here.
	 */
	private ILogger traceLogger = null;

	/**
	 * classname to be used for tracing
	 */
	private static final String className = SRAFabricBackgroundProcessor.class
			.getName();

	/**
	 * Probe Return codes
	 */
	private static final int MISSING_COMMAND_OR_TIMESTAMP_FOR_SRA_JOB = -5001;
	private static final int EXCEPTION_PROCESSING_JOB = -5002;
	private static final int UNABLE_TO_RETRIEVE_OUTPUT_FILE = -5002;
	private static final int UNABLE_TO_FIND_JOB = -5003;
	private static final int UNABLE_TO_GET_COMPUTERID = -5004;
	private static final int UNABLE_TO_GET_CONNECTION_INFO = -5005;

	/**
	 * the prefix of the sra fabric probe input file name
	 */
	public static String sraFabricProbeInputFileNamePrefix = "fabrics_to_be_probed_";

	/**
	 * the prefix of the sra fabric probe output file name
	 */
	public static String sraFabricProbeOutputFileNamePrefix = "fabricprobe_";

	/**
	 * This method deletes the input and output probe data files from the sra
	 * agent.
	 * 
	 * @param fabricCommand
	 *            - the sra fabric probe command name
	 * @param discoverRequestId
	 *            - the discover request id for the fabric probe
	 * @param jobId
	 *            - the job id for the fabric probe
	 * @param jobTimestamp
	 *            - the start time of the fabric probe
	 * @param ipAddress
	 *            - the ip address of the fabric probe
	 * @param serverName
	 *            - the device server name
	 * @return - the result of the last delete
	 */
	public boolean deleteProbeDataFileOnSRA(String fabricCommand,
			String discoverRequestId, String jobId, String jobTimestamp,
			String ipAddress, String serverName) {

		// method name used for tracing
		final String methodName = "deleteProbeDataFileOnSRA";

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					new Object[] { discoverRequestId, jobId, jobTimestamp,
							ipAddress, serverName });
		}

		// Connecting to the Sra Client
		SRAClient deviceSRAClient = null;
		DeviceAgent devAgent = null;
		boolean retValue = false;
		try {

			// get the computer id
			Integer computerId = Discover.getComputerIDforSRA(ipAddress);

			// if computer id is returned
			if (computerId != null) {

				// get the device agent
				devAgent = SRAServiceProxy.getAgentConnectionInfo(computerId
						.toString().trim());

				// if a device agent is available
				if (devAgent != null) {

					// get the sra client conenction
					deviceSRAClient = new SRAClient(devAgent, msgLogger,
							traceLogger);

					// if successful
					if ((deviceSRAClient != null)
							&& (deviceSRAClient.connectWithRetries())) {

						// get the sra home dir
						String SRAInstallLocation = deviceSRAClient
								.getSraInstallLocation();

						// get the file separator
						char agentPathSeparator = deviceSRAClient.getSeparator();

						// construct the file name
						String fabricProbeName = sraFabricProbeOutputFileNamePrefix
								+ fabricCommand
								+ "_"
								+ jobTimestamp
								+ "_"
								+ discoverRequestId + "_" + jobId + ".dat";

						// agent dir
						String agentDir = SRAInstallLocation
								+ agentPathSeparator + AGENT;

						// output dir
						String outputDir = agentDir + agentPathSeparator
								+ OUTPUT_DIR + agentPathSeparator + serverName;

						// get the remote file name
						String remoteFileName = outputDir + agentPathSeparator
								+ fabricProbeName;

						// delete the file
						try {
							// The result of this first delete is overwritten by the input-file
							// delete below.
							retValue = deviceSRAClient
									.deleteFile(remoteFileName);
						} catch (Exception dfe) {
						}

						// construct the file name
						fabricProbeName = sraFabricProbeInputFileNamePrefix
								+ fabricCommand + "_" + jobTimestamp + "_"
								+ discoverRequestId + "_" + jobId + ".dat";

						// input dir
						String inputDirectory = agentDir + agentPathSeparator
								+ inputDir + agentPathSeparator + serverName;

						// get the remote file name
						remoteFileName = inputDirectory + agentPathSeparator
								+ fabricProbeName;

						// delete the file
						try {
							retValue = deviceSRAClient
									.deleteFile(remoteFileName);
						} catch (Exception dfe) {
						}
					}
				}
			}
		}

		// catch any exception
		catch (Exception e) {
		}

		catch (Throwable t) {
		}

		// cleanup in all cases
		finally {

			// Disconnects only if a connection was made, whatever happened above.
			try {
				// disconnect
				if ((deviceSRAClient != null) && (deviceSRAClient.isConnected())) {
					deviceSRAClient.disconnect();
				}

			} catch (Exception en) {
			}
		}

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					retValue);
		}

		// return the return value
		return retValue;
	}

	/**
	 * Gets the names of the sra fabric probe files in the given directory
	 * 
	 * @return - an array of names
	 */
	String[] getSRAFabricProbeFileNames(final String pattern,
			final String aDirectory) {

		/** This is the filename filter */
		class SRAFabricProbeFilter implements FilenameFilter {

			/**
			 * Method of FilenameFilter
			 * 
			 * @param dir
			 *            the directory in which the file was found.
			 * @param s
			 *            the name of the file.
			 */
			public boolean accept(File dir, String s) {

				// Matches any name that contains the pattern, not only names that start with it,
				// so the prefix-plus-command pattern also matches every job of that command.
				if (s.contains(pattern))
					return true;
				return false;

			}
		}

		// File.list returns null when the directory is missing or cannot be read, so callers must
		// check for null. The directory is read on the local file system, while the names are
		// later deleted through the agent client.
		return new File(aDirectory).list(new SRAFabricProbeFilter());
	}

	/**
	 * This method deletes all sra fabric probe data files from the sra agent
	 * 
	 * @param deviceSRAClient
	 *            - the sra client
	 * @param fabricCommand
	 *            - the sra fabric probe command name
	 * @param outputDir
	 *            - the output dir of probe data files
	 * @param inputDir
	 *            - the input dir of probe data files
	 */
	void cleanupSRAFabricProbeDataFiles(SRAClient deviceSRAClient,
			String fabricCommand, String outputDir, String inputDir) {

		// name used for tracing
		final String methodName = "cleanupSRAFabricProbeDataFiles";

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					new Object[] { deviceSRAClient, fabricCommand, outputDir,
							inputDir });
		}

		// get file separator
		char agentPathSeparator = deviceSRAClient.getSeparator();

		// initialize
		String inputDirPattern = sraFabricProbeInputFileNamePrefix
				+ fabricCommand;
		String outputDirPattern = sraFabricProbeOutputFileNamePrefix
				+ fabricCommand;
		String fileName = null;
		boolean status = false;
		String[] sraProbeFiles = null;

		// get the name of the files.
		sraProbeFiles = getSRAFabricProbeFileNames(outputDirPattern, outputDir);

		// loop for all files
		for (int i = 0; ((sraProbeFiles != null) && (i < sraProbeFiles.length)); i++) {

			try {
				// construct the file name
				fileName = outputDir + agentPathSeparator + sraProbeFiles[i];

				// delete the file
				status = deviceSRAClient.deleteFile(fileName);
			} catch (Exception except) {
			}
		}

		// get the name of the files.
		sraProbeFiles = getSRAFabricProbeFileNames(inputDirPattern, inputDir);

		// loop for all files
		for (int i = 0; ((sraProbeFiles != null) && (i < sraProbeFiles.length)); i++) {

			try {

				// construct the file name
				fileName = inputDir + agentPathSeparator + sraProbeFiles[i];

				// delete the file
				status = deviceSRAClient.deleteFile(fileName);
			} catch (Exception except) {
			}
		}

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * This method is called to complete the processing of the SRA Fabric Probe
	 * job.
	 * 
	 * @param fabricCommand
	 *            - the sra fabric probe command name
	 * @param discoverRequestId
	 *            - the discover request id for the fabric probe
	 * @param jobId
	 *            - the job id for the fabric probe
	 * @param jobTimestamp
	 *            - the start time of the fabric probe
	 * @param returnCode
	 *            - the return code for the fabric probe background processing
	 */
	public void completeSRAFabricProbeProcessing(String fabricCommand,
			String discoverRequestId, String jobId, String jobTimestamp,
			int returnCode) {

		// method name used for tracing
		final String methodName = "completeSRAFabricProbeProcessing";

		// initiaalize the loggers
		msgLogger = LogManagerFactory
				.getMessageLogger("san.FabricManagerMsgLogger");
		traceLogger = LogManagerFactory
				.getTraceLogger("san.logger.trace.fabric.FabricManagerTraceLogger");
		msgLogger.setMessageFile(FabricManagerConstants.MSG_FILE);

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					new Object[] { discoverRequestId, jobId, jobTimestamp,
							Integer.valueOf(returnCode) });
		}

		String scannerData = null;

		SRAClient deviceSRAClient = null;
		String ipAddress = null;

		// if null job id or discover request id
		if ((jobId == null) || (discoverRequestId == null)) {

			// log a message
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"BTAFM0667E");

			// tracing
			if (traceLogger.isLogging()) {
				traceLogger
						.text(IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								"SRA fabric probe job has null job id or discover request id ");
			}

			// return
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			// Without both ids the job cannot be looked up, so nothing is reported back to the job
			// engine.
			return;
		}

		// if no command or job timestamp
		if ((fabricCommand == null) || (jobTimestamp == null)) {

			// set the return code
			returnCode = MISSING_COMMAND_OR_TIMESTAMP_FOR_SRA_JOB;

			// log a message
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"BTAFM0668E", jobId, discoverRequestId);

			if (traceLogger.isLogging()) {
				traceLogger
						.text(IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								"SRA fabric probe job id"
										+ jobId
										+ " discover request id "
										+ discoverRequestId
										+ " has missing timestamp or command setting return code to be error\n");
			}
		}

		// get the job from the job engine
		JobInfo job = JobEngine.getInstance().getJobDetails(jobId,
				discoverRequestId);

		// if job not found.
		if (job == null) {

			// set the return code
			returnCode = UNABLE_TO_FIND_JOB;

			// tracing
			if (traceLogger.isLogging()) {
				traceLogger
						.text(IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								"SRA fabric probe job id "
										+ jobId
										+ " discover request id "
										+ discoverRequestId
										+ " not found in job engine. Maybe device server was restarted since. returning\n");
			}

			// return
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			// If the job is no longer known, for example after a restart, there is nothing to
			// complete or report.
			return;
		}

		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"SRA fabric probe job id is " + jobId
							+ " discover request id is " + discoverRequestId
							+ "SRA fabric probe command is " + fabricCommand
							+ " job timestamp is " + jobTimestamp
							+ " return code is " + returnCode
							+ " job start time is " + job.getStartTime()
							+ " device server start timestamp is "
							+ JobEngine.deviceServerStartTime);
		}

		// a job start time differing from the job timestamp means the
		// device server was restarted since and this is an old job.
		String jobStartTime = "" + job.getStartTime();
		// The job timestamp is compared as text with "" + startTime, the same long-to-string form
		// used when file names are built, so both sides must keep that format. A null jobTimestamp
		// never matches and takes the restarted-server cleanup branch.
		if (jobStartTime.equals(jobTimestamp)) {
			// initialize to null
			ILogger jobLogger = null;

			// get the job logger
			Request request = Router.getRouter().getRequest(
					job.getDiscoverRequest());

			// if request is not null.
			if (request != null)
				jobLogger = request.getJobLogger();

			// if probe was successful
			if (returnCode == 0) {

				try {
					// get the ip address
					ipAddress = job.getRequestId();
					int idx = -1;

					if (ipAddress != null) {

						// get the index of :
						idx = ipAddress.indexOf(":");
					}

					// ip address is specified after the :
					if (idx != -1) {
						ipAddress = ipAddress.substring(idx + 1);
					}

					if ((traceLogger.isLogging()) && (ipAddress != null)) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
								methodName, "job id " + jobId
										+ " ip address is " + ipAddress
										+ " jobRequestId is "
										+ job.getRequestId());
					}

					// get the computer id
					Integer computerId = Discover
							.getComputerIDforSRA(ipAddress);

					// if computer id is returned
					if (computerId != null) {

						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA,
									className, methodName, "job id " + jobId
											+ " computerId is " + computerId);
						}
					}

					else {

						// set the return code
						returnCode = UNABLE_TO_GET_COMPUTERID;

						// could not get connection info and log message
						if (jobLogger != null) {
							jobLogger.message(IRecordType.TYPE_ERROR, this,
									methodName,
									"No_ConnectionInfo_ForAgent", ipAddress);
						}

						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA,
									className, methodName,
									"computerId is null for  job id " + jobId
											+ " request id " + discoverRequestId);
						}
					}

					// get the device agent
					DeviceAgent devAgent = null;

					// devAgent stays null when there is no computer id, so the connection-info
					// error below is also raised in that case and overrides
					// UNABLE_TO_GET_COMPUTERID.
					if (computerId != null) {
						devAgent = SRAServiceProxy.getAgentConnectionInfo(computerId
								.toString().trim());
					}

					// unable to get dev agent
					if (null == devAgent) {

						// set the return code
						returnCode = UNABLE_TO_GET_CONNECTION_INFO;

						// could not get connection info and log message
						if (jobLogger != null) {
							jobLogger.message(IRecordType.TYPE_ERROR, this,
									methodName,
									"No_ConnectionInfo_ForAgent", ipAddress);
						}
					}

					else {

						// connect to the agent
						deviceSRAClient = new SRAClient(devAgent, msgLogger,
								traceLogger);
					}

					// if sra client is null
					if (deviceSRAClient == null) {

						// set the return code
						returnCode = UNABLE_TO_GET_CONNECTION_INFO;

						// could not get connection info and log message
						if (jobLogger != null) {
							jobLogger.message(IRecordType.TYPE_ERROR, this,
									methodName,
									"No_ConnectionInfo_ForAgent", ipAddress);
						}
					}

					// if sra client is available
					else {

						try {

							// construct the file name
							String fabricProbeName = sraFabricProbeOutputFileNamePrefix
									+ fabricCommand
									+ "_"
									+ jobTimestamp
									+ "_"
									+ discoverRequestId
									+ "_" + jobId + ".dat";
							// The .jobinfo file sits next to the output file and is deleted only
							// after a successful fetch.
							String fabricProbeJobInfoName = sraFabricProbeOutputFileNamePrefix
									+ fabricCommand
									+ "_"
									+ jobTimestamp
									+ "_"
									+ discoverRequestId
									+ "_" + jobId + ".jobinfo";

							// create a directory
							String localFileDir = System
									.getProperty("tsnm.baseDir")
									+ File.separator
									+ "tmp";
							// The local copy lives under the tsnm.baseDir property. If that
							// property is unset, the path begins with "null".
							String localFileName = localFileDir
									+ File.separator + fabricProbeName;

							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA,
										className, methodName, " job id "
												+ jobId + " localFileName is "
												+ localFileName);
							}

							// An existing local copy of this job's output file means another call
							// has already fetched it, so this call returns without touching the
							// job. The check has to come before the download, which writes that
							// same file.
							try {
								File f = new File(localFileName);
								if (f.exists()) {
									if (traceLogger.isLogging()) {
										traceLogger
												.text(IRecordType.TYPE_MISC_DATA,
														className,
														methodName,
														"SRA fabric probe job id "
																+ jobId
																+ " discover request id "
																+ discoverRequestId
																+ " is probably been processed by another thread. exiting\n");
									}
									if (traceLogger.isLogging()) {
										traceLogger.exit(IRecordType.TYPE_EXIT,
												className, methodName);
									}
									return;
								}
							} catch (Exception e) {
							}

							boolean fileReceived = false;

							// if connected
							if ((deviceSRAClient != null)
									&& (deviceSRAClient.connectWithRetries())) {

								// get the agent dir name
								String SRAInstallLocation = deviceSRAClient
										.getSraInstallLocation();
								char agentPathSeparator = deviceSRAClient
										.getSeparator();
								String agentDir = SRAInstallLocation
										+ agentPathSeparator + AGENT;

								// tracing
								if (traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_MISC_DATA,
											className, methodName, " job id "
													+ jobId + " agent dir is "
													+ agentDir);
								}

								// get the server name.
								String serverName = getServerName();

								// output dir
								String outputDir = agentDir
										+ agentPathSeparator + OUTPUT_DIR
										+ agentPathSeparator + serverName;

								// get the remote file name
								String remoteFileName = outputDir
										+ agentPathSeparator + fabricProbeName;

								// tracing
								if (traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_MISC_DATA,
											className, methodName, "job id "
													+ jobId
													+ " remoteFileName is "
													+ remoteFileName);
								}

								// The local tmp directory is created before each fetch so the
								// agent client has somewhere to write the file.
								File file = new File(localFileDir);
								file.mkdirs();

								// retrieve the remote file to the loca file
								// name
								try {
									// An exception from the fetch counts the same as a false
									// result, so the short-name retry still runs.
									fileReceived = deviceSRAClient.getDataFile(
											SRAInstallLocation, remoteFileName,
											localFileName);
								}

								catch (Exception efe) {
								  fileReceived = false;
								}

								// file was not received.
								// Construct the short name and try again.
								if (!fileReceived) {

									// update the output directory
									serverName = getShortName(serverName);
									outputDir = agentDir + agentPathSeparator
											+ OUTPUT_DIR + agentPathSeparator
											+ serverName;

									// get the remote file name
									remoteFileName = outputDir
											+ agentPathSeparator
											+ fabricProbeName;

									// retrieve the remote file to the loca file
									// name
									try {
										fileReceived = deviceSRAClient
												.getDataFile(SRAInstallLocation,
														remoteFileName,
														localFileName);
									}

									catch (Exception efe) {
									  fileReceived = false;
									}
								}
								// if the file was received
								if (fileReceived) {

									// delete the remote file
									boolean deleted = false;
									// The input file is removed before the output file, and each
									// delete failure is swallowed on its own. A fetched result is
									// still passed on as scanner data even if the cleanup fails.
									try {

										// delete the input file for the job
										deleteAgentInputFile(deviceSRAClient,
												job, fabricCommand);

										// delete the output file
										deleted = deviceSRAClient
												.deleteFile(remoteFileName);

										// tracing
										if (traceLogger.isLogging()) {
											traceLogger
													.text(IRecordType.TYPE_MISC_DATA,
															className,
															methodName,
															" job id " + jobId
																	+ " fileReceived is true deleted is "
																	+ deleted);
										}
									} catch (Exception e) {
									}

									// delete the job info file
									try {

										// construct the file name
										String remoteJobInfoFileName = outputDir
												+ agentPathSeparator
												+ fabricProbeJobInfoName;

										// delete the file
										deleted = deviceSRAClient
												.deleteFile(remoteJobInfoFileName);

										// tracing
										if (traceLogger.isLogging()) {
											traceLogger
													.text(IRecordType.TYPE_MISC_DATA,
															className,
															methodName,
															" job id "
																	+ jobId
																	+ " deleted for file "
																	+ remoteJobInfoFileName
																	+ "is "
																	+ deleted);
										}
									}

									catch (Exception de) {
									}

									// set scanner data with the
									// local file
									scannerData = localFileName;
								}

								// file was not received
								else {

									// wait for a while
									try {
										// On a failed fetch, wait 30 seconds and look the job up
										// again. If the job engine no longer has it, UNABLE_TO_FIND_JOB
										// is set and the job is left alone; only a job that still
										// exists is marked UNABLE_TO_RETRIEVE_OUTPUT_FILE.
										Thread.sleep(30 * 1000);
									} catch (Exception ee) {
									}

									// if job count has been cleared
									job = JobEngine.getInstance().getJobDetails(
											jobId, discoverRequestId);
									if (job != null) {
										// set the return code
										returnCode = UNABLE_TO_RETRIEVE_OUTPUT_FILE;

										// log a message
										msgLogger.message(
												IRecordType.TYPE_ERR, this,
												methodName, "BTAFM0670E", jobId,
												discoverRequestId);

										traceLogger
												.text(IRecordType.TYPE_MISC_DATA,
														className,
														methodName,
														" job id "
																+ jobId
																+ " unable to retrieve remote file "
																+ remoteFileName
																+ " to local file "
																+ localFileName);
									} else {
										returnCode = UNABLE_TO_FIND_JOB;
									}
								}
							} else {
								returnCode = UNABLE_TO_GET_CONNECTION_INFO;
							}
						}

						catch (Exception e) {

							// log a message
							msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
									className, methodName, e);

							// set the return code
							returnCode = EXCEPTION_PROCESSING_JOB;

							// log a message
							msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
									className, methodName, e);

							// print into trace
							if (traceLogger.isLogging()) {
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
										className, methodName, e);
							}

							// if we have a logger
							if (jobLogger != null) {

								// log a message to the logger
								String[] msgInserts = new String[3];
								msgInserts[0] = jobId;
								msgInserts[1] = discoverRequestId;
								// The code in the message is the one already replaced by
								// EXCEPTION_PROCESSING_JOB.
								msgInserts[2] = "" + returnCode;
								jobLogger.message(IRecordType.TYPE_ERROR, this,
										methodName, "ErrorProcessingAgentResponse",
										msgInserts);
							}

							// Set the status in the job
							job.setReturnCode(returnCode);
							job.setStatus(99);

							// notify discovery that the job has completed (with error).
							job.queryComplete(false);
						}

						finally {

							// cleanup in all cases
							try {

								// disconnect
								if ((deviceSRAClient != null)
										&& (deviceSRAClient.isConnected())) {
									// Disconnects on every path out of the fetch block, including
									// the early return when another thread already holds the file.
									deviceSRAClient.disconnect();
								}

							} catch (Exception ee) {
							}
						}
					}
				}

				catch (Exception e) {

					// log a message
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);

					// set the return code
					returnCode = EXCEPTION_PROCESSING_JOB;

					// if we have a logger
					if (jobLogger != null) {

						// log a message to the logger
						String[] msgInserts = new String[3];
						msgInserts[0] = jobId;
						msgInserts[1] = discoverRequestId;
						msgInserts[2] = "" + returnCode;
						jobLogger.message(IRecordType.TYPE_ERROR, this,
								methodName, "ErrorProcessingAgentResponse",
								msgInserts);
					}

					// log a message
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);

					// print into trace
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className, methodName, e);
					}

					// Set the status in the job
					job.setReturnCode(returnCode);
					job.setStatus(99);

					// notify discovery that the job has completed (with error).
					job.queryComplete(false);
				}
			}

			// Reached only when no earlier step changed the return code. scannerData then holds
			// the local file path.
			if (returnCode == 0) {

				// if we have a logger
				if (jobLogger != null) {

					// log a message to the logger
					jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
							"ReceivedAgentResponse", jobId, discoverRequestId);
				}

				// add to the trace
				if (traceLogger.isLogging()) {
					traceLogger
							.text(IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"successful fabric probe job "
											+ jobId
											+ "discover request id "
											+ discoverRequestId);
				}

				// Create the response
				Response response = new Response(Response.RETURN_CODE_OK,
						scannerData);
				response.setBenchmarkLevel(-1);

				// get the response header
				if (response.getHeader() == null) {

					// create a new header
					Header hdr = new Header();

					// set the retrieved header
					response.setHeader(hdr);
				}

				response.getHeader().setScannerName(fabricCommand);

				// get the target of this job
				String[] target = job.getTarget();
				// Only the first target is used as the agent address.
				if ((target != null) && (target.length > 0)) {

					// get the target and set it in the response
					response.getHeader().setAgentAddress(job.getTarget()[0]);
				}

				else {

					// set empty agent address and log a message the trace
					response.getHeader().setAgentAddress("");

					// The target address falls back to an empty string when the job has no target.
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger
								.text(IRecordType.TYPE_ERROR,
										className,
										methodName,
										"Job target could not be retrieved for scanner "
												+ fabricCommand);
					}
				}

				// Set the id of the scanner if known
				response.getHeader().setScannerId(job.getRequestId());

				// Convert into an ObjectResponse and save
				job.setResponse(new ObjectResponse(response, job));

				// Set the status in the job
				job.setReturnCode(returnCode);

				// All done, let the router know that we are complete
				job.queryComplete(true);
			}
		}

		// log a message
		else {

			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName,
						"Device server got restarted , aborted job processing. for job id "
								+ jobId + " discover request id "
								+ discoverRequestId + " job timestamp "
								+ jobTimestamp);
			}

			// delete the probe file
			try {

				// get the server name.
				String serverName = getServerName();

				// delete the output probe file for the job
				// get the ip address
				ipAddress = job.getRequestId();
				// Same request id parsing as in the success path, so the agent lookup resolves the
				// same address.
				int idx = -1;

				if (ipAddress != null) {
					// get the index of :
					idx = ipAddress.indexOf(":");
				}

				// ip address is specified after the :
				if (idx != -1) {
					ipAddress = ipAddress.substring(idx + 1);
				}

				// After a restart, the job's remote input and output files are removed instead of
				// being processed.
				deleteProbeDataFileOnSRA(fabricCommand, discoverRequestId,
						jobId, jobTimestamp, ipAddress, serverName);
			}

			catch (Exception e) {
			}
		}

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Deletes the agent input file of the job on the agent and locally
	 * 
	 * @param deviceSRAClient
	 *            - the sra client
	 * @param job
	 *            - the job
	 * @param command
	 *            - the sra fabric probe command name
	 */
	public void deleteAgentInputFile(SRAClient deviceSRAClient, JobInfo job,
			String command) {

		// method name used for tracing
		final String methodName = "deleteAgentInputFile";

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					new Object[] { deviceSRAClient, job, command });
		}

		// get the job start time
		String jobTimestamp = (new Long(job.getStartTime())).toString();

		// get the discover request id
		String discoverRequestId = job.getDiscoverRequest();

		// get the job id
		String jobId = job.getId();

		// get the sra install location
		String SRAInstallLocation = deviceSRAClient.getSraInstallLocation();

		// get the file separator
		char agentPathSeparator = deviceSRAClient.getSeparator();

		// construct the file name
		String fabricProbeName = sraFabricProbeInputFileNamePrefix + command
				+ "_" + jobTimestamp + "_" + discoverRequestId + "_" + jobId
				+ ".dat";

		// agent dir
		String agentDir = SRAInstallLocation + agentPathSeparator + AGENT;

		// local file location
		String localFileDir = System.getProperty("tsnm.baseDir")
				+ File.separator + "tmp";
		String localFileName = localFileDir + File.separator + fabricProbeName;

		// get the server name.
		String serverName = getServerName();

		// input dir
		String outputDir = agentDir + agentPathSeparator + inputDir
				+ agentPathSeparator + serverName;

		// get the remote file name
		String remoteFileName = outputDir + agentPathSeparator
				+ fabricProbeName;

		// delete the remote file
		boolean status = false;
		try {
			// A false result and an exception are both only traced; the local delete still runs.
			status = deviceSRAClient.deleteFile(remoteFileName);

			if (!status) {
				traceLogger
						.text(IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								"Unable to delete agent remote input file with name: "
										+ remoteFileName);
			}
		} catch (Exception e) {
			traceLogger
					.text(IRecordType.TYPE_MISC_DATA,
							className,
							methodName,
							"Unable to delete agent remote input file with name: "
									+ remoteFileName);
		}
		// delete the local file
		try {
			File localFile = new File(localFileName);
			// Deleting a local file that does not exist returns false and is only traced.
			status = localFile.delete();
			if (!status) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName,
						"Unable to local input file with name: "
								+ localFileName);
			}
		} catch (Exception e) {
			traceLogger
					.text(IRecordType.TYPE_MISC_DATA,
							className,
							methodName,
							"Unable to delete agent remote input file with name: "
									+ remoteFileName);
		}

		// tracing
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"local file name is" + localFileName
							+ " remote file name is " + remoteFileName);
		}

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	/**
	 * This method returns the name of the data server.
	 * 
	 * @return - the server name
	 */
	public String getServerName() {

		// method name used for tracing
		final String methodName = "getServerName";

		// initiaalize the loggers
		msgLogger = LogManagerFactory
				.getMessageLogger("san.FabricManagerMsgLogger");

		traceLogger = LogManagerFactory
				.getTraceLogger("san.logger.trace.fabric.FabricManagerTraceLogger");

		msgLogger.setMessageFile(FabricManagerConstants.MSG_FILE);

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// get the connection
		DBConnection connection = ServiceUtils.getConnection();
		String dataServer = null;
		DBResultSet dbr = null;

		try {
			// SERVER_TYPE=0 limits the rows to one kind of server in T_RES_SERVER.
			String sql = " select b.SERVER_NAME as SERVERNAME, a.IP_ADDRESS as IPADDRESS, b.PORT_NUMBER as PORT "
					+ " FROM T_RES_HOST a, T_RES_SERVER b"
					+ " WHERE a.COMPUTER_ID = b.COMPUTER_ID and b.SERVER_TYPE=0";
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, "sql is " + sql);
			}

			try {

				// Get the result set and pass the parent.
				dbr = ComplexQuery.sqlQuery(connection, sql,
						new Hashtable<>());

				// If several rows match, the last server name read wins. With no rows the result
				// is null, and paths built from it end in "null".
				while (dbr.next()) {
					dataServer = dbr.getString("SERVERNAME");

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
								methodName, "server name is " + dataServer);
					}

				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, e);
			}
		}

		catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
		}

		finally {

			// close the connection
			try {
				// The connection and the statement are closed in separate tries so a failure in
				// one still lets the other run.
				connection.close();
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, e);
			}

			// close the statement
			try {
				if (null != dbr) {
					dbr.getStatement().close();
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, e);
			}
		}

		// add to the trace
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, dataServer);
		}

		// return the data server
		return dataServer;
	}

	/**
	 * Returns the part of the host name before the first dot.
	 * 
	 * @param FQDN
	 *            - the fully qualified host name
	 * @return - the short host name
	 */
	private String getShortName(String FQDN) {
		// The input is returned unchanged whenever no shortening applies.
		String shortName = FQDN;
		
		if (FQDN != null) {
		  int posFound = FQDN.indexOf(".");
		  // Only a dot after the first character shortens the name. For example "srv1.lab.local"
		  // gives "srv1", while ".lab" or "srv1" are returned unchanged. A null name stays null.
		  if (posFound > 0) {
		  	shortName = FQDN.substring(0, posFound);
		  }
		}
		
		return shortName;
	}
}
