/*
 * Holds string constants for switch data collection: vendor names, delimiters, metadata header
 * prefixes and list labels, some built by joining METADATA_CHARACTERS and DEFAULT_DELIMITER.
 */
package com.ibm.srm.dc.common.types;

/**
 * 
 *         This just contains constants for the switch data collection
 */
public class SwitchConstants {
	// constants for switches/vendors
	public static final String CISCO = "CISCO";
	public static final String BROCADE = "BROCADE";
	public static final String VENDOR = "vendor";
	// constants for file details
	public static final String DEFAULT_DELIMITER = "%";
	public static final String COLON_DELIMITER = ":";
	public static final String DOT_DELIMITER = ".";
	public static final String DEFAULT_SUB_DELIMITER = ",";
	public static final String METADATA_CHARACTERS = "## ";
	/**
	 * Joined at compile time, TIME_METADATA is "## start_time %"; the headers below follow the
	 * same pattern, though LOGICAL_SWITCH_METADATA and PHYSICAL_SWITCH_WWN have no space before
	 * the %.
	 */
	public static final String TIME_METADATA = METADATA_CHARACTERS
			+ "start_time " + DEFAULT_DELIMITER;
	public static final String SWITCH_METADATA = METADATA_CHARACTERS + "Brocade Switch " + DEFAULT_DELIMITER;
	public static final String LOGICAL_SWITCH_METADATA = METADATA_CHARACTERS + "Logical Switch" + DEFAULT_DELIMITER;
	public static final String PHYSICAL_SWITCH_WWN = METADATA_CHARACTERS + "Physical Switch WWN" + DEFAULT_DELIMITER;
	// algorithm specific constants
	public static final String FABRIC_ID_LIST = "Fabric Id list :";
	public static final String LOGICAL_SWITCH_WWN_LIST = "Logical Switch WWN list :";
	public static final String LOGICAL_SWITCH_NAME_LIST = "Logical Switch name list :";
	/**
	 * These two labels also end with a space and DEFAULT_DELIMITER, giving "ShowProperties %" and
	 * "PropertyList %".
	 */
	public static final String SHOW_PROPERTIES = "ShowProperties " + DEFAULT_DELIMITER;
	public static final String PROPERTY_LIST = "PropertyList " + DEFAULT_DELIMITER;
	public static final String VIRTUAL_FABRIC = "Virtual Fabric";
}
