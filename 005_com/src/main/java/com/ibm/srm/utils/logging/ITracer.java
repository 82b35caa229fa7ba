package com.ibm.srm.utils.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Logging contract used across the product, with static helpers for each level. Every static
 * helper takes the tracer as its first argument and does nothing when that tracer is null, so
 * callers can log without checking for a tracer first.
 */
public interface ITracer
{
	/**
	 * Write an info trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param msg text to be logged which may optionally contain positional parameters.
	 * @param params positional parameters.
	 */
	public void info(String sourceClass, String sourceMethod, String msg, Object... params);

	/**
	 * Null-tolerant form of the instance method: forwards only when a tracer is given, otherwise
	 * the record is dropped silently.
	 */
	public static void info(ITracer tracer, String sourceClass, String sourceMethod, String msg, Object... params)
	{
		if (tracer != null)
			tracer.info(sourceClass, sourceMethod, msg, params);
	}

	/**
	 * Write an info trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param meta metadata for the message.
	 * @param msg text to be logged which may optionally contain positional parameters.
	 * @param params positional parameters.
	 */
	public void info(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params);

	/**
	 * Same null rule as the plain info helper, with the metadata map passed through unchanged.
	 */
	public static void info(ITracer tracer, String sourceClass, String sourceMethod, Map<String, Object> meta,
			String msg, Object... params)
	{
		if (tracer != null)
			tracer.info(sourceClass, sourceMethod, meta, msg, params);
	}

	/**
	 * Write a warning trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param msg text to be logged which may optionally contain positional parameters.
	 * @param params positional parameters.
	 */
	public void warning(String sourceClass, String sourceMethod, String msg, Object... params);

	/**
	 * A null tracer makes this a no-op.
	 */
	public static void warning(ITracer tracer, String sourceClass, String sourceMethod, String msg, Object... params)
	{
		if (tracer != null)
			tracer.warning(sourceClass, sourceMethod, msg, params);
	}

	/**
	 * Write a warning trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param msg text to be logged.
	 * @param thrown any associated throwable.
	 */
	public void warning(String sourceClass, String sourceMethod, String msg, Throwable thrown);

	/**
	 * Overload resolution picks this form over the varargs form whenever the last argument is
	 * typed as a Throwable.
	 */
	public static void warning(ITracer tracer, String sourceClass, String sourceMethod, String msg, Throwable thrown)
	{
		if (tracer != null)
			tracer.warning(sourceClass, sourceMethod, msg, thrown);
	}

	/**
	 * Write a warning trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param meta metadata for the message.
	 * @param msg text to be logged which may optionally contain positional parameters.
	 * @param params positional parameters.
	 */
	public void warning(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params);

	public static void warning(ITracer tracer, String sourceClass, String sourceMethod, Map<String, Object> meta,
			String msg, Object... params)
	{
		if (tracer != null)
			tracer.warning(sourceClass, sourceMethod, meta, msg, params);
	}

	/**
	 * Write a warning trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param meta metadata for the message.
	 * @param msg text to be logged.
	 * @param thrown any associated throwable.
	 */
	public void warning(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown);

	/**
	 * Passes meta and thrown through unchanged, and does nothing when the tracer is null.
	 */
	public static void warning(ITracer tracer, String sourceClass, String sourceMethod, Map<String, Object> meta,
			String msg, Throwable thrown)
	{
		if (tracer != null)
			tracer.warning(sourceClass, sourceMethod, meta, msg, thrown);
	}

	/**
	 * Write an error trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param msg text to be logged which may optionally contain positional parameters.
	 * @param params positional parameters.
	 */
	public void error(String sourceClass, String sourceMethod, String msg, Object... params);

	public static void error(ITracer tracer, String sourceClass, String sourceMethod, String msg, Object... params)
	{
		if (tracer != null)
			tracer.error(sourceClass, sourceMethod, msg, params);
	}

	/**
	 * Write an error trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param msg text to be logged.
	 * @param thrown any associated throwable.
	 */
	public void error(String sourceClass, String sourceMethod, String msg, Throwable thrown);

	public static void error(ITracer tracer, String sourceClass, String sourceMethod, String msg, Throwable thrown)
	{
		if (tracer != null)
			tracer.error(sourceClass, sourceMethod, msg, thrown);
	}

	/**
	 * Write a error trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param msg text to be logged.
	 * @param thrown any associated throwable.
	 * @param params positional parameters which may optionally be referenced within the
	 * message text.
	 */
	public void error(String sourceClass, String sourceMethod, String msg, Throwable thrown, Object... params);

	/**
	 * The throwable comes before the varargs, so a Throwable meant as a message parameter must be
	 * placed after it.
	 */
	public static void error(ITracer tracer, String sourceClass, String sourceMethod, String msg, Throwable thrown, Object... params)
	{
		if (tracer != null)
			tracer.error(sourceClass, sourceMethod, msg, thrown, params);
	}

	/**
	 * Write a error trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param meta metadata for the message.
	 * @param msg text to be logged.
	 * @param params positional parameters which may optionally be referenced within the
	 * message text.
	 */
	public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params);

	public static void error(ITracer tracer, String sourceClass, String sourceMethod, Map<String, Object> meta,
			String msg, Object... params)
	{
		if (tracer != null)
			tracer.error(sourceClass, sourceMethod, meta, msg, params);
	}

	/**
	 * Write a error trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param meta metadata for the message.
	 * @param msg text to be logged.
	 * @param thrown any associated throwable.
	 */
	public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown);

	public static void error(ITracer tracer, String sourceClass, String sourceMethod, Map<String, Object> meta,
			String msg, Throwable thrown)
	{
		if (tracer != null)
			tracer.error(sourceClass, sourceMethod, meta, msg, thrown);
	}

	/**
	 * Write a error trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param meta metadata for the message.
	 * @param msg text to be logged.
	 * @param thrown any associated throwable.
	 * @param params positional parameters which may optionally be referenced within the
	 * message text.
	 */
	public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown,
			Object... params);

	/**
	 * Forwards to the fullest error form, which takes metadata, a throwable and parameters
	 * together.
	 */
	public static void error(ITracer tracer, String sourceClass, String sourceMethod, Map<String, Object> meta,
			String msg, Throwable thrown, Object... params)
	{
		if (tracer != null)
			tracer.error(sourceClass, sourceMethod, meta, msg, thrown, params);
	}

	/**
	 * Write an debug trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param msg text to be logged which may optionally contain positional parameters.
	 * @param params positional parameters.
	 */
	public void debug(String sourceClass, String sourceMethod, String msg, Object... params);

	public static void debug(ITracer tracer, String sourceClass, String sourceMethod, String msg, Object... params)
	{
		if (tracer != null)
			tracer.debug(sourceClass, sourceMethod, msg, params);
	}

	/**
	 * Write an debug trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param msg text to be logged.
	 * @param thrown any associated throwable.
	 */
	public void debug(String sourceClass, String sourceMethod, String msg, Throwable thrown);

	public static void debug(ITracer tracer, String sourceClass, String sourceMethod, String msg, Throwable thrown)
	{
		if (tracer != null)
			tracer.debug(sourceClass, sourceMethod, msg, thrown);
	}

	/**
	 * Write an debug trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param meta metadata for the message.
	 * @param msg text to be logged which may optionally contain positional parameters.
	 * @param params positional parameters.
	 */
	public void debug(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg,
			Object... params);

	public static void debug(ITracer tracer, String sourceClass, String sourceMethod, Map<String, Object> meta,
			String msg, Object... params)
	{
		if (tracer != null)
			tracer.debug(sourceClass, sourceMethod, meta, msg, params);
	}

	/**
	 * Write an debug trace record.
	 *
	 * @param sourceClass name of the source class.
	 * @param sourceMethod name of the source method.
	 * @param meta metadata for the message.
	 * @param msg text to be logged.
	 * @param thrown any associated throwable.
	 */
	public void debug(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown);

	public static void debug(ITracer tracer, String sourceClass, String sourceMethod, Map<String, Object> meta,
			String msg, Throwable thrown)
	{
		if (tracer != null)
			tracer.debug(sourceClass, sourceMethod, meta, msg, thrown);
	}

	/**
	 * Write an profile trace record. This can be used to measure elapsed time for blocks of code.
	 */
	public void profile(String sourceClass, String sourceMethod, String msg, Object... params);

	/**
	 *  Passes the call on to the given tracer, if there is one.
	 */
	public static void profile(ITracer profileTracer, String sourceClass, String sourceMethod, String msg,
			Object... params)
	{
		if (profileTracer != null)
			profileTracer.profile(sourceClass, sourceMethod, msg, params);
	}

	/**
	 * Profile record that also carries metadata.
	 */
	public void profile(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg,
			Object... params);

	/**
	 * The parameter order differs from the instance method: meta comes before sourceMethod here. A
	 * caller that follows the instance order still compiles, because meta is a Map and
	 * sourceMethod is a String, but the call binds to a different overload.
	 */
	public static void profile(ITracer profileTracer, String sourceClass, Map<String, Object> meta,
			String sourceMethod, String msg, Object... params)
	{
		if (profileTracer != null)
			profileTracer.profile(sourceClass, sourceMethod, meta, msg, params);
	}

	/**
	 * @return true if profiling is enabled.
	 */
	public boolean isProfileEnabled();

	/**
	 * @return true if debug is enabled.
	 */
	public boolean isDebugEnabled();

	/**
	 * Releases whatever the tracer holds. The shown code never calls it, so the owner of the
	 * tracer has to.
	 */
	public void closeTracer();

	/**
	 * @return true if profile memory is enabled.
	 */
	public boolean isProfileMemoryEnabled();

	/**
	 * Upper bound in characters for one batched debug string. It is checked before the line
	 * separator is appended, so a batch can end up a few characters over this value.
	 */
	public final static int MAX_LOG_LENGTH = 16000;
	public static String TRACE_PM_INVALID_VALUE = "PMInvalidValue";
	public static String TRACE_TIME_SERIES = "TimeSeriesBatchLog";

	/**
	 * Logs one HTTP request. A 200 status goes to debug with the content length. Other 2xx
	 * statuses go to debug without it. Any other status, including 1xx and 3xx, is sent to the
	 * error path with a fresh stack trace.
	 */
	public static void httpAccess(ITracer tracer, String sourceClass, String sourceMethod, String httpMethod,
			String uri, String query, String requestID, int status, long duration, String contentLength)
	{
		if (tracer != null)
		{
			// Each label and value is passed as a separate parameter with no placeholders in msg,
			// so the output format depends on how the implementation renders the parameters.
			if (status == 200)
				tracer.debug(sourceClass, sourceMethod, "Method =", httpMethod, "URI =", uri, "Query =", query,
						"RequestID =", requestID, "Status =", status, "Duration =", duration, "ms", "Content Length =",
						contentLength);
			else if (status > 200 && status < 300)
				tracer.debug(sourceClass, sourceMethod, "Method =", httpMethod, "URI =", uri, "Query =", query,
						"RequestID =", requestID, "Status =", status, "Duration =", duration, "ms");
			else
			{
				// The Exception is never thrown. It only records where the call came from, so the
				// error record shows that stack.
				Exception stack = new Exception();
				ITracer.httpAccess(tracer, sourceClass, sourceMethod, httpMethod, uri, query, requestID, status,
						duration, stack);
			}
		}
	}

	/**
	 * Unlike the overload that takes a content length, a 200 status logs nothing here.
	 */
	public static void httpAccess(ITracer tracer, String sourceClass, String sourceMethod, String httpMethod,
			String uri, String query, String requestID, int status, long duration)
	{
		if (tracer != null)
		{
			if (status == 200)
				return;
			else if (status > 200 && status < 300)
				tracer.debug(sourceClass, sourceMethod, "Method =", httpMethod, "URI =", uri, "Query =", query,
						"RequestID =", requestID, "Status =", status, "Duration =", duration, "ms");
			else
			{
				Exception stack = new Exception();
				ITracer.httpAccess(tracer, sourceClass, sourceMethod, httpMethod, uri, query, requestID, status,
						duration, stack);
			}
		}
	}

	/**
	 * Always logs at error level, whatever the status. The message is built with concatenation, so
	 * null values show as the text "null".
	 */
	public static void httpAccess(ITracer tracer, String sourceClass, String sourceMethod, String httpMethod,
			String uri, String query, String requestID, int status, long duration, Throwable thrown)
	{
		if (tracer != null)
		{
			// Example: GET /a with query x, request r1, status 500 and 12 ms gives "Method = GET
			// URI = /a Query = x RequestID = r1 Status = 500 Duration = 12 ms".
			String msg = "Method = " + httpMethod + " URI = " + uri + " Query = " + query + " RequestID = " + requestID
					+ " Status = " + status + " Duration = " + duration + " ms";
			tracer.error(sourceClass, sourceMethod, msg, thrown);
		}
	}

	/*
	 * These methods are used to batch multiple debug log calls
	 * and make a single call to debug with all those statements
	 * delimited by a line separator. 
	 */

	static HashMap<String, String> delayedLogs = new HashMap<>();

	/*
	 *  In memory Map of key value pairs, i.e. a batch key and a string.
	 *  The string is kept in memory until printDebugStatements is called for that key
	 *  or until it would grow beyond MAX_LOG_LENGTH.
	 *  Each call will add/append the given statement to the string corresponding to that key.
	 *  
	 *  originator is an identifier so we can see which class/method
	 *  we had batched logs for. key is input so that separate multiple
	 *  contexts can call into this method.
	 */
	default void addToDelayedDebug(String originator, String logBatchKey, String statement)
	{
		synchronized (delayedLogs) {
		// delayedLogs is a plain HashMap shared by every tracer and every thread, since interface
		// fields are static. Two callers that use the same key share one batch.
		String runningStatement = delayedLogs.get(logBatchKey);
		if (runningStatement != null)
		{
			// Example: 15990 characters already held plus a 20-character statement is 16010, which
			// is over the limit. The held batch is logged first, and the new statement then starts
			// a fresh batch.
			if (runningStatement.length() + statement.length() <= MAX_LOG_LENGTH)
			{
				runningStatement = new StringBuilder(runningStatement).append(System.getProperty("line.separator"))
						.append(statement).toString();
			}
			else
			{
				// This flush removes the key, and the put below stores the new statement under it
				// again.
				printDebugStatements(originator, logBatchKey);
				// A single statement longer than MAX_LOG_LENGTH is still stored on its own. It is
				// never split or refused.
				runningStatement = statement;
			}
		}
		else
		{
			runningStatement = statement;
		}
		// A null key is accepted because HashMap allows one null key. A null statement throws a
		// NullPointerException at the length check whenever a batch already exists for the key.
		delayedLogs.put(logBatchKey, runningStatement);
		}
	}

	/*
	 * Logs the statements batched under the given key at level
	 * debug, with originator as the source class, and then
	 * discards them.
	 */
	default void printDebugStatements(String originator, String logBatchKey)
	{
		synchronized (delayedLogs) {
		String logStatement;
		if ((logStatement = delayedLogs.get(logBatchKey)) != null) 
		{
			// The source method is always the fixed name "BatchedLog", and originator is used as
			// the source class.
			debug(originator, "BatchedLog", logStatement);
			// The entry is removed only after debug returns. If debug throws, the batch stays in
			// the map.
			delayedLogs.remove(logBatchKey);
		}
		}
	}

	/**
	 * Static twin of the default method with the same size rule. Only the flush needs the tracer,
	 * so statements are buffered even when the tracer is null.
	 */
	public static void addToDelayedDebug(ITracer tracer, String originator, String logBatchKey,
			String statement)
	{
		synchronized (delayedLogs) {
		String runningStatement = delayedLogs.get(logBatchKey);
		if (runningStatement != null)
		{
			if (runningStatement.length() + statement.length() <= MAX_LOG_LENGTH)
			{
				runningStatement = new StringBuilder(runningStatement).append(System.getProperty("line.separator"))
						.append(statement).toString();
			}
			else
			{
				// With a null tracer this flush does nothing, and the held batch is then
				// overwritten by the put below, so the earlier statements are lost without being
				// logged.
				ITracer.printDebugStatements(tracer, originator, logBatchKey);
				runningStatement = statement;
			}
		}
		else
		{
			runningStatement = statement;
		}
		delayedLogs.put(logBatchKey, runningStatement);
		}
	}

	/*
	 * Logs the statements batched under the given key at level
	 * debug on the given tracer, with originator as the source class,
	 * and then discards them. Does nothing if the tracer is null.
	 */
	public static void printDebugStatements(ITracer tracer, String originator, String logBatchKey) {
		// Returns before reading the map, so a null tracer leaves the batch stored for a later
		// call.
		if (tracer == null)
			return;
		synchronized (delayedLogs) {
		String logStatement;
		if ((logStatement = delayedLogs.get(logBatchKey)) != null)
		{
			tracer.debug(originator, "BatchedLog", logStatement);
			delayedLogs.remove(logBatchKey);
		}
		}
	}
}
