/*
 * Formats each log record as the record's time (date, hours, minutes, seconds and milliseconds), a
 * space, the message after Formatter's localization and parameter substitution, and the platform
 * line separator.
 */
package com.ibm.srm.utils.logging.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * The LogFormatter class allows you specify the format of the content for
 * logging messages
 *
 */
public class LogFormatter extends Formatter {

	public static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
	
	/**
	 * SimpleDateFormat keeps mutable state while formatting, so format locks on this shared static
	 * instance before using it.
	 */
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat(FORMAT);
	
	private static final String lineSeparator = System.getProperty("line.separator");

	/* (non-Javadoc)
	 * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
	 */
	@Override
	public String format(LogRecord record) {
		StringBuilder builder = new StringBuilder();
		
		synchronized (DATE_FORMAT) {			
			builder.append(DATE_FORMAT.format(new Date(record.getMillis())) + " ");
		}
		
		// formatMessage, inherited from Formatter, looks the message up in the record's resource
		// bundle if it has one and fills in the record's parameters.
		builder.append(formatMessage(record));
		
		builder.append(lineSeparator);
		
		return builder.toString();
	}

}
