package com.ibm.tpc.srvmon.eval;

/**
 * Checks the queue size of the TSANM legacy parser.
 * 
 */
public class TSANMLegacyParserQLEvaluator extends QueueLengthEvaluator {

	/**
	 * C'tor.
	 */
	public TSANMLegacyParserQLEvaluator() {
		super("QL TSANMLegacyParser");
	}//>>

	/**
	 * @see com.ibm.tpc.srvmon.eval.QueueLengthEvaluator#checkThreshold(int[])
	 */
	protected int checkThreshold(int[] pData) {
		// Queue length is slot 3; alert is checked before warning so the higher level wins.
		if (pData[3] > cAlertThreshold) {
			return EXCEED_ALERT;
		} else if (pData[3] > cWarnThreshold) {
			return EXCEED_WARN;
		}//>>	
		return NO_EXCEED;

	}//>>

}//TSANMLegacyParserQLEvaluator
