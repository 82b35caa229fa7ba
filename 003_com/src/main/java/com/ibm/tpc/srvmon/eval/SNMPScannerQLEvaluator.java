package com.ibm.tpc.srvmon.eval;

/**
 * Checks queue sizes of jobs that handle SNMP traps.
 * 
 */
public class SNMPScannerQLEvaluator extends QueueLengthEvaluator {

	/**
	 * C'tor.
	 */
	public SNMPScannerQLEvaluator() {
		super("QL OutbandScanner");
	}//>>

	/**
	 * @see com.ibm.tpc.srvmon.eval.QueueLengthEvaluator#checkThreshold(int[])
	 */
	protected int checkThreshold(int[] pData) {
		// Queue length is slot 5; strictly greater, so equal to a threshold is no exceed.
		if (pData[5] > cAlertThreshold) {
			return EXCEED_ALERT;
		} else if (pData[5] > cWarnThreshold) {
			return EXCEED_WARN;
		}//>>	
		return NO_EXCEED;

	}//>>

}//SNMPScannerQLEvaluator
