package com.ibm.tpc.optimizer.framework.entity;

/*
 * Contains the globals for the application..
 */
public final class OptimizerGlobals {
	/**
	 * Time key for single-point workload maps, such as the time-0 lookups in IOGroup.
	 */
	public static Double DEFAULT_TIME = new Double(0);

}
