/*
 * Pairs a Logger and a Tracer behind one interface: log looks a message ID up in a resource bundle
 * and writes the result to both, tagging the trace entry with the calling class and method, while
 * the info, warning, error, debug and profile calls go to the tracer alone. When log uploading is
 * on, log also stores the message ID and parameters in the SLF4J MDC of the current thread. close
 * shuts both parts down, and getCloseableResources merges the resources of both so the leak
 * tracker can close them.
 */
package com.ibm.srm.utils.logging.impl;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.MetadataConstants;
import com.ibm.srm.utils.logging.uploaders.LogUploadManager;
import com.ibm.srm.utils.runtime.leaktracker.CloseableContainer;
import com.ibm.srm.utils.runtime.leaktracker.CloseableResource;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import org.slf4j.MDC;

/**
 * The LoggerAndTracer class is used to log and trace information about the execution of a specific piece of code.
 *
 */
@SuppressWarnings("PMD.ImplicitFunctionalInterface")
public class LoggerAndTracer implements ILoggerAndITracer, CloseableContainer, MetadataConstants{
	
	private Logger logger = null;
	private Tracer tracer = null;
	private ResourceBundle resourceBundle = null;
	/**
	 * Set only by close; closeLogger and closeTracer on their own leave it false.
	 */
	private boolean isClosed = false;
    HashMap<String, String> delayedLogs = new HashMap<String, String>();
    private static int MAX_LOG_LENGTH = 16000;

	/**
	 * A LoggerAndTracer object could be created by wrapping together an
	 * existing Logger object and an existing Tracer object.
	 * 
	 * @param logger existing logger object
	 * @param tracer existing tracer object
	 */
	public LoggerAndTracer(Logger logger, Tracer tracer)
	{
		this.logger = logger;
		this.tracer = tracer;
		// getBundle throws when the name is null or names no bundle, so this constructor needs a
		// Logger built with a bundle name.
		this.resourceBundle = ResourceBundle.getBundle(logger.getResourceBundleStr(), Locale.ENGLISH);
	}
	
	/**
	 * A LoggerAndTracer object could be created by wrapping together an
	 * existing Logger object, an existing Tracer object and a resource bundle.
	 * 
	 * @param logger
	 * @param tracer
	 * @param resourceBundle
	 */
	public LoggerAndTracer(Logger logger, Tracer tracer, ResourceBundle resourceBundle)
	{
		this.logger = logger;
		this.tracer = tracer;
		// This bundle is used only for lookups in log; getResourceBundle still returns the
		// logger's own bundle.
		this.resourceBundle = resourceBundle;
	}

	/**
	 * The log method is used to log the resource bundle message that is
	 * identified by the MessageID.
	 * 
	 * This method also traces the message that is identified by the MessageID.

	 * @param msgID ID of the resource bundle message to be logged
	 * 
	 * @param params optional parameters to be used for formatting
	 */
	@Override
	public void log(String msgID, Object... params) 
	{
		String className = null;
		String methodName = null;

		// Index 0 is this log method and index 1 is its caller, so the trace entry names the code
		// that called log; with a shorter stack both names stay null.
		StackTraceElement[] elements = new Throwable().getStackTrace();

		if (elements != null && elements.length >= 2)
		{
			StackTraceElement element = elements[1];
			className = element.getClassName();
			methodName = element.getMethodName();
		}

		//If the message ID is found in the resource bundle use that message
		String msg = null;

		try 
		{
			// A missing key leaves msg null, and the raw ID and parameters are passed on instead.
			msg = resourceBundle.getString(msgID);
		} 
		catch(Exception e) 
		{			

		}
		
		if(LogUploadManager.uploadNeeded())
		{
			MDC.put("msgId", msgID);
			
			// Each parameter is turned into text with String.valueOf, so null elements become
			// "null"; for example the parameters 5 and "a" are stored as "[5, a]".
			if (params != null) {
				List<String> list = Arrays.stream(params)
						.map(String::valueOf)
						.collect(Collectors.toList());
				MDC.put("msgParams", list.toString());
			}
		}

		if (msg != null)
		{
			//Single quotes are special to MessageFormat, so escape them before parameter replacement
			msg = msg.replaceAll("'", "''");
			// The text is formatted once here and the same finished string goes to both the logger
			// and the tracer.
			msg = MessageFormat.format(msg, params);
			logger.log(msg);
			tracer.log(className, methodName, msg);
		}
		else
		{
			// Logger repeats the lookup in its own bundle, which may find the ID even though this
			// object's bundle did not.
			logger.log(msgID, params);
			tracer.log(className, methodName, msgID, params);
		}
	}

	@Override
	public String getLogFileName() 
	{
		return logger.getLogFileName();
	}

	@Override
	public String getDirectoryName() 
	{
		return logger.getDirectoryName();
	}

	@Override
	public String getResourceBundleStr() 
	{
		return logger.getResourceBundleStr();
	}
	
	@Override
	public ResourceBundle getResourceBundle()
	{
		// When the three-argument constructor supplied a different bundle, this is not the bundle
		// that log uses.
		return logger.getResourceBundle();
	}
	
	@Override
	public void closeLogger() 
	{
		logger.closeLogger();
		
	}

	@Override
	public void info(String sourceClass, String sourceMethod, String msg, Object... params)
	{
		// From here down, every level-specific call goes only to the tracer; nothing is written
		// through the logger.
		tracer.info(sourceClass, sourceMethod, msg, params);
	}
	
	@Override
	public void info(String sourceClass, String sourceMethod,  Map<String, Object> meta, String msg, Object... params) {
		tracer.info(sourceClass, sourceMethod, meta, msg, params);
	}

	@Override
	public void warning(String sourceClass, String sourceMethod, String msg, Object... params) 
	{
		tracer.warning(sourceClass, sourceMethod, msg, params);
	}

	@Override
	public void warning(String sourceClass, String sourceMethod, String msg, Throwable thrown)
	{
		tracer.warning(sourceClass, sourceMethod, msg, thrown);
	}

	@Override
	public void warning(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg,
			Object... params) {
		tracer.warning(sourceClass, sourceMethod, meta, msg, params);
	}

	@Override
	public void warning(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg,
			Throwable thrown) {
		tracer.warning(sourceClass, sourceMethod, meta, msg, thrown);
	}

	@Override
	public void error(String sourceClass, String sourceMethod, String msg, Object... params) 
	{
		tracer.error(sourceClass, sourceMethod, msg, params);
	}

	@Override
	public void error(String sourceClass, String sourceMethod, String msg, Throwable thrown)
	{
		tracer.error(sourceClass, sourceMethod, msg, thrown);
	}

	@Override
	public void error(String sourceClass, String sourceMethod, String msg, Throwable thrown,
			Object... params) {
		tracer.error(sourceClass, sourceMethod, msg, thrown, params);
	}

	@Override
	public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg,
			Object... params) {
			tracer.error(sourceClass, sourceMethod, meta, msg, params);
	}

	@Override
	public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg,
			Throwable thrown) {
		tracer.error(sourceClass, sourceMethod, meta, msg, thrown);
	}

	@Override
	public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown,
			Object... params) {
		tracer.error(sourceClass, sourceMethod, meta, msg, thrown, params);
	}

	@Override
	public void debug(String sourceClass, String sourceMethod, String msg, Object... params) 
	{
		tracer.debug(sourceClass, sourceMethod, msg, params);
	}

	@Override
	public void debug(String sourceClass, String sourceMethod, String msg, Throwable thrown)
	{
		tracer.debug(sourceClass, sourceMethod, msg, thrown);
	}

	@Override
	public void debug(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg,
			Object... params) {
		tracer.debug(sourceClass, sourceMethod, meta, msg, params);
	}

	@Override
	public void debug(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown) {
		tracer.debug(sourceClass, sourceMethod, meta, msg, thrown);
	}

	@Override
	public void profile(String sourceClass, String sourceMethod, String msg, Object... params) 
	{
		tracer.profile(sourceClass, sourceMethod, msg, params);
	}

	@Override
	public void profile(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg,
			Object... params) {
		tracer.profile(sourceClass, sourceMethod, meta, msg, params);
	}

	@Override
	public boolean isProfileEnabled() 
	{
		return tracer.isProfileEnabled();
	}

	@Override
	public boolean isDebugEnabled() 
	{
		return tracer.isDebugEnabled();
	}

	@Override
	public void closeTracer() 
	{
		tracer.closeTracer();
	}

	@Override
	public void close() 
	{
		// The null checks let close work when only one part was supplied; the flag is set after
		// both parts have been closed.
		if(logger != null)
			logger.closeLogger();		
		
		if(tracer != null)
			tracer.closeTracer();
		
		this.isClosed = true;
	}

	@Override
	public boolean isClosed() 
	{
		return this.isClosed;
	}

	@Override
	public CloseableResource[] getCloseableResources() 
	{
		// Each part returns null when it has nothing to close, so null comes back only when both
		// do.
		CloseableResource[] loggerCloseables = this.logger.getCloseableResources();
		CloseableResource[] tracerCloseables = this.tracer.getCloseableResources();

		if(loggerCloseables == null)
			return tracerCloseables;
		
		if(tracerCloseables == null)
			return loggerCloseables;
		
		int loggerLen = loggerCloseables.length;
		int tracerLen = tracerCloseables.length;
		
		// Example: one logger handler and one tracer resource give an array of length 2, with the
		// logger's entries first.
		CloseableResource[] combined = new CloseableResource[loggerLen+tracerLen];
		System.arraycopy(loggerCloseables, 0, combined, 0, loggerLen);
		System.arraycopy(tracerCloseables, 0, combined, loggerLen, tracerLen);
		
		return combined;
	}

	/* (non-Javadoc)
	 * @see com.ibm.srm.utils.logging.ITracer#isProfileMemoryEnabled()
	 */
	@Override
	public boolean isProfileMemoryEnabled() {
		return tracer.isProfileMemoryEnabled();
	}

}
