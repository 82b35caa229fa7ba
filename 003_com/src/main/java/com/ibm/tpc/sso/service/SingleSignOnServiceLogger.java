/*
 * Holds the SSO service's message logger and trace logger in one instance that is created when the
 * class is initialized. Every trace, entry and exit helper first checks traceLogger.isLogging()
 * and writes nothing when tracing is off, while message() always writes. openLogger replaces a
 * logger that fails to open with a NullLogger, so the helpers never hold a null logger. The field
 * initializer opens the message logger before the constructor sets its message file and opens the
 * trace logger.
 */
package com.ibm.tpc.sso.service;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

public final class SingleSignOnServiceLogger {

    /**
     * message bundle used by the message logger
     */
    static final String MESSAGE_BUNDLE = "com.ibm.tpc.sso.resources.SingleSignOnServiceMsgs";
    static final String MESSAGE_LOGGER_NAME = "san.SingleSignonServiceMsgLogger";
    static final String TRACE_LOGGER_NAME = "san.logger.trace.SingleSignonServiceTraceLogger";

    /**
     * Built during class initialization, so the static helpers always find both loggers in place.
     */
    static final SingleSignOnServiceLogger INSTANCE = new SingleSignOnServiceLogger();

    /**
     * Field initializers run before the constructor body, so this logger exists when
     * setMessageFile is called below.
     */
    private ILogger messageLogger = openLogger(MESSAGE_LOGGER_NAME);
	private ILogger traceLogger;

    private SingleSignOnServiceLogger() {
    	// If opening failed, this call goes to the NullLogger fallback.
    	this.messageLogger.setMessageFile(MESSAGE_BUNDLE);
	    this.traceLogger = openLogger(TRACE_LOGGER_NAME);
    }

    static ILogger getMessageLogger(){
	    return INSTANCE.messageLogger;
    }

    static ILogger getTraceLogger(){
	    return INSTANCE.traceLogger;
    }

	static void trace(String className, String methodName, String msg) {
		// The isLogging check skips the write, but callers have already built any concatenated
		// message text before calling.
		if(INSTANCE.traceLogger.isLogging())
			INSTANCE.traceLogger.text(IRecordType.TYPE_INFO, className, methodName, msg);
	}

	static void trace(com.ibm.log.Level level, String className, String methodName, String msg) {
		if(INSTANCE.traceLogger.isLogging())
			INSTANCE.traceLogger.text(level, className, methodName, msg);
	}

	public static void trace(String className, String methodName, Throwable throwable) {
		if (INSTANCE.traceLogger.isLogging())
			INSTANCE.traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, throwable);
	}

	public static void trace(String className, String methodName, Throwable throwable, String message) {
		if (INSTANCE.traceLogger.isLogging())
			INSTANCE.traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, throwable, message);
	}

	public static void entry(String className, String methodName) {
		if (INSTANCE.traceLogger.isLogging())
			INSTANCE.traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	}

	static void entry(String className, String methodName, Object param) {
		if (INSTANCE.traceLogger.isLogging())
			INSTANCE.traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, param);
	}

	public static void exit(String className, String methodName) {
		if (INSTANCE.traceLogger.isLogging())
			INSTANCE.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	static void message(com.ibm.log.Level level, String className, String methodName, String msgId, String[] inserts) {
		// Unlike the trace helpers, this always writes, whatever the trace logger's state.
		INSTANCE.messageLogger.message(level, className, methodName, msgId, (Object[]) inserts);
	}

	/**
	 * Any exception from LogManagerFactory prints its stack trace and yields a NullLogger, so
	 * construction never fails here.
	 */
	private static ILogger openLogger(String loggerName) {
		ILogger logger = null;
		try {
		    logger = LogManagerFactory.getMessageLogger(loggerName);
		}
		catch (Exception e) {
		    //If unable to open the logger, print the exception and fall back to a logger
		    //that does nothing.
		    e.printStackTrace();
		    logger = new NullLogger();
    	}
    	return logger;
	}

}
