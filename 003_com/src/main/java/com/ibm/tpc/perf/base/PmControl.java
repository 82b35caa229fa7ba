/*
 * Creates on first use a single controller that hands out the performance manager's services and
 * starts, updates and stops the collector thread of each device. Some services come from
 * factories. The event, schedule-status and counter services are built by reflection from class
 * names held in PmProperties, and each gets its own copy of the properties. Public monitor
 * operations throw IllegalStateException until initialize() sets the operational flag, and
 * shutdown() clears it again. Collector threads are looked up through ThreadManager under this
 * instance's lock. A failed activation publishes a collection-failed event before the error goes
 * back to the caller.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.ServiceCreationException;
import com.ibm.tpc.perf.api.collector.IPerfCollectionPolicy;
import com.ibm.tpc.perf.api.collector.IPerfCollectionState;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.PerfCollectionException;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.events.IEventService;
import com.ibm.tpc.perf.events.PmAgentFailedEvent;
import com.ibm.tpc.perf.events.PmCollectionFailedEvent;
import com.ibm.tpc.perf.events.PmEvent;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdMonitorPolicy;
import com.ibm.tpc.perf.meta.MdMonitorState;
import com.ibm.tpc.perf.meta.MdThresholdPolicy;
import com.ibm.tpc.perf.meta.MetaDataServiceFactory;
import com.ibm.tpc.perf.sched.ISchedStatusService;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.PerfDataServiceFactory;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Properties;

public class PmControl {
	/**
	 * Static lock shared by getInstance() and the lazy creation of the event and schedule-status
	 * services, so those creations also exclude each other.
	 */
	static private final Object objClassLock = new Object();
	static private volatile PmControl pmcMain = null;
	/**
	 * Set to true by initialize() and back to false by shutdown(); every public monitor operation
	 * checks it first.
	 */
	private boolean bOperational = false;
	/**
	 * Replaced on each successful getLoggingService() call and used for all tracing and message
	 * logging in this class.
	 */
	private ILoggingService ils;
	/**
	 * Subdirectory under the device-server base directory that getDebugDir() puts in front of each
	 * device's own debug folder.
	 */
	private static final String TMP_DIR = "tmp";
	// error message IDs:
	static private final int ERR_EVENT_SERV_INIT = 2003;
	static private final int ERR_SCHED_SERV_INIT = 2004;
	static private final int ERR_CONFG_SERV_INIT = 2005;
	static private final int ERR_PERF_SERV_INIT = 2006;
	static private final int ERR_COUNT_SERV_INIT = 2007;
	static private final int ERR_META_SERV_INIT = 2008;
	static private final int ERR_SERVICE_INIT = 2009;
	static private final int INFO_LOGGER_DIR = 2012;
	static private final int WARN_MONITOR_POLICY = 2020;
	static private final int WARN_THRESH_POLICY = 2021;
	static private final int ERR_MONITOR_ACTIVE = 2022;
	static private final int WARN_MONITOR_INACT = 2023;
	static private final int ERR_NO_MONITOR_POL = 2024;
	static private final int ERR_NO_THRESH_POL = 2025;
	static private final int WARN_DEF_MON_POLICY = 2032;
	static private final int WARN_DEF_THR_POLICY = 2033;
	static private final int ERR_SNAPVOTE_FAILED = 2040;
	// End message IDs

	// initialized service objects
	private IEventService ies = null;
	/**
	 * Created lazily like ies and kept for the life of the singleton once construction succeeds.
	 */
	private ISchedStatusService isss = null;

	/**
	 * The logger directory is printed to standard output because no logging service exists yet;
	 * the logging service is obtained only after that.
	 */
	private PmControl() {
		PmProperties pmp = null;
		String strLogDir = null;

		pmp = PmProperties.getInstance();
		strLogDir = pmp.getProperty("com.ibm.tpc.perf.LoggerDirName");
		System.out.println(MsgUtil
				.getText(INFO_LOGGER_DIR, 'I', strLogDir, false, true));

		ils = getLoggingService();
		ils.traceMsg(this, "PmControl()", "PmControl constructor completed.");
	}

	/**
	 * Returns the PmControl singleton, creating it on the first call.
	 */
	public static PmControl getInstance() {
		// Double-checked creation under objClassLock. pmcMain is volatile, so another thread
		// sees the reference only after construction has finished.
		if (pmcMain == null) {
			synchronized (objClassLock) {
				if (pmcMain == null) {
					pmcMain = new PmControl();
				}
			}
		}

		return pmcMain;
	}

	public final boolean isOperational() {
		return bOperational;
	}

	/**
	 * Asks the factory again on every call; if the factory throws, the last service obtained is
	 * returned, which is null if none was ever obtained.
	 */
	public ILoggingService getLoggingService() {
		try {
			ils = LoggingServiceFactory.getInstance();
		} catch (Exception exc) {
			// ignored; the previously obtained logging service is returned
		}
		return ils;
	}

	/**
	 * Double-checked creation under the class lock. If construction fails, ies stays null, so a
	 * later call tries again, and this call returns null after the error is logged.
	 */
	public IEventService getEventService() {
		if (ies == null) {
			synchronized (objClassLock) {
				if (ies == null) {
					try {
						ies = (IEventService) constructService(
								"com.ibm.tpc.perf.EventImplementation", null);
					} catch (Exception exc) {
						ils.traceException(this, "getEventService()", exc,
								"PmControl was unable to create the configured EventService.");
						// simply log the error and return null
						ils.logMsg(ERR_EVENT_SERV_INIT, 'E', "System");
					}
				}
			}
		}

		return ies;
	}

	public ISchedStatusService getSchedStatusService() {
		if (isss == null) {
			synchronized (objClassLock) {
				if (isss == null) {
					try {
						isss = (ISchedStatusService) constructService(
								"com.ibm.tpc.perf.SchedImplementation", null);
					} catch (Exception exc) {
						ils.traceException(this, "getSchedStatusService()",
								exc,
								"PmControl was unable to create the configured SchedStatusService.");
						// simply log the error and return null
						ils.logMsg(ERR_SCHED_SERV_INIT, 'E', "System");
					}
				}
			}
		}

		return isss;
	}

	/**
	 * Nothing is cached here: the factory is asked on every call, and null is returned after the
	 * error is logged if it fails.
	 */
	public IConfigDataService getConfigDataService() {
		IConfigDataService icds = null;

		try {
			icds = ConfigDataServiceFactory.getInstance();
		} catch (Exception exc) {
			ils.traceException(this, "getConfigDataService()", exc,
					"PmControl was unable to create the configured ConfigDataService.");
			// simply log the error and return null
			ils.logMsg(ERR_CONFG_SERV_INIT, 'E', "System");
		}

		return icds;
	}

	public IPerfDataService getPerfDataService() {
		IPerfDataService ipds = null;

		try {
			ipds = PerfDataServiceFactory.getInstance();
		} catch (Exception exc) {
			ils.traceException(this, "getPerfDataService()", exc,
					"PmControl was unable to create the configured PerfDataService.");
			// simply log the error and return null
			ils.logMsg(ERR_PERF_SERV_INIT, 'E', "System");
		}

		return ipds;
	}

	/**
	 * The device type must be 1..11 and the agent type 1..4, otherwise IllegalArgumentException is
	 * thrown; these values index the tag arrays, so index 0 is never used.
	 */
	public ICounterDataService getCounterDataService(short sDevType,
			short sAgentType) {
		ICounterDataService icds = null;
		String prop = null;

		if (sDevType > 0 && sDevType <= 11) {
			if (sAgentType > 0 && sAgentType <= 4) {
				// Picks the most specific property that is set. For device type 3 and agent type 2
				// it tries the base name plus DEVTYPE_TAGS[3] plus AGENTTYPE_TAGS[2], then the
				// base name plus DEVTYPE_TAGS[3], then the base name alone.
				prop = "com.ibm.tpc.perf.CounterImplementation"
						+ PmConstants.DEVTYPE_TAGS[sDevType]
						+ PmConstants.AGENTTYPE_TAGS[sAgentType];
				if (PmProperties.getInstance().getProperty(prop) == null)
					prop = "com.ibm.tpc.perf.CounterImplementation"
							+ PmConstants.DEVTYPE_TAGS[sDevType];
				if (PmProperties.getInstance().getProperty(prop) == null)
					prop = "com.ibm.tpc.perf.CounterImplementation";
				try {
					// Whichever property was chosen, the device and agent tags are always appended
					// to the class name it holds, so one property can serve several classes that
					// share a prefix.
					icds = (ICounterDataService) constructService(
							prop,
							PmConstants.DEVTYPE_TAGS[sDevType]
									+ PmConstants.AGENTTYPE_TAGS[sAgentType]);
				} catch (Exception exc) {
					ils.traceException(
							this,
							"getCounterDataService()",
							exc,
							"PmControl was unable to create the configured CounterDataService for "
									+ PmConstants.DEVTYPE_TAGS[sDevType]
									+ " using "
									+ PmConstants.AGENTTYPE_TAGS[sAgentType]
									+ ".");
					// simply log the error and return null
					ils.logMsg(ERR_COUNT_SERV_INIT, 'E',
							PmConstants.DEVTYPE_TAGS[sDevType],
							PmConstants.AGENTTYPE_TAGS[sAgentType],
							"System");
				}
			} else
				throw new IllegalArgumentException("The specified agent type ("
						+ sAgentType + ") is invalid.");
		} else
			throw new IllegalArgumentException("The specified device type ("
					+ sDevType + ") is invalid.");

		return icds;
	}

	public IMetaDataService getMetaDataService() {
		IMetaDataService imds = null;

		try {
			imds = MetaDataServiceFactory.getInstance();
		} catch (Exception exc) {
			ils.traceException(this, "getMetaDataService()", exc,
					"PmControl was unable to create the configured MetaDataService.");
			// simply log the error and return null
			ils.logMsg(ERR_META_SERV_INIT, 'E', "System");
		}

		return imds;
	}

	/**
	 * Throws IllegalArgumentException when no collector thread is registered for the device; the
	 * remaining time is computed by the thread from its own monitor state.
	 */
	public int getRemainingDuration(DeviceId did) throws TPCServerException {
		CollectorThread ct = null;
		String strDevName = getDeviceName(did);

		if (!isOperational())
			throw new IllegalStateException(
					"The Performance Manager is not yet operational.  Please wait until initialization completes.");
		ct = ThreadManager.getCollectorThread(did);
		if (ct == null)
			throw new IllegalArgumentException("The monitor for device "
					+ strDevName + " is not currently active.");
		return ct.getRemainingDuration(ct.getMonitorState());
	}

	/**
	 * Returns -1 when no collector exists for the device or it is not running; otherwise returns
	 * the interval length of the policy it currently runs.
	 */
	public short getRunningIntvlLen(DeviceId did) throws TPCServerException {

		short retVal = -1;

		if (!isOperational())
			throw new IllegalStateException(
					"The Performance Manager is not yet operational.  Please wait until initialization completes.");
		CollectorThread ct = null;

		ct = ThreadManager.getCollectorThread(did);

		if (ct != null) {
			if (ct.isRunning()) {

				retVal = ct.getMonitorPolicy().getIntervalLength();

			}
		}
		return retVal;
	}

	synchronized void initialize() {
		// The metric list is loaded before the operational flag is set. The flag is then set
		// before policy migration and the monitor restart, so any public monitor call made during
		// those steps passes the operational check.
		getMetaDataService().getMetricList((short) -1, (short) -1, (short) -1);
		bOperational = true;

		try {
			// A NullPointerException during threshold-policy migration, including one from a
			// missing metadata service, is only traced, and initialization goes on.
			getMetaDataService().migrateThresholdPolicies();
		} catch (NullPointerException npe) {
			ils.traceException(this, "initialize", npe);
		}

        RestartController rControl = new RestartController();
        
        // After saved monitors are restarted, a CleanupThread is subscribed to events of type 5
        // and the purge thread is started; initialize() holds the instance lock for all of these
        // steps.
        rControl.restartMonitors();
		// start the cleanup listener thread
		getEventService().addSubscriber(new CleanupThread(),
				new PmEvent[] { new PmEvent((short) 5) });

		// start the timestamp purger thread
		new PurgeThread().start();
	}

	/**
	 * Only a call made while operational clears the flag and tells ThreadManager to shut down;
	 * that happens under the instance lock so it cannot interleave with the synchronized monitor
	 * operations. Every call with a manager then waits up to 180000 ms, which is three minutes,
	 * outside the lock.
	 */
	void shutdown() {
		ThreadManager tmgr = ThreadManager.getInstance();

		if (bOperational && tmgr != null) {
			synchronized (this) {
				bOperational = false;
				tmgr.shutdown();
			}
		}
		if (tmgr != null)
			tmgr.waitForShutdown(180000);
	}

	public DeviceId[] getPerfMonitors() {
		return ThreadManager.getCollectorIds();
	}

	/**
	 * This method is used to update an already active monitor with a new policy
	 * record. If the monitor is not active, a warning message is returned.
	 */
	public synchronized TPCMessage updatePerfMonitor(DeviceId did, MdMonitorPolicy mmpNew)
			throws TPCServerException {
		// A null policy means the device's current policy is reused: its custom one, otherwise the
		// default for its type. A null return means the update was applied.
		CollectorThread ct = null;
		TPCMessage tm = null;
		String strDevName = null;

		if (!isOperational())
			throw new IllegalStateException(
					"The Performance Manager is not yet operational.  Please wait until initialization completes.");
		strDevName = getDeviceName(did);
		if (mmpNew == null)
			// get the current policy
			mmpNew = getMonitorPolicy(did);
		ct = ThreadManager.getCollectorThread(did);
		if (ct == null)
			tm = MsgUtil.getMsg(WARN_MONITOR_POLICY, 'W', strDevName);
		else {
			// A default policy, marked by a null device id, is not allowed to replace a
			// device-specific policy on a running collector; a warning is returned instead and the
			// thread keeps its policy.
			if (mmpNew.getDeviceId() == null
					&& ct.getMonitorPolicy().getDeviceId() != null)
				tm = MsgUtil.getMsg(WARN_DEF_MON_POLICY, 'W', strDevName);
			else
				ct.update(mmpNew);
		}
		return tm;
	}

	/**
	 * This method is used to update the threshold policy record for an already
	 * active monitor. If the monitor is not active, the method returns with a
	 * warning message.
	 */
	public synchronized TPCMessage updatePerfThreshold(DeviceId did, MdThresholdPolicy mtpNew)
			throws TPCServerException {
		// Same flow as updatePerfMonitor but for the threshold policy; a null policy is replaced
		// by the stored or default threshold policy before the collector is looked up.
		CollectorThread ct = null;
		TPCMessage tm = null;
		String strDevName = null;

		if (!isOperational())
			throw new IllegalStateException(
					"The Performance Manager is not yet operational.  Please wait until initialization completes.");
		strDevName = getDeviceName(did);
		if (mtpNew == null)
			// get the current policy
			mtpNew = getThresholdPolicy(did);
		ct = ThreadManager.getCollectorThread(did);
		if (ct == null)
			tm = MsgUtil.getMsg(WARN_THRESH_POLICY, 'W', strDevName);
		else {
			if (mtpNew.getDeviceId() == null
					&& ct.getThresholdPolicy().getDeviceId() != null)
				tm = MsgUtil.getMsg(WARN_DEF_THR_POLICY, 'W', strDevName);
			else
				ct.update(mtpNew);
		}
		return tm;
	}

	/**
	 * This method activates a collector thread with the specified policies and
	 * an initial (possibly null if non-recurring) schedule identifier. If the
	 * collector is already running, an error message is returned.
	 */
	public TPCMessage startPerfMonitor(DeviceId did, MdMonitorPolicy mmp,
			MdThresholdPolicy mtp, IScheduleId sid, boolean bRecurSched)
			throws TPCServerException, PerfCollectionException {
		// A fresh start carries no saved monitor state and no summary tables.
		return activateCollector(did, mmp, mtp, sid, bRecurSched, null, null,
				null, null);
	}

	/**
	 * This method activates a collector thread. All policies will be either
	 * fetched directly from the MetaData service or passed in, depending on
	 * parameter values.
	 */
	public TPCMessage restartPerfMonitor(DeviceId did, MdMonitorPolicy mmp,
			MdThresholdPolicy mtp, IScheduleId sid, boolean bRecurSched,
			MdMonitorState mms, Hashtable htSumm1, Hashtable htSumm2,
			Hashtable htSumm3) throws TPCServerException,
			PerfCollectionException {
		// Restart with an explicit recurring flag, plus saved state and summary tables taken from
		// a previous run.
		return activateCollector(did, mmp, mtp, sid, bRecurSched, mms, htSumm1,
				htSumm2, htSumm3);
	}

	/**
	 * This method activates a collector thread. All policies will be either
	 * fetched directly from the MetaData service or passed in, depending on
	 * parameter values.
	 */
	public TPCMessage restartPerfMonitor(DeviceId did, MdMonitorPolicy mmp,
			MdThresholdPolicy mtp, IScheduleId sid, MdMonitorState mms,
			Hashtable htSumm1, Hashtable htSumm2, Hashtable htSumm3)
			throws TPCServerException, PerfCollectionException {
		// The recurring flag is taken from the saved state, and it is false when no state is
		// given.
		return activateCollector(did, mmp, mtp, sid,
				(mms == null ? false : mms.isOnRecurringSchedule()), mms,
				htSumm1, htSumm2, htSumm3);
	}

	/**
	 * This method will stop the collector thread for the specified device id.
	 * If the collector is not active, a warning is returned.
	 */
	public TPCMessage stopPerfMonitor(DeviceId did)
			throws TPCServerException, PerfCollectionException {
		// terminate() only asks the thread to end and does not wait. The lookup and terminate
		// share the instance lock so they cannot interleave with activateCollector().
		CollectorThread ct = null;
		TPCMessage tm = null;
		String strDevName = null;

		if (!isOperational())
			throw new IllegalStateException(
					"The Performance Manager is not yet operational.  Please wait until initialization completes.");
		strDevName = getDeviceName(did);

		synchronized (this) {
			ct = ThreadManager.getCollectorThread(did);
			if (ct == null)
				tm = MsgUtil.getMsg(WARN_MONITOR_INACT, 'W', strDevName);
			else
				ct.terminate();
		}
		return tm;
	}

	/**
	 * The vote is YES only when the device key resolves, its device type is nonzero, and a running
	 * collector is registered under an equal DeviceId. A category outside 1..4 throws
	 * IllegalArgumentException, and an unknown key throws TPCServerException.
	 */
	public static boolean voteForSnapshot(short sDevCat, int iDevKey)
			throws TPCServerException {
		final String strClassName = "PmControl", strMethName = "voteForSnapshot()";
		PmControl pmc = getInstance();
		ILoggingService ils = pmc.getLoggingService();
		IConfigDataService cds = pmc.getConfigDataService();
		DeviceId did = null, adidRunning[];
		boolean bRC = false;
		int i;
		String strErr = null;

		if (!pmc.isOperational())
			throw new IllegalStateException(
					"The Performance Manager is not yet operational.  Please wait until initialization completes.");
		ils.traceEntry(strClassName, strMethName, "devCat=" + sDevCat
				+ ", devKey=" + iDevKey);

		if (sDevCat <= 0 || sDevCat > 4) {
			strErr = "The device category specified for the snapshot vote ("
					+ sDevCat + ") is invalid.  It must be between "
					+ 1 + " and "
					+ 4 + ", inclusive.";
			ils.traceExit(strClassName, strMethName, strErr);
			throw new IllegalArgumentException(strErr);
		}

		did = cds.createDeviceId(iDevKey, sDevCat);
		if (did != null) {
			bRC = (did.getDeviceType() != 0);

			// make sure the did is in the current list of running monitors:
			adidRunning = pmc.getPerfMonitors();
			if (bRC) {
				// Linear search that stops at the first match, so i below the array length means
				// the device was found. For example, with running ids [A, B] and did equal to B,
				// the loop stops at i=1 and 1 < 2 gives YES.
				for (i = 0; i < adidRunning.length
						&& !did.equals(adidRunning[i]); i++)
					;
				bRC = i < adidRunning.length;
			}
			ils.traceExit(strClassName, strMethName,
					"The Snapshot Vote for " + getDeviceName(did)
							+ (bRC ? " is YES." : " is NO."));
			return bRC;
		}
		strErr = "The device key specified for the snapshot vote ("
				+ iDevKey
				+ ") was not found in the TPC database.  The device does not exist.";
		ils.traceExit(strClassName, strMethName, strErr);
		throw new TPCServerException(MsgUtil.getMsg(ERR_SNAPVOTE_FAILED, 'E',
				iDevKey + ""));
	}

	/**
	 * Uses the install directory, falling back to the user.dir system property when that is null
	 * or empty. An empty result becomes null, and a trailing separator is added, so "/opt/x"
	 * becomes "/opt/x/".
	 */
	public static String getDevSrvDir() {

		String strBaseDir = null, strFileSep = System
				.getProperty("file.separator");

		strBaseDir = PmServlet.getInstallDir();
		if (strBaseDir == null || strBaseDir.length() == 0) {
			strBaseDir = System.getProperty("user.dir");
		}

		if (strBaseDir != null && strBaseDir.length() == 0) {
			strBaseDir = null;
		}

		if (strBaseDir != null && !strBaseDir.endsWith(strFileSep)) {
			strBaseDir = strBaseDir + strFileSep;
		}

		return strBaseDir;
	}

	/**
	 * Appends tmp, the device's internal name with every ':' replaced by '-', and a separator, so
	 * the name "a:b" gives "<base>tmp/a-b/". It returns null when there is no base directory and
	 * the base alone when the internal name is null.
	 */
	public static String getDebugDir(DeviceId devId) {

		String dir = getDevSrvDir();
		if (dir != null && devId.getInternalName() != null) {
			dir += TMP_DIR + File.separator
					+ devId.getInternalName().replace(':', '-') + File.separator;
		}

		return dir;
	}

	/**
	 * The trace name is preferred for messages, and the internal name is used only when there is
	 * no trace name.
	 */
	public static String getDeviceName(DeviceId did) {
		String strDevName = null;
		if (did.getTraceName() == null)
			strDevName = did.getInternalName();
		else
			strDevName = did.getTraceName();
		return strDevName;
	}

	/**
	 * Maps an external database subsystem type value to the internal
	 * subsystem type.
	 */
	public static short getInternalSubsystemType(String dbType) {
		// Null or empty input gives 0. The listed strings map to fixed codes by exact,
		// case-sensitive match, and three of them share code 4; any other string gives 5. Codes 6,
		// 8 and 9 are never returned.
		short type = 0;

		if (dbType == null || dbType.length() == 0) {
			type = 0;
		} else if (dbType.equals("ESS")) {
			type = 1;
		} else if (dbType.equals("DS6000")) {
			type = 2;
		} else if (dbType.equals("DS8000")) {
			type = 3;
		} else if (dbType.equals("SVC") || dbType.equals("Storwize V7000")
				|| dbType.equals("Storwize V7000U")) {
			type = 4;
		} else if (dbType.equals("XIV")) {
			type = 7;
		} else if (dbType.equals("SONAS")) {
			type = 10;
		} else if (dbType.equals("ELASTIC")) {
			type = 11;
		} else {
			type = 5;
		}

		return type;
	}

	private static MdMonitorPolicy getMonitorPolicy(DeviceId did)
			throws TPCServerException {
		// Looks up the device's custom policy and falls back to the default for its device type.
		// Any exception, including one from a null metadata service, is traced and treated as not
		// found, and not found ends in TPCServerException.
		IMetaDataService mds = getInstance().getMetaDataService();
		MdMonitorPolicy mmp = null;

		try {
			mmp = mds.getCustomMonitorPolicy(did);
			if (mmp == null)
				mmp = mds.getDefaultMonitorPolicy(did.getDeviceType());
		} catch (Exception exc) {
			getInstance()
					.getLoggingService()
					.traceException(
							getInstance(),
							"getMonitorPolicy()",
							exc,
							"Failed to retrieve monitor policy from MetaDataService.");
		}
		if (mmp == null)
			throw new TPCServerException(MsgUtil.getMsg(ERR_NO_MONITOR_POL,
					'E', getDeviceName(did)));
		return mmp;
	}

	private static MdThresholdPolicy getThresholdPolicy(DeviceId did)
			throws TPCServerException {
		// Same lookup order as getMonitorPolicy(), but the first query is the device's threshold
		// policy and the fallback is the default threshold policy for its type.
		IMetaDataService mds = getInstance().getMetaDataService();
		MdThresholdPolicy mtp = null;

		try {
			mtp = mds.getThresholdPolicy(did);
			if (mtp == null)
				mtp = mds.getDefaultThresholdPolicy(did.getDeviceType());
		} catch (Exception exc) {
			getInstance()
					.getLoggingService()
					.traceException(
							getInstance(),
							"getThresholdPolicy()",
							exc,
							"Failed to retrieve threshold policy from MetaDataService.");
		}
		if (mtp == null)
			throw new TPCServerException(MsgUtil.getMsg(ERR_NO_THRESH_POL,
					'E', getDeviceName(did)));
		return mtp;
	}

	private TPCMessage activateCollector(DeviceId did, MdMonitorPolicy mmp,
			MdThresholdPolicy mtp, IScheduleId sid, boolean bRecurSched,
			MdMonitorState mms, Hashtable htSumm1, Hashtable htSumm2,
			Hashtable htSumm3) throws TPCServerException,
			PerfCollectionException {
		CollectorThread ct = null;
		TPCMessage tm = null;
		String strDevName = null, msg = null;
		PerfTimestamp ptsStartTm = null;
		Throwable thrErr = null;
		MdMonitorState mmsFake = null;

		// This is the shared body of start and restart, and it checks the operational flag before
		// doing anything.
		if (!isOperational())
			throw new IllegalStateException(
					"The Performance Manager is not yet operational.  Please wait until initialization completes.");
		try {
			strDevName = getDeviceName(did);
			ptsStartTm = new PerfTimestamp();
			// Missing policies are resolved before the collector is looked up, so a device without
			// any policy fails before any thread is touched.
			synchronized (this) {
				if (mmp == null)
					mmp = getMonitorPolicy(did);
				if (mtp == null)
					mtp = getThresholdPolicy(did);

				// A running collector on a recurring schedule that is being restarted in recurring
				// mode is first given time to finish its sample pass and stop, through
				// waitForCollector().
				ct = ThreadManager.getCollectorThread(did);
				// special case: if a running monitor is on a recurring
				// schedule and we are restarting it in recurring mode, wait
				// up to 30 minutes for it to finish before stopping it
				if (ct != null && ct.isRunning() && bRecurSched
						&& ct.getMonitorState().isOnRecurringSchedule())
					waitForCollector(ct, mmp);
				// end special case

				if (ct != null && ct.isRunning()) {
					// The collector is still running after any wait, so the start is refused;
					// saved state passed by a restart is still marked with state 1 and stored.
					tm = MsgUtil.getMsg(ERR_MONITOR_ACTIVE, 'E', strDevName);
					if (mms != null) {
						// update the stored monitor state
						mms.setState((short) 1);
						getMetaDataService().setMonitorState(mms);
					}
				} else if (ct == null) {
					// waitForInit() blocks until the new thread finishes its initialization, so
					// the caller returns only after the collector is set up.
					ct = new CollectorThread(did, mmp, mtp, sid, bRecurSched,
							mms, htSumm1, htSumm2, htSumm3);
					ct.start();
					ct.waitForInit();
					ils.traceMsg(this, "activateCollector()",
							"waitForInit() completed.");
				} else {
					// re-activate the thread with the specified schedule
					// object even if the thread currently has one
					ct.update(mmp);
					ct.update(mtp);
					ct.getMonitorState().setRecurringSchedule(bRecurSched);
					ct.activate(sid);
				}
			}
		} catch (Throwable t) {
			// Catching Throwable, Errors included, lets the finally block report every failure,
			// not just checked ones.
			thrErr = t;
		} finally {
			// Both an error message and a throwable lead to a collection-failed event. That event
			// carries a made-up monitor state with the start time, state 1, completion code 3 and
			// the message text.
			if (thrErr != null || tm != null) {
				// something went wrong with starting the new collector thread:
				msg = null;
				// When the failure is a TPCException, its message replaces tm and becomes the
				// event's error text.
				if (thrErr != null && thrErr instanceof TPCException)
					tm = ((TPCException) thrErr).getTPCMessage();
				if (tm != null)
					msg = MsgUtil.stringIfy(tm);
				// trigger a PmCollectionFailedEvent as well as throwing the
				// exception
				mmsFake = new MdMonitorState(did, ptsStartTm, "");
				mmsFake.setState((short) 1);
				mmsFake.setCompletionCode((short) 3);
				mmsFake.setErrorMsg(msg);
				sendCollectionFailedEvent(did, mmsFake, mmp, sid);
				// PerfCollectionException, RuntimeException and Error are rethrown. Any other
				// throwable is not rethrown, and the method then returns tm.
				if (thrErr != null) {
					if (thrErr instanceof PerfCollectionException)
						throw (PerfCollectionException) thrErr;
					else if (thrErr instanceof RuntimeException)
						throw (RuntimeException) thrErr;
					else if (thrErr instanceof Error)
						throw (Error) thrErr;
				}
			}
		}
		return tm;
	}

	private synchronized boolean waitForCollector(CollectorThread ct,
			MdMonitorPolicy mmp) {
		boolean bTermWait = false;
		// Caps the sample-pass wait at one interval or 1800 seconds, whichever is smaller: an
		// interval of 900 allows 900 seconds, and one of 3600 allows 1800.
		int iIntLen = Math.min(1800, mmp.getIntervalLength());
		long lWaitStart;
		TPCMessage msg;

		// if a sample pass is active, wait up to 30 minutes (or one interval)
		// for it to complete
		if (ct.isSamplePassActive()) {
			ils.traceMsg(this, "waitForCollector()",
					"Waiting for sample pass to complete (max of " + iIntLen
							+ " seconds).");
			lWaitStart = System.currentTimeMillis();
			// Elapsed time is rounded to the nearest second by adding 500 ms before dividing.
			// wait(5000) releases this instance's lock, which the caller also holds, so other
			// synchronized operations can run while this polls every 5 seconds.
			while (ct.isRunning()
					&& iIntLen > (System.currentTimeMillis() - lWaitStart + 500L)
							/ 1000L) {
				try {
					wait(5000L);
				} catch (InterruptedException ie) {
					// An interrupt only marks the wait as abandoned; the loop still runs until the
					// thread ends or time is up.
					bTermWait = true;
				}
			}
		}
		// Stopping is skipped if the collector has already ended or its sample pass is still
		// active after the wait.
		if (!ct.isRunning() || ct.isSamplePassActive())
			bTermWait = true;
		if (!bTermWait && !ct.isTerminatePending()) {
			try {
				ils.traceMsg(this, "waitForCollector()",
						"Attempting to stop previous monitor.");
				// stopPerfMonitor() re-enters the instance lock this thread already holds. It is
				// not called when a terminate is already pending, and any failure abandons the
				// remaining wait.
				msg = stopPerfMonitor(ct.getDeviceId());
				if (msg == null)
					ils.traceMsg(this, "waitForCollector()",
							"Previous monitor stopped successfully.");
				else
					ils.traceMsg(this, "waitForCollector()",
							"Warning stopping previous monitor: "
									+ msg.getMessage());
			} catch (PerfCollectionException pce) {
				pce.printStackTrace();
				bTermWait = true;
			} catch (TPCServerException tse) {
				tse.printStackTrace();
				bTermWait = true;
			} catch (Throwable th) {
				bTermWait = true;
			}
		}
		// After a successful stop request, waits up to 60 more seconds, polling every 5 seconds,
		// for the thread to end.
		if (!bTermWait && ct.isRunning()) {
			// wait up to 60 more seconds until the thread ends
			ils.traceMsg(this, "waitForCollector()",
					"Waiting for previous monitor to end (max of 60 seconds).");
			lWaitStart = System.currentTimeMillis();
			while (ct.isRunning()
					&& (System.currentTimeMillis() - lWaitStart + 500L) / 1000L < 60L) {
				try {
					wait(5000L);
				} catch (InterruptedException ie) {
					bTermWait = true;
				}
			}
		}
		// True when the previous collector has ended.
		return !ct.isRunning();
	}

	/**
	 * This method invokes the appropriate constructor of any of the various
	 * _DataService classes and returns the initialized service object.
	 */
	private static Object constructService(String strClassProp,
			String strClassSuffix) throws ServiceCreationException {
		Properties clone = null;
		String clsnam = null;
		Class cls = null;
		Constructor con = null;
		Object objRet = null;

		// each service gets its own copy of the properties
		clone = new Properties();
		clone.putAll(PmProperties.getInstance());
		clsnam = clone.getProperty(strClassProp);
		if (clsnam != null && strClassSuffix != null)
			clsnam += strClassSuffix;
		try {
			cls = Class.forName(clsnam);
			con = cls.getDeclaredConstructor(new Class[] { Properties.class });
			objRet = con.newInstance(new Object[] { clone });
		} catch (Exception exc) {
			throw new ServiceCreationException(ERR_SERVICE_INIT,
					new String[] { clsnam }, exc);
		}

		return objRet;
	}

	static void sendCollectionFailedEvent(DeviceId did,
			IPerfCollectionState ics, IPerfCollectionPolicy iPcp,
			IScheduleId iSi) {
		// Failures to publish, including a missing event service, are only traced, so callers
		// never see an exception from here.
		PmCollectionFailedEvent event = new PmCollectionFailedEvent(did, ics,
				iPcp, iSi);

		try {
			getInstance().getEventService().publishEvent(event, false);
		} catch (Exception exc) {
			getInstance()
					.getLoggingService()
					.traceException(
							"PmControl",
							"sendCollectionFailedEvent()",
							exc,
							"Unable to publish collection-failed event for device "
									+ getDeviceName(did) + ".");
		}
	}

	/**
	 * This method sends an agent-failed event with the agent's name.
	 */
	static void sendAgentFailedEvent(DeviceId did, CdAgentConfig agent,
			IPerfCollectionState ics, IPerfCollectionPolicy iPcp,
			IScheduleId iSi) {
		// The agent is reported by its display name, otherwise by its address, and by an empty
		// string when no agent is given.
		String agentName = "";
		if (agent != null) {
			if (agent.getDisplayName() != null) {
				agentName = agent.getDisplayName();
			} else {
				agentName = agent.getAddress();
			}
		}

		PmAgentFailedEvent event = new PmAgentFailedEvent(did, agentName, ics,
				iPcp, iSi);

		try {
			getInstance().getEventService().publishEvent(event, false);
		} catch (Exception exc) {
			getInstance()
					.getLoggingService()
					.traceException(
							"PmControl",
							"sendCollectionFailedEvent()",
							exc,
							"Unable to publish collection-failed event for device "
									+ getDeviceName(did) + ".");
		}
	}

    public TPCMessage killPerfMonitor(DeviceId did) throws TPCServerException,
            PerfCollectionException {
        // Same as stopPerfMonitor() except that the scheduler id on the collector's monitor state
        // is cleared before the thread is told to terminate.
        CollectorThread ct = null;
        TPCMessage tm = null;
        String strDevName = null;

        if (!isOperational())
            throw new IllegalStateException(
                    "The Performance Manager is not yet operational.  Please wait until initialization completes.");
        strDevName = getDeviceName(did);

        synchronized (this) {
            ct = ThreadManager.getCollectorThread(did);
            if (ct == null)
                tm = MsgUtil.getMsg(WARN_MONITOR_INACT, 'W', strDevName);
            else {
            	ct.getMonitorState().setSchedulerId((IScheduleId) null);
                ct.terminate();
            }
        }
        return tm;
    }

}
