package com.syrerio.sanmgmt.logging;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.FileHandler;
import com.ibm.log.Level;
import com.ibm.log.LevelMemoryHandler;
import com.ibm.log.LogComponent;
import com.ibm.log.LogEventListener;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.DataStore;
import com.ibm.log.mgr.DataStoreConfig;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Wraps a PDLogger and sends every entry, exit, exception, message and text call both to it and to
 * a second, in-memory logger. Configuration setters and getters act on the wrapped logger only, so
 * the memory logger keeps the config copied at construction.
 */
public class DeviceLogger implements ILogger {

	private PDLogger pdLogger = null;

	//This logger does not have any handler added to it, but just a LevelMemoryHandler as a listener.
	//Its logging is switched off unless the memory logger is enabled at construction.
	private PDLogger memLogger = null;

	private static final String PARENT="memoryHandler";

	private static final String ENABLE_MEMORY_TRACING = "enableMemoryTracing";
	private static final String QUEUE_LENGTH = "NumQueueEntries";
	private static final String FILE_EXTENSION = "TraceLogFileExtension";

	/**
	 * Static, so it is shared by every DeviceLogger in the JVM and keyed by output directory
	 * and file name. Two loggers writing to the same file in the same directory share one handler.
	 */
	private static final Hashtable<String, FileHandler> traceFileHandlers=new Hashtable<String, FileHandler>();

	/**
	 * Starts at INFO, so a logger that only ever logs WARN or lower-valued levels still reports
	 * INFO as its maximum.
	 */
	private Level maxLevelLogged = Level.INFO;

	public DeviceLogger(PDLogger theLogger) {
		this(theLogger, false);
	}

	public DeviceLogger(PDLogger theLogger, boolean memoryLoggerEnabled) {
		pdLogger=theLogger;

		// Built before the memory handler is configured. If the data store lacks the memory
		// handler settings, the constructor throws and no DeviceLogger is produced.
		memLogger = new PDLogger();

		//Configure memory handler
		LevelMemoryHandler lmh = configureMemoryHandler(pdLogger);

		// Copies the wrapped logger's config once. Later calls to setConfig change only the
		// wrapped logger.
		memLogger.setConfig(pdLogger.getConfig());

		//Get all the listeners for actual logger
		LogEventListener[] listeners = pdLogger.getLogEventListeners();

		//Iterate through list of listeners, add FileHandler to memory handler
		for(LogEventListener listener: listeners){
			// Only FileHandler listeners get a memory trace twin. Any other kind of listener on
			// the wrapped logger gets no counterpart.
			if(listener instanceof FileHandler){
				addFileHandler(lmh, (FileHandler) listener);
			}
		}

		//Add level memory handler as the only listener for memory logger
		memLogger.addLogEventListener(lmh);
		// ALL lets every event reach the memory handler. That handler then applies its own ERROR
		// level and queue, which decide what is dumped.
		memLogger.setLevel(Level.ALL);
		
		// Turning logging off here mutes the memory logger for good, because no method in this
		// class turns it back on.
		if(!memoryLoggerEnabled) {
			memLogger.setLogging(false);
		}

	}
	/**
	 *	The call is used to log entry into a method at the specified level.
	 *
	 * <p>This call will log the entry into a method. The level specifies the
	 * logging level that the message is to be logged at. If the Logger is not
	 * set to log <CODE>Level</CODE> then this call will not log the message.
	 *
	 * @param	level The logging level that message is to be logged at.
	 * @param	loggingClass An object. This should be the class that the call is made from.
	 * @param	loggingMethod A String. This should be the method name that the call is
	 * made from.
	 *
	 */
	public void entry(Level level, Object loggingClass, String loggingMethod) {
		pdLogger.entry(level, loggingClass, loggingMethod);
		memLogger.entry(level, loggingClass, loggingMethod);
	}

	/**
	 * This call is used to log the entry into a method at the specified level.
	 *
	 * <p>This call will log the entry into a method. The level specifies the
	 * logging level that the message is to be logged at. If the Logger is not
	 * set to log <CODE>Level</CODE> then this call will not log the message.
	 *
	 * @param level the logging level that message is to be logged at.
	 * @param loggingClass An object. This should be the class that the call is made
	 *	   from.
	 * @param loggingMethod A String. This should be the method name that the call
	 *	   is made from.
	 * @param parm1 A parameter that was passed into this method.
	 */
	public void entry(Level level,
					  Object loggingClass,
					  String loggingMethod,
					  Object parm1) {
		pdLogger.entry(level, loggingClass, loggingMethod, parm1);
		memLogger.entry(level, loggingClass, loggingMethod, parm1);
	}

	public void entry(Level level,
					  Object loggingClass,
					  String loggingMethod,
					  Object[] parms) {
		pdLogger.entry(level, loggingClass, loggingMethod, parms);
		memLogger.entry(level, loggingClass, loggingMethod, parms);
	}

	public void entry(Level level,
					  Object loggingClass,
					  String loggingMethod,
					  Object parm1,
					  Object parm2) {
		pdLogger.entry(level, loggingClass, loggingMethod, parm1, parm2);
		memLogger.entry(level, loggingClass, loggingMethod, parm1, parm2);
	}

	/**
	* This call is used to log an exception that occured within a method.
	*
	* <p>This call will log the exception.
	*
	* @param level the logging level that message is to be logged at.
	* @param loggingClass An object. This should be the class that the call is
	*	made from.
	* @param loggingMethod A String. This should be the method name that the
	*	call is made from.
	* @param throwable A <CODE>Throwable</CODE>. This should be the exception
	*	 which occurred.
	*/
	public void exception(Level level,
						Object loggingClass,
						String loggingMethod,
						Throwable throwable) {
		pdLogger.exception(level, loggingClass, loggingMethod, throwable);
		memLogger.exception(level, loggingClass, loggingMethod, throwable);
	}

	public void exception(Level level,
						Object loggingClass,
						String loggingMethod,
						Throwable throwable,
						String text) {
		pdLogger.exception(level, loggingClass, loggingMethod, throwable, text);
		memLogger.exception(level, loggingClass, loggingMethod, throwable, text);
	}

	/**
	* This call is used to log exiting from a method.
	*
	* <p>This call will log exiting from a method. The level specifies the
	* logging level that the message is to be logged at. If the Logger is not
	* set to log <CODE>Level</CODE> then this call will not log the message.
	*
	* @param level The logging level that message is to be logged at.
	* @param loggingClass An object. This should be the class that the call
	*	is made from.
	* @param loggingMethod A String. This should be the method name that the
	*	call is made from.
	*/
	public void exit(Level level, Object loggingClass, String loggingMethod) {
		pdLogger.exit(level, loggingClass, loggingMethod);
		memLogger.exit(level, loggingClass, loggingMethod);
	}

	/**
	* This call is used to log exiting from a method.
	*
	* <p>This call will log exiting from a method. The level specifies the
	* logging level that the message is to be logged at. If the Logger is not
	* set to log <CODE>Level</CODE> then this call will not log the message.
	*
	* @param level The logging level that message is to be logged at.
	* @param loggingClass An object. This should be the class that the call
	*	is made from.
	* @param loggingMethod A String. This should be the method name that the
	*	call is made from.
	* @param retValue The value that is being returned from the method.
	*/
	public void exit(Level level,
					Object loggingClass,
					String loggingMethod,
					boolean retValue) {
		pdLogger.exit(level, loggingClass, loggingMethod, retValue);
		memLogger.exit(level, loggingClass, loggingMethod, retValue);
	}

	public void exit(Level level,
					Object loggingClass,
					String loggingMethod,
					byte retValue) {
		pdLogger.exit(level, loggingClass, loggingMethod, retValue);
		memLogger.exit(level, loggingClass, loggingMethod, retValue);
	}

	public void exit(Level level,
					Object loggingClass,
					String loggingMethod,
					char retValue) {
		pdLogger.exit(level, loggingClass, loggingMethod, retValue);
		memLogger.exit(level, loggingClass, loggingMethod, retValue);
	}

	public void exit(Level level,
					Object loggingClass,
					String loggingMethod,
					int retValue) {
		pdLogger.exit(level, loggingClass, loggingMethod, retValue);
		memLogger.exit(level, loggingClass, loggingMethod, retValue);
	}

	public void exit(Level level,
					Object loggingClass,
					String loggingMethod,
					long retValue) {
		pdLogger.exit(level, loggingClass, loggingMethod, retValue);
		memLogger.exit(level, loggingClass, loggingMethod, retValue);
	}

	public void exit(Level level,
					Object loggingClass,
					String loggingMethod,
					Object retValue) {
		pdLogger.exit(level, loggingClass, loggingMethod, retValue);
		memLogger.exit(level, loggingClass, loggingMethod, retValue);
	}

	public void exit(Level level,
					Object loggingClass,
					String loggingMethod,
					short retValue) {
		pdLogger.exit(level, loggingClass, loggingMethod, retValue);
		memLogger.exit(level, loggingClass, loggingMethod, retValue);
	}


	public void message(Level level, Object loggingClass, String loggingMethod, String key) {
		// Only message calls update the highest level seen. Entry, exit, exception and text calls
		// at any level leave it unchanged.
		updateMaxLevelLogged(level);
		// A Class argument is passed as its name string, so both loggers receive the class name
		// rather than the Class object.
		if (loggingClass instanceof Class) {
			pdLogger.message(level, ((Class) loggingClass).getName(), loggingMethod, key);
			memLogger.message(level, ((Class) loggingClass).getName(), loggingMethod, key);
		}
		else {
			pdLogger.message(level, loggingClass, loggingMethod, key);
			memLogger.message(level, loggingClass, loggingMethod, key);
		}
	}


	public void message(Level level,
					Object loggingClass,
					String loggingMethod,
					String key,
					Object insert1) {
		updateMaxLevelLogged(level);
		if (loggingClass instanceof Class) {
			pdLogger.message(level, ((Class) loggingClass).getName(), loggingMethod, key, insert1);
			memLogger.message(level, ((Class) loggingClass).getName(), loggingMethod, key, insert1);
		}
		else {
			pdLogger.message(level, loggingClass, loggingMethod, key, insert1);
			memLogger.message(level, loggingClass, loggingMethod, key, insert1);
		}
	}

	public void message(Level level,
					Object loggingClass,
					String loggingMethod,
					String key,
					Object[] inserts) {
		updateMaxLevelLogged(level);
		if (loggingClass instanceof Class) {
			pdLogger.message(level, ((Class) loggingClass).getName(), loggingMethod, key, inserts);
			memLogger.message(level, ((Class) loggingClass).getName(), loggingMethod, key, inserts);
		}
		else {
			pdLogger.message(level, loggingClass, loggingMethod, key, inserts);
			memLogger.message(level, loggingClass, loggingMethod, key, inserts);
		}
	}

	public void message(Level level,
					Object loggingClass,
					String loggingMethod,
					String key,
					Object insert1,
					Object insert2) {
		updateMaxLevelLogged(level);
		if (loggingClass instanceof Class) {
			pdLogger.message(level, ((Class) loggingClass).getName(), loggingMethod, key, insert1, insert2);
			memLogger.message(level, ((Class) loggingClass).getName(), loggingMethod, key, insert1, insert2);
		}
		else {
			pdLogger.message(level, loggingClass, loggingMethod, key, insert1, insert2);
			memLogger.message(level, loggingClass, loggingMethod, key, insert1, insert2);
		}
	}

	public void text(Level level,
					Object loggingClass,
					String loggingMethod,
					String text) {
		pdLogger.text(level, loggingClass, loggingMethod, text);
		memLogger.text(level, loggingClass, loggingMethod, text);
	}

	public void text(Level level,
					Object loggingClass,
					String loggingMethod,
					String text,
					Object insert1) {
		pdLogger.text(level, loggingClass, loggingMethod, text, insert1);
		memLogger.text(level, loggingClass, loggingMethod, text, insert1);
	}

	public void text(Level level,
					Object loggingClass,
					String loggingMethod,
					String text,
					Object[] inserts) {
		pdLogger.text(level, loggingClass, loggingMethod, text, inserts);
		memLogger.text(level, loggingClass, loggingMethod, text, inserts);
	}

	public void text(Level level,
					Object loggingClass,
					String loggingMethod,
					String text,
					Object insert1,
					Object insert2) {
		pdLogger.text(level, loggingClass, loggingMethod, text, insert1, insert2);
		memLogger.text(level, loggingClass, loggingMethod, text, insert1, insert2);
	}


	/*********************************************************************/
	/** Set/Get methods
	/*********************************************************************/

	public boolean isLogging() {
		// Reports only the wrapped logger's state, which can differ from the memory logger's.
		return pdLogger.isLogging();
	}

	public void setMessageFile(String filename) {
		pdLogger.setMessageFile(filename);
		memLogger.setMessageFile(filename);
	}

	public LogEventListener[] getLogEventListeners() {
		return pdLogger.getLogEventListeners();
	}

	public void addLogEventListener(LogEventListener logEventListner) {
		// Only this call registers the listener with the wrapped logger. The memory logger gets no
		// new listener; its memory handler gets a trace twin for a new file handler.
		pdLogger.addLogEventListener(logEventListner);

		FileHandler fh = null;
		// A listener that is not a FileHandler leaves these empty and adds no memory trace twin.
		String filename = "";
		String dir = "";
		if (logEventListner instanceof FileHandler) {
			fh = (FileHandler) logEventListner;
			filename = fh.getFileName();
			dir = fh.getFileDir();
		}
		String fileExt = getMemoryHandlerFileExtension();
		LogEventListener[] listeners = memLogger.getLogEventListeners();
		// A FileHandler listener gets its own memory trace twin under the memory handler, as in
		// the constructor, unless memory tracing is off (job loggers), so the shared cache does
		// not grow by one twin per job. The existing twins, shared or not, are left as they are.
		for (int i = 0; i < listeners.length; i++) {
			if (fh != null && memLogger.isLogging() && listeners[i] instanceof LevelMemoryHandler) {
				addFileHandler((LevelMemoryHandler) listeners[i], fh);
			}
		}

	}

	public Properties getConfig() {
		return pdLogger.getConfig();
	}

	public String getProductInstance() {
		return pdLogger.getProductInstance();
	}

	public String getServerFormat() {
		return pdLogger.getServerFormat();
	}

	public void setConfig(Properties prop) {
		pdLogger.setConfig(prop);
	}

	public void setProductInstance(String productInstance) {
		pdLogger.setProductInstance(productInstance);
	}

	public void setServerFormat(String serverFormat) {
		pdLogger.setServerFormat(serverFormat);
	}

	public Level getLevel() {
		return pdLogger.getLevel();
	}

	public void setComponent(String componentName) {
		pdLogger.setComponent(componentName);
	}

	public void setOrganization(String orgName) {
		pdLogger.setOrganization(orgName);
	}

	public void setProduct(String productName) {
		pdLogger.setProduct(productName);
	}

	public void setLevel(Level level) {
		pdLogger.setLevel(level);
	}

	public void setLogging(boolean enable) {
		// Affects the wrapped logger only. The memory logger keeps logging, or stays off, as set
		// at construction.
		pdLogger.setLogging(enable);
	}

	public boolean isLoggable(Level level) {
		return pdLogger.isLoggable(level);
	}

	public void setClient(String clientName) {
		pdLogger.setClient(clientName);

	}

	/**
	 * Returns the actual PDLogger used.
	 * NOTE: This method should only be called if access to methods NOT defined on ILogger are needed.
	 */
	LogComponent getLogComponent() {
		return pdLogger;
	}

public void removeLogEventListener(LogEventListener logEventListener) {
	// Removes the listener from the wrapped logger only. The memory file handler made for it stays
	// attached and stays in the shared cache.
	pdLogger.removeLogEventListener( logEventListener);


}

	private String getMemoryHandlerFileExtension(){

		// Read fresh on every call from the memoryHandler config. If the key is absent this
		// returns null, and concat then throws.
		DataStore ds = LogManagerFactory.getLogManager().getDataStore();
		DataStoreConfig dsConfig = ds.getConfig(PARENT);
		return (String) dsConfig.get(FILE_EXTENSION);
	}

	//Reuse the memory file handler cached for the same output file and directory, so that several file
	//handlers writing to the same file share one memory trace file handler instead of each
	//adding its own copy
	private synchronized void addFileHandler(final LevelMemoryHandler lmh, final FileHandler fh){
		String outputDirectory = fh.getFileDir();
		String outputFileName = fh.getFileName();

		Properties config = fh.getConfig();
		// A handler with no directory, file name or config gets no memory trace twin and is
		// skipped silently.
		if(outputDirectory!=null && outputFileName!=null && config!=null){
			String cacheKey = new File(outputDirectory, outputFileName).getPath();
			FileHandler cachedFH = traceFileHandlers.get(cacheKey);
			if(cachedFH==null){
				FileHandler copyFH=new FileHandler();
				copyFH.setConfig(config);

				StringBuilder memFileName=new StringBuilder(outputFileName);
				// The copy writes next to the original file, named after it with the extension
				// appended. For example, trace.log with extension mem becomes trace.log.mem.
				copyFH.setFileNameAndDir(memFileName.append(".").append(getMemoryHandlerFileExtension()).toString(), outputDirectory);
				copyFH.setFormatter(fh.getFormatter());
				// Appends and keeps at most 5 files, so dumps from earlier runs are not
				// overwritten.
				copyFH.setAppending(true);
				copyFH.setMaxFiles(5);
				copyFH.setLogging(true);

				lmh.addLogEventListener(copyFH);
				traceFileHandlers.put(cacheKey, copyFH);

			} else{
				lmh.addLogEventListener(cachedFH);
			}
		}
	}

	private LevelMemoryHandler configureMemoryHandler(PDLogger pdLogger){
		DataStore ds = LogManagerFactory.getLogManager().getDataStore();
		LevelMemoryHandler lmh = new LevelMemoryHandler();

		DataStoreConfig dsConfig = ds.getConfig(PARENT);
		// Any value other than "true", ignoring case and including a missing value, turns memory
		// tracing off.
		boolean memoryTraceEnabled=Boolean.valueOf(dsConfig.getProperty(ENABLE_MEMORY_TRACING)).booleanValue();

		// NumQueueEntries must be a decimal integer string. A missing or non-numeric value throws
		// NumberFormatException out of the constructor.
		int queueLength=Integer.parseInt((String) dsConfig.get(QUEUE_LENGTH));

		// Events are kept in the queue until one at ERROR or above arrives. With dump events on,
		// the queue is then written to the file handlers.
		lmh.setLevel(Level.ERROR);
		lmh.setQueueCapacity(queueLength);
		lmh.setLogging(memoryTraceEnabled);
		lmh.setDumpEvents(true);

		return lmh;
	}

	public PDLogger getMemoryLogger() {
		return memLogger;
	}


	/**
	 * Updates the maxLevelLogged member to the specified level if it is higher
	 * than the current maxLevelLogged level.
	 * @param level
	 */
	public void updateMaxLevelLogged(Level level) {
		// Compares the numeric level values. A null level throws NullPointerException before any
		// logging happens.
		if (level.getValue() > maxLevelLogged.getValue()) {
			maxLevelLogged = level;
		}
	}

	/**
	 * Returns the highest level that messages have been logged on this logger.
	 * @return
	 */
	public Level getMaxLevelLogged() {
		return maxLevelLogged;
	}

	/**
	 * Sets maxLevelLogged to the specified value.
	 * @param level
	 */
	public void setMaxLevelLogged(Level level) {
		// Overwrites with no comparison, so this can lower the maximum or reset it, for example
		// after it has been reported.
		maxLevelLogged = level;
	}

	public CorporateLevelLogger getLoggerImpl() {
		// Returns the wrapped logger, not the memory logger, so calls made through it skip the
		// memory trace.
		return pdLogger;
	}

}
