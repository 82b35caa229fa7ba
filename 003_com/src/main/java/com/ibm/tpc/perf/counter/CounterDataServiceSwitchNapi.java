package com.ibm.tpc.perf.counter;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTaskPM;
import com.ibm.collector.QueueTimeoutException;
import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.epm.impl.ExternalPmProcessMgr;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.PmRuntimeException;
import com.ibm.tpc.perf.base.CollLogicSwitch;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdSwitchConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.discovery.PmFabricApi;
import com.ibm.tpc.perf.discovery.PmFabricUtilities;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcAuthorizationException;
import com.ibm.tpc.perf.pdc.PdcCollectorQueueTimeoutException;
import com.ibm.tpc.perf.pdc.PdcCollectorReceiveTimeoutException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.srm.dc.common.exception.PdcStartStatsAuthorizationException;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.srm.dc.common.exception.PdcStatsDisabledException;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.perf.pdc.StatsCollectorBrocadeSwitch;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.saas.request.Result;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class CounterDataServiceSwitchNapi extends CounterDataService {
	private static final String CLASSNAME = CounterDataServiceSwitchNapi.class
			.getName();

	/** Used to report success result code */
	private static final int RC_SUCCESS = 0;

	/** Used to report failure result code */
	private static final int RC_FAILURE = -1;

	private static final String STATUS_SUCCESS = "Success";

	private static final int MSG_WARN_USER_PERMISS = 4028;

	private static final int MSG_WARN_USER_PERMISS_START = 4029;

	private static final int MSG_WARN_USER_PERMISS_UPDATE = 4030;

	private static final int MSG_ERR_UNREACHABLE = 2131;

	private static final int MSG_ERR_STATS_DISABLED = 4161;

	private static final int MSG_ERR_ACCESS_DENIED = 4300;

	private static final int MSG_ERR_DEVICE_TIMEOUT = 4301;

	private static final int MSG_ERR_STATS_UNAVAIL = 4302;

	private static final int MSG_ERR_AGENT_FAILED = 4303;

	private static final int MSG_ERR_COLLECTOR_QUEUE_TIMEOUT = 4304;

	private static final int MSG_WARN_COLLECTOR_RECEIVE_TIMEOUT = 4305;

	private static final int NUM_ADDNL_DATA_SETS_AVAILABLE = 0;

	/** Size of buffers for reporting messages */
	private static final int SBUF_SZ = 512;

	/**
	 * Time (in seconds) that we use to calculate the minimum step_timeout for switch devices; essentially it represents the time required to
	 * retrieve stats information for one port.
	 */
	private static final int PER_PORT_STEP_TIMEOUT_VALUE_SEC = 4;

	/**
	 * Multiplier that is used to derive the operation_timeout from the step_timeout.
	 */
	private static final int OPERATION_TIMEOUT_MULTIPLIER = 2;

	// The following two constants indicate the bounds (in seconds) of the step_timeout and operation_timeout for this agent.

	/** Default minimum value for both stepTimeouts_, operationTimeouts_ values */
	private static final int DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC = 5 * 60; // 5 mins

	/** Default maximum value for both stepTimeouts_, operationTimeouts_ values */
	private static final int DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC = 2052;

	/** Earliest supported SMI-S version */
	private static final String EARLIEST_SUPPORTED_SMIS_VERSION = "1.0.2.0";

	/**
	 * Flag that indicates whether Virtual Switches should be supported.
	 */
	private static boolean bVirtSwitchSupp = false;
	static {
		// Any failure reading the property leaves virtual switch support off.
		try {
			String vsp = (String) PmProperties.getInstance().getProperty(
					"com.ibm.tpc.perf.SmisVirtualSwitchSupport");
			bVirtSwitchSupp = vsp != null
					&& vsp.trim().equalsIgnoreCase("true") ? true : false;
		} catch (Exception e) {
			bVirtSwitchSupp = false;
		}
	}

	private static final String RAW_STATS_PREFIX = "smisStats_";

	private static final String RAW_STATS_SUFFIX = ".txt";

	private static final int MSG_ID_ERR_BLD_POLL_STATE = 4055;

	private static final int MSG_ID_ERR_BLD_POLL_STATE_EXCP = 4055;

	private static final int MSG_ID_ERR_DEV_ID_MISMATCH = 4057;

	private static final int MSG_ID_ERR_BLD_DISC_PARAMS = 4058;

	private static final int MSG_ID_INFO_CLXN_STARTED = 4060;

	private static final int MSG_ID_INFO_CLXN_STOPPED = 4062;

	/** Holds the name/id of the device. */
	private String devName_ = null;

	/** Holds the relevant gathered device configuration. */
	private SwitchPollingContext pollingContext_;

	/** Indicates whether data collection has been activated. */
	private boolean dataCollectionActive_ = false;

	/** The most recently established NAPI Agent Context */
	private PmExternalProcessInfo pepiCurr; // Last known connection that allows polling for performance statistics

	/** The NAPI Stats Collector engine */
	private StatsCollectorBrocadeSwitch scEngine = null;

	private long lCurrentTime = 0;

	/** SMI-S connection timeout value in seconds */
	private int connectTimeout_;

	/** stepTimeout used when polling for data */
	private int stepTimeout_;

	/** operationTimeout used when polling for data */
	private int operationTimeout_;

	/** interval length for the monitoring policy */
	private int iIntvlLen;

	/**
	 * Number of data collections by which the Performance Collection activity is behind with respect to the assigned collector's
	 * samples_per_file value
	 * 
	 */
	private int more;

	/** Switch port portion (implemented as a ratio) that is considered to be an acceptable number of ports for that switch device */
	private double minPortRatio_;

	/** Maximum number of ports that we allow to be reported by a switch device */
	private int maxPortLimit_;

	/** Flag to indicate if switch supports FC port statistics */
	private boolean bFcPortRateStatisticsSupported_;

	/**
	 * Constructor. This is the constructor called by the base class.
	 * <p>
	 * Instances are unique to a single device.
	 * 
	 * @param properties
	 *            the properties to configure this service from
	 */
	public CounterDataServiceSwitchNapi(Properties properties) {
		super(properties);
		devName_ = null;
		dataCollectionActive_ = false;
		PmFabricApi.installAll();

		// Set Flag so we can determine later if this port supports FC Port Rate
		// Statistics
		bFcPortRateStatisticsSupported_ = false;
	}

	/**
	 * Used to activate counter data service activities for the specified device.
	 * <p>
	 * If no polling context exists yet, the switch and port configuration data is gathered here.
	 */
	public void activate(CdAgentConfig agent) {
		super.activate(agent);

		// A failure here is expected when the configuration is not yet available; the context is
		// built again at the first poll.
		if (pollingContext_ == null) {
			try {
				updateDataCollectionState(parent.getDeviceId(), parent
						.getMonitorPolicy().getIntervalLength());
			} catch (Exception e) {
				getLogger().traceException(CLASSNAME, "initialize", e);
				// this is a desired failure; will try again in pollForCounterData();
			}
		}
	}

	public void initialize(CollectorThread collThread) {
		super.initialize(collThread);

		scEngine = new StatsCollectorBrocadeSwitch(collThread.getDeviceId(),
				(short) 1, ils);

		// The interval length is taken from the monitor policy only if it is not already set and
		// the policy value is positive.
		if (iIntvlLen <= 0
				&& collThread.getMonitorPolicy().getIntervalLength() > 0)
			iIntvlLen = collThread.getMonitorPolicy().getIntervalLength();

	}

	// -- Support methods --

	protected String[][] getDeviceSupportLevels() {
		String supportArray[][] = { { null, null } };
		return supportArray;
	}

	/**
	 * Level of SMI-S support required from the agents of this device family.
	 * @return Unbounded
	 */
	@SuppressWarnings("nls")
	protected String[][] getAgentSupportLevels()  {
		String supportArray[][] = { { null, null } };
		return supportArray;
	}

	/**
	 * Obtain whether or not the counter data reported by this service is cumulative.
	 */
	public boolean isCounterDataCumulative() {
		return true;
	}

	public boolean isDataCollectionSupported(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		return true;
	}

	/**
	 * Invoked by a collector to start data collection for this service instance.
	 * 
	 * @param did
	 *            the device id
	 * @param iFrequency
	 *            the collection frequency (in seconds).
	 * @param iDuration
	 *            the duration (in seconds) of the collection period
	 * 
	 * @return the result of the activation as a {@link TPCResult} object. result.rc = 0, for success; result.rc = !0, for failure.
	 *         On success result.results[0] holds the access point of the polling context.
	 * 
	 * @exception DeviceUnavailableException
	 *                if failed to activate because device is currently unavailable
	 * @exception DeviceOpFailedException
	 *                if failed to activate because device is otherwise unable to perform this operation
	 */
	public TPCResult startDataCollection(DeviceId did, int iFrequency,
			int iDuration) throws DeviceUnavailableException,
			DeviceOpFailedException {

		final String methodName = "startDataCollection()";

		TPCResult result = new TPCResult(RC_FAILURE);
		StringBuffer sb = new StringBuffer(SBUF_SZ);

		getLogger().traceEntry(CLASSNAME, "startDataCollection()",
				buildEntryTraceString(did));

		// -- If already active, report success again.

		if (dataCollectionActive_) {
			result.setRc(RC_SUCCESS);
			result.setResults(new String[] { pollingContext_.getStrAccPt() });
			TPCMessage msg = MsgUtil.getMsg(MSG_ID_INFO_CLXN_STARTED, 'I',
					did.getInternalName());
			getLogger().logCollectorMsg(msg, did);
			sb
					.append(
							"Data collection has already been started for device ")
					.append(did.getInternalName());

		} else {

			// -- Build the polling context for the device.

			int ret = updateDataCollectionState(did, iFrequency);
			if (ret == RC_SUCCESS) {
				dataCollectionActive_ = true;
				result.setRc(RC_SUCCESS);
				result.setResults(new String[] { pollingContext_.getStrAccPt() });
				// The switch is registered in the fabric cache only on a fresh start, and
				// deregistered in stopDataCollection.
				PmFabricCache.getInstance().registerSwitch(
						did.getInternalName(), pollingContext_);
				TPCMessage msg = MsgUtil.getMsg(MSG_ID_INFO_CLXN_STARTED, 'I',
						did.getInternalName());
				getLogger().logCollectorMsg(msg, did);
				sb.append(
						"Data collection successfully started for device ")
						.append(did.getInternalName()).append(
								", strAccPt= ").append(
								result.getResults()[0]);
			}
		}

		sb.append("\n Ret. code = ").append(result.getRc());
		getLogger().traceExit(CLASSNAME, "startDataCollection()", sb.toString());
		return result;

	}

	/**
	 * Stop data collection for the specified instance of the receiving service.
	 * 
	 * @param did
	 *            the device id
	 * @return the result of the quiesce as a {@link TPCResult} object. result.rc = 0 for success; result.results[0]
	 *         holds the status "Success".
	 * 
	 * @exception DeviceUnavailableException
	 *                if failed to activate because device is currently unavailable
	 * @exception DeviceOpFailedException
	 *                if failed to activate because device is otherwise unable to perform this operation
	 */
	public TPCResult stopDataCollection(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {

		final String methodName = "stopDataCollection()";

		getLogger().traceEntry(CLASSNAME, "stopDataCollection()",
				buildEntryTraceString(did));

		// -- Drop the polling context and reset our flag.

		pollingContext_ = null;
		dataCollectionActive_ = false;

		String status = STATUS_SUCCESS;
		TPCResult result = new TPCResult(RC_SUCCESS);
		result.setResults(new String[] { status });

		PmFabricCache.getInstance().deregisterSwitch(did.getInternalName());

		TPCMessage msg = MsgUtil.getMsg(MSG_ID_INFO_CLXN_STOPPED, 'I',
				did.getInternalName());
		getLogger().logCollectorMsg(msg, did);

		String t1 = new StringBuffer(SBUF_SZ).append("Data collection for device: ")
				.append(did.toString()).append(" successfully stoppped; status = ").append(status)
				.append(", ret code = ").append(result.getRc()).toString();
		getLogger().traceExit(CLASSNAME, "stopDataCollection()", t1);

		return result;
	}

	/**
	 * Returns the current data collection status.
	 * 
	 * @param did
	 *            the device id
	 */
	public TPCResult getDataCollectionStatus(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {

		final String methodName = "getDataCollectionStatus()";
		getLogger().traceEntry(CLASSNAME, "getDataCollectionStatus()",
				buildEntryTraceString(did));

		TPCResult result;
		if (dataCollectionActive_) {
			result = new TPCResult(RC_SUCCESS);
		} else {
			// Inactive collection returns 4 rather than failure, while the status text is still
			// "Success".
			result = new TPCResult(4);
		}

		// The status is always success; result.getRc() tells whether collection is active.
		String status = STATUS_SUCCESS;
		result.setResults(new String[] { status });

		String t1 = new StringBuffer(SBUF_SZ).append("status = ").append(status).toString();
		getLogger().traceExit(CLASSNAME, "getDataCollectionStatus()", t1);
		return result;
	}

	/**
	 * Polls the device for performance counter data.
	 * 
	 * @param did
	 *            the device id
	 * @param aptsLastData
	 *            an array of length == 1 that contains a PerfTimestamp object designating the time at which performance data was last
	 *            successfully retrieved. If this is the first poll after a collection point has been started, then the caller passes
	 *            aptsLastData[0] == null.
	 * @param cc
	 *            Device Configuration Correlator
	 * @return a {@link TPCResult} with result.rc = RC_SUCCESS and the retrieved statistics as results, or result.rc = RC_FAILURE
	 *         if the polling context could not be built
	 * @exception PerfDataUnavailableException
	 *                when no statistics could be retrieved from the device
	 * @exception DeviceUnavailableException
	 *                when the device could not be reached
	 * @exception DeviceOpFailedException
	 *                when the operation failed for the device
	 */
	@SuppressWarnings("nls") // for "Internal Error" only
	public TPCResult pollForCounterData(DeviceId did,
			PerfTimestamp aptsLastData[], IConfCorrelator cc)
			throws DeviceUnavailableException, DeviceOpFailedException,
			PerfDataUnavailableException {

		final String methodName = "pollForCounterData()";

		PerfTimestamp ptsLastData = null;

		TPCResult result = null;
		int ret = RC_FAILURE;

		if (aptsLastData != null && aptsLastData[0] != null) {
			ptsLastData = aptsLastData[0];
		}

		String ts1 = new StringBuffer(SBUF_SZ).append(" did=").append(did).append(", calLastData=")
				.append(ptsLastData).toString();
		getLogger().traceEntry(CLASSNAME, "pollForCounterData()", ts1);

		// -- Look at cached polling context, which is preserved beyond this
		// -- scope. Check if refresh is needed.
		// -- If so, then rebuild the context.
		if (pollingContext_ != null
				&& !pollingContext_.getDeviceId().equals(did)) {
			// The supplied Device ID does not match the
			// one used to establish the current polling context.
			TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_DEV_ID_MISMATCH, 'E',
					did.getInternalName());
			throw new DeviceOpFailedException(msg, null);
		}

		if (pollingContext_ == null
				|| !pollingContext_.getDeviceId().isIdentical(did)) {
			// A rebuild keeps the interval length of the existing context; the monitor policy
			// interval is used only when no context exists.
			int len = pollingContext_ == null ? (int) parent.getMonitorPolicy()
					.getIntervalLength() : pollingContext_.getIntervalLen();
			ret = updateDataCollectionState(did, len);
			if (ret != RC_SUCCESS) {
				TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_BLD_POLL_STATE, 'E',
						did.getInternalName());
				getLogger()
						.traceExit(
								CLASSNAME,
								"pollForCounterData()",
								"Data Collection failed - failed to initialize the Polling Context for the device. See the Log");

				result = new TPCResult(RC_FAILURE, msg);

				return result;
			}

			// The shared fabric cache is told about every rebuilt context, so other users see the
			// same one as this instance.
			PmFabricCache.getInstance().setPollingContext(
					did.getInternalName(), pollingContext_);
		}

		// The discovery parameters are built each time the statistics for the device are collected, since they
		// may change from one "collection poll" to another.
		Hashtable customParams = new Hashtable();
		// The SYSTEM value is a placeholder key; buildDiscoveryParameters replaces it with a
		// Switch built from the device id and returns null if none can be built.
		customParams.put("SYSTEM", "");

		// FC Port Rate Statistics are collected only if supported or for Brocade/McData switches.
		if (!bFcPortRateStatisticsSupported_
				&& !(FabricDbAccess.isBcdMcdSwitchWWN(did.getInternalName()))) {
			customParams.put("FcPortRateStatistics COLLECTION", new Integer(0));
		} else {
			customParams.put("FcPortRateStatistics COLLECTION", new Integer(1));
		}

		// -- Form device-agent discovery parameters
		Hashtable discoveryParameters = buildDiscoveryParameters(did,
				pollingContext_, customParams);

		if (discoveryParameters == null) {
			// Failed to build discovery parameters for {0}.
			TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_BLD_DISC_PARAMS, 'E',
					devName_);
			getLogger().logCollectorMsg(msg, did);
			throw new DeviceOpFailedException(msg, null);
		}

		// -- Retrieve device-agent polling prerequisites.
		final CdAgentConfig cac = getAgent();

		// The array has one entry, or two when a secondary agent address is configured; the
		// primary address is always first.
		String[] agents = new String[cac.getSecondaryAddress() == null ? 1 : 2];
		agents[0] = cac.getAddress();
		if (cac.getSecondaryAddress() != null) {
			agents[1] = cac.getSecondaryAddress();
		}


		String tmpDir = null;
		if (this.getDebugDir() != null) {
			tmpDir = this.getDebugDir().getAbsolutePath();
		} else {
			tmpDir = System.getProperty("java.io.tmpdir");
		}

		HashMap<String,String> misProp = new HashMap<String,String>();

		// A first poll (no last-data time) sends a START_TIME; lCurrentTime is taken once and
		// reused, so repeated first polls on this instance report the same start time. This
		// indexes aptsLastData without the null-array check used above.
		if (aptsLastData[0] == null) {
			if (lCurrentTime == 0)
				lCurrentTime = System.currentTimeMillis();
			
			ils.debugMax(this, "pollForCounterData()", "lCurrentTime (TPC Time is used for first sample) = " + new PerfTimestamp(lCurrentTime, PerfTimestamp.getDefaultZoneOffset(lCurrentTime)));
			
			misProp.put("START_TIME", new Long(lCurrentTime)
					.toString());
		}

		String password = cac.getPassword();

		try {
			// The return value is discarded; the call only records a trace if the primary
			// collector lookup fails and never stops the poll.
			CollectorTaskManagerUtils
					.getPrimaryCollectorForSubsystemId(getDeviceId()
							.getDeviceKey());
		} catch (Exception e1) {
			ils
					.traceException(
							this,
							"pollForCounterData()",
							e1,
							"Failed to retrieve details for primary data collector for device with id="
									+ getDeviceId().getDeviceKey() + ".");
		}

		// If collection has fallen behind by several sample files, move the last data time forward.
		if (more >= 5) {
			// Each full group of 5 files behind skips two intervals: with more = 12 and a 300 s
			// interval, 12/5 = 2 by integer division, so 2 * 2 * 300 * 1000 = 1,200,000 ms. The
			// 1000L keeps the product in long arithmetic.
			long timeSkip = more / 5 * 2 * iIntvlLen * 1000L;
			ils.traceMsg(did, this, "pollForCounterData()",
					"Performance collection is currently " + more + " sample files behind. Skipping ahead by "
							+ timeSkip + "ms");
			// This reads aptsLastData[0] without a null check, so the skip applies only when a
			// last-data time is set; on a first poll with more >= 5 it would fail here.
			aptsLastData[0] = new PerfTimestamp(aptsLastData[0].getTimeInMillis() + timeSkip,
					aptsLastData[0].getZoneOffset());
		}

		if (cc instanceof CollLogicSwitch) {
			misProp.put("wwn", ((CollLogicSwitch) cc).getWWN());
			misProp.put("Virtual", String
					.valueOf(((CollLogicSwitch) cc).isVirtualized()));
		}
		misProp.put("PROTOCOL", cac.getProtocol());
		misProp.put("PORT", String.valueOf(cac.getPort()));
		
		misProp.put("SWITCH_TYPE", 
				"BROCADE");

		final PdcStatsContext psc = new PdcStatsContext(this.getDeviceId(),
				agents, cac.getUsername(), password, getCommTimeout(),
				iIntvlLen, cac.getTrustStoreLoc(), tmpDir, aptsLastData, cac
						.getAuthType(), misProp);
		PdPerfStatsData[] stats = null;

		// -- Attempt to poll for and assemble performance data.
		try {
			stats = pollForDataExternal(psc, cc);

			// A null result is turned into a stats-unavailable exception, so callers get
			// PerfDataUnavailableException rather than an empty success.
			if (stats == null) {
				throw new PdcStatsUnavailableException("Received null result."); //$NON-NLS-1$
			}
		} catch (PdcAccessDeniedException pade) {
			// The catch order matters: the more specific Pdc exceptions must come before their
			// supertypes, with PdcException last as the catch-all that becomes an internal error.
			throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[] { this.getAgent().getTraceName() }, pade);
		} catch (PdcStartStatsAuthorizationException pssae) {
			// A collector frequency of "-1" means statistics could not be started, so the start
			// message is used; otherwise the device and collector frequencies are reported as an
			// update conflict.
			boolean failedToStart = "-1".equals(pssae.getCollectorFrequency()); //$NON-NLS-1$
			if (failedToStart) {
				// Start
				throw new DeviceOpFailedException(MSG_WARN_USER_PERMISS_START, new String[] { this.getAgent().getTraceName(),
						pssae.getRole(), pssae.getUsername() }, pssae);
			}
			// Update
			throw new DeviceOpFailedException(MSG_WARN_USER_PERMISS_UPDATE, new String[] { this.getAgent().getTraceName(),
					pssae.getDeviceFrequency(), pssae.getCollectorFrequency(), pssae.getRole(), pssae.getUsername() }, pssae);
		} catch (PdcAuthorizationException pae) {
			// Warn
			throw new DeviceOpFailedException(MSG_WARN_USER_PERMISS, new String[] { pae.getRole(), pae.getUsername(),
					this.getAgent().getTraceName() }, pae);
		} catch (PdcNetworkException pne) {
			DeviceUnavailableException due = DeviceUnavailableException
					.createMatchingInstance(pne, this.getDeviceId());
			// If no specific unavailability exception matches the network failure, a generic
			// unreachable warning is built instead.
			if (due == null) {
				due = new DeviceUnavailableException(
						MsgUtil
								.getMsg(MSG_ERR_UNREACHABLE, 'W',
										did.getTraceName(), "0"), pne); //$NON-NLS-1$
			}
			throw due;
		} catch (PdcCollectorQueueTimeoutException pae) {
			throw new DeviceOpFailedException(MSG_ERR_COLLECTOR_QUEUE_TIMEOUT, null, pae);
		} catch (PdcCollectorReceiveTimeoutException pae) {
			throw new DeviceOpFailedException(MSG_WARN_COLLECTOR_RECEIVE_TIMEOUT, null, pae);
		} catch (PdcTimeoutException pae) {
			throw new DeviceOpFailedException(MSG_ERR_DEVICE_TIMEOUT,
					new String[] { Integer.toString(getCommTimeout()) }, pae);
		} catch (PdcStatsUnavailableException psue) {
			final String lastTime = ""; //$NON-NLS-1$
			throw new PerfDataUnavailableException(MSG_ERR_STATS_UNAVAIL, new String[] { lastTime }, psue);
		} catch (PdcStatsDisabledException psde) {
			throw new InvalidCollStateException(MSG_ERR_STATS_DISABLED,
					new String[] { did.getTraceName() }, psde);
		} catch (PdcAgentException pae) {
			throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED, new String[] { pae.getCommand() }, pae);
		} catch (PdcException pe) {
			throw new PmRuntimeException("Internal Error", pe); //$NON-NLS-1$
		}

		// Write the raw statistics file header iff raw stats debugging is enabled
		Writer dumpFile = null;
		Writer bufFile = null;
		String filename = null;
		try {
			// Raw statistics are dumped only when raw debugging is on and a debug directory
			// exists. A failure to write the header only disables the dump and never fails the
			// poll.
			if (this.isDebugRawDataEnabled() && getDebugDir() != null) {
				filename = generateFileName(getDebugDir(),
						System.currentTimeMillis());

				try {
					dumpFile = new FileWriter(filename);
					bufFile = new BufferedWriter(dumpFile);

					writeFileHeader(pollingContext_, getAgent(), bufFile);
				} catch (Throwable th) {
					if (bufFile != null) {
						try {
							bufFile.close();
						} catch (Exception e) {
						}
					}
					if (dumpFile != null) {
						try {
							dumpFile.close();
						} catch (Exception e) {
						}
					}
					dumpFile = null;
					bufFile = null;
					ils
							.traceException(
									this,
									"pollForCounterData()", th, "Unable to dump raw statistics to file " + filename + ".");
				}
			}

			// Success is returned even if the dump failed. stats cannot be null here, since that
			// case throws above.
			result = new TPCResult(RC_SUCCESS);
			if (stats != null) {
				// set the results to the stats provider
				result.setResults(stats);
			}
		} finally {
			// The finally block flushes and closes both writers whatever happened above; close
			// errors are ignored.
			if (bufFile != null) {
				try{bufFile.flush();}catch(Exception e){}
				try { bufFile.close(); } catch (Exception e) {}
			}
			if (dumpFile != null) {
				try { dumpFile.close(); } catch (Exception e) {}
			}
		}

		return result;
	}

	/**
	 * Runs the data collection as a synchronous collector task and reads the statistics from its output file.
	 */
	private PdPerfStatsData[] pollForDataExternal(PdcStatsContext psc, IConfCorrelator cc)
			throws PdcException {
		final String METHOD = "pollForDataExternal";

		ils.traceEntry(this, METHOD, psc.toString());

		String outdir = null;
		BufferedReader br = null;

		final ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();

		// -- Perform data collection
		PdPerfStatsData psd[] = null;

		// getCommTimeout() is in seconds and is converted to milliseconds before being added to
		// the quiesce time. The cast to int below does not throw on overflow, so the
		// NumberFormatException fallback is never taken for a large value.
		long lTimeout = epm.getQuiesceTime() + getCommTimeout()
				* 1000;
		pepiCurr = new com.ibm.tpc.perf.pdc.PmExternalProcessInfo(psc);
		try {
			pepiCurr.setOverallTimeout((int) lTimeout);
		} catch (NumberFormatException e) {
			pepiCurr.setOverallTimeout(Integer.MAX_VALUE);
		}
		pepiCurr.setLaunchedWithCollector(true);
		pepiCurr.setDeviceID(psc.getDeviceId().getDeviceKey());
		pepiCurr.setDeviceName(DeviceServerLogAndTraceManager
				.getDeviceName(psc.getDeviceId().getDeviceKey()));
		CollectorTask task = new JavaCollectorTaskPM(pepiCurr, psc.getDeviceId()
				.getDeviceType());
		CollectorTaskManager ctm = CollectorTaskManager.getInstance();
		try {
			// The task runs synchronously; failures are only traced, and the output file is still
			// read afterwards, so a failed run surfaces as a read error or a null or empty result.
			Result result = ctm.synchronousTaskRequest(task);
			CollectorTaskManagerUtils.convertResultIntoRc(result);
		} catch (Exception e) {
			ils.traceException(this, METHOD, e);
		}

		// -- Record when the results arrived for this device.
		int deviceId = psc.getDeviceId().getDeviceKey();
		long cTS = System.currentTimeMillis();
		// The arrival time is recorded per device key whether or not the task succeeded.
		prevResArrivalTS.put(deviceId, cTS);

		// -- consolidate the traces from the external process and write to
		// -- trace file
		try {
			epm.consolidateTraceFiles(pepiCurr);
		} catch (Exception exc) {
			ils
					.traceException(this, METHOD, exc, "Unable to consolidate EP trace file.");
		}

		// Catch IO exceptions in this area.
		try {
			outdir = ExternalPmProcessMgr.getWorkDir(pepiCurr);

			Reader reader = epm.getOutputFileReader(pepiCurr);
			if (reader instanceof BufferedReader) {
				br = (BufferedReader) reader;
			} else {
				br = new BufferedReader(reader);
			}

			psd = scEngine
			.readDataFromFile(getDeviceId(), br, cc,
					ExternalPmProcessMgr.getWorkDir(pepiCurr));
		} catch (IOException ioe) {
			String errMsg = "Unable to read output file " + outdir + "."; //$NON-NLS-1$
			ils.traceException(this, METHOD, ioe, errMsg);
			throw new PdcException(errMsg, ioe);
		} finally {
			// The reader is closed here on every path, including when parsing throws.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}

		ils.traceExit(this, METHOD);

		return psd;
	}

	/**
	 * Method to set the data collection state according to the device/agent pair parameters; builds the polling context and sets its
	 * interval length.
	 * 
	 * @param did
	 *            the device id
	 * @return Returns an int with the following values: RC_SUCCESS = retrieved successfully; RC_FAILURE = failed to retrieve.
	 * 
	 * @see CollectorThread
	 */
	public int updateDataCollectionState(DeviceId did, int iFrequency)
			throws DeviceUnavailableException, DeviceOpFailedException {

		final String methodName = "updateDataCollectionState()";
		getLogger().traceEntry(CLASSNAME, "updateDataCollectionState()",
				buildEntryTraceString(did));

		int result = RC_FAILURE;

		// Construct the polling context. It will be preserved beyond the lifetime
		// of this specific configuration poller.
		try {
			// A null context and any exception both become DeviceOpFailedException, so the
			// RC_FAILURE value of result is never returned; callers checking for RC_FAILURE only
			// see success or an exception.
			pollingContext_ = buildPollingContext(did);
			if (pollingContext_ == null) {
				TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_BLD_POLL_STATE, 'E',
						did.getInternalName());
				throw new DeviceOpFailedException(msg, null);
			}
			pollingContext_.setIntervalLen(iFrequency);
			result = RC_SUCCESS;
		} catch (Exception e) {

			getLogger()
					.traceException(
							this,
							"updateDataCollectionState()",
							e,
							did.getInternalName()
									+ ": Exception occurred while building the poll state context."); //$NON-NLS-1$
			TPCMessage message = MsgUtil.getMsg(MSG_ID_ERR_BLD_POLL_STATE_EXCP, 'E',
					did.getInternalName());
			throw new DeviceOpFailedException(message, e);
		}

		// Perform any necessary adjustment to the Collector timeout values, depending
		// on the number of ports of the switch
		adjustTimeoutLimitsIfNecessary();

		String t1 = new StringBuffer(SBUF_SZ).append("CounterDataServiceSwitchCim.updateDataCollection: ret. code = ")
				.append(result).toString();
		getLogger().traceExit(CLASSNAME, "updateDataCollectionState()", t1);
		return result;
	}

	/**
	 * Perform any necessary adjustment to the stepTimeout and operationTimeout values; this activity depends on the
	 * number of ports of the switch.
	 * 
	 */
	private void adjustTimeoutLimitsIfNecessary() {

		final String methodName = "adjustTimeoutLimitsIfNecessary()";
		getLogger().traceEntry(CLASSNAME, "adjustTimeoutLimitsIfNecessary()");

		StringBuffer sb = new StringBuffer(SBUF_SZ);
		sb.append("Step timeout value=  ").append(stepTimeout_).append(
				" sec., Operation timeout value=  ").append(operationTimeout_).append(" sec.");

		// The lower bounds apply even when the port count is unknown, so a poll always gets at
		// least 300 s per step.
		if (stepTimeout_ < DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC) {
			stepTimeout_ = DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
			sb.append(", Adjusted step timeout to: ").append(stepTimeout_);
		}

		if (operationTimeout_ < DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC) {
			// When raised, the operation timeout becomes twice the 300 s minimum (600 s), not the
			// minimum itself.
			operationTimeout_ = 2 * DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
			sb.append(", Adjusted operation timeout to: ").append(operationTimeout_);
		}

		// If we know the number of ports of the switch being managed ...
		if (pollingContext_ != null && pollingContext_.getNumPorts() > 0 ) {
			int numPorts = pollingContext_.getNumPorts();
			// The step timeout grows to 4 seconds per port only when it is below that product: 100
			// ports give 400 s. The operation timeout is then reset to 600 s, raised to the step
			// timeout if that is larger, and both are capped at 2052 s.
			if (stepTimeout_ < (PER_PORT_STEP_TIMEOUT_VALUE_SEC * numPorts)) {
				stepTimeout_ = PER_PORT_STEP_TIMEOUT_VALUE_SEC * numPorts;

				// The operation timeout is at least the default and never below the step timeout:
				operationTimeout_ = 2 * DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
				if (stepTimeout_ > operationTimeout_) {
					operationTimeout_ = stepTimeout_;
				}

				// Cap at the maximum:
				if (stepTimeout_ > DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC) {
					stepTimeout_ = DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
				}
				if (operationTimeout_ > DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC) {
					operationTimeout_ = DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
				}

				sb
						.append(". Device has: ")
						.append(numPorts)
						.append(" ports;")
						.append(" Adjusted step timeout to: ")
						.append(stepTimeout_)
						.append(", Adjusted operation timeout to: ")
						.append(operationTimeout_);
			}
		} else {

			// The PollingContext is missing or has no ports
			getLogger().traceMsg(CLASSNAME, "adjustTimeoutLimitsIfNecessary()",
					"Warning: PollingContext not properly initialized");
		}

		// The adjusted values are pushed into the context only when one exists; otherwise they
		// stay in the fields for the next build.
		if (pollingContext_ != null) {
			pollingContext_.setStepTimeout(stepTimeout_);
			pollingContext_.setOpTimeout(operationTimeout_);
		}

		getLogger().traceExit(CLASSNAME, "adjustTimeoutLimitsIfNecessary()",
				sb.toString());
	}

	private SwitchPollingContext buildPollingContext(DeviceId did) throws Exception {

		final String methodName = "buildPollingContext()";

		String ts1 = new StringBuffer(SBUF_SZ).append("DeviceId= ").append(did).toString();
		getLogger().traceEntry(CLASSNAME, "buildPollingContext()", ts1);

		SwitchPollingContext pollingContext = new SwitchPollingContext(did);
		CdSwitchConfig switchConfig = null;
		CdPortConfig[] portConfig = null;
		try {
			switchConfig = getConfigServiceProxy(did).getSwitchConfig(did);
			portConfig = getConfigServiceProxy(did).getPortConfig(did);
		} catch (IllegalArgumentException e) {
			getLogger().traceMsg(CLASSNAME, "buildPollingContext()",
					" Invalid Device Id ! Got exception :");
			getLogger().traceException(CLASSNAME, "buildPollingContext()", e);

			getLogger().traceExit(CLASSNAME, "buildPollingContext()",
					"Returning: <null>");
			return null;
		}

		if (switchConfig == null) {

			getLogger()
					.traceExit(
							CLASSNAME,
							"buildPollingContext()",
							" Could not retrieve configuration of switch from DB, returning: <null>");

			return null;
		}

		if (portConfig == null) {

			getLogger()
					.traceExit(
							CLASSNAME,
							"buildPollingContext()",
							" Could not retrieve configuration of switch ports from DB, returning: <null>");
			return null;
		}

		// A switch with no port keys gets no context, so timeouts are never sized from zero ports.
		if ((switchConfig.getPortKeys() == null) || switchConfig.getPortKeys().length == 0) {
			getLogger()
					.traceExit(
							CLASSNAME,
							"buildPollingContext()",
							" Could not retrieve complete switch configuration from DB: "
									+ " no Port configuration ! Returning: <null>");
			return null;
		}

		pollingContext.setConfig(switchConfig);
		pollingContext.setPortCfg(portConfig);

		// get the device name
		devName_ = PmControl.getDeviceName(did);

		// set cimom for this context
		if (getAgent() != null) {
			pollingContext.setCimom(new String[] {
					getAgent().getAddress(),
					getAgent().getNamespace(),
					getAgent().getUsername(),
					getAgent().getPassword()
			});

			pollingContext.setStrAccPt(getAgent().getAddress() + ","
					+ getAgent().getNamespace());

		} else {
			getLogger()
					.traceExit(
							CLASSNAME,
							"buildPollingContext()",
							" could not retrieve a valid CIM/OM to access the device, returning: <null>");

			return null;
		}

		getLogger().traceExit(CLASSNAME, "buildPollingContext", pollingContext.toString());

		return pollingContext;
	}

	/**
	 * Create and initialize the discovery parameters for the device from the polling context and the custom parameters.
	 * 
	 * @return the parameters, or null if a parameter could not be built or is unknown
	 */
	private Hashtable buildDiscoveryParameters(DeviceId did, SwitchPollingContext pollingContext, Hashtable customParams) {

		final String methodName = "buildDiscoveryParameters()";
		getLogger().traceEntry(CLASSNAME, "buildDiscoveryParameters()");

		Hashtable discoveryParameters = new Hashtable();
		discoveryParameters.put("CIMOM", pollingContext.getCimom());
		discoveryParameters.put("Switch Type", new Short(getConfigDataService().getSwitchType(did)));
		discoveryParameters.put("NPV Switch", new Boolean(pollingContext.getConfig().isNpvSwitch()));

		Enumeration paramsEnum = customParams.keys();
		while (paramsEnum.hasMoreElements()) {
			String paramKey = (String) paramsEnum.nextElement();
			// Only these keys are accepted; any other key makes the whole result null, which the
			// caller reports as a failure to build discovery parameters.
			if (paramKey.equals("SYSTEM")) {
				Switch fcSwitch = PmFabricUtilities.buildSwitchFromDeviceId(did);
				if (fcSwitch == null) {
					getLogger().traceExit(CLASSNAME,
							"buildDiscoveryParameters()", "Returning: null");
					return null;
				}
				discoveryParameters.put(paramKey, fcSwitch);
			} else if (paramKey.equals("PORT ID")) {
				discoveryParameters.put(paramKey, customParams.get(paramKey));
			} else if (paramKey.equals("PORT IDS")) {
				// This relies on the polling context having port keys; buildPollingContext returns
				// null when there are none.
				int portIntIds[] = pollingContext.getConfig().getPortKeys();
				int iLen = portIntIds.length;
				Vector portIds = new Vector();
				for (int i = 0; i < iLen; i++) {
					portIds.add(new Integer(portIntIds[i]));
				}
				discoveryParameters.put(paramKey, portIds);
			} else if (paramKey.equals("DEVICE ID")) {
				discoveryParameters.put(paramKey, did);
			} else if (paramKey.equals("FcPortRateStatistics COLLECTION")) {
				discoveryParameters.put(paramKey, customParams.get(paramKey));
			} else {
				String ts1 = new StringBuffer(SBUF_SZ).append(" Received an unknown parameter, key = ")
						.append(paramKey).append("; Returning: <null>").toString();
				getLogger().traceExit(CLASSNAME, "buildDiscoveryParameters()", ts1);

				return null;
			}
		}

		getLogger().traceExit(CLASSNAME, "buildDiscoveryParameters()");
		return discoveryParameters;
	}

	/**
	 * Generate the file name to be used for this data collection cycle. The file name is of the format:
	 * smisStats_[date]_[time][timezone][_n].txt
	 * 
	 * @param dir
	 *            the directory of the file
	 * @param timestamp
	 *            the time used in the file name
	 * @return the full path of an unused file name
	 */
	private String generateFileName(File dir, long timestamp) {
		String filename = dir.getAbsolutePath()
				+ System.getProperty("file.separator");

		PerfTimestamp pts = new PerfTimestamp(timestamp, PerfTimestamp.getDefaultZoneOffset(timestamp));

		int date = 100000000 + PerfTimestamp.convertTimestampToDateEnc(pts, false /* No milliseconds */);
		int time = 1000000 + PerfTimestamp.convertTimestampToTimeEnc(pts, false /* No milliseconds */);
		// Adding 100, 1000000 or 100000000 and dropping the first digit zero-pads each part. For
		// example, offset minutes 5 give zone 105 and the text "05", so +5:30 becomes "+530".
		int zone = 100 + Math.abs((pts.getZoneOffset() / 60000) % 60);

		filename +=
				RAW_STATS_PREFIX
						+ Integer.toString(date).substring(1)
						+ "_"
						+ Integer.toString(time).substring(1)
						+ (pts.getZoneOffset() >= 0 ? "+" : "-")
						+ Math.abs(pts.getZoneOffset() / 3600000)
						+ Integer.toString(zone).substring(1);

		// The first free name is tried without a suffix, then with _0 to _98. If all are taken, i
		// ends at 99 and "_99" is used even if that file exists.
		int i = -1;
		for (; i < 99; i++) {
			File fil = new File(filename + (i < 0 ? "" : "_" + i)
					+ RAW_STATS_SUFFIX);
			if (!fil.exists()) {
				break;
			}
		}

		if (i >= 0) {
			filename += "_" + i;
		}

		filename += RAW_STATS_SUFFIX;

		return filename;
	}

	private void writeFileHeader(SwitchPollingContext pollingContext, CdAgentConfig agent, Writer outFile)
			throws IOException {

		final String METHOD = "writeFileHeader";
		if (ils != null) {
			ils.traceEntry(this, METHOD, getDeviceId().toString());
		}

		BufferedWriter bw = null;
		final DeviceId did = getDeviceId();
		CdSwitchConfig csc = pollingContext.getConfig();
		short typ = cds.getSwitchType(did);

		if (outFile instanceof BufferedWriter) {
			bw = (BufferedWriter) outFile;
		} else {
			bw = new BufferedWriter(outFile);
		}

		bw.newLine();

		bw.write("TPC:    ");
		bw.write("Spectrum Control");
		bw.write(" ");
		bw.write("version");
		bw.write(" ");
		bw.write(TPCVersion.getLocalVersion());
		bw.newLine();

		bw.write("Client: ");
		bw.write("SBLIM"); // TODO: MRI
		bw.write(" ");
		bw.write("version");
		bw.write(" ");
		bw.write("2.1.7");
		bw.newLine();

		bw.write("Device: ");
		// The switch type indexes SWITCHTYPE_TAGS directly, so an out-of-range type fails the
		// header write, which the caller only traces.
		bw.write(PmConstants.SWITCHTYPE_TAGS[typ]);
		bw.write(" ");
		bw.write("Switch"); // TODO: MRI
		bw.write(" ");
		bw.write(did.getTraceName());
		bw.write(" ");
		bw.write("version");
		bw.write(" ");
		if (csc.getVersion() != null) {
			bw.write(csc.getVersion());
		} else {
			bw.write("unknown");
		}
		bw.newLine();

		bw.write("Agent:  ");
		bw.write("CIMOM"); // TODO: MRI
		bw.write(" ");
		bw.write(agent.getAddress());
		if (agent.isOwnEmbedCimom()) {
			bw.write(" (embedded)");
		}
		bw.write(" ");
		bw.write("version");
		bw.write(" ");
		if (agent.getVersion() != null) {
			bw.write(agent.getVersion());
		} else {
			bw.write("unknown");
		}
		bw.newLine();

		// Separator
		bw.write("===========================================================");
		bw.newLine();

		bw.newLine();
		bw.newLine();

		bw.write("Port Statistics: "); // TODO: MRI
		if (csc.getPortKeys() != null) {
			bw.write("" + csc.getPortKeys().length);
			bw.write(" (est.)"); // TODO: MRI
		}
		bw.newLine();
		bw.write("---------------------------"); // TODO: MRI
		bw.newLine();

		bw.newLine();
		bw.write("Port,Time"); // TODO: MRI All below
		bw.write(",OpStatus,BytesTransmitted,BytesReceived");
		bw.write(",PacketsTransmitted,PacketsReceived");
		bw.write(",PeakTxRate,PeakRxRate");
		bw
				.write(",CRCErrors,LinkFailures,PrimitiveSeqProtocolErrCount");
		bw.write(",LIPCount,NOSCount,ErrorFrames,DumpedFrames");
		bw.write(",LossOfSyncCounter,LossOfSignalCounter,InvalidTransmissionWords");
		bw.write(",FramesTooShort,FramesTooLong,AddressErrors");
		bw.write(",BufferCreditNotProvided,BufferCreditNotReceived");
		bw.write(",DelimiterErrors,EncodingDisparityErrors");
		bw
				.write(",LinkResetsTransmitted,LinkResetsReceived,Class3FramesDiscarded");
		bw.write(",InvalidOrderedSets");
		bw.write(",FBSYFrames,PBSYFrames,FRJTFrames,PRJTFrames");
		bw.write(",BBCreditZero,TxDiscardedFrames,RxDiscardedFrames,RxCRCs,RxBadEOFs");
		bw.newLine();
		bw.newLine();
		bw.flush();

		if (ils != null) {
			ils.traceExit(did, this, METHOD);
		}
	}

	private static IConfigDataService getConfigServiceProxy(DeviceId deviceId) {
		return cds;
	}

	public static boolean isManagedByAgent(DeviceId devId, CdAgentConfig agent) {

		final String CLASS = "CounterDataServiceSwitchCim";
		final String METHOD = "isManagedByAgent";

		String wwn = devId.getInternalName();
		boolean retVal = true;

		// The checks run in order, and the first mismatch makes the device not managed by this
		// agent.
		if (cds.isBrocadeAgentMismatch(wwn, agent)) {
			retVal = false;
			if (ils.isTracing(4)) {
				ils.debugMax(CLASS, METHOD,
						"Mismatching namespace from " + agent.getTraceName() +
								" for Brocade switch " + devId.getTraceName() +
								"(" + agent.getNamespace() + ").");
			}

		} else if (cds.isMcDataAgentMismatch(wwn, agent)) {
			retVal = false;
			if (ils.isTracing(4)) {
				ils.debugMax(CLASS, METHOD,
						"Mismatching namespace from " + agent.getTraceName() +
								" for McData switch " + devId.getTraceName() +
								"(" + agent.getNamespace() + ").");
			}

		} else if (cds.isOtherSwitchAgentMismatch(wwn, agent)) {
			retVal = false;
			if (ils.isTracing(4)) {
				ils.debugMax(CLASS, METHOD,
						"Non-embedded agent " + agent.getTraceName() +
								" for embedded switch " + devId.getTraceName() +
								"(" + agent.getNamespace() + ").");
			}
		}

		return retVal;
	}

	public static boolean isSmisSupported(CdAgentConfig agent) {

		boolean bSmisSupported = true;

		if (!agent.isProfileSupported()) {
			bSmisSupported = false;
		} else if (TPCVersion.compareVersionStrings(agent.getSmisVersion() + ".0" /* Ensures compatibility with TPCVersion.compareVersionStrings */,
				EARLIEST_SUPPORTED_SMIS_VERSION) < 0) {
			bSmisSupported = false;
		}

		return bSmisSupported;
	}

	public static boolean isUnsupportedVirtualSwitch(CdSwitchConfig devCfg) {

		boolean bUnsuppVirtSwitch = true;

		// A switch with no parent or with itself as parent is a physical switch and is supported.
		// A virtual one is supported only for switch type 1, a parent of "-", or when virtual
		// switch support is enabled.
		if (devCfg.getParentWWN() == null || devCfg.getParentWWN().equalsIgnoreCase(devCfg.getWWN())) {
			bUnsuppVirtSwitch = false;
		} else if (devCfg.getSwitchType() == 1
				|| devCfg.getParentWWN().equalsIgnoreCase("-") //$NON-NLS-1$
				|| bVirtSwitchSupp) {
			bUnsuppVirtSwitch = false;
		}

		return bUnsuppVirtSwitch;
	}

	/**
	 * Loads configuration values from this service's properties.
	 * 
	 * @param serviceProperties
	 *            the properties of this service
	 */
	@SuppressWarnings("nls")
	protected void loadConfiguration(Properties serviceProperties) {
		final String methodName = "loadProperties";
		getLogger().traceEntry(CLASSNAME, methodName);

		super.loadConfiguration(serviceProperties);

		connectTimeout_ = getConnTimeout();
		stepTimeout_ = getCommTimeout();
		// The operation timeout starts at twice the step timeout, which in turn comes from the
		// communication timeout; adjustTimeoutLimitsIfNecessary may change both later.
		operationTimeout_ = OPERATION_TIMEOUT_MULTIPLIER * stepTimeout_;

		getLogger().traceExit(CLASSNAME, methodName, new StringBuffer(SBUF_SZ)
				.append(" Loaded: connectTimeout_ = ").append(connectTimeout_).append(
						", stepTimeout_= ").append(stepTimeout_).append(
						", set operationTimeout_ = ").append(operationTimeout_)
				.toString());

		// Load the Virtual Switch Support flag

		try {
			String vsp = serviceProperties
					.getProperty("com.ibm.tpc.perf.SmisVirtualSwitchSupport"); //$NON-NLS-1$
			// This overwrites the static flag set in the static initializer, so the latest loaded
			// properties decide for all instances.
			bVirtSwitchSupp = vsp != null
					&& vsp.trim().equalsIgnoreCase("true") ? true : false; //$NON-NLS-1$
		} catch (Exception e) {
			getLogger().traceException(CLASSNAME, methodName, e);
			bVirtSwitchSupp = false;
		}

		try {
			// A missing or malformed ratio or port limit makes configuration fail with
			// TPCServerException instead of using a default.
			minPortRatio_ = Double
					.parseDouble(serviceProperties
							.getProperty("com.ibm.tpc.perf.MinSwitchPortRatio")); //$NON-NLS-1$
		} catch (Exception e) {
			getLogger().traceException(CLASSNAME, methodName, e);
			throw new TPCServerException(null, e);
		}

		try {
			maxPortLimit_ = Integer
					.parseInt(serviceProperties
							.getProperty("com.ibm.tpc.perf.MaxSwitchPortLimit")); //$NON-NLS-1$
		} catch (Exception e) {
			getLogger().traceException(CLASSNAME, methodName, e);
			throw new TPCServerException(null, e);
		}
	}

	private static String buildEntryTraceString(DeviceId did) {

		String ts1 = new StringBuffer(SBUF_SZ).append("Device Name= ")
				.append(PmControl.getDeviceName(did)).toString();
		return ts1;
	}
}
