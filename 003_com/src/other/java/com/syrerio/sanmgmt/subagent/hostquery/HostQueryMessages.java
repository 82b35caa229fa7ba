/*
 * Resource bundle that maps message keys to texts beginning with a message ID. HostQuery points
 * its message logger at this class (CLASS_NAME matches HostQuery.BUNDLENAME) and logs by these
 * keys, sometimes passing one argument for {0}. HostQuery.getMessageId also reads this class
 * directly to cut the ID off the front of a text for service traps.
 */
package com.syrerio.sanmgmt.subagent.hostquery;

import java.util.ListResourceBundle;

public class HostQueryMessages extends ListResourceBundle

// Messages IDs shall be unique system wide !
// Every message ID is 10 chars/digits long, e.g. BTAHQ2937E
// The 'HQ2937' part identifies the message being issued
// Severity is the last char/letter

{
	public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
	public static final String CLASS_NAME = "com.syrerio.sanmgmt.subagent.hostquery.HostQueryMessages";

	public static final String HostQuery = "HostQuery";
	public static final String AuthenticationException = "AuthenticationException";
	public static final String BTSserviceStartup = "BTSserviceStartup";
	public static final String BTSserviceShutdown = "BTSserviceShutdown";
	public static final String BTSheartbeatFail = "BTSheartbeatFail";
	public static final String BTSheartbeatStart = "BTSheartbeatStart";
	public static final String BTSguidReadFail = "BTSguidReadFail";
	public static final String BTShostNameFail = "BTShostNameFail";
	public static final String BTSheartbeatTimeout = "BTSheartbeatTimeout";
	public static final String BTSheartbeatBlocked = "BTSheartbeatBlocked";
	
	@Override
	public Object[][] getContents()
	{
	return contents;
	}

	/**
	 * Each text must start with its ID followed by a blank, because getMessageId keeps everything
	 * before the first blank. Each key constant equals its own name, and HostQuery passes these
	 * keys as literal strings, so changing a key value means changing those calls too.
	 */
	private static final Object[][] contents =
			{
			 //Key/Message ID					// Message
{HostQuery,                     "BTAHQ2937E The {0} HostQuery_constructor HostQuery."}, 
{AuthenticationException,        "BTAHQ2938E The {0}Authentication_exception HostQuery."}, 
{BTSserviceStartup,              "BTAHQ2939I The {0} Service started."}, 
{BTSserviceShutdown,             "BTAHQ2940I The {0} Service shutdown."}, 
{BTSheartbeatFail,              "BTAHQ2941E Failed to invoke method: {0} on HostManager."}, 
{BTSheartbeatStart,             "BTAHQ2942I Heartbeat started, method: {0} on HostManager."}, 
{BTSguidReadFail,                "BTAHQ2943E A GUID read failed during startup, the SANAgentHostQuery Service cannot be started."}, 
{BTShostNameFail,"BTAHQ2944E Failed to retrieve HostName during startup. SANAgentHostQuery Service cannot be started."},
{BTSheartbeatTimeout,"BTAHQ2945E Agent heartbeat invocation on the HostManager failed because the call timed out."},
{BTSheartbeatBlocked,"BTAHQ2946E Agent heartbeat invocation on the HostManager timed out multiple times."}
			}; //contents
}
