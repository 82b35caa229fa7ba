package com.ibm.srm.dc.common.audit;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Writes each audit record as its message alone, one event per line, without the date, thread
 * and level columns of the trace files: the message is the event already serialized as JSON.
 */
public class AuditFormatter extends Formatter {

	private static final String NL = System.getProperty("line.separator");

	@Override
	public String format(LogRecord record) {
		String message = record.getMessage();
		// The raw message is written, not formatMessage, so {0} parameters stay unfilled. A null
		// message still gives one line.
		return (message == null ? "" : message) + NL;
	}
}
