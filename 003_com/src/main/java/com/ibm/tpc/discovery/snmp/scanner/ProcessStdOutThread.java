/*
 * Drains a child process's standard output, which Java sees as its input stream, on its own thread
 * so the child does not stall, and optionally logs each line. The loop, the Windows empty-line
 * skip, the shutdown flag and the closing work the same as in the error-stream reader. isDone
 * turns true once run has finished or shutdown was called.
 */
package com.ibm.tpc.discovery.snmp.scanner;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class ProcessStdOutThread extends Thread
{
	/**
	 * Copied once from SNMPScanner at class initialization, so it may be null, which is why each
	 * use checks it first.
	 */
	private static ILogger    traceLogger = SNMPScanner.traceLogger;
	private final String className=ProcessStdOutThread.class.getName();

	boolean printIt = false;
	Process p = null;
	String os = new String();
	String cmd = new String();
	boolean bOutputDone = false;

	public ProcessStdOutThread (Process pexec, String OpSys, String command, boolean print)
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
		BufferedReader p_stdout = new BufferedReader(new InputStreamReader(p.getInputStream()));

		// read the OUTPUT stream from the exec'ed program (which is the INPUT stream in terms of Java)
		try {
			aLine = p_stdout.readLine();
		} catch (IOException ex) {
			aLine = null;
		}

		while ((bOutputDone != true) && (aLine != null))
		{
			if (printIt)
			{
				if ((traceLogger != null) && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, this, className + "::" + cmd, aLine);
			}

			try {
				aLine = p_stdout.readLine();
				if ((aLine != null) && (aLine.length() == 0) &&
						(os.startsWith("win")))
					aLine = p_stdout.readLine();
			} catch (IOException ex) {
				aLine = null;
			}
		}

		try {
			p_stdout.close();
		} catch (IOException ex) { }

		// Set after closing, so when run sets it the stream has been fully read and closed;
		// shutdown sets it earlier without closing anything.
		bOutputDone = true;

		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className + "::" + cmd, methodName);
	}

	public void shutdown()
	{
		String methodName = "shutdown";
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className + "::" + cmd, methodName);

		bOutputDone = true;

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

		return bOutputDone;
	}
}
