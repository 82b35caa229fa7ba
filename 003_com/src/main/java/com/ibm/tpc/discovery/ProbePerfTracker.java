package com.ibm.tpc.discovery;

import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * This class tracks performance of a probe, during the several stages.
 */
public class ProbePerfTracker {

	/**
	 * Action type ids are consecutive from 0, each one more than the last; NUMBER_OF_ACTIONTYPES
	 * must stay last, since it sizes both the description and the action arrays. A new type must
	 * be inserted before it and given a description below.
	 */
	public static int PROCESS_CIMSCANNER = 0;
	public static int CIMOM_ENUMERATOR = PROCESS_CIMSCANNER + 1;
	public static int CIMOM_ENUMERATOR_NAMES = CIMOM_ENUMERATOR + 1;
	public static int CIMOM_ASSOCIATORS = CIMOM_ENUMERATOR_NAMES + 1;
	public static int CIMOM_ASSOCIATORS_NAMES = CIMOM_ASSOCIATORS + 1;
	public static int CIMOM_REFERENCES = CIMOM_ASSOCIATORS_NAMES + 1;
	public static int CIMOM_REFERENCES_NAMES = CIMOM_REFERENCES + 1;
	public static int CIMOM_GETINSTANCE = CIMOM_REFERENCES_NAMES + 1;
	public static int DISKCIMPROCESSOR_HANDLE_ASSOCIATION = CIMOM_GETINSTANCE + 1;
	public static int DISKCIMPROCESSOR_HANDLE_ENTITY = DISKCIMPROCESSOR_HANDLE_ASSOCIATION + 1;
	public static int STEP_PERSIST_STORAGESETTING = DISKCIMPROCESSOR_HANDLE_ENTITY + 1;
	public static int MAPPER_PERSIST = STEP_PERSIST_STORAGESETTING + 1;
	public static int DBC_COMMIT = MAPPER_PERSIST + 1;
	public static int DBC_QUERY = DBC_COMMIT + 1;
	public static int PROCESSOR_END = DBC_QUERY + 1;
	public static int POST_PROCESSING = PROCESSOR_END + 1;

	public static int PROCESS_VMSCANNER = POST_PROCESSING + 1;

	public static int NUMBER_OF_ACTIONTYPES = PROCESS_VMSCANNER + 1;

	public static String NEWLINE = System.getProperty("line.separator");

	// Descriptions of the action types, indexed by action type.
	public static String[] sActionDesc = new String[NUMBER_OF_ACTIONTYPES];

	static {
		// Descriptions are padded to equal width so the report columns line up.
		sActionDesc[PROCESS_CIMSCANNER] = "process CIMScanner          ";
		sActionDesc[CIMOM_ENUMERATOR] = "CIM call Enumerator         ";
		sActionDesc[CIMOM_ENUMERATOR_NAMES] = "CIM call EnumeratorNames    ";
		sActionDesc[CIMOM_ASSOCIATORS] = "CIM call Associators        ";
		sActionDesc[CIMOM_ASSOCIATORS_NAMES] = "CIM call AssociatorNames    ";
		sActionDesc[CIMOM_REFERENCES] = "CIM call References         ";
		sActionDesc[CIMOM_REFERENCES_NAMES] = "CIM call ReferencesNames    ";
		sActionDesc[CIMOM_GETINSTANCE] = "CIM call getInstance        ";
		sActionDesc[DISKCIMPROCESSOR_HANDLE_ASSOCIATION] = "DiskCIMProc.handleAssoc.    ";
		sActionDesc[DISKCIMPROCESSOR_HANDLE_ENTITY] = "DiskCIMProc.handleEntity    ";
		sActionDesc[STEP_PERSIST_STORAGESETTING] = "Step.PersistStorageSetting  ";
		sActionDesc[MAPPER_PERSIST] = "Mapper.persist              ";
		sActionDesc[DBC_COMMIT] = "DBConnection.commit         ";
		sActionDesc[DBC_QUERY] = "DB.executeQuery             ";
		sActionDesc[PROCESSOR_END] = "Processor.end               ";
		sActionDesc[POST_PROCESSING] = "Post Processing             ";
		sActionDesc[PROCESS_VMSCANNER] = "process VMScanner           ";
	}

	/**
	 * One accumulator per action type, indexed by the action type id.
	 */
	ProbeAction[] cProbeActions;

	String cScannerId;
	long cProbeStart = 0;

	/**
	 * Creates a tracker for the probe with the given scanner id.
	 */
	public ProbePerfTracker(String pScannerId) {
		// Every slot is filled, so report and lookups never see a null action.
		cProbeActions = new ProbeAction[ProbePerfTracker.NUMBER_OF_ACTIONTYPES];

		cScannerId = pScannerId;
		cProbeStart = System.currentTimeMillis();

		for (int bCounter = 0; bCounter < cProbeActions.length; bCounter++) {
			cProbeActions[bCounter] = new ProbeAction();
		}
	}

	/**
	 * This method starts an action of the given type.
	 * 
	 * @param pActionType the action type to process
	 * @return the probe-action
	 */
	public ProbeAction startAction(int pActionType) {
		// Out-of-range types return null instead of throwing, so callers must check the result.
		if (pActionType < 0 || (pActionType >= ProbePerfTracker.NUMBER_OF_ACTIONTYPES)) {
			return null;
		}

		ProbeAction mProbeAction = cProbeActions[pActionType];
		mProbeAction.start();

		return mProbeAction;
	}

	/**
	 * This method finishes an action of the given type.
	 * 
	 * @param pActionType the action type
	 */
	public void finishedAction(int pActionType) {

		// Out-of-range types are ignored silently.
		if (pActionType >= 0 && (pActionType < ProbePerfTracker.NUMBER_OF_ACTIONTYPES)) {
			ProbeAction mProbeAction = cProbeActions[pActionType];
			mProbeAction.finished();
		}
	}

	/**
	 * This method is called on probe-finished, and runs as a final function of the performance-tracker.
	 * 
	 * @param pLTH the LogTraceHelper where tracing is to be written to
	 */
	public void probeFinished(LogTraceHelper pLTH) {
		long mProbeFinished = System.currentTimeMillis();

		Date mFinishedTime = new Date(mProbeFinished);
		Date mStartTime = new Date(cProbeStart);
		// Call counts print as four digits, for example 7 as "0007"; larger counts print in full.
		DecimalFormat mDf = new DecimalFormat("0000");

		StringBuffer mReport = new StringBuffer();

		mReport.append("Probe performance Tracker Report").append(NEWLINE);
		mReport
				.append("====================================================================")
				.append(NEWLINE);
		mReport.append("Probe scanner id: ").append(cScannerId).append(NEWLINE);
		mReport.append("Probe started:  ").append(mStartTime.toString()).append(NEWLINE);
		mReport.append("Probe finished: ").append(mFinishedTime.toString()).append(NEWLINE);
		mReport.append("Probe duration: ").append(formatDuration(mProbeFinished - cProbeStart))
				.append(NEWLINE);
		mReport.append("Monitored probe Actions:").append(NEWLINE);

		for (int bCounter = 0; bCounter < cProbeActions.length; bCounter++) {
			ProbeAction bProbeAction = cProbeActions[bCounter];
			int bCallCount = bProbeAction.getCallCount();
			long bDuration = bProbeAction.getDuration();

			// Avoids dividing by zero for actions that were never called.
			long bAvgDuration = (bCallCount > 0 ? (bDuration / bCallCount) : 0L);

			mReport.append(sActionDesc[bCounter]).append(": No. of calls: ").append(
					mDf.format(bCallCount));
			mReport.append(", Total time: ").append(formatDuration(bDuration));
			mReport.append(", Average time: ").append(formatDuration(bAvgDuration)).append(NEWLINE);
		}
		mReport
				.append("====================================================================")
				.append(NEWLINE);

		pLTH.traceAlways(mReport.toString());
	}

	/**
	 * This method formats a duration provided in milliseconds.
	 * 
	 * @param pDuration the duration in milliseconds
	 * @return the formatted time
	 */
	private StringBuffer formatDuration(long pDuration) {
		// Splits milliseconds into h:mm:ss.mmm; for example 3723004 ms gives "01:02:03.004". Hours
		// are not wrapped at 24.
		DecimalFormat mDf = new DecimalFormat("00");
		DecimalFormat m000Df = new DecimalFormat("000");

		long mHours = pDuration / (1000L * 60 * 60);
		pDuration %= (1000L * 60 * 60);

		long mMinutes = pDuration / (1000L * 60);
		pDuration %= (1000L * 60);

		long mSeconds = pDuration / 1000L;

		long mMillisecs = pDuration % 1000L;

		return new StringBuffer().append(mDf.format(mHours)).append(':').append(mDf.format(mMinutes))
				.append(':').append(mDf.format(mSeconds)).append('.').append(m000Df.format(mMillisecs));
	}

	/**
	 * This class represents a single action performed on the probe.
	 */
	public class ProbeAction {

		long cDuration = 0;
		long cStartTime = 0;

		int cCallCounter = 0;

		/**
		 * Default constructor
		 */
		public ProbeAction() {
		}

		/**
		 * Start the Probe-Action (get initial timestamp)
		 */
		protected void start() {
			this.cStartTime = System.currentTimeMillis();
		}

		/**
		 * Stop the Probe-Action and calculate the execution time
		 */
		protected void finished() {
			// A finished() without a prior start() measures from the epoch, because the start time
			// begins at 0.
			cDuration += System.currentTimeMillis() - this.cStartTime;
			cCallCounter++;
		}

		/**
		 * This method returns the duration of the action execution
		 * 
		 * @return the duration (in milliseconds) of all action calls
		 */
		protected long getDuration() {
			return cDuration;
		}

		/**
		 * This method returns the number of action calls
		 * 
		 * @return the number of calls
		 */
		protected int getCallCount() {
			return cCallCounter;
		}
	}
}
