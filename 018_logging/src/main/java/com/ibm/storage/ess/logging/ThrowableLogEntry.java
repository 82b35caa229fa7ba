/*
 * Carries a Throwable inside a log entry whose class name, method name, message and data are all
 * null.
 */
package com.ibm.storage.ess.logging;

public class ThrowableLogEntry extends LogEntry {

	private Throwable throwable;

	ThrowableLogEntry(Level level, Logger  logger, long timeStamp, Throwable t ){
		super( level, logger, timeStamp, null, null, null, null );
		
		throwable = t;
	}

	public Throwable getThrowable(){
		return throwable;
	}
}
