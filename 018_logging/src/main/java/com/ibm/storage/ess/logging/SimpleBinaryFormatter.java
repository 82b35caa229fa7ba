/*
 * Turns a log entry into a BinaryFormattedLogEntry, using the ThrowableLogEntry constructor when
 * the entry carries a throwable.
 */
package com.ibm.storage.ess.logging;

public class SimpleBinaryFormatter implements Formatter {
	
	
	
	public FormattedLogEntry format(LogEntry entry) {
		if( entry instanceof ThrowableLogEntry )
			return new BinaryFormattedLogEntry( (ThrowableLogEntry) entry );
		return new BinaryFormattedLogEntry( entry );
	}

}
