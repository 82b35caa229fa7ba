package com.ibm.tpc.saas.request;

import java.util.Properties;

/**
 * Request to execute a native EP for performance data. The additional input properties (with
 * their comment) are written to the EP's input file after its own properties.
 */
public class ExecNativeEPRequestPM extends ExecNativeEPRequest {

    private static final long serialVersionUID = -1930473618004385718L;

    private Properties additionalInputProperties = null;
    private String additionalInputPropertiesComment = null;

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
     * @param additionalInputProperties        more input properties, or null.
     * @param additionalInputPropertiesComment the comment above them.
     * @param timeout            time in milliseconds that the EP may run.
     */
    public ExecNativeEPRequestPM(int processID, String[] command, String directory, 
            String inputFileName, Properties inputProperties, Properties loggingProperties, String password,
            Properties additionalInputProperties, String additionalInputPropertiesComment, long timeout) {
        // The request type is always EXEC_NATIVE_EP_PM.
        super(processID, command, directory, inputFileName, inputProperties, loggingProperties, password,
                RequestType.EXEC_NATIVE_EP_PM);
        // The Properties object is kept as given, not copied, so the caller's later changes show
        // in the request. Null means there are no additional properties.
        this.additionalInputProperties = additionalInputProperties;
        this.additionalInputPropertiesComment = additionalInputPropertiesComment;
        // The timeout, in milliseconds, is set after the superclass constructor, which takes none.
        setTimeout(timeout);
    }

    public Properties getAdditionalInputProperties() {
        // The stored object itself is returned, so changes made through it alter the request.
        return additionalInputProperties;
    }

    public String getAdditionalInputPropertiesComment() {
        return additionalInputPropertiesComment;
    }
}
