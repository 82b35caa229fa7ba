package com.ibm.tpc.saas.request;

/**
 * Types of requests.
 */
public enum RequestType {
    
    /**
     * Describes a request to execute a command.
     */
    EXEC,
    
    /**
     * Describes a result request.
     */
    RESULT,
    
    /**
     * Describes a kill request.
     */
    KILL,

    /**
     * Describes a request to execute a Java class.
     */
    EXEC_JAVA,

    /**
     * Describes a Java EP.
     */
    EXEC_JAVA_EP,
    
    /**
     * Describes a Java EP run with the PM launcher.
     */
    EXEC_JAVA_EP_PM,
    
    /**
     * Describes a native EP.
     */
    EXEC_NATIVE_EP,
     
    /**
     * Describes a request to convert a hostname to IP addresses.
     */
    RESOLVE_IP,
    
    /**
     * Describes a service tool request.
     */
    SERVICE_TOOL,
    
    /**
     * Describes a request to cleanup the contents of the EP root.
     */
    CLEANUP_EP,

    EXEC_JAVA_EP_LOGS,

    EXEC_NATIVE_EP_LOGS,

    EXEC_NATIVE_EP_PM,

    UPDATE;
    
}
