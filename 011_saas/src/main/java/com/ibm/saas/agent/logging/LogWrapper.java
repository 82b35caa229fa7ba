/*
 * Holds no state: each call fetches the tracer, or the logger, from LoggerUtil anew, so output
 * follows whatever those currently return. Entry, exit and fine text is traced at debug level,
 * plain text and message ids at info, and errors and exceptions at error, with the throwable
 * passed along. The overloads that take a process ID differ only in the prefix built by task.
 */
package com.ibm.saas.agent.logging;

import com.ibm.log.Level;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.srm.utils.logging.ITracer;

import java.util.Arrays;

/**
 * The collector agent's static logging calls, on the data collector's log and trace
 * (LoggerUtil): messages by their ids from the collector's message bundle go to the log, the rest
 * to the trace. Calls made for a task name its process ID, which starts the traced text.
 */
public class LogWrapper {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private LogWrapper() {
	}

	private static ITracer tracer() {
		return LoggerUtil.getTracer();
	}

	/**
	 * For example, task(42, "RETURN") gives "[42] RETURN".
	 */
	private static String task(int processID, String text) {
		return "[" + processID + "] " + text;
	}

	public static boolean isLoggable(Level level) {
		// A level whose intValue exceeds that of java.util.logging FINE is always loggable; FINE
		// and below count only while the tracer has debug enabled.
		return level.intValue() > java.util.logging.Level.FINE.intValue() || tracer().isDebugEnabled();
	}

	public static void entry(String className, String method, Object... params) {
		// deepToString also prints the contents of nested arrays; with no params the text is
		// "ENTRY " with a trailing space.
		ITracer.debug(tracer(), className, method, "ENTRY " + (params.length > 0 ? Arrays.deepToString(params) : ""));
	}

	public static void entry(int processID, String className, String method, Object... params) {
		ITracer.debug(tracer(), className, method, task(processID, "ENTRY " + (params.length > 0 ? Arrays.deepToString(params) : "")));
	}

	public static void exit(String className, String method) {
		ITracer.debug(tracer(), className, method, "RETURN");
	}

	/**
	 * The result is concatenated, so a null result traces as "RETURN null".
	 */
	public static void exit(String className, String method, Object result) {
		ITracer.debug(tracer(), className, method, "RETURN " + result);
	}

	public static void exit(int processID, String className, String method) {
		ITracer.debug(tracer(), className, method, task(processID, "RETURN"));
	}

	public static void exit(int processID, String className, String method, Object result) {
		ITracer.debug(tracer(), className, method, task(processID, "RETURN " + result));
	}

	public static void text(String className, String method, String text) {
		ITracer.info(tracer(), className, method, text);
	}

	public static void text(int processID, String className, String method, String text) {
		ITracer.info(tracer(), className, method, task(processID, text));
	}

	public static void fine(String className, String method, String text) {
		ITracer.debug(tracer(), className, method, text);
	}

	public static void fine(int processID, String className, String method, String text) {
		ITracer.debug(tracer(), className, method, task(processID, text));
	}

	public static void error(String className, String method, String text) {
		ITracer.error(tracer(), className, method, text);
	}

	public static void error(int processID, String className, String method, String text) {
		ITracer.error(tracer(), className, method, task(processID, text));
	}

	public static void exception(String className, String method, Throwable t, String... text) {
		// The text parts are joined with single spaces; passing none gives an empty message.
		ITracer.error(tracer(), className, method, String.join(" ", text), t);
	}

	public static void exception(Class<?> cls, String method, Throwable t, String... text) {
		exception(cls.getName(), method, t, text);
	}

	public static void exception(int processID, String className, String method, Throwable t, String... text) {
		ITracer.error(tracer(), className, method, task(processID, String.join(" ", text)), t);
	}

	public static void exception(int processID, String method, Throwable t) {
		// The traced class is always LogWrapper itself rather than the caller, and with no text
		// parts the message is just the "[id] " prefix.
		exception(processID, LogWrapper.class.getName(), method, t);
	}

	/** Logs the error message of the bundle with the given id. */
	public static void errorMsg(String msgId, String className, String method) {
		message(msgId, null, className, method);
	}

	/**
	 * @param params the message's parameter, or its parameters as a String[], or null
	 */
	public static void errorMsg(String msgId, Object params, String className, String method) {
		message(msgId, params, className, method);
	}

	/** Logs the informational message of the bundle with the given id. */
	public static void infoMsg(String msgId, String className, String method) {
		message(msgId, null, className, method);
	}

	public static void infoMsg(String msgId, Object params, String className, String method) {
		message(msgId, params, className, method);
	}

	private static void message(String msgId, Object params, String className, String method) {
		// A String[] is itself an Object[], so it is used as the argument array unchanged; a
		// single object such as "x" becomes {"x"}, and null becomes an empty array.
		Object[] args = params instanceof Object[] ? (Object[]) params : params != null ? new Object[] { params } : new Object[0];
		ILogger logger = LoggerUtil.getLogger();
		// With no logger, the message reaches only the trace below.
		if (logger != null) {
			logger.log(msgId, args);
		}
		// Runs whether or not a logger exists; for example, id "M1" with params "x" traces "M1
		// [x]".
		ITracer.info(tracer(), className, method, msgId + " " + Arrays.toString(args));
	}
}
