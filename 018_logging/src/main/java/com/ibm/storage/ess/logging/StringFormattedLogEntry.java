/*
 * Holds an already formatted text line and writes it to the given stream, followed by the platform
 * line separator.
 */
package com.ibm.storage.ess.logging;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class StringFormattedLogEntry extends FormattedLogEntry {

	private String message;

	public StringFormattedLogEntry(String message){
		this.message = message;
	}

	public void writeEntry(OutputStream os){
		PrintStream ps = new PrintStream( os );
		ps.println( message );
	}

	
	public void readEntry(InputStream is){}

}
