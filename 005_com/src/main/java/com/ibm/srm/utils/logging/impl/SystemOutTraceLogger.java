/*
 * Sets up one shared tracer at class load and hands it out through get(). The tracer pairs two
 * java.util.logging loggers. "sc.trace" accepts every level and prints to standard output.
 * "sc.trace.error" passes only SEVERE records and prints to standard error. Both loggers format
 * records with TraceFormatter. The ITracer methods on this class only forward to that shared
 * tracer.
 */
package com.ibm.srm.utils.logging.impl;

import com.ibm.srm.utils.logging.ITracer;

import java.io.OutputStream;
import java.util.Map;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The constructor is private and no instance is created here, so get() hands callers the Tracer
 * itself rather than a SystemOutTraceLogger wrapping it.
 */
public class SystemOutTraceLogger implements ITracer {
	
	/**
	 * Initialized once during class initialization, so the two named loggers get their handlers
	 * exactly once per class load, before any call to get() can return.
	 */
	private static ITracer systemOutTraceLogger = getSystemErrTraceLogger();

	private SystemOutTraceLogger() {
	}
	
	/**
	 * Returns the same Tracer object on every call, so all callers share its two loggers and
	 * handlers.
	 */
	public static ITracer get() {
		return systemOutTraceLogger;
	}
	/**
	 * Each ITracer override below forwards its arguments unchanged to the shared tracer, including
	 * null messages, params or throwables, and returns whatever that tracer returns.
	 */
	@Override
	public void info(String sourceClass, String sourceMethod, String msg,
			Object... params) {
		systemOutTraceLogger.info(sourceClass, sourceMethod, msg, params);
		
	}

	@Override
	public void warning(String sourceClass, String sourceMethod, String msg,
			Object... params) {
		systemOutTraceLogger.warning(sourceClass, sourceMethod, msg, params);
		
	}

	@Override
	public void warning(String sourceClass, String sourceMethod, String msg,
			Throwable thrown) {
		systemOutTraceLogger.warning(sourceClass, sourceMethod, msg, thrown);
		
	}

	@Override
	public void error(String sourceClass, String sourceMethod, String msg,
			Object... params) {
		systemOutTraceLogger.error(sourceClass, sourceMethod, msg, params);
		
	}

	@Override
	public void error(String sourceClass, String sourceMethod, String msg,
			Throwable thrown) {
		systemOutTraceLogger.error(sourceClass, sourceMethod, msg, thrown);
		
	}

	@Override
	public void error(String sourceClass, String sourceMethod, String msg,
			Throwable thrown, Object... params) {
		systemOutTraceLogger.error(sourceClass, sourceMethod, msg, thrown, params);

	}

	@Override
	public void debug(String sourceClass, String sourceMethod, String msg,
			Object... params) {
		systemOutTraceLogger.debug(sourceClass, sourceMethod, msg, params);

	}

	@Override
	public void debug(String sourceClass, String sourceMethod, String msg, Throwable thrown) {
		systemOutTraceLogger.debug(sourceClass, sourceMethod, msg, thrown);

	}

	@Override
	public void profile(String sourceClass, String sourceMethod, String msg,
			Object... params) {
		systemOutTraceLogger.profile(sourceClass, sourceMethod, msg, params);

	}

	@Override
	public boolean isProfileEnabled() {
		return systemOutTraceLogger.isProfileEnabled();
	}

	@Override
	public boolean isDebugEnabled() {
		return systemOutTraceLogger.isDebugEnabled();
	}

	@Override
	public void closeTracer() {
		systemOutTraceLogger.closeTracer();
	}

	@Override
	public boolean isProfileMemoryEnabled() {
		return systemOutTraceLogger.isProfileMemoryEnabled();
	}
	
    /**
     * Despite the name, both streams are set up here. The trace logger goes to standard output and
     * the error logger goes to standard error.
     */
    private static ITracer getSystemErrTraceLogger() {
    	// Logger.getLogger returns the same logger for a name already in use, so running this
    	// again in one JVM would add a second handler and print each record twice.
    	Logger trace = configureOut(Logger.getLogger("sc.trace"));
        Logger traceError = configureErr(Logger.getLogger("sc.trace.error"));
        return new Tracer(trace, traceError);
    }

    // Console handler that always writes to System.out instead of System.err
    static class StdoutConsoleHandler extends ConsoleHandler
    {
        /**
         * ConsoleHandler's constructor passes System.err to setOutputStream. This override swaps
         * in System.out, so the handler keeps ConsoleHandler's flushing but writes to standard
         * output.
         */
        @Override
        protected void setOutputStream(OutputStream out) throws SecurityException {
            super.setOutputStream(System.out);
        }
    }

    /**
     * The logger and its handler are both set to ALL, so neither one drops a record before it is
     * formatted.
     */
    private static Logger configureOut(Logger logger)
    {
        logger.setLevel(Level.ALL);
        ConsoleHandler handler = new StdoutConsoleHandler();
        handler.setFormatter(new TraceFormatter());
        handler.setLevel(Level.ALL);
        logger.addHandler(handler);
        return logger;
    }

    /**
     * Both the logger and the handler are set to SEVERE. Records below SEVERE, such as WARNING,
     * are dropped here even if they are sent to this logger.
     */
    private static Logger configureErr(Logger logger)	{
        logger.setLevel(Level.SEVERE);
        ConsoleHandler handler = new ConsoleHandler();
        handler.setFormatter(new TraceFormatter());
        handler.setLevel(Level.SEVERE);
        logger.addHandler(handler);
        return logger;
    }

    /**
     * The overloads that take a meta map forward the map as given, with the same delegation as the
     * overloads without it.
     */
    @Override
    public void info(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        systemOutTraceLogger.info(sourceClass, sourceMethod, meta, msg, params);
    }

    @Override
    public void warning(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        systemOutTraceLogger.warning(sourceClass, sourceMethod, meta, msg, params);
    }

    @Override
    public void warning(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown) {
        systemOutTraceLogger.warning(sourceClass, sourceMethod, meta, msg, thrown);
    }

    @Override
    public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        systemOutTraceLogger.error(sourceClass, sourceMethod, meta, msg, params);
    }

    @Override
    public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown) {
        systemOutTraceLogger.error(sourceClass, sourceMethod, meta, msg, thrown);
    }

    @Override
    public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown, Object... params) {
        systemOutTraceLogger.error(sourceClass, sourceMethod, meta, msg, thrown, params);
    }

    @Override
    public void debug(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        systemOutTraceLogger.debug(sourceClass, sourceMethod, meta, msg, params);
    }

    @Override
    public void debug(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown) {
        systemOutTraceLogger.debug(sourceClass, sourceMethod, meta, msg, thrown);
    }

    @Override
    public void profile(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        systemOutTraceLogger.debug(sourceClass, sourceMethod, meta, msg);

    }
}
