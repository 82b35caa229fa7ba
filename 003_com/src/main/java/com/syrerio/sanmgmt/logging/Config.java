package com.syrerio.sanmgmt.logging;

import com.ibm.log.Formatter;
import com.ibm.log.Level;
import com.ibm.log.mgr.DataStoreConfig;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.ibm.log.util.LogException;
import com.ibm.log.util.MessageCatalog;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.util.MissingRequiredFileException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Reads and updates the logging configuration kept in the property file data store.
 */
public class Config {

   /********************************************************************************************
    * Definition of variables
    *
    * ******************************************************************************************/
	private final String className = "Config";
    LogWrapper logWrap = null;

    protected transient ILogger traceLogger;
    private final String MESSAGE_NAME = "san.LoggingToolkitLogger";  // the logger which writes only certain level.
	private final String TRACE_NAME = "san.logger.trace.LoggingToolkitTraceLogger"; // the logger which writes ALL levels always.
    private MessageCatalog msgcat = new MessageCatalog("com.syrerio.sanmgmt.logging.resources.LoggingToolkitText");
    private PropertyFileDataStore ds = null;
    String baseDir = null;
    String propFile = null;
    String defaultLogDirectory = null;
    boolean localeInitialized;
    int envType = 0;

    public Config(String pathToConfigFile){
        propFile = pathToConfigFile;
        baseDir = com.syrerio.sanmgmt.Environment.getEnv().homeDirectory();
        defaultLogDirectory = baseDir + File.separator + "log";

        initConfig();
    } //constructor

    private void initConfig () {
    	String methodName = "initCOnfig()";
    	logWrap = new LogWrapper();
		logWrap.trace_entry(className, methodName);
        logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName, "propfile is " + propFile +" log directory is " + defaultLogDirectory);
        try {
			// Any pending lastgood recovery has to happen before the data store reads the
			// properties file, inside the same class lock used by writers.
			synchronized (Config.class) {
                restoreLastGoodConfig_IfNecessary();
				ds = new PropertyFileDataStore(propFile);
			}
		} catch (Exception e) {
			logWrap.trace_exception(className, methodName, e, "Failed to instantiate PropertyFileDataStore");
		}
        localeInitialized = false;
        // The "file" config always has its fileDir reset to baseDir/log on construction, which
        // goes through setConfig and may rewrite the properties file.
        setFileDir("file", defaultLogDirectory);
        logWrap.trace_exit(className, methodName);
    } // initConfig

    /**
     *  Method to retrieve a config from the datastore
     *  <p>
     *  This method will retreive an attribute from a specified config in the datastore.
     *  Example: <code>getConfig("formatter.simple", "locale.language");</code>
     *
     *  @param target - String name of the config to retrieve the attribute from
     *  @param key - String name of the attribute to retrieve
     *
     *  @return String value of the key in the target config
     */
    private String getConfig(String target, String key) throws LogException{
    	String methodName = "getConfig";

    	logWrap.trace_entry(className, methodName, target);
        // A missing config and a missing key both raise LogException, so getters never return
        // null.
        if (ds.containsConfig(target)) {
        	DataStoreConfig config = ds.getConfig(target);
        	String value = config.getProperty(key);
        	if (value == null) {
        		logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName, "Null value returned");
        		throw new LogException("Null value returned");
        	}
        	logWrap.trace_exit(className, methodName, value);
        	return value;
        } else {
        	logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName, "Target config not found in datastore", target);
        	throw new LogException("Target config not found in datastore: " + target);

        } // if-else ds contains config
    } // getConfig

    /**
     *  Method to set an attribute value pair in a specific config in the datastore
     *  <p>
     *  This method will set an attribute in a specified config in the datastore.
     *
     *  @param target - String name of the config to set the attribute in
     *  @param key - String name of the attribute to set
     *  @param value - String value to assign to the key in the config
     *
     *  @return boolean value indicating succes or failure.
     */
    private synchronized boolean setConfig(String target, String key, String value) {
    	String methodName = "setConfig";
    	boolean returnValue = false;

		logWrap.trace_entry(className, methodName, target, value);

        if (ds.containsConfig(target)) {
        	DataStoreConfig config = ds.getConfig(target);
        	//check value passed in setting current property value
        	boolean skipSave;
        	// A null value removes the key. skipSave is true when nothing changed: for removal,
        	// the key was absent; for set, the previous value equals the new one (a previously
        	// absent key returns null and so forces a save).
        	if (value == null)
        		skipSave = (config.remove(key) == null);
        	else
        		skipSave = (value.equals(config.setProperty(key, value)));

        	//if property is already set to value, skip saving and just return true
        	if (skipSave)
        		returnValue = true;

        	else try {
        		// Class-level lock shared with initConfig and restoreOrigConfig, so no instance
        		// rewrites DataStore.properties or its lastgood/tmp companions while another is
        		// reading or copying them, even though this method already holds the instance
        		// lock.
        		synchronized (Config.class) {
	                ds.updateConfig(config);
	                // Order matters: the lastgood copy must exist before the properties file is
	                // rewritten, so that a save cut off half way is recovered from lastgood on the
	                // next start. lastgood is removed only after saveConfig reports success.
	                if (backupJLogConfig()) {
		                if (saveConfig()) {
							deleteLastGoodConfig();
		                } else {
		                	logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName, "Failed to save logging configuration into DataStore.properties");
		                }
	                } else {
	                	logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName, "Failed to backup DataStore.properties into DataStore.lastgood, so didn't save logging configuration into DataStore.properties");
	                }
	                // The in-memory data store was updated above, so true is returned even when
	                // the backup or the file save failed; only an exception leaves this false.
	                returnValue = true;
        		}
            } catch (Exception e) {
            	logWrap.trace_exception(className, methodName, e);
            }

        } else {
        	logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName, "Target config not found in datastore", target);
        } // if ds contains target

    	logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // setConfig


    /**
     * Saves the data store to its properties file.
     *
     * @return true if the data store was saved
     */
    private boolean saveConfig()
    {
    	boolean returnVal = false;
        String methodName = "saveConfig";
        logWrap.trace_entry(className, methodName);

		try {
	        ds.saveConfig(true);
			returnVal = true;
		} catch (Throwable t) {
           logWrap.trace_exception(className, methodName, t, "Failed to save logging configuration.");
           t.printStackTrace();
		}

        logWrap.trace_exit(className, methodName);
        return returnVal;
    } // saveConfig

    /**
     * Method to get the debug state of the logger.  If the state is true than all logger output should
     * be send to the console
     */

    public String getDebugState() throws LogException
    {
        String methodName = "getDebugState";
        logWrap.trace_entry(className, methodName);
        String returnValue = getConfig("cli", "debug");
        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getDebugState

    /**
     * Method to set the debug state of the logger.  If the state is true than all logger output should
     * be send to the console
     */
    public boolean setDebugState(boolean onOff)
    {
        String methodName = "setDebugState";
        boolean returnValue = false;

        logWrap.trace_entry(className, methodName);
        // The logger's debug state is changed only after the setting was stored.
        if (setConfig("cli", "debug", new Boolean(onOff).toString()))
        {
            returnValue = true;
            log.setDebugState(onOff);
        }
        else
            returnValue = false;

        logWrap.trace_exit(className, new Boolean(returnValue).toString());
        return returnValue;
    } // setDebugState

    /**
     *  Add the specified handler to the handler list for the specified target.
     */
    public boolean addHandler(String target, String hdlrName)
    {
        String methodName = "addHandler";
        boolean returnValue = true;

        logWrap.trace_entry(className, methodName, target, hdlrName);

        try
        {
            // first get the handlers list
            String handlers = getConfig(target, "listenerNames");

            // A dotted name such as "file.custom" splits into parent "file" and remainder
            // "custom"; a name without a dot gets an empty parent, which only passes if an
            // empty-named config exists.
            int lastDot = hdlrName.lastIndexOf( "." );
            String parentName = "";
            String remainderOfName = "";
            if ( lastDot != -1 ) // if hdlrName contains a dot
            {
                parentName = hdlrName.substring( 0, lastDot );
                remainderOfName = hdlrName.substring( lastDot + 1,
                                                      hdlrName.length() );
            }
            else
            {
                remainderOfName = hdlrName;
            }

            // first check if this is an already existing handler
            if (ds.containsConfig(hdlrName))
            {
                // make sure handler is of class FileHandler
                if (!configOfType(hdlrName, "com.ibm.log.FileHandler"))
                    returnValue = false;
            }
            else
            {       // new user defined handler

                // New handlers are created off of an existing parent
                // handler.  Check to make sure that the parent handler
                // name is valid and of the correct type.
                if (ds.containsConfig(parentName))
                {   // Check the class type of the parent handler
                    if (configOfType(parentName, "com.ibm.log.FileHandler"))
                    {
                        // make sure is a valid handler name. Get the
                        // available handlers list and add the new handler
                        String availableHandlers = getConfig("available", "handlers");
                        if ( availableHandlers.equals("") )
                            availableHandlers += hdlrName ;
                        else
                            availableHandlers += " " + hdlrName;
                        // setup new handlers description and then add new items to
                        // the data store
                        returnValue &= setConfig( parentName,remainderOfName+"."+"description","User defined Handler");
                        setConfig( "available", "handlers", availableHandlers );

                    }
                    else    // invalid parent config
                    {
                        logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName,"New handler {0} must have parent config {1} of class type com.ibm.log.Handler",hdlrName,parentName);
                        returnValue = false;
                    }
                }
                else    // invalid parent config
                {
                    logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName,"New handler {0} must have parent config {1} of class type com.ibm.log.Handler",hdlrName,parentName);
                    returnValue = false;
                }

            }
            if (returnValue)
            {
                // validate that the handler
                // is not already in the list
                if (!alreadyAttatched(handlers, hdlrName))
                {
                    // append with space separator
                    if (handlers.equals("") )
                        handlers += hdlrName;
                    else
                        handlers += " " + hdlrName;

                    // set the handler list
                    returnValue = setConfig(target,"listenerNames",handlers);
                }
            }

        } // try getConfig
        catch(LogException logE)
        {
            returnValue = false;
        }

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // addHandler

    /**
     *  Remove the specified handler to the handler list for the specified target.
     */
    public boolean removeHandler(String target, String hdlrName)
    {
    	String methodName = "removeHandler";
    	String updatedHandlers = "";
    	boolean returnValue = false;

    	logWrap.trace_entry(className, methodName, target, hdlrName);

        try
        {
            // get the handlers list and rebuild the list since can not remove a single item from a String
            String handlers = getConfig(target, "listenerNames");
            StringTokenizer stHandlers = new StringTokenizer(handlers, " ");
            boolean firstAdd = true;
            while (stHandlers.hasMoreTokens())
            {
                String tempHandler = stHandlers.nextToken();
                // Every occurrence of the name is dropped. The list is written back even if
                // nothing was removed, and an empty list is stored as "".
                if (!tempHandler.equals(hdlrName))
                {
                    if (!firstAdd)      // insert space before every handler but the first
                    {
                        updatedHandlers += " ";
                    }
                    firstAdd = false;
                    updatedHandlers += tempHandler;
                }
            }
            // set the handler list to the updated one and skip the removed item
            returnValue = setConfig(target,"listenerNames",updatedHandlers);
        } // try getConfig and setConfig try block
        catch(LogException logE)
        {
            returnValue = false;
        }

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // removeHandler

    /**
     *  Obtains a filter key for the specified component id.
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @return the filter key
     */
    public String getFilterKey(String target) throws LogException
    {
    	String methodName = "getFilterKey";
    	String returnValue;
        logWrap.trace_entry(className, methodName, target);

    	// The performance component keeps its level in PmControl's trace logger rather than in the
    	// data store, so it is read from there.
    	if (target.equalsIgnoreCase("com.ibm.tpc.perf")) {
    		returnValue = PmControl.getInstance().getLoggingService().getTraceLogger().getLevel().getName();
    	} else {
    		returnValue = getConfig(target, "level");
    	}

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getFilterKey


    /**
     *  Sets the filter key for the specified component id.
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @param filterKey the filter key to set.
     *
     *  @return Boolean indicating whether the set was successful
     * @throws MissingRequiredFileException
     */
    public boolean setFilterKey(String target, String filterKey)
    throws MissingRequiredFileException {

        String methodName = "setFilterKey";
        boolean returnValue = false;
        boolean validKey = false;
        // Matching is case-insensitive; for data store targets the key is stored in upper case.
        String[] validFilterKeys = {"ALL", "DEBUG_MAX", "DEBUG_MID", "DEBUG_MIN", "ERROR", "FATAL", "INFO", "OFF", "WARN"};

        logWrap.trace_entry(className, methodName, target, filterKey);

        // validate the filter key is "correct'.
        for (int i = 0; i < validFilterKeys.length; i++) {
        	if (filterKey.equalsIgnoreCase(validFilterKeys[i])) {
        		validKey = true;
        	}
        }
        //At this point we have a valid key.
        if (validKey) {
        	if (target.equalsIgnoreCase("com.ibm.tpc.perf")) {
        		PmControl pmControl = PmControl.getInstance();
        		Level originalLevel = pmControl.getLoggingService().getTraceLogger().getLevel();
        		// If updating the performance properties file fails, the trace logger is put back
        		// to the level it had before, and false is returned.
        		try {
        	    	if (pmControl.getLoggingService().setTraceLevel(getPMTraceLevel(filterKey))) {
        	    		PmProperties.getInstance().updatePmProperties("com.ibm.tpc.perf.LoggerLevel", filterKey);
        	    		returnValue = true;
        	    	}
        		} catch (IOException e) {
        			PmControl.getInstance().getLoggingService().setTraceLevel(getPMTraceLevel(originalLevel.getName()));
        		}
        	} else {
        		returnValue = setConfig(target, "level", filterKey.toUpperCase());
        	}
        }

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    }

    /**
     * Maps the filter keys to PM trace levels: DEBUG_MID gives 3, DEBUG_MAX gives 4, and every
     * other valid key, including OFF and ALL, gives 2.
     */
    private int getPMTraceLevel(String filterKey) {
    	int traceLevel = 2;
    	if (filterKey.equalsIgnoreCase("DEBUG_MID")) {
    		traceLevel = 3;
    	} else if (filterKey.equalsIgnoreCase("DEBUG_MAX")) {
    		traceLevel = 4;
    	}

    	return traceLevel;
    }

    /**
     *  Obtains ability to log from the specified component id.
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @return the configured "logging" value
     */
    public String getIsLogging(String target) throws LogException
    {
    	String methodName = "getIsLogging";

        String returnValue;
        logWrap.trace_entry(className, methodName, target);

        returnValue = getConfig(target, "logging");

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getIsLogging

    /**
     *  Sets the ability to log from the specified component id.
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @param trueFalse to specify if the object is able to log
     *
     *  @return Boolean indicating whether the set was successful
     */
    public boolean setIsLogging(String target, String trueFalse)
    {
    	String methodName = "setIsLogging";

        boolean returnValue = false;
        logWrap.trace_entry(className, methodName, target, trueFalse);

        // Accepted case-insensitively but stored as given, so "TRUE" is saved as is, while
        // getListOLoggers only treats the exact string "true" as on.
        if ( trueFalse.equalsIgnoreCase("true") || trueFalse.equalsIgnoreCase("false") ) {
            returnValue = setConfig(target, "logging", trueFalse);
        }
        else {
            logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName, "isLogging value " + trueFalse + " is invalid.  Must be true or false");
            returnValue = false;
        }

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // setIsLogging

    /**
     *  Obtains the Maximum number of files to keep from the specified component id.
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @return The maximum number of files to keep
     */
    public String getMaxFiles(String target) throws LogException
    {
    	String methodName = "getMaxFiles";

        String returnValue;
        logWrap.trace_entry(className, methodName, target);

        returnValue = getConfig(target, "maxFiles");

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;

    } // getMaxFiles


    /**
     *  Sets the Maximum number of files to keep from the specified component id.
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @param MaxFiles the number of files to keep
     *
     *  @return Boolean indicating whether the set was successful
     */
    public boolean setMaxFiles(String target, String MaxFiles)
    {
    	String methodName = "setMaxFiles";

        boolean returnValue = false;
        logWrap.trace_entry(className, methodName, target, MaxFiles);

        returnValue = setConfig(target, "maxFiles", MaxFiles);

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // setMaxFiles

    /**
     *  Obtains the Max file size from the specified component id.
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @return The max file size
     */
    public String getMaxFileSize(String target) throws LogException
    {
    	String methodName = "getMaxFileSize";

        String returnValue;
        logWrap.trace_entry(className, methodName, target);

        returnValue = getConfig(target, "maxFileSize");

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getMaxFileSize

    /**
     *  Sets the max file size from the specified component id.
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @return Boolean indicating whether the set was successful
     */
    public boolean setMaxFileSize(String target, String MaxFileSize)
    {
    	String methodName = "setMaxFileSize";

        boolean returnValue = false;
        logWrap.trace_entry(className, methodName, target, MaxFileSize);

        returnValue = setConfig(target, "maxFileSize", MaxFileSize);

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // setMaxFileSize


    /**
     *  Obtains the formatter used by the specified component id.
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @return The name of the formatter
     */
    public String getFormatter(String target) throws LogException
    {
    	String methodName = "getForamtter";

        String returnValue;
        logWrap.trace_entry(className, methodName, target);

        returnValue = getConfig(target, "formatterName");

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getFormatter

    /**
     *  Sets the formatter in use for a specified component id
     *
     *  @param target the component id of the object to which the filter key applies.
     *
     *  @return Boolean indicating whether the set was successful
     */
    public boolean setFormatter(String target, String formatter)
    {
    	String methodName = "setForamtter";

        boolean returnValue = false;
        logWrap.trace_entry(className, methodName, target, formatter);

        returnValue = setConfig(target, "formatterName", formatter);

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // setFormatter


    /**
     *  Obtains the current Log File name for the specified handler name.
     *
     *  @param hdlrName the name of the handler.
     *
     *  @return The current Log File name for the specified handler name.
     */
    public String getFileName(String hdlrName) throws LogException
    {
    	String methodName = "getFileName";

        String returnValue;
        logWrap.trace_entry(className, methodName, hdlrName);

        returnValue = getConfig(hdlrName, "fileName");

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getFileName

    /**
     *  Sets the current Log File name for the specified handler name.
     *
     *  @param hdlrName the name of the handler.
     *
     *  @return Boolean indicating whether the set was successful
     */
    public boolean setFileName(String hdlrName, String fileName)
    {
    	String methodName = "setFileName";

        boolean returnValue = false;
        logWrap.trace_entry(className, methodName, hdlrName, fileName);

        returnValue = setConfig(hdlrName, "fileName", fileName);

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // setFileName

    /**
     *  Obtains the current locale setting for the specified formatter.
     *
     *  @param formatterName the name of the formatter.
     *
     *  @return The current locale of the formatter as a string.
     */
    public String getLocale(String formatterName) throws LogException
    {
        String methodName = "getLocale";
        String returnValue = null;
        logWrap.trace_entry(className, methodName, formatterName);

        LogManager lm = LogManagerFactory.getLogManager();
        try {
            Formatter formatter = (Formatter) lm.getObject(formatterName);
            Locale locale = formatter.getLocale();
            returnValue = locale.toString();
        } catch (Exception e) {
            logWrap.trace_exception(className, methodName, e, "Failed to get formatter object");
            throw new LogException("Failed to get formatter object");
        }

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getLocale

    /**
     *  Obtains the locales listed as available in the datastore.
     *
     *  @return The available locales, one per line.
     */
    public String getAvailableLocales() throws LogException
    {
    	String methodName = "getAvailableLocales";
        String value = "";
        String returnValue = "";
        logWrap.trace_entry(className, methodName);

        try {
            value = getConfig("available", "locales");

            StringTokenizer st = new StringTokenizer(value, " ");
            while (st.hasMoreTokens()) {
                returnValue += st.nextToken() + "\n";
            }

        } catch (LogException e) {
            logWrap.trace_exception(className, methodName, e, "Failed to get available handlers");
            throw new LogException("Failed to get available");
        }

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getAvailableLocales


    /**
     *  Set the locale for a formatter.
     *
     *  @param formatterName the name of the formatter.
     *  @param locale the locale, for example en_US, or "default".
     *
     *  @return Boolean indicating whether the set was successful
     */
    public boolean setLocale(String formatterName, String locale)
    {
    	String methodName = "setLocale";
        boolean returnValue = false;
        Locale newLocale = null;

        logWrap.trace_entry(className, methodName,  formatterName, locale);

        LogManager lm = LogManagerFactory.getLogManager();
        String language = "";
        String country = "";
        // "default" takes the JVM default locale but stores empty language and country. Otherwise
        // "en_US" splits into language "en" and country "US"; a blank string makes nextToken throw
        // before anything is saved.
        if (locale.equals("default")) {
            newLocale = Locale.getDefault();
        } else {
            StringTokenizer st = new StringTokenizer(locale, " \t\n\r\f_");
            language = st.nextToken();
            if (st.hasMoreTokens()) {
                country = st.nextToken();
            }
            newLocale = new Locale(language,country);
        }

        // Only the formatter update can fail inside the try; the setConfig results are ignored, so
        // a failed persist still returns true.
        Formatter formatter = (Formatter) lm.getObject(formatterName);
        try {
            //Need to first persist the new locale to the datastore.
            setConfig(formatterName,"locale.language", language);
            setConfig(formatterName,"locale.country", country);
            formatter.setLocale(newLocale);
            returnValue = true;
        } catch (Exception e) {
            logWrap.trace_exception(className, methodName,e);
            return false;
        }

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // setLocale



    /**
     *  Set the locale for a formatter.
     *
     *  @param formatterName the name of the formatter.
     *
     *  @return Boolean indicating whether the set was successful
     */
    public boolean setLocale(String formatterName, String Lang, String Country)
    {
    	String methodName = "setLocale";
        boolean returnValue = false;

        logWrap.trace_entry(className, methodName,  formatterName);

        LogManager lm = LogManagerFactory.getLogManager();
        Locale newLocale = new Locale(Lang, Country);
        try {
            // Unlike the other setLocale, the formatter is changed before the datastore values are
            // written.
            Formatter formatter = (Formatter) lm.getObject(formatterName);
            formatter.setLocale(newLocale);
            setConfig(formatterName,"locale.language",Lang);
            setConfig(formatterName,"locale.country",Country);
            returnValue = true;
        } catch (Exception e) {
            logWrap.trace_exception(className, methodName, e);
        }

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // setLocale

    /**
     *  Initializes the locales of all available formatters.
     *  Each formatter's current locale is read and set again, which also stores it in the datastore.
     *  This is done only once.
     *
     *  @return true of locales initialized;  false otherwise.
     */
    public boolean initLocale() {
        String methodName = "initLocale";
        boolean returnValue = false;

        logWrap.trace_entry(className, methodName, new Boolean(localeInitialized).toString());

        // if we have not already initialized the locale do so now
        if (!localeInitialized) {
            try {
                String formatters = getConfig("available", "formatters");
                StringTokenizer st = new StringTokenizer(formatters, " ");

                while (st.hasMoreTokens()) {
                    String formatter = st.nextToken();
                    String locale = null;
                    try {
                        locale = this.getLocale(formatter);
                    } catch (Exception e) {
                        logWrap.trace_exception(className, methodName, e);
                        return false;
                    }
                    // Reapplying the formatter's locale writes its language and country back into
                    // the datastore.
                    setLocale(formatter, locale);
                }
                this.localeInitialized = true;
                returnValue = true;
            } catch (LogException logE) {
                returnValue = false;
            }
        }

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;

    } // initLocale


    /**
     *  Sets the log file dir for the specified handler.
     *
     *  @param target the component id of the handler to which the file dir applies.
     *
     *  @param fileDir the absolute path to the log file directory
     *
     *  @return indication of success
     */
    private boolean setFileDir(String target, String fileDir)
    {
    	String methodName = "setFileDir";

        boolean returnValue = false;
        logWrap.trace_entry(className, methodName, target, fileDir);

        returnValue = setConfig(target, "fileDir", fileDir);

        logWrap.trace_exit(className, methodName, new Boolean(returnValue).toString());
        return returnValue;
    } // setFileDir


    public String getAvailableHandlers() throws LogException
    {
        String methodName = "getAvailableHandlers";
        String value = "";
        String returnValue = "";

        logWrap.trace_entry(className, methodName);

        value = getConfig("available", "handlers");
        StringTokenizer st = new StringTokenizer(value, " ");
        while (st.hasMoreTokens())
        {
            returnValue += st.nextToken() + "\n";
        }

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getAvailableHandlers


    public String getAvailableFormatters() throws LogException
    {
        String methodName = "getAvailableFormatters";
        String value = "";
        String returnValue = "";

        logWrap.trace_entry(className,methodName);

        value = getConfig("available", "formatters");
        StringTokenizer st = new StringTokenizer(value, " ");
        while (st.hasMoreTokens())
        {
            returnValue += st.nextToken() + "\n";
        }

        logWrap.trace_exit(className, methodName, returnValue);
        return returnValue;
    } // getAvailableFormatters


    public void setDefaults() throws LogException
    {   File  inputFile;
    	File  outputFile;
    	String methodName = "setDefaults";

        logWrap.trace_entry(className, methodName);

        // copy the .bak data store file over the .properties
        inputFile = new File(baseDir + File.separator + "conf" + File.separator + "DataStore.bak");
        outputFile = new File(baseDir + File.separator + "conf" + File.separator + "DataStore.properties");
        try {
            FileReader in = new FileReader(inputFile);
            FileWriter out = new FileWriter(outputFile);
            int c;
            while ((c = in.read()) != -1)
                out.write(c);

            in.close();
            out.close();
        } catch (Exception e) {
            throw new LogException("Failed to restore the default logging configuration.");
        }

        logWrap.trace_exit(className, methodName);

    } //setDefaults



    //Get's the Config's data store.
     PropertyFileDataStore getDataStore(){
    	return ds;
    }

    String getDataStoreFilepath() {
    	return propFile;
    }

    /**
     * Lists the configured loggers as a table of state, filter, handlers and name.
     *
     * @param type the logger type to list, or "ALL"
     * @return the formatted table
     */
    public String getListOLoggers( String type ) throws LogException {
       String methodName = "getListOLoggers";
       // Loggers are listed from the children of these two base configs only; a missing base
       // config aborts the whole listing with an exception.
       String[] loggerBaseConfig = {"san", "srm" };
       Iterator children = null;
       StringBuffer returnValue = new StringBuffer();
       BlockFormatter fmt       = new BlockFormatter();
       logWrap.trace_entry(className, methodName, type);
        // Columns: state, loglevel, [handler list]   path.loggerName
        String[] columnText =  { "","","","" };
        // Widths for state, filter, handlers and logger name, in that order, for BlockFormatter.
        int[] columnWidth   =  {   5,   9, 12,   50 };
        boolean listAllTypes = type.equalsIgnoreCase("ALL");
        try
        {
           columnText[0]  =  msgcat.getMessage( "header_state" );
           columnText[1]  =  msgcat.getMessage( "header_filter" );
           columnText[2]  =  msgcat.getMessage( "header_handlers" );
           columnText[3]  =  msgcat.getMessage( "header_logger"  );
           returnValue.append( fmt.format(columnText,   columnWidth) );
        }
        catch ( Exception ignored1 ) {/* header is left out */  }
        // each of these "starting points" in loggerBaseConfig may have child configs.
        // BUT we have to go one level deeper to get the actual loggers

        for ( int i = 0; i < loggerBaseConfig.length; i++ )
        {
            // Get config for component. ie san, srm, etc.
            if(ds.containsConfig( loggerBaseConfig[i] ))
            {
                DataStoreConfig config = ds.getConfig( loggerBaseConfig[i] );
                if (config != null )
                {
                    // Get enumeration of mapping levels (eg. san.fcm)
                    children = config.getChildren();
                    if (children != null)
                    {
                        while (children.hasNext())    // Each sub level (eg. san.fcm)
                        {
                            DataStoreConfig childConfig = (DataStoreConfig)children.next();
                            String currentLoggerType = childConfig.getProperty("LoggerType");
                            if (currentLoggerType == null) {
                                logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName,"Logger configuration is incomplete.");
                                // A child without LoggerType is treated as matching the requested
                                // type, so it is always listed.
                                currentLoggerType = type;
                            }
                            if (listAllTypes ||currentLoggerType.equalsIgnoreCase(type))
                            {
                                //Get the name of the child
                                    try
                                    {
                                       columnText[0] = ( childConfig.getProperty("logging" ).equals("true") ?
                                                         msgcat.getMessage( "on" ) : msgcat.getMessage( "off" ));
                                       columnText[1] = childConfig.getProperty("level" );
                                       columnText[2] = childConfig.getProperty("listenerNames" );
                                       columnText[3] = childConfig.getProperty("name" );
                                       returnValue.append( fmt.format(columnText,   columnWidth) );
                                    }
                                    catch ( Exception ignored2 ) {/*nop*/}
                            }   // end if
                        }   // end sub while
                    }   // end if child
                    else
                    {
                        logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName,"Failed to get enumeration of child config for parent {0}", loggerBaseConfig);
                        throw new LogException("Failed to get enumeration of child config for parent");
                    }
                }   // end if config is not null
                else
                {
                    logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName,"Failed to get config for ", loggerBaseConfig);
                    throw new LogException("Failed to get config");
                }
            }   // end if container has config
            else
            {
                logWrap.trace_text(IRecordType.TYPE_ERROR, className, methodName,"Logging configuration does not contain config for ",  loggerBaseConfig);
                throw new LogException("Logging configuration does not contain config");
            }
        }   // end sub-for i < loggerBaseConfig
        logWrap.trace_exit(className, methodName);
        return returnValue.toString();
    } // getListOLogers


    public String getHandlers( String name ) {
       String methodName ="getHandlers";
       String returnValue ="";
       logWrap.trace_entry( className, methodName, name );
       if(ds.containsConfig( name ))
       {
           DataStoreConfig config = ds.getConfig( name );
           if (config != null )
           {
               String listeners = config.getProperty( "listenerNames" );
               StringTokenizer st = new StringTokenizer( listeners, " ");
               while (st.hasMoreTokens())
               {
                   String oneListener = st.nextToken();
                   // Only listeners whose names begin with "file." are returned, each followed by
                   // a space.
                   if ( oneListener.startsWith("file.") )
                       returnValue += oneListener +" ";
               }    // end while
           }    // end if config != null
       } // end if container has name
       logWrap.trace_exit( className, methodName );
       return returnValue;
    } // getHandlers

    /**
     * Returns a boolean value whether the specified substring is
     * currently attatched to the specified string.
     *
     * @param string    String list to check in
     * @param substring String to verify attachment
     * @return  boolean value of the substrings existence in the string
     */
    private boolean alreadyAttatched( String string, String substring )
    {
        // Tokenizes on default whitespace and requires an exact token match, so "file.a" does not
        // match "file.ab".
        StringTokenizer tok = new StringTokenizer( string  );
        boolean result = false;

        while ( tok.hasMoreTokens() )
        {
            if (substring.equals( tok.nextToken() ) )
                result = true;
        }
        return result;
    } // alreadyAttatched

    /**
     *  Determine if specified component config is of specified Type
     *
     *  @param objectName the component config to verify the class type
     *
     *  @return boolean reflecting if the specified object matches the Type
     */
    public boolean configOfType(String objectName, String Type) throws LogException
    {
        String methodName = "configOfType";
        boolean returnValue = false;
        Class objectClass = null;
        Class compareClass = null;

        String objectClassName = getConfig(objectName, "className");
        if ( objectClassName != null) {
            try {
                // If either class cannot be loaded, compareClass stays null or the match fails and
                // the result is false.
                objectClass = Class.forName(objectClassName);
                compareClass = Class.forName(Type);
            } catch (ClassNotFoundException e) {
            	logWrap.trace_exception(className, methodName, e);
            }

            if (compareClass != null) {
                // Check to see if the "objectName" is of the same
                // type (or a subclass, or that type)
                if (compareClass.isAssignableFrom(objectClass)) {
                    returnValue = true;
                }
            }

        } else {
            returnValue = false;
        }

        return returnValue;
    } // configOfType

    /**
     * Copies character by character through the platform default encoding and keeps the source's
     * modification time on the copy. Any failure, including a missing source, becomes a
     * LogException and may leave a partial or deleted target.
     */
    private void copyFile(String orig, String copy) throws LogException
    {
        File  inputFile = new File (orig);
        File  outputFile = new File(copy);

        // delete the output file if it already exists
        outputFile.delete();

        // copy the config of the file
        try
        {
            FileReader in = new FileReader(inputFile);
            FileWriter out = new FileWriter(outputFile);
            int c;
            while ((c = in.read()) != -1) {
                out.write(c);
            }
            out.flush();
            in.close();
            out.close();
            //Set last modified date to match the origional file.
            outputFile.setLastModified(inputFile.lastModified());
        }
        catch (Exception e){
            throw new LogException("File copy failed");
        }
    }

    public boolean restoreOrigConfig()
    {
        logWrap.trace_entry(className, "restoreOrigConfig");
        boolean result=false;
        // Reads and writes under baseDir/conf, while ds is reloaded from propFile; the two only
        // refer to the same file when propFile points there.
        String origConfigFile = baseDir + File.separator + "conf" + File.separator + "DataStore.defaults";
        String currConfigFile = baseDir + File.separator + "conf" + File.separator + "DataStore.properties";
        try
        {
        	//Make sure we don't overwrite DataStore while another thread is using it.
        	synchronized (Config.class) {
        		copyFile(origConfigFile, currConfigFile);
        	}
            // Reloaded outside the class lock, after the copy has finished.
            ds = new PropertyFileDataStore(propFile);
            setFileDir("file", defaultLogDirectory);
            result=true;
        }
        catch (Exception e)
        {
            logWrap.trace_exception(className, "restoreOrigConfig", e);
        }
        logWrap.trace_exit(className, "restoreOrigConfig");
        return(result);
    }

     /**
      * Copies the properties file for jLog to a temp file.  If no "last good" config exists, the
      * temp copy becomes the "last good" config.
      * @return false if the backup failed
      */
     private boolean backupJLogConfig() {
        // Writes a copy of the current properties into DataStore.tmp, and promotes it to lastgood
        // only when no usable (existing, non-empty) lastgood exists, so an older good copy is
        // never replaced by a possibly newer bad one. An empty or missing properties file is not
        // backed up and still counts as success.
        boolean result = true;
         String origConfigFile = baseDir + File.separator + "conf" + File.separator + "DataStore.properties";
        String lastgoodConfigFile = baseDir + File.separator + "conf" + File.separator + "DataStore.lastgood";
         String tmpConfigFile  = baseDir + File.separator + "conf" + File.separator + "DataStore.tmp";
        try {
            File origFile = new File(origConfigFile);
             File lastgoodFile = new File (lastgoodConfigFile);
             File tmpFile = new File(tmpConfigFile);

             // Stale tmp is removed first; copyFile also deletes its target, so this only matters
             // when the properties file is skipped below.
             tmpFile.delete();
             if(origFile.exists() && origFile.isFile() && origFile.length() > 0) {
                copyFile(origConfigFile, tmpConfigFile);
                 if (!lastgoodFile.exists() || ! lastgoodFile.isFile() || lastgoodFile.length() <= 0) {
                       result = tmpFile.renameTo(lastgoodFile);
                 }
             }
        } catch (Exception e) {
            result = false;
            logWrap.trace_exception(className, "backupJLogConfig", e);
        }
        return result;
     }

     private boolean deleteLastGoodConfig() {
         boolean result = false;
    	 logWrap.trace_entry(className, "deleteLastGoodConfig");
         String lastGoodConfigFile = baseDir + File.separator + "conf" + File.separator + "DataStore.lastgood";
         try {
             File file = new File(lastGoodConfigFile);
             result = file.delete();
         } catch (Exception e) {
           logWrap.trace_exception(className, "deleteLastGoodConfig", e);
         }
         logWrap.trace_exit(className, "deleteLastGoodConfig");
         return result;
     }

     /**
      * On startup, a non-empty lastgood file means the previous save began but never finished, so
      * it is copied over DataStore.properties before the data store loads it and then deleted.
      * This returns true only when that copy succeeded; a failed copy is traced and the existing
      * properties file is left in place.
      */
     private boolean restoreLastGoodConfig_IfNecessary() throws LogException {
    	 logWrap.trace_entry(className, "restoreLastGoodConfig_IfNecessary");
    	 String methodName = "restoreLastGoodConfig_IfNecessary";
    	 File lastGoodFile = new File (baseDir + File.separator + "conf" + File.separator + "DataStore.lastgood");
    	 boolean copyResult = false;
    	 if(lastGoodFile.exists() && lastGoodFile.isFile() && lastGoodFile.length() > 0) {
    		 //This means that the jlog config was not successfully saved durring the last shutdown.  We therefore won't
    		 // use the properties config from the last run, since there may be corruption (like truncation) in that properties file, we will
    		 // use the backed up configuration instead
    		 logWrap.trace_text(IRecordType.TYPE_INFO, className, methodName, "Failed to save logging configuration durring the last shutdown.  Last good configuration will be used.");
    		 try {
    			 copyFile(baseDir + File.separator + "conf" + File.separator + "DataStore.lastgood", baseDir + File.separator + "conf" + File.separator + "DataStore.properties");
    			 deleteLastGoodConfig();
    			 copyResult = true;
    		 } catch (LogException e) {
    			 logWrap.trace_exception(className, methodName, e);
    		 }

    	 }
    	 logWrap.trace_exit(className, "restoreLastGoodConfig_IfNecessary");
    	 return copyResult;
     }
} //Config class
