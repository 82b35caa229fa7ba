/*
 * Collects performance statistics for one storage device by launching an external batch process
 * through ExternalPmProcessMgr, then parsing its output file with StatsCollectorXivNi.
 * pollForCounterData builds a PdcStatsContext from the agent's addresses and credentials and turns
 * each Pdc exception into a device-level exception. It then rejects the result if any statistic is
 * not newer than the last collection, and drops volume and port entries that could not be
 * correlated. The polling thread waits on this object's monitor until processCompleted or
 * subJobCompleted, called by the process manager, sees the current process info and sets
 * bPollComplete. initialize must run before any poll, because it creates scEngine.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.impl.ExternalPmProcessMgr;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmRuntimeException;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.config.CdModuleConfig;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.perf.pdc.StatsCollectorXivNi;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpXivPortStats;
import com.ibm.tpc.perf.stats.PdSmpXivVolStats;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Properties;

public class CounterDataServiceXivNapi extends CounterDataService implements IExternalProcessListener {
	/**
	 * Created in initialize; until then it is null, and pollForDataExternal cannot parse the
	 * output file.
	 */
	private StatsCollectorXivNi scEngine = null;



	/**
	 * Interval length passed into each PdcStatsContext; startDataCollection overwrites it, while
	 * initialize fills it only when it is not yet positive.
	 */
	private int iIntvlLen = 0;
	/**
	 * Reported by getDataCollectionStatus as rc 0 when true and 4 when false.
	 */
	private boolean bEnabled = false;



	private static final String MIN_VERSION_STRING = "10.1";


	public static final String PH2_VERSION_STRING = "10.2.4";



	/**
	 * Cleared just before each launch and set by either completion callback while holding this
	 * object's monitor; the wait loop in pollForDataExternal re-reads it after every wakeup.
	 */
	private boolean bPollComplete = false;

	/**
	 * True only when the InternalStatsColl property is "true"; it selects pollForDataInternal over
	 * pollForDataExternal.
	 */
	private boolean bInternalPdc = false;

	/**
	 * Process info of the launch in flight; the completion callbacks match their argument against
	 * it by reference, so a callback for any other process is ignored.
	 */
	private PmExternalProcessInfo pepiCurr = null;


	private static final SimpleDateFormat DEBUG_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS zzz");

	/**
	 * Prefix and suffix of the raw-data dump names that generateFileName builds.
	 */
	private static final String RAW_STATS_PREFIX = "xivStats_";

	private static final String RAW_STATS_SUFFIX = ".txt";

	private static final int MSG_WARN_BAD_PORTS = 4181;
	private static final int MSG_WARN_BAD_VOLS = 4182;
	private static final int MSG_ERR_UNREACHABLE = 2131;
	private static final int MSG_ERR_ACCESS_DENIED = 4300;
	private static final int MSG_ERR_DEVICE_TIMEOUT = 4301;
	private static final int MSG_ERR_STATS_UNAVAIL = 4302;
	private static final int MSG_ERR_AGENT_FAILED = 4303;


	public CounterDataServiceXivNapi(Properties config) {
		super(config);
	}


	@Override
	public void initialize(CollectorThread collThread) {
		super.initialize(collThread);
		this.scEngine = new StatsCollectorXivNi(collThread.getDeviceId(), this.ils);

		// An interval already set by startDataCollection is kept; the monitor policy's length is
		// used only when none is set and the policy's value is positive.
		if ((this.iIntvlLen <= 0) && (collThread.getMonitorPolicy().getIntervalLength() > 0))
			this.iIntvlLen = collThread.getMonitorPolicy().getIntervalLength();
	}

	@Override
	public void activate(CdAgentConfig agent) {
		super.activate(agent);
		this.bEnabled = true;
	}


	@Override
	protected String[][] getDeviceSupportLevels() {
		String[][] supportArray = { { null, "10.1" } };
		return supportArray;
	}

	@Override
	protected String[][] getAgentSupportLevels() {
		String[][] supportArray = { { null, null } };
		return supportArray;
	}


	public boolean isDataCollectionSupported(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException {
		return true;
	}

	@Override
	public boolean isCounterDataCumulative() {
		return true;
	}

	/**
	 * Contacts no device: it records the frequency as the interval length, marks collection
	 * enabled and always returns rc 0.
	 */
	public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration) throws DeviceUnavailableException, DeviceOpFailedException {
		TPCResult result = new TPCResult();
		result.setRc(0);
		this.bEnabled = true;
		this.iIntvlLen = iFrequency;
		return result;
	}

	public TPCResult stopDataCollection(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException {
		TPCResult result = new TPCResult();
		result.setRc(0);
		this.bEnabled = false;
		return result;
	}

	public TPCResult getDataCollectionStatus(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException {
		TPCResult result = new TPCResult();
		result.setRc(this.bEnabled ? 0 : 4);
		return result;
	}

	/**
	 * Polls once and returns rc 0 with the correlated statistics, or throws. aptsLastData[0] is
	 * the last collection time, used both for the stale check and for message inserts.
	 */
	public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc) throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException   {
		TPCResult result = null;
		PdcStatsContext psc = null;
		CdAgentConfig cac = null;
		String[] agents = null;
		PdPerfStatsData[] stats = null;
		int[] goodCnt = { 0, 0 };
		ArrayList goodList = null;
		ArrayList[] badLists = { new ArrayList(), new ArrayList() };

		String METHOD = "pollForCounterData()";
		this.ils.traceEntry(this,
				"pollForCounterData()",
				did
				.getTraceName(),
				aptsLastData == null ? "null" : (aptsLastData[0] == null ? "empty" : DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate()) + ", ") + (aptsLastData[1] == null ? "empty" : DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate())));








		cac = getAgent();
		// The array holds 1, 2 or 3 addresses, and the tertiary address counts only when a
		// secondary exists. For example, primary plus secondary with no tertiary gives length 2,
		// and a tertiary with no secondary gives length 1.
		agents = new String[(cac.getSecondaryAddress() == null) ? 1 : (cac.getTertiaryAddress() == null) ? 2 : 3];
		agents[0] = cac.getAddress();
		if (cac.getSecondaryAddress() != null)
			agents[1] = cac.getSecondaryAddress();
		if (agents.length > 2)
			agents[2] = cac.getTertiaryAddress();
		psc = new PdcStatsContext(getDeviceId(), agents, cac.getUsername(), cac.getPassword(), getCommTimeout(), this.iIntvlLen, null, null, aptsLastData, cac.getAuthType(), null);
		try {
			if (this.bInternalPdc)
				stats = pollForDataInternal(psc, cc);
			else
				stats = pollForDataExternal(psc, cc);
			// A null result is thrown inside the try, so it reaches the stats-unavailable handler
			// below and becomes the same PerfDataUnavailableException as a reported outage.
			if (stats == null) {
				throw new PdcStatsUnavailableException("Received null result.");
			}
		} catch (PdcAccessDeniedException pade) {
			throw new DeviceOpFailedException(4300, new String[] {
					this.getAgent().getTraceName() }, pade);

		} catch (PdcNetworkException pne) {



			// Turns the network reason code into message 2131 with a reason insert; if no instance
			// comes back, a fallback with reason "0" is built.
			DeviceUnavailableException due = DeviceUnavailableException.createMatchingInstance(pne, getDeviceId());
			if (due == null)
				due = new DeviceUnavailableException(MsgUtil.getMsg(2131, 'W', did
						.getTraceName(), "0"), pne);
			throw due;

		} catch (PdcTimeoutException pae) {
			throw new DeviceOpFailedException(4301, new String[] { Integer
					.toString(getCommTimeout()) }, pae);

		} catch (PdcStatsUnavailableException psue) {
			// The insert is "null" when there is no last time, one formatted time when only index
			// 0 is set, and "(t0, t1)" when both are set.
			String lastTime = "null";
			if ((aptsLastData != null) && (aptsLastData.length > 0) && (aptsLastData[0] != null))
				lastTime = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
			if ((aptsLastData != null) && (aptsLastData.length > 1) && (aptsLastData[1] != null))
				lastTime = "(" + lastTime + ", " + DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()) + ")";
			throw new PerfDataUnavailableException(4302, new String[] { lastTime }, psue);



		} catch (PdcAgentException pae) {

			throw new DeviceOpFailedException(4303, new String[] { pae.getCommand() }, pae);

		} catch (PdcException pe) {
			// Any PdcException not caught by a handler above ends up here as an unchecked
			// PmRuntimeException.
			throw new PmRuntimeException("Internal Error", pe);
		}

		// Index 0 counts volumes and index 1 counts ports. A volume is good only when both its
		// component key and its alternate key differ from -1, while a port needs only its
		// component key. Stats of any other type go into neither list, so the rebuild below drops
		// them.
		if (stats != null) {
			goodList = new ArrayList(stats.length);
			int idx = 0;
			for (int i = 0; i < stats.length; i++) {
				if ((stats[i] instanceof PdSmpXivVolStats)) {
					idx = 0;
					if ((stats[i].getCompId().getCompKey() != -1) && (stats[i].getAlternateCompId().getCompKey() != -1)) {
						goodCnt[idx] += 1;
						goodList.add(stats[i]);
					} else
						badLists[idx].add(stats[i]);
				} else if ((stats[i] instanceof PdSmpXivPortStats)) {
					idx = 1;
					if (stats[i].getCompId().getCompKey() == -1) {
						badLists[idx].add(stats[i]);
					} else {
						goodCnt[idx] += 1;
						goodList.add(stats[i]);
					}
				}
			}
			this.ils.traceMsg(this,
					"pollForCounterData()",
					"Received stats for " + (goodCnt[1] + badLists[1].size()) + " port-by-port, " + (goodCnt[0] + badLists[0].size()) + " volumes-by-module.");
		}
		String last;
		// One stale entry fails the whole poll. An entry whose time equals or precedes the last
		// collection time, to the millisecond, counts as stale.
		for (int i = 0; (stats != null) && (i < stats.length); i++) {
			PdPerfStatsData ppsd = stats[i];

			last = null;
			if ((aptsLastData != null) && (aptsLastData.length > 0) && (aptsLastData[0] != null) && (ppsd.getTimeInMillis() <= aptsLastData[0].getTimeInMillis())) {
				this.ils.traceMsg(this,
						"pollForCounterData()",
						"Returned Statistics are stale.  Statistics time: " + ppsd.getTime().toString().substring(11) + ", Last Collection time: " + aptsLastData[0].toString().substring(11) + ".");

				last = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
				throw new PerfDataUnavailableException(4302, new String[] {
						last });
			}
		}

		// The array is rebuilt only when something was dropped. Each trace list holds at most 50
		// names: at j == 50 it appends ", ..." and at j == 51 it stops. For example, 60 bad
		// volumes trace 50 names followed by ", ...".
		if ((stats != null) && (goodList.size() != stats.length)) {
			stats = (PdPerfStatsData[]) goodList
					.toArray(new PdPerfStatsData[goodList.size()]);
			PdPerfStatsData ppsd = null;
			String[] trace = {"", "" };
			String comp = null;
			for (int i = 0; i < badLists.length; i++) {
				for (int j = 0; j < badLists[i].size(); j++) {
					ppsd = (PdPerfStatsData) badLists[i].get(j);
					// The name is the component name plus ":" and the alternate name when an
					// alternate id exists.
					comp = ppsd.getCompId().generateName() + (ppsd.getAlternateCompId() == null ? "" : new StringBuilder(":").append(ppsd.getAlternateCompId().generateName()).toString());
					if (j == 0)
						trace[i] = (trace[i] + comp);
					else if (j < 50)
						trace[i] = (trace[i] + ", " + comp);
					else {
						if (j != 50)
							break;
						trace[i] = (trace[i] + ", ...");
					}
				}
			}
			// Bad volumes and bad ports each get their own warning, with the count as the insert;
			// a kind with no bad entries logs nothing.
			if (badLists[0].size() > 0) {
				this.ils.logCollectorMsg(4182,
						'W',
						Integer.toString(badLists[0].size()),
						did);

				this.ils.traceMsg(this,
						"pollForCounterData()",
						"Unable to correlate " + badLists[0].size() + " volume IDs: " + trace[0]);
			}
			if (badLists[1].size() > 0) {
				this.ils.logCollectorMsg(4181,
						'W',
						Integer.toString(badLists[1].size()),
						did);

				this.ils.traceMsg(this,
						"pollForCounterData()",
						"Unable to correlate " + badLists[1].size() + " port IDs: " + trace[1]);
			}
		}
		result = new TPCResult();
		result.setRc(0);
		result.setResults(stats);
		result.setTPCMessage(null);
		this.ils.traceExit(this, "pollForCounterData()");
		return result;
	}


	/**
	 * Delegates to the external path, so the internal setting only changes the mechanism named in
	 * the trace.
	 */
	private PdPerfStatsData[] pollForDataInternal(PdcStatsContext psc, IConfCorrelator cc)
			throws PdcException {





		return pollForDataExternal(psc, cc);
	}

	/**
	 * Reads the device version and module configuration, launches the batch process, and blocks
	 * until a completion callback fires or the communication timeout passes. It then parses the
	 * output file and, when raw-data debugging is on, moves that file into the debug directory.
	 */
	private PdPerfStatsData[] pollForDataExternal(PdcStatsContext psc, IConfCorrelator cc)
			throws PdcException {
		String METHOD = "pollForDataExternal";
		this.ils.traceEntry(this, "pollForDataExternal", psc
				.toString());

		String outfile = null;
		BufferedReader br = null;

		ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();





		PdPerfStatsData[] psd = null;

		// The communication timeout is in seconds; for example, 60 becomes 60000 ms.
		long lTimeout = getCommTimeout() * 1000;

		String version = null;
		CdModuleConfig[] modules = null;





		version = this.cds.getStorageSubsystemVersion(psc
				.getDeviceId());
		modules = this.cds.getModuleConfig(psc.getDeviceId());


		this.pepiCurr = new PmExternalProcessInfo(psc, version, modules);

		// Cleared before the launch so that a callback arriving quickly still leaves it true for
		// the wait loop to see.
		this.bPollComplete = false;
		epm.launchBatchProcess(this.pepiCurr, this);

		// Each wakeup, whether notified or timed out, re-checks the flag and the deadline. The
		// loop breaks early only on an interrupt or when a shutdown is in progress.
		synchronized (this) {
			for (long lTimeLim = System.currentTimeMillis() + lTimeout; (!this.bPollComplete) &&
					(System.currentTimeMillis() < lTimeLim); ) {
				try {
					wait(lTimeout);
					if (!isShutdownInProgress())
						continue;
				} catch (InterruptedException ie) {
					this.ils
					.traceException(this,
							"pollForDataExternal",
							ie, "Terminating data collection due to interrupt request.");
				}

				break;
			}
		}

		// Without a completion, the sub-job is terminated and given the manager's quiesce time,
		// unless the system is shutting down. A PdcTimeoutException is thrown either way, with
		// text that tells shutdown apart from timeout.
		if (!this.bPollComplete) {
			epm.terminateSubJob(this.pepiCurr);
			if (!isShutdownInProgress()) {
				try {
					Thread.sleep(epm.getQuiesceTime());
				} catch (InterruptedException ignore) {
				}
				;
			}
			if (isShutdownInProgress())
				throw new PdcTimeoutException(getCommTimeout(), "Statistics collection for " + psc
						.getDeviceId()
						.getTraceName()
						+ " was discontinued due to a shutdown request.");

			throw new PdcTimeoutException((int) lTimeout, "Statistics collection for " + psc
					.getDeviceId()
					.getTraceName() + " timed out after " + getCommTimeout() + " seconds.");
		}


		try
		{
			// Kept for the IOException message and as the source path of the debug rename below.
			outfile = ExternalPmProcessMgr.getWorkDir(this.pepiCurr) + "/" + this.pepiCurr.getOutputFilename();

			Reader reader = epm.getOutputFileReader(this.pepiCurr);
			// Only an unbuffered reader gets wrapped.
			if ((reader instanceof BufferedReader))
				br = (BufferedReader) reader;
			else {
				br = new BufferedReader(reader);
			}

			psd = this.scEngine.readDataFromFile(getDeviceId(), br, cc, null);

			// A null parse result means no module returned data, and is thrown as a PdcException.
			if (psd == null)
				throw new PdcException("Unable to retrieve statistics.  All modules are down.");
		} catch (IOException ioe) {
			String errMsg = "Unable to read output file " + outfile + ".";

			this.ils
			.traceException(this, "pollForDataExternal", ioe, errMsg);

			throw new PdcException(errMsg, ioe);
		} finally {
			// A close failure is swallowed so that it cannot replace the parse result or the
			// original exception.
			if (br != null) {
				try {
					br.close();
				} catch (IOException ioe) {
				}
			}
		}
		// The output file is moved rather than copied into the debug directory; a failed move is
		// only traced, and the parsed statistics are still returned.
		if ((psd != null) && (outfile != null) && (isDebugRawDataEnabled()) && (getDebugDir() != null)) {
			String filename = generateFileName(getDebugDir(), psd);

			File dumpFile = new File(filename);
			File outFile = new File(outfile);

			Throwable thErr = null;
			boolean bSucc = false;
			try {
				// renameTo reports most failures by returning false; the catch covers the rest, so
				// the error trace can include a cause.
				bSucc = outFile.renameTo(dumpFile);
			} catch (Throwable th) {
				thErr = th;
			}

			if (!bSucc) {
				String errMsg = "Unable to move " + outfile + " to " + filename + ".";
				if (thErr != null)
					this.ils
					.traceException(this,
							"pollForDataExternal",
							thErr, errMsg);

				else
					this.ils.traceMsg(this, "pollForDataExternal", errMsg);
			}
		}
		this.ils.traceExit(this, "pollForDataExternal");
		return psd;
	}

	@Override
	protected void loadConfiguration(Properties props) {
		super.loadConfiguration(props);

		String METHOD = "loadProperties";
		this.ils.traceEntry(this, "loadProperties");
		try {
			String tmp = props.getProperty("com.ibm.tpc.perf.InternalStatsColl");

			// Trimmed and compared case-insensitively; a missing or other value selects the
			// external mechanism.
			this.bInternalPdc = ((tmp != null) && (tmp.trim().equalsIgnoreCase("true")));
		} catch (Exception e) {
			this.bInternalPdc = false;
		}

		this.ils.traceExit(this, "loadProperties", "Data Collection Mechanism: " + (this.bInternalPdc ? "internal" : "external"));
	}


	/**
	 * Builds prefix + date + "_" + time + zone sign + hours + two-digit minutes, plus an optional
	 * "_n", then the suffix, using the earliest timestamp among the statistics. An empty array
	 * returns only the directory path with a separator.
	 */
	private String generateFileName(File dir, PdPerfStatsData[] appsd)
	{
		String filename = dir.getAbsolutePath() + System.getProperty("file.separator");

		PerfTimestamp ptsFirst = null;
		for (int i = 0; i < appsd.length; i++) {

			if ((ptsFirst == null) || (appsd[i].getTime().compareTo(ptsFirst) < 0)) {
				ptsFirst = appsd[i].getTime();
			}

		}

		if (ptsFirst != null) {
			// Adding a power of ten and dropping the first digit zero-pads: for example, a time
			// value of 93005 becomes 1093005, which yields "093005".
			int date = 100000000 + PerfTimestamp.convertTimestampToDateEnc(ptsFirst, false);
			int time = 1000000 + PerfTimestamp.convertTimestampToTimeEnc(ptsFirst, false);
			// Zone minutes are zero-padded to two digits, hours are not. For example, an offset of
			// -19800000 ms gives "-" then 5, then "30", making "-530".
			int zone = 100 + Math.abs(ptsFirst.getZoneOffset() / 60000 % 60);

			filename = filename + RAW_STATS_PREFIX + Integer.toString(date).substring(1) + "_" + Integer.toString(time).substring(1) + (ptsFirst.getZoneOffset() >= 0 ? "+" : "-") + Math.abs(ptsFirst.getZoneOffset() / 3600000) + Integer.toString(zone).substring(1);

			// Starting at -1 probes the bare name first, then "_0", "_1" and onward; the loop ends
			// at 99 even if every probed name exists.
			int i = -1;

			while (i < 99) {
				File fil = new File(filename + (i < 0 ? "" : new StringBuilder("_").append(i).toString()) + RAW_STATS_SUFFIX);
				if (!fil.exists())
					break;
				i++;
			}

			if (i >= 0)
				filename = filename + "_" + i;
			filename = filename + RAW_STATS_SUFFIX;
		}
		return filename;
	}


	/**
	 * Batch callback from the process manager. It shares this object's monitor with the wait
	 * block, so setting the flag and calling notifyAll wakes the polling thread, but only when the
	 * current process is among the finished sub-jobs.
	 */
	public synchronized void processCompleted(IExternalProcess[] pSubjobs)
	{
		String METHOD = "processCompleted";


		boolean bFound = false;
		for (int i = 0; (!bFound) && (i < pSubjobs.length); i++) {
			if (pSubjobs[i] == this.pepiCurr)
				bFound = true;
		}
		if (bFound) {
			this.bPollComplete = true;
			notifyAll();
			String devId = getDeviceId().getTraceName();
			this.ils.traceMsg(this, "processCompleted", "External stats collection marked complete for device " + devId);
		}
	}


	/**
	 * Single sub-job form of processCompleted, with the same reference match against the current
	 * process info.
	 */
	public synchronized void subJobCompleted(IExternalProcess pSubjob)
	{
		String METHOD = "subJobCompleted";

		if (pSubjob == this.pepiCurr) {
			this.bPollComplete = true;
			notifyAll();
			String devId = getDeviceId().getTraceName();
			this.ils.traceMsg(this, "subJobCompleted", "External stats collection marked complete for device " + devId);
		}
	}
}
