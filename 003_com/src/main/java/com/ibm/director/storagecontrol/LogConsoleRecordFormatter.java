/*
 * Formats each log record as just its message and the platform line separator, with no timestamp,
 * level or source.
 */
package com.ibm.director.storagecontrol;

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
public class LogConsoleRecordFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		
		// getMessage returns the raw text, so any {0}-style parameters stay unfilled.
		return (record.getMessage() + System.getProperty("line.separator")); //$NON-NLS-1$
	}
}
