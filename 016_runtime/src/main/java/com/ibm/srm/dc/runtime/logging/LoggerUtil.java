package com.ibm.srm.dc.runtime.logging;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

/**
 * Utility class for creating logger component and tracer
 */
public class LoggerUtil {

	private static ITracer tracer;
	private static ILogger msgLogger;
	private static ITracer profileLoggerDC;
	private static ILoggerAndITracer tracerLogger;

	static {
		try {
			tracerLogger = LogAndTraceManager.getLoggerAndTracer(
					"log.datacollector",
					ComponentType.DATA_COLLECTOR_TRACE.getTraceComponent(),
					"message", "log/", "com.ibm.saas.xmsg.CollectorMessages");
			// The same object serves as both tracer and message logger, so traces and messages
			// share one configuration.
			tracer = tracerLogger;
			msgLogger = tracerLogger;
			// Separate tracer with its own component name and output name, kept apart from the
			// main data collector log.
			profileLoggerDC = LogAndTraceManager.getTracer("com.ibm.srm.dc.csv",
					"log/", "traceDC");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Get ITracer component
	 * 
	 * @return ITracer component for logging traces
	 */
	public static ITracer getTracer() {
		return tracer;
	}

	/**
	 * Get ILogger component
	 * 
	 * @return ILogger component for logging messages
	 */
	public static ILogger getLogger() {
		return msgLogger;
	}

	/**
	 * Return Profile Tracer
	 */
	public static ITracer getProfileLoggerDC() {
		return profileLoggerDC;
	}

	/**
	 * Return Logger Tracer
	 */
	public static ILoggerAndITracer getLoggerTracer() {
		return tracerLogger;
	}
}
