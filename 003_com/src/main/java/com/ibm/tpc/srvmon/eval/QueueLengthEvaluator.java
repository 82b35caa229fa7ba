package com.ibm.tpc.srvmon.eval;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.eval.base.ThresholdCountEvaluator;

/**
* Abstract base class for evaluation of monitoring items related to queue
* length.
* 
*/
public abstract class QueueLengthEvaluator extends ThresholdCountEvaluator {

	/**
	 * Message hint when the alert is raised.
	 */
	private String cAlertHint = null;

	/**
	 * Threshold value for the warning state.
	 */
	protected int cWarnThreshold = 0;

	/**
	 * Threshold value for the alert state.
	 */
	protected int cAlertThreshold = 2;

	/**
	 * Number of threshold violations before a warning is issued.
	 */
	private int cWarnCount = 3;

	/**
	 * Number of threshold violations before an alert is set.
	 */
	private int cAlertCount = 5;

	/**
	 * <p>
	 * C'tor.
	 * </p>
	 * 
	 * @param pAlertHint
	 *            Hint for the alert message.
	 */
	public QueueLengthEvaluator(final String pAlertHint) {
		super();
		cAlertHint = pAlertHint;
	}//>>

	/**
	 * Reads "warnCount;warnThreshold;alertCount;alertThreshold" from the
	 * configuration.
	 * 
	 * @see com.ibm.tpc.srvmon.eval.base.AbstractSampleEvaluator#loadConfig(DevSrvMonitorConfig)
	 */
	public void loadConfig(final DevSrvMonitorConfig pConfig) {
		// The key depends on cArea, so setArea must run before loadConfig or the key ends in
		// "null".
		final String mKey = "QueueLengthEvaluator" + cArea;
		final String mConfig = pConfig.getConfigValue(mKey, null);

		if (mConfig == null) {
			DevSrvMonitorConfig.writeMsg("No config set for " + mKey + ", using default.");
			return;
		}//>>

		// Fields are positional: "3;0;5;2" sets warnCount 3, warnThreshold 0, alertCount 5,
		// alertThreshold 2; missing trailing fields keep their defaults.
		final String[] mVals = mConfig.split(";");

		// A bad field stops parsing there, but fields already parsed before it stay applied.
		try {
			if (mVals.length > 0) {
				cWarnCount = Integer.parseInt(mVals[0]);
			}//>>

			if (mVals.length > 1) {
				cWarnThreshold = Integer.parseInt(mVals[1]);
			}//>>

			if (mVals.length > 2) {
				cAlertCount = Integer.parseInt(mVals[2]);
			}//>>

			if (mVals.length > 3) {
				cAlertThreshold = Integer.parseInt(mVals[3]);
			}//>>

		} catch (NumberFormatException pEx) {
			DevSrvMonitorConfig.writeMsg("ERROR - Loading configuration for " + mKey + " failed. ");
			DevSrvMonitorConfig.writeError(pEx);
		}
	}//>>

	/**
	 * @see com.ibm.tpc.srvmon.eval.base.ThresholdCountEvaluator#getWarnExceedCount()
	 */
	protected int getWarnExceedCount() {
		return cWarnCount;
	}//>>

	/**
	 * @see com.ibm.tpc.srvmon.eval.base.ThresholdCountEvaluator#getAlertExceedCount()
	 */
	protected int getAlertExceedCount() {
		return cAlertCount;
	}//>>

	/**
	 * This implementation checks for the index value and threshold violation.
	 * 
	 * @see com.ibm.tpc.srvmon.eval.base.ThresholdCountEvaluator#isThresholdExceeded(java.lang.String,
	 *      java.lang.Object[])
	 */
	protected int isThresholdExceeded(final String pArea, final Object[] pDataSet) {
		if (".istr".equals(pArea) == false) {
			throw new IllegalArgumentException("Evaluator not designed for area " + pArea);
		}//>>

		// The sample must hold an int array of at least 10 entries, since subclasses read indices
		// up to 9; anything shorter counts as no exceed.
		final int[] mData = (int[]) pDataSet[getArrayIndex(".istr", 512)];
		if (mData != null && mData.length >= 10) {
			return checkThreshold(mData);
		}//>>
		return NO_EXCEED;
	}//>>

	/**
	 * Checks the value of the monitoring item by comparing it to the threshold.
	 * @param pData
	 *            The monitored value.
	 * @return One of <code>NO_EXCEED</code>, <code>EXCEED_WARN</code>,
	 *         <code>EXCEED_ALERT</code>.
	 */
	protected abstract int checkThreshold(final int[] pData);

	/**
	 * <p>
	 * This implementation only logs the special event.
	 * <p>
	 * 
	 * @see com.ibm.tpc.srvmon.eval.base.AbstractSampleEvaluator#warnThresholdExceeded(java.lang.String,
	 *      java.lang.Object[])
	 * @ServiceLog [EVENT][MILESTONE] WARNING - Evaluator {0} triggered warning action (hint: {1}, threshold: {2})
	 */
	protected void warnThresholdExceeded(final String pArea, final Object[] pDataSet) {
		super.warnThresholdExceeded(pArea, pDataSet);
		DevSrvMonitorConfig.writeMsg("WARNING - Evaluator " + this.getClass().getName()
				+ " triggered warning action (hint: " + cAlertHint + ", threshold: " + cWarnThreshold + ")"); 
	}//>>

	/**
	 * This implementation formats a log message and notifies the alert manager.
	 * @see com.ibm.tpc.srvmon.eval.base.AbstractSampleEvaluator#alertThresholdExceeded(java.lang.String,
	 *      java.lang.Object[])
	 * @ServiceLog [EVENT][MILESTONE] WARNING - Evaluator {0} triggered alert action (hint: {1}, threshold: {2})
	 */
	protected void alertThresholdExceeded(final String pArea, final Object[] pDataSet) {
		super.alertThresholdExceeded(pArea, pDataSet);
		DevSrvMonitorConfig.writeMsg("WARNING - Evaluator " + this.getClass().getName()
				+ " triggered alert action (hint: " + cAlertHint + ", threshold: " + cAlertThreshold + ")");
		cService.sendAlert(190, "ALR4105W", new Object[] { cAlertHint});
		// Each alert loosens both thresholds, so repeated alerts need ever larger queues.
		adjustThreshold();
	}//>>

	/**
	 * <p>
	 * Increases the threshold for better generalization.
	 * </p>
	 */
	private void adjustThreshold() {
		
		// Truncation means 2 becomes 3, then 4, then 6; a threshold of 0 or 1 never grows.
		cAlertThreshold = (int) (cAlertThreshold * 1.5);
		cWarnThreshold  = (int) (cWarnThreshold * 1.5);
	}//>>

	/**
	 * This implementation checks whether bit 8 of the collector configuration
	 * is set.
	 * 
	 * @see com.ibm.tpc.srvmon.eval.base.ThresholdCountEvaluator#isCollectorDisabled(int)
	 */
	protected boolean isCollectorDisabled(final int pConfig) {
		// A clear bit 8 in the collector mask means disabled; any other bits are ignored.
		return (pConfig & 8) == 0;
	}//>>

}//QueueLengthEvaluator
