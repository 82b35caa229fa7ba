/*
 * Runs a native scanner program on a timer, waits for the XML file it writes, puts the scan time
 * into that XML and posts the text to an event correlator factory bound through the service
 * registry. startup() reads the manager host and port from the local config service and builds the
 * scanner command. On AIX it probes the OS level and the installed filesets to choose Event or
 * Event2. It then captures environment values and starts one worker thread running run(). Each
 * pass of run() binds the factory if it is not yet bound, calls runScanner(), posts xmlEvent when
 * the result is 0, and sleeps for period. shutdown() sets shutdownInvoked, interrupts and clears
 * scannerThread so the loop ends, waits up to 15 seconds, then runs the scanner's -close command.
 * startup() must run before the worker and before shutdown(), because both read the fields it
 * fills.
 */
package com.syrerio.sanmgmt.sanmgr.inbandchangeagent;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.IChangeAgent;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.IEventCorrelatorFactory;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.InstantiationFailedException;
import com.syrerio.sanmgmt.util.InterpResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Service that periodically runs the native Event scanner, reads the XML file it writes and posts
 * that XML to the manager's event correlator. One worker thread runs the loop; startup() and
 * shutdown() run on the caller's thread and share the command and the shutdownInvoked flag
 * with it.
 */
public class InbandChangeAgent implements IService, IChangeAgent, Runnable {

	/** Name of this service */
	public final static String SERVICE_NAME = "SANAgentInbandChangeAgent";

	private static final String copyright = "(c) Copyright Example Corp 2001";

	private static final String AGENT_NAME = "SANAgent_InbandChangeAgent";
	private static final String AGENT_VERSION = "Version 1.0";

	/**
	 * Base name of the XML file the scanner writes. The constructor prefixes it with the home
	 * directory, the start command passes the resulting path to the scanner, and runScanner
	 * deletes and rereads that same path on every cycle.
	 */
	private static final String FILE_NAME = "InbandEvents";

	// -- Class Variables --------------------------------------------------------------

	static final String className = InbandChangeAgent.class.getName();
	/**
	 * Both loggers are static and come from InbandChangeAgentConstants, so every instance writes
	 * through the same pair; most trace calls check isLogging() first so that message strings are
	 * built only when tracing is on.
	 */
	static ILogger msgLogger = InbandChangeAgentConstants.msgLogger;
	static ILogger traceLogger = InbandChangeAgentConstants.traceLogger;

	// -- Instance Variables -----------------------------------------------------------

	private Thread scannerThread = null;
	/**
	 * Written by startup() with the start command and by shutdown() with the -close command, while
	 * the worker reads it in runScanner. An empty string means no usable scanner was found for
	 * this AIX level, and runScanner then skips the exec.
	 */
	private String command; // Command to use to execute scanner.
	/**
	 * Set to true only by shutdown(), before it interrupts the worker. runScanner checks it to
	 * avoid starting a scanner, and run() checks it to decide whether an interrupted sleep is
	 * logged as an error.
	 */
	private boolean shutdownInvoked = false; // Record that shutdown was invoked

	/**
	 * These buffers stay null until startup() fills them; nulls read from the environment become
	 * empty buffers. runScanner and shutdown call toString() on nativeBinDirectory and
	 * subagentHomeDirectory, so before startup those calls throw NullPointerException.
	 */
	private StringBuffer nativeBinDirectory = null; // Directory in which native code jacked in Binaries reside.
	private StringBuffer subagentHomeDirectory = null; // Directory into which product is installed
	private StringBuffer valuePath = null; // Value of PATH environment variable
	private StringBuffer valueSystemroot = null; // Value of SystemRoot environment variable
	private StringBuffer valueLdlibrarypath = null; // Value of LD_LIBRARY_PATH environment variable
	private StringBuffer valueShlibpath = null; // Value of SHLIB_PATH environment variable

	/**
	 * Compared with getInterp(): on this value the PATH entries are joined with ';' and SYSTEMROOT
	 * is read, while every other value uses ':' and reads LD_LIBRARY_PATH and SHLIB_PATH instead.
	 */
	public static final String w32ix86 = "w32-ix86";
	/**
	 * When getInterp() returns this value and the command contains "Event2", the scanner is
	 * started without an explicit environment, so it inherits the agent's own.
	 */
	public static final String aix5 = "aix";
	public static final String winnt = "Windows NT";
	public static final String win2k = "Windows 2000";

	/**
	 * Process field shared by shutdown() and the exec1/exec2/endExec helpers. Those
	 * callers overwrite each other's value, so each must finish with its process before another
	 * starts one.
	 */
	private Process p = null;
	/**
	 * Standard output of the process that exec1 or exec2 last started; readLine() consumes it byte
	 * by byte and endExec() closes it. If an exec fails, this keeps its previous value.
	 */
	InputStream p_stdout;

	/**
	 * Probe commands run by exec1 and exec2. determineCommandForAIXHost parses the number after
	 * the first '-' in the first output line of the first command, and searches the second
	 * command's output lines for "Event Protocol".
	 */
	static String exeName1 = "oslevel -r";
	static String exeName2 = "lslpp -l";

	// Returned Event string
	private String xmlEvent = "";

	// Pulse rate in milliseconds
	private int period;

	// Default contact host and port
	private String mgrHost = null;
	/**
	 * Stays 0 until startup() parses the configured manager.port; getEventCorrelator passes it
	 * with mgrHost to ServiceRegistry.bind.
	 */
	private int mgrPort = 0;

	// Default property file name
	private String propertyFileLocation = null;
	//
	// Path to location where "Event" will reside.
	private String executableLocation = null;

	// Current EventCorrelatorFactory
	IEventCorrelatorFactory eventCorrelatorFactory = null;

	/**
	 * Run status is changed by the constructor, startup() and shutdown(), but getStatus() returns
	 * a new Status object, not this field.
	 */
	private Status status = new Status();

	// -- Constructor ------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public InbandChangeAgent() {
		status.setRunStatus(3);
		String methodName = "InbandChangeAgent";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
		}

		// Initialize the data
		shutdownInvoked = false;
		// The pulse rate is given in seconds, so 20 becomes a period of 20000 ms between cycles
		// unless setPulseRate is called again.
		setPulseRate(20);

		String baseDir = Environment.getEnv().homeDirectory();
		// With no home directory both paths become relative to the working directory: the XML file
		// is "InbandEvents" and the executable prefix is "." followed by the separator, for
		// example "./" on Unix.
		if ((baseDir == null) || (baseDir.equalsIgnoreCase("")))
		{
			propertyFileLocation = FILE_NAME;
			executableLocation = "." + File.separator;
		}
		else
		{
			// Example: home "/opt/agent" with interp "aix" gives the XML path
			// "/opt/agent/InbandEvents" and the executable prefix "/opt/agent/bin/aix/". The
			// trailing separator is required, because commands append "Event" or "Event2" to it
			// directly.
			propertyFileLocation = baseDir + File.separator + FILE_NAME;
			executableLocation = baseDir + File.separator + "bin" + File.separator + this.getInterp()
					+ File.separator;
		}

	}

	// -- Singleton Methods ------------------------------------------------------------

	/** Get or create a Correlator behavior */
	private IEventCorrelatorFactory getEventCorrelator() throws InstantiationFailedException {

		// Returns the cached factory and binds a new one only when the field is null; run() sets
		// the field back to null after a failed bind, so the bind is retried on the next cycle.
		String methodName = "getEventCorrelator";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		if (eventCorrelatorFactory == null) {

			try {
				// Look up the correlator factory in the service registry of the manager
				eventCorrelatorFactory = (IEventCorrelatorFactory) ServiceRegistry.bind(mgrHost, mgrPort,
						"SANEventCorrelatorFactory", IEventCorrelatorFactory.class);
			} catch (Exception e) {

				// Handle the exception
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "InbandChangeAgent_contactEventCorrelatorError");
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				// The original exception is logged here and then replaced by an
				// InstantiationFailedException with no cause attached, so a caller can only see
				// the details in the log.
				throw new InstantiationFailedException();
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return eventCorrelatorFactory;

	} // End of getEventCorrelator

	/**
	 * setPulseRate - Set the rate in seconds at which the service will read system state.
	 * 
	 * @param rate
	 *            The rate in seconds of the delay between instances
	 */

	public void setPulseRate(int rate) {

		String methodName = "setPulseRate";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Rate = " + rate + " seconds.");
		}

		// Converts seconds to milliseconds, for example 20 to 20000. The product is an int, so
		// rates above 2147483 seconds wrap.
		this.period = rate * 1000;

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	// -- Private Methods --------------------------------------------------------------

	private int runScanner() {

		String methodName = "runScanner";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Default return code.
		int rc = -1;
		boolean more = true;
		StringBuffer results = new StringBuffer();

		Date date = new Date();
		// The timestamp is taken once, before the scanner starts, and every TIMESTAMP placeholder
		// found in this cycle's file is replaced with the same value.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz");
		String timeStamp = simpleDateFormat.format(date);

		Process process = null;
		// This local variable hides the field p, so the scanner process started here is separate
		// from the process that shutdown() and the exec helpers keep in the field.
		Process p = null;

		// Holds the five variables passed to the scanner. When exec receives this array, the child
		// gets only these variables and none of the agent's other environment.
		String[] envPassed = new String[5];
		try {
			// Delete existing file if it is an old file.
			File oldXMLfile = new File(propertyFileLocation);
			// The old file is deleted first so that a file found later comes from this run.
			// Deletion is retried up to 10 times, 0.5 s apart, which is at most about 5 s; if the
			// file still exists after that, the method carries on anyway.
			oldXMLfile.delete();
			// Test for write complete
			int tt = 0;
			while ((oldXMLfile.exists()) && (tt < 10)) {
				try {
					Thread.sleep(500); // Sleep for 0.5 seconds
				} catch (InterruptedException ie) {
				}
				tt += 1;
				oldXMLfile.delete();
			}

			try {

				// A null interp falls through to the ':' branch here, but the interpValue.equals
				// call further down then throws NullPointerException, which the outer catch turns
				// into a result of -1.
				String interpValue = getInterp();

				if (interpValue != null && interpValue.equals(w32ix86)) {
					envPassed[0] = new String("PATH=" + valuePath + ";" + nativeBinDirectory.toString() + ";"
							+ executableLocation);
				}
				else {
					// Example: PATH "/usr/bin", bin directory "/opt/agent/bin" and executable
					// prefix "/opt/agent/bin/aix/" give
					// "PATH=/usr/bin:/opt/agent/bin:/opt/agent/bin/aix/".
					envPassed[0] = new String("PATH=" + valuePath + ":" + nativeBinDirectory.toString() + ":"
							+ executableLocation);
				}

				envPassed[1] = new String("TSNM_SM_HOME=" + subagentHomeDirectory.toString());

				// The OS name is only logged; the choice of separators and exec form depends on
				// getInterp(), not on this value.
				String hostOsName = new String(System.getProperty("os.name"));

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "hostOsName is " + hostOsName);
				}

				envPassed[2] = new String("SystemRoot=" + valueSystemroot);
				envPassed[3] = new String("LD_LIBRARY_PATH=" + valueLdlibrarypath + ":"
						+ nativeBinDirectory.toString());
				envPassed[4] = new String("SHLIB_PATH=" + valueShlibpath + ":" + nativeBinDirectory.toString());

				// Invoke process
				if (this.shutdownInvoked == true) {
					if (traceLogger.isLogging()) {
						traceLogger.exit(IRecordType.TYPE_MISC_DATA, className, methodName,
								"Shutdown invoked, will not invoke EventScanner");
					}
					if (traceLogger.isLogging()) {
						traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
					}
					rc = -1;
					return rc;
				}
				else if (((command != null) && (command.length() == 0))) {
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger
								.text(IRecordType.TYPE_ERROR,
										className,
										methodName,
										"Native scanner can not be executed because command is empty. "
												+ "No date will be gathered. This can be caused if the OS is not "
												+ "of sufficient level, please ensure that your OS meets TPC's minimum requirements.");
					}
				}
				else {

					if (interpValue.equals(aix5) && (command.indexOf("Event2") != -1)) {
						if ((traceLogger != null) && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"Event command invoked is " + command);
						}
						p = Runtime.getRuntime().exec(command);
					}
					else {
						if ((traceLogger != null) && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"Environment to be passed to scanner is " + envPassed[0] + " " + envPassed[1] + " "
											+ envPassed[2] + " " + envPassed[3] + " " + envPassed[4]);
						}
						p = Runtime.getRuntime().exec(command, envPassed);

					}

					// Waiting for command to finish
					if (p != null) {
						// Blocks the worker until the scanner exits. An interrupt from shutdown()
						// makes waitFor throw InterruptedException, which only the outer catch
						// handles, so rc becomes -1 and the process is destroyed there.
						p.waitFor();
					}
					else {
						rc = 0;
					}

					if (p != null) {
						// The scanner's exit code becomes the result: any nonzero exit skips
						// reading the file, and run() then posts nothing.
						rc = p.exitValue();

						// Each stream is closed in its own try block, followed by destroy(), so
						// that a failure on one step does not skip the others and the process
						// handles are released on every cycle.
						try {
							p.getErrorStream().close();

							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"inband change agent closed error stream ");
							}
						} catch (Exception closeStreamException) {
							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"inband change agent ran into exception closing error stream for process");
							}
						}

						try {
							p.getInputStream().close();

							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"inband change agent closed input stream ");
							}
						} catch (Exception closeStreamException) {
							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"inband change agent ran into exception closing input stream for process");
							}
						}

						try {
							p.getOutputStream().close();

							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"inband change agent closed output stream ");
							}
						} catch (Exception closeStreamException) {
							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"inband change agent ran into exception closing output stream for process");
							}
						}

						try {
							p.destroy();
						} catch (Exception closeStreamException) {
							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"inband change agent ran into exception destroying process");
							}
						}

					}
					else {
						rc = 0;
					}
				}

			} catch (IOException ioe) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ioe);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ioe);
				}
				rc = -1;
			}

			// Check for existence of file before parsing.
			if (rc == 0) {
				File newXMLfile = new File(propertyFileLocation);
				boolean lookForXMLfile = !newXMLfile.exists();

				// Wait up to 5 minutes or until file found.
				tt = 0;
				// Polls once per second, up to 300 times, so the worker may wait up to about 5
				// minutes for the file. The pulse sleep in run() starts only after this wait ends,
				// and InterruptedException here is ignored.
				while ((lookForXMLfile == true) && (tt < 300)) {
					try {
						Thread.sleep(1000); // Sleep for 1 seconds
					} catch (InterruptedException ie) {
					}
					tt += 1;
					lookForXMLfile = !newXMLfile.exists();
				}
				// Be sure Event XML file has closing tag
				if (newXMLfile.exists() == true) {
					// Since XML file exists, check for closing tag.
					boolean bReRead = true;
					int readCnt = 0;

					// Attempt to read data int a vector up to 5 times.
					while ((bReRead == true) && (readCnt < 5)) {
						Vector newXMLV = new Vector();
						try {
							String aLine = null;
							// Read errors are ignored, so a failed read counts as an attempt with
							// however many lines were collected before the error.
							BufferedReader p_file = new BufferedReader(new FileReader(propertyFileLocation));
							aLine = p_file.readLine();
							while (aLine != null) {
								newXMLV.add(aLine);
								aLine = p_file.readLine();
							}
							p_file.close();
						} catch (Exception e) {
						}
						readCnt += 1;
						if (newXMLV.size() > 0) {
							boolean bFoundIt = false;
							// The closing tag counts as present if it appears anywhere in any
							// line, even in the middle of a line.
							String dsTest = "</InbandEvents>";
							String aLine = null;
							Enumeration e = newXMLV.elements();
							while (e.hasMoreElements()) {
								aLine = (String) e.nextElement();
								if (aLine.indexOf(dsTest) != -1) {
									bFoundIt = true;
									break;
								}
							}
							if (bFoundIt == true) {
								bReRead = false;
							}
							else {
								// Sleep for one second
								try {
									Thread.sleep(1000); // Sleep for 1 seconds
								} catch (InterruptedException ie) {
								}
							}
						}
						else {
							if (readCnt == 3) { // Then give up.
								bReRead = false;
							}
							else {
								try {
									Thread.sleep(500); // Sleep for .5 seconds
								} catch (InterruptedException ie) {
								}
							}
						}
					}
				}

				// xmlEvent is reset here, so if the file is missing, run() sees an empty string
				// and posts nothing for this cycle.
				xmlEvent = new String();

				if (newXMLfile.exists() == true) {
					FileInputStream fileInputStream = new FileInputStream(propertyFileLocation);
					BufferedReader dataInputStream = new BufferedReader(new InputStreamReader(fileInputStream));

					// The loop has no end-of-file check: at EOF readLine returns null,
					// line.indexOf then throws NullPointerException, and the catch sets more to
					// false. Any read error ends the loop the same way and keeps the lines already
					// collected.
					while (more) {
						try {
							// Get a line of input on every iteration.
							String line = dataInputStream.readLine();
							// <Log Time="TIMESTAMP">
							// At this point we can replace TIMESTAMP with system date and time
							if (line.indexOf("TIMESTAMP") != -1) {
								// The placeholder line is rebuilt from the text before the
								// placeholder, then the timestamp and the characters
								// "\">". Anything after the placeholder on that line is dropped.
								int pos = line.indexOf("TIMESTAMP");
								// For the line <Log Time="TIMESTAMP">, pos is 11, the kept prefix
								// is <Log Time=", and the rebuilt line is that prefix, then the
								// timestamp, then ">. Only the first placeholder on a line is
								// replaced.
								StringBuffer work = new StringBuffer(line.substring(0, pos));
								work.append(timeStamp);
								work.append("\">");
								line = new String(work);
							}

							// Empty lines are dropped, while lines holding only whitespace are
							// kept; each kept line gets a trailing newline, so non-empty output
							// always ends with "\n".
							if (!line.equals("")) {
								results.append(line + "\n");
							}
						} catch (Exception e) // eof reached or error occurred
						{
							more = false;

						}
					}

					try {
						if (dataInputStream != null) {
							dataInputStream.close();

							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"inband change agent closed file stream ");
							}
						}
						else {
							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"inband change dataInputStream is null did not close file stream ");
							}
						}
					} catch (Exception closeStreamException) {
						if ((traceLogger != null) && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"inband change agent ran into exception closing file stream ");
						}
					}

					// Set on the worker thread, and run() reads it on the same thread right after
					// runScanner returns.
					xmlEvent = new String(results);
				}
			}

		} catch (Exception e) {
			// Catches everything not handled above, including InterruptedException from waitFor
			// and NullPointerException from missing startup values. It sets -1, and if a scanner
			// was started it closes the streams and destroys the process, so a scanner interrupted
			// by shutdown is ended.
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "InbandChangeAgent_ReadEventFileError");
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			rc = -1;

			try {
				if (p != null) {
					p.getErrorStream().close();

					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent closed error stream ");
					}
				}
			} catch (Exception closeStreamException) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"inband change agent ran into exception closing error stream for process");
				}
			}

			try {
				if (p != null) {
					p.getInputStream().close();

					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent closed input stream ");
					}
				}
			} catch (Exception closeStreamException) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"inband change agent ran into exception closing input stream for process");
				}
			}

			try {
				if (p != null) {
					p.getOutputStream().close();

					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent closed output stream ");
					}
				}
			} catch (Exception closeStreamException) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"inband change agent ran into exception closing output stream for process");
				}
			}

			try {
				if (p != null) {
					p.destroy();
				}
			} catch (Exception closeStreamException) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"inband change agent ran into exception destroying process");
				}
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		// A result of 0 only means that the scanner exited with code 0; xmlEvent may still be
		// empty if the file never appeared.
		return rc;
	}

	// -- Runnable Method(s) ----------------------------------------------------------

	/**
	 * Main run method for this agent
	 */
	public void run() {

		String methodName = "run";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		int returnCode;

		// Main agent loop
		while (this.scannerThread != null) {

			// (re)Connect to an EventCorrelator (an EventCorrelatorFactory actually)
			try {
				// getEventCorrelator returns the cached factory when there is one; on failure the
				// field is cleared, so the bind is retried after the next sleep.
				eventCorrelatorFactory = getEventCorrelator();
			} catch (Exception exception) {
				eventCorrelatorFactory = null;
				msgLogger
						.message(IRecordType.TYPE_ERR, this, methodName, "InbandChangeAgent_contactEventCorrelatorError");
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, exception);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);
				}
			}

			// No scan is run in a cycle that has no factory, so no scanner process starts while
			// the manager cannot be reached.
			if (eventCorrelatorFactory != null) {
				// Read the system
				returnCode = runScanner();

				if (returnCode == 0) // If no error, post Event to the Event Correlator
				{
					try {
						String xml = xmlEvent;

						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "INBANDEVENTS XML --- "
									+ xml);
						}
						// Post the event to the correlator
						if (!xml.equals("")) {
							// An empty string means there was no file or no content. A failed post
							// is logged but the cached factory is kept, and later cycles reuse it,
							// because getEventCorrelator rebinds only when the field is null.
							eventCorrelatorFactory.postEvent(xml);
						}

					} catch (Exception e) {
						// Handle the exception
						msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
								"InbandChangeAgent_contactEventCorrelatorError");
						msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
						if (traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						}
					}
				}
			}

			// Wait for the pulse rate period
			try {
				// The sleep comes after the scan and the file waits, so cycles start about period
				// apart plus the scan time. Example: a 3 s scan, with the file found at once and a
				// period of 20000 ms, starts cycles about 23 s apart.
				Thread.sleep(period); // Sleep for the defined number of seconds
			} catch (InterruptedException exception) {
				// An interrupt is expected during shutdown and is then not logged; after it, the
				// loop condition is checked again and ends the loop once scannerThread is null.
				if (this.shutdownInvoked == false) {
					msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "InbandChangeAgent_InterruptedException");
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, exception);
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);
					}
				}
			}

		}
	}

	// -- IChangeAgent Methods ---------------------------------------------------------

	/**
	 * onConfirmation - Notification method used byt the correlator to notify that a specific event was received and
	 * what the status is.
	 */
	public void onConfirmation(int eventId, boolean status, String additionalInfo) {
		// Only traces entry and exit; the event id, status and additional text are not used.
		String methodName = "onConfirmation";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Currently unimplemented

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * onException - Notification received by the correlator as a result of an exception encountered during processing.
	 */
	public void onException(int eventId, Exception exception) {
		// Only traces entry and exit; the exception passed in is not logged or rethrown.
		String methodName = "onException";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Currently unimplemented

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * onSpecialMessage - ChangeAgent notification received by the correlator as a result of some event.
	 */
	public void onSpecialMessage(String message) {
		// Only traces entry and exit; the message is ignored.
		String methodName = "onSpecialMessage";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Currently unimplemented

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	// -- IService & IComponent Methods -----------------------------------------------

	public boolean isAlive() {

		// If the agent exists, then assume that it is alive and running
		return true;
	}

	/**
	 * getName - Return the name of this service.
	 */
	public String getName() {

		return SERVICE_NAME;
	} // End of getName

	/**
	 * getLocalizedName - Return the localized name of this service.
	 * 
	 * @return localized name
	 */
	public String getLocalizedName(Locale locale) {
		// The bundle is looked up on each call, and a missing bundle or key raises
		// MissingResourceException to the caller.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("InbandChangeAgent_Name");
	} // End of getLocalizedName

	/**
	 * getLocalizedDescription - get localized description of service
	 * 
	 * @return localized description
	 */
	public String getLocalizedDescription(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("InbandChangeAgent_Description");
	} // End of getLocalizedDescription

	/**
	 * Get the object with the localized information regarding the status of the Agent.
	 */
	public String getStats() {
		return null;
	}

	public Status getStatus() {
		// Builds a new Status from fixed arguments, so the run status that this class sets on its
		// status field does not show here.
		return new Status(5, 8);
	}

	/**
	 * Get the version of this service.
	 */
	public String getVersion() {
		return "5.2.4.1";
	}

	/**
	 * remove() - Remove code/objects of this service.
	 */
	public boolean remove()
	{
		// Returns false: nothing is removed.
		return false;
	} // end remove

	/**
	 * restore() - Restore the state of this service.
	 */
	public boolean restore()
	{
		// Returns false: nothing is restored.
		return false;
	} // end restore

	/**
	 * saveState - Save the state of this service.
	 */
	public boolean saveState()
	{
		// Reports success without saving anything.
		return true;
	} // end save

	/**
	 * Shutdown this agent.
	 */
	public boolean shutdown() {

		// Set status
		boolean isShutdown = false;
		String methodName = "shutdown";
		int index = 0;
		int oslevel = 0;
		int protocolDriverInstalled = 0;
		String[] envPassed = new String[5];

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		status.setRunStatus(11);

		// Record a shutdown was invoked.
		this.shutdownInvoked = true;

		// shutdownInvoked is already true before the interrupt below, so the worker skips the
		// error log for its interrupted sleep and runScanner will not start a new scanner.
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "value of shutdownInvoked is "
					+ this.shutdownInvoked);
		}

		// Stop the worker thread
		Thread dyingThread = scannerThread;
		// Requires a prior startup(): if scannerThread is null, as before startup or on a second
		// call, this throws NullPointerException out of shutdown.
		scannerThread.interrupt();
		scannerThread = null;
		// Waits at most 15 s. Sleeps inside runScanner's file-polling loops ignore the interrupt,
		// so a worker in those loops can still be running when this returns.
		try {
			// wait 15 seconds for thread to die
			dyingThread.join(15000);

			// Stop native code
			String osName = System.getProperty("os.name");
			// The Windows test looks for "windows" in three casings; the executable path is quoted
			// so that a path with spaces stays one token.
			if (osName.indexOf("windows") != -1 || osName.indexOf("Windows") != -1 || osName.indexOf("WINDOWS") != -1) {
				command = "\"" + executableLocation + "Event" + "\"" + " -close";
			}
			else {
				if (osName != null && osName.equals("AIX")) {
					// determineCommandForAIXHost runs both probe processes again and picks Event
					// or Event2 with -close, for the same AIX level that startup() saw.
					command = this.determineCommandForAIXHost(false);
				}
				else {
					command = executableLocation + "Event" + " -close";
				}
			}

			// The environment is built exactly as in runScanner, so the close command sees the
			// same PATH and library paths as the scanner did.
			String interpValue = this.getInterp();

			if (interpValue != null && interpValue.equals(w32ix86)) {
				envPassed[0] = new String("PATH=" + valuePath + ";" + nativeBinDirectory.toString() + ";"
						+ executableLocation);
			}
			else {
				envPassed[0] = new String("PATH=" + valuePath + ":" + nativeBinDirectory.toString() + ":"
						+ executableLocation);
			}

			envPassed[1] = new String("TSNM_SM_HOME=" + subagentHomeDirectory.toString());

			String hostOsName = new String(System.getProperty("os.name"));

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "hostOsName is " + hostOsName);
			}

			envPassed[2] = new String("SystemRoot=" + valueSystemroot);
			envPassed[3] = new String("LD_LIBRARY_PATH=" + valueLdlibrarypath + ":" + nativeBinDirectory.toString());
			envPassed[4] = new String("SHLIB_PATH=" + valueShlibpath + ":" + nativeBinDirectory.toString());

			// Only IOException and InterruptedException are caught below. Any other exception,
			// such as NullPointerException when getInterp returns null, leaves shutdown without
			// returning true.
			if ((interpValue.equals(aix5)) && (command.indexOf("Event2") != -1)) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Event command invoked is "
							+ command);
				}
				// Uses the field p, not a local variable, so the close process replaces any
				// process an exec helper left in that field.
				p = Runtime.getRuntime().exec(command);
			}
			else {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"Environment to be passed to scanner is " + envPassed[0] + " " + envPassed[1] + " "
									+ envPassed[2] + " " + envPassed[3] + " " + envPassed[4]);
				}
				p = Runtime.getRuntime().exec(command, envPassed);
			}

			// Waiting for command to finish
			if (p != null) {
				p.waitFor();
			}

			if (p != null) {
				// The exit code of the close command is not used; shutdown returns true whatever
				// it was.
				p.exitValue();

				try {
					p.getErrorStream().close();

					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent closed error stream ");
					}
				} catch (Exception closeStreamException) {
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent ran into exception closing error stream for process");
					}
				}

				try {
					p.getInputStream().close();

					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent closed input stream ");
					}
				} catch (Exception closeStreamException) {
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent ran into exception closing input stream for process");
					}
				}

				try {
					p.getOutputStream().close();

					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent closed output stream ");
					}
				} catch (Exception closeStreamException) {
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent ran into exception closing output stream for process");
					}
				}

				try {
					p.destroy();
				} catch (Exception closeStreamException) {
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent ran into exception destroying process");
					}
				}
			}

		} catch (InterruptedException e) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "InbandChangeAgent_InterruptedException");
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} catch (IOException ioe) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ioe);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ioe);
			}
		}

		isShutdown = true;
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return isShutdown;
	}

	/**
	 * Main startup method for an external agent.
	 */
	public boolean startup() {

		String methodName = "startup";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		status.setRunStatus(9);

		// Get host and port of the manager from the configuration service
		ISANDBParmsServiceR2 dbparm = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
				"ConfigService", ISANDBParmsServiceR2.class);

		// The host and the port are read from the "setup" section of the configuration service. A
		// null or non-numeric port throws NumberFormatException, which leaves startup before the
		// worker thread is created.
		mgrHost = dbparm.getProperty("manager.loc", "setup");
		mgrPort = new Integer(dbparm.getProperty("manager.port", "setup")).intValue();

		String osName = System.getProperty("os.name");
		if (osName.indexOf("windows") != -1 || osName.indexOf("Windows") != -1 || osName.indexOf("WINDOWS") != -1) {
			// Example: prefix "C:\a\bin\w32-ix86\" and XML path "C:\a\InbandEvents" give
			// "C:\a\bin\w32-ix86\Event" "C:\a\InbandEvents", each part in quotes.
			command = "\"" + executableLocation + "Event" + "\"" + " " + "\"" + propertyFileLocation + "\"";
		}
		else {
			if (osName != null && osName.equals("AIX")) {
				// On AIX the command depends on the OS level and on whether a protocol driver is
				// installed; it may be empty, and then runScanner never starts a scanner.
				command = this.determineCommandForAIXHost(true);
			}
			else {
				// Unquoted: Runtime.exec(String) splits on whitespace, so on this branch the
				// install and XML paths must not contain spaces.
				command = executableLocation + "Event" + " " + propertyFileLocation;
			}
		}

		// First get main directory of product install

		try {

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "command is " + command);
			}

			// Environment values are captured once here; later changes to the process environment
			// are not seen by the scanner until the next startup.
			String binDirectory = Environment.getEnv().binDirectory();
			if (binDirectory != null) {
				nativeBinDirectory = new StringBuffer(binDirectory);
			}
			else {
				nativeBinDirectory = new StringBuffer("");
			}

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "nativeBinDirectory is "
						+ nativeBinDirectory);
			}

			String homeDirectory = Environment.getEnv().homeDirectory();
			if (homeDirectory != null) {
				subagentHomeDirectory = new StringBuffer(homeDirectory);
			}
			else {
				subagentHomeDirectory = new StringBuffer("");
			}

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "subAgentHomeDirectory is "
						+ subagentHomeDirectory);
			}

			String envValue = Environment.getEnv().getEnvValue("PATH");

			if (envValue != null) {
				valuePath = new StringBuffer(envValue);
			}
			else {
				valuePath = new StringBuffer("");
			}

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "getEnvValue for PATH returned "
						+ valuePath);
			}

			String interpValue = this.getInterp();

			// SYSTEMROOT is read only for the Windows interp; LD_LIBRARY_PATH and SHLIB_PATH are
			// read only for other interps. The variables not read stay empty, so their entries
			// carry only the bin directory.
			if (interpValue != null && interpValue.equals(w32ix86)) {
				envValue = Environment.getEnv().getEnvValue("SYSTEMROOT");

				if (envValue != null) {
					valueSystemroot = new StringBuffer(envValue);
				}
				else {
					valueSystemroot = new StringBuffer("");
				}

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"getEnvValue for SYSTEMROOT returned " + valueSystemroot);
				}
			}
			else {
				valueSystemroot = new StringBuffer("");

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"getEnvValue for SYSTEMROOT returned " + valueSystemroot);
				}
			}

			if (interpValue != null && interpValue.equals(w32ix86)) {
				valueLdlibrarypath = new StringBuffer("");

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"getEnvValue for LD_LIBRARY_PATH returned " + valueLdlibrarypath);
				}
			}
			else {
				envValue = Environment.getEnv().getEnvValue("LD_LIBRARY_PATH");

				if (envValue != null) {
					valueLdlibrarypath = new StringBuffer(envValue);
				}
				else {
					valueLdlibrarypath = new StringBuffer("");
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"getEnvValue for LD_LIBRARY_PATH returned " + valueLdlibrarypath);
				}
			}

			if (interpValue != null && interpValue.equals(w32ix86)) {
				valueShlibpath = new StringBuffer("");

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger
							.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"getEnvValue for SHLIB_PATH returned " + valueShlibpath);
				}
			}
			else {
				envValue = Environment.getEnv().getEnvValue("SHLIB_PATH");

				if (envValue != null) {
					valueShlibpath = new StringBuffer(envValue);
				}
				else {
					valueShlibpath = new StringBuffer("");
				}

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger
							.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"getEnvValue for SHLIB_PATH returned " + valueShlibpath);
				}
			}
		} catch (Exception e) {
			// Failures here are only logged and the worker is still started, so each of its cycles
			// may then fail inside runScanner and return -1.
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		// Start worker thread
		scannerThread = new Thread(this);
		scannerThread.start();

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		// Returns true even when reading the environment failed.
		return true;
	}

	/**
	 * Gets the service's description.
	 * 
	 * @return the service description
	 */
	public String getDescription() {
		String methodName = "getDescription";
		String defaultDescription = null;

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getDescription");
		}

		String key = "INBANDCHANGEAGNET_DESCRIPTION";
		// A fixed English text is returned; the key above is not looked up.
		defaultDescription = "Listens for inband events";

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "getDescription");
		}

		return defaultDescription;
	} // end getDescription

	/**
	 * Get the value for the interp
	 */
	public String getInterp() {

		String methodName = "getInterp";

		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		String osArch = System.getProperty("os.arch");

		// Recomputed on every call, which happens in the constructor, in startup(), in every
		// runScanner cycle and in shutdown().
		String interp = InterpResolver.getInterp(osName, osVersion, osArch);

		// If the resolver gives "unknown" or null, the value falls back to the orb.interp system
		// property, which may itself be null.
		if ((interp != null) && interp.equals("unknown") || interp == null) {
			// try to grab interp from vm
			interp = System.getProperty("orb.interp");
		}

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_EXIT, this, methodName, "Interp for " + osName + " version "
					+ osVersion + " arch " + osArch + " is " + interp);
		}

		return interp;
	}

	private void exec1() {
		String methodName = "exec1";

		try {
			// Run the command with the privileges of this code.
			p = (Process) AccessController.doPrivileged(new PrivilegedExceptionAction() {
				public Object run() throws IOException {
					return (Runtime.getRuntime().exec(exeName1));
				}
			});
			// On failure p and p_stdout keep their earlier values and readLine reads from those;
			// when p_stdout is still null, readLine returns null.
			p_stdout = p.getInputStream();
		}
		// Process exceptions raised by doPrivileged().
		catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
	}

	private void exec2() {
		String methodName = "exec2";

		try {
			// Run the command with the privileges of this code.
			p = (Process) AccessController.doPrivileged(new PrivilegedExceptionAction() {
				public Object run() throws IOException {
					return (Runtime.getRuntime().exec(exeName2));
				}
			});
			p_stdout = p.getInputStream();
		}
		// Process exceptions raised by doPrivileged().
		catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
	}

	private void endExec() {
		String methodName = "endExec";

		try {
			// Callers read only as much output as they need, and the rest is not drained: stdout
			// is closed before waitFor. The exit code is not used.
			p_stdout.close();
			p.waitFor();
			p.exitValue();

			try {
				if (p != null) {
					p.getErrorStream().close();

					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent closed error stream in endExec");
					}
				}
				else {
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent p is null did not close error stream in endExec");
					}
				}
			} catch (Exception closeStreamException) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"inband change agent ran into exception closing error stream in endExec");
				}
			}

			try {
				if (p != null) {
					p.getOutputStream().close();

					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change agent closed output stream in endExec");
					}
				}
				else {
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"inband change p is null did not close output stream in endExec");
					}
				}
			} catch (Exception closeStreamException) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"inband change agent ran into exception closing output stream in endExec");
				}
			}

			try {
				p.destroy();
			} catch (Exception closeStreamException) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"inband change agent ran into exception destroying process endExec");
				}
			}

			// p is cleared so that the next exec helper starts fresh; p_stdout keeps pointing at
			// the closed stream. If p was already null, waitFor throws, and the outer catch only
			// logs.
			p = null;
		}

		catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
	}

	private String readLine() {

		StringBuffer line = new StringBuffer();
		int ch = 0;
		int numCharsInLine = 0;

		try {
			// Reads one byte at a time and casts each to char without charset decoding; it stops
			// at '\n' or EOF, so a trailing '\r' stays in the line.
			while (((ch = p_stdout.read()) != '\n') && (ch != -1)) {
				numCharsInLine += 1;
				line.append((char) ch);
			}
		} catch (Exception e) {
			// Any read error, including a null p_stdout, is reported the same way as end of input.
			return (null);
		}

		// An empty line is returned as null.
		if (numCharsInLine > 0) {
			return (line.toString());
		}
		else {
			return (null);
		}
	}

	/*
	 * This methods will determine the correct command to execute depending on OS Level
	 * on the AIX host
	 */
	String determineCommandForAIXHost(boolean needStartUpCommand) {
		int index = 0;
		int oslevel = 0;
		boolean protocolDriverInstalled = false;
		String line = null;
		String methodName = "determineCommandForAIXHost";

		// os.name -> AIX
		// os.version -> 5.1, etc.
		// os.arch -> PowerPC
		String osVersion = System.getProperty("os.version");

		// AIX 5.1 gets the old Event scanner directly, without running either probe.
		if (osVersion != null && osVersion.equals("5.1")) {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
						"Will invoke Event since host is running AIX 5.1");
			}

			if (needStartUpCommand) {
				command = executableLocation + "Event" + " " + propertyFileLocation; // Old Event scanner
			}
			else {
				command = executableLocation + "Event" + " -close"; // Old Event scanner
			}
		}
		else if (osVersion != null && (osVersion.equals("5.2") || osVersion.equals("5.3"))) {
			try {

				// The first probe is started, only its first output line is read, and it is closed
				// before the second probe starts, since both share the fields p and p_stdout.
				exec1();

				line = readLine();

				endExec();

				if (line == null) {
					oslevel = 0;
				}
				else {
					// The level is the text after the first '-'. Example: "5300-03" gives index 4
					// and then 3. Text such as "5300-03-01", or a line ending in '-', makes
					// Integer throw NumberFormatException; the catch below turns that into an
					// empty command.
					index = line.indexOf("-");
					if ((index != -1) && (index != line.length())) {
						oslevel = new Integer(line.substring(index + 1)).intValue();
					}
					else {
						oslevel = 0;
					}
				}

				exec2();
				do {
					line = readLine();
					// The search stops at the first matching line, or when readLine returns null,
					// which happens at EOF or at a blank line.
					if (line != null && line.indexOf("Event Protocol") != -1) {
						protocolDriverInstalled = true;
						break;
					}
				} while (line != null);

				endExec();

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "oslevel is " + oslevel
							+ " protocolDriverInstalled is " + protocolDriverInstalled);
				}

				// For 5.2, level 2 or higher selects Event2. Below 2 with the driver it selects
				// Event; below 2 without it the command is empty. The 5.3 block further down then
				// matches neither case and leaves this choice alone.
				if (osVersion.equals("5.2") && oslevel >= 2)
				{
					if (protocolDriverInstalled)
					{
						if (msgLogger != null)
						{
							msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "InbandChangeAgent_UninstallProtocolDriver");
						}

						if ((traceLogger != null) && traceLogger.isLogging())
						{
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"Protocol driver needs to be uninstalled to prevent interference with EventScanner.");
						}
					}

					if (needStartUpCommand) {
						command = executableLocation + "Event2" + " " + propertyFileLocation;
					}
					else {
						command = executableLocation + "Event2" + " -close";
					}

					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"Will invoke Event2 since host is running AIX 5.2 with atleast maintenance level 2");
					}
				}
				else
				{
					if (osVersion.equals("5.2") && oslevel < 2)
					{
						if (protocolDriverInstalled)
						{
							if (needStartUpCommand)
							{
								command = executableLocation + "Event" + " "
										+ propertyFileLocation; // Old Event scanner
							}
							else
							{
								command = executableLocation + "Event" + " -close";// Old Event scanner
							}

							if (msgLogger != null)
							{
								msgLogger
										.message(IRecordType.TYPE_ERR, className, methodName, "InbandChangeAgent_UninstallProtocolDriver");
							}

							if ((traceLogger != null) && traceLogger.isLogging())
							{
								traceLogger.text(IRecordType.TYPE_MISC_DATA,
										className,
										methodName,
										"Protocol driver needs to be uninstalled to prevent interference with EventScanner.");
							}

							if (msgLogger != null)
							{
								msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
										"InbandChangeAgent_ApplyAIX52MaintenanceLevel2OrHigher");
							}

							if ((traceLogger != null) && traceLogger.isLogging())
							{
								traceLogger
										.text(IRecordType.TYPE_MISC_DATA, className, methodName,
												"Need to apply atleast maintenance level 2 to AIX 5.2.");
							}

						}
						else
						{
							// An empty command makes runScanner log and skip the scanner in every
							// cycle.
							command = "";

							if (msgLogger != null)
							{
								msgLogger
										.message(IRecordType.TYPE_ERR, className, methodName,
												"InbandChangeAgent_ApplyAIX52MaintenanceLevel2OrHigher");
							}

							if ((traceLogger != null) && traceLogger.isLogging())
							{
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"Need to apply atleast maintenance level 2 to AIX 5.2.");
							}

						}
					}
				}

				// Example: os.version "5.3" with output "5300-03" gives level 3, which is at least
				// 1, so the command is the Event2 path followed by the XML path, or Event2 -close
				// for shutdown.
				if (osVersion.equals("5.3") && oslevel >= 1)
				{
					if (protocolDriverInstalled)
					{
						if (msgLogger != null)
						{
							msgLogger
									.message(IRecordType.TYPE_ERR, className, methodName, "InbandChangeAgent_UninstallProtocolDriver");
						}

						if ((traceLogger != null) && traceLogger.isLogging())
						{
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"Protocol driver needs to be uninstalled to prevent interference with EventScanner.");
						}
					}

					if ((traceLogger != null) && traceLogger.isLogging())
					{
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"Will invoke Event2 since host is running AIX 5.3 with atleast maintenance level 1");
					}
					if (needStartUpCommand)
					{
						command = executableLocation + "Event2" + " " + propertyFileLocation;
					}
					else
					{
						command = executableLocation + "Event2" + " -close";
					}
				}
				else
				{
					if (osVersion.equals("5.3") && oslevel < 1)
					{
						if (protocolDriverInstalled)
						{
							if (needStartUpCommand)
							{
								command = executableLocation + "Event" + " "
										+ propertyFileLocation; // Old Event scanner
							}
							else
							{
								command = executableLocation + "Event" + " -close";// Old Event scanner
							}

							if (msgLogger != null)
							{
								msgLogger
										.message(IRecordType.TYPE_ERR, className, methodName, "InbandChangeAgent_UninstallProtocolDriver");
							}

							if ((traceLogger != null) && traceLogger.isLogging())
							{
								traceLogger.text(IRecordType.TYPE_MISC_DATA,
										className,
										methodName,
										"Protocol driver needs to be uninstalled to prevent interference with EventScanner.");
							}

							if (msgLogger != null)
							{
								msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
										"InbandChangeAgent_ApplyAIX53MaintenanceLevel1OrHigher");
							}

							if ((traceLogger != null) && traceLogger.isLogging())
							{
								traceLogger
										.text(IRecordType.TYPE_MISC_DATA, className, methodName,
												"Need to apply atleast maintenance level 1 to AIX 5.3.");
							}

						}
						else
						{
							if (msgLogger != null)
							{
								msgLogger
										.message(IRecordType.TYPE_ERR, className, methodName,
												"InbandChangeAgent_ApplyAIX53MaintenanceLevel1OrHigher");
							}

							if ((traceLogger != null) && traceLogger.isLogging())
							{
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"Need to apply atleast maintenance level 1 to AIX 5.3.");
							}
							// Level 0 without the driver leaves no usable scanner, so the empty
							// command turns off scanning.
							command = "";
						}
					}
				}
			} catch (Exception e) {
				// Any failure while probing or parsing turns off scanning by leaving an empty
				// command.
				command = "";
			}
		}
		else if (osVersion != null && versionGreaterThanFive(osVersion)) {
			if (protocolDriverInstalled) {
				if (msgLogger != null) {
					msgLogger
							.message(IRecordType.TYPE_ERR, className, methodName, "InbandChangeAgent_UninstallProtocolDriver");
				}
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger
							.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"Protocol driver needs to be uninstalled to prevent interference with EventScanner.");
				}
			}
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
						"Will invoke Event2 since host is running AIX " + osVersion);
			}
			if (needStartUpCommand) {
				command = executableLocation + "Event2" + " " + propertyFileLocation;
			}
			else {
				command = executableLocation + "Event2" + " -close";
			}

		}
		else {
			// Other versions, such as "5.0", "4.3" or a null os.version, also get Event2, but an
			// unsupported-level message is logged.
			if (needStartUpCommand) {
				command = executableLocation + "Event2" + " " + propertyFileLocation;
			}
			else {
				command = executableLocation + "Event2" + " -close";
			}

			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "InbandChangeAgent_UnsupportedOSLevel");
			}
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
						"AIX managed host is running a unsupported AIX OS level.");
			}
		}
		// Both sets the command field and returns it; startup() and shutdown() then store the
		// returned value in command again.
		return command;
	}

	private boolean versionGreaterThanFive(String osVersion) {
		// Takes the first run of digits before the first '.'. Example: "6.1" gives 6, so true;
		// "5.0" gives 5, so false. With no digits the major number counts as 0. A leading '.' is
		// not treated as a separator, so ".5" gives 5.
		Pattern p = Pattern.compile("\\d+");

		int indexOfPoint = osVersion.indexOf('.');
		Matcher m;
		if (indexOfPoint > 0) {
			m = p.matcher(osVersion.substring(0, indexOfPoint));
		}
		else {
			m = p.matcher(osVersion);
		}
		String mainVersion;
		if (m.find()) {
			mainVersion = m.group();
		}
		else {
			mainVersion = "0";
		}
		boolean isVersionGreater = (new Integer(mainVersion)).intValue() > 5;
		return (isVersionGreater);
	}

	/**
	 * Each call returns two new, empty tables, so no roles or licenses are reported.
	 */
	public Hashtable[] getRoleAndLicenseMaps() {
		Hashtable roleMap = new Hashtable();
		Hashtable licenseMap = new Hashtable();
		return new Hashtable[] { roleMap, licenseMap };
	}

}
