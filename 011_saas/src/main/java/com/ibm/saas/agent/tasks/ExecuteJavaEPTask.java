package com.ibm.saas.agent.tasks;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.config.CollectorConfiguration;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.ep.base.EPLauncher;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.RequestProperties;
import com.ibm.tpc.saas.request.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;

/**
 * Launches EP using the Adapter jars in the classpath
 *
 *
 */
public class ExecuteJavaEPTask extends ExecuteJavaTask {

    private static String CLASS_NAME = ExecuteJavaEPTask.class.getName();

    protected static CollectorConfiguration collectorConfig = Collector.getCollectorConfiguration();

    /**
     * Starts at -1, so the first call's increment lands out of range and is reset to the
     * configured minimum port.
     */
    private static int currdebugPort = -1;

    /*
     * File system path to relative EP root (e.g., DS8K) where static data files should be located.
     */
    protected String relativeEpDir = null;

    /*
     * File name within epDir where input properties should be written.
     */
    protected String inputFileName = null;

    /*
     * Key/value pairs for inputFileName
     */
    protected Properties inputProperties = null;

    /*
     * Key/value pairs for logging configuration.
     * Deprecated - Logging configuration is now sent into the EP via the inputProperties
     */
    @Deprecated
    protected Properties loggingProperties = null;

    /**
     * How often EP event files/directories are synchronized in seconds.
     */
    @Deprecated
    protected int logSyncFreq;

    /**
     * Construct EP task for execution
     * @param processID the process id
     * @param javaOptions the java options
     * @param relativeEpDir the directory where the configuration files will be written
     * @param inputFileName the specific file to be written that indicates the parameters
     * @param stdInput
     * @param attachments
     * @param inputProperties
     * @param loggingProperties the logging properties to be written
     * @param launcherClass the EP launcher class
     * @param logSyncFreq the frequency for synchronizing the logs to the server @deprecated
     * @param collectorIdentification
     * @param timeout
     */
    public ExecuteJavaEPTask(int processID, String[] javaOptions, String relativeEpDir, String inputFileName, String stdInput, Attachment[] attachments,
            Properties inputProperties, Properties loggingProperties, String launcherClass,  int logSyncFreq,
            CollectorIdentification collectorIdentification,
            long timeout) {

        super(processID, updateJavaOptionsForDebug(javaOptions, processID), launcherClass, EPTaskUtil.getArgs(relativeEpDir, inputFileName), relativeEpDir, stdInput, null, attachments, collectorIdentification,
                        timeout);
        this.relativeEpDir = relativeEpDir;
        this.inputFileName = inputFileName;
        this.inputProperties = inputProperties;
        this.loggingProperties = loggingProperties;
        this.logSyncFreq = logSyncFreq;
    }

    public ExecuteJavaEPTask(int processID, String[] javaOptions, String relativeEpDir, String inputFileName, String stdInput, Attachment[] attachments,
            Properties inputProperties, Properties loggingProperties, int logSyncFreq, CollectorIdentification collectorIdentification,
            long timeout) {
        this(processID, javaOptions, relativeEpDir, inputFileName, stdInput, attachments,
            inputProperties, loggingProperties, EPLauncher.class.getName(), logSyncFreq, collectorIdentification, timeout);
    }

    /**
     * Writes the input files, runs the EP and builds the Result from its output files.
     *
     * @return result to be returned to the device server
     */
    @Override
    public Result call() throws Exception {

        final String method = "call";
        Result result = null;
        // write input properties to local file system in EP root dir
        try {
            writeInputFiles();
        } catch (IOException e) {
            LogWrapper.exception(processID, CLASS_NAME, method, e);
            // If the input files cannot be written, the EP is not started and an error Result is
            // returned.
            return new Result(processID, relativeEpDir, com.ibm.tpc.saas.request.InternalError.CREATE_INPUT_FILE_FAILED);
        }

        // file synch runs in separate thread while EP is operating
        ExecutorService executor = null;
        ExecutorService eventExecutor = null;
        CollectorConfiguration collectorConfig = Collector.getCollectorConfiguration();

        try {
            // start task to watch for file changes and synch back to the device server
            executor = EPTaskUtil.startFileSync(inputProperties, relativeEpDir, logSyncFreq);
            // The events directory is synchronized every 60 seconds, and only when ep_eventsdir is
            // set.
            if (inputProperties.get("ep_eventsdir")!=null) {
                eventExecutor = EPTaskUtil.startDirSync(inputProperties, relativeEpDir, 60);
            }
            // pass the EP logging settings file, if any, to the EP
            String tmpLoggingConfigFilePath = inputProperties.getProperty(RequestProperties.EP_LOGGING_SETTINGS_FILE.getKey());
            if (tmpLoggingConfigFilePath != null && tmpLoggingConfigFilePath.length() > 0) {
            	// Options are changed before super.call() so that the launched JVM gets them.
            	javaOptions = ExecuteJavaEPTask.updateJavaOptionsForLogging(javaOptions, tmpLoggingConfigFilePath);
            }
            if (collectorConfig.isEnableSslV3()) {
                String deviceType = inputProperties.getProperty(RequestProperties.DEVICE_TYPE.getKey());
                if (deviceType != null) {
                    // SSLv3 and MD5 options are added only for DS8K devices, and only when the
                    // collector configuration enables them.
                    if (deviceType.equals(StorageSubsystemType.DS8K.toString())) {
                        javaOptions = ExecuteJavaEPTask.updateJavaOptionsForSSLv3(javaOptions);
                    }
                }
            }
            if (collectorConfig.isEnableMD5()) {
                String deviceType = inputProperties.getProperty(RequestProperties.DEVICE_TYPE.getKey());
                if (deviceType != null) {
                    if (deviceType.equals(StorageSubsystemType.DS8K.toString())) {
                        javaOptions = ExecuteJavaEPTask.updateJavaOptionsForMD5(javaOptions);
                    }
                }
            }
            result = super.call();
        } finally {
            // after done call, stop the synch tasks
            if (executor != null) {
                // The finally block stops the synchronization executors even if the EP run throws.
                EPTaskUtil.stopFileSync(executor);
            }
            if (eventExecutor != null) {
                EPTaskUtil.stopFileSync(eventExecutor);
            }
        }

        try {
            // read the result files, adding to the Result if appropriate
            result = EPTaskUtil.getResultFromEPOutput(result, relativeEpDir, inputProperties, processID, CLASS_NAME,
                    method);
        } catch (IOException e) {
            LogWrapper.exception(processID, method, e);
            return new Result(processID, relativeEpDir, com.ibm.tpc.saas.request.InternalError.READ_EP_RESULT_FILES_FAILED);
        }

        return result;
    }

    /**
     * Synchronized so that EPs launched at the same time get different ports. Ports cycle from min
     * to max and then wrap, e.g. min 8000 and max 8002 gives 8000, 8001, 8002, 8000.
     */
    private static synchronized int getDebugPort(CollectorConfiguration collectorConfig) {
        currdebugPort++;

        // Reset to initial port
        if (currdebugPort < collectorConfig.getDebugPortMin() || currdebugPort > collectorConfig.getDebugPortMax()) {
            currdebugPort = collectorConfig.getDebugPortMin();
        }

        return currdebugPort;
    }

    private static String[] updateJavaOptionsForDebug(String[] javaOptions, int processID) {

        final String method = "updateJavaOptionsForDebug";

        ArrayList<String> options = (javaOptions == null) ? new ArrayList<String>() : new ArrayList<String>(
                Arrays.asList(javaOptions));

        CollectorConfiguration collectorConfig = Collector.getCollectorConfiguration();
        if (collectorConfig.getDebugJavaEPs()) {
            // Add debug options
            int debugPort = getDebugPort(collectorConfig);

            LogWrapper.text(CLASS_NAME, method, "Attach debugger to port " + debugPort + " for process ID " + processID);

            options.add("-Xdebug");
            // With suspend=y, the EP waits at startup until a debugger attaches.
            options.add("-Xrunjdwp:transport=dt_socket,server=y,suspend=" + (collectorConfig.getDebugSuspend() ? "y" : "n")
                    + ",address=" + debugPort);
        }

        // Returns null rather than an empty array when there are no options.
        return (options.size() == 0) ? null : options.toArray(new String[options.size()]);
    }

    /**
     * Add an entry to the list of java options, configuring the logging
     */
    @Deprecated
    private static List<String> updateJavaOptionsForLogging(List<String> javaOptions, String logConfigPath) {
        // A new list is built, so the caller's list is never changed.
        List<String> result = new ArrayList<String>();
        if (javaOptions != null) {
            result.addAll(javaOptions);
        }

        // add logging property
        result.add("-Dlog.config.path=" + logConfigPath);

        return result;
    }

    /**
     * Add an entry to the list of java options, enabling SSLv3 for Java
     */
    protected static List<String> updateJavaOptionsForSSLv3(List<String> javaOptions) {
        List<String> result = new ArrayList<String>();
        if (javaOptions != null) {
            result.addAll(javaOptions);
        }

        // enable SSLv3
        result.add("-Dcom.ibm.jsse2.disableSSLv3=false");

        return result;
    }

    /**
     * To augment the java options to allow MD5 bits in it
     * @param javaOptions
     * @return
     */
    protected static List<String> updateJavaOptionsForMD5(List<String> javaOptions) {
        List<String> result = new ArrayList<String>();
        if (javaOptions != null) {
            result.addAll(javaOptions);
        }

        // point to the security properties that allow MD5
        result.add("-Djava.security.properties=" + Collector.getCollectorConfiguration().getConfigDir() + "/md5.properties");

        return result;
    }

    public void writeInputFiles() throws IOException {
        final String method = "writeInputFiles";
        EPTaskUtil.writeInputFiles(relativeEpDir, inputFileName, inputProperties, loggingProperties, processID,
                CLASS_NAME, method, null, null, null, collectorIdentification);
    }

    @Override
    public String toString() {
        return toString(true);
    }

    @Override
    public String toString(boolean header) {
        StringBuffer sb = new StringBuffer();
        if (header) {
            sb.append(ExecuteJavaEPTask.class.getSimpleName() + "[");
        }

        sb.append(super.toString(false));
        sb.append("relativeEpDir=").append(relativeEpDir).append(", ");
        sb.append("inputFileName=").append(inputFileName).append(", ");
        sb.append("inputProperties=").append(inputProperties).append(", ");
        sb.append("loggingProperties=").append(loggingProperties).append(", ");
        sb.append("timeout=").append(timeout).append(", ");

        if (header) {
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * @return the relativeEpDir
     */
    public String getRelativeEpDir() {
        return relativeEpDir;
    }

    /**
     * @return the inputFileName
     */
    public String getInputFileName() {
        return inputFileName;
    }

    /**
     * @return the inputProperties
     */
    public Properties getInputProperties() {
        return inputProperties;
    }

    @Deprecated
    public Properties getLoggingProperties() {
        return loggingProperties;
    }

}
