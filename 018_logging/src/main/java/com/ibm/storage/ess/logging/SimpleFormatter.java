/*
 * Renders log entries as text wrapped in a StringFormattedLogEntry. An ordinary entry becomes one
 * line with its level, timestamp, class.method(), quoted message and typed data values. A
 * ThrowableLogEntry becomes a header line followed by the full stack trace.
 */
package com.ibm.storage.ess.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleFormatter implements Formatter {
	/**
	 * SimpleDateFormat is not thread-safe, so every use of this shared static instance is
	 * synchronized on it.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

	private static String formatTimeStamp(long timeStamp) {
		synchronized( sdf ) {
			return sdf.format( new Date( timeStamp ) );
		}
	}
	
	/**
	 * For example, level X, class Foo, method bar, message hi and data {Integer 5} give "[X]
	 * [time]  Foo.bar()\t"hi" java.lang.Integer: 5", with two spaces before the class name.
	 */
	public FormattedLogEntry format(LogEntry entry){

		if( entry instanceof ThrowableLogEntry )
			return new StringFormattedLogEntry( format( (ThrowableLogEntry) entry ) );

		StringBuffer buffer = new StringBuffer();

		buffer.append( "[" ).append( entry.getLevel() ).append( "]" );

		buffer.append( " [").append( formatTimeStamp( entry.getTimeStamp() ) );

		buffer.append( "] " );
		buffer.append( " ").append( entry.getClassName() ).append( "." );

		buffer.append( entry.getMethodName() ).append( "()" );

		buffer.append( "\t" ).append( "\"" ).append( entry.getMessage() ).append( "\"" );

		Object[] data = entry.getData();

		/*
		 * Append the data parameters
		 */
		for( int i = 0; i < data.length; i++ ) {

			// Null data elements are skipped entirely, so they leave no type label in the output.
			if( data[i] == null )
				continue;

			buffer.append( " " ).append( data[i].getClass().getName() ).append( ": " );
			buffer.append( data[i] );
		}

		return new StringFormattedLogEntry( buffer.toString() );
	}


	private String format( ThrowableLogEntry entry ) {

		StringBuffer buffer = new StringBuffer();
		
		buffer.append( "[" ).append( entry.getLevel() ).append( "]" );
		buffer.append( " [").append( formatTimeStamp( entry.getTimeStamp() ) );
		buffer.append( "] " );
		buffer.append("UNCAUGHT THROWABLE\n");
		buffer.append( getStackTrace( entry.getThrowable() ) );

		return buffer.toString();
	}


	/**
	 * Captures the printStackTrace output in a string instead of printing it to standard error.
	 */
	private String getStackTrace(Throwable t) {

		StringWriter writer = new StringWriter();
		t.printStackTrace( new PrintWriter( writer ) );

		return writer.toString();
	}

}
