/*
 * Holds the shared property-key names, the connection file extension and the port type codes used
 * by the console launch framework. The constructor throws, so the class and any subclass serve
 * only as holders of constants.
 */
package com.ibm.usmi.console.lic.framework;

/**
 * This is a simple class to store Console constants in.
 */
public class ConsoleConstants
{
    public static final String CONSOLE_CLASS_KEY = "consoleClass";
    public static final String SERVER_NAME_KEY = "serverName";
    public static final String SERVER_VERSION_KEY = "serverVersion";
    public static final String SERVICE_ENDPOINT_KEY = "serviceEndpoint";
    public static final String BROWSER_LOCALE_KEY = "browserLocale";
    public static final String USER_ID_KEY = "userId";
    public static final String PASSWORD_KEY = "password";    
    public static final String DOWNLOAD_SOURCE_KEY = "downloadSource";
    public static final String CONSOLE_INSTALL_HELP_KEY = "consoleInstallHelp";
    public static final String INSTALL_ONLY_KEY = "installOnly";
    public static final String ENVIRONMENT_VARIABLES_KEY = "environmentVariables";
    public static final String LAUNCHED_FOR_TASK_KEY = "launchedForTask";
    public static final String TASK_NAME_KEY = "taskName";
    
    /**
     * These two keys are protected and therefore visible only within the package and to
     * subclasses. They name the comma-separated list of encrypted fields and the public key sent
     * for key negotiation.
     */
    protected static final String ENCRYPTED_FIELDS_KEY = "encryptedFields";
    protected static final String PUBLIC_DH_KEY = "publicDHKey";
        
    public static final String CONNECTION_FILE_EXTENSION = ".etc";
  
    /**
     * Each port type code is paired with the property name below it: 1 with agent_port and 2 with
     * receiver_port.
     */
    public static final int AGENT_PORT_TYPE = 1;
    protected static final String AGENT_PORT = "agent_port";   
    public static final int RECEIVER_PORT_TYPE = 2;
    protected static final String RECEIVER_PORT = "receiver_port";
        
	// Prevent instantiation of this class.                    
    public ConsoleConstants()
    {
        // Because the constructor throws, constructing a subclass also fails, since its
        // constructor must chain to this one.
        throw new UnsupportedOperationException ("ConsoleConstants and it subclasses are only used for constants.  They should never be constructed.");
    }
}
