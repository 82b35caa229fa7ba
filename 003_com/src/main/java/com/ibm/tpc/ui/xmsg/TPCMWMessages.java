package com.ibm.tpc.ui.xmsg;

import java.util.ListResourceBundle;

/**
 * Resource bundle whose keys are the message IDs and whose values are English message texts,
 * looked up through ListResourceBundle by key.
 */
public class TPCMWMessages extends ListResourceBundle {
	public static final String COPYRIGHT = "IBM Tivoli Storage Productivity Center";
	public static final String CLASS_NAME = "com.ibm.tpc.ui.xmsg.TPCMWMessages";

	/**
	 *  BPCRS0000E = A required key {0} is not found in {1}.
	 */
	public static final String BPCRS0000E = "BPCRS0000E";


	/**
	 *  BPCRS0001E = Value {0} is not found in {1}.
	 */
	public static final String BPCRS0001E = "BPCRS0001E";


	/**
	 *  BPCRS0002E = Some or all of the required key-value bindings are not found. Required Keys: {0}. Supplied keys: {1}.
	 */
	public static final String BPCRS0002E = "BPCRS0002E";


	/**
	 *  BPCRS0003E = {0} value {1} is not in {2}.
	 */
	public static final String BPCRS0003E = "BPCRS0003E";


	/**
	 *  BPCRS0004E = Expected non-null value for {0}.
	 */
	public static final String BPCRS0004E = "BPCRS0004E";


	/**
	 *  BPCRS0005E = Expected non-empty string value for {0}.
	 */
	public static final String BPCRS0005E = "BPCRS0005E";


	/**
	 *  BPCRS0006E = Value supplied for {0} is not of type {1}.
	 */
	public static final String BPCRS0006E = "BPCRS0006E";


	/**
	 *  BPCRS0007I = The log file retention settings were successfully updated.
	 */
	public static final String BPCRS0007I = "BPCRS0007I";


	/**
	 *  BPCRS0008E = The log file retention settings were not successfully updated.
	 */
	public static final String BPCRS0008E = "BPCRS0008E";


	/**
	 *  BPCRS0009I = The alert disposition settings were updated.
	 */
	public static final String BPCRS0009I = "BPCRS0009I";


	/**
	 *  BPCRS0010E = The alert disposition settings were not updated.
	 */
	public static final String BPCRS0010E = "BPCRS0010E";


	/**
	 *  BPCRS0011I = The history and log retention settings were successfully updated.
	 */
	public static final String BPCRS0011I = "BPCRS0011I";


	/**
	 *  BPCRS0012E = The history and log retention settings were not successfully updated.
	 */
	public static final String BPCRS0012E = "BPCRS0012E";


	/**
	 *  BPCRS0013I = Step {0} of {1} : {2} 
	 */
	public static final String BPCRS0013I = "BPCRS0013I";


	/**
	 *  BPCRS0014I = {0} completed
	 */
	public static final String BPCRS0014I = "BPCRS0014I";


	/**
	 *  BPCRS0015E = {0} failed
	 */
	public static final String BPCRS0015E = "BPCRS0015E";




	/**
	 * Each entry pairs a key constant with its text; the key string must equal the constant's own
	 * value, or lookups by constant fail with MissingResourceException.
	 */
	private static final Object[][] CONTENTS = {

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_VAR
	{ BPCRS0000E, "A required key {0} is not found in {1}." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_VAR
	{ BPCRS0001E, "Value {0} is not found in {1}." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_NONE
	{ BPCRS0002E, "Some or all of the required key-value bindings are not found. Required Keys: {0}. Supplied keys: {1}." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_VAR
	{ BPCRS0003E, "{0} value {1} is not in {2}." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_VAR
	{ BPCRS0004E, "Expected non-null value for {0}." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_VAR
	{ BPCRS0005E, "Expected non-empty string value for {0}." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_VAR
	{ BPCRS0006E, "Value supplied for {0} is not of type {1}." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_NONE
	{ BPCRS0007I, "The log file retention settings were successfully updated." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_NONE
	{ BPCRS0008E, "The log file retention settings were not successfully updated." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_NONE
	{ BPCRS0009I, "The alert disposition settings were updated." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_NONE
	{ BPCRS0010E, "The alert disposition settings were not updated." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_NONE
	{ BPCRS0011I, "The history and log retention settings were successfully updated." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_NONE
	{ BPCRS0012E, "The history and log retention settings were not successfully updated." },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_VAR
	{ BPCRS0013I, "Step {0} of {1} : {2} " },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_VAR
	{ BPCRS0014I, "{0} completed" },

	// NLS_ENCODING=UTF-8
	// NLS_MESSAGEFORMAT_VAR
	{ BPCRS0015E, "{0} failed" },

};


	/**
	 * Returns the shared array itself, so callers must not modify it; ListResourceBundle reads it
	 * once to build its lookup table.
	 */
	@Override
	public Object[][] getContents()
	{
		return CONTENTS;
	}
	
}
