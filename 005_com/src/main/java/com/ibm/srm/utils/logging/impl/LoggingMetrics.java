/*
 * Provides one shared ServiceMetrics instance for the logging service; it is built eagerly, and
 * the private constructor leaves getInstance as the only way to reach it.
 */
package com.ibm.srm.utils.logging.impl;

import com.ibm.srm.utils.logging.metrics.ServiceMetrics;

/**
 * Generates metrics associated with logging
 *
 */
public class LoggingMetrics extends ServiceMetrics {
	
	public static final String SERVICE_NAME = "logging";
	
	private static final LoggingMetrics instance = new LoggingMetrics(SERVICE_NAME);
	
	private LoggingMetrics(String serviceName)
	{
		super(serviceName);
	}
	
	public static LoggingMetrics getInstance()
	{
		return instance;
	}

}
