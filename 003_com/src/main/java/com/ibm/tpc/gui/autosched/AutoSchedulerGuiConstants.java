/*
 * Declares string constants, each set to its own field name, for auto-scheduler GUI operations
 * such as GET_PRB_FREQ and their values such as START_YEAR.
 */
package com.ibm.tpc.gui.autosched;

public class AutoSchedulerGuiConstants {	
	/**
	 * The fields are static but not final, so each name is read from the field at run time rather
	 * than inlined.
	 */
	public static String
		GET_MAX_PRB_FREQ		= "GET_MAX_PRB_FREQ",
		SET_PRB_FREQ			= "SET_PRB_FREQ",
		GET_PRB_FREQ			= "GET_PRB_FREQ",
		REFRESH_SLOTS			= "REFRESH_SLOTS",
		PROPOSE_PRB_SCHEDULE	= "PROPOSE_PRB_SCHEDULE",
		FREQ_COUNT				= "FREQ_COUNT",
		FREQ_UNIT				= "FREQ_UNIT",
		DEVICE_TYPE				= "DEVICE_TYPE",
		DEVICE_ID				= "DEVICE_ID",
		USER					= "USER",
		SCHEDULE_NAME			= "SCHEDULE_NAME",
		SCHEDULE_ID				= "SCHEDULE_ID",
		START_YEAR				= "START_YEAR",
		START_MONTH				= "START_MONTH",
		START_DAY				= "START_DAY",
		START_HOUR				= "START_HOUR",
		START_MINUTE			= "START_MINUTE",
		CREATE_SCHEDULE			= "CREATE_SCHEDULE";
}
