/*
 * Rates the value sampled under collector key 8 in area .istr against the inherited receive alert
 * and warning thresholds, giving alert, warning or normal.
 */
package com.ibm.tpc.srvmon.eval;

/**
 * This class checks the rate of received SNMP traps.
 */
public class SNMPReceiveRateEvaluator extends EventRateEvaluator {

	public SNMPReceiveRateEvaluator() {
		super("SNMP (r)");
	}//>>

	protected int isThresholdExceeded(final String pArea, final Object[] pDataSet) {
		if (".istr".equals(pArea) == false) {
			throw new IllegalArgumentException("Evaluator not designed for area " + pArea);
		}//>>

		// getArrayIndex looks up which slot of the data set holds key 8 once and caches that slot
		// for later samples.
		final Double mData = (Double) pDataSet[getArrayIndex(".istr", 8)];

		if (mData == null) {
			return NO_EXCEED;
		} else if (mData.compareTo(cReceiveAlertThreshold) > 0) {
			return EXCEED_ALERT;
		} else if (mData.compareTo(cReceiveWarnThreshold) > 0) {
			return EXCEED_WARN;
		}//>>

		return NO_EXCEED;
	}//>>

}//SNMPReceiveRateEvaluator
