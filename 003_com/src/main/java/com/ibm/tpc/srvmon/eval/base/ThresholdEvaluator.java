package com.ibm.tpc.srvmon.eval.base;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

/**
* <p>
* Base class for evaluator classes that emit warnings and alerts as specific
* boundaries are exceeded.
* </p>
* 
*/
public abstract class ThresholdEvaluator extends AbstractSampleEvaluator {

	/**
	* <p>
	* Threshold clearance level for the alert state.
	* </p>
	*/
	private int cClearanceLevel = 0;

	/**
	 * <p>
	 * Specifies wether the evaluator resets the alert state automatically if a
	 * data sample is okay.
	 * </p>
	 */
	private boolean cAutoClearance = false;


	/**
	* <p>
	* C'tor.
	* </p>
	* 
	* @param pAutoClearance
	*          Specifies wether the evaluator automatically clears the alert state
	*          if a data sample is okay.
	*/
	protected ThresholdEvaluator(final boolean pAutoClearance) {
		super();
		this.cAutoClearance = pAutoClearance;
	}//>>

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

	// implements DataSampleEvaluator
	public void evaluateSample(String pArea, Object[] pDataSet, int pCollectConfig) {
		if (isCollectorDisabled(pCollectConfig) == true) {
			return; // Skip if collection is disabled.
		}//>>

		final int mCheckResult = isThresholdExceeded(pArea, pDataSet);

		switch (mCheckResult) {
		
			case NO_EXCEED:
				// A normal sample resets the level, so the next warning or alert fires again.
				cClearanceLevel = NO_EXCEED;
				break;
			case EXCEED_WARN:
				// Without auto clearance a warning fires only when rising from normal, not on
				// repeats or after an alert.
				if (cAutoClearance || cClearanceLevel < EXCEED_WARN) {
					// when there is no auto clearance, warning is only triggered one time
					warnThresholdExceeded(pArea, pDataSet);
				}//>>
				cClearanceLevel = EXCEED_WARN;
				break;
			case EXCEED_ALERT:
				// Without auto clearance an alert fires once per rise to alert level until a
				// normal sample clears it.
				if (cAutoClearance || cClearanceLevel < EXCEED_ALERT) {
					alertThresholdExceeded(pArea, pDataSet);
				}//>>
				cClearanceLevel = EXCEED_ALERT;
				break;
			default:
				throw new IllegalArgumentException("Check result " + mCheckResult + " not supported.");
		
		}//switch

		if (DevSrvMonitorConfig.stDbg) {
			DevSrvMonitorConfig.writeMsg("Sample evaluation result: " + mCheckResult
					+ " (" + this.getClass().getName() + ')');
		}//>>

		return;
	}//evaluateSample


}//ThresholdEvaluator
