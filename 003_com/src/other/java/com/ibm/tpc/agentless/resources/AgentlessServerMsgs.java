package com.ibm.tpc.agentless.resources;

import java.util.ListResourceBundle;

/**
 * Message resource bundle class.
 */
public class AgentlessServerMsgs extends ListResourceBundle
{
	/** Constant containing the copyright and license statement */
	public static final String COPYRIGHT = "IBM Confidential (C) Copyright IBM Corp. 2013. "
		+ "5608-VC4 IBM Tivoli Storage Productivity Center "
		+ "All Rights Reserved Licensed Material - Property of IBM The "
		+ "source code for this program is not published or otherwise "
		+ "divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U. S. Copyright Office.";
	
	
	/** Constant containing the fully qualified name of the class 
	 * containing this class' message text. */
	public static final String CLASS_NAME = "com.ibm.tpc.agentless.resources.AgentlessServerMsgs"; 

	// The remaining fields are the message IDs for the messages in this 
	// class. The value is the ID contained in the message text.
	
	public static final String HWNAS0001I = "HWNAS0001I";
	public static final String HWNAS0002I = "HWNAS0002I";
	public static final String HWNAS0003E = "HWNAS0003E";
	public static final String HWNAS0004E = "HWNAS0004E";
	public static final String HWNAS0005E = "HWNAS0005E";
	public static final String HWNAS0006E = "HWNAS0006E";
	public static final String HWNAS0007E = "HWNAS0007E";
	
	/**
	 * Method to retrieve this class' list of message IDs
	 * 
	 * @return An object array containing this class' list of message IDs
	 */
	public Object[][] getContents() {
		// Returned as the shared static array, so callers must not modify it.
		return CONTENTS;
	}

	/** An object array mapping message IDs to message text.
	 */
	private static final Object[][] CONTENTS= {

	{HWNAS0001I, "Successfully created server "
		+"{0}."},	
	{HWNAS0002I, "Successfully deleted server "
		+"{0}."},
	{HWNAS0003E, "The host name or IP address {0} is not valid."},
	{HWNAS0004E, "Cannot add port {0} because it belongs to server {1}."},
	{HWNAS0005E, "Cannot add port {0} because it belongs to switch {1}."},
	{HWNAS0006E, "Cannot add port {0} because it belongs to storage system {1}."},
	{HWNAS0007E, "Could not create server {0} as it already exists."},

	};
}
