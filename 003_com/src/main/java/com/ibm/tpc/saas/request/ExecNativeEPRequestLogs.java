package com.ibm.tpc.saas.request;

import java.util.Properties;

/** Request to run the native external process that collects a device's logs (support data). */
public class ExecNativeEPRequestLogs extends ExecNativeEPRequest {

    private static final long serialVersionUID = 1L;

    public ExecNativeEPRequestLogs(int processID, String[] command, String directory, String inputFileName,
            Properties inputProperties, Properties loggingProperties, String password, int timeout) {
        super(processID, command, directory, inputFileName, inputProperties, loggingProperties, password,
                RequestType.EXEC_NATIVE_EP_LOGS, timeout);
    }
}
