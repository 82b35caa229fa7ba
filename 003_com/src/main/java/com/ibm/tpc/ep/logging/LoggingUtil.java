package com.ibm.tpc.ep.logging;

import com.ibm.log.FileHandler;
import com.ibm.log.Level;
import com.ibm.log.LevelMemoryHandler;
import com.ibm.log.LogEventFormatter;
import com.ibm.log.LogEventListener;
import com.ibm.log.LogEventProducer;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.DataStoreConfig;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.syrerio.sanmgmt.logging.BTSTraceFormatter;
import com.syrerio.sanmgmt.logging.ISupportsAbsTimeAdd;
import com.syrerio.sanmgmt.logging.JobFormatter;
import com.syrerio.sanmgmt.logging.MessageFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * This class produces loggers of different types - job, msg, trace. It uses the
 * property file - com.syrerio.tpc.ep.logging.DataStore.properties to configure
 * the loggers. The property file should have the following support: a)
 * Properties to configure a fileHandler for 'san.nativeAPI.logger' as the root
 * of all logger instances. b) Configure a brief fileHandler for
 * 'san.nativeAPI.logger.job' for the job loggers c) Configure a fileHandler for
 * 'san.nativeAPI.logger.msg' for the msg loggers d) Configure a
 * LevelMemoryHandler for 'san.nativeAPI.logger.memory' for the trace loggers e)
 * Configure a fileHandler for 'san.nativeAPI.logger.memory.trace' for the trace
 * loggers
 *
 *
 *         <pre>
 *         LoggingUtil logUtil = LoggingUtil.getLoggingUtil(
 *                 dataStorePropertyFileName, logDirectory);
 *         if (logUtil != null) {
 *             PDLogger jobLogger = logUtil.getJobLogger(logDirectory, &quot;job123&quot;);
 *
 *             jobLogger.message(Level.INFO, logUtil, &quot;main&quot;, &quot;CTGTPC0002I&quot;,
 *                     new Object[] { &quot;job123&quot;, &quot;new job&quot; });
 *         }
 *         </pre>
 *
 *
 */
public class LoggingUtil {
	// Data store property prefixes for FileHandler
	private static final String BASEFILEHANDLERCLASS = "file";

	private static final String BASEFORMATTERCLASS = "formatter";

	private static final String JOBFORMATTERCLASS = BASEFORMATTERCLASS
			+ ".jobFormatter";

	private static final String TRACEFORMATTERCLASS = BASEFORMATTERCLASS
			+ ".trace";

	// Data store property prefixes for Loggers
	private static final String BASELOGGERCLASS = "san.nativeAPI.logger";

	private static final String BASELEVELMEMORYHANDLERCLASS = BASELOGGERCLASS
			+ ".memory";

	private static final String NATIVEAPIMESSAGEFILE = "com.ibm.tpc.ep.logging.NativeAPIMsgs";

	/**
	 * Hashtable synchronizes each get and put, but the check followed by the insert is not atomic,
	 * so two threads can both build an instance for the same store.
	 */
	private static Hashtable<String, LoggingUtil> loggingUtils = new Hashtable<String, LoggingUtil>();

	private LogManager logMgr = null;

	private String cLogDirectory = null;

	private LoggingUtil() {
	}

	/**
	 *
	 * @param dataStore
	 *            - fully qualified name of the property file
	 * @param pLogDirectory
	 *            - default directory for the logs
	 * @return true, if the log manager could be created from the data store,
	 *         else false
	 */
	private boolean setupLoggingUtil(final String dataStore,
			final String pLogDirectory) {
		boolean success = false;
		cLogDirectory = pLogDirectory;
		try {
			// The data store never saves, so whatever changes at runtime, the property file
			// remains the only source of configuration.
			logMgr = LogManager.getManager(
					new EPPropertyDataStore(dataStore), false);
			success = true;
		} catch (Exception e) {
			// A failure is reported on stderr only; the caller sees just false and the instance is
			// not cached.
			System.err.println(e.getMessage());
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Reloads the configuration from the data store.
	 *
	 * @return true if the configuration was reloaded, false on failure
	 */
	private boolean reloadConfig() {
		boolean success = false;
		try {
			// With no manager nothing is reloaded, yet the result still counts as success.
			if (logMgr != null) {
				((PropertyFileDataStore) logMgr.getDataStore()).restoreConfig();
			}
			success = true;
		} catch (Exception ex) {
		}
		return success;
	}

	/**
	 * Returns the cached instance for the data store, creating it or
	 * reloading its configuration as needed.
	 *
	 * @param dataStore
	 *            - fully qualified name of the property file
	 * @param pLogDirectory
	 *            - default directory for the logs
	 * @return the instance, or null if it could not be set up or reloaded
	 */
	public static LoggingUtil getLoggingUtil(String dataStore,
			final String pLogDirectory) {

		// The cache is keyed by data store name only. A later call with the same store but a
		// different directory reloads the configuration and returns the existing instance, which
		// keeps its first directory.
		LoggingUtil lu = loggingUtils.get(dataStore);
		if (lu == null) {
			lu = new LoggingUtil();
			if (lu.setupLoggingUtil(dataStore, pLogDirectory)) {
				loggingUtils.put(dataStore, lu);
			} else {
				lu = null;
			}
		} else {
			// Every lookup of a cached instance rereads the property file, so edits to it take
			// effect on the next call.
			if (!lu.reloadConfig()) {
				lu = null;
				loggingUtils.remove(dataStore);
			}
		}

		return lu;
	}

	/**
	 * Return an instance of a logger that can be used for logging
	 * command-specific brief logs that provide the initial context for command
	 * execution. Such logs would have job-specific information, such as job-id
	 * and job-name. The log events from this logger go to a brief handler that
	 * only writes the message to file. Thus, the user can read the logs for the
	 * job to find out what happened when the command was run. The config path
	 * of this logger is: san.nativeAPI.logger.job
	 *
	 * @param logdirectory
	 *            - the directory to which the logs will be written
	 * @param fileName
	 *            - the file name to which the logs will be written
	 * @return a logger instance
	 */
	public PDLogger getJobLogger(String logdirectory, String fileName) {
		PDLogger jobLogger = null;
		FileHandler jobFH = null;
		try {
			// the file name is computed by the file handler, we only send the
			// base name
			DataStoreConfig fileHandlerConfig = ((PropertyFileDataStore) logMgr
					.getDataStore()).getConfig(BASEFILEHANDLERCLASS);

			// The handler name is "file" with the directory and ".job" appended directly, with no
			// separator, while the settings come from the shared "file" configuration.
			jobFH = new FileHandler(BASEFILEHANDLERCLASS + logdirectory
					+ ".job");
			jobFH.setConfig(fileHandlerConfig);

			LogEventFormatter lef = new JobFormatter();
			lef.setConfig(((PropertyFileDataStore) logMgr.getDataStore())
					.getConfig(JOBFORMATTERCLASS));
			jobFH.setFormatter(lef);
			jobFH.setFileNameAndDir(fileName, logdirectory);

			// The directory and file name are part of the logger name, so each directory and file
			// pair maps to its own logger that the manager can hand back on a later call.
			jobLogger = (PDLogger) logMgr.getLogger(BASELOGGERCLASS + ".job."
					+ logdirectory + "." + fileName);

		} catch (Exception e) { // handlers and loggers missing from the property
			// file
			jobFH = null;
			// Fallback logger shared by every job file: its name carries neither the directory nor
			// the file name.
			jobLogger = new PDLogger(BASELOGGERCLASS + ".job");
		}

		// Listeners are added only when the logger has none, so a logger already returned for the
		// same directory and file keeps its first handler and the new one is dropped. If the data
		// store lookup failed, jobFH is null and null is what gets added.
		if (jobLogger.getLogEventListeners() == null
				|| jobLogger.getLogEventListeners().length == 0) {
			jobLogger.addLogEventListener(jobFH);
			jobLogger.setMessageFile(NATIVEAPIMESSAGEFILE);
		}

		return jobLogger;
	}

	/**
	 * Adds a file handler listener to the job logger - that is a file handler
	 * that writes to a single file
	 *
	 * @param jobLogger
	 *            - The job logger instance
	 * @param directory
	 *            - The directory for the logfile
	 * @param name
	 *            - logfile name
	 */
	public void addFileListenerToJobLogger(PDLogger jobLogger,
			String directory, String name) {
		FileHandler jobFH = null;

		try {
			// the file name is computed by the file handler, we only send the
			// base name
			DataStoreConfig fileHandlerConfig = ((PropertyFileDataStore) logMgr
					.getDataStore()).getConfig(BASEFILEHANDLERCLASS);

			// Every handler added here has the same name, "file_parent"; the target file is set
			// per handler below.
			jobFH = new FileHandler(BASEFILEHANDLERCLASS + "_parent");
			jobFH.setConfig(fileHandlerConfig);
			LogEventFormatter lef = new JobFormatter();
			lef.setConfig(((PropertyFileDataStore) logMgr.getDataStore())
					.getConfig(JOBFORMATTERCLASS));
			jobFH.setFormatter(lef);

			jobFH.setFileNameAndDir(name, directory);
			// Adds the handler without checking for existing listeners, so repeated calls with the
			// same path attach another handler each time.
			jobLogger.addLogEventListener(jobFH);

		} catch (Exception e) { // handlers and loggers missing from the property
			// file
		}
	}

	/**
	 * Uses the directory given when this instance was first created; a later getLoggingUtil call
	 * with another directory does not change it.
	 */
	public PDLogger getJobLogger(String filename) {
		return this.getJobLogger(cLogDirectory, filename);
	}

	/**
	 *
	 * Return an instance of a logger that can be used for recording brief logs
	 * that provide additional context information about command execution. Such
	 * logs should be of type INFO or higher, and will go to a fileHandler. Note
	 * that a finer grain of control will be available once other handlers are
	 * enabled. The name of this logger follows the heirarchy for message logger
	 * as long as this directory has not been put to basic mode by the user
	 *
	 *
	 * @param logdirectory
	 *            - the directory to which the logs will be written
	 * @param fileName
	 *            - the file name to which the logs will be written
	 * @return a logger instance
	 */
	public PDLogger getMsgLogger(String logdirectory, String fileName) {

		PDLogger msgLogger = null;
		FileHandler msgFH = null;
		try {
			// the file name is computed by the file handler, we only send the
			// base name
			DataStoreConfig fileHandlerConfig = ((PropertyFileDataStore) logMgr
					.getDataStore()).getConfig(BASEFILEHANDLERCLASS);
			msgFH = new FileHandler(BASEFILEHANDLERCLASS + logdirectory
					+ ".msg");
			msgFH.setConfig(fileHandlerConfig);
			LogEventFormatter lef = new MessageFormatter();
			lef.setConfig(((PropertyFileDataStore) logMgr.getDataStore())
					.getConfig(BASEFORMATTERCLASS));
			msgFH.setFormatter(lef);
			msgFH.setFileNameAndDir(fileName, logdirectory);
			msgLogger = (PDLogger) logMgr.getLogger(BASELOGGERCLASS + ".msg."
					+ logdirectory + "." + fileName);
		} catch (Exception e) { // handlers and loggers missing from the property
			// file
			msgFH = null;
			// The fallback name keeps the directory but not the file name, so every message file
			// in one directory shares this logger.
			msgLogger = new PDLogger(BASELOGGERCLASS + ".msg." + logdirectory);
		}

		if (msgLogger.getLogEventListeners() == null
				|| msgLogger.getLogEventListeners().length == 0) {
			msgLogger.addLogEventListener(msgFH);
			msgLogger.setMessageFile(NATIVEAPIMESSAGEFILE);
		}

		return msgLogger;
	}

	public PDLogger getMsgLogger(String filename) {
		return this.getMsgLogger(cLogDirectory, filename);
	}

	/**
	 *
	 * Return an instance of a logger that can be used for recording trace logs
	 * with flexible level filtering, and the ability to buffer writes - either
	 * in time or in number of messages or both. For trace level logs, the
	 * filtering can be done at the level memory handler, while for INFO and
	 * above, the filtering can be done at the file handler. This logger is thus
	 * designed to retrieve high fidelity traces without impacting run-time
	 * performance. That is, trace messages are cached and written to file ONLY
	 * if error messages are logged after them, during the course of processing.
	 *
	 * @param logdirectory
	 *            - the directory to which the logs will be written
	 * @param fileName
	 *            - the file name to which the logs will be written
	 * @return a logger instance
	 */
	public PDLogger getTraceLogger(String logdirectory, String fileName) {
		PDLogger traceLogger = null;
		LevelMemoryHandler lmh = null;
		FileHandler traceFH = null;

		try {

			// the file name is computed by the file handler, we only send the
			// base name

			PropertyFileDataStore pfds = ((PropertyFileDataStore) logMgr
					.getDataStore());
			DataStoreConfig fileHandlerConfig = pfds
					.getConfig(BASEFILEHANDLERCLASS + "." + "trace");
			traceFH = new FileHandler(BASEFILEHANDLERCLASS + "." + "trace");
			traceFH.setConfig(fileHandlerConfig);

			LogEventFormatter lef = new BTSTraceFormatter();
			lef.setConfig(((PropertyFileDataStore) logMgr.getDataStore())
					.getConfig(TRACEFORMATTERCLASS));
			traceFH.setFormatter(lef);
			traceFH.setFileNameAndDir(fileName, logdirectory);

			DataStoreConfig lmhConfig = pfds
					.getConfig(BASELEVELMEMORYHANDLERCLASS);

			// The memory handler buffers events and passes them on to the trace file handler; in
			// the sample in main below, the later ERROR event is what writes the buffered entries
			// out to the file.
			lmh = new LevelMemoryHandler(BASELOGGERCLASS + ".memory."
					+ "trace." + logdirectory + "." + fileName);
			lmh.setConfig(lmhConfig);
			lmh.addLogEventListener(traceFH);
			traceLogger = (PDLogger) logMgr.getLogger(BASELOGGERCLASS
					+ ".trace." + logdirectory + "." + fileName);
		} catch (Exception e) { // handlers and loggers missing from the property
			// file
			lmh = null;
			traceLogger = new PDLogger(BASELOGGERCLASS + ".trace");
		}

		// First time logging with this logger instance
		if (traceLogger.getLogEventListeners() == null
				|| traceLogger.getLogEventListeners().length == 0) {
			traceLogger.addLogEventListener(lmh);
		}

		// The level is set on every call, including for a logger that already existed, so
		// DEBUG_MAX overrides any level taken from the property file; filtering is left to the
		// memory and file handlers.
		traceLogger.setLevel(Level.DEBUG_MAX);
		return traceLogger;
	}

	public PDLogger getTraceLogger(String filename) {
		return this.getTraceLogger(cLogDirectory, filename);
	}

	/**
	 * Retrieves the formatters for the listeners that can use time. The code
	 * will navigate thru the listeners using the LogEventProducer interface and
	 * sets the abs time add for all formatters that support the ISupportsAbsTimeAdd interface.
	 *
	 * @param logger
	 * @param propertyName
	 * @return	true if at least one formatter was set with the absTimeAdd; false otherwise.
	 */
	@SuppressWarnings("unused")
	public boolean setLogFormattersAbsTimeAdd(PDLogger logger, String propertyName) {
		boolean modified = false;

		// The property name is trimmed before the system property is looked up, so " key " and
		// "key" read the same property.
		if ( logger != null && propertyName != null && (propertyName = propertyName.trim()).length() > 0 ) {
			long absTimeAdd = 0L;
			try {
				// A missing property reads as "0" and a non-numeric value falls back to 0, so
				// either case leaves every formatter untouched and returns false.
				absTimeAdd = Long.parseLong(System.getProperty(propertyName, "0").trim());
			}
			catch ( NumberFormatException nfex ) {
				absTimeAdd = 0L;
			}
			// for performance reasons bail out if the abs time add is 0
			if ( absTimeAdd != 0L ) {
				LogEventListener[] currentLevelListenersArray = logger.getLogEventListeners();
				// Walks the listener graph level by level; each listener is recorded once,
				// compared by identity, so a handler reachable through several producers, or a
				// cycle of producers, is visited only once and the loop ends.
				if ( currentLevelListenersArray != null && currentLevelListenersArray.length > 0 ) {
					List<LogEventListener> allListenersList = new ArrayList<LogEventListener>();
					List<LogEventListener> nextLevelListenersList = null;
					List<LogEventListener> currentLevelListenersList = Arrays.asList(currentLevelListenersArray);
					while ( !currentLevelListenersList.isEmpty() ) {
						nextLevelListenersList = new ArrayList<LogEventListener>();
						for ( LogEventListener listener : currentLevelListenersList ) {
							if ( listener != null ) {
								boolean foundInAllListenersList = false;
								for ( LogEventListener listn : allListenersList ) {
									if ( listn == listener ) {
										foundInAllListenersList = true;
										break;
									}
								}
								if ( !foundInAllListenersList ) {
									allListenersList.add(listener);
									if ( listener instanceof LogEventProducer ) {
										LogEventListener[] nextLevelListenersArray = ((LogEventProducer)listener).getLogEventListeners();
										if ( nextLevelListenersArray != null && nextLevelListenersArray.length > 0 ) {
											nextLevelListenersList.addAll(Arrays.asList(nextLevelListenersArray));
										}
									}
								}
							}
						}
						currentLevelListenersList = nextLevelListenersList;
					}

					// Only formatters held by a FileHandler are updated; a formatter on any other
					// kind of listener keeps its previous time offset.
					for ( LogEventListener listener : allListenersList ) {
						if ( listener instanceof FileHandler ) {
							LogEventFormatter formatter = ((FileHandler)listener).getFormatter();
							if ( formatter instanceof ISupportsAbsTimeAdd ) {
								((ISupportsAbsTimeAdd)formatter).setAbsTimeAdd(absTimeAdd);
								modified = true;
							}
						}
					}
				}
			}
		}

		return modified;
	}

	/*
	 * Test functions exercising the util
	 */
	public static void main(String[] args) {
		LoggingUtil lU;

		String dataStoreFile;
		String logDirectory;

		if (args.length < 2) {

			dataStoreFile = "c:\\ibm\\tpc\\device\\conf\\DataStore.properties";
			logDirectory = "c:\\IBM\\TPC\\ep\\samplelog";

		} else {

			dataStoreFile = args[0];
			logDirectory = args[1];
		}

		lU = LoggingUtil.getLoggingUtil(dataStoreFile, logDirectory);

		if (lU != null) {
			// The short overloads write into the directory passed to getLoggingUtil above.
			PDLogger traceLogger = lU.getTraceLogger("trace.log");
			PDLogger jogLogger = lU.getJobLogger("jobid1234.txt");
			PDLogger msgLogger = lU.getMsgLogger("msg.log");

			// No level check - this function should be called with a level
			// check
			// and the results from this P-D logger instance is a noop
			jogLogger.message(Level.INFO, lU, "main", "HWNEP0001I",
					"fakeop: no level check");
			if (jogLogger.isLoggable(Level.WARN)) {
				jogLogger.message(Level.WARN, lU, "main", "HWNEP0001I",
						"fakeop: level check for WARN");
			}

			// actual insert of fake op starting at info level
			if (jogLogger.isLoggable(Level.INFO)) {
				jogLogger.message(Level.INFO, lU, "main", "HWNEP0001I",
						"fakeop: level check for INFO");
			}

			if (msgLogger.isLoggable(Level.INFO)) {
				msgLogger.message(Level.INFO, lU, "main", "HWNEP0001I",
						"noop: level check for INFO");
			}

			if (msgLogger.isLoggable(Level.WARN)) {
				msgLogger.message(Level.WARN, lU, "main", "HWNEP0001I",
						"noop: level check for WARN");
			}

			traceLogger.entry(Level.INFO, lU, "main",
					"Put an info-level trace message here -- such as function entry/exit logs");

			// Flush the cache contents to file
			traceLogger.text(Level.ERROR, lU, "main",
					"An error log such as this flushes the cache to file");

			traceLogger
					.exit(Level.INFO, lU, "main",
							"This trace log is not written to the file because no subsequent error-level log is sent.");
		}

	}
}
