package com.ibm.srm.utils.logging.profiling;

import com.ibm.srm.utils.logging.ITracer;

import java.util.Map;

/**
 * Interface for performance profile helpers.
 * 
 */
public interface IProfileHelper {

	
	/**
	 * Captures the starting values; profile() reports the differences against this snapshot.
	 */
	void recordInitial();

	/**
	 * Profile values for an execution block.
	 * @param tracer A reference to the tracer [[ITracer]]
	 * @param string className The source class name where the profile is invoked
	 * @param string methodName The source method name where the profile is invoked
	 * @param string[] AdditionalIdentifiers the additional identifiers
	 */
	void profile(ITracer tracer, String className, String methodName, String... additionalIdenfitiers) ;

	/**
	 * Profile values for an execution block.
	 * @param tracer A reference to the tracer [[ITracer]]
	 * @param string className The source class name where the profile is invoked
	 * @param string methodName The source method name where the profile is invoked
	 * @param Metadata Additional metadata/properties
	 * @param string[] AdditionalIdentifiers the additional identifiers
	 */
	void profile(ITracer tracer, String className, String methodName, Map<String, Object> meta, String... additionalIdenfitiers) ;
}
