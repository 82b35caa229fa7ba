package com.ibm.tpc.saas.request;

/**
 * Properties associated with logging. 
 *
 */
public enum LoggingProperties {

    /**
     * Specifies the output directory where native API logs should be written.
     */
    OUTPUT_DIR("san.nativeAPI.file.fileDir");
    
    /**
     * Key.
     */
    private String key = null;
    
    /**
     * Constructor.
     */
    LoggingProperties(String key) {
        // The key is fixed per constant and exposed only through getKey.
        this.key = key;
    }
    
    /**
     * Gets the key.
     * 
     * @return  String
     */
    public String getKey() {
        return this.key;
    }

}
