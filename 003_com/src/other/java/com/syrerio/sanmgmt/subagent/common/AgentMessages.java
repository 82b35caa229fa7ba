/*
 * Maps message keys to message texts for the agent common classes through the standard
 * ListResourceBundle lookup. Each key constant holds its own name as its value, so a lookup by the
 * constant or by the same literal string finds the same entry.
 */
package com.syrerio.sanmgmt.subagent.common;

import java.util.ListResourceBundle;

/**
 * Message resource bundle for the agent common classes.
 */

public class AgentMessages extends ListResourceBundle 
{
	public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT"; 
	public static final String CLASS_NAME = "com.syrerio.sanmgmt.subagent.common.AgentMessages";
	
	public static final String Missing_foo = "Missing_foo";
	public static final String Unexpected_exception = "Unexpected_exception";
	
	/*
	 * message for HostQuery	 
	 */		
	public static final String MESSAGE_LOGGER_NAME_HOSTQUERY = "MESSAGE_LOGGER_NAME_HOSTQUERY";
	
	/*
	 * message for HostQuery	 
	 */		
	public static final String  BUNDLENAME_HOSTQUERY = "BUNDLENAME_HOSTQUERY";
	
	
	public static final String Agent_EventPublisher = "Agent_EventPublisher";	
	

/**
 * Hands back the shared static table, which ResourceBundle reads to build its key index.
 */
@Override
public Object[][] getContents()
{
	return CONTENTS;
}

private static final Object[][] CONTENTS = 
{
	{Missing_foo, "BTAAC2801E The {0} was not found."},
	{Unexpected_exception, "BTAAC2802E The {0} unexpected exception."},
	{MESSAGE_LOGGER_NAME_HOSTQUERY, "BTAAC2803E The {0} san.DiskManagerHostQueryLog."},
	
	{BUNDLENAME_HOSTQUERY, "BTAAC2804E The {0} com.syrerio.sanmgmt.subagent.hostquery. HostQueryResourceBundle."},
	
	{Agent_EventPublisher, "BTAAC2805E The {0} Exception, Agent Event Publisher."}
};
}
