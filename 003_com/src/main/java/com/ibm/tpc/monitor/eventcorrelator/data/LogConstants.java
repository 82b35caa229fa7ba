/*
 * Holds the names of the event correlator's message and trace loggers, the message file name, and
 * two shared logger slots.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.syrerio.sanmgmt.logging.ILogger;

public class LogConstants {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	//Logger names
	public static final String MESSAGE_NAME = "san.SanEventCorrelatorFactoryMsgLogger";
	public static final String TRACE_NAME = "san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger";

	/**
	 * Both loggers start null and are public and non-final, so any code may assign them, and
	 * readers must handle null until something does.
	 */
	public static ILogger msgLogger = null;
	public static ILogger traceLogger  = null;

	public static String MSG_FILE =  "com.syrerio.sanmgmt.tsanm.resources.EventCorrelatorFactoryTMS";
}
