package com.ibm.tpc.saas.request;

import com.ibm.tpc.ep.base.EPLauncher;

import java.util.Properties;

/**
 * Request to execute a Java EP.
 *  
 */
public class ExecJavaEPRequest extends ExecJavaRequest {

    private static final long serialVersionUID = 2600888280918315511L;
    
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
     * @param javaOptions        array of Java options.
     * @param directory          directory of task, relative to EP root.
     * @param inputFileName      name of input file.
     * @param inputProperties    properties.
     * @param loggingProperties  logging properties.
     * @param password           password.
     * @param launcherClass      fully qualified class name of launcher.
     * @param type               request type.
     */
    public ExecJavaEPRequest(int processID, String[] javaOptions, String directory, 
            String inputFileName, Properties inputProperties, Properties loggingProperties, 
            String password, String launcherClass, RequestType type) {
        // The launcher gets the task directory and input file name as its two arguments, in that
        // order.
        super(processID, javaOptions, launcherClass, new String[] {directory, inputFileName}, type);
        // Set before the password is built because the same properties supply the subjob id.
        setInputProperties(inputProperties);
        this.loggingProperties = loggingProperties;
        // The stored value is "<ep_subjobid>=<password>", for example "42=secret"; with no subjob
        // id it becomes "0=secret". A null inputProperties throws a NullPointerException here.
        this.password = inputProperties.getProperty("ep_subjobid", "0")  + "=" + password;
        this.directory = directory;
        this.inputFileName = inputFileName;
    }
    
    /**
     * Constructor that uses com.ibm.tpc.ep.base.EPLauncher  as the launcher class.
     * 
     * @param processID          unique id to associate this request with its result.
     * @param javaOptions        array of Java options.
     * @param directory          directory of task, relative to EP root.
     * @param inputFileName      name of input file.
     * @param inputProperties    properties.
     * @param loggingProperties  logging properties.
     * @param password           password.
     */
    public ExecJavaEPRequest(int processID, String[] javaOptions, String directory, 
            String inputFileName, Properties inputProperties, Properties loggingProperties, 
            String password) {
        // Defaults the launcher to EPLauncher and the type to EXEC_JAVA_EP, which is in the
        // server-style log set.
        this(processID, javaOptions, directory, inputFileName, inputProperties, loggingProperties, password,
                EPLauncher.class.getName(),
                RequestType.EXEC_JAVA_EP);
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
     * To string.
     * 
     * @return  string. 
     */
    @Override
    public String toString() {
        return toString(true);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.saas.request.ExecJavaRequest#toString(boolean)
     */
    @Override
    public String toString(boolean header) {
        StringBuffer sb = new StringBuffer();
        if (header) {
            sb.append(getClass().getName()).append("[");
        }
        // The parent output already ends with ", ", so these fields follow it directly.
        sb.append(super.toString(false));
        sb.append("directory=").append(directory).append(", ");
        sb.append("inputFileName=").append(inputFileName).append(", ");
        if (header) {
            sb.append("]");
        }
        return sb.toString();
    }

}
