package com.syrerio.sanmgmt.middleware.MessagingService.resources;

import java.util.ListResourceBundle;

/**
 * Description:
 * Properties file for messages to log and return to console
 */
public class MsgSvcMsgs extends ListResourceBundle {

	public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
	public static final String CLASS_NAME = "com.syrerio.sanmgmt.middleware.MessagingService.resources.MsgSvcMsgs";
	public static final String MessagingService_started = "MessagingService_started";
	public static final String MessagingService_shutdown = "MessagingService_shutdown";
	public static final String MessagingService_subscribed = "MessagingService_subscribed";
	public static final String MessagingService_published = "MessagingService_published";
	public static final String MessagingService_GetProxyFailed = "MessagingService_GetProxyFailed";
	public static final String MessagingService_OnMessageException = "MessagingService_OnMessageException";
	public static final String FAILED_TO_LOAD_CONFIG = "FAILED_TO_LOAD_CONFIG";
	public static final String DataServer = "DataServer";
	public static final String DeviceServer = "DeviceServer";

	public static final String UnknownServer = "UnknownServer";
	public static final String HandlerUpdateFailed = "HandlerUpdateFailed";
	public static final String HandlerInitFailed = "HandlerInitFailed";




	public Object[][] getContents() {
		return CONTENTS;
	}
	private static final Object[][] CONTENTS = {
		// DO NOT EDIT ANY USE OF A VARIABLE IN A STRING!
		{MessagingService_started,"BTAMS0500I IBM Tivoli Storage Productivity Center for Fabric MessagingService started successfully."},
		{MessagingService_shutdown,"BTAMS0501I The Messaging Service has shutdown."},
		{MessagingService_subscribed,"BTAMS0502I Service {0} subscribed to topic {1}."},
		{MessagingService_published,"BTAMS0503I Event published to topic {0}."},
		{MessagingService_GetProxyFailed,"BTAMS0504E Messaging Service failed to get a proxy to the {0} service."},
		{MessagingService_OnMessageException,"BTAMS0505E Messaging Service could not invoke the onMessage method on service {0}."},

		{FAILED_TO_LOAD_CONFIG,"BTAMS0001W Failed to load the configuration for the database exception handler."},

		{ DataServer, "Data server"},
		{ DeviceServer, "Device server"},
		{ UnknownServer, "Unknown"},
		{
			HandlerUpdateFailed, "BTAMS0005W Failed to update the database pool monitor handler {0}."
		},
		{
			HandlerInitFailed, "BTAMS0006W Failed to initialize the database pool monitor handler {0}."
		}


	};
}
