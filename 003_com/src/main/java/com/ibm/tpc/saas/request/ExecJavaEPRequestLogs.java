package com.ibm.tpc.saas.request;

import com.ibm.tpc.ep.base.EPLauncher;

import java.util.Properties;

/**
 * Request to run the Java external process that collects a device's logs (support data): as an
 * ordinary external process (EXEC_JAVA_EP) or one that streams the logs to the device server
 * (EXEC_JAVA_EP_LOGS).
 */
public class ExecJavaEPRequestLogs extends ExecJavaEPRequest {

    private static final long serialVersionUID = 1L;

    public ExecJavaEPRequestLogs(int processID, String[] javaOptions, String directory, String inputFileName,
            Properties inputProperties, Properties loggingProperties, String password, RequestType type, int timeout) {
        super(processID, javaOptions, directory, inputFileName, inputProperties, loggingProperties, password,
                EPLauncher.class.getName(), type, timeout);
    }
}
