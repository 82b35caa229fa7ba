package com.ibm.director.storagecontrol;

import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Acme Software\n\n"
		+ "(C) Copyright Acme Software 2011, 2013 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Acme Software.\n\n\n")
public class ShellCommand {
	private final Logger logger;
	private final String[] Command;
	private final String LoggerName;

	/**
	 * This constructor initializes private variables, but does not actually
	 * execute anything.
	 * 
	 * @param Command
	 *            The series of strings which makes up the command line.
	 * @param LoggerName
	 *            Either the fully qualified name of the local logger, or an
	 *            empty string if logging should be suppressed.
	 */
	public ShellCommand(String[] Command, String LoggerName) {
		// A copy, so later changes to the caller's array do not change the command that runs.
		this.Command = Command.clone();
		this.LoggerName = LoggerName;
		this.logger = Logger.getLogger(LoggerName);
	}

	/**
	 * This method executes the command associated with this instance of the
	 * class. It returns a ProcessResult instance containing the results.
	 * 
	 * @return A ProcessResult instance.
	 */
	public ProcessResult execute() {
		final String CLASSNAME = "ShellCommand";
		final String METHODNAME = "execute";
		// Restored before returning. On the exception path the JVM exits first, so the level is
		// never restored there.
		Level OriginalLevel = logger.getLevel(); // store the current logging
													// level so it can be
													// restored later

		// If the logger name was initialized to an empty string, set the
		// logging level
		// to not log anything. This will cause the Logger methods to do
		// nothing.
		if (LoggerName.isEmpty()) {
			// Logger.getLogger("") is the root logger, so an empty name turns the root logger OFF
			// until the level is restored at the end.
			logger.setLevel(Level.OFF);
		}

		logger.entering(CLASSNAME, METHODNAME);

		int ExitValue = 0; // any non zero value is bad.
		String StandardOutput = "";
		String ErrorOutput = "";
		String Cmd = "";

		for (int i = 0; i < Command.length; i++) {
			// Built only for the error log. It ends with a trailing space, and arguments
			// containing spaces are not quoted.
			Cmd = Cmd + Command[i] + " ";
		}

		try {
			Process CurrentProcess = Runtime.getRuntime().exec(Command);

			// Both streams are drained on their own threads, so the child cannot block on a full
			// output pipe while waitFor is pending.
			StreamEmptier StdOutEmptier = new StreamEmptier(CurrentProcess.getInputStream(), logger.getName());
			StreamEmptier StdErrEmptier = new StreamEmptier(CurrentProcess.getErrorStream(), logger.getName());
			StdOutEmptier.start();
			StdErrEmptier.start();

			ExitValue = CurrentProcess.waitFor();

			// Joining after waitFor ensures Output holds everything the child wrote before it is
			// read.
			StdOutEmptier.join();
			StdErrEmptier.join();
			StandardOutput = StdOutEmptier.Output;

			if (System.getProperty("os.name").contains("Win")) {
				// remove trailing line break from Output end of string
				if (StandardOutput.length() > 1 && StandardOutput.charAt(StandardOutput.length() - 2) == '\r'
						&& StandardOutput.charAt(StandardOutput.length() - 1) == '\n') {
					StandardOutput = StandardOutput.substring(0, StandardOutput.length() - 2);
				}
			} else {
				// remove trailing line break from Output end of string
				if (StandardOutput.length() > 2 && StandardOutput.charAt(StandardOutput.length() - 1) == '\n') {
					StandardOutput = StandardOutput.substring(0, StandardOutput.length() - 1);
				}
			}

			ErrorOutput = StdErrEmptier.Output;

			if (System.getProperty("os.name").contains("Win")) {
				// remove trailing line break from Error end of string
				if (ErrorOutput.length() > 1 && ErrorOutput.charAt(ErrorOutput.length() - 2) == '\r'
						&& ErrorOutput.charAt(ErrorOutput.length() - 1) == '\n') {
					ErrorOutput = ErrorOutput.substring(0, ErrorOutput.length() - 2);
				}
			} else {
				// remove trailing line break from Error end of string
				if (ErrorOutput.length() > 2 && ErrorOutput.charAt(ErrorOutput.length() - 1) == '\n') {
					ErrorOutput = ErrorOutput.substring(0, ErrorOutput.length() - 1);
				}
			}

		} catch (Exception e) {
		    logger.logp(Level.SEVERE, getClass().getName(), METHODNAME, "Error while running process.", e);
			logger.logp(Level.SEVERE, getClass().getName(), METHODNAME, "Command = " + Cmd);
			logger.logp(Level.SEVERE, getClass().getName(), METHODNAME, "STDERR = " + ErrorOutput);
			logger.logp(Level.SEVERE, getClass().getName(), METHODNAME, "Process had an exception.  Exiting 1");
			System.exit(1);
		}
		if (ExitValue != 0) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Process Return Code: " + ExitValue);
		}

		ProcessResult result = new ProcessResult(StandardOutput, ErrorOutput, ExitValue);
        
        logger.logp(Level.INFO, CLASSNAME, METHODNAME, result.toString());
		logger.exiting(CLASSNAME, METHODNAME);
		logger.setLevel(OriginalLevel); // restore the original logging level
		return result;
	}

	/**
	 * This is the method's return object.
	 */
	public class ProcessResult {
		public String OutputStream = "";
		public String ErrorStream = "";
		public int Return_Code = 0;

		/**
		 * Constructor
		 * 
		 * @param OutputStream
		 *            The text from the program's standard output.
		 * @param ErrorStream
		 *            The text from the program's standard error.
		 * @param Return_Code
		 *            The program's return code.
		 */
		public ProcessResult(String OutputStream, String ErrorStream, int Return_Code) {
			this.OutputStream = OutputStream;
			this.ErrorStream = ErrorStream;
			this.Return_Code = Return_Code;
		}

		/**
		 * This is the toString method. Just like any other toString method, it
		 * is called implicitly whenever the object is passed to a print method
		 * or converted to a String another way.
		 */
		@Override
		public String toString() {
			return this.OutputStream + this.ErrorStream;
		}
	}
}
