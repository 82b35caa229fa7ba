package com.ibm.tpc.infrastructure.database.migration.logging;

import com.ibm.log.LevelLogger;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.DataStore;
import com.ibm.log.mgr.DataStoreConfig;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.ibm.tpc.infrastructure.database.migration.util.ConfigMgr;

import java.io.File;

/**
 * This instantiates the jlog utilities that provide logging and tracing. If
 * this class is not instantiated, then no log/trace files are created.
 */
public class LogMgr {
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n"
            + "(C)Copyright Acme Software 2004.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

    private static final String LOG_PROP_FILE_NAME = "migrationLogging.properties";

    public static final String TRACE_GENERAL = "migration.trc.general";

    public static final String LOG_GENERAL = "migration.msg.general";

    public static final String TRACE_DISK = "migration.trc.disk";

    public static final String LOG_DISK = "migration.msg.disk";

    public static final String TRACE_PERFORMANCE = "migration.trc.performance";

    public static final String LOG_PERFORMANCE = "migration.msg.performance";
    
    public static final String TRACE_EXPERT = "migration.trc.expert";
    
    public static final String LOG_EXPERT = "migration.msg.expert";
    
    public static final String TRACE_FABRIC = "migration.trc.fabric";
    
    public static final String LOG_FABRIC = "migration.msg.fabric";
    
    public static final String TRACE_TPC313 = "migration.trc.tpc313";
    
    public static final String LOG_TPC313 = "migration.msg.tpc313";
    
    public static final String TRACE_TPC33 = "migration.trc.tpc33";
    
    public static final String LOG_TPC33 = "migration.msg.tpc33";
    
    public static final String LOG_DATA = "migration.msg.data";
    
    public static final String TRACE_DATA = "migration.trc.data";

    private static LogManager logManager = null;

    // Set once the base directory has been prepended to the log file
    // directory read from the logging properties file.
    private static boolean logDirSet = false;

    static {
        /*
         * This turns off the jlog log command window.
         */
        System.setProperty("jlog.noLogCmd", "true");
    }

    /**
     * Returns a Logger object associated with the name passed in.
     * @param name The name of the logger as defined in the logging.properties file.
     * @return Logger Logger object that is to write to a log file.
     */
    public static Logger getLogger(String name) {
        // The returned logger is cast to LevelLogger, so a name configured as another logger type
        // fails here with a ClassCastException.
        LevelLogger pd = (LevelLogger) (Object) getLogManager().getLogger(name);
        Logger logger = new Logger(pd);
        return logger;
    }

    /**
     * Returns a Tracer object associated with the name passed in.
     * @param name The name of the Tracer as defined in the logging.properties file.
     * @return Tracer Object that is to write to a trace file.
     */
    public static Tracer getTracer(String name) {
        // The cast requires the configured logger to be a PDLogger; any other type throws a
        // ClassCastException.
        PDLogger pd = (PDLogger) getLogManager().getLogger(name);
        Tracer tracer = new Tracer(pd);
        return tracer;
    }

    /**
     * Returns the filename associated with the logger/tracer name passed in.
     * @param componentName The name of the logger or tracer as defined in the .properties file.
     * @return String Name of the file as defined in the .properties file.
     */
    public static String getFilename(final String componentName) {
        String filename = null;
        String dirName = null;
        String path = null;

        // get file listener config
        final DataStore ds = getLogManager().getDataStore();
        // Every logger shares the single "file" listener config, so its fileDir is the directory
        // for all log and trace files.
        DataStoreConfig dir = ds.getConfig("file");

        // get the log file directory
        dirName = dir.getProperty("fileDir");

        // get the name of the log file
        DataStoreConfig component = ds.getConfig(componentName);
        // An unknown component name still yields a path, but one ending in "null", because
        // filename is never set.
        if (component != null) {
            String listenerName = component.getProperty("listenerNames");
            // With no listener configured there is no file to name, so null is returned rather
            // than a bare directory.
            if (listenerName == null) {
                return null;
            }

            DataStoreConfig listener = ds.getConfig(listenerName);
            if (listener != null) {
                filename = listener.getProperty("fileName");
            }
        }

        // Append the path and file name together
        if (dirName.endsWith(File.separator)) {
            path = dirName + filename;
        }
        else {
            path = dirName + File.separator + filename;
        }

        return path;
    }

    private static LogManager getLogManager() {
        // The manager is built lazily on first use; this is not synchronized, so concurrent first
        // calls could each build one.
        if (logManager == null) {
            ConfigMgr cm = ConfigMgr.getConfigMgr();
            // The config directory name is used as a prefix with nothing added, so it must already
            // end in a separator.
            String propFile = cm.getConfigDirName() + "migrationLogging.properties";
            try {
                DataStore ds = new PropertyFileDataStore(propFile);
                logManager = LogManager.getManager(ds);
                // The log directory is set right after the manager is assigned, because
                // setLogDirectory calls getLogManager again and would otherwise recurse.
                setLogDirectory();
            }
            catch (final Exception e) {
                System.err.println("Could not load the datastore property file.");
                System.err.println(propFile + ": make sure this is in the classpath");
                e.printStackTrace();
                // Logging is treated as essential: a missing or unreadable properties file ends
                // the whole process.
                System.exit(-1);
            }
        }
        return logManager;
    }

    /**
     * Returns the logging properties file name.
     * @return String Name of the file.
     */
    public static String getLogPropertyFileName() {
        return LOG_PROP_FILE_NAME;
    }

    /**
     * Adds the base directory to the beginning of the file directory. Only
     * done once.
     */
    private static void setLogDirectory() {
        // The guard keeps the base directory from being prepended twice, which would nest it once
        // more on each call.
        if (!logDirSet) {

            ConfigMgr cm = ConfigMgr.getConfigMgr();

            // get file listener config
            final DataStore ds = getLogManager().getDataStore();
            DataStoreConfig dir = ds.getConfig("file");
            // get the log file directory
            String readLogDir = dir.getProperty("fileDir");
            String logDir = cm.getBaseDirectory();
            if (!logDir.endsWith(File.separator)) {
                logDir = logDir + File.separator;
            }

            // concatenate the base directory with the read log directory
            dir.setProperty("fileDir", logDir + readLogDir);

            logDirSet = true;
        }
    }
}
