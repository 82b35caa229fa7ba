package com.ibm.tpc.policy.changerover;

import com.ibm.tpc.infrastructure.history.snapshot.SnapshotCommon;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.Timestamp;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class SnapshotProcessor {

	private static ILogger traceLogger = null;
	/**
	 * Logs under the SnapshotCommon class name, not this class.
	 */
	private final static String CLASSNAME = SnapshotCommon.class.getName();
	/**
	 * Handshake flags: a submitter clears the flag, starts a task, and waits on the flag object
	 * until the task sets it and notifies.
	 */
	protected static AtomicBoolean initCoolingVariables_ = null;
	protected static AtomicBoolean initProcessingVariables_ = null;

	// When cooling threads run, this default time (in milli-seconds) will be used.
	// Used only if there is no value in the DB
	protected static final long DEFAULT_COOLING_TIME=30000;     // default for 30 seconds

	// Minimum time (in milli-seconds) between snapshots of a system.
	// Used only if there is no value in the DB
	protected static final long DEFAULT_QUIESCE_TIME = 1800000; // default for 30 minute

	// Systems currently in their cooling period, keyed by "systemId+systemType"
	protected static ConcurrentHashMap<String, SystemToProcess> coolingMap_ = null;

	// Systems waiting for the quiesce period to pass before a snapshot is created,
	// keyed by "systemId+systemType"
	protected static ConcurrentHashMap<String, SystemToProcess> processingMap_ = null;

	static {
		traceLogger = ChangeRoverDaemon.getTraceLogger();

		// Concurrent maps because the cooling tasks, the create thread and the event callers all
		// read and modify them at once.
		coolingMap_ = new ConcurrentHashMap<String, SystemToProcess>();
		processingMap_ = new ConcurrentHashMap<String,SystemToProcess>();

		initCoolingVariables_ = new AtomicBoolean(false);
		initProcessingVariables_ = new AtomicBoolean(false);
	}

	/**
	 * Creates the snapshot on the calling thread; any exception is only logged, so callers
	 * continue and the system is not queued again here.
	 */
	public static void processSnapshot(int systemId, int systemType) {
		String methodName = "processSnapshot()";
		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

		System.out.println("SnapshotProcessor calls SnapshotService.createSnapshot for device " + systemId);
		try
		{
			SnapshotService.createSnapshot(systemId, systemType);
		}
		catch (Exception snapshotE) {
			if ( traceLogger.isLogging() ) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, snapshotE);
			}
		}

		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}

	/**
	 * Mutable holder; the cooling task updates the time to when it handed the system to
	 * processingMap_.
	 */
	protected static class SystemToProcess {
		private int systemId_ = 0;
		private int systemType_ = 0;
		private Timestamp systemTime_ = null;

		public SystemToProcess(int systemId, int systemType, Timestamp systemTime) {
			systemId_ = systemId;
			systemType_ = systemType;
			systemTime_ = systemTime;
		}

		public int getSystemId() {
			return systemId_;
		}
		public void setSystemId(int systemId) {
			systemId_ = systemId;
		}
		public int getSystemType() {
			return systemType_;
		}
		public void setSystemType(int systemType) {
			systemType_ = systemType;
		}
		public Timestamp getSystemTime() {
			return systemTime_;
		}
		public void setSystemTime(Timestamp systemTime) {
			systemTime_ = systemTime;
		}
	}
}
