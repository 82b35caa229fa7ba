/*
 * Rates the value sampled under collector key 32 in area .istr against the inherited alert and
 * warning thresholds.
 */
package com.ibm.tpc.srvmon.eval;

public class SNMPRateEvaluator extends EventRateEvaluator {

	public SNMPRateEvaluator() {
		super("SNMP (f)");
	}//>>

	protected int isThresholdExceeded(String pArea, Object[] pDataSet) {
		if (".istr".equals(pArea) == false) {
			throw new IllegalArgumentException("Evaluator not designed for area " + pArea);
		}//>>

		final Double mData = (Double) pDataSet[getArrayIndex(".istr", 32)];

		// A null value counts as normal; the alert check runs first, so a value above both
		// thresholds reports alert only.
		if (mData == null) {
			return NO_EXCEED;
		} else if (mData.compareTo(cAlertThreshold) > 0) {
			return EXCEED_ALERT;
		} else if (mData.compareTo(cWarnThreshold) > 0) {
			return EXCEED_WARN;
		}//>>

		return NO_EXCEED;
	}//>>

}//SNMPRateEvaluator
