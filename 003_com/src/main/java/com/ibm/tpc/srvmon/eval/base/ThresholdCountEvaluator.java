package com.ibm.tpc.srvmon.eval.base;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

/**
* A checker that accumulates a counter for each time a threshold is exceeded.
* If the threshold is exceeded a specific number of times an alert will be
* given.
* 
* @see AbstractSampleEvaluator
*/
public abstract class ThresholdCountEvaluator extends AbstractSampleEvaluator {

	/**
	* Current number of consecutive warning-level threshold violations.
	*/
	private int cWarnCount = 0;

	/**
	* Current number of consecutive alert-level threshold violations.
	*/
	private int cAlertCount = 0;


	/**
	* Number of threshold violations before issuing a warning.
	*/
	private int cWarnExceedCount = Integer.MAX_VALUE - 1;

	/**
	* Number of threshold violations before issuing an alert.
	*/
	private int cAlertExceedCount = Integer.MAX_VALUE;

	/**
	* <p>
	* C'tor.
	* </p>
	*/
	protected ThresholdCountEvaluator() {
		super();
	}//>>

	/**
	* <p>
	* Get the number of threshold violations after that a warning is triggered.
	* </p>
	* 
	* @return The number of exceedings.
	*/
	private int getWarnMaxCount() {
		// MAX_VALUE - 1 marks "not yet read", so the subclass value is fetched once on first use,
		// after loadConfig.
		if (cWarnExceedCount == Integer.MAX_VALUE - 1) {
			cWarnExceedCount = getWarnExceedCount();
		}//>>
		return cWarnExceedCount;
	}//>>

	/**
	* <p>
	* Get the number of threshold violations after that an alert is triggered.
	* </p>
	* 
	* @return The number of exceedings.
	*/
	private int getAlertMaxCount() {
		if (cAlertExceedCount == Integer.MAX_VALUE) {
			cAlertExceedCount = getAlertExceedCount();
		}//>>
		return cAlertExceedCount;
	}//>>

	/**
	* <p>
	* Returns the number how often the threshold must be exceed before a warning
	* gets triggered.
	* </p>
	* 
	* @return The number of exceedings.
	*/
	protected abstract int getWarnExceedCount();

	/**
	* <p>
	* Returns the number how often the threshold must be exceed before an alert
	* gets triggered.
	* </p>
	* 
	* @return The number of exceedings.
	*/
	protected abstract int getAlertExceedCount();

	/**
	* Checks the values for threshold violations.
	* 
	* @param pArea
	*          The monitoring area.
	* @param pDataSet
	*          A data set to check.
	* @return One of <code>{@link #NO_EXCEED}</code>,
	*         <code>{@link #EXCEED_WARN}</code>,
	*         <code>{@link #EXCEED_ALERT}</code>.
	*/
	protected abstract int isThresholdExceeded(final String pArea, final Object[] pDataSet);

	/**
	* Decides wether he collector for the rule is not disabled and the
	* evaluation should be performed.
	* 
	* @param pCollectConfig
	*          Collector configuration mask.
	* @return <code>true</code> if data collection is disabled and the sample
	*         evaluation should not be performed, <code>false</code> otherwise.
	*/
	protected abstract boolean isCollectorDisabled(final int pCollectConfig);

	/**
	* <p>
	* Evaluation of last data sample.
	* </p>
	* 
	* @param pArea
	*          Monitoring area.
	* @param pDataSet
	*          A data set.
	* @param pCollectConfig
	*          Collector configuration with 0/1 valued bits for each collector
	*          data area.
	*/
	public void evaluateSample(final String pArea, final Object[] pDataSet, final int pCollectConfig) {
		if (isCollectorDisabled(pCollectConfig)) {
			return; // Skip if collection is disabled.
		}//>>

		final int mCheckResult = isThresholdExceeded(pArea, pDataSet);

		switch (mCheckResult) {
		
			case NO_EXCEED:
				// Any normal sample resets both counters, so only consecutive violations count.
				cAlertCount = 0;
				cWarnCount  = 0;
				break;
		
			case EXCEED_WARN:
				// A warning sample breaks an alert run.
				cAlertCount = 0; // no alert-state
				cWarnCount++;
		
				// Equality, not >=, so the warning fires once per run, when the count first
				// reaches the limit.
				if (cWarnCount == getWarnMaxCount()) { // warning trigger
					warnThresholdExceeded(pArea, pDataSet);
					return;
				}//>>
				break;
		
			case EXCEED_ALERT:
				// Alert samples also count toward the warning run.
				cAlertCount++;
				cWarnCount++;
		
				// maybe trigger warning first
				if (cWarnCount == getWarnMaxCount() && getWarnMaxCount() < getAlertMaxCount()) { // exceed warning
					warnThresholdExceeded(pArea, pDataSet);
					return;
				}//>>
		
				if (cAlertCount == getAlertMaxCount()) { // trigger alert
					alertThresholdExceeded(pArea, pDataSet);
					// Puts the warn count past its limit so further samples in this run cannot
					// fire the warning again.
					cWarnCount = getWarnMaxCount() + 1;
					return;
				}//>>
				break;
		
		
			default:
				// Only the three constants are valid results from isThresholdExceeded.
				throw new IllegalArgumentException("Check result " + mCheckResult + " not supported.");
		
		}//switch

		// Early returns above skip this debug output for samples that fired an action.
		if (DevSrvMonitorConfig.stDbg) {
			DevSrvMonitorConfig.writeMsg("Sample evaluation result: " + mCheckResult + "; "
					+ " Warn-Count: " + cWarnCount + "; "
					+ " Alert-Count: " + cAlertCount
					+ " (" + this.getClass().getName() + ')');
		}//>>

	}//evaluateSample

}//ThresholdCountEvaluator
