package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.srm.dc.common.exception.PdcStatsDisabledException;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.CommonCollectorSvcNapi;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.common.ep.svc.model.SVCNode;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.counter.CounterDataService;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdAggNodeStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpLdiskStats;
import com.ibm.tpc.perf.stats.PdSmpMdiskStats;
import com.ibm.tpc.perf.stats.PdSmpNodeStats;
import com.ibm.tpc.perf.stats.PdSmpSvcPortStats;
import com.ibm.tpc.perf.stats.PdSmpVdiskStats;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TimeZone;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StatsCollectorSvcNi implements IStatsCollector, PdcConstants {
	// Constants
	private static final String USER_ROLE_PROP = "role";
	private static final String USERNAME_PROP = "name";
	private static final String QUERY_STATS_INF = "statistics_status";
	private static final String QUERY_STATS_FRQ = "statistics_frequency";
	// Variables
	private DeviceId did;
	private TPCSecureSession ssh;
	private ILoggingService ils;
	private TimezoneMatcher tzmInfo;
	private int moreCnt;
	private PdcResult lastRes;
	private boolean discWait;
	// Constants to configure the EP behavior
	private final String DUMP_DIR = "/dumps/iostats";

	private static final char DELIM = ',';
	private static final String LSCLUSTER_CMD = "svcinfo lscluster -delim "; //$NON-NLS-1$
	private static final String LSCLUSTER_LEV = "code_level"; //$NON-NLS-1$
	private static final String LSCLUSTER_STAT = "statistics_status"; //$NON-NLS-1$
	private static final String LSCLUSTER_ON = "on"; //$NON-NLS-1$
	private static final String LSNODE_CMD = "svcinfo lsnode -delim "; //$NON-NLS-1$
	private static final String LSNODEVPD_CMD = "svcinfo lsnodevpd -delim "; //$NON-NLS-1$
	private static final String LSNODEVPD_FPID = "front_panel_id"; //$NON-NLS-1$
	private static final String LSNODEVPD_DUMP = "dump_name"; //$NON-NLS-1$
	private static final String QUERY_ZONE_CMD = "svcinfo showtimezone -delim "; //$NON-NLS-1$
	private static final String QUERY_TIMEZONE = "timezone"; //$NON-NLS-1$
	private static final String QUERY_TIME_CMD = "svqueryclock"; //$NON-NLS-1$
	private static final String SECURE_COPY = "scp -f "; //$NON-NLS-1$
	private static final boolean DISCONNECT_WHEN_WAITING = false;
	private static final int START_VAR = 1000 * (60 + 30);
	private static final int WAIT_TIME = 1000 * 60;
	private static final int MAX_TRIES = 3;
	private static final int RETRY_TIME = 3000;
	private static final int GRACE_TIME = 1000 * 15;
	private static final String LDISK_STATS_VERSION = "6.1.0.0";
	private static final int ERR_PARSING = 0x1011;

	// --------------------------------------------------------------------------
	// Constructor
	// --------------------------------------------------------------------------

	/**
	 * Create a performance collector for a SVC cluster.
	 * 
	 * @param devId
	 *            The cluster to be monitored
	 * @param logger
	 *            The logger to record messages (may be null)
	 */
	public StatsCollectorSvcNi(DeviceId devId, ILoggingService logger) {
		ils = logger;
		did = devId;
		ssh = null;
		tzmInfo = new TimezoneMatcher();
		moreCnt = 0;
		lastRes = null;
		discWait = DISCONNECT_WHEN_WAITING;
		// An explicit true or false property wins. Any other value leaves the default, and the lab
		// toggle applies only when the property is absent.
		String avoidPersistentConn = PmProperties.getInstance().getProperty(
				"com.ibm.tpc.perf.AvoidPersistentConn");
		if (avoidPersistentConn != null) {
			if (avoidPersistentConn.equalsIgnoreCase("true"))
				discWait = true;
			else if (avoidPersistentConn.equalsIgnoreCase("false"))
				discWait = false;
		} else {
			if (Toggles.PerfDefaultsForLab.isToggleOn())
				discWait = true;
		}

	}

	// --------------------------------------------------------------------------
	// Public Methods
	// --------------------------------------------------------------------------

	/**
	 * Get information on additional available statistics files.
	 * 
	 * @return The number of availble files which may be retrieved with another
	 *         call to collectData().
	 */
	public final int getAvailStatsCnt() {
		return moreCnt;
	}

	/**
	 * Get the last result of data collection.
	 * 
	 * @return The last PdcResult (may be null).
	 */
	public final PdcResult getLastResult() {
		return lastRes;
	}

	/**
	 * Get the most number of concurrent data collection requests supported by a
	 * collector instance.
	 * 
	 * @return The maximum concurrency for this collector class.
	 */
	public int getMaxParallelism() {
		// One collection at a time, since instance state (session, counts, last result) is shared.
		return 1;
	}

	private String getValue(String propertyName, String inputText) {
		if (inputText != null && inputText.length() > 0) {
			String[] lines = inputText.split("\n");

			for (String line : lines) {
				if (line.startsWith(propertyName)) {
					// Takes everything after the name plus one delimiter character. The match is
					// by prefix, so "name" also matches a line such as "names,...".
					return line.substring(propertyName.length() + 1);
				}
			}
		}
		return null;
	}

	private boolean checkUser(String deviceID, String cmd)
			throws PdcNetworkException, NAPIConnectionException,
			CommandFailedException {
		boolean userRoleSufficient = true;

		if (ssh == null) {
			throw new PdcNetworkException((short) 1,
					"Unable to connect to device " + deviceID + ".");
		}

		ssh.executeCommand(cmd, null);

		String output = ssh.getStdOutString();

		String error = ssh.getStdErrString();

		ssh.processCmdErrString(cmd, error);

		// Throws a NullPointerException if the output lacks a role or name line.
		String role = getValue(USER_ROLE_PROP, output).trim();
		String svcUser = getValue(USERNAME_PROP, output).trim();

		if ((role.equals("SecurityAdmin") || role
				.equals("Administrator")) == false) {
			ils.logCollectorMsg(4028, 'W', svcUser, did.getTraceName(), did);
			userRoleSufficient = false;
		}

		return userRoleSufficient;
	}

	/**
	 * Returns the statistics frequency reported by the cluster, or -1 if
	 * statistics are off or the frequency cannot be read.
	 */
	private int retrieveDataCollectionFrequency(String deviceID, String cmd)
			throws PdcNetworkException, NAPIConnectionException,
			CommandFailedException {
		int frequency = -1;

		if (ssh == null) {
			throw new PdcNetworkException((short) 1,
					"Unable to connect to device " + deviceID + ".");
		}

		ssh.executeCommand(cmd, null);

		String output = ssh.getStdOutString();
		String error = ssh.getStdErrString();
		ssh.processCmdErrString(cmd, error);

		String statisticsStatus = getValue(QUERY_STATS_INF, output);

		if (statisticsStatus != null && statisticsStatus.equals(LSCLUSTER_ON)) {
			String frequencyString = getValue(QUERY_STATS_FRQ, output);
			if (frequencyString != null) {
				try {
					frequency = Integer.valueOf(frequencyString.trim());
				} catch (NumberFormatException nfe) {
					ils
							.traceException(
									this,
									"retrieveDataCollectionFrequency",
									nfe,
									"Error occured when trying to convert data collection frequency value, "
											+ frequencyString
											+ " to an int.");
					frequency = -1;
				}
			}
		}

		return frequency;
	}

	private void startOrUpdateDataCollection(String deviceID, String cmd)
			throws PdcNetworkException, NAPIConnectionException,
			CommandFailedException {
		if (ssh == null) {
			throw new PdcNetworkException((short) 1,
					"Unable to connect to device " + deviceID + ".");
		}

		ssh.executeCommand(cmd, null, true, false);
		ssh.getStdOutString();
		String error = ssh.getStdErrString();
		ssh.processCmdErrString(cmd, error);
		ils.logCollectorMsg(4005, 'I', deviceID,
				did);
	}

	public void initializeDataCollection(IStatsContext isc) throws PdcException {
		final String methodName = "initializeDataCollection";
		if (ils != null && did != null) {
			ils.traceEntry(did, this, methodName, isc.toString());
		}

		String cmd = "";
		String deviceID = getAgentIdText(isc);
		try {
			if (ssh == null) {
				ssh = establishConnection(isc);
			}
			cmd = "svcinfo lscurrentuser -delim ,";
			boolean allowedUser = checkUser(deviceID, cmd);

			if (allowedUser) {
				String devName = did.getInternalName();
				devName = devName.substring(devName.indexOf(":") + 1);
				cmd = LSCLUSTER_CMD + DELIM + " " + devName;
				int currentFrequency = retrieveDataCollectionFrequency(
						deviceID, cmd);
				// The interval is converted from seconds to minutes.
				int requestedFrequency = isc.getIntervalLength() / 60;

				// Statistics are restarted only when the cluster is off, unreadable, or sampling
				// less often than requested.
				if (requestedFrequency < currentFrequency
						|| currentFrequency == -1) {
					cmd = "svctask startstats -interval "
							+ requestedFrequency;
					startOrUpdateDataCollection(deviceID, cmd);
				}
			}

		} catch (NAPIConnectionException nce) {
			ils
					.traceException(
							this,
							methodName,
							nce,
							"Error occured when trying to retrieve user's role via command \""
									+ cmd + "\".");
			throw new PdcNetworkException((short) 1,
					"Unable to connect to agent " + deviceID + ".");
		} catch (CommandFailedException cfe) {
			throw new PdcAgentException(cmd, "SVC API call \"" + cmd
					+ "\" failed for agent " + deviceID + ".", cfe);

		} finally {
			// The session is closed and the field is cleared, so later calls open a new
			// session.
			if (ssh != null)
				try {
					ssh.closeSecureSession();
				} catch (Exception e) {
					if (ils != null)
						ils.traceException(did, this, methodName, e,
								"Unable to close secure session.");
					else
						e.printStackTrace();
				}
			ssh = null;
		}

		if (ils != null) {
			ils.traceExit(did, this, methodName);
		}

	}

	/**
	 * Collect performance data from a device.
	 * 
	 * @param isc
	 *            Indicates what device to use, version (if known), user
	 *            credentials, output directory, etc.
	 * 
	 * @return The result of data collection
	 * 
	 * @throws PdcTimeoutException
	 *             If the operation times out.
	 * @throws PdcAccessDeniedException
	 *             If unable to log into agent or device.
	 * @throws PdcAgentException
	 *             If experienced technical difficulty when connecting or
	 *             querying agent/device.
	 * @throws PdcException
	 *             If unable to connect to agent or device.
	 */
	public PdcResult collectData(IStatsContext isc) throws PdcException {
		final String METHOD = "collectData";
		if (ils != null && did != null) {
			ils.traceEntry(did, this, METHOD, isc.toString());
		}

		PdcResult pdcRet = null;
		SVCNode[] nodes = null;
		ArrayList files = null;
		String strAgent = null;
		long lTimeout = 0;
		PerfTimestamp newTime = null;
		boolean statstatus = true;
		String strStartTime = null;
		long lCurrentTime = 0;
		long lStartTime = 0;
		HashMap<PerfTimestamp, ArrayList<SvcFilenameObj>> hmFileSets = null;

		// A timeout of zero or less means the loop runs until files are found or an exception is
		// thrown.
		if (isc.getTimeout() <= 0) {
			lTimeout = Long.MAX_VALUE;
		} else {
			lTimeout = System.currentTimeMillis() + (isc.getTimeout() * 1000);
		}
		tzmInfo.reset();
		lastRes = null;
		strAgent = getAgentIdText(isc);

		try {
			while (System.currentTimeMillis() < lTimeout) {
				if (ssh == null) {
					ssh = establishConnection(isc);
				}

				if (ssh == null) {
					throw new PdcNetworkException((short) 1,
							"Unable to connect to agent " + strAgent + ".");
				}
				if (pdcRet == null) {
					pdcRet = new PdcResult();
					queryConnInfo(ssh, pdcRet);
					// queryConnInfo leaves the statistics status in the data slot. It is read and
					// then cleared here so the slot can later hold the file names.
					if (pdcRet.getData() != null) {
						statstatus = ((Boolean) pdcRet.getData()[0])
								.booleanValue();
						pdcRet.setData(null);
					}
				}

				if (nodes == null) {
					nodes = queryNodeInfo(ssh);
				}

				queryTimeZoneInfo(ssh);
				queryDateTimeInfo(ssh);

				if (ils != null && ils.isTracing(4)) {
					ils.debugMax(did, this, METHOD,
							"Current cluster clock: "
									+ tzmInfo.getTimestamp().toString());
				}

				boolean firstPoll;

				if (isc.getLastCollectionTime() != null
						&& isc.getLastCollectionTime().length > 0
						&& isc.getLastCollectionTime()[0] != null) {
					// last poll time plus interval minus grace period
					long nextPoll = (isc.getIntervalLength() * 1000)
							- GRACE_TIME
							+ isc.getLastCollectionTime()[0].getTimeInMillis();
					newTime = new PerfTimestamp(nextPoll, tzmInfo.getTimezone()
							.getOffset(nextPoll));
					firstPoll = false;
				} else {
					if (strStartTime == null) {
						strStartTime = isc.getMiscProperty("START_TIME")
								.trim();
					}

					TimeZone zone1 = tzmInfo.getTimezone();
					PerfTimestamp clock = tzmInfo.getTimestamp();

					if (strStartTime != null
							&& strStartTime.equals("null") == false) {

						// Both times are captured only once, so the start point stays fixed across
						// repeated waits in the loop.
						if (lCurrentTime == 0) {
							lCurrentTime = System.currentTimeMillis();
						}
						if (lStartTime == 0) {
							lStartTime = new Long(strStartTime);
						}

						long lSVCTime = tzmInfo.getTimestamp().getTimeInMillis();
						PerfTimestamp startTime = new PerfTimestamp(
								lStartTime, clock.getZoneOffset());

						PerfTimestamp currentTime = new PerfTimestamp(
								lCurrentTime, clock.getZoneOffset());

						long delta = lSVCTime
								- currentTime.getTimeInMillis();

						// The requested start time is shifted by the gap between the cluster clock
						// and the local clock, then moved back by START_VAR (90 minutes). Example:
						// a start of 10:00 with the cluster 2 minutes ahead gives 08:32 in cluster
						// time.
						long nextPoll = startTime.getTimeInMillis() + delta
								- START_VAR;
						newTime = new PerfTimestamp(nextPoll, zone1
								.getOffset(lSVCTime));
						if (ils != null) {
							ils.traceMsg(did, this, METHOD,
									"nextPoll (SVC timezone) =  "
											+ newTime.toString());
						}
					} else {
						// With no previous collection and no start time, the search begins 90
						// minutes before the current cluster clock.
						long nextPoll = clock.getTimeInMillis() - START_VAR;
						newTime = new PerfTimestamp(nextPoll, zone1
								.getOffset(nextPoll));
					}

					firstPoll = true;
				}

				hmFileSets = getRecentFilenames(ssh, nodes, newTime);
				// After a previous collection the earliest complete set is chosen; on the first
				// poll the latest one is chosen.
				files = selectFileSet(hmFileSets, nodes, !firstPoll,
						pdcRet.getFirmwareVersion(),
						isc.getIntervalLength() * 1000);

				// An empty result only waits and loops when a full WAIT_TIME still fits before the
				// timeout. Otherwise it falls through and throws a stats-disabled or
				// stats-unavailable exception.
				if ((files == null || files.size() == 0)
						&& (System.currentTimeMillis() + WAIT_TIME < lTimeout)) {
					// Dropping the session also drops the node list, so both are fetched again
					// after the wait.
					if (discWait) {
						ssh.closeSecureSession();
						ssh = null;
						nodes = null;
					}
					synchronized (this) {
						if (ils != null) {
							ils.traceMsg(did, this, METHOD,
									"Waiting 60 seconds for new files.");
						}
						// wait() releases the monitor, so a notify on this object can end the wait
						// early.
						this.wait(WAIT_TIME);
					}
				} else {
					String debugDir;

					if (files == null || files.size() == 0) {
						if (statstatus == false) {
							String msg = "Statistics status is disabled.";
							if (ils != null) {
								ils.traceMsg(did, this, METHOD, msg);
								ils.traceExit(did, this, METHOD,
										"Exception exit.");
							}
							throw new PdcStatsDisabledException(msg);
						} else {
							throw new PdcStatsUnavailableException(
									"Files after " + newTime.toString()
											+ " not yet available.");
						}
					}

					debugDir = isc.getTempDir();

					new File(debugDir).mkdirs();
					copyFiles(ssh, DUMP_DIR, files, debugDir);
					break;
				}
			}

			if (files == null || files.size() == 0) {
				throw new PdcTimeoutException(isc.getTimeout() * 1000,
						"The timeout of " + isc.getTimeout()
								+ " seconds was exceeded.");
			}
		} catch (Throwable th) {
			// A failure after files were copied deletes the local copies, so no partial set is
			// left behind.
			if (files != null && files.size() > 0) {
				deleteIostatFiles(getFilenames(files, isc.getTempDir()));
			}
			if (ils != null) {
				ils.traceExit(did, this, METHOD, "Exiting with Exception.");
			}
			if (th instanceof PdcException) {
				throw ((PdcException) th);
			} else {
				throw new PdcException("Unable to collect statistics files.",
						th);
			}
		} finally {

			if (ssh != null)
				try {
					ssh.closeSecureSession();
				} catch (Exception e) {
					if (ils != null)
						ils.traceException(did, this, METHOD, e,
								"Unable to close secure session.");
					else
						e.printStackTrace();
				}
			ssh = null;
		}

		// Set names of files
		if (files != null) {
			pdcRet.setData(getFilenames(files, isc.getTempDir()));
		} else {
			// Return empty array
			pdcRet.setData(new String[0]);
		}

		if (ils != null) {
			ils
					.traceExit(
							did,
							this,
							METHOD,
							"Returning with "
									+ (pdcRet.getData() == null ? 0 : pdcRet
											.getData().length) + " files.");
		}
		lastRes = pdcRet;
		return pdcRet;
	}

	/**
	 * Cancel an ongoing data collection operation.
	 * 
	 * @param isc
	 *            Indicates what device to use, version (if known), user
	 *            credentials, output directory, etc.
	 * 
	 * @throws PdcException
	 *             If an error occurred during device connection, agent
	 *             operation, or data processing.
	 */
	public void abortDataCollection(IStatsContext isc) throws PdcException {
		final String METHOD = "abortDataCollection";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD, isc.toString());
		}

		if (ssh != null) {
			try {
				ssh.closeSecureSession();
			} catch (Exception e) {
				if (ils != null)
					ils.traceException(did, this, METHOD, e,
							"Unable to close secure session.");
				else
					e.printStackTrace();
			}
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD);
		}
	}

	/**
	 * Write the output to a flat text file.
	 * 
	 * @param isc
	 *            The collection context information.
	 * @param resData
	 *            The result data information to be written to the file.
	 * @param outFile
	 *            The open file to use for writing the information in resData.
	 * 
	 * @throws IOException
	 *             On any I/O error while writing to the file.
	 */
	public void writeDataToFile(IStatsContext isc, PdcResult resData,
			Writer outFile) throws IOException {
		final String METHOD = "writeDataToFile";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD, isc.getDeviceId().getTraceName());
		}
		BufferedWriter bw;

		if (outFile instanceof BufferedWriter) {
			bw = (BufferedWriter) outFile;
		} else {
			bw = new BufferedWriter(outFile);
		}

		bw.newLine();
		bw.write("TPC:    ");
		bw.write("TPC");
		bw.write(" ");
		bw.write("version");
		bw.write(" ");
		bw.write(TPCVersion.getLocalVersion());
		bw.newLine();
		bw.write("Client: ");
		bw.write("SecureSession");
		bw.write(" ");
		bw.write("version");
		bw.write(" ");
		if (resData.getClientVersion() != null) {
			bw.write(resData.getClientVersion());
		} else {
			bw.write("unknown");
		}
		bw.newLine();
		bw.write("Device: ");
		bw.write("SVC");
		bw.write(" ");
		bw.write(isc.getDeviceId().getTraceName());
		bw.write(" ");
		bw.write("version");
		bw.write(" ");
		if (resData.getFirmwareVersion() != null) {
			bw.write(resData.getFirmwareVersion());
		} else {
			bw.write("unknown");
		}
		bw.newLine();

		for (int i = 0; i < isc.getAgentIds().length; i++) {
			bw.write("Agent:  ");
			bw.write("SecureSession");
			bw.write(" ");
			bw.write(isc.getAgentIds()[i]);
			bw.write(" ");
			bw.write("version");
			bw.write(" ");
			if (resData.getServerVersion() != null) {
				bw.write(resData.getServerVersion());
			} else {
				bw.write("unknown");
			}
			bw.newLine();
		}

		bw.write("===========================================================");
		bw.newLine();
		bw.newLine();
		bw.newLine();
		bw.write("Current cluster time zone: ");
		bw.write(tzmInfo.getTimezoneId());
		bw.newLine();
		bw.write("Current cluster time:      ");
		bw.write(tzmInfo.getTimestampId());
		bw.newLine();
		bw.newLine();
		bw.newLine();
		bw.write("Additional available sets: ");
		bw.write(Integer.toString(moreCnt));
		bw.newLine();
		bw.newLine();
		bw.newLine();
		bw.write("Statistics Files: ");
		bw.write(String.valueOf(resData.getData().length));
		bw.newLine();
		bw.write("--------------------");
		bw.newLine();
		bw.newLine();

		for (int i = 0; i < resData.getData().length; i++) {
			bw.write((String) resData.getData()[i]);
			bw.newLine();
		}

		bw.newLine();
		bw.newLine();
		bw.flush();

		if (ils != null) {
			ils.traceExit(did, this, METHOD);
		}
	}

	/**
	 * Read a flat text file and convert it to performance statistics data.
	 * 
	 * @param did
	 *            The ID of the device for which to retrieve the performance
	 *            statistics.
	 * @param inFile
	 *            The input text file to read and convert.
	 * @param cc
	 *            The correlator (may be null).
	 * @param workingDirectory
	 *            working directory containing the stats files.
	 * 
	 * @throws IOException
	 *             For any I/O errors while reading data.
	 * @throws IllegalArgumentException
	 *             If the flat text file was not formatted correctly.
	 */
	public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile,
			IConfCorrelator cc, String workingDirectory) throws IOException,
			IllegalArgumentException {
		final String METHOD = "readDataFromFile";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD, did.getTraceName());
		}
		PdPerfStatsData[] retVal = null;
		ArrayList<String> files = null;
		String tpcVer = null;
		String clVer = null;
		String devVer = null;
		String agVer = null;
		String line = null;
		BufferedReader br = null;
		IllegalArgumentException iae = null;

		tzmInfo.reset();
		moreCnt = 0;
		lastRes = null;
		if (inFile instanceof BufferedReader) {
			br = (BufferedReader) inFile;
		} else {
			br = new BufferedReader(inFile);
		}

		// Read header

		while ((line = br.readLine()) != null) {
			line = line.trim();

			if (line.length() == 0) {
				continue;
			}

			// The file has sections in this order: header up to the rule line, time zone and
			// clock, additional set count, then file names. Each loop resumes where the one before
			// it stopped.
			if (line
					.startsWith("===========================================================")) {
				break;
			}

			if (line.startsWith("TPC:    ")) {
				tpcVer = line.substring(
						line.lastIndexOf("version") + "version".length() + 1)
						.trim();

				if (tpcVer.equals("unknown")) {
					tpcVer = null;
				}
			} else if (line.startsWith("Client: ")) {
				clVer = line.substring(
						line.lastIndexOf("version") + "version".length() + 1)
						.trim();

				if (clVer.equals("unknown")) {
					clVer = null;
				}
			} else if (line.startsWith("Device: ")) {
				devVer = line.substring(
						line.lastIndexOf("version") + "version".length() + 1)
						.trim();

				if (devVer.equals("unknown")) {
					devVer = null;
				}
			} else if (line.startsWith("Agent:  ")) {
				agVer = line.substring(
						line.lastIndexOf("version") + "version".length() + 1)
						.trim();

				if (agVer.equals("unknown")) {
					agVer = null;
				}
			}
		}

		if (ils != null) {
			ils.traceMsg(did, this, METHOD, "Reading EP output file: "
					+ "TPC version \"" + tpcVer + "\", " + "client version \""
					+ clVer + "\", " + "server version \"" + agVer + "\", "
					+ "device version \"" + devVer + "\".");
		}

		// Read state information

		while ((line = br.readLine()) != null) {
			line = line.trim();

			if (line.length() == 0) {
				continue;
			}

			if (line
					.startsWith("===========================================================")
					|| line.startsWith("Additional available sets: ")
					|| line.startsWith("Statistics Files: ")) {
				break;
			}

			if (line.startsWith("Current cluster time zone: ")) {
				tzmInfo.setTimezoneId(line.substring("Current cluster time zone: "
						.length()));

				if (tzmInfo.getTimezone() == null) {
					// Try to recover; assume java default
					tzmInfo.setTimezoneId(TimeZone.getDefault().getID());
					// Parsing carries on with the default zone, but the error is kept and thrown
					// after all sections are read.
					iae = new IllegalArgumentException(
							"The time zone in the EP output file is not recognized: \""
									+ line + "\".");
				}
			}

			if (line.startsWith("Current cluster time:      ")) {
				tzmInfo.setTimestampId(line
						.substring("Current cluster time:      ".length()));

				if (tzmInfo.getTimestamp() == null) {
					iae = new IllegalArgumentException(
							"Unable to parse cluster timestamp in EP output file: \""
									+ line + "\".");
				}

				break;
			}
		}

		if (ils != null && iae == null) {
			try {
				ils.traceMsg(did, this, METHOD, "Cluster time zone \""
						+ tzmInfo.getTimezone().getID() + "\", "
						+ "cluster clock \""
						+ tzmInfo.getTimestamp().toString() + "\".");
			} catch (Exception exc) {
				// Ignore
			}
		}

		// Read number of additional file sets

		while ((line = br.readLine()) != null) {
			line = line.trim();

			if (line.length() == 0) {
				continue;
			}

			if (line
					.startsWith("===========================================================")
					|| line.startsWith("Statistics Files: ")) {
				break;
			}

			if (line.startsWith("Additional available sets: ")) {
				String temp = line.substring("Additional available sets: "
						.length());

				try {
					moreCnt = Integer.parseInt(temp);
				} catch (NumberFormatException nfe) {
					moreCnt = 0;
					if (ils != null) {
						ils.traceException(did, this, METHOD, nfe,
								"Unable to parse additional available fileset count ("
										+ temp + ").");
					}
				}
			}
		}

		if (ils != null) {
			ils.traceMsg(did, this, METHOD, "Additional available file sets "
					+ moreCnt + ".");
		}

		// Read file names

		files = new ArrayList<String>();

		while ((line = br.readLine()) != null) {
			line = line.trim();

			if (line.length() == 0) {
				continue;
			}

			if (line
					.startsWith("===========================================================")) {
				break;
			}

			if (line.startsWith("Statistics Files: ")
					|| line.startsWith("--------------------")) {
				continue;
			}

			// With the toggle on, paths are rebuilt under workingDirectory/<internal name> from
			// the base names. Otherwise the paths are used as written.
			if (Toggles.SAAS_COLLECTOR_SVC_PM
					.isToggleOn()) {
				String fileName = getFileNameFromPath(line);
				files.add(workingDirectory + File.separator
						+ did.getInternalName() + File.separator + fileName);
			} else {
				files.add(line);
			}
		}

		// Convert data to stats objects

		lastRes = new PdcResult(clVer, agVer, devVer, null, null);
		lastRes.setData(
				(String[]) files.toArray(new String[files.size()])
			);

		if (iae == null) {
			retVal = convertDataToStats(did, lastRes, cc);
		} else {
			if (ils != null) {
				ils.traceExit(did, this, METHOD, "Exiting with exception.");
			}
			throw iae;
		}
		if (ils != null) {
			ils.traceExit(did, this, METHOD);
		}
		return retVal;
	}

	private String getFileNameFromPath(String filePath) {
		String fileName = null;
		if (filePath != null) {
			// Both '/' and '\' count as separators, so paths from either platform split correctly.
			int lastSlashPoz = Math.max(filePath.lastIndexOf('/'), filePath
					.lastIndexOf('\\'));
			fileName = filePath.substring(lastSlashPoz + 1);
		}
		return fileName;
	}

	/**
	 * Convert raw performance data to PdPerfXxx objects.
	 * 
	 * @param did
	 *            The ID of the device for which to retrieve the performance
	 *            statistics.
	 * @param resData
	 *            The raw data to be converted to PdPerfXxx objects.
	 * @param cc
	 *            The correlator (may be null).
	 * 
	 * @return The performance data as statistics data objects.
	 * 
	 * @throws TPCServerException
	 *             If the parser cannot be created or a file cannot be parsed.
	 */

	public PdPerfStatsData[] convertDataToStats(DeviceId did,
			PdcResult resData, IConfCorrelator cc) {
		final String METHOD = "convertDataToStats";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD, did.getTraceName());
		}

		// Variables
		ArrayList retVal = null;
		String files[] = null;
		SvcFilenameObj sfo = null;
		PerfTimestamp pts = null;
		SAXParser parser = null;
		StatsXmlHandler handler = null;
		InputSource inputSrc = null;
		BufferedReader br = null;
		// Initialize

		if (tzmInfo.getTimezoneId() == null) {
			tzmInfo.setTimezoneId(TimeZone.getDefault().getID());
		}
		if (tzmInfo.getTimestampId() == null) {
			tzmInfo.setTimestampId(new Date());
		}

		retVal = new ArrayList();
		files = (String[]) resData.getData();

		if (files != null && files.length > 0) {
			// Create parser
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// Do not resolve external entities or DTDs
				factory.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				factory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
				factory.setFeature(
						"http://apache.org/xml/features/nonvalidating/load-external-dtd",
						false);
				parser = factory.newSAXParser();
				// Use filename of first file to build timestamp
				sfo = new SvcFilenameObj(files[0], null);
				pts = buildTimestamp(sfo.getDate(), sfo.getTime(), tzmInfo);
			} catch (Exception exc) {
				// Unable to create parser
				if (ils != null) {
					ils.traceException(did, this, METHOD, exc,
							"Unable to instantiate SAX Parser.");
				}
				throw new com.ibm.tpc.common.api.TPCServerException(
						com.ibm.tpc.perf.MsgUtil.getMsg(ERR_PARSING, 'E', exc
								.getClass().getName()), exc);
			}
			// Parse all files

			for (int i = 0; i < files.length; i++) {
				if (ils != null) {
					ils.traceMsg(did, this, METHOD, "Parsing file " + files[i]);
				}

				try {
					sfo = new SvcFilenameObj(files[i], null);
					br = new BufferedReader(new java.io.FileReader(files[i]));
					inputSrc = new InputSource(br);
					handler = new StatsXmlHandler(did, cc, pts, sfo);
					// Parse the input
					parser.parse(inputSrc, handler);
					// Get data
					retVal.addAll(handler.getStats());
				} catch (Exception exc) {
					if (ils != null) {
						ils.traceException(did, this, METHOD, exc,
								"Unable to parse " + files[i]);
					}
					// A single unparsable file aborts the whole conversion.
					throw new com.ibm.tpc.common.api.TPCServerException(
							com.ibm.tpc.perf.MsgUtil.getMsg(ERR_PARSING, 'E',
									exc.getClass().getName()), exc);
				} finally {
					if (br != null) {
						try {
							br.close();
						} catch (Exception ignore) {
						}
					}
					br = null;
				}
			}
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD);
		}
		return (PdPerfStatsData[]) retVal
				.toArray(new PdPerfStatsData[retVal.size()]);
	}

	/**
	 * Build the local paths of the files of a file set.
	 * 
	 * @param fileColl
	 *            List of SvcFilenameObj objects
	 * @param directory
	 *            Local directory (may be null)
	 * 
	 * @return The full paths of the files.
	 */
	private String[] getFilenames(List fileColl, String directory) {
		String[] filenames = new String[fileColl.size()];
		String prefix = (directory == null ? "" : directory);

		for (int i = 0; i < fileColl.size(); i++) {
			// With a null directory the path starts with the separator.
			filenames[i] = prefix + File.separator
					+ ((SvcFilenameObj) fileColl.get(i)).getFilename();
		}
		return filenames;
	}

	/**
	 * Deletes the iostat files on the local host specified.
	 * 
	 * @param fileList
	 *            - String[] The full paths of each file.
	 */
	public void deleteIostatFiles(String[] fileList) {
		final String METHOD = "deleteIostatFiles";
		if (ils != null) {
			// Assumes a non-null array. An empty array gives an empty trace text.
			String filenames = fileList.length > 0 ? fileList[0] : "";
			for (int i = 1; i < fileList.length; i++) {
				filenames = filenames + ", " + fileList[i];
			}
			ils.traceEntry(did, this, METHOD, filenames);
		}

		for (int i = 0; i < fileList.length; i++) {
			try {
				File file = new File(fileList[i]);
				if (file.exists())
					file.delete();
			} catch (Throwable th) {
				if (ils != null) {
					ils.traceException(this, METHOD, th,
							"Unable to delete iostat file " + fileList[i]);
				}
			}
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD);
		}
	}

	// --------------------------------------------------------------------------
	// Private Methods
	// --------------------------------------------------------------------------

	/**
	 * Establish a secure session with an agent on an SVC cluster.
	 * 
	 * @param isc
	 *            The collection context information.
	 * 
	 * @throws PdcAccessDeniedException
	 *             If unable to log into agent or device.
	 * @throws PdcAgentException
	 *             If experienced technical difficulty when connecting or
	 *             querying agent/device.
	 * @throws PdcException
	 *             If unable to connect to device or agent.
	 */

	private TPCSecureSession establishConnection(IStatsContext isc)
			throws PdcException {
		final String METHOD = "establishConnection";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD, isc.toString());
		}

		// Variables
		TPCSecureSession retVal = null;

		try {
			// Open session with first agent
			if (ils != null) {
				retVal = new TPCSecureSession(ils.getTraceLogger(did, null));
			} else {
				retVal = new TPCSecureSession((com.ibm.log.PDLogger) null);
			}
			// Only the first agent id is used to open the session.
			retVal.openSession(isc.getAgentIds()[0], isc.getAuthMechanism(),
					isc.getCertLocation(), isc.getUsername(), isc
							.getDecryptedPassword(), null);

		} catch (NAPIConnectionException nce) {
			String strAgent = getAgentIdText(isc);

			// Connection return codes map to network errors, codes 5, 7, 8, 31 and 32 map to
			// access denied, and any other code maps to an agent error.
			switch (nce.getRc()) {
			case 0:
			case 2:
			case 4:
			case 6:
			case 9:
			{
				PdcNetworkException pne = new PdcNetworkException(nce);

				if (ils != null) {
					ils.traceExit(did, this, METHOD,
							"Returning with PdcNetworkException.");
				}
				// A network exception with reason code 0 is reported as an agent exception
				// instead.
				if (pne.getReasonCode() != 0) {
					throw pne;
				} else {
					throw new PdcAgentException("SecureSession.connect()",
							"Unable to connect to agent " + strAgent
									+ " for device  "
									+ isc.getDeviceId().getTraceName() + ".",
							nce);
				}
			}

			case 5:
			case 7:
			case 8:
			case 31:
			case 32:
			{
				if (ils != null) {
					ils.traceExit(did, this, METHOD,
							"Returning with PdcAccessDeniedException.");
				}
				throw new PdcAccessDeniedException(isc.getUsername(),
						strAgent, "Unable to authenticate with agent "
								+ strAgent + " using username "
								+ isc.getUsername() + ".", nce);

			}

			default: // Unknown
			{
				if (ils != null) {
					ils.traceExit(did, this, METHOD,
							"Returning with PdcAgentException.");
				}
				throw new PdcAgentException("SecureSession.connect()",
						"Unable to connect to agent " + strAgent + ".", nce);
			}
			}
		} catch (Throwable th) {
			if (ils != null) {
				ils.traceExit(did, this, METHOD, "Returning with Exception.");
			}

			if (th instanceof PdcException) {
				throw ((PdcException) th);
			} else {
				throw new PdcAgentException("SecureSession.connect()",
						"Unable to connect to agent " + getAgentIdText(isc)
								+ ".", th);
			}
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD, "Returning with secure session.");
		}
		return retVal;
	}

	/**
	 * Query the cluster for version and statistics status information. Sets
	 * the client, server and firmware versions of the PdcResult argument.
	 * <p>
	 * If the cluster reports its statistics status, the data of the PdcResult
	 * is set to a one-element Boolean array. If false, the statistics status
	 * is disabled and no performance data files will be generated by the
	 * cluster.
	 * 
	 * @param sess
	 *            SSH session
	 * @param pdcRes
	 *            The result to fill in (created if null).
	 * 
	 * @throws PdcException
	 *             If an error occurs.
	 */
	private PdcResult queryConnInfo(TPCSecureSession sess, PdcResult pdcRes)
			throws PdcException {
		final String METHOD = "queryConnInfo";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD);
		}

		if (pdcRes == null) {
			pdcRes = new PdcResult();
		}
		pdcRes.setClientVersion(sess.getClientVersion());
		pdcRes.setServerVersion(sess.getServerVersion());

		String clusterName = did.getInternalName();
		String command = null;
		String output = null;
		String error = null;

		// Get lscluster, and parse data

		try {
			// Strip any prefix up to the first ':' from the cluster name
			if (clusterName.indexOf(':') != -1)
				clusterName = clusterName.substring(clusterName.indexOf(':') + 1);
			
			if (clusterName != null && clusterName.length() > 0) {
				command = LSCLUSTER_CMD + DELIM + " " + clusterName;
				sess.executeCommand(command, null);
				output = sess.getStdOutString();
				error = sess.getStdErrString();
				sess.processCmdErrString(command, error);
				// Loop through fields
				String[] lines = output.split("\n");

				for (int i = 0; i < lines.length; i++) {
					int iIdx;
					String strId;
					// Lines look like "key,value". Only code_level and statistics_status are read.
					if ((iIdx = lines[i].indexOf(DELIM)) >= 0) {
						strId = lines[i].substring(0, iIdx);
						if (strId.equalsIgnoreCase(LSCLUSTER_LEV) == true) {
							pdcRes.setFirmwareVersion(lines[i]
									.substring(iIdx + 1));
						} else if (strId
								.equalsIgnoreCase(LSCLUSTER_STAT) == true) {
							String ds = lines[i].substring(iIdx + 1);
							pdcRes.setData(new Boolean[] { Boolean
									.valueOf(ds.equalsIgnoreCase(LSCLUSTER_ON)) });
						} else {
							// Unused; ignore
						}
					}
				}
			}
		} catch (Throwable th) {
			if (ils != null) {
				ils.traceExit(did, this, METHOD, "Returning with Exception.");
			}
			if (th instanceof PdcException) {
				throw ((PdcException) th);
			} else {
				throw new PdcAgentException(command, "SVC API call \""
						+ command + "\" failed for cluster "
						+ did.getTraceName() + ".  (Error Msg: \"" + error
						+ "\")", th);
			}
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD, "client="
					+ pdcRes.getClientVersion(), ", server="
					+ pdcRes.getServerVersion(), ", firmware="
					+ pdcRes.getFirmwareVersion());
		}

		return pdcRes;
	}

	/**
	 * Get SVC nodes.
	 * 
	 * @param sess
	 *            SSH session
	 * 
	 * @return The cluster nodes.
	 * 
	 * @throws PdcException
	 *             If an error occurs.
	 */
	private SVCNode[] queryNodeInfo(TPCSecureSession sess) throws PdcException {
		final String METHOD = "queryNodeInfo";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD);
		}
		// Variables
		SVCNode[] nodes = null;
		String command = null;
		String error = null;
		String[] lines = null;
		boolean bConfigNodeFound = false;
		// Get lsnode, and parse data

		try {
			nodes = CommonCollectorSvcNapi.getSVCNodes(sess);
		} catch (CommandFailedException cfe) {
			if (ils != null) {
				ils.traceExit(did, this, METHOD, "Returning with Exception.");
			}
			throw new PdcAgentException(LSNODE_CMD + DELIM,
					"SVC API call \"" + LSNODE_CMD + DELIM
							+ "\" failed for cluster " + did.getTraceName()
							+ ".  (Error Msg: \"" + cfe.getMessage() + "\")",
					cfe);
		} catch (Throwable th) {
			if (ils != null) {
				ils.traceExit(did, this, METHOD, "Returning with Exception.");
			}
			if (th instanceof PdcException) {
				throw ((PdcException) th);
			} else {
				throw new PdcAgentException(LSNODE_CMD + DELIM,
						"SVC API call \"" + LSNODE_CMD + DELIM
								+ "\" failed for cluster "
								+ did.getTraceName() + ".", th);
			}
		}
		try {
			for (int i = 0; i < nodes.length; i++) {
				// Note: any non-operational node types will be ignored
				if (nodes[i].isOperational()) {
					// Retrieve front panel ID and dump names via lsnodevpd
					command = LSNODEVPD_CMD + DELIM + " " + nodes[i].getNodeId();
					sess.executeCommand(command, null);

					String output = sess.getStdOutString();
					error = sess.getStdErrString();
					sess.processCmdErrString(command, error);

					lines = output.split("\n");

					// Loop through fields
					int iIdx;
					String strId, fpid = null;

					for (int j = 0; j < lines.length; j++) {
						if ((iIdx = lines[j].indexOf(DELIM)) >= 0) {
							strId = lines[j].substring(0, iIdx);

							if (strId.equalsIgnoreCase(LSNODEVPD_FPID) == true) {
								// Store front panel ID for now
								fpid = lines[j].substring(iIdx + 1);
							} else if (strId.equalsIgnoreCase(LSNODEVPD_DUMP) == true) {
								// Store dump name, and done
								nodes[i].setFrontPanelId(lines[j]
										.substring(iIdx + 1));
								break;
							}
						}
					}
					// dump_name takes precedence as the id used for matching. front_panel_id is
					// used only when no dump_name appears.
					if (nodes[i].getFrontPanelId() == null) {
						nodes[i].setFrontPanelId(fpid);
					}
					// Done processing
				} else {
					// Log at trace level
					if (ils != null) {
						ils.traceMsg(did, this, METHOD, "Ignoring node "
								+ nodes[i].getNodeName()
								+ " because it has an unsupported node"
								+ " status \"" + nodes[i].getStatus().toString()
								+ "\".");
					}
				}
				if (nodes[i].isConfigNode()) {
					if (bConfigNodeFound == false) {
						bConfigNodeFound = true;
					} else {
						if (ils != null) {
							ils.traceMsg(did, this, METHOD, "SVC cluster "
									+ did.getTraceName() + " has more than one"
									+ " configuration node.");
						}
					}
				}
			}
		} catch (Throwable th) {
			if (ils != null) {
				ils.traceExit(did, this, METHOD, "Returning with Exception.");
			}
			if (th instanceof PdcException) {
				throw ((PdcException) th);
			} else {
				throw new PdcAgentException(command, "SVC API call \""
						+ command + "\" failed for cluster "
						+ did.getTraceName() + ".  (Error Msg: \"" + error
						+ "\")", th);
			}
		}
		// A cluster without a config node is rejected, since it is the preferred copy source for
		// each file.
		if (bConfigNodeFound == false) {
			throw new PdcException("SVC cluster " + did.getTraceName()
					+ " does not have a configuration node. ");
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD, "Found " + nodes.length + " nodes.");
		}
		return nodes;
	}

	/**
	 * Get time zone information.
	 * 
	 * @param sess
	 *            SSH session
	 * 
	 * @return The cluster time zone.
	 * 
	 * @throws PdcException
	 *             If an error occurs.
	 */
	private TimeZone queryTimeZoneInfo(TPCSecureSession sess)
			throws PdcException {
		final String METHOD = "queryTimeZoneInfo";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD);
		}
		// Variables
		TimeZone tzRet = null;
		String zoneId = null;
		String command = null;
		String error = null;
		String output;
		HashMap<String, String> tzInfo;

		try {
			command = QUERY_ZONE_CMD + DELIM;
			sess.executeCommand(command, null);

			output = sess.getStdOutString();
			error = sess.getStdErrString();
			sess.processCmdErrString(command, error);

			// Only the first record of the showtimezone output is used. An empty result ends up as
			// an agent exception.
			tzInfo = (HashMap<String, String>) CommonCollectorSvcNapi
					.getHashMapList(output, Character.toString(DELIM)).get(0);
		} catch (Throwable th) {
			if (th instanceof PdcException) {
				throw ((PdcException) th);
			} else {
				throw new PdcAgentException(command, "SVC API call \""
						+ command + "\" failed for cluster "
						+ did.getTraceName() + ".  (Error Msg: \"" + error
						+ "\")", th);
			}
		}

		zoneId = (String) tzInfo.get(QUERY_TIMEZONE);

		if (zoneId != null) {
			tzmInfo.setTimezoneId(zoneId);
		}

		tzRet = tzmInfo.getTimezone();

		// An unknown zone id is an error here. readDataFromFile instead falls back to the JVM
		// default zone.
		if (tzRet == null) { // Invalid time zone string
			throw new PdcAgentException(command,
					"The time zone returned by the SVC is not recognized: \""
							+ output + "\".");
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD, tzRet.getID());
		}

		return tzRet;
	}

	/**
	 * Get current cluster timestamp.
	 * 
	 * @param sess
	 *            SSH session
	 * 
	 * @return The current cluster clock.
	 * 
	 * @throws PdcException
	 *             If an error occurs.
	 */
	private PerfTimestamp queryDateTimeInfo(TPCSecureSession sess)
			throws PdcException {
		final String METHOD = "queryDateTimeInfo";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD);
		}
		// Variables
		PerfTimestamp ptsRet = null;
		String command = null;
		String error = null;
		String output;

		try {
			command = QUERY_TIME_CMD;
			sess.executeCommand(command, null);
			output = sess.getStdOutString();
			error = sess.getStdErrString();
			sess.processCmdErrString(command, error);
		} catch (Throwable th) {
			if (th instanceof PdcException) {
				throw ((PdcException) th);
			} else {
				throw new PdcAgentException(command, "SVC API call \""
						+ command + "\" failed for cluster "
						+ did.getTraceName() + ".  (Error Msg: \"" + error
						+ "\")", th);
			}
		}

		// Strip surrounding whitespace from the clock output before parsing
		if (output != null)
			tzmInfo.setTimestampId(output.trim());

		ptsRet = tzmInfo.getTimestamp();

		if (ptsRet == null) { // Unrecognized clock format
			throw new PdcAgentException(command,
					"The SVC clock setting is in an unrecognized format: \""
							+ output + "\".");
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD, ptsRet.toString());
		}

		return ptsRet;
	}

	/**
	 * Get the iostats dump files of all operational nodes, grouped by their
	 * collection time. Only file sets from ptsTime up to the current cluster
	 * clock are kept, and each file set is sorted.
	 * 
	 * @param ssh
	 *            SSH session
	 * @param nodes
	 *            Node list
	 * @param ptsTime
	 *            Earliest time to report
	 * 
	 * @return Stats file sets
	 * 
	 * @throws PdcException
	 *             If an error occurs.
	 */
	private HashMap getRecentFilenames(TPCSecureSession ssh, SVCNode[] nodes,
			PerfTimestamp ptsTime) throws PdcException {
		final String METHOD = "getRecentFilenames";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD, ptsTime.toString());
		}

		// Variables
		HashMap nodeMap = null;
		HashMap<String, PerfTimestamp> timeMap = null;
		SVCNode currNode = null;
		Vector filenames = null;
		SvcFilenameObj currName = null;
		ArrayList filelist = null;
		PerfTimestamp timestamp = null;
		HashMap<PerfTimestamp, ArrayList<SvcFilenameObj>> hmRet = 
			new HashMap<PerfTimestamp, ArrayList<SvcFilenameObj>>();

		// Get list of unique filenames (same file accessed from multiple nodes)
		try {
			// Process all nodes, always take config node over others
			nodeMap = new HashMap();
			timeMap = new HashMap();

			for (int i = 0; i < nodes.length; i++) {
				currNode = nodes[i];
				filenames = null;

				if (currNode.isOperational()) {
					filenames = CommonCollectorSvcNapi.getDumpFilenames(ssh,
							currNode, 
							CommonCollectorSvcNapi.DumpTypes.IO_STATS_DUMP);
				}

				if (filenames != null) {
					for (int j = 0; j < filenames.size(); j++) {
						// The config node overrides any other node already recorded for the same
						// file name. Otherwise the first node that lists the file keeps it.
						if (currNode.isConfigNode()
								|| nodeMap.get((String) filenames.get(j)) == null) {
							nodeMap.put((String) filenames.get(j), currNode);
						}
					}
				}
			}
		} catch (Throwable th) {
			if (th instanceof PdcException) {
				throw ((PdcException) th);
			} else {
				String cmd = "svcinfo " +
					CommonCollectorSvcNapi.DumpTypes.IO_STATS_DUMP.getDumpCommand() +
					" -delim " + DELIM + " " + currNode.getNodeName();

				throw new PdcAgentException(cmd, "SVC API call \"" + cmd
						+ "\" failed for cluster " + did.getTraceName() + ".",
						th);
			}
		}

		// Filter out bad entries and name not in time window

		for (Iterator itr = nodeMap.entrySet().iterator(); itr.hasNext();) {
			Map.Entry entry = (Map.Entry) itr.next();

			try {
				currName = new SvcFilenameObj(((String) entry.getKey()),
						((SVCNode) entry.getValue()));
			} catch (Exception exc) {
				// Ignore bad format filename
				if (ils != null) {
					ils.traceException(did, this, METHOD, exc,
							"Unable to create SvcFilenameObj instance for file \""
									+ ((String) entry.getKey()) + "\".");
				}
				continue;
			}

			if (currName.getStatsType() == SvcFilenameObj.TYPE_LEGACY) {
				// Legacy file (not supported for PMI)
				continue;
			}

			// Generate timestamp, reusing existing instances to save memory
			timestamp = (PerfTimestamp) timeMap.get(currName.getDate()
					+ currName.getTime());

			if (timestamp == null) {
				timestamp = buildTimestamp(currName.getDate(), currName
						.getTime(), tzmInfo);
				timeMap.put(currName.getDate() + currName.getTime(), timestamp);
			}

			// Drop if too old or too recent
			if (timestamp.compareTo(ptsTime) < 0
					|| (tzmInfo.getTimestamp() != null && timestamp
							.compareTo(tzmInfo.getTimestamp()) > 0)) {
				// Too old or too recent; don't use
			} else {
				// Add to the file set of this timestamp
				filelist = (ArrayList) hmRet.get(timestamp);

				if (filelist == null) {
					filelist = new ArrayList();
					hmRet.put(timestamp, filelist);
				}

				filelist.add(currName);
			}
		}

		// Sort each file set
		for (Iterator itr = hmRet.values().iterator(); itr.hasNext();) {
			Collections.sort((ArrayList) itr.next());
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD);
		}
		return hmRet;
	}

	/**
	 * Select most desirable file set for parsing (processing).
	 * 
	 * @param filesets
	 *            File sets (maps from polling time to filenames)
	 * @param nodeList
	 *            Array of SVC nodes
	 * @param selectFirst
	 *            If true, return first file set (i.e., earliest polling time);
	 *            else, return last file set
	 * @param svcVersion
	 *            The firmware version running on the SVC device
	 * @param intvlMillis
	 *            The polling interval length in milliseconds
	 * 
	 * @return The selected file set or null
	 */
	private ArrayList<SvcFilenameObj> selectFileSet(HashMap filesets,
			SVCNode[] nodeList, boolean selectFirst, String svcVersion,
			int intvlMillis) {
		final String METHOD = "selectFileSet";
		if (ils != null) {
			ils.traceEntry(did, this, METHOD, "selectFirst=" + selectFirst
					+ ", filesets=" + filesets.size());
		}
		// Variables
		ArrayList timestamps = null;
		ArrayList selected = null;
		PerfTimestamp nextPoll = null;
		timestamps = new ArrayList(filesets.keySet());
		Collections.sort(timestamps);
		// The count is reset here, so it only reflects the latest selection and stays 0 when the
		// last set is selected.
		moreCnt = 0;

		if (selectFirst) {
			int i;

			// Select first complete file set
			for (i = 0; i < timestamps.size() && selected == null; ++i) {
				nextPoll = (PerfTimestamp) timestamps.get(i);
				selected = (ArrayList) filesets.get(nextPoll);

				if (isComplete(selected, nodeList, svcVersion) == false) {
					selected = null;
				}
			}

			// Count available file sets after selected file set
			long lNext = (nextPoll == null ? 0 : nextPoll.getTimeInMillis()
					+ intvlMillis);

			for (; i < timestamps.size(); ++i) {
				nextPoll = (PerfTimestamp) timestamps.get(i);

				if (nextPoll.getTimeInMillis() >= lNext
						&& isComplete((ArrayList) filesets.get(nextPoll),
								nodeList, svcVersion) == true) {
					++moreCnt;
					lNext = nextPoll.getTimeInMillis() + intvlMillis;
				}
			}
		} else {
			// Select last complete file set
			for (int i = timestamps.size() - 1; i >= 0 && selected == null; --i) {
				selected = (ArrayList) filesets.get(timestamps.get(i));

				if (isComplete(selected, nodeList, svcVersion) == false) {
					selected = null;
				}
			}

			// Do not check for previous file sets; only care if current file
			// set complete
		}

		if (ils != null) {
			ils.traceExit(did, this, METHOD, "MoreCnt: " + moreCnt + ", "
					+ "Selected: "
					+ (selected == null ? "null" : selected.toString()));
		}

		return selected;
	}

	/**
	 * Determine if a file set is complete.
	 * 
	 * @param fileList
	 *            Filenames in file set
	 * @param nodeList
	 *            Array of SVC nodes
	 * @param svcVer
	 *            The firmware version running on the SVC device
	 * 
	 * @return true if the file set is complete, else false
	 */
	private boolean isComplete(ArrayList fileList, SVCNode[] nodeList,
			String svcVer) {
		// Variables
		boolean complete = true;
		boolean counters[][] = new boolean[nodeList.length][];
		SvcFilenameObj currName = null;
		short expected = 4;
		int i;
		int j;
		// Clusters below the logical disk stats level produce no ldisk files
		if (CounterDataService.compareLevels(svcVer, LDISK_STATS_VERSION) < 0) {
			expected = 3;
		}// Create table
		for (i = 0; i < counters.length; i++) {
			counters[i] = new boolean[expected];

			for (j = 0; j < counters[i].length; j++) {
				counters[i][j] = false;
			}
		}
		// Mark all file types found

		for (i = 0; i < fileList.size(); ++i) {
			currName = (SvcFilenameObj) fileList.get(i);

			for (j = 0; j < nodeList.length; ++j) {
				// A file counts for the node whose front panel id matches its node id. Types at or
				// beyond the expected count are ignored.
				if (currName.getNodeId().equals(nodeList[j].getFrontPanelId())
						&& currName.getStatsType() < counters[j].length) // Skip
																			// file
																			// types
																			// beyond
																			// the
																			// expected
																			// count
				{
					counters[j][currName.getStatsType()] = true;
					break;
				}
			}
		}

		// Verify all expected file types found

		for (i = 0; i < nodeList.length && complete; ++i) {
			// Non-operational nodes never make a set incomplete. An empty node list counts as
			// complete.
			if (nodeList[i].isOperational()) {
				for (j = 0; j < counters[i].length && complete; ++j) {
					complete &= counters[i][j];
				}
			}
		}

		return complete;
	}

	/**
	 * Copy files from the SVC to local storage. If not all files were copied,
	 * delete the copied ones and throw a PdcAgentException carrying the last
	 * error, if any.
	 * 
	 * @param svcDir
	 *            Location to copy the files from
	 * @param filelist
	 *            List of SvcFilenameObj objects
	 * @param localDir
	 *            Local storage location
	 * @param sess
	 *            SSH session
	 * 
	 * @throws PdcException
	 *             If an error occurs.
	 */

	private void copyFiles(TPCSecureSession sess, String svcDir,
			ArrayList filelist, String localDir) throws PdcException {
		final String METHOD = "copyFiles";
		// Variables
		if (ils != null) {
			ils.traceEntry(did, this, METHOD);
		}
		Throwable thLast = null;
		String strNodeId = null; // Dump filename node; not SVCNode
		String strDate = null;
		String strTime = null;
		String strFileFilter = null;
		Vector<String> dumpedFiles = null;

		if (filelist == null || filelist.size() == 0) {
			throw new IllegalArgumentException("Empty file list to copy.");
		} else {
			if (ils != null && ils.isTracing(did, 4)) {
				String names = ((SvcFilenameObj) filelist.get(0)).getFilename();

				for (int i = 1; i < filelist.size(); i++) {
					names = names + ", "
							+ ((SvcFilenameObj) filelist.get(i)).getFilename();
				}

				ils.debugMax(did, this, METHOD,
						"File to be copied from " + svcDir + " to " + localDir
								+ ": " + names);
			}
		}

		ArrayList alRemaining = new ArrayList();

		alRemaining.addAll(filelist);

		// Each pass retries only the files still left. Dump filters are reset per pass so a failed
		// dump is attempted again.
		for (int i = 0; i < MAX_TRIES; ++i) {
			dumpedFiles = new Vector<String>();

			SvcFilenameObj sfoFile = null;

			// Remove each file as it is successfully copied, and
			// continue copying remaining files until all have been copied or
			// maximum tries is exceeded

			for (Iterator filenameObjIt = alRemaining.iterator(); filenameObjIt
					.hasNext();) {
				sfoFile = (SvcFilenameObj) filenameObjIt.next();

				String strFilename;
				SVCNode snCurrNode;

				strFilename = sfoFile.getFilename();
				snCurrNode = sfoFile.getNode();
				strFileFilter = null;

				try {
					// Files of a non-config node are dumped from that node
					// before copying
					if (snCurrNode.isConfigNode() == false) {
						strNodeId = sfoFile.getNodeId();
						strDate = sfoFile.getDate();
						strTime = sfoFile.getTime();
						strFileFilter = svcDir + "/" + "*" + strNodeId + '_'
								+ strDate + '_' + strTime;

						if (dumpedFiles.contains(strFileFilter) == false) {
							ssh.dumpFiles(snCurrNode, strFileFilter);
							dumpedFiles.add(strFileFilter);
						}
					}

					if (ssh.copyFile(strFilename, svcDir, localDir, null)) {
						filenameObjIt.remove();
					}
				} catch (Exception exc) {
					thLast = exc;

					if (i == MAX_TRIES - 1 && ils != null) {
						ils.traceException(did, this, METHOD, exc,
								"Error transfering file " + strFilename
										+ " from node "
										+ snCurrNode.getNodeName());
					}
					// A failed dump or copy forgets the filter, so the next file of the same node
					// and time dumps again.
					if (strFileFilter != null) {
						dumpedFiles.remove(strFileFilter);
					}
				}
			}

			if (alRemaining.size() == 0) {
				break; // Success
			}

			try {
				Thread.sleep(RETRY_TIME); // Pause and try again
			} catch (Exception ignore) {
			}
		}

		// If any file is still missing after MAX_TRIES, every file of the set is deleted locally,
		// including ones that copied, and the exception carries the last error.
		if (alRemaining.size() > 0) {
			File file;

			// Delete all files on failure
			for (int i = 0; i < filelist.size(); ++i) {
				SvcFilenameObj sfo = (SvcFilenameObj) filelist.get(i);
				file = new File(localDir + File.separator + sfo.getFilename());

				if (file.exists()) {
					file.delete();
				}
			}

			// Log error and throw exception
			String errMsg = "Failed to retrieve "
					+ alRemaining.size()
					+ " iostats dump files out of "
					+ filelist.size()
					+ " total.  ("
					+ ((SvcFilenameObj) alRemaining.get(0)).getFilename();

			for (int i = 1; i < alRemaining.size(); ++i) {
				errMsg += ", "
						+ ((SvcFilenameObj) alRemaining.get(i)).getFilename();
			}

			errMsg += ")";

			if (ils != null) {
				ils.traceMsg(did, this, METHOD, errMsg);
			}
			throw new PdcAgentException(SECURE_COPY
					+ alRemaining.get(alRemaining.size() - 1), errMsg, thLast);
		}
	}

	/**
	 * Build the timestamp string from date, time and timezone string values
	 * accepted by the SVC.
	 * 
	 * @param strDate
	 *            The SVC-style date.
	 * @param strTime
	 *            The SVC-style time.
	 * @param tzmZone
	 *            The SVC cluster time zone.
	 * 
	 * @return The equivalent PerfTimestamp object.
	 */

	private static PerfTimestamp buildTimestamp(String strDate, String strTime,
			TimezoneMatcher tzmZone) {
		// Variables
		int dateEnc = 0;
		int timeEnc = 0;
		TimeZone zone = tzmZone.getTimezone();

		try {
			dateEnc = Integer.parseInt(strDate);
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException(
					"The date returned by the SVC is invalid: " + strDate + ".");
		}

		try {
			timeEnc = Integer.parseInt(strTime);
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException(
					"The time returned by the SVC is invalid: " + strTime + ".");
		}

		// Decode date/time parameters

		int year = dateEnc / 10000;
		int month = (dateEnc / 100) % 100;
		int day = dateEnc % 100;
		int hour = timeEnc / 10000;
		int min = (timeEnc / 100) % 100;
		int sec = timeEnc % 100;
		int temp = Calendar.getInstance().get(Calendar.YEAR);
		int cent = temp / 100;

		// Pick the century that puts the two digit year nearest to the current year
		cent += Math.floorDiv(temp - cent * 100 - year + 50, 100);

		// 0-origin month

		// Create this timestamp
		Calendar cal = Calendar.getInstance(zone);
		cal.set(cent * 100 + year, month - 1, day, hour, min, sec);
		cal.set(Calendar.MILLISECOND, 0);

		// Detect daylight saving time boundaries where a folded hour may occur,
		// then compare timestamps with cluster clock to see if stats timestamp
		// is before or after the switch.

		if (zone.getOffset(cal.getTimeInMillis()) < zone.getOffset(cal
				.getTimeInMillis()
				- zone.getDSTSavings())) {
			// Requires the cluster timestamp to be set here, and it must be set whenever the zone
			// has a fold at this time.
			long clusterTime = tzmZone.getTimestamp().getTimeInMillis();
			long iostatTime = cal.getTimeInMillis();

			if (clusterTime < iostatTime) {
				cal.add(Calendar.MILLISECOND, -1 * zone.getDSTSavings());
			}
		}

		return new PerfTimestamp(cal);
	}

	/**
	 * Get context information on agent(s) being used.
	 * 
	 * @param isc
	 *            The data collection context.
	 * 
	 * @return The agent IDs from isc, separated by a forward slash (/) if there
	 *         are two.
	 */
	private static String getAgentIdText(IStatsContext isc) {
		// The two ids are put in sorted order, so the text is the same whatever order they were
		// given in. Equal ids appear once.
		String strRetVal = isc.getAgentIds()[0];
		int iCompare = 0;

		if (isc.getAgentIds().length > 1) {
			iCompare = isc.getAgentIds()[1].compareTo(strRetVal);

			if (iCompare > 0) {
				strRetVal += ('/' + isc.getAgentIds()[1]);
			} else if (iCompare < 0) {
				strRetVal = isc.getAgentIds()[1] + '/' + isc.getAgentIds()[0];
			}
		}
		return strRetVal;
	}

	// --------------------------------------------------------------------------
	// SvcFilenameObj class
	// --------------------------------------------------------------------------

	private static class SvcFilenameObj implements Comparable {
		// Variables
		private short sStatsType;
		private SVCNode snNode;
		private String strNodeId, strDate, strTime, strDirectory;
		public static final short TYPE_LEGACY = -1;
		public static final short TYPE_NODE = 0;
		public static final short TYPE_MDISK = 1;
		public static final short TYPE_VDISK = 2;
		public static final short TYPE_LDISK = 3;
		public static final short TYPE_LAST = TYPE_LDISK;
		private static final String STATS_M = "m";
		private static final String STATS_V = "v";
		private static final String STATS_NN = "Nn";
		private static final String STATS_NM = "Nm";
		private static final String STATS_NV = "Nv";
		private static final String STATS_ND = "Nd";
		private static final String STATS = "stats";
		public static final char DELIM = '_';

		// --------------------------------------------------------------------------
		// Constructor
		// --------------------------------------------------------------------------

		/**
		 * Create an object containing parsed information about a SVC statistics
		 * file name. If the filename does not parse correctly, an
		 * IllegalArgumentException is thrown.
		 * 
		 * @param filename
		 *            The filename to parse.
		 * @param node
		 *            The SVC node.
		 * 
		 * @throws IllegalArgumentException
		 *             If unable to parse the filename successfully.
		 */
		public SvcFilenameObj(String filename, SVCNode node) {
			// Variables
			int idx;

			// Parse filename

			idx = filename.lastIndexOf(File.separatorChar);

			if (idx < 0) {
				strDirectory = "";
			} else {
				strDirectory = filename.substring(0, idx + 1);
				filename = filename.substring(idx + 1);
			}

			if (filename.startsWith(STATS_M) || filename.startsWith(STATS_V)) {
				// Legacy file
				sStatsType = TYPE_LEGACY;
			} else if (filename.startsWith(STATS_NN)) {
				sStatsType = TYPE_NODE;
			} else if (filename.startsWith(STATS_NM)) {
				sStatsType = TYPE_MDISK;
			} else if (filename.startsWith(STATS_NV)) {
				sStatsType = TYPE_VDISK;
			} else if (filename.startsWith(STATS_ND)) {
				sStatsType = TYPE_LDISK;
			} else {
				throw new IllegalArgumentException("Filename " + filename
						+ " has invalid file type.  Expected " + STATS_ND
						+ ", " + STATS_NM + ", " + STATS_NN + ", or "
						+ STATS_NV + ".");
			}

			// Legacy names have a one-character prefix and current names a two-character prefix,
			// so the '_' that follows sits at index 1 or 2.
			idx = (sStatsType == TYPE_LEGACY ? 1 : 2);

			if (filename.charAt(idx) == DELIM
					&& filename.substring(idx + 1).startsWith(STATS)
					&& filename.charAt(idx + 1 + STATS.length()) == DELIM) {
				int tmp = filename.indexOf(DELIM, idx + STATS.length() + 2);

				if (tmp >= 0) {
					strNodeId = filename.substring(idx + STATS.length() + 2,
							tmp);
				}

				// When no closing '_' is found, strNodeId stays null and the check below rejects
				// the name.
				idx = tmp + 1;
			}

			if (strNodeId == null) {
				throw new IllegalArgumentException(
						"Unable to determine node ID from filename " + filename
								+ ".");
			}

			// Note: 6 should allow for any valid date and time format

			if (filename.charAt(idx + 6) == DELIM) {
				strDate = filename.substring(idx, idx + 6);
				idx += 7;

				if (filename.length() == idx + 6) {
					strTime = filename.substring(idx);
				} else {
					throw new IllegalArgumentException(
							"Unable to determine time from filename "
									+ filename + ".");
				}
			} else {
				throw new IllegalArgumentException(
						"Unable to determine date from filename " + filename
								+ ".");
			}

			snNode = node;
		}

		// --------------------------------------------------------------------------
		// Public Methods
		// --------------------------------------------------------------------------

		/**
		 * Get the directory containing the statistics file.
		 * 
		 * @return Directory name including the trailing separator, or an empty
		 *         string
		 */

		public final String getDirectory() {
			return strDirectory;
		}

		/**
		 * Get the statistics file's type. Note that the elements of this type
		 * are order dependent and not simple bit fields.
		 * 
		 * @return One of TYPE_LEGACY, TYPE_NODE, TYPE_MDISK, TYPE_VDISK,
		 *         TYPE_LDISK.
		 */
		public final short getStatsType() {
			return sStatsType;
		}

		/**
		 * Get the SVCNode instance targeted by the statistics file.
		 * 
		 * @return SVCNode object or null
		 */
		public final SVCNode getNode() {
			return snNode;
		}

		/**
		 * Get the node ID.
		 * 
		 * @return Node ID
		 */
		public final String getNodeId() {
			return strNodeId;
		}

		/**
		 * Get creation date in SVC format (YYMMDD).
		 * 
		 * @return Date
		 */
		public final String getDate() {
			return strDate;
		}

		/**
		 * Get timestamp in SVC format (HHMMSS).
		 * 
		 * @return Time
		 */
		public final String getTime() {
			return strTime;
		}

		/**
		 * Retrieve the filename represented by this object. Note this
		 * method reconstructs the filename.
		 * 
		 * @return The file name, including its directory.
		 */

		public final String getFilename() {
			StringBuffer buf = new StringBuffer(30 + strDirectory.length());

			// TYPE_LEGACY is written back as "??", so a rebuilt legacy name differs from the one
			// that was parsed.
			buf.append(strDirectory)
					.append(sStatsType == TYPE_NODE ? STATS_NN
							: sStatsType == TYPE_MDISK ? STATS_NM
									: sStatsType == TYPE_VDISK ? STATS_NV
											: sStatsType == TYPE_LDISK ? STATS_ND
													: "??").append(DELIM)
					.append(STATS).append(DELIM).append(strNodeId).append(DELIM)
					.append(strDate).append(DELIM).append(strTime);

			return buf.toString();
		}

		/**
		 * Compare SvcFilenameObj objects.
		 * 
		 * @param sfoObj
		 *            Object to compare with this SvcFilenameObj object
		 * 
		 * @return true if objects represent same file, else false
		 */
		public boolean equals(Object sfoObj) {
			boolean bRetVal = false;

			if (sfoObj instanceof SvcFilenameObj) {
				bRetVal = (compareTo(sfoObj) == 0);
			}
			return bRetVal;
		}

		/**
		 * Compare SvcFilenameObj objects. Files are ordered by date/time/node
		 * ID/stats type.
		 * 
		 * @param sfoObj
		 *            Object to compare with this SvcFilenameObj object
		 * 
		 * @return Return idiom:
		 *         <ul>
		 *         <li>a negative integer if this filename appears to have been
		 *         created before the given one;
		 *         <li>zero if this filename appears to have been created at the
		 *         same time as the given one;
		 *         <li>a positive integer if this filename appears to have been
		 *         created after the given one.
		 *         </ul>
		 */
		public int compareTo(Object sfoObj) {
			SvcFilenameObj sfo = (SvcFilenameObj) sfoObj;

			// Date, time and node are compared as strings. Ordering is chronological only because
			// the fields have a fixed width.
			int iRes = strDate.compareTo(sfo.strDate);

			if (iRes == 0) {
				iRes = strTime.compareTo(sfo.strTime);
			}

			if (iRes == 0) {
				iRes = strNodeId.compareTo(sfo.strNodeId);
			}

			if (iRes == 0) {
				iRes = sStatsType - sfo.sStatsType;
			}

			return (iRes < 0 ? -1 : iRes > 0 ? 1 : 0);
		}

		/**
		 * The hash uses only the time, which stays consistent with equals, since equal objects
		 * share a time.
		 */
		public int hashCode() {
			return strTime.hashCode();
		}

		/**
		 * Get the file name, for debugging.
		 * 
		 * @return Same as getFilename().
		 */
		public String toString() {
			return getFilename();
		}
	}

	// --------------------------------------------------------------------------
	// StatsXmlHandler class
	// --------------------------------------------------------------------------

	/**
	 * Convert SVC XML statistics file to objects mapping to selected input
	 * fields. Note this class represents only a subset of functions available
	 * in the XML file. Also note this class is not thread-safe.
	 */

	private class StatsXmlHandler extends DefaultHandler {
		// Variables
		private DeviceId did_;
		private IConfCorrelator cc_;
		private PerfTimestamp pdTimestamp_;
		private SvcFilenameObj filename_;
		// Return data
		private ArrayList alStatsList_;
		// Parsing information
		private Stack blockSizeBytesStack_;
		private Stack clusterNodeIdStack_;
		private ComponentId lastNodeCompId_;
		private Stack lastRemoteStatsStack_;

		// -------------------------------------
		// Constant XML Values
		// -------------------------------------

		private static final String TAG_DISK_STATS = "diskStatsColl";
		private static final String TAG_CPU_UTIL = "cpu";
		private static final String TAG_NODE = "node";
		private static final String TAG_PORT = "port";
		private static final String TAG_MDISK = "mdsk";
		private static final String TAG_VDISK = "vdsk";
		private static final String ATTR_BLK_SZ = "sizeUnits";
		private static final String ATTR_ID = "id";
		private static final String ATTR_CLUSTER_ID = "cluster_id";
		private static final String ATTR_NODE_ID = "node_id";
		private static final String ATTR_VDSK_ID = "idx";
		private static final String ATTR_LDSK_ID = "idx";
		private static final String ATTR_WWPN = "wwpn";
		private static final String ATTR_FC_WWPN = "fc_wwpn";
		private static final String ATTR_FCOE_WWPN = "fcoe_wwpn";

		private final String ISCSI_WWPN = "0000000000000000";

		// --------------------------------------------------------------------------
		// Constructor
		// --------------------------------------------------------------------------

		/**
		 * Create a StasXmlHandler instance to handle a particular stats file.
		 * 
		 * @param did
		 *            The device which is the target of data collection.
		 * @param cc
		 *            The correlator which helps generate component IDs (may
		 *            be null).
		 * @param pdTimestamp
		 *            The collection time of the file stored on the agent device
		 * @param filename
		 *            The metadata associated with the file
		 */
		public StatsXmlHandler(DeviceId did, IConfCorrelator cc,
				PerfTimestamp pdTimestamp, SvcFilenameObj filename) {
			did_ = did;
			cc_ = cc;
			pdTimestamp_ = pdTimestamp;
			filename_ = filename;
			alStatsList_ = new ArrayList();
			// Initialize stacks
			blockSizeBytesStack_ = new Stack();
			blockSizeBytesStack_.push(new Integer(512));
			clusterNodeIdStack_ = new Stack();
			clusterNodeIdStack_.push("TPC-dummy-node");
			lastNodeCompId_ = null;
			lastRemoteStatsStack_ = new Stack();
			lastRemoteStatsStack_.push(null);
		}

		// --------------------------------------------------------------------------
		// Public Methods
		// --------------------------------------------------------------------------

		/**
		 * Get the statistics built while parsing.
		 * 
		 * @return The stats constructed during parsing, possibly empty
		 */
		public final Collection getStats() {
			return alStatsList_;
		}

		/**
		 * Fetch last cluster node ID element.
		 * 
		 * @return SVC component ID.
		 */
		public String getLastClusterNodeId() {
			return (String) clusterNodeIdStack_.peek();
		}

		/**
		 * Fetch or create new ComponentId instance.
		 * 
		 * @param strRawType
		 *            (nvdisk etc)
		 * @return New or existing ID.
		 */
		public ComponentId getLastNodeCompId(String strRawType) {
			// Variables
			short sCompType = 0;

			// The cached id is reused only if its component type matches the requested raw type.
			// Unknown types map to 15, so "node" compares against 15.
			if (lastNodeCompId_ != null) {
				// Reuse if possible

				if (strRawType.equals("nvdisk")) {
					sCompType = 18;
				} else if (strRawType.equals("nmdisk")) {
					sCompType = 17;
				} else if (strRawType.equals("nldisk")) {
					sCompType = 21;
				} else if (strRawType.equals("nnode")) {
					sCompType = 16;
				} else {
					sCompType = 15;
				}
			}

			if (lastNodeCompId_ == null
					|| lastNodeCompId_.getCompType() != sCompType) {
				lastNodeCompId_ = cc_.convertRawIdToCompId(did_, strRawType,
						getLastClusterNodeId());
			}

			if (lastNodeCompId_ == null) {
				// If the correlator has no match for "node_<n>", the lookup is retried with n
				// left-padded to 16 digits.
				if (getLastClusterNodeId().startsWith("node_")) { // Retry with
																	// the padded
																	// node ID
					lastNodeCompId_ = cc_.convertRawIdToCompId(did_, strRawType,
						getSvc21NodeId(getLastClusterNodeId().substring(5)));
				}
			}

			return lastNodeCompId_;
		}

		/**
		 * Left-pad a node number with zeros to a 16 digit node ID.
		 * 
		 * @param strNodeId
		 *            - String, the node number.
		 * 
		 * @return the padded node ID.
		 */
		public String getSvc21NodeId(String strNodeId) {
			String strResult = strNodeId;
			StringBuffer sb = new StringBuffer(16);

			// Example: "12" becomes fourteen zeros followed by "12". An input longer than 16
			// characters is returned unchanged.
			for (int i = 16 - strResult.length(); i > 0; --i) {
				sb.append('0');
			}

			sb.append(strResult);
			return sb.toString();
		}

		// --------------------------------------------------------------------------
		// Implementation Methods
		// --------------------------------------------------------------------------

		/**
		 * Notification of start of parsing XML element.
		 * 
		 * @throws SAXException
		 *             If any exception.
		 */
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			try {
				if (qName.equalsIgnoreCase(TAG_DISK_STATS)) {
					handleDiskStatsColl(attributes);
				} else if (qName.equalsIgnoreCase(TAG_VDISK)) {
					handleVdsk(attributes);
				} else if (qName.equalsIgnoreCase(TAG_MDISK)) {
					// In ldisk files the "mdsk" tag carries logical disk entries, so the file type
					// decides which handler runs.
					if (filename_.getStatsType() == SvcFilenameObj.TYPE_LDISK) {
						// Logical disk statistics
						handleLdsk(attributes);
					} else {
						// Managed disk statistics
						handleMdsk(attributes);
					}
				} else if (qName.equalsIgnoreCase(TAG_PORT)) {
					handlePort(attributes);
				} else if (qName.equalsIgnoreCase(TAG_NODE)) {
					handleNode(attributes);
				} else if (qName.equalsIgnoreCase(TAG_CPU_UTIL)) {
					handleCpuUtil(attributes);
				} else {
					// Ignore other XML tags (unused)
				}
			} catch (Exception e) {
				throw new SAXException(e);
			}
		}

		private void handleDiskStatsColl(Attributes attributes)
				throws Exception {
			// Notification of disk stats start

			// Push cluster node ID
			String nodeName = attributes.getValue(ATTR_ID);
			// Each diskStatsColl pushes exactly one entry onto each stack, inheriting the outer
			// value when an attribute is missing. endElement pops these, so pushes and pops stay
			// balanced.
			if (nodeName != null) {
				clusterNodeIdStack_.push(nodeName);
			} else {
				// No id attribute; inherit the enclosing node ID
				clusterNodeIdStack_.push(clusterNodeIdStack_.peek());
			}

			lastNodeCompId_ = null;
			// Push remote node statistics
			lastRemoteStatsStack_.push(null);
			// Determine logical block byte size
			String bsStr = attributes.getValue(ATTR_BLK_SZ);

			if (bsStr != null) {
				// sizeUnits must end in 'B'. Example: "512B" gives a block size of 512 bytes.
				if (bsStr.endsWith("B") == false) {
					throw new RuntimeException("Invalid unit size suffix: "
							+ bsStr.substring(bsStr.length() - 1));
				}

				bsStr = bsStr.substring(0, bsStr.length() - 1);
				blockSizeBytesStack_.push(new Integer(bsStr));
			} else {
				blockSizeBytesStack_.push(blockSizeBytesStack_.peek());
			}
		}

		private void handleCpuUtil(Attributes attributes) throws Exception {
			ComponentId nodeId = null;
			PdAggNodeStats pd = null;

			if (cc_ != null) {
				nodeId = getLastNodeCompId("node");
			}

			if (nodeId == null) {
				nodeId = new ComponentId(null, (short) 15,
						-1, getLastClusterNodeId(), null);
			}

			long busy = PdPerfStatsData.parseULong(attributes
					.getValue("busy"));

			pd = new PdAggNodeStats();
			pd.setCompId(nodeId);
			pd.setDevTime(pdTimestamp_);
			pd.setCpuUtilCount(busy);
			alStatsList_.add(pd);
		}

		private void handleNode(Attributes attributes) throws Exception {
			ComponentId locId = null;
			ComponentId remId = null;
			PdSmpNodeStats pd = null;
			double kbDivisor = 1024;

			if (cc_ != null) {
				locId = getLastNodeCompId("nnode");
			}

			if (locId == null) {
				locId = new ComponentId(null, (short) 16,
						-1, getLastClusterNodeId(), null);
			}

			// Remote ID is "<cluster id>:<node id>", each without its first
			// two characters
			String clustid = attributes.getValue(ATTR_CLUSTER_ID).trim()
					.toUpperCase();
			String nodeid = attributes.getValue(ATTR_NODE_ID).trim()
					.toUpperCase();

			// Each id drops its first two characters before the two are joined. A value shorter
			// than two characters throws an exception.
			String id = clustid.substring(2) + ":" + nodeid.substring(2);

			if (cc_ != null && id != null) {
				remId = cc_.convertRawIdToCompId(did,
						"node", id);
			}

			if (cc_ == null) {
				remId = new ComponentId(null, (short) 15,
						-1, id, null);
			}

			long ro = PdPerfStatsData.parseULong(attributes.getValue("ro"));
			long wo = PdPerfStatsData.parseULong(attributes.getValue("wo"));
			long rb = PdPerfStatsData.parseULong(attributes.getValue("rb"));
			long wb = PdPerfStatsData.parseULong(attributes.getValue("wb"));
			long re = PdPerfStatsData.parseULong(attributes.getValue("re"));
			long we = PdPerfStatsData.parseULong(attributes.getValue("we"));
			long rq = PdPerfStatsData.parseULong(attributes.getValue("rq"));
			long wq = PdPerfStatsData.parseULong(attributes.getValue("wq"));

			pd = new PdSmpNodeStats(pdTimestamp_, 0, locId, remId, wo,
					ro,
					(long) (wb / kbDivisor),
					(long) (rb / kbDivisor),
					we,
					re,
					wq,
					rq);

			// With a correlator, nodes without a known remote component are merged into the first
			// such record of the current diskStatsColl instead of being added separately.
			if (cc_ != null && (remId == null || remId.getCompKey() == -1)) {
				if (lastRemoteStatsStack_.peek() == null) {
					lastRemoteStatsStack_.setElementAt(pd,
							lastRemoteStatsStack_.size() - 1);
					alStatsList_.add(pd);
				} else {
					// Summarize
					((PdSmpNodeStats) lastRemoteStatsStack_.peek())
							.summarizeStats(pd);
				}
			} else {
				// Component known; add this object
				alStatsList_.add(pd);
			}
		}

		private void handlePort(Attributes attributes) throws Exception {
			ComponentId portId = null;
			double kbDivisor = 1024;

			PdSmpSvcPortStats pd = null;
			String id = attributes.getValue(ATTR_FC_WWPN); // fc_wwpn

			if (id == null || id.length() == 0) { // fall back to fcoe_wwpn
				id = attributes.getValue(ATTR_FCOE_WWPN);
			}

			if (id == null || id.length() == 0) { // fall back to wwpn
				id = attributes.getValue(ATTR_WWPN);
			}

			if (id == null || id.length() < 2) {
				return; // >> Can't parse
			}

			// Drops the first two characters of the WWPN, then upper-cases the rest. An all-zero
			// WWPN marks an iSCSI port and is skipped.
			id = id.substring(2).trim().toUpperCase();

			if (id.equals(ISCSI_WWPN)) {
				return; // >> iSCSI port; ignore for now
			}

			if (cc_ != null && id != null) {
				portId = cc_.convertRawIdToCompId(did,
						"port", id);
			}

			if (portId == null) {
				portId = new ComponentId(null, (short) 2,
						-1, id, null);
			}

			long het = PdPerfStatsData.parseULong(attributes.getValue("het"));
			long her = PdPerfStatsData.parseULong(attributes.getValue("her"));
			long hbt = PdPerfStatsData.parseULong(attributes.getValue("hbt"));
			long hbr = PdPerfStatsData.parseULong(attributes.getValue("hbr"));
			long cet = PdPerfStatsData.parseULong(attributes.getValue("cet"));
			long cer = PdPerfStatsData.parseULong(attributes.getValue("cer"));
			long cbt = PdPerfStatsData.parseULong(attributes.getValue("cbt"));
			long cbr = PdPerfStatsData.parseULong(attributes.getValue("cbr"));
			long lnet = PdPerfStatsData.parseULong(attributes.getValue("lnet"));
			long lner = PdPerfStatsData.parseULong(attributes.getValue("lner"));
			long lnbt = PdPerfStatsData.parseULong(attributes.getValue("lnbt"));
			long lnbr = PdPerfStatsData.parseULong(attributes.getValue("lnbr"));
			long rnet = PdPerfStatsData.parseULong(attributes.getValue("rmet"));
			long rner = PdPerfStatsData.parseULong(attributes.getValue("rmer"));
			long rnbt = PdPerfStatsData.parseULong(attributes.getValue("rmbt"));
			long rnbr = PdPerfStatsData.parseULong(attributes.getValue("rmbr"));

			// Set pattern values to -1 by default

			String tmp = attributes.getValue("lf");
			long lf = ((tmp == null || tmp.trim().length() == 0) ? -1
					: PdPerfStatsData.parseULong(tmp));
			tmp = attributes.getValue("lsy");
			long lsy = ((tmp == null || tmp.trim().length() == 0) ? -1
					: PdPerfStatsData.parseULong(tmp));
			tmp = attributes.getValue("lsi");
			long lsi = ((tmp == null || tmp.trim().length() == 0) ? -1
					: PdPerfStatsData.parseULong(tmp));
			tmp = attributes.getValue("pspe");
			long pspe = ((tmp == null || tmp.trim().length() == 0) ? -1
					: PdPerfStatsData.parseULong(tmp));
			tmp = attributes.getValue("itw");
			long itw = ((tmp == null || tmp.trim().length() == 0) ? -1
					: PdPerfStatsData.parseULong(tmp));
			tmp = attributes.getValue("icrc");
			long icrc = ((tmp == null || tmp.trim().length() == 0) ? -1
					: PdPerfStatsData.parseULong(tmp));
			tmp = attributes.getValue("bbcz");
			long bbcz = ((tmp == null || tmp.trim().length() == 0) ? -1
					: PdPerfStatsData.parseULong(tmp));

			pd = new PdSmpSvcPortStats(pdTimestamp_, 0, portId,
					het, her, (long) (hbt / kbDivisor),
					(long) (hbr / kbDivisor),
					cet, cer, (long) (cbt / kbDivisor), (long) (cbr / kbDivisor),
					lnet, lner, (long) (lnbt / kbDivisor),
					(long) (lnbr / kbDivisor), rnet, rner,
					(long) (rnbt / kbDivisor), (long) (rnbr / kbDivisor),
					(short) -1,
					(short) -1,
					lf, lsy, lsi, icrc, pspe, itw, bbcz);
			alStatsList_.add(pd);
		}

		private void handleMdsk(Attributes attributes) throws Exception {
			ComponentId nodeId = null;
			ComponentId mdskId = null;
			PdSmpMdiskStats pd = null;

			if (cc_ != null) {
				nodeId = getLastNodeCompId("nmdisk");
			}

			if (nodeId == null) {
				nodeId = new ComponentId(null, (short) 17,
						-1, getLastClusterNodeId(), null);
			}

			String id = attributes.getValue(ATTR_ID);

			if (cc_ != null && id != null) {
				mdskId = cc_.convertRawIdToCompId(did,
						"mdisknm", id);
			}

			if (mdskId == null) {
				mdskId = new ComponentId(null, (short) 11,
						-1, id, null);
			}

			int blockSizeBytes = ((Integer) blockSizeBytesStack_.peek())
					.intValue();
			// Block counts are converted to KiB. Example: 512-byte blocks give 0.5, so 1000 blocks
			// become 500 KB.
			double kbMultiplier = (blockSizeBytes / 1024.0);

			long ro = PdPerfStatsData.parseULong(attributes.getValue("ro"));
			long wo = PdPerfStatsData.parseULong(attributes.getValue("wo"));
			long rb = PdPerfStatsData.parseULong(attributes.getValue("rb"));
			long wb = PdPerfStatsData.parseULong(attributes.getValue("wb"));
			long re = PdPerfStatsData.parseULong(attributes.getValue("re"));
			long we = PdPerfStatsData.parseULong(attributes.getValue("we"));
			long rq = PdPerfStatsData.parseULong(attributes.getValue("rq"));
			long wq = PdPerfStatsData.parseULong(attributes.getValue("wq"));

			// Get peak data; set to -1 if missing
			long pre = (attributes.getValue("pre") == null ? -1
					: PdPerfStatsData.parseULong(attributes
							.getValue("pre")));
			long pwe = (attributes.getValue("pwe") == null ? -1
					: PdPerfStatsData.parseULong(attributes
							.getValue("pwe")));
			long pro = (attributes.getValue("pro") == null ? -1
					: PdPerfStatsData.parseULong(attributes
							.getValue("pro")));
			long pwo = (attributes.getValue("pwo") == null ? -1
					: PdPerfStatsData.parseULong(attributes
							.getValue("pwo")));

			pd = new PdSmpMdiskStats(pdTimestamp_, 0, nodeId, mdskId, ro,
					wo,
					(long) (rb * kbMultiplier),
					(long) (wb * kbMultiplier),
					re,
					we,
					rq,
					wq, pre, pwe, pro, pwo);

			// Convert queue+external to queue
			// Stats are invalid if external time -1
			if (pd.getPeakReadETime() >= 0 && pd.getPeakReadQTime() >= 0) {
				// Peak queue time is reported with external time included, so the external time is
				// subtracted here. A negative input on either side marks the value as invalid
				// (-1).
				pd.setPeakReadQTime(pd.getPeakReadQTime() - pd.getPeakReadETime());
			} else {
				pd.setPeakReadQTime(-1);
			}

			if (pd.getPeakWriteETime() >= 0 && pd.getPeakWriteQTime() >= 0) {
				pd.setPeakWriteQTime(pd.getPeakWriteQTime() - pd.getPeakWriteETime());
			} else {
				pd.setPeakWriteQTime(-1);
			}
			alStatsList_.add(pd);
		}

		private void handleVdsk(Attributes attributes) {
			ComponentId nodeId = null;
			ComponentId vdskId = null;
			PdSmpVdiskStats pd = null;

			if (cc_ != null) {
				nodeId = getLastNodeCompId("nvdisk");
			}

			if (nodeId == null) {
				nodeId = new ComponentId(null, (short) 18,
						-1, getLastClusterNodeId(), null);
			}

			String id = attributes.getValue(ATTR_VDSK_ID);

			if (cc_ != null && id != null) {
				vdskId = cc_.convertRawIdToCompId(did,
						"volume", id);
			}

			if (vdskId == null) {
				vdskId = new ComponentId(null, (short) 12,
						-1, id, null);
			}

			int blockSizeBytes = ((Integer) blockSizeBytesStack_.peek())
					.intValue();
			
			double kbMultiplier = (blockSizeBytes / 1024.0);

            long ro = PdPerfStatsData.parseULong(attributes.getValue("ro"));
            long wo = PdPerfStatsData.parseULong(attributes.getValue("wo"));
            long rb = PdPerfStatsData.parseULong(attributes.getValue("rb"));
            long wb = PdPerfStatsData.parseULong(attributes.getValue("wb"));
            long rl = PdPerfStatsData.parseULong(attributes.getValue("rl"));
            long wl = PdPerfStatsData.parseULong(attributes.getValue("wl"));
            int  rlw = Integer.parseInt(attributes.getValue("rlw"));
            int  wlw = Integer.parseInt(attributes.getValue("wlw"));
            long gws = PdPerfStatsData.parseULong(attributes.getValue("gws"));
            long gwo = PdPerfStatsData.parseULong(attributes.getValue("gwo"));
            long gwl = PdPerfStatsData.parseULong(attributes.getValue("gwl"));
            long ctr = PdPerfStatsData.parseULong(attributes.getValue("ctr"));
            long ctrs = PdPerfStatsData.parseULong(attributes.getValue("ctrs"));
            long ctw = PdPerfStatsData.parseULong(attributes.getValue("ctw"));
            long ctws = PdPerfStatsData.parseULong(attributes.getValue("ctws"));
            long ctp = PdPerfStatsData.parseULong(attributes.getValue("ctp"));
            long ctps = PdPerfStatsData.parseULong(attributes.getValue("ctps"));
            long ctrh = PdPerfStatsData.parseULong(attributes.getValue("ctrh"));
            long ctrhs = PdPerfStatsData.parseULong(attributes.getValue("ctrhs"));
            long ctrhp = PdPerfStatsData.parseULong(attributes.getValue("ctrhp"));
            long ctrhps = PdPerfStatsData.parseULong(attributes.getValue("ctrhps"));
            long ctd = PdPerfStatsData.parseULong(attributes.getValue("ctd"));
            long ctds = PdPerfStatsData.parseULong(attributes.getValue("ctds"));
            long ctwft = PdPerfStatsData.parseULong(attributes.getValue("ctwft"));
            long ctwfts = PdPerfStatsData.parseULong(attributes.getValue("ctwfts"));
            long ctwwt = PdPerfStatsData.parseULong(attributes.getValue("ctwwt"));
            long ctwwts = PdPerfStatsData.parseULong(attributes.getValue("ctwwts"));
            long ctwfw = PdPerfStatsData.parseULong(attributes.getValue("ctwfw"));
            long ctwfws = PdPerfStatsData.parseULong(attributes.getValue("ctwfws"));
            long ctwfh = PdPerfStatsData.parseULong(attributes.getValue("ctwfwsh"));
            long ctwfhs = PdPerfStatsData.parseULong(attributes.getValue("ctwfwshs"));
            long ctwh = PdPerfStatsData.parseULong(attributes.getValue("ctwh"));
            long ctwhs = PdPerfStatsData.parseULong(attributes.getValue("ctwhs"));
            // cm and cv use Long.parseLong, so a missing or non-numeric value fails the whole
            // file.
            long cm = Long.parseLong(attributes.getValue("cm"));
            long cv = Long.parseLong(attributes.getValue("cv"));
            
            long xl = attributes.getValue("xl")==null?-1:
                        PdPerfStatsData.parseULong(attributes.getValue("xl"));         
            

			pd = new PdSmpVdiskStats(pdTimestamp_, 0,
					nodeId, vdskId, ro, wo, (long) (rb * kbMultiplier),
					(long) (wb * kbMultiplier), rl, wl, (int) (rlw), (int) (wlw), gws,
					gwo, gwl, cm, cv, ctr, ctw, ctwfw, ctwwt, ctwft, ctwfh,
					ctp, ctd, ctrh, ctrhp, ctwh, ctrs, ctws, ctwfws, ctwwts,
					ctwfts, ctwfhs, ctps, ctds, ctrhs, ctrhps, ctwhs, xl,
					(short) -1);
			alStatsList_.add(pd);
		}

		private void handleLdsk(Attributes attributes) throws Exception {
			ComponentId nodeId = null;
			ComponentId ldskId = null;
			PdSmpLdiskStats pd = null;

			if (cc_ != null) {
				nodeId = getLastNodeCompId("nldisk");
			}

			if (nodeId == null) {
				nodeId = new ComponentId(null, (short) 21,
						-1, getLastClusterNodeId(), null);
			}

			String id = attributes.getValue(ATTR_LDSK_ID);

			if (cc_ != null && id != null) {
				ldskId = cc_.convertRawIdToCompId(did,
						"ldisk", id);
			}

			if (ldskId == null) {
				ldskId = new ComponentId(null, (short) 20,
						-1, id, null);
			}

			int blockSizeBytes = ((Integer) blockSizeBytesStack_.peek())
					.intValue();
			double kbMultiplier = (blockSizeBytes / 1024.0);

			long ro = PdPerfStatsData.parseULong(attributes.getValue("ro"));
			long wo = PdPerfStatsData.parseULong(attributes.getValue("wo"));
			long rb = PdPerfStatsData.parseULong(attributes.getValue("rb"));
			long wb = PdPerfStatsData.parseULong(attributes.getValue("wb"));
			long re = PdPerfStatsData.parseULong(attributes.getValue("re"));
			long we = PdPerfStatsData.parseULong(attributes.getValue("we"));
			long rq = PdPerfStatsData.parseULong(attributes.getValue("rq"));
			long wq = PdPerfStatsData.parseULong(attributes.getValue("wq"));

			// Get peak data
			long pre = PdPerfStatsData.parseULong(attributes.getValue("pre"));
			long pwe = PdPerfStatsData.parseULong(attributes.getValue("pwe"));
			long pro = PdPerfStatsData.parseULong(attributes.getValue("pro"));
			long pwo = PdPerfStatsData.parseULong(attributes.getValue("pwo"));

			pd = new PdSmpLdiskStats(pdTimestamp_, 0, nodeId, ldskId, ro,
					wo,
					(long) (rb * kbMultiplier),
					(long) (wb * kbMultiplier),
					re,
					we,
					rq,
					wq, pre, pwe, pro, pwo);

			// Convert queue+external to queue
			// Stats are invalid if external time -1
			if (pd.getPeakReadETime() >= 0 && pd.getPeakReadQTime() >= 0) {
				pd.setPeakReadQTime(pd.getPeakReadQTime() - pd.getPeakReadETime());
			} else {
				pd.setPeakReadQTime(-1);
			}

			if (pd.getPeakWriteETime() >= 0 && pd.getPeakWriteQTime() >= 0) {
				pd.setPeakWriteQTime(pd.getPeakWriteQTime() - pd.getPeakWriteETime());
			} else {
				pd.setPeakWriteQTime(-1);
			}
			alStatsList_.add(pd);
		}

		/**
		 * Notification of element end. Restores the parsing state when a
		 * disk stats collection element ends.
		 * 
		 * @throws SAXException
		 *             If any exception.
		 */
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			if (qName.equalsIgnoreCase(TAG_DISK_STATS)) {
				// Restore parsing state
				blockSizeBytesStack_.pop();
				clusterNodeIdStack_.pop();
				// Pop remote node stats parsing
				lastNodeCompId_ = null;
				lastRemoteStatsStack_.pop();
			}
		}
	}
}
