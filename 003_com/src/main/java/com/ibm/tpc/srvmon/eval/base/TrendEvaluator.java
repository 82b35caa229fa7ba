package com.ibm.tpc.srvmon.eval.base;

/**
 * <p>
 * Base class for evaluator classes that determine the trend of a monitoring
 * item and issue alerts for specific trends.
 * </p>
 * 
 */
public abstract class TrendEvaluator extends AbstractSampleEvaluator {

	/**
	 * <p>
	 * C'tor.
	 * </p>
	 */
	protected TrendEvaluator() {
		// Adds no behaviour; subclasses must supply evaluateSample themselves.
		super();
	}//>>

}//TrendEvaluator
