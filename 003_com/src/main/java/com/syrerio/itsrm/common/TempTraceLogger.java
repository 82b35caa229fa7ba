/*
 * Writes one-line trace messages to standard output while debugFlag is on. Each line holds a
 * timestamp, the message, the class name and toString of the given object, and the current thread.
 * The entry and exit overloads build the message by prefixing "ENTRY " or "EXIT  " to the method
 * name and joining the arguments with ", ". The flag is read once from the debugFlag system
 * property at class load, and since it is a public static field it can also be set at run time.
 */
package com.syrerio.itsrm.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * When enabled, prints single-line simple trace messages to standard output.
 */

public class TempTraceLogger {

	/*
	 * When set to true, enables simple tracing to standard output.
	 * Enabled at startup by setting the system property "debugFlag" to "enabled".
	 */
	public static boolean debugFlag = false;

	/**
	 * One formatter is shared by every trace call; the pattern gives month, day and time, with
	 * trailing spaces padding the timestamp column.
	 */
	private static DateFormat tsFormatter;

	static {
		try {
			// read property to enable tracing at startup only
			String debugString = System.getProperty("debugFlag");
			// If the property is unset, getProperty returns null and equalsIgnoreCase throws; the
			// catch swallows the exception, so tracing stays off.
			if (debugString.equalsIgnoreCase("enabled")) 
				debugFlag = true;
		} catch (Exception e) {
		    // eat exceptions encountered when trying to get property
		}
		tsFormatter = new SimpleDateFormat("MM-dd HH:mm:ss     ");
	}

	public static void simpleTrace(String s, Object object) {
		if (debugFlag) {
			StringBuffer sb = new StringBuffer();
			simpleTrace(s, object, sb);
			System.out.println(sb.toString());
		}
	}

	/*
	 * Reuse a provided buffer.
	 */
	public static void simpleTrace(String s, Object object, StringBuffer sb) {
		// Appends to sb without checking debugFlag and without clearing it, so callers of this
		// overload decide whether to trace and own the buffer's earlier contents.
		sb.append(tsFormatter.format(new Date()));
		sb.append("    : ");
		sb.append(s);
		sb.append(" ");
		sb.append(object.getClass().getName());
		sb.append(" ");
		sb.append(object.toString());
		sb.append(" ");
		sb.append(Thread.currentThread());
	}

	public static void simpleEntryTrace(String method, Object inst) {
		simpleTrace("ENTRY " + method, inst);
	}
	
	public static void simpleEntryTrace(String method, Object inst, Object arg1) {
		simpleTrace("ENTRY " + method + ", " + arg1, inst);
	}

	public static void simpleEntryTrace(String method, Object inst, int arg1) {
		simpleTrace("ENTRY " + method + ", " + arg1, inst);
	}

	public static void simpleEntryTrace(String method, Object inst, int arg1, int arg2) {
		simpleTrace("ENTRY " + method + ", " + arg1 + ", " + arg2, inst);
	}

	public static void simpleEntryTrace(String method, Object inst, Object arg1, Object arg2) {
		simpleTrace("ENTRY " + method + ", " + arg1 + ", " + arg2, inst);
	}

	public static void simpleEntryTrace(String method, Object inst, Object arg1, Object arg2, int arg3) {
		simpleTrace("ENTRY " + method + ", " + arg1 + ", " + arg2 + ", " + arg3, inst);
	}

	public static void simpleExitTrace(String method, Object inst) {
		// "EXIT" is followed by two spaces so it has the same width as "ENTRY " and the method
		// names line up.
		simpleTrace("EXIT  " + method, inst);
	}

	public static void simpleExitTrace(String method, Object inst, Object returnValue) {
		simpleTrace("EXIT  " + method + ", " + returnValue, inst);
	}
	
	public static void simpleExitTrace(String method, Object inst, boolean returnValue) {
		simpleTrace("EXIT  " + method + ", " + returnValue, inst);
	}
	
	public static void simpleExitTrace(String method, Object inst, int returnValue) {
		simpleTrace("EXIT  " + method + ", " + returnValue, inst);
	}

	public static void simpleEntryTrace(String method, Object inst, Object arg1, boolean arg2) {
		simpleTrace("ENTRY " + method + ", " + arg1 + ", " + arg2, inst);
	}

}
