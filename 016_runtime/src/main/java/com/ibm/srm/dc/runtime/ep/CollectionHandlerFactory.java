/*
 * Maps an operation string to a new data collection handler, comparing it case-insensitively, and
 * returns a fresh instance on each call.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.runtime.api.IDataCollectionHandler;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.logging.ITracer;

public class CollectionHandlerFactory {

    private static ITracer TRACER = LoggerUtil.getTracer();
    private static String CLASS_NAME = CollectionHandlerFactory.class.getName();

    public static IDataCollectionHandler getDataCollectionHandler(String operation) {

        final String METHOD = "getDataCollectionHandler";

        // Calling equalsIgnoreCase on the literal lets a null operation fall through to the error
        // branch instead of throwing a NullPointerException.
        if("performance_monitor".equalsIgnoreCase(operation)){
            return new PerformanceCollectionHandler();
         } else if("connecttest".equalsIgnoreCase(operation)){
            return new TestConnectionHandler();
        } else if ("probe".equalsIgnoreCase(operation)){
            return new ProbeHandler();
        } else if ("discovery".equalsIgnoreCase(operation)) {
        	// Discovery reuses the probe handler, so "discovery" and "probe" behave alike.
        	return new ProbeHandler();
        } else if ("miniprobe".equalsIgnoreCase(operation)) {
            return new MiniprobeHandler();
        } else if ("deviceEventLogCollection".equalsIgnoreCase(operation)) {
            return new DeviceEventLogCollectionHandler();
        } else {
			// Unknown or null operations are traced and then rejected with an
			// IllegalArgumentException that has no message.
			TRACER.error(CLASS_NAME, METHOD, "Operation type is unknown", new Object[]{operation});	
			throw new IllegalArgumentException();
        }
    }
}
