/*
 * Holds the connection details and shared helpers for roll-up probe tasks. Subclasses implement
 * start() and use the check methods to pull typed values out of attribute maps, getting defaults
 * for missing entries. Two guard methods trace null or empty results.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Timestamp;
import java.util.HashMap;

/**
 * Roll-up probe task base.
 */
abstract class RUProbeTask {

	/**
	 * Name of the method currently running; subclasses set it, and it appears in trace and
	 * null-check messages.
	 */
	protected String m = "not set";
	
	protected String KEY = "KEY";

	protected int id;

	protected String host;

	protected int port;

	protected String password;

	protected RUProbeTask(int i, String h, int p, String pw) {
		id = i;
		host = h;
		port = p;
		password = pw;
	}

	abstract int start();
	
	
	/**
	 * Returns null for a missing or null entry, otherwise the value's toString.
	 */
	protected String checkStringAttribute(HashMap attributes, String attribute) {
		String returnStr = null;
		Object o = attributes.get(attribute);
		if (o != null)
			returnStr = o.toString();

		return returnStr;
	}

	/**
	 * The numeric checks share one rule: a missing entry gives 0, and anything else is parsed from
	 * its toString. A Long 1024 yields 1024, while text such as "12.5" or an out-of-range value
	 * throws NumberFormatException.
	 */
	protected int checkIntAttribute(HashMap attributes, String attribute) {
		int returnInt = 0;
		Object o = attributes.get(attribute);
		if (o != null)
			returnInt = Integer.parseInt(o.toString());
		return returnInt;
	}

	protected short checkShortAttribute(HashMap attributes, String attribute) {
		short returnShort = 0;
		Object o = attributes.get(attribute);
		if (o != null)
			returnShort = Short.parseShort(o.toString());
		return returnShort;
	}

	protected long checkLongAttribute(HashMap attributes, String attribute) {
		long returnLong = 0;
		Object o = attributes.get(attribute);
		if (o != null)
			returnLong = Long.parseLong(o.toString());
		return returnLong;
	}

	protected double checkDoubleAttribute(HashMap attributes, String attribute) {
		double returnDouble = 0;
		Object o = attributes.get(attribute);
		if (o != null)
			returnDouble = Double.parseDouble(o.toString());
		return returnDouble;
	}

	
	/**
	 * A missing entry and a value that is not a Timestamp both yield Timestamp(0), the epoch.
	 */
	protected Timestamp checkTimestamp(HashMap attributes, String attribute) {
		Object o = attributes.get(attribute);

		if (o == null || o instanceof Timestamp) {
			o = ((o == null) ? (new Timestamp(0)) : (Timestamp)o);
		} else {
			o = new Timestamp(0);
		}
		
		return (Timestamp)o;
	}

	
	/**
	 * Returns true only for null, tracing the method and variable names so the caller can log its
	 * own message and choose a return code.
	 */
	protected static boolean isUnexpectedlyNull( Object o, String method, String variable ) {
		if ( o != null )
			return false;
		if ( TraceLogger.enableTrace )
			TraceLogger.traceMessage(1, RUProbeTask.class.getName(),
				"method with the unexpected null variable: "+method, "This variable was unexpectedly null - ["+variable+"]");
		
		return true;
	}
	
	
	/**
	 * Reads array.length, so a null array throws NullPointerException; callers test with
	 * isUnexpectedlyNull first.
	 */
	protected boolean isEmpty( String array[], String method, String variable ) {
		if ( array.length == 0 ) {
			if ( TraceLogger.enableTrace )
				TraceLogger.traceMessage(1, RUProbeTask.class.getName(),
					"method with empty array: "+method, "This variable was empty - ["+variable+"]");
			return true;
		}
		return false;
	}
	

}
