package com.ibm.tpc.disk.common.log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

//
//
// SVCMigrationLogger is a class that provides setting up a message log 
// file that can be used for the SVC storage migration specific entries
//
//
public class SVCMigrationLogger {

    private static final String STORAGE_VIRT_MIGR_MSG_BUNDLE =
        "com.ibm.tpc.planner.api.resources.PlannerManagerMsgs";

    private ListResourceBundle messages = null;
    private PrintWriter msgLogFileWriter = null;

    // A timestamp is added to all messages logged in the message log file
    private SimpleDateFormat formatter = null;

    public SVCMigrationLogger() {
	try {
	    // hh is the 12-hour clock with no AM/PM marker, so 01:00 and 13:00 print the same.
	    formatter = new SimpleDateFormat("yyyy'-'MM'-'dd' 'hh:mm:ss.SSSZ");
	    // The cast throws if the bundle is not a ListResourceBundle; the error is only printed,
	    // and messages stays null, so a later getMessage throws NullPointerException.
	    messages = (ListResourceBundle) ResourceBundle.getBundle(
		STORAGE_VIRT_MIGR_MSG_BUNDLE, Locale.getDefault());
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public String getMessage(String msgId, Object[] msgArgs,
	boolean useTimestamp) {
	String message = null;
	// getString throws MissingResourceException for an unknown ID, so the null check below does
	// not catch missing keys.
	String pattern = messages.getString(msgId);
	if (pattern != null) {
	    MessageFormat msgFmt = new MessageFormat(pattern);
	    message = msgFmt.format(msgArgs);
	    if (useTimestamp) {
		message = formatter.format(new Date()) + ": " + message;
	    }
	}
	return message;
    }

    public void close() {
	if (msgLogFileWriter != null) {
	    try {
		msgLogFileWriter.close();
		msgLogFileWriter = null;
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }

    public void setMessageLogFile(String filename) throws IOException {
	// The file is opened in append mode; a writer already open is replaced without being closed.
	msgLogFileWriter = new PrintWriter(new BufferedWriter(new FileWriter(
	    filename, true)), true);
    }

    public synchronized String logMessage(String msgId, Object[] msgArgs) {
	// Without a log file the text is still built and returned; getMessage may return null, which
	// then becomes "null\n".
	String message = getMessage(msgId, msgArgs, true) + "\n";
	if (msgLogFileWriter != null) {
	    msgLogFileWriter.write(message);
	    // write() does not trigger the PrintWriter's auto flush
	    msgLogFileWriter.flush();
	}
	return message;
    }
}
