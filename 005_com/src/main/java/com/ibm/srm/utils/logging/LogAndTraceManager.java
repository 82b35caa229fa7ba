package com.ibm.srm.utils.logging;

import com.ibm.srm.utils.logging.impl.CloseableFileHandler;
import com.ibm.srm.utils.logging.impl.CloseableFileHandlerFactory;
import com.ibm.srm.utils.logging.impl.LogFormatter;
import com.ibm.srm.utils.logging.impl.Logger;
import com.ibm.srm.utils.logging.impl.LoggerAndTracer;
import com.ibm.srm.utils.logging.impl.SystemOutTraceLogger;
import com.ibm.srm.utils.logging.impl.TraceFormatter;
import com.ibm.srm.utils.logging.impl.TraceLevel;
import com.ibm.srm.utils.logging.impl.Tracer;
import com.ibm.srm.utils.logging.uploaders.LogUploadManager;
import com.ibm.srm.utils.runtime.Environment;
import com.ibm.srm.utils.runtime.LivenessEvaluator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;

import org.slf4j.MDC;

/**
 * 
 * This class provides methods to create and fetch Logger, Tracer or LoggerAndTracer objects for various purposes.
 * Levels for tracing can be set for individual components / processes / jobs.
 * Setting levels will create and update entries in the logging.properties file.
 */
public class LogAndTraceManager implements MetadataConstants {

    /**
     * The name of this class
     */
    private static final String CLASS_NAME = LogAndTraceManager.class.getName();
    /**
     * Property name for rotating file count
     */
    private static final String PROPERTY_FILECOUNT = "filecount";
    /**
     * Property name for maximum file size
     */
    private static final String PROPERTY_FILESIZE = "filesize";
    /**
     * Property to specify the trace level for a component or job
     */
    private static final String PROPERTY_LEVEL = "level";
    /**
     * Whether to use console
     */
    private static final String PROPERTY_CONSOLE_HANDLER = "consolehandler";
    private static final String PROPERTY_VALUE_ON = "ON";
    private static final String PROPERTY_VALUE_OFF = "OFF";
    /**
     * Property to specify profile memory enabled for a component or job
     */
    private static final String PROPERTY_PROFILE_MEMORY_TRACE = "profileMemory";
    /**
     * The number of retained copies of rotated log files
     */
    private static final int DEFAULT_RETAIN_COPIES = 5;
    /**
     * 1 MB of size
     */
    private static final int MB = 1024 * 1024;
    /**
     * FILECOUNT: File count for generated logs.  Defines the number of logs 
     * that can be retained before being overwritten in a circular manner. 
     */
    private static final int DEFAULT_FILECOUNT = 10;
    /**
     * FILESIZE: Maximum log size specified here in MB (Mega Bytes). 
     * When exceeded, the next log file begins.
     */
    private static final int DEFAULT_FILESIZE_MB = 5;
    /**
     * Default file size in bytes
     */
    private static final int DEFAULT_FILESIZE_BYTES = DEFAULT_FILESIZE_MB * MB;
    /**
     * Map file of default properties
     */
    private static final Properties defaultProperties = new Properties() {
        private static final long serialVersionUID = 1L;
        {
            // first initialize default trace property
            setProperty(PROPERTY_LEVEL, "info");
            // Keys prefixed "trace." apply only to components whose names start with "trace",
            // through the parent lookup in getComponentProperty.
            setProperty("trace." + PROPERTY_FILECOUNT, Integer.toString(DEFAULT_FILECOUNT));
            setProperty("trace." + PROPERTY_FILESIZE, Integer.toString(DEFAULT_FILESIZE_MB));
        }
    };
    /**
     * milliseconds per day in long format
     */
    public static final long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000L;
    /**
     * milliseconds per hour in long format
     */
    public static final long MILLISECS_PER_HOUR = 60 * 60 * 1000L;
    /**
     * milliseconds per minute in long format
     */
    public static final long MILLISECS_PER_MINUTE = 60 * 1000L;
    /**
     * Interval for monitoring log config file for updates.
     */
    private static final long CONFIG_FILE_MONITORING_INTERVAL_SECS = 60L;
    /**
     * Time interval for cleaning map of job-tracers
     */
    private static final long JOB_TRACER_MAP_CLEANUP_INTERVAL_SECS = 15 * 60L;
    /**
     * Number of days for which changes in log config file are effective.
     */
    private static final short CONFIG_FILE_VALIDITY_INTERVAL_DAYS = 7;
    /**
     * Validity period for settings in log config file.
     */
    private static final long CONFIG_FILE_VALIDITY_INTERVAL_MILLISECS =
            CONFIG_FILE_VALIDITY_INTERVAL_DAYS * MILLISECS_PER_DAY;
    /**
     * Extension for all log and trace files.
     */
    public static final String FILE_EXTENSION = ".log";
    /**
     * Trace file name prefix
     */
    public static final String TRACE_FILENAME_PREFIX = "trace";
    /**
     * Filename suffix of the trace file that receives only error messages.
     */
    public static final String TRACE_ERRORFILENAME_SUFFIX = "_errors";
    /**
     * Log configuration properties filename
     */
    public static final String CONF_FILE = "conf/logging.properties";
    /**
     * Name of the log directory
     */
    public static final String LOG_DIR = "log";
    /**
     * The number suffix used to create unique logger in JUL 
     */
    private static long nextJULLoggerNumber = 0;
    /**
     * Last time when config file was read
     */
    private static long lastConfigReadTime = 0;
    /**
     * The active properties being used to set levels of traces/loggers 
     */
    private static Properties activeProperties = defaultProperties;
    /**
     * The environment we're running in
     */
    private static Environment environment = Environment.getEnvironment();
    /**
     * Root directory of the application where 'conf' and 'log' folders would reside,
     * with backslashes converted to '/'.
     */
    private static String homeDirectory = Environment.getHomeDirectory().replaceAll("\\\\", "/");
    /**
     * The configuration file containing logging configuration parameters
     */
    private static String configFileName = null;
    /**
     * The log configuration File object
     */
    private static File configFile = null;
    /**
     * The log directory
     */
    private static String baseLogDirectory = null;
    static {
        if (homeDirectory.endsWith("/")) {
            configFileName = homeDirectory + CONF_FILE;
            // The config and log paths are fixed at class load; later changes to the home
            // directory have no effect.
            baseLogDirectory = homeDirectory + LOG_DIR;
        } else {
            configFileName = homeDirectory + "/" + CONF_FILE;
            baseLogDirectory = homeDirectory + "/" + LOG_DIR;
        }

        configFile = new File(configFileName);
        // run as a daemon
        Timer timer = new Timer(LogAndTraceManager.class.getSimpleName(), true);
        // start with no delay in reading the file at once
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (configFile.exists()) {
                        long lastModTime = configFile.lastModified();
                        // Comparing against the time of the last read makes an unchanged file cost
                        // only a stat per minute.
                        if (lastModTime > lastConfigReadTime) {
                            // only if the file changed since we last read it
                            updateSettings(lastModTime);
                        } // else there was no change in the file; no need to read it again
                    } else if (lastConfigReadTime > 0) {
                        // reset the configuration to default if config file was deleted
                        updateSettings(0);
                    } // else there was no change in the file; no need to read it again
                } catch (Throwable t) {
                    // we'll check again after the interval; let the liveness evaluator examine the error
                    LivenessEvaluator.analyzeThrowable(t);
                }
            }
        }, 0, CONFIG_FILE_MONITORING_INTERVAL_SECS * 1000);

        // clean job-tracer map
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Shares the monitor's timer thread, so the two tasks never run at the same time.
                cleanJobTracers();
            }
        }, 0, JOB_TRACER_MAP_CLEANUP_INTERVAL_SECS * 1000);
    }

    /**
     * Gets the directory containing log and trace files.
     * @return the directory containing log and trace files.
     */
    public static String getLogDirectory() {
        return baseLogDirectory;
    }

    /**
     * Gets a {@link com.ibm.srm.utils.logging.ILogger ILogger} for the specified component.
     * @param component used in conjunction with the {@link #activeProperties activeProperties} 
     * to determine whether to return a Logger instance
     * @param directory the directory where the log files will be created
     * @param fileNamePrefix the file name prefix for the log file
     * @param resourceBundle the base name of the resource bundle, loaded for the English locale
     * @return the logger or null if one could not be created
     */
    public static ILogger getLogger(String component, String directory, String fileNamePrefix, String resourceBundle)
            throws IOException {
        return getLogger(component, directory, fileNamePrefix, ResourceBundle.getBundle(resourceBundle, Locale.ENGLISH));
    }

    /**
     * Gets a {@link com.ibm.srm.utils.logging.ILogger ILogger} for the specified component.
     * @param component used in conjunction with the {@link #activeProperties activeProperties} 
     * to determine whether to return a Logger instance
     * @param directory the directory where the log files will be created
     * @param fileNamePrefix the file name prefix for the log file
     * @param resourceBundle the resource bundle containing message key to message texts
     * @return the logger or null if one could not be created
     */
    public static ILogger getLogger(String component, String directory, String fileNamePrefix,
            ResourceBundle resourceBundle) throws IOException {

        return getLogger(component, null, directory, fileNamePrefix, resourceBundle);
    }

    /**
     * Gets a {@link com.ibm.srm.utils.logging.ILogger ILogger} for the specified component.
     * @param component used in conjunction with the {@link #activeProperties activeProperties} 
     * to determine whether to return a Logger instance
     * @param handlerID ID of the log handler
     * @param directory the directory where the log files will be created
     * @param fileNamePrefix the file name prefix for the log file
     * @param resourceBundle the resource bundle containing message key to message texts
     * @return the logger or null if one could not be created
     */
    public static ILogger getLogger(String component, String handlerID, String directory, String fileNamePrefix,
            ResourceBundle resourceBundle) throws IOException {

        Logger logger = null;
        String fileName = null;
        try {
            if (component == null || directory == null || fileNamePrefix == null || resourceBundle == null) {
                return null;
            }

            File dir = new File(directory);
            if (dir.exists()) {
                if (!dir.isDirectory()) {
                    throw new IOException(directory + " is not a directory");
                }
            } else {
                dir.mkdirs(); // must create folder in case "trace" Logger attempts to write to it
            }

            int fileCount = getFileCount(activeProperties, component);
            int maxFileSize = getMaxFileSize(activeProperties, component);
            String fileNamePattern = null;
            // support a single rolling file
            if (fileCount > 1) {
                fileNamePattern = getFullyQualifiedFileNamePattern(fileNamePrefix, directory, fileCount);
                fileName = fileNamePattern.replaceFirst("%g", "0");
            } else {
                // A single file gets no size limit: maxFileSize 0 here means no rotation, and
                // getJULLogger accepts 0 only when fileCount is 1.
                fileNamePattern = fileName = getFullyQualifiedFileNamePattern(fileNamePrefix, directory, 1);
                maxFileSize = 0;
            }
            logger = new Logger(getJULLogger(component, handlerID, fileNamePattern, resourceBundle, fileCount,
                    maxFileSize), fileName, directory, resourceBundle);
            return logger;
        } finally {
            // The finally block reports every null outcome, including null arguments and
            // exceptions, to the failure file before returning or rethrowing.
            if (logger == null) {
                String msg = " For component: " + component + ", baseLogDirectory: " + baseLogDirectory
                        + ", for fileName: " + fileName;
                reportLoggerOrTracerReturnFailure(CLASS_NAME, "getLogger", msg);
            }
        }
    }

    /**
     * Gets a Tracer for the specified component.
     * @param component the name of the component for which a Tracer is requested
     * @param directory the directory where the trace files will be created
     * @param fileNamePrefix the file name prefix for the trace file
     * @return the Tracer instance
     */
    public static ITracer getTracer(String component, String directory, String fileNamePrefix) {
        return getTracer(component, null, directory, fileNamePrefix);
    }

    /**
     * Gets a Tracer for the specified component with profile enabled.
     * @param component the name of the component for which a Tracer is requested
     * @param directory the directory where the trace files will be created
     * @param fileNamePrefix the file name prefix for the trace file
     * @return the Tracer instance
     */
    public static ITracer getProfileTracer(String component, String directory, String fileNamePrefix) {
        return getTracer(component, null, directory, fileNamePrefix, true);
    }

    /**
     * Gets a Tracer for the specified component.
     * @param component the name of the component for which a Tracer is requested
     * @param handlerID ID of the trace handler
     * @param directory the directory where the log files will be created
     * @param fileNamePrefix the file name prefix for the log file.  
     * The trace file name will be fileNamePrefix with a TRACE_FILENAME_PREFIX in front of it.
     * @return the Tracer instance
     */
    public static ITracer getTracer(String component, String handlerID, String directory, String fileNamePrefix) {
        return getTracer(component, handlerID, directory, fileNamePrefix, false);
    }

    /**
     * Gets a Tracer for the specified component, optionally with profile enabled.
     * @param component the name of the component for which a Tracer is requested
     * @param handlerID ID of the trace handler
     * @param directory the directory where the log files will be created
     * @param fileNamePrefix the file name prefix for the log file.  
     * The trace file name will be fileNamePrefix with a TRACE_FILENAME_PREFIX in front of it.
     * @param profileTrace whether profile tracing is enabled
     * @return the Tracer instance
     */
    private static ITracer getTracer(String component, String handlerID, String directory, String fileNamePrefix,
            boolean profileTrace) {
        Tracer tracer = null;
        try {
            if (component == null || directory == null || fileNamePrefix == null) {
                return null;
            }
            tracer = new Tracer(getJULTracer(component, handlerID, directory, fileNamePrefix),
                    getJULTracer(component, handlerID, directory, fileNamePrefix + TRACE_ERRORFILENAME_SUFFIX));
            tracer.setProfileMemoryEnabled(getProfileMemoryTrace(LogAndTraceManager.activeProperties, component));
            if (profileTrace) {
                tracer.enableProfile();
            }
            tracer.setDir(directory);
            tracer.setFile(fileNamePrefix);
            return tracer;
        } finally {
            if (tracer == null) {
                String msg = " For component: " + component + ", directory: " + directory + ", for fileNamePrefix: "
                        + fileNamePrefix;
                reportLoggerOrTracerReturnFailure(CLASS_NAME, "getTracer", msg);
            }
        }

    }

    /**
     * Gets a LoggerAndTracer for the specified components.
     * @param logComponent the name of the component for which a Logger is requested
     * @param traceComponent the name of the component for which a Tracer is requested
     * @param logFileNamePrefix the file name prefix for the log file.  
     * The trace file name will be logFileNamePrefix with a TRACE_FILENAME_PREFIX in front of it.
     * @param directory the directory where the log files will be created
     * @param resourceBundle the base name of the resource bundle, loaded for the English locale
     * @return the LoggerAndTracer instance if it could be created otherwise null
     */
    public static ILoggerAndITracer getLoggerAndTracer(String logComponent, String traceComponent,
            String logFileNamePrefix, String directory, String resourceBundle) throws IOException {
        return getLoggerAndTracer(logComponent, traceComponent, logFileNamePrefix, directory,
                ResourceBundle.getBundle(resourceBundle, Locale.ENGLISH));
    }

    /**
     * Gets a LoggerAndTracer for the specified components.
     * @param logComponent the name of the component for which a Logger is requested
     * @param handlerID ID of the log/trace handler
     * @param traceComponent the name of the component for which a Tracer is requested
     * @param logFileNamePrefix the file name prefix for the log file.  The trace file name 
     * will be logFileNamePrefix with a TRACE_FILENAME_PREFIX in front of it.
     * @param directory the directory where the log files will be created
     * @param resourceBundle the base name of the resource bundle, loaded for the English locale
     * @return the LoggerAndTracer instance if it could be created otherwise null
     */
    public static ILoggerAndITracer getLoggerAndTracer(String logComponent, String handlerID, String traceComponent,
            String logFileNamePrefix, String directory, String resourceBundle) throws IOException {
        return getLoggerAndTracer(logComponent, handlerID, traceComponent, logFileNamePrefix, directory,
                ResourceBundle.getBundle(resourceBundle, Locale.ENGLISH));
    }

    /**
     * Gets a LoggerAndTracer for the specified components.
     * @param logComponent the name of the component for which a Logger is requested
     * @param traceComponent the name of the component for which a Tracer is requested
     * @param logFileNamePrefix the file name prefix for the log file.  The trace file name 
     * will be logFileNamePrefix with a TRACE_FILENAME_PREFIX in front of it.
     * @param directory the directory where the log files will be created
     * @param resourceBundle the resource bundle containing message key to message texts
     * @return the LoggerAndTracer instance if it could be created otherwise null
     */
    public static ILoggerAndITracer getLoggerAndTracer(String logComponent, String traceComponent,
            String logFileNamePrefix, String directory, ResourceBundle resourceBundle) throws IOException {
        return getLoggerAndTracer(logComponent, null, traceComponent, logFileNamePrefix, directory, resourceBundle);
    }

    /**
     * Gets a LoggerAndTracer for the specified components.
     * @param logComponent the name of the component for which a Logger is requested
     * @param handlerID ID of the log/trace handler
     * @param traceComponent the name of the component for which a Tracer is requested
     * @param logFileNamePrefix the file name prefix for the log file.  
     * The trace file name will be logFileNamePrefix with a TRACE_FILENAME_PREFIX in front of it.
     * @param directory the directory where the log files will be created
     * @param resourceBundle the resource bundle containing message key to message texts
     * @return the LoggerAndTracer instance if it could be created otherwise null
     */
    public static ILoggerAndITracer getLoggerAndTracer(String logComponent, String handlerID, String traceComponent,
            String logFileNamePrefix, String directory, ResourceBundle resourceBundle) throws IOException {
        ILoggerAndITracer loggerAndTracer = null;
        String msg = " LoggerAndTracer for component: " + logComponent + ", directory: " + directory
                + ", for fileNamePrefix: " + logFileNamePrefix;
        try {
            if (logComponent == null || traceComponent == null || logFileNamePrefix == null || directory == null
                    || resourceBundle == null) {
                return null;
            }
            // For "job_42" this gives "tracejob_42" with no separator.
            String traceFileNamePrefix = getTraceFileNamePrefix(logFileNamePrefix);
            Logger logger =
                    (Logger) getLogger(logComponent, handlerID, directory, logFileNamePrefix, resourceBundle);
            Tracer tracer = null;
            // Known component names reuse the shared component tracer and job names the per-run
            // job tracer; only other names get a new tracer, under the "trace"-prefixed file name.
            if (ComponentType.getComponentType(traceComponent) != null) {
                tracer =
                        (Tracer) getComponentTracer(ComponentType.getComponentType(traceComponent));
            } else if (JobType.getJobType(traceComponent) != null) {
                tracer =
                        (Tracer) getJobTracer(JobType.getJobType(traceComponent), directory, traceFileNamePrefix);
            } else {
                tracer =
                        (Tracer) getTracer(traceComponent, handlerID, directory, traceFileNamePrefix);
            }
            loggerAndTracer = new LoggerAndTracer(logger, tracer, resourceBundle);
            return loggerAndTracer;
        } finally {
            if (loggerAndTracer == null) {
                msg = "Failed to create " + msg;
                reportLoggerOrTracerReturnFailure(CLASS_NAME, "getLoggerAndTracer", msg);
            }
        }
    }

    public static ITracer getJobTracer(JobType jobType, String directory, String filenamePrefix) {
        Tracer tracer = null;
        try {
            if (jobType == null) {
                return null;
            }
            // Job tracers are cached per file-name prefix; a closed one is replaced so a finished
            // run's prefix can be reused.
            tracer = jobType.getJobRunToTracerMap().get(filenamePrefix);
            if (tracer == null || tracer.isClosed().get()) {
                tracer =
                        (Tracer) getTracer(jobType.getTraceComponent(), directory, filenamePrefix);
                // A null tracer from a failed creation is also stored; the next call retries
                // because the entry is null.
                jobType.getJobRunToTracerMap().put(filenamePrefix, tracer);
            }
            return tracer;
        } finally {
            if (tracer == null && jobType != null) {
                String msg = " For component: " + jobType.getTraceComponent() + ", baseLogDirectory: "
                        + baseLogDirectory + ", for traceFileNamePrefix: " + jobType.getLogFileNamePrefix();
                reportLoggerOrTracerReturnFailure(CLASS_NAME, "getJobTracer", msg);
            }
        }
    }

    /**
     * Gets the Tracer for this process.  Each process should have only one process Tracer, 
     * which is created for lifetime of the process. 
     * <p>Return System.out as backup ITracer when unable to find one for process</p>
     * @return the Tracer instance, if one is not found returns System.out as the backup.
     */
    public static ITracer getProcessTracer() {
        ITracer tracer = null;
        ProcessType processType = null;
        try {
            processType = getCurrentProcessType();
            if (processType != null) {
                // Locking on the process type keeps two threads from each creating a tracer, and
                // files, for the same process.
                synchronized (processType) {
                    tracer = processType.getTracer();
                    if (tracer == null) {
                        // using isEP to determine whether it's an EP system
                        if (System.getProperty("isEP") != null && System.getProperty("isEP").equals("EP")
                                && processType == ProcessType.DEVICE_SERVER) {
                            tracer = getTracer(processType.getTraceComponent(), System.getProperty("user.dir"),
                                    processType.getTraceFileNamePrefix());
                        } else {
                            tracer =
                                    getTracer(processType.getTraceComponent(), baseLogDirectory,
                                            processType.getTraceFileNamePrefix());
                        }
                        // save the tracer in the process for later reference
                        processType.setTracer((Tracer) tracer);
                    }
                }
            }
        } finally {
            if (tracer == null) {
                if (processType != null && processType.getTraceComponent() != null
                        && processType.getTraceFileNamePrefix() != null) {
                    String msg = " For process: " + processType.getTraceComponent() + ", baseLogDirectory: "
                            + baseLogDirectory + ", for fileNamePrefix: " + processType.getTraceFileNamePrefix();
                    reportLoggerOrTracerReturnFailure(CLASS_NAME, "getProcessTracer", msg);
                }
                // SystemOutTraceLogger.get returns global System.out tracer singleton
                tracer = SystemOutTraceLogger.get();
            }
        }
        return tracer;
    }

    public static void enableProcessTracerProfile() {
        ProcessType processType = getCurrentProcessType();
        if (processType == null) {
            return;
        }

        // This is never null because getProcessTracer falls back to System.out; the cast throws
        // ClassCastException if that fallback is not a Tracer.
        Tracer tracer = (Tracer) getProcessTracer();
        if (tracer != null) {
            tracer.enableProfile();
            // update config file
            setConfigFileProperty(configFile, processType.getTraceComponent(), PROPERTY_LEVEL,
                    TraceLevel.PROFILE.getPropertyValue());
        }
    }

    public static void enableProcessTracerDebug() {
        ProcessType processType = getCurrentProcessType();
        if (processType == null) {
            return;
        }

        Tracer tracer = (Tracer) getProcessTracer();
        if (tracer != null) {
            tracer.enableDebug();
            // update config file
            setConfigFileProperty(configFile, processType.getTraceComponent(), PROPERTY_LEVEL,
                    TraceLevel.DEBUG.getPropertyValue());
        }
    }

    public static void resetProcessTracerLevel() {
        ProcessType processType = getCurrentProcessType();
        if (processType == null) {
            return;
        }

        Tracer tracer = (Tracer) getProcessTracer();
        if (tracer != null) {
            tracer.setDefaultLevel();
            // update config file
            setConfigFileProperty(configFile, processType.getTraceComponent(), PROPERTY_LEVEL,
                    TraceLevel.getDefaultLevel().getPropertyValue());
        }
    }

    /**
     * Gets the Tracer for this component.
     * @param componentType the component type
     * @return the Tracer instance for the specified component
     */
    public static ITracer getComponentTracer(ComponentType componentType) {
        Tracer tracer = null;
        try {
            if (componentType == null) {
                return null;
            }
            tracer = componentType.getTracer();
            // A closed component tracer is rebuilt rather than handed back, since writes to it
            // would be lost.
            if (tracer == null || tracer.isClosed().get()) {
                if (System.getProperty("isEP") != null && System.getProperty("isEP").equals("EP")
                        && componentType == ComponentType.LEAK_TRACKER) {
                    tracer =
                            (Tracer) getTracer(componentType.getTraceComponent(), System.getProperty("user.dir"),
                                    componentType.getTraceFileNamePrefix());
                } else {
                    tracer =
                            (Tracer) getTracer(componentType.getTraceComponent(), baseLogDirectory,
                                    componentType.getTraceFileNamePrefix());
                }
                // save the tracer in the component for later reference
                componentType.setTracer(tracer);
            }
            return tracer;
        } finally {
            if (tracer == null && componentType != null) {
                String msg = " For component: " + componentType.getTraceComponent() + ", baseLogDirectory: "
                        + baseLogDirectory + ", for traceFileNamePrefix: " + componentType.getTraceFileNamePrefix();
                reportLoggerOrTracerReturnFailure(CLASS_NAME, "getComponentTracer", msg);
            }
        }
    }

    /**
     * Enables the profile tracer for this component if it exists earlier
     * @param componentType the component type
     */
    public static void enableComponentTracerProfile(ComponentType componentType) {
        if (componentType == null) {
            return;
        }
        Tracer tracer = (Tracer) getComponentTracer(componentType);
        if (tracer != null) {
            tracer.enableProfile();
            // update config file
            setConfigFileProperty(configFile, componentType.getTraceComponent(), PROPERTY_LEVEL,
                    TraceLevel.PROFILE.getPropertyValue());
        }
    }

    /**
     * Enables the debug tracer for this component if it exists earlier
     * @param componentType the component type
     */
    public static void enableComponentTracerDebug(ComponentType componentType) {
        if (componentType == null) {
            return;
        }
        Tracer tracer = (Tracer) getComponentTracer(componentType);
        if (tracer != null) {
            tracer.enableDebug();
            // update config file
            setConfigFileProperty(configFile, componentType.getTraceComponent(), PROPERTY_LEVEL,
                    TraceLevel.DEBUG.getPropertyValue());
        }
    }

    /**
     * Resets the trace level for this component to default if it exists earlier
     * @param componentType the component type
     */
    public static void resetComponentLevel(ComponentType componentType) {
        if (componentType == null) {
            return;
        }
        Tracer tracer = (Tracer) getComponentTracer(componentType);
        if (tracer != null) {
            tracer.setDefaultLevel();
            // update config file
            setConfigFileProperty(configFile, componentType.getTraceComponent(), PROPERTY_LEVEL,
                    TraceLevel.getDefaultLevel().getPropertyValue());
        }
    }

    /**
     * Enables the profile tracer for all tracers under the component
     * @param component
     */
    public static void enableComponentProfile(String component) {
        if (component == null) {
            return;
        }
        setConfigFileProperty(configFile, component, PROPERTY_LEVEL, TraceLevel.PROFILE.getPropertyValue());
    }

    /**
     * Enables the debug tracer for all tracers under the component
     * @param component
     */
    public static void enableComponentDebug(String component) {
        if (component == null) {
            return;
        }
        setConfigFileProperty(configFile, component, PROPERTY_LEVEL, TraceLevel.DEBUG.getPropertyValue());
    }

    /**
     * Resets the trace level for all tracers under the component
     * @param component
     */
    public static void resetComponentLevel(String component) {
        if (component == null) {
            return;
        }
        setConfigFileProperty(configFile, component, PROPERTY_LEVEL, TraceLevel.getDefaultLevel().getPropertyValue());
    }

    /**
     * Sets a property value into the config file. Properties with default values will not be updated into the config file.
     * 
     * @param file the config file
     * @param component the component for which the property value is to be set
     * @param property the property name
     * @param value the property value
     */
    public static void setConfigFileProperty(File file, String component, String property, String value) {
        if (file == null || component == null || property == null || value == null) {
            return;
        }

        // Values equal to the built-in defaults are kept out of the file, so the file holds only
        // overrides and is not written or grown needlessly. Comparison ignores case.
        String defaultValue = getComponentProperty(defaultProperties, component, property);
        boolean isDefaultValue = ((defaultValue != null) && defaultValue.equalsIgnoreCase(value));
        String key = new StringBuilder().append(component).append(".").append(property).toString();
        // read the file content
        Properties configFileProperties = readConfigFile(file, null);
        // if there is no config file add only if not default
        if (configFileProperties == null) {
            // No file, or an empty one, is treated as absent; an empty existing file is then
            // overwritten with just this key.
            if (!isDefaultValue) {
                // if no files and value not equals default create config file and update property
                configFileProperties = new Properties();
                configFileProperties.setProperty(key, value);
                writeConfigFile(file, configFileProperties);
            } // else no file and value equals default then do nothing
            return;
        }

        String currentValue = configFileProperties.getProperty(key);
        if (currentValue != null) {
            if (value.equalsIgnoreCase(currentValue)) {
                // no change in values do nothing
                return;
            } else {
                // value is different from what is in config file
                if (isDefaultValue) {
                    // remove property as it is a default value (only if currently not default)
                    configFileProperties.remove(key);
                } else {
                    // update property value
                    configFileProperties.setProperty(key, value);
                }
                writeConfigFile(file, configFileProperties);
            }
        } else { // currentValue == null
            if (!isDefaultValue) {
                // there is currently no value in config file so update only if new value is not default
                configFileProperties.setProperty(key, value);
                writeConfigFile(file, configFileProperties);
            }
            return;
        }
    }

    /**
     * Gets the trace file name prefix for the given log file name prefix
     * 
     * @param logFileNamePrefix the log file name prefix
     * @return the trace file name prefix
     */
    public static String getTraceFileNamePrefix(String logFileNamePrefix) {
        return new StringBuilder().append(TRACE_FILENAME_PREFIX).append(logFileNamePrefix).toString();
    }

    /**
     * Gets the process type matching the current environment
     * 
     * @return the process type for the current process or null if none matches
     */
    private static ProcessType getCurrentProcessType() {
        for (ProcessType processType : ProcessType.values()) {
            if (processType.getEnvironmentType() == environment) {
                return processType;
            }
        }
        return null;
    }

    /**
     * Gets the Properties from given File if it exists or else default Properties
     * @param file the file to be read
     * @param defaultProperties the default properties
     * @return read Properties or null
     */
    private static Properties readConfigFile(File file, Properties defaultProperties) {

        if (file == null || !file.exists()) {
            return null;
        } else {
            Properties properties = null;
            if (defaultProperties != null) {
                properties = new Properties(defaultProperties);

            } else {
                properties = new Properties();

            }
            InputStream stream = null;
            try {
                stream = new FileInputStream(file);
                properties.load(stream);
            } catch (Exception e) {
                System.out.print("Exception encountered trying to load properties from: " + file.getPath() + " "
                        + file.getName());
                System.out.print(e.getMessage());
                if (defaultProperties != null) {
                    // On a load error the default set itself is returned, which is non-empty and
                    // so is used as-is by the caller.
                    properties = defaultProperties;
                    System.out.print("Will use the default Properties of: " + defaultProperties);
                } else {
                    System.out.print("Default Properties are null");
                }
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
            // An empty result is reported as null so callers fall back to the defaults instead of
            // keeping an empty property set.
            if (properties.size() > 0) {
                return properties;
            } else {
                return null;
            }
        }
    }

    /**
     * Writes the given properties to given file
     * @param file The file to which the config properties are to be written
     * @param properties The properties to be written
     */
    private static void writeConfigFile(File file, Properties properties) {

        if (file == null || properties == null) {
            return;
        }

        OutputStream stream = null;
        try {
            // The file is truncated before storing, so a failure during store can leave it empty
            // or partial; such errors are ignored.
            stream = new FileOutputStream(file);
            properties.store(stream, null);
        } catch (Exception e) {
            // ignore
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Deletes the config file
     */
    private static void deleteConfigFile() {
        if (!configFile.exists()) {
            return;
        }
        try {
            configFile.delete();
        } catch (Exception e) {
            // ignore;
        }
    }

    /**
     * Updates the tracer level for the process
     */
    private static void updateProcessTracerLevel() {
        ProcessType processType = getCurrentProcessType();
        if (processType == null) {
            return;
        }
        Tracer tracer = processType.getTracer();
        if (tracer != null) {
            // update the tracer level
            TraceLevel traceLevel = getTraceLevel(activeProperties, processType.getTraceComponent());
            tracer.setLevel(traceLevel);
        }
    }

    /**
     * Updates the trace level for the components
     */
    private static void updateComponentTracerLevels() {
        ComponentType[] componentTypes = ComponentType.values();

        if (componentTypes == null) {
            return;
        }

        for (ComponentType componentType : componentTypes) {
            Tracer tracer = componentType.getTracer();
            if (tracer != null) {
                // update the tracer level
                TraceLevel traceLevel = getTraceLevel(activeProperties, componentType.getTraceComponent());
                tracer.setLevel(traceLevel);
            }
        }
    }

    /**
     * Updates the trace level of the open tracers of the job-runs.
     */
    private static void updateJobTracerLevels() {
        JobType[] jobTypes = JobType.values();

        if (jobTypes == null) {
            return;
        }

        for (JobType jobType : jobTypes) {

            Collection<Tracer> jobTracers = jobType.getJobRunToTracerMap().values();

            for (Tracer tracer : jobTracers) {
                if (tracer != null && !tracer.isClosed().get()) {
                    // update the tracer level
                    // get the default log level from the config file else the default level if any
                    TraceLevel traceLevel = getTraceLevel(activeProperties, jobType.getTraceComponent());
                    tracer.setLevel(traceLevel);
                }
            }
        }
    }

    /**
     * Updates the trace level for the process, components and the job-runs
     */
    private static void updateSettings(long lastModTime) {
        if (configFile.exists()) {
            long currTime = System.currentTimeMillis();
            // A zero argument means the caller did not pass a modification time, so it is taken
            // from the file itself.
            lastModTime = lastModTime > 0 ? lastModTime : configFile.lastModified();
            // Settings older than seven days (604800000 ms) expire: defaults are restored and the
            // file is deleted, so a debug level set by hand does not stay on forever.
            if (currTime - lastModTime > CONFIG_FILE_VALIDITY_INTERVAL_MILLISECS) {
                // the settings have expired; delete the file
                activeProperties = defaultProperties;
                deleteConfigFile();
            } else if (lastModTime > lastConfigReadTime) {
                // Defaults are chained underneath, so keys missing from the file still resolve to
                // "info" level, 10 files and 5 MB.
                activeProperties = readConfigFile(configFile, defaultProperties);
                if (activeProperties != null) {
                    // The read time, not the file's modification time, is recorded; a file changed
                    // again within the same timer tick is still newer on the next check.
                    lastConfigReadTime = currTime;
                } else {
                    // read failed or the file is empty; simply use the default properties
                    activeProperties = defaultProperties;
                }
            }
        } else {
            // ensure that the active properties are the default properties if file was deleted
            activeProperties = defaultProperties;
            lastConfigReadTime = 0;
        }

        // Only tracers already created are updated; tracers created later read activeProperties
        // themselves.
        updateProcessTracerLevel();
        updateComponentTracerLevels();
        updateJobTracerLevels();
    }

    /**
     * Removes the closed tracers from the job-run tracer maps
     */
    private static void cleanJobTracers() {
        JobType[] jobTypes = JobType.values();

        if (jobTypes == null) {
            return;
        }

        for (JobType jobType : jobTypes) {
            // This assumes every stored tracer is non-null; a null entry left by a failed creation
            // would make the cleanup task throw.
            jobType.getJobRunToTracerMap().entrySet().removeIf(entry -> entry.getValue().isClosed().get());
        }
    }

    /**
     * Gets the property value for property name
     * @param properties the object having the properties and their values used by log and trace components
     * @param property the property for which a value is requested
     * @return the property value for the given property name or null if none set
     */
    private static String getProperty(Properties properties, String property) {
        if (properties == null) {
            return null;
        }
        return properties.getProperty(property);
    }

    /**
     * Gets the value for property name
     * @param property the property for which a value is requested
     * @param component the name of the requesting component, used to 
     * fetch properties specific to this component
     * @return the value for the property name or null if none set
     */
    private static String getComponentProperty(Properties properties, String component, String property) {
        if (properties == null || property == null || property.length() == 0) {
            return null;
        }
        String value = null;
        if (component == null || component.length() == 0) {
            return getProperty(properties, property);
        }
        String key = new StringBuilder().append(component).append(".").append(property).toString();
        value = getProperty(properties, key);
        if (value == null) {
            // search strategy, back out on components eg, com.abc.xyz.filecount -> com.abc.filecount -> com.filecount
            int index = component.lastIndexOf(".");
            if (index > 0) {
                value = getComponentProperty(properties, component.substring(0, index), property);
            } else {
                // at the root; try without a component
                value = getProperty(properties, property);
            }
        }
        return value;

    }

    /**
     * Gets the string value for property name
     * @param property the property for which a value is requested
     * @param component the name of the requesting component, used to fetch properties specific to this component
     * @param defaultValue the value returned if none is set
     * @return the string value for the property name or the default value if none set
     */
    private static String getStringProperty(Properties properties, String component, String property,
            String defaultValue) {
        if (properties == null || property == null || property.length() == 0) {
            return defaultValue;
        }
        String value = getComponentProperty(properties, component, property);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Gets an int value for property name
     * @param property the property for which a value is requested
     * @param component the name of the requesting component, used to 
     * fetch properties specific to this component
     * @return the value or default value if none set
     */
    private static int getIntProperty(Properties properties, String component, String property, int defaultValue) {

        if (properties == null || property == null || property.length() == 0) {
            return defaultValue;
        }
        String value = getComponentProperty(properties, component, property);
        try {
            return Integer.parseInt(value);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    /**
     * Gets the rotating file count for the trace or runtime logs
     * @param component The component/process
     * Returns default of 1 if not yet set
     * @return the rotating file count or default
     */
    private static int getFileCount(Properties properties, String component) {
        if (properties == null || component == null) {
            return 1;
        }
        return getIntProperty(properties, component, PROPERTY_FILECOUNT, 1);
    }

    /**
     * Gets the profile memory boolean value for the trace or runtime logs
     * @param component The component/process
     * @return the profile memory enabled flag for the component
     */
    public static boolean getProfileMemoryTrace(Properties properties, String component) {
        if (properties == null || component == null) {
            return false;
        }

        String profileMemoryTrace = getStringProperty(properties, component, PROPERTY_PROFILE_MEMORY_TRACE, "OFF");
        return PROPERTY_VALUE_ON.equals(profileMemoryTrace);
    }

    /**
     * Gets the maximum file size
     * @param component The component/process
     * @return the maximum file size
     */
    private static int getMaxFileSize(Properties properties, String component) {
        if (properties == null || component == null) {
            return 0;
        }
        // The setting is in MB and is multiplied here, so filesize=5 gives 5 * 1048576 = 5242880
        // bytes; a value above 2047 overflows int and turns negative, which callers treat like an
        // unset size.
        return (getIntProperty(properties, component, PROPERTY_FILESIZE, 0) * MB);
    }

    /**
     * Gets the TraceLevel for the component to be used with the Tracer
     * @param properties The active trace and log configuration properties
     * @param component The component/process
     * @return the level for the component
     */
    private static TraceLevel getTraceLevel(Properties properties, String component) {
        if (properties == null || component == null) {
            return TraceLevel.getDefaultLevel();
        }
        String level =
                getStringProperty(properties, component, PROPERTY_LEVEL, TraceLevel.getDefaultLevel().getPropertyValue());

        if (TraceLevel.LOG.getPropertyValue().equalsIgnoreCase(level)) {
            return TraceLevel.LOG;
        } else if (TraceLevel.ERROR.getPropertyValue().equalsIgnoreCase(level)) {
            return TraceLevel.ERROR;
        } else if (TraceLevel.WARNING.getPropertyValue().equalsIgnoreCase(level)) {
            return TraceLevel.WARNING;
        } else if (TraceLevel.INFO.getPropertyValue().equalsIgnoreCase(level)) {
            return TraceLevel.INFO;
        } else if (TraceLevel.PROFILE.getPropertyValue().equalsIgnoreCase(level)) {
            return TraceLevel.PROFILE;
        } else if (TraceLevel.DEBUG.getPropertyValue().equalsIgnoreCase(level)) {
            return TraceLevel.DEBUG;
        } else if (TraceLevel.OFF.getPropertyValue().equalsIgnoreCase(level)) {
            return TraceLevel.OFF;
        }
        return TraceLevel.getDefaultLevel();
    }

    /**
     * Gets the JUL level for the component to be used with the JUL logger as shown below:
     * <p>
     * <code>
     * logger.setLevel( Level.FINE );
     * </code>
     * </p>
     * @param component The component/process
     * @return the level for the component
     */
    private static Level getLevel(Properties properties, String component) {
        return getTraceLevel(properties, component).getLevel();
    }

    /**
     * Create the fully qualified filename pattern from the components
     * @param fileNamePrefix the prefix for this file.
     * @param directory the directory where the file should be created
     * @param fileCount the maximum number of rotating files
     * @return the fully qualified file name pattern
     */
    private static String getFullyQualifiedFileNamePattern(String fileNamePrefix, String directory, int fileCount) {
        if (directory == null || fileNamePrefix == null) {
            return null;
        }
        StringBuilder fileName = new StringBuilder();
        fileName.append(directory).append("/");
        fileName.append(fileNamePrefix);
        // With more than one file, "%g" is the rotation index, e.g. "log/job_%g.log" gives
        // job_0.log, job_1.log.
        if (fileCount > 1) {
            fileName.append("_").append("%g");
        }
        fileName.append(FILE_EXTENSION);
        return fileName.toString();
    }

    /**
     * Creates a JUL logger with a unique name; each call returns a new Logger instance.
     * @param component the base name of the logger.  This becomes foo.1, then foo.2 -- a unique key, 
     *        each call increments previous value
     * @param resourceBundle the resource bundle containing message key to message texts
     * @return the java.util.logging.Logger
     */
    private synchronized static java.util.logging.Logger getUniqueJULLogger(String component,
            ResourceBundle resourceBundle) {
        if (component == null) {
            return null;
        }

        // Re-reading settings on every new JUL logger makes levels and file counts reflect the
        // config file as of creation, not just the last timer tick; this runs under the class
        // lock, as does updateSettings itself when the timer calls it.
        updateSettings(0);
        // The counter makes every name unique (e.g. "trace.job.0", "trace.job.1"), so JUL never
        // hands back a cached logger that already has handlers attached from an earlier caller.
        component = component + "." + (nextJULLoggerNumber++);
        java.util.logging.Logger julLogger = null;
        if (resourceBundle == null) {
            julLogger = java.util.logging.Logger.getLogger(component);
        } else {
            julLogger = java.util.logging.Logger.getLogger(component);
            julLogger.setResourceBundle(resourceBundle);
        }
        // Without this, records would also go to the root logger's console handler in addition to
        // the file.
        julLogger.setUseParentHandlers(false);

        // remove handlers if any already added
        Handler[] handlers = julLogger.getHandlers();
        if (handlers != null) {
            for (Handler handler : handlers) {
                julLogger.removeHandler(handler);
            }
        }

        return julLogger;
    }

    /**
     * Gets a JUL logger for the specified component.
     * @param component used in conjunction with the {@link #activeProperties activeProperties} 
     * to determine whether to return a Logger instance
     * @param handlerID ID of the log/trace handler
     * @param fileNamePattern the fully qualified file name 
     * pattern for java.util.logging.FileHandler
     * @param resourceBundle the resource bundle containing message key to message texts
     * @param fileCount the size of the log file count (1 indicates single rolling file)
     * @param maxFileSize the maximum size of the log file (0 ignored/no max)
     * @return the logger or null if one could not be created
     */
    private static java.util.logging.Logger getJULLogger(String component, String handlerID,
            String fileNamePattern, ResourceBundle resourceBundle, int fileCount, int maxFileSize)
                    throws IOException {

        // A rotating set with no positive size is refused outright rather than defaulted, so with
        // fileCount 3 and no "filesize" entry the logger is null and getLogger reports a failure;
        // the DEFAULT_FILESIZE_BYTES fallback below is then never reached.
        if ((component == null) || (fileNamePattern == null)
                || ((fileCount > 1) && (maxFileSize <= 0))) {
            return null;
        }

        java.util.logging.Logger julLogger = getUniqueJULLogger(component, resourceBundle);

        Handler handler = null;
        try {
            if (fileCount > 1) {
                // fall back to the default size if none set
                int maxFileSizeFinal = (maxFileSize <= 0) ? DEFAULT_FILESIZE_BYTES : maxFileSize;
                if (handlerID == null) {
                    handler = new CloseableFileHandler(fileNamePattern, maxFileSizeFinal, fileCount, true);
                } else {
                    handler = CloseableFileHandlerFactory.get(handlerID, false, fileNamePattern,
                            maxFileSizeFinal, fileCount, true);
                }
            } else {
                // single file without rotation
                if (handlerID == null) {
                    handler = new CloseableFileHandler(fileNamePattern, true);
                } else {
                    handler = CloseableFileHandlerFactory.get(handlerID, false, fileNamePattern, true);
                }
            }
        } catch (UncheckedIOException e) {
            // Handler constructors wrap I/O errors in UncheckedIOException; unwrapping lets
            // callers see the declared IOException.
            throw e.getCause();
        } catch (SecurityException e) {
            throw new IOException(e);
        }
        handler.setLevel(Level.ALL);

        Level level = getLevel(activeProperties, component);
        julLogger.setLevel(level);

        Formatter logFormatter = new LogFormatter();
        handler.setFormatter(logFormatter);
        julLogger.addHandler(handler);
        return julLogger;
    }

    /**
     * Gets a JUL tracer for the specified component.
     * @param component used in conjunction with the {@link #activeProperties activeProperties} to determine whether to return a tracer instance
     * @param handlerID ID of the trace handler
     * @param directory the directory where the trace files will be created
     * @param fileNamePrefix the file name prefix for the trace file
     * @return the tracer or null if one could not be created
     */
    private static java.util.logging.Logger getJULTracer(String component, String handlerID,
            String directory, String fileNamePrefix) {
        if (component == null || directory == null || fileNamePrefix == null) {
            return null;
        }

        java.util.logging.Logger julTracer = getUniqueJULLogger(component, null);

        Handler handler = null;
        try {
            int fileCount = getFileCount(activeProperties, component);
            // Tracers always rotate: an unset or single-file count becomes DEFAULT_FILECOUNT (10)
            // and an unset size becomes 5 MB, unlike getLogger where count 1 means one unbounded
            // file.
            if (fileCount <= 1) {
                fileCount = DEFAULT_FILECOUNT;
            }
            int maxFileSize = getMaxFileSize(activeProperties, component);
            if (maxFileSize <= 0) {
                maxFileSize = DEFAULT_FILESIZE_BYTES;
            }

            String fileNamePattern = getFullyQualifiedFileNamePattern(fileNamePrefix, directory, fileCount);
            File dir = new File(directory);
            if (dir.exists()) {
                if (!dir.isDirectory()) {
                    throw new IOException(directory + " is not a directory");
                }
            } else {
                dir.mkdirs();
            }
            if (handlerID == null) {
                handler = new CloseableFileHandler(fileNamePattern, maxFileSize, fileCount, true);
            } else {
                handler = CloseableFileHandlerFactory.get(handlerID, true, fileNamePattern, maxFileSize,
                        fileCount, true);
            }
        } catch (NoSuchFileException e) {
            // print the stack so we can find out exactly where the error was generated
            e.printStackTrace();
        } catch (IOException e) {
            // print the stack so we can find out exactly where the error was generated
            e.printStackTrace();
        } catch (SecurityException e) {
            // print the stack so we can find out exactly where the error was generated
            e.printStackTrace();
        }

        // Any file-handler failure falls back to the console so a tracer is still returned;
        // directory and prefix are cleared only locally and are not passed on.
        if (handler == null) {
            // no file handler could be created; send the tracing to the console instead
            handler = new ConsoleHandler();
            directory = null;
            fileNamePrefix = null;
        }

        setHandlerProperties(handler);

        Level level = getLevel(activeProperties, component);
        julTracer.setLevel(level);
        julTracer.addHandler(handler);

        String useConsoleHandler = getConsoleHandler(activeProperties, component);
        // The extra console handler is added only when the primary handler is a file handler, so
        // console output is never duplicated.
        if (!(handler instanceof ConsoleHandler) && PROPERTY_VALUE_ON.equals(useConsoleHandler)) {
            ConsoleHandler consoleHandler = new ConsoleHandler();
            setHandlerProperties(consoleHandler);
            julTracer.addHandler(consoleHandler);
            julTracer.setUseParentHandlers(false);
        }

        return julTracer;
    }

    /**
     * Sets handler properties.
     * @param handler the handler for which properties will be set
     */
    private static void setHandlerProperties(Handler handler) {
        handler.setLevel(Level.ALL);
        Formatter traceFormatter = new TraceFormatter();
        handler.setFormatter(traceFormatter);
    }

    /**
     * Gets DateFormat for use by default.
     * @return the DateFormat
     */
    public static DateFormat getLogFormat() {
        return LogFormatter.DATE_FORMAT;
    }

    /**
     * Flag to determine whether to use console handler 
     * 
     * @param component The component/process
     * 
     * @return whether to use console handler
     */
    private static String getConsoleHandler(Properties properties, String component) {
        if (properties == null || component == null) {
            return null;
        }

        return getStringProperty(properties, component, PROPERTY_CONSOLE_HANDLER, PROPERTY_VALUE_OFF);
    }

    /**
     * Sanitizes the given file name containing non-valid characters by replacing them with '_'.
     * <p>
     * Note Windows requirments: <code>
     *   \ / : * ? " < > |</code>
     * </p> 
     * @param name The filename that may contain non-valid character
     * @return the sanitized file name
     */
    public static String sanitizeName(String name) {
        if (name == null)
            return null;
        name = name.replace('\\', '_');
        name = name.replace("://", "_"); // Eliminate any rest protocol values
        name = name.replace('/', '_');
        name = name.replace(':', '_');
        name = name.replace('*', '_');
        name = name.replace('?', '_');
        name = name.replace('"', '_');
        name = name.replace('<', '_');
        name = name.replace('>', '_');
        name = name.replace('|', '_');
        name = name.replace(' ', '_');
        return name;
    }

    /*
     * Create a trace log report to let the system know it had a problem attempting to return a log or tracer component 
     * that could not be found.
     */
    public static void reportLoggerOrTracerReturnFailure(String className, String methodName, String additionalInfo) {
        String logFileNamePrefix = "LoggerReturnError";

        // Setup path for output file, open file
        Path path = Paths.get(getLogDirectory() + "/" + getTraceFileNamePrefix(logFileNamePrefix) + FILE_EXTENSION);
        // Paths.get never returns null; a bad path throws InvalidPathException instead.
        if (path == null) {
            // Note: Cannot use additional log or tracing here.  If an error occurs, use system wide stderr
            System.err
                    .println("Error in " + CLASS_NAME + ".reportLoggerOrTracerReturnFailure - unable to create path");
            return;
        }

        File fileToWriteOrAppendTo = new File(path.toString());
        // Opened in append mode so each failure adds a line rather than replacing earlier reports.
        try (FileOutputStream fileOutStream = new FileOutputStream(fileToWriteOrAppendTo, true);
                BufferedOutputStream out = new BufferedOutputStream(fileOutStream)) {
            // Write the message to the output destination
            String currentTime = getLogFormat().format(new Date());
            if (additionalInfo == null || additionalInfo.isEmpty()) {
                additionalInfo = "none";
            }

            byte[] message = ("ERROR: No logger or tracer returned by or found in " + className + "." + methodName
                    + " " + currentTime + " Additional Info: " + additionalInfo + System.lineSeparator()).getBytes();
            out.write(message, 0, message.length);
            out.flush();

        } catch (IOException e) {
            System.err.println("Error in " + CLASS_NAME + ".reportLoggerOrTracerReturnFailure " + e);
        }
    }

    /**
     * Gets a {@code LoggerAndTracer} where the Logger is unique per run and the Tracer is shared for the target.
     * 
     * @param component   the component
     * @param jobType     the job type
     * @param targetID    the target ID
     * @param resourceBundle the resource bundle containing message key to message texts
     * @return the {@code LoggerAndTracer} instance
     */
    public static ILoggerAndITracer getJobLoggerAndTracer(String component, String jobType, String targetID,
            ResourceBundle resourceBundle)
            throws IOException {
        // The target ID doubles as the request ID, so all runs for one target share one log file
        // name.
        return (ILoggerAndITracer) getJobLoggerAndTracer(component, jobType, targetID, targetID, resourceBundle, true);
    }

    /**
     * Gets a {@code LoggerAndTracer} where the Logger is unique per run and the Tracer is shared for the target.
     * 
     * @param component   the component
     * @param jobType     the job type
     * @param targetID    the target ID
     * @param requestID   The unique loggable file ID, this provides a unique log per run
     * @param resourceBundle the resource bundle containing message key to message texts
     * @return the {@code LoggerAndTracer} instance
     */
    public static ILoggerAndITracer getJobLoggerAndTracer(String component, String jobType, String targetID,
            String requestID, ResourceBundle resourceBundle)
            throws IOException {
        return (ILoggerAndITracer) getJobLoggerAndTracer(component, jobType, targetID, requestID, resourceBundle, true);
    }

    /**
     * Gets a {@code Logger} where the Logger is unique per run.
     * 
     * @param component   the component
     * @param jobType     the job type
     * @param systemID    the system ID
     * @param resourceBundle the resource bundle containing message key to message texts
     * @return the {@code Logger} instance
     */
    public static ILogger getJobLogger(String component, String jobType, String systemID, ResourceBundle resourceBundle)
            throws IOException {
        return getJobLoggerAndTracer(component, jobType, systemID, systemID, resourceBundle, false);
    }

    /**
     * Gets a {@code Logger} where the Logger is unique per run.
     * 
     * @param component   the component
     * @param jobType     the job type
     * @param systemID    the system ID
     * @param requestID   The unique loggable file ID, this provides a unique log per run
     * @param resourceBundle the resource bundle containing message key to message texts
     * @return the {@code Logger} instance
     */
    public static ILogger getJobLogger(String component, String jobType, String systemID, String requestID,
            ResourceBundle resourceBundle)
            throws IOException {
        return getJobLoggerAndTracer(component, jobType, systemID, requestID, resourceBundle, false);
    }

    /**
     * Gets either a {@code LoggerAndTracer} or {@code Logger} where the Logger is unique and the Tracer is shared
     * for the target.
     * <p>
     * Note: This allows MDC to be used at the creation of the logger which automatically populates the 
     * MDC map in the appender. During uploads, this makes it easier to determine the component that 
     * it came from for example.
     * <p>
     * 
     * @param component the component
     * @param jobType the job type
     * @param targetID the target ID
     * @param requestID the request ID
     * @param resourceBundle the resource bundle containing message key to message texts
     * @param traceIncluded a boolean indicating if the Tracer should be included
     * @return the {@code LoggerAndTracer} instance
     */
    private static ILogger getJobLoggerAndTracer(String component, String jobType, String targetID, String requestID,
            ResourceBundle resourceBundle, boolean traceIncluded) throws IOException {
        ILogger jobLogger = null;
        String logComponent = null;
        String traceComponent = null;
        String directory = null;
        String logFileNamePrefix = null;
        try {
            directory = baseLogDirectory + "/" + targetID;
            logFileNamePrefix = jobType + "_" + requestID;
            logComponent = "log." + jobType;
            traceComponent = "trace." + jobType;

            // clear up older job logs and tracers 
            FileUtils.deleteFiles(directory, jobType, DEFAULT_RETAIN_COPIES);
            FileUtils.deleteFiles(directory, getTraceFileNamePrefix(jobType), DEFAULT_RETAIN_COPIES);

            // get the logger and tracer based on parameter traceIncluded
            if (traceIncluded) {
                // The request ID is used as the handler ID, so handlers are shared per request via
                // the factory.
                jobLogger = getLoggerAndTracer(logComponent, requestID, traceComponent, logFileNamePrefix,
                        directory, resourceBundle);
            } else {
                jobLogger = getLogger(logComponent, requestID, directory, logFileNamePrefix, resourceBundle);
            }

            // when logs/traces are to be uploaded then add information to MDC (mapped diagnostic context)
            if (LogUploadManager.uploadNeeded()) {
                MDC.put("component", component);
                MDC.put("jobType", jobType);
                MDC.put("targetId", targetID);
                MDC.put("requestId", requestID);

                // add the Kubernetes and region details from the environment
                MDC.put("K8S_NAMESPACE", System.getenv("K8S_NAMESPACE"));
                MDC.put("K8S_POD_NAME", System.getenv("K8S_POD_NAME"));
                MDC.put("K8S_NODE_NAME", System.getenv("K8S_NODE_NAME"));
                MDC.put("SI_IBLOCK", System.getenv("SI_IBLOCK"));
                MDC.put("SI_REGION", System.getenv("SI_REGION"));
            }

            return jobLogger;
        } finally {
            if (jobLogger == null) {
                String msg = "No LoggerAndTracer for" + " Component: " + logComponent + ", type: " + traceComponent
                        + ", logFileNamePrefix: " + logFileNamePrefix + ", directory: " + directory;
                reportLoggerOrTracerReturnFailure(CLASS_NAME, "getJobLoggerAndTracer", msg);
            }
        }
    }
}
