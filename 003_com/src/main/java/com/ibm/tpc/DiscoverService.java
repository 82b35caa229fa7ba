package com.ibm.tpc;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * The discovery service of the Device server (the IDiscover service named DiscoverService): here
 * the trace logger that its thread pools take.
 */
public class DiscoverService {

    public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverServiceTraceLogger";

    public static ILogger traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
}
