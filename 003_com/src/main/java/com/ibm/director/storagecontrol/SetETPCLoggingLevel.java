/*
 * Makes the srm.level setting in DataStore.properties under the second home directory match the
 * root .level in logging.properties under the first. execute loads the first home's property files
 * into fields, reads DataStore.properties, and turns each level name into a severity number of 1,
 * 2 or 3 through two lookup maps. areLevelsSame compares those numbers; when they differ, the
 * level name with the matching number is written as srm.level and the properties are stored again.
 * The result is 0 when nothing needed changing or the write succeeded, and 1 when a file can't be
 * read or written or a level is missing.
 */
package com.ibm.director.storagecontrol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Acme Software\n\n"
		+ "(C) Copyright Acme Software 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Acme Software.\n\n\n")
public class SetETPCLoggingLevel {
	/**
	 * Same logger name as SCStatus, so both tools share one Logger instance and the
	 * duplicate-handler check in the constructor.
	 */
	private static final Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");

	private static final String CLASSNAME = SetETPCLoggingLevel.class.getSimpleName();

	private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());
	
	/**
	 * Filled by readDirectorPropertyFile from database.properties.
	 */
	private final Properties dirProperties = new Properties();

	/**
	 * Filled by readLWILoggingPropertiesFile; execute reads the root .level key from it.
	 */
	private final Properties logProperties = new Properties();

	public SetETPCLoggingLevel() {

		String LogFileName = "";
		if (System.getProperty("os.name").contains("Win")) {
			LogFileName = "C:\\Windows\\SCruntime.log";
		} else {
			LogFileName = "/var/log/SCruntime.log";
		}

		logger.setUseParentHandlers(false);

		LogFileHandler TempLogFileHandler = null;

		// Check to make sure the log file handler has not already been added
		// on a previous call to main().
		ArrayList<String> DesiredHandlers = new ArrayList<String>();
		DesiredHandlers.add("com.ibm.director.storagecontrol.LogFileHandler");

		Handler[] CurrentHandlers = logger.getHandlers();
		ArrayList<String> CurrentHandlerNames = new ArrayList<String>();
		for (int i = 0; i < CurrentHandlers.length; i++) {
			CurrentHandlerNames.add(CurrentHandlers[i].getClass().getName());
		}

		// Handlers are matched by class name, so the log file handler is attached at most once per
		// JVM, even when SCStatus already added it.
		if (CurrentHandlerNames.containsAll(DesiredHandlers) == false) {
			// Attempt to create a log file handler to append log messages to the log file.
			try {
				TempLogFileHandler = new LogFileHandler(LogFileName, true);
				try {
					logger.addHandler(TempLogFileHandler);
				} catch (SecurityException e) {
					SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", e.getMessage() });
				}
			} catch (IOException e) {
				SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", e.getMessage() });
			}

			logger.setLevel(Level.INFO);
		}

	}

	/**
	 * Command executable gets executed from here. This is the start point.
	 */

	public int execute(String DirectorHome, String TPCHome) {
		String methodName = "execute";
		logger.logp(Level.INFO, CLASSNAME, methodName, "Setting eTPC logging level");

		HashMap<String, Integer> dirLevels = new HashMap<String, Integer>();
		HashMap<String, Integer> tpcLevels = new HashMap<String, Integer>();

		//map the Java level to integer
		dirLevels.put("finest", 1);
		// Every level at or below info collapses to 1, so for example finest and info count as the
		// same level and cause no write.
		dirLevels.put("finer", 1);
		dirLevels.put("fine", 1);
		dirLevels.put("info", 1);
		dirLevels.put("warning", 2);
		dirLevels.put("error", 3);
		dirLevels.put("severe", 3);

		tpcLevels.put("info", 1);
		tpcLevels.put("warning", 2);
		tpcLevels.put("error", 3);

		// The int results of these two reads are ignored. A failed logging.properties read leaves
		// logProperties empty, so .level is null and execute returns 1 further down.
		readDirectorPropertyFile(DirectorHome);
		readLWILoggingPropertiesFile(DirectorHome);


		String dirLogLevel = "";
		String tpcLogLevel = "";

		// The key is srm.level in <TPCHome>/device/conf/DataStore.properties.
		Properties TPCProperties = new Properties();
		File TPCDataStorePropertyFilePath = null;

		// Attempt to read the TPC Properties file
		String TPCDataStorePropertyFileName = TPCHome + File.separator
				+ "device" + File.separator + "conf" + File.separator
				+ "DataStore.properties";

		// Read the TPC Properties file.
		try {
			TPCDataStorePropertyFilePath = new File(TPCDataStorePropertyFileName);
			TPCProperties.load(new FileInputStream(TPCDataStorePropertyFilePath));
		} catch (IOException e) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "Failed while reading TPC Properties file.", e);
			return 1;
		}

		dirLogLevel = logProperties.getProperty(".level");
		logger.logp(Level.INFO, CLASSNAME, methodName, "dir log property = " + dirLogLevel);
		// dif log level should not be null
		if (dirLogLevel == null || dirLogLevel.equals("")) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "dir log property is null.");
			return 1;
		}

		tpcLogLevel = TPCProperties.getProperty("srm.level");
		logger.logp(Level.INFO, CLASSNAME, methodName, "tpc log property = " + tpcLogLevel);
		// tpc log level should not be null
		if (tpcLogLevel == null || tpcLogLevel.equals("")) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "tpc log property is null.");
			return 1;
		}

		//check whether the levels in director and TPC are the same
		boolean levelsame = areLevelsSame(dirLevels, tpcLevels, dirLogLevel.toLowerCase(Locale.US), tpcLogLevel.toLowerCase(Locale.US));
		// Levels are lower-cased with Locale.US before lookup, so "INFO" matches "info" whatever
		// the default locale. The same result also comes back when either level has no mapping, so
		// an unknown name leads to no change.
		if (levelsame) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "No need to do anything since log levels are same.");
			return 0;
		}
		
		//now find the appropriate level name from where one matches
		String tpcMappedLevel="";
		// Takes the key from tpcLevels with the same number, so only a level name that TPC
		// accepts is written.
		for (Map.Entry<String, Integer> entry : tpcLevels.entrySet()) {
			// This point is reached only when both names mapped and their numbers differ. Each
			// number appears once in tpcLevels, so exactly one key matches. For example,
			// .level=FINE (1) with srm.level=warning (2) writes "info".
			if (entry.getValue().equals(dirLevels.get(dirLogLevel.toLowerCase(Locale.US)))) {
				tpcMappedLevel = entry.getKey();
			}
		}

		// replace only the srm.level property, keeping the rest of the file
		TPCProperties.remove("srm.level");
		TPCProperties.put("srm.level", tpcMappedLevel);

		try {
			TPCDataStorePropertyFilePath = new File(TPCDataStorePropertyFileName);
			// store rewrites the whole file from the Properties contents. The other keys survive,
			// but the file's original comments and key order do not, and a timestamp comment line
			// is added.
			TPCProperties.store(new FileOutputStream(TPCDataStorePropertyFilePath), "");
		} catch (IOException e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Writing TPC Properties file failed.", e);
			return 1;
		}

		return 0;

	}

	private int readDirectorPropertyFile(String DIRPATH) {
		String methodName = "readDirectorPropertyFile";
		logger.logp(Level.INFO, CLASSNAME, methodName, "Reading Director Property File...");

		String DirectorPropertyFileName = DIRPATH + File.separator + "lwi"
				+ File.separator + "conf" + File.separator + "overrides"
				+ File.separator + "database.properties";

		File DirectorPropertyFilePath = null;
		try {
			DirectorPropertyFilePath = new File(DirectorPropertyFileName);
			dirProperties.load(new FileInputStream(DirectorPropertyFilePath));
		} catch (IOException e) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "Failed while reading database.properties file.", e);
			return 1;
		}

		return 0;
	}

	private int readLWILoggingPropertiesFile(String DIRPATH) {
		String methodName = "readLWILoggingPropertiesFile";
		logger.logp(Level.INFO, CLASSNAME, methodName, "Reading LWI logging.properties file...");

		String LoggingpropertiesFile = "";
		File LoggingpropertiesFilePath = null;

		try {
			LoggingpropertiesFile = DIRPATH + File.separator + "lwi"
					+ File.separator + "conf" + File.separator + "overrides"
					+ File.separator + "logging.properties";

			LoggingpropertiesFilePath = new File(LoggingpropertiesFile);
			logProperties.load(new FileInputStream(LoggingpropertiesFilePath));
		} catch (IOException e) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "Failed while reading logging.properties file.", e);
			return 1;
		}
		return 0;
	}
	
	/**
	 * Returns true either when both names map to the same number or when either name has no
	 * mapping, so execute treats an unmapped level as "no change needed". For example, dir
	 * "severe" (3) against tpc "error" (3) gives true.
	 */
	private boolean areLevelsSame(@SuppressWarnings("rawtypes") Map dirLevels, @SuppressWarnings("rawtypes") Map tpcLevels, String dirMapping, String tpcMapping) {
		String methodName = "areLevelsSame";
		logger.logp(Level.INFO, CLASSNAME, methodName, "Checking if levels are the same...");

		Integer dird = (Integer)dirLevels.get(dirMapping);
		logger.logp(Level.INFO, CLASSNAME, methodName, "dir mapping value is " + dird);
		if (dird == null) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "No corresponding dirlevel found for " + dirMapping);
			return true;
		}
		
		Integer tpcLevel = (Integer)tpcLevels.get(tpcMapping);
		logger.logp(Level.INFO, CLASSNAME, methodName, "tpc mapping value is " + tpcLevel);
		if (tpcLevel == null) {
			logger.logp(Level.INFO, CLASSNAME, methodName, "No corresponding dirlevel for " + tpcMapping);
			return true;
		}
		
		return (tpcLevel.intValue()==dird.intValue());
				
	}
	
}
