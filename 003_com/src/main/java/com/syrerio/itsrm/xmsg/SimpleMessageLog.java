/*
 * Writes resolved messages, one per line, to a log file opened for appending. The constructor
 * stores its writer in a static field, so the static logMessage needs an instance built first, and
 * each new instance redirects every later call to its own file.
 */
package com.syrerio.itsrm.xmsg;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

public class SimpleMessageLog {

	private static PrintWriter output;

	public SimpleMessageLog(String log) throws FileNotFoundException {
		if(TraceLogger.enableTrace) {
			final String methodName = "SimpleMessageLog"; //$NON-NLS-1$
			TraceLogger.entry(SimpleMessageLog.class.getName(), methodName,
					"logName"); //$NON-NLS-1$
		}
		OutputStream stream = null;
		boolean append = true;
		// Append mode keeps earlier log lines; a path that cannot be opened throws
		// FileNotFoundException before the shared writer is replaced.
		stream = new FileOutputStream(log, append);
		boolean autoFlush = true;
		// make sure changes are written to file without waiting for flush request
		output = new PrintWriter(stream, autoFlush);
		if(TraceLogger.enableTrace) {
			final String methodName = "SimpleMessageLog"; //$NON-NLS-1$
			TraceLogger.exit(SimpleMessageLog.class.getName(), methodName);
		}
	}

	/**
	 * Synchronized on the class, so concurrent callers each write a whole line.
	 */
	public static synchronized void logMessage(String msgkey, Object values[])
	{
		if(TraceLogger.enableTrace) {
			final String methodName = "logMessage"; //$NON-NLS-1$
			TraceLogger.entry(SimpleMessageLog.class.getName(), methodName,
					"id, args"); //$NON-NLS-1$
		}
		String logstring = MessageLog.getMessage(msgkey, values);
		output.println(logstring);
		if(TraceLogger.enableTrace) {
			final String methodName = "logMessage"; //$NON-NLS-1$
			TraceLogger.exit(SimpleMessageLog.class.getName(), methodName);
		}
	}
}
