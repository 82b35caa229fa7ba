/*
 * Formats each java.util.logging record as a single line: a timestamp with milliseconds and zone
 * offset, the source class, the source method, the level name, and then the message.
 */
package com.ibm.tpc.rm.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class RMLogFormatter extends Formatter {
	static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");

	public RMLogFormatter() {
	}

	/*
	 * Format the given LogRecord.
	 */
	@Override
	public String format(LogRecord r)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(timeFormat.format(new Date(r.getMillis()))); 
		sb.append(" ");
		sb.append(r.getSourceClassName());
		sb.append(" ");
		sb.append(r.getSourceMethodName());
		sb.append(" ");
		sb.append(r.getLevel().getName());
		sb.append(": ");
		// formatMessage localizes the message through the record's resource bundle and fills in
		// its parameters, such as {0}.
		sb.append(formatMessage(r)); // <-- handles translations
		sb.append("\n");
		return sb.toString();
	}
}
