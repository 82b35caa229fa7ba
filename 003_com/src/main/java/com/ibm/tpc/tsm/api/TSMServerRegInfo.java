package com.ibm.tpc.tsm.api;

/**
 * Collects TSM Server registration information
 */
public class TSMServerRegInfo {

    /**
     * Plain data holder passed to the registry methods. No field is validated here, so empty, null
     * or out-of-range values reach the service unchanged.
     */
    private String host;

    /**
     * Stays 0 until set, which getPort documents as the not-set value.
     */
    private int port;

    /**
     * Null until set; the two-argument constructor leaves the credentials for later.
     */
    private String userId;

    /**
     * Kept as a plain String and returned unchanged by getPassword.
     */
    private String password;

    /**
     * Display name; may stay null.
     */
    private String label;

    /**
     * Free-text description; may stay null.
     */
    private String description;
    
    /**
     * Null unless supplied. Callers should not assume a status exists before a connection test
     * fills it in.
     */
    private TSMConnectionStatus connection_status;
    
    /**
     * Constructs a TSM Server registration info object into which the host,
     * port, userId, and password information can be specified for the 
     * registration. 
     */
    public TSMServerRegInfo()
    {}

    /**
     * Constructs a TSM Server registration info object with the specified
     * ip address and port information.  userId and password attributes can 
     * be specified later for the registration. 
     * 
     * @param pHost Host name or ip address of the TSM Server
     * @param pPort Port to which the TSM Client connects to the TSM Server
     */
    public TSMServerRegInfo(String pHost, int pPort)
    {
        // Only host and port are set; every other field keeps its default of null.
        host = pHost;
        // No range check, so 0 or negative ports are stored as given.
        port = pPort;
    }
    
    /**
     * Constructs a TSM Server registration info object with the specified
     * host, port, userId, password, label, description, and connection status
     * information.
     * 
     * @param pHost Host name or ip address of the TSM Server
     * @param pPort Port to which the TSM Client connects to the TSM Server
     * @param pUserId id of the user to access the TSM Server
     * @param pPassword password of the userid to access the TSM Server
     * @param pLabel Display name for the TSM Server
     * @param pDescription Description of the TSM Server
     * @param pConnectionStatus Connection status to the TSM Server
     */
    public TSMServerRegInfo(String pHost, int pPort, String pUserId, 
                            String pPassword, String pLabel, 
                            String pDescription, TSMConnectionStatus pConnectionStatus)
    {
        // Stores each argument as given, with no null or range checks; null arguments leave the
        // matching getters returning null.
        host = pHost;
        port = pPort;
        userId = pUserId;
        password = pPassword;
        label = pLabel;
        description = pDescription; 
        // Any TSMConnectionStatus constant, or null, is accepted.
        connection_status = pConnectionStatus;
    }

    /**
     * Returns the host name or ip address of the TSM server instance.
     * @return host name/ip address of the TSM Server, <code>null</code> if not
     * set.
     */

    public String getHost()
    {
        // May be null when built with the no-argument constructor.
        return host;
    }

    /**
     * Set host name or ip address of the TSM Server for this
     * TSM Server registration request
     * 
     * @param pHost to set
     */
    public void setHost(String pHost)
    {
        // Replaces the host without validation.
        host = pHost;
    }

    /**
     * Returns the password of the userid for this TSM Server instance.
     * @return password for this TSM Server connection, 
     * <code>null</code> if not set.
     */
    public String getPassword()
    {
        // Returns the stored reference itself.
        return password;
    }

    /**
     * Sets password of the userid used to access the TSM Server 
     * for this TSM Server registration request.
     * @param pPassword to set
     */
    public void setPassword(String pPassword)
    {
        // Overwrites any earlier password.
        password = pPassword;
    }

    /**
     * Returns port which the TSM Client connects to the TSM Server.
     * @return port number of this TSM Server, 0 if not set.
     */
    public int getPort()
    {
        // 0 means the port was never set.
        return port;
    }

    /**
     * Sets port which is used by the TSM Client to access the TSM Server.
     * 
     * @param pPort -- port to set
     */
    public void setPort(int pPort)
    {
        // Stored without a range check.
        port = pPort;
    }

    /**
     * Returns userid to access this TSM Server instance.
     * @return userid for this TSM Server connection, 
     * <code>null</code> if not set.
     */
    public String getUserId()
    {
        // Null until set.
        return userId;
    }

    /**
     * Sets userid used for this TSM Server instance for this 
     * TSM Server registration request.
     * 
     * @param pUserId - to set 
     */
    public void setUserId(String pUserId)
    {
        // Overwrites any earlier user ID.
        userId = pUserId;
    }

    /**
     * Returns label for this TSM Server instance.
     * @return label of this TSM Server instance, <code>null</code> if not set.
     */
    public String getLabel()
    {
        // Null until set.
        return label;
    }

    /**
     * Sets label for this TSM Server instance.
     * @param pLabel -- label of this TSM Server registration request.
     */
    public void setLabel(String pLabel)
    {
        // Overwrites any earlier label.
        label = pLabel;
    }

    /**
     * Returns description for this TSM Server instance.
     * @return description of this TSM Server instance, <code>null</code> 
     * if not set.
     */
    public String getDescription()
    {
        // Null until set.
        return description;
    }

    /**
     * Sets description of this TSM Server instance for this 
     * TSM Server registration request.
     * @param pDescription of this TSM Server instance. 
     */
    public void setDescription(String pDescription)
    {
        // Overwrites any earlier description.
        description = pDescription;
    }

    /**
     * Returns connection status of this TSM Server instance.
     * @return TSMConnectionStatus of this TSM Server instance, 
     * <code>null</code> if not set
     */
    public TSMConnectionStatus getConnectionStatus()
    {
        // Null unless set by the full constructor or the setter.
        return connection_status;
    }

    /**
     * Sets connection status of this TSM Server instance
     * @param pConnectionStatus of this TSM Server instance 
     */
    public void setConnectionStatus(TSMConnectionStatus pConnectionStatus)
    {
        // Accepts null, which clears the status.
        connection_status = pConnectionStatus;
    }

}
