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

    /**
     * Describes a Java EP run against the device emulation.
     */
    EXEC_JAVA_EP_EMULATION,

    /**
     * Describes a Java EP that collects a device's logs.
     */
    EXEC_JAVA_EP_LOGS,

    /**
     * Describes a native EP that collects a device's logs.
     */
    EXEC_NATIVE_EP_LOGS,

    /**
     * Describes a native EP for performance data.
     */
    EXEC_NATIVE_EP_PM,

    /**
     * Describes a request to download a file into the EP root.
     */
    DOWNLOAD,

    /**
     * Describes a request to extract an archive in the EP root.
     */
    EXTRACT,

    /**
     * Describes a request to upgrade the collector.
     */
    UPGRADE,

    /**
     * Describes a request to update a running EP.
     */
    UPDATE;
    
}
