/*
 * Holds as string constants the message logger name, the trace logger name and the message
 * resource bundle base name.
 */
package com.ibm.tpc.dmc;

public class ElementManagerMgmtConstants {

	public static final String MSG_LOGGER = "san.ElementManagerMgmtMsgLogger";
	public static final String TRC_LOGGER = "san.logger.trace.ElementManagerMgmtTrcLogger";
	public static final String MSG_FILE = "com.ibm.tpc.dmc.api.resources.ElementManagerMgmtMsgs";
	
}
