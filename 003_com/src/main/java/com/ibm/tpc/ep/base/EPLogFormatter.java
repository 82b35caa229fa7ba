/*
 * Turns each java.util.logging record into one line: its timestamp, a space, then the message with
 * its parameters filled in.
 */
package com.ibm.tpc.ep.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class EPLogFormatter extends Formatter {

	private static final String newLine = System.getProperty("line.separator");
	/**
	 * SSSS pads the milliseconds to four digits, so 45 ms prints as 0045.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss-SSSS");
	
	@Override
	public String format(LogRecord record) {
		
		StringBuilder log = new StringBuilder();
		Date logDate = new Date(record.getMillis());
		
		log.append(format.format(logDate));
		log.append(" ");
		
		// Get the message string from the LogRecord.
		
		log.append(formatMessage(record));	
		// The platform separator puts each record on its own line.
		log.append(newLine);
		
		return log.toString();
	}
}
