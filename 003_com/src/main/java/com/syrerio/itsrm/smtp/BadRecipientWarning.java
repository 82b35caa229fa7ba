package com.syrerio.itsrm.smtp;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * Carries the same recipient details as BadRecipientException, but shows them as a warning.
 */
public class BadRecipientWarning extends BadRecipientException {
	static final long serialVersionUID=-6244426739025364306L;

	/**
	 * This is the offset from the start of an output line where
	 * the message type is located.  The "GENxxxxY: " prefix is
	 * ignored - only the value of Y is significant to this constant.
	 */
	private static final int MSG_TYPE_OFFSET="                                     ".length() - 3;

	public BadRecipientWarning(String smtpServer, String[] recipientList, String[] reasonList)
	{
		super(smtpServer, recipientList, reasonList);
	}

	public String getMessage()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(BadRecipientWarning.class.getName(), "getMessage", "");
		StringBuffer buffer = getMessageBuffer();
		// Overwrites the severity letter of the first line's message ID, so the text reads as a
		// warning while the message ID and its inserts are reused.
		buffer.setCharAt(MSG_TYPE_OFFSET, 'W');
		String s = buffer.toString();
		if (TraceLogger.enableTrace) TraceLogger.exit(BadRecipientWarning.class.getName(), "getMessage", s);
		return s;
	}
}
