/*
 * Shared constants for the control package, including the message and trace loggers that the other
 * classes copy into their own fields.
 */
package com.ibm.tpc.control.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

public class ControlConstants {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n" +
	"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"+
	"(C)Copyright Northwind Systems 2000, 2014 All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication \n" +
	"or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
	
	public static final String MESSAGE_NAME = "san.ControlMsgLogger";
	public static final String TRACE_NAME = "san.logger.trace.analytics.ControlTraceLogger";
	
	/**
	 * Initialize the logger objects
	 */
	public static ILogger msgLogger = null;
	public static ILogger traceLogger = null;
	static {
		// The loggers are created once by name when this class is loaded, before any class that
		// reads msgLogger or traceLogger can use them.
		msgLogger = LogManagerFactory.getMessageLogger( MESSAGE_NAME );
		traceLogger = LogManagerFactory.getTraceLogger( TRACE_NAME );
	}
	public static final String SAN = "E4";
	public static final String SubSystem = "??";
	
	/**
	 * Access modes stored in a Token's accessType.
	 */
	public static final int ExclusiveAccess = 1;
	public static final int SharedAccess = 2;

	

}
