/*
 * Merges the reporting, collection and threshold service interfaces with the general manager
 * service, so one implementation exposes all of their operations.
 */
package com.ibm.tpc.perf.api;

import com.ibm.tpc.common.api.IManagerService;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdService;

/** 
 * Performance management service interface.
 * 
 */
public interface IPerformanceManagerService extends 
	IPerfReportingService,
	IPerfCollectionService,
	IPerfThresholdService,
	IManagerService {
    
    /**
     * Fixed service name, kept as a shared constant so every caller uses the identical string.
     */
    public static final String SERVICE_NAME = "PerformanceManagerService";
    
}
