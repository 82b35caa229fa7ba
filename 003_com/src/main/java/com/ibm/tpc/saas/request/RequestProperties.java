package com.ibm.tpc.saas.request;

/**
 * Properties passed to a request. This class is only for those properties that are RESERVED
 * for internal use only.
 *  
 */
public enum RequestProperties {
    
    /**
     * This is used if the caller needs to pass in a working directory relative to the
     * EP root.
     */
    RELATIVE_DIR("RELATIVE_DIR"),
    
    /**
     * EP logging settings file. 
     */
    EP_LOGGING_SETTINGS_FILE("ep_logsettingsfile"),
    
    /**
     * EP status file. 
     */
    EP_STATUS_FILE("ep_statusfile"),
    
    /**
     * EP job log file. 
     */
    EP_JOB_LOG_FILE("ep_joblogfile"),

    /**
     * EP subjob id.
     */
    EP_SUBJOBID("ep_subjobid"),

    /**
     * Type of the device that the EP works on.
     */
    DEVICE_TYPE("DEVICE_TYPE"),

    /**
     * URL of a file to download.
     */
    URL("URL"),

    /**
     * Path of a file, relative to the EP root.
     */
    FILE_PATH("FILE_PATH");

    
    /**
     * Key.
     */
    private String key = null;
    
    /**
     * Constructor.
     * 
     * @param key  key.
     */
    RequestProperties(String key) {
        // These keys are reserved; callers should not use them for their own input properties.
        this.key = key;
    }
    
    /**
     * Gets the key value.
     * 
     * @return  the key value.
     */
    public String getKey() {
        return this.key;
    }

}
