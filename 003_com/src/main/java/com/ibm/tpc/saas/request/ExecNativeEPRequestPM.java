package com.ibm.tpc.saas.request;

import java.util.Properties;

/**
 * Request to run a native external process that collects performance data, with the properties
 * that the collector adds to the process's input file (for XIV systems the XIV-specific
 * parameters) and the comment it writes above them.
 */
public class ExecNativeEPRequestPM extends ExecNativeEPRequest {

    private static final long serialVersionUID = 1L;

    private final Properties additionalInputProperties;

    private final String additionalInputPropertiesComment;

    public ExecNativeEPRequestPM(int processID, String[] command, String directory, String inputFileName,
            Properties inputProperties, Properties loggingProperties, String password,
            Properties additionalInputProperties, String additionalInputPropertiesComment, int timeout) {
        super(processID, command, directory, inputFileName, inputProperties, loggingProperties, password,
                RequestType.EXEC_NATIVE_EP_PM, timeout);
        this.additionalInputProperties = additionalInputProperties;
        this.additionalInputPropertiesComment = additionalInputPropertiesComment;
    }

    public Properties getAdditionalInputProperties() {
        return additionalInputProperties;
    }

    public String getAdditionalInputPropertiesComment() {
        return additionalInputPropertiesComment;
    }
}
