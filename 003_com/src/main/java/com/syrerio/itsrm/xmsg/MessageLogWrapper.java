package com.syrerio.itsrm.xmsg;

import java.io.PrintWriter;

/**
 * Exposes the message table of <code>MessageLog</code> as a renderer provider and its thread log as the default logger.
 */
class MessageLogWrapper extends TextRendererProvider implements WrappedLogger {
	
	
	public MessageTextRenderer lookUpRenderer(String key) {
		// The key here is a table key, not a full id. A missing key returns null, so the chain
		// moves on to the next provider.
		return MessageLog.messageTable.get(key);
	}

	
	public PrintWriter getPrintWriter() {
		return MessageLog.getThreadLog();
	}

	
	public String formatMessage(String id, String localizedText) {
		// The args are null, so a TEXT_UNAVAILABLE text passed here gets no args appended.
		return MessageLog.format(id, localizedText, null, MessageLog.PREPEND_TS);
	}

	
	public String formatUnrecognizedMessage(String id, Object[] parms) {
		return MessageLog.format(id, MessageLog.TEXT_UNAVAILABLE, parms, MessageLog.PREPEND_TS);
	}
}
