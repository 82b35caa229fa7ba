/*
 * Routes device logging calls from the ILogger interface to one of two static sinks, chosen once
 * when the object is built: TraceLogger for trace output, or MessageLog for message-catalog
 * output. Entry, exit, exception and text calls reach TraceLogger only when the object is in trace
 * mode and the shared static flag TraceLogger.enableTrace is set; in any other case they return
 * without output. Message calls resolve a key through MessageLog. In trace mode the resolved text
 * is traced at DEBUG_MID, and in message mode the key and inserts go to MessageLog.logMessage. No
 * method reads the Level argument.
 */
package com.syrerio.itsrm.logging;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.Properties;

/**
 * ILogger implementation that forwards device logging calls either
 * to the trace logger or to the message log.
 * Messages are either traced or written to the message log;
 * entry, exit, exception and text calls are only traced.
 */
public class DeviceLogWrapper implements ILogger {

	/**
	 * Selects the sink for the object's whole life. Only the constructor assigns it, so a wrapper
	 * cannot switch between trace and message output later.
	 */
	private boolean traceLogger = false;

	/**
	 * 
	 * @param traceLogger
	 * if true this object will send output to the trace logger 
	 * if false this object will write messages to the message log 
	 *
	 */
	public DeviceLogWrapper(boolean traceLogger) {
		this.traceLogger = traceLogger;
	}

	/**
	 * The trace record names the runtime class of loggingClass. An instance of DeviceManager
	 * records "DeviceManager", but a Class object passed here records "java.lang.Class". A null
	 * loggingClass throws NullPointerException once both checks pass.
	 */
	public void entry(Level level, Object loggingClass, String loggingMethod) {
		// Both conditions must hold. A wrapper built with false stays silent here even when
		// tracing is globally enabled, because entry and exit calls have no message-log form.
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		// Only the class and method names reach the trace. The third argument is always null, in
		// this overload and in the overloads that take parameters.
		TraceLogger.entry(loggingClass.getClass().getName(), loggingMethod, null);
	}

	public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.entry(loggingClass.getClass().getName(), loggingMethod, null);

	}

	public void entry(Level level, Object loggingClass, String loggingMethod, Object[] parms) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;

		TraceLogger.entry(loggingClass.getClass().getName(), loggingMethod, null);

	}

	public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1, Object parm2) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.entry(loggingClass.getClass().getName(), loggingMethod, null);
	}

	/**
	 * Hands the throwable to TraceLogger.exception under the caller's class and method names. The
	 * overload below takes an extra text, which is not passed on.
	 */
	public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exception(loggingClass.getClass().getName(), loggingMethod, throwable);

	}

	public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable, String text) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exception(loggingClass.getClass().getName(), loggingMethod, throwable);
	}

	public void exit(Level level, Object loggingClass, String loggingMethod) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exit(loggingClass.getClass().getName(), loggingMethod);
	}

	/**
	 * The exit overloads differ only in the return type, so TraceLogger.exit gets the value with
	 * its primitive type unchanged instead of boxed.
	 */
	public void exit(Level level, Object loggingClass, String loggingMethod, boolean retValue) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exit(loggingClass.getClass().getName(), loggingMethod, retValue);

	}

	public void exit(Level level, Object loggingClass, String loggingMethod, byte retValue) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exit(loggingClass.getClass().getName(), loggingMethod, retValue);

	}

	public void exit(Level level, Object loggingClass, String loggingMethod, char retValue) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exit(loggingClass.getClass().getName(), loggingMethod, retValue);

	}

	public void exit(Level level, Object loggingClass, String loggingMethod, int retValue) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exit(loggingClass.getClass().getName(), loggingMethod, retValue);

	}

	public void exit(Level level, Object loggingClass, String loggingMethod, long retValue) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exit(loggingClass.getClass().getName(), loggingMethod, retValue);

	}

	public void exit(Level level, Object loggingClass, String loggingMethod, Object retValue) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exit(loggingClass.getClass().getName(), loggingMethod, retValue);

	}

	public void exit(Level level, Object loggingClass, String loggingMethod, short retValue) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.exit(loggingClass.getClass().getName(), loggingMethod, retValue);

	}

	/**
	 * Unlike the other call kinds, messages have a path when trace mode is off. A wrapper built
	 * with false writes every message to the message log, whatever TraceLogger.enableTrace says.
	 */
	public void message(Level level, Object loggingClass, String loggingMethod, String key) {
		if (traceLogger) {
			// Checking the flag before resolving the key skips the catalog lookup when tracing is
			// off. In trace mode with tracing disabled the message is dropped and not sent to the
			// message log.
			if (TraceLogger.enableTrace) {
				// Turns the key into its text so the trace carries the readable message rather
				// than the bare key.
				String msg = MessageLog.getMessage(key);
				TraceLogger.traceMessage(TraceLogger.DEBUG_MID, loggingClass.getClass().getName(), loggingMethod, msg);

			}
		} else {
			// Takes the key as given, with no check for null or an unknown key here, so any such
			// handling belongs to MessageLog.
			MessageLog.logMessage(key);
		}

	}

	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				String msg = MessageLog.getMessage(key, insert1);
				TraceLogger.traceMessage(TraceLogger.DEBUG_MID, loggingClass.getClass().getName(), loggingMethod, msg);

			}
		} else {
			MessageLog.logMessage(key, insert1);
		}
	}

	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object[] inserts) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				String msg = MessageLog.getMessage(key, inserts);
				TraceLogger.traceMessage(TraceLogger.DEBUG_MID, loggingClass.getClass().getName(), loggingMethod, msg);

			}
		} else {
			MessageLog.logMessage(key, inserts);
		}
	}

	/**
	 * This else has no braces, so only the logMessage call belongs to it. A line added under it
	 * would run for both modes.
	 */
	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1, Object insert2) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				String msg = MessageLog.getMessage(key, insert1, insert2);
				TraceLogger.traceMessage(TraceLogger.DEBUG_MID, loggingClass.getClass().getName(), loggingMethod, msg);

			}
		} else
			MessageLog.logMessage(key, insert1, insert2);
	}

	/**
	 * Sends the caller's string to the trace as passed, at the same DEBUG_MID level used for
	 * traced messages. The insert-taking overloads below send the same string.
	 */
	public void text(Level level, Object loggingClass, String loggingMethod, String text) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.traceMessage(TraceLogger.DEBUG_MID, loggingClass.getClass().getName(), loggingMethod, text);

	}

	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1) {

		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.traceMessage(TraceLogger.DEBUG_MID, loggingClass.getClass().getName(), loggingMethod, text);

	}

	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object[] inserts) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;

		TraceLogger.traceMessage(TraceLogger.DEBUG_MID, loggingClass.getClass().getName(), loggingMethod, text);

	}

	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1, Object insert2) {
		if (!traceLogger || !TraceLogger.enableTrace)
			return;
		TraceLogger.traceMessage(TraceLogger.DEBUG_MID, loggingClass.getClass().getName(), loggingMethod, text);

	}

	/**
	 * Both isLogging and isLoggable report true regardless of mode, level or
	 * TraceLogger.enableTrace. A caller that checks them before building a costly argument still
	 * builds it even when the call will be dropped.
	 */
	public boolean isLogging() {
		return true;
	}

	public void setMessageFile(String msgFile) {}

	public LogEventListener[] getLogEventListeners() {
		return null;
	}

	public void addLogEventListener(LogEventListener logEventListner) {

	}

	public Properties getConfig() {
		return null;
	}

	public String getProductInstance() {
		return null;
	}

	public String getServerFormat() {
		return null;
	}

	public void setConfig(Properties prop) {

	}

	public void setProductInstance(String productInstance) {

	}

	public void setServerFormat(String serverFormat) {

	}

	public Level getLevel() {
		return null;
	}

	public void setComponent(String name) {

	}

	public void setOrganization(String name) {

	}

	public void setProduct(String name) {

	}

	public void setLevel(Level level) {

	}

	public void setLogging(boolean flag) {

	}

	/**
	 * Every level passes this check, because the wrapper does its filtering inside each logging
	 * call, not through Level.
	 */
	public boolean isLoggable(Level level) {
		return true;
	}

	public void setClient(String sourceID) {

	}

	public void removeLogEventListener(LogEventListener logEventListner) {}


	/**
	 * This wrapper writes through MessageLog and TraceLogger; it has no logger of its own.
	 */
	public CorporateLevelLogger getLoggerImpl() {
		return null;
	}
}
