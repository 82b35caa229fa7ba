package com.ibm.srm.utils.logging;

import java.util.ResourceBundle;

/**
 * This interface represents a logger, which logs messages to disk.
 */
public interface ILogger {

	/**
	 * Logs the message described by messageKey to the log file.  The message is formatted through
	 * the associated resource bundle together with the args values.
	 * 
	 * @param messageKey The text message key associated with an event to log
	 * @param args Variable arguments for the given text message key
	 */
	public void log(String messageKey, Object... args);
	
	/**
	 * Returns the current log file name which does not include a specified directory; for ex:
	 * if the logFile was XYZ.log in folder directorName, this method would return XYZ.log
	 * @return The current log file name
	 */
	public String getLogFileName();
	
	/**
	 * Gets the directory name of the log files.
	 * @return The directory Name.
	 */
	public String getDirectoryName();
	
	/** 
	 * Gets the resource bundle name associated with this logger
	 * @return The resource bundle name
	 */
	public String getResourceBundleStr();
	
	/** 
	 * Gets the resource bundle associated with this logger
	 * @return The resource bundle
	 */
	public ResourceBundle getResourceBundle();
	
	/**
	 * Closes the logger.
	 */
	public void closeLogger();
}
