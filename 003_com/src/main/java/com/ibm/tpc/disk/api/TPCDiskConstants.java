package com.ibm.tpc.disk.api;

/**
 * This class contains device type constants.
 */
public class TPCDiskConstants {

	/**
	 * Device type constant representing a storage subsystem.
	 */
	public static final String TYPE_SUBSYSTEM = "Subsystem";
	/**
	 * Device type constant representing a switch.
	 */
	public static final String TYPE_SWITCH = "Switch";
	/**
	 * Device type constant representing a tape library.
	 */
	public static final String TYPE_TAPE = "TapeLibrary";

	
}
