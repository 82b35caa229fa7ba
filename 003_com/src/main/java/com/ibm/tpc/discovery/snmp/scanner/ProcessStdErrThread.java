/*
 * Drains a child process's error stream on its own thread so the child does not stall on a full
 * pipe, and optionally passes each line to the trace logger. run reads until end of stream, a read
 * error or a shutdown request, then closes the reader and sets the done flag that isDone reports.
 * The logger reference is copied from SNMPScanner when this class is initialized, so later changes
 * there are not seen.
 */
package com.ibm.tpc.discovery.snmp.scanner;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class ProcessStdErrThread extends Thread
{
	private static ILogger    traceLogger = SNMPScanner.traceLogger;
	private final String className=ProcessStdErrThread.class.getName();

	boolean printIt = false;
	Process p = null;
	String os = new String();
	String cmd = new String();
	boolean bErrOutputDone = false;

	public ProcessStdErrThread (Process pexec, String OpSys, String command, boolean print)
	{
		printIt=print;
		p = pexec;
		os = OpSys;
		cmd = command;
	}

	/**
	 * Always trying to read from the buffers to prevent the child program from stalling
	 */
	public void run()
	{
		String methodName = "run";
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className + "::" + cmd, methodName);

		String aLine = null;
		BufferedReader p_stderr = new BufferedReader(new InputStreamReader(p.getErrorStream()));

		// read the ERROR stream from the exec'ed program
		try {
			aLine = p_stderr.readLine();
		} catch (IOException ex) {
			aLine = null;
		}

		// shutdown is only noticed between reads: a thread blocked in readLine keeps waiting until
		// the next line or end of stream.
		while ((bErrOutputDone != true) && (aLine != null))
		{
			if (printIt)
			{
				if ((traceLogger != null) && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, this, className + "::" + cmd, aLine);
			}

			try {
				aLine = p_stderr.readLine();
				// On Windows one empty line right after a read is skipped, so the lines "a", "",
				// "b" log "a" then "b"; two empty lines in a row still let one through.
				if ((aLine != null) && (aLine.length() == 0) &&
						(os.startsWith("win")))
					aLine = p_stderr.readLine();
			} catch (IOException ex) {
				// A read error ends the loop just like end of stream.
				aLine = null;
			}
		}

		try {
			p_stderr.close();
		} catch (IOException ex) { }

		bErrOutputDone = true;

		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className + "::" + cmd, methodName);
	}

	public void shutdown()
	{
		String methodName = "shutdown";
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className + "::" + cmd, methodName);

		bErrOutputDone = true;

		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className + "::" + cmd, methodName);
	}

	public boolean isDone()
	{
		String methodName = "isDone";
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className + "::" + cmd, methodName);

		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className + "::" + cmd, methodName);

		return bErrOutputDone;
	}
}
