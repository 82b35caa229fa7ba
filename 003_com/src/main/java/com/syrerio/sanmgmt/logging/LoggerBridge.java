/*
 * Adapts a PDLogger to the ILogger interface by holding one instance and passing each call on with
 * the same arguments, so filtering, formatting and listener handling are whatever the wrapped
 * logger does. All state lives in that wrapped logger: setters such as setLevel, setLogging,
 * setConfig or setMessageFile change it directly, and later entry, exit, message and text calls
 * see those changes. Nothing here adds checks or reorders calls.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;
import com.ibm.log.PDLogger;

import java.util.Properties;

public class LoggerBridge implements ILogger
{
	/**
	 * Delegate for every method; it is set once in the constructor and never reassigned, so it
	 * must be non-null before any method runs or that call throws NullPointerException.
	 */
	private PDLogger log = null;
	
	/**
	 * Wraps the given logger without copying or configuring it, so the caller may keep configuring
	 * the same object directly.
	 */
	public LoggerBridge(PDLogger l) {
		log = l;
	}
	
	@Override
	public void addLogEventListener(LogEventListener logEventListner) {
		log.addLogEventListener(logEventListner);
	}

	/**
	 * Level, class and method go through unchanged; the overload picked at compile time decides
	 * which PDLogger overload runs.
	 */
	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod) {
		log.entry(level,loggingClass,loggingMethod);
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod,
			Object parm1) {
		log.entry(level,loggingClass,loggingMethod,parm1);
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod,
			Object[] parms) {
		log.entry(level,loggingClass,loggingMethod,parms);
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod,
			Object parm1, Object parm2) {
		log.entry(level,loggingClass,loggingMethod,parm1,parm2);
	}

	/**
	 * The throwable, and in the next overload the extra text, are handed over as they are, so how
	 * a stack trace is written depends on the delegate.
	 */
	@Override
	public void exception(Level level, Object loggingClass,
			String loggingMethod, Throwable throwable) {
		log.exception(level,loggingClass,loggingMethod,throwable);
	}

	@Override
	public void exception(Level level, Object loggingClass,
			String loggingMethod, Throwable throwable, String text) {
		log.exception(level,loggingClass,loggingMethod,throwable,text);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod) {
		log.exit(level,loggingClass,loggingMethod);
	}

	/**
	 * Each exit overload keeps the primitive type of the return value, so the matching PDLogger
	 * overload receives it unboxed.
	 */
	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod,
			boolean retValue) {
		log.exit(level,loggingClass,loggingMethod,retValue);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod,
			byte retValue) {
		log.exit(level,loggingClass,loggingMethod,retValue);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod,
			char retValue) {
		log.exit(level,loggingClass,loggingMethod,retValue);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod,
			int retValue) {
		log.exit(level,loggingClass,loggingMethod,retValue);
		
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod,
			long retValue) {
		log.exit(level,loggingClass,loggingMethod,retValue);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod,
			Object retValue) {
		log.exit(level,loggingClass,loggingMethod,retValue);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod,
			short retValue) {
		log.exit(level,loggingClass,loggingMethod,retValue);
	}

	/**
	 * Getters return the delegate's own values and objects directly, so a change made through one
	 * of them reaches the wrapped logger.
	 */
	@Override
	public Properties getConfig() {
		return log.getConfig();
	}

	@Override
	public Level getLevel() {
		return log.getLevel();
	}

	@Override
	public LogEventListener[] getLogEventListeners() {
		return log.getLogEventListeners();
	}

	@Override
	public String getProductInstance() {
		return log.getProductInstance();
	}

	@Override
	public String getServerFormat() {
		return log.getServerFormat();
	}

	/**
	 * Callers can ask this before building costly inserts; the answer comes straight from the
	 * delegate's current level.
	 */
	@Override
	public boolean isLoggable(Level level) {
		return log.isLoggable(level);
	}

	@Override
	public boolean isLogging() {
		return log.isLogging();
	}

	/**
	 * The four message overloads differ only in how many inserts they carry: none, one, an array,
	 * or two separate values.
	 */
	@Override
	public void message(Level level, Object loggingClass, String loggingMethod,
			String key) {
		log.message(level,loggingClass,loggingMethod,key);
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod,
			String key, Object insert1) {
		log.message(level,loggingClass,loggingMethod,key,insert1);
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object[] inserts)
	{
		log.message(level,loggingClass,loggingMethod,key,inserts);
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod,String key, Object insert1, Object insert2)
	{
		log.message(level,loggingClass,loggingMethod,key,insert1,insert2);
	}

	@Override
	public void removeLogEventListener(LogEventListener logEventListner) {
		log.removeLogEventListener(logEventListner);
	}

	@Override
	public void setClient(String client) {
		log.setClient(client);
	}

	@Override
	public void setComponent(String name) {
		log.setComponent(name);
	}

	@Override
	public void setConfig(Properties prop) {
		log.setConfig(prop);	
	}

	@Override
	public void setLevel(Level level) {
		log.setLevel(level);
	}

	@Override
	public void setLogging(boolean flag) {
		log.setLogging(flag);
	}

	/**
	 * Changes the message file on the shared delegate, so it applies to every holder of that
	 * PDLogger, not only to this bridge.
	 */
	@Override
	public void setMessageFile(String msgFile) {
		log.setMessageFile(msgFile);
	}

	@Override
	public void setOrganization(String name) {
		log.setOrganization(name);
	}

	@Override
	public void setProduct(String name) {
		log.setProduct(name);
	}

	@Override
	public void setProductInstance(String str) {
		log.setProductInstance(str);
	}

	@Override
	public void setServerFormat(String str) {
		log.setServerFormat(str);
	}

	/**
	 * Text overloads mirror the message overloads and pass the text string and inserts unchanged.
	 */
	@Override
	public void text(Level level, Object loggingClass, String loggingMethod,
			String text) {
		log.text(level,loggingClass,loggingMethod,text);
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod,
			String text, Object insert1) {
		log.text(level,loggingClass,loggingMethod,text,insert1);
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object[] inserts)
	{
		log.text(level,loggingClass,loggingMethod,text,inserts);
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod,String text, Object insert1, Object insert2)
	{
		log.text(level,loggingClass,loggingMethod,text,insert1, insert2);
	}

	/**
	 * Returns null rather than the wrapped PDLogger, so callers cannot reach the delegate through
	 * this method.
	 */
	@Override
	public CorporateLevelLogger getLoggerImpl() {
		return null;
	}

}
