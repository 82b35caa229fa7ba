/*
 * Implements ILogger on top of java.util.logging, sending every entry, exit, exception, message
 * and text call to one static JDK logger under a fixed name. The ILogger level argument is not
 * used when writing records: exception calls go out at SEVERE and all others at FINE, each behind
 * an isLoggable check so arguments are only packed when the JDK logger would record them. Because
 * the logger is static, setMessageFile on any instance replaces it for all instances.
 * Configuration and listener methods do nothing or return null.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.LogEventListener;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ReplicationLogger implements ILogger
{
	/**
	 * Logger.getLogger returns the same logger for the same name, so handlers and levels set on
	 * this name elsewhere apply here.
	 */
	public static final String LOGGER_NAME = "com.ibm.replication.logger";

	/**
	 * Shared by all instances and replaced by setMessageFile.
	 */
	private static Logger logger = Logger.getLogger(LOGGER_NAME);

	/**
	 * Gives the source class name for logp: a String is used as is, Foo.class gives its full name,
	 * any other object gives the name of its runtime class, and null gives "null".
	 */
	private static String getClassName(Object referenceObj)
	{
		if (referenceObj == null) {
			return "null";
		}
		else if (referenceObj instanceof String) {
			return referenceObj.toString();
		}
		else if (referenceObj instanceof Class) {
			return ((Class) referenceObj).getName();
		}
		else {
			return referenceObj.getClass().getName();
		}
	}

	@Override
	public void entry(com.ibm.log.Level level, Object loggingClass, String loggingMethod)
	{
		// Checked against FINE whatever level the caller passed.
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Entry ");
		}
	}

	@Override
	public void entry(com.ibm.log.Level level, Object loggingClass, String loggingMethod, Object parm1)
	{
		if (logger.isLoggable(Level.FINE)) {
			// The parameter is attached to the record; since "Entry " has no {0} placeholder, JDK
			// formatters print only the text, so the value shows up only in handlers that read
			// record parameters.
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Entry ", parm1);
		}
	}

	@Override
	public void entry(com.ibm.log.Level level, Object loggingClass, String loggingMethod, Object[] parms)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Entry ", parms);
		}
	}

	@Override
	public void entry(com.ibm.log.Level level, Object loggingClass, String loggingMethod, Object parm1, Object parm2)
	{
		if (logger.isLoggable(Level.FINE)) {
			// Two parameters are packed into one array so the array overload of logp can carry
			// them.
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Entry ", new Object[] { parm1, parm2 });
		}
	}

	@Override
	public void exception(com.ibm.log.Level level, Object loggingClass, String loggingMethod, Throwable throwable)
	{
		if (logger.isLoggable(Level.SEVERE)) {
			// This logp overload stores the throwable on the record, which lets handlers print its
			// stack trace.
			logger.logp(Level.SEVERE, getClassName(loggingClass), loggingMethod, "Exception ", throwable);
		}
	}

	@Override
	public void exception(com.ibm.log.Level level, Object loggingClass, String loggingMethod, Throwable throwable, String text)
	{
		if (logger.isLoggable(Level.SEVERE)) {
			// A null text still logs, as "Exception: null ".
			logger.logp(Level.SEVERE, getClassName(loggingClass), loggingMethod, "Exception: " + text + " ", throwable);
		}
	}

	@Override
	public void exit(com.ibm.log.Level level, Object loggingClass, String loggingMethod)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Exit ");
		}
	}

	@Override
	public void exit(com.ibm.log.Level level, Object loggingClass, String loggingMethod, boolean retValue)
	{
		if (logger.isLoggable(Level.FINE)) {
			// Each primitive is turned into a String so it can go through the single-parameter
			// overload.
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Exit ", Boolean.toString(retValue));
		}
	}

	@Override
	public void exit(com.ibm.log.Level level, Object loggingClass, String loggingMethod, byte retValue)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Exit ", Byte.toString(retValue));
		}
	}

	@Override
	public void exit(com.ibm.log.Level level, Object loggingClass, String loggingMethod, char retValue)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Exit ", Character.toString(retValue));
		}
	}

	@Override
	public void exit(com.ibm.log.Level level, Object loggingClass, String loggingMethod, int retValue)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Exit ", Integer.toString(retValue));
		}
	}

	@Override
	public void exit(com.ibm.log.Level level, Object loggingClass, String loggingMethod, long retValue)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Exit ", Long.toString(retValue));
		}
	}

	@Override
	public void exit(com.ibm.log.Level level, Object loggingClass, String loggingMethod, Object retValue)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Exit ", retValue);
		}
	}

	@Override
	public void exit(com.ibm.log.Level level, Object loggingClass, String loggingMethod, short retValue)
	{
		if (logger.isLoggable(java.util.logging.Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, "Exit ", Short.toString(retValue));
		}
	}

	@Override
	public void message(com.ibm.log.Level level, Object loggingClass, String loggingMethod, String key)
	{
		if (logger.isLoggable(Level.FINE)) {
			// The key itself is the message; once setMessageFile has attached a resource bundle,
			// JDK formatters look the key up in it and fall back to the key when there is no
			// entry.
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, key);
		}
	}

	@Override
	public void message(com.ibm.log.Level level, Object loggingClass, String loggingMethod, String key, Object insert1)
	{
		if (logger.isLoggable(Level.FINE)) {
			// Unlike the entry and exit texts, a key may hold placeholders, so insert1 fills {0}
			// when formatted.
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, key, insert1);
		}
	}

	@Override
	public void message(com.ibm.log.Level level, Object loggingClass, String loggingMethod, String key, Object[] inserts)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, key, inserts);
		}
	}

	@Override
	public void message(com.ibm.log.Level level, Object loggingClass, String loggingMethod, String key, Object insert1, Object insert2)
	{
		if (logger.isLoggable(Level.FINE)) {
			// With key "Copied {0} of {1}" and inserts 3 and 5, a formatter prints "Copied 3 of
			// 5".
			Object[] inserts = { insert1, insert2 };
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, key, inserts);
		}
	}

	@Override
	public void text(com.ibm.log.Level level, Object loggingClass, String loggingMethod, String text)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, text);
		}
	}

	@Override
	public void text(com.ibm.log.Level level, Object loggingClass, String loggingMethod, String text, Object insert1)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, text, insert1);
		}
	}

	@Override
	public void text(com.ibm.log.Level level, Object loggingClass, String loggingMethod, String text, Object[] inserts)
	{
		// Without braces this if still guards only the single logp call that follows.
		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, text, inserts);
	}

	@Override
	public void text(com.ibm.log.Level level, Object loggingClass, String loggingMethod, String text, Object insert1,
			Object insert2)
	{
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, getClassName(loggingClass), loggingMethod, text, new Object[] { insert1, insert2 });
		}
	}

	/**
	 * Reports true whatever the JDK logger's level is; use isLoggable for a level check.
	 */
	@Override
	public boolean isLogging()
	{
		return true;
	}

	@Override
	public void setMessageFile(String msgFile)
	{
		// Returns the same named logger with the bundle attached; Logger.getLogger throws
		// MissingResourceException when the bundle cannot be found, and IllegalArgumentException
		// when the logger already has a different bundle.
		logger = Logger.getLogger(LOGGER_NAME,msgFile);
	}

	@Override
	public LogEventListener[] getLogEventListeners() {
		// Returns null, not an empty array, so callers must check for null before iterating.
		return null;
	}

	@Override
	public void addLogEventListener(LogEventListener logEventListner) {
		
	}

	@Override
	public Properties getConfig() {
		return null;
	}

	@Override
	public String getProductInstance() {
		return null;
	}

	@Override
	public String getServerFormat() {
		return null;
	}

	@Override
	public void setConfig(Properties prop) {
		
	}

	@Override
	public void setProductInstance(String str) {
		
	}

	@Override
	public void setServerFormat(String str) {
		
	}

	/**
	 * Returns null because the level lives in the JDK logger and is not mapped back to an ILogger
	 * level.
	 */
	@Override
	public com.ibm.log.Level getLevel() {
		return null;
	}

	@Override
	public void setComponent(String name) {
		
	}

	@Override
	public void setOrganization(String name) {
		
	}

	@Override
	public void setProduct(String name) {
		
	}

	@Override
	public void setLevel(com.ibm.log.Level level) {
		
	}

	@Override
	public void setLogging(boolean flag) {
		
	}

	@Override
	public boolean isLoggable(com.ibm.log.Level level) {
		// True when FINE is enabled, whatever level is passed, or when the level is ERROR and
		// SEVERE is enabled. With the JDK logger at INFO, ERROR gives true and any other level
		// gives false. ERROR is compared by reference.
		if(((level==com.ibm.log.Level.ERROR) && (logger.isLoggable(Level.SEVERE)))||(logger.isLoggable(Level.FINE)))
			return true;
		else
			return false;
	}

	@Override
	public void setClient(String client) {
		
	}

	@Override
	public void removeLogEventListener(LogEventListener logEventListner) {
		
	}

	@Override
	public CorporateLevelLogger getLoggerImpl() {
		// Returns null because there is no CorporateLevelLogger behind this class.
		return null;
	}
}
