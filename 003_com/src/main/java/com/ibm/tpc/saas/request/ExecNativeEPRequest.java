package com.ibm.tpc.saas.request;

import java.util.Properties;

/**
 * Request to execute a Native EP.
 *  
 */
public class ExecNativeEPRequest extends ExecRequest {

    private static final long serialVersionUID = -7134456719459180530L;
    
    /**
     * Logging properties.
     */
    private Properties loggingProperties = null;
    
    /**
     * Password.
     */
    private String password = null;
    
    /**
     * Directory of task.
     */
    private String directory = null;
    
    /**
     * Input file name.
     */
    private String inputFileName = null;
    private long timeout = 0;
    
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
     */
    public ExecNativeEPRequest(int processID, String[] command, String directory, 
            String inputFileName, Properties inputProperties, Properties loggingProperties, String password) {
        this(processID, command, directory, inputFileName, inputProperties, loggingProperties, password, RequestType.EXEC_NATIVE_EP);
    }

    /**
     * Constructor of a native EP request of the given type.
     */
    protected ExecNativeEPRequest(int processID, String[] command, String directory, 
            String inputFileName, Properties inputProperties, Properties loggingProperties, String password,
            RequestType type) {
        // A success code of 0 is fixed, so only exit code 0 counts as success for native EPs.
        super(processID, command, 0, type);
        setInputProperties(inputProperties);
        this.loggingProperties = loggingProperties;
        // Uses the local helper to fall back to "0", giving "<ep_subjobid>=<password>"; a null
        // inputProperties throws here.
        this.password = getProperty(inputProperties, "ep_subjobid", "0") + "=" + password;
        this.directory = directory;
        this.inputFileName = inputFileName;
    }
    
    /**
     * Gets the logging properties.
     * 
     * @return  logging properties.
     */
    public Properties getLoggingProperties() {
        return loggingProperties;
    }

    /**
     * Gets the password.
     * 
     * @return  password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Gets the directory.
     * 
     * @return  directory relative to EP root.
     */
    public String getDirectory() {
        return directory;
    }

    /**
     * Gets the input file name.
     * 
     * @return  input file name.
     */
    public String getInputFileName() {
        return inputFileName;
    }

    /**
     * Gets the time, in milliseconds, that the task may run.
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * Sets the time, in milliseconds, that the task may run.
     */
    protected void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Gets this String value of this property, or the default value, if not set.
     * 
     * @param properties  properties.
     * @param key         key of the property in question.
     * @param defaultValue  default value.
     * @return  property's value, or default if property not set.
     */
    private static String getProperty(Properties properties, String key, String defaultValue) {
        String property = defaultValue;
        // Properties.getProperty returns the default for keys whose value is not a String, so the
        // type check is a second guard.
        Object propertyObj = properties.getProperty(key, defaultValue);
        // Keeps the default when the lookup yields null.
        if (propertyObj != null && propertyObj instanceof String) {
            property = (String) propertyObj;
        }
        return property;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return toString(true);
    }

      
    /* (non-Javadoc)
     * @see com.ibm.tpc.saas.request.ExecRequest#toString(boolean)
     */
    @Override
    public String toString(boolean header) {
        StringBuffer sb = new StringBuffer();
        if (header) {
            sb.append(getClass().getName()).append("[");
        }
        
        sb.append(super.toString(false));
        
        sb.append("directory=").append(directory).append(", ");
        sb.append("inputFileName=").append(inputFileName).append(", ");
        
        if (header) {
            sb.append("]");
        }
        return sb.toString();
    }

}
