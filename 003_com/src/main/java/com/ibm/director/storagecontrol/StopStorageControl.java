/*
 * Stops the Storage Control server from the command line and exits with a status code. The
 * constructor attaches a file log handler to the shared package logger. execute reads the -v flag,
 * picks a stop command for the platform, and runs it only if a TPC server process is found. It
 * then polls the process list until the server is gone or a timeout passes, and kills any process
 * still left by its ID. getTPCServerProcessID scans wmic or ps output, and its result drives each
 * of these decisions.
 */
package com.ibm.director.storagecontrol;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @brief Stops the IBM Systems Director Storage Control server
 * 
 */
@Copyright(value = "\n\n" + "Licensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class StopStorageControl
{
	/**
	 * Logger.getLogger returns the same instance for a given name within a JVM, so handlers and
	 * levels set here are shared with every class using this name.
	 */
	private static final Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
	/**
	 * The root logger, whose handlers print to the console; it is used only for verbose output.
	 */
	private static final Logger consolelogger = Logger.getLogger("");
	private static final String CLASSNAME = "StopStorageControl";
	/**
	 * Both values are in milliseconds: at most 30000 / 5000 = 6 sleeps happen before the forced
	 * kill.
	 */
	private static final long THREAD_TIMEOUT = 30000;
	private static final long THREAD_SLEEP_INTERVAL = 5000;
	private static final int STOP_STORAGE_CONTROL_SUCCESS = 0;
	private static final int STOP_STORAGE_CONTROL_FAIL = 1;

	/**
	 * Set only by checkArgs, and read to decide whether results are echoed to the console.
	 */
	private boolean verbose = false;

	private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());

	/**
	 * Constructor - Sets up the logger.
	 */
	public StopStorageControl()
	{
		// Unused here.
		String methodName = "";

		// default to linux platform
		String logPath = "/var/log/SCruntime.log";

		// check to see if running windows
		if (System.getProperty("os.name").contains("Win"))
		{
			// The same file path is used on every run, and the handler is opened in append mode.
			logPath = "C:\\Windows\\SCruntime.log";
		}

		// Turn off the parent handler , which is set to java console by default
		logger.setUseParentHandlers(false);

		/* handlers to check */
		ArrayList<String> handlercheck = new ArrayList<String>();
		// Handlers are compared by class name, so a LogFileHandler already on the shared logger is
		// not added a second time.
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
			// If the log file cannot be opened, a message is shown and setup continues without
			// file logging.
			try
			{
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
			// The level is set only when a handler is added in this call.
			logger.setLevel(Level.INFO);
		}
		
		// Set LogConsoleRecordFormatter to format the console output. Loggers are hierarchical, the
		// parent for com.ibm.director.storagecontrol is the root logger with a single ConsoleHandler
		consolelogger.getHandlers()[0].setFormatter( new LogConsoleRecordFormatter() );
	}

	/**
	 * Stops the IBM Systems Director Storage Control server
	 * @param args
	 *            the command line arguments; -v enables verbose output
	 * @return the exit status of the program
	 */
	public int execute(String[] args)
	{
		String methodName = "execute";

		// checkArgs ends the JVM on any bad argument, so nothing below runs in that case.
		checkArgs(args.clone());

		// This home path serves only as the fallback location of the stop script.
		String dirHome = GetHome.getTPCHome();

		File startSC = new File("");

		ShellCommand Command = null;

		if (System.getProperty("os.name").contains("Win"))
		{
			logger.logp(Level.INFO, CLASSNAME, methodName, "Stopping Storage Control for Windows.");
			Command = new ShellCommand(new String[]{"net", "stop", "\"IBMWAS61Service - DeviceServer\""}, logger.getName());
		}
		else
		{
			if (System.getProperty("os.name").contains("AIX"))
			{
				logger.logp(Level.INFO, CLASSNAME, methodName, "Stopping Storage Control for AIX.");

				// The fixed install path is tried first, and the home-derived path only when it is
				// absent.
				startSC = new File("/usr/IBM/TPC/device/bin/aix/stopTPCF.sh");

				if (startSC.exists())
				{
					// The script is run directly as a single-element command, with no shell
					// wrapper.
					Command = new ShellCommand(new String[]{startSC.getAbsolutePath()}, logger.getName());
				}
				else
				{
					startSC = new File(dirHome + "/device/bin/aix/stopTPCF.sh");

					if (!startSC.exists())
					{
						logger.logp(Level.SEVERE, CLASSNAME, methodName, "TPC stop script does not exist.");
						// The script is checked before the process, so a missing script fails even
						// when the server is already down.
						return STOP_STORAGE_CONTROL_FAIL;
					}

					Command = new ShellCommand(new String[]{startSC.getAbsolutePath()}, logger.getName());
				}
			}
			else
			// assumes linux platform
			{
				logger.logp(Level.INFO, CLASSNAME, methodName, "Stopping Storage Control for Linux.");

				startSC = new File("/usr/IBM/TPC/device/bin/linux/stopTPCF.sh");

				if (startSC.exists())
				{
					Command = new ShellCommand(new String[]{startSC.getAbsolutePath()}, logger.getName());
				}
				else
				{
					startSC = new File(dirHome + "/device/bin/linux/stopTPCF.sh");

					if (!startSC.exists())
					{
						logger.logp(Level.SEVERE, CLASSNAME, methodName, "TPC stop script does not exist.");
						return STOP_STORAGE_CONTROL_FAIL;
					}

					Command = new ShellCommand(new String[]{startSC.getAbsolutePath()}, logger.getName());
				}
			}
		}

		// When no server process is found, no stop command is run and success is returned.
		if (getTPCServerProcessID() == null)
		{
			logger.logp(Level.INFO, CLASSNAME, methodName, "IBM Systems Director Storage Control server already stopped.");

			// display this message on the console
			if (verbose)
			{
				SCDisplayMessage.executeWithoutLogging("SC_ALREADY_STOPPED");
			}

			return STOP_STORAGE_CONTROL_SUCCESS;
		}

		// Command is set here, because every branch that left it null has already returned.
		ShellCommand.ProcessResult result = Command.execute();
		
		// Only print console based log message when it is verbose
		if( verbose )
			consolelogger.logp(Level.INFO, CLASSNAME, methodName, result.toString() );

		// The counter grows only after a full sleep; an interrupted sleep is logged and not
		// counted.
		long totalTimeWaited = 0;

		// Each pass runs the process scan again, so the loop ends as soon as the server leaves the
		// list.
		while (getTPCServerProcessID() != null && totalTimeWaited < THREAD_TIMEOUT)
		{
			try
			{
				Thread.sleep(THREAD_SLEEP_INTERVAL);
				totalTimeWaited += THREAD_SLEEP_INTERVAL;
			}
			catch (InterruptedException e)
			{
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "Thread was interrupted while sleeping.", e);
			}
		}

		// The process is checked once more after the loop, and the ID found here is the one
		// killed.
		String pID = getTPCServerProcessID();

		if (pID != null)
		{
			logger.logp(Level.WARNING, CLASSNAME, methodName, "TPC server stop timed out.");

			ShellCommand stopTPCServerForced = null;

			if (System.getProperty("os.name").contains("Win"))
			{
				logger.logp(Level.INFO, CLASSNAME, methodName, "Forcefully stopping TPC server on Windows.");
				// The ID comes from the last CSV field of the wmic line, and /F forces
				// termination.
				stopTPCServerForced = new ShellCommand(new String[]{"taskkill", "/PID", pID, "/F"}, logger.getName());
			}
			else
			{
				if (System.getProperty("os.name").contains("AIX"))
				{
					logger.logp(Level.INFO, CLASSNAME, methodName, "Forcefully stopping TPC server on AIX.");
					// kill -9 sends SIGKILL, which the process cannot catch or ignore.
					stopTPCServerForced = new ShellCommand(new String[]{"kill", "-9", pID}, logger.getName());
				}
				else
				{
					logger.logp(Level.INFO, CLASSNAME, methodName, "Forcefully stopping TPC server on Linux.");
					stopTPCServerForced = new ShellCommand(new String[]{"kill", "-9", pID}, logger.getName());
				}
			}

			result = stopTPCServerForced.execute();

			if (result.Return_Code == 0)
			{
				logger.logp(Level.INFO, CLASSNAME, methodName, "Successfully stopped the TPC server forcefully.");
			}
			else
			{
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "Error while attempting to forcefully stop the TPC Server.");
				// A failed forced kill returns failure, whatever the stop command returned.
				return STOP_STORAGE_CONTROL_FAIL;
			}
		}
		else
		{
			logger.logp(Level.INFO, CLASSNAME, methodName, "TPC server stopped.");
		}

		// This is the stop command's code, or 0 after a successful forced kill, because result was
		// replaced.
		return result.Return_Code;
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
			// CSV output puts each process on one comma-separated line, so the ID can be taken by
			// field.
			command = new ShellCommand(new String[]{"wmic", "PROCESS", "where", "name=\"java.exe\"", "get", "ProcessId,CommandLine", "/FORMAT:CSV"}, "");

			ShellCommand.ProcessResult response = command.execute();

			Scanner scanner = new Scanner(response.OutputStream);

			// Built with the platform separator, so on Windows it reads TPC\device\apps\was.
			String sc_as_linux = "TPC" + System.getProperty("file.separator") + "device" + System.getProperty("file.separator") + "apps" + System.getProperty("file.separator") + "was";
			while (scanner.hasNextLine())
			{
				String myline = scanner.nextLine();

				// Both separators are accepted before java, and the line must also mention
				// server1.
				if ((myline.contains(sc_as_linux + "\\java") ||  // win
					 myline.contains(sc_as_linux + "/java")) &&  // linux
					 myline.contains("server1"))
				{
					logger.logp(Level.INFO, CLASSNAME, methodName, "Found TPC Server running.");

					Scanner linescanner = new Scanner(myline);
					linescanner.useDelimiter(",");
					String lastToken = "";

					// Every token is read and the last one is kept as the process ID.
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

					// This scanner splits on whitespace by default, so in a ps -ef line like "root
					// 4321 1 ..." the second token, 4321, is the PID.
					Scanner linescanner = new Scanner(myline);
					scanner.useDelimiter("\t");
					String pID = "";

					if (linescanner.hasNext())
					{
						linescanner.next();
						pID = linescanner.next();
						return pID;
					}
				}
			}
		}

		// Reached when no line matches, and also when the matched line has no tokens.
		logger.logp(Level.INFO, CLASSNAME, methodName, "TPC Server was not running.");
		return null;
	}

	/**
	 * Optional argument to run verbose.
	 * 
	 * @param args
	 *            checks the arguments passed in for verbose
	 */
	private void checkArgs(String[] args)
	{
		String methodName = "CheckArgs";

		// An empty array leaves verbose false, and repeated -v flags are harmless.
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
				// Exits the whole JVM at the first unknown argument, before any command is run.
				System.exit(STOP_STORAGE_CONTROL_FAIL);
			}
		}
	}

	public static void main(String[] arg)
	{
		// The value returned by execute becomes the process exit code.
		System.exit(new StopStorageControl().execute(arg.clone()));
	}
}
