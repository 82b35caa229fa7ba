/*
 * Turns each log record into one text line: timestamp, level, source class, source method and
 * message, joined by single spaces and ended by the platform line separator.
 */
package com.ibm.director.storagecontrol;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

@Copyright("\n"
		+ "\n"
		+ "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n"
		+ "\n"
		+ "\n")
public class LogRecordFormatter extends Formatter {
	@Override
	public String format(LogRecord record) {
		// Format date & time
		String timestamp = ""; //$NON-NLS-1$
		// A new formatter is built on each call because SimpleDateFormat instances are not
		// synchronized; the English locale fixes the layout of the month/day/year and 24-hour
		// time.
		DateFormat date_format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", //$NON-NLS-1$
				Locale.ENGLISH);

		//Create calendar object
		Calendar calendar = Calendar.getInstance();
		//set calendar object to time when log record was created
		calendar.setTimeInMillis(record.getMillis());
		timestamp += date_format.format(calendar.getTime());

		return (timestamp + " " + record.getLevel() + " " + //$NON-NLS-1$ //$NON-NLS-2$
				record.getSourceClassName() + " " + //$NON-NLS-1$
				record.getSourceMethodName() + " " + //$NON-NLS-1$
				record.getMessage() + System.getProperty("line.separator")); //$NON-NLS-1$
	}

}
