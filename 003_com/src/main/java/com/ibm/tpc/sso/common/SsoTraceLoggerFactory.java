/*
 * Holds one process-wide SsoTraceLogger, starting with NullLogger, which discards everything,
 * until setLogger replaces it. Callers that store getLogger's result in a static field, as
 * SoapConnection does, keep whatever logger was in place when their class was initialized.
 */
package com.ibm.tpc.sso.common;

public class SsoTraceLoggerFactory {
	static private SsoTraceLogger traceLogger;
	static {
		traceLogger = new NullLogger();
	}
	
	static synchronized public void setLogger(SsoTraceLogger logger) {
		traceLogger = logger;
	}
	
	static synchronized public SsoTraceLogger getLogger() {
		return traceLogger;
	}
	
	final static class NullLogger implements SsoTraceLogger {
		public void entry(String className, String methodName, Object param) {}
		public void entry(String className, String methodName) {}
		public void exit(String className, String methodName) {}
		public void trace(String className, String methodName, String msg) {}
		public void trace(String className, String methodName, Throwable e,
				String errorMsg) {}
		public void trace(String className, String methodName, Throwable e) {}
		public void warn(String className, String methodName, String msg) {}
		
	}
}
