package com.syrerio.sanmgmt.sanmgr.inbandchangeagent;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Holds the Inband Change Agent loggers, which are shared by every object in the VM.
 */
public class InbandChangeAgentConstants {

	/** Message logger name for the Inband Change Agent */
	static final String MESSAGE_NAME = "san.SanAgent_InbandChangeAgentMsgLogger";

	/** Trace Logger name for the Inband Change Agent */
	static final String TRACE_NAME = "san.logger.trace.SanAgent_InbandChangeAgentTraceLogger";
	

	/** Message logger.
	 * Static - applies to all objects in the VM
	 */
	public static ILogger msgLogger = null;

	/** Trace logger
	 * Static - applies to all objects in the VM
	 */
	public static ILogger traceLogger = null;
	
	/** 
	 * The pulse interval of the In-band Change Agent.
	 * */
	public static final int PULSE = 20;
	public static String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.InbandChangeAgentTMS";
	
	static {
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
	}
}
