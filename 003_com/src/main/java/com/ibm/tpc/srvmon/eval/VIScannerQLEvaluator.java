package com.ibm.tpc.srvmon.eval;

/**
 * Checks the queue size of the VI scanner.
 * 
 */
public class VIScannerQLEvaluator extends QueueLengthEvaluator {

	/**
	 * C'tor.
	 */
	public VIScannerQLEvaluator() {
		super("QL VIScanner");
	}//>>

	/**
	 * @see com.ibm.tpc.srvmon.eval.QueueLengthEvaluator#checkThreshold(int[])
	 */
	protected int checkThreshold(int[] pData) {
		// Slot 9 is the last one the base class guarantees by requiring length 10.
		if (pData[9] > cAlertThreshold) {
			return EXCEED_ALERT;
		} else if (pData[9] > cWarnThreshold) {
			return EXCEED_WARN;
		}//>>	
		return NO_EXCEED;

	}//>>

}//VIScannerQLEvaluator
