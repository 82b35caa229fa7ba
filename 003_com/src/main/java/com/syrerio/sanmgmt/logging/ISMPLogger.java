/*
 * Implements ILogger by printing pipe-separated lines to standard output and ignores every Level
 * argument. Entry, exit, exception and plain text lines print only when debug output was switched
 * on at construction. Catalogue message lines print whenever setMessageFile has loaded a
 * MessageCatalog, whatever the debug setting. The formatting text overloads need both debug output
 * and a catalogue, so setMessageFile must run before them. The listener, configuration and level
 * methods do nothing and return null or false, while isLogging returns true.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;
import com.ibm.log.util.MessageCatalog;

import java.util.Date;
import java.util.MissingResourceException;
import java.util.Properties;

public class ISMPLogger implements ILogger {

	/**
	 * Only the constructor assigns this flag, so debug output is decided once per instance and
	 * cannot be toggled later through this class.
	 */
	private boolean debug = false;
	/**
	 * Stays null until setMessageFile runs; while null, every message overload and the formatting
	 * text overloads skip printing entirely.
	 */
	private MessageCatalog messageCatalog = null;
	
	/**
	 * Debug output is enabled when the system property "is.debug" is "1".
	 */
	public ISMPLogger() {
		super();
		
		// getProperty returns null when the property is unset, hence the null check before equals;
		// only the exact string "1" enables output, so "true" or " 1" leave it off.
		String isDebug = System.getProperty("is.debug");
		if(isDebug != null) {
			if(isDebug.equals("1"))
				debug = true;
		}
	}

	/* 
	 * There is no corporate level logger for the ISMP, so just write out
	 * the information to stdout.
	 */
	public void entry(Level level, Object loggingClass, String loggingMethod) {
		// Prints a line such as "ENTRY | com.x.Foo | run | <local date and time>"; loggingClass is
		// appended by its string form, so a class name string or any object works and null prints
		// "null".
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("ENTRY | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}
		
	}

	public void entry(Level traceLevel, Object loggingClass,
			String loggingMethod, Object parms) {
		// The parms argument is not printed; the line is identical to the three-argument entry
		// form.
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("ENTRY | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}
	}
	
	public void entry(Level traceLevel, Object loggingClass,
			String loggingMethod, Object[] parms) {
		// The parms array is not printed, so callers passing arguments see only class, method and
		// time.
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("ENTRY | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}
	}
		
	public void entry(Level traceLevel, Object loggingClass,
			String loggingMethod, Object parm1, Object parm2) {
		// Neither parm1 nor parm2 appears in the output.
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("ENTRY | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}
	}
	
	public void exception(Level level, Object loggingClass,
			String loggingMethod, Throwable throwable) {
		// throwable.getMessage() is dereferenced, so a null throwable throws NullPointerException
		// here when debug is on; a throwable with no message prints "null" in that field.
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXCEPTION | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(throwable.getMessage());
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.syrerio.sanmgmt.logging.ILogger#exception(com.ibm.log.Level, java.lang.Object, java.lang.String, java.lang.Throwable, java.lang.String)
	 */
	public void exception(Level level, Object loggingClass,
			String loggingMethod, Throwable throwable, String message) {
		// The caller's message comes before the throwable's own message, giving "EXCEPTION | class
		// | method | message | throwable message | time".
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXCEPTION | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(message);
			s.append(" | ");
			s.append(throwable.getMessage());
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}

	}
	
	public void exit(Level traceLevel, Object loggingClass,
			String loggingMethod) {
		// Same layout as entry with the "EXIT" tag and no return value field.
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXIT | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}

	}
	
	public void exit(Level traceLevel, Object loggingClass,
			String loggingMethod, boolean retValue) {
		// The value follows "returned: ", e.g. "EXIT | Foo | isReady | returned: true | <time>".
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXIT | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append("returned: ");
			s.append(retValue);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}
	}
	
	public void exit(Level traceLevel, Object loggingClass,
			String loggingMethod, byte retValue) {
		// The byte is printed as a signed decimal number, so a byte of -1 prints "returned: -1".
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXIT | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append("returned: ");
			s.append(retValue);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}

	}
	
	public void exit(Level traceLevel, Object loggingClass,
			String loggingMethod, char retValue) {
		// StringBuffer.append(char) prints the character itself, not its numeric code: 'A' prints
		// "returned: A".
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXIT | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append("returned: ");
			s.append(retValue);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}

	}
	
	public void exit(Level traceLevel, Object loggingClass,
			String loggingMethod, int retValue) {
		// The int is printed in decimal, e.g. 42 prints "returned: 42".
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXIT | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append("returned: ");
			s.append(retValue);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}
		
	}
	
	public void exit(Level traceLevel, Object loggingClass,
			String loggingMethod, long retValue) {
		// The long is printed in decimal with no suffix.
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXIT | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append("returned: ");
			s.append(retValue);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}

	}
	
	public void exit(Level traceLevel, Object loggingClass,
			String loggingMethod, Object retValue) {
		// The object is appended through its string form; a null return value prints "returned:
		// null".
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXIT | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append("returned: ");
			s.append(retValue);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}

	}
	
	public void exit(Level traceLevel, Object loggingClass,
			String loggingMethod, short retValue) {
		// The short is printed as a signed decimal number.
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append("EXIT | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append("returned: ");
			s.append(retValue);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}

	}
	
	/**
	 * Log a message from the language specific message file
	 * specified in the logger.  There is the option to not use a message file
	 * so if one isn't specified, just pass this along.
	 */
	public void message(Level traceLevel, Object loggingClass,
			String loggingMethod, String messageNumber) {
		try {
			// Unlike entry, exit and plain text, this ignores the debug flag; only a loaded
			// catalogue gates output.
			if(this.messageCatalog != null) {
				long currentTime = System.currentTimeMillis();
				Date timeDB = new Date();
				StringBuffer s = new StringBuffer();;
				// The catalogue text for messageNumber leads the line; a lookup failing with
				// MissingResourceException is caught below, so the caller is never interrupted.
				s.append(this.messageCatalog.getMessage(messageNumber));
				s.append(" | ");
				s.append(loggingClass);
				s.append(" | ");
				s.append(loggingMethod);
				s.append(" | ");
				s.append(timeDB.toLocaleString());
				System.out.println(s.toString());
			}
		}
		catch (MissingResourceException msex) {
			// The stack trace goes to standard error and nothing is printed to standard output for
			// this call.
			msex.printStackTrace();
		}
	}
	
	public void message(Level traceLevel, Object loggingClass,
			String loggingMethod, String messageNumber, Object obj) {
		try {
			if(this.messageCatalog != null) {
				long currentTime = System.currentTimeMillis();
				Date timeDB = new Date();
				StringBuffer s = new StringBuffer();;
				// The single object is handed to the catalogue together with the key, which
				// substitutes it into the message text.
				s.append(this.messageCatalog.getMessage(messageNumber, obj));
				s.append(" | ");
				s.append(loggingClass);
				s.append(" | ");
				s.append(loggingMethod);
				s.append(" | ");
				s.append(timeDB.toLocaleString());
				System.out.println(s.toString());
			}
		}
		catch (MissingResourceException msex) {
			msex.printStackTrace();
		}

	}
	
	public void message(Level traceLevel, Object loggingClass,
			String loggingMethod, String messageNumber, Object[] obj) {
		try {
			if(this.messageCatalog != null) {
				long currentTime = System.currentTimeMillis();
				Date timeDB = new Date();
				StringBuffer s = new StringBuffer();;
				// The array is passed straight through to the catalogue lookup.
				s.append(this.messageCatalog.getMessage(messageNumber, obj));
				s.append(" | ");
				s.append(loggingClass);
				s.append(" | ");
				s.append(loggingMethod);
				s.append(" | ");
				s.append(timeDB.toLocaleString());
				System.out.println(s.toString());
			}
		}
		catch (MissingResourceException msex) {
			msex.printStackTrace();
		}

	}
	
	public void message(Level traceLevel, Object loggingClass,
			String loggingMethod, String messageNumber, Object obj1, Object obj2) {
		try {
			if(this.messageCatalog != null) {
				long currentTime = System.currentTimeMillis();
				Date timeDB = new Date();
				StringBuffer s = new StringBuffer();;
				// Both objects go to the catalogue in order, obj1 then obj2.
				s.append(this.messageCatalog.getMessage(messageNumber, obj1, obj2));
				s.append(" | ");
				s.append(loggingClass);
				s.append(" | ");
				s.append(loggingMethod);
				s.append(" | ");
				s.append(timeDB.toLocaleString());
				System.out.println(s.toString());
			}
		}
		catch (MissingResourceException msex) {
			msex.printStackTrace();
		}

	}
	
	public void text(Level traceLevel, Object loggingClass,
			String loggingMethod, String message) {
		// This form needs no catalogue: the raw message text is printed first, then class, method
		// and time.
		if(debug) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			s.append(message);
			s.append(" | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}

	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syrerio.sanmgmt.logging.ILogger#text(com.ibm.log.Level, java.lang.Object, java.lang.String, java.lang.String, java.lang.Object)
	 */
	public void text(Level traceLevel, Object loggingClass,
			String loggingMethod, String message, Object obj) {
		// Like the message methods, these formatting text methods check for a catalogue.
		// With no setMessageFile call, they print nothing.
		if(debug && this.messageCatalog != null) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			// formatMessage takes an array, so the single object is wrapped in a one-element
			// array.
			Object[] args = new Object[1];
			args[0] = obj;
			s.append(this.messageCatalog.formatMessage(message, args));
			s.append(" | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syrerio.sanmgmt.logging.ILogger#text(com.ibm.log.Level, java.lang.Object, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void text(Level traceLevel, Object loggingClass,
			String loggingMethod, String message, Object[] obj) {
		if(debug && this.messageCatalog != null) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			// Unlike the message overloads, no MissingResourceException handler surrounds this
			// call.
			s.append(this.messageCatalog.formatMessage(message, obj));
			s.append(" | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}

	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syrerio.sanmgmt.logging.ILogger#text(com.ibm.log.Level, java.lang.Object, java.lang.String, java.lang.String, java.lang.Object, java.lang.Object)
	 */
	public void text(Level traceLevel, Object loggingClass,
			String loggingMethod, String message, Object obj1, Object obj2) {
		if(debug && this.messageCatalog != null) {
			long currentTime = System.currentTimeMillis();
			Date timeDB = new Date();
			StringBuffer s = new StringBuffer();;
			// obj1 fills the first slot and obj2 the second, matching the order of the message's
			// arguments.
			Object[] args = new Object[2];
			args[0] = obj1;
			args[1] = obj2;
			s.append(this.messageCatalog.formatMessage(message, args));
			s.append(" | ");
			s.append(loggingClass);
			s.append(" | ");
			s.append(loggingMethod);
			s.append(" | ");
			s.append(timeDB.toLocaleString());
			System.out.println(s.toString());
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syrerio.sanmgmt.logging.ILogger#isLogging()
	 */
	public boolean isLogging() {
		// Returns true regardless of the debug flag or catalogue, so callers that guard with
		// isLogging always go on to call the logging methods, which then decide for themselves
		// whether to print.
		return true;
	}
		
	/*
	 * (non-Javadoc)
	 * @see com.syrerio.sanmgmt.logging.ILogger#setMessageFile(java.lang.String)
	 */
	public void setMessageFile(String messageFile) {
		// Each call replaces any earlier catalogue, so later message and text calls use the most
		// recently set file.
		this.messageCatalog = new MessageCatalog(messageFile);
	}
	
	/* Corporate Level Logger methods are not supported */
	public LogEventListener[] getLogEventListeners() {
		// Returns null rather than an empty array, so callers iterating the listeners must check
		// for null first.
		return null;
	}
	public void addLogEventListener(LogEventListener listener) {
		return;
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
	public void setConfig(Properties config) {
		return;
	}
	public void setProductInstance(String instanceName) {
		return;
	}
	public void setServerFormat(String serverFormat) {
		return;
	}
	/**
	 * No level is tracked; callers get null, not a default level.
	 */
	public Level getLevel() {
		return null;
	}
	public void setComponent(String name) {
		return;
	}
	public void setOrganization(String name) {
		return;
	}
	public void setProduct(String name) {
		return;
	}
	public void setLevel(Level level) {
		return;
	}
	public void setLogging(boolean setting) {
		return;
	}
	/**
	 * Returns false for every level, in contrast to isLogging, which returns true.
	 */
	public boolean isLoggable(Level level) {
		return false;
	}
	public void setClient(String client) {
		return;
	}
	public void removeLogEventListener(LogEventListener listener) {
		return;
	}
	/**
	 * There is no underlying logger to hand out, so this returns null.
	 */
	public CorporateLevelLogger getLoggerImpl() {
		return null;
	}
	
}
