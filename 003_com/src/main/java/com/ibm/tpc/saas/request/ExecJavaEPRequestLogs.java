package com.ibm.tpc.saas.request;

import com.ibm.tpc.ep.base.EPLauncher;

import java.util.Properties;

/**
 * Request to execute a Java EP that collects a device's logs.
 */
public class ExecJavaEPRequestLogs extends ExecJavaEPRequest {

    private static final long serialVersionUID = -3158230442719836413L;

    /**
     * Constructor.
     * 
     * @param processID          unique id to associate this request with its result.
     * @param javaOptions        array of Java options.
     * @param directory          directory of task, relative to EP root.
     * @param inputFileName      name of input file.
     * @param inputProperties    properties.
     * @param loggingProperties  logging properties.
     * @param password           password.
     * @param type               EXEC_JAVA_EP_LOGS, or EXEC_JAVA_EP when the logs are not streamed.
     * @param timeout            time in milliseconds that the EP may run.
     */
    public ExecJavaEPRequestLogs(int processID, String[] javaOptions, String directory, 
            String inputFileName, Properties inputProperties, Properties loggingProperties, 
            String password, RequestType type, long timeout) {
        // The main class is always EPLauncher, while the request type is passed through:
        // EXEC_JAVA_EP_LOGS, or EXEC_JAVA_EP when the logs are not streamed.
        super(processID, javaOptions, directory, inputFileName, inputProperties, loggingProperties, password,
                EPLauncher.class.getName(), type);
        // The timeout, in milliseconds, is set after the superclass constructor, which takes none.
        setTimeout(timeout);
    }
}
