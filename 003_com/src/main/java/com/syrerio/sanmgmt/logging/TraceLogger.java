/*
 * Overrides the Level-taking logging calls of PDLogger so that each one first passes its level
 * through convertLevel and then hands that level and the unchanged remaining arguments to the
 * matching superclass method. convertLevel maps four specific level values onto the DEBUG_MIN,
 * DEBUG_MID and DEBUG_MAX levels and returns any other level as given. The class adds no state of
 * its own, so the order of calls is governed only by PDLogger.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;

public class TraceLogger extends PDLogger
{
	/**
	 * A fixed serial version UID keeps serialized instances readable across builds for as long as
	 * this value is left unchanged.
	 */
	private static final long serialVersionUID = -18004582848106461L;

	/**
	 * The caller, method name and throwable reach the superclass untouched; only the level may
	 * differ from the one passed in.
	 */
	public void exception(Level level, Object loggingClass, String loggingMethod,
			Throwable throwable) 
	{
		super.exception(convertLevel(level), loggingClass,
				loggingMethod, throwable);
	}


	/**
	 * Same as the overload above, with the extra text forwarded after the throwable.
	 */
	public void exception(Level level, Object loggingClass, String loggingMethod,
			Throwable throwable, String text) 
	{
		super
				.exception(convertLevel(level), loggingClass,
						loggingMethod, throwable, text);
	}


	/**
	 * The key, file and inserts array are forwarded as is, so any lookup or formatting of them is
	 * done by the superclass.
	 */
	public void logMessage(Level level, Object loggingClass, String loggingMethod,
			String key, String file, Object[] inserts) 
	{
		super.logMessage(convertLevel(level), loggingClass,
				loggingMethod, key, file, inserts);
	}


	public void logText(Level level, Object loggingClass, String loggingMethod,
			String text, Object[] inserts) 
	{
		super.logText(convertLevel(level), loggingClass,
				loggingMethod, text, inserts);
	}


	/**
	 * Each message overload takes zero, one, two or an array of inserts and forwards them in the
	 * same positions after the remapped level.
	 */
	public void message(Level level, Object loggingClass, String loggingMethod,
			String key) 
	{
		super.message(convertLevel(level), loggingClass,
				loggingMethod, key);
	}


	public void message(Level level, Object loggingClass, String loggingMethod,
			String key, Object insert1) 
	{
		super.message(convertLevel(level), loggingClass,
				loggingMethod, key, insert1);
	}


	public void message(Level level, Object loggingClass, String loggingMethod,
			String key, Object insert1, Object insert2) 
	{
		super.message(convertLevel(level), loggingClass,
				loggingMethod, key, insert1, insert2);
	}


	public void message(Level level, Object loggingClass, String loggingMethod,
			String key, Object[] inserts) 
	{
		super.message(convertLevel(level), loggingClass,
				loggingMethod, key, inserts);
	}


	/**
	 * The msg overloads differ from message only by carrying a file argument, which is passed
	 * straight through.
	 */
	public void msg(Level level, Object loggingClass, String loggingMethod, String key,
			String file) 
	{
		super.msg(convertLevel(level), loggingClass,
				loggingMethod, key, file);
	}


	public void msg(Level level, Object loggingClass, String loggingMethod, String key,
			String file, Object insert1) 
	{
		super.msg(convertLevel(level), loggingClass,
				loggingMethod, key, file, insert1);
	}


	public void msg(Level level, Object loggingClass, String loggingMethod, String key,
			String file, Object insert1, Object insert2) 
	{
		super.msg(convertLevel(level), loggingClass,
				loggingMethod, key, file, insert1, insert2);
	}


	public void msg(Level level, Object loggingClass, String loggingMethod, String key,
			String file, Object[] inserts) 
	{
		super.msg(convertLevel(level), loggingClass,
				loggingMethod, key, file, inserts);
	}


	/**
	 * The text overloads forward literal text plus inserts in the same way as message forwards
	 * keys.
	 */
	public void text(Level level, Object loggingClass, String loggingMethod, String text) 
	{
		super.text(convertLevel(level), loggingClass,
				loggingMethod, text);
	}


	public void text(Level level, Object loggingClass, String loggingMethod, String text,
			Object insert1) 
	{
		super.text(convertLevel(level), loggingClass,
				loggingMethod, text, insert1);
	}


	public void text(Level level, Object loggingClass, String loggingMethod, String text,
			Object insert1, Object insert2) 
	{
		super.text(convertLevel(level), loggingClass,
				loggingMethod, text, insert1, insert2);
	}


	public void text(Level level, Object loggingClass, String loggingMethod, String text,
			Object[] inserts) 
	{
		super.text(convertLevel(level), loggingClass,
				loggingMethod, text, inserts);
	}


	/**
	 * Entry tracing also remaps its level, so entry records use the converted debug level rather
	 * than the one the caller gave.
	 */
	public void entry(Level level, Object loggingClass, String loggingMethod) 
	{
		super.entry(convertLevel(level), loggingClass, loggingMethod);
	}


	public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1) 
	{
		super.entry(convertLevel(level), loggingClass, loggingMethod, parm1);
	}


	public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1,
			Object parm2) 
	{
		super.entry(convertLevel(level), loggingClass, loggingMethod, parm1, parm2);
	}


	public void entry(Level level, Object loggingClass, String loggingMethod, Object[] parms) 
	{
		super.entry(convertLevel(level), loggingClass, loggingMethod, parms);
	}


	/**
	 * Exit tracing with no return value; the overloads below add one per primitive type and one
	 * for Object.
	 */
	public void exit(Level level, Object loggingClass, String loggingMethod) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod);
	}


	/**
	 * Each typed exit overload forwards its return value with the same declared type as the value
	 * it receives.
	 */
	public void exit(Level level, Object loggingClass, String loggingMethod, byte retValue) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod, retValue);
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, short retValue) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod, retValue);
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, int retValue) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod, retValue);
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, long retValue) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod, retValue);
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, float retValue) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod, retValue);
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, double retValue) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod, retValue);
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, char retValue) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod, retValue);
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, boolean retValue) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod, retValue);
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, Object retValue) 
	{
		super.exit(convertLevel(level), loggingClass, loggingMethod, retValue);
	}

	/**
	 * Chooses the level actually logged from the numeric value of the given level; for example, a
	 * level whose getValue() is 5000 comes back as Level.DEBUG_MID, while one returning 3000 is
	 * returned unchanged. A null level throws NullPointerException at getValue().
	 */
	private Level convertLevel(Level origLevel) {
		Level updatedLevel = origLevel;
		
		// Values not listed in any case fall through the switch, leaving updatedLevel equal to the
		// original level.
		switch (origLevel.getValue()) {
		case 7000 : updatedLevel = Level.DEBUG_MIN;
					break;
		// Both 7000 and 6000 collapse to DEBUG_MIN, so two different incoming values produce the
		// same logged level.
		case 6000 : updatedLevel = Level.DEBUG_MIN;
					break;
		case 5000 : updatedLevel = Level.DEBUG_MID;
					break;
		case 4000 : updatedLevel = Level.DEBUG_MAX;
					break;		
		}
		
		// Returns either the original object or one of the three DEBUG levels, never null for a
		// non-null input.
		return updatedLevel;
	}
}
