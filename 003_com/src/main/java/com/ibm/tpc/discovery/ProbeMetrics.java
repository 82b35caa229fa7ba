/*
 * Holds one eagerly created metrics object for the probe service, shared through getInstance.
 */
package com.ibm.tpc.discovery;

import com.ibm.srm.utils.logging.metrics.ServiceMetrics;

public class ProbeMetrics extends ServiceMetrics { 
	private static final String SERVICE_NAME = "probe";
	private static final ProbeMetrics instance = new ProbeMetrics(SERVICE_NAME);
	
	/**
	 * Private so the static instance stays the only one.
	 */
	private ProbeMetrics(String serviceName) { 
		super(serviceName);
	}
	
	public static ProbeMetrics getInstance() { 
		return instance;
	}
}
