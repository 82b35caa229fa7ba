/*
 * Supplies the universal agent's display strings as a java.util.ListResourceBundle: category names
 * for the dashboard data set, labels for the fields of a server definition, and a not-applicable
 * marker. Each public constant is a key whose value is its own name, and getContents returns the
 * static table that maps those keys to English text.
 */
package com.ibm.tpc.integration.itm.ua;

import java.util.ListResourceBundle;

public class TPCUAResources extends  ListResourceBundle
{
	private static final String COPYRIGHT       = 
		"IBM Confidential " +
		"(C) Copyright IBM Corp. 2005. 5608-VC4 " +
		"  IBM TotalStorage Productivity Center " +
		"All Rights Reserved " +
		"Licensed Material - Property of IBM " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has " +
		"been deposited with the U. S. Copyright Office.";
		
	/**
	 * Key for the phrase "version compatibility", kept apart from the dashboard group as shared
	 * context.
	 */
	public static final String VERSION_COMPATIBILITY = "VERSION_COMPATIBILITY";
	/**
	 * These eight keys name the dashboard and the component categories listed under it.
	 */
	public static final String DASHBOARD = "DASHBOARD";
	public static final String COMPUTER = "COMPUTER";
	public static final String FABRIC = "FABRIC";
	public static final String HBA = "HBA";
	public static final String SWITCH = "SWITCH";
	public static final String SUBSYSTEM = "SUBSYSTEM";
	public static final String TAPE_LIBRARY = "TAPE_LIBRARY";
	public static final String OTHER = "OTHER";
	/**
	 * Labels for the fields of a server definition; there is no label for the password.
	 */
	public static final String LABEL_TPC_SERVER_DISPLAY_NAME = "LABEL_TPC_SERVER_DISPLAY_NAME";
	public static final String LABEL_TPC_DB_SERVER_HOST_NAME = "LABEL_TPC_DB_SERVER_HOST_NAME";
	public static final String LABEL_TPC_DB_SERVER_PORT = "LABEL_TPC_DB_SERVER_PORT";
	public static final String LABEL_TPC_DB_SCHEMA_NAME = "LABEL_TPC_DB_SCHEMA_NAME";
	public static final String LABEL_TPC_DB_NAME = "LABEL_TPC_DB_NAME";
	public static final String LABEL_TPC_DB_USER = "LABEL_TPC_DB_USER";
	/**
	 * Text shown where a value does not apply.
	 */
	public static final String LABEL_NA = "LABEL_NA";

	public Object[][] getContents()
	{
		return contents_;
	}
	
	
	/**
	 * The comma after the last row is legal in a Java array initializer and adds no empty row.
	 */
	static private final Object[][] contents_ = 
	{
 		/*
		 * Shared Context
		 */
		{ VERSION_COMPATIBILITY , "version compatibility" },
		
		/*
		 * Dashboard Dataness Set
		 */
		// Dashboard name
		{ DASHBOARD, "Dashboard" },
		{ COMPUTER, "Computer" },
		{ FABRIC, "Fabric" },
		{ HBA, "HBA" },
		{ SWITCH, "Switch" },
		{ SUBSYSTEM, "Subsystem" },
		{ TAPE_LIBRARY, "Tape Library" },
		{ OTHER, "Other" },
		
		{ LABEL_TPC_SERVER_DISPLAY_NAME, "TPC Server Display Name" },
		{ LABEL_TPC_DB_SERVER_HOST_NAME, "TPC DB Server Host Name" },
		{ LABEL_TPC_DB_SERVER_PORT, "TPC DB Server Port" },
		{ LABEL_TPC_DB_SCHEMA_NAME, "TPC DB Schema Name" },
		{ LABEL_TPC_DB_NAME, "TPC DB Name" },
		{ LABEL_TPC_DB_USER, "TPC DB User" },
		{ LABEL_NA, "N/A" },
	};
}
