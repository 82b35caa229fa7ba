package com.ibm.tpc.saas.request;

import java.util.Properties;

/**
 * Request to execute a native EP that collects a device's logs.
 */
public class ExecNativeEPRequestLogs extends ExecNativeEPRequest {

    private static final long serialVersionUID = 6019233867150254482L;

    /**
     * Constructor.
     * 
     * @param processID          unique id to associate this request with its result.
     * @param command            command.
     * @param directory          directory of task.
     * @param inputFileName      name of input file.
     * @param inputProperties    properties.
     * @param loggingProperties  logging properties.
     * @param password           password.
     * @param timeout            time in milliseconds that the EP may run.
     */
    public ExecNativeEPRequestLogs(int processID, String[] command, String directory, 
            String inputFileName, Properties inputProperties, Properties loggingProperties, String password,
            long timeout) {
        // The request type is always EXEC_NATIVE_EP_LOGS; unlike the Java variant, callers cannot
        // choose it.
        super(processID, command, directory, inputFileName, inputProperties, loggingProperties, password,
                RequestType.EXEC_NATIVE_EP_LOGS);
        // The timeout, in milliseconds, is set after the superclass constructor, which takes none.
        setTimeout(timeout);
    }
}
