package com.syrerio.itsrm.logging;

import java.io.Serializable;
import java.util.HashMap;

/**
 * LogConfigRequest is the class used to request the configuration of the log process and can be
 * used to set the configuration as well as get the configuration attributes. This class carries a
 * set of name-value pairs (Strings) with the logging configuration fields.
 * 
 */
public class LogConfigRequest implements Serializable {
    /**
     * Unique serialization identification number.
     */
    static final long serialVersionUID = -7143956092609098406L;

    /**
     * This boolean specifies whether the configuration attributes from the GUI should be used to
     * set the attributes. If it is true, the configuration map will set the attributes, otherwise
     * it is a request to get the configuration attributes.
     */
    public boolean doSet;
    
    /**
     * The name value pairs (Strings) representing the logging configuration fields
     * for a given subapplication.
     */    
    public HashMap configMap;

    /**
     * Request code, - correspond to a subapplication to request a logging configuration that pertain
     * to the subapplication.
     */
    public short requestCode;

    /**
     * LogConfigRequest constructor for a configuration request to set or get the logging
     * configuration settings.
     * 
     * @param argDoSet true to set logging configuration
     * @param argConfigMap a map of configuration attributes
     * @param reqCode the subapplication code for logging configuration
     */
    public LogConfigRequest(final boolean argDoSet, final HashMap argConfigMap, final short reqCode) {
        this.doSet = argDoSet;
        this.configMap = argConfigMap;
        this.requestCode = reqCode;
    }
}
