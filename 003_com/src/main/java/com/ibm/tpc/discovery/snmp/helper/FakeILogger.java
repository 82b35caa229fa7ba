/*
 * Stands in for a full ILogger by writing straight to the console. Entry and exit calls print the
 * runtime class of the logging object and the method name. Message and text calls print the key or
 * text with their inserts, and exception calls print the stack trace. The level argument is
 * ignored everywhere and every level counts as enabled, so callers that check isLogging or
 * isLoggable always go ahead. Configuration, listener and naming methods keep no state: setters do
 * nothing and getters return null, apart from getLevel.
 */
package com.ibm.tpc.discovery.snmp.helper;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.Properties;

public class FakeILogger implements ILogger {

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod) {
		// Prints loggingClass.getClass(), so a String passed as the logging object shows up as
		// java.lang.String rather than its text, and a null loggingClass throws
		// NullPointerException.
		System.out.println("Entry: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1) {
		// The parameter is not printed, so all four entry overloads produce the same line.
		System.out.println("Entry: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod, Object[] parms) {
		System.out.println("Entry: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1,
			Object parm2) {
		System.out.println("Entry: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void exception(Level level, Object loggingClass, String loggingMethod,
			Throwable throwable) {
		// Writes the stack trace to standard error without the level, class or method; the other
		// overload drops its text as well, and both need a non-null throwable.
		throwable.printStackTrace();
	}

	@Override
	public void exception(Level level, Object loggingClass, String loggingMethod,
			Throwable throwable, String text) {
		throwable.printStackTrace();
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod) {
		// Exit lines mirror the entry format; the typed overloads below differ only in the ignored
		// return value, so every exit prints the same text.
		System.out.println("Exit: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, boolean retValue) {
		System.out.println("Exit: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, byte retValue) {
		System.out.println("Exit: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, char retValue) {
		System.out.println("Exit: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, int retValue) {
		System.out.println("Exit: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, long retValue) {
		System.out.println("Exit: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, Object retValue) {
		System.out.println("Exit: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, short retValue) {
		System.out.println("Exit: Class: "+loggingClass.getClass()+"\t\t method: "+ loggingMethod);
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod, String key) {
		System.out.println("MessageKey: "+key);
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod, String key,
			Object insert1) {
		// insert1 must be non-null because toString is called on it directly.
		System.out.println("MessageKey: "+key+"\t MessageInserts: "+insert1.toString());
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod, String key,
			Object[] inserts) {
		System.out.println("MessageKey: "+key+"\t MessageInserts: "+inserts.toString());
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod, String key,
			Object insert1, Object insert2) {
		// insert2 is joined by string concatenation, so a null insert2 prints as null while a null
		// insert1 throws.
		System.out.println("MessageKey: "+key+"\t MessageInserts: "+insert1.toString()+"\t " +insert2);
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod, String text) {
		System.out.println("Message: "+text);
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod, String text,
			Object insert1) {
		System.out.println("Message: "+text+"\t insert: "+insert1.toString());
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod, String text,
			Object[] inserts) {
		System.out.println("Message: "+text+"\t insert: "+inserts.toString());
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod, String text,
			Object insert1, Object insert2) {
		// Unlike the other text overloads, insert2 goes on a new line.
		System.out.println("Message: "+text+"\t insert: "+insert1.toString()+"\n insert2: "+insert2);
	
	}

	@Override
	public boolean isLogging() {
		// Returning true here and in isLoggable means callers that guard their log calls always
		// reach the print methods.
		return true;
	}

	@Override
	public void setMessageFile(String msgFile) {
	}

	@Override
	public LogEventListener[] getLogEventListeners() {
		// Listeners are not kept, since add and remove do nothing, and this returns null rather
		// than an empty array, so callers that loop over the result must check for null.
		return null;
	}

	@Override
	public void addLogEventListener(LogEventListener logEventListner) {
	}

	@Override
	public void removeLogEventListener(LogEventListener logEventListner) {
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

	@Override
	public Level getLevel() {
		// This fixed, most verbose level matches isLoggable accepting every level, and setLevel
		// does not change it.
		return Level.DEBUG_MAX;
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
	public void setLevel(Level level) {
	}

	@Override
	public void setLogging(boolean flag) {
	}

	@Override
	public boolean isLoggable(Level level) {
		return true;
	}

	@Override
	public void setClient(String client) {
	}

	@Override
	public CorporateLevelLogger getLoggerImpl() {
		return null;
	}
	
	
	
}
