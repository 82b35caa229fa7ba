package com.ibm.tpc.optimization.algorithms;

/**
 * Base class for all optimization-related exceptions. 
 * 
 */
public class OptimizationAnalysisException extends Exception {

	/**
	 * Carries no message or cause; subclasses supply the detail.
	 */
	private static final long serialVersionUID = 118908635060285139L;

}
