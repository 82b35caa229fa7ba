/*
 * Builds an exception whose message is the localized GEN0109E text for the SMTP server, followed
 * by each failed recipient and its reason on indented lines; print writes that message to the
 * thread's message log.
 */
package com.syrerio.itsrm.smtp;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Details which recipients could not be reached.
 */

public class BadRecipientException extends LocalizableException {
	static final long serialVersionUID=-6615727983018837436L;

	public String[]  recipientList;
	public String[]  reasonList;

	public BadRecipientException(String smtpServer, String[] recipientList, String[] reasonList)
	{
		super("GEN0109E", new Object[] { smtpServer });
		this.recipientList = recipientList;
		this.reasonList    = reasonList;
	}

	public void print()
	{
		MessageLog.getThreadLog().println(getMessage());
	}

	public String getMessage()
	{
		return getMessageBuffer().toString();
	}

	protected StringBuffer getMessageBuffer()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(BadRecipientException.class.getName(), "getMessageBuffer", "");
		StringBuffer buffer = new StringBuffer(400);
		buffer.append(super.getMessage());
		// Stops at the first null recipient, so the arrays may be padded; reasonList needs an
		// entry for each recipient before that null, e.g. {"a","b",null} with {"x","y"} adds four
		// lines.
		for (int i=0; i < recipientList.length && recipientList[i] != null; i++) {
			append(buffer, recipientList[i]);
			append(buffer, reasonList[i]);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(BadRecipientException.class.getName(), "getMessageBuffer", buffer);
		return buffer;
	}

	private void append(StringBuffer buffer, String s)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(BadRecipientException.class.getName(), "append", "buffer, s");
		buffer.append('\n');
		// BadRecipientWarning computes its message-type offset from this same string's length.
		buffer.append("                                     ");
		buffer.append(s);
		if (TraceLogger.enableTrace) TraceLogger.exit(BadRecipientException.class.getName(), "append");
	}
}
