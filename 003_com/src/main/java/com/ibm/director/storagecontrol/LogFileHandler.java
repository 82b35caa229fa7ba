/*
 * A FileHandler whose constructors both install LogRecordFormatter, so records are written as
 * one-line text instead of the default XML layout of FileHandler.
 */
package com.ibm.director.storagecontrol;

import java.io.IOException;
import java.util.logging.FileHandler;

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
public class LogFileHandler extends FileHandler {

	public LogFileHandler(String pattern)
			throws IOException {

		super(pattern);
		//Set formatter
		super.setFormatter(new LogRecordFormatter());
	}

	public LogFileHandler(String pattern, boolean append)
			throws IOException {

		// With append true, earlier content of the log file is kept across runs rather than
		// overwritten.
		super(pattern, append);
		//Set formatter
		super.setFormatter(new LogRecordFormatter());
	}
}
