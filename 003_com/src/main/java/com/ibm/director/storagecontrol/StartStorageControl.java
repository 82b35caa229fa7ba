package com.ibm.director.storagecontrol;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @brief Starts the IBM Systems Director Storage Control server
 * 
 */
@Copyright(value = "\n\n" + "Licensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class StartStorageControl
{
	/**
	 * Shared by name with StopStorageControl, so handlers added here attach to the same logger for
	 * the whole JVM.
	 */
	private static final Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
	/**
	 * The root logger. Its first handler is assumed to be the console handler.
	 */
	private static final Logger consolelogger = Logger.getLogger("");
	private static final String CLASSNAME = "StartStorageControl";
	private static final int START_STORAGE_CONTROL_SUCCESS = 0;
	private static final int START_STORAGE_CONTROL_FAIL = 1;

	// Should the execution be verbose.
	private boolean verbose = false;

	private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());

	/**
	 * Constructor - Sets up the logger.
	 */
	public StartStorageControl()
	{
		String methodName = "";

		// default to linux platform
		String logPath = "/var/log/SCruntime.log";

		// check to see if running windows
		if (System.getProperty("os.name").contains("Win"))
		{
			logPath = "C:\\Windows\\SCruntime.log";
		}

		// Turn off the parent handler , which is set to java console by default
		logger.setUseParentHandlers(false);

		/* handlers to check */
		ArrayList<String> handlercheck = new ArrayList<String>();
		handlercheck.add("com.ibm.director.storagecontrol.LogFileHandler");

		/* attached handlers */
		Handler[] handlers = logger.getHandlers();
		ArrayList<String> attached = new ArrayList<String>();
		for (int i = 0; i < handlers.length; i++)
		{
			attached.add(handlers[i].getClass().getName());
		}

		/*
		 * set up the logger with the FileHandler if needed
		 */
		if (!attached.containsAll(handlercheck))
		{
			try
			{
				// The second argument is passed as true; the log path is fixed per platform rather
				// than configurable.
				LogFileHandler txtLogger = new LogFileHandler(logPath, true);
				try
				{
					logger.addHandler(txtLogger);
				}
				catch (SecurityException e)
				{
					SCDisplayMessage.executeWithoutLogging("LOG_FILE_HANDLER_NOT_CREATED", e.getMessage());
				}
			}
			catch (IOException e)
			{
				SCDisplayMessage.executeWithoutLogging("LOG_FILE_HANDLER_NOT_CREATED", e.getMessage());
			}
			// The level is set only when a file handler was missing. A later instance keeps
			// whatever level an earlier one left.
			logger.setLevel(Level.INFO);
		}
		
		// Set LogConsoleRecordFormatter to format the console output. Loggers are hierarchical, the
		// parent for com.ibm.director.storagecontrol is the root logger with a single ConsoleHandler
		consolelogger.getHandlers()[0].setFormatter( new LogConsoleRecordFormatter() );
	}

	/**
	 * Starts the IBM Systems Director Storage Control server
	 * 
	 * @param args
	 *            the command line arguments; -v enables verbose output
	 * @return the exit status of the program
	 */
	public int execute(String[] args)
	{
		String methodName = "execute";

		// An unknown argument ends the JVM inside checkArgs with exit code 1, before any home
		// lookup or file check runs.
		checkArgs(args.clone());

		// The setETPCLoggingLevel command uses this to set TPC logging.
		String dirHome = GetHome.getDirHome();
		String tpcHome = GetHome.getTPCHome();

		File SCActivatorFile = new File(dirHome + "/lwi/runtime/Activations/" + "eclipse/plugins/com.ibm.storagecontrol.activator.jar");
		// A missing activator jar in the Director runtime stops the start with FAIL before logging
		// levels are touched or any command is built.
		if (!SCActivatorFile.exists())
		{
			SCDisplayMessage.executeWithLogging("START_SC_EXIT_BY_DEACTIVE");
			return START_STORAGE_CONTROL_FAIL;
		}

		// Make sure the logging is set to the same value as IBM Systems Director
		(new SetETPCLoggingLevel()).execute(dirHome, tpcHome);

		ShellCommand Command = null;

		if (System.getProperty("os.name").contains("Win"))
		{
			logger.logp(Level.INFO, CLASSNAME, methodName, "Starting Storage Control for Windows.");
			// The service name is wrapped in literal quotes because it contains spaces and a
			// hyphen.
			Command = new ShellCommand(new String[]{"net", "start", "\"IBMWAS61Service - DeviceServer\""}, logger.getName());
		}
		else
		{
			if (System.getProperty("os.name").contains("AIX"))
			{
				logger.logp(Level.INFO, CLASSNAME, methodName, "Starting Storage Control for AIX.");

				File startSC = new File(tpcHome + "/device/bin/aix/startTPCF.sh");
				if (!startSC.exists())
				{
					logger.logp(Level.SEVERE, CLASSNAME, methodName, "TPC stop script does not exist.");
					return START_STORAGE_CONTROL_FAIL;
				}
				// The script runs through sh -c so that "ulimit -n 64000" raises the open-file
				// limit in the same shell the script inherits.
				Command = new ShellCommand(new String[]{"/bin/sh", "-c", "ulimit -n 64000 ; " + startSC.getAbsolutePath()}, logger.getName());
			}
			else
			// assumes linux platform
			{
				logger.logp(Level.INFO, CLASSNAME, methodName, "Starting Storage Control for Linux.");

				File startSC = new File(tpcHome + "/device/bin/linux/startTPCF.sh");
				if (!startSC.exists())
				{
					logger.logp(Level.SEVERE, CLASSNAME, methodName, "TPC stop script does not exist.");
					return START_STORAGE_CONTROL_FAIL;
				}
				Command = new ShellCommand(new String[]{"/bin/sh", "-c", "ulimit -n 64000 ; " + startSC.getAbsolutePath()}, logger.getName());
			}
		}

		// The command is built before this check, but it runs only when no matching process is
		// found. A running server counts as success, exit 0.
		if (getTPCServerProcessID() != null)
		{
			logger.logp(Level.WARNING, CLASSNAME, methodName, "IBM Systems Director Storage Control server already started.");

			// display this message on the console
			if (verbose)
			{
				SCDisplayMessage.executeWithoutLogging("SC_ALREADY_STARTED");
			}

			return START_STORAGE_CONTROL_SUCCESS;
		}

		ShellCommand.ProcessResult r = Command.execute();
		
		// Don't print console based log message unless it is verbose
		if( verbose )
			consolelogger.logp(Level.INFO, CLASSNAME, methodName, r.toString() );

		// The exit status is the start command's own return code, not one of the SUCCESS or FAIL
		// constants.
		return r.Return_Code;
	}

	/**
	 * Attempts to find the PID of the TPC server process.
	 * 
	 * @return the process ID as a String
	 */
	private String getTPCServerProcessID()
	{
		String methodName = "getTPCServerProcessID";

		ShellCommand command = null;

		if (System.getProperty("os.name").contains("Win"))
		{
			logger.logp(Level.INFO, CLASSNAME, methodName, "Checking for TPC Server process on Windows.");
			// The CSV output ends each row with the ProcessId column, so the last comma-separated
			// token is taken as the PID.
			command = new ShellCommand(new String[]{"wmic", "PROCESS", "where", "name=\"java.exe\"", "get", "ProcessId,CommandLine", "/FORMAT:CSV"}, "");

			ShellCommand.ProcessResult response = command.execute();

			Scanner scanner = new Scanner(response.OutputStream);

			while (scanner.hasNextLine())
			{
				String myline = scanner.nextLine();

				// A line matches only if it holds both the TPC device WAS java path, built with
				// the platform separator, and "server1".
				if (myline.contains("TPC" + System.getProperty("file.separator") + "device" + System.getProperty("file.separator") + "apps" + System.getProperty("file.separator") + "was" + System.getProperty("file.separator") + "java") && myline.contains("server1"))
				{
					logger.logp(Level.INFO, CLASSNAME, methodName, "Found TPC Server running.");

					Scanner linescanner = new Scanner(myline);
					linescanner.useDelimiter(",");
					String lastToken = "";

					while (linescanner.hasNext())
					{
						lastToken = linescanner.next();
					}

					return lastToken;
				}
			}
		}
		else
		{
			// Unix
			logger.logp(Level.INFO, CLASSNAME, methodName, "Checking for TPC Server process on UNIX.");

			command = new ShellCommand(new String[]{"/bin/ps", "-ef"}, "");

			ShellCommand.ProcessResult response = command.execute();

			Scanner scanner = new Scanner(response.OutputStream);

			while (scanner.hasNextLine())
			{
				String myline = scanner.nextLine();

				if (myline.contains("TPC" + System.getProperty("file.separator") + "device" + System.getProperty("file.separator") + "apps" + System.getProperty("file.separator") + "was" + System.getProperty("file.separator") + "java") && myline.contains("server1"))
				{
					logger.logp(Level.INFO, CLASSNAME, methodName, "Found TPC Server running.");

					Scanner linescanner = new Scanner(myline);
					// The delimiter is set on the outer scanner, not on linescanner, so
					// linescanner still splits on whitespace. In "root 1234 1 ..." the second
					// token, 1234, is the PID.
					scanner.useDelimiter("\t");
					String lastToken = "";

					if (linescanner.hasNext())
					{
						lastToken = linescanner.next();
						// The second next() assumes ps prints at least two fields on a matching
						// line. Otherwise it throws NoSuchElementException.
						lastToken = linescanner.next();
						return lastToken;
					}
				}
			}
		}

		logger.logp(Level.INFO, CLASSNAME, methodName, "TPC Server was not running.");
		// Null means no matching line was found. Callers treat it as "server not running".
		return null;
	}

	/**
	 * Checks for the optional argument to run verbose.
	 * 
	 * @param args
	 *            checks the arguments passed in for verbose
	 */
	private void checkArgs(String[] args)
	{
		String methodName = "checkArgs";

		// Only "-v" is accepted; it may repeat. No arguments leaves verbose false.
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("-v"))
			{
				logger.logp(Level.INFO, CLASSNAME, methodName, "-v flag found, enabling verbose output.");
				verbose = true;
			}
			else
			{
				SCDisplayMessage.executeWithoutLogging("INVALID_ARGUMENT", args[i]);
				System.exit(START_STORAGE_CONTROL_FAIL);
			}
		}
	}

	public static void main(String[] arg)
	{
		System.exit(new StartStorageControl().execute(arg.clone()));
	}
}
