/*
 * Gives each record type a com.ibm.log Level constant, so callers choose a level by purpose rather
 * than by severity. Many names share one Level, so they behave and compare as the same level.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.Level;

/**
 * @see com.ibm.log.Level
 */
public class IRecordType {

	public static final Level TYPE_NONE = Level.OFF;
	public static final Level TYPE_ALL = Level.ALL;



	// Numbered records
	public static final Level TYPE_INFO = Level.INFO;
	/**
	 * Each alias pair refers to one Level object, so TYPE_INFO == TYPE_INFORMATION holds.
	 */
	public static final Level TYPE_INFORMATION = Level.INFO;
	public static final Level TYPE_WARN = Level.WARN;
	public static final Level TYPE_WARNING = Level.WARN;
	public static final Level TYPE_ERR = Level.ERROR;
	public static final Level TYPE_ERROR = Level.ERROR;
	public static final Level TYPE_FATAL = Level.FATAL;


	// Default logging
	public static final Level TYPE_DEFAULT_MESSAGE = Level.INFO;
	public static final Level TYPE_API = Level.INFO;
	public static final Level TYPE_CALLBACK = Level.INFO;
	public static final Level TYPE_ENTRY_EXIT = Level.INFO;
    public static final Level TYPE_ENTRY = Level.INFO;
    public static final Level TYPE_EXIT = Level.INFO;
	public static final Level TYPE_ERROR_EXC = Level.ERROR;
	public static final Level TYPE_MISC_DATA = Level.INFO;
	public static final Level TYPE_OBJ_CREATE = Level.INFO;
	public static final Level TYPE_OBJ_DELETE = Level.INFO;
	public static final Level TYPE_PRIVATE = Level.INFO;
	public static final Level TYPE_PUBLIC = Level.INFO;
	public static final Level TYPE_STATIC = Level.INFO;
	public static final Level TYPE_SVC = Level.INFO;

	/**
	 * Performance records sit at ERROR, above the INFO default types, so they survive a threshold
	 * that filters INFO and WARN.
	 */
	public static final Level TYPE_PERF = Level.ERROR;

	public static final Level TYPE_LEVEL1 = Level.INFO;
	public static final Level TYPE_LEVEL2 = Level.WARN;
	public static final Level TYPE_LEVEL3 = Level.ERROR;

	/**
	 * The default trace level is WARN, one step above TYPE_DEFAULT_MESSAGE's INFO.
	 */
	public static final Level TYPE_DEFAULT_TRACE = Level.WARN;

}
